/*
 * Unit test that an MkErrorFrame is shown at once with title Error, the message in red and an Ok
 * button.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.ActionEvent;

import org.junit.Test;

public class MkErrorFrameTest {

    @Test
    public void showsTheMessageInRedAndOkDisposesTheWindow() {
	MkErrorFrame frame = new MkErrorFrame("Division by zero");
	assertTrue(frame.isShowing());
	assertEquals("Error", frame.getTitle());
	assertEquals("Division by zero", frame.JCLabel1.getText());
	assertEquals(Color.red, frame.JCLabel1.getForeground());
	assertEquals("Ok", frame.JCButton1.getLabel());

	// An action event from the button disposes the frame, which is then no longer displayable.
	frame.JCButton1.dispatchEvent(
	    new ActionEvent(frame.JCButton1, ActionEvent.ACTION_PERFORMED, "Ok"));

	assertFalse(frame.isDisplayable());
    }
}
