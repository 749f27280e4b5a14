/**
 * Holds fixed-depth stacks of 25 entries that save and restore go2D's render mode, flags,
 * background, color, modelview matrix, matrix mode and name. Each push copies the current go2D
 * value into the slot above the top, and each pop copies the top slot back into go2D. Every
 * counter is the index of the top entry, with -1 meaning empty. Overflow and underflow do not
 * throw: they report through Go2D.warning and clamp the index. The name stack is also read
 * directly by GoSelectionList2D.addSelection.
 */
class GoStack2D {
    Go2D             		go2D;			// Parent
    static final int		RENDERMODE_STACK_SIZE = 25; 
    static final int		FLAGS_STACK_SIZE = 25; 
    static final int		BACKGROUND_STACK_SIZE = 25; 
    static final int		COLOR_STACK_SIZE = 25; 
    static final int		NAME_STACK_SIZE = 25; 
    static final int		MODELVIEW_STACK_SIZE = 25;
    static final int		MATRIXMODE_STACK_SIZE = 25; 
    int				renderModeStack[] =
    				    new int[RENDERMODE_STACK_SIZE]; 
    int				renderModeStackVal;
    int				matrixModeStack[] =
    				    new int[MATRIXMODE_STACK_SIZE]; 
    int				matrixModeStackVal;
    int				flagsStack[] =
    				    new int[FLAGS_STACK_SIZE]; 
    int				flagsStackVal;
    GoColor2D			backgroundStack[] =
    				    new GoColor2D[BACKGROUND_STACK_SIZE]; 
    int				backgroundStackVal;
    GoColor2D			colorStack[] =
    				    new GoColor2D[COLOR_STACK_SIZE]; 
    int				colorStackVal;
    GoMat2D			modelviewStack[] =
    				    new GoMat2D[MODELVIEW_STACK_SIZE]; 
    int				modelviewStackVal;
    int				nameStack[] =
    				    new int[NAME_STACK_SIZE]; 
    int				nameStackVal;

    GoStack2D(Go2D go2D) {
	this.go2D = go2D;
	// Counters start at -1, so the first push lands at index 0.
	this.renderModeStackVal = -1;
	this.matrixModeStackVal = -1;
	this.flagsStackVal = -1;
	this.backgroundStackVal = -1;

	// Colors are preallocated because pushes and pops copy the r, g and b values rather than
	// storing references. Later changes to go2D.background therefore never alter saved entries.
	for (int i = 0; i < BACKGROUND_STACK_SIZE; i++) {
	    backgroundStack[i] = new GoColor2D();
	}

	this.colorStackVal = -1;

	for (int i = 0; i < COLOR_STACK_SIZE; i++) {
	    colorStack[i] = new GoColor2D();
	}

	this.modelviewStackVal = -1;

	for (int i = 0; i < MODELVIEW_STACK_SIZE; i++) {
	    modelviewStack[i] = new GoMat2D(go2D);
	}

	this.nameStackVal = -1;
    }

    void pushRenderMode() {
	renderModeStackVal++;

	// On overflow the index is clamped to the last slot, so the value overwrites the top entry.
	// For example, index 24 becomes 25, a warning is issued, and it is set back to 24.
	if (renderModeStackVal == RENDERMODE_STACK_SIZE) {
	    stackPushWarning(Go2D.RENDER_MODE);
	    renderModeStackVal = RENDERMODE_STACK_SIZE - 1;
	}
	renderModeStack[renderModeStackVal] = go2D.renderMode;
    }

    void popRenderMode() {
	// On underflow, index -1 is raised to 0, so slot 0 (whatever was last stored there) is
	// restored and the counter then drops back to -1.
	if (renderModeStackVal < 0) {
	    stackPopWarning(Go2D.RENDER_MODE);
	    renderModeStackVal = 0;
	}
	go2D.renderMode = renderModeStack[renderModeStackVal];
	renderModeStackVal--;
    }

    void pushFlags() {
	flagsStackVal++;

	if (flagsStackVal == FLAGS_STACK_SIZE) {
	    stackPushWarning(Go2D.FLAGS);
	    flagsStackVal = FLAGS_STACK_SIZE - 1;
	}
	flagsStack[flagsStackVal] = go2D.flags;
    }

    void popFlags() {
	if (flagsStackVal < 0) {
	    stackPopWarning(Go2D.FLAGS);
	    flagsStackVal = 0;
	}
	go2D.flags = flagsStack[flagsStackVal];
	flagsStackVal--;
    }

    void pushBackground() {
	backgroundStackVal++;

	if (backgroundStackVal == BACKGROUND_STACK_SIZE) {
	    stackPushWarning(Go2D.BACKGROUND);
	    backgroundStackVal = BACKGROUND_STACK_SIZE - 1;
	}
	backgroundStack[backgroundStackVal].r = go2D.background.r;
	backgroundStack[backgroundStackVal].g = go2D.background.g;
	backgroundStack[backgroundStackVal].b = go2D.background.b;
    }

    void popBackground() {
	if (backgroundStackVal < 0) {
	    stackPopWarning(Go2D.BACKGROUND);
	    backgroundStackVal = 0;
	}
	go2D.background.r = backgroundStack[backgroundStackVal].r;
	go2D.background.g = backgroundStack[backgroundStackVal].g;
	go2D.background.b = backgroundStack[backgroundStackVal].b;
	backgroundStackVal--;
    }

