import go.Go;
import go.GoBoundBox;
import go.GoColor;
import go.GoLineStrip;
import go.GoVertex;

import org.nfunk.jep.IllegalExpressionException;
import org.nfunk.jep.JEP;
import org.nfunk.jep.type.Complex;

/**
 * Create a x,y wire surface to be
 * rendered as f(x,y).
 */

public class MkGeomWireSurface3D {
    
    /**
     * Code to identify the constrained variable in the
     * parametric equations:
     * f(u,v,w) = u, g(u,v,w) = v, h(u,v,w) = w.
     */
    final static int U_CONSTRAINED = 0;
    final static int V_CONSTRAINED = 1;
    final static int W_CONSTRAINED = 2;

    /**
     * Surfaces defined by z = f(x,y), or by the real or imaginary
     * part of a complex function f(z) with z = x + iy.
     */
    final static int XY = 3;
    final static int XY_COMPLEX_REAL = 4;
    final static int XY_COMPLEX_IMAGINARY = 5;

    /**
     * The surface is made up of an array of line strips.
     */
    GoVertex[] surface;

    /**
     * Bounding box of the surface.
     */
    GoBoundBox boundBox = new GoBoundBox();

    int constrainedVar;
    int constraint;
    double constantConstraint;
    boolean constraintIsConstant = true;

    /**
     * Working variables.
     */
    int i, j, count;
    int nbLineStrip;

    /**
     * Parameter ranges.
     */
    double uMin, uMax, uInc;
    double vMin, vMax, vInc;
    double wMin, wMax, wInc;

    /**
     * Parameter variables.
     */
    double u, v, w;

    /**
     * x,y parameter ranges.
     */
    double xMin, xMax;
    double yMin, yMax;
    double xInc, yInc;
    int xDiv, yDiv;

    /**
     * Variables for x,y
     */
    double x, y, z;
    double x1, y1, z1;
    Complex fz, fz1;

    // Number of divisions
    int uDiv, vDiv, wDiv;

    /**
     * Formulas for the surface point coordinates
     */
    String fuvw = "u";
    String guvw = "v";
    String huvw = "w";
    String fxy;

    /**
     * The color of the surface.
     */
    GoColor color;

    /**
     * Vertical coloring.
     */
    boolean zShading = true;

    public MkGeomWireSurface3D(String f, String g, String h, int constraint)
    {
	super();
	fuvw = f;
	guvw = g;
	huvw = h;
	constrainedVar = constraint;
    }

    /**
     * Create a surface uvw wire surface.
     */
    public MkGeomWireSurface3D()
    {
	super();
    }

    /**
     * Set the u,v,w parameteric definitions of the surface.
     */
    public void setSurface(String f, String g, String h, int constraint)
    {
	fuvw = f;
	guvw = g;
	huvw = h;
	constrainedVar = constraint;
    }

    /**
     * Enable disable vertical shading.
     */
    public void setZShading(boolean zShading)
    {
	this.zShading = zShading;
    }

    /**
     * Set the x,y function definition of the surface.
     */
    public void setSurfaceXY(String f, int constraint)
    {
	fxy = f;
	constrainedVar = constraint;
    }

    /**
     * Set the x,y simple numeric complex function definitions of the surface.
     */
    public void setSurfaceXYComplexReal(String f, int constraint)
    {
	fxy = f;
	constrainedVar = constraint;
    }

    /**
     * Set the x,y simple numeric complex function definitions of the surface.
     */
    public void setSurfaceXYComplexImaginary(String f, int constraint)
    {
	fxy = f;
	constrainedVar = constraint;
    }

