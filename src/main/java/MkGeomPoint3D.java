/*
 * Draws a 3D point as a small parametric sphere with a text label. calculatePoints evaluates the
 * sphere through the three parsers and then shifts every vertex to the point. The first variant
 * shifts by the point's coordinates times xScale, yScale and zScale. The second shifts by the raw
 * coordinates and then passes each strip to MkMath.transformPoint with the model matrix. The
 * scaled render draws the sphere and, if showLabel is set, the label.
 */
import go.Go;
import go.GoColor;
import go.GoLines;
import go.GoMatrix;

import org.nfunk.jep.IllegalExpressionException;
import org.nfunk.jep.JEP;


public class MkGeomPoint3D extends MkTuple3d{
	
	
	/**
	 * In spherical form, u is the radius, v the polar angle and w the azimuth.
	 */
	MkGeomSurface3D		sphere 		= new MkGeomSurface3D("u*sin(v)*cos(w)",
															  "u*sin(v)*sin(w)",
															  "u*cos(v)", 
															  0); 
															  
	
	MkGeomText3D		label		= new MkGeomText3D("");
	boolean showLabel = true;
	/**
	 * Both vertices are set to the point itself in render(Go), so the segment has zero length.
	 */
	GoLines 			line		= new GoLines(2);




	
/**
 * MkGeomPoint3D constructor
 * 
 */
public MkGeomPoint3D () {

	sphere.setZShading(false);
	}





public MkGeomPoint3D (double x, double y, double z) {

	super(x, y, z);
	sphere.setZShading(false);
	}




/**
 * distance
 * 
 */
public double distanceToPoint(MkGeomPoint3D p) {

	double distX = x - p.x;
	double distY = y - p.y;
	double distZ = z - p.z;
	
	return Math.sqrt(distX*distX + distY*distY + distZ*distZ);
	}




/**
 * setColor
 * 
 */
public void setColor(GoColor color) {
	sphere.color = color; 
	}




/**
 * setRGB
 * 
 */
public void setRGB(double r, double g, double b) {
	sphere.color.r = r; 
	sphere.color.g = g; 
	sphere.color.b = b; 
	}




// compute points of the sphere, translated by xScale * x and same for Y & Z
public void calculatePoints(JEP parser, JEP parserBis, JEP parserTer, 
					 double xScale, double yScale, double zScale, double radius) 
					 throws IllegalExpressionException {

	// The radius is divided by 100, so a radius of 50 becomes 0.5.
	double sphereRadius = radius / 100;
	
	sphere.setParamVW(0, Math.PI, 10, 0, 2 * Math.PI, 10);
	sphere.setConstantConstraint(sphereRadius);
	sphere.calculatePoints(parser, parserBis, parserTer);
	
	// need to translate sphere by xScale*x and same for Y & Z
	int j, nvert;
	double sx, sy, sz; 
	// The loop visits surface[0] through surface[9], so the sphere must hold at least 10 strips
	// after calculatePoints.
	for (int i = 0; i < 10; i++) {
		nvert = sphere.surface[i].vertexNumber();
		for (j = 0; j < nvert; j++) {
			// For example, x = 2 with xScale = 0.5 shifts every vertex by 1.
			sx = sphere.surface[i].x(j) + xScale * x;
			sy = sphere.surface[i].y(j) + yScale * y;
			sz = sphere.surface[i].z(j) + zScale * z;
			sphere.surface[i].xyz(j, sx, sy, sz);
		}
	}
	
	// Places the label two sphere radii out along each axis. The label's own calculatePoints gets
	// the same scales and the undivided radius.
	label.setXYZ(x + 2*sphereRadius, y + 2*sphereRadius, z + 2*sphereRadius);
	label.calculatePoints(xScale, yScale, zScale, radius);
	
	}




public void calculatePoints(JEP parser, JEP parserBis, JEP parserTer, 
					 GoMatrix modelMatrix, double radius) 
					 throws IllegalExpressionException {

	double [] m	 = modelMatrix.m;
	// Unlike the other overload, the radius is divided in place, and the vertices are shifted by
	// unscaled coordinates before the matrix is applied.
	radius /= 100;
	
	sphere.setParamVW(0, Math.PI, 10, 0, 2 * Math.PI, 10);
	sphere.setConstantConstraint(radius);
	sphere.calculatePoints(parser, parserBis, parserTer);

	// need to translate sphere by x and same for Y & Z
	int j, nvert;
	double sx, sy, sz; 
	for (int i = 0; i < 10; i++) {
		nvert = sphere.surface[i].vertexNumber();
		for (j = 0; j < nvert; j++) {
			sx = sphere.surface[i].x(j) + x;
			sy = sphere.surface[i].y(j) + y;
			sz = sphere.surface[i].z(j) + z;
			sphere.surface[i].xyz(j, sx, sy, sz);
		}
		// then multiply them by m
		MkMath.transformPoint(m, sphere.surface[i]); 	
	}

	
	}



/**
 * setLabel
 * 
 */
public void setLabel(String text) {
	label.setText(text);
	}




/**
 * render
 * 
 */
public void render(Go go) {
		
	line.xyz(0, x, y, z);	
	line.xyz(1, x, y, z);	

	go.render(line);
	}





public void render(Go go, double xScale, double yScale, double zScale, boolean global) {

	if (!global) {
		  
		// Pushing the matrix confines the inverse scale to the sphere, so it is not stretched by
		// the scene scale. The pop restores the matrix before the label is drawn.
		go.push(Go.MATRIX);
			go.scale(1.0/xScale, 1.0/yScale, 1.0/zScale);
			sphere.render(go);
		go.pop(Go.MATRIX);
	} else {
		sphere.render(go);
	}
	
	if (showLabel) 
		label.render(go, xScale, yScale, zScale, global);
	}





} // end class
