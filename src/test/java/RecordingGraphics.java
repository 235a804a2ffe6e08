/*
 * Gives tests a Graphics2D that paints into an in-memory RGB image while logging the text drawn on
 * it. Every call is passed through to one context created from that image, so pixels land in image
 * just as with a plain graphics. The two String overloads of drawString also append a Piece
 * holding the string, the font current at that moment and the baseline start, in call order.
 * text() flattens that log for quick assertions, while pieces keeps fonts and positions for finer
 * checks.
 */
import java.awt.*;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Test helper: a Graphics2D that draws into an image through a real one and records each
 * non-empty string drawn, with its font and baseline.
 */
class RecordingGraphics extends Graphics2D {

	/**
	 * One recorded draw: x and y are the baseline start exactly as passed to drawString, with
	 * float coordinates truncated toward zero.
	 */
	record Piece(String s, Font font, int x, int y) {}

	/**
	 * Grows in draw order, one entry per non-empty String drawn; nothing in this class ever clears
	 * it.
	 */
	final List<Piece> pieces = new ArrayList<>();
	/**
	 * Sized width by height at construction and never replaced, so its pixels can still be read
	 * after dispose().
	 */
	final BufferedImage image;
	/**
	 * Holds all real drawing state; every getter and setter delegates here, so getFont() and the
	 * font captured in record always agree.
	 */
	private final Graphics2D g;

	RecordingGraphics(int width, int height) {
		// TYPE_INT_RGB has no alpha channel, and a fresh image's pixels are all zero, so areas
		// never painted read back as black.
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		g = image.createGraphics();
	}

	/** Every string drawn, joined by "|". */
	String text() {
		// Two pieces "a" and "b" give "a|b"; with nothing recorded the result is the empty string.
		return pieces.stream().map(Piece::s).collect(Collectors.joining("|"));
	}

	/**
	 * Called before the real draw, so the font captured is the one the string is painted with.
	 * Empty strings are skipped and leave no entry; a null string throws here on isEmpty before g
	 * is reached.
	 */
	private void record(String s, int x, int y) {
		if (!s.isEmpty()) pieces.add(new Piece(s, g.getFont(), x, y));
	}

