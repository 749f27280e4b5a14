/*
 * Checks the 2D and 3D vector arithmetic on small cases that can be worked out by hand: building a
 * vector from two points, length, dot and cross products, normalising, angles, projection and
 * point distance. It also checks aliased calls, where the object holding the result is passed as
 * an argument too.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VectorAlgebraTest {

    /**
     * Compares within 1e-12, because normalised and angle results are not exact.
     */
    static void assertXY(double x, double y, MkTuple2d t) {
	assertEquals(x, t.x, 1e-12);
	assertEquals(y, t.y, 1e-12);
    }

    static void assertXYZ(double x, double y, double z, MkTuple3d t) {
	assertEquals(x, t.x, 1e-12);
	assertEquals(y, t.y, 1e-12);
	assertEquals(z, t.z, 1e-12);
    }

    @Test
    public void vector2d() {
	// The vector from (1,2) to (4,6) is (3,4), of length 5; its dot product with (5,6) is 15 + 24
	// = 39.
	MkVector2d v = new MkVector2d(new MkPoint2d(1, 2), new MkPoint2d(4, 6));
	assertXY(3, 4, v);
	assertEquals(5, v.magnitude(), 0);
	assertEquals(39, v.dot(new MkVector2d(5, 6)), 0);

	v.normalize();
	assertXY(0.6, 0.8, v);
	MkVector2d zero = new MkVector2d();
	// A zero vector stays zero instead of turning into NaN by being divided by its length.
	zero.normalize();
	assertXY(0, 0, zero);

	MkVector2d x = new MkVector2d(1, 0);
	assertEquals(90, x.angleWithDegrees(new MkVector2d(0, 3)), 1e-12);
	assertEquals(0, x.angleWithDegrees(zero), 0);
	// The angle with the x axis is signed, so a vector pointing down gives -90.
	assertEquals(-90, new MkVector2d(0, -1).angleWithXDegrees(), 1e-12);

	MkVector2d projected = new MkVector2d();
	// (3,4)·(2,0) = 6, divided by |(2,0)|² = 4, gives 1.5, and 1.5 × (2,0) = (3,0).
	projected.projection(new MkVector2d(3, 4), new MkVector2d(2, 0));
	assertXY(3, 0, projected);
    }

    @Test
    public void tuple2dArithmetic() {
	MkTuple2d t = new MkTuple2d();
	t.add(new MkTuple2d(1, 2), new MkTuple2d(3, 5));
	assertXY(4, 7, t);
	t.substract(new MkTuple2d(1, 1));
	assertXY(3, 6, t);
	// Passing t as both arguments, while it also holds the result, still doubles it.
	t.add(t, t);
	assertXY(6, 12, t);
	t.negate();
	assertXY(-6, -12, t);
	// Each axis gets its own factor: -6 × 0.5 = -3 and -12 × 2 = -24.
	t.scale(0.5, 2);
	assertXY(-3, -24, t);
	// The old value is dropped, and the result is 2 × (1, -1).
	t.scale(2, new MkTuple2d(1, -1));
	assertXY(2, -2, t);
	assertTrue(t.equals(new MkTuple2d(2, -2)));
	assertFalse(t.equals((MkTuple2d) null));
    }

    @Test
    public void vector3d() {
	// (3,4,7) - (1,1,1) = (2,3,6), whose length is sqrt(4 + 9 + 36) = 7.
	MkGeomVector3D v = new MkGeomVector3D(1, 1, 1, 3, 4, 7);
	assertXYZ(2, 3, 6, v);
	assertEquals(7, v.magnitude(), 0);
	assertEquals(14, v.dot(new MkGeomVector3D(1, 2, 1)), 0);
	v.normalize();
	assertXYZ(2 / 7.0, 3 / 7.0, 6 / 7.0, v);
	MkGeomVector3D zero = new MkGeomVector3D();
	zero.normalize();
	assertXYZ(0, 0, 0, zero);

	MkGeomVector3D a = new MkGeomVector3D(1, 0, 0);
	MkGeomVector3D b = new MkGeomVector3D(0, 1, 0);
	MkGeomVector3D c = new MkGeomVector3D();
	c.cross(a, b);
	assertXYZ(0, 0, 1, c);
	// a is both the result and an input, and still gets (0,0,1).
	a.cross(a, b);
	assertXYZ(0, 0, 1, a);
	// The one-argument form crosses this with its argument: (0,1,0) × (0,0,1) = (1,0,0).
	b.cross(a);
	assertXYZ(1, 0, 0, b);

	MkGeomVector3D projected = new MkGeomVector3D();
	// (3,4,5)·(0,0,2) = 10, divided by 4, gives 2.5, and 2.5 × (0,0,2) = (0,0,5).
	projected.projection(new MkGeomVector3D(3, 4, 5), new MkGeomVector3D(0, 0, 2));
	assertXYZ(0, 0, 5, projected);
    }

    @Test
    public void distanceBetweenPoints() {
	// sqrt(3² + 4² + 0²) = 5.
	assertEquals(5, new MkGeomPoint3D(1, 2, 3).distanceToPoint(new MkGeomPoint3D(4, 6, 3)), 0);
    }
}
