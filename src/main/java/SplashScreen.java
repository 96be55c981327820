/*
 * Shows the startup splash screen. The constructor loads shared images into AutoLoanCalculatorPRO
 * statics; each time the screen is shown, it reads the date and stored settings into that class's
 * static fields. showNotify schedules a RepaintTask on the timer, and goToNextScreen cancels that
 * timer and switches the display to a new MainMenuCanvas. paint treats a scrollOffset of zero as
 * the first frame, doing one-time scaling and centring before the per-frame drawing. hideNotify
 * drops the car and strip images once the splash leaves the screen.
 */
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class SplashScreen extends Canvas {
    /**
     * Cancelled in goToNextScreen, which stops any scheduled work.
     */
    private Timer timer = new Timer();
    private int scrollOffset = 0;
    private int centerX = 0;
    /**
     * Horizontal shift of the bottom strip, growing by 2 pixels each frame.
     */
    private int loadOffset = 0;
    private float scrollSpeed;

    SplashScreen(AutoLoanCalculatorPRO app) {
        try {
            AutoLoanCalculatorPRO.macchina = Image.createImage("/image/loanCar.png");
            AutoLoanCalculatorPRO.logo = Image.createImage("/image/logo.png");
            AutoLoanCalculatorPRO.logoRotante = Image.createImage("/image/logoRotante.png");
            AutoLoanCalculatorPRO.loadImg = Image.createImage("/image/load.png");
            // hLogoRotante receives the width of logoRotante.
            AutoLoanCalculatorPRO.hLogoRotante = AutoLoanCalculatorPRO.logoRotante.getWidth();
        } catch (Exception ex) {
            // A failed load leaves the earlier images set and the later ones unset.
            ex.printStackTrace();
        }
    }

    protected final void keyPressed(int keyCode) {
    }

    protected final void showNotify() {
        // The RepaintTask is scheduled to run after 1 millisecond.
        this.timer.schedule(new RepaintTask(this), 1L);

        SplashScreen splash = this;

        AutoLoanCalculatorPRO.calendar = Calendar.getInstance();
        AutoLoanCalculatorPRO.calendar.setTime(new Date());
        AutoLoanCalculatorPRO.tempYear = AutoLoanCalculatorPRO.calendar.get(Calendar.YEAR);
        AutoLoanCalculatorPRO.tempMonth = AutoLoanCalculatorPRO.calendar.get(Calendar.MONTH);
        AutoLoanCalculatorPRO.tempDay = AutoLoanCalculatorPRO.calendar.get(Calendar.DAY_OF_MONTH);

        String activation;
        // A stored activation of "1" skips the date bookkeeping entirely.
        if ((activation = SettingsStore.loadSetting("activation")).equals("1")) {
            AutoLoanCalculatorPRO.active = true;
        } else {
            String firstRun;
            // On the first run, today's date is stored, and devices with pointer and drag events
            // default the options setting to "2".
            if (!(firstRun = SettingsStore.loadSetting("primoAvvio")).equals("1")) {
                SettingsStore.saveSetting("yearStored", Integer.toString(AutoLoanCalculatorPRO.tempYear));
                SettingsStore.saveSetting("monthStored", Integer.toString(AutoLoanCalculatorPRO.tempMonth));
                SettingsStore.saveSetting("dayStored", Integer.toString(AutoLoanCalculatorPRO.tempDay));

                try {
                    if (splash.hasPointerEvents() && splash.hasPointerMotionEvents()) {
                        SettingsStore.saveSetting("options", "2");
                    }
                } catch (Exception ex) {
                }

                SettingsStore.saveSetting("primoAvvio", "1");
            }

            // The stored year, month and day go into tempHour, tempMinute and tempSecond;
            // Integer.parseInt throws if a stored value is not numeric.
            AutoLoanCalculatorPRO.tempHour = Integer.parseInt(SettingsStore.loadSetting("yearStored"));
            AutoLoanCalculatorPRO.tempMinute = Integer.parseInt(SettingsStore.loadSetting("monthStored"));
            AutoLoanCalculatorPRO.tempSecond = Integer.parseInt(SettingsStore.loadSetting("dayStored"));

            // The flags turn false once a later year or month is reached, or more than six days
            // later in the same month; with a stored day of 10, day 17 clears them and day 16
            // keeps them true.
            if (AutoLoanCalculatorPRO.tempYear > AutoLoanCalculatorPRO.tempHour) {
                AutoLoanCalculatorPRO.firstTimeFUE = false;
                AutoLoanCalculatorPRO.firstTimeAFF = false;
                AutoLoanCalculatorPRO.firstTimeFM = false;
                AutoLoanCalculatorPRO.firstTimeFMC = false;
            } else if (AutoLoanCalculatorPRO.tempMonth > AutoLoanCalculatorPRO.tempMinute) {
                AutoLoanCalculatorPRO.firstTimeFUE = false;
                AutoLoanCalculatorPRO.firstTimeAFF = false;
                AutoLoanCalculatorPRO.firstTimeFM = false;
                AutoLoanCalculatorPRO.firstTimeFMC = false;
            } else if (AutoLoanCalculatorPRO.tempDay > AutoLoanCalculatorPRO.tempSecond + 6) {
                AutoLoanCalculatorPRO.firstTimeFUE = false;
                AutoLoanCalculatorPRO.firstTimeAFF = false;
                AutoLoanCalculatorPRO.firstTimeFM = false;
                AutoLoanCalculatorPRO.firstTimeFMC = false;
            } else {
                AutoLoanCalculatorPRO.firstTimeFUE = true;
                AutoLoanCalculatorPRO.firstTimeAFF = true;
                AutoLoanCalculatorPRO.firstTimeFM = true;
                AutoLoanCalculatorPRO.firstTimeFMC = true;
            }
        }

        String options = SettingsStore.loadSetting("options");

        String touch = SettingsStore.loadSetting("touch");

        String currency = SettingsStore.loadSetting("currency");

        String decSep = SettingsStore.loadSetting("decSep");

        String compound = SettingsStore.loadSetting("compound");

        String gallonLiter = SettingsStore.loadSetting("gallonLiter");

        // MIDP font sizes: option "2" gives medium (0), "3" gives large (16), and anything else
        // gives small (8).
        if (options.equals("2")) {
            AutoLoanCalculatorPRO.fontSize = 0;
        } else if (options.equals("3")) {
            AutoLoanCalculatorPRO.fontSize = 16;
        } else {
            AutoLoanCalculatorPRO.fontSize = 8;
        }

        if (currency.equals("2")) {
            AutoLoanCalculatorPRO.actualCurrency = "€";
        } else if (currency.equals("3")) {
            AutoLoanCalculatorPRO.actualCurrency = "£";
        } else if (currency.equals("4")) {
            AutoLoanCalculatorPRO.actualCurrency = "¥";
        } else {
            AutoLoanCalculatorPRO.actualCurrency = "$";
        }

        // Any value other than "2" or "3", including an unset one, falls back to comma grouping
        // with a dot decimal.
        if (decSep.equals("2")) {
            AutoLoanCalculatorPRO.separator = '.';
            AutoLoanCalculatorPRO.decimal = ',';
        } else if (decSep.equals("3")) {
            AutoLoanCalculatorPRO.separator = '-';
            AutoLoanCalculatorPRO.decimal = '-';
        } else {
            AutoLoanCalculatorPRO.separator = ',';
            AutoLoanCalculatorPRO.decimal = '.';
        }

        // The touch setting maps to a jumpTouch of 10, 30 or the default 20.
        if (touch.equals("1")) {
            AutoLoanCalculatorPRO.jumpTouch = 10;
        } else if (touch.equals("3")) {
            AutoLoanCalculatorPRO.jumpTouch = 30;
        } else {
            AutoLoanCalculatorPRO.jumpTouch = 20;
        }

        // The compound and gallonLiter settings map to their numbers, defaulting to 1 for unknown
        // values.
        if (compound.equals("2")) {
            AutoLoanCalculatorPRO.actualCompound = 2;
        } else if (compound.equals("3")) {
            AutoLoanCalculatorPRO.actualCompound = 3;
        } else if (compound.equals("4")) {
            AutoLoanCalculatorPRO.actualCompound = 4;
        } else {
            AutoLoanCalculatorPRO.actualCompound = 1;
        }

        if (gallonLiter.equals("2")) {
            AutoLoanCalculatorPRO.actualGallonLiter = 2;
        } else {
            AutoLoanCalculatorPRO.actualGallonLiter = 1;
        }
    }

    protected final void hideNotify() {
        // Only the car and strip images are released; logo and logoRotante stay loaded.
        AutoLoanCalculatorPRO.macchina = null;
        AutoLoanCalculatorPRO.loadImg = null;
        System.gc();
    }

    public final void paint(Graphics g) {
        // A zero offset marks the first frame, when scrolling starts at 12 and narrow screens
        // scale the car and logo to the width minus 40.
        if (this.scrollOffset == 0) {
            this.scrollSpeed = 12.0F;
            if (this.getWidth() < 193) {
                AutoLoanCalculatorPRO.macchina = AutoLoanCalculatorPRO.scaleImage(AutoLoanCalculatorPRO.macchina, this.getWidth(), this.getHeight(), this.getWidth() - 40, 1);
                AutoLoanCalculatorPRO.logo = AutoLoanCalculatorPRO.scaleImage(AutoLoanCalculatorPRO.logo, this.getWidth(), this.getHeight(), this.getWidth() - 40, 1);
            }

            this.centerX = this.getWidth() / 2 - AutoLoanCalculatorPRO.macchina.getWidth() / 2;
            this.scrollOffset = this.centerX;
        }

        this.scrollOffset = (int)((float)this.scrollOffset + this.scrollSpeed);

        try {
            g.setColor(16777215);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            int width = this.getWidth();
            int height = this.getHeight();
            g.setColor(16777215);
            g.fillRect(0, 0, width, height);
            g.setColor(13421772);
            // Anchor 3 is HCENTER|VCENTER, so the car is centred, and the logo's top-left corner
            // sits just below it.
            g.drawImage(AutoLoanCalculatorPRO.macchina, this.getWidth() / 2, this.getHeight() / 2, 3);
            g.drawImage(AutoLoanCalculatorPRO.logo, this.getWidth() / 2 - AutoLoanCalculatorPRO.logo.getWidth() / 2, this.getHeight() / 2 + AutoLoanCalculatorPRO.macchina.getHeight() / 2, 20);
            int x;
            // Strip tiles are placed every 12 pixels from well left of the screen to past its
            // right edge; a width of 240 gives 46 tiles, all shifted right by loadOffset.
            for(x = -(this.getWidth() + 30); x < this.getWidth() + 30 + 12; x += 12) {
                g.drawImage(AutoLoanCalculatorPRO.loadImg, x + this.loadOffset, this.getHeight() - AutoLoanCalculatorPRO.loadImg.getHeight(), 20);
            }

            this.loadOffset += 2;

            int i;
            // Diagonal hatching in the light grey set above is drawn every 10 pixels across the
            // top-left triangle, sized by the shorter side.
            if (height > width) {
                for(i = 0; i < width; i += 10) {
                    g.drawLine(0, width - i, i, 0);
                }
            } else {
                for(i = 0; i < height; i += 10) {
                    g.drawLine(0, height - i, i, 0);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    static void goToNextScreen(SplashScreen splash) {
        MainMenuCanvas menu;
        try {
            // The timer is cancelled before the menu is built, and any exception leaves the splash
            // on screen.
            splash.timer.cancel();
            System.gc();
            menu = new MainMenuCanvas();
            AutoLoanCalculatorPRO.display.setCurrent(menu);
        } catch (Exception ignored) {
        }

    }
}
