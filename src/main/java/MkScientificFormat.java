/*
 * Turns doubles and JEP complex values into text with a set number of decimal places. formatReg
 * rounds to accuracy places and prints plainly, formatPure writes a mantissa below 10 in size with
 * an E exponent from getExponent, and format picks plain output for magnitudes strictly between
 * minNoExp and maxNoExp. setAccuracy keeps sciMult at 10 to the accuracy and the NumberFormat
 * fraction digits in step; infinities and NaN print as fixed words.
 */
import java.text.NumberFormat;

import org.nfunk.jep.type.Complex;

/**
 *
 * Class for formatting values in various
 * "scientific" notations.
 *
 **/


public class MkScientificFormat
{
    /**
     * Multiplier converting a natural logarithm to a base 10 logarithm.
     */
    protected static final double LOG10SCALE = (1.0 / Math.log(10));

    private int accuracy=2;
    /**
     * Equals 10 to the accuracy; rounding multiplies by it, so 100 keeps two decimals.
     */
    private double sciMult=100;
    private double minNoExp=1E-02;
    private double maxNoExp=1E+02;

    /**
     * Default locale format, so the decimal mark and grouping follow the locale.
     */
    private NumberFormat nf=NumberFormat.getInstance();

    /**
     *
     * Constructor
     *
     **/

    public MkScientificFormat()
    {
        // Until setAccuracy is called trailing zeros are dropped and 1.5 prints as 1.5; after
        // setAccuracy(2) both limits are 2 and it prints as 1.50.
        nf.setMinimumFractionDigits(0);
        nf.setMaximumFractionDigits(2);
    }

    public void setAccuracy(int accuracy)
    {
        this.accuracy=accuracy;
        sciMult=Math.pow(10.0,accuracy);
        nf.setMinimumFractionDigits(accuracy);
        nf.setMaximumFractionDigits(accuracy);
    }

    public int getAccuracy()
    {
        return accuracy;
    }

    public void setMinNoExp(double minNoExp)
    {
        this.minNoExp=minNoExp;
    }

    public double getMinNoExp()
    {
        return minNoExp;
    }

    public void setMaxNoExp(double maxNoExp)
    {
        this.maxNoExp=maxNoExp;
    }

    public double getMaxNoExp()
    {
        return maxNoExp;
    }

    public String formatReg(double vr)
    {
        String ret="";

        if(Double.isInfinite(vr))
        {
            if(vr==Double.NEGATIVE_INFINITY)
            {
                ret="-Inf";
            }
            else
            {
                ret="+Inf";
            }
        }
        else
        if(Double.isNaN(vr))
        {
            ret="NaN";
        }
        else
        {
            // 3.14159 times 100 is 314.159, rounded to 314, giving 3.14.
            double vi=Math.round(vr*sciMult);
            double vs=vi/sciMult;

            ret=nf.format(vs);
        }

        return ret;
    }

    public String formatPure(double vr)
    {
        String ret="";

        if(Double.isInfinite(vr))
        {
            if(vr==Double.NEGATIVE_INFINITY)
            {
                ret="-Inf";
            }
            else
            {
                ret="+Inf";
            }
        }
        else
        if(Double.isNaN(vr))
        {
            ret="NaN";
        }
        else
        {
            // For -0.005 the exponent is -3 and the mantissa -5, giving -5E-3; for 12345 it is 4
            // and 1.2345 rounds to 1.23, giving 1.23E4.
            int power=getExponent(vr);
            double p10=Math.pow(10.0, -power);
            double vm=vr*p10;
            double vi=Math.round(vm*sciMult);
            double vs=vi/sciMult;

            // A mantissa that rounds up to 10, as for 9999, moves to the next power: 1E4.
            if(Math.abs(vs)>=10)
            {
                vs=vs/10;
                power++;
            }

            // An exponent of 0 is left off, so formatPure(5) prints just 5.
            if(power!=0)
            {
                ret=nf.format(vs) + "E" + Integer.toString(power);
            }
            else
            {
                ret=nf.format(vs);
            }
        }

        return ret;
    }

    public String format(double vr)
    {
        String ret="";

        if(Double.isInfinite(vr))
        {
            if(vr==Double.NEGATIVE_INFINITY)
            {
                ret="-Inf";
            }
            else
            {
                ret="+Inf";
            }
        }
        else
        if(Double.isNaN(vr))
        {
            ret="NaN";
        }
        else
        {
            double vx=Math.abs(vr);

            // Both bounds are exclusive: 0 and 100 fall to formatPure and print as 0 and 1E2,
            // while 99.5 prints plainly.
            if(vx>minNoExp && vx<maxNoExp)
            {
                ret=formatReg(vr);
            }
            else
            {
                ret=formatPure(vr);
            }
        }
        return ret;
    }

    public String formatComplex(Complex vc)
    {
        String ret="";

        double re=vc.re();
        double im=vc.im();

        if(re!=0)
        {
            // A unit imaginary part prints as +i or -i; a negative one relies on format's own
            // minus sign, so 2-3i gives 2-3*i.
            if(im==-1)
            {
                ret=format(re) + "-i";
            }
            else
            if(im==1)
            {
                ret=format(re) + "+i";
            }
            else
            if(im==0)
            {
                ret=format(re);
            }
            else
            if(im>0)
            {
                ret=format(re) + "+" + format(im) + "*i";
            }
            else
            {
                ret=format(re) + format(im) + "*i";
            }
        }
        else
        {
            if(im==-1)
            {
                // With a zero real part only the imaginary part is printed; 0+0i still prints
                // through format(0).
                ret="-i";
            }
            else
            if(im==1)
            {
                ret="i";
            }
            else
            if(im==0)
            {
                ret=format(re);
            }
            else
            {
                ret=format(im) + "*i";
            }
        }
        return ret;
    }

    /**
     *
     * Compute number of fraction digits, up to 15 places
     *
     **/

    public int numFracDigits(double v)
    {
        double vt=v;
        int nd=0;

        // Multiplies by 10 until the value is whole: 0.25 becomes 2.5 then 25, returning 2. The nd
        // limit ends the loop for values that never become whole, such as NaN.
        while((nd<=15) && (vt!=Math.floor(vt)))
        {
            vt*=10;
            nd++;
        }
        return nd;
    }

    /**
     *
     * Compute number of integer digits, up to 15 places
     * Do not check validity of v, i.e. whether v is an integer number.
     *
     **/

    public int numIntDigits(double v)
    {
        double vt=v;
        int ni=0;

        // Divides by 10 until the int part is zero: 345 gives 34.5, 3.45, 0.345 and returns 3;
        // -345 also returns 3, and any value below 1 in size returns 0.
        while((ni<=15) && ((int)vt!=0))
        {
            vt/=10;
            ni++;
        }

        return ni;
    }

    /**
     * Get the "scientific" exponent, i.e. the decimal exponent
     * of the value, floor(log10(|d|)).
     * @param d the value for determining the exponent
     * @return the decimal exponent, 0 for 0.0
     */
    public int getExponent(double d)
    {
        //Handle special case of 0.0
        if(d == 0.0)
            return 0;
           
        // Compute decimal exponent
        double dlog = Math.log10(Math.abs(d));

        //return exponent as an int
        return (int)Math.floor(dlog);
    }
}
