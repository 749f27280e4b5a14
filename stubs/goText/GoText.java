// Stand-in for the outside 3D renderer's text add-on: a text placed in space, written along the
// path (pathX, pathY) at the given scale and alignment. It keeps its text (public, to be read),
// position and scale, and draws nothing.
package goText;

import go.Go;

public class GoText {
    double x, y, z, scaleX, scaleY;
    public String text;

    public GoText(double x, double y, double z, double pathX, double pathY, double scaleX,
		  double scaleY, int alignment, GoFont font, String text) {
	position(x, y, z);
	scale(scaleX, scaleY);
	text(text);
    }

    public void scale(double scaleX, double scaleY) {
	this.scaleX = scaleX;
	this.scaleY = scaleY;
    }

    public void text(String text) {
	this.text = text;
    }

    public void position(double x, double y, double z) {
	this.x = x;
	this.y = y;
	this.z = z;
    }

    public void render(Go go) {
    }
}
