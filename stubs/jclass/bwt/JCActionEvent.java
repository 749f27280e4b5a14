// Stand-in for the outside AWT component set: a press of a JCButton, whose source is the button.
package jclass.bwt;

import java.util.EventObject;

public class JCActionEvent extends EventObject {
    public JCActionEvent(Object source) {
	super(source);
    }
}
