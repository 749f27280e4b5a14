// Stand-in for the outside 3D renderer's AWT host component. It keeps go's size equal to its
// own, calls resized and then render when it is resized, render when it is painted, and the
// ...New hooks on mouse events. swap shows what was drawn: nothing, in this stand-in.
package go;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public abstract class GoInterface extends Canvas {
    public Go go = new Go();

    public GoInterface() {
	MouseAdapter mouse = new MouseAdapter() {
	    public void mousePressed(MouseEvent e) { mousePressedNew(e.getX(), e.getY()); }
	    public void mouseReleased(MouseEvent e) { mouseReleasedNew(e.getX(), e.getY()); }
	    public void mouseDragged(MouseEvent e) { mouseDraggedNew(e.getX(), e.getY()); }
	    public void mouseEntered(MouseEvent e) { mouseEnteredNew(e.getX(), e.getY()); }
	    public void mouseExited(MouseEvent e) { mouseExitedNew(e.getX(), e.getY()); }
	};
	addMouseListener(mouse);
	addMouseMotionListener(mouse);
    }

    // Every change of size, by setSize, setBounds or a layout, comes through here.
    public void setBounds(int x, int y, int width, int height) {
	super.setBounds(x, y, width, height);
	if (width == go.width() && height == go.height())
	    return;
	go.size(width, height);
	resized(width, height);
	render();
    }

    public void paint(Graphics g) {
	render();
    }

    public void swap() {
    }

    public void resized(int width, int height) { }
    public void render() { }
    public void mousePressedNew(int x, int y) { }
    public void mouseReleasedNew(int x, int y) { }
    public void mouseDraggedNew(int x, int y) { }
    public void mouseEnteredNew(int x, int y) { }
    public void mouseExitedNew(int x, int y) { }
}
