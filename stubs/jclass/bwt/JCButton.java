// Stand-in for the outside AWT component set: an AWT button whose every press reaches each
// JCActionListener as a JCActionEvent.
package jclass.bwt;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class JCButton extends Button {
    public void addActionListener(final JCActionListener listener) {
	addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		listener.actionPerformed(new JCActionEvent(JCButton.this));
	    }
	});
    }
}
