import go.Go;
import go.GoColor;
import go.GoLineStrip;

import org.nfunk.jep.IllegalExpressionException;
import org.nfunk.jep.JEP;


public class MkGeomCurve3D {
	
	String	ft	= "t";	// {t, f(t), g(t), h(t)}
	String	gt	= "t";
	String	ht	= "t";
	double	tMin, tMax;
	double	tInc;
	double	t;
	int		tDiv;
	int		i;
	GoLineStrip	curve;
	GoColor	color	= new GoColor();




/**
 * MkGeomCurve3D constructor
 * 
 */
public MkGeomCurve3D () {

	// curve will be defined later
}




public MkGeomCurve3D (String ft, String gt, String ht, 
					  double tMin, double tMax, int tDiv) {

	this.ft 	= ft;
	this.gt 	= gt;
	this.ht 	= ht;
	this.tMin 	= tMin;
	this.tMax 	= tMax;
	this.tDiv 	= tDiv;
	tInc 		= (tMax - tMin) / tDiv; 			
	curve 		= new GoLineStrip(tDiv + 1, 0);
}




/**
 * set parameters defining the curve and create the line strip
 * 
 */
public void setCurve(String ft, String gt, String ht, 
			  double tMin, double tMax, int tDiv) { 

	this.ft		= ft;
	this.gt		= gt;
	this.ht		= ht;
	this.tMin	= tMin;
	this.tMax	= tMax; 
	this.tDiv	= tDiv;
	tInc		= (tMax - tMin) / tDiv;				
	// The strip holds tDiv + 1 vertices, matching the loop in calculatePoints.
	curve		= new GoLineStrip(tDiv + 1, 0);
	}



/**
 * setColor
 * 
 */
public void setColor(GoColor color) {
	this.color = color;
	}




/**
 * setRGB
 * 
 */
public void setRGB(double r, double g, double b) {
	this.color.r = r;
	this.color.g = g;
	this.color.b = b;
	}



	
/**
 * calculate points defining the curve
 * 
 */
public void calculatePoints(JEP parser, JEP parserBis, JEP parserTer) throws IllegalExpressionException {


	parser.addVariable("t", 0.0);
	parserBis.addVariable("t", 0.0);
	parserTer.addVariable("t", 0.0);
	parser.parseExpression(ft);
	parserBis.parseExpression(gt);
	parserTer.parseExpression(ht);
	// i runs to tDiv inclusive, the same count as the strip's vertices.
	for (i = 0, t = tMin; 
		 i <= tDiv; 
		 i++, t += tInc) { 										// get x, y and z values for current parameter
		parser.addVariable("t", t);
		parserBis.addVariable("t", t);
		parserTer.addVariable("t", t);
		curve.xyz(i, parser.getValue(), 
				parserBis.getValue(), parserTer.getValue());		// put calculated points into Go array
		}
	}





/**
 * render the curve
 * 
 */
public void render(Go go) {

	go.color(color.r, color.g, color.b);	
	go.render(curve);
}



} // end class MkGeomCurve3D
