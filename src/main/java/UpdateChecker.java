/*
 * Runs on its own thread to fetch a small text file over HTTP and read it whole. The result goes
 * into static fields on InfoScreen: updateStatus 1 with an update notice, or 2 with a "latest
 * version" message. Connection, I/O and permission failures instead set InfoScreen.alertText and
 * AutoLoanCalculatorPRO.alertOnOff, then repaint the owner's parent canvas.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;

/**
 * Background thread that downloads the update file and reports whether a
 * newer version is available.
 */
final class UpdateChecker extends Thread {
    /**
     * Its parent canvas is repainted when an error alert is raised.
     */
    private final UpdateNotifier owner;

    UpdateChecker(UpdateNotifier parent) {
        owner = parent;
    }

    public final void run() {
        ContentConnection c = null;
        InputStream i = null;
        try {
            final String url = "http://updates.example/AutoLoanCalculatorPRO/update.txt";
            c = (ContentConnection) Connector.open(url);
            i = c.openInputStream();
            int read;
            String str = "";
            String version = "1";

            // Each byte becomes one char, so the string length equals the byte count.
            while ((read = i.read()) != -1)
                str += (char) read;

            // a response longer than the current version string means a newer one exists
            if (str.length() <= version.length()) {
                InfoScreen.updateStatus = 2;
                // The message is appended to what updateMessage already holds, not set.
                InfoScreen.updateMessage += "You have the latest version available.";
            } else {
                InfoScreen.updateStatus = 1;
                InfoScreen.updateMessage += "An update was found! \n"
                        + "Click on the download button to start downloading the new Auto Loan Calculator PRO version.";
            }
        } catch (ConnectionNotFoundException e) {
            // Alert text is replaced, not appended, and ends with the exception's string form.
            InfoScreen.alertText = "Please configure your internet connection!\n";
            InfoScreen.alertText += e;
            AutoLoanCalculatorPRO.alertOnOff = true;
            // Only the error paths repaint here; a successful check only updates fields.
            owner.parent.repaint();
        } catch (IOException e) {
            InfoScreen.alertText = "Please configure your internet connection!\n";
            InfoScreen.alertText += e;
            AutoLoanCalculatorPRO.alertOnOff = true;
            owner.parent.repaint();
        } catch (SecurityException e) {
            InfoScreen.alertText = "Permission denied!\n";
            InfoScreen.alertText += e;
            AutoLoanCalculatorPRO.alertOnOff = true;
            owner.parent.repaint();
        } finally {
            try {
                // The stream closes before the connection, and any close error is ignored.
                if (i != null) i.close();
                if (c != null) c.close();
            } catch (IOException e) {
            }
        }
    }
}
