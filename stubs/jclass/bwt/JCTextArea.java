// Stand-in for the outside AWT component set: a scrolled window around an AWT text area.
package jclass.bwt;

import java.awt.TextArea;

public class JCTextArea extends JCScrolledWindow {
    TextArea area = new TextArea();

    public JCTextArea() {
	add(area);
    }

    public void setText(String text) {
	area.setText(text);
    }

    public void setEditable(boolean editable) {
	area.setEditable(editable);
    }

    public void setCaretPosition(int position) {
	area.setCaretPosition(position);
    }

    public void setTraversable(boolean traversable) {
	area.setFocusable(traversable);
    }

    // AWT's text area has no cursor-position display and no focus highlight to set.
    public void setShowCursorPosition(boolean show) {
    }

    public void setHighlightThickness(int thickness) {
    }
}
