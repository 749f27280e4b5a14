/**
 * Keeps one 3x3 transform for a Go2D in column order, with translation in m[6] and m[7], and edits
 * it in place. translate, scale, rotate and select each build a matrix in a reused scratch
 * GoMatrix2D and post-multiply it into m, so the newest transform applies to points first. Each
 * edit sets the owner's matrixDirty. The transform methods apply m to a point with an implied
 * third coordinate of 1. Inversion uses Gauss-Jordan elimination and leaves the identity when the
 * matrix is singular.
 */
class GoMat2D {
    Go2D go2D;
    static final int SIZE = 9;
    double[] m = new double[SIZE];
    /**
     * Reused by translate, scale, rotate and select; each of them overwrites all nine entries
     * before calling multiply.
     */
    private GoMatrix2D scratch = new GoMatrix2D();
    /**
     * mult writes its products here first because the result array is usually m itself, which the
     * products still read. Writing straight into it would mix new and old entries.
     */
    private double tmp[] = new double[SIZE];
    /**
     * Four augmented rows used by invert_matrix: four coefficient columns followed by four
     * identity columns.
     */
    private double wtmp[][] = new double[4][8];
	
    GoMat2D (Go2D go2D) {
	this.go2D = go2D;
    }

    void load (GoMatrix2D matrixSource) {
	double sm[] = matrixSource.m;

	m[0] = sm[0];
	m[3] = sm[3];
	m[6] = sm[6];

	m[1] = sm[1];
	m[4] = sm[4];
	m[7] = sm[7];

	m[2] = sm[2];
	m[5] = sm[5];
	m[8] = sm[8];

	go2D.matrixDirty = true;
    }

    void multiply (GoMatrix2D source) {
	// Sets m = m × source. Example: starting from the identity, translate(2,3) and then scale(2,2)
	// map (1,1) first to (2,2) and then to (4,5).
	mult(source.m, m);
	go2D.matrixDirty = true;
    }
	
    void identity () {
	m[0] = 1;
	m[3] = 0;
	m[6] = 0;

	m[1] = 0;
	m[4] = 1;
	m[7] = 0;

	m[2] = 0;
	m[5] = 0;
	m[8] = 1;

	go2D.matrixDirty = true;
    }
	
    void translate (double x, double y) {
	double M[] = scratch.m;

	M[0] = 1;
	M[3] = 0;
	M[6] = x;

	M[1] = 0;
	M[4] = 1;
	M[7] = y;

	M[2] = 0;
	M[5] = 0;
	M[8] = 1;

	multiply(scratch);
    }
	
    void scale (double sx, double sy) {
	double M[] = scratch.m;

	M[0] = sx;
	M[3] = 0;
	M[6] = 0;

	M[1] = 0;
	M[4] = sy;
	M[7] = 0;

	M[2] = 0;
	M[5] = 0;
	M[8] = 1;

	multiply(scratch);
    }
	
    void rotate (double angle) {
	double M[] = scratch.m;
	// Converts degrees to radians. rotate(90) maps (1,0) to about (0,1); the x part is cos(π/2),
	// which is tiny but not exactly zero.
	double rad = (angle*Math.PI)/180;
	double cosine = Math.cos(rad);
	double sine = Math.sin(rad);

	M[0] = cosine;
	M[3] = -sine;
	M[6] = 0;

	M[1] = sine;
	M[4] = cosine;
	M[7] = 0;

	M[2] = 0;
	M[5] = 0;
	M[8] = 1;

	multiply(scratch);
    }

    void inverse () {
	matrixInverse (m);
	go2D.matrixDirty = true;
    }

    /**
     * Scales by view size over region size and shifts by (view − 2·x)/width. Example: with a
     * 100-wide view and width 10, x = 50 gives tx = 0 and x = 40 gives tx = 2. A zero width or
     * height makes the scale infinite.
     */
    void select (double x, double y, double width, double height) {
	double
	    viewWidth = go2D.width,
	    viewHeight = go2D.height,
	    sx = viewWidth/width,
	    sy = viewHeight/height,
	    tx = (viewWidth-2*x)/width,
	    ty = (viewHeight-2*y)/height;
	double M[] = scratch.m;

	M[ 0] = sx;	M[ 3] = 0;	M[ 6] = tx;
	M[ 1] =  0;	M[ 4] = sy;	M[ 7] = ty;
	M[ 2] =  0;	M[ 5] = 0;	M[ 8] =  1;

	multiply(scratch);
    }

    /**
     * Copies out only, so matrixDirty is left alone.
     */
    void getMatrix (GoMatrix2D matrixSource) {
	double sm[] = matrixSource.m;

	sm[0] = m[0];
	sm[3] = m[3];
	sm[6] = m[6];

	sm[1] = m[1];
	sm[4] = m[4];
	sm[7] = m[7];

	sm[2] = m[2];
	sm[5] = m[5];
	sm[8] = m[8];
    }