    /**
     * Set the x and y parameter ranges.
     */
    public void setParamXY(double xMin, double xMax, int xDiv, 
			   double yMin, double yMax, int yDiv)
    {
	this.xMin = xMin;
	this.xMax = xMax;
	this.xDiv = xDiv;
	// xDiv of zero divides by zero here and gives an infinite or NaN step; callers must pass at
	// least one division.
	xInc =  (xMax - xMin)  / xDiv;

	this.yMin = yMin;
	this.yMax = yMax;
	this.yDiv = yDiv;
	yInc =  (yMax - yMin)  / yDiv;

	// One strip per grid row and column: (xDiv + 1) rows plus (yDiv + 1) columns, so xDiv = 4,
	// yDiv = 3 gives 9 strips. calculatePointsXY and calculatePointsXYComplexReal fill every slot.
	nbLineStrip = xDiv + yDiv + 2;
	surface = new GoVertex[nbLineStrip];
    }

    /**
     * Calculate points for simple x,y plain numeric surfaces.
     * The function fxy will not be changed by 
     * this function.
     * 
     * @param jep The function parser already initialized for the simple numeric function.
     */
    public void calculatePointsXY(JEP jep) throws IllegalExpressionException
    {
	// Complex support is enabled here as well, although this pass only reads real values through
	// getValue.
	jep.addComplex(); // Allow complex numbers

	w = constantConstraint;

	// These variables are necessary to evaluate the
	//  input expression fxy.
	jep.addVariable("x", 0);
	jep.addVariable("y", 0);
	
	// Check to make sure the expression is correct syntactically
	// 
	jep.parseExpression(fxy);

	// Grid horizontal lines
	for (i = 0, x = xMin, count = 0; i <= xDiv; i++, x += xInc, count++)
	{
	    surface[count] = new GoLineStrip(yDiv + 1, 0);

	    for (j = 0, y = yMin; j <= yDiv; j++, y += yInc)
	    {
		jep.addVariable("x", x);
		jep.addVariable("y", y);

		z = jep.getValue();

		surface[count].xyz(j, x, y, z);
	    }
	}

	// Grid vertical lines
	for (j = 0, y = yMin; j <= yDiv; j++, y += yInc, count++)
	{
	    surface[count] = new GoLineStrip(xDiv + 1, 0);

	    for (i = 0, x = xMin; i <= xDiv; i++, x += xInc)
	    {
		jep.addVariable("x", x);
		jep.addVariable("y", y);

		z = jep.getValue();

		surface[count].xyz(i, x, y, z);
	    }
	}
    }
    
    
    /**
     * Calculate points for x,y surfaces given by the real part of
     * the complex function fxy of z = x + iy.
     * The function fxy will not be changed by 
     * this function.
     * 
     * @param jep The function parser already initialized for the complex function.
     */
    public void calculatePointsXYComplexReal(JEP jep) throws IllegalExpressionException
    {
	jep.addComplex(); // Allow complex numbers

	w = constantConstraint;

	// This variable is necessary to evaluate the
	//  input expression fxy.
	jep.addComplexVariable("z", 0, 0);
	
	// Check to make sure the expression is correct syntactically
	// 
	jep.parseExpression(fxy);

	// Grid horizontal lines
	for (i = 0, x = xMin, count = 0; i <= xDiv; i++, x += xInc, count++)
	{
	    surface[count] = new GoLineStrip(yDiv + 1, 0);

	    for (j = 0, y = yMin; j <= yDiv; j++, y += yInc)
	    {
		// z = x + iy is passed as its real and imaginary parts; only the real part of f(z) becomes
		// the height.
		jep.addComplexVariable("z", x, y);

		fz = jep.getComplexValue();

		z = fz.re();

		surface[count].xyz(j, x, y, z);
	    }
	}

	// Grid vertical lines
	for (j = 0, y = yMin; j <= yDiv; j++, y += yInc, count++)
	{
	    surface[count] = new GoLineStrip(xDiv + 1, 0);

	    for (i = 0, x = xMin; i <= xDiv; i++, x += xInc)
	    {
		jep.addComplexVariable("z", x, y);

		fz = jep.getComplexValue();

		z = fz.re();

		surface[count].xyz(i, x, y, z);
	    }
	}
    }
    
    
    /**
     * Calculate points for x,y surfaces given by the imaginary part of
     * the complex function fxy of z = x + iy.
     * The function fxy will not be changed by 
     * this function.
     * 
     * @param jep The function parser already initialized for the complex function.
     */
    public void calculatePointsXYComplexImaginary(JEP jep) throws IllegalExpressionException
    {
	jep.addComplex(); // Allow complex numbers

	w = constantConstraint;

	// This variable is necessary to evaluate the
	//  input expression fxy.
	jep.addComplexVariable("z", 0, 0);
	
	// Check to make sure the expression is correct syntactically
	// 
	jep.parseExpression(fxy);

	// Vertical lines
	for (i=0, x=xMin, count = 0; i<xDiv; i++, x+=xInc, count++)
	{
	    if (zShading)
		surface[count] = new GoLineStrip(yDiv*2+2, Go.COLOR_GRADIENT); // shaded strip mode
	    else
		surface[count] = new GoLineStrip(yDiv*2+2, 0);
	
	    // Each strip holds two vertices per y step, (x, y) at index j*2 and (x + xInc, y) at
	    // j*2+1, so yDiv + 1 steps fill exactly yDiv*2 + 2 slots.
	    for (j=0, y=yMin; j<=yDiv; j++, y+= yInc)
	    {
		jep.addComplexVariable("z", x, y);
		
		fz = jep.getComplexValue();
		z = fz.im();

		x1 = x + xInc;
		y1 = y;

		jep.addComplexVariable("z", x1, y1);
		    
		fz1 = jep.getComplexValue();
		z1 = fz1.im();

		surface[count].xyz(j*2, x, y, z);

		surface[count].xyz(j*2+1, x1, y1, z1);
	    }
	}

	// Horizontal lines
	for (i=0, x=xMin, count = 0; i<=xDiv; i++, x+=xInc, count++)
	{
	    surface[count] = new GoLineStrip(yDiv+1, 0);
	
	    for (j=0, y=yMin; j<=yDiv; j++, y+= yInc)
	    {
		jep.addComplexVariable("z", x, y);
		
		fz = jep.getComplexValue();
		z = fz.im();
		surface[count].xyz(j, x, y, z);
	    }
	}

	// Grid vertical lines
	for (j = 0, y = yMin; j <= yDiv; j++, y += yInc, count++)
	{
	    surface[count] = new GoLineStrip(xDiv + 1, 0);

	    for (i = 0, x = xMin; i <= xDiv; i++, x += xInc)
	    {
		jep.addComplexVariable("z", x, y);
		
		fz = jep.getComplexValue();
		z = fz.im();
		surface[count].xyz(i, x, y, z);
	    }
	}

	    

    }
    
    
	/**
	 * Set the v and w parameter ranges.
	 */
	public void setParamVW(double vMin, double vMax, int vDiv, double wMin, double wMax, int wDiv)
	{
		this.vMin = vMin;
		this.vMax = vMax;
		this.vDiv = vDiv;
		vInc =  (vMax - vMin)  / vDiv;

		this.wMin = wMin;
		this.wMax = wMax;
		this.wDiv = wDiv;
		wInc =  (wMax - wMin)  / wDiv;

		// One paired strip per v step, matching the i < vDiv loop in calculatePointsUconstrained.
		nbLineStrip = vDiv;
		surface = new GoVertex[nbLineStrip];
	}

