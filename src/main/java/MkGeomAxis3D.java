import go.Go;
import go.GoLines;
import go.GoTriangleFan;
import go.GoTriangleStrip;

import goText.GoFont;
import goText.GoHershey;
import goText.GoText;

/**
 * The <i>MkGeomAxis3D</i> Class represents a single three-dimensional
 * axis with its label, head, ticks and tick labels.
 * @see MkGeomAxes3D
 */
public class MkGeomAxis3D {

    static final int X_AXIS = 0;
    static final int Y_AXIS = 1;
    static final int Z_AXIS = 2;

    GoLines axis;
    GoTriangleFan axisHead;
    GoTriangleStrip axisHeadBase;
    GoLines[] ticks;
    GoText axisLabel;
    GoText[] tickLabels;

    /**
     * One font instance is shared by the axis label and all of its tick labels.
     */
    GoFont aFont = new GoHershey("times.t");

    double[] tickValues;

    double textOffset;
    double tickRadius;
    double tickInc, tickMin, t;
    double mantissa;

    int exponent, tickDiv;
    int i, axisType;

    double scaleAxisLabel;
    double scaleTickLabel;
    double axisMin, axisMax;

    /**
     * Creates three dimensional axis.
     * @param axisType the type of the axis.
     */
    public MkGeomAxis3D(int axisType) {

        this.axisType = axisType;
        // Sets the capacity: arrays hold tickDiv + 1 ticks, so calculatePoints must not produce
        // more than 12 tick values.
        tickDiv = 11;

        axis = new GoLines(2);
        // Only the first tickDiv + 1 entries are created and used.
        ticks = new GoLines[tickDiv + 2];
        tickLabels = new GoText[tickDiv + 1];
        tickValues = new double[tickDiv + 1];
        axisHead = new GoTriangleFan(6, 0);
        axisHeadBase = new GoTriangleStrip(4, 0);

        // Any axisType other than the three constants keeps the label "0".
        String label = "0";
        switch (axisType) {
            case X_AXIS:
                label = "x";
                break;
            case Y_AXIS:
                label = "y";
                break;
            case Z_AXIS:
                label = "z";
                break;
            default:
                break;
        }
        axisLabel = new GoText(0,0,0,1,0,0,0, 4, aFont, label);

        for (i = 0; i <= tickDiv; i++) {
            ticks[i] = new GoLines(2);
            // Tick labels start with the axis letter and get their real text in calculatePoints.
            tickLabels[i] = new GoText(0,0,0,1,0,0,0, 4, aFont, label);
        }
    }

    boolean isNormal = true;
    boolean showTicks = false;

    /**
     * Calculates the tick values and labels of the axis.
     * @param axisMin the minimum axis value.
     * @param axisMax the maximum axis value.
     * @param size the size of the axis.
     */
    public void calculatePoints(double axisMin, double axisMax, double size) {

        // Tick and text sizes scale with the axes size. For example, size 100 gives a tick
        // half-length of 2 and a text offset of 5.
        tickRadius = size / 50;
        textOffset = size / 20;

        this.axisMin = axisMin;
        this.axisMax = axisMax;

        scaleAxisLabel = textOffset / 1.5;
        scaleTickLabel = textOffset / 1.8;

        // The range is split into mantissa and exponent to choose a step of 2, 5 or 10 times a
        // power of ten.
        mantissa = MkMath.getMantissa(axisMax - axisMin);
        exponent = MkMath.getExponent(axisMax - axisMin);

        // Examples: a range of 1.5 gives a step of 0.2, a range of 3 gives 0.5, and a range of 7.3
        // gives 1. If the mantissa falls outside these brackets, tickInc keeps the value from the
        // previous call.
        if ((mantissa >= 1) && (mantissa <= 2)) tickInc = 2. * Math.pow(10, exponent-1);
        else if ((mantissa > 2) && (mantissa <= 5)) tickInc = 5. * Math.pow(10, exponent-1);
        else if ((mantissa > 5) && (mantissa < 10)) tickInc = Math.pow(10, exponent);


        // Both tick rounding and label text use the number of decimals of the step.
        int numFractionDigits = MkMath.numFracDigits(tickInc);
        MkMath.numIntDigits(tickInc);

        // This is the first multiple of the step that is not below axisMin. For example, axisMin
        // -1.3 with step 0.5 gives ceil(-2.6) * 0.5 = -1.0.
        tickMin = tickInc * Math.ceil(MkMath.roundTo(axisMin, numFractionDigits) / tickInc);
        // Truncation counts only whole steps that fit before axisMax. This field is reused by
        // position and render as the last tick index.
        tickDiv = (int) ((MkMath.roundTo(axisMax, numFractionDigits) - tickMin) / tickInc);

        MkScientificFormat format = new MkScientificFormat();

        // Repeated addition can drift slightly, which is why labels are rounded again below.
        for (i = 0, t = tickMin; i <= tickDiv; i++, t += tickInc) {
                tickValues[i] = t;
        }

        // Text sizes are reapplied on every call because size may change.
        axisLabel.scale(scaleAxisLabel, scaleAxisLabel);

        for (i = 0; i <= tickDiv; i++) {
                tickLabels[i].scale(scaleTickLabel, scaleTickLabel);
                tickLabels[i].text(format.format(MkMath.roundTo(tickValues[i], numFractionDigits)));
        }
    }

