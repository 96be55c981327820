/*
 * Drives the activation screen on the emulated phone. A number equal to the phone's own
 * sms.phoneNumber gets its SMS back and reaches step 2, after which a made-up code is refused
 * without activating. An empty number fails with an alert and leaves no connection. Another
 * phone's number leaves the screen waiting on an open connection, which Exit closes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InterruptedIOException;

import javax.microedition.lcdui.Canvas;
import javax.wireless.messaging.MessageConnection;

import org.junit.Test;

// Info -> License: the phone number confirmed by an SMS through the phone network stand-in; the code check stays in force
public class ActivationTest {
    private static final String OWN_NUMBER = "15550109999";

    static {
        // This is set in a static block so it is in place before any test starts the MIDlet; an
        // SMS sent to this number comes back to this phone.
        System.setProperty("sms.phoneNumber", OWN_NUMBER);
    }

    /**
     * Polls every 50 ms for up to 200 rounds, about 10 seconds, until both the step and the alert
     * flag match. It then asserts them, so a timeout fails showing the values reached.
     */
    private static void waitUntil(int step, boolean alert) throws InterruptedException {
        for (int i = 0; i < 200 && (ActivationScreen.step != step || AutoLoanCalculatorPRO.alertOnOff != alert); i++) {
            Thread.sleep(50);
        }
        assertEquals(step, ActivationScreen.step);
        assertEquals(alert, AutoLoanCalculatorPRO.alertOnOff);
    }

    // enters the number or code in the field, then presses the Step button
    private static void submit(String value) throws Exception {
        Phone.fill(1, value);
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);
    }

    @Test
    public void phoneNumberIsConfirmedBySmsAndAWrongCodeIsRefused() throws Exception {
        Phone.start();
        Phone.sideMenu(3);
        Phone.waitFor(InfoScreen.class);
        Phone.open(0, ActivationScreen.class);
        submit(OWN_NUMBER);
        waitUntil(2, false);
        Phone.waitFor(ActivationScreen.class);
        String text = Phone.screenText();
        assertTrue(text, text.contains("Confirmed Phone number:\n" + OWN_NUMBER));

        // Sixteen digits are taken as a wrong code: the screen drops back to step 1 with an alert,
        // and nothing is stored as activated.
        submit("1234567890123456");
        waitUntil(1, true);
        text = Phone.screenText().replace('\n', ' ');
        assertTrue(text, text.contains("Wrong code."));
        assertFalse(SettingsStore.loadSetting("activation").equals("1"));
        assertFalse(AutoLoanCalculatorPRO.active);
        // FIRE dismisses the alert.
        Phone.press(Canvas.FIRE);
        assertFalse(AutoLoanCalculatorPRO.alertOnOff);
    }

    @Test
    public void emptyNumberShowsPermissionDeniedAndExitClosesTheWaitingConnection() throws Exception {
        Phone.start();
        Phone.sideMenu(3);
        Phone.waitFor(InfoScreen.class);
        Phone.open(0, ActivationScreen.class);
        submit("");
        waitUntil(1, true);
        String text = Phone.screenText().replace('\n', ' ');
        assertTrue(text, text.contains("Permission denied.") && text.contains("Please correct the problem and retry."));
        assertNull(ActivationScreen.smsConnection);
        Phone.press(Canvas.FIRE);

        // another phone's number: the SMS leaves this phone and the receiver waits
        submit("447700900999");
        // Half a second gives the sending thread time to finish; the step stays at 1 because no
        // reply reaches this phone.
        Thread.sleep(500);
        assertEquals(1, ActivationScreen.step);
        MessageConnection waiting = ActivationScreen.smsConnection;
        assertNotNull(waiting);
        Phone.sideMenu(5);
        assertNull(ActivationScreen.smsConnection);
        try {
            // Once the connection is closed, receive throws InterruptedIOException, which is how
            // the test proves that Exit closed it.
            waiting.receive();
            fail("the connection is still open");
        } catch (InterruptedIOException closed) {
            // the receiver's wait ends the same way
        }
    }
}