	/**
	 * Set the u and w parameter ranges.
	 */
	public void setParamUW(double uMin, double uMax, int uDiv, double wMin, double wMax, int wDiv)
	{
		this.uMin = uMin;
		this.uMax = uMax;
		this.uDiv = uDiv;
		uInc =  (uMax - uMin)  / uDiv;

		this.wMin = wMin;
		this.wMax = wMax;
		this.wDiv = wDiv;
		wInc =  (wMax - wMin)  / wDiv;

		// One paired strip per u step, matching the i < uDiv loop in calculatePointsVconstrained.
		nbLineStrip = uDiv;
		surface = new GoVertex[nbLineStrip];
	}

     /**
     * Set the u and v parameter ranges.
     */
    public void setParamUV(double uMin, double uMax, int uDiv, double vMin, double vMax, int vDiv)
    {
	this.uMin = uMin;
	this.uMax = uMax;
	this.uDiv = uDiv;
	uInc =  (uMax - uMin)  / uDiv;

	this.vMin = vMin;
	this.vMax = vMax;
	this.vDiv = vDiv;
	vInc =  (vMax - vMin)  / vDiv;

	// Same row plus column count as setParamXY; calculatePointsWconstrained fills exactly uDiv + 1
	// + vDiv + 1 slots.
	nbLineStrip = uDiv + vDiv + 2;
	surface = new GoVertex[nbLineStrip];
    }


