// Stand-in for the outside AWT component set: a separator line between items, as in a menu bar.
package jclass.bwt;

import java.awt.Canvas;

public class JCSeparator extends Canvas {
}
