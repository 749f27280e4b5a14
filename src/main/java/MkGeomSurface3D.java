import go.Go;
import go.GoBoundBox;
import go.GoColor;
import go.GoTriangleStrip;
import go.GoVertex;

import org.nfunk.jep.IllegalExpressionException;
import org.nfunk.jep.JEP;
import org.nfunk.jep.type.Complex;

// ## fMk geometry: Surface
//
public class MkGeomSurface3D {
  GoVertex surface[];
  GoBoundBox boundBox = new GoBoundBox();
  int i, j, count;

  // Constrained variable.
  //
  static final int U_CONSTRAINED = 0,
                   V_CONSTRAINED = 1,
                   W_CONSTRAINED = 2;

  // Surface type.
  //
  static final int XY = 3,
				   XY_COMPLEX_REAL = 4,
	               XY_COMPLEX_IMAGINARY = 5,
	               XY_ARRAY = 6;

  int constrainedVar;          // U_CONSTRAINED, V_CONSTRAINED, W_CONSTRAINED or a surface type.
  int constraint;
  double constantConstraint;
  boolean constraintIsConstant = true;

  // U, V, W for surface definition.
  // uInc, vInc, wInc: U, V, W increment.
  // uDiv, vDiv, wDiv: Number of U, V, W divisions.
  double uMin, uMax, uInc, vMin, vMax, vInc, wMin, wMax, wInc, u, v, w;
  int uDiv, vDiv, wDiv;
  int nbTriangleStrip;

  // F(U,V,W)   : function for x.
  // G(U,V,W)   : function for y.
  // H(U,V,W)   : function for z.
  // F(x,y)     : Function for z for XY surfaces, or f(z) for complex surfaces.
  //
  String fuvw = "u", guvw = "v", huvw = "w",
		 fxy;

  // X, Y, Z for XY and complex surface definition.
  // xInc, yInc: X and Y increment.
  // xDiv, yDiv: Number of X and Y divisions.
  // fz, fz1: values of f(z) for the two vertices of a strip step.
  //
  double xMin, xMax, xInc, yMin, yMax, yInc;
  int xDiv, yDiv;
  double x, y, z, x1, y1, z1, x2, y2, z2;
  Complex fz, fz1;

  // Vertex color.
  //
  GoColor color;

  // Z dependent shading.
  //
  boolean zShading = true;

  public MkGeomSurface3D(){}

  // Set the expressions for x, y, z as function of F(u,v,w), G(u,v,w) and H(u,v,w).
  // constraint is U_CONSTRAINED, V_CONSTRAINED, or W_CONSTRAINED.
  //
  public MkGeomSurface3D(String fuvw, String guvw, String huvw, int constrainedVar){
	this.fuvw = fuvw;
	this.guvw = guvw;
	this.huvw = huvw;
	this.constrainedVar = constrainedVar;
	}

  public void setSurface(String fuvw, String guvw, String huvw, int constrainedVar){
	this.fuvw = fuvw;
	this.guvw = guvw;
	this.huvw = huvw;
	this.constrainedVar = constrainedVar;
	}


  public void setZShading(boolean value){
	this.zShading = value;	
	}


  public void setSurfaceXY(String expression, int surfaceType){
	this.fxy = expression;
	this.constrainedVar = surfaceType;
	}
	

  public void setSurfaceArray(int surfaceType){
	this.constrainedVar = surfaceType;
	}


  public void setSurfaceXYComplexReal(String expression, int surfaceType){
	this.fxy = expression;
	this.constrainedVar = surfaceType;
	}


  public void setSurfaceXYComplexImaginary(String expression, int surfaceType){
	this.fxy = expression;
	this.constrainedVar = surfaceType;
	}

  public void setParamXY(double xMin, double xMax, int xDiv, 
	                     double yMin, double yMax, int yDiv){
	this.xMin = xMin;
	this.xMax = xMax;
	this.xDiv = xDiv;
    // Division by xDiv: xDiv of zero gives an infinite or NaN increment and a zero-length strip
    // array. Example: xMin = -1, xMax = 1, xDiv = 4 gives xInc = 0.5.
    xInc = (xMax - xMin) / xDiv;

	this.yMin = yMin;
	this.yMax = yMax;
	this.yDiv = yDiv;
    yInc = (yMax - yMin) / yDiv;

	// One strip per x division; the calculatePointsXY and complex variants index surface by strip,
	// so this must match their outer loop count.
	this.nbTriangleStrip = xDiv;
	this.surface = new GoVertex[nbTriangleStrip];
	}