     /**
     * Set the value of the constant used for the constrained variable.
     */
    public void setConstantConstraint(double constant)
    {
	constraintIsConstant = true;
	constantConstraint = constant;
    }

    /**
     * Call the approrpiate calculate surface points function based on 
     * the constraint.
     */
    public void calculatePoints(JEP jepF, JEP jepG, JEP jepH) throws IllegalExpressionException
    {
	// A code outside the six constants matches no case, so nothing is computed and surface keeps
	// its previous contents.
	switch (constrainedVar)
	{
	    case U_CONSTRAINED:
		calculatePointsUconstrained(jepF, jepG, jepH);
		break;

	    case V_CONSTRAINED:
		calculatePointsVconstrained(jepF, jepG, jepH);
		break;

	    case W_CONSTRAINED:
		calculatePointsWconstrained(jepF, jepG, jepH);
		break;

	    case XY:
		calculatePointsXY(jepF);
		break;

	    case XY_COMPLEX_REAL:
		calculatePointsXYComplexReal(jepF);
		break;

	    case XY_COMPLEX_IMAGINARY:
		calculatePointsXYComplexImaginary(jepF);
		break;

	}
    }

    /**
     * Calculate the surface points for the parameteric surface
     * defined by
     * x = f(u,v,w), y = g(u,v,w), z = h(u,v,w),
     * u constrained to a constant.
     *
     * This function changes the u, v, and w variables in jepF, jepG, jepH.  This 
     * will not change the function formulas.
     * 
     * @param jepF The function parser (fuvw) already initialized for the numeric function.
     * @param jepG The function parser (guvw) already initialized for the numeric function.
     * @param jepH The function parser (huvw) already initialized for the numeric function.
     */
    public void calculatePointsUconstrained(JEP jepF, JEP jepG, JEP jepH) throws IllegalExpressionException
    {
	u = constantConstraint;

	// The variables have to be defined before parseExpression, or parsing fails for formulas that
	// use them. Only v and w are updated in the loop below, so u stays at the constant.
	jepF.addVariable("u", u);
	jepF.addVariable("v", 0);
	jepF.addVariable("w", 0);

	jepG.addVariable("u", u);
	jepG.addVariable("v", 0);
	jepG.addVariable("w", 0);

	jepH.addVariable("u", u);
	jepH.addVariable("v", 0);
	jepH.addVariable("w", 0);
	
	
	// Check to make sure the expression is correct syntactically
	// 
	jepF.parseExpression(fuvw);
	jepG.parseExpression(guvw);
	jepH.parseExpression(huvw);


	// strip horizontal lines
	for (i=0, v=vMin, count = 0; i<vDiv; i++, v+=vInc, count++)
	{
	    if (zShading)
		surface[count] = new GoLineStrip(wDiv*2+2, Go.COLOR_GRADIENT); // shaded strip mode
	    else
		surface[count] = new GoLineStrip(wDiv*2+2, 0);
	
	    // Each vertex pair joins the point at v with the point at v + vInc at the same w, so each
	    // strip covers one band of width vInc across the whole w range.
	    for (j=0, w=wMin; j<=wDiv; j++, w+= wInc)
	    {
		if (!constraintIsConstant)
		    u = 1.0;


		jepF.addVariable("v", v);
		jepF.addVariable("w", w);

		jepG.addVariable("v", v);
		jepG.addVariable("w", w);

		jepH.addVariable("v", v);
		jepH.addVariable("w", w);
		
		x = jepF.getValue();
		y = jepG.getValue();
		z = jepH.getValue();


		if (!constraintIsConstant)
		    u = 1.0;

		// Only v is moved forward; w keeps the value set above, so the second vertex sits next to
		// the first.
		jepF.addVariable("v", v + vInc);

		jepG.addVariable("v", v + vInc);

		jepH.addVariable("v", v + vInc);

		x1 = jepF.getValue();
		y1 = jepG.getValue();
		z1 = jepH.getValue();

		surface[count].xyz(j*2, x, y, z);
		surface[count].xyz(j*2+1, x1, y1, z1);
	    }
	}
    }


