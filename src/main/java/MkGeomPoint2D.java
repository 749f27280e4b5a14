import java.awt.Color;
import java.awt.Rectangle;




public class MkGeomPoint2D extends MkPoint2d {
	
	static final int LABEL_OFFSET	= 10;
	int					i;
	java.awt.Color		color		= java.awt.Color.black;
	String				label		= "";
	boolean				showLab		= true;
	int					isVisible	= 1;
	public java.awt.Rectangle	rect;
	private static final int RADIUS		= 5;
	private static final int DIAMETER	= RADIUS * 2;
	boolean				isBig		= true;

	
/**
 * MkGeomPoint2D constructor
 * 
 */
public MkGeomPoint2D () {
}




public MkGeomPoint2D (double x, double y) {

	this.x = x;
	this.y = y;
}




/**
 * setPoint: set the coordinates x and y of the point objet
 * 
 */
public void setPoint(double x, double y) {
	this.x	= x;
	this.y = y; 
	}




/**
 * set color of vertex
 * 
 */
public void setColor(java.awt.Color color) {
	this.color = color;
	}




/**
 * set vertex label text
 * 
 */
public void setLabel(String label) {
	this.label = label;
	}




/**
 * set visibility of vertex
 * 
 */
public void setVisible(int isVisible) {
	this.isVisible = isVisible;
	}




/**
 * showLabel
 * 
 */
public void showLabel(boolean showLab) {
	this.showLab = showLab;
	}




/**
 * calculate points defining the point
 * 
 */
public void calculatePoints() {}



/**
 *  draw point coordinate (x,y)
 *
 */
public void render(MkRenderer2D renderer) {

	renderer.setColor(color);


	// first transform the coordinates
	long xx	= (long) renderer.ulx() + (long) renderer.go2D.transformX(x, y);
	long yy	= (long) renderer.lry() - (long) renderer.go2D.transformY(x, y);

	if (isBig)
		renderer.drawPoint(xx , yy, 2);
	else 			
		renderer.drawPoint(xx , yy, 3);

	// rect is rebuilt on each render as a 10 by 10 box centred on the screen point, for hit
	// testing the drawn point.
	rect = null;
	rect = new java.awt.Rectangle((int) xx - RADIUS, 
						(int)yy - RADIUS, 
						DIAMETER,
						DIAMETER);

	// display label
	if (showLab) 
			renderer.drawText(label, xx + LABEL_OFFSET, yy); 
	
	}




/**
 * puts the point into the range of the renderer 
 * 
 */
void putInRange(MkRenderer2D renderer) {
	
	renderer.addPointToBoundbox(x, y);

	}



} // end class MkGeomPoint2D
