/*
 * Holds a 3D vector's components (the inherited x, y, z) and builds drawable geometry for it. The
 * geometry is a shaft line from the origin to the tip, an arrowhead shaped as a square-based
 * pyramid, and a label at the midpoint. Callers set a color with setColor, fill the geometry with
 * calculatePoints and one calculateHead variant, then draw it. render draws the shaft, and
 * renderBis draws the head and the label. The draw methods only show what the last calculation
 * stored.
 */
import go.Go;
import go.GoColor;
import go.GoLines;
import go.GoMatrix;
import go.GoTriangleFan;
import go.GoTriangleStrip;

public class MkGeomVector3D extends MkTuple3d
{
	GoLines vectorLine = new GoLines(2);
	/**
	 * Fan points are the tip, then four base corners, with the first corner repeated at the end so
	 * the last side closes.
	 */
	GoTriangleFan vectorHead = new GoTriangleFan(6,0);
	GoTriangleStrip vectorHeadBase = new GoTriangleStrip(4,0);

	/**
	 * Starts null, so setColor must run before setRGB, render or renderBis, which all read its
	 * fields.
	 */
	GoColor color;
	
	MkGeomText3D label = new MkGeomText3D("");
	/**
	 * Only renderBis checks this flag; calculateHead still positions the label either way.
	 */
	boolean showLab = true;
	
	public MkGeomVector3D()
	{
		super();
	}
	
	/**
	* Constructs and initializes a Vector3D from the specified xyz coordinates.
	* @param x the x coordinate
	* @param y the y coordinate
	* @param z the z coordinate
	*/
	public MkGeomVector3D(double x, double y, double z)
	{
		super(x, y, z);
	}

	/**
	* Constructs and initializes a Vector3D from the coordinates of two points.
	* The vector is the difference between the endpoints.
	*/
	public MkGeomVector3D(double p1x, double p1y, double p1z, double p2x, double p2y, double p2z)
	{
		// The result points from the first point to the second; for example, (1,1,1) to (4,5,1)
		// gives (3,4,0).
		super(p2x-p1x, p2y-p1y, p2z-p1z);
	}

	public MkGeomVector3D(MkGeomPoint3D p1, MkGeomPoint3D p2)
	{
		super(p2.x-p1.x, p2.y-p1.y, p2.z-p1.z);
	}

	/**
	* @return the square of the length of this vector
	*/
	public double magnitudeSquared()
	{
		return (x*x + y*y + z*z);
	}


	/**
	* @return the length of this vector
	*/
	public double magnitude()
	{ 
		return Math.sqrt( x*x + y*y + z*z ); 
	}

 /**
	* Normalizes a vector.
	*/     

	public void normalize(MkGeomVector3D v)
	{
		set(v);
		normalize();
	}

	public void normalize()
	{
		double magnitude = magnitude();
    // A zero vector is left unchanged instead of dividing by zero.
    if (magnitude != 0.0)
      {
        x = x / magnitude;
        y = y / magnitude;
        z = z / magnitude;
      }
	}

	/**
	* Finds the dot product of this vector and another Vector3D.
	* @param v the other Vector3D
	*/
	public double dot(MkGeomVector3D v)
	{
		return x*v.x+y*v.y+z*v.z;
	}

	/**
	* Finds the cross product of two Vector3Ds.
	* @param v1 the first Vector3D
	* @param v2 the second Vector3D
	*/
	public void cross(MkGeomVector3D v1, MkGeomVector3D v2)
	{
		// Each component reads only v1 and v2, and all three are computed before setXYZ stores
		// them, so v1 or v2 may be this object; for example, (1,0,0) x (0,1,0) gives (0,0,1).
		setXYZ((v1.y * v2.z) - (v1.z * v2.y), (v1.z * v2.x) - (v1.x * v2.z), (v1.x * v2.y) - (v1.y * v2.x));
	}

	public void cross(MkGeomVector3D v)
	{
		setXYZ((y * v.z) - (z * v.y), (z * v.x) - (x * v.z), (x * v.y) - (y * v.x));
	}

	public void projection(MkGeomVector3D v, MkGeomVector3D of)
	{
		// Turns this into the unit vector along of, then scales it by v·û, giving the projection
		// of v onto of. v must not be this object, since this is overwritten before the dot
		// product is taken. A zero of yields zero.
		normalize(of);
		scale(dot(v));
	}

	public void showLabel(boolean show)
	{
			showLab = show;
	}

	public void calculatePoints()
	{
		// The shaft always starts at the origin, so the vector is drawn from there.
		vectorLine.xyz(0, 0.0, 0.0, 0.0);
		vectorLine.xyz(1, x, y, z);
	}

	public void calculatePoints(GoMatrix m)
	{
		double[] t = m.m;
		vectorLine.xyz(0, 0.0, 0.0, 0.0);
		vectorLine.xyz(1, x, y, z);
		MkMath.transformPoint(t, vectorLine);
	}

