package de.fhwgt.brinenor.model.data;

/**
 * Die Größe des Spielfelds.
 */
public class Grid
{
  private final int gridSizeX;

  private final int gridSizeY;

  /**
   * @param gridSizeX Breite, Anzahl der Spalten
   * @param gridSizeY Höhe, Anzahl der Reihen
   */
  public Grid(int gridSizeX, int gridSizeY)
  {
    this.gridSizeX = gridSizeX;
    this.gridSizeY = gridSizeY;
  }

  /**
   * @return die Breite
   */
  public int getGridSizeX()
  {
    return gridSizeX;
  }

  /**
   * @return die Höhe
   */
  public int getGridSizeY()
  {
    return gridSizeY;
  }

  /**
   * @param x Spalte
   * @param y Reihe
   * @return true, wenn das Feld auf dem Spielfeld liegt
   */
  public boolean contains(int x, int y)
  {
    return x >= 0 && y >= 0 && x < gridSizeX && y < gridSizeY;
  }
}
