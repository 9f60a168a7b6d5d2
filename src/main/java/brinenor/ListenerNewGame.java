/*
 * Restarts the current level when the new-game button is clicked.
 */
package brinenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class ListenerNewGame implements ActionListener
{

  public ListenerNewGame()
  {
    super();
  }

  /**
   * 
   * @param event Ereignis
   */
  public void actionPerformed(ActionEvent event)
  {
    JButton source = (JButton)event.getSource();
    // A window's getParent returns its owner, so this assumes the button's window is owned by the
    // Hauptfenster.
    Hauptfenster hf = (Hauptfenster)source.getTopLevelAncestor().getParent();
    hf.startNewGame(hf.getCurrentLevel());
  }
}
