package brinenor;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Dieses Widget verfügt über ein Icon und einen Beschreibungstext.
 */
public class PaintGraphic extends JPanel {
	private static final long serialVersionUID = 8779958318489877425L;
	private String bezeichnung;
	private ImageIcon icon;

	/**
	 * Erzeugt das Widget mit Beschreibungstext und Icon
	 * @param bezeichnung
	 *            Text unter dem Icon
	 * @param icon
	 *            anzuzeigendes Icon
	 */
	public PaintGraphic(String bezeichnung, ImageIcon icon) {
		this.bezeichnung = bezeichnung;
		this.icon = icon;
		// Sized to the painted content: the icon starts at (5, 5), and the text baseline is at y =
		// 65, centred on x = 30, half the width.
		setPreferredSize(new Dimension(60, 80));
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		Graphics2D g2 = (Graphics2D) g;

		g2.drawImage(icon.getImage(), 5, 5, this);

		// Text horizontal um x = 30 zentrieren
		TextLayout layout = new TextLayout(bezeichnung, g2.getFont(),
				g2.getFontRenderContext());
		Rectangle2D rect = layout.getBounds();
		// Shifting by the bounds' centre puts the text's visual centre at x = 30. For example, a
		// centre of 12 draws at x = 18.
		g2.drawString(bezeichnung, 30 - (int) rect.getCenterX(), 65);
	}
}
