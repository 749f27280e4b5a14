/*
 * Pins down the text that MkScientificFormat writes: plain decimals strictly between one hundredth
 * and one hundred, an E exponent outside that range, names for NaN and the infinities, complex
 * numbers, and the digit counts it exposes. The default locale is fixed first, so the decimal
 * separator does not depend on the machine.
 */
import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.nfunk.jep.type.Complex;

public class MkScientificFormatTest {

    @BeforeClass
    public static void decimalPoint() {
	// Runs once before all tests; a locale that uses a decimal comma would otherwise change every
	// expected string.
	Locale.setDefault(Locale.US);
    }

    @Test
    public void formatUsesTheExponentOutsideOneHundredthToOneHundred() {
	MkScientificFormat format = new MkScientificFormat();
	assertEquals("3.14", format.format(3.14159));
	assertEquals("-42.5", format.format(-42.5));
	// 12345 is 1.2345E4, and the mantissa is cut to two fraction digits; trailing zeros are
	// dropped, so 0.001 gives 1E-3.
	assertEquals("1.23E4", format.format(12345));
	assertEquals("1E-3", format.format(0.001));
	// Both limits take the exponent: 100 and 0.01 print as 1E2 and 1E-2, and only zero stays
	// plain.
	assertEquals("1E2", format.format(100));
	assertEquals("1E-2", format.format(0.01));
	assertEquals("0", format.format(0));
	assertEquals("0.05", format.formatReg(0.05));
	assertEquals("3.14", format.formatPure(3.14159));
    }

    @Test
    public void undefinedValuesHaveNames() {
	MkScientificFormat format = new MkScientificFormat();
	for (String s : new String[] {format.format(Double.NaN), format.formatReg(Double.NaN),
				      format.formatPure(Double.NaN)})
	    assertEquals("NaN", s);
	for (String s : new String[] {format.format(1 / 0.0), format.formatReg(1 / 0.0),
				      format.formatPure(1 / 0.0)})
	    assertEquals("+Inf", s);
	for (String s : new String[] {format.format(-1 / 0.0), format.formatReg(-1 / 0.0),
				      format.formatPure(-1 / 0.0)})
	    assertEquals("-Inf", s);
    }

    @Test
    public void setAccuracyKeepsTrailingZeros() {
	MkScientificFormat format = new MkScientificFormat();
	format.setAccuracy(3);
	// With an accuracy set, trailing zeros are kept, so 1.5 is filled out to three fraction
	// digits.
	assertEquals("1.500", format.format(1.5));
	// 1.2345 rounds to 1.235 at three fraction digits.
	assertEquals("1.235E4", format.format(12345));
    }

    @Test
    public void formatComplexWritesUnitImaginaryPartsAsI() {
	MkScientificFormat format = new MkScientificFormat();
	// An imaginary part of ±1 is written as a bare i and any other as a factor before *i; a zero
	// part is left out, and when both parts are zero the result is 0.
	assertEquals("1-i", format.formatComplex(new Complex(1, -1)));
	assertEquals("1+i", format.formatComplex(new Complex(1, 1)));
	assertEquals("2+3*i", format.formatComplex(new Complex(2, 3)));
	assertEquals("2-3*i", format.formatComplex(new Complex(2, -3)));
	assertEquals("5", format.formatComplex(new Complex(5, 0)));
	assertEquals("-i", format.formatComplex(new Complex(0, -1)));
	assertEquals("i", format.formatComplex(new Complex(0, 1)));
	assertEquals("0", format.formatComplex(new Complex(0, 0)));
	assertEquals("2.5*i", format.formatComplex(new Complex(0, 2.5)));
    }

    @Test
    public void digitCountsAndExponent() {
	MkScientificFormat format = new MkScientificFormat();
	assertEquals(4, format.getExponent(12345));
	// The sign is ignored: 0.05 is 5E-2, so the exponent is -2. Zero, which has no finite
	// logarithm, gives 0.
	assertEquals(-2, format.getExponent(-0.05));
	assertEquals(0, format.getExponent(0));
	assertEquals(3, format.numFracDigits(2.375));
	assertEquals(0, format.numFracDigits(5));
	assertEquals(3, format.numIntDigits(123.7));
	// 0.5 has no digits before the point, because its leading zero is not counted.
	assertEquals(0, format.numIntDigits(0.5));
    }
}
