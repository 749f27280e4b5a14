/*
 * Cuts a surface z = f(x, y) with a vertical plane and builds Go line objects for the cut: the
 * curve of surface points along the cut line and three segments framing it at the height az. The
 * cut runs parallel to the x axis at y = ay, parallel to the y axis at x = ax, or from (ax, ay)
 * along the direction (cosTheta, sinTheta). Calls must come in order: setType and setDivisions
 * before setVarBounds, which divides by varDiv and fills only the current type's bounds;
 * setFunction before initializeParser; then calculatePoints; and setColor before render, since
 * color starts null.
 */
import go.Go;
import go.GoColor;
import go.GoLineStrip;
import go.GoLines;

import org.nfunk.jep.IllegalExpressionException;
import org.nfunk.jep.JEP;

class MkGeomSliceZDirection3D
{
	/**
	 * These are the values for sliceType, and any other value is treated as DIRECTIONAL.
	 */
	static final int PARALLEL_OX = 0;
	static final int PARALLEL_OY = 1;
	static final int DIRECTIONAL = 2;
	int sliceType;

  MkTuple3d ptA = new MkTuple3d();
  MkTuple3d ptB = new MkTuple3d();
  GoLines lineA = new GoLines(2, 0);
  GoLines lineB = new GoLines(2, 0);
  GoLines lineAB = new GoLines(2, 0);
  GoLineStrip curve;

  double[] xVal, yVal, zVal, sVal;

  GoColor color;

  JEP parser1;
  String fxy;

  double xMin, xMax, xInc;
  double yMin, yMax, yInc;
  double sMin, sMax, sInc;

  double cosTheta, sinTheta;
  
  int varDiv;

  public MkGeomSliceZDirection3D()
  {
  }

  public MkGeomSliceZDirection3D(int type)
  {
    sliceType = type;
  }

  public void setType(int type)
  {
    sliceType = type;
  }

  public void setFunction(String fxy)
  {
    this.fxy = fxy;
  }

  public void setDirection(double cosTheta, double sinTheta)
  {
    this.cosTheta = cosTheta;
    this.sinTheta = sinTheta;
  }

  public void setDivisions(int varDiv)
  {
    this.varDiv = varDiv;

    curve = null; 
    xVal = null;
    yVal = null;
    zVal = null; 
    sVal = null;

    // The strip and arrays hold varDiv + 1 samples, one at each end of every division.
    curve = new GoLineStrip(varDiv + 1, 0);
    xVal = new double[varDiv + 1];
    yVal = new double[varDiv + 1];
    zVal = new double[varDiv + 1]; 
    sVal = new double[varDiv + 1];
  }

  public void setVarBounds(double min, double max)
  {
    if (sliceType == PARALLEL_OX)
    {
      xMin = min;
      xMax = max;
      xInc = (max - min) / varDiv;
    }
    else if (sliceType == PARALLEL_OY)
    {
      yMin = min;
      yMax = max;
      yInc = (max - min) / varDiv;
    }
    else
    {
      sMin = min;
      sMax = max;
      sInc = (max - min) / varDiv;
    }
  }

  public void initializeParser(JEP parser) throws IllegalExpressionException
  {
    parser1 = parser;
    parser1.addVariable("x", 0.0);
    parser1.addVariable("y", 0.0);
    parser1.parseExpression(fxy);
  }

  /**
   * Both variables are assigned, then the expression parsed in initializeParser is evaluated.
   */
  double getZ(double tx, double ty)
  {
    parser1.addVariable("x", tx);
    parser1.addVariable("y", ty);
    return parser1.getValue();
  }

  public void calculatePoints(double ax, double ay, double az)
  {
    if (sliceType == PARALLEL_OX)
    {
      double tx = xMin;
      double ty = ay;

      // Example: xMin -1, xMax 1 and varDiv 4 give xInc 0.5 and samples at x = -1, -0.5, 0, 0.5
      // and 1, with y fixed at ay.
      for (int i = 0; i <= varDiv; i++)
      {
        double tz = getZ(tx, ty); 
        
        xVal[i] = tx;
        yVal[i] = ty;
        zVal[i] = tz;

        curve.xyz(i, tx, ty, tz);
        tx += xInc;
      }
      // The end points take the frame height az, not the surface height.
      ptA.setXYZ(xVal[0], ay, az);
      ptB.setXYZ(xVal[varDiv], ay, az);
    }
    else if (sliceType == PARALLEL_OY)
    {
      double tx = ax;
      double ty = yMin;

      for (int i = 0; i <= varDiv; i++)
      {
        double tz = getZ(tx, ty); 

        xVal[i] = tx;
        yVal[i] = ty;
        zVal[i] = tz;

        curve.xyz(i, tx, ty, tz);
        ty += yInc;
      }
      ptA.setXYZ(ax, yVal[0], az);
      ptB.setXYZ(ax, yVal[varDiv], az);
    }
    else
    {
      double ts = sMin;

      for (int i = 0; i <= varDiv; i++)
      {
        // ts is a signed distance along the direction. With theta 0 (cos 1, sin 0) this walks x =
        // ax + ts along y = ay.
        double tx = ax + ts * cosTheta;
        double ty = ay + ts * sinTheta;
        double tz = getZ(tx, ty);

        xVal[i] = tx;
        yVal[i] = ty;
        sVal[i] = ts;
        zVal[i] = tz;

        curve.xyz(i, tx, ty, tz);
        ts += sInc;
      }

      ptA.setXYZ(xVal[0], yVal[0], az);
      ptB.setXYZ(xVal[varDiv], yVal[varDiv], az);
    }

    // lineA and lineB rise from height az to the surface at each end of the cut.
    lineA.xyz(0, ptA.x, ptA.y, ptA.z);
    lineA.xyz(1, ptA.x, ptA.y, getZ(ptA.x, ptA.y));

    lineB.xyz(0, ptB.x, ptB.y, ptB.z);
    lineB.xyz(1, ptB.x, ptB.y, getZ(ptB.x, ptB.y));

    // ptA.z and ptB.z both equal az, so lineAB is the base joining the two ends at that height.
    lineAB.xyz(0, ptA.x, ptA.y, ptB.z);
    lineAB.xyz(1, ptB.x, ptB.y, ptB.z);
  }

  public void setColor(GoColor c)
  {
    color = c;
  }

  public void render(Go g)
  {
    // The r, g and b components are read from the GoColor given to setColor.
    g.color(color.r, color.g, color.b);
    g.render(lineA);
    g.render(lineB);
    g.render(lineAB);
    g.render(curve); 
  }
}
