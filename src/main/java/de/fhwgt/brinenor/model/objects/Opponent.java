package de.fhwgt.brinenor.model.objects;

/**
 * Ein Gegner, der den Spieler jagt.
 */
public class Opponent extends AbstractPawn
{
  /**
   * @param x Spalte
   * @param y Reihe
   */
  public Opponent(int x, int y)
  {
    super(x, y);
  }
}
