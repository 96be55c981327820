/*
 * Sends the activation text from a worker thread: it opens an SMS connection on SMS_PORT, keeps it
 * in the static ActivationScreen.smsConnection, addresses a text message to the stored phone
 * number at that same port, sends it and then asks the screen to start its next task.
 */
import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

// Sends the verification SMS to the entered phone number, then hands over to SmsReceiver
final class ActivationTask extends Thread {
    static final int SMS_PORT = 16523;
    private final ActivationScreen screen;

    ActivationTask(ActivationScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        try {
            ActivationScreen.smsConnection = (MessageConnection) Connector.open("sms://:" + SMS_PORT);
            TextMessage message = (TextMessage) ActivationScreen.smsConnection.newMessage(MessageConnection.TEXT_MESSAGE,
                    "sms://+" + AutoLoanCalculatorPRO.phoneNumber + ":" + SMS_PORT);
            message.setPayloadText("Auto Loan Calculator PRO activation");
            ActivationScreen.smsConnection.send(message);
            screen.startSendTask();
        } catch (Exception e) {
            // On any failure the exception's text becomes the screen's alert, so the user sees why
            // activation stopped.
            screen.errorMessage = e.toString();
            AutoLoanCalculatorPRO.alertOnOff = true;
            screen.repaint();
        }
    }
}
