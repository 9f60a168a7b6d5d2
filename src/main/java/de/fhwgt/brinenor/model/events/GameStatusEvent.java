package de.fhwgt.brinenor.model.events;

import java.util.EventObject;

/**
 * Das Spiel ist zu Ende.
 */
public class GameStatusEvent extends EventObject
{
  private static final long serialVersionUID = 1L;

  private final boolean gameWon;

  /**
   * @param source das Model
   * @param gameWon true, wenn gewonnen, sonst verloren
   */
  public GameStatusEvent(Object source, boolean gameWon)
  {
    super(source);
    this.gameWon = gameWon;
  }

  /**
   * @return true, wenn das Spiel gewonnen ist
   */
  public boolean isGameWon()
  {
    return gameWon;
  }

  /**
   * @return true, wenn das Spiel verloren ist
   */
  public boolean isGameOver()
  {
    return !gameWon;
  }
}
