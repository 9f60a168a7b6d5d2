/*
 * Loads a level XML file into a BrineNorModel and an MTConfiguration. readLevel parses the
 * document, builds the Grid from the grid element, collects player, opponent and obstacle pawns,
 * and reads one attribute of the configuration element for every bean property of MTConfiguration.
 * The static helpers turn a missing element or attribute or a non-numeric value into an
 * IllegalArgumentException whose message names it. Both targets are written only at the end, after
 * every check has passed.
 */
package de.fhwgt.brinenor.levelreader;

import de.fhwgt.brinenor.model.data.BrineNorModel;
import de.fhwgt.brinenor.model.data.Grid;
import de.fhwgt.brinenor.model.data.MTConfiguration;
import de.fhwgt.brinenor.model.objects.AbstractPawn;
import de.fhwgt.brinenor.model.objects.Obstacle;
import de.fhwgt.brinenor.model.objects.Opponent;
import de.fhwgt.brinenor.model.objects.Player;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Liest eine Leveldatei in das Model und die Einstellungen ein.
 */
public class LevelReader
{
  private final MTConfiguration mt;

  private final BrineNorModel model;

  /**
   * @param mt erhält die Einstellungen des Levels
   * @param model erhält Spielfeld und Figuren des Levels
   */
  public LevelReader(MTConfiguration mt, BrineNorModel model)
  {
    this.mt = mt;
    this.model = model;
  }

  /**
   * Liest die Datei. Nur wenn die ganze Datei gültig ist, werden Model und Einstellungen ersetzt.
   * 
   * @param filename Pfad der Leveldatei
   * @throws Exception wenn die Datei fehlt oder fehlerhaft ist; die Nachricht sagt, was
   */
  public void readLevel(String filename) throws Exception
  {
    Element level =
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(filename))
            .getDocumentElement();
    Element gridElement = getElement(level, "grid");
    Grid grid = new Grid(getNumber(gridElement, "x"), getNumber(gridElement, "y"));

    List<AbstractPawn> pawns = new ArrayList<AbstractPawn>();
    // Pawns are listed in this order; getElementsByTagName finds matching elements at any depth
    // below level.
    for (String name : new String[] { "player", "opponent", "obstacle" })
    {
      NodeList elements = level.getElementsByTagName(name);
      // Rejects both a missing and a second player before any coordinate is read.
      if (name.equals("player") && elements.getLength() != 1)
      {
        throw new IllegalArgumentException("Das Level braucht genau einen Spieler");
      }
      for (int i = 0; i < elements.getLength(); i++)
      {
        Element element = (Element) elements.item(i);
        int x = getNumber(element, "x");
        int y = getNumber(element, "y");
        // Coordinates count from 0, so on a 10 by 10 grid x = 10 is out.
        if (!grid.contains(x, y))
        {
          throw new IllegalArgumentException(name + " (" + x + ", " + y
              + ") liegt außerhalb des Spielfelds");
        }
        pawns.add(name.equals("player") ? new Player(x, y) : name.equals("opponent")
            ? new Opponent(x, y) : new Obstacle(x, y));
      }
    }

    // Erst alle Werte prüfen, dann setzen, damit mt bei einem Fehler unverändert bleibt.
    Element configuration = getElement(level, "configuration");
    Map<Method, Object> settings = new LinkedHashMap<Method, Object>();
    // With Object as stop class only MTConfiguration's own ten properties are visited, and each of
    // them must appear as an attribute.
    for (PropertyDescriptor property : Introspector.getBeanInfo(MTConfiguration.class,
      Object.class).getPropertyDescriptors())
    {
      String name = property.getName();
      // int properties go through getNumber; any other is read by Boolean.valueOf, which gives
      // true only for true in any letter case, so yes gives false.
      settings.put(property.getWriteMethod(), property.getPropertyType() == int.class
          ? getNumber(configuration, name)
          : Boolean.valueOf(getAttribute(configuration, name)));
    }
    for (Map.Entry<Method, Object> setting : settings.entrySet())
    {
      setting.getKey().invoke(mt, setting.getValue());
    }
    // Replacing the level also resets the score to 0.
    model.setLevel(grid, pawns);
  }

  private static Element getElement(Element parent, String name)
  {
    NodeList elements = parent.getElementsByTagName(name);
    if (elements.getLength() == 0)
    {
      throw new IllegalArgumentException("Element " + name + " fehlt");
    }
    return (Element) elements.item(0);
  }

  private static String getAttribute(Element element, String name)
  {
    // Checked first, because DOM getAttribute reports no error for a missing attribute.
    if (!element.hasAttribute(name))
    {
      throw new IllegalArgumentException("Attribut " + name + " fehlt in " + element.getTagName());
    }
    return element.getAttribute(name);
  }

  private static int getNumber(Element element, String name)
  {
    try
    {
      // parseInt accepts a sign, e.g. -3, but rejects 3.5 or surrounding spaces.
      return Integer.parseInt(getAttribute(element, name));
    }
    catch (NumberFormatException e)
    {
      throw new IllegalArgumentException("Attribut " + name + " in " + element.getTagName()
          + " ist keine Zahl");
    }
  }
}
