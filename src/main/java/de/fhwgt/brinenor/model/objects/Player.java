package de.fhwgt.brinenor.model.objects;

/**
 * Der Spieler. Er blickt in eine Richtung des Ziffernblocks, 5 ist die Vorderansicht.
 */
public class Player extends AbstractPawn
{
  private int viewDirection = 5;

  /**
   * @param x Spalte
   * @param y Reihe
   */
  public Player(int x, int y)
  {
    super(x, y);
  }

  /**
   * @return die Blickrichtung, 1 bis 9
   */
  public int getViewDirection()
  {
    return viewDirection;
  }

  /**
   * @param viewDirection die Blickrichtung, 1 bis 9
   */
  public void setViewDirection(int viewDirection)
  {
    this.viewDirection = viewDirection;
  }
}