	public void calculateHead(GoMatrix m, double scale)
	{
		double[] t = m.m;
		// Head length is scale/25 and half-width is scale/75; for example, scale 75 gives a head 3
		// long with base corners 1 from its axis.
		double w = scale/25;
		double max = scale/75;
		double mag = magnitude();
		// (l, r, s) is the unit direction; the vector must be nonzero, because mag divides every
		// component.
		double l = x/mag;
		double r = y/mag;
		double s = z/mag;
		double p = 0.0;
		double q = 0.0;
		double u = 0.0;
		double A = 0.0;
		double B = 0.0;
		double C = 0.0;
		// (-r, l, 0) is perpendicular to the direction, since their dot product is -lr + rl = 0.
		// When l or r is zero, a fixed axis with a zero in the matching slot is used instead,
		// which also has a zero dot product.
		if( l != 0.0 && r != 0.0 )
		{
			p = -r;
			q = l;
			u = 0.0;
			double mag1 = Math.sqrt( p*p + q*q + u*u );
			p = p/mag1;
			q = q/mag1;
		}
		else
		{
			if(r == 0.0)
			{
				p = 0.0;
				q = 1.0;
				u = 0.0;
			}
			else
			{
				p = 1.0;
				q = 0.0;
				u = 0.0;
			}
		}
		// The second offset is direction × (p, q, u), so both offsets and the direction are
		// mutually orthogonal and the base is a square.
		A = r*u - s*q;
		B = s*p - l*u;
		C = l*q - r*p;
		double mag2 = Math.sqrt( A*A + B*B + C*C );
		A = A/mag2;
		B = B/mag2;
		C = C/mag2;
		// The base center sits w back from the tip along the direction. For (0,0,10) with scale
		// 75, the offsets are (0,1,0) and (-1,0,0), the center is (0,0,7), and the corners are
		// (0,1,7), (-1,0,7), (0,-1,7) and (1,0,7).
		double H_x = x - w*l;
		double H_y = y - w*r;
		double H_z = z - w*s;
		double A1 = p*max;
		double B1 = q*max;
		double C1 = u*max;
		double A2 = A*max;
		double B2 = B*max;
		double C2 = C*max;
		vectorHead.xyz(0, x, y, z);
		vectorHead.xyz(1, A1 + H_x, B1 + H_y, C1 + H_z);
		vectorHead.xyz(2, A2 + H_x, B2 + H_y, C2 + H_z);
		vectorHead.xyz(3, -A1 + H_x,-B1 + H_y,-C1 + H_z);
		vectorHead.xyz(4, -A2 + H_x,-B2 + H_y,-C2 + H_z);
		vectorHead.xyz(5, A1 + H_x, B1 + H_y, C1 + H_z);
		// The strip order +p, -A, +A, -p makes triangles 0-1-2 and 1-2-3, which tile the square
		// base.
		vectorHeadBase.xyz(0, A1 + H_x, B1 + H_y, C1 + H_z);
		vectorHeadBase.xyz(1, -A2 + H_x,-B2 + H_y,-C2 + H_z);
		vectorHeadBase.xyz(2, A2 + H_x, B2 + H_y, C2 + H_z);
		vectorHeadBase.xyz(3, -A1 + H_x,-B1 + H_y,-C1 + H_z);
		MkMath.transformPoint(t, vectorHead);
		MkMath.transformPoint(t, vectorHeadBase);
	}

	/**
	 * Same construction as calculateHead(GoMatrix, double), but on the vector with each component
	 * multiplied by sx, sy and sz, and with no matrix; mag is the scaled length.
	 */
	public void calculateHead(double sx, double sy, double sz, double width)
	{
		double w = (width / 25.0);
		double max = (width / 75.0);
		double mag = Math.sqrt((sx*sx)*(x*x) + (sy*sy)*(y*y) + (sz*sz)*(z*z));
		double l = ((sx*x) / mag);
		double r = ((sy*y) / mag);
		double s = ((sz*z) / mag);
		double p, q, u, A, B, C;
		p=q=u=A=B=C=0.0;
		if( l != 0.0 && r != 0.0 )
		{	p = -r;
			q = l;
			u = 0.0;
			double mag1 = Math.sqrt( p*p + q*q + u*u );
			p = p/mag1;
			q = q/mag1;
		}
		else
		{
			if(r == 0.0) { p = 0.0; q = 1.0; u = 0.0; }
			else { p = 1.0; q = 0.0; u = 0.0; }
		}
		A = r*u - s*q;
		B = s*p - l*u;
		C = l*q - r*p;
		double mag2 = Math.sqrt( (A*A) + (B*B) + (C*C) );
		A = (A / mag2);
		B = (B / mag2);
		C = (C / mag2);
		double H_x = ((sx*x) - w*l); 
		double H_y = ((sy*y) - w*r);
		double H_z = ((sz*z) - w*s);
		double A1 = p*max;
		double B1 = q*max;
		double C1 = u*max;
		double A2 = (A*max);
		double B2 = (B*max);
		double C2 = (C*max);
		vectorHead.xyz(0, (sx*x), (sy*y), (sz*z));
		vectorHead.xyz(1, A1+H_x, B1+H_y, C1+H_z);
		vectorHead.xyz(2, A2+H_x, B2+H_y, C2+H_z);
		vectorHead.xyz(3,-A1+H_x,-B1+H_y,-C1+H_z);
		vectorHead.xyz(4,-A2+H_x,-B2+H_y,-C2+H_z);
		vectorHead.xyz(5, A1+H_x, B1+H_y, C1+H_z);
		vectorHeadBase.xyz(0, A1+H_x, B1+H_y, C1+H_z);
		vectorHeadBase.xyz(1, -A2 + H_x,-B2 + H_y,-C2 + H_z);
		vectorHeadBase.xyz(2, A2 + H_x, B2 + H_y, C2 + H_z);
		vectorHeadBase.xyz(3, -A1 + H_x,-B1 + H_y,-C1 + H_z);
		// The label anchor is the unscaled midpoint, and the scales are handed on to
		// label.calculatePoints.
		label.setXYZ(x/2.0, y/2.0, z/2.0);
		label.calculatePoints(sx, sy, sz, width);
	}