  public void calculatePointsArray(double[] xs, double[] ys, double[][] zs){
    int xLength = xs.length,
		yLength = ys.length;

	// A grid of n x values yields n - 1 strips between neighbouring columns; fewer than two x
	// values leaves no strips.
	nbTriangleStrip = Math.max(xLength -1, 0);
	surface = new GoVertex[nbTriangleStrip];
	for(i = 0; i < xLength - 1; i++){
	  // Go geometry.
	  //
	  if(zShading)surface[i] = new GoTriangleStrip(2 * yLength, Go.COLOR_GRADIENT);
	  else surface[i] = new GoTriangleStrip(2 * yLength, 0);
	  // zs must have at least xs.length rows and ys.length entries per row, since rows i and i + 1
	  // are read for each y.
	  for(j = 0; j < yLength; j++){

	    // Define vertex 1.
	    //
	    x1 = xs[i];
	    y1 = ys[j];
	    z1 = zs[i][j];

	    // Define vertex 2. This vertex follows vertex 1 in a
	    // triangle strip. It has the next x and the same y.
	    //
	    x2 = xs[i+1];
	    y2 = ys[j];
	    z2 = zs[i+1][j];
	      
	    // Put vertex 1 and vertex 2 in the Go geometry.
	    //
	    surface[i].xyz(2 * j, x1, y1, z1);
	    surface[i].xyz(2 * j + 1, x2, y2, z2);
	    }
	  }
	}


  public void calculatePointsXY(JEP jep) throws IllegalExpressionException{
	// Complex support is enabled on the parser before parsing so the expression may use complex
	// constants and functions.
	jep.addComplex();
	w = constantConstraint;

	// Define variables x and y: these are the two
	// variables used to define F(x,y).
	//
    jep.addVariable("x", 0);
    jep.addVariable("y", 0);
	jep.parseExpression(fxy);

 	// Calculate the two triangle strip which define the surface.
	//
	for(i = 0, x = xMin, count = 0; i < xDiv; i++, x += xInc, count++){

	  // Allocate the appropriate triangle strip.
	  //
	  if(zShading)surface[count] = new GoTriangleStrip(2 * yDiv + 2, Go.COLOR_GRADIENT);
	  else surface[count] = new GoTriangleStrip(2 * yDiv + 2, 0);
	  // The inclusive bound gives yDiv + 1 rows of two vertices, which is why the strip holds 2 *
	  // yDiv + 2 vertices. Example: yDiv = 4 gives 5 rows and 10 vertices.
	  for(j = 0, y = yMin; j <= yDiv; j++, y += yInc){

		// Define vertex 1.
		//
	    jep.addVariable("x", x);
	    jep.addVariable("y", y);
		z = jep.getValue();

	    // Define vertex 2. This vertex follows vertex 1 in a
	    // triangle strip. It has x = x + xInc and y = y.
	    //
		x1 = x + xInc;
		y1 = y;
	    jep.addVariable("x", x1);
	    jep.addVariable("y", y1);
		z1 = jep.getValue();
	      
	    // Put vertex 1 and vertex 2 in the Go geometry.
	    //
	    surface[count].xyz(2 * j, x, y, z);
	    surface[count].xyz(2 * j + 1, x1, y1, z1);
	    }
	  }

	}


  public void calculatePointsXYComplexReal(JEP jep) throws IllegalExpressionException{
	jep.addComplex();
	w = constantConstraint;

	// Define complex variable: this is the variable z
	// used in Complex expressions of the form f(z).
	//
	jep.addComplexVariable("z", 0, 0);
	jep.parseExpression(fxy);

 	// Calculate the two triangle strip which define the surface.
	//
	for(i = 0, x = xMin, count = 0; i < xDiv; i++, x += xInc, count++){

	  // Allocate the appropriate triangle strip.
	  //
	  if(zShading)surface[count] = new GoTriangleStrip(2 * yDiv + 2, Go.COLOR_GRADIENT);
	  else surface[count] = new GoTriangleStrip(2 * yDiv + 2, 0);
	  for(j = 0, y = yMin; j <= yDiv; j++, y += yInc){

		// Define vertex 1.
		//
	    jep.addComplexVariable("z", x, y);
		fz = jep.getComplexValue();
		z = fz.re();

	    // Define vertex 2. This vertex follows vertex 1 in a
	    // triangle strip. It has x = x + xInc and y = y.
	    //
		x1 = x + xInc;
		y1 = y;
	    jep.addComplexVariable("z", x1, y1);
		fz1 = jep.getComplexValue();
		z1 = fz1.re();
	      
	    // Put vertex 1 and vertex 2 in the Go geometry.
	    //
	    surface[count].xyz(2 * j, x, y, z);
	    surface[count].xyz(2 * j + 1, x1, y1, z1);
	    }
	  }
	}


