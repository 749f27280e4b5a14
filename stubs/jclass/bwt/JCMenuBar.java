// Stand-in for the outside AWT component set: a bar of menu titles. Each AWT List that the bar
// holds is a pulled-down menu, hidden until a press on a title (any other child that is not a
// JCSeparator) opens the menus; closeAllMenus hides those it holds open.
package jclass.bwt;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class JCMenuBar extends Panel {
    MouseAdapter titlePress = new MouseAdapter() {
	public void mousePressed(MouseEvent e) {
	    setMenusVisible(true);
	}
    };

    public JCMenuBar() {
	super(new FlowLayout(FlowLayout.LEFT));
    }

    protected void addImpl(Component component, Object constraints, int index) {
	super.addImpl(component, constraints, index);
	if (component instanceof List)
	    component.setVisible(false);
	else if (!(component instanceof JCSeparator))
	    component.addMouseListener(titlePress);
    }

    public void closeAllMenus() {
	setMenusVisible(false);
    }

    void setMenusVisible(boolean visible) {
	for (Component component : getComponents())
	    if (component instanceof List)
		component.setVisible(visible);
	validate();
    }
}
