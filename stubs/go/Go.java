// Stand-in for the outside 3D renderer "go". It draws nothing: it keeps the size, colours and
// render mode, a modelview and a projection matrix (4x4, column-major, with OpenGL's meaning)
// and the bound box that a BOUND_BOX render widens by every vertex it is given.
package go;

import java.util.Stack;

public class Go {
    public static final int
	IMAGE = 0x1,
	BOUND_BOX = 0x8,
	MATRIX = 0x8000,
	MODELVIEW = 0x10000,
	PROJECTION = 0x20000,
	COLOR_GRADIENT = 2000000004;

    int width, height, renderMode = IMAGE;
    GoColor color = new GoColor(1, 1, 1), background = new GoColor(0.5, 0.5, 0.5);
    GoBoundBox boundBox = new GoBoundBox();
    double modelview[] = new GoMatrix().m, projection[] = new GoMatrix().m;
    double current[] = modelview;
    Stack<double[]> stack = new Stack<double[]>();

    public void size(int width, int height) {
	this.width = width;
	this.height = height;
    }

    public int width() { return width; }
    public int height() { return height; }

    public void color(double r, double g, double b) {
	color = new GoColor(r, g, b);
    }

    public void background(double r, double g, double b) {
	background = new GoColor(r, g, b);
    }

    public void renderMode(int renderMode) {
	this.renderMode = renderMode;
    }

    public GoBoundBox boundBox() {
	return boundBox;
    }

    public void clear(int clearBits) {
	if ((clearBits & BOUND_BOX) != 0)
	    boundBox.clear();
    }

    public void matrixMode(int matrixMode) {
	current = (matrixMode == PROJECTION) ? projection : modelview;
    }

    public void identity() {
	load(new GoMatrix());
    }

    public void load(GoMatrix source) {
	System.arraycopy(source.m, 0, current, 0, 16);
    }

    public void getModelview(GoMatrix target) {
	System.arraycopy(modelview, 0, target.m, 0, 16);
    }

    // current = current * source, so the newest transform acts on vertices first.
    public void multiply(GoMatrix source) {
	double r[] = new double[16];
	for (int c = 0; c < 4; c++)
	    for (int row = 0; row < 4; row++)
		for (int k = 0; k < 4; k++)
		    r[c * 4 + row] += current[k * 4 + row] * source.m[c * 4 + k];
	System.arraycopy(r, 0, current, 0, 16);
    }

    public void translate(double x, double y, double z) {
	multiply(matrix(1, 0, 0, x,  0, 1, 0, y,  0, 0, 1, z));
    }

    public void scale(double x, double y, double z) {
	multiply(matrix(x, 0, 0, 0,  0, y, 0, 0,  0, 0, z, 0));
    }

    // A turn of angle degrees about the axis (x, y, z), counter-clockwise looking down the axis.
    public void rotate(double angle, double x, double y, double z) {
	double length = Math.sqrt(x * x + y * y + z * z);
	x /= length;
	y /= length;
	z /= length;
	double c = Math.cos(Math.toRadians(angle)), s = Math.sin(Math.toRadians(angle)), t = 1 - c;
	multiply(matrix(x * x * t + c, x * y * t - z * s, x * z * t + y * s, 0,
			y * x * t + z * s, y * y * t + c, y * z * t - x * s, 0,
			z * x * t - y * s, z * y * t + x * s, z * z * t + c, 0));
    }

    public void ortho(double left, double right, double bottom, double top, double near,
		      double far) {
	multiply(matrix(2 / (right - left), 0, 0, -(right + left) / (right - left),
			0, 2 / (top - bottom), 0, -(top + bottom) / (top - bottom),
			0, 0, -2 / (far - near), -(far + near) / (far - near)));
    }

    // Gauss-Jordan elimination with partial pivoting; a singular matrix becomes the identity.
    public void inverse() {
	double a[][] = new double[4][8];
	for (int row = 0; row < 4; row++) {
	    for (int c = 0; c < 4; c++)
		a[row][c] = current[c * 4 + row];
	    a[row][4 + row] = 1;
	}
	for (int c = 0; c < 4; c++) {
	    int pivot = c;
	    for (int row = c + 1; row < 4; row++)
		if (Math.abs(a[row][c]) > Math.abs(a[pivot][c]))
		    pivot = row;
	    if (a[pivot][c] == 0) {
		identity();
		return;
	    }
	    double swap[] = a[c]; a[c] = a[pivot]; a[pivot] = swap;
	    double p = a[c][c];
	    for (int k = 0; k < 8; k++)
		a[c][k] /= p;
	    for (int row = 0; row < 4; row++) {
		double f = a[row][c];
		if (row != c)
		    for (int k = 0; k < 8; k++)
			a[row][k] -= f * a[c][k];
	    }
	}
	for (int row = 0; row < 4; row++)
	    for (int c = 0; c < 4; c++)
		current[c * 4 + row] = a[row][4 + c];
    }

    public void push(int pushBits) {
	if ((pushBits & MATRIX) != 0)
	    stack.push(modelview.clone());
    }

    public void pop(int popBits) {
	if ((popBits & MATRIX) != 0)
	    System.arraycopy(stack.pop(), 0, modelview, 0, 16);
    }

    // In BOUND_BOX mode the box takes in every vertex as the modelview places it; an IMAGE
    // render draws nothing here.
    public void render(GoVertex vertex) {
	if (renderMode != BOUND_BOX)
	    return;
	double m[] = modelview;
	for (int i = 0; i < vertex.vertexNumber(); i++) {
	    double x = vertex.x(i), y = vertex.y(i), z = vertex.z(i);
	    boundBox.add(m[0] * x + m[4] * y + m[8] * z + m[12],
			 m[1] * x + m[5] * y + m[9] * z + m[13],
			 m[2] * x + m[6] * y + m[10] * z + m[14]);
	}
    }

    // Rows of the upper 3x4 part, the last row being 0 0 0 1.
    static GoMatrix matrix(double... rows) {
	GoMatrix matrix = new GoMatrix();
	for (int row = 0; row < 3; row++)
	    for (int c = 0; c < 4; c++)
		matrix.m[c * 4 + row] = rows[row * 4 + c];
	return matrix;
    }
}
