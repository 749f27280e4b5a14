/**
 * Public 3x3 transform of nine doubles in column order; the default constructor gives the identity
 * and the other copies an array's first nine entries.
 */
public class GoMatrix2D {
    // public flat array of doubles, m[9]
    public double m[] = new double[9];

    public GoMatrix2D () {
	m[0] = 1;
	m[3] = 0;
	m[6] = 0;

	m[1] = 0;
	m[4] = 1;
	m[7] = 0;

	m[2] = 0;
	m[5] = 0;
	m[8] = 1;
    }

    public GoMatrix2D (double tm[]) {
	m[0] = tm[0];
	m[3] = tm[3];
	m[6] = tm[6];

	m[1] = tm[1];
	m[4] = tm[4];
	m[7] = tm[7];

	m[2] = tm[2];
	m[5] = tm[5];
	m[8] = tm[8];
    }

}
