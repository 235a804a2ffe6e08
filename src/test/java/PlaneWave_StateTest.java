import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The wave that PlaneWave_State computes from PR's inputs (f, sigma, epsr, mur, Eo, phi, l, area).
 */
class PlaneWave_StateTest {

	static PlaneWave_State wave(double f, double sigma, double epsr, double Eo, double phi) {
		PlaneWave_State s = new PlaneWave_State();
		s.update(new double[] {f, sigma, epsr, 1, Eo, phi, 1, 1});
		return s;
	}

	@Test
	void lossyLosslessAndConductingMedia() {
		PlaneWave_State vacuum = wave(1e9, 0, 1, 1, 0);
		assertEquals(0.299792, vacuum.wavelength, 1e-6);
		assertEquals(376.730, vacuum.wave_impedance_mag, 1e-3);
		assertEquals(1 / 376.730, vacuum.Hy, 1e-8);
		assertEquals(0, vacuum.alpha);
		assertEquals(0, vacuum.wave_impedance.Arg2());
		assertEquals(Double.POSITIVE_INFINITY, vacuum.skin_depth);

		PlaneWave_State lossy = wave(1e9, 0.1, 4, 1, 0);
		assertEquals(9.1993, lossy.alpha, 1e-4);
		assertEquals(42.9145, lossy.beta, 1e-4);
		assertEquals(0.146412, lossy.wavelength, 1e-6);
		assertEquals(179.899, lossy.wave_impedance_mag, 1e-3);
		assertEquals(0.211168, lossy.wave_impedance.Arg2(), 1e-6);
		assertEquals(0.108704, lossy.skin_depth, 1e-6);

		// A good dielectric keeps its small loss: alpha = sigma/2 * eta.
		PlaneWave_State lowLoss = wave(1e9, 1e-12, 1, 1, 0);
		assertEquals(1e-12 / 2 * vacuum.wave_impedance_mag, lowLoss.alpha, 1e-18);

		// A good conductor (copper at 1 MHz): alpha = beta = sqrt(pi f mu sigma), angle pi/4.
		PlaneWave_State copper = wave(1e6, 5.8e7, 1, 1, 0);
		double k = Math.sqrt(Math.PI * 1e6 * 4e-7 * Math.PI * 5.8e7);
		assertEquals(k, copper.alpha, k * 1e-9);
		assertEquals(k, copper.beta, k * 1e-9);
		assertEquals(Math.PI / 4, copper.wave_impedance.Arg2(), 1e-9);
		assertEquals(Math.sqrt(2 * Math.PI * 1e6 * 4e-7 * Math.PI / 5.8e7), copper.wave_impedance_mag, 1e-12);
	}

	@Test
	void fieldsTravelAlongZAndDecay() {
		PlaneWave_State s = wave(1e9, 0.1, 4, 2, 0.3);
		s.fields(0);
		double dz = s.wavelength / s.NPointsZ;
		assertEquals(10 * dz, s.z[10], 1e-15);
		assertEquals(2 * Math.cos(0.3), s.efield[0], 1e-12);
		assertEquals(s.Hy * Math.cos(0.3 - s.wave_impedance.Arg2()), s.hfield[0], 1e-12);
		double[] e = s.efield.clone(), h = s.hfield.clone();
		// Ten samples later along z, at the time the phase takes to travel there.
		s.fields(10 * dz * s.beta / (2 * Math.PI * s.frequency));
		double decay = Math.exp(-s.alpha * 10 * dz);
		for (int i = 0; i + 10 < s.NPointsZ; i++) {
			assertEquals(e[i] * decay, s.efield[i + 10], 1e-9);
			assertEquals(h[i] * decay, s.hfield[i + 10], 1e-9);
		}
	}

	@Test
	void timeAveragePowerDensity() {
		PlaneWave_State s = wave(1e9, 0.1, 4, 2, 0);
		assertEquals(1.08704e-2, s.powerDensity(0), 1e-7);
		assertEquals(4.3323e-3, s.powerDensity(0.05), 1e-7);
		assertEquals(2 * 2 / (2 * 376.730), wave(1e9, 0, 1, 2, 0).powerDensity(1), 1e-8);
	}
}
