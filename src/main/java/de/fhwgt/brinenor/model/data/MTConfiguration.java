package de.fhwgt.brinenor.model.data;

/**
 * Einstellungen für die Threads der Gegner und der Schüsse. Die Namen der Eigenschaften sind
 * zugleich die Attribute des configuration Elements einer Leveldatei.
 */
public class MTConfiguration
{
  private boolean algorithmAStarActive;

  private boolean avoidCollisionWithOpponent;

  private boolean avoidCollisionWithObstacles;

  private int minimumTime;

  private boolean shotGetsOwnThread;

  private int opponentStartWaitTime;

  private int opponentWaitTime;

  private int shotWaitTime;

  private boolean randomOpponentWaitTime;

  private boolean dynamicOpponentWaitTime;

  /**
   * @return true, wenn die Gegner den kürzesten Weg per A* suchen
   */
  public boolean isAlgorithmAStarActive()
  {
    return algorithmAStarActive;
  }

  /**
   * @param algorithmAStarActive Gegner suchen den kürzesten Weg per A*
   */
  public void setAlgorithmAStarActive(boolean algorithmAStarActive)
  {
    this.algorithmAStarActive = algorithmAStarActive;
  }

  /**
   * @return true, wenn Gegner einander ausweichen
   */
  public boolean isAvoidCollisionWithOpponent()
  {
    return avoidCollisionWithOpponent;
  }

  /**
   * @param avoidCollisionWithOpponent Gegner weichen einander aus
   */
  public void setAvoidCollisionWithOpponent(boolean avoidCollisionWithOpponent)
  {
    this.avoidCollisionWithOpponent = avoidCollisionWithOpponent;
  }

  /**
   * @return true, wenn Gegner den Hindernissen ausweichen
   */
  public boolean isAvoidCollisionWithObstacles()
  {
    return avoidCollisionWithObstacles;
  }

  /**
   * @param avoidCollisionWithObstacles Gegner weichen den Hindernissen aus
   */
  public void setAvoidCollisionWithObstacles(boolean avoidCollisionWithObstacles)
  {
    this.avoidCollisionWithObstacles = avoidCollisionWithObstacles;
  }

  /**
   * @return die kürzeste Wartezeit eines Gegners in ms
   */
  public int getMinimumTime()
  {
    return minimumTime;
  }

  /**
   * @param minimumTime die kürzeste Wartezeit eines Gegners in ms
   */
  public void setMinimumTime(int minimumTime)
  {
    this.minimumTime = minimumTime;
  }

  /**
   * @return true, wenn jeder Schuss in einem eigenen Thread fliegt
   */
  public boolean isShotGetsOwnThread()
  {
    return shotGetsOwnThread;
  }

  /**
   * @param shotGetsOwnThread jeder Schuss fliegt in einem eigenen Thread
   */
  public void setShotGetsOwnThread(boolean shotGetsOwnThread)
  {
    this.shotGetsOwnThread = shotGetsOwnThread;
  }

  /**
   * @return die Wartezeit vor dem ersten Schritt der Gegner in ms
   */
  public int getOpponentStartWaitTime()
  {
    return opponentStartWaitTime;
  }

  /**
   * @param opponentStartWaitTime die Wartezeit vor dem ersten Schritt der Gegner in ms
   */
  public void setOpponentStartWaitTime(int opponentStartWaitTime)
  {
    this.opponentStartWaitTime = opponentStartWaitTime;
  }

  /**
   * @return die Wartezeit eines Gegners vor jedem Schritt in ms
   */
  public int getOpponentWaitTime()
  {
    return opponentWaitTime;
  }

  /**
   * @param opponentWaitTime die Wartezeit eines Gegners vor jedem Schritt in ms
   */
  public void setOpponentWaitTime(int opponentWaitTime)
  {
    this.opponentWaitTime = opponentWaitTime;
  }

  /**
   * @return die Zeit eines Schusses für ein Feld in ms
   */
  public int getShotWaitTime()
  {
    return shotWaitTime;
  }

  /**
   * @param shotWaitTime die Zeit eines Schusses für ein Feld in ms
   */
  public void setShotWaitTime(int shotWaitTime)
  {
    this.shotWaitTime = shotWaitTime;
  }

  /**
   * @return true, wenn die Wartezeit der Gegner zufällig ist
   */
  public boolean isRandomOpponentWaitTime()
  {
    return randomOpponentWaitTime;
  }

  /**
   * @param randomOpponentWaitTime die Wartezeit der Gegner ist zufällig
   */
  public void setRandomOpponentWaitTime(boolean randomOpponentWaitTime)
  {
    this.randomOpponentWaitTime = randomOpponentWaitTime;
  }

  /**
   * @return true, wenn die Wartezeit mit der Zahl der Gegner sinkt
   */
  public boolean isDynamicOpponentWaitTime()
  {
    return dynamicOpponentWaitTime;
  }

  /**
   * @param dynamicOpponentWaitTime die Wartezeit sinkt mit der Zahl der Gegner
   */
  public void setDynamicOpponentWaitTime(boolean dynamicOpponentWaitTime)
  {
    this.dynamicOpponentWaitTime = dynamicOpponentWaitTime;
  }
}
