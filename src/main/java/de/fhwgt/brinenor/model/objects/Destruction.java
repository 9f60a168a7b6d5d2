package de.fhwgt.brinenor.model.objects;

/**
 * Markiert das Feld, auf dem ein Schuss einen Gegner getroffen hat.
 */
public class Destruction extends AbstractPawn
{
  /**
   * @param x Spalte
   * @param y Reihe
   */
  public Destruction(int x, int y)
  {
    super(x, y);
  }
}
