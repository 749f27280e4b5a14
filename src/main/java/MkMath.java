import go.GoVertex;

import java.text.NumberFormat;

import org.nfunk.jep.IllegalExpressionException;

/**
 * A group of useful math functions.
 */

public class MkMath {
    
    static final double LOG10SCALE = 1.0/Math.log(10);

    /***************************************************************************
     *
     * Convenience Methods
     *
     **************************************************************************/

    public static final double radToDeg(double rad)
    {
	return rad * 180.0 / Math.PI;
    }

    public static final double degToRad(double deg)
    {
	return deg * Math.PI / 180.0;
    }

    /**
     * matrix is a 4x4 in column-major order (the translation is in 12..14), applied in place to
     * every vertex. When w comes out as 0 the coordinates become infinite or NaN.
     */
    public static void transformPoint(double [] matrix, GoVertex point)
    {
	int n = point.vertexNumber();
				// Apply some transformation and/or calculations
	for (int i=0; i<n; i++)
        {
	    // Apply perspective division.
	    double w = (point.x(i) * matrix[3] + point.y(i) * matrix[7] + point.z(i) * matrix[11] + matrix[15]);
		
	    point.xyz(i, (point.x(i) * matrix[0] + point.y(i) * matrix[4] + point.z(i) * matrix[8] + matrix[12]) / w,
		      (point.x(i) * matrix[1] + point.y(i) * matrix[5] + point.z(i) * matrix[9] + matrix[13]) / w,
		      (point.x(i) * matrix[2] + point.y(i) * matrix[6] + point.z(i) * matrix[10] + matrix[14]) / w);
	}
    }
    
    /***************************************************************************
     *
     * Number Base Methods
     *
     **************************************************************************/
     
     
    /**
     * Calculate the scientific mantissa.
     */
    public static double getMantissa(double value)
    {
	double mantissa = value;

	// Zero is returned unchanged because its log is undefined. The sign is kept, so -2500 gives
	// -2.5.
	if (value > 0)
	    mantissa = value / Math.pow(10.0, (int)Math.floor(Math.log10(value))); 
	else if (value < 0)
	    mantissa = value / Math.pow(10.0,  (int)Math.floor(Math.log10(-value))); 
	

	return mantissa;
    }


    /**
     * Calculate the scientific exponent.
     */
    public static int getExponent(double value)
    {
	int exponent = 0;

	// The exponent of |value|, for example 2500 gives 3 and 0.02 gives -2. Zero gives 0.
	if (value > 0)
	    exponent = (int)Math.floor(Math.log10(value)); 
	else if (value < 0)
	    exponent = (int)Math.floor(Math.log10(-value)); 

	return exponent;
    }

    /**
     * Create a scientific notation number as a string.
     */
    public static  String formatScientific(double value, NumberFormat format)
    {
	double mantissa  = value;
	int exponent = 0;
	String string  = "0";
	
	if (value != 0)
	{
	    // The mantissa is normalised into [1, 10) by repeated scaling, for example 0.0345 becomes
	    // 3.45 with an exponent of -2. Zero skips the loops and prints "0e0" in the given format.
	    while (Math.abs(mantissa) < 1)
	    {
		mantissa *= 10.0;
		exponent--;
	    }
	
	    while (Math.abs(mantissa) >= 10)
	    {
		mantissa /= 10.0;
		exponent++;
	    }
	}
	
	string = format.format(mantissa) + "e" + Integer.toString(exponent);

	return string;
    }

    /**
     * Round a decimal number to nth number of base 10 digits. Round a 
     * number to a designated number of digits after the decimal place.
     * 
     * @param x The number to be rounded.
     * @param n The number of decimal places.
     * @return The value of x rounded to n decimal places.
     */
    public static double roundTo(double x, int n)
    {
	int j;
		
	// Scaling by ten n times, rounding and scaling back gives roundTo(2.346, 2) = 2.35. A large n
	// can push x past the range of long in Math.round.
	for (j=0; j<n; j++)
	    x *= 10.0;
			
	x = Math.round(x);
		
	for (j=0; j<n; j++)
	    x /= 10.0;

	return x;
    }


    /**
     * @return Number of fractional digits in x.
     */
    public static int numFracDigits(double x)
    {
	int num = 0;

	// Binary fractions seldom become whole, so the count stops at 16 at most. For example 0.1
	// usually hits that cap.
	while (num <= 15 && x != Math.floor(x))
	{
	    x *= 10.0;		
	    num++;					
	}

	return num;
    }


    /**
     * @return Number of decimal integer digits in x.
     */
    public static int numIntDigits(double x)
    {
	int num = 0;
	
	// (int)x truncates toward zero, so 0.5 gives 0 digits and 123.7 gives 3. The count is capped
	// at 16.
	while (num <= 15 && (int)x != 0)
	{
	    x /= 10.0;
	    num++;
	}

	return num;
    }


    /***************************************************************************
     *
     * isUndefined Methods
     *
     **************************************************************************/

    /**
     * Check whether a value is NaN or infinite.
     */
    public static boolean isUndefinedDouble(double value)
    {
	if (Double.isNaN(value) || Double.isInfinite(value))
	    return true;
	else
	    return false;
    }

    public static void checkValidityOfDouble(double value, String errorMessage) throws IllegalExpressionException
    {
	if (Double.isNaN(value) || Double.isInfinite(value))
	    throw new IllegalExpressionException(errorMessage);
    }
}
