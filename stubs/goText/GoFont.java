// Stand-in for the outside 3D renderer's text add-on: a stroke font.
package goText;

public abstract class GoFont {
}
