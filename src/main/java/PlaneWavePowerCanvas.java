/*
 * Writes two tables from the shared PlaneWave_State. One gives the medium's wavelength,
 * attenuation, phase constant and impedance. The other gives the skin depth and the power density
 * and power at windows A and B. paint builds an offscreen image on its first call, redraws
 * everything into it through drawGraph and copies it to the screen. update is overridden so AWT's
 * default clear before paint is skipped. Values are read at paint time, so a repaint after the
 * state changes is enough to refresh the tables.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

/**
 * A canvas that writes the wave properties of the medium and the power flow through the windows A
 * and B, in the style of PlaneWaveOutputCanvasC. All drawing goes through an offscreen buffer.
 */
class PlaneWavePowerCanvas extends Canvas {

	PlaneWave_State state;

	private Image im; private Graphics buf;

	public PlaneWavePowerCanvas(PlaneWave_State state) {
		this.state = state;
	}

	@Override public void paint(Graphics screen) {
		if (im == null) {
			// The image is built on the first paint because createImage needs a displayable
			// component.
			im = createImage(getSize().width, getSize().height);
			buf = im.getGraphics();
		}
		drawGraph(buf);
		screen.drawImage(im, 0, 0, null);
	}

	@Override public void update(Graphics screen) {
		paint(screen);
	}

	public void drawGraph(Graphics g) {
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// clearRect fills with the background colour, removing the previous text from the reused
		// buffer before new text is drawn.
		g.clearRect(0, 0, getSize().width, getSize().height);
		int font11 = state.font11, row = state.s18;
		int x1 = state.s10, x2 = state.s300, x3 = state.s600, y = state.s15;

		g.setColor(Color.black);
		MaestroG.subscripterBold("Wave properties", "", "", g, state.font12, x1, y);
		MaestroG.subscripterBold("Power flow", "", "", g, state.font12, x2, y);

		//------------------------------------Wave properties
		y += row;
		MaestroG.subscripterSansItalic("\u03bb", "", "", g, font11, x1 + state.s10, y);
		PlaneWaveOutputCanvasC.printdata(state.wavelength, g, font11, x1 + state.s50, y, " [ m ]");
		MaestroG.subscripterSansItalic("\u03b1", "", "", g, font11, x1 + state.s10, y + row);
		PlaneWaveOutputCanvasC.printdata(state.alpha, g, font11, x1 + state.s50, y + row, " [ Np / m ]");
		MaestroG.subscripterSansItalic("\u03b2", "", "", g, font11, x1 + state.s10, y + 2 * row);
		PlaneWaveOutputCanvasC.printdata(state.beta, g, font11, x1 + state.s50, y + 2 * row, " [ rad / m ]");
		MaestroG.subscripterSansItalic("| \u03b7 |", "", "", g, font11, x1 + state.s10, y + 3 * row);
		PlaneWaveOutputCanvasC.printdata(state.wave_impedance_mag, g, font11, x1 + state.s50, y + 3 * row, " [ \u03a9 ]");
		MaestroG.subscripterSansItalic("\u2220 \u03b7", "", "", g, font11, x1 + state.s10, y + 4 * row);
		PlaneWaveOutputCanvasC.printdata(state.wave_impedance.Arg2(), g, font11, x1 + state.s50, y + 4 * row, " [ rad ]");

		//------------------------------------Power flow
		MaestroG.subscripterSanSym2("\u03b4", "s", "", "", g, font11, x2 + state.s10, y);
		// With zero conductivity alpha is 0 and 1 / alpha is infinite, so an infinity sign is
		// written instead of a number. The start inputs give this case.
		if (Double.isInfinite(state.skin_depth))
			MaestroG.subscripter("  =  \u221e", "", "", g, font11, x2 + state.s50, y);
		else
			PlaneWaveOutputCanvasC.printdata(state.skin_depth, g, font11, x2 + state.s50, y, " [ m ]");
		drawWindow(g, 0, "A", x2, y + row);
		// Window A's rows are drawn in the black set above; the colour changes only before B, so
		// B's rows come out dark red.
		g.setColor(Color.red.darker());
		drawWindow(g, 1, "B", x3, y + row);
	}

	/**
	 * Time-average power density and power through window n at its position zpos[n].
	 */
	private void drawWindow(Graphics g, int n, String name, int x, int y) {
		int font11 = state.font11, row = state.s18;
		// zpos is in wavelengths and powerDensity takes metres: zpos 0.5 at a wavelength of 0.3 m
		// is 0.15 m.
		double S = state.powerDensity(state.zpos[n] * state.wavelength);
		MaestroG.subscripterBold(name + " )", "", "", g, state.font12, x, y);
		MaestroG.subscripterSansItalic("S", name, "", g, font11, x + state.s10, y + row);
		PlaneWaveOutputCanvasC.printdata(S, g, font11, x + state.s50, y + row, " [ W / m\u00b2 ]");
		MaestroG.subscripterSansItalic("P", name, "", g, font11, x + state.s10, y + 2 * row);
		// Power is density times the area from PR. With area 2, S at A of 1.08704e-2 gives P of
		// 2.17407e-2.
		PlaneWaveOutputCanvasC.printdata(S * state.area, g, font11, x + state.s50, y + 2 * row, " [ W ]");
	}
}