    /**
     * Calculates the head of the axis.
     * @param scaleX x-component of the scale.
     * @param scaleY y-component of the scale.
     * @param scaleZ z-component of the scale.
     * @param size size of the axis.
     */
    public void calculateHead(double scaleX, double scaleY, double scaleZ, double size) {
        // Head proportions relate to the axes size. For size 75, the head is 3 long and 1 in
        // half-width.
        double headLen = size/25d; // length of the head
        double headWidth = size/75d; // half width of the head
        // The direction runs from the start point to the end point, scaled.
        double scaling = Math.sqrt(scaleX * scaleX * (axis.x(1) - axis.x(0)) * (axis.x(1) - axis.x(0)) + scaleY * scaleY * (axis.y(1) - axis.y(0)) * (axis.y(1) - axis.y(0)) + scaleZ * scaleZ * (axis.z(1) - axis.z(0)) * (axis.z(1) - axis.z(0)));
        // unit vector in direction of the axis
        double nX = scaleX * (axis.x(1) - axis.x(0)) / scaling; double nY = scaleY * (axis.y(1) - axis.y(0)) / scaling; double nZ = scaleZ * (axis.z(1) - axis.z(0)) / scaling;
        // unit vector perpendicular to the axis direction
        double pX, pY, pZ;
        // For the three axis directions exactly one component is nonzero, so one of the two fixed
        // fallbacks below applies. The x axis gets p = (0,1,0), and the y and z axes get p =
        // (1,0,0).
        if ((nX != 0) && (nY != 0)) {
            // p = (-nY, nX, 0) is perpendicular to n
            double a = -nY;
            double b = nX;
            double c = 0.0d;
            double m = Math.sqrt(a*a+b*b+c*c);
            pX = a/m; pY = b/m; pZ = c;
        } else if (nY == 0) {
            pX = 0.0d; pY = 1.0d; pZ = 0.0d;
        } else {
            pX = 1.0d; pY = 0.0d; pZ = 0.0d;
        }
        // q = n x p, perpendicular to both n and p
        double a2 = nY * pZ - nZ * pY;
        double b2 = nZ * pX - nX * pZ;
        double c2 = nX * pY - nY * pX;
        // For the axis directions, n and p are unit vectors at right angles, so m2 is 1. A
        // zero-length axis would make scaling 0 and every coordinate NaN.
        double m2 = Math.sqrt(a2*a2+b2*b2+c2*c2);
        double qX = a2/m2; double qY = b2/m2; double qZ = c2/m2;
        // base position of the head
        double baseX = scaleX * axis.x(1) - headLen * nX; double baseY = scaleY * axis.y(1) - headLen * nY; double baseZ = scaleZ * axis.z(1) - headLen * nZ;
        // Four base points at plus and minus w and b lie at quarter turns around the axis.
        double wX = headWidth * pX; double wY = headWidth * pY; double wZ = headWidth * pZ;
        double bX = headWidth * qX; double bY = headWidth * qY; double bZ = headWidth * qZ;
        axisHead.xyz(0, scaleX * axis.x(1), scaleY * axis.y(1), scaleZ * axis.z(1));
        axisHead.xyz(1, wX + baseX, wY + baseY, wZ + baseZ);
        axisHead.xyz(2, bX + baseX, bY + baseY, bZ + baseZ);
        axisHead.xyz(3, -wX + baseX, -wY + baseY, -wZ + baseZ);
        axisHead.xyz(4, -bX + baseX, -bY + baseY, -bZ + baseZ);
        axisHead.xyz(5, wX + baseX, wY + baseY, wZ + baseZ);
        axisHeadBase.xyz(0, wX + baseX, wY + baseY, wZ + baseZ);
        axisHeadBase.xyz(1, -bX + baseX, -bY + baseY, -bZ + baseZ);
        axisHeadBase.xyz(2, bX + baseX, bY + baseY, bZ + baseZ);
        axisHeadBase.xyz(3, -wX + baseX, -wY + baseY, -wZ + baseZ);
    }

