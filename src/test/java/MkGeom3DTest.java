/*
 * Unit tests computing the vertices of the 3D geometry classes (surfaces, wire surfaces, curves,
 * lines, vectors, points, planes, slices and axes) from small inputs, and comparing chosen
 * vertices with values worked by hand. Each calculatePoints call gets fresh JEP parsers with the
 * standard functions and constants.
 */
import static org.junit.Assert.assertEquals;

import go.GoColor;
import go.GoMatrix;
import go.GoVertex;

import org.junit.Test;
import org.nfunk.jep.JEP;

public class MkGeom3DTest {

    static JEP parser() {
	JEP parser = new JEP();
	parser.addStandardFunctions();
	parser.addStandardConstants();
	return parser;
    }

    /**
     * Vertex i of the strip, each coordinate within 1e-9.
     */
    static void assertVertex(double x, double y, double z, GoVertex vertex, int i) {
	assertEquals(x, vertex.x(i), 1e-9);
	assertEquals(y, vertex.y(i), 1e-9);
	assertEquals(z, vertex.z(i), 1e-9);
    }

    // Coordinate 0, 1 or 2 of every vertex of every strip.
    static void assertAll(int coordinate, double value, GoVertex strips[]) {
	for (GoVertex strip : strips)
	    for (int i = 0; i < strip.vertexNumber(); i++)
		assertEquals(value, coordinate == 0 ? strip.x(i)
			     : coordinate == 1 ? strip.y(i) : strip.z(i), 1e-9);
    }

    /**
     * The surface maps (u, v, w) to (u, v, w), and the constrained parameter is fixed at 3, so the
     * matching coordinate must be 3 at every vertex.
     */
    static MkGeomSurface3D parametric(int constrained) throws Exception {
	MkGeomSurface3D surface = new MkGeomSurface3D("u", "v", "w", constrained);
	if (constrained == MkGeomSurface3D.U_CONSTRAINED)
	    surface.setParamVW(0, 1, 2, 0, 1, 2);
	else if (constrained == MkGeomSurface3D.V_CONSTRAINED)
	    surface.setParamUW(0, 1, 2, 0, 1, 2);
	else
	    surface.setParamUV(0, 1, 2, 0, 1, 2);
	surface.setConstantConstraint(3);
	surface.calculatePoints(parser(), parser(), parser());
	return surface;
    }

    @Test
    public void constrainedSurfacesHoldTheirConstant() throws Exception {
	assertAll(0, 3, parametric(MkGeomSurface3D.U_CONSTRAINED).surface);
	assertAll(1, 3, parametric(MkGeomSurface3D.V_CONSTRAINED).surface);
	assertAll(2, 3, parametric(MkGeomSurface3D.W_CONSTRAINED).surface);

	MkGeomWireSurface3D wire = new MkGeomWireSurface3D("u", "v", "w",
							   MkGeomWireSurface3D.W_CONSTRAINED);
	wire.setParamUV(0, 1, 2, 0, 1, 2);
	wire.setConstantConstraint(3);
	wire.calculatePoints(parser(), parser(), parser());
	assertAll(2, 3, wire.surface);
    }

    @Test
    public void complexSurfacesTakeTheRealOrImaginaryPart() throws Exception {
	MkGeomSurface3D real = new MkGeomSurface3D();
	real.setSurfaceXYComplexReal("z*z", MkGeomSurface3D.XY_COMPLEX_REAL);
	// x runs from 1 to 2 and y from 3 to 4 in 2 steps each; strip 0 holds y = 3 and steps x by
	// 0.5.
	real.setParamXY(1, 2, 2, 3, 4, 2);
	real.calculatePoints(parser(), parser(), parser());
	MkGeomSurface3D imaginary = new MkGeomSurface3D();
	imaginary.setSurfaceXYComplexImaginary("z*z", MkGeomSurface3D.XY_COMPLEX_IMAGINARY);
	imaginary.setParamXY(1, 2, 2, 3, 4, 2);
	imaginary.calculatePoints(parser(), parser(), parser());

	// (1 + 3i)^2 = -8 + 6i; the second vertex is (1.5 + 3i)^2 = -6.75 + 9i.
	assertVertex(1, 3, -8, real.surface[0], 0);
	assertVertex(1.5, 3, -6.75, real.surface[0], 1);
	assertVertex(1, 3, 6, imaginary.surface[0], 0);
	assertVertex(1.5, 3, 9, imaginary.surface[0], 1);
    }

