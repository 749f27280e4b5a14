// Stand-in for the outside parser library's IllegalExpressionException, which the published
// jep 2.24 does not hold: a checked exception carrying a message.
package org.nfunk.jep;

public class IllegalExpressionException extends Exception {
    public IllegalExpressionException(String message) {
	super(message);
    }
}
