/*
 * Drives the main window end to end through its real Swing components. Key presses are handed
 * straight to the window's key listeners, navigator and menu buttons are found by their labels and
 * clicked, and board cells are read as JLabels whose icons are compared with the current theme's
 * icons. Modal dialogs are awaited by polling every window for a showing JDialog with a given
 * title, while the action that opens them runs on a separate thread so the test thread stays free.
 * After each test every window is disposed, and tests that change user.dir restore it in a finally
 * block.
 */
package brinenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.brinenor.leveleditor.gui.LevelEditor;
import de.fhwgt.brinenor.model.objects.Ammo;
import de.fhwgt.brinenor.model.objects.Opponent;
import de.fhwgt.brinenor.model.objects.Player;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Spielt durch das Hauptfenster; braucht eine Anzeige (xvfb-run).
 */
public class HauptfensterTest
{
  /**
   * Runs after every test so that no frame or dialog from one test is found by the searches of the
   * next; a main window's model is cleared before its window is disposed.
   */
  @After
  public void closeAll()
  {
    // Window.getWindows() also lists dialogs and the navigator owned by the main window, so all of
    // them are disposed here.
    for (Window window : Window.getWindows())
    {
      if (window instanceof Hauptfenster)
      {
        ((Hauptfenster) window).getModel().clear();
      }
      window.dispose();
    }
  }

  /**
   * The A key is expected to act like direction 4 and move the player one column left to (4,5),
   * with the player icon turned to view direction 4. Navigator "8" then moves it up to (4,4), and
   * "5" fires in the current view direction 8, so the single shot appears one row above at (4,3).
   */
  @Test
  public void keysAndNavigatorMoveAndShoot()
  {
    Hauptfenster hf = new Hauptfenster(new Point(0, 0), Hauptfenster.levelDefaultName);
    Player player = hf.getModel().getPlayer();
    pressKey(hf, KeyEvent.VK_A);
    assertEquals(new Point(4, 5), new Point(player.getX(), player.getY()));
    assertSame(Artwork.getTheme().getPlayerIcon(4), field(hf, 4, 5).getIcon());

    find(navigator(hf), AbstractButton.class, "8").doClick();
    assertEquals(new Point(4, 4), new Point(player.getX(), player.getY()));
    find(navigator(hf), AbstractButton.class, "5").doClick();
    Ammo ammo = hf.getModel().getPawns(Ammo.class).get(0);
    assertEquals(new Point(4, 3), new Point(ammo.getX(), ammo.getY()));
    assertSame(Artwork.getTheme().getAmmoIcon(), field(hf, 4, 3).getIcon());
  }

  /**
   * The added opponent sits directly left of the player at (4,5), so NUMPAD4 moves onto it and
   * loses. "Neues Spiel" is disabled while the game runs. Clicking it after the loss is expected
   * to dispose this window and open a new main window from the level file, with four opponents and
   * the player at column 5, so the added opponent is gone.
   */
  @Test
  public void lossShowsDialogAndNewGameOpensTheLevelAnew() throws Exception
  {
    Hauptfenster hf = new Hauptfenster(new Point(0, 0), Hauptfenster.levelDefaultName);
    AbstractButton newGame = find(navigator(hf), AbstractButton.class, "Neues Spiel");
    assertFalse(newGame.isEnabled());
    hf.getModel().addPawn(new Opponent(4, 5));
    // der Dialog ist modal und blockiert den Thread, der das Spiel beendet
    Thread move = new Thread(() -> pressKey(hf, KeyEvent.VK_NUMPAD4));
    move.start();
    // The wait gives up after about five seconds.
    JDialog dialog = waitForDialog("Ergebnis");
    assertEquals("Spiel verloren", find(dialog, JOptionPane.class, null).getMessage());
    assertNotNull(Artwork.getTheme().getGameOverIcon());
    // The cell where the game was lost shows the game-over icon instead of a pawn.
    assertSame(Artwork.getTheme().getGameOverIcon(), field(hf, 4, 5).getIcon());
    // Disposing the dialog on the event thread releases the blocked move thread; the join is
    // bounded to five seconds so a stuck thread cannot hang the test.
    SwingUtilities.invokeAndWait(dialog::dispose);
    move.join(5000);

    assertTrue(newGame.isEnabled());
    newGame.doClick();
    assertFalse(hf.isDisplayable());
    Hauptfenster next = null;
    // Frame.getFrames() can still return the disposed old window, so only displayable main windows
    // count; the last one found is taken.
    for (Frame frame : Frame.getFrames())
    {
      if (frame instanceof Hauptfenster && frame.isDisplayable())
      {
        next = (Hauptfenster) frame;
      }
    }
    assertEquals(4, next.getModel().getPawns(Opponent.class).size());
    assertEquals(5, next.getModel().getPlayer().getX());
  }

  /**
   * The steppe level is 14 columns by 8 rows, so the grid layout has 8 rows and 14 columns, and
   * cell lookups use 14 as the row width.
   */
  @Test
  public void shippedLevelOpensOnAWideBoard()
  {
    Hauptfenster hf = new Hauptfenster(new Point(0, 0), "steppe");
    GridLayout grid = (GridLayout) board(hf).getLayout();
    assertEquals(8, grid.getRows());
    assertEquals(14, grid.getColumns());
    assertSame(Artwork.getTheme().getPlayerIcon(5), field(hf, 1, 4).getIcon());
    assertSame(Artwork.getTheme().getOpponentIcon(), field(hf, 13, 7).getIcon());
    assertSame(Artwork.getTheme().getObstacleIcon(), field(hf, 11, 4).getIcon());
  }

