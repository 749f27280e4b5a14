import java.awt.Color;

public class MkGeomArc2D {

	final static int LABEL_OFFSET = 10;
	int i;
	
	Color color = Color.yellow;
	String label = "";
	boolean showLab = true;

	double xC, yC;
	double radius;
	double startAngle;
	double arcAngle;
	double labelAngle;


	/**	Initialize the default shape.	*/
	public MkGeomArc2D() {
	}

	/**	Initialize the shape with specific parameters.	*/
	public MkGeomArc2D(double xC, double yC,
					   double radius, double startAngle, double arcAngle) {
		this.xC = xC;
		this.yC = yC;
		this.radius = radius;
		this.startAngle = startAngle;
		this.arcAngle = arcAngle;
	}

	/**	Define the center, radius and angles of the arc.	*/
	public void setArc(double xC, double yC, double radius, double startAngle,
				double arcAngle) {

		this.xC = xC;
		this.yC = yC;
		this.radius = radius;
		this.startAngle = startAngle;
		this.arcAngle = arcAngle;
	}

	/** Change the color of the arc.	*/
	public void setColor(Color color) {
		this.color = color;
	}

	/** Define the text and position for the label.	*/
	public void setLabel(String label, double labelAngle) {
		this.label = label;
		this.labelAngle =  labelAngle;
	}

	public void showLabel(boolean showLab) {
		this.showLab = showLab;
	}

	public void calculatePoints() {
	}

	public void render(MkRenderer2D gfx) {
		// set the color	
		gfx.setColor(color);
		
		// find upper left corner of arc bounding box
		double ulx = xC - radius;
		double uly = yC + radius;
		// Screen y grows downward, so the box top is yC + radius in world units, subtracted from
		// lry() instead of added.
		long ulxPlx = (long) gfx.ulx() + (long) gfx.go2D.transformX(ulx, uly);
		long ulyPly = (long) gfx.lry() - (long) gfx.go2D.transformY(ulx, uly);

		// width and height
		double wid = 2 * radius;
		double hgt = wid;
		// The box is a square of side 2 * radius in world units, but the pixel width and height
		// scale separately and differ when xScale and yScale differ.
		long widPlx = (long) (gfx.xScale() * wid);
		long hgtPly = (long) (gfx.yScale() * hgt);

		// position of label
		double xLab = xC + radius * Math.cos(labelAngle * Math.PI / 180);
		double yLab = yC + radius * Math.sin(labelAngle * Math.PI / 180);
		long xLabPlx = (long) gfx.ulx() + (long) gfx.go2D.transformX(xLab, yLab);
		long yLabPly = (long) gfx.lry() - (long) gfx.go2D.transformY(xLab, yLab);

		// render it
		gfx.drawArc(ulxPlx, ulyPly, widPlx, hgtPly, (long) startAngle, 
										(long) arcAngle);

		// render the label	
		if (showLab)
			gfx.drawText(label, xLabPlx + LABEL_OFFSET, yLabPly);
	}

	void putInRange(MkRenderer2D gfx) {
	}
}
