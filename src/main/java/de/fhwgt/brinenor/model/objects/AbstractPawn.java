package de.fhwgt.brinenor.model.objects;

/**
 * Eine Spielfigur auf einem Feld des Spielfelds.
 */
public abstract class AbstractPawn
{
  /**
   * Spalte, von 0 links
   */
  protected int x;

  /**
   * Reihe, von 0 oben
   */
  protected int y;

  /**
   * @param x Spalte
   * @param y Reihe
   */
  protected AbstractPawn(int x, int y)
  {
    this.x = x;
    this.y = y;
  }

  /**
   * @return die Spalte
   */
  public int getX()
  {
    return x;
  }

  /**
   * @return die Reihe
   */
  public int getY()
  {
    return y;
  }

  /**
   * Setzt die Figur auf ein anderes Feld.
   * 
   * @param x Spalte
   * @param y Reihe
   */
  public void setPosition(int x, int y)
  {
    this.x = x;
    this.y = y;
  }
}
