/*
 * Points the JVM's HTTP proxy at a local server that serves a version read from a temp file, then
 * runs the Info page's update check three times. Version 1 gives the latest-version message and no
 * Download row. Version 1.1 gives an update whose Download requests the download link. With the
 * server stopped, the check raises the connection alert.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.app.ui.Message;

import com.sun.net.httpserver.HttpServer;

// Info -> Check for updates against the update server stand-in, reached as the JVM's HTTP proxy
public class UpdateTest {
    /**
     * Moves the cursor onto Check for updates from either side, fires it, and polls for up to
     * about 10 seconds until a status is set or an alert appears.
     */
    private static String checkForUpdates() throws Exception {
        while (AutoLoanCalculatorPRO.posizioneCursore != 2) {
            Phone.press(AutoLoanCalculatorPRO.posizioneCursore < 2 ? Canvas.DOWN : Canvas.UP);
        }
        Phone.press(Canvas.FIRE);
        for (int i = 0; i < 200 && InfoScreen.updateStatus == 0 && !AutoLoanCalculatorPRO.alertOnOff; i++) {
            Thread.sleep(50);
        }
        return Phone.screenText().replace('\n', ' ');
    }

    private static void publish(File file, String version) throws Exception {
        FileWriter out = new FileWriter(file);
        out.write(version);
        out.close();
    }

    @Test
    public void checkForUpdatesShowsEachOutcome() throws Exception {
        // Binding to port 0 picks a free port, which is then handed to the proxy settings and the
        // server.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(port));
        File published = File.createTempFile("update", ".txt");
        publish(published, "1");
        HttpServer server = UpdateServer.start(port, published);
        final StringBuffer requested = new StringBuffer();
        // Collects the text of the emulator's messages; the link that Download asks for shows up
        // here.
        Message.addListener((level, title, text, throwable) -> requested.append(text));

        Phone.start();
        Phone.sideMenu(3);
        Phone.waitFor(InfoScreen.class);
        String text = checkForUpdates();
        assertEquals(2, InfoScreen.updateStatus);
        assertTrue(text, text.contains("You have the latest version available.") && !text.contains("Download"));

        publish(published, "1.1");
        text = checkForUpdates();
        assertEquals(1, InfoScreen.updateStatus);
        assertTrue(text, text.contains("An update was found!") && text.contains("Download"));
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);
        for (int i = 0; i < 100 && requested.length() == 0; i++) {
            Thread.sleep(50);
        }
        assertTrue(requested.toString(), requested.toString().endsWith("http://downloads.example/AutoLoanCalculatorPRO/bin/AutoLoanCalculatorPRO_JavaME.jad"));

        server.stop(0);
        text = checkForUpdates();
        assertTrue(AutoLoanCalculatorPRO.alertOnOff);
        assertTrue(text, text.contains("Please configure your internet connection!"));
        // FIRE on the alert leads back to the main menu, and the test then checks that infoState
        // was reset to 0.
        Phone.open(0, MainMenuCanvas.class);
        assertEquals(0, InfoScreen.infoState);
    }
}
