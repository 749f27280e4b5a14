// Stand-in for the outside 3D renderer "go": a 4x4 matrix in column-major order, identity when
// made.
package go;

public class GoMatrix {
    public double m[] = {1, 0, 0, 0,  0, 1, 0, 0,  0, 0, 1, 0,  0, 0, 0, 1};
}
