/*
 * A frame that shows read-only text, loaded from a file relative to an applet's code base, in a
 * borderless scroll-free JCTextArea. The constructor builds it hidden, openFile fills the text,
 * and closing the window only hides it, so the same frame can be shown again. addNotify grows the
 * frame by its insets once, so the 400x300 size goes to the content.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import jclass.bwt.JCTextArea;

public class MkKeysFrame extends Frame {

    public MkKeysFrame()
    {
        setLayout(new BorderLayout(0,0));
        setBackground(java.awt.Color.lightGray);
        setSize(400,300);
        setVisible(false);
        textArea.setShowCursorPosition(false);
        textArea.setScrollbarDisplay(0);
        textArea.setEditable(false);
        add("Center", textArea);
        setTitle("A Simple Frame");

        SymWindow aSymWindow = new SymWindow(this);
        addWindowListener(aSymWindow);
    }

    public MkKeysFrame(String title)
    {
        this();
        setTitle(title);
    }

    static public void main(String args[])
    {
        (new MkKeysFrame()).setVisible(true);
    }

    public void addNotify()
    {
        // Record the size of the window prior to calling parents addNotify.
        Dimension size = getSize();

        // The size is read before this call because the peer created here is what supplies real
        // insets; for insets of 4, 4, 23 and 4 the frame becomes 408x327.
        super.addNotify();

        // The flag keeps the inset growth and child shift from being applied twice if the peer is
        // created again.
        if (fComponentsAdjusted)
            return;

        // Adjust components according to the insets
        Insets insets = getInsets();
        setSize(insets.left + insets.right + size.width,
            insets.top + insets.bottom + size.height);
        Component components[] = getComponents();
        for (int i = 0; i < components.length; i++) {
            Point p = components[i] . getLocation();
            p.translate(insets.left, insets.top);
            components[i].setLocation(p);
        }
        fComponentsAdjusted = true;
    }

    // Used for addNotify check.
    boolean fComponentsAdjusted = false;

	JCTextArea textArea = new JCTextArea();
	

    class SymWindow extends WindowAdapter
    {
        private MkKeysFrame frame;

        SymWindow(MkKeysFrame adaptee)
        {
            this.frame = adaptee;
        }

        public void windowClosing(WindowEvent event)
        {
            Object object = event.getSource();
            // Only closing events from the frame this adapter was built for hide the window; it is
            // not disposed.
            if (object == frame)
                mkKeysFrame_WindowClosing();
        }
    }

    void mkKeysFrame_WindowClosing()
    {
        setVisible(false);
    }

    /**
     * Open the associated keys file.
     */ 
    public void openFile(Applet applet,  String fileName)
    {
	try
	{
	    URL documentURL = new URL(applet.getCodeBase(), fileName);
	
	    InputStream is = documentURL.openStream();

	    InputStreamReader isr = new InputStreamReader(is);
	
	    BufferedReader inDataStream = new BufferedReader(isr);

	    String aLine = new String();

	    String readText = new String();
	
	    // The first line is stored alone so lines are joined with "\n" between them and no
	    // trailing newline; an empty file yields empty text.
	    if ((aLine = inDataStream.readLine()) != null)
		readText = aLine;
	
	    while ((aLine = inDataStream.readLine()) != null)
	    {
		readText += "\n" + aLine;
	    }

	    inDataStream.close();


	    textArea.setText(readText);
	    // Putting the caret at the start makes the view open at the top of the text.
	    textArea.setCaretPosition(0);
	    textArea.setHighlightThickness(0);
	    textArea.setTraversable(false);
	
	}
	catch (Exception e)
	{
	}
    }

}
