/*
 * Keeps a list of 3D geometry objects in scene and drives their preparation and drawing through
 * the Go graphics context it extends. calculateAll runs its steps in a fixed order:
 * calculatePoints evaluates elements with the three shared JEP parsers, calculateBoundBox renders
 * a BOUND_BOX pass and setBounds derives centers, radii and axis scales, and calculateFixedPoints
 * then sizes arrow heads, points, text and axes from the resulting diameter. modelview and
 * projection build the view from those bounds, mouse drags rotate it about the scene center, and
 * render draws every element in an IMAGE pass before swap. Each loop dispatches by instanceof, so
 * a type missing from a loop's chain is skipped in that loop.
 */
import go.Go;
import go.GoBoundBox;
import go.GoColor;
import go.GoInterface;
import go.GoMatrix;

import java.awt.Cursor;
import java.util.Vector;

import org.nfunk.jep.IllegalExpressionException;
import org.nfunk.jep.JEP;

/*

Renders 3D scenes.

Module contains

(1) methods that control 3D plots,
(2) 3D drawing tools.

The vector "scene" holds all visual elements of the scene.

*/

public class MkRenderer3D extends GoInterface
{
    // Additional colors.

    public static final GoColor cyan          = new GoColor (0.00,1.00,1.00);
    public static final GoColor yellow        = new GoColor (1.00,1.00,0.00);
    public static final GoColor green         = new GoColor (0.00,1.00,0.00);
    public static final GoColor tomato        = new GoColor (1.00,0.39,0.28);
    public static final GoColor cornflowerBlue= new GoColor (0.39,0.58,0.93);
    public static final GoColor orange        = new GoColor (1.00,0.65,0.00);
    public static final GoColor lightGray     = new GoColor (0.75,0.75,0.75);

    /**
     * Modelview after the four fixed start rotations; mousePressedNew overwrites it with the
     * matrix loaded at press time, and rotateHorizVert restarts from it on every drag event.
     */
    GoMatrix initialModelview = new GoMatrix();
    GoMatrix inversedModelview = new GoMatrix();
    /**
     * Rotation part of the view without the centering translations; rotateHorizVert stores its
     * result here, so the next press resumes from the last rotation.
     */
    GoMatrix tempMat = new GoMatrix();

    /**
     * Half-size of the orthographic window, copied by projection from radiusIso or radiusAniso.
     */
    double radius;
    double diameter;

    double phi;
    double theta;

    double xMin;
    double xMax;
    double yMin;
    double yMax;
    double zMin;
    double zMax;

    /**
     * Pivot for mouse rotation and center of the projection window; assigned only in projection,
     * so projection must run before rotateHorizVert.
     */
    double centerX;
    double centerY;
    double centerZ;

    double centerIsoX;
    double centerIsoY;
    double centerIsoZ;
    double radiusIso;

    double centerAnisoX;
    double centerAnisoY;
    double centerAnisoZ;
    double radiusAniso;

    /**
     * Pixel position where the current drag began; rotation angles come from the offset of xEnd
     * and yEnd from it.
     */
    int xStart;
    int yStart;

    int xEnd;
    int yEnd;

    double xLength;
    double yLength;
    double zLength;
    double largestLength;

    /**
     * Per-axis stretch that brings each extent up to the largest one for the anisotropic view; 1
     * for an axis of zero extent.
     */
    double scaleX;
    double scaleY;
    double scaleZ;

    /**
     * setBounds reads the scene limits from this box after the BOUND_BOX pass in
     * calculateBoundBox.
     */
    GoBoundBox fixedBoundBox = super.go.boundBox();
    MkGeomAxes3D geomAxes = new MkGeomAxes3D();
    /**
     * Entries of the inverse modelview captured at mouse press; m[0..2] and m[4..6] give the two
     * rotation axes used while dragging.
     */
    double [] m;
    
    /**
     * Selects equal axis scaling (true) or the per-axis scales with the anisotropic center and
     * radius (false) in every sizing and view step.
     */
    boolean isIsotropic=true;
    
    int index;
    
    /**
     * Three parsers with standard functions and constants, always passed together and in this
     * order to elements that evaluate expressions.
     */
    JEP parser1;
    JEP parser2;
    JEP parser3;

    boolean graphIsEmpty=false;

    // All that is to be rendered is held in the following vector:

    Vector scene = new Vector();

    MkScientificFormat sf = new MkScientificFormat();

