package de.fhwgt.brinenor.model.objects;

/**
 * Ein fliegender Schuss.
 */
public class Ammo extends AbstractPawn
{
  private final int direction;

  /**
   * @param x Spalte
   * @param y Reihe
   * @param direction Flugrichtung, 1 bis 9 wie der Ziffernblock
   */
  public Ammo(int x, int y, int direction)
  {
    super(x, y);
    this.direction = direction;
  }

  /**
   * @return die Flugrichtung
   */
  public int getDirection()
  {
    return direction;
  }
}
