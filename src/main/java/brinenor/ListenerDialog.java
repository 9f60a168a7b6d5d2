/*
 * Closes the dialog that holds a clicked close button: actionPerformed passes buttons with the
 * close-window command to actionCloseDialog, which disposes modal dialogs.
 */
package brinenor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;

public class ListenerDialog implements ActionListener
{

  /**
   * 
   * @param event Ereignis
   */
  public void actionPerformed(ActionEvent event)
  {
    if (event.getActionCommand().equals(MenuBar.CMD_CLOSEWINDOW))
    {
      actionCloseDialog((JButton)event.getSource());
      return;
    }
  }

  /**
   * 
   * @param source Schaltelemnt zum schließen
   */
  private void actionCloseDialog(JButton source)
  {
    JDialog dlg = (JDialog)source.getTopLevelAncestor();
    // Non-modal dialogs, such as the help and icon dialogs, are only hidden, so the same instance
    // can be shown again.
    if (dlg.isModal())
    {
      dlg.dispose();
    }
    else
    {
      dlg.setVisible(false);
    }
  }
}
