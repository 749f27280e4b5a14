/*
 * Unit tests for MkComboBoxManager: opening one list or menu inside an applet must close the
 * others, and a press elsewhere must close them all. JUnit builds a fresh applet for each test, so
 * managers do not pile up.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.MouseEvent;

import jclass.bwt.JCComboBox;
import jclass.bwt.JCMenuBar;
import jclass.bwt.JCSeparator;

import org.junit.Test;

public class MkComboBoxManagerTest {

    Applet applet = new Applet();
    JCComboBox first = new JCComboBox();
    JCComboBox second = new JCComboBox();
    JCMenuBar bar = new JCMenuBar();
    Label title = new Label("File");
    List menu = new List();
    JCSeparator separator = new JCSeparator();
    Label plain = new Label("plain");

    /**
     * The combo boxes sit one panel below the applet, so the manager must reach components in
     * nested containers.
     */
    public MkComboBoxManagerTest() {
	bar.add(title);
	bar.add(menu);
	bar.add(separator);
	Panel nested = new Panel();
	nested.add(first);
	nested.add(second);
	nested.add(bar);
	nested.add(plain);
	applet.add(nested);
    }

    static void press(Component component) {
	// A single-click press at (1, 1), delivered straight to the component.
	component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_PRESSED,
					       0, 0, 1, 1, 1, false));
    }

    // A press on the arrow part, the first child of the stand-in, opens the list.
    static void open(JCComboBox box) {
	press(box.getComponent(0));
    }

    /**
     * Open means some direct child is a visible List; for the menu bar that is its menu list.
     */
    static boolean isOpen(Container box) {
	for (Component component : box.getComponents())
	    if (component instanceof List && component.isVisible())
		return true;
	return false;
    }

    @Test
    public void openingOneListClosesTheOtherListsAndTheMenus() {
	new MkComboBoxManager(applet);

	press(title);
	assertTrue(isOpen(bar));
	open(first);
	assertTrue(isOpen(first));
	assertFalse(isOpen(bar));

	open(second);
	assertTrue(isOpen(second));
	assertFalse(isOpen(first));

	open(first);
	assertFalse(isOpen(second));
    }

    @Test
    public void aPressOnAPlainComponentClosesListsAndMenus() {
	new MkComboBoxManager(applet);

	open(first);
	press(plain);
	assertFalse(isOpen(first));

	press(title);
	press(plain);
	assertFalse(isOpen(bar));
    }

    @Test
    public void insideTheMenuBarOnlyASeparatorClosesItsMenus() {
	new MkComboBoxManager(applet);

	press(title);
	assertTrue(isOpen(bar));
	// Pressing the separator, another child of the bar, closes the open menu.
	press(separator);
	assertFalse(isOpen(bar));
    }

    @Test
    public void aNullAppletIsLeftAloneAndALaterAppletIsManaged() {
	// With a null applet nothing is managed, so opening first leaves second open too.
	new MkComboBoxManager(null);
	open(second);
	open(first);
	assertTrue(isOpen(second));

	// Adding the applet afterwards through addComboBoxListenerToApplet manages it as the
	// constructor would.
	new MkComboBoxManager().addComboBoxListenerToApplet(applet);
	open(second);
	assertFalse(isOpen(first));
    }
}
