// Stand-in for the outside 3D renderer "go": vertices drawn as an open line through the vertices.
package go;

public class GoLineStrip extends GoVertex {
    // mode is 0 or Go.COLOR_GRADIENT, a shading that this stand-in does not draw.
    public GoLineStrip(int n, int mode) {
	super(n);
    }
}
