/*
 * Shows a scrollable settings screen of up to six rows (font size, currency, number format,
 * compounding, units, touch sensibility), each held as a small 1-based option number. The
 * constructor reads every option from SettingsStore. paint lays out the rows and stores their top
 * edges in static fields. The key and pointer handlers use those positions to move
 * AutoLoanCalculatorPRO.posizioneCursore and to step the option under it. Each change goes through
 * applySettings, which writes all options back to SettingsStore and publishes their effective
 * values on static AutoLoanCalculatorPRO fields. The touch row exists only when the device reports
 * both pointer and drag events.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class OptionsCanvas extends MainMenuCanvas {
    /**
     * Vertical shift of the whole layout. It starts at 10 and drops below zero as the view scrolls
     * down. paint resets it to 10 whenever it sees a new canvas width.
     */
    private int scrollOffset = 10;
    /**
     * Width seen by the last paint. The pointer handlers split each row at half of it, so it is 0
     * until the first paint.
     */
    private int canvasWidth = 0;
    /**
     * Option numbers are 1-based, and the handlers clamp each to its own range: font 1-3, currency
     * 1-4, decimal format 1-3, touch 1-3, compound 1-4, measures 1-2.
     */
    private int fontOption;
    private int currencyOption;
    private int touchOption;
    private int decimalOption;
    private int compoundOption;
    private int measuresOption;
    /**
     * Point of the last press, as returned by recordTouch. Drag and release compare against it to
     * tell a tap from a scroll.
     */
    private static int pointerX;
    private static int pointerY;
    /**
     * Top edge of each option row as drawn by the last paint. These are static, so hit tests use
     * the layout of the most recent paint. touchRowY keeps its old value (0 before any paint)
     * while the touch row is not shown.
     */
    private static int fontRowY;
    private static int currencyRowY;
    private static int decimalRowY;
    private static int compoundRowY;
    private static int measuresRowY;
    private static int touchRowY;
    /**
     * Highest cursor position reachable by keys. It is static, so once raised to 6 it stays 6 for
     * later instances.
     */
    private static int maxCursor = 5;

    OptionsCanvas() {
        try {
            setFullScreenMode(true);
            // The cursor starts on the first row each time this screen is built.
            AutoLoanCalculatorPRO.posizioneCursore = 1;

            // The touch sensibility row is only offered on devices with pointer support.
            try {
                if (hasPointerEvents() && hasPointerMotionEvents()) {
                    maxCursor = 6;
                }
            } catch (Exception ignored) {
            }

            // These are the same keys applySettings writes, so choices persist between runs. Any
            // value not matched below falls back to a default.
            String fontValue = SettingsStore.loadSetting("options");
            String touchValue = SettingsStore.loadSetting("touch");
            String currencyValue = SettingsStore.loadSetting("currency");
            String decSepValue = SettingsStore.loadSetting("decSep");
            String compoundValue = SettingsStore.loadSetting("compound");
            String gallonLiterValue = SettingsStore.loadSetting("gallonLiter");

            if (fontValue.equals("2")) {
                this.fontOption = 2;
            } else if (fontValue.equals("3")) {
                this.fontOption = 3;
            } else {
                this.fontOption = 1;
            }

            if (currencyValue.equals("2")) {
                this.currencyOption = 2;
            } else if (currencyValue.equals("3")) {
                this.currencyOption = 3;
            } else if (currencyValue.equals("4")) {
                this.currencyOption = 4;
            } else {
                this.currencyOption = 1;
            }

            if (decSepValue.equals("2")) {
                this.decimalOption = 2;
            } else if (decSepValue.equals("3")) {
                this.decimalOption = 3;
            } else {
                this.decimalOption = 1;
            }

            // Touch sensibility defaults to 2 rather than 1, unlike the other options.
            if (touchValue.equals("1")) {
                this.touchOption = 1;
            } else if (touchValue.equals("3")) {
                this.touchOption = 3;
            } else {
                this.touchOption = 2;
            }

            if (compoundValue.equals("2")) {
                this.compoundOption = 2;
            } else if (compoundValue.equals("3")) {
                this.compoundOption = 3;
            } else if (compoundValue.equals("4")) {
                this.compoundOption = 4;
            } else {
                this.compoundOption = 1;
            }

            if (gallonLiterValue.equals("2")) {
                this.measuresOption = 2;
            } else {
                this.measuresOption = 1;
            }

            // This runs only when every read above succeeded. An exception earlier skips it and
            // leaves the options not yet assigned at 0.
            this.loadImages();
        } catch (Exception e) {
            Exception error = e;
            e.printStackTrace();
        }

    }

    final void loadImages() {
        try {
            // Caches the logo height, which paint adds to scrollOffset to place the title below
            // the logo.
            logoHeight = logoImage.getHeight();
        } catch (Exception e) {
            Exception error = e;
            e.printStackTrace();
        }

    }

    protected final void pointerDragged(int x, int y) {
        boolean withinTolerance = false;
        // The tolerance box is touchTolerance wide and high, centred on the press point. For
        // touchTolerance 20 and a press at (100, 50), a drag strictly inside x 90-110 and y 40-60
        // counts as no movement.
        if (x > pointerX - touchTolerance / 2 && x < pointerX + touchTolerance / 2 && y > pointerY - touchTolerance / 2 && y < pointerY + touchTolerance / 2) {
            withinTolerance = true;
        }

        if (!withinTolerance) {
            // A drag that leaves the box scrolls the view: adjustScroll gets the previous offset
            // and returns the new one.
            this.scrollOffset = this.adjustScroll(x, y, this.scrollOffset);
        }

        // While the side menu is open the rows ignore the pointer. Otherwise the cursor follows
        // the finger onto whichever row spans y, except within the bottom rowHeight pixels of the
        // screen. Rows are tested top to bottom, so if spans overlap the later row wins.
        if (!AutoLoanCalculatorPRO.open) {
            if (y > fontRowY && y < fontRowY + rowHeight && y < screenHeight - rowHeight) {
                AutoLoanCalculatorPRO.posizioneCursore = 1;
            }

            if (y > currencyRowY && y < currencyRowY + rowHeight && y < screenHeight - rowHeight) {
                AutoLoanCalculatorPRO.posizioneCursore = 2;
            }

            if (y > decimalRowY && y < decimalRowY + rowHeight && y < screenHeight - rowHeight) {
                AutoLoanCalculatorPRO.posizioneCursore = 3;
            }

            if (y > compoundRowY && y < compoundRowY + rowHeight && y < screenHeight - rowHeight) {
                AutoLoanCalculatorPRO.posizioneCursore = 4;
            }

            if (y > measuresRowY && y < measuresRowY + rowHeight && y < screenHeight - rowHeight) {
                AutoLoanCalculatorPRO.posizioneCursore = 5;
            }

            if (y > touchRowY && y < touchRowY + rowHeight && y < screenHeight - rowHeight) {
                AutoLoanCalculatorPRO.posizioneCursore = 6;
            }
        }

        this.repaint();
    }

    protected final void pointerPressed(int x, int y) {
        // The press point is stored before the hit tests, since they and the later release compare
        // the pointer against it.
        int[] touchPoint = recordTouch(x, y);
        pointerX = touchPoint[0];
        pointerY = touchPoint[1];
        // A press only moves the cursor; values change on release.
        if (!AutoLoanCalculatorPRO.open) {
            if (y > fontRowY && y < fontRowY + rowHeight && y < screenHeight - rowHeight && x > pointerX - touchTolerance / 2 && x < pointerX + touchTolerance / 2 && y > pointerY - touchTolerance / 2 && y < pointerY + touchTolerance / 2) {
                AutoLoanCalculatorPRO.posizioneCursore = 1;
            }

            if (y > currencyRowY && y < currencyRowY + rowHeight && y < screenHeight - rowHeight && x > pointerX - touchTolerance / 2 && x < pointerX + touchTolerance / 2 && y > pointerY - touchTolerance / 2 && y < pointerY + touchTolerance / 2) {
                AutoLoanCalculatorPRO.posizioneCursore = 2;
            }

            if (y > decimalRowY && y < decimalRowY + rowHeight && y < screenHeight - rowHeight && x > pointerX - touchTolerance / 2 && x < pointerX + touchTolerance / 2 && y > pointerY - touchTolerance / 2 && y < pointerY + touchTolerance / 2) {
                AutoLoanCalculatorPRO.posizioneCursore = 3;
            }

            if (y > compoundRowY && y < compoundRowY + rowHeight && y < screenHeight - rowHeight && x > pointerX - touchTolerance / 2 && x < pointerX + touchTolerance / 2 && y > pointerY - touchTolerance / 2 && y < pointerY + touchTolerance / 2) {
                AutoLoanCalculatorPRO.posizioneCursore = 4;
            }

            if (y > measuresRowY && y < measuresRowY + rowHeight && y < screenHeight - rowHeight && x > pointerX - touchTolerance / 2 && x < pointerX + touchTolerance / 2 && y > pointerY - touchTolerance / 2 && y < pointerY + touchTolerance / 2) {
                AutoLoanCalculatorPRO.posizioneCursore = 5;
            }

            if (y > touchRowY && y < touchRowY + rowHeight && y < screenHeight - rowHeight && x > pointerX - touchTolerance / 2 && x < pointerX + touchTolerance / 2 && y > pointerY - touchTolerance / 2 && y < pointerY + touchTolerance / 2) {
                AutoLoanCalculatorPRO.posizioneCursore = 6;
            }
        }

    }

    protected final void pointerReleased(int x, int y) {
        if (!AutoLoanCalculatorPRO.open) {
            // A release counts as a tap on a row only if it lies inside that row, above the bottom
            // strip, and within half of touchTolerance of the press point. The right half of the
            // canvas steps the value up and the left half steps it down, within range. On a
            // 240-pixel canvas, x 150 increments, x 90 decrements, and x exactly 120 changes
            // nothing but still saves.
            if (y > fontRowY && y < fontRowY + rowHeight && y < screenHeight - rowHeight && x > pointerX - touchTolerance / 2 && x < pointerX + touchTolerance / 2 && y > pointerY - touchTolerance / 2 && y < pointerY + touchTolerance / 2) {
                if (x > canvasWidth / 2 && this.fontOption < 3) {
                    ++this.fontOption;
                }

                if (x < canvasWidth / 2 && this.fontOption > 1) {
                    --this.fontOption;
                }

                // Saves and publishes every option, even when the value was already at a limit.
                this.applySettings();
            }

            if (y > currencyRowY && y < currencyRowY + rowHeight && y < screenHeight - rowHeight && x > pointerX - touchTolerance / 2 && x < pointerX + touchTolerance / 2 && y > pointerY - touchTolerance / 2 && y < pointerY + touchTolerance / 2) {
                if (x > canvasWidth / 2 && this.currencyOption < 4) {
                    ++this.currencyOption;
                }

                if (x < canvasWidth / 2 && this.currencyOption > 1) {
                    --this.currencyOption;
                }

                this.applySettings();
            }

            if (y > decimalRowY && y < decimalRowY + rowHeight && y < screenHeight - rowHeight && x > pointerX - touchTolerance / 2 && x < pointerX + touchTolerance / 2 && y > pointerY - touchTolerance / 2 && y < pointerY + touchTolerance / 2) {
                if (x > canvasWidth / 2 && this.decimalOption < 3) {
                    ++this.decimalOption;
                }

                if (x < canvasWidth / 2 && this.decimalOption > 1) {
                    --this.decimalOption;
                }

                this.applySettings();
            }

            if (y > compoundRowY && y < compoundRowY + rowHeight && y < screenHeight - rowHeight && x > pointerX - touchTolerance / 2 && x < pointerX + touchTolerance / 2 && y > pointerY - touchTolerance / 2 && y < pointerY + touchTolerance / 2) {
                if (x > canvasWidth / 2 && this.compoundOption < 4) {
                    ++this.compoundOption;
                }

                if (x < canvasWidth / 2 && this.compoundOption > 1) {
                    --this.compoundOption;
                }

                this.applySettings();
            }

            if (y > measuresRowY && y < measuresRowY + rowHeight && y < screenHeight - rowHeight && x > pointerX - touchTolerance / 2 && x < pointerX + touchTolerance / 2 && y > pointerY - touchTolerance / 2 && y < pointerY + touchTolerance / 2) {
                if (x > canvasWidth / 2 && this.measuresOption < 2) {
                    ++this.measuresOption;
                }

                if (x < canvasWidth / 2 && this.measuresOption > 1) {
                    --this.measuresOption;
                }

                this.applySettings();
            }

            if (y > touchRowY && y < touchRowY + rowHeight && y < screenHeight - rowHeight && x > pointerX - touchTolerance / 2 && x < pointerX + touchTolerance / 2 && y > pointerY - touchTolerance / 2 && y < pointerY + touchTolerance / 2) {
                if (x > canvasWidth / 2 && this.touchOption < 3) {
                    ++this.touchOption;
                }

                if (x < canvasWidth / 2 && this.touchOption > 1) {
                    --this.touchOption;
                }

                this.applySettings();
            }
        }

        // Runs after the row handling on every release, passing the press point and the side-menu
        // size computed in paint.
        handleTouch(x, y, pointerX, pointerY, menuWidth, menuHeight, lineHeight);
        this.repaint();
    }

    protected final void keyPressed(int keyCode) {
        // While the side menu is open, every key goes to the menu.
        if (AutoLoanCalculatorPRO.open) {
            this.handleMenuKey(keyCode);
        } else {
            // The listed key codes open the side menu. A code equal to downKeyCode is excluded, so
            // on a device where they coincide that key does not open it.
            if ((keyCode == -6 || keyCode == -21 || keyCode == -202 || keyCode == 9 || keyCode == 95) && keyCode != downKeyCode) {
                AutoLoanCalculatorPRO.open = true;
            }

            if (this.getGameAction(keyCode) == DOWN) {
                // The cursor is kept within 1..maxCursor, so the touch row is reachable by keys
                // only when maxCursor is 6.
                if (AutoLoanCalculatorPRO.posizioneCursore < maxCursor) {
                    ++AutoLoanCalculatorPRO.posizioneCursore;
                }
            } else if (this.getGameAction(keyCode) == UP) {
                if (AutoLoanCalculatorPRO.posizioneCursore > 1) {
                    --AutoLoanCalculatorPRO.posizioneCursore;
                }

                // Moving up also scrolls back by touchTolerance while the view is scrolled
                // (negative offset). This undoes the step paint takes when the cursor row sits
                // low.
                if (this.scrollOffset < 0) {
                    this.scrollOffset += touchTolerance;
                }
            }

            if (this.getGameAction(keyCode) == RIGHT) {
                // Only the option on the cursor row changes, clamped to its range. applySettings
                // runs either way.
                if (AutoLoanCalculatorPRO.posizioneCursore == 1 && this.fontOption < 3) {
                    ++this.fontOption;
                } else if (AutoLoanCalculatorPRO.posizioneCursore == 2 && this.currencyOption < 4) {
                    ++this.currencyOption;
                } else if (AutoLoanCalculatorPRO.posizioneCursore == 3 && this.decimalOption < 3) {
                    ++this.decimalOption;
                } else if (AutoLoanCalculatorPRO.posizioneCursore == 4 && this.compoundOption < 4) {
                    ++this.compoundOption;
                } else if (AutoLoanCalculatorPRO.posizioneCursore == 5 && this.measuresOption < 2) {
                    ++this.measuresOption;
                } else if (AutoLoanCalculatorPRO.posizioneCursore == 6 && this.touchOption < 3) {
                    ++this.touchOption;
                }

                this.applySettings();
            } else if (this.getGameAction(keyCode) == LEFT) {
                if (AutoLoanCalculatorPRO.posizioneCursore == 1 && this.fontOption > 1) {
                    --this.fontOption;
                } else if (AutoLoanCalculatorPRO.posizioneCursore == 2 && this.currencyOption > 1) {
                    --this.currencyOption;
                } else if (AutoLoanCalculatorPRO.posizioneCursore == 3 && this.decimalOption > 1) {
                    --this.decimalOption;
                } else if (AutoLoanCalculatorPRO.posizioneCursore == 4 && this.compoundOption > 1) {
                    --this.compoundOption;
                } else if (AutoLoanCalculatorPRO.posizioneCursore == 5 && this.measuresOption > 1) {
                    --this.measuresOption;
                } else if (AutoLoanCalculatorPRO.posizioneCursore == 6 && this.touchOption > 1) {
                    --this.touchOption;
                }

                this.applySettings();
            }

            this.repaint();
        }
    }

    private void applySettings() {
        // Font options map to MIDP Font size constants: 1 to SIZE_SMALL (8), 2 to SIZE_MEDIUM (0),
        // 3 to SIZE_LARGE (16). paint reads fontSize on its next call.
        switch (this.fontOption) {
            case 1:
                SettingsStore.saveSetting("options", Integer.toString(this.fontOption));
                AutoLoanCalculatorPRO.fontSize = 8;
                break;
            case 2:
                SettingsStore.saveSetting("options", Integer.toString(this.fontOption));
                AutoLoanCalculatorPRO.fontSize = 0;
                break;
            case 3:
                SettingsStore.saveSetting("options", Integer.toString(this.fontOption));
                AutoLoanCalculatorPRO.fontSize = 16;
        }

        // Each switch saves the option number under the key the constructor reads, then sets the
        // matching global. An option outside its cases is neither saved nor applied.
        switch (this.currencyOption) {
            case 1:
                SettingsStore.saveSetting("currency", Integer.toString(this.currencyOption));
                AutoLoanCalculatorPRO.actualCurrency = "$";
                break;
            case 2:
                SettingsStore.saveSetting("currency", Integer.toString(this.currencyOption));
                AutoLoanCalculatorPRO.actualCurrency = "€";
                break;
            case 3:
                SettingsStore.saveSetting("currency", Integer.toString(this.currencyOption));
                AutoLoanCalculatorPRO.actualCurrency = "£";
                break;
            case 4:
                SettingsStore.saveSetting("currency", Integer.toString(this.currencyOption));
                AutoLoanCalculatorPRO.actualCurrency = "¥";
        }

        switch (this.decimalOption) {
            case 1:
                SettingsStore.saveSetting("decSep", Integer.toString(this.decimalOption));
                AutoLoanCalculatorPRO.separator = ',';
                AutoLoanCalculatorPRO.decimal = '.';
                break;
            case 2:
                SettingsStore.saveSetting("decSep", Integer.toString(this.decimalOption));
                AutoLoanCalculatorPRO.separator = '.';
                AutoLoanCalculatorPRO.decimal = ',';
                break;
            case 3:
                SettingsStore.saveSetting("decSep", Integer.toString(this.decimalOption));
                AutoLoanCalculatorPRO.separator = '-';
                AutoLoanCalculatorPRO.decimal = '-';
        }

        // Touch sensibility becomes a jumpTouch value of 10, 20 or 30.
        switch (this.touchOption) {
            case 1:
                SettingsStore.saveSetting("touch", Integer.toString(this.touchOption));
                AutoLoanCalculatorPRO.jumpTouch = 10;
                break;
            case 2:
                SettingsStore.saveSetting("touch", Integer.toString(this.touchOption));
                AutoLoanCalculatorPRO.jumpTouch = 20;
                break;
            case 3:
                SettingsStore.saveSetting("touch", Integer.toString(this.touchOption));
                AutoLoanCalculatorPRO.jumpTouch = 30;
        }

        // Compound options are published unchanged, as 1 to 4.
        switch (this.compoundOption) {
            case 1:
                SettingsStore.saveSetting("compound", Integer.toString(this.compoundOption));
                AutoLoanCalculatorPRO.actualCompound = 1;
                break;
            case 2:
                SettingsStore.saveSetting("compound", Integer.toString(this.compoundOption));
                AutoLoanCalculatorPRO.actualCompound = 2;
                break;
            case 3:
                SettingsStore.saveSetting("compound", Integer.toString(this.compoundOption));
                AutoLoanCalculatorPRO.actualCompound = 3;
                break;
            case 4:
                SettingsStore.saveSetting("compound", Integer.toString(this.compoundOption));
                AutoLoanCalculatorPRO.actualCompound = 4;
        }

        // Measures is the last switch, so case 1 can return directly. Case 2 falls into the empty
        // default and ends the method the same way.
        switch (this.measuresOption) {
            case 1:
                SettingsStore.saveSetting("gallonLiter", Integer.toString(this.measuresOption));
                AutoLoanCalculatorPRO.actualGallonLiter = 1;
                return;
            case 2:
                SettingsStore.saveSetting("gallonLiter", Integer.toString(this.measuresOption));
                AutoLoanCalculatorPRO.actualGallonLiter = 2;
            default:
        }
    }

    public final void paint(Graphics graphics) {
        // A width change needs a new layout, so the cached width is refreshed and scrolling
        // restarts at offset 10.
        if (this.canvasWidth != this.getWidth()) {
            this.canvasWidth = this.getWidth();
            this.scrollOffset = 10;
        }

        // Font.getFont(64, 1, size) gives a proportional bold face (FACE_PROPORTIONAL, STYLE_BOLD)
        // at the chosen size. All metrics below come from it.
        graphics.setFont(Font.getFont(64, 1, AutoLoanCalculatorPRO.fontSize));
        // The side-menu width and height are derived from the current font, for use by
        // drawSideMenu and handleTouch.
        menuWidth = graphics.getFont().stringWidth("Calculate") + 10;
        lineHeight = graphics.getFont().getHeight();
        menuHeight = lineHeight * itemCount;
        screenHeight = this.getHeight();
        // Row height is lineHeight + 4 but never under 20: a 16-pixel font gives 20, and a
        // 24-pixel font gives 28.
        if (lineHeight > 20) {
            overlayPixels = null;
            rowHeight = lineHeight + 4;
        } else {
            overlayPixels = null;
            rowHeight = 20;
        }

        // Clears the screen to white (0xFFFFFF) before drawing.
        graphics.setColor(16777215);
        graphics.fillRect(0, 0, this.getWidth(), screenHeight);
        // The layout is built top-down in contentBottom: offset, logo and one row of space, then
        // each label, a 4-pixel gap and its row frame.
        contentBottom = this.scrollOffset + logoHeight + rowHeight;
        this.drawLogo(graphics, this.getWidth(), this.scrollOffset);
        contentBottom = drawWrappedText(graphics, 0, contentBottom, 1, "OPTIONS");
        contentBottom += lineHeight;
        contentBottom = drawWrappedText(graphics, 0, contentBottom, 1, "Font type:");
        contentBottom += 4;
        // The row top is saved here so the pointer hit tests match what was last drawn.
        fontRowY = contentBottom;
        if (AutoLoanCalculatorPRO.posizioneCursore == 1) {
            // The frame's last argument is 3 for the cursor row and 4 for the others. All other
            // arguments are shared by every row.
            this.drawItemFrame(graphics, 10, contentBottom, canvasWidth - 22, rowHeight, 6, 8, 3);
        } else {
            this.drawItemFrame(graphics, 10, contentBottom, canvasWidth - 22, rowHeight, 6, 8, 4);
        }

        // Vertical offset that centres a text line inside a row frame.
        int textOffset = rowHeight / 2 - lineHeight / 2;
        graphics.setColor(0);
        // Anchor 17 is HCENTER | TOP, so each value is centred at half the width. For rowHeight 20
        // and lineHeight 16, textOffset is 10 - 8 = 2.
        switch (this.fontOption) {
            case 1:
                graphics.drawString("Small", canvasWidth / 2, contentBottom + textOffset, 17);
                break;
            case 2:
                graphics.drawString("Medium", canvasWidth / 2, contentBottom + textOffset, 17);
                break;
            case 3:
                graphics.drawString("Big", canvasWidth / 2, contentBottom + textOffset, 17);
        }

        // The next section starts two lines plus 5 pixels below this row's top, leaving room for
        // the frame.
        contentBottom += (lineHeight << 1) + 5;
        contentBottom = drawWrappedText(graphics, 0, contentBottom, 1, "Preferred currency:");
        contentBottom += 4;
        currencyRowY = contentBottom;
        if (AutoLoanCalculatorPRO.posizioneCursore == 2) {
            this.drawItemFrame(graphics, 10, contentBottom, canvasWidth - 22, rowHeight, 6, 8, 3);
        } else {
            this.drawItemFrame(graphics, 10, contentBottom, canvasWidth - 22, rowHeight, 6, 8, 4);
        }

        graphics.setColor(0);
        switch (this.currencyOption) {
            case 1:
                graphics.drawString("$ dollar", canvasWidth / 2, contentBottom + textOffset, 17);
                break;
            case 2:
                graphics.drawString("€ euro", canvasWidth / 2, contentBottom + textOffset, 17);
                break;
            case 3:
                graphics.drawString("£ pound", canvasWidth / 2, contentBottom + textOffset, 17);
                break;
            case 4:
                graphics.drawString("¥ yen", canvasWidth / 2, contentBottom + textOffset, 17);
        }

        contentBottom += (lineHeight << 1) + 5;
        contentBottom = drawWrappedText(graphics, 0, contentBottom, 1, "Decimal Separator:");
        contentBottom += 4;
        decimalRowY = contentBottom;
        if (AutoLoanCalculatorPRO.posizioneCursore == 3) {
            this.drawItemFrame(graphics, 10, contentBottom, canvasWidth - 22, rowHeight, 6, 8, 3);
        } else {
            this.drawItemFrame(graphics, 10, contentBottom, canvasWidth - 22, rowHeight, 6, 8, 4);
        }

        graphics.setColor(0);
        switch (this.decimalOption) {
            case 1:
                graphics.drawString("1,000.00", canvasWidth / 2, contentBottom + textOffset, 17);
                break;
            case 2:
                graphics.drawString("1.000,00", canvasWidth / 2, contentBottom + textOffset, 17);
                break;
            case 3:
                graphics.drawString("1000.00", canvasWidth / 2, contentBottom + textOffset, 17);
        }

        contentBottom += (lineHeight << 1) + 5;
        contentBottom = drawWrappedText(graphics, 0, contentBottom, 1, "Preferred Compound:");
        contentBottom += 4;
        compoundRowY = contentBottom;
        if (AutoLoanCalculatorPRO.posizioneCursore == 4) {
            this.drawItemFrame(graphics, 10, contentBottom, canvasWidth - 22, rowHeight, 6, 8, 3);
        } else {
            this.drawItemFrame(graphics, 10, contentBottom, canvasWidth - 22, rowHeight, 6, 8, 4);
        }

        graphics.setColor(0);
        switch (this.compoundOption) {
            case 1:
                graphics.drawString("Monthly", canvasWidth / 2, contentBottom + textOffset, 17);
                break;
            case 2:
                graphics.drawString("Quarterly", canvasWidth / 2, contentBottom + textOffset, 17);
                break;
            case 3:
                graphics.drawString("Semi-Annually", canvasWidth / 2, contentBottom + textOffset, 17);
                break;
            case 4:
                graphics.drawString("Annually", canvasWidth / 2, contentBottom + textOffset, 17);
        }

        contentBottom += (lineHeight << 1) + 5;
        contentBottom = drawWrappedText(graphics, 0, contentBottom, 1, "Measures:");
        contentBottom += 4;
        measuresRowY = contentBottom;
        if (AutoLoanCalculatorPRO.posizioneCursore == 5) {
            this.drawItemFrame(graphics, 10, contentBottom, canvasWidth - 22, rowHeight, 6, 8, 3);
        } else {
            this.drawItemFrame(graphics, 10, contentBottom, canvasWidth - 22, rowHeight, 6, 8, 4);
        }

        graphics.setColor(0);
        switch (this.measuresOption) {
            case 1:
                graphics.drawString("Gallon/Miles", canvasWidth / 2, contentBottom + textOffset, 17);
                break;
            case 2:
                graphics.drawString("Liter/KM", canvasWidth / 2, contentBottom + textOffset, 17);
        }

        // The touch row is drawn only when maxCursor is 6; otherwise touchRowY is left unchanged.
        if (maxCursor == 6) {
            contentBottom += (lineHeight << 1) + 5;
            contentBottom = drawWrappedText(graphics, 0, contentBottom, 1, "Touch sensibility:");
            contentBottom += 4;
            touchRowY = contentBottom;
            if (AutoLoanCalculatorPRO.posizioneCursore == 6) {
                this.drawItemFrame(graphics, 10, contentBottom, canvasWidth - 22, rowHeight, 6, 8, 3);
            } else {
                this.drawItemFrame(graphics, 10, contentBottom, canvasWidth - 22, rowHeight, 6, 8, 4);
            }

            graphics.setColor(0);
            switch (this.touchOption) {
                case 1:
                    graphics.drawString("Low", canvasWidth / 2, contentBottom + textOffset, 17);
                    break;
                case 2:
                    graphics.drawString("Medium", canvasWidth / 2, contentBottom + textOffset, 17);
                    break;
                case 3:
                    graphics.drawString("High", canvasWidth / 2, contentBottom + textOffset, 17);
            }

            // Bottom margin is added only after the touch row.
            contentBottom += lineHeight + 20;
        }

        // Auto-scroll: when the cursor row's top lies below screenHeight - 2*rowHeight - 20, the
        // view moves up by touchTolerance and the timer starts. For screenHeight 320 and rowHeight
        // 20 the limit is 260, so a currency row at 270 scrolls. Row 1 is never checked, and every
        // other case stops the timer.
        if (AutoLoanCalculatorPRO.posizioneCursore == 2 && currencyRowY > screenHeight - (rowHeight << 1) - 20) {
            this.scrollOffset -= touchTolerance;
            this.startTimer();
        } else if (AutoLoanCalculatorPRO.posizioneCursore == 3 && decimalRowY > screenHeight - (rowHeight << 1) - 20) {
            this.scrollOffset -= touchTolerance;
            this.startTimer();
        } else if (AutoLoanCalculatorPRO.posizioneCursore == 4 && compoundRowY > screenHeight - (rowHeight << 1) - 20) {
            this.scrollOffset -= touchTolerance;
            this.startTimer();
        } else if (AutoLoanCalculatorPRO.posizioneCursore == 5 && measuresRowY > screenHeight - (rowHeight << 1) - 20) {
            this.scrollOffset -= touchTolerance;
            this.startTimer();
        } else if (AutoLoanCalculatorPRO.posizioneCursore == 6 && touchRowY > screenHeight - (rowHeight << 1) - 20) {
            this.scrollOffset -= touchTolerance;
            this.startTimer();
        } else {
            this.stopTimer();
        }

        // A negative offset means content is hidden above, marked at y 0. Content ending below
        // screenHeight - touchTolerance gets a marker at the bottom.
        if (this.scrollOffset < 0) {
            this.drawScrollDownArrow(graphics, 0, this.getWidth());
        }

        if (contentBottom > screenHeight - touchTolerance) {
            this.drawScrollUpArrow(graphics, screenHeight, this.getWidth());
        }

        // The title bar and then the side menu are drawn last so they cover the rows.
        this.drawTitleBar(graphics, this.getWidth(), screenHeight, 3, AutoLoanCalculatorPRO.posizioneCursore, 0);
        if (AutoLoanCalculatorPRO.open) {
            this.drawSideMenu(graphics);
        }

    }
}
