/*
 * Checks that the level editor's model writes a file that the game's LevelReader reads back, and
 * that save refuses incomplete levels without writing anything. Before each test user.dir is
 * pointed at a fresh temporary folder, so saved files land in that folder's xml subfolder, and
 * afterwards the old value is restored.
 */
package de.brinenor.leveleditor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.brinenor.leveleditor.model.GameSettingsModel.Piece;
import de.fhwgt.brinenor.levelreader.LevelReader;
import de.fhwgt.brinenor.model.data.BrineNorModel;
import de.fhwgt.brinenor.model.data.MTConfiguration;
import de.fhwgt.brinenor.model.objects.Obstacle;
import de.fhwgt.brinenor.model.objects.Opponent;
import de.fhwgt.brinenor.model.objects.Player;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GameSettingsModelTest
{
  private final String workingFolder = System.getProperty("user.dir");

  private File folder;

  private final GameSettingsModel level = new GameSettingsModel();

  @Before
  public void useTemporaryWorkingFolder() throws Exception
  {
    folder = Files.createTempDirectory("editor").toFile();
    System.setProperty("user.dir", folder.getPath());
  }

  @After
  public void restoreWorkingFolder()
  {
    System.setProperty("user.dir", workingFolder);
  }

  @Test
  public void savedLevelIsReadBack() throws Exception
  {
    level.setName("probe");
    level.setWidth(7);
    level.setHeight(3);
    // The player is placed twice; only the second placement at (1,2) is read back, so a new player
    // replaces the old one.
    level.setPiece(0, 0, Piece.PLAYER);
    level.setPiece(1, 2, Piece.PLAYER);
    level.setPiece(6, 0, Piece.OPPONENT);
    level.setPiece(6, 2, Piece.OPPONENT);
    level.setPiece(3, 1, Piece.OBSTACLE);
    level.setPiece(3, 2, Piece.OBSTACLE);
    // Setting EMPTY removes the obstacle just placed at (3,2), leaving one obstacle.
    level.setPiece(3, 2, Piece.EMPTY);
    // Settings left untouched are read back with obstacle avoidance on and an opponent start wait
    // of 2000 ms.
    level.getConfiguration().setAlgorithmAStarActive(false);
    level.getConfiguration().setShotWaitTime(123);

    File file = level.save();
    assertEquals(new File(folder, "xml/level_probe.xml"), file);
    BrineNorModel model = new BrineNorModel();
    MTConfiguration mt = new MTConfiguration();
    new LevelReader(mt, model).readLevel(file.getPath());

    assertEquals(7, model.getGrid().getGridSizeX());
    assertEquals(3, model.getGrid().getGridSizeY());
    assertEquals(1, model.getPawns(Player.class).size());
    assertEquals(1, model.getPlayer().getX());
    assertEquals(2, model.getPlayer().getY());
    assertEquals(2, model.getPawns(Opponent.class).size());
    assertEquals(1, model.getPawns(Obstacle.class).size());
    assertFalse(mt.isAlgorithmAStarActive());
    assertTrue(mt.isAvoidCollisionWithObstacles());
    assertEquals(123, mt.getShotWaitTime());
    assertEquals(2000, mt.getOpponentStartWaitTime());
  }

  /**
   * First a level without a name, then one whose only player was set at (12,12); both saves must
   * be refused, the second with a message about the player.
   */
  @Test
  public void emptyNameOrMissingPlayerWritesNothing() throws Exception
  {
    level.setPiece(0, 0, Piece.PLAYER);
    assertRefused("Namen");
    level.setName("probe");
    level.setPiece(0, 0, Piece.EMPTY);
    level.setPiece(12, 12, Piece.PLAYER);
    assertRefused("Spieler");
  }

  /**
   * save() must throw an IllegalStateException whose message contains the reason and must not even
   * create the xml folder.
   */
  private void assertRefused(String reason) throws Exception
  {
    try
    {
      level.save();
      fail(reason);
    }
    catch (IllegalStateException e)
    {
      assertTrue(e.getMessage(), e.getMessage().contains(reason));
    }
    assertFalse(new File(folder, "xml").exists());
  }
}
