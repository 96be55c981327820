/*
 * Stand-in for the phone network's SMS delivery, which MicroEmulator has not got (the
 * microemu-jsr-120 connector of this name is an empty placeholder). MicroEmulator opens
 * "sms://..." through this class, found ahead of that placeholder on the class path.
 * The emulated phone's own number is the system property sms.phoneNumber (fictitious default
 * 447700900123). A text message sent to "sms://+<own number>:<port>" is delivered to the server
 * connection open on that port ("sms://:<port>") with the sender's address "sms://+<own number>";
 * one sent to another number is accepted and leaves the phone.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {
    static final String OWN_NUMBER = System.getProperty("sms.phoneNumber", "447700900123");
    // port -> the server connection open on it
    private static final Hashtable servers = new Hashtable();
    private final Vector inbox = new Vector();
    private String port;
    private boolean closed;

    public javax.microedition.io.Connection open(String name) throws IOException {
        String address = name.substring(name.indexOf("//") + 2);
        if (address.startsWith(":")) {
            port = address.substring(1);
            servers.put(port, this);
        }
        return this;
    }

    public Message newMessage(String type) {
        return newMessage(type, null);
    }

    public Message newMessage(String type, String address) {
        if (!TEXT_MESSAGE.equals(type)) {
            throw new IllegalArgumentException("the stand-in sends text messages only");
        }
        return new Text(address);
    }

    public void send(Message message) throws IOException {
        String address = message.getAddress();
        int portStart = address == null ? -1 : address.indexOf(':', 7);
        String number = portStart < 0 ? "" : address.substring(7, portStart);
        if (number.length() == 0 || !address.startsWith("sms://+") || !digits(number)) {
            throw new IllegalArgumentException("Malformed SMS address: " + address);
        }
        if (closed) {
            throw new IOException("connection closed");
        }
        Connection server = (Connection) servers.get(address.substring(portStart + 1));
        if (number.equals(OWN_NUMBER) && server != null) {
            Text delivered = new Text("sms://+" + OWN_NUMBER);
            delivered.setPayloadText(((TextMessage) message).getPayloadText());
            server.deliver(delivered);
        }
    }

    private static boolean digits(String number) {
        for (int i = 0; i < number.length(); i++) {
            if (!Character.isDigit(number.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private synchronized void deliver(Message message) {
        inbox.addElement(message);
        notifyAll();
    }

    public synchronized Message receive() throws IOException {
        while (inbox.isEmpty()) {
            if (closed) {
                throw new InterruptedIOException("connection closed");
            }
            try {
                wait();
            } catch (InterruptedException e) {
                throw new InterruptedIOException("interrupted");
            }
        }
        Message message = (Message) inbox.elementAt(0);
        inbox.removeElementAt(0);
        return message;
    }

    public synchronized void close() {
        closed = true;
        if (port != null && servers.get(port) == this) {
            servers.remove(port);
        }
        notifyAll();
    }

    /**
     * Always one segment in this stub, whereas under JSR 120 the count depends on the payload's
     * length and encoding.
     */
    public int numberOfSegments(Message message) {
        return 1;
    }

    /**
     * The listener is ignored and never notified, unlike JSR 120, which calls
     * notifyIncomingMessage on arrival; here messages arrive only through receive().
     */
    public void setMessageListener(MessageListener listener) {
    }

    private static final class Text implements TextMessage {
        private String address;
        private String payload;
        private final Date timestamp = new Date();

        Text(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Date getTimestamp() {
            return timestamp;
        }

        public String getPayloadText() {
            return payload;
        }

        public void setPayloadText(String text) {
            this.payload = text;
        }
    }
}
