import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import org.microemu.app.Headless;

// Test helper: runs the MIDlet in MicroEmulator's Headless host and drives it as the device would
final class Phone {
    /**
     * The instance from the previous start, so start can tell a fresh MIDlet from the one already
     * running.
     */
    private static AutoLoanCalculatorPRO started;

    private Phone() {
    }

    // Starts the MIDlet on an empty record store and waits for the main menu
    static MainMenuCanvas start() throws Exception {
        // Each call launches a new MIDlet in the headless host; the loop waits up to 10 seconds
        // for its new instance.
        Headless.main(new String[] {"--usesystemclassloader", "AutoLoanCalculatorPRO"});
        for (int i = 0; i < 200 && (AutoLoanCalculatorPRO.instance == null || AutoLoanCalculatorPRO.instance == started); i++) {
            Thread.sleep(50);
        }
        started = AutoLoanCalculatorPRO.instance;
        return waitFor(MainMenuCanvas.class);
    }

    static Displayable current() {
        return AutoLoanCalculatorPRO.display.getCurrent();
    }

    /**
     * Polls up to 10 seconds, then fails with the screen actually shown.
     */
    static <T> T waitFor(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 200 && !isShown(type); i++) {
            Thread.sleep(50);
        }
        if (!isShown(type)) {
            throw new AssertionError("expected " + type.getName() + " but the screen is " + current());
        }
        return type.cast(current());
    }

    private static boolean isShown(Class type) {
        // Exact class match: a screen that only extends the type does not count.
        return current() != null && type.equals(current().getClass());
    }

    // Presses the key of a game action (Canvas.UP, DOWN, LEFT, RIGHT, FIRE) on the current canvas
    static void press(final int gameAction) throws InterruptedException {
        final MainMenuCanvas canvas = (MainMenuCanvas) current();
        // Runs through the event thread, so the key never arrives in the middle of a paint.
        serially(() -> canvas.keyPressed(canvas.getKeyCode(gameAction)));
    }

    // Runs the action on the display's event thread, between its paints, and waits for it
    static void serially(Runnable action) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        // A RuntimeException from the action is carried back and rethrown on the calling thread;
        // the latch counts down in every case.
        final RuntimeException[] failure = new RuntimeException[1];
        AutoLoanCalculatorPRO.display.callSerially(() -> {
            try {
                action.run();
            } catch (RuntimeException e) {
                failure[0] = e;
            } finally {
                done.countDown();
            }
        });
        // Ten seconds bounds a blocked event thread.
        if (!done.await(10, TimeUnit.SECONDS)) {
            throw new AssertionError("the display's event thread did not answer");
        }
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    static void press(int gameAction, int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            press(gameAction);
        }
    }

    // Presses DOWN a number of times, then FIRE, and waits for the screen that opens
    static <T> T open(int downs, Class<T> screen) throws InterruptedException {
        press(Canvas.DOWN, downs);
        press(Canvas.FIRE);
        return waitFor(screen);
    }

    // The left soft key: opens the side menu
    static void menuKey() throws InterruptedException {
        final MainMenuCanvas canvas = (MainMenuCanvas) current();
        // -6 is among the key codes the canvases take as opening the side menu.
        serially(() -> canvas.keyPressed(-6));
    }

    // Side menu item: 1 Back, 2 Help, 3 Info, 4 Options, 5 Exit
    static void sideMenu(int item) throws InterruptedException {
        menuKey();
        press(Canvas.DOWN, item - 1);
        press(Canvas.FIRE);
    }

    // Moves the form's cursor to a row, opens its TextBox, enters the value and comes back to the form
    static void fill(int row, String value) throws Exception {
        // Kept so the wait afterwards is for this form again, not for the TextBox.
        Class form = current().getClass();
        while (AutoLoanCalculatorPRO.posizioneCursore < row) {
            press(Canvas.DOWN);
        }
        while (AutoLoanCalculatorPRO.posizioneCursore > row) {
            press(Canvas.UP);
        }
        press(Canvas.FIRE);
        enter(value);
        waitFor(form);
    }

    // On a loan form (amount, term, months/years, rate, down payment, button): fills three fields and presses the button
    static void loan(String amount, String years, String rate) throws Exception {
        fill(1, amount);
        fill(2, years);
        fill(4, rate);
        press(Canvas.DOWN, 2);
        press(Canvas.FIRE);
    }

    // Types a value into the TextBox on screen and presses its OK command
    static void enter(String value) throws Exception {
        TextBox box = waitFor(TextBox.class);
        box.setString(value);
        // okCommand is private, so it is read by reflection and passed to commandAction as if
        // pressed.
        Field ok = AutoLoanCalculatorPRO.class.getDeclaredField("okCommand");
        ok.setAccessible(true);
        AutoLoanCalculatorPRO.instance.commandAction((Command) ok.get(AutoLoanCalculatorPRO.instance), box);
    }

    // Paints the current canvas and returns the text it draws, one string a line
    static String screenText() throws InterruptedException {
        // Everything drawString receives is collected; shapes and images are dropped, so only text
        // can be checked.
        final StringBuffer text = new StringBuffer();
        final Graphics recorder = new Graphics() {
            private Font font = Font.getDefaultFont();

            public void setFont(Font f) {
                font = f;
            }

            public Font getFont() {
                return font;
            }

            // Position and anchor are ignored, so strings come out in the order paint draws them.
            public void drawString(String s, int x, int y, int anchor) {
                text.append(s).append('\n');
            }

            // the rest draws nothing
            public void setColor(int rgb) {
            }

            public void setClip(int x, int y, int w, int h) {
            }

            public void drawLine(int x1, int y1, int x2, int y2) {
            }

            public void drawRect(int x, int y, int w, int h) {
            }

            public void fillRect(int x, int y, int w, int h) {
            }

            public void drawRoundRect(int x, int y, int w, int h, int aw, int ah) {
            }

            public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) {
            }

            public void drawImage(Image img, int x, int y, int anchor) {
            }

            public void drawRGB(int[] rgb, int offset, int scan, int x, int y, int w, int h, boolean alpha) {
            }
        };
        final MainMenuCanvas canvas = (MainMenuCanvas) current();
        // Paints with the recorder on the event thread; the real screen is not drawn.
        serially(() -> canvas.paint(recorder));
        return text.toString();
    }
}
