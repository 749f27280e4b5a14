/*
 * Describes a rectangle in the plane z = 0 by its four corners and copies them into a closed
 * four-vertex loop for drawing. The constructor or setPlane must be followed by calculatePoints
 * before render, and setColor must be called first because color starts null.
 */
import go.Go;
import go.GoColor;
import go.GoLineLoop;

class MkGeomPlaneOxy3D {
	
	MkTuple3d				ptA	= new MkTuple3d();
	MkTuple3d				ptB	= new MkTuple3d();
	MkTuple3d				ptC	= new MkTuple3d();
	MkTuple3d				ptD	= new MkTuple3d();
	/**
	 * With xMin < xMax and yMin < yMax, the corners A, B, C and D run anticlockwise as seen from
	 * +z.
	 */
	GoLineLoop			lineLoop	= new GoLineLoop(4, 0); // ABCD = anticlockwise
	GoColor color;




/**
 * MkGeomPlaneOxy3D constructor
 * 
 */
public MkGeomPlaneOxy3D () {

}



public MkGeomPlaneOxy3D (double xMin, double xMax, double yMin, double yMax) {

	// plane Z = 0
	this.ptA.setXYZ(xMin, yMin, 0.0);
	this.ptB.setXYZ(xMax, yMin, 0.0);
	this.ptC.setXYZ(xMax, yMax, 0.0);
	this.ptD.setXYZ(xMin, yMax, 0.0);
}



/**
 * setPlane
 * 
 */
public void setPlane(double xMin, double xMax, double yMin, double yMax) {

	// plane Z = 0
	this.ptA.setXYZ(xMin, yMin, 0.0);
	this.ptB.setXYZ(xMax, yMin, 0.0);
	this.ptC.setXYZ(xMax, yMax, 0.0);
	this.ptD.setXYZ(xMin, yMax, 0.0);
	}




/**
 * calculate points of the plane
 * 
 */
public void calculatePoints() {

	
	// copy of values to lineLoop vertices
	
	lineLoop.xyz(0, ptA.x, ptA.y, ptA.z);
	// The loop order A, B, C, D joins consecutive corners, and the closing edge runs from D back
	// to A.
	lineLoop.xyz(1, ptB.x, ptB.y, ptB.z);
	lineLoop.xyz(2, ptC.x, ptC.y, ptC.z);
	lineLoop.xyz(3, ptD.x, ptD.y, ptD.z);
	}




/**
 * setColor
 */
public void setColor(GoColor color) {

	this.color = color;
	}




/**
 * render
 * 
 */
public void render(Go go) {

	go.color(color.r, color.g, color.b);
	go.render(lineLoop);
	}





	
} // end class MkGeomPlaneOxy3D
