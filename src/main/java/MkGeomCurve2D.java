import java.awt.Color;
import java.util.Vector;

import org.nfunk.jep.IllegalExpressionException;
import org.nfunk.jep.JEP;


/**
 * A 2D curve sampled at numPts points, each point tagged with a region; render joins two
 * neighbours only when their regions are equal and non-zero.
 */
public class MkGeomCurve2D {
	
	String				ft	= "t";		// standard curves: {t, f(t)}
	String				gt	= "t";
	String				fx	= "x";		// function curves: {x, f(x)} 
	String				fxRec	= "1/x";	// f(x) reciprocal
	double				tMin, tMax;
	double				tInc;
	double				t;
	double				xMin, xMax;
	double 				xInc;
	int					tDiv;
	int					i;
	int					xDiv;
	double [] 			x;
	double [] 			y;
	double [] 			dy;				// 1st derivative
	double [] 			ddy;			// 2nd derivative
	public double [] 			xRec			= new double [1000];
	public double [] 			yRec			= new double [1000];
	int					numPts;
	int [] 				regions;
	java.awt.Color color				= java.awt.Color.black;
	public int					lastVisPt;
	String				label			= "";
	boolean				showLab			= false;
	static final int 	LABEL_OFFSET	= 50;
	boolean [] 			definedPts;
	public java.util.Vector 		bracketStart = new java.util.Vector();
	public java.util.Vector 		roots		 = new java.util.Vector();
	public boolean 			hasDiscontinuities = false;
	public boolean 			discont = false; 




/**
 * MkGeomCurve2D constructor
 * 
 */
public MkGeomCurve2D () {
	// curve will be defined later
}




/**
 * MkGeomCurve2D constructor
 * 
 */
public MkGeomCurve2D (int numPts) {
	this.numPts		= numPts;
	x 				= new double [this.numPts];
	y 				= new double [this.numPts];
	dy 				= new double [this.numPts];
	ddy 			= new double [this.numPts];
	definedPts 		= new boolean [this.numPts];
	regions 	= new int [this.numPts];
	lastVisPt 		= this.numPts - 1;
}




/**
 * setCurve
 * 
 */
public void setCurve(String fx, 
					 double xMin, double xMax, int xDiv, 
					 MkRenderer2D renderer) throws IllegalExpressionException {

	this.fx 	= fx;
	this.xMin 	= xMin;
	this.xMax 	= xMax;
	this.xDiv 	= xDiv; 
	xInc		= (xMax - xMin) / xDiv; 			
	// xDiv intervals give xDiv + 1 points; xDiv of 0 makes xInc infinite or NaN.
	numPts 		= xDiv + 1;
	x 			= new double [numPts];
	y 			= new double [numPts];
	dy 			= new double [numPts];
	ddy 		= new double [numPts];
	definedPts 	= new boolean [numPts];
	regions 	= new int [numPts];
	lastVisPt 	= numPts - 1;
	calculatePoints(renderer.parser1);
	}




public void setCurve(String ft, String gt, 
			  double tMin, double tMax, int tDiv, 
			  MkRenderer2D renderer) throws IllegalExpressionException {
	this.ft 	= ft;
	this.gt 	= gt;
	this.tMin 	= tMin;
	this.tMax 	= tMax;
	this.tDiv 	= tDiv;
	tInc 		= (tMax - tMin) / tDiv; 			
	numPts 		= tDiv + 1;
	x 			= new double [numPts];
	y 			= new double [numPts];
	dy 			= new double [numPts];
	ddy 		= new double [numPts];
	definedPts 	= new boolean [numPts];
	regions 	= new int [numPts];
	lastVisPt 	= numPts - 1;
	calculatePoints(renderer.parser1, renderer.parser2);
	}




/**
 * set discrete set of curve points
 * 
 */
public void setCurve(int numPts) {
	this.numPts		= numPts;
	x 				= new double [this.numPts];
	y 				= new double [this.numPts];
	dy 				= new double [this.numPts];
	ddy 			= new double [this.numPts];
	definedPts 		= new boolean [this.numPts];
	regions 		= new int [this.numPts];
	lastVisPt 		= this.numPts - 1;
	calculateRegions();
	}




/**
 * set discrete set of curve points
 * 
 */
public void setCurve(double [] xValues, double [] yValues) {
	numPts		= xValues.length;
	x 			= new double [numPts];
	y 			= new double [numPts];
	dy 			= new double [numPts];
	ddy 		= new double [numPts];
	definedPts 	= new boolean [numPts];
	regions 	= new int [numPts];
	// Both arrays are copied with xValues.length, so yValues must be at least as long.
	System.arraycopy(xValues, 0, x, 0, numPts);
	System.arraycopy(yValues, 0, y, 0, numPts);
	lastVisPt 	= numPts - 1;
	calculateRegions();
	}




/**
 * set discrete set of curve points
 * 
 */
public void setCurve(double [] xValues, double [] yValues, int lastVisPt) {
	// Only the first lastVisPt + 1 points are copied; both input arrays must be at least that
	// long.
	this.numPts		= lastVisPt + 1;
	x 				= new double [numPts];
	y 				= new double [numPts];
	dy 				= new double [numPts];
	ddy 			= new double [numPts];
	regions 		= new int [numPts];
	definedPts 		= new boolean [numPts];
	System.arraycopy(xValues, 0, x, 0, numPts);
	System.arraycopy(yValues, 0, y, 0, numPts);
	this.lastVisPt 	= lastVisPt;
	calculateRegions();
	}




/**
 * setColor
 * 
 */
public void setColor(java.awt.Color color) {
	this.color = color;
	}




/**
 * setLabel
 * 
 */
public void setLabel(String label) {
	this.label = label;
	}




/**
 * showLabel
 * 
 */
public void showLabel(boolean showLab) {
	this.showLab = showLab;
	}




/**
 * setLastVisPt
 * 
 */
public void setLastVisPt(int lastVisPt) {
	this.lastVisPt = lastVisPt;
	}




/**
 * getf
 * 
 * get value of function fx at given value x
 * 
 */
public double getf(JEP parser, double x) {
	parser.addVariable("x", x);
	return parser.getValue();
	}




/**
 *  calculate points on the curve
 *
 */
public void calculatePoints(JEP parser) throws IllegalExpressionException {

	parser.addVariable("x", 0.0);
	parser.parseExpression(fx);
	double xCur = xMin;
	for (i = 0; 
		 i < numPts;
		 i++, xCur += xInc) { // get y values for current x
		x[i] = xCur;
		y[i] = getf(parser, xCur);
		}

	// With discont set, regions come from the roots of 1/f, so an asymptote splits the curve even
	// where f itself stays defined.
	if (discont) {
		calculatePointsReciprocal(parser);		
		calculateRegionsBis();
	} else {
		calculateRegions();
	}
	
	}



/**
 *   calculate points on the curve. Copy of the above function to deal with  
 * parameters
 *
 */
public void calculatePoints(JEP parser, JEP parserBis) throws IllegalExpressionException {

	parser.addVariable("t", 0.0);
	parserBis.addVariable("t", 0.0);
	parser.parseExpression(ft);
	parserBis.parseExpression(gt);
	for (i = 0, t = tMin; 
		 i < numPts; 
		 i++, t += tInc) { // get x and y values for current parameter
		parser.addVariable("t", t);
		parserBis.addVariable("t", t);
		x[i] = parser.getValue();
		y[i] = parserBis.getValue();
		}

	calculateRegions();
	
	}



/**
 *  assign each point a region: the sign flips at undefined points,
 *  0 marks points that are undefined or too far out to be drawn
 *
 */
public void calculateRegions() {

	double	curveBound 	= getCurveBound();
	int 	sign 	= 1;
	
	for (i = 0; i < numPts; i++) 
	 if (MkMath.isUndefinedDouble(y[i])) {
		 regions[i] = 0;
		 // An undefined point starts a new region, so no segment is drawn across it even when the
		 // points on either side are finite.
		 sign = -sign;
	 } else {
			if(Math.abs(y[i]) > curveBound)
				regions[i] = 0;
			else
				regions[i] = sign;
		}
	
}




/**
 *  assign regions, flipping the sign at each root of the reciprocal
 *  when discontinuities were found
 *
 */
public void calculateRegionsBis() {

	double	curveBound 	= getCurveBound();
	int 	sign 	= 1;
	double	rootX;
	int		j;
	boolean	allDone	= false;
	
	if (hasDiscontinuities) {
		// Only reached when hasDiscontinuities is true, which needs at least one root, so
		// elementAt(0) exists.
		rootX = ((Double) roots.elementAt(0)).doubleValue(); 
		for (i = 0, j = 0; i < numPts; i++) {

			// Each time x passes the current root the sign flips and the next root is loaded; once
			// the roots run out, allDone stops any more flips.
			if ((x[i] <  rootX) || (allDone)) {
				;
			} else {
				j++;
				if ( j < roots.size()) { 
					rootX = ((Double) roots.elementAt(j)).doubleValue(); 
				} else {
					allDone = true;
				}
				sign = -sign;
			}

			if ( MkMath.isUndefinedDouble(y[i]) || Math.abs(y[i]) > curveBound ) {
				regions[i] = 0;
			} else {
				regions[i] = sign;
			}
		}
	} else {
	
		for (i = 0; i < numPts; i++) 
			if ( MkMath.isUndefinedDouble(y[i]) ) {
				regions[i] = 0;
				sign = -sign;
			} else {
				regions[i] = sign;
			}
	}
	
}




/**
 * Calculates a curve's bounds
 */
double getCurveBound() {

	double [] sortedY 	= new double[numPts];
	int 	kQuantile;
	double	curveTopSection;
	
	// copy the y-array
	System.arraycopy(y, 0, sortedY, 0, numPts);
	
	// replace by absolute values
	for (i = 0; i < numPts; i++)
		sortedY[i]	= Math.abs(sortedY[i]);
	
	// find the 90 % quantile and get the corresponding upper section of the curve
	kQuantile		= (int) Math.round(0.9 * numPts);
	Sort.quickSelect(sortedY, kQuantile);
	// kQuantile is round(0.9 * numPts), so with 11 points k = 10 and the 10th smallest |y| is
	// taken; numPts must be at least 1, else k - 1 is -1.
	curveTopSection	= sortedY[kQuantile - 1];
	
	// Any |y| above ten times this value counts as off-scale: with a 90 % value of 3, points
	// beyond 30 get region 0 and are not drawn.
	return Math.abs(10 * curveTopSection);
	
}




/**
 *  calculate the reciprocal of a function
 *
 */
public void calculatePointsReciprocal(JEP parser) throws IllegalExpressionException {

	int		j;
	// The reciprocal is sampled at 1000 points, indices 0..999, which is the length of xRec and
	// yRec.
	int		lastPt 	= 999;
	
	hasDiscontinuities 	= false;
	bracketStart.removeAllElements();
	
	// construct the reciprocal function
	fxRec	= "1/(" + fx + ")";

	parser.addVariable("x", 0.0);
	parser.parseExpression(fxRec);
	
	// get value of reciprocal for current parameter x - beware of discontinuity
	double xRecInc 	= (xMax - xMin) / lastPt;

	double xCur = xMin;
	for (i = 0;
		 i <= lastPt;
		 i++, xCur += xRecInc) { 
		xRec[i] = xCur;
		yRec[i] = getfRec(parser, xCur);
		}
	
	// find discontinuities if any
	for (i = 0; i < lastPt; i++) {
		// discontinuity ?
		if (! MkMath.isUndefinedDouble(yRec[i]) &&	
			! MkMath.isUndefinedDouble(yRec[i+1]) &&
			(yRec[i] * yRec[i+1]) <= 0						
		)
			bracketStart.addElement(new Integer(i));
	}
		
	//find the roots
	roots.removeAllElements();
	for (i = 0; i < bracketStart.size(); i++) {				
		j = ((Integer) bracketStart.elementAt(i)).intValue();	
		// This reparses fxRec into the same parser, so parser holds the reciprocal, not fx, after
		// calculatePointsReciprocal.
		double myRoot = bisectionRootFinder(xRec[j], xRec[j+1], 100, parser);
		double myVal = getfRec(parser, myRoot);
		// Bisection can settle on a sign change that is not a zero; only a root whose reciprocal
		// value is below 1 in magnitude is kept.
		if ( (! MkMath.isUndefinedDouble(myVal)) && (Math.abs(myVal) < 1) ) {
			roots.addElement(new Double(myRoot));
		}
	}

	if (roots.size() != 0) {
		hasDiscontinuities = true;
	}

}




/**
 * get value of the reciprocal function fxRec at given value x
 * 
 */
public double getfRec(JEP parser, double x) {
	parser.addVariable("x", x);
	return parser.getValue();
	}




public double bisectionRootFinder (double xInf, double xSup, int maxIterations, JEP parser)
			throws IllegalExpressionException {
/**
 * 
 * Returns the value of x that solves the equation f(x) = 0. 
 * The function is made to work on the reciprocal function.
 * 
 * Basic algorithm:  
 * -----------------------------------------------------------------------------
 *  suppose a continuous function f(x) has a root z between a set of 
 *  boundaries [aLow, bHigh].
 *  we know that f(z) = 0 and f(aLow) * f(bHigh) < 0
 *  f(aLow) and f(bHigh) have opposite signs, e.g. f(aLow) < 0 and f(bHigh) > 0
 *  we bracket the root by [aLow, bHigh], 
 *  calculate f(c) where c = (aLow + bHigh)/2.
 *  if f(c) is 0, then the required root is returned.
 *  if f(c) < 0, then aLow = c. if f(c) > 0, then bHigh = c. 
 *  this procedure is repeated and wherin after each iteration we can either halve 
 *  the interval [aLow, bHigh] or return the value of c as the required root.
 * -----------------------------------------------------------------------------
 * 
*/	

		parser.addVariable("x", 0.0);
		parser.parseExpression(fxRec);
		
		double xLow = 0, xUpp = 0;
		// values of f(x) on the boundary
		double yLow = 0, yUpp = 0;
		// the interval is halved in the next approximation
		double xHalf = 0;
		// value to initialize to zero
		double yHalf = 0;
		
		boolean calcFinished = false;
		
		yLow = getfRec(parser, xInf);

		yUpp = getfRec(parser, xSup);

		// zeros at the boundary
		if ((yLow == 0) && (yUpp != 0))  { 
			return xInf;
		}
		if ((yUpp == 0) && (yLow != 0))  { 
			return xSup;
		}
		if ((yLow == 0) && (yUpp == 0))  {
			return xInf; 
		}


		// After this, xLow is the end where the function is negative, so the halving steps below
		// keep the sign change bracketed in either order.
		if (yLow < 0) {

			xLow = xInf;
			xUpp = xSup;

		} else if (yLow > 0) {

			xLow = xSup;
			xUpp = xInf;	

		}

		
		// repeat the following code until either f(xHalf) is exactly 0 
		// or maximum iterations, whichever comes first
		for (int iterationCount = 0; (iterationCount < maxIterations) && (calcFinished == false); iterationCount++) {
		
			xHalf 	= ((xLow + xUpp) / 2);
			
			yHalf 	= getfRec(parser, xHalf);

			// if f(xHalf) is 0, then we can quit and assume xHalf to be the root;
			// otherwise, we use the sign of f(xHalf) to determine whether the root of the function
			// lies on the interval between xLow and xHalf or on the interval between
			// xHalf and xUpp. 
			// In the first case, we then bracket the root between xLow and xHalf; in 
			// the second case, we bracket the root between xHalf and xUpp
			if (yHalf < 0) {
				xLow	= xHalf;
			} else if (yHalf > 0) {	
				xUpp 	= xHalf;
			} else {
				calcFinished = true;
			}
		}
		
		// When maxIterations runs out, the last midpoint is returned even though yHalf is not
		// zero.
		return	xHalf;								// return the root of the function
	}




/**
 *  render
 *
 */
public void render(MkRenderer2D renderer) {
		
	renderer.setColor(color);


	// first transform the coordinates
	i 				= 0;
	long 	prevX	= (long) renderer.ulx() + (long) renderer.go2D.transformX(x[i], y[i]);
	long 	prevY	= (long) renderer.lry() - (long) renderer.go2D.transformY(x[i], y[i]);
	
	// At least one point must exist, since index 0 is read before the loop.
	for (i++; i <= lastVisPt; i++) {
		
		long xx	= (long) renderer.ulx() + (long) renderer.go2D.transformX(x[i], y[i]);
		long yy	= (long) renderer.lry() - (long) renderer.go2D.transformY(x[i], y[i]);
		
		// A segment is drawn only when both ends share a non-zero region, so breaks at undefined,
		// off-scale or asymptote points are skipped.
		if (regions[i-1] == regions[i] && regions[i] != 0)
			renderer.drawLine(prevX, prevY, xx, yy);

		prevX 			= xx;
		prevY 			= yy;

	}
	
	// display label
	if (showLab) 
			renderer.drawText(label, prevX - LABEL_OFFSET, prevY); 
	
}




/**
 *  put the points into the range of the renderer (only visible portions since 
 * invisible portions lie between two asymptotes
 *
 */
void putInRange(MkRenderer2D renderer) {
	
	for (i = 0; i < numPts; i++) {
		renderer.addXToBoundbox(x[i]);
		// Points of region 0 do not widen the y range, so near-asymptote values do not stretch the
		// view.
		if (regions[i] != 0)
			renderer.addYToBoundbox(y[i]);
	}
}




} // end class MkGeomCurve2D
