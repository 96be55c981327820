import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

// The trial from the app's own SplashScreen logic on an empty record store: one result a calculator a run
public class TrialTest {
    @Test
    public void secondCalculateInARunOpensTheTrialPage() throws Exception {
        Phone.start();
        Phone.open(0, LoanCalculatorCanvas.class);
        // The first calculation of the run gives a result.
        Phone.loan("20000", "5", "6");
        Phone.waitFor(AmortizationCanvas.class);

        Phone.sideMenu(1);
        Phone.waitFor(MainMenuCanvas.class);
        Phone.open(0, LoanCalculatorCanvas.class);
        // Five DOWNs reach the button. The second calculation opens activation at step 5 instead
        // of a result.
        Phone.open(5, ActivationScreen.class);
        assertEquals(5, ActivationScreen.step);
        String text = Phone.screenText().replace('\n', ' ');
        assertTrue(text, text.contains("Trial version") && text.contains("Please activate your product."));
    }
}
