package brinenor;

import de.fhwgt.brinenor.controller.BrineNorController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class ListenerBewegung implements ActionListener
{
  /**
   * Richtungen werden über die Beschriftung der Button gespeichert und dann in Integer ausgelesen
   */
  public void actionPerformed(ActionEvent e)
  {
    JButton source = (JButton) e.getSource();
    // Climbs seven parents from the button to the Hauptfenster. Changing how deeply the navigator
    // nests its buttons breaks this cast.
    Hauptfenster hf = (Hauptfenster) source.getParent().getParent().getParent().getParent().getParent().getParent().getParent();
    BrineNorController controller = hf.getController();
    
    // The action command holds the direction digit 1 to 9; non-numeric text throws
    // NumberFormatException.
    controller.movePlayer(Integer.parseInt(e.getActionCommand()));
    
    // Fokus zurueck ans Hauptfenster, damit die Tastatur wieder greift
    hf.requestFocus();
  }
}
