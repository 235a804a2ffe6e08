import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The start: one window holding every panel around one PlaneWave_State. It joins the controls to
 * the views and runs the animation thread.
 */
public class PlaneWave extends Frame implements Runnable {

	private static final String[] nome = {"f", "sigma", "epsr", "mur", "Eo", "phi", "l", "Area"};
	private static final String[] unidade = {"Hz", "S/m", "", "", "V/m", "rad", "lambda", "m2"};
	/** Frames per period of the wave. */
	private static final int STEPS = 40;

	PlaneWave_State state = new PlaneWave_State();
	PR pr;
	PlaneWaveCanvas canvas;
	PlaneWaveSlidePanel slides;
	PlaneWavePolarCanvas polarA, polarB;
	PlaneWaveOutputCanvasC output;
	PlaneWavePowerCanvas power;
	FieldOn fieldOn;
	Reset reset;
	Instructions instructions;
	/** Time of the next frame, in seconds. */
	double t;

	public static void main(String[] args) {
		new PlaneWave().start();
	}

	public PlaneWave() {
		super("Plane Wave");
		PlaneWave_State s = state;
		Panel p = new Panel(null);
		pr = new PR("Plane Wave", nome, unidade, s);
		canvas = new PlaneWaveCanvas(s);
		slides = new PlaneWaveSlidePanel(s);
		polarA = new PlaneWavePolarCanvas(s, 0);
		polarB = new PlaneWavePolarCanvas(s, 1);
		output = new PlaneWaveOutputCanvasC(s);
		power = new PlaneWavePowerCanvas(s);
		fieldOn = new FieldOn(s);
		reset = new Reset(s);
		instructions = new Instructions(s);

		// Added first, so it lies on top of the rest until CLOSE hides it.
		p.add(instructions);
		instructions.setBounds(s.s200 + s.s33, s.s70, s.s700, s.s400 + s.s105);
		p.add(pr);
		pr.setBounds(s.s5, s.s5, s.s300, s.s275);
		p.add(polarA);
		polarA.setBounds(s.s5, s.s285, s.s150 - s.s3, s.s285);
		p.add(polarB);
		polarB.setBounds(s.s155 + s.s3, s.s285, s.s150 - s.s3, s.s285);
		p.add(fieldOn);
		fieldOn.setBounds(s.s5, s.s570 + s.s5, s.s300, s.s22);
		p.add(reset);
		reset.setBounds(s.s5, s.s600, s.s300, s.s45);
		p.add(canvas);
		canvas.setBounds(s.s310, s.s5, s.s850, s.s360);
		p.add(slides);
		slides.setBounds(s.s310, s.s365, s.s850, s.s40);
		p.add(output);
		output.setBounds(s.s310, s.s405, s.s850, s.s115);
		p.add(power);
		power.setBounds(s.s310, s.s525, s.s850, s.s120);
		p.setPreferredSize(new Dimension(s.s1165, s.s650));
		add(p);
		pack();
		setResizable(false);

		for (int i = 0; i < nome.length; i++) pr.setValue(PlaneWave_State.START[i], i);
		pr.b1.addActionListener(e -> update());
		reset.b1.addActionListener(e -> reset());
		fieldOn.b1.addActionListener(e -> reset());
		instructions.bclose.addActionListener(e -> instructions.setVisible(false));
		fieldOn.Ebox.addItemListener(e -> canvas.setEon(fieldOn.Ebox.getState()));
		fieldOn.Hbox.addItemListener(e -> canvas.setHon(fieldOn.Hbox.getState()));
		reset.slider1.addChangeListener(e -> canvas.setLines(reset.slider1.getValue() + 1));
		// Repaints are queued, so they draw after the panel's own listener has written zpos.
		slides.slider1.addChangeListener(e -> repaintViews());
		slides.slider2.addChangeListener(e -> repaintViews());
		addWindowListener(new WindowAdapter() {
			@Override public void windowClosing(WindowEvent e) {
				dispose();
				System.exit(0);
			}
		});

		showWave();
		canvas.ignition();
		frame();
	}

	/** Shows the window and starts the animation. */
	public void start() {
		setVisible(true);
		Thread animation = new Thread(this, "animation");
		animation.setDaemon(true);
		animation.start();
	}

	public void run() {
		while (isDisplayable()) {
			frame();
			try {
				Thread.sleep(Math.max(0, 1000 - pr.slider1.getValue()));
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** One animation step: the fields at time t along z, and at windows A and B. */
	synchronized void frame() {
		state.fields(t);
		canvas.setPlanes(state.zpos[0] * state.wavelength, state.zpos[1] * state.wavelength);
		canvas.plot(state.z, state.efield, state.hfield);
		polarA.repaint();
		polarB.repaint();
		t += 1 / (state.frequency * STEPS);
	}

	/** Update: PR has parsed its fields; a non-numeric entry has thrown before this runs. */
	synchronized void update() {
		double[] v = new double[nome.length];
		for (int i = 0; i < v.length; i++) v[i] = pr.getValue(i);
		state.update(v);
		showWave();
	}

	/** Back to the start: inputs, windows, time, E and H boxes and stem spacing. */
	synchronized void reset() {
		for (int i = 0; i < nome.length; i++) pr.setValue(PlaneWave_State.START[i], i);
		state.update(PlaneWave_State.START);
		t = 0;
		fieldOn.Ebox.setState(true);
		fieldOn.Hbox.setState(true);
		canvas.setEon(true);
		canvas.setHon(true);
		reset.slider1.setValue(9);
		showWave();
	}

	/** Hands the state's wave to the canvas, puts A and B back at 0 and l, and redraws. */
	private void showWave() {
		canvas.setWavelength(state.wavelength);
		canvas.setLength(state.total_length);
		canvas.setAlpha(state.alpha);
		canvas.setSkinDepth(state.skin_depth);
		canvas.setEx(state.Ex);
		canvas.setHy(state.Hy);
		canvas.setXRangeMax(state.Ex);
		canvas.setXRangeMin(-state.Ex);
		canvas.setYRangeMax(state.Hy);
		canvas.setYRangeMin(-state.Hy);
		slides.reset();
		pr.repaint();
		repaintViews();
	}

	private void repaintViews() {
		polarA.repaint();
		polarB.repaint();
		output.repaint();
		power.repaint();
	}
}