    /**
     * Unlike load, leaves matrixDirty unchanged.
     */
    void copy (GoMat2D mat) {
	for (int i=0; i < SIZE;i++)
	    m[i] = mat.m[i];
    }

    /**
     * Computes result = m × b in column order: entry col·3+row is the sum over k of
     * m[k·3+row]·b[col·3+k].
     */
    void mult (double b[], double result[]) {
	tmp[0] = m[0] * b[0] + m[3] * b[1] + m[6] * b[2];
	tmp[1] = m[1] * b[0] + m[4] * b[1] + m[7] * b[2];
	tmp[2] = m[2] * b[0] + m[5] * b[1] + m[8] * b[2];

	tmp[3] = m[0] * b[3] + m[3] * b[4] + m[6] * b[5];
	tmp[4] = m[1] * b[3] + m[4] * b[4] + m[7] * b[5];
	tmp[5] = m[2] * b[3] + m[5] * b[4] + m[8] * b[5];

	tmp[6] = m[0] * b[6] + m[3] * b[7] + m[6] * b[8];
	tmp[7] = m[1] * b[6] + m[4] * b[7] + m[7] * b[8];
	tmp[8] = m[2] * b[6] + m[5] * b[7] + m[8] * b[8];

	for (int i = 0; i < SIZE; i++)
	    result[i] = tmp[i];
    }

    public double transformX (double x, double y) {
	// Uses only the top two rows; m[2], m[5] and m[8] are never read, so no division by a third
	// coordinate takes place.
	return x * m[0] + y * m[3] + 1. * m[6];
    }

    public double transformY (double x, double y) {
	return x * m[1] + y * m[4] + 1. * m[7];
    }

    public void transformPt (MkTuple2d inPt, MkTuple2d outPt) {
	outPt.x = inPt.x * m[0] + inPt.y * m[3] + 1 * m[6];
	outPt.y = inPt.x * m[1] + inPt.y * m[4] + 1 * m[7];
    }

    void matrixInverse (double mat[]) {
	// Inverts this object's m into mat. Example: after scale(0,1) the first column is all zero,
	// the first pivot fails, and mat becomes the identity.
	if (! invert_matrix(mat)) {
	    mat[0] = 1;
	    mat[3] = 0;
	    mat[6] = 0;

	    mat[1] = 0;
	    mat[4] = 1;
	    mat[7] = 0;

	    mat[2] = 0;
	    mat[5] = 0;
	    mat[8] = 1;
	}
    }

