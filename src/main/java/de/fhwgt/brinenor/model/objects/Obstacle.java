package de.fhwgt.brinenor.model.objects;

/**
 * Ein Hindernis.
 */
public class Obstacle extends AbstractPawn
{
  /**
   * @param x Spalte
   * @param y Reihe
   */
  public Obstacle(int x, int y)
  {
    super(x, y);
  }
}
