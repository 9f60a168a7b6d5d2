package brinenor;

/**
 * Die möglichen Spielzustände
 */
public enum GameStatus
{
  /**
   * das Spiel
   */
  game,
    
  /**
   * spiel nicht gewonnen
   */
  gameover,
    
  /**
   * Spielerfolg
   */
  gamewon
}
