// Stand-in for the outside AWT component set: a combo box, on AWT. A press on its arrow part
// tells each listener that the list is about to show, shows the drop-down list, then tells them
// it is shown; hidePopup hides the list again.
package jclass.bwt;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

public class JCComboBox extends Panel {
    Button arrow = new Button("v");
    List list = new List();
    Vector<JCComboBoxListener> listeners = new Vector<JCComboBoxListener>();

    public JCComboBox() {
	super(new BorderLayout());
	add(arrow, BorderLayout.EAST);
	add(list, BorderLayout.SOUTH);
	list.setVisible(false);
	arrow.addMouseListener(new MouseAdapter() {
	    public void mousePressed(MouseEvent e) {
		JCComboBoxEvent event = new JCComboBoxEvent(JCComboBox.this);
		for (JCComboBoxListener listener : listeners)
		    listener.comboBoxListDisplayBegin(event);
		list.setVisible(true);
		validate();
		for (JCComboBoxListener listener : listeners)
		    listener.comboBoxListDisplayEnd(event);
	    }
	});
    }

    public void addComboBoxListener(JCComboBoxListener listener) {
	listeners.addElement(listener);
    }

    public void hidePopup() {
	list.setVisible(false);
	validate();
    }
}
