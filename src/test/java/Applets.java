import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.lang.reflect.Proxy;
import java.net.URL;

/**
 * The browser's part of an applet, which the tests supply: its code base and its context.
 */
class Applets {
    static Applet applet(final URL codeBase, final AppletContext context) {
	Applet applet = new Applet();
	// Any other stub method returns null, so a stub method with a primitive result would throw
	// when called.
	applet.setStub((AppletStub) Proxy.newProxyInstance(AppletStub.class.getClassLoader(),
	    new Class<?>[] {AppletStub.class}, (proxy, method, args) ->
		method.getName().equals("getCodeBase") ? codeBase
		: method.getName().equals("getAppletContext") ? context : null));
	return applet;
    }
}