    /**
     * positions the axis and there depending ticks and labels in space according to the given position pos.
     * @param pos1 position where the axis is located in the given dimension.
     * @param pos2 position where the axis is located in the given dimension.
     * @param scaleX the x-component of the scale.
     * @param scaleY the y-component of the scale.
     * @param scaleZ the z-component of the scale.
     */
    public void position(double pos1, double pos2, double scaleX, double scaleY, double scaleZ) {

        double offset, offset2;
        // Normal labels sit past the axis end. Boxed labels sit at the middle of the range, on the
        // other side.
        if (isNormal) {
            offset = textOffset; offset2 = axisMax;
        } else {
            offset = -textOffset; offset2 = (axisMax+axisMin)/2;
        }
        switch (axisType) {
            case X_AXIS:
                axis.xyz(0, axisMin, pos1, pos2);
                axis.xyz(1, axisMax, pos1, pos2);
                if (isNormal)
                    axisLabel.position(scaleX * offset2 + offset, scaleY * pos1, scaleZ * pos2);
                else
                   axisLabel.position(scaleX * offset2 , scaleY * pos1 - 2 * offset, scaleZ * pos2);
                for (i = 0; i <= tickDiv; i++) {
                    ticks[i].xyz(0, scaleX * tickValues[i], scaleY * pos1 - tickRadius, scaleZ * pos2);
                    ticks[i].xyz(1, scaleX * tickValues[i], scaleY * pos1 + tickRadius, scaleZ * pos2);
                    tickLabels[i].position(scaleX * tickValues[i], scaleY * pos1 - offset, scaleZ * pos2);
                }
                break;
            case Y_AXIS:
                axis.xyz(0, pos1, axisMin, pos2);
                axis.xyz(1, pos1, axisMax, pos2);
                if (isNormal)
                    axisLabel.position(scaleX * pos1, scaleY * offset2 + offset, scaleZ * pos2);
                else
                    axisLabel.position(scaleX * pos1 - 2 * offset, scaleY * offset2, scaleZ * pos2);
                for (i = 0; i <= tickDiv; i++) {
                    ticks[i].xyz(0, scaleX * pos1 - tickRadius, scaleY * tickValues[i], scaleZ * pos2);
                    ticks[i].xyz(1, scaleX * pos1 + tickRadius, scaleY * tickValues[i], scaleZ * pos2);
                    tickLabels[i].position(scaleX * pos1 - offset, scaleY * tickValues[i], scaleZ * pos2);
                }
                break;
            case Z_AXIS:
                // The z axis always uses a positive offset, even for boxed axes.
                offset = textOffset;
                axis.xyz(0, pos1, pos2, axisMin);
                axis.xyz(1, pos1, pos2, axisMax);
                if (isNormal)
                    axisLabel.position(scaleX * pos1 , scaleY * pos2, scaleZ * offset2+offset);
                else
                    axisLabel.position(scaleX * pos1 , scaleY * pos2- 2 * offset, scaleZ * offset2);
                for (i = 0; i <= tickDiv; i++) {
                    ticks[i].xyz(0, scaleX * pos1, scaleY * pos2 - tickRadius, scaleZ * tickValues[i]);
                    ticks[i].xyz(1, scaleX * pos1, scaleY * pos2 + tickRadius, scaleZ * tickValues[i]);
                    tickLabels[i].position(scaleX * pos1, scaleY * pos2 - offset, scaleZ * tickValues[i]);
                }
                break;
        }
    }

    /**
     * Makes the renderer to render the three dimensional axis.
     * @param g the renderer.
     * @param scaleX the x-component of the scale.
     * @param scaleY the y-component of the scale.
     * @param scaleZ the z-component of the scale.
     * @param noScale if false, labels, head and ticks are rendered with the inverse scale applied.
     */
    public void render(Go g, double scaleX, double scaleY, double scaleZ, boolean noScale) {

        g.render(axis);
        if (!noScale) {
            // The matching push and pop restore the transform, so the inverse scale does not leak
            // into later drawing.
            g.push(Go.MATRIX);
            // Undoing the scale keeps text, heads and ticks undistorted, while their pre-scaled
            // positions still match the scaled axis line.
            g.scale(1 / scaleX, 1 / scaleY, 1 / scaleZ);
                axisLabel.render(g);
                g.render(axisHead);
                g.render(axisHeadBase);
                if (showTicks) {
                    // This loops up to the tickDiv from the last calculatePoints call, so that
                    // call must precede render.
                    for (i = 0; i <= tickDiv; i++) {
                        g.render(ticks[i]);
                        tickLabels[i].render(g);
                    }
                }
            g.pop(Go.MATRIX);
        } else {
            axisLabel.render(g);
            g.render(axisHead);
            g.render(axisHeadBase);
            if (showTicks) {
                for (i = 0; i <= tickDiv; i++) {
                    g.render(ticks[i]);
                    tickLabels[i].render(g);
                }
            }
        }
    }
}
