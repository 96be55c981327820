import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

public class StartTest {
    @Test
    public void splashGivesWayToTheMenuWhoseButtonAndSideMenuOpenTheirScreens() throws Exception {
        final MainMenuCanvas menu = Phone.start();
        Phone.menuKey();
        // the side menu's overlay is drawn within the screen, as the emulator's drawRGB does not clip
        final Graphics screen = Image.createImage(menu.getWidth(), menu.getHeight()).getGraphics();
        // Passes when this paint throws nothing; no pixels are checked.
        Phone.serially(() -> menu.paint(screen));
        Phone.menuKey();
        Phone.open(0, LoanCalculatorCanvas.class);
        Phone.sideMenu(3);
        Phone.waitFor(InfoScreen.class);
        String text = Phone.screenText();
        // The Info page must show its version and both rows.
        assertTrue(text, text.contains("Version 1.0") && text.contains("License") && text.contains("Check for updates"));
        Phone.sideMenu(1);
        Phone.waitFor(MainMenuCanvas.class);
        // DOWN past the last button keeps the last one chosen
        Phone.open(4, FuelComparisonScreen.class);

        // the phone turns to a taller screen: the side menu's overlay grows with it (the headless host keeps
        // its first screen buffer, so its own repaint logs an exception; this paint is on one of the new size)
        ((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, 240, 320));
        Phone.serially(() -> MIDletBridge.getMIDletAccess().getDisplayAccess().sizeChanged());
        Phone.menuKey();
        final MainMenuCanvas turned = (MainMenuCanvas) Phone.current();
        final Graphics taller = Image.createImage(turned.getWidth(), turned.getHeight()).getGraphics();
        // The overlay must paint on the larger image without an exception.
        Phone.serially(() -> turned.paint(taller));
    }
}
