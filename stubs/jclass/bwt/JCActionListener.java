// Stand-in for the outside AWT component set: hears a JCButton's presses.
package jclass.bwt;

import java.util.EventListener;

public interface JCActionListener extends EventListener {
    void actionPerformed(JCActionEvent event);
}
