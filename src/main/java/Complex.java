/**
 * A complex number, as the intrinsic impedance of the medium.
 */
public class Complex {

	public double re, im;

	public Complex(double re, double im) {
		this.re = re;
		this.im = im;
	}

	/**
	 * The angle in radians, atan2 of the imaginary over the real part.
	 */
	public double Arg2() {
		return Math.atan2(im, re);
	}
}
