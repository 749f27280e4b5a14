/*

A pixel point, storing device dependent integer coordinates.

*/

public class MkPixelPoint
{
    /**
     * Device pixel coordinates; no world-to-pixel mapping is done here.
     */
    public int x;
    public int y;
///////////////////////////////////////////////////////////////////////////////
    public MkPixelPoint ()
    {
    }
///////////////////////////////////////////////////////////////////////////////
    public MkPixelPoint (int x, int y)
    {
        this.x = x;
        this.y = y;
    }
}
