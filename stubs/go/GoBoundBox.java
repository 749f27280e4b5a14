// Stand-in for the outside 3D renderer "go": an axis-aligned box; empty (min above max) when
// cleared.
package go;

public class GoBoundBox {
    public double xMin, yMin, zMin, xMax, yMax, zMax;

    public GoBoundBox() {
	clear();
    }

    public double xMin() { return xMin; }
    public double yMin() { return yMin; }
    public double zMin() { return zMin; }
    public double xMax() { return xMax; }
    public double yMax() { return yMax; }
    public double zMax() { return zMax; }

    public void clear() {
	xMin = yMin = zMin = Double.MAX_VALUE;
	xMax = yMax = zMax = -Double.MAX_VALUE;
    }

    void add(double x, double y, double z) {
	xMin = Math.min(xMin, x);
	yMin = Math.min(yMin, y);
	zMin = Math.min(zMin, z);
	xMax = Math.max(xMax, x);
	yMax = Math.max(yMax, y);
	zMax = Math.max(zMax, z);
    }
}
