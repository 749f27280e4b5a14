import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Stroke;
import java.util.Vector;

import org.nfunk.jep.JEP;

/*

Renders 2D scenes.

Module contains

(1) the method that fits the scene into the plot area and renders it,
(2) 2D drawing tools.

The vector "scene" holds all visual elements of the scene.

*/

public class MkRenderer2D extends Canvas
{
    // Gap in pixels between the border of the component and the plot area.
    static final int MARGIN = 20;

    Go2D go2D = new Go2D();

    JEP parser1;
    JEP parser2;

    // Pixels per world unit, set by paint.
    double xScale;
    double yScale;

    /**
     * Loop position shared by both passes of paint; each pass resets it to 0 first.
     */
    int index;

    // The graphics being painted; the drawing tools draw into it.
    Graphics graphics;

    // All that is to be rendered is held in the following vector:

    Vector scene = new Vector();

    MkRenderer2D ()
    {
        // Each parser gets the standard functions and constants before any element uses it.
        parser1 = new JEP();
        parser2 = new JEP();

        parser1.addStandardFunctions();
        parser1.addStandardConstants();

        parser2.addStandardFunctions();
        parser2.addStandardConstants();
    }
///////////////////////////////////////////////////////////////////////////////
// Make drawable: find the range of the scene, fit it into the plot area, render.
///////////////////////////////////////////////////////////////////////////////
    public void paint(Graphics g)
    {
        // The drawing tools use this graphics, so it must be set before any element renders.
        graphics = g;

        // Recomputed on every paint, so only the current scene decides the range.
        go2D.clear(Go2D.BOUND_BOX);

        index=0;
        // First pass: every element widens the bound box. The scale can only be known once all of
        // them are in, so rendering waits for the second pass.
        while(index < scene.size())
        {
            Object o=scene.elementAt(index);

            // Polygons are curves, and their own putInRange and render are called through
            // MkGeomCurve2D.
            if(o instanceof MkGeomCurve2D)
            {
                ((MkGeomCurve2D)o).putInRange(this);
            }
            else
            if(o instanceof MkGeomSlice2D)
            {
                ((MkGeomSlice2D)o).putInRange(this);
            }
            else
            if(o instanceof MkGeomLine2D)
            {
                ((MkGeomLine2D)o).putInRange(this);
            }
            else
            if(o instanceof MkNewGeomLine2D)
            {
                ((MkNewGeomLine2D)o).putInRange(this);
            }
            else
            if(o instanceof MkGeomPoint2D)
            {
                ((MkGeomPoint2D)o).putInRange(this);
            }
            else
            if(o instanceof MkGeomVector2D)
            {
                ((MkGeomVector2D)o).putInRange(this);
            }
            else
            if(o instanceof MkGeomArc2D)
            {
                ((MkGeomArc2D)o).putInRange(this);
            }
            else
            if(o instanceof MkGeomText2D)
            {
                ((MkGeomText2D)o).putInRange(this);
            }
            index++;
        }
        // Needs the complete bound box from the first pass.
        setModelview();

        index=0;
        while(index < scene.size())
        {
            Object o=scene.elementAt(index);

            // Tested before MkGeomCurve2D: a polygon is a curve, so the curve branch would take it
            // first and skip its isVisible check. Elements draw in scene order, so later ones
            // paint over earlier ones. Objects of other types are skipped.
            if(o instanceof MkNewGeomPolygon2D)
            {
                // isVisible 0 hides only polygons, new lines, points and vectors; the other types
                // always draw.
                if(((MkNewGeomPolygon2D)o).isVisible != 0)
                {
                    ((MkNewGeomPolygon2D)o).render(this);
                }
            }
            else
            if(o instanceof MkGeomCurve2D)
            {
                ((MkGeomCurve2D)o).render(this);
            }
            else
            if(o instanceof MkGeomSlice2D)
            {
                ((MkGeomSlice2D)o).render(this);
            }
            else
            if(o instanceof MkGeomLine2D)
            {
                ((MkGeomLine2D)o).render(this);
            }
            else
            if(o instanceof MkNewGeomLine2D)
            {
                if(((MkNewGeomLine2D)o).isVisible != 0)
                {
                    ((MkNewGeomLine2D)o).render(this);
                }
            }
            else
            if(o instanceof MkGeomPoint2D)
            {
                if(((MkGeomPoint2D)o).isVisible != 0)
                {
                    ((MkGeomPoint2D)o).render(this);
                }
            }
            else
            if(o instanceof MkGeomVector2D)
            {
                if(((MkGeomVector2D)o).isVisible != 0)
                {
                    ((MkGeomVector2D)o).render(this);
                }
            }
            else
            if(o instanceof MkGeomArc2D)
            {
                ((MkGeomArc2D)o).render(this);
            }
            else
            if(o instanceof MkGeomText2D)
            {
                ((MkGeomText2D)o).render(this);
            }
            index++;
        }
    }
///////////////////////////////////////////////////////////////////////////////
    void setModelview()
    {
        GoBoundBox2D box = go2D.boundBox();

        double xMin = box.xMin();
        double xMax = box.xMax();
        double yMin = box.yMin();
        double yMax = box.yMax();

        // A range of zero width or height is widened to one unit around it, so that the scale
        // does not divide by zero.
        if(xMax==xMin)
        {
            // For example, a range of 3 to 3 becomes 2.5 to 3.5.
            xMin-=0.5;
            xMax+=0.5;
        }
        if(yMax==yMin)
        {
            yMin-=0.5;
            yMax+=0.5;
        }
        // Read on every paint, so a resized component is refitted.
        go2D.size(getSize().width, getSize().height);

        // For example, a width of 500 leaves 460 pixels; over the range -5 to 5 that is 46 pixels
        // per unit.
        xScale=(go2D.width()-2*MARGIN)/(xMax-xMin);
        yScale=(go2D.height()-2*MARGIN)/(yMax-yMin);

        // Scale is applied last in code, so it acts on points after the translation: the range
        // minimum lands on the lower left corner of the plot area.
        go2D.matrixMode(Go2D.MODELVIEW);
        go2D.identity();
        go2D.scale(xScale,yScale);
        // x = xMin maps to 0; x = xMax maps to (xMax - xMin) * xScale, the full plot width.
        go2D.translate(-xMin,-yMin);
    }
///////////////////////////////////////////////////////////////////////////////
// Plot area: transformX and transformY give pixels right of ulx() and up from lry().
///////////////////////////////////////////////////////////////////////////////
    int ulx()
    {
        // Left edge of the plot area.
        return MARGIN;
    }
///////////////////////////////////////////////////////////////////////////////
    int lry()
    {
        // Bottom edge of the plot area. It depends on the size that setModelview gives go2D, so it
        // is valid only after that call.
        return go2D.height()-MARGIN;
    }
///////////////////////////////////////////////////////////////////////////////
    double xScale()
    {
        return xScale;
    }
///////////////////////////////////////////////////////////////////////////////
    double yScale()
    {
        return yScale;
    }
///////////////////////////////////////////////////////////////////////////////
    void addXToBoundbox(double x)
    {
        GoBoundBox2D box = go2D.boundBox();

        // Only widens the range; a value already inside it changes nothing.
        box.xMin=Math.min(box.xMin,x);
        box.xMax=Math.max(box.xMax,x);
    }
///////////////////////////////////////////////////////////////////////////////
    void addYToBoundbox(double y)
    {
        GoBoundBox2D box = go2D.boundBox();

        box.yMin=Math.min(box.yMin,y);
        box.yMax=Math.max(box.yMax,y);
    }
///////////////////////////////////////////////////////////////////////////////
    void addPointToBoundbox(double x, double y)
    {
        addXToBoundbox(x);
        addYToBoundbox(y);
    }
///////////////////////////////////////////////////////////////////////////////
// 2D drawing tools, drawing into the graphics being painted.
///////////////////////////////////////////////////////////////////////////////
    void setColor(Color color)
    {
        graphics.setColor(color);
    }
///////////////////////////////////////////////////////////////////////////////
    void drawLine(long x1, long y1, long x2, long y2)
    {
        // The normal line is two pixels wide; drawThinLine draws one pixel.
        Graphics2D g2=(Graphics2D)graphics;
        // The old stroke is restored afterwards, so the 2-pixel width does not carry over to later
        // drawing on the same graphics.
        Stroke stroke=g2.getStroke();

        g2.setStroke(new BasicStroke(2));
        // The casts keep the low 32 bits of each long.
        g2.drawLine((int)x1,(int)y1,(int)x2,(int)y2);
        g2.setStroke(stroke);
    }
///////////////////////////////////////////////////////////////////////////////
    void drawThinLine(long x1, long y1, long x2, long y2)
    {
        // One pixel wide, with whatever stroke the graphics already has.
        graphics.drawLine((int)x1,(int)y1,(int)x2,(int)y2);
    }
///////////////////////////////////////////////////////////////////////////////
    void drawText(String text, long x, long y)
    {
        // y is the baseline of the text, not its top.
        graphics.drawString(text,(int)x,(int)y);
    }
///////////////////////////////////////////////////////////////////////////////
    void drawArc(long x, long y, long width, long height, long startAngle, long arcAngle)
    {
        // x and y are the top-left corner of the bounding box; the angles are in degrees,
        // counterclockwise from three o'clock.
        graphics.drawArc((int)x,(int)y,(int)width,(int)height,(int)startAngle,(int)arcAngle);
    }
///////////////////////////////////////////////////////////////////////////////
    void drawPoint(long x, long y, int type)
    {
        // Type 2 is a big dot that fills the 10 by 10 hit square of MkGeomPoint2D; type 3 is a
        // small one.
        int radius=(type==2) ? 5 : 2;

        // fillOval takes the top-left corner, so it is shifted back by the radius to centre the
        // dot on (x, y).
        graphics.fillOval((int)x-radius,(int)y-radius,2*radius,2*radius);
    }
///////////////////////////////////////////////////////////////////////////////
    void fillPolygon(int xPoints[], int yPoints[], int nPoints)
    {
        // Only the first nPoints entries of each array are used.
        graphics.fillPolygon(xPoints,yPoints,nPoints);
    }
///////////////////////////////////////////////////////////////////////////////
    void fillPolygon(Polygon polygon)
    {
        graphics.fillPolygon(polygon);
    }
///////////////////////////////////////////////////////////////////////////////
    void drawPolygon(int xPoints[], int yPoints[], int nPoints)
    {
        // The outline is closed from the last point back to the first.
        graphics.drawPolygon(xPoints,yPoints,nPoints);
    }
}