	public AffineTransform getTransform() { return g.getTransform(); }
	public Color getBackground() { return g.getBackground(); }
	public Color getColor() { return g.getColor(); }
	public Composite getComposite() { return g.getComposite(); }
	public Font getFont() { return g.getFont(); }
	public FontMetrics getFontMetrics(Font a) { return g.getFontMetrics(a); }
	public FontRenderContext getFontRenderContext() { return g.getFontRenderContext(); }
	/**
	 * Hands back a new context made from the inner one, so drawing through it still reaches image
	 * but adds nothing to pieces.
	 */
	public Graphics create() { return g.create(); }
	public GraphicsConfiguration getDeviceConfiguration() { return g.getDeviceConfiguration(); }
	public Object getRenderingHint(RenderingHints.Key a) { return g.getRenderingHint(a); }
	public Paint getPaint() { return g.getPaint(); }
	public Rectangle getClipBounds() { return g.getClipBounds(); }
	public RenderingHints getRenderingHints() { return g.getRenderingHints(); }
	public Shape getClip() { return g.getClip(); }
	public Stroke getStroke() { return g.getStroke(); }
	public boolean drawImage(Image a, AffineTransform b, ImageObserver c) { return g.drawImage(a, b, c); }
	public boolean drawImage(Image a, int b, int c, Color d, ImageObserver e) { return g.drawImage(a, b, c, d, e); }
	public boolean drawImage(Image a, int b, int c, ImageObserver d) { return g.drawImage(a, b, c, d); }
	public boolean drawImage(Image a, int b, int c, int d, int e, Color f, ImageObserver h) { return g.drawImage(a, b, c, d, e, f, h); }
	public boolean drawImage(Image a, int b, int c, int d, int e, ImageObserver f) { return g.drawImage(a, b, c, d, e, f); }
	public boolean drawImage(Image a, int b, int c, int d, int e, int f, int h, int i, int j, Color k, ImageObserver l) { return g.drawImage(a, b, c, d, e, f, h, i, j, k, l); }
	public boolean drawImage(Image a, int b, int c, int d, int e, int f, int h, int i, int j, ImageObserver k) { return g.drawImage(a, b, c, d, e, f, h, i, j, k); }
	public boolean hit(Rectangle a, Shape b, boolean c) { return g.hit(a, b, c); }
	/**
	 * The raw Map parameter matches the Graphics2D signature being overridden.
	 */
	public void addRenderingHints(Map a) { g.addRenderingHints(a); }
	public void clearRect(int a, int b, int c, int d) { g.clearRect(a, b, c, d); }
	public void clip(Shape a) { g.clip(a); }
	public void clipRect(int a, int b, int c, int d) { g.clipRect(a, b, c, d); }
	public void copyArea(int a, int b, int c, int d, int e, int f) { g.copyArea(a, b, c, d, e, f); }
	/**
	 * Releases only the inner context; pieces and image stay available to the test afterwards.
	 */
	public void dispose() { g.dispose(); }
	public void draw(Shape a) { g.draw(a); }
	public void drawArc(int a, int b, int c, int d, int e, int f) { g.drawArc(a, b, c, d, e, f); }
	/**
	 * Glyph vectors are painted but not logged, since only String text is recorded.
	 */
	public void drawGlyphVector(GlyphVector a, float b, float c) { g.drawGlyphVector(a, b, c); }
	public void drawImage(BufferedImage a, BufferedImageOp b, int c, int d) { g.drawImage(a, b, c, d); }
	public void drawLine(int a, int b, int c, int d) { g.drawLine(a, b, c, d); }
	public void drawOval(int a, int b, int c, int d) { g.drawOval(a, b, c, d); }
	public void drawPolygon(int[] a, int[] b, int c) { g.drawPolygon(a, b, c); }
	public void drawPolyline(int[] a, int[] b, int c) { g.drawPolyline(a, b, c); }
	public void drawRenderableImage(RenderableImage a, AffineTransform b) { g.drawRenderableImage(a, b); }
	public void drawRenderedImage(RenderedImage a, AffineTransform b) { g.drawRenderedImage(a, b); }
	public void drawRoundRect(int a, int b, int c, int d, int e, int f) { g.drawRoundRect(a, b, c, d, e, f); }
	/**
	 * Attributed text is drawn without recording; only the two String overloads below add pieces.
	 */
	public void drawString(AttributedCharacterIterator a, float b, float c) { g.drawString(a, b, c); }
	public void drawString(AttributedCharacterIterator a, int b, int c) { g.drawString(a, b, c); }
	/**
	 * The cast truncates toward zero, so 12.7f becomes 12 and -0.5f becomes 0 in the recorded
	 * position, while the real draw keeps the float values.
	 */
	public void drawString(String a, float b, float c) { record(a, (int) b, (int) c); g.drawString(a, b, c); }
	public void drawString(String a, int b, int c) { record(a, b, c); g.drawString(a, b, c); }
	public void fill(Shape a) { g.fill(a); }
	public void fillArc(int a, int b, int c, int d, int e, int f) { g.fillArc(a, b, c, d, e, f); }
	public void fillOval(int a, int b, int c, int d) { g.fillOval(a, b, c, d); }
	public void fillPolygon(int[] a, int[] b, int c) { g.fillPolygon(a, b, c); }
	public void fillRect(int a, int b, int c, int d) { g.fillRect(a, b, c, d); }
	public void fillRoundRect(int a, int b, int c, int d, int e, int f) { g.fillRoundRect(a, b, c, d, e, f); }
	public void rotate(double a) { g.rotate(a); }
	public void rotate(double a, double b, double c) { g.rotate(a, b, c); }
	public void scale(double a, double b) { g.scale(a, b); }
	public void setBackground(Color a) { g.setBackground(a); }
	public void setClip(Shape a) { g.setClip(a); }
	public void setClip(int a, int b, int c, int d) { g.setClip(a, b, c, d); }
	public void setColor(Color a) { g.setColor(a); }
	public void setComposite(Composite a) { g.setComposite(a); }
	public void setFont(Font a) { g.setFont(a); }
	public void setPaint(Paint a) { g.setPaint(a); }
	public void setPaintMode() { g.setPaintMode(); }
	public void setRenderingHint(RenderingHints.Key a, Object b) { g.setRenderingHint(a, b); }
	public void setRenderingHints(Map a) { g.setRenderingHints(a); }
	public void setStroke(Stroke a) { g.setStroke(a); }
	public void setTransform(AffineTransform a) { g.setTransform(a); }
	public void setXORMode(Color a) { g.setXORMode(a); }
	public void shear(double a, double b) { g.shear(a, b); }
	public void transform(AffineTransform a) { g.transform(a); }
	public void translate(double a, double b) { g.translate(a, b); }
	public void translate(int a, int b) { g.translate(a, b); }
}
