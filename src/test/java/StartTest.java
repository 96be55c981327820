import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {
    @Test
    public void splashGivesWayToTheMenuWhoseButtonAndSideMenuOpenTheirScreens() throws Exception {
        final MainMenuCanvas menu = Phone.start();
        Phone.menuKey();
        // the side menu's overlay is drawn within the screen, as the emulator's drawRGB does not clip
        final Graphics screen = Image.createImage(menu.getWidth(), menu.getHeight()).getGraphics();
        Phone.serially(() -> menu.paint(screen));
        Phone.menuKey();
        Phone.open(0, LoanCalculatorCanvas.class);
        Phone.sideMenu(3);
        Phone.waitFor(InfoScreen.class);
        String text = Phone.screenText();
        assertTrue(text, text.contains("Version 1.0") && text.contains("License") && text.contains("Check for updates"));
        Phone.sideMenu(1);
        Phone.waitFor(MainMenuCanvas.class);
    }
}
