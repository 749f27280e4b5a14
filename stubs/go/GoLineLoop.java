// Stand-in for the outside 3D renderer "go": vertices drawn as a closed line through the vertices.
package go;

public class GoLineLoop extends GoVertex {
    public GoLineLoop(int n) {
	super(n);
    }

    // mode is 0 or Go.COLOR_GRADIENT, a shading that this stand-in does not draw.
    public GoLineLoop(int n, int mode) {
	super(n);
    }
}
