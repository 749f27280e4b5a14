/*
 * Samples a curve into point arrays and draws it as a closed region, evaluating with JEP either y
 * = f(x) over an even grid of x or x = f(t), y = g(t) over an even grid of t. The region is the
 * polyline through the visible points, two vertical edges from y = 0 up to the first and last
 * visible points, and the segment along y = 0 joining them. Each setSlice overload resizes the
 * arrays and resets lastVisPt to the last point. The expression overloads then call
 * calculatePoints with the renderer's parsers, and render and putInRange read the stored arrays.
 */
import java.awt.Color;

import org.nfunk.jep.IllegalExpressionException;
import org.nfunk.jep.JEP;

public class MkGeomSlice2D
{
  /**
   * Each expression defaults to just its own variable.
   */
  String ft = "t", gt = "t", fx = "x";
  double tMin, tMax, tInc, t;
  double xMin, xMax, xInc;
  /**
   * i is a loop counter shared by several methods.
   */
  int tDiv, i, xDiv;
  double[] x, y;
  int numPts;
  Color color = Color.black;
  public int lastVisPt;
  String label = "";
  boolean showLab = false;

  /**
   * This is the number of pixels the label is shifted left of the last drawn point.
   */
  static final int LABEL_OFFSET = 50;

  public MkGeomSlice2D() { }

  public MkGeomSlice2D(int numPts)
  {
    this.numPts = numPts;
    x = new double[this.numPts];
    y = new double[this.numPts];
    lastVisPt = this.numPts - 1;
  }

  public void setSlice(String fx, double xMin, double xMax, int xDiv,
                       MkRenderer2D rndr) throws IllegalExpressionException
  {
    this.fx = fx;
    this.xMin = xMin;
    this.xMax = xMax;
    this.xDiv = xDiv;

    // Example: xMin 0, xMax 1 and xDiv 4 give xInc 0.25 and five points at 0, 0.25, 0.5, 0.75 and
    // 1.
    xInc = (xMax - xMin) / xDiv;
    numPts = xDiv + 1;
    x = new double[numPts];
    y = new double[numPts];
    lastVisPt = numPts - 1;

    calculatePoints(rndr.parser1);
  }

  public void setSlice(String ft, String gt, double tMin, double tMax, int tDiv,
    MkRenderer2D rndr) throws IllegalExpressionException
  {
  	this.ft = ft;
  	this.gt = gt;
  	this.tMin  = tMin;
  	this.tMax  = tMax;
  	this.tDiv  = tDiv;

  	// The same grid rule holds as for x: tDiv intervals give tDiv + 1 samples.
  	tInc = (tMax - tMin) / tDiv;
  	numPts = tDiv + 1;
  	x = new double[numPts];
  	y = new double[numPts];
    lastVisPt = numPts - 1;

    calculatePoints(rndr.parser1, rndr.parser2);
  }

  public void setSlice(int numPts)
  {
    this.numPts = numPts;
    x = new double[this.numPts];
    y = new double[this.numPts];
    lastVisPt = this.numPts - 1;
  }

  public void setSlice(double[] x, double[] y)
  {
    // The inputs are copied, so later changes to the caller's arrays do not affect the slice.
    this.numPts = x.length;
    this.x = new double[numPts];
    this.y = new double[numPts];
    System.arraycopy(x, 0, this.x, 0, numPts);
    System.arraycopy(y, 0, this.y, 0, numPts);
    this.lastVisPt = numPts - 1;
  }

  public void setSlice(double[] x, double[] y, int lastVisPt)
  {
    // Only the first lastVisPt + 1 entries are copied, so both inputs must hold at least that
    // many.
    this.numPts = lastVisPt + 1;
    this.x = new double[numPts];
    this.y = new double[numPts];
    System.arraycopy(x, 0, this.x, 0, numPts);
    System.arraycopy(y, 0, this.y, 0, numPts);
    this.lastVisPt = lastVisPt;
  }

  public void setColor(Color c)
  {
    color = c;
  }

  public void setLabel(String s)
  {
    label = s;
  }
  
  public void showLabel(boolean showLab)
  {
  	this.showLab = showLab;
  }

