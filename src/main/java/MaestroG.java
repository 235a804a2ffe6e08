/*
 * Draws maths labels and small shapes for the canvases onto AWT graphics. Each public text method
 * is a one-line call into pieces with a fixed font family, base style and subscript gap. pieces
 * draws up to five runs from left to right. Each run goes through piece, which sets the font,
 * draws the run and returns the x where the next run starts. The caller's font is saved first and
 * put back at the end. The caller's colour is used as it is, and drawLineThick leaves its own
 * colour c set on g.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;

/**
 * Static text and shape helpers. Text is drawn at baseline (x, y) in g's current colour as a
 * base, a smaller lowered subscript, the rest, a smaller raised superscript and a second rest;
 * the variants differ only in the base's font and the subscript's gap. g's font is kept.
 */
public class MaestroG {

	/**
	 * These are logical font names. SYMBOL changes only the base run's family, because pieces
	 * always builds the subscript, rest and superscript fonts from SANS.
	 */
	private static final String SANS = "SansSerif", SYMBOL = "Serif";

	/**
	 * subGap moves only the subscript run sideways: positive to the right, negative to the left.
	 * When sub is empty the whole run is skipped, so the gap is never added.
	 */
	private static void pieces(Graphics g, int size, int x, int y, String family, int style, int subGap,
			BufferedImage img, ImageObserver obs, String base, String sub, String rest, String sup, String rest2) {
		Font old = g.getFont();
		Font plain = new Font(SANS, Font.PLAIN, size);
		// Three quarters of size, with integer division and a floor of 1. Size 12 gives 9, while
		// size 1 would give 0 without the floor.
		Font small = new Font(SANS, Font.PLAIN, Math.max(1, size * 3 / 4));
		if (img != null) {
			// drawImage places the image by its top-left corner, so subtracting the height puts
			// the image's bottom edge on the baseline. The text then starts at the image's right
			// edge.
			g.drawImage(img, x, y - img.getHeight(), obs);
			x += img.getWidth();
		}
		x = piece(g, new Font(family, style, size), base, x, y);
		// The subscript drops a third of size below the baseline, 4 pixels at size 12.
		if (!sub.isEmpty()) x = piece(g, small, sub, x + subGap, y + size / 3);
		x = piece(g, plain, rest, x, y);
		// The superscript rises half of size, 6 pixels at size 12. An empty sup is still drawn,
		// but its width is zero, so x does not move.
		x = piece(g, small, sup, x, y - size / 2);
		piece(g, plain, rest2, x, y);
		// Every run changed the font, so restoring it here lets the caller keep drawing in its own
		// font.
		g.setFont(old);
	}

	/**
	 * The width is measured after setFont, with the metrics of the font just used, so the next run
	 * starts flush against this one.
	 */
	private static int piece(Graphics g, Font f, String s, int x, int y) {
		g.setFont(f);
		g.drawString(s, x, y);
		return x + g.getFontMetrics().stringWidth(s);
	}

	public static void subscripter(String base, String sub, String rest, Graphics g, int size, int x, int y) {
		pieces(g, size, x, y, SANS, Font.PLAIN, 0, null, null, base, sub, rest, "", "");
	}

	public static void subscripterBold(String base, String sub, String rest, Graphics g, int size, int x, int y) {
		pieces(g, size, x, y, SANS, Font.BOLD, 0, null, null, base, sub, rest, "", "");
	}

	public static void subscripterSans(String base, String sub, String rest, Graphics g, int size, int x, int y) {
		pieces(g, size, x, y, SANS, Font.PLAIN, 0, null, null, base, sub, rest, "", "");
	}

	public static void subscripterSansItalic(String base, String sub, String rest, Graphics g, int size, int x, int y) {
		pieces(g, size, x, y, SANS, Font.ITALIC, 0, null, null, base, sub, rest, "", "");
	}

	public static void subscripterSansItalic2(String base, String sub, String rest, String rest2, Graphics g, int size, int x, int y) {
		pieces(g, size, x, y, SANS, Font.ITALIC, 0, null, null, base, sub, rest, "", rest2);
	}

