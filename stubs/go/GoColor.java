// Stand-in for the outside 3D renderer "go": a colour, red, green and blue from 0 to 1.
package go;

public class GoColor {
    public double r, g, b;

    public GoColor() {
    }

    public GoColor(double r, double g, double b) {
	this.r = r;
	this.g = g;
	this.b = b;
    }
}
