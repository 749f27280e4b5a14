/**
 * Holds the state of a 2D renderer: render mode, enable flags, background and drawing colours, a
 * current name and a modelview transform. Every matrix call goes to currentMatrix, and matrixMode
 * points that at the modelview. push and pop take attribute bit masks and save or restore the
 * chosen parts through a GoStack2D built with this object. GoMat2D edits set matrixDirty, and
 * updateMatrices rebuilds modelviewInverse from the modelview and then clears the flag. Recorded
 * hits are read through selection().
 */
public class Go2D {
    /**
     * Render modes use the low four bits and attributes start at 0x10, so both kinds fit in one
     * int. LIGHT is the four light bits and FLAGS is CULL|FLAT_SHADE. CONTEXT (0xF7F90) ORs every
     * attribute except NORMAL, AUTO_NORMAL and MATRIX. The entity types are large decimal values,
     * well away from the bit ranges.
     */
    public static final int
	NONE = 0,

	// render modes
	IMAGE = 0x1,
	SELECTION = 0x2,
	FEEDBACK = 0x4,
	BOUND_BOX = 0x8,

	// pushable attributes
	RENDER_MODE = 0x00000010,
	NORMAL = 0x00000020,
	AUTO_NORMAL = 0x00000040,
	BACKGROUND = 0x00000080,
	COLOR =  0x00000100,
	NAME =   0x00000200,
	LIGHT_0 = 0x00000400,
	LIGHT_1 = 0x00000800,
	LIGHT_2 = 0x00001000,
	LIGHT_3 = 0x00002000,
	LIGHT =  0x00003C00,
	MATRIX_MODE = 0x00004000,
	MATRIX =     0x00008000,
	MODELVIEW =  0x00010000,
	PROJECTION = 0x00020000,
	CULL =       0x00040000,
	FLAT_SHADE = 0x00080000,
	FLAGS =      0x000C0000,
	CONTEXT =    0x000F7F90,

	// entity types
	LINE =           2000000000,
	TRIANGLE =       2000000001,
	POSITIONAL =     2000000002,
	DIRECTIONAL =    2000000003,
	COLOR_GRADIENT = 2000000004;

    public Go2D () {
	init(0 , 0);
    }

    public Go2D (int width, int height) {
	init(width, height);
    }

    /**
     * Only stores the size; select reads width and height when it is called, so a later resize
     * affects later selections only.
     */
    public void size (int width, int height) {
	this.width = width;
	this.height = height;
    }

    public int width () {
	return width;
    }

    public int height () {
	return height;
    }

    public void renderMode (int renderMode) {
	this.renderMode = renderMode;
    }

    public GoSelection2D selection () {
	// The list head acts as a sentinel, so head.next being head itself means no hits and null is
	// returned.
	GoSelection2D selection = selectionList.head.next;

	return (selection == selectionList.head) ? null : selection;
    }

    public GoBoundBox2D boundBox () {
	return  boundBox;
    }

    /**
     * Each bit is tested on its own, and bits other than SELECTION and BOUND_BOX are ignored.
     */
    public void clear (int clearBits) {
	if ((clearBits & SELECTION) > 0)
	    selectionList.clear();
	if ((clearBits & BOUND_BOX) > 0)
	    boundBox.clear();
    }

    public void enable (int enableBits) {
	flags |= enableBits;
    }


    /**
     * Example: after enable(CULL), calling disable(FLAGS) clears both CULL and FLAT_SHADE, because
     * the mask clears every bit it names.
     */
    public void disable (int disableBits) {
	flags &= ~disableBits;
    }

    public void background (GoColor2D source) {
	background(source.r, source.g, source.b);
    }

    public void background (double r, double g, double b) {
	background.r = r;
	background.g = g;
	background.b = b;
    }

    public void color (GoColor2D source) {
	color(source.r, source.g, source.b);
    }

    public void color (double r, double g, double b) {
	color.r = r;
	color.g = g;
	color.b = b;
    }

    public void name (int name) {
	this.name = name;
    }
	
    public void matrixMode (int matrixMode) {
	this.matrixMode = matrixMode;
	// Only MODELVIEW retargets currentMatrix; any other value is stored in matrixMode but leaves
	// currentMatrix on the matrix it already had.
	switch (matrixMode) {
	case MODELVIEW:
	    currentMatrix = modelview;
	    break;
	}
    }
	
    /**
     * The matrix calls from here through select act on currentMatrix, and each one sets
     * matrixDirty through GoMat2D.
     */
    public void load (GoMatrix2D source) {
	currentMatrix.load(source);
    }
	
    public void multiply (GoMatrix2D source) {
	currentMatrix.multiply(source);
    }
	
    public void identity () {
	currentMatrix.identity();
    }

    public void inverse () {
	currentMatrix.inverse();
    }

    public void translate (double x, double y) {
	currentMatrix.translate(x, y);
    }
	
    public void scale (double sx, double sy) {
	currentMatrix.scale(sx, sy);
    }

    public void rotate (double angle) {
	currentMatrix.rotate(angle);
    }
	
    public void select (double x, double y, double width, double height) {
	currentMatrix.select(x, y, width, height);
    }

    /**
     * Applies currentMatrix as it is now; the cached modelviewInverse is not involved.
     */
    public double transformX (double x, double y) {
	return currentMatrix.transformX (x, y);
    }

    public double transformY (double x, double y) {
	return currentMatrix.transformY (x, y);
    }

