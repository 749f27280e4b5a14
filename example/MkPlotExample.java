import java.awt.Color;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Example: a window plotting f(x) = 1/x on [-5, 5] in two branches, a filled polygon and a
 * labelled point.
 */
public class MkPlotExample
{
    public static void main(String args[]) throws Exception
    {
        // The renderer is both the drawing surface and the scene holder, so elements are added to
        // its scene.
        MkRenderer2D renderer = new MkRenderer2D();

        MkGeomCurve2D curve = new MkGeomCurve2D();
        // With discont set, the curve is split at the asymptote x = 0.
        curve.discont = true;
        curve.setCurve("1/x", -5, 5, 200, renderer);
        curve.setColor(Color.blue);

        MkNewGeomPolygon2D polygon = new MkNewGeomPolygon2D();
        // Triangle with vertices (1, -4), (3, -4) and (2, -2): x values come first, then y values.
        polygon.setPolygon(new double[] {1, 3, 2}, new double[] {-4, -4, -2});
        polygon.setColorFill(Color.orange);

        // (-2, -0.5) lies on the curve, since 1/(-2) = -0.5.
        MkGeomPoint2D point = new MkGeomPoint2D(-2, -0.5);
        point.setColor(Color.red);
        point.setLabel("(-2, -1/2)");

        renderer.scene.addElement(curve);
        renderer.scene.addElement(polygon);
        renderer.scene.addElement(point);

        Frame frame = new Frame("1/x");
        frame.add(renderer);
        frame.setSize(500, 400);
        // Without this, closing the window would leave the program running.
        frame.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                System.exit(0);
            }
        });
        frame.setVisible(true);
    }
}
