public class MkVector2d extends MkTuple2d
{
	public MkVector2d()
	{
	}
	
	public MkVector2d( double x, double y )
	{
		super( x, y );
	}
	
	/**
	 * Vector from the first point to the second, so (1, 2) and (4, 6) give (3, 4).
	 */
	public MkVector2d( double x1, double y1, double x2, double y2 )
	{
		super( (x2 - x1), (y2 - y1));
	}
	
	public MkVector2d( MkPoint2d point1, MkPoint2d point2 )
	{
		super( (point2.x - point1.x), (point2.y - point1.y));
	}
	
	public double magnitudeSquared()
	{
		return x*x + y*y;
	}
	
	//! Returns length of this vector. (i.e hypot(this.x, this.y))
	public double magnitude()
	{
		return Math.sqrt(x*x + y*y );
	}
	
	public void normalize( MkVector2d srcVector )
	{
		set( srcVector );
		normalize();
	}
		
	/**
	 * A zero-length vector is left unchanged instead of dividing by zero.
	 */
	public void normalize()
	{
		double mag;
		
		mag = magnitude();
		if ( mag != 0 )
		{
			x /= mag;
			y /= mag;
		}
	}
	
	//! Returns this dot vector2
	public double dot( MkVector2d vector2 ) {
		return (x*vector2.x + y*vector2.y);
	}
	
	//! Returns vector1 dot vector2
	public double dot( MkVector2d vector1, MkVector2d vector2 ) {
		return (vector1.x*vector2.x + vector1.y*vector2.y);
	}
	
	//! Returns angle in radians between this and a given vector
	public double angleWithRadians( MkVector2d vector )
	{
		double scalar;
		double divisor;
		double magThis;
		double magVector;
		
		magThis = magnitude();
		magVector = vector.magnitude();
		
		// If either vector has zero length, the result is 0.0 rather than a division by zero.
		if ( (magThis != 0) && (magVector != 0) )
		{
			divisor = magThis*magVector;
			scalar = this.dot(vector)/divisor;
			return Math.acos(scalar);
		}
		else
			return 0.0;
	}
	
	public double angleWithDegrees( MkVector2d vector )
	{
		return MkMath.radToDeg(angleWithRadians(vector));
	}
	
	public double angleWithXRadians()
	{
		// atan2 gives a result in (-pi, pi], so (0, -1) gives -pi/2.
		return Math.atan2( y, x );
	}
	
	public double angleWithXDegrees()
	{
		return MkMath.radToDeg(angleWithXRadians());
	}
	
	/**
	 * this = projection of MkVector2d B onto MkVector2d A
	 * The result is scaled by the magnitude of the projection

	@param srcVectorB -- MkVector2d to be projected onto MkVector2d A
	@param axisVectorA -- projection axis
	
	*/
	public void projection( MkVector2d srcVectorB, MkVector2d axisVectorA )
	{
		double scale;
		
		// this is overwritten by the unit axis before srcVectorB is read, so srcVectorB must not
		// be this.
		normalize( axisVectorA );
		scale = dot(srcVectorB);
		scale(scale);
	}

}
