package de.fhwgt.brinenor.controller;

import de.fhwgt.brinenor.model.data.BrineNorModel;
import de.fhwgt.brinenor.model.data.Grid;
import de.fhwgt.brinenor.model.data.MTConfiguration;
import de.fhwgt.brinenor.model.objects.AbstractPawn;
import de.fhwgt.brinenor.model.objects.Ammo;
import de.fhwgt.brinenor.model.objects.Destruction;
import de.fhwgt.brinenor.model.objects.Obstacle;
import de.fhwgt.brinenor.model.objects.Opponent;
import de.fhwgt.brinenor.model.objects.Player;
import de.fhwgt.brinenor.model.objects.Vortex;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * Spielregeln: bewegt Spieler, Schüsse und Gegner. Richtungen sind Ziffern des Ziffernblocks: 8
 * oben, 2 unten, 4 links, 6 rechts, 7 9 1 3 die Diagonalen, 5 kein Schritt.
 */
public class BrineNorController
{
  /**
   * Punkte für jeden zerstörten Gegner
   */
  private static final int POINTS = 10;

  private final BrineNorModel model;

  private MTConfiguration mt = new MTConfiguration();

  /**
   * Zahl der Gegner beim Start der Threads, für die dynamische Wartezeit
   */
  private int opponentCount;

  private final Random random = new Random();

  /**
   * @param model das Model des Spiels
   */
  public BrineNorController(BrineNorModel model)
  {
    this.model = model;
  }

  /**
   * Der Spieler blickt in die Richtung und geht ein Feld, wenn dort kein Hindernis und nicht der
   * Rand ist.
   * 
   * @param direction Richtung 1 bis 9
   */
  public void movePlayer(int direction)
  {
    change(() -> {
      Player player = model.getPlayer();
      player.setViewDirection(direction);
      int x = player.getX() + dx(direction);
      int y = player.getY() + dy(direction);
      if (model.getGrid().contains(x, y) && model.getPawnsAt(x, y, Obstacle.class).isEmpty())
      {
        player.setPosition(x, y);
      }
      return true;
    });
  }

  /**
   * Schießt in Blickrichtung des Spielers, nicht in Richtung 5.
   */
  public void shoot()
  {
    change(() -> {
      Player player = model.getPlayer();
      if (player.getViewDirection() == 5)
      {
        return false;
      }
      Ammo ammo = new Ammo(player.getX(), player.getY(), player.getViewDirection());
      model.addPawn(ammo);
      boolean flying;
      do
      {
        flying = flyAmmo(ammo);
      }
      while (flying && !mt.isShotGetsOwnThread());
      if (flying)
      {
        startThread(() -> {
          while (pause(mt.getShotWaitTime()) && change(() -> flyAmmo(ammo)))
          {
          }
        });
      }
      return flying;
    });
  }

  /**
   * Übernimmt die Einstellungen und startet für jeden Gegner einen Thread.
   * 
   * @param mt die Einstellungen
   */
  public void setMultiThreaded(MTConfiguration mt)
  {
    this.mt = mt;
    List<Opponent> opponents = model.getPawns(Opponent.class);
    opponentCount = opponents.size();
    for (Opponent opponent : opponents)
    {
      startThread(() -> {
        if (pause(mt.getOpponentStartWaitTime()))
        {
          while (pause(getOpponentWaitTime()) && change(() -> stepOpponent(opponent)))
          {
          }
        }
      });
    }
  }

  /**
   * @return die Wartezeit eines Gegners vor seinem nächsten Schritt in ms
   */
  long getOpponentWaitTime()
  {
    double wait = mt.getOpponentWaitTime();
    if (mt.isDynamicOpponentWaitTime())
    {
      wait = Math.max(mt.getMinimumTime(),
        wait * model.getPawns(Opponent.class).size() / opponentCount);
    }
    if (mt.isRandomOpponentWaitTime())
    {
      wait = mt.getMinimumTime() + random.nextDouble() * (wait - mt.getMinimumTime());
    }
    return (long) wait;
  }

  /**
   * Ein Schritt des Gegners zum Spieler. Nur unter der Sperre des Models zu rufen.
   * 
   * @param opponent der Gegner
   * @return true, solange der Gegner auf dem Spielfeld ist
   */
  boolean stepOpponent(Opponent opponent)
  {
    if (!model.getPawns(Opponent.class).contains(opponent))
    {
      return false;
    }
    Player player = model.getPlayer();
    int[] next =
        mt.isAlgorithmAStarActive() ? findFirstStep(opponent, player) : new int[] {
            opponent.getX() + Integer.signum(player.getX() - opponent.getX()),
            opponent.getY() + Integer.signum(player.getY() - opponent.getY()) };
    if (next == null || isAvoided(next[0], next[1]))
    {
      return true;
    }
    int x = next[0];
    int y = next[1];
    if (!model.getPawnsAt(x, y, Obstacle.class).isEmpty())
    {
      destroy(opponent, new Vortex(opponent.getX(), opponent.getY()));
      return false;
    }
    opponent.setPosition(x, y);
    List<Ammo> ammo = model.getPawnsAt(x, y, Ammo.class);
    if (!ammo.isEmpty())
    {
      model.removePawn(ammo.get(0));
      destroy(opponent, new Destruction(x, y));
      return false;
    }
    List<Opponent> crashed = model.getPawnsAt(x, y, Opponent.class);
    if (crashed.size() > 1)
    {
      for (Opponent o : crashed)
      {
        destroy(o, new Vortex(x, y));
      }
      return false;
    }
    return true;
  }

