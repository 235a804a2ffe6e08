import java.awt.Font;
import java.awt.Graphics;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Draws text with the markup that the help page uses: *subscript*...*end-subscript*,
 * *superscript*...*end-superscript* and *bold*...*end-bold*.
 */
public class STR {

	private static final Pattern TOKEN = Pattern.compile("\\*(end-)?(subscript|superscript|bold)\\*");

	/**
	 * Draws text at baseline (x, y) in g's font and colour; g's font is left as it was.
	 */
	public static void displayString(String text, Graphics g, int x, int y) {
		Font font = g.getFont();
		boolean bold = false;
		int shift = 0;
		Matcher m = TOKEN.matcher(text);
		int start = 0;
		while (true) {
			boolean found = m.find();
			String piece = text.substring(start, found ? m.start() : text.length());
			Font f = font.deriveFont(bold ? Font.BOLD : font.getStyle(),
					shift == 0 ? font.getSize2D() : font.getSize2D() * 0.7f);
			g.setFont(f);
			g.drawString(piece, x, y + shift);
			x += g.getFontMetrics().stringWidth(piece);
			if (!found) break;
			boolean end = m.group(1) != null;
			switch (m.group(2)) {
				case "bold": bold = !end; break;
				case "subscript": shift = end ? 0 : font.getSize() / 3; break;
				default: shift = end ? 0 : -font.getSize() / 2;
			}
			start = m.end();
		}
		g.setFont(font);
	}
}
