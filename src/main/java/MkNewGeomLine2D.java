/*
 * Draws one 2D line segment and records a screen-space hit area around it. render maps ptA and ptB
 * through doc.go2D into pixel coordinates, rebuilds pol as a rectangle padded by SELECT_RADIUS
 * around the segment, and then draws a thin or a normal line in the current color. putInRange
 * feeds the untransformed endpoints to the renderer's bounding box, so it works in model
 * coordinates while render works in pixels.
 */
import java.awt.Color;
import java.awt.Polygon;

public class MkNewGeomLine2D
{
    int index;

    MkPoint2d ptA=new MkPoint2d();
    MkPoint2d ptB=new MkPoint2d();
    MkPoint2d ptTemp=new MkPoint2d();

    Color color=Color.black;

    boolean thinLine=false;

    /**
     * Screen-space selection area, rebuilt by every render call from the newest pixel endpoints;
     * it is null until the first render.
     */
    public Polygon pol;

    MkVector2d u;
    MkVector2d v;

    private static final int SELECT_RADIUS=5;

    int isVisible=1;
///////////////////////////////////////////////////////////////////////////////
// Constructors.
///////////////////////////////////////////////////////////////////////////////
    public MkNewGeomLine2D ()
    {
    }
///////////////////////////////////////////////////////////////////////////////
    public MkNewGeomLine2D (double xA, double yA, double xB, double yB)
    {
        ptA.x=xA;
        ptA.y=yA;
        ptB.x=xB;
        ptB.y=yB;
    }
///////////////////////////////////////////////////////////////////////////////
    public void setLine (double xA, double yA, double xB, double yB)
    {
        ptA.x=xA;
        ptA.y=yA;
        ptB.x=xB;
        ptB.y=yB;
    }
///////////////////////////////////////////////////////////////////////////////
    public void setColor (Color color)
    {
        this.color=color;
    }
///////////////////////////////////////////////////////////////////////////////
    public void calculatePoints ()
    {
    }
///////////////////////////////////////////////////////////////////////////////
    public void render (MkRenderer2D doc)
    {
        long startX;
        long startY;
        long endX;
        long endY;

        double pt1X;
        double pt1Y;

        double pt2X;
        double pt2Y;

        double pt3X;
        double pt3Y;

        double pt4X;
        double pt4Y;

        doc.setColor(color);

        doc.go2D.transformPt(ptA,ptTemp);
        startX=(long)doc.ulx() +(long)ptTemp.x;
        // The pixel y is doc.lry() minus the transformed y, so a larger model y lands higher on
        // screen, since AWT y grows downward.
        startY=(long)doc.lry() -(long)ptTemp.y;

        // The start coordinates are already copied out, so the scratch point is cleared and reused
        // for ptB.
        ptTemp.x=0;
        ptTemp.y=0;
        doc.go2D.transformPt(ptB,ptTemp);
        endX=(long)doc.ulx()+(long)ptTemp.x;
        endY=(long)doc.lry()-(long)ptTemp.y;

        pol=null;
        u=null;
        v=null;

        // Selection area: a rectangle around the line, SELECT_RADIUS pixels wide.
        pol=new Polygon();
        u=new MkVector2d(startX,startY,endX,endY);
        u.normalize();
        v=new MkVector2d(-u.y,u.x);

        // Corners step SELECT_RADIUS along -u or u past each end and along plus or minus v across
        // the line, v being u turned a quarter turn. If u is (1,0), v is (0,1); for start (0,0)
        // and end (10,0) the corners are (-5,5), (-5,-5), (15,-5) and (15,5), a 20 by 10 box.
        pt1X=startX+SELECT_RADIUS*(-u.x +v.x);
        pt1Y=startY+SELECT_RADIUS*(-u.y +v.y);
        pt2X=startX+SELECT_RADIUS*(-u.x -v.x);
        pt2Y=startY+SELECT_RADIUS*(-u.y -v.y);
        pt3X=endX  +SELECT_RADIUS*( u.x -v.x);
        pt3Y=endY  +SELECT_RADIUS*( u.y -v.y);
        pt4X=endX  +SELECT_RADIUS*( u.x +v.x);
        pt4Y=endY  +SELECT_RADIUS*( u.y +v.y);

        pol.addPoint((int)pt1X,(int)pt1Y);
        pol.addPoint((int)pt2X,(int)pt2Y);
        pol.addPoint((int)pt3X,(int)pt3Y);
        pol.addPoint((int)pt4X,(int)pt4Y);

        if(thinLine==true)
        {
            doc.drawThinLine(
            (startX),
            (startY),
            (endX),
            (endY)
            );
        }
        else
        {
            doc.drawLine(
            (startX),
            (startY),
            (endX),
            (endY)
            );
        }
    } 
///////////////////////////////////////////////////////////////////////////////
    void putInRange (MkRenderer2D doc)
    {
        // Model coordinates, not pixels, go into the bounding box.
        doc.addPointToBoundbox(ptA.x,ptA.y);
        doc.addPointToBoundbox(ptB.x,ptB.y);
    }
}