  /**
   * Sucht mit A* einen kürzesten Weg in acht Richtungen um die gemiedenen Felder herum.
   * 
   * @return das erste Feld des Wegs als {x, y}, oder null, wenn es keinen Weg gibt
   */
  private int[] findFirstStep(AbstractPawn from, AbstractPawn to)
  {
    Grid grid = model.getGrid();
    int width = grid.getGridSizeX();
    int start = from.getY() * width + from.getX();
    int goal = to.getY() * width + to.getX();
    int[] cost = new int[width * grid.getGridSizeY()];
    int[] previous = new int[cost.length];
    Arrays.fill(cost, Integer.MAX_VALUE);
    cost[start] = 0;
    // Einträge {Feld, Kosten + Schätzung}; die Schätzung ist die Zahl der Königsschritte.
    PriorityQueue<int[]> open = new PriorityQueue<int[]>(Comparator.comparingInt(e -> e[1]));
    open.add(new int[] { start, 0 });
    while (!open.isEmpty())
    {
      int field = open.poll()[0];
      if (field == goal)
      {
        while (previous[field] != start)
        {
          field = previous[field];
        }
        return new int[] { field % width, field / width };
      }
      for (int d = 1; d <= 9; d++)
      {
        int x = field % width + dx(d);
        int y = field / width + dy(d);
        int next = y * width + x;
        if (d == 5 || !grid.contains(x, y) || isAvoided(x, y) || cost[field] + 1 >= cost[next])
        {
          continue;
        }
        cost[next] = cost[field] + 1;
        previous[next] = field;
        open.add(new int[] { next,
            cost[next] + Math.max(Math.abs(x - to.getX()), Math.abs(y - to.getY())) });
      }
    }
    return null;
  }

  /**
   * @return true, wenn die Gegner das Feld nach den Einstellungen meiden
   */
  private boolean isAvoided(int x, int y)
  {
    return mt.isAvoidCollisionWithObstacles() && !model.getPawnsAt(x, y, Obstacle.class).isEmpty()
        || mt.isAvoidCollisionWithOpponent() && !model.getPawnsAt(x, y, Opponent.class).isEmpty();
  }

  /**
   * Der Schuss fliegt ein Feld weiter. Nur unter der Sperre des Models zu rufen.
   * 
   * @return true, solange er fliegt
   */
  private boolean flyAmmo(Ammo ammo)
  {
    int x = ammo.getX() + dx(ammo.getDirection());
    int y = ammo.getY() + dy(ammo.getDirection());
    List<Opponent> hit = model.getPawnsAt(x, y, Opponent.class);
    if (model.getGrid().contains(x, y) && model.getPawnsAt(x, y, Obstacle.class).isEmpty()
        && hit.isEmpty())
    {
      ammo.setPosition(x, y);
      return true;
    }
    model.removePawn(ammo);
    if (!hit.isEmpty())
    {
      destroy(hit.get(0), new Destruction(x, y));
    }
    return false;
  }

  /**
   * Entfernt den Gegner, hinterlässt die Markierung und zählt die Punkte.
   */
  private void destroy(Opponent opponent, AbstractPawn mark)
  {
    model.removePawn(opponent);
    model.addPawn(mark);
    model.addScore(POINTS);
  }

  /**
   * Führt eine Änderung unter der Sperre des Models aus, solange das Spiel läuft, und prüft das
   * Spielende. Die Listener werden danach ohne Sperre benachrichtigt.
   * 
   * @return das Ergebnis der Änderung, false wenn das Spiel nicht mehr läuft
   */
  private boolean change(BooleanSupplier action)
  {
    boolean result;
    Boolean gameWon = null;
    synchronized (model)
    {
      if (!model.isRunning())
      {
        return false;
      }
      result = action.getAsBoolean();
      Player player = model.getPlayer();
      boolean lost = !model.getPawnsAt(player.getX(), player.getY(), Opponent.class).isEmpty();
      if (lost || model.getPawns(Opponent.class).isEmpty())
      {
        model.stopGame();
        gameWon = !lost;
      }
    }
    model.fireModelChanged();
    if (gameWon != null)
    {
      model.fireStatusChanged(gameWon);
    }
    return result;
  }

  private static void startThread(Runnable runnable)
  {
    Thread thread = new Thread(runnable);
    thread.setDaemon(true);
    thread.start();
  }

  /**
   * @return false, wenn der Thread unterbrochen wurde
   */
  private static boolean pause(long millis)
  {
    try
    {
      Thread.sleep(millis);
      return true;
    }
    catch (InterruptedException e)
    {
      return false;
    }
  }

  private static int dx(int direction)
  {
    return (direction - 1) % 3 - 1;
  }

  private static int dy(int direction)
  {
    return 1 - (direction - 1) / 3;
  }
}