  public void calculatePointsXYComplexImaginary(JEP jep) throws IllegalExpressionException{
	jep.addComplex();
	w = constantConstraint;

	// Define complex variable: this is the variable z
	// used in Complex expressions of the form f(z).
	//
	jep.addComplexVariable("z", 0, 0);
	jep.parseExpression(fxy);

 	// Calculate the two triangle strip which define the surface.
	//
	for(i = 0, x = xMin, count = 0; i < xDiv; i++, x += xInc, count++){

	  // Allocate the appropriate triangle strip.
	  //
	  if(zShading)surface[count] = new GoTriangleStrip(2 * yDiv + 2, Go.COLOR_GRADIENT);
	  else surface[count] = new GoTriangleStrip(2 * yDiv + 2, 0);
	  for(j = 0, y = yMin; j <= yDiv; j++, y += yInc){

		// Define vertex 1.
		//
	    jep.addComplexVariable("z", x, y);
		fz = jep.getComplexValue();
		z = fz.im();

	    // Define vertex 2. This vertex follows vertex 1 in a
	    // triangle strip. It has x = x + xInc and y = y.
	    //
		x1 = x + xInc;
		y1 = y;
	    jep.addComplexVariable("z", x1, y1);
		fz1 = jep.getComplexValue();
		z1 = fz1.im();
	      
	    // Put vertex 1 and vertex 2 in the Go geometry.
	    //
	    surface[count].xyz(2 * j, x, y, z);
	    surface[count].xyz(2 * j + 1, x1, y1, z1);
	    }
	  }
	}


  public void setParamVW(double vMin, double vMax, int vDiv, 
	                     double wMin, double wMax, int wDiv){
	this.vMin = vMin;
	this.vMax = vMax;
	this.vDiv = vDiv;
    // vInc and wInc are derived by dividing the range by its division count; a count of zero gives
    // an infinite or NaN step.
    vInc = (vMax - vMin) / vDiv;

	this.wMin = wMin;
	this.wMax = wMax;
	this.wDiv = wDiv;
    wInc = (wMax - wMin) / wDiv;

	// With u constrained, strips run along v, so one strip is made per v division.
	this.nbTriangleStrip = vDiv;
	this.surface = new GoVertex[nbTriangleStrip];
	}


  public void setParamUW(double uMin, double uMax, int uDiv, 
	                     double wMin, double wMax, int wDiv){
	this.uMin = uMin;
	this.uMax = uMax;
	this.uDiv = uDiv;
    uInc = (uMax - uMin) / uDiv;

	this.wMin = wMin;
	this.wMax = wMax;
	this.wDiv = wDiv;
    wInc = (wMax - wMin) / wDiv;

	// Only the V-constrained path pairs with these u and w parameters; strips run along u.
	this.nbTriangleStrip = uDiv;
	this.surface = new GoVertex[nbTriangleStrip];
	}


  public void setParamUV(double uMin, double uMax, int uDiv, 
	                     double vMin, double vMax, int vDiv){
	this.uMin = uMin;
	this.uMax = uMax;
	this.uDiv = uDiv;
    uInc = (uMax - uMin) / uDiv;

	this.vMin = vMin;
	this.vMax = vMax;
	this.vDiv = vDiv;
    vInc = (vMax - vMin) / vDiv;

	// The W-constrained path uses these; one strip per u division, each with 2 * vDiv + 2
	// vertices.
	this.nbTriangleStrip = uDiv;
	this.surface = new GoVertex[nbTriangleStrip];
	}


