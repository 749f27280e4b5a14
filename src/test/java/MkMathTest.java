/*
 * Unit tests for the numeric helpers of MkMath and Sort: mantissa and exponent, rounding and digit
 * counts, scientific text, undefined values, vertex translation, sorting and selection.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

import go.GoLines;
import go.GoMatrix;

import org.junit.Test;
import org.nfunk.jep.IllegalExpressionException;

public class MkMathTest {

    @Test
    public void mantissaAndExponent() {
	assertEquals(2.5, MkMath.getMantissa(2500), 1e-12);
	// The sign stays on the mantissa and the exponent uses the magnitude; 0 gives mantissa 0 and
	// exponent 0.
	assertEquals(-2.5, MkMath.getMantissa(-2500), 1e-12);
	assertEquals(2, MkMath.getMantissa(0.02), 1e-12);
	assertEquals(0, MkMath.getMantissa(0), 0);
	assertEquals(1, MkMath.getMantissa(1000), 0);
	assertEquals(3, MkMath.getExponent(2500));
	assertEquals(3, MkMath.getExponent(-2500));
	assertEquals(-2, MkMath.getExponent(0.02));
	assertEquals(0, MkMath.getExponent(0));
	assertEquals(3, MkMath.getExponent(1000));
    }

    @Test
    public void roundingDigitsAndScientificText() {
	assertEquals(2.35, MkMath.roundTo(2.346, 2), 1e-12);
	// Halves round up: 2.5 to 0 places gives 3.
	assertEquals(3, MkMath.roundTo(2.5, 0), 0);
	assertEquals(3, MkMath.numFracDigits(2.375));
	assertEquals(3, MkMath.numIntDigits(123.7));
	// A number below 1 has no integer digits.
	assertEquals(0, MkMath.numIntDigits(0.5));

	// The US locale fixes the decimal point, and two fraction digits keep 3.45 exact.
	NumberFormat format = NumberFormat.getInstance(Locale.US);
	format.setMaximumFractionDigits(2);
	assertEquals("3.45e-2", MkMath.formatScientific(0.0345, format));
	assertEquals("-1.2e3", MkMath.formatScientific(-1200, format));
	assertEquals("0e0", MkMath.formatScientific(0, format));
    }

    @Test
    public void undefinedDoublesAreRefused() throws Exception {
	assertTrue(MkMath.isUndefinedDouble(Double.NaN));
	// Infinities count as undefined as well as NaN; large finite values do not.
	assertTrue(MkMath.isUndefinedDouble(-1 / 0.0));
	assertFalse(MkMath.isUndefinedDouble(1e300));

	MkMath.checkValidityOfDouble(1e300, "fine");
	// Each undefined value must throw IllegalExpressionException carrying the given message
	// unchanged.
	for (double value : new double[] {Double.NaN, 1 / 0.0}) {
	    try {
		MkMath.checkValidityOfDouble(value, "f(x) is undefined");
		fail();
	    } catch (IllegalExpressionException e) {
		assertEquals("f(x) is undefined", e.getMessage());
	    }
	}
    }

    @Test
    public void transformPointTranslatesEveryVertex() {
	GoLines line = new GoLines(2);
	line.xyz(0, 0, 0, 0);
	line.xyz(1, 1, 2, 3);
	GoMatrix translation = new GoMatrix();
	translation.m[12] = 10;
	translation.m[13] = 20;
	translation.m[14] = 30;

	// m[12], m[13] and m[14] form the translation, which is added to every vertex.
	MkMath.transformPoint(translation.m, line);

	assertEquals(10, line.x(0), 0);
	assertEquals(20, line.y(0), 0);
	assertEquals(30, line.z(0), 0);
	assertEquals(11, line.x(1), 0);
	assertEquals(22, line.y(1), 0);
	assertEquals(33, line.z(1), 0);
    }

    @Test
    public void quicksortSortsDuplicatesAndShortArrays() {
	double values[] = {5, 3, 8, 3, 1, 9, 3, 7, 2, 8, 3, 0};
	double expected[] = values.clone();
	Arrays.sort(expected);
	// The repeated 3s and 8s check that duplicates are kept.
	Sort.quicksort(values);
	assertArrayEquals(expected, values, 0);

	double three[] = {3, 1, 2};
	Sort.quicksort(three);
	assertArrayEquals(new double[] {1, 2, 3}, three, 0);
    }

    @Test
    public void quickSelectPutsTheKthSmallestAtKMinusOne() {
	for (int k = 1; k <= 9; k++) {
	    // The array is rebuilt for each k because quickSelect reorders it; since it holds 1 to 9,
	    // its kth smallest is k.
	    double values[] = {9, 1, 8, 2, 7, 3, 6, 4, 5};
	    Sort.quickSelect(values, k);
	    assertEquals(k, values[k - 1], 0);
	}
    }
}
