/*
 * Places a Hershey-font label in 3D: calculatePoints sizes it from maxRange and sets its position
 * to x, y, z times the axis maxima plus a small offset, and render draws it, inside a pushed
 * matrix scaled by each maximum's reciprocal unless background display is enabled.
 */
import go.Go;

import goText.GoFont;
import goText.GoHershey;
import goText.GoText;

// ## fMk geometry: 3D Text
// 
public class MkGeomText3D{

  // Graphics Objects : text.
  // 
  GoText label;
  GoFont aFont = new GoHershey("times.t");
  double labelScale, labelOffset;

  double x, y, z;

  
  public MkGeomText3D(String str){
	label = new GoText(1., 1., 1.,
		               1., 0., 0.,
		               0., 0, aFont, str);
	}


  public void setXYZ(double x, double y, double z){
	this.x = x;
	this.y = y;
	this.z = z;
	}


  public void setText(String str){
	label.text(str);
	}


  public void calculatePoints(double xMax, double yMax, double zMax, double maxRange){
	// With maxRange 150, the scale is 5 and the offset 3.
	labelScale = maxRange/30;
	labelOffset = maxRange/50;
    label.scale(labelScale, labelScale);
    label.position(xMax * x + labelOffset,
		           yMax * y + labelOffset,
		           zMax * z + labelOffset);
	}


  public void render(Go go, double xMax, double yMax, double zMax, boolean bckgDisplayEnabled){
	if(!bckgDisplayEnabled){
	  go.push(Go.MATRIX);
	  go.scale(1 / xMax,
            1 / yMax,
            1 / zMax);
	
	  label.render(go);
	  go.pop(Go.MATRIX);
	  }
    else label.render(go);
	}
  
}