    void pushColor() {
	colorStackVal++;

	if (colorStackVal == COLOR_STACK_SIZE) {
	    stackPushWarning(Go2D.COLOR);
	    colorStackVal = COLOR_STACK_SIZE - 1;
	}
	colorStack[colorStackVal].r = go2D.color.r;
	colorStack[colorStackVal].g = go2D.color.g;
	colorStack[colorStackVal].b = go2D.color.b;
    }

    void popColor() {
	if (colorStackVal < 0) {
	    stackPopWarning(Go2D.COLOR);
	    colorStackVal = 0;
	}
	go2D.color.r = colorStack[colorStackVal].r;
	go2D.color.g = colorStack[colorStackVal].g;
	go2D.color.b = colorStack[colorStackVal].b;
	colorStackVal--;
    }

    void pushModelview() {
	modelviewStackVal++;

	if (modelviewStackVal == MODELVIEW_STACK_SIZE) {
	    stackPushWarning(Go2D.MODELVIEW);
	    modelviewStackVal = MODELVIEW_STACK_SIZE - 1;
	}
	// The 3x3 matrix is copied element by element into the preallocated stack matrix, so the saved
	// copy is independent of later changes to go2D.modelview.
	double m[] = go2D.modelview.m;
	double ms[] = modelviewStack[modelviewStackVal].m;

	ms[0] = m[0];  ms[3] = m[3];  ms[6] = m[6];
	ms[1] = m[1];  ms[4] = m[4];  ms[7] = m[7];
	ms[2] = m[2];  ms[5] = m[5];  ms[8] = m[8];
    }

    void popModelview() {
	if (modelviewStackVal < 0) {
	    stackPopWarning(Go2D.MODELVIEW);
	    modelviewStackVal = 0;
	}
	double ms[] = modelviewStack[modelviewStackVal].m;
	double m[] = go2D.modelview.m;

	m[0] = ms[0];  m[3] = ms[3];  m[6] = ms[6];
	m[1] = ms[1];  m[4] = ms[4];  m[7] = ms[7];
	m[2] = ms[2];  m[5] = ms[5];  m[8] = ms[8];
	modelviewStackVal--;
	// Only the modelview pop marks go2D.matrixDirty, because it is the only pop that changes
	// go2D.modelview.
	go2D.matrixDirty = true;
    }

    void pushMatrixMode() {
	matrixModeStackVal++;

	if (matrixModeStackVal == MATRIXMODE_STACK_SIZE) {
	    stackPushWarning(Go2D.MATRIX_MODE);
	    matrixModeStackVal = MATRIXMODE_STACK_SIZE - 1;
	}
	matrixModeStack[matrixModeStackVal] = go2D.matrixMode;
    }

    void popMatrixMode() {
	if (matrixModeStackVal < 0) {
	    stackPopWarning(Go2D.MATRIX_MODE);
	    matrixModeStackVal = 0;
	}
	go2D.matrixMode = matrixModeStack[matrixModeStackVal];
	matrixModeStackVal--;
    }
    
    void pushName() {
	nameStackVal++;

	if (nameStackVal == NAME_STACK_SIZE) {
	    stackPushWarning(Go2D.NAME);
	    nameStackVal = NAME_STACK_SIZE - 1;
	}
	// Pushed name entries, together with go2D.name, become the path stored in each selection
	// record.
	nameStack[nameStackVal] = go2D.name;
    }

    void popName() {
 	if (nameStackVal < 0) {
	    stackPopWarning(Go2D.NAME);
	    nameStackVal = 0;
	}
	go2D.name = nameStack[nameStackVal];
	nameStackVal--;
   }

    /**
     * Maps a state bit to its message. A bit not listed here produces no warning.
     */
    private void stackPushWarning(int bit) {
        switch (bit) {
	    case Go2D.RENDER_MODE:
		Go2D.warning("Render mode stack exhausted on push!");
		break;
	    case Go2D.BACKGROUND:
		Go2D.warning("Background stack exhausted on push!");
		break;
	    case Go2D.COLOR:
		Go2D.warning("Color stack exhausted on push!");
		break;
	    case Go2D.MODELVIEW:
		Go2D.warning("Modelview stack exhausted on push!");
		break;
	    case Go2D.MATRIX_MODE:
		Go2D.warning("Matrix mode stack exhausted on push!");
		break;
	    case Go2D.NAME:
		Go2D.warning("Name stack exhausted on push!");
		break;
	    case Go2D.FLAGS:
		Go2D.warning("Flags stack exhausted on push!");
		break;
	}
    }
 
    private void stackPopWarning(int bit) {
        switch (bit) {
	    case Go2D.RENDER_MODE:
		Go2D.warning("Render mode stack exhausted on pop!");
		break;
	    case Go2D.BACKGROUND:
		Go2D.warning("Background stack exhausted on pop!");
		break;
	    case Go2D.COLOR:
		Go2D.warning("Color stack exhausted on pop!");
		break;
	    case Go2D.MODELVIEW:
		Go2D.warning("Modelview stack exhausted on pop!");
		break;
	    case Go2D.MATRIX_MODE:
		Go2D.warning("Matrix mode stack exhausted on pop!");
		break;
	    case Go2D.NAME:
		Go2D.warning("Name stack exhausted on pop!");
		break;
	    case Go2D.FLAGS:
		Go2D.warning("Flags stack exhausted on pop!");
		break;
	}
    }

}