    public void transformPt (MkTuple2d inPt, MkTuple2d outPt) {
	currentMatrix.transformPt (inPt, outPt);
    }

    /**
     * Either FLAGS bit saves the whole flags word. MATRIX saves the modelview only in MODELVIEW
     * mode, while MODELVIEW saves it in any mode, so passing both saves it twice. pop needs the
     * same bits so the counts match.
     */
    public void push (int pushBits) {
	if ((pushBits & RENDER_MODE) > 0)
	    stack.pushRenderMode();
	if ((pushBits & FLAGS) > 0)
	    stack.pushFlags();
	if ((pushBits & BACKGROUND) > 0)
	    stack.pushBackground();
	if ((pushBits & COLOR) > 0)
	    stack.pushColor();
	if ((pushBits & NAME) > 0)
	    stack.pushName();
	if ((pushBits & MATRIX_MODE) > 0)
	    stack.pushMatrixMode();
	if ((pushBits & MATRIX) > 0 && matrixMode == MODELVIEW)
	    stack.pushModelview();
	if ((pushBits & MODELVIEW) > 0)
	    stack.pushModelview();
    }

    public void pop (int popBits) {
	if ((popBits & RENDER_MODE) > 0)
	    stack.popRenderMode();

	if ((popBits & FLAGS) > 0)
	    stack.popFlags();
	if ((popBits & BACKGROUND) > 0)
	    stack.popBackground();
	if ((popBits & COLOR) > 0)
	    stack.popColor();
	if ((popBits & NAME) > 0)
	    stack.popName();
	if ((popBits & MATRIX_MODE) > 0) {
	    stack.popMatrixMode();
	    // Re-applies the restored mode so that currentMatrix follows it.
	    matrixMode(matrixMode);
	}
	if ((popBits & MATRIX) > 0 && matrixMode == MODELVIEW)
	    stack.popModelview();
	if ((popBits & MODELVIEW) > 0)
	    stack.popModelview();
    }

    public int getRenderMode () {
	return renderMode;
    }

    public int getFlags () {
	return flags;
    }

    /**
     * Copies the components into the caller's object, so the internal colour object is never
     * handed out.
     */
    public void getBackground (GoColor2D color) {
	color.r = background.r;
	color.g = background.g;
	color.b = background.b;
    }

    public void getColor (GoColor2D color) {
	color.r = this.color.r;
	color.g = this.color.g;
	color.b = this.color.b;
    }

    public int getName () {
	return name;
    }

    public int getMatrixMode () {
	return matrixMode;
    }

    public void getMatrix (GoMatrix2D matrixSource) {
	// In any mode other than MODELVIEW the argument is left unchanged.
	switch(matrixMode) {
	case MODELVIEW:
	    modelview.getMatrix(matrixSource);
	    break;
	}
    }

    public void getModelview (GoMatrix2D matrixSource) {
	modelview.getMatrix(matrixSource);
    }


    /**
     * Maps a light index from 0 to 3 to its bit; LIGHT_NUM below gives the same count of 4.
     */
    static final int lightNum[] = {
	LIGHT_0, LIGHT_1, LIGHT_2, LIGHT_3
    };
    int
	width,
	height,
	matrixMode;
    boolean
	matrixDirty;
    GoMat2D
	modelview,
	modelviewInverse,
	matrix;
    GoStack2D
	stack;
    GoSelectionList2D
	selectionList;
    GoBoundBox2D
	boundBox;		// bounding box that contains all objects rendered
    int
	renderMode,
	flags;			// CULL and light enables
    GoColor2D
	background,
	color;
    int
	name;			// current name on name stack
    GoMat2D
	currentMatrix;
    static final int LIGHT_NUM = 4;

    void init (int width, int height) {
	this.width = width;
	this.height = height;

	modelview = new GoMat2D(this);
	// Holds the inverse of modelview only after updateMatrices has run.
	modelviewInverse = new GoMat2D(this);
	matrix = new GoMat2D(this);
	stack = new GoStack2D(this);
	background = new GoColor2D(0.5, 0.5, 0.5);
	color = new GoColor2D();
	boundBox = new GoBoundBox2D();
	selectionList = new GoSelectionList2D(this);

	// matrixMode(MODELVIEW) must run before identity(), because currentMatrix stays null until
	// matrixMode sets it.
	renderMode(IMAGE);
	flags = NONE;
	matrixMode(MODELVIEW);
	identity();
	color(1.0, 1.0, 1.0);
	name(0);
	disable(FLAGS);
	matrixDirty = true;
    }

    void updateMatrices () {
	// Inverts modelview's entries into modelviewInverse; a singular modelview leaves the identity
	// there.
	modelview.matrixInverse(modelviewInverse.m);
	matrixDirty = false;
    }

    static void warning (String string) {
	System.err.print("\nWARNING: " + string + "\n");
    }

    /**
     * Returns false for NaN and for either infinity, and true for every finite value.
     */
    public static boolean isValidDouble (double val) {
	return (Double.isNaN(val) || Double.isInfinite(val)) ? false : true;
    }
    /**
     * Returns true only when all three coordinates are finite.
     */
    public static boolean isValidVertex (double x, double y, double z) {
	return (Double.isNaN(x) || Double.isInfinite(x) || Double.isNaN(y) ||
		Double.isInfinite(y) || Double.isNaN(z) || Double.isInfinite(z))
	    ? false : true;
    }
}