	public static void subscripterSansItalic3(String base, String sub, String rest, Graphics g, int size, int x, int y) {
		pieces(g, size, x, y, SANS, Font.ITALIC, 0, null, null, base, sub, rest, "", "");
	}

	public static void subscripterSansItalic6(String base, String sub, String rest, String rest2, Graphics g, int size, int x, int y) {
		pieces(g, size, x, y, SANS, Font.ITALIC, 0, null, null, base, sub, rest, "", rest2);
	}

	/** The subscript moves a little right, clear of the tail of a mu. */
	public static void subscripterSansItalicNudge(String base, String sub, String rest, Graphics g, int size, int x, int y) {
		// The gap is size / 6, 2 pixels at size 12.
		pieces(g, size, x, y, SANS, Font.ITALIC, size / 6, null, null, base, sub, rest, "", "");
	}

	public static void subscripterCompact(String base, String sub, String rest, Graphics g, int size, int x, int y) {
		// Unary minus binds before the division, so size 12 gives -12 / 8 = -1, pulling the
		// subscript one pixel left.
		pieces(g, size, x, y, SANS, Font.PLAIN, -size / 8, null, null, base, sub, rest, "", "");
	}

	public static void subscripterSanSym2(String base, String sub, String rest, String rest2, Graphics g, int size, int x, int y) {
		pieces(g, size, x, y, SYMBOL, Font.PLAIN, 0, null, null, base, sub, rest, "", rest2);
	}

	public static void subscripterSansFrontBack(String base, String sub, String rest, String rest2, Graphics g, int size, int x, int y) {
		pieces(g, size, x, y, SYMBOL, Font.PLAIN, 0, null, null, base, sub, rest, "", rest2);
	}

	public static void superscripter(String text, String sup, String rest, Graphics g, int size, int x, int y) {
		// With empty sub and rest, the text goes straight into the raised run. The caller's rest
		// is then drawn after the superscript.
		pieces(g, size, x, y, SANS, Font.PLAIN, 0, null, null, text, "", "", sup, rest);
	}

	public static void subsupspecial2(String base, String sub, String rest, String sup, String rest2, Graphics g, int size, int x, int y) {
		pieces(g, size, x, y, SANS, Font.ITALIC, 0, null, null, base, sub, rest, sup, rest2);
	}

	/** The image with its bottom on the baseline, then the text after it. */
	public static void ImgSubTxt(BufferedImage img, String base, String sub, String rest, Graphics g, int size, int x, int y, ImageObserver obs) {
		pieces(g, size, x, y, SANS, Font.PLAIN, 0, img, obs, base, sub, rest, "", "");
	}

	/**
	 * A filled arrowhead with its tip at (x, y); dir 1 up, 2 down, 3 right, 4 left.
	 */
	public static void drawArrowScaled(int x, int y, int dir, double scale, Graphics g) {
		// The casts truncate: scale 1.5 gives len 10 (from 10.5) and half 4 (from 4.5).
		int len = (int) (7 * scale), half = (int) (3 * scale);
		// dx and dy point from the tip back toward the base. For dir 1 the base lies below the
		// tip, because screen y grows downward: the tip at (10, 10) with scale 1 gives base
		// corners (13, 17) and (7, 17).
		int dx = dir == 3 ? -1 : dir == 4 ? 1 : 0;
		int dy = dir == 1 ? 1 : dir == 2 ? -1 : 0;
		Polygon p = new Polygon();
		p.addPoint(x, y);
		p.addPoint(x + dx * len + dy * half, y + dy * len + dx * half);
		p.addPoint(x + dx * len - dy * half, y + dy * len - dx * half);
		g.drawPolygon(p);
		g.fillPolygon(p);
	}

	public static void drawLineThick(Graphics g, int x1, int y1, int x2, int y2, int width, Color c) {
		// The cast needs a Graphics2D, which both screen and BufferedImage graphics supply.
		Graphics2D g2 = (Graphics2D) g;
		Stroke old = g2.getStroke();
		g2.setColor(c);
		g2.setStroke(new BasicStroke(width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g2.drawLine(x1, y1, x2, y2);
		// Only the stroke is restored; the colour stays c for whatever the caller draws next.
		g2.setStroke(old);
	}
}