    @Test
    public void surfaceFromArraysAndItsBoundBox() {
	MkGeomSurface3D surface = new MkGeomSurface3D();
	surface.setSurfaceArray(MkGeomSurface3D.XY_ARRAY);
	// Three x values give two strips, each spanning neighbouring x columns; vertex 3 of strip k is
	// (x[k+1], y[1], z[k+1][1]), so strip 0 gives (1, 6, 4).
	surface.calculatePointsArray(new double[] {0, 1, 2}, new double[] {5, 6},
				     new double[][] {{1, 2}, {3, 4}, {-5, 6}});
	assertEquals(2, surface.surface.length);
	assertVertex(1, 6, 4, surface.surface[0], 3);
	assertVertex(2, 6, 6, surface.surface[1], 3);

	// The box spans the arrays: x from 0 to 2, y from 5, and z from -5 at z[2][0] up to 6.
	surface.setBoundBox();
	assertEquals(0, surface.boundBox.xMin, 0);
	assertEquals(2, surface.boundBox.xMax, 0);
	assertEquals(5, surface.boundBox.yMin, 0);
	assertEquals(-5, surface.boundBox.zMin, 0);
	assertEquals(6, surface.boundBox.zMax, 0);
    }

    @Test
    public void wireSurfaceHasARowAndAColumnStripPerGridLine() throws Exception {
	MkGeomWireSurface3D wire = new MkGeomWireSurface3D();
	wire.setSurfaceXY("x+y", MkGeomWireSurface3D.XY);
	// Five x lines and four y lines make 9 strips; strips 0 to 4 hold x fixed, the rest hold y
	// fixed, so (4, 3, 7) is vertex 3 of strip 4 and vertex 4 of strip 8.
	wire.setParamXY(0, 4, 4, 0, 3, 3);
	wire.calculatePoints(parser(), parser(), parser());
	assertEquals(9, wire.nbLineStrip);
	assertVertex(4, 3, 7, wire.surface[4], 3);
	assertVertex(4, 3, 7, wire.surface[8], 4);
    }

    @Test
    public void curvesLinesVectorsPointsAndPlanes() throws Exception {
	MkGeomCurve3D curve = new MkGeomCurve3D();
	// t runs from 0 to 2 in 4 steps, so vertex 4 is t = 2: (2, 4, 1).
	curve.setCurve("t", "t*t", "1", 0, 2, 4);
	curve.calculatePoints(parser(), parser(), parser());
	assertVertex(2, 4, 1, curve.curve, 4);
	MkGeomCurve3D built = new MkGeomCurve3D("t", "t*t", "1", 0, 2, 4);
	built.calculatePoints(parser(), parser(), parser());
	assertVertex(2, 4, 1, built.curve, 4);

	MkGeomLine3D line = new MkGeomLine3D(0, 0, 0, 1, 1, 1);
	GoMatrix shift = new GoMatrix();
	// m[12] moves both ends 2 along x.
	shift.m[12] = 2;
	line.calculatePoints(shift);
	assertVertex(2, 0, 0, line.line, 0);
	assertVertex(3, 1, 1, line.line, 1);

	MkGeomVector3D vector = new MkGeomVector3D(1, 2, 2);
	vector.calculateHead(1, 1, 1, 75);
	assertVertex(1, 2, 2, vector.vectorHead, 0);
	// The base is centred 75 / 25 = 3 back from the tip (1, 2, 2) of length 3: at the origin.
	assertEquals(0, vector.vectorHeadBase.x(0) + vector.vectorHeadBase.x(3), 1e-9);
	assertEquals(0, vector.vectorHeadBase.y(0) + vector.vectorHeadBase.y(3), 1e-9);
	assertEquals(0, vector.vectorHeadBase.z(0) + vector.vectorHeadBase.z(3), 1e-9);

	MkGeomPoint3D point = new MkGeomPoint3D(1, 2, 3);
	point.setColor(new GoColor());
	// Every vertex of the point's sphere is expected 0.5 from the centre (1, 2, 3).
	point.calculatePoints(parser(), parser(), parser(), 1, 1, 1, 50);
	for (GoVertex strip : point.sphere.surface)
	    for (int i = 0; i < strip.vertexNumber(); i++)
		assertEquals(0.5, Math.sqrt(Math.pow(strip.x(i) - 1, 2) + Math.pow(strip.y(i) - 2, 2)
					    + Math.pow(strip.z(i) - 3, 2)), 1e-9);

	MkGeomPlaneOxy3D plane = new MkGeomPlaneOxy3D(-1, 1, -2, 2);
	plane.calculatePoints();
	assertVertex(1, -2, 0, plane.lineLoop, 1);
	assertVertex(-1, 2, 0, plane.lineLoop, 3);
    }

