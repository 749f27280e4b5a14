// Stand-in for the outside AWT component set: hears a JCComboBox open its list.
package jclass.bwt;

import java.util.EventListener;

public interface JCComboBoxListener extends EventListener {
    void comboBoxListDisplayBegin(JCComboBoxEvent e);

    void comboBoxListDisplayEnd(JCComboBoxEvent e);
}
