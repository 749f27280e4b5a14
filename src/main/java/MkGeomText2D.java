/*
 * Draws a colored string at a world-space point on an MkRenderer2D, and adds that point to the
 * renderer's bounding box in putInRange.
 */
import java.awt.Color;

// ## fMk geometry: 2D Text
//
public class MkGeomText2D{


  MkPoint2d pt = new MkPoint2d();

  Color color = Color.black;
  String str;


  public MkGeomText2D(){}


  public MkGeomText2D(String str, double x, double y){
	this.str = str;
	this.pt.x = x;
	this.pt.y = y;
	}


  public void setText(String str, double x, double y){
	this.str = str;
	this.pt.x = x;
	this.pt.y = y;
	}


  public void setText(String str){
	this.str = str;
	}


  public void setColor(Color color){
    this.color = color;
	}


  public void calculatePoints(){
	}


  public void render(MkRenderer2D renderer){
    renderer.setColor(color);
	long px = 0, py = 0;
    // Screen y is lry minus the transformed y, so a larger world y draws higher up.
    px = (long)renderer.ulx() + (long)renderer.go2D.transformX(pt.x, pt.y);
    py = (long)renderer.lry() - (long)renderer.go2D.transformY(pt.x, pt.y);
	renderer.drawText(str, px, py);
	}


  void putInRange(MkRenderer2D renderer){
    renderer.addPointToBoundbox(pt.x, pt.y);
	}
  
}
