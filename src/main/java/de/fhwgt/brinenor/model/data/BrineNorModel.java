package de.fhwgt.brinenor.model.data;

import de.fhwgt.brinenor.model.events.BrineNorChangedEvent;
import de.fhwgt.brinenor.model.events.GameStatusEvent;
import de.fhwgt.brinenor.model.listener.BrineNorListener;
import de.fhwgt.brinenor.model.objects.AbstractPawn;
import de.fhwgt.brinenor.model.objects.Destruction;
import de.fhwgt.brinenor.model.objects.Obstacle;
import de.fhwgt.brinenor.model.objects.Opponent;
import de.fhwgt.brinenor.model.objects.Player;
import de.fhwgt.brinenor.model.objects.Vortex;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Das Model hält Spielfeld, Figuren, Punktestand und Spielstatus. Mehrere Threads benutzen es,
 * darum sind seine Methoden synchronisiert; die Listener werden ohne gehaltene Sperre gerufen.
 */
public class BrineNorModel
{
  private Grid grid;

  private List<AbstractPawn> pawns = new ArrayList<AbstractPawn>();

  private int score;

  /**
   * false, sobald das Spiel gewonnen, verloren oder abgebrochen ist
   */
  private boolean running = true;

  private final List<BrineNorListener> listeners = new ArrayList<BrineNorListener>();

  /**
   * Erzeugt das eingebaute Level: 10 x 10 Felder, der Spieler in der Mitte, ein Gegner in jeder
   * Ecke und vier Hindernisse.
   */
  public BrineNorModel()
  {
    grid = new Grid(10, 10);
    pawns.add(new Player(5, 5));
    pawns.add(new Opponent(0, 0));
    pawns.add(new Opponent(9, 0));
    pawns.add(new Opponent(0, 9));
    pawns.add(new Opponent(9, 9));
    pawns.add(new Obstacle(4, 2));
    pawns.add(new Obstacle(7, 4));
    pawns.add(new Obstacle(2, 5));
    pawns.add(new Obstacle(5, 7));
  }

  /**
   * Ersetzt Spielfeld und Figuren, der Punktestand beginnt bei 0.
   * 
   * @param grid das neue Spielfeld
   * @param pawns die neuen Figuren
   */
  public synchronized void setLevel(Grid grid, List<AbstractPawn> pawns)
  {
    this.grid = grid;
    this.pawns = new ArrayList<AbstractPawn>(pawns);
    score = 0;
  }

  /**
   * @param listener wird bei jeder Änderung benachrichtigt
   */
  public synchronized void addModelChangedEventListener(BrineNorListener listener)
  {
    listeners.add(listener);
  }

  /**
   * @return das Spielfeld
   */
  public synchronized Grid getGrid()
  {
    return grid;
  }

  /**
   * @return der Punktestand
   */
  public synchronized int getScore()
  {
    return score;
  }

  /**
   * @param points hinzuzuzählende Punkte
   */
  public synchronized void addScore(int points)
  {
    score += points;
  }

  /**
   * @return eine Kopie aller Figuren; Markierungen zuerst und der Spieler zuletzt, damit das
   *         Spielfeld die Figuren über die Markierungen und den Spieler über alles zeichnet
   */
  public synchronized AbstractPawn[] getAllPawns()
  {
    List<AbstractPawn> copy = new ArrayList<AbstractPawn>(pawns);
    copy.sort(Comparator.comparingInt(p -> p instanceof Destruction || p instanceof Vortex ? 0
        : p instanceof Player ? 2 : 1));
    return copy.toArray(new AbstractPawn[copy.size()]);
  }

  /**
   * @param type die Art der Figuren
   * @return alle Figuren dieser Art
   */
  public synchronized <T extends AbstractPawn> List<T> getPawns(Class<T> type)
  {
    List<T> result = new ArrayList<T>();
    for (AbstractPawn pawn : pawns)
    {
      if (type.isInstance(pawn))
      {
        result.add(type.cast(pawn));
      }
    }
    return result;
  }

  /**
   * @param x Spalte
   * @param y Reihe
   * @param type die Art der Figuren
   * @return alle Figuren dieser Art auf dem Feld
   */
  public synchronized <T extends AbstractPawn> List<T> getPawnsAt(int x, int y, Class<T> type)
  {
    List<T> result = getPawns(type);
    result.removeIf(pawn -> pawn.getX() != x || pawn.getY() != y);
    return result;
  }

  /**
   * @return der Spieler
   */
  public synchronized Player getPlayer()
  {
    return getPawns(Player.class).get(0);
  }

  /**
   * @param pawn die neue Figur
   */
  public synchronized void addPawn(AbstractPawn pawn)
  {
    pawns.add(pawn);
  }

  /**
   * @param pawn die zu entfernende Figur
   * @return true, wenn sie auf dem Spielfeld war
   */
  public synchronized boolean removePawn(AbstractPawn pawn)
  {
    return pawns.remove(pawn);
  }

  /**
   * @return true, solange das Spiel läuft
   */
  public synchronized boolean isRunning()
  {
    return running;
  }

  /**
   * Beendet das Spiel.
   */
  public synchronized void stopGame()
  {
    running = false;
  }

  /**
   * Beendet das Spiel ohne Statusereignis und entfernt Listener und Figuren.
   */
  public synchronized void clear()
  {
    running = false;
    listeners.clear();
    pawns.clear();
  }

  /**
   * Benachrichtigt die Listener über eine Änderung. Darf nicht unter der Sperre des Models gerufen
   * werden.
   */
  public void fireModelChanged()
  {
    for (BrineNorListener listener : getListeners())
    {
      listener.modelChanged(new BrineNorChangedEvent(this));
    }
  }

  /**
   * Benachrichtigt die Listener über das Spielende. Darf nicht unter der Sperre des Models gerufen
   * werden.
   * 
   * @param gameWon true, wenn gewonnen, sonst verloren
   */
  public void fireStatusChanged(boolean gameWon)
  {
    for (BrineNorListener listener : getListeners())
    {
      listener.statusChanged(new GameStatusEvent(this, gameWon));
    }
  }

  private synchronized List<BrineNorListener> getListeners()
  {
    return new ArrayList<BrineNorListener>(listeners);
  }
}
