/*
 * Unit tests pinning down how Go2D composes, inverts and picks with its matrices, how push and pop
 * restore its state, how its stacks warn on overflow and underflow, and what clear resets. Each
 * test builds its own 100 by 100 Go2D.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class Go2DTest {

    /**
     * A 1e-9 tolerance absorbs the rounding of sine and cosine in rotations.
     */
    static void assertMaps(Go2D go, double x, double y, double toX, double toY) {
	assertEquals(toX, go.transformX(x, y), 1e-9);
	assertEquals(toY, go.transformY(x, y), 1e-9);
    }

    // What Go2D prints on the error stream while the action runs.
    static String warnings(Runnable action) {
	// The old error stream is restored in finally, so a failing action cannot leave later output
	// captured here.
	PrintStream err = System.err;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	System.setErr(new PrintStream(out, true));
	try {
	    action.run();
	} finally {
	    System.setErr(err);
	}
	return out.toString();
    }

    @Test
    public void transformsComposeWithTheNewestActingFirst() {
	Go2D go = new Go2D(100, 100);
	go.translate(5, 2);
	go.rotate(90);
	// Rotating (1, 0) by 90 degrees gives (0, 1), then translating gives (5, 3): the newest call
	// acts first.
	assertMaps(go, 1, 0, 5, 3);

	go.identity();
	go.scale(2, 3);
	MkTuple2d out = new MkTuple2d();
	go.transformPt(new MkTuple2d(1, 1), out);
	assertEquals(2, out.x, 0);
	assertEquals(3, out.y, 0);

	// shift adds 1 to x; multiplied after scale(2, 3) it acts first, so (1, 1) becomes (2, 1) and
	// then (4, 3).
	GoMatrix2D shift = new GoMatrix2D();
	shift.m[6] = 1;
	go.multiply(shift);
	assertMaps(go, 1, 1, 4, 3);
	go.load(shift);
	assertMaps(go, 1, 1, 2, 1);
    }

    @Test
    public void inverseUndoesTheTransformAndASingularMatrixBecomesTheIdentity() {
	Go2D go = new Go2D(100, 100);
	go.translate(5, 2);
	go.rotate(30);
	double points[][] = {{0, 0}, {1, 0}, {-3, 7}};
	double moved[][] = new double[3][];
	for (int i = 0; i < 3; i++)
	    moved[i] = new double[] {go.transformX(points[i][0], points[i][1]),
				     go.transformY(points[i][0], points[i][1])};
	// The cached inverse sends (5, 2), the image of the origin, back to x = 0.
	go.updateMatrices();
	assertFalse(go.matrixDirty);
	assertEquals(0, go.modelviewInverse.transformX(5, 2), 1e-9);

	go.inverse();
	for (int i = 0; i < 3; i++)
	    assertMaps(go, moved[i][0], moved[i][1], points[i][0], points[i][1]);

	go.identity();
	// A zero x scale has no inverse, so the test expects the identity.
	go.scale(0, 1);
	go.inverse();
	assertMaps(go, 3, 4, 3, 4);
    }

    @Test
    public void selectMultipliesByThePickMatrix() {
	Go2D go = new Go2D(100, 100);
	// (1, 1) lands at 10 * 1 + 6 = 16 and 10 * 1 + 4 = 14.
	go.select(20, 30, 10, 10);
	// Scales 100 / 10, translations (100 - 40) / 10 and (100 - 60) / 10.
	assertMaps(go, 1, 1, 16, 14);
    }

    @Test
    public void popRestoresWhatPushSaved() {
	Go2D go = new Go2D(100, 100);
	int all = Go2D.RENDER_MODE | Go2D.FLAGS | Go2D.BACKGROUND | Go2D.COLOR | Go2D.NAME
	    | Go2D.MATRIX_MODE | Go2D.MATRIX;
	go.enable(Go2D.CULL);
	go.name(7);
	go.color(0.1, 0.2, 0.3);
	go.push(all);

	go.renderMode(Go2D.BOUND_BOX);
	go.disable(Go2D.CULL);
	go.background(1, 1, 1);
	go.color(1, 0, 0);
	go.name(9);
	go.translate(4, 4);
	go.matrixMode(Go2D.PROJECTION);
	// pop with the same mask undoes every change since the push, including the matrix mode and the
	// translation.
	go.pop(all);

	GoColor2D color = new GoColor2D();
	assertEquals(Go2D.IMAGE, go.getRenderMode());
	assertEquals(Go2D.CULL, go.getFlags());
	go.getBackground(color);
	assertEquals(0.5, color.r, 0);
	go.getColor(color);
	assertEquals(0.3, color.b, 0);
	assertEquals(7, go.getName());
	assertEquals(Go2D.MODELVIEW, go.getMatrixMode());
	assertMaps(go, 1, 1, 1, 1);

	go.push(Go2D.MODELVIEW);
	go.translate(1, 0);
	go.pop(Go2D.MODELVIEW);
	assertMaps(go, 1, 1, 1, 1);
    }

    @Test
    public void matrixIsPushedOnlyInModelviewMode() {
	Go2D go = new Go2D(100, 100);
	go.matrixMode(Go2D.PROJECTION);
	// In PROJECTION mode a MATRIX push leaves the modelview stack index at -1; in MODELVIEW mode
	// it moves to 0.
	go.push(Go2D.MATRIX);
	assertEquals(-1, go.stack.modelviewStackVal);
	go.matrixMode(Go2D.MODELVIEW);
	go.push(Go2D.MATRIX);
	assertEquals(0, go.stack.modelviewStackVal);
    }

    @Test
    public void overflowAndUnderflowWarnInsteadOfThrowing() {
	final Go2D go = new Go2D(100, 100);
	String printed = warnings(new Runnable() {
	    public void run() {
		// Twenty-five pushes fit without a warning; the push in the next action overflows.
		for (int i = 0; i < 25; i++)
		    go.push(Go2D.COLOR);
	    }
	});
	assertEquals("", printed);

	printed = warnings(new Runnable() {
	    public void run() {
		go.color(0, 1, 0);
		go.push(Go2D.COLOR);
		// The name stack is empty, so this pop underflows; neither failure throws.
		go.pop(Go2D.NAME);
	    }
	});
	assertTrue(printed.contains("Color stack exhausted on push!"));
	assertTrue(printed.contains("Name stack exhausted on pop!"));

	go.color(0, 0, 1);
	go.pop(Go2D.COLOR);
	GoColor2D color = new GoColor2D();
	go.getColor(color);
	assertEquals(1, color.g, 0);
    }

    @Test
    public void clearEmptiesTheSelectionAndTheBoundBox() {
	Go2D go = new Go2D(100, 100);
	assertNull(go.selection());
	go.selectionList.addSelection(1, 2);
	assertNotNull(go.selection());
	go.boundBox().xMin = 0;
	go.boundBox().xMax = 1;

	go.clear(Go2D.SELECTION | Go2D.BOUND_BOX);

	assertNull(go.selection());
	assertTrue(go.boundBox().xMin() > go.boundBox().xMax());
    }
}
