/**
 * A mutable triple of doubles; every operation changes this object in place.
 */
public class MkTuple3d
{
    /**
     * Public components, which the methods below all change in place without returning anything.
     */
    public double x;
    public double y;
    public double z;
///////////////////////////////////////////////////////////////////////////////
    public MkTuple3d(double x, double y, double z)
    {
        this.x=x;
        this.y=y;
        this.z=z;
    }
///////////////////////////////////////////////////////////////////////////////    
    public MkTuple3d()
    {
        // Starts at the origin.
        this.x=0.0;
        this.y=0.0;
        this.z=0.0;
    }
///////////////////////////////////////////////////////////////////////////////
    public void setXYZ (double x, double y, double z)
    {
        this.x=x;
        this.y=y;
        this.z=z;
    }
///////////////////////////////////////////////////////////////////////////////    
    public void set(MkTuple3d t1)
    {
        // Copies the values of t1, so later changes to t1 leave this tuple alone.
        this.x=t1.x;
        this.y=t1.y;
        this.z=t1.z;
    }
///////////////////////////////////////////////////////////////////////////////    
    public void scale(double s)
    {
        // Multiplies every component by s; s = 0 gives the origin and s = -1 the opposite point.
        this.x*=s;
        this.y*=s;
        this.z*=s;
    }
}
