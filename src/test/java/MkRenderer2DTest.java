import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * Pixel positions below follow from a 20-pixel margin on every side of the plot.
 */
public class MkRenderer2DTest {

    // Paints the renderer's scene into a white image of the renderer's size.
    static BufferedImage paint(MkRenderer2D renderer) {
	// Unpainted pixels stay white, so the tests read white as nothing drawn and a blue or red
	// pixel as drawn by the scene.
	BufferedImage image = new BufferedImage(renderer.getWidth(), renderer.getHeight(),
						BufferedImage.TYPE_INT_RGB);
	Graphics g = image.getGraphics();
	g.setColor(Color.white);
	g.fillRect(0, 0, image.getWidth(), image.getHeight());
	renderer.paint(g);
	return image;
    }

    /**
     * True when some pixel of column x has exactly the colour's RGB. A blended or anti-aliased
     * shade does not count.
     */
    static boolean columnHas(BufferedImage image, int x, Color color) {
	for (int y = 0; y < image.getHeight(); y++)
	    if (image.getRGB(x, y) == color.getRGB())
		return true;
	return false;
    }

    // A blue curve of f with discont set, in the scene of a 400 x 300 renderer.
    static MkGeomCurve2D discontCurve(MkRenderer2D renderer, String f, double xMin, double xMax,
				      int xDiv) throws Exception {
	renderer.setSize(400, 300);
	MkGeomCurve2D curve = new MkGeomCurve2D();
	curve.discont = true;
	curve.setCurve(f, xMin, xMax, xDiv, renderer);
	curve.setColor(Color.blue);
	renderer.scene.addElement(curve);
	return curve;
    }

    @Test
    public void reciprocalWithDiscontDrawsBothBranchesAndNothingAcrossTheAsymptote() throws Exception {
	MkRenderer2D renderer = new MkRenderer2D();
	// Eleven steps miss x = 0, so only discont keeps the branches apart.
	MkGeomCurve2D curve = discontCurve(renderer, "1/x", -5, 5, 11);

	BufferedImage image = paint(renderer);

	// 360 pixels for x in [-5, 5] from pixel 20: x = -2, 0 and 2 are at 128, 200 and 272.
	assertTrue(curve.hasDiscontinuities);
	assertTrue(columnHas(image, 128, Color.blue));
	assertTrue(columnHas(image, 272, Color.blue));
	// With eleven steps of 10/11, the samples nearest 0 are -5/11 and 5/11, at pixels about 184
	// and 216. A segment joining the branches would cross column 200.
	assertFalse(columnHas(image, 200, Color.blue));
    }

    @Test
    public void discontCurveBreaksWhereItIsUndefined() throws Exception {
	MkRenderer2D renderer = new MkRenderer2D();
	// asin(x/4) is NaN for |x| > 4; x = 2 is an asymptote.
	MkGeomCurve2D curve = discontCurve(renderer, "asin(x/4)/(x-2)", -6, 6, 16);

	BufferedImage image = paint(renderer);

	// x = -3, 3 and -5.5 are at pixels 110, 290 and 35.
	assertTrue(curve.hasDiscontinuities);
	assertTrue(columnHas(image, 110, Color.blue));
	assertTrue(columnHas(image, 290, Color.blue));
	// Sixteen steps of 0.75 sample -6, -5.25, -4.5 and so on, and skip x = 2. x = -5.5 falls
	// between -6 and -5.25, where asin is NaN.
	assertFalse(columnHas(image, 35, Color.blue));
    }

    @Test
    public void pointsLandOnTheirPixelsAndAHiddenPointIsNotDrawn() {
	MkRenderer2D renderer = new MkRenderer2D();
	renderer.setSize(240, 240);
	MkGeomPoint2D low = new MkGeomPoint2D(1, 2);
	MkGeomPoint2D high = new MkGeomPoint2D(3, 4);
	low.setColor(Color.red);
	high.setColor(Color.red);
	// A hidden point still counts toward the range: [1, 3] x [2, 4] comes from both points.
	high.setVisible(0);
	renderer.scene.addElement(low);
	renderer.scene.addElement(high);

	BufferedImage image = paint(renderer);

	// The range [1, 3] x [2, 4] fills the 200-pixel plot area inside a 20-pixel margin.
	assertEquals(100, renderer.xScale(), 1e-9);
	// y grows upward, so y = 2, the bottom of the range, lands on row 220.
	assertEquals(Color.red.getRGB(), image.getRGB(20, 220));
	// rect is the 10 by 10 box around the point's pixel (20, 220).
	assertEquals(new Rectangle(15, 215, 10, 10), low.rect);
	assertEquals(Color.white.getRGB(), image.getRGB(220, 20));
	// A point that is not drawn keeps no hit rectangle.
	assertEquals(null, high.rect);
    }

    @Test
    public void aLonePointSitsInTheMiddleOfTheZeroRange() {
	MkRenderer2D renderer = new MkRenderer2D();
	renderer.setSize(240, 240);
	MkGeomPoint2D point = new MkGeomPoint2D(7, 7);
	point.setColor(Color.red);
	renderer.scene.addElement(point);

	BufferedImage image = paint(renderer);

	// A zero range in both axes puts the point at the centre, not at the margin.
	assertEquals(Color.red.getRGB(), image.getRGB(120, 120));
    }

    @Test
    public void hitPolygonOfASquareHoldsItsLastCorner() {
	MkRenderer2D renderer = new MkRenderer2D();
	renderer.setSize(240, 240);
	MkNewGeomPolygon2D square = new MkNewGeomPolygon2D();
	square.setPolygon(new double[] {0, 1, 1, 0}, new double[] {0, 0, 1, 1});
	renderer.scene.addElement(square);

	paint(renderer);

	// The last corner (0, 1) is at pixel (20, 20).
	assertEquals(4, square.pol.npoints);
	// At 200 pixels per unit, (23, 23) lies inside only near the corner (20, 20). A triangle
	// without that corner would not contain it.
	assertTrue(square.pol.contains(23, 23));
    }
}