	/**
	 * Combines the per-axis scaled construction with the matrix transform; the label is positioned
	 * but is not passed through m.
	 */
	public void calculateHead(GoMatrix m, double sx, double sy, double sz, double width)
	{
		double[] t = m.m;
		double w = (width / 25.0);
		double max = (width / 75.0);
		double mag = Math.sqrt((sx*sx)*(x*x) + (sy*sy)*(y*y) + (sz*sz)*(z*z));
		double l = ((sx*x) / mag);
		double r = ((sy*y) / mag);
		double s = ((sz*z) / mag);
		double p, q, u, A, B, C;
		p=q=u=A=B=C=0.0;
		if( l != 0.0 && r != 0.0 )
		{
			p = -r;
			q = l;
			u = 0.0;
			double mag1 = Math.sqrt( p*p + q*q + u*u );
			p = p/mag1;
			q = q/mag1;
		}
		else
		{
			if(r == 0.0)
			{
				p = 0.0;
				q = 1.0;
				u = 0.0;
			}
			else
			{
				p = 1.0;
				q = 0.0;
				u = 0.0;
			}
		}
		A = r*u - s*q;
		B = s*p - l*u;
		C = l*q - r*p;
		double mag2 = Math.sqrt( (A*A) + (B*B) + (C*C) );
		A = (A / mag2);
		B = (B / mag2);
		C = (C / mag2);
		double H_x = ((sx*x) - w*l); 
		double H_y = ((sy*y) - w*r);
		double H_z = ((sz*z) - w*s);
		double A1 = p*max;
		double B1 = q*max;
		double C1 = u*max;
		double A2 = (A*max);
		double B2 = (B*max);
		double C2 = (C*max);
		vectorHead.xyz(0, (sx*x), (sy*y), (sz*z));
		vectorHead.xyz(1, A1+H_x, B1+H_y, C1+H_z);
		vectorHead.xyz(2, A2+H_x, B2+H_y, C2+H_z);
		vectorHead.xyz(3,-A1+H_x,-B1+H_y,-C1+H_z);
		vectorHead.xyz(4,-A2+H_x,-B2+H_y,-C2+H_z);
		vectorHead.xyz(5, A1+H_x, B1+H_y, C1+H_z);
		vectorHeadBase.xyz(0, A1+H_x, B1+H_y, C1+H_z);
		vectorHeadBase.xyz(1, -A2 + H_x,-B2 + H_y,-C2 + H_z);
		vectorHeadBase.xyz(2, A2 + H_x, B2 + H_y, C2 + H_z);
		vectorHeadBase.xyz(3, -A1 + H_x,-B1 + H_y,-C1 + H_z);
		label.setXYZ(x/2.0, y/2.0, z/2.0);
		label.calculatePoints(sx, sy, sz, width);
		MkMath.transformPoint(t, vectorHead);
		MkMath.transformPoint(t, vectorHeadBase);
	}

	public void setColor(GoColor c)
	{  
		color = c;
	}
	
	/**
	 * Writes into the GoColor object given to setColor, so any other holder of that same object
	 * sees the change.
	 */
	public void setRGB(double r, double g, double b)
	{  
		color.r = r; color.g = g; color.b = b; 
	}
	
	public void setLabel(String s)
	{ 
		label.setText(s);
	}
	
	/**
	 * Draws only the shaft; the head and label need renderBis.
	 */
	public void render(Go go)
	{
		go.color(color.r, color.g, color.b);
		go.render(vectorLine);
	}
	
	public void renderBis(Go go, double sx, double sy, double sz,  boolean unscaled)
	{
		go.color(color.r, color.g, color.b);
		// Head points were built in coordinates multiplied by sx, sy and sz, so the inverse scale
		// is applied inside a pushed matrix. The matrix is popped afterwards so the caller's
		// matrix is restored.
		if(!unscaled)
		{
			go.push(Go.MATRIX);
			go.scale(1.0/sx, 1.0/sy, 1.0/sz);
			go.render(vectorHead); 
			go.render(vectorHeadBase);
			go.pop(Go.MATRIX);
		}
		else 
		{
			go.render(vectorHead);
			go.render(vectorHeadBase);
		}
		if( showLab ) label.render(go, sx, sy, sz, unscaled);
	} 

}
