/**
 * Stores a 2D extent as per-axis min and max; clear inverts it to an empty box in which each min
 * exceeds its max.
 */
public class GoBoundBox2D {
    public final double xMin () { return xMin; }
    public final double yMin () { return yMin; }
    public final double xMax () { return xMax; }
    public final double yMax () { return yMax; }
    public double
	xMin,
	yMin,
	xMax,
	yMax;

    public GoBoundBox2D () {
	clear();
    }

    public void clear () {
	xMin = Double.MAX_VALUE;
	yMin = Double.MAX_VALUE;
	xMax = -Double.MAX_VALUE;
	yMax = -Double.MAX_VALUE;
    }
}
