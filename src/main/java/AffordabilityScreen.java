/*
 * Draws and drives a scrollable affordability form with six selectable rows: monthly payment, loan
 * term, a months/years toggle, interest rate, down payment and a Calculate button. The input
 * values, the selected row (posizioneCursore), the toggle (mesiAnni) and the side-menu and alert
 * flags live in static fields of AutoLoanCalculatorPRO, so they outlast this canvas. paint() lays
 * the rows out from scrollOffset and records each row's y in static fields, and the pointer
 * handlers hit-test against those values, so taps only line up with what the last paint drew. A
 * press or a key selects a row, and a release or FIRE on the selected row acts on it: it opens a
 * text box, flips the toggle, or runs calculateAffordability. If neither active nor firstTimeAFF
 * is set, Calculate shows ActivationScreen instead.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class AffordabilityScreen extends MainMenuCanvas {

    /**
     * Number of selectable rows; posizioneCursore values 1 to 6 map to the rows in the order paint
     * draws them.
     */
    private int maxCursor = 6;
    /**
     * Vertical shift added to every y that paint draws; it goes negative as content moves up, and
     * scrolling changes it in steps of touchTolerance.
     */
    private int scrollOffset;
    /**
     * Scroll position of the alert dialog, passed to drawAlertDialog; it starts at 10 and is
     * replaced by the results of scrollWhileAlert and handleKey.
     */
    private int alertScroll = 10;
    /**
     * Width used for the last layout pass; starting at 0 forces the font metrics and row height to
     * be computed on the first paint.
     */
    private int lastWidth = 0;
    // Row y-origins recorded by paint(), used for hit-testing the pointer events.
    private static int monthlyRowY, loanTermRowY, periodUnitRowY, interestRowY, downPaymentRowY, calculateRowY;
    /**
     * Press point from recordTouch, kept so the drag and release handlers can measure how far the
     * pointer moved since the press.
     */
    private static int pressX, pressY;

    /**
     * The caller supplies the starting scroll offset; enabled starts false so the first paint
     * keeps that offset instead of resetting it.
     */
    AffordabilityScreen(int scrollOffset) {
        this.enabled = false;
        this.scrollOffset = scrollOffset;

        try {
            this.setFullScreenMode(true);
            String activationState;
            // Only the exact string "1" turns activation on; any other stored value leaves
            // AutoLoanCalculatorPRO.active as it was.
            if ((activationState = SettingsStore.loadSetting("activation")).equals("1")) {
                AutoLoanCalculatorPRO.active = true;
            }

            // Any exception thrown before this point, including one from the setting lookup, skips
            // loadImages, so logoHeight keeps its inherited value.
            this.loadImages();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    final void loadImages() {
        try {
            // paint adds logoHeight to scrollOffset to find where the title text starts below the
            // logo.
            super.logoHeight = super.logoImage.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected final void showNotify() {
    }

    protected final void hideNotify() {
        // Copies the current scroll offset into a shared static when the screen is hidden, so the
        // position can still be read after this canvas is gone.
        AutoLoanCalculatorPRO.ultimaAltezzaAFF = scrollOffset;
    }

    protected final void pointerDragged(int x, int y) {
        // A move that stays within the touch tolerance of the press point
        // does not scroll; while the side menu or an alert is up, the drag
        // scrolls the alert instead of selecting rows.
        boolean withinTolerance = false;
        // The tolerance area is a square of side touchTolerance centered on the press point, with
        // strict bounds: with touchTolerance 20 and a press at x 100, only x 91 to 109 counts as
        // within.
        if (x > pressX - touchTolerance / 2 && x < pressX + touchTolerance / 2 && y > pressY - touchTolerance / 2 && y < pressY + touchTolerance / 2) {
            withinTolerance = true;
        }
        if (!AutoLoanCalculatorPRO.alertOnOff && !withinTolerance) {
            // adjustScroll returns the new offset from the pointer position and the current
            // offset; drags inside the tolerance square leave the offset alone so a shaky tap does
            // not scroll.
            scrollOffset = adjustScroll(x, y, scrollOffset);
        }
        if (!AutoLoanCalculatorPRO.open && !AutoLoanCalculatorPRO.alertOnOff) {
            // A row matches when y lies strictly inside its rowHeight band and above the bottom
            // strip of the screen, which is also rowHeight tall: with screenHeight 320 and
            // rowHeight 20, y must be under 300.
            if (y > monthlyRowY && y < monthlyRowY + rowHeight && y < screenHeight - rowHeight) {
                AutoLoanCalculatorPRO.posizioneCursore = 1;
            }
            if (y > loanTermRowY && y < loanTermRowY + rowHeight && y < screenHeight - rowHeight) {
                AutoLoanCalculatorPRO.posizioneCursore = 2;
            }
            if (y > periodUnitRowY && y < periodUnitRowY + rowHeight && y < screenHeight - rowHeight) {
                AutoLoanCalculatorPRO.posizioneCursore = 3;
            }
            if (y > interestRowY && y < interestRowY + rowHeight && y < screenHeight - rowHeight) {
                AutoLoanCalculatorPRO.posizioneCursore = 4;
            }
            if (y > downPaymentRowY && y < downPaymentRowY + rowHeight && y < screenHeight - rowHeight) {
                AutoLoanCalculatorPRO.posizioneCursore = 5;
            }
            if (y > calculateRowY && y < calculateRowY + rowHeight && y < screenHeight - rowHeight) {
                AutoLoanCalculatorPRO.posizioneCursore = 6;
            }
        } else {
            // scrollWhileAlert computes the new alert scroll from the pointer's y alone.
            alertScroll = scrollWhileAlert(y);
        }
        this.repaint();
    }

    protected final void pointerPressed(int x, int y) {
        // recordTouch returns the press point as a two-element array, x first and then y.
        int[] pressPoint = recordTouch(x, y);
        pressX = pressPoint[0];
        pressY = pressPoint[1];
        if (!AutoLoanCalculatorPRO.open && !AutoLoanCalculatorPRO.alertOnOff) {
            boolean withinTolerance = false;
            // Tolerance here is measured against the point recordTouch returned, so a row is
            // selected only if that point and the raw touch fall within half a tolerance of each
            // other on both axes.
            if (x > pressX - touchTolerance / 2 && x < pressX + touchTolerance / 2 && y > pressY - touchTolerance / 2 && y < pressY + touchTolerance / 2) {
                withinTolerance = true;
            }
            // Each row test is a separate if, so if two bands overlapped, the later row would win.
            if (y > monthlyRowY && y < monthlyRowY + rowHeight && y < screenHeight - rowHeight && withinTolerance) {
                AutoLoanCalculatorPRO.posizioneCursore = 1;
            }
            if (y > loanTermRowY && y < loanTermRowY + rowHeight && y < screenHeight - rowHeight && withinTolerance) {
                AutoLoanCalculatorPRO.posizioneCursore = 2;
            }
            if (y > periodUnitRowY && y < periodUnitRowY + rowHeight && y < screenHeight - rowHeight && withinTolerance) {
                AutoLoanCalculatorPRO.posizioneCursore = 3;
            }
            if (y > interestRowY && y < interestRowY + rowHeight && y < screenHeight - rowHeight && withinTolerance) {
                AutoLoanCalculatorPRO.posizioneCursore = 4;
            }
            if (y > downPaymentRowY && y < downPaymentRowY + rowHeight && y < screenHeight - rowHeight && withinTolerance) {
                AutoLoanCalculatorPRO.posizioneCursore = 5;
            }
            if (y > calculateRowY && y < calculateRowY + rowHeight && y < screenHeight - rowHeight && withinTolerance) {
                AutoLoanCalculatorPRO.posizioneCursore = 6;
            }
        }
        this.repaint();
    }

    protected final void pointerReleased(int x, int y) {
        // A release on the already selected row opens its editor; a release
        // after a drag past the touch tolerance does nothing.
        boolean withinTolerance = false;
        if (x > pressX - touchTolerance / 2 && x < pressX + touchTolerance / 2 && y > pressY - touchTolerance / 2 && y < pressY + touchTolerance / 2) {
            withinTolerance = true;
        }
        if (!AutoLoanCalculatorPRO.alertOnOff) {
            if (!AutoLoanCalculatorPRO.open) {
                // The row must already be the selected one, so the first tap on a row only selects
                // it and a second tap opens its editor.
                if (y > monthlyRowY && y < monthlyRowY + rowHeight && y < screenHeight - rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 1 && withinTolerance) {
                    // editCampoTesto is set before the display switches to the text box.
                    AutoLoanCalculatorPRO.editCampoTesto = true;
                    AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.monthlyPaymentBox);
                }
                if (y > loanTermRowY && y < loanTermRowY + rowHeight && y < screenHeight - rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 2 && withinTolerance) {
                    AutoLoanCalculatorPRO.editCampoTesto = true;
                    AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.loanTermBox5);
                }
                if (y > periodUnitRowY && y < periodUnitRowY + rowHeight && y < screenHeight - rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 3 && withinTolerance) {
                    // Any value other than 1 becomes 1, so the toggle always ends at 0 or 1.
                    if (AutoLoanCalculatorPRO.mesiAnni == 1) {
                        AutoLoanCalculatorPRO.mesiAnni = 0;
                        this.repaint();
                    } else {
                        AutoLoanCalculatorPRO.mesiAnni = 1;
                        this.repaint();
                    }
                }
                if (y > interestRowY && y < interestRowY + rowHeight && y < screenHeight - rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 4 && withinTolerance) {
                    AutoLoanCalculatorPRO.editCampoTesto = true;
                    AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.interestRateBox5);
                }
                if (y > downPaymentRowY && y < downPaymentRowY + rowHeight && y < screenHeight - rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 5 && withinTolerance) {
                    AutoLoanCalculatorPRO.editCampoTesto = true;
                    AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.downPaymentBox5);
                }
                if (y > calculateRowY && y < calculateRowY + rowHeight && y < screenHeight - rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 6 && withinTolerance) {
                    // The five current inputs go to calculateAffordability as they are; when
                    // neither active nor firstTimeAFF holds, the user is sent to ActivationScreen
                    // instead.
                    if (AutoLoanCalculatorPRO.active || AutoLoanCalculatorPRO.firstTimeAFF) {
                        AutoLoanCalculatorPRO.calculateAffordability(AutoLoanCalculatorPRO.monthlyPayment_5, AutoLoanCalculatorPRO.downPayment_5, AutoLoanCalculatorPRO.loanTerm_5, AutoLoanCalculatorPRO.interestRate_5, AutoLoanCalculatorPRO.mesiAnni);
                    } else {
                        // step is a static of ActivationScreen, set to 5 before the screen is
                        // built; the constructor then gets 10.
                        ActivationScreen.step = 5;
                        ActivationScreen activationScreen = new ActivationScreen(10);
                        AutoLoanCalculatorPRO.display.setCurrent(activationScreen);
                    }
                }
            }
            // handleTouch runs on every release while no alert is shown, whether or not the side
            // menu is open, and uses the menu size computed in paint.
            handleTouch(x, y, pressX, pressY, menuWidth, menuHeight, lineHeight);
        } else if (withinTolerance) {
            // While an alert is up, a tap that stays within the tolerance dismisses it; a drag
            // does not.
            AutoLoanCalculatorPRO.alertOnOff = false;
        }
        this.repaint();
    }

    protected final void keyPressed(int keyCode) {
        if (!AutoLoanCalculatorPRO.alertOnOff) {
            // While the side menu is open, keys go to the menu handler.
            if (AutoLoanCalculatorPRO.open) {
                this.handleMenuKey(keyCode);
                return;
            }
            // Codes outside the listed set are treated as navigation; a listed code goes to the
            // else branch unless it equals downKeyCode.
            if (keyCode != -6 && keyCode != -21 && keyCode != -202 && keyCode != 9 && keyCode != 95 || keyCode == downKeyCode) {

                if (this.getGameAction(keyCode) == DOWN) {
                    // 1. Increment the cursor
                    if (AutoLoanCalculatorPRO.posizioneCursore <= maxCursor) {
                        // The check runs before the increment, so from 6 the cursor can reach
                        // maxCursor + 1, which is the case that triggers the scroll below.
                        AutoLoanCalculatorPRO.posizioneCursore++;
                    }

                    // 2. Move the screen (Scroll Down) ONLY if we are near the bottom.
                    // We check if contentBottom > (screenHeight - touchTolerance).
                    // This ensures the menu stays "static" while you are in the top half of the screen.
                    if (contentBottom > (screenHeight - touchTolerance)) {

                        // If the user is trying to go to an item that is off-screen, scroll.
                        if (AutoLoanCalculatorPRO.posizioneCursore > maxCursor) {
                            // contentBottom here is the value left by the last paint, so the check
                            // depends on the layout from that paint.
                            scrollOffset = scrollOffset - touchTolerance;
                        }
                    }
                } else if (this.getGameAction(keyCode) == UP) {
                    // 1. Decrement the cursor
                    if (AutoLoanCalculatorPRO.posizioneCursore > 1) {
                        AutoLoanCalculatorPRO.posizioneCursore--;
                    }

                    // 2. Move the screen (Scroll Up) ONLY if we are actually scrolled down.
                    // If offset is 0 (top), do nothing. If offset < 0, move down.
                    if (scrollOffset < 0) {
                        // Each step moves the offset up by touchTolerance; the offset is not
                        // clamped at 0.
                        scrollOffset = scrollOffset + touchTolerance;
                    }
                } else if ((this.getGameAction(keyCode) == RIGHT || this.getGameAction(keyCode) == LEFT) && AutoLoanCalculatorPRO.posizioneCursore == 3) {
                    if (AutoLoanCalculatorPRO.mesiAnni == 1) {
                        AutoLoanCalculatorPRO.mesiAnni = 0;
                    } else {
                        AutoLoanCalculatorPRO.mesiAnni = 1;
                    }
                } else if (this.getGameAction(keyCode) == FIRE && AutoLoanCalculatorPRO.posizioneCursore == 1) {
                    AutoLoanCalculatorPRO.editCampoTesto = true;
                    AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.monthlyPaymentBox);
                } else if (this.getGameAction(keyCode) == FIRE && AutoLoanCalculatorPRO.posizioneCursore == 2) {
                    AutoLoanCalculatorPRO.editCampoTesto = true;
                    AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.loanTermBox5);
                } else if (this.getGameAction(keyCode) == FIRE && AutoLoanCalculatorPRO.posizioneCursore == 4) {
                    AutoLoanCalculatorPRO.editCampoTesto = true;
                    AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.interestRateBox5);
                } else if (this.getGameAction(keyCode) == FIRE && AutoLoanCalculatorPRO.posizioneCursore == 5) {
                    AutoLoanCalculatorPRO.editCampoTesto = true;
                    AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.downPaymentBox5);
                } else if (this.getGameAction(keyCode) == FIRE && AutoLoanCalculatorPRO.posizioneCursore == 6) {
                    if (AutoLoanCalculatorPRO.active || AutoLoanCalculatorPRO.firstTimeAFF) {
                        AutoLoanCalculatorPRO.calculateAffordability(AutoLoanCalculatorPRO.monthlyPayment_5, AutoLoanCalculatorPRO.downPayment_5, AutoLoanCalculatorPRO.loanTerm_5, AutoLoanCalculatorPRO.interestRate_5, AutoLoanCalculatorPRO.mesiAnni);
                    } else {
                        ActivationScreen.step = 5;
                        ActivationScreen activationScreen = new ActivationScreen(10);
                        AutoLoanCalculatorPRO.display.setCurrent(activationScreen);
                    }
                }
            } else {
                // Soft keys open the side menu.
                AutoLoanCalculatorPRO.open = true;
            }

            this.repaint();
        } else {
            // While an alert is up, every key goes to handleKey, whose result becomes the new
            // alert scroll.
            alertScroll = handleKey(keyCode, false);
            this.repaint();
        }

    }

    public final void paint(Graphics g) {
        // Layout is recomputed only when the width changes, on the first paint and after a resize
        // such as a rotation.
        if (lastWidth != this.getWidth()) {
            // In MIDP, 64 is FACE_PROPORTIONAL and 1 is STYLE_BOLD; the same font is set again
            // before each block of rows so the metrics match.
            g.setFont(Font.getFont(64, 1, AutoLoanCalculatorPRO.fontSize));
            // The side menu width and height come from this font: the width of "Calculate" plus
            // 10, and one line per menu item.
            menuWidth = g.getFont().stringWidth("Calculate") + 10;
            lineHeight = g.getFont().getHeight();
            menuHeight = lineHeight * itemCount;
            // rowHeight is 20 unless the line is taller than 20: a line height of 18 gives 20, and
            // 22 gives 26.
            if (lineHeight > 20) {
                rowHeight = lineHeight + 4;
            } else {
                rowHeight = 20;
            }

            lastWidth = this.getWidth();
            // The reset runs on every layout pass except the first, so only a later width change
            // sends the form back to the top with row 1 selected.
            if (this.enabled) {
                scrollOffset = 10;
                AutoLoanCalculatorPRO.posizioneCursore = 1;
            }

            this.enabled = true;
        }

        // Refreshed on each paint because the pointer hit tests and the scroll checks compare
        // against it.
        screenHeight = this.getHeight();
        // Sets the shared scenario value to 5 on every paint.
        AutoLoanCalculatorPRO.scenario = 5;
        // White background (0xFFFFFF) cleared over the whole screen before anything is drawn.
        g.setColor(16777215);
        g.fillRect(0, 0, this.getWidth(), screenHeight);

        // Draw the logo.
        // contentBottom tracks the next drawable y: it starts below the logo
        // plus one row, and each drawn element advances it.
        this.contentBottom = scrollOffset + logoHeight + rowHeight;
        MainMenuCanvas.drawLogo(g, this.getWidth(), scrollOffset);

        this.contentBottom = this.drawWrappedText(g, 0, this.contentBottom, 1, "AFFORDABILITY CALCULATOR");
        this.contentBottom += this.lineHeight;
        g.setFont(Font.getFont(64, 1, AutoLoanCalculatorPRO.fontSize));
        g.setColor(0);
        // Each row below is one tap target (rowHeight tall); the text
        // inside is vertically centered in it.
        int textOffset = rowHeight / 2 - this.lineHeight / 2;
        this.contentBottom = this.drawWrappedText(g, 0, this.contentBottom, 1, "Monthly Payment:");
        this.contentBottom += 4;
        // Saved after the label and a 4-pixel gap, so this is the top of the tappable frame and
        // already includes scrollOffset.
        monthlyRowY = this.contentBottom;
        if (AutoLoanCalculatorPRO.posizioneCursore == 1) {
            // The last drawItemFrame argument differs for the selected and the unselected row; the
            // toggle row uses its own pair, 3 and 4.
            drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22, rowHeight, 6, 8, 1);
            this.drawWrappedText(g, 20, textOffset + this.contentBottom, 1, AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.monthlyPayment_5));
        } else {
            drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22, rowHeight, 6, 8, 2);
            this.drawWrappedText(g, 20, textOffset + this.contentBottom, 1, AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.monthlyPayment_5));
        }
        this.contentBottom += 10;
        this.contentBottom = this.drawWrappedText(g, 0, this.contentBottom, 1, "Loan Term:");
        this.contentBottom += 4;
        loanTermRowY = this.contentBottom;
        if (AutoLoanCalculatorPRO.posizioneCursore == 2) {
            // Red (0xFF0000) is set before drawing the selected loan term frame.
            g.setColor(16711680);
            drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22, rowHeight, 6, 8, 1);
            this.drawWrappedText(g, 20, textOffset + this.contentBottom, 1, AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.loanTerm_5));
        } else {
            drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22, rowHeight, 6, 8, 2);
            this.drawWrappedText(g, 20, textOffset + this.contentBottom, 1, AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.loanTerm_5));
        }
        this.contentBottom += 10;
        // months / years selector
        this.contentBottom = this.drawWrappedText(g, 0, this.contentBottom, 1, "Use months or years:");
        this.contentBottom += 4;
        periodUnitRowY = this.contentBottom;
        if (AutoLoanCalculatorPRO.posizioneCursore == 3) {
            drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22, rowHeight, 6, 8, 3);

            if (AutoLoanCalculatorPRO.mesiAnni == 0) {
                g.setColor(0);
                // Anchor 17 is TOP | HCENTER, so the word is centered on the screen width at the
                // row's text line.
                g.drawString("Months", this.lastWidth / 2, textOffset + this.contentBottom, 17);
            } else {
                g.setColor(0);
                g.drawString("Years", this.lastWidth / 2, textOffset + this.contentBottom, 17);
            }
        } else {
            drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22, rowHeight, 6, 8, 4);

            if (AutoLoanCalculatorPRO.mesiAnni == 0) {
                g.setColor(0);
                g.drawString("Months", this.lastWidth / 2, textOffset + this.contentBottom, 17);
            } else {
                g.setColor(0);
                g.drawString("Years", this.lastWidth / 2, textOffset + this.contentBottom, 17);
            }
        }

        g.setFont(Font.getFont(64, 1, AutoLoanCalculatorPRO.fontSize));
        // The toggle text is drawn with drawString, which does not return a y, so unlike the other
        // rows this step also adds lineHeight.
        this.contentBottom += 10 + this.lineHeight;
        this.contentBottom = this.drawWrappedText(g, 0, this.contentBottom, 1, "Interest Rate:");
        this.contentBottom += 4;
        interestRowY = this.contentBottom;
        if (AutoLoanCalculatorPRO.posizioneCursore == 4) {
            drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22, rowHeight, 6, 8, 1);
            this.drawWrappedText(g, 20, textOffset + this.contentBottom, 1, AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.interestRate_5) + '%');
        } else {
            drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22, rowHeight, 6, 8, 2);
            this.drawWrappedText(g, 20, textOffset + this.contentBottom, 1, AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.interestRate_5) + '%');
        }
        this.contentBottom += 10;
        this.contentBottom = this.drawWrappedText(g, 0, this.contentBottom, 1, "Down Payment: (optional)");
        this.contentBottom += 4;
        downPaymentRowY = this.contentBottom;
        if (AutoLoanCalculatorPRO.posizioneCursore == 5) {
            drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22, rowHeight, 6, 8, 1);
            this.drawWrappedText(g, 20, textOffset + this.contentBottom, 1, AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.downPayment_5));
        } else {
            drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22, rowHeight, 6, 8, 2);
            this.drawWrappedText(g, 20, textOffset + this.contentBottom, 1, AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.downPayment_5));
        }
        this.contentBottom += 10;
        // The Calculate item gets its own spacing rather than a label line: 10 plus rowHeight less
        // 5.
        this.contentBottom += rowHeight - 5;
        calculateRowY = this.contentBottom;
        if (AutoLoanCalculatorPRO.posizioneCursore == 6) {
            // drawMenuItem takes the selected flag directly instead of a frame style number.
            this.drawMenuItem(g, this.contentBottom, true, "Calculate");
        } else {
            this.drawMenuItem(g, this.contentBottom, false, "Calculate");
        }

        this.contentBottom += this.lineHeight + 10;
        // contentBottom ends below this note, and the scroll arrow and DOWN-key scroll checks use
        // that value.
        this.contentBottom = this.drawWrappedText(g, 0, this.contentBottom, 0, "Please fill in the required information and than push calculate button.");
        // Keep the selected row above the bottom of the screen by scrolling.
        if (AutoLoanCalculatorPRO.posizioneCursore == 2 && loanTermRowY > MainMenuCanvas.screenHeight - (MainMenuCanvas.rowHeight * 2 + 20)) {
            this.scrollOffset -= this.touchTolerance;
            this.startTimer();
        } else if (AutoLoanCalculatorPRO.posizioneCursore == 3 && periodUnitRowY > MainMenuCanvas.screenHeight - (MainMenuCanvas.rowHeight * 2 + 20)) {
            this.scrollOffset -= this.touchTolerance;
            this.startTimer();
        } else if (AutoLoanCalculatorPRO.posizioneCursore == 4 && interestRowY > MainMenuCanvas.screenHeight - (MainMenuCanvas.rowHeight * 2 + 20)) {
            this.scrollOffset -= this.touchTolerance;
            this.startTimer();
        } else if (AutoLoanCalculatorPRO.posizioneCursore == 5 && downPaymentRowY > MainMenuCanvas.screenHeight - (MainMenuCanvas.rowHeight * 2 + 20)) {
            this.scrollOffset -= this.touchTolerance;
            this.startTimer();
        } else if (AutoLoanCalculatorPRO.posizioneCursore == 6 && calculateRowY > MainMenuCanvas.screenHeight - (MainMenuCanvas.rowHeight * 2 + 20)) {
            this.scrollOffset -= this.touchTolerance;
            this.startTimer();
        } else {
            // The timer is stopped whenever the selected row is row 1 or is already above the
            // limit.
            stopTimer();
        }

        // A negative offset means content has moved up, so an arrow shows that more lies above.
        if (this.scrollOffset < 0) {
            drawScrollDownArrow(g, 0, this.getWidth());
        }

        // Content reaching into the bottom tolerance band gets the other arrow.
        if (this.contentBottom > MainMenuCanvas.screenHeight - this.touchTolerance) {
            drawScrollUpArrow(g, MainMenuCanvas.screenHeight, this.getWidth());
        }

        // The last drawTitleBar argument is 0 only while the months/years row is selected.
        if (AutoLoanCalculatorPRO.posizioneCursore == 3) {
            this.drawTitleBar(g, this.getWidth(), MainMenuCanvas.screenHeight, this.maxCursor, AutoLoanCalculatorPRO.posizioneCursore, 0);
        } else {
            this.drawTitleBar(g, this.getWidth(), MainMenuCanvas.screenHeight, this.maxCursor, AutoLoanCalculatorPRO.posizioneCursore, 1);
        }

        // The side menu is drawn after the title bar, and the alert after that, so each covers
        // what came before.
        if (AutoLoanCalculatorPRO.open) {
            this.drawSideMenu(g);
        }

        if (AutoLoanCalculatorPRO.alertOnOff) {
            // A loan term over 10 years (120 months) gets its own message.
            if ((AutoLoanCalculatorPRO.loanTerm_5 > 10 && AutoLoanCalculatorPRO.mesiAnni == 1) || (AutoLoanCalculatorPRO.loanTerm_5 > 120 && AutoLoanCalculatorPRO.mesiAnni == 0)) {
                this.drawAlertDialog(g, this.alertScroll, "Error", "Data not allowed.", "Loan term should be smaller than 10 years.");
            } else {
                this.drawAlertDialog(g, this.alertScroll, "Error", "Data not allowed.", "Auto Loan Calculator PRO isn't able to calculate the affordability due to incorrect input parameters, please correct them and retry.");
            }
        }

    }
}
