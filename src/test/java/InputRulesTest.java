import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

// Wrong input on the payment calculator: the "Data not allowed." alert, in a JVM of its own so no field is filled yet;
// then a term of 2.3 years, whose schedule ends with its 28th payment
public class InputRulesTest {
    @Test
    public void emptyAmountAndTermOverTenYearsAreNotAllowed() throws Exception {
        Phone.start();
        Phone.open(0, LoanCalculatorCanvas.class);
        // a lone sign is no number: the amount stays empty
        Phone.fill(1, "-");
        Phone.fill(2, "5");
        Phone.fill(4, "6");
        // Two DOWNs from the rate row reach the button on row 6.
        Phone.press(Canvas.DOWN, 2);
        Phone.press(Canvas.FIRE);
        assertTrue(AutoLoanCalculatorPRO.alertOnOff);
        String text = Phone.screenText().replace('\n', ' ');
        assertTrue(text, text.contains("Data not allowed.") && text.contains("isn't able to find the monthly payment"));
        Phone.press(Canvas.FIRE);
        assertFalse(AutoLoanCalculatorPRO.alertOnOff);
        assertTrue(Phone.current() instanceof LoanCalculatorCanvas);

        Phone.fill(1, "20000");
        // 11 exceeds the 10-year limit.
        Phone.fill(2, "11");
        // From the term row, four DOWNs reach the button.
        Phone.press(Canvas.DOWN, 4);
        Phone.press(Canvas.FIRE);
        assertTrue(AutoLoanCalculatorPRO.alertOnOff);
        text = Phone.screenText().replace('\n', ' ');
        assertTrue(text, text.contains("Data not allowed.") && text.contains("Loan term should be smaller than 10 years."));
        Phone.press(Canvas.FIRE);
        // 2.3 years is 27.6 months, so the schedule runs to a 28th payment that ends at a zero
        // balance.
        Phone.fill(2, "2.3");
        Phone.open(4, AmortizationCanvas.class);
        Phone.press(Canvas.DOWN);
        // The first FIRE opens year 1; two more reach year 3, which starts at payment 25.
        Phone.press(Canvas.FIRE, 3);
        text = Phone.screenText();
        assertTrue(text, text.contains("Year #: 3\nPayment #: 25\n") && !text.contains("Payment #: 29\n"));
        assertTrue(text, text.contains("Payment #: 28\n") && text.contains("Balance: $0.0\nAnnual Interest:"));
    }
}
