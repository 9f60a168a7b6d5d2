package brinenor;

import java.awt.ComponentOrientation;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Direktmodus Tastaturfeld auf dem Plättchen
 */
public class Tastatur extends JPanel {
	private static final long serialVersionUID = -8919342696165615138L;

	Tastatur() {
		super(new GridLayout(3, 3, 0, 0));
		ListenerBewegung listenerBewegung = new ListenerBewegung();
		ListenerWaffe listenerWaffe = new ListenerWaffe();
		// Absteigend von rechts nach links eingefügt ergibt die Anordnung
		// eines Ziffernblocks (7 8 9 oben, 1 2 3 unten)
		setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		JButton[] taste = new JButton[10];
		// Counting down from 9 fills the grid as a numeric keypad; index 0 is never created and
		// stays null.
		for (int i = 9; i > 0; i--) {
			taste[i] = new JButton(Integer.toString(i));
			// Key 5 fires the weapon; the other eight keys move.
			if (i != 5) {
				taste[i].addActionListener(listenerBewegung);
			} else {
				taste[i].addActionListener(listenerWaffe);
			}
			add(taste[i]);
		}
	}
}
