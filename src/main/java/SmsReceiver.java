/*
 * Waits on its own thread for one message on ActivationScreen.smsConnection. If it is a text
 * message, the sender's number is saved as the phoneNumber setting and activation moves to step 2.
 * The phone-number fields and cursor are then reset, and a new ActivationScreen(10) is shown. In
 * every case, including a non-text message or an I/O failure, the finally block closes the
 * connection.
 */
import java.io.IOException;
import java.io.InterruptedIOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.TextMessage;

final class SmsReceiver extends Thread {
    /**
     * Exclusive end index of the sender number. It stays at the full length when the address has
     * no ':'.
     */
    private int addressEnd = 0;

    SmsReceiver(ActivationScreen screen) {
    }

    public final synchronized void run() {
        try {
            Message message;
            if ((message = ActivationScreen.smsConnection.receive()) instanceof TextMessage) {
                String address = message.getAddress();
                TextMessage textMessage = (TextMessage)message;
                textMessage.getPayloadText();
                if (address.startsWith("sms://")) {
                    address = address.substring(7, address.length());
                }

                if (address.startsWith("sms://+")) {
                    address = address.substring(8, address.length());
                }

                // The sender number ends at the last ':' (port separator), if any.
                this.addressEnd = address.length();

                // Each ':' overwrites addressEnd, so the last one wins: for "123:45" it becomes 3
                // and "123" is saved.
                for(int i = 0; i < address.length(); ++i) {
                    if (address.charAt(i) == ':') {
                        this.addressEnd = i;
                    }
                }

                SettingsStore.saveSetting("phoneNumber", address.substring(0, this.addressEnd));
                ActivationScreen.step = 2;
                AutoLoanCalculatorPRO.phoneNumber = "0     ";
                AutoLoanCalculatorPRO.phoneNumberBox.setString("");
                AutoLoanCalculatorPRO.posizioneCursore = 1;
                ActivationScreen activationScreen = new ActivationScreen(10);
                AutoLoanCalculatorPRO.display.setCurrent(activationScreen);
                return;
            }
        } catch (InterruptedIOException e) {
            InterruptedIOException error = e;
            e.printStackTrace();
            return;
        } catch (IOException e) {
            IOException error = e;
            e.printStackTrace();
            return;
        } finally {
            ActivationScreen.closeSmsConnection();
        }

    }
}
