// Stand-in for the outside 3D renderer "go": a list of vertices drawn as one primitive.
// localBoundBox always holds the extent of the vertices set so far.
package go;

public abstract class GoVertex {
    public GoBoundBox localBoundBox = new GoBoundBox();
    double xyz[][];
    boolean set[];

    GoVertex(int n) {
	xyz = new double[n][3];
	set = new boolean[n];
    }

    public void xyz(int i, double x, double y, double z) {
	boolean overwrite = set[i];
	xyz[i][0] = x;
	xyz[i][1] = y;
	xyz[i][2] = z;
	set[i] = true;
	if (!overwrite) {
	    localBoundBox.add(x, y, z);
	    return;
	}
	// A moved vertex may have been the one that set an edge, so the box is measured again.
	localBoundBox.clear();
	for (int j = 0; j < set.length; j++)
	    if (set[j])
		localBoundBox.add(xyz[j][0], xyz[j][1], xyz[j][2]);
    }

    public double x(int i) { return xyz[i][0]; }
    public double y(int i) { return xyz[i][1]; }
    public double z(int i) { return xyz[i][2]; }

    public int vertexNumber() {
	return xyz.length;
    }

    // The bounds only steer colour shading, which this stand-in does not draw.
    public void setColoringBounds(double xMin, double xMax, double yMin, double yMax,
				  double zMin, double zMax) {
    }
}
