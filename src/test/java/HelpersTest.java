/*
 * Checks MaestroA's mapping, range and rounding helpers, and STR's markup drawing, without opening
 * a window. STR draws into a RecordingGraphics, whose pieces are read back with their x, y and
 * font.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;

import org.junit.jupiter.api.Test;

/**
 * The maths and text rules that the views rest on.
 */
class HelpersTest {

	@Test
	void mapperPutsMaxOnTheFirstPointAndConfinerClamps() {
		// PlaneWaveCanvas: zmax lands on the right margin; PlaneWavePolarCanvas: +Ex at the top.
		assertEquals(770, MaestroA.mapper(1, 770, 95, 1, 0));
		assertEquals(95, MaestroA.mapper(0, 770, 95, 1, 0));
		// Halfway: 95 + 0.5 * (770 - 95) = 432.5.
		assertEquals(432.5, MaestroA.mapper(0.5, 770, 95, 1, 0));
		// In the range [-2, 2], vmax gives 110 + 4 * (10 - 110) / 4 = 10.
		assertEquals(10, MaestroA.mapper(2, 10, 110, 2, -2));
		double[] a = {-3, 0.5, 7};
		assertEquals(7, MaestroA.getMax(a));
		assertEquals(-3, MaestroA.getMin(a));
		MaestroA.confiner(a, 1, -1);
		assertArrayEquals(new double[] {-1, 0.5, 1}, a);
	}

	@Test
	void rounderKeepsNDecimals() {
		assertEquals("2.45", "" + MaestroA.rounder(2.45E9 / 1E9, 6));
		assertEquals("25.0", "" + MaestroA.rounder(25.0, 2));
		// 0.125 * 100 + 0.5 = 13.0, which floors to 13, so the half rounds up to 0.13.
		assertEquals(0.13, MaestroA.rounder(0.125, 2));
		// -1234.56 + 0.5 = -1234.06, which floors to -1235 and gives -1.235.
		assertEquals(-1.235, MaestroA.rounder(-1.23456, 3));
	}

	@Test
	void displayStringHonoursTheMarkup() {
		RecordingGraphics g = new RecordingGraphics(300, 50);
		Font font = new Font("SansSerif", Font.PLAIN, 14);
		g.setFont(font);
		STR.displayString("a*subscript*r*end-subscript*b*superscript*TM*end-superscript* *bold*E*end-bold*c", g, 5, 30);
		// The pipes split the seven drawn pieces, so markup tokens are never drawn. The space
		// between two tokens is a piece of its own.
		assertEquals("a|r|b|TM| |E|c", g.text());
		RecordingGraphics.Piece a = g.pieces.get(0), r = g.pieces.get(1), b = g.pieces.get(2),
				tm = g.pieces.get(3), e = g.pieces.get(5), c = g.pieces.get(6);
		assertEquals(30, a.y());
		assertTrue(r.y() > 30 && r.font().getSize2D() < 14);
		assertEquals(30, b.y());
		assertTrue(b.x() > r.x() && r.x() > a.x());
		assertTrue(tm.y() < 30 && tm.font().getSize2D() < 14);
		assertTrue(e.font().isBold() && !c.font().isBold());
		assertEquals(font, g.getFont());
	}
}