    /**
     * Gauss-Jordan elimination on the augmented [M | I] rows in wtmp, with partial pivoting: the
     * row with the largest absolute value in the column is swapped up. Returns false as soon as a
     * pivot is exactly zero. The 3x3 is worked on as a 4x4 whose last row and column are those of
     * the identity.
     */
    boolean invert_matrix (double[] mat)
    {
	// Reads this object's m, not mat. Each wtmp row takes one column of m, and the results are
	// written back as columns, so the transpose going in and the transpose coming out cancel.
	double m0 = m[0], m1 = m[1], m2 = m[2], m3 = 0;
	double m4 = m[3], m5 = m[4], m6 = m[5], m7 = 0;
	double m8 = m[6], m9 = m[7], m10 = m[8], m11 = 0;
	double m12 = 0, m13 = 0, m14 = 0, m15 = 1;
	double r0[] = wtmp[0], r1[] = wtmp[1], r2[] = wtmp[2], r3[] = wtmp[3];

	double swap;

	r0[0] = m0; r0[1] = m1; r0[2] = m2; r0[3] = m3; r0[4] = 1.0; r0[7] = r0[6] = r0[5] = 0.0;
	r1[0] = m4; r1[1] = m5; r1[2] = m6; r1[3] = m7; r1[5] = 1.0; r1[7] = r1[6] = r1[4] = 0.0;
	r2[0] = m8; r2[1] = m9; r2[2] = m10; r2[3] = m11; r2[6] = 1.0; r2[7] = r2[5] = r2[4] = 0.0;
	r3[0] = m12; r3[1] = m13; r3[2] = m14; r3[3] = m15; r3[7] = 1.0; r3[6] = r3[5] = r3[4] = 0.0;


	// choose pivot for first column
	if (Math.abs(r3[0]) > Math.abs(r2[0])) {
	    swap = r3[0]; r3[0] = r2[0]; r2[0] = swap;
	    swap = r3[1]; r3[1] = r2[1]; r2[1] = swap;
	    swap = r3[2]; r3[2] = r2[2]; r2[2] = swap;
	    swap = r3[3]; r3[3] = r2[3]; r2[3] = swap;
	    swap = r3[4]; r3[4] = r2[4]; r2[4] = swap;
	    swap = r3[5]; r3[5] = r2[5]; r2[5] = swap;
	    swap = r3[6]; r3[6] = r2[6]; r2[6] = swap;
	    swap = r3[7]; r3[7] = r2[7]; r2[7] = swap;
	}

	if (Math.abs(r2[0]) > Math.abs(r1[0])) {
	    swap = r2[0]; r2[0] = r1[0]; r1[0] = swap;
	    swap = r2[1]; r2[1] = r1[1]; r1[1] = swap;
	    swap = r2[2]; r2[2] = r1[2]; r1[2] = swap;
	    swap = r2[3]; r2[3] = r1[3]; r1[3] = swap;
	    swap = r2[4]; r2[4] = r1[4]; r1[4] = swap;
	    swap = r2[5]; r2[5] = r1[5]; r1[5] = swap;
	    swap = r2[6]; r2[6] = r1[6]; r1[6] = swap;
	    swap = r2[7]; r2[7] = r1[7]; r1[7] = swap;
	}

	if (Math.abs(r1[0]) > Math.abs(r0[0])) {
	    swap = r1[0]; r1[0] = r0[0]; r0[0] = swap;
	    swap = r1[1]; r1[1] = r0[1]; r0[1] = swap;
	    swap = r1[2]; r1[2] = r0[2]; r0[2] = swap;
	    swap = r1[3]; r1[3] = r0[3]; r0[3] = swap;
	    swap = r1[4]; r1[4] = r0[4]; r0[4] = swap;
	    swap = r1[5]; r1[5] = r0[5]; r0[5] = swap;
	    swap = r1[6]; r1[6] = r0[6]; r0[6] = swap;
	    swap = r1[7]; r1[7] = r0[7]; r0[7] = swap;
	}

	// All four candidates were zero, so the first column is zero and no inverse exists.
	if (r0[0] == 0)
	    return false;

	// eliminate first variable
	m1 = r1[0] / r0[0];
	// m1 to m3 are reused here as row factors; swap below is reused to hold one pivot-row entry at
	// a time.
	m2 = r2[0] / r0[0];
	m3 = r3[0] / r0[0];
	swap = r0[1];
	r1[1] -= m1 * swap;
	r2[1] -= m2 * swap;
	r3[1] -= m3 * swap;
	swap = r0[2];
	r1[2] -= m1 * swap;
	r2[2] -= m2 * swap;
	r3[2] -= m3 * swap;
	swap = r0[3];
	r1[3] -= m1 * swap;
	r2[3] -= m2 * swap;
	r3[3] -= m3 * swap;

	swap = r0[4];
	// Zero entries in the identity half are skipped, since subtracting zero changes nothing.
	if (swap != 0) {
	    r1[4] -= m1 * swap;
	    r2[4] -= m2 * swap;
	    r3[4] -= m3 * swap;
	}
	swap = r0[5];
	if (swap != 0) {
	    r1[5] -= m1 * swap;
	    r2[5] -= m2 * swap;
	    r3[5] -= m3 * swap;
	}
	swap = r0[6];
	if (swap != 0) {
	    r1[6] -= m1 * swap;
	    r2[6] -= m2 * swap;
	    r3[6] -= m3 * swap;
	}
	swap = r0[7];
	if (swap != 0) {
	    r1[7] -= m1 * swap;
	    r2[7] -= m2 * swap;
	    r3[7] -= m3 * swap;
	}

	// choose pivot for 2nd column
	if (Math.abs(r3[1]) > Math.abs(r2[1])) {
	    swap = r3[0]; r3[0] = r2[0]; r2[0] = swap;
	    swap = r3[1]; r3[1] = r2[1]; r2[1] = swap;
	    swap = r3[2]; r3[2] = r2[2]; r2[2] = swap;
	    swap = r3[3]; r3[3] = r2[3]; r2[3] = swap;
	    swap = r3[4]; r3[4] = r2[4]; r2[4] = swap;
	    swap = r3[5]; r3[5] = r2[5]; r2[5] = swap;
	    swap = r3[6]; r3[6] = r2[6]; r2[6] = swap;
	    swap = r3[7]; r3[7] = r2[7]; r2[7] = swap;
	}

	if (Math.abs(r2[1]) > Math.abs(r1[1])) {
	    swap = r2[0]; r2[0] = r1[0]; r1[0] = swap;
	    swap = r2[1]; r2[1] = r1[1]; r1[1] = swap;
	    swap = r2[2]; r2[2] = r1[2]; r1[2] = swap;
	    swap = r2[3]; r2[3] = r1[3]; r1[3] = swap;
	    swap = r2[4]; r2[4] = r1[4]; r1[4] = swap;
	    swap = r2[5]; r2[5] = r1[5]; r1[5] = swap;
	    swap = r2[6]; r2[6] = r1[6]; r1[6] = swap;
	    swap = r2[7]; r2[7] = r1[7]; r1[7] = swap;
	}

	// After the swaps r1 holds the largest remaining value, so a zero here means the whole column
	// below the first row is zero.
	if (r1[1] == 0)
	    return false;

	// eliminate 2nd variable
	m2 = r2[1] / r1[1];
	m3 = r3[1] / r1[1];
	r2[2] -= m2 * r1[2];
	r3[2] -= m3 * r1[2];
	r2[3] -= m2 * r1[3];
	r3[3] -= m3 * r1[3];
	swap = r1[4];
	if (0 != swap) {
	    r2[4] -= m2 * swap;
	    r3[4] -= m3 * swap;
	}
	swap = r1[5];
	if (0 != swap) {
	    r2[5] -= m2 * swap;
	    r3[5] -= m3 * swap;
	}
	swap = r1[6];
	if (0 != swap) {
	    r2[6] -= m2 * swap;
	    r3[6] -= m3 * swap;
	}
	swap = r1[7];
	if (0 != swap) {
	    r2[7] -= m2 * swap;
	    r3[7] -= m3 * swap;
	}

	// choose pivot for 3rd column
	if (Math.abs(r3[2]) > Math.abs(r2[2])) {
	    swap = r3[0]; r3[0] = r2[0]; r2[0] = swap;
	    swap = r3[1]; r3[1] = r2[1]; r2[1] = swap;
	    swap = r3[2]; r3[2] = r2[2]; r2[2] = swap;
	    swap = r3[3]; r3[3] = r2[3]; r2[3] = swap;
	    swap = r3[4]; r3[4] = r2[4]; r2[4] = swap;
	    swap = r3[5]; r3[5] = r2[5]; r2[5] = swap;
	    swap = r3[6]; r3[6] = r2[6]; r2[6] = swap;
	    swap = r3[7]; r3[7] = r2[7]; r2[7] = swap;
	}

	// Only r2 and r3 remain as candidates, since r0 and r1 are already fixed.
	if (r2[2] == 0)
	    return false;

	// eliminate 3rd variable
	m3 = r3[2] / r2[2];
	r3[3] -= m3 * r2[3];
	r3[4] -= m3 * r2[4];
	r3[5] -= m3 * r2[5];
	r3[6] -= m3 * r2[6];
	r3[7] -= m3 * r2[7];

	// last check
	if (r3[3] == 0)
	    return false;

	// now back substitute row 3
	m3 = 1.0 / r3[3];
	// Scales r3 so that its diagonal becomes 1; the rows above are then solved from the bottom up,
	// each using the rows already solved below it.
	r3[4] *= m3;
	r3[5] *= m3;
	r3[6] *= m3;
	r3[7] *= m3;

	// now back substitute row 2
	m2 = 1.0 / r2[2];
	r2[4] = m2 * (r2[4] - r3[4] * r2[3]);
	r2[5] = m2 * (r2[5] - r3[5] * r2[3]);
	r2[6] = m2 * (r2[6] - r3[6] * r2[3]);
	r2[7] = m2 * (r2[7] - r3[7] * r2[3]);

	// now back substitute row 1
	m1 = 1.0 / r1[1];
	r1[4] = m1 * (r1[4] - r3[4] * r1[3] - r2[4] * r1[2]);
	r1[5] = m1 * (r1[5] - r3[5] * r1[3] - r2[5] * r1[2]);
	r1[6] = m1 * (r1[6] - r3[6] * r1[3] - r2[6] * r1[2]);
	r1[7] = m1 * (r1[7] - r3[7] * r1[3] - r2[7] * r1[2]);

	// now back substitute row 0
	m0 = 1.0 / r0[0];
	r0[4] = m0 * (r0[4] - r3[4] * r0[3] - r2[4] * r0[2] - r1[4] * r0[1]);
	r0[5] = m0 * (r0[5] - r3[5] * r0[3] - r2[5] * r0[2] - r1[5] * r0[1]);
	r0[6] = m0 * (r0[6] - r3[6] * r0[3] - r2[6] * r0[2] - r1[6] * r0[1]);
	r0[7] = m0 * (r0[7] - r3[7] * r0[3] - r2[7] * r0[2] - r1[7] * r0[1]);

	// Keeps the top-left 3x3 of the right half; the fourth row and column stay those of the
	// identity, so dropping them loses nothing.
	mat[0] = r0[4]; mat[1] = r0[5]; mat[2] = r0[6];
	mat[3] = r1[4]; mat[4] = r1[5]; mat[5] = r1[6];
	mat[6] = r2[4]; mat[7] = r2[5]; mat[8] = r2[6];

	return true;
    }



}
