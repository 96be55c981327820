/*
 * Computes one payment with the default settings, flips the compounding option with RIGHT in
 * Options, then computes the same loan again from the comparison screen. Both times it reads the
 * shared monthlyPayment.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

// The compounding option changes the payment: 20,000 over 5 years at 6%
public class CompoundingTest {
    @Test
    public void monthlyAndQuarterlyCompoundingGiveTheHandWorkedPayments() throws Exception {
        Phone.start();
        Phone.open(0, LoanCalculatorCanvas.class);
        Phone.loan("20000", "5", "6");
        Phone.waitFor(AmortizationCanvas.class);
        // monthly rate 6% / 12
        assertEquals("386.66", AutoLoanCalculatorPRO.formatCurrency(AutoLoanCalculatorPRO.monthlyPayment));

        Phone.sideMenu(4);
        Phone.waitFor(OptionsCanvas.class);
        // Three DOWNs reach the compounding row. 1.015^(1/3) − 1 ≈ 0.4975% a month, a little under
        // 0.5%, so the payment falls from 386.66 to 386.38.
        Phone.press(Canvas.DOWN, 3);
        Phone.press(Canvas.RIGHT);
        Phone.sideMenu(1);
        Phone.waitFor(MainMenuCanvas.class);
        Phone.open(1, LoanComparisonCanvas.class);
        Phone.loan("20000", "5", "6");
        Phone.waitFor(LoanComparisonCanvas2.class);
        // quarterly: monthly rate 1.015^(1/3) - 1
        assertEquals("386.38", AutoLoanCalculatorPRO.formatCurrency(AutoLoanCalculatorPRO.monthlyPayment));
    }
}
