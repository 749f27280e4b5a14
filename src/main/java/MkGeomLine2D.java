import java.awt.Color;




public class MkGeomLine2D {
	
	int									i;
	MkPoint2d							ptA	= new MkPoint2d();
	MkPoint2d							ptB	= new MkPoint2d();
	MkPoint2d							ptTemp	= new MkPoint2d();
	java.awt.Color color	= java.awt.Color.black;
	boolean								thinLine	= false;


/**
 * MkGeomLine2D constructor
 * 
 */
public MkGeomLine2D () {
}




public MkGeomLine2D (double x, double y, double x1, double y1) {

	ptA.x = x;
	ptA.y = y;
	ptB.x = x1;
	ptB.y = y1;
}




/**
 * setLine: sets the end points A(x,y) and B(x1,y1) of the line
 * 
 */
public void setLine(double x, double y, double x1, double y1) {
	this.ptA.x	= x;
	this.ptA.y	= y; 
	this.ptB.x	= x1;
	this.ptB.y	= y1;
	}




/**
 * setColor
 * 
 */
public void setColor(java.awt.Color color) {
	this.color =  color;						
	}




/**
 * calculate points defining the line
 * 
 */
public void calculatePoints() {}





public void render(MkRenderer2D renderer) {

	// set rendering color
	renderer.setColor(color);

	// first transform the coordinates
	renderer.go2D.transformPt(ptA, ptTemp);
	// Screen y grows downward, so y is subtracted from the lower edge while x is added to the left
	// edge.
	long 	x1	=	(long) renderer.ulx() + (long) ptTemp.x;
	long 	y1	=	(long) renderer.lry() - (long) ptTemp.y;

	// ptTemp is reused for the second end point, so it is reset after the first one has been read.
	ptTemp.x	= 0.0;
	ptTemp.y	= 0.0;
	renderer.go2D.transformPt(ptB, ptTemp);
	long 	x2	= (long) renderer.ulx() + (long) ptTemp.x;
	long 	y2	= (long) renderer.lry() - (long) ptTemp.y;

	if (thinLine)
		renderer.drawThinLine(x1, y1, x2, y2);
	else 			
		renderer.drawLine(x1, y1, x2, y2);

}




/**
 * puts the line into the range of the renderer 
 * 
 */
void putInRange(MkRenderer2D renderer) {
	
	renderer.addPointToBoundbox(ptA.x, ptA.y);
	renderer.addPointToBoundbox(ptB.x, ptB.y);

	}



} // end class MkGeomLine2D
