import go.Go;
import go.GoColor;
import go.GoLineLoop;
import go.GoLines;

/**
 * The <i>MkGeomAxes3D</i> Class groups three axes and, for the boxed
 * axes type, the edges of the bounding box around the plotted scene.
 * @see MkGeomAxis3D
 */
public class MkGeomAxes3D {

    /**
     * Axes types accepted by setType and switched on in calculatePoints and render; any other
     * value draws nothing.
     */
    static final int NONE = 0;
    static final int NORMAL = 1;
    static final int BOXED = 2;
    /**
     * Brightness factor for the hidden box edges, e.g. a color of (1, 0.5, 0) gives a darker color
     * of (0.4, 0.2, 0).
     */
    static final double FACTOR = 0.4;

    /**
     * The four edges of the top face of the box, at zMax, drawn as a closed loop.
     */
    GoLineLoop top;
    /**
     * Two vertical edges at yMax, with vertex pairs (0,1) and (2,3).
     */
    GoLines remainingEdges;
    /**
     * The three edges meeting at the (xMin, yMin, zMin) corner, drawn in the darker color.
     */
    GoLines remainingEdgesDarkColor;

    MkGeomAxis3D xAxis;
    MkGeomAxis3D yAxis;
    MkGeomAxis3D zAxis;

    /**
     * Creates three dimensional axes.
     */
    public MkGeomAxes3D() {
        top = new GoLineLoop(4);
        remainingEdges = new GoLines(4);
        remainingEdgesDarkColor = new GoLines(6);
        xAxis = new MkGeomAxis3D(MkGeomAxis3D.X_AXIS);
        yAxis = new MkGeomAxis3D(MkGeomAxis3D.Y_AXIS);
        zAxis = new MkGeomAxis3D(MkGeomAxis3D.Z_AXIS);
    }

    /**
     * Starts as NORMAL, so axes with heads are drawn until setType changes it.
     */
    int axesType = NORMAL;

    double xMin, xMax;
    double yMin, yMax;
    double zMin, zMax;

    double posX, posY, posZ;

    GoColor color;
    GoColor colorDarker;

    /**
     * Specifies the color of the object.
     * @param color holds a color value.
     */
    public void setColor(GoColor color) {
        this.color = color;
        // The darker color is derived once here, so setColor must be called before setRGB or
        // render, which read both colors.
        this.colorDarker = new GoColor(FACTOR * color.r, FACTOR * color.g, FACTOR * color.b);
    }

    /**
     * Specifies the color of the object by
     * defining the components representing the color
     * in RGB.
     * @param r red component.
     * @param g green component.
     * @param b blue component.
     */
    public void setRGB(double r, double g, double b) {
        // Changes the existing color objects in place, so anything holding the same GoColor
        // instance sees the new values.
        this.color.r = r;
        this.color.g = g;
        this.color.b = b;
        this.colorDarker.r = FACTOR * r;
        this.colorDarker.g = FACTOR * g;
        this.colorDarker.b = FACTOR * b;
    }

