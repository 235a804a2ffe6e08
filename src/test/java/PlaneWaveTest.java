/*
 * Drives the whole PlaneWave window through its real components. Each test builds and shows a
 * fresh window on the event thread, then types into PR's fields, presses buttons or moves sliders.
 * It then checks the state, the text a view draws or its pixels. draw renders a view into a
 * RecordingGraphics while holding the window's monitor, with time wound back to 0, so the picture
 * does not depend on how far the animation thread has got. screen waits for queued repaints and
 * captures real screen pixels with Robot, so those tests need a visible display.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The user's jobs (shared/jobs.md), each driven through the window that PlaneWave builds.
 */
class PlaneWaveTest {

	PlaneWave w;

	@BeforeEach
	void open() throws Exception {
		// Building and starting inside invokeAndWait creates the components on the event thread,
		// and the window is shown before the test body runs.
		onEdt(() -> {
			w = new PlaneWave();
			w.start();
		});
	}

	@AfterEach
	void close() throws Exception {
		// dispose makes the window non-displayable, which ends the loop in PlaneWave.run.
		onEdt(() -> w.dispose());
	}

	static void onEdt(Runnable r) throws Exception {
		EventQueue.invokeAndWait(r);
	}

	static void press(Button b) throws Exception {
		// Dispatching straight to the button runs its listeners inside invokeAndWait, so a
		// listener's exception comes back wrapped in InvocationTargetException.
		onEdt(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
	}

	static void toggle(Checkbox c, boolean on) throws Exception {
		onEdt(() -> {
			c.setState(on);
			// Checkbox.setState does not notify listeners, so the item event is dispatched by hand
			// to reach PlaneWave's listeners.
			c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c, on ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
		});
	}

	/** Types into PR's fields, by index; null leaves a field as it is. */
	void type(String... values) {
		for (int i = 0; i < values.length; i++) if (values[i] != null) w.pr.text1[i].setText(values[i]);
	}

	/** Draws a view with the animation held at the frame of time 0. */
	RecordingGraphics draw(Component c, Consumer<RecordingGraphics> drawing) throws Exception {
		RecordingGraphics g = new RecordingGraphics(c.getWidth(), c.getHeight());
		onEdt(() -> {
			// This is the same monitor as PlaneWave's synchronized frame, update and reset, so the
			// animation thread cannot advance t between setting it to 0 and drawing.
			synchronized (w) {
				w.t = 0;
				w.frame();
				drawing.accept(g);
			}
		});
		return g;
	}

	/** What the screen shows of a view, once the queued repaints have run. */
	static int[] screen(Component c) throws Exception {
		Thread.sleep(300);
		// The empty task returns only after events queued before it have run, including the
		// repaints that the sleep let through.
		onEdt(() -> {});
		// The capture reads what is really on screen, so anything lying over the view, such as the
		// instructions, shows up in the result.
		BufferedImage im = new Robot().createScreenCapture(new Rectangle(c.getLocationOnScreen(), c.getSize()));
		return im.getRGB(0, 0, im.getWidth(), im.getHeight(), null, 0, im.getWidth());
	}

	/** Red and blue pixels of the travelling-wave canvas at time 0. */
	int[] colours() throws Exception {
		BufferedImage im = draw(w.canvas, w.canvas::drawGraph).image;
		int[] n = new int[2];
		for (int x = 0; x < im.getWidth(); x++)
			for (int y = 0; y < im.getHeight(); y++) {
				// Unpacks the packed RGB int into bytes. The E and H box test expects turning E
				// off to lower the first count and turning H off to lower the second.
				int rgb = im.getRGB(x, y), r = rgb >> 16 & 255, g = rgb >> 8 & 255, b = rgb & 255;
				if (r > 200 && g < 100 && b < 100) n[0]++;
				if (b > 200 && r < 100 && g < 100) n[1]++;
			}
		return n;
	}

	@Test
	void startOpensEveryPanel() {
		Container p = (Container) w.getComponent(0);
		List<Component> views = List.of(w.pr, w.canvas, w.slides, w.polarA, w.polarB, w.output, w.power, w.fieldOn, w.reset);
		// The rectangle starts at 0, 0, matching child bounds, which are relative to the panel.
		Rectangle window = new Rectangle(p.getSize());
		assertTrue(w.isShowing());
		// The instructions are only checked for fitting and are left out of the overlap check,
		// because PlaneWave places them over the other panels.
		assertTrue(window.contains(w.instructions.getBounds()));
		for (Component a : views) {
			assertSame(p, a.getParent());
			assertTrue(a.isShowing());
			assertTrue(window.contains(a.getBounds()), a.getName());
			for (Component b : views)
				if (a != b) assertFalse(a.getBounds().intersects(b.getBounds()), a.getName() + " covers " + b.getName());
		}
	}

	@Test
	void instructionsShowOnTopAndCloseHidesThem() throws Exception {
		assertTrue(w.instructions.isShowing());
		// Z-order 0 is the topmost child; PlaneWave adds the instructions first.
		assertEquals(0, w.instructions.getParent().getComponentZOrder(w.instructions));
		press(w.instructions.bclose);
		assertFalse(w.instructions.isVisible());
	}

	@Test
	void updateShowsTheNewWave() throws Exception {
		assertEquals("1.0E9", w.pr.text1[0].getText());
		// Window A is moved before Update, so the zpos check below shows that Update puts A and B
		// back at 0 and l.
		onEdt(() -> w.slides.slider1.setValue(500));
		type(null, "0.1", "4", null, "2", "0.5", "2", "3");
		press(w.pr.b1);
		PlaneWave_State s = w.state;
		// Here sigma / (omega * eps) is about 0.449, which makes alpha nonzero. It also brings
		// |eta| down from 377 / 2 ≈ 188.4 to 188.4 / sqrt(1.0964) ≈ 179.9.
		assertEquals(9.1993, s.alpha, 1e-4);
		assertEquals(42.9145, s.beta, 1e-4);
		assertEquals(0.146412, s.wavelength, 1e-6);
		assertEquals(179.899, s.wave_impedance_mag, 1e-3);
		assertEquals(0.108704, s.skin_depth, 1e-6);
		assertEquals(2 / 179.899, s.Hy, 1e-6);
		assertEquals(0.5, s.Phix);
		assertEquals(3, s.area);
		assertArrayEquals(new double[] {0, 2}, s.zpos);
		assertTrue(draw(w.output, w.output::drawGraph).text().contains("l| = 2.0 |\u03bb|  = 29.28234| [ cm ]"));
	}

	@Test
	void nonNumericEntryChangesNothingPastIt() throws Exception {
		type("2e9", null, "abc");
		// Parsing "abc" throws NumberFormatException, which arrives wrapped by invokeAndWait.
		InvocationTargetException e = assertThrows(InvocationTargetException.class, () -> press(w.pr.b1));
		assertInstanceOf(NumberFormatException.class, e.getCause());
		assertEquals(2e9, w.pr.getValue(0));
		// state.update never ran, so the frequency and its vacuum wavelength, about 0.2998 m at 1
		// GHz, are unchanged.
		assertEquals(1e9, w.state.frequency);
		assertEquals(0.299792, w.state.wavelength, 1e-6);
	}

	@Test
	void animationTravelsDecaysAndFollowsTheSpeedSlider() throws Exception {
		type(null, "0.1", "4");
		press(w.pr.b1);
		double[] e = w.state.efield.clone();
		assertEquals(950, w.pr.slider1.getValue());
		// At 750 each frame sleeps 250 ms, and at 1000 it does not sleep. Each frame adds 1/40 of
		// a period, so the fast run must cover many more periods.
		double slow = periodsInASecond(750), fast = periodsInASecond(1000);
		assertTrue(slow > 0 && fast > 5 * slow, slow + " " + fast);
		assertFalse(Arrays.equals(e, w.state.efield));
		double first = 0, last = 0;
		// Holding w's lock stops the animation thread from rewriting efield halfway through the
		// loop.
		synchronized (w) {
			for (int i = 0; i < 90; i++) {
				first = Math.max(first, Math.abs(w.state.efield[i]));
				last = Math.max(last, Math.abs(w.state.efield[270 + i]));
			}
		}
		// The last quarter starts near 0.75 of a 0.1464 m wavelength, about 0.11 m, where exp(-9.2
		// * 0.11) ≈ 0.36.
		assertTrue(last < 0.75 * first);
		// More samples than the 360 the canvas starts with: plot, trace reset and drawing follow.
		double[] z = new double[720];
		for (int i = 0; i < z.length; i++) z[i] = i;
		draw(w.canvas, g -> {
			// The same array serves as z, E and H; the test passes as long as drawing 720 samples
			// throws nothing.
			w.canvas.plot(z, z, z);
			w.canvas.setTrace(false);
			w.canvas.drawGraph(g);
		});
	}

	double periodsInASecond(int speed) throws Exception {
		onEdt(() -> w.pr.slider1.setValue(speed));
		Thread.sleep(300);
		double t0 = w.t;
		Thread.sleep(1000);
		// t grows by 1 / (f * 40) per frame, so (t - t0) * f counts periods.
		return (w.t - t0) * w.state.frequency;
	}

	@Test
	void slidersMoveWindowsAAndB() throws Exception {
		BufferedImage before = draw(w.canvas, w.canvas::drawGraph).image;
		onEdt(() -> {
			w.slides.slider1.setValue(500);
			w.slides.slider2.setValue(0);
		});
		// Slider values map to zpos in wavelengths: 500 gives 0.5.
		assertArrayEquals(new double[] {0.5, 0}, w.state.zpos);
		BufferedImage after = draw(w.canvas, w.canvas::drawGraph).image;
		int width = before.getWidth(), height = before.getHeight();
		assertFalse(Arrays.equals(before.getRGB(0, 0, width, height, null, 0, width), after.getRGB(0, 0, width, height, null, 0, width)));
		// At time 0 in vacuum E and H are -Ex, -Hy at A (half a wavelength) and +Ex, +Hy at B (z = 0).
		BufferedImage a = draw(w.polarA, g -> w.polarA.paint(g)).image, b = draw(w.polarB, g -> w.polarB.paint(g)).image;
		int cx = a.getWidth() / 2, cy = a.getHeight() / 2, dy = (a.getHeight() - 40) / 4, dx = (a.getWidth() - 40) / 4;
		assertEquals(0xff0000, a.getRGB(cx, cy + dy) & 0xffffff);
		assertNotEquals(0xff0000, a.getRGB(cx, cy - dy) & 0xffffff);
		assertEquals(0x0000ff, a.getRGB(cx + dx, cy) & 0xffffff);
		assertEquals(0xff0000, b.getRGB(cx, cy - dy) & 0xffffff);
		assertEquals(0x0000ff, b.getRGB(cx - dx, cy) & 0xffffff);
		assertNotEquals(0x0000ff, b.getRGB(cx + dx, cy) & 0xffffff);
	}

	@Test
	void phasorTableShowsTheFieldsAtAAndB() throws Exception {
		type(null, "0.1", "4", null, "2");
		press(w.pr.b1);
		// Closed so that the capture sees the output view and not the instructions lying over it.
		press(w.instructions.bclose);
		int[] before = screen(w.output);
		onEdt(() -> w.slides.slider1.setValue(250));
		assertFalse(Arrays.equals(before, screen(w.output)));
		String text = draw(w.output, w.output::drawGraph).text();
		// A quarter of 14.64117 cm gives 3.66029 cm. E_A is 2 * exp(-9.199 * 0.0366) ≈ 1.428, at
		// phase -π/2.
		for (String shown : new String[] {"f| = 1.0  GHz", "l| = 1.0 |\u03bb|  = 14.64117| [ cm ]",
				"z|A| = 0.25| \u03bb| = 3.66029| [ cm ]", "| E|A| ||  =  1.42821  |   [ V / m ]", "  =  |-1.5708 [ rad ]",
				"| H|A| ||  =  7.93896  x  10|-3|   [ A / m ]", "  =  |-1.78196 [ rad ]",
				"z|B| = 1.0| \u03bb| = 14.64117| [ cm ]", "| E|B| ||  =  5.20096  x  10|-1|   [ V / m ]", "  =  |-6.28319 [ rad ]"})
			assertTrue(text.contains(shown), shown + " in " + text);
	}

	@Test
	void eAndHBoxesHideTheirFields() throws Exception {
		int[] on = colours();
		toggle(w.fieldOn.Ebox, false);
		int[] eOff = colours();
		toggle(w.fieldOn.Hbox, false);
		int[] off = colours();
		// Turning E off must lower the first count, and turning H off must lower the second.
		assertTrue(eOff[0] < on[0] && off[1] < eOff[1]);
	}

	@Test
	void stemSliderSetsTheStemSpacing() throws Exception {
		assertEquals(9, w.reset.slider1.getValue());
		onEdt(() -> w.reset.slider1.setValue(0));
		// Slider 0 calls setLines(1) and slider 30 calls setLines(31), so the second setting draws
		// fewer red pixels.
		int dense = colours()[0];
		onEdt(() -> w.reset.slider1.setValue(30));
		assertTrue(colours()[0] < dense);
	}

	@Test
	void resetPutsTheProgramBackAsItStarted() throws Exception {
		int[] start = colours();
		type("2e9", "0.1", "4", "2", "3", "1", "2", "5");
		press(w.pr.b1);
		onEdt(() -> {
			w.slides.slider1.setValue(300);
			w.reset.slider1.setValue(20);
		});
		toggle(w.fieldOn.Ebox, false);
		toggle(w.fieldOn.Hbox, false);
		press(w.reset.b1);
		// The animation thread may still run frames after the reset, each adding 1 / (1e9 * 40) =
		// 2.5e-11 s.
		assertTrue(w.t < 1e-8);
		// Compared with Double's string form, such as 1.0E9.
		for (int i = 0; i < 8; i++) assertEquals("" + PlaneWave_State.START[i], w.pr.text1[i].getText());
		assertEquals(1e9, w.state.frequency);
		assertEquals(0, w.state.alpha);
		assertEquals(1, w.state.Ex);
		assertEquals(1, w.state.area);
		assertArrayEquals(new double[] {0, 1}, w.state.zpos);
		assertTrue(w.fieldOn.Ebox.getState() && w.fieldOn.Hbox.getState());
		assertEquals(9, w.reset.slider1.getValue());
		assertArrayEquals(start, colours());
	}

	@Test
	void powerTableShowsWavePropertiesAndPowerFlow() throws Exception {
		// At the start sigma is 0, so the skin depth is infinite and the infinity sign is written.
		assertTrue(draw(w.power, w.power::drawGraph).text().contains("\u03b4|s|  =  \u221e"));
		press(w.instructions.bclose);
		int[] before = screen(w.power);
		type(null, "0.1", "4", null, "2", null, null, "2");
		press(w.pr.b1);
		assertFalse(Arrays.equals(before, screen(w.power)));
		String text = draw(w.power, w.power::drawGraph).text();
		// S_A = 4 / (2 * 179.899) * cos(0.21117) ≈ 1.087e-2; area 2 doubles it to P_A.
		for (String shown : new String[] {"\u03bb|  =  1.46412  x  10|-1|  [ m ]", "\u03b1|  =  9.19932  |  [ Np / m ]",
				"\u03b2|  =  42.9145  |  [ rad / m ]", "| \u03b7 ||  =  1.79899  x  10|2|  [ \u03a9 ]",
				"\u2220 \u03b7|  =  2.11168  x  10|-1|  [ rad ]", "\u03b4|s|  =  1.08704  x  10|-1|  [ m ]",
				"S|A|  =  1.08704  x  10|-2|  [ W / m\u00b2 ]", "P|A|  =  2.17407  x  10|-2|  [ W ]",
				"S|B|  =  7.35109  x  10|-4|  [ W / m\u00b2 ]", "P|B|  =  1.47022  x  10|-3|  [ W ]"})
			assertTrue(text.contains(shown), shown + " in " + text);
	}
}
