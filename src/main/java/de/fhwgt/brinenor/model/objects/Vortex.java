package de.fhwgt.brinenor.model.objects;

/**
 * Markiert das Feld, auf dem ein Gegner zerschellt ist.
 */
public class Vortex extends AbstractPawn
{
  /**
   * @param x Spalte
   * @param y Reihe
   */
  public Vortex(int x, int y)
  {
    super(x, y);
  }
}
