/*
 * Fires a shot through the main window's controller when a weapon button is clicked.
 */
package brinenor;

import de.fhwgt.brinenor.controller.BrineNorController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class ListenerWaffe implements ActionListener
{
	public void actionPerformed(ActionEvent e)
	{
	  JButton source = (JButton) e.getSource();
	  // The Hauptfenster is reached as the owner of the button's top-level window.
	  Hauptfenster hf = (Hauptfenster) source.getTopLevelAncestor().getParent();
	  BrineNorController controller = hf.getController();
	  
	  controller.shoot();
	}
}
