package de.brinenor.leveleditor.model;

import brinenor.Hauptfenster;

import de.fhwgt.brinenor.model.data.MTConfiguration;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/**
 * Das Level, das der Leveleditor bearbeitet: Name, Größe, Figuren und Einstellungen.
 */
public class GameSettingsModel
{
  /**
   * Was auf einem Feld steht; der Name in Kleinbuchstaben ist das Element der Leveldatei.
   */
  public enum Piece
  {
    PLAYER, OPPONENT, OBSTACLE, EMPTY
  }

  /**
   * größte Breite und Höhe
   */
  public static final int MAX_SIZE = 20;

  private String name = "";

  private int width = 10;

  private int height = 10;

  /**
   * Figuren, indiziert [y][x]; null ist ein leeres Feld
   */
  private final Piece[][] pieces = new Piece[MAX_SIZE][MAX_SIZE];

  private final MTConfiguration configuration = Hauptfenster.getDefaultConfiguration();

  /**
   * @param name der Name des Levels
   */
  public void setName(String name)
  {
    this.name = name;
  }

  /**
   * @return die Breite
   */
  public int getWidth()
  {
    return width;
  }

  /**
   * @param width die Breite, 2 bis MAX_SIZE
   */
  public void setWidth(int width)
  {
    this.width = width;
  }

  /**
   * @return die Höhe
   */
  public int getHeight()
  {
    return height;
  }

  /**
   * @param height die Höhe, 2 bis MAX_SIZE
   */
  public void setHeight(int height)
  {
    this.height = height;
  }

  /**
   * @param x Spalte
   * @param y Reihe
   * @return was auf dem Feld steht
   */
  public Piece getPiece(int x, int y)
  {
    return pieces[y][x] == null ? Piece.EMPTY : pieces[y][x];
  }

  /**
   * Setzt eine Figur. Es gibt höchstens einen Spieler: ein neuer ersetzt den alten.
   * 
   * @param x Spalte
   * @param y Reihe
   * @param piece die Figur
   */
  public void setPiece(int x, int y, Piece piece)
  {
    if (piece == Piece.PLAYER)
    {
      for (Piece[] row : pieces)
      {
        Collections.replaceAll(Arrays.asList(row), Piece.PLAYER, null);
      }
    }
    pieces[y][x] = piece == Piece.EMPTY ? null : piece;
  }

  /**
   * @return die Einstellungen, zu Beginn die des eingebauten Levels
   */
  public MTConfiguration getConfiguration()
  {
    return configuration;
  }

  /**
   * Speichert das Level als xml/level_NAME.xml im Arbeitsverzeichnis.
   * 
   * @return die geschriebene Datei
   * @throws IllegalStateException wenn der Name fehlt oder kein Spieler im Spielfeld steht
   * @throws Exception wenn die Datei nicht geschrieben werden kann
   */
  public File save() throws Exception
  {
    if (name.isEmpty())
    {
      throw new IllegalStateException("Bitte einen Namen für das Level eingeben.");
    }
    StringBuilder xml = new StringBuilder("<level>\n  <grid x=\"" + width + "\" y=\"" + height
        + "\"/>\n  <configuration");
    for (PropertyDescriptor property : Introspector.getBeanInfo(MTConfiguration.class,
      Object.class).getPropertyDescriptors())
    {
      xml.append(" " + property.getName() + "=\""
          + property.getReadMethod().invoke(configuration) + "\"");
    }
    xml.append("/>\n");
    for (int y = 0; y < height; y++)
    {
      for (int x = 0; x < width; x++)
      {
        if (pieces[y][x] != null)
        {
          xml.append("  <" + pieces[y][x].name().toLowerCase() + " x=\"" + x + "\" y=\"" + y
              + "\"/>\n");
        }
      }
    }
    if (xml.indexOf("<player ") < 0)
    {
      throw new IllegalStateException("Bitte einen Spieler auf das Spielfeld setzen.");
    }
    File file = new File(Hauptfenster.getLevelFilename(name));
    file.getParentFile().mkdirs();
    Files.writeString(file.toPath(), xml.append("</level>\n"));
    return file;
  }
}
