/**
 * A color for Go2D; components are red, green and blue in the range 0 to 1.
 */
public class GoColor2D {
    public double
	r,
	g,
	b;

    /**
     * Components start at 0, which is black.
     */
    public GoColor2D () {
    }

    public GoColor2D (double r, double g, double b) {
	this.r = r;
	this.g = g;
	this.b = b;
    }
}
