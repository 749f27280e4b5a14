// Stand-in for the outside 3D renderer "go": vertices drawn as separate lines, a pair of vertices each.
package go;

public class GoLines extends GoVertex {
    public GoLines(int n) {
	super(n);
    }

    // mode is 0 or Go.COLOR_GRADIENT, a shading that this stand-in does not draw.
    public GoLines(int n, int mode) {
	super(n);
    }
}