  public void setConstantConstraint(double constantConstraint){
	this.constraintIsConstant = true;
	this.constantConstraint = constantConstraint;
	}

  
  public void calculatePoints(JEP jepF, JEP jepG, JEP jepH) throws IllegalExpressionException{
	// A constrainedVar value outside the six handled constants computes nothing and leaves the
	// strips unfilled.
	switch(constrainedVar){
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


  public void calculatePointsUconstrained(JEP jepF, JEP jepG, JEP jepH) throws IllegalExpressionException{
    // The fixed variable is taken from setConstantConstraint, so that must be called before this
    // to get a nonzero value.
    u = constantConstraint;

	// Define variables v and w: these are the only two variables
	// used to define F(u,v,w), G(u,v,w) and H(u,v,w).
	//
    jepF.addVariable("u", u);
    jepF.addVariable("v", 0);
    jepF.addVariable("w", 0);
    jepG.addVariable("u", u);
    jepG.addVariable("v", 0);
    jepG.addVariable("w", 0);
    jepH.addVariable("u", u);
    jepH.addVariable("v", 0);
    jepH.addVariable("w", 0);
	// The three expressions are parsed only after all of u, v and w are declared, so any of them
	// may be used in each.
	jepF.parseExpression(fuvw);
	jepG.parseExpression(guvw);
	jepH.parseExpression(huvw);

 	// Calculate the two triangle strip which define the surface.
	//
	for(i = 0, v = vMin, count = 0; i < vDiv; i++, v += vInc, count++){

	  // Allocate the appropriate triangle strip.
	  //
	  if(zShading)surface[count] = new GoTriangleStrip(2 * wDiv + 2, Go.COLOR_GRADIENT);
	  else surface[count] = new GoTriangleStrip(2 * wDiv + 2, 0);
	  // The inner loop is inclusive, so a strip gets wDiv + 1 vertex pairs, filling all 2 * wDiv +
	  // 2 slots.
	  for(j = 0, w = wMin; j <= wDiv; j++, w += wInc){

		// Define vertex 1.
		//
		if(!constraintIsConstant)u = 1.;
	    jepF.addVariable("v", v);
	    jepF.addVariable("w", w);
	    jepG.addVariable("v", v);
	    jepG.addVariable("w", w);
	    jepH.addVariable("v", v);
	    jepH.addVariable("w", w);
		x = jepF.getValue();
		y = jepG.getValue();
		z = jepH.getValue();

	    // Define vertex 2. This vertex follows vertex 1 in a
	    // triangle strip. It has v = v + vInc and w = w.
	    //
		if(!constraintIsConstant)u = 1.;
	    // Only v is advanced for the second vertex; w keeps the value set for the first vertex.
	    jepF.addVariable("v", v + vInc);
	    jepG.addVariable("v", v + vInc);
	    jepH.addVariable("v", v + vInc);
		x1 = jepF.getValue();
		y1 = jepG.getValue();
		z1 = jepH.getValue();
	      
	    // Put vertex 1 and vertex 2 in the Go geometry.
	    //
	    surface[count].xyz(2 * j, x, y, z);
	    surface[count].xyz(2 * j + 1, x1, y1, z1);
	    }
	  }
	}


  public void calculatePointsVconstrained(JEP jepF, JEP jepG, JEP jepH) throws IllegalExpressionException{
    v = constantConstraint;

	// Define variables u and w: these are the only two variables
	// used to define F(u,v,w), G(u,v,w) and H(u,v,w).
	//
    jepF.addVariable("u", 0);
    jepF.addVariable("v", v);
    jepF.addVariable("w", 0);
    jepG.addVariable("u", 0);
    jepG.addVariable("v", v);
    jepG.addVariable("w", 0);
    jepH.addVariable("u", 0);
    jepH.addVariable("v", v);
    jepH.addVariable("w", 0);
	jepF.parseExpression(fuvw);
	jepG.parseExpression(guvw);
	jepH.parseExpression(huvw);

 	// Calculate the two triangle strip which define the surface.
	//
	for(i = 0, u = uMin, count = 0; i < uDiv; i++, u += uInc, count++){

	  // Allocate the appropriate triangle strip.
	  //
	  if(zShading)surface[count] = new GoTriangleStrip(2 * wDiv + 2, Go.COLOR_GRADIENT);
	  else surface[count] = new GoTriangleStrip(2 * wDiv + 2, 0);
	  for(j = 0, w = wMin; j <= wDiv; j++, w += wInc){

		// Define vertex 1.
		//
		if(!constraintIsConstant)v = 1.;
	    jepF.addVariable("u", u);
	    jepF.addVariable("w", w);
	    jepG.addVariable("u", u);
	    jepG.addVariable("w", w);
	    jepH.addVariable("u", u);
	    jepH.addVariable("w", w);
		x = jepF.getValue();
		y = jepG.getValue();
		z = jepH.getValue();

	    // Define vertex 2. This vertex follows vertex 1 in a
	    // triangle strip. It has u = u + uInc and w = w.
	    //
		if(!constraintIsConstant)v = 1.;
	    // Only u is advanced for the second vertex; w stays as set for the first vertex.
	    jepF.addVariable("u", u + uInc);
	    jepG.addVariable("u", u + uInc);
	    jepH.addVariable("u", u + uInc);
		x1 = jepF.getValue();
		y1 = jepG.getValue();
		z1 = jepH.getValue();
	      
	    // Put vertex 1 and vertex 2 in the Go geometry.
	    //
	    surface[count].xyz(2 * j, x, y, z);
	    surface[count].xyz(2 * j + 1, x1, y1, z1);
	    }
	  }
	}


  public void calculatePointsWconstrained(JEP jepF, JEP jepG, JEP jepH) throws IllegalExpressionException{
    w = constantConstraint;

	// Define variables u and v: these are the only two variables
	// used to define F(u,v,w), G(u,v,w) and H(u,v,w).
	//
    jepF.addVariable("u", 0);
    jepF.addVariable("v", 0);
    jepF.addVariable("w", w);
    jepG.addVariable("u", 0);
    jepG.addVariable("v", 0);
    jepG.addVariable("w", w);
    jepH.addVariable("u", 0);
    jepH.addVariable("v", 0);
    jepH.addVariable("w", w);
	jepF.parseExpression(fuvw);
	jepG.parseExpression(guvw);
	jepH.parseExpression(huvw);

 	// Calculate the two triangle strip which define the surface.
	//
	for(i = 0, u = uMin, count = 0; i < uDiv; i++, u += uInc, count++){

	  // Allocate the appropriate triangle strip.
	  //
	  if(zShading)surface[count] = new GoTriangleStrip(2 * vDiv + 2, Go.COLOR_GRADIENT);
	  else surface[count] = new GoTriangleStrip(2 * vDiv + 2, 0);
	  for(j = 0, v = vMin; j <= vDiv; j++, v += vInc){

		// Define vertex 1.
		//
		if(!constraintIsConstant)w = 1.;
	    jepF.addVariable("u", u);
	    jepF.addVariable("v", v);
	    jepG.addVariable("u", u);
	    jepG.addVariable("v", v);
	    jepH.addVariable("u", u);
	    jepH.addVariable("v", v);
		x = jepF.getValue();
		y = jepG.getValue();
		z = jepH.getValue();

	    // Define vertex 2. This vertex follows vertex 1 in a
	    // triangle strip. It has u = u + uInc and v = v.
	    //
		if(!constraintIsConstant)w = 1.;
	    // Only u is advanced for the second vertex; v stays as set for the first vertex.
	    jepF.addVariable("u", u + uInc);
	    jepG.addVariable("u", u + uInc);
	    jepH.addVariable("u", u + uInc);
		x1 = jepF.getValue();
		y1 = jepG.getValue();
		z1 = jepH.getValue();
	      
	    // Put vertex 1 and vertex 2 in the Go geometry.
	    //
	    surface[count].xyz(2 * j, x, y, z);
	    surface[count].xyz(2 * j + 1, x1, y1, z1);
	    }
	  }
	}


  public void setColor(GoColor color){
	this.color = color;
	}


  public void setRGB(double r, double g, double b){
	// This writes into the GoColor passed to setColor, so setColor must be called first and the
	// change is seen by any other holder of that object.
	this.color.r = r;
	this.color.g = g;
	this.color.b = b;
	}


  public void setBoundBox(){
    // Set the 3 dimensional bounding box.
    //
    boundBox.clear();
    for(i = 0; i < nbTriangleStrip; i++){
      if(surface[i].localBoundBox.xMin < boundBox.xMin) boundBox.xMin = surface[i].localBoundBox.xMin;
      if(surface[i].localBoundBox.yMin < boundBox.yMin) boundBox.yMin = surface[i].localBoundBox.yMin;
      if(surface[i].localBoundBox.zMin < boundBox.zMin) boundBox.zMin = surface[i].localBoundBox.zMin;
      if(surface[i].localBoundBox.xMax > boundBox.xMax) boundBox.xMax = surface[i].localBoundBox.xMax;
      if(surface[i].localBoundBox.yMax > boundBox.yMax) boundBox.yMax = surface[i].localBoundBox.yMax;
      if(surface[i].localBoundBox.zMax > boundBox.zMax) boundBox.zMax = surface[i].localBoundBox.zMax;
      }
	// A second pass is needed because every strip gets the bounds of the whole surface, so shading
	// is consistent across strips.
	for(i = 0; i < nbTriangleStrip; i++)
	  surface[i].setColoringBounds(boundBox.xMin, boundBox.xMax,
		                            boundBox.yMin, boundBox.yMax,
		                            boundBox.zMin, boundBox.zMax);
    }


  public void render(Go go){
    // One color is set for all strips; render relies on setColor having been called.
    go.color(color.r, color.g, color.b);
    for(i = 0; i < nbTriangleStrip; i++)
      go.render(surface[i]);
	}

}