  /**
   * Points after this index are hidden from render, but the arrays are not changed.
   */
  public void setLastVisPt(int lastVisPt)
  {
    this.lastVisPt = lastVisPt;
  }

  public void calculatePoints(JEP parser1) throws IllegalExpressionException
  {

    // The variable is declared before parsing so that the expression can refer to x.
    parser1.addVariable("x", 0.0);
    parser1.parseExpression(fx);

    double xCur = xMin;

    for (i = 0; i < numPts; i++)
    {
      parser1.addVariable("x", xCur);
      x[i] = xCur;
      y[i] = parser1.getValue();
      // Each sample is reached by adding xInc, so rounding can leave the last x slightly off xMax.
      xCur += xInc;
    }
  }

  public void calculatePoints(JEP parser1, JEP parser2)
    throws IllegalExpressionException
  {
    parser1.addVariable("t", 0.0);
    parser2.addVariable("t", 0.0);

    parser1.parseExpression(ft);
    parser2.parseExpression(gt);

    t = tMin;

    for (i = 0; i < numPts; i++)
    {
      // Both parsers get the same t, so x[i] and y[i] come from one parameter value.
      parser1.addVariable("t", t);
      parser2.addVariable("t", t);
      x[i] = parser1.getValue();
      y[i] = parser2.getValue();
      t += tInc;
    }
  }

  public void render(MkRenderer2D rndr)
  {
    rndr.setColor(color);

    // Coordinates are kept as long for drawLine. The first point starts the polyline, so at least
    // one point must be stored.
    long prevX =
      (long)rndr.ulx() + (long)rndr.go2D.transformX(x[0], y[0]);
    long prevY =
      (long)rndr.lry() - (long)rndr.go2D.transformY(x[0], y[0]);
    long curX, curY;

    for (i = 1; i <= lastVisPt; i++)
    {
      curX = (long)rndr.ulx() +
        (long)rndr.go2D.transformX(x[i], y[i]);
      curY = (long)rndr.lry() -
        (long)rndr.go2D.transformY(x[i], y[i]);

      rndr.drawLine(prevX, prevY, curX, curY);
      prevX = curX;
      prevY = curY;
    }

    // The label sits at the end of the last segment drawn, LABEL_OFFSET pixels to its left.
    if (showLab)
      rndr.drawText(label, prevX - LABEL_OFFSET, prevY);

		// This is the vertical edge from the x axis (y = 0) up to the first point.
		rndr.drawLine(
    	(long)rndr.ulx() + (long)rndr.go2D.transformX(x[0], 0),
      (long)rndr.lry() - (long)rndr.go2D.transformY(x[0], 0),
      (long)rndr.ulx() + (long)rndr.go2D.transformX(x[0], y[0]),
      (long)rndr.lry() - (long)rndr.go2D.transformY(x[0], y[0]));

		// This is the vertical edge from y = 0 up to the last visible point.
		rndr.drawLine(
    	(long)rndr.ulx() + (long)rndr.go2D.transformX(x[lastVisPt], 0),
      (long)rndr.lry() - (long)rndr.go2D.transformY(x[lastVisPt], 0),
      (long)rndr.ulx() + (long)rndr.go2D.transformX(x[lastVisPt],
                                       y[lastVisPt]),
      (long)rndr.lry() - (long)rndr.go2D.transformY(x[lastVisPt],
                                       y[lastVisPt]));

		// This is the base along y = 0 that closes the region.
		rndr.drawLine(
    	(long)rndr.ulx() + (long)rndr.go2D.transformX(x[0], 0),
      (long)rndr.lry() - (long)rndr.go2D.transformY(x[0], 0),
      (long)rndr.ulx() + (long)rndr.go2D.transformX(x[lastVisPt], 0),
      (long)rndr.lry() - (long)rndr.go2D.transformY(x[lastVisPt], 0));
  }

  void putInRange(MkRenderer2D rndr)
  {
    // Every stored point widens the box on each axis separately, whether it is visible or not.
    for (i = 0; i < numPts; i++)
    {
      rndr.addXToBoundbox(x[i]);
      rndr.addYToBoundbox(y[i]);
    }
  }
}
