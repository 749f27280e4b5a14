import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;

public class MkKeysFrameTest {

    // The browser's part of an applet: its code base is the given folder.
    static Applet appletAt(final File folder) {
	Applet applet = new Applet();
	applet.setStub(new AppletStub() {
	    public boolean isActive() { return true; }
	    public URL getDocumentBase() { return getCodeBase(); }
	    public URL getCodeBase() {
		try {
		    return folder.toURI().toURL();
		} catch (Exception e) {
		    throw new RuntimeException(e);
		}
	    }
	    public String getParameter(String name) { return null; }
	    public AppletContext getAppletContext() { return null; }
	    public void appletResize(int width, int height) { }
	});
	return applet;
    }

    static String text(MkKeysFrame frame) {
	return ((TextArea) frame.textArea.getComponent(0)).getText();
    }

    @Test
    public void mainOpensTheKeysWindowAndClosingHidesIt() {
	MkKeysFrame.main(new String[0]);
	MkKeysFrame shown = null;
	for (Frame frame : Frame.getFrames())
	    if (frame instanceof MkKeysFrame && frame.isVisible())
		shown = (MkKeysFrame) frame;
	assertEquals("A Simple Frame", shown.getTitle());

	shown.dispatchEvent(new WindowEvent(shown, WindowEvent.WINDOW_CLOSING));
	assertFalse(shown.isVisible());
	assertTrue(shown.isDisplayable());
	shown.dispose();
    }

    @Test
    public void openFileJoinsTheLinesAndAMissingFileLeavesTheText() throws Exception {
	File folder = Files.createTempDirectory("keys").toFile();
	Files.write(new File(folder, "keys.txt").toPath(), "Ctrl-Z undo\r\nCtrl-Y redo\r\n".getBytes());
	Applet applet = appletAt(folder);
	MkKeysFrame frame = new MkKeysFrame();

	frame.openFile(applet, "keys.txt");
	assertEquals("Ctrl-Z undo\nCtrl-Y redo", text(frame));

	frame.openFile(applet, "missing.txt");
	assertEquals("Ctrl-Z undo\nCtrl-Y redo", text(frame));
	frame.dispose();
    }
}