  /**
   * The page text is polled up to 50 times at 100 ms, about five seconds, before the "Ziel" check
   * is asserted; "Schließen" must then hide the dialog.
   */
  @Test
  public void helpPageOpensAndCloses() throws Exception
  {
    Hauptfenster hf = new Hauptfenster(new Point(0, 0), Hauptfenster.levelDefaultName);
    find(hf.getJMenuBar(), AbstractButton.class, "Spielbeschreibung").doClick();
    JDialog help = waitForDialog("Spielhilfe");
    JEditorPane page = find(help, JEditorPane.class, null);
    for (int i = 0; i < 50 && !page.getText().contains("Ziel"); i++)
    {
      Thread.sleep(100);
    }
    assertTrue(page.getText().contains("Ziel"));
    find(help, AbstractButton.class, "Schließen").doClick();
    assertFalse(help.isVisible());
  }

  /**
   * user.dir points at a temporary folder only while saving and reopening, so the editor writes
   * xml/level_probe.xml there and a new main window is expected to list "probe" at index 1 of
   * getLevels().
   */
  @Test
  public void levelEditorSavesALevelThatTheMenuLists() throws Exception
  {
    String workingFolder = System.getProperty("user.dir");
    File folder = Files.createTempDirectory("level").toFile();
    Hauptfenster hf = new Hauptfenster(new Point(0, 0), Hauptfenster.levelDefaultName);
    find(hf.getJMenuBar(), AbstractButton.class, "Level erstellen").doClick();
    LevelEditor editor = null;
    for (Window window : Window.getWindows())
    {
      // Only visible windows are searched, and the last one that contains a LevelEditor is kept.
      LevelEditor found = window.isVisible() ? find(window, LevelEditor.class, null) : null;
      editor = found == null ? editor : found;
    }
    find(editor, JTextField.class, null).setText("probe");
    // das erste Feld des Spielfelds bekommt den Spieler
    ((AbstractButton) ((Container) editor.getComponent(1)).getComponent(0)).doClick();
    AbstractButton save = find(editor, AbstractButton.class, "Speichern");
    System.setProperty("user.dir", folder.getPath());
    try
    {
      // The click runs on its own thread because the save confirmation is a dialog that would
      // block the test thread.
      new Thread(save::doClick).start();
      JDialog message = waitForDialog("Level erstellen");
      assertTrue(find(message, JOptionPane.class, null).getMessage().toString().contains(
        "gespeichert"));
      SwingUtilities.invokeAndWait(message::dispose);
      assertTrue(new File(folder, "xml/level_probe.xml").exists());
      Hauptfenster next = new Hauptfenster(new Point(0, 0), Hauptfenster.levelDefaultName);
      assertEquals("probe", next.getLevels()[1]);
    }
    finally
    {
      System.setProperty("user.dir", workingFolder);
    }
  }

  /**
   * Builds one KEY_PRESSED event with no modifiers and an undefined key char, and calls every
   * registered key listener directly on the calling thread, without focus or the event queue. Any
   * dialog a listener opens therefore blocks the caller.
   */
  private static void pressKey(Hauptfenster hf, int keyCode)
  {
    KeyEvent event =
        new KeyEvent(hf, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode,
          KeyEvent.CHAR_UNDEFINED);
    for (KeyListener listener : hf.getKeyListeners())
    {
      listener.keyPressed(event);
    }
  }

  /**
   * Returns the first Navigator among the windows owned by the main window, or null if there is
   * none.
   */
  private static Navigator navigator(Hauptfenster hf)
  {
    for (Window window : hf.getOwnedWindows())
    {
      if (window instanceof Navigator)
      {
        return (Navigator) window;
      }
    }
    return null;
  }

  /**
   * The board is taken to be the first child of the window's Spielfeld, laid out with a
   * GridLayout.
   */
  private static JPanel board(Hauptfenster hf)
  {
    return (JPanel) find(hf, Spielfeld.class, null).getComponent(0);
  }

  /**
   * Cells are stored row by row, so a cell's index is y times the column count plus x; on the
   * 14-column steppe board, (13,7) is 7 × 14 + 13 = 111.
   */
  private static JLabel field(Hauptfenster hf, int x, int y)
  {
    return (JLabel) board(hf).getComponent(y * ((GridLayout) board(hf).getLayout()).getColumns()
        + x);
  }

  /**
   * Polls all windows up to 100 times with 50 ms pauses, about five seconds, and fails with an
   * AssertionError naming the title if no such dialog shows.
   */
  private static JDialog waitForDialog(String title) throws InterruptedException
  {
    for (int i = 0; i < 100; i++)
    {
      for (Window window : Window.getWindows())
      {
        if (window instanceof JDialog && window.isShowing()
            && title.equals(((JDialog) window).getTitle()))
        {
          return (JDialog) window;
        }
      }
      Thread.sleep(50);
    }
    throw new AssertionError("kein Dialog " + title);
  }

  /**
   * @return die erste Komponente der Art, bei Knöpfen und Menüpunkten mit dieser Beschriftung
   */
  private static <T extends Component> T find(Container root, Class<T> type, String text)
  {
    // A JMenu keeps its items in its popup menu rather than as children, so getMenuComponents() is
    // needed to reach menu items from the menu bar.
    Component[] children =
        root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents();
    for (Component child : children)
    {
      // Searches depth first in child order. With a null text any component of the type matches;
      // otherwise only buttons or menu items whose label equals the text match. Returns null when
      // nothing matches.
      if (type.isInstance(child)
          && (text == null || child instanceof AbstractButton
              && text.equals(((AbstractButton) child).getText())))
      {
        return type.cast(child);
      }
      T found = child instanceof Container ? find((Container) child, type, text) : null;
      if (found != null)
      {
        return found;
      }
    }
    return null;
  }
}
