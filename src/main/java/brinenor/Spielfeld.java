package brinenor;

import de.fhwgt.brinenor.model.objects.AbstractPawn;
import de.fhwgt.brinenor.model.objects.Ammo;
import de.fhwgt.brinenor.model.objects.Destruction;
import de.fhwgt.brinenor.model.objects.Obstacle;
import de.fhwgt.brinenor.model.objects.Opponent;
import de.fhwgt.brinenor.model.objects.Player;
import de.fhwgt.brinenor.model.objects.Vortex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Das Spielfeld zur Darstellung des Spielverlaufs. Im Spielfeld gibt es keine
 * Programmlogik, sondern nur die Darstellung der Spielobjekte.
 */
public class Spielfeld extends JPanel {
	private static final long serialVersionUID = 5715276577498012282L;
	private JLabel[][] schachBrett;
	private GameStatus status = GameStatus.game;

	/**
	 * Bildet das komplette Schachfeld ab
	 * @param reihen
	 *            Anzahl der Reihen
	 * @param spalten
	 *            Anzahl der Spalten
	 */
	public Spielfeld(int reihen, int spalten) {
		// Since setPawn indexes [y][x], pawn Y must stay below reihen and X below spalten.
		JPanel panel = new JPanel(new GridLayout(reihen, spalten));
		// The default FlowLayout of this panel keeps the grid at its preferred size, so cells stay
		// 50x50 instead of stretching.
		add(panel);
		schachBrett = new JLabel[reihen][spalten];
		for (int reihe = 0; reihe < reihen; reihe++) {
			for (int spalte = 0; spalte < spalten; spalte++) {
				schachBrett[reihe][spalte] = new JLabel();
				schachBrett[reihe][spalte].setPreferredSize(new Dimension(50,
						50));
				// A cell is white when row and column have the same parity. For example, (0,0) is
				// white, (0,1) black and (1,0) black.
				if (reihe % 2 == 0) {
					if (spalte % 2 == 0)
						schachBrett[reihe][spalte].setBackground(Color.white);
					else
						schachBrett[reihe][spalte].setBackground(Color.black);
				} else {
					if (spalte % 2 == 0)
						schachBrett[reihe][spalte].setBackground(Color.black);
					else
						schachBrett[reihe][spalte].setBackground(Color.white);
				}
				// JLabel is transparent by default, so without this the background colours would
				// not be painted.
				schachBrett[reihe][spalte].setOpaque(true);
				panel.add(schachBrett[reihe][spalte]);
			}
		}
	}

	/**
	 * Status des Spieles setzen (game, gameover, gamewon). Nur solange das
	 * Spiel läuft, kann der Status geändert werden.
	 * 
	 * @param status
	 *            neuer Spielstatus
	 */
	public void updateStatus(GameStatus status) {
		// Once gameover or gamewon is set, the status stays fixed for the lifetime of this
		// instance.
		if (this.status == GameStatus.game)
			this.status = status;
	}

	/**
	 * Spielobjekt auf dem Spielfeld anzeigen
	 * 
	 * @param pawn
	 *            Zeige ein Objekt an
	 */
	public void setPawn(AbstractPawn pawn) {
		// Coordinates outside the board throw ArrayIndexOutOfBoundsException.
		JLabel feld = schachBrett[pawn.getY()][pawn.getX()];
		Artwork artwork = Artwork.getTheme();
		// The checks are not exclusive; a pawn matching several types gets the icon of the last
		// match.
		if (pawn instanceof Obstacle) {
			feld.setIcon(artwork.getObstacleIcon());
		}
		if (pawn instanceof Opponent) {
			feld.setIcon(artwork.getOpponentIcon());
		}
		if (pawn instanceof Ammo) {
			feld.setIcon(artwork.getAmmoIcon());
		}
		if (pawn instanceof Player) {
			if (status == GameStatus.gameover) {
				feld.setIcon(artwork.getGameOverIcon());
			} else if (status == GameStatus.gamewon) {
				feld.setIcon(artwork.getGameWonIcon());
			} else {
				Player p = (Player) pawn;
				feld.setIcon(artwork.getPlayerIcon(p.getViewDirection()));
			}
		}
		if (pawn instanceof Destruction) {
			feld.setIcon(artwork.getDestructionIcon());
		}
		if (pawn instanceof Vortex) {
			feld.setIcon(artwork.getVortexIcon());
		}
	}

	/**
	 * Spielfeld löschen (alle Icons entfernen).
	 */
	public void cleanupSpielfeld() {
		for (int y = 0; y < schachBrett.length; y++) {
			for (int x = 0; x < schachBrett[y].length; x++) {
				// Only icons are removed; backgrounds and the game status are kept.
				schachBrett[y][x].setIcon(null);
			}
		}
	}
}
