import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

// Wrong input on the payment calculator: the "Data not allowed." alert, in a JVM of its own so no field is filled yet
public class InputRulesTest {
    @Test
    public void emptyAmountAndTermOverTenYearsAreNotAllowed() throws Exception {
        Phone.start();
        Phone.open(0, LoanCalculatorCanvas.class);
        Phone.fill(2, "5");
        Phone.fill(4, "6");
        Phone.press(Canvas.DOWN, 2);
        Phone.press(Canvas.FIRE);
        assertTrue(AutoLoanCalculatorPRO.alertOnOff);
        String text = Phone.screenText().replace('\n', ' ');
        assertTrue(text, text.contains("Data not allowed.") && text.contains("isn't able to find the monthly payment"));
        Phone.press(Canvas.FIRE);
        assertFalse(AutoLoanCalculatorPRO.alertOnOff);
        assertTrue(Phone.current() instanceof LoanCalculatorCanvas);

        Phone.fill(1, "20000");
        Phone.fill(2, "11");
        Phone.press(Canvas.DOWN, 4);
        Phone.press(Canvas.FIRE);
        assertTrue(AutoLoanCalculatorPRO.alertOnOff);
        text = Phone.screenText().replace('\n', ' ');
        assertTrue(text, text.contains("Data not allowed.") && text.contains("Loan term should be smaller than 10 years."));
        Phone.press(Canvas.FIRE);
        Phone.fill(2, "5");
        Phone.open(4, AmortizationCanvas.class);
    }
}
