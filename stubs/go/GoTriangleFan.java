// Stand-in for the outside 3D renderer "go": vertices drawn as a fan of triangles around the first vertex.
package go;

public class GoTriangleFan extends GoVertex {
    // mode is 0 or Go.COLOR_GRADIENT, a shading that this stand-in does not draw.
    public GoTriangleFan(int n, int mode) {
	super(n);
    }
}
