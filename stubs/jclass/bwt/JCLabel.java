// Stand-in for the outside AWT component set: a label, on AWT's.
package jclass.bwt;

import java.awt.Label;

public class JCLabel extends Label {
}
