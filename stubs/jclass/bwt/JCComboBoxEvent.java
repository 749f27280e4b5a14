// Stand-in for the outside AWT component set: a JCComboBox opening its list; the source is the
// combo box.
package jclass.bwt;

import java.util.EventObject;

public class JCComboBoxEvent extends EventObject {
    public JCComboBoxEvent(Object source) {
	super(source);
    }
}
