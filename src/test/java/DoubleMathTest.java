/*
 * Checks DoubleMath.pow against Math.pow to a relative error of 1e-12, passing values through
 * DoubleMath.parse and toString as text. It covers integer exponents from −120 to 120 and the
 * exponent 1/12 on ten bases, one of them subnormal. It also checks that the BitMath shift helpers
 * return their input unchanged for a shift of zero.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DoubleMathTest {
    // as AutoLoanCalculatorPRO.power hands the numbers over: as text
    private static double power(double base, double exponent) {
        long bits = DoubleMath.pow(DoubleMath.parse(Double.toString(base)), DoubleMath.parse(Double.toString(exponent)));
        return Double.parseDouble(DoubleMath.toString(bits));
    }

    @Test
    public void powerMatchesMathPowForIntegerNegativeAndFractionalExponents() {
        double[] bases = {1.0, 1.00125, 1.005, 1.015, 1.03, 1.06, 2.5, 1.0E-5, 123456.789, 3.0E-310};
        for (int i = 0; i < bases.length; i++) {
            for (int y = -120; y <= 120; y++) {
                double expected = Math.pow(bases[i], y);
                assertEquals(bases[i] + "^" + y, expected, Math.abs(expected) * 1e-12, power(bases[i], y));
            }
            double expected = Math.pow(bases[i], 1.0 / 12.0);
            assertEquals(bases[i] + "^(1/12)", expected, expected * 1e-12, power(bases[i], 1.0 / 12.0));
        }
    }

    @Test
    public void aShiftByNothingLosesNoBits() {
        assertEquals(4L, BitMath.shiftRightJam(4L, 0));
        assertEquals(-8L, BitMath.shiftRightRoundEven(-8L, 0));
    }
}
