package brinenor;

import de.fhwgt.brinenor.model.events.BrineNorChangedEvent;
import de.fhwgt.brinenor.model.events.GameStatusEvent;
import de.fhwgt.brinenor.model.listener.BrineNorListener;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Listener für Änderungen am Spielfeld
 * 
 */
public class ListenerModel implements BrineNorListener
{

  /**
   * Hauptfenster welches geupdatet werden muss
   */
  private Hauptfenster hf;

  /**
   * 
   * @param hf Hauptfenster des Spiels
   */
  public ListenerModel(Hauptfenster hf)
  {
    super();
    this.hf = hf;
  }

  public void modelChanged(BrineNorChangedEvent e)
  {
    // Every model change redraws the whole board.
    hf.updateGame(GameStatus.game);
  }

  public void statusChanged(GameStatusEvent e)
  {
    // The two checks are independent; if both flags are set, both dialogs appear.
    if (e.isGameWon())
    {
      hf.updateGame(GameStatus.gamewon);
      // The board shows the end state before the modal dialog blocks.
      showDialogBox("Sie haben gewonnen", Artwork.getTheme().getGameWonIcon());
    }
    if (e.isGameOver())
    {
      hf.updateGame(GameStatus.gameover);
      showDialogBox("Spiel verloren", Artwork.getTheme().getGameOverIcon());
    }
  }

  /**
   * Popup bei Spielende
   * @param message Aufschrift des Popup
   * @param icon Icon des Popup
   */
  private void showDialogBox(String message, ImageIcon icon)
  {
    // With a null parent the dialog is not tied to any window. The call blocks until the dialog is
    // closed.
    JOptionPane.showMessageDialog(null, message, "Ergebnis",
      JOptionPane.PLAIN_MESSAGE, icon);
  }
}
