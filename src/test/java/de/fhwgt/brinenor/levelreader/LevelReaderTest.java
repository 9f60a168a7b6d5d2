/*
 * Reads the shipped steppe level from a path relative to the working folder and checks the grid,
 * the pawns and the configuration values it sets. Broken or missing files must throw an exception
 * that names the cause, and neither the model nor the configuration may change.
 */
package de.fhwgt.brinenor.levelreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.fhwgt.brinenor.model.data.BrineNorModel;
import de.fhwgt.brinenor.model.data.MTConfiguration;
import de.fhwgt.brinenor.model.objects.Obstacle;
import de.fhwgt.brinenor.model.objects.Opponent;
import de.fhwgt.brinenor.model.objects.Player;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class LevelReaderTest
{
  private final BrineNorModel model = new BrineNorModel();

  private final MTConfiguration mt = new MTConfiguration();

  @Test
  public void shippedLevelFillsModelAndConfiguration() throws Exception
  {
    // Grid, pawns and timing values checked below are those the shipped steppe file holds.
    new LevelReader(mt, model).readLevel("xml/level_steppe.xml");
    assertEquals(14, model.getGrid().getGridSizeX());
    assertEquals(8, model.getGrid().getGridSizeY());
    assertEquals(1, model.getPawns(Player.class).size());
    assertEquals(5, model.getPawns(Opponent.class).size());
    assertEquals(5, model.getPawns(Obstacle.class).size());
    assertEquals(1, model.getPlayer().getX());
    assertEquals(4, model.getPlayer().getY());
    assertFalse(mt.isAlgorithmAStarActive());
    assertTrue(mt.isDynamicOpponentWaitTime());
    assertTrue(mt.isShotGetsOwnThread());
    assertEquals(500, mt.getMinimumTime());
    assertEquals(3000, mt.getOpponentStartWaitTime());
    assertEquals(1500, mt.getOpponentWaitTime());
    assertEquals(200, mt.getShotWaitTime());
  }

  @Test
  public void brokenFilesThrowAndLeaveTheModel() throws Exception
  {
    String good = new String(Files.readAllBytes(new File("xml/level_steppe.xml").toPath()));
    // Each case pairs file content with text that the exception's toString() must contain: cut-off
    // XML, a grid without x, a non-numeric x, an obstacle in column 14 of a 14-column grid whose
    // columns run 0 to 13, a level without a player, and a missing shotWaitTime attribute.
    String[][] cases = {
        { "<level><grid", "SAXParseException" },
        { good.replace("<grid x=\"14\"", "<grid"), "x fehlt" },
        { good.replace("x=\"14\"", "x=\"vierzehn\""), "keine Zahl" },
        { good.replace("<obstacle x=\"4\"", "<obstacle x=\"14\""), "außerhalb" },
        { good.replace("<player x=\"1\" y=\"4\"/>", ""), "Spieler" },
        { good.replace("shotWaitTime=\"200\"", ""), "shotWaitTime fehlt" } };
    for (String[] broken : cases)
    {
      // Each case gets its own temporary level_*.xml file, deleted when the JVM exits.
      File file = File.createTempFile("level_", ".xml");
      file.deleteOnExit();
      Files.write(file.toPath(), broken[0].getBytes("UTF-8"));
      assertRejected(file.getPath(), broken[1]);
    }
    // A file that does not exist must also throw, and the message must name the file.
    assertRejected("xml/level_fehlt.xml", "level_fehlt.xml");
  }

  private void assertRejected(String filename, String reason)
  {
    try
    {
      new LevelReader(mt, model).readLevel(filename);
      fail(reason);
    }
    catch (Exception e)
    {
      assertTrue(e + " nennt nicht " + reason, e.toString().contains(reason));
    }
    // The same model and configuration are used for every case, so these checks also prove no
    // earlier case left partial data: the model keeps the 10-column grid and four opponents of a
    // new BrineNorModel, and shotWaitTime stays 0.
    assertEquals(10, model.getGrid().getGridSizeX());
    assertEquals(4, model.getPawns(Opponent.class).size());
    assertEquals(0, mt.getShotWaitTime());
  }
}
