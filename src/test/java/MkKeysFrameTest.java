/*
 * Unit tests for MkKeysFrame: main shows a frame that closing only hides, and openFile loads a
 * text file found through an applet's code base.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class MkKeysFrameTest {

    /**
     * The frame's textArea holds the actual TextArea as its first child.
     */
    static String text(MkKeysFrame frame) {
	return ((TextArea) frame.textArea.getComponent(0)).getText();
    }

    @Test
    public void mainOpensTheKeysWindowAndClosingHidesIt() {
	// main hands back no frame, so the shown one is found among all frames.
	MkKeysFrame.main(new String[0]);
	MkKeysFrame shown = null;
	for (Frame frame : Frame.getFrames())
	    if (frame instanceof MkKeysFrame && frame.isVisible())
		shown = (MkKeysFrame) frame;
	assertEquals("A Simple Frame", shown.getTitle());

	// Closing hides the frame but keeps it displayable; dispose then frees it.
	shown.dispatchEvent(new WindowEvent(shown, WindowEvent.WINDOW_CLOSING));
	assertFalse(shown.isVisible());
	assertTrue(shown.isDisplayable());
	shown.dispose();
    }

    @Test
    public void openFileJoinsTheLinesAndAMissingFileLeavesTheText() throws Exception {
	File folder = Files.createTempDirectory("keys").toFile();
	Files.write(new File(folder, "keys.txt").toPath(), "Ctrl-Z undo\r\nCtrl-Y redo\r\n".getBytes());
	// The code base is the temporary folder, so openFile finds keys.txt there.
	Applet applet = Applets.applet(folder.toURI().toURL(), null);
	MkKeysFrame frame = new MkKeysFrame();

	frame.openFile(applet, "keys.txt");
	// The CRLF lines come back joined by single newlines, with none at the end.
	assertEquals("Ctrl-Z undo\nCtrl-Y redo", text(frame));

	frame.openFile(applet, "missing.txt");
	assertEquals("Ctrl-Z undo\nCtrl-Y redo", text(frame));
	frame.dispose();
    }
}
