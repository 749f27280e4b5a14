// Stand-in for the outside 3D renderer's text add-on: a Hershey stroke font read from a font
// file. The stand-in draws no text, so the file is not read.
package goText;

public class GoHershey extends GoFont {
    public GoHershey(String fontFile) {
    }
}
