/**
 * Static maths helpers shared by the canvases.
 */
public class MaestroA {

	/**
	 * Linear map of v: vmax goes to p1 and vmin to p2.
	 */
	public static double mapper(double v, double p1, double p2, double vmax, double vmin) {
		return p2 + (v - vmin) * (p1 - p2) / (vmax - vmin);
	}

	public static double getMax(double[] a) {
		double max = a[0];
		for (int i = 1; i < a.length; i++) if (a[i] > max) max = a[i];
		return max;
	}

	public static double getMin(double[] a) {
		double min = a[0];
		for (int i = 1; i < a.length; i++) if (a[i] < min) min = a[i];
		return min;
	}

	/**
	 * Clamps each element of a into [min, max], in place.
	 */
	public static void confiner(double[] a, double max, double min) {
		for (int i = 0; i < a.length; i++) {
			if (a[i] > max) a[i] = max;
			if (a[i] < min) a[i] = min;
		}
	}

	/**
	 * x rounded to n decimal places, halves away from zero below.
	 */
	public static double rounder(double x, int n) {
		double p = Math.pow(10, n);
		return Math.floor(x * p + 0.5) / p;
	}
}
