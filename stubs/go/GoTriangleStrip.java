// Stand-in for the outside 3D renderer "go": vertices drawn as a strip of triangles.
package go;

public class GoTriangleStrip extends GoVertex {
    // mode is 0 or Go.COLOR_GRADIENT, a shading that this stand-in does not draw.
    public GoTriangleStrip(int n, int mode) {
	super(n);
    }
}
