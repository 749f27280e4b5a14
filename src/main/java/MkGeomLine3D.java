/*
 * Holds two 3D end points and copies them into a two-vertex line set for drawing. calculatePoints
 * must run after the points are set and before render, so the vertices match the current ends. The
 * model-matrix variant then passes those vertices to MkMath.transformPoint along with the matrix
 * array.
 */
import go.Go;
import go.GoColor;
import go.GoLines;
import go.GoMatrix;

public class MkGeomLine3D {
	
	MkTuple3d				ptA;
	MkTuple3d				ptB;
	/**
	 * Vertex 0 holds ptA and vertex 1 holds ptB, but only after calculatePoints has run.
	 */
	GoLines			line	= new GoLines(2, 0);
	/**
	 * Null until setColor is called, so render and setRGB need setColor first.
	 */
	GoColor 		color;



/**
 * MkGeomLine3D constructor
 * 
 */
public  MkGeomLine3D() {
	ptA	= new MkTuple3d();
	ptB	= new MkTuple3d();
	}




public MkGeomLine3D(double x, double y, double z, 
					double x1, double y1, double z1) {
	ptA	= new MkTuple3d(x, y, z);
	ptB	= new MkTuple3d(x1, y1, z1);
	}




/**
 * setXYZ
 * 
 */
public void setXYZ(double x, double y, double z, 
				   double x1, double y1, double z1) {
	ptA.setXYZ(x, y, z);
	ptB.setXYZ(x1, y1, z1);
	}




/**
 * calculate points defining the line
 * 
 */
public void calculatePoints() {

	line.xyz(0, ptA.x, ptA.y, ptA.z);
	line.xyz(1, ptB.x, ptB.y, ptB.z);
	}




/**
 * calculate points defining the line
 * 
 */
public void calculatePoints(GoMatrix modelMatrix) {

	double []	m	= modelMatrix.m;
	
	line.xyz(0, ptA.x, ptA.y, ptA.z);
	line.xyz(1, ptB.x, ptB.y, ptB.z);

	MkMath.transformPoint(m, line); 
	}




/**
 * render
 * 
 */
public void render(Go go) {

	go.color(color.r, color.g, color.b);
	go.render(line);
	}



void putInRange(MkRenderer3D renderer) {
	
	// Changes the Go render mode before drawing; the mode is not reset afterwards.
	renderer.go.renderMode(Go.BOUND_BOX);
	render(renderer.go);
	}








public void setColor(GoColor color) {
	this.color = color;
	}




/**
 * Writes into the object passed to setColor, which is held by reference, so every other holder of
 * that object sees the change.
 */
public void setRGB(double r, double g, double b) {
	this.color.r = r;
	this.color.g = g;
	this.color.b = b;
	
	}




} // end class MkGeomLine3D