    static MkGeomSliceZDirection3D slice(int type) throws Exception {
	MkGeomSliceZDirection3D slice = new MkGeomSliceZDirection3D(type);
	slice.setFunction("x+y");
	slice.setDivisions(4);
	slice.setVarBounds(0, 2);
	slice.setDirection(0, 1);
	slice.initializeParser(parser());
	// As the assertions show, each slice passes through (1, 1), drops to z = -1, and samples x + y
	// at 5 points.
	slice.calculatePoints(1, 1, -1);
	return slice;
    }

    @Test
    public void slicesInTheirThreeDirections() throws Exception {
	MkGeomSliceZDirection3D alongX = slice(MkGeomSliceZDirection3D.PARALLEL_OX);
	assertVertex(2, 1, 3, alongX.curve, 4);
	// lineA drops from the first curve point (0, 1, 1) to z = -1; lineB ends at the last point (2,
	// 1, 3), where x + y = 3.
	assertVertex(0, 1, -1, alongX.lineA, 0);
	assertVertex(0, 1, 1, alongX.lineA, 1);
	assertVertex(2, 1, 3, alongX.lineB, 1);

	MkGeomSliceZDirection3D alongY = slice(MkGeomSliceZDirection3D.PARALLEL_OY);
	assertVertex(1, 2, 3, alongY.curve, 4);
	assertVertex(1, 2, -1, alongY.lineAB, 1);

	// From (1, 1) along (0, 1) for s in [0, 2].
	MkGeomSliceZDirection3D directional = slice(MkGeomSliceZDirection3D.DIRECTIONAL);
	assertVertex(1, 1, 2, directional.curve, 0);
	assertVertex(1, 3, 4, directional.curve, 4);
    }

    @Test
    public void axisStepsAndTickLabels() {
	MkGeomAxis3D axis = new MkGeomAxis3D(MkGeomAxis3D.X_AXIS);
	double ranges[][] = {{0, 1.5, 0.2}, {-1, 2, 0.5}, {0, 7.3, 1}, {-5, 5, 2}};
	for (double range[] : ranges) {
	    axis.calculatePoints(range[0], range[1], 10);
	    assertEquals(range[2], axis.tickInc, 1e-12);
	}
	// From 0 to 1.5 with step 0.2 there are 7 whole steps (1.5 / 0.2 = 7.5). Labels start at the
	// minimum, so label 7 is 1.4, and from -1 with step 0.5 label 1 is -0.5.
	axis.calculatePoints(0, 1.5, 10);
	assertEquals(7, axis.tickDiv);
	assertEquals("0", axis.tickLabels[0].text);
	assertEquals(new MkScientificFormat().format(1.4), axis.tickLabels[7].text);
	axis.calculatePoints(-1, 2, 10);
	assertEquals(new MkScientificFormat().format(-0.5), axis.tickLabels[1].text);
    }

    @Test
    public void normalAxesCrossAtTheOriginOrAtTheMinimum() {
	MkGeomAxes3D axes = new MkGeomAxes3D();
	// x (-1 to 1) and z (-3 to 5) contain 0, so those axes cross there; y runs from 2 to 8, so it
	// crosses at its minimum 2.
	axes.calculatePoints(-1, 1, 2, 8, -3, 5, 1, 1, 1, 10);
	assertEquals(0, axes.posX, 0);
	assertEquals(2, axes.posY, 0);
	assertEquals(0, axes.posZ, 0);
	assertVertex(-1, 2, 0, axes.xAxis.axis, 0);
	assertVertex(0, 2, 5, axes.zAxis.axis, 1);
    }
}