    /**
     * Calculates the points of the axes and of the bounding box.
     * @param xMin minimum x-value.
     * @param xMax maximum x-value.
     * @param yMin minimum y-value.
     * @param yMax maximum y-value.
     * @param zMin minimum z-value.
     * @param zMax maximum z-value.
     * @param scaleX x-value for scaling.
     * @param scaleY y-value for scaling.
     * @param scaleZ z-value for scaling.
     * @param size size of axes.
     */
    public void calculatePoints(double xMin, double xMax, double yMin, double yMax, double zMin, double zMax, double scaleX, double scaleY, double scaleZ, double size) {

        this.xMin = xMin;
        this.xMax = xMax;
        this.yMin = yMin;
        this.yMax = yMax;
        this.zMin = zMin;
        this.zMax = zMax;

        // Reset on every call so a previous range cannot leave the axes at an old crossing point.
        posX = 0.0d;
        posY = 0.0d;
        posZ = 0.0d;

        // axes pass through the origin unless it lies outside the range
        if ((xMin > 0) || (xMax < 0)) posX = xMin;
        // For example y in [2, 8] puts the other axes at y = 2, while y in [-3, 5] keeps them at y
        // = 0.
        if ((yMin > 0) || (yMax < 0)) posY = yMin;
        if ((zMin > 0) || (zMax < 0)) posZ = zMin;

        top.xyz(0,xMin,yMin,zMax);
        top.xyz(1,xMax,yMin,zMax);
        top.xyz(2,xMax,yMax,zMax);
        top.xyz(3,xMin,yMax,zMax);

        remainingEdges.xyz(0,xMax,yMax,zMin);
        remainingEdges.xyz(1,xMax,yMax,zMax);
        remainingEdges.xyz(2,xMin,yMax,zMin);
        remainingEdges.xyz(3,xMin,yMax,zMax);

        remainingEdgesDarkColor.xyz(0,xMin,yMin,zMin);
        remainingEdgesDarkColor.xyz(1,xMin,yMin,zMax);
        remainingEdgesDarkColor.xyz(2,xMin,yMin,zMin);
        remainingEdgesDarkColor.xyz(3,xMax,yMin,zMin);
        remainingEdgesDarkColor.xyz(4,xMin,yMin,zMin);
        remainingEdgesDarkColor.xyz(5,xMin,yMax,zMin);

        // Tick values and tickDiv must be computed before position, which places one tick per
        // value.
        xAxis.calculatePoints(xMin, xMax, size);
        yAxis.calculatePoints(yMin, yMax, size);
        zAxis.calculatePoints(zMin, zMax, size);

        switch (axesType) {
            case NONE:
                break;
            case NORMAL:
                xAxis.isNormal = true;
                yAxis.isNormal = true;
                zAxis.isNormal = true;
                // Each axis is placed at the crossing coordinates of the two other dimensions.
                xAxis.position(posY, posZ, scaleX, scaleY, scaleZ);
                yAxis.position(posX, posZ, scaleX, scaleY, scaleZ);
                zAxis.position(posX, posY, scaleX, scaleY, scaleZ);
                // The head is built from the axis end point that position has just set, so it must
                // run after position.
                xAxis.calculateHead(scaleX, scaleY, scaleZ, size);
                yAxis.calculateHead(scaleX, scaleY, scaleZ, size);
                zAxis.calculateHead(scaleX, scaleY, scaleZ, size);
                break;
            case BOXED:
                xAxis.isNormal = false;
                yAxis.isNormal = false;
                zAxis.isNormal = false;
                // Boxed axes lie on box edges at xMax, yMax and zMin instead of through the
                // origin. No heads are computed here because boxed rendering does not show them.
                xAxis.position(yMax, zMin, scaleX, scaleY, scaleZ);
                yAxis.position(xMax, zMin, scaleX, scaleY, scaleZ);
                zAxis.position(xMax, yMin, scaleX, scaleY, scaleZ);
                break;
        }
    }

    /**
     * Specifies the axes type.
     * @param axesType the axes type.
     */
    public void setType(int axesType) {
        this.axesType = axesType;
    }

    /**
     * Specifies the visibility of the ticks.
     * @param showTicks if true the ticks are visible.
     */
    public void setTicksVisi(boolean showTicks) {
        xAxis.showTicks = showTicks;
        yAxis.showTicks = showTicks;
        zAxis.showTicks = showTicks;
    }

    /**
     * Makes the renderer to render the three dimensional axes.
     * @param g The Graphics Renderer.
     * @param scaleX scale x-value.
     * @param scaleY scale y-value.
     * @param scaleZ scale z-value.
     * @param noScale if false, labels, heads and ticks are rendered with the inverse scale applied.
     */
    public void render(Go g, double scaleX, double scaleY, double scaleZ, boolean noScale) {
        // The main color is set before the switch so the axes and the bright box edges share it.
        g.color(color.r, color.g, color.b);
        switch (axesType) {
            case NONE:
                break;
            case NORMAL:
                xAxis.render(g, scaleX, scaleY, scaleZ, noScale);
                yAxis.render(g, scaleX, scaleY, scaleZ, noScale);
                zAxis.render(g, scaleX, scaleY, scaleZ, noScale);
                break;
            case BOXED:
                xAxis.render(g, scaleX, scaleY, scaleZ, noScale);
                yAxis.render(g, scaleX, scaleY, scaleZ, noScale);
                zAxis.render(g, scaleX, scaleY, scaleZ, noScale);
                g.render(top);
                g.render(remainingEdges);
                // Set after the bright edges so only the three corner edges at the minimum corner
                // use the darker color; this color stays active after render returns.
                g.color(colorDarker.r, colorDarker.g, colorDarker.b);
                g.render(remainingEdgesDarkColor);
                break;
        }
    }
}
