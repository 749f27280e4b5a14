import java.awt.Color;
import java.awt.Polygon;

// ## fMk geometry: 2D Vector
//
public class MkGeomVector2D extends MkVector2d{

  int i;
  MkPoint2d anchorPt;

  /**
   * ANGLE1 is about -160 degrees; the two head corners lie at the tip direction plus and minus
   * this angle, giving a narrow arrowhead pointing back along the vector.
   */
  static final double ANGLE1 = -2.792526803190927;
  static final int LABEL_OFFSET = 10;
  
  Color color = Color.black;
  String label = "";
  boolean showLab = true;

  // Visibility flag, set to 1 by default.
  //
  int isVisible = 1;

  public Polygon head;
  double headLength = 15;


  public MkGeomVector2D(){
	anchorPt = new MkPoint2d();
	}


  public MkGeomVector2D(double x, double y){
	super(x, y);
	anchorPt = new MkPoint2d();
	}


  public MkGeomVector2D(double x1, double y1, double x2, double y2){
	super(x2 - x1, y2 - y1);
	anchorPt = new MkPoint2d(x1, y1);
	}


  public void setVector(double x, double y){
	this.x = x;
	this.y = y;	
	}


  public void setVector(double x1, double y1, double x2, double y2){
	this.x = x2 - x1;
	this.y = y2 - y1;	
	this.anchorPt.x = x1;
	this.anchorPt.y = y1;	
	}


  public void setAnchor(double x, double y){
	this.anchorPt.x = x;
	this.anchorPt.y = y;	
	}


  public void setAnchor(MkPoint2d anchor){
	this.anchorPt.x = anchor.x;
	this.anchorPt.y = anchor.y;	
	}


  public void setColor(Color color){
    this.color = color;
	}


  public void setLabel(String label){
	this.label = label;
	}


  public void setVisible(int visible){
	this.isVisible = visible;
	}


  public void setHeadLength(double headLength){
	this.headLength = headLength;
	}
	

  public void showLabel(boolean showLabel){
	this.showLab = showLabel;
	}


  public void calculatePoints(){
	}


  public void render(MkRenderer2D renderer){
	renderer.setColor(color);

	// Calculate the anchor point. This is the origin of the vector.
	//
	double px1 = renderer.go2D.transformX(anchorPt.x, anchorPt.y),
	       py1 = renderer.go2D.transformY(anchorPt.x, anchorPt.y);

	// Screen coordinates of the origin of the vector.
	//
	long sx1 = (long)renderer.ulx() + (long)px1,
		 sy1 = (long)renderer.lry() - (long)py1;

	// Tip of vector.
	//
	double wx = anchorPt.x + this.x,
		   wy = anchorPt.y + this.y;

	// Transformed coordinates of the tip of the vector.
	//
	double sx2 = renderer.go2D.transformX(wx, wy),
		   sy2 = renderer.go2D.transformY(wx, wy);

	// Screen coordinates of the tip of the vector.
	//
	long tx = (long)renderer.ulx() + (long)sx2,
		 ty = (long)renderer.lry() - (long)sy2;

	// Create an head polygon or a vector tip.
	//
    head = null;
    head = new Polygon();

	// x2 and y2 are coordinates of the tip of the vector
	// relative to its origin.
	//
	double x2 = sx2 - px1,
		   y2 = sy2 - py1;

	// Find angle between x axis and the vector joining the origin with (x2, y2).
	//
    double alpha = Math.atan2(y2, x2);

	// Enter screen coordinates of three points forming
	// the triangle to represent the vector tip.
	//
	head.addPoint((int)tx, (int)ty);
    head.addPoint((int)(tx + Math.round(headLength * Math.cos(alpha + ANGLE1))),
				  (int)(ty - Math.round(headLength * Math.sin(alpha + ANGLE1))));
	head.addPoint((int)(tx + Math.round(headLength * Math.cos(alpha - ANGLE1))),
				  (int)(ty - Math.round(headLength * Math.sin(alpha - ANGLE1))));

	// Draw the vector body.
	//
	renderer.drawLine(sx1, sy1, tx, ty);
 		
	// Draw the vector tip.
	//
	renderer.fillPolygon(head);
	// The label is drawn LABEL_OFFSET pixels right of the tip.
	if(showLab)renderer.drawText(label, tx + LABEL_OFFSET, ty);
	}


  void putInRange(MkRenderer2D renderer){
    double wx = anchorPt.x + this.x,
           wy = anchorPt.y + this.y;

	// Both the origin and the other end of the vector
	// must be within the region of interest.
	//
	renderer.addPointToBoundbox(anchorPt.x, anchorPt.y);
    renderer.addPointToBoundbox(wx, wy);
	}

}