    Cursor normalCursor;
    Cursor selectCursor;

    MkRenderer3D ()
    {
        super.go.background(0,0,0);

        parser1 = new JEP();
        parser2 = new JEP();
        parser3 = new JEP();

        parser1.addStandardFunctions();
        parser1.addStandardConstants();

        parser2.addStandardFunctions();
        parser2.addStandardConstants();

        parser3.addStandardFunctions();
        parser3.addStandardConstants();
        
        normalCursor=new Cursor(Cursor.DEFAULT_CURSOR);
        selectCursor=new Cursor(Cursor.HAND_CURSOR);
    }
///////////////////////////////////////////////////////////////////////////////
// Make drawable, i.e., make "scene" of drawing elements based on input.
///////////////////////////////////////////////////////////////////////////////
    void calculateAll() throws IllegalExpressionException
    {
        // The box needs the computed points, and fixed-size parts need the radius and scales that
        // setBounds derives from the box.
        calculatePoints();
        calculateBoundBox();
        calculateFixedPoints();
    }
///////////////////////////////////////////////////////////////////////////////
    void calculateBoundBox()
    {
        super.go.matrixMode(Go.MODELVIEW);
        super.go.identity();

        // A BOUND_BOX pass only measures the extent, so scene elements are rendered here without
        // drawing.
        super.go.renderMode(Go.BOUND_BOX);  // We first need to
        super.go.clear(Go.BOUND_BOX);       // find the bounding box.

        // Text and z-slice elements and the axes are not rendered in this pass, so they do not
        // widen the box.
        index=0;
        while(index < scene.size())
        {
            Object o=scene.elementAt(index);

            if(o instanceof MkGeomVector3D)
            {
                ((MkGeomVector3D)o).render(super.go);
            }
            else
            if(o instanceof MkGeomLine3D)
            {
                ((MkGeomLine3D)o).render(super.go);
            }
            else
            if(o instanceof MkGeomCurve3D)
            {
                ((MkGeomCurve3D)o).render(super.go);
            }
            else
            if(o instanceof MkGeomSurface3D)
            {
                ((MkGeomSurface3D)o).render(super.go);
                ((MkGeomSurface3D)o).setBoundBox();
            }
            else
            if(o instanceof MkGeomWireSurface3D)
            {
                ((MkGeomWireSurface3D)o).render(super.go);
                ((MkGeomWireSurface3D)o).setBoundBox();
            }
            else
            if(o instanceof MkGeomPlaneOxy3D)
            {
                ((MkGeomPlaneOxy3D)o).render(super.go);
            }
            else
            if(o instanceof MkGeomPoint3D)
            {
                ((MkGeomPoint3D)o).render(super.go);
            }
            index++;
        }
        // Converts the measured box into centers, radii and scales.
        setBounds();
    }
///////////////////////////////////////////////////////////////////////////////
    void calculatePoints() throws IllegalExpressionException
    {
        index=0;

        while(index < scene.size())
        {
            Object o=scene.elementAt(index);

            // Points and text are not computed here; they are sized later in calculateFixedPoints,
            // once the diameter is known.
            if(o instanceof MkGeomVector3D)
            {
                ((MkGeomVector3D)o).calculatePoints();
            }
            else
            if(o instanceof MkGeomLine3D)
            {
                ((MkGeomLine3D)o).calculatePoints();
            }
            else
            if(o instanceof MkGeomCurve3D)
            {
                ((MkGeomCurve3D)o).calculatePoints(parser1,
                                                   parser2,
                                                   parser3);
            }
            else
            if(o instanceof MkGeomSurface3D)
            {
                ((MkGeomSurface3D)o).calculatePoints(parser1,
                                                     parser2,
                                                     parser3);
            }
            else
            if(o instanceof MkGeomWireSurface3D)
            {
                ((MkGeomWireSurface3D)o).calculatePoints(parser1,
                                                         parser2,
                                                         parser3);
            }
            else
            if(o instanceof MkGeomPlaneOxy3D)
            {
                ((MkGeomPlaneOxy3D)o).calculatePoints();
            }
            index++;
        }
    }
///////////////////////////////////////////////////////////////////////////////
/*
These points are to be calculated after the bounding box is known:

(1) arrows at endpoint of vector,
(2) text,
(3) points,
(4) axes.
*/
///////////////////////////////////////////////////////////////////////////////
    void calculateFixedPoints() throws IllegalExpressionException
    {
    
    if(isIsotropic==true)
    {
        // Isotropic case: sizes are relative to the scene diameter, and the scales passed are 1 on
        // every axis.
        diameter=2*radiusIso;

        index=0;
        while(index < scene.size())
        {
            Object o=scene.elementAt(index);

            if(o instanceof MkGeomVector3D)
            {
                ((MkGeomVector3D)o).calculateHead(
                1,1,1,
                diameter);
            }
            else
            if(o instanceof MkGeomPoint3D)
            {
                ((MkGeomPoint3D)o).calculatePoints(
                parser1,
                parser2,
                parser3,
                1,1,1,
                diameter);
            }
            else
            if(o instanceof MkGeomText3D)
            {
                ((MkGeomText3D)o).calculatePoints(
                1,1,1,
                diameter);
            }
            index++;
        }
        geomAxes.calculatePoints(
        xMin,xMax,
        yMin,yMax,
        zMin,zMax,
        1,1,1,
        diameter);
    }
    else
    {
        // Anisotropic case: sizes use the stretched diameter together with the per-axis scales
        // from setBounds.
        diameter=2*radiusAniso;
        
        index=0;
        
        while(index < scene.size())
        {
            Object o=scene.elementAt(index);

            if(o instanceof MkGeomVector3D)
            {
                ((MkGeomVector3D)o).calculateHead(
                scaleX,
                scaleY,
                scaleZ,
                diameter);
            }
            else
            if(o instanceof MkGeomPoint3D)
            {
                ((MkGeomPoint3D)o).calculatePoints(
                parser1,
                parser2,
                parser3,
                scaleX,
                scaleY,
                scaleZ,
                diameter);
            }
            else
            if(o instanceof MkGeomText3D)
            {
                ((MkGeomText3D)o).calculatePoints(
                scaleX,
                scaleY,
                scaleZ,
                diameter);
            }
            index++;
        }
        geomAxes.calculatePoints(
        xMin,xMax,
        yMin,yMax,
        zMin,zMax,
        scaleX,
        scaleY,
        scaleZ,
        diameter);
    }
    }
///////////////////////////////////////////////////////////////////////////////
    void setBounds()
    {
        xMin = fixedBoundBox.xMin();
        xMax = fixedBoundBox.xMax();
        yMin = fixedBoundBox.yMin();
        yMax = fixedBoundBox.yMax();
        zMin = fixedBoundBox.zMin();
        zMax = fixedBoundBox.zMax();

        centerIsoX=(xMin+xMax)/2;
        centerIsoY=(yMin+yMax)/2;
        centerIsoZ=(zMin+zMax)/2;

        // Distance from the center to the max corner is half the box diagonal, so the whole box
        // lies within a sphere of this radius.
        radiusIso = distance(centerIsoX,centerIsoY,centerIsoZ,xMax,yMax,zMax);

        xLength=xMax-xMin;
        yLength=yMax-yMin;
        zLength=zMax-zMin;

        // For x in 0..10, y in 0..2 and z in 0..1, the lengths are 10, 2 and 1, largestLength is
        // 10, the scales become 1, 5 and 10, and radiusIso is sqrt(26.25), about 5.12.
        largestLength=xLength;
        if(yLength>largestLength)
        {
            largestLength=yLength;
        }
        if(zLength>largestLength)
        {
            largestLength=zLength;
        }
        // A flat axis keeps scale 1 rather than dividing by zero.
        if(xLength!=0)
        {
            scaleX=largestLength/xLength;
        }
        else
        {
            scaleX=1;
        }
        if(yLength!=0)
        {
            scaleY=largestLength/yLength;
        }
        else
        {
            scaleY=1;
        }
        if(zLength!=0)
        {
            scaleZ=largestLength/zLength;
        }
        else
        {
            scaleZ=1;
        }
        // Center and radius in stretched space; for the example above the center becomes (5,5,5)
        // and radiusAniso is sqrt(75), about 8.66.
        centerAnisoX=scaleX*centerIsoX;
        centerAnisoY=scaleY*centerIsoY;
        centerAnisoZ=scaleZ*centerIsoZ;
        
        radiusAniso = distance(
        centerAnisoX,
        centerAnisoY,
        centerAnisoZ,
        scaleX*xMax,
        scaleY*yMax,
        scaleZ*zMax
        );
    }
///////////////////////////////////////////////////////////////////////////////
    public void modelview()
    {
        super.go.matrixMode(Go.MODELVIEW);
        super.go.identity();

        // Four fixed rotations set the starting orientation; the result is kept both as
        // initialModelview and as the rotation in tempMat.
        super.go.rotate(-90,1,0,0);
        super.go.rotate(-90,0,0,1);
        super.go.rotate(45,0,1,0);
        super.go.rotate(-45,0,0,1);

        super.go.getModelview(initialModelview);
        super.go.getModelview(tempMat);

        if(isIsotropic==true)
        {
            // This is what we do for isotropic 3D-views:

            super.go.identity();

            // Translate to the center, apply the rotation, translate back, so the rotation pivots
            // about the box center instead of the origin.
            super.go.translate(centerIsoX,centerIsoY,centerIsoZ);
            super.go.multiply(tempMat);
            super.go.translate(-centerIsoX,-centerIsoY,-centerIsoZ);
        }
        else
        {
            // This is what we do for anisotropic 3D-views:

            super.go.identity();

            super.go.translate(
            centerAnisoX,
            centerAnisoY,
            centerAnisoZ);

            super.go.multiply(tempMat);

            super.go.translate(
            -centerAnisoX,
            -centerAnisoY,
            -centerAnisoZ);

            // Scaling comes last in the call sequence; centerAniso equals the scaled box center,
            // so the pivot matches the stretched scene.
            super.go.scale(scaleX,scaleY,scaleZ);
        }
    }
///////////////////////////////////////////////////////////////////////////////
    public void projection()
    {
        double leftPlane;
        double rightPlane;
        double bottomPlane;
        double topPlane;
        double nearPlane;
        double farPlane;

        if(isIsotropic==true)
        {
            radius=radiusIso;

            centerX=centerIsoX;
            centerY=centerIsoY;
            centerZ=centerIsoZ;
        }
        else
        {
            radius=radiusAniso;
            
            centerX=centerAnisoX;
            centerY=centerAnisoY;
            centerZ=centerAnisoZ;
        }
        // The window reaches radius from the center on each side in x and y, enough for the box in
        // any rotation; depth is widened to 600 times radius.
        leftPlane   = radius;
        rightPlane  = radius;
        bottomPlane = radius;
        topPlane    = radius;
        nearPlane   = 600*radius;
        farPlane    = 600*radius;

        super.go.matrixMode(Go.PROJECTION);

        super.go.identity();

        super.go.ortho(
        centerX-leftPlane, centerX+rightPlane,
        centerY-bottomPlane, centerY+topPlane,
        centerZ-nearPlane, centerZ+farPlane);

        // Leaves the matrix mode on MODELVIEW, since rotateHorizVert loads and rotates without
        // switching modes.
        super.go.matrixMode(Go.MODELVIEW);
    }
///////////////////////////////////////////////////////////////////////////////
    public void resized(int width, int height)
    {
        // Rebuilds the view from the bounds on every resize, which also resets any mouse rotation
        // to the start orientation.
        modelview();
        projection();
    }
///////////////////////////////////////////////////////////////////////////////
    public void mousePressedNew(int x, int y)
    {
        xStart = x;
        yStart = y;

        // The below variables are constants during rotation
        // for fixed starting point of the mouse cursor.

        super.go.matrixMode(Go.MODELVIEW);
        // Loads the last rotation so the inverse taken below, and thus the drag axes, reflect the
        // orientation at press time.
        super.go.load(tempMat);

        super.go.getModelview(initialModelview);
        super.go.inverse();
        super.go.getModelview(inversedModelview);

        m=inversedModelview.m;
    }
///////////////////////////////////////////////////////////////////////////////
    public void mouseReleasedNew(int x, int y)
    {
        xEnd=x;
        yEnd=y;

        rotateHorizVert();
    }
///////////////////////////////////////////////////////////////////////////////
    public void mouseEnteredNew(int x, int y)
    {
        // Hand cursor while the pointer is over the view, default cursor again on exit.
        setCursor(selectCursor);
    }
///////////////////////////////////////////////////////////////////////////////
    public void mouseExitedNew(int x, int y)
    {
        setCursor(normalCursor);
    }
///////////////////////////////////////////////////////////////////////////////
    public void mouseDraggedNew(int x, int y)
    { 
        xEnd=x;
        yEnd=y;

        rotateHorizVert();
    }
///////////////////////////////////////////////////////////////////////////////
    double distance(double x1, double y1, double z1,
                    double x2, double y2, double z2)
    {
        // Euclidean distance between two 3D points.
        return Math.sqrt(
        ((x2-x1)*(x2-x1))+
        ((y2-y1)*(y2-y1))+
        ((z2-z1)*(z2-z1))
        );
    }
///////////////////////////////////////////////////////////////////////////////
    public void rotateHorizVert()
    {
        // A drag across the full width or height is 180 degrees; for a width of 400, moving 100
        // pixels right gives theta 45.
        theta=180.0*(xEnd-xStart)/super.go.width();
        phi=180.0*(yEnd-yStart)/super.go.height();

        // We change back to the initial modelview, i.e., with angles 90,-90 and 45,-45.
        // From there on, we freely rotate around the components of the inverse of this matrix.

        super.go.load(initialModelview);            // Previous transformations are disregarded

        super.go.rotate(phi,m[0],m[1],m[2]);        // Rotate around inverse of modelview
        super.go.rotate(theta,m[4],m[5],m[6]);      // matrix to have an isotropic view.

        // Stores the new rotation so the next mousePressedNew continues from it.
        super.go.getModelview(tempMat);
 
        super.go.identity();

        // Rotate about the center of the volume.
        
        super.go.translate(centerX,centerY,centerZ);
        super.go.multiply(tempMat);
        super.go.translate(-centerX,-centerY,-centerZ);

        if(isIsotropic==false)
        {   
            super.go.scale(scaleX,scaleY,scaleZ);
        }

        // Redraws at once; since each call starts again from initialModelview, the angles measure
        // the whole drag since the press, not the step since the last event.
        render();
    }
///////////////////////////////////////////////////////////////////////////////
    public void render()
    {
        super.go.renderMode(Go.IMAGE);         // Render current
        super.go.clear(Go.IMAGE);              // scene.

        // After drawEmptyPlot only the cleared image is shown.
        if(graphIsEmpty==false)
        {
            // The parts sized in calculateFixedPoints are passed the scales and isIsotropic: in
            // the isotropic case they were sized with scales 1, so the scales are not undone.
            index=0;
            while(index < scene.size())
            {
                Object o=scene.elementAt(index);

                // Vectors are drawn in two calls, the second taking the scales and the isotropic
                // flag.
                if(o instanceof MkGeomVector3D)
                {
                    ((MkGeomVector3D)o).render(super.go);
                    ((MkGeomVector3D)o).renderBis(super.go,scaleX,scaleY,scaleZ,isIsotropic);
                }
                else
                if(o instanceof MkGeomLine3D)
                {
                    ((MkGeomLine3D)o).render(super.go);
                }
                else
                if(o instanceof MkGeomCurve3D)
                {
                    ((MkGeomCurve3D)o).render(super.go);
                }
                else
                if(o instanceof MkGeomSurface3D)
                {
                    ((MkGeomSurface3D)o).render(super.go);
                }
                else
                if(o instanceof MkGeomWireSurface3D)
                {
                    ((MkGeomWireSurface3D)o).render(super.go);
                }
                else
                if(o instanceof MkGeomPlaneOxy3D)
                {
                    ((MkGeomPlaneOxy3D)o).render(super.go);
                }
                else
                if(o instanceof MkGeomPoint3D)
                {
                    ((MkGeomPoint3D)o).render(super.go,scaleX,scaleY,scaleZ,isIsotropic);
                }
                else
                if(o instanceof MkGeomText3D)
                {
                    ((MkGeomText3D)o).render(super.go,scaleX,scaleY,scaleZ,isIsotropic);
                }
                else
                if(o instanceof MkGeomSliceZDirection3D)
                {
                    ((MkGeomSliceZDirection3D)o).render(super.go);
                }
                index++;
            }
            // Axes are drawn after all scene elements, with the same scales and flag.
            geomAxes.render(super.go,scaleX,scaleY,scaleZ,isIsotropic);
        }
        swap();
    }
///////////////////////////////////////////////////////////////////////////////
    public void drawEmptyPlot()
    {
        // Marks the plot empty and empties the scene, so render then only clears and swaps while
        // the flag stays set.
        graphIsEmpty=true;
        scene.removeAllElements();

        super.go.renderMode(Go.IMAGE);         // Render current
        super.go.clear(Go.IMAGE);              // scene.

        swap();
    }
}
