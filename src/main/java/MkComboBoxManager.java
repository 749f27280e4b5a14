import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jclass.bwt.JCComboBox;
import jclass.bwt.JCComboBoxEvent;
import jclass.bwt.JCComboBoxListener;
import jclass.bwt.JCMenuBar;
import jclass.bwt.JCSeparator;

/**
 * <PRE>
 *
 * class MkComboBoxManager
 *
 *	This class is used to add MouseListeners to all components 
 *	in an applet so that JCComboBoxes close their popups 
 *	and menus close whenever something is clicked on.
 *
 * To use this class, instantiate an instance of it in your Applet 
 * subclass. For example:
 *
 *			private MkComboBoxManager manager;
 *
 *			public void init() {
 *				...
 *				manager = new MkComboBoxManager(this);
 *			}
 *
 * </PRE>
 */
public class MkComboBoxManager {
	MkComboBoxListener mkComboBoxListener = new MkComboBoxListener();
	MkMouseAdapter mkMouseAdapter = new MkMouseAdapter(this);
	Vector cboxes = new Vector();
	Vector menuBars = new Vector();

        /**
         * Adds the manager's listeners to the applet and to all
         * components nested within it, so that opening the pop-up
         * of one JCComboBox closes the pop-ups of the others.
         * Does nothing if the applet is null.
         *
         * @param a the Applet for which this manager is managing components
	 * @see #addComboBoxListenerToAllChildren
	 * @see #menuBars
	 * @see #cboxes
         */
	public MkComboBoxManager(Applet a) {
		if(a != null) {
			a.addMouseListener(mkMouseAdapter);
			addComboBoxListenerToAllChildren(a);
		}
	}

        /**
         * Creates a manager that is not yet attached to any components.
         *
	 * @see #addComboBoxListenerToApplet
         */
	public MkComboBoxManager() {
	}

	// attaches the manager to an applet and all its children
	protected void addComboBoxListenerToApplet(Applet a) {
		a.addMouseListener(mkMouseAdapter);
		addComboBoxListenerToAllChildren(a);
	}
			
	// walk through all Components in all nested children,
	// recursively.
	// JCComboBoxes get the combo box listener and the mouse
	// adapter, all other components get the mouse adapter.
	//
	protected void addComboBoxListenerToAllChildren(Container c) {
		// Walks the tree depth first. Windows are skipped because they are separate top-level
		// surfaces, and combo boxes are not descended into, so their inner parts get no listener.
		Component[] compA = c.getComponents();
		for (int i = 0; i < compA.length; i++) {
			Component thisComponent = compA[i];
			if ((thisComponent instanceof Container) &&
				!(thisComponent instanceof Window) &&
				!(thisComponent instanceof JCComboBox) ) {
				addComboBoxListenerToAllChildren((Container)thisComponent);
			}
			// Combo boxes and menu bars are kept so the listeners can close them later; other
			// components only get the mouse adapter.
			if (thisComponent instanceof JCComboBox) {
				((JCComboBox)thisComponent).
					addComboBoxListener(mkComboBoxListener);
				thisComponent.addMouseListener(mkMouseAdapter);

				cboxes.addElement(thisComponent);
			} else if ((thisComponent instanceof JCMenuBar)) {
				thisComponent.addMouseListener(mkMouseAdapter);
				menuBars.addElement(thisComponent);
			} else if(thisComponent != null) {
				// Each call adds the listener again, so calling the attach methods twice on the
				// same tree delivers every event twice.
				thisComponent.addMouseListener(mkMouseAdapter);
			}

		}
	}

	// this is a very simple listener class which implements  
	// JCComboBoxListener.
	// Its method comboBoxListDisplayBegin is invoked just before a 
	// JCComboBox displays its popup.
	//
	class MkComboBoxListener implements JCComboBoxListener{
		public void comboBoxListDisplayEnd(JCComboBoxEvent e) {
		}
		/**
		 * Runs before the source opens its popup, so every other combo box popup and every menu is
		 * closed first, leaving one popup open.
		 */
		public void comboBoxListDisplayBegin(JCComboBoxEvent e) {
			Object source = e.getSource();
			for(int i = 0; i < cboxes.size(); i++) {
				JCComboBox acbox;
				acbox = (JCComboBox)cboxes.elementAt(i);
				if(acbox == source)
						continue;
				else
					acbox.hidePopup();
			}
			for (int j = 0; j < menuBars.size(); j++) {
				JCMenuBar amb = 
						(JCMenuBar)menuBars.elementAt(j);
				amb.closeAllMenus();
			}
		}
	}

        /**
         * Mouse adapter added to all managed components. On
         * mousePressed it closes combo box popups and menus.
	 *
	 * @see #mousePressed
         */
	static class MkMouseAdapter extends MouseAdapter {
		private MkComboBoxManager m_component;
		/**
		 * A press anywhere hides all combo box popups; focus moves to the pressed component only
		 * when at least one combo box is registered.
		 */
		public void mousePressed(MouseEvent e) {
			Object source = e.getSource();
			// shift focus to the source,
			// close all combo boxes
			// and close menus.
			for (int i = 0; i < m_component.cboxes.size(); i++) {
				((JCComboBox)m_component.cboxes.elementAt(i)).
					hidePopup();
				((Component)source).requestFocus();
			}
			for (int i = 0; i < m_component.menuBars.size(); i++) {
				JCMenuBar amb = 
				(JCMenuBar)m_component.menuBars.elementAt(i);
				// A press inside a menu bar keeps its menus open unless a separator was hit; a
				// press anywhere else closes that bar's menus.
				if(amb.isAncestorOf(
						(Component)source)) {
					// hitting on menu bar or
					// one of its menus
					if((source instanceof JCSeparator)){
						amb.closeAllMenus();
					}
				} else {
					amb.closeAllMenus();
				}
			}
		}
		MkMouseAdapter(MkComboBoxManager cbm) {
			m_component = cbm;
		}
	}

}
