/*
 * Exercises the controller against a real model on 6 × 6 boards. level() loads the pawns,
 * registers a listener that records only end-of-game events, and hands the controller a
 * configuration with a 60 s opponent start wait, so most tests move opponents themselves through
 * stepOpponent. Settings on mt that are changed after setMultiThreaded still take effect, so the
 * controller reads this same configuration object. The last test lowers the start wait and calls
 * setMultiThreaded again so that the opponent threads run.
 */
package de.fhwgt.brinenor.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import de.fhwgt.brinenor.model.data.BrineNorModel;
import de.fhwgt.brinenor.model.data.Grid;
import de.fhwgt.brinenor.model.data.MTConfiguration;
import de.fhwgt.brinenor.model.events.BrineNorChangedEvent;
import de.fhwgt.brinenor.model.events.GameStatusEvent;
import de.fhwgt.brinenor.model.listener.BrineNorListener;
import de.fhwgt.brinenor.model.objects.AbstractPawn;
import de.fhwgt.brinenor.model.objects.Ammo;
import de.fhwgt.brinenor.model.objects.Destruction;
import de.fhwgt.brinenor.model.objects.Obstacle;
import de.fhwgt.brinenor.model.objects.Opponent;
import de.fhwgt.brinenor.model.objects.Player;
import de.fhwgt.brinenor.model.objects.Vortex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class BrineNorControllerTest
{
  private final BrineNorModel model = new BrineNorModel();

  private final BrineNorController controller = new BrineNorController(model);

  private final MTConfiguration mt = new MTConfiguration();

  /**
   * Endereignisse: true gewonnen, false verloren
   */
  private final List<Boolean> ends = new CopyOnWriteArrayList<Boolean>();

  /**
   * Ein 6 x 6 Spielfeld mit den Figuren; mt gilt ohne Threads für die Gegner.
   */
  private void level(AbstractPawn... pawns)
  {
    model.setLevel(new Grid(6, 6), Arrays.asList(pawns));
    model.addModelChangedEventListener(new BrineNorListener()
    {
      public void modelChanged(BrineNorChangedEvent e)
      {
      }

      public void statusChanged(GameStatusEvent e)
      {
        ends.add(e.isGameWon());
      }
    });
    mt.setOpponentStartWaitTime(60000);
    controller.setMultiThreaded(mt);
  }

  private static void assertAt(AbstractPawn pawn, int x, int y)
  {
    // Compares coordinates as one "x,y" string so a failure shows both values.
    assertEquals(x + "," + y, pawn.getX() + "," + pawn.getY());
  }

  /**
   * Direction 6 would enter the obstacle at (1,1), so the player only turns to 6. Direction 7 from
   * (0,1) would leave the board, and 9 moves it to (1,0).
   */
  @Test
  public void playerTurnsAndStopsAtObstacleAndEdge()
  {
    Player player = new Player(0, 1);
    level(player, new Obstacle(1, 1), new Opponent(5, 5));
    controller.movePlayer(6);
    assertAt(player, 0, 1);
    assertEquals(6, player.getViewDirection());
    controller.movePlayer(7);
    assertAt(player, 0, 1);
    controller.movePlayer(9);
    assertAt(player, 1, 0);
    assertTrue(ends.isEmpty());
  }

  /**
   * With the initial view direction 5 no shot is fired. After moving to (1,0) facing 6, the shot
   * runs along row 0, hits the opponent at (4,0), leaves a Destruction there and scores 10. Shots
   * toward the left edge and toward the obstacle at (0,3) hit nothing. That leaves player,
   * obstacle, the far opponent and the Destruction, four pawns, and no Ammo.
   */
  @Test
  public void shotHitsOpponentAndEndsAtObstacleAndEdge()
  {
    Opponent hit = new Opponent(4, 0);
    level(new Player(0, 0), hit, new Obstacle(0, 3), new Opponent(5, 5));
    controller.shoot();
    assertTrue("Blickrichtung 5 schießt nicht", model.getPawns(Ammo.class).isEmpty());
    controller.movePlayer(6);
    controller.shoot();
    assertFalse(model.getPawns(Opponent.class).contains(hit));
    assertAt(model.getPawns(Destruction.class).get(0), 4, 0);
    assertEquals(10, model.getScore());
    // am Rand, dann am Hindernis
    controller.movePlayer(4);
    controller.shoot();
    controller.movePlayer(2);
    controller.shoot();
    assertEquals(4, model.getAllPawns().length);
    assertTrue(model.getPawns(Ammo.class).isEmpty());
    assertEquals(10, model.getScore());
    assertTrue(ends.isEmpty());
  }

  /**
   * A wall of obstacles in column 1, rows 1 to 3, stands between the opponent and the player. The
   * first step must stay in column 0 but leave row 2, which means going around the wall. After
   * four steps the opponent is still alive and on a cell next to the player, at a distance of 1
   * counting diagonals.
   */
  @Test
  public void aStarGoesAroundObstacles()
  {
    Opponent opponent = new Opponent(0, 2);
    level(new Player(4, 2), opponent, new Obstacle(1, 1), new Obstacle(1, 2), new Obstacle(1, 3));
    mt.setAlgorithmAStarActive(true);
    mt.setAvoidCollisionWithObstacles(true);
    controller.stepOpponent(opponent);
    assertEquals(0, opponent.getX());
    assertNotEquals(2, opponent.getY());
    controller.stepOpponent(opponent);
    controller.stepOpponent(opponent);
    controller.stepOpponent(opponent);
    assertTrue(model.getPawns(Opponent.class).contains(opponent));
    assertEquals(1, Math.max(4 - opponent.getX(), Math.abs(2 - opponent.getY())));
  }

  /**
   * The opponent is boxed into its corner by three obstacles. stepOpponent still returns true, and
   * the opponent stays where it is.
   */
  @Test
  public void opponentWithoutPathStays()
  {
    Opponent opponent = new Opponent(0, 0);
    level(new Player(4, 4), opponent, new Obstacle(1, 0), new Obstacle(1, 1), new Obstacle(0, 1));
    mt.setAlgorithmAStarActive(true);
    mt.setAvoidCollisionWithObstacles(true);
    assertTrue(controller.stepOpponent(opponent));
    assertAt(opponent, 0, 0);
  }

  /**
   * The opponent heads diagonally to (1,1), where the obstacle stands. With avoidance on it stays
   * put. Without avoidance it is removed, stepOpponent returns false, a Vortex marks its own cell
   * (0,0), and the score rises by 10.
   */
  @Test
  public void obstacleIsAvoidedOrCrashedInto()
  {
    Opponent opponent = new Opponent(0, 0);
    level(new Player(4, 4), opponent, new Obstacle(1, 1));
    mt.setAvoidCollisionWithObstacles(true);
    controller.stepOpponent(opponent);
    assertAt(opponent, 0, 0);
    mt.setAvoidCollisionWithObstacles(false);
    assertFalse(controller.stepOpponent(opponent));
    assertFalse(model.getPawns(Opponent.class).contains(opponent));
    assertAt(model.getPawns(Vortex.class).get(0), 0, 0);
    assertEquals(10, model.getScore());
  }

  /**
   * The first opponent heads diagonally onto the second at (1,1). With avoidance on it waits.
   * Without avoidance both are removed, leaving only the one at (5,0). The Vortex marks (1,1), and
   * the score of 20 is 10 for each destroyed opponent.
   */
  @Test
  public void opponentIsAvoidedOrCrashedInto()
  {
    Opponent first = new Opponent(0, 0);
    Opponent second = new Opponent(1, 1);
    level(new Player(4, 4), first, second, new Opponent(5, 0));
    mt.setAvoidCollisionWithOpponent(true);
    controller.stepOpponent(first);
    assertAt(first, 0, 0);
    mt.setAvoidCollisionWithOpponent(false);
    controller.stepOpponent(first);
    assertEquals(1, model.getPawns(Opponent.class).size());
    assertAt(model.getPawns(Vortex.class).get(0), 1, 1);
    assertEquals(20, model.getScore());
  }

  /**
   * With a base wait of 1000 ms and three of four opponents left, the dynamic wait is expected to
   * be 750, which is 1000 × 3 / 4. A minimum of 800 lifts it to 800. In random mode, fifty draws
   * must each lie between 800 and 1000 inclusive and must not all be equal.
   */
  @Test
  public void waitTimeFollowsDynamicAndRandomSettings()
  {
    level(new Player(4, 4), new Opponent(0, 0), new Opponent(1, 0), new Opponent(2, 0),
      new Opponent(3, 0));
    mt.setOpponentWaitTime(1000);
    mt.setMinimumTime(100);
    assertEquals(1000, controller.getOpponentWaitTime());
    mt.setDynamicOpponentWaitTime(true);
    model.removePawn(model.getPawns(Opponent.class).get(0));
    assertEquals(750, controller.getOpponentWaitTime());
    mt.setMinimumTime(800);
    assertEquals(800, controller.getOpponentWaitTime());
    mt.setDynamicOpponentWaitTime(false);
    mt.setRandomOpponentWaitTime(true);
    List<Long> waits = new ArrayList<Long>();
    for (int i = 0; i < 50; i++)
    {
      long wait = controller.getOpponentWaitTime();
      assertTrue(wait + " ms", wait >= 800 && wait <= 1000);
      waits.add(wait);
    }
    assertTrue(new HashSet<Long>(waits).size() > 1);
  }

  /**
   * Moving onto the opponent at (3,2) loses and fires exactly one event with false. After that,
   * moves and shots change nothing, so the player stays at (3,2) and no second event follows.
   */
  @Test
  public void gameIsLostOnceAndThenFrozen()
  {
    Player player = new Player(2, 2);
    level(player, new Opponent(3, 2), new Opponent(5, 5));
    controller.movePlayer(6);
    assertEquals(Arrays.asList(false), ends);
    controller.movePlayer(4);
    controller.shoot();
    assertAt(player, 3, 2);
    assertEquals(1, ends.size());
  }

  /**
   * The player steps to (0,1) facing down, and the shot hits the only opponent at (0,3), which
   * ends the game with exactly one won event.
   */
  @Test
  public void gameIsWonWhenTheLastOpponentIsShot()
  {
    level(new Player(0, 0), new Opponent(0, 3));
    controller.movePlayer(2);
    controller.shoot();
    assertEquals(Arrays.asList(true), ends);
  }

  /**
   * After clear(), a move that would lose the game is ignored and no end event is fired.
   */
  @Test
  public void clearEndsTheGameWithoutEvent()
  {
    Player player = new Player(2, 2);
    level(player, new Opponent(3, 2));
    model.clear();
    controller.movePlayer(6);
    assertAt(player, 2, 2);
    assertTrue(ends.isEmpty());
  }

  /**
   * The second setMultiThreaded call applies the zero start wait and the 10 ms step wait, so the
   * opponent thread chases the player at once. The loop polls every 10 ms, and the 5 s timeout
   * stops the test if the player is never caught.
   */
  @Test(timeout = 5000)
  public void opponentThreadChasesAndCatchesThePlayer() throws InterruptedException
  {
    level(new Player(3, 3), new Opponent(0, 0));
    mt.setAlgorithmAStarActive(true);
    mt.setOpponentStartWaitTime(0);
    mt.setOpponentWaitTime(10);
    controller.setMultiThreaded(mt);
    while (ends.isEmpty())
    {
      Thread.sleep(10);
    }
    assertEquals(Arrays.asList(false), ends);
  }
}
