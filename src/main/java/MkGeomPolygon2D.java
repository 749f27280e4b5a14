/*
 * Holds a closed shape as points inherited from MkGeomCurve2D and draws it filled, outlined, or
 * both. The setPolygon overloads only forward to the matching setCurve, so the points come from an
 * expression, a parametric pair or given arrays. render turns each visible point into a pixel, and
 * putInRange widens the renderer's bounding box.
 */
import java.awt.Color;

import org.nfunk.jep.IllegalExpressionException;

public class MkGeomPolygon2D extends MkGeomCurve2D
{
	Color colorFill = Color.white;

	boolean showOutline = true;
	boolean showFill = true;

  public MkGeomPolygon2D()
  {
    super();
  }

  public MkGeomPolygon2D(int numPts)
  {
    super(numPts);
  }

	public void setPolygon(String fx, double xMin, double xMax, int xDiv,
  MkRenderer2D rndr) throws IllegalExpressionException
	{
		setCurve(fx, xMin, xMax, xDiv, rndr);
	}

	public void setPolygon(String ft, String gt, double tMin, double tMax,
  int tDiv, MkRenderer2D rndr) throws IllegalExpressionException
	{
		setCurve(ft, gt, tMin, tMax, tDiv, rndr);
	}

	public void setPolygon(int numPts)
	{
		setCurve(numPts);
	}

	public void setPolygon(double[] x, double[] y)
	{
		setCurve(x, y);
	}

	public void setPolygon(double[] x, double[] y, int lastVisPt)
	{
		setCurve(x, y, lastVisPt);
	}

  public void setColorOutline(Color c)
  {
    color = c;
  }
  
  public void setColorFill(Color c)
  {
    colorFill = c;
  }

  public void showOutline(boolean showOutline)
  {
    this.showOutline = showOutline;
  }

  public void showFill(boolean showFill)
  {
    this.showFill = showFill;
  }

  public void render(MkRenderer2D rndr)
  {
  	// There is one pixel slot for each visible point, indices 0 through lastVisPt.
  	int[]	xPix = new int[lastVisPt + 1];
  	int[]	yPix = new int[lastVisPt + 1];

    rndr.setColor(color);
    for (i = 0; i <= lastVisPt; i++)
    {
    	// Screen y grows downward, so the transformed y is subtracted from lry while the
    	// transformed x is added to ulx.
    	xPix[i] =
      	(int)(rndr.ulx() + rndr.go2D.transformX(x[i], y[i]));
    	yPix[i] =
      	(int)(rndr.lry() - rndr.go2D.transformY(x[i], y[i]));
    }
    
    // The fill is drawn before the outline so the outline stays on top of it.
    if (showFill)
    {
	    rndr.setColor(colorFill);
  	  rndr.fillPolygon(xPix, yPix, lastVisPt + 1);
    }
    
    if (showOutline)
    {
		 	rndr.setColor(color);
  		rndr.drawPolygon(xPix, yPix, lastVisPt + 1);
    }
  }
  
  void putInRange(MkRenderer2D rndr)
  {
   	// All numPts points widen the box, including any beyond lastVisPt.
   	for (i = 0; i < numPts; i++)
    	rndr.addPointToBoundbox(x[i], y[i]);
  }
}
