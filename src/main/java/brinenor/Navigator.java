package brinenor;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JWindow;

/**
 * Das Widget Navigator besteht aus einem Tastaturfeld (Tastatur) und dem
 * Punktestand. Hier kann mit dem Button ein neues Spiel angelegt werden.
 */
public class Navigator extends JWindow {
	private static final long serialVersionUID = 8928980690535128687L;
	JTextField tPunktestand = new JTextField();
	JButton bNewGame = new JButton("Neues Spiel");

	/**
	 * Der Navigator zeigt das Tastandfeld, den Punktestand und den Button an,
	 * über welchen man darüber ein neues Spiel starten kann.
	 * 
	 * @param parent
	 *            Eltern-Fenster, neben dem der Navigator angezeigt wird
	 */
	public Navigator(JFrame parent) {
		// The parent frame becomes the owner of this window, so getParent() in updateLocation
		// returns that frame.
		super(parent);
		// A click on the keypad must not take the keyboard focus from the main window.
		setFocusableWindowState(false);
		tPunktestand.setEditable(false);
		bNewGame.addActionListener(new ListenerNewGame());

		JLabel lblPunktestand = new JLabel("Puntestand:");
		lblPunktestand.setOpaque(true);
		lblPunktestand.setVisible(true);

		JPanel panelBottom = new JPanel();
		panelBottom.setLayout(new BorderLayout());
		panelBottom.add(lblPunktestand, BorderLayout.NORTH);
		panelBottom.add(tPunktestand, BorderLayout.SOUTH);

		JPanel rahmen = new JPanel();
		rahmen.setLayout(new BorderLayout());
		rahmen.setBorder(BorderFactory.createLineBorder(Color.red, 2));
		rahmen.add(new Tastatur(), BorderLayout.NORTH);
		// Added without a constraint, the score panel takes the CENTER region between the keypad
		// and the button.
		rahmen.add(panelBottom);
		rahmen.add(bNewGame, BorderLayout.SOUTH);

		getContentPane().add(rahmen);
		updateLocation();
		pack();
	}

	/**
	 * Neues Spiel-Button aktivieren oder deaktivieren.
	 * 
	 * @param enabled
	 *            true, um den Button zu aktivieren
	 */
	public void setNewGameButtonStatus(boolean enabled) {
		bNewGame.setEnabled(enabled);
	}

	/**
	 * Position des DirektModus-Fensters aktualisieren (rechts neben dem
	 * Eltern-Fenster).
	 */
	public void updateLocation() {
		// The window sits 20 pixels right of the parent's right edge with top edges aligned. For
		// example, a parent at (100, 50) with width 400 gives (520, 50). Call again whenever the
		// parent moves or resizes.
		setLocation(getParent().getX() + getParent().getWidth() + 20,
				getParent().getY());
	}

	/**
	 * Punktestand aktualisieren.
	 * 
	 * @param points
	 *            anzuzeigender Punktestand
	 */
	public void setPoints(int points) {
		tPunktestand.setText(Integer.toString(points));
	}
}
