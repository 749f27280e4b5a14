/*
 * Displays an error message in a light gray window titled "Error", with the text in bold red above
 * an Ok button. The constructor lays out the controls at fixed pixel positions, shows the window
 * at once, and then registers a listener. Pressing Ok disposes of the window.
 */
import java.awt.Font;
import java.awt.Frame;

import jclass.bwt.JCActionEvent;
import jclass.bwt.JCActionListener;
import jclass.bwt.JCButton;
import jclass.bwt.JCLabel;

public class MkErrorFrame extends Frame {

	MkErrorFrame(String errMess) {
		//{{INIT_CONTROLS
		setLayout(null);
		setBackground(java.awt.Color.lightGray);
		setSize(322,200);
		setVisible(false);
		JCButton1.setLabel("Ok");
		add(JCButton1);
		JCButton1.setFont(new Font("Dialog", Font.BOLD, 12));
		JCButton1.setBounds(120,115,82,29);
		add(JCLabel1);
		JCLabel1.setForeground(java.awt.Color.red);
		JCLabel1.setFont(new Font("Dialog", Font.BOLD, 12));
		JCLabel1.setBounds(10,10,317,100);
		//}}
		
		setTitle("Error");
		JCLabel1.setText(errMess);
		
	    show();
	    SymJCAction aSymJCAction = new SymJCAction();
	    JCButton1.addActionListener(aSymJCAction);
	}

	//{{DECLARE_CONTROLS
	JCButton JCButton1 = new JCButton();
	//}}

	//{{DECLARE_CONTROLS
	JCLabel JCLabel1 = new JCLabel();
	//}}

	class SymJCAction implements JCActionListener {
		public void actionPerformed(JCActionEvent event) {
			Object object = event.getSource();
			// Only events from the Ok button are acted on; other sources are ignored.
			if (object == JCButton1)
				JCButton1_actionPerformed(event);
		}
	}

	void JCButton1_actionPerformed(JCActionEvent event) {

      try {
			// Any exception from dispose is discarded, so the click handler never throws.
			dispose();
		} catch (Exception e) {
		}	
		
	}

}
