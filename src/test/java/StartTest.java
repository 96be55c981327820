import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class StartTest {
    @Test
    public void splashGivesWayToTheMenuWhoseButtonAndSideMenuOpenTheirScreens() throws Exception {
        Phone.start();
        Phone.press(Canvas.FIRE);
        Phone.waitFor(LoanCalculatorCanvas.class);
        Phone.sideMenu(3);
        Phone.waitFor(InfoScreen.class);
        String text = Phone.screenText();
        assertTrue(text, text.contains("Version 1.0") && text.contains("License") && text.contains("Check for updates"));
        Phone.sideMenu(1);
        Phone.waitFor(MainMenuCanvas.class);
    }
}