    /**
     * Calculate the surface points for the parameteric surface
     * defined by
     * x = f(u,v,w), y = g(u,v,w), z = h(u,v,w),
     * v constrained to a constant.
     *
     * This function changes the u, v, and w variables in jepF, jepG, jepH.  This 
     * will not change the function formulas.
     * 
     * @param jepF The function parser (fuvw) already initialized for the numeric function.
     * @param jepG The function parser (guvw) already initialized for the numeric function.
     * @param jepH The function parser (huvw) already initialized for the numeric function.
     */
    public void calculatePointsVconstrained(JEP jepF, JEP jepG, JEP jepH) throws IllegalExpressionException
    {
	v = constantConstraint;

	// Only u and w are updated in the loop below, so v keeps this constant value for the whole
	// pass.
	jepF.addVariable("u", 0);
	jepF.addVariable("v", v);
	jepF.addVariable("w", 0);

	jepG.addVariable("u", 0);
	jepG.addVariable("v", v);
	jepG.addVariable("w", 0);

	jepH.addVariable("u", 0);
	jepH.addVariable("v", v);
	jepH.addVariable("w", 0);
	
	
	// Check to make sure the expression is correct syntactically
	// 
	jepF.parseExpression(fuvw);
	jepG.parseExpression(guvw);
	jepH.parseExpression(huvw);


	// strip horizontal lines
	for (i=0, u=uMin, count = 0; i<uDiv; i++, u+=uInc, count++)
	{
	    if (zShading)
		surface[count] = new GoLineStrip(wDiv*2+2, Go.COLOR_GRADIENT); // shaded strip mode
	    else
		surface[count] = new GoLineStrip(wDiv*2+2, 0);
	
	    // Two vertices per w step, so wDiv + 1 steps fill the wDiv*2 + 2 slots allocated above.
	    for (j=0, w=wMin; j<=wDiv; j++, w+= wInc)
	    {
		if (!constraintIsConstant)
		    v = 1.0;


		jepF.addVariable("u", u);
		jepF.addVariable("w", w);

		jepG.addVariable("u", u);
		jepG.addVariable("w", w);

		jepH.addVariable("u", u);
		jepH.addVariable("w", w);
		
		x = jepF.getValue();
		y = jepG.getValue();
		z = jepH.getValue();


		if (!constraintIsConstant)
		    v = 1.0;

		// Only u is moved forward; w keeps the value set above, so the second vertex sits next to
		// the first.
		jepF.addVariable("u", u + uInc);

		jepG.addVariable("u", u + uInc);

		jepH.addVariable("u", u + uInc);

		x1 = jepF.getValue();
		y1 = jepG.getValue();
		z1 = jepH.getValue();

		surface[count].xyz(j*2, x, y, z);
		surface[count].xyz(j*2+1, x1, y1, z1);
	    }
	}
    }

