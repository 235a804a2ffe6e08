/**
 * The state that every panel holds: scaled sizes and fonts, the medium, the wave and the
 * instantaneous fields along z.
 */
public class PlaneWave_State {

	/** The program's start inputs, in PR's order: f, sigma, epsr, mur, Eo, phi, l, area. */
	public static final double[] START = {1.0E9, 0.0, 1.0, 1.0, 1.0, 0.0, 1.0, 1.0};

	private static final double eps0 = 8.8541878128e-12, mu0 = 4 * Math.PI * 1e-7;

	public double sfactor = 1.0;

	// SIZES
	public int s1 = sz(1), s2 = sz(2), s3 = sz(3), s4 = sz(4), s5 = sz(5), s6 = sz(6), s7 = sz(7),
			s8 = sz(8), s10 = sz(10), s11 = sz(11), s12 = sz(12), s13 = sz(13), s14 = sz(14), s15 = sz(15),
			s16 = sz(16), s17 = sz(17), s18 = sz(18), s20 = sz(20), s21 = sz(21), s22 = sz(22), s24 = sz(24),
			s25 = sz(25), s27 = sz(27), s28 = sz(28), s30 = sz(30), s33 = sz(33), s35 = sz(35), s40 = sz(40),
			s41 = sz(41), s45 = sz(45), s48 = sz(48), s50 = sz(50), s55 = sz(55), s60 = sz(60), s63 = sz(63),
			s65 = sz(65), s67 = sz(67), s70 = sz(70), s73 = sz(73), s75 = sz(75), s80 = sz(80), s88 = sz(88),
			s90 = sz(90), s95 = sz(95), s105 = sz(105), s115 = sz(115), s120 = sz(120), s126 = sz(126),
			s139 = sz(139), s142 = sz(142), s149 = sz(149), s150 = sz(150), s155 = sz(155), s162 = sz(162),
			s170 = sz(170), s175 = sz(175), s180 = sz(180), s184 = sz(184), s200 = sz(200), s275 = sz(275), s285 = sz(285),
			s300 = sz(300), s310 = sz(310), s360 = sz(360), s365 = sz(365), s400 = sz(400), s405 = sz(405),
			s525 = sz(525), s550 = sz(550), s570 = sz(570), s600 = sz(600), s650 = sz(650), s700 = sz(700),
			s800 = sz(800), s850 = sz(850), s1165 = sz(1165);
	public int font10 = sz(10), font11 = sz(11), font12 = sz(12), font14 = sz(14), font15 = sz(15),
			font16 = sz(16);

	// THE WAVE
	public double frequency, alpha, beta, wavelength, skin_depth, Ex, Hy, Phix, total_length, area;
	public Complex wave_impedance;
	public double wave_impedance_mag;
	public double[] zpos = new double[2];
	public int NPointsZ = 360;
	/** Samples along z in metres, and the instantaneous E and H there. */
	public double[] z = new double[NPointsZ], efield = new double[NPointsZ], hfield = new double[NPointsZ];
	public boolean RESET;

	public PlaneWave_State() {
		update(START);
		zpos[0] = 0;
		zpos[1] = total_length;
	}

	private int sz(int n) {
		return (int) (sfactor * n);
	}

	/**
	 * Computes the medium and the wave from PR's eight inputs.
	 */
	public void update(double[] v) {
		frequency = v[0];
		double w = 2 * Math.PI * frequency, eps = v[2] * eps0, mu = v[3] * mu0;
		double p = v[1] / (w * eps);
		double root = Math.hypot(1, p); // sqrt(1+p^2)
		double k = w * Math.sqrt(mu * eps / 2);
		// sqrt(root-1) written as p/sqrt(root+1), which keeps its digits when p is small
		alpha = k * Math.abs(p) / Math.sqrt(root + 1);
		beta = k * Math.sqrt(root + 1);
		wavelength = 2 * Math.PI / beta;
		skin_depth = 1 / alpha;
		wave_impedance_mag = Math.sqrt(mu / eps / root);
		double angle = Math.atan(p) / 2;
		wave_impedance = new Complex(wave_impedance_mag * Math.cos(angle), wave_impedance_mag * Math.sin(angle));
		Ex = v[4];
		Phix = v[5];
		Hy = Ex / wave_impedance_mag;
		total_length = v[6];
		area = v[7];
	}

	/**
	 * Fills z, efield and hfield at time t (s).
	 */
	public void fields(double t) {
		double wt = 2 * Math.PI * frequency * t, angle = wave_impedance.Arg2();
		for (int i = 0; i < NPointsZ; i++) {
			z[i] = i * total_length * wavelength / NPointsZ;
			double decay = Math.exp(-alpha * z[i]), phase = wt - beta * z[i] + Phix;
			efield[i] = Ex * decay * Math.cos(phase);
			hfield[i] = Hy * decay * Math.cos(phase - angle);
		}
	}

	/**
	 * Time-average power density (W/m^2) at z metres.
	 */
	public double powerDensity(double zm) {
		return Ex * Ex * Math.exp(-2 * alpha * zm) / (2 * wave_impedance_mag) * Math.cos(wave_impedance.Arg2());
	}
}
