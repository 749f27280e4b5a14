/*
 * Renders a filled and outlined 2D polygon on top of the curve code it extends, with each
 * setPolygon overload passing its input straight to the matching setCurve. render and putInRange
 * read the inherited x, y, numPts and lastVisPt. render converts vertices 0 through lastVisPt to
 * pixels, stores them in the public Polygon pol, then fills with colorFill and outlines with color
 * as the two flags allow.
 */
import java.awt.Color;
import java.awt.Polygon;

import org.nfunk.jep.IllegalExpressionException;

public class MkNewGeomPolygon2D extends MkGeomCurve2D
{
    /**
     * Used only for the fill; the outline uses the inherited color, set through setColorOutline.
     */
    Color colorFill=Color.white;

    public Polygon pol;
    
    boolean showOutline=true;
    boolean showFill=true;

    int isVisible=1;    
///////////////////////////////////////////////////////////////////////////////
    public MkNewGeomPolygon2D ()
    {
    }
///////////////////////////////////////////////////////////////////////////////
    public MkNewGeomPolygon2D (int n)
    {
        super (n);
    }
///////////////////////////////////////////////////////////////////////////////
    public void setPolygon(
    String strX,
    double xMin,
    double xMax,
    int xDiv,
    MkRenderer2D doc) throws IllegalExpressionException
    {
        setCurve(strX,xMin,xMax,xDiv,doc);
    }
///////////////////////////////////////////////////////////////////////////////
    public void setPolygon(
    String strX,
    String strY,
    double tBegin,
    double tEnd,
    int tDiv,
    MkRenderer2D doc) throws IllegalExpressionException
    {
        setCurve(strX,strY,tBegin,tEnd,tDiv,doc);
    }
///////////////////////////////////////////////////////////////////////////////
    public void setPolygon(int n)
    {
        setCurve (n);
    }
///////////////////////////////////////////////////////////////////////////////
    public void setPolygon(double pX[], double pY[])
    {
        setCurve (pX,pY);
    }
///////////////////////////////////////////////////////////////////////////////
    public void setPolygon(double pX[], double pY[], int n)
    {
        setCurve (pX,pY,n);
    }
///////////////////////////////////////////////////////////////////////////////
    public void setColorOutline(Color color)
    {
        this.color = color;
    }
///////////////////////////////////////////////////////////////////////////////
    public void setColorFill(Color color)
    {
        this.colorFill = color;
    }
///////////////////////////////////////////////////////////////////////////////
    public void showOutline (boolean truth)
    {
        this.showOutline = truth;
    } 
///////////////////////////////////////////////////////////////////////////////
    public void showFill(boolean truth)
    {
        this.showFill = truth;
    }
///////////////////////////////////////////////////////////////////////////////
    public void render (MkRenderer2D doc)
    {
        // The arrays hold exactly the vertices with indexes 0 through lastVisPt, hence length
        // lastVisPt+1.
        int ppuX[] = new int[lastVisPt+1];
        int ppuY[] = new int[lastVisPt+1];

        doc.setColor(color);

        i=0;
        while (i<=lastVisPt)
        {
            // Each vertex is shifted by doc.ulx() and its y subtracted from doc.lry(), so model y
            // grows upward on screen; the sum is formed as long before narrowing to int.
            ppuX[i] = (int)((long)doc.ulx()+(long)doc.go2D.transformX(x[i],y[i]));
            ppuY[i] = (int)((long)doc.lry()-(long)doc.go2D.transformY(x[i],y[i]));
            i++;
        }

        pol=null;
        // pol is rebuilt on every render from the current pixel vertices, so it matches what was
        // last drawn.
        pol=new Polygon(ppuX,ppuY,lastVisPt+1);
        
        // Fill comes before the outline so the outline stays on top; with both flags false nothing
        // is drawn, though pol is still updated.
        if (showFill==true)
        {
            doc.setColor(colorFill);
            doc.fillPolygon(ppuX,ppuY,lastVisPt+1);
        }
        if (showOutline==true)
        {
            doc.setColor(color);
            doc.drawPolygon(ppuX,ppuY,lastVisPt+1);
        }
    }
///////////////////////////////////////////////////////////////////////////////
    void putInRange (MkRenderer2D doc)
    {
        // Covers all numPts points, whereas render draws only through lastVisPt; the inherited
        // counter i is reset first because render uses it too.
        i=0;
        while(i < numPts)
        {
            doc.addPointToBoundbox(x[i],y[i]);
            i++;
        }
    }
}
