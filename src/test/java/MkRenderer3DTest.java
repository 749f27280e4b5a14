/*
 * Drives the 3D renderer against a Go that records each vertex rendered in IMAGE mode, so a test
 * can see what would reach the screen. Each test fills the scene, calls calculateAll to fix the
 * bounds and the per-axis scales, and then sizes, drags or renders. Between steps the modelview is
 * copied out, so a later change to it shows up against the earlier snapshot.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import go.Go;
import go.GoColor;
import go.GoMatrix;
import go.GoVertex;

import org.junit.Test;

public class MkRenderer3DTest {

    // The renderer as the host hands it a Go: this one records what is rendered as an image.
    static class RecordingGo extends Go {
	/**
	 * Last mode set, so render can tell IMAGE passes from the BOUND_BOX passes, which only widen
	 * the box.
	 */
	int mode;
	ArrayList<GoVertex> image = new ArrayList<GoVertex>();

	public void renderMode(int mode) {
	    this.mode = mode;
	    super.renderMode(mode);
	}

	/**
	 * Records first and still delegates, so Go goes on widening its box during BOUND_BOX passes.
	 */
	public void render(GoVertex vertex) {
	    if (mode == IMAGE)
		image.add(vertex);
	    super.render(vertex);
	}
    }

    static MkRenderer3D renderer(RecordingGo go) {
	MkRenderer3D renderer = new MkRenderer3D();
	renderer.go = go;
	// This is the very box that Go widens during BOUND_BOX renders, since boundBox returns its
	// field rather than a copy.
	renderer.fixedBoundBox = go.boundBox();
	renderer.geomAxes.setColor(new GoColor(1, 1, 1));
	return renderer;
    }

    static MkGeomSurface3D surfaceXY(String f, double xMin, double xMax, double yMin, double yMax) {
	MkGeomSurface3D surface = new MkGeomSurface3D();
	surface.setSurfaceXY(f, MkGeomSurface3D.XY);
	surface.setParamXY(xMin, xMax, 4, yMin, yMax, 4);
	surface.setColor(new GoColor(1, 0, 0));
	return surface;
    }

    static double[] modelview(MkRenderer3D renderer) {
	GoMatrix matrix = new GoMatrix();
	// getModelview copies into the fresh matrix, so the array returned is a snapshot that later
	// renders leave alone.
	renderer.go.getModelview(matrix);
	return matrix.m;
    }

    @Test
    public void surfaceWithBoxedAxesIsMeasuredViewedTurnedAndRendered() throws Exception {
	RecordingGo go = new RecordingGo();
	MkRenderer3D renderer = renderer(go);
	MkGeomSurface3D surface = surfaceXY("x*y", -1, 1, -2, 2);
	renderer.scene.addElement(surface);
	renderer.geomAxes.setType(MkGeomAxes3D.BOXED);

	renderer.calculateAll();
	// x*y over [-1, 1] x [-2, 2] reaches its extremes of ±2 at the corners, which gives the z
	// range.
	assertArrayEquals(new double[] {-1, 1, -2, 2, -2, 2},
			  new double[] {renderer.xMin, renderer.xMax, renderer.yMin,
					renderer.yMax, renderer.zMin, renderer.zMax}, 1e-12);

	double identity[] = new GoMatrix().m;
	renderer.setSize(400, 300);
	// The 3 expected here equals half the diagonal of that box, sqrt(1² + 2² + 2²).
	assertEquals(3, renderer.radius, 1e-12);
	double view[] = modelview(renderer);
	assertFalse(Arrays.equals(identity, view));

	renderer.mousePressedNew(200, 150);
	renderer.mouseDraggedNew(300, 170);
	assertFalse(Arrays.equals(view, modelview(renderer)));
	// Dragging back to the press point restores the view within 1e-12, so the turn follows the
	// offset from the press and not the path of the drag.
	renderer.mouseDraggedNew(200, 150);
	assertArrayEquals(view, modelview(renderer), 1e-12);

	// Cleared so that only this render's vertices count, not any that were recorded earlier.
	go.image.clear();
	renderer.render();
	assertEquals(Go.IMAGE, go.mode);
	assertTrue(go.image.containsAll(Arrays.asList(surface.surface)));
	assertTrue(go.image.contains(renderer.geomAxes.top));
	assertTrue(go.image.contains(renderer.geomAxes.zAxis.axis));
	// Tolerance 0: the render must leave the modelview exactly as it found it.
	assertArrayEquals(view, modelview(renderer), 0);

	renderer.drawEmptyPlot();
	// Cleared after drawEmptyPlot, so any vertices that it renders itself are not counted.
	go.image.clear();
	renderer.render();
	assertEquals(0, renderer.scene.size());
	assertTrue(go.image.isEmpty());
    }

    @Test
    public void anisotropicViewStretchesTheShortAxesAndUnscalesFixedParts() throws Exception {
	RecordingGo go = new RecordingGo();
	MkRenderer3D renderer = renderer(go);
	renderer.isIsotropic = false;
	renderer.scene.addElement(surfaceXY("10*x*y", -1, 1, -1, 1));
	MkGeomVector3D vector = new MkGeomVector3D(1, 1, 10);
	vector.setColor(new GoColor(0, 1, 0));
	renderer.scene.addElement(vector);

	renderer.calculateAll();
	// z spans [-10, 10] but x and y only span [-1, 1], so the two short axes are stretched tenfold
	// and z keeps a scale of 1.
	assertEquals(10, renderer.scaleX, 1e-12);
	assertEquals(10, renderer.scaleY, 1e-12);
	assertEquals(1, renderer.scaleZ, 1e-12);
	// This is the vector's x of 1 times scaleX 10.
	assertEquals(10, vector.vectorHead.x(0), 1e-12);

	renderer.setSize(400, 300);
	double view[] = modelview(renderer);
	renderer.render();
	assertArrayEquals(view, modelview(renderer), 0);

	// A second renderer with its own Go, so nothing that was measured above carries over.
	MkRenderer3D flat = renderer(new RecordingGo());
	MkGeomPlaneOxy3D plane = new MkGeomPlaneOxy3D(0, 4, 0, 2);
	plane.setColor(new GoColor(0, 0, 1));
	flat.scene.addElement(plane);
	flat.calculateAll();
	// The plane has no height, yet scaleZ comes out exactly 1.
	assertEquals(1, flat.scaleX, 0);
	assertEquals(2, flat.scaleY, 0);
	assertEquals(1, flat.scaleZ, 0);
    }
}
