// Stand-in for the outside AWT component set: a panel around a scrolled child.
package jclass.bwt;

import java.awt.BorderLayout;
import java.awt.Panel;

public class JCScrolledWindow extends Panel {
    public JCScrolledWindow() {
	super(new BorderLayout());
    }

    // AWT fixes a text area's scroll bars when it is made, so the display cannot change here.
    public void setScrollbarDisplay(int display) {
    }
}