    /**
     * Calculate the surface points for the parameteric surface
     * defined by
     * x = f(u,v,w), y = g(u,v,w), z = h(u,v,w),
     * w constrained to be a constant.
     *
     * This function changes the u, v, and w variables in jepF, jepG, jepH.  This 
     * will not change the function formulas.
     * 
     * @param jepF The function parser (fuvw) already initialized for the numeric function.
     * @param jepG The function parser (guvw) already initialized for the numeric function.
     * @param jepH The function parser (huvw) already initialized for the numeric function.
     */
    public void calculatePointsWconstrained(JEP jepF, JEP jepG, JEP jepH) throws IllegalExpressionException
    {
	
	w = constantConstraint;

	jepF.addVariable("u", 0);
	jepF.addVariable("v", 0);
	jepF.addVariable("w", w);

	jepG.addVariable("u", 0);
	jepG.addVariable("v", 0);
	jepG.addVariable("w", w);

	jepH.addVariable("u", 0);
	jepH.addVariable("v", 0);
	jepH.addVariable("w", w);
	
	
	// Check to make sure the expression is correct syntactically
	// 
	jepF.parseExpression(fuvw);
	jepG.parseExpression(guvw);
	jepH.parseExpression(huvw);

	// Grid horizontal lines
	for (i = 0, u = uMin, count = 0; i <= uDiv; i++, u += uInc, count++)
	{
	    surface[count] = new GoLineStrip(vDiv + 1, 0);

	    for (j = 0, v = vMin; j <= vDiv; j++, v += vInc)
	    {
		jepF.addVariable("u", u);
		jepF.addVariable("v", v);

		jepG.addVariable("u", u);
		jepG.addVariable("v", v);

		jepH.addVariable("u", u);
		jepH.addVariable("v", v);

		x = jepF.getValue();
		y = jepG.getValue();
		z = jepH.getValue();

		surface[count].xyz(j, x, y, z);
	    }
	}

	// Grid vertical lines
	for (j = 0, v = vMin; j <= vDiv; j++, v += vInc, count++)
	{
	    surface[count] = new GoLineStrip(uDiv + 1, 0);

	    for (i = 0, u = uMin; i <= uDiv; i++, u += uInc)
	    {
		jepF.addVariable("u", u);
		jepF.addVariable("v", v);

		jepG.addVariable("u", u);
		jepG.addVariable("v", v);

		jepH.addVariable("u", u);
		jepH.addVariable("v", v);

		x = jepF.getValue();
		y = jepG.getValue();
		z = jepH.getValue();

		surface[count].xyz(i, x, y, z);
	    }
	}
    }

    
     public void setColor(GoColor color)
    {
	this.color = color;
    }

    public void setRGB(double r, double g, double b)
    {
	// The color is changed in place, so setColor must have been called first and any other holder
	// of the same GoColor sees the change.
	color.r = r;
	color.g = g;
	color.b = b;
    }

    /**
     * Create a bounding box for the surface.
     */
    public void setBoundBox()
    {
	// clear runs before the scan so that bounds from an earlier surface cannot widen this one.
	boundBox.clear();

	// Calculate dynamic bounding box
        for (i=0; i<nbLineStrip; i++)
        {
	    
	    if (surface[i].localBoundBox.xMin < boundBox.xMin)
		boundBox.xMin = surface[i].localBoundBox.xMin;

	    if (surface[i].localBoundBox.yMin < boundBox.yMin)
		boundBox.yMin = surface[i].localBoundBox.yMin;

	    if (surface[i].localBoundBox.zMin < boundBox.zMin)
		boundBox.zMin = surface[i].localBoundBox.zMin;

	    
	    if (surface[i].localBoundBox.xMax > boundBox.xMax)
		boundBox.xMax = surface[i].localBoundBox.xMax;

	    if (surface[i].localBoundBox.yMax > boundBox.yMax)
		boundBox.yMax = surface[i].localBoundBox.yMax;

	    if (surface[i].localBoundBox.zMax > boundBox.zMax)
		boundBox.zMax = surface[i].localBoundBox.zMax;
	}
	
	 // The second pass needs the finished overall box, so every strip gets the same coloring range
	 // and the shading matches across strips.
	 for (i=0; i<nbLineStrip; i++)
        {
	    surface[i].setColoringBounds(boundBox.xMin, boundBox.xMax, 
			 	    boundBox.yMin, boundBox.yMax, 
			 	    boundBox.zMin, boundBox.zMax);
	 }
	 
    }

    /**
     * Render the surface.
     */
    public void render(Go go)
    {
	// Every strip in surface must have been filled by a calculate pass first; an unfilled slot
	// breaks rendering.
	go.color(color.r, color.g, color.b);

	for (i=0; i<nbLineStrip; i++)
	    go.render(surface[i]);
    }
}
