/*
 * Checks how MkUtilities opens a document through an applet's context and how menuFirst reacts to
 * java.version. The AppletContext is a dynamic proxy whose handler answers every method, either by
 * recording the arguments or by throwing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class MkUtilitiesTest {

    static final URL CODE_BASE = url("http://localhost/applets/");

    /**
     * Wraps the checked URL exception in an unchecked one, so that the static field can be
     * initialised from it.
     */
    static URL url(String spec) {
	try {
	    return new URL(spec);
	} catch (Exception e) {
	    throw new RuntimeException(e);
	}
    }

    @Test
    public void openFileInBrowserShowsTheFileInTheSameWindow() {
	final ArrayList<Object> shown = new ArrayList<Object>();
	AppletContext context = (AppletContext) Proxy.newProxyInstance(
	    AppletContext.class.getClassLoader(), new Class<?>[] {AppletContext.class},
	    (proxy, method, args) -> {
		// Keeps each call's arguments in order, whatever the method called.
		shown.addAll(Arrays.asList(args));
		return null;
	    });

	assertTrue(MkUtilities.openFileInBrowser(Applets.applet(CODE_BASE, context), "help.html"));
	// help.html is resolved against the code base and shown in the same window, with the target
	// _self.
	assertEquals(Arrays.asList(url("http://localhost/applets/help.html"), "_self"), shown);
    }

    @Test
    public void openFileInBrowserIsFalseWhenTheContextFails() {
	AppletContext failing = (AppletContext) Proxy.newProxyInstance(
	    AppletContext.class.getClassLoader(), new Class<?>[] {AppletContext.class},
	    (proxy, method, args) -> { throw new IllegalStateException("no browser"); });

	assertFalse(MkUtilities.openFileInBrowser(Applets.applet(CODE_BASE, failing), "help.html"));
	// A null context also gives false instead of an exception.
	assertFalse(MkUtilities.openFileInBrowser(Applets.applet(CODE_BASE, null), "help.html"));
    }

    @Test
    public void menuFirstOnThisJavaAndOnShortOrEarlyAccessVersions() {
	assertTrue(MkUtilities.menuFirst());
	String version = System.getProperty("java.version");
	try {
	    // Covers a bare major version and a version with an early-access suffix.
	    for (String other : new String[] {"17", "21-ea"}) {
		System.setProperty("java.version", other);
		assertTrue(MkUtilities.menuFirst());
	    }
	} finally {
	    // Restored in finally, so a failed assertion cannot leave the fake version in place for
	    // other tests.
	    System.setProperty("java.version", version);
	}
    }
}
