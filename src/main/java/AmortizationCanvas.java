/*
 * Draws a scrolling results screen for the loan calculator. Page 0 shows the inputs and then three
 * bar charts that rank the six monthly payments, total interests and total payments read from
 * AutoLoanCalculatorPRO; each later page replays the payment schedule and lists one year of it.
 * The constructor snapshots those values and the term in months. paint redoes layout only when
 * lastWidth differs from the canvas width, and keeps sorted values, bar ends and labels cached
 * behind three ready flags. Key and pointer handlers move the shared cursor posizioneCursore over
 * up to four page buttons and change yearPage. They hit-test against button positions that paint
 * stores in static fields, so a paint of the current page must come before a tap can work.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Extends MainMenuCanvas and uses its inherited layout fields (rowHeight, lineHeight,
 * contentBottom, screenHeight, lastOffset, touchTolerance) and the drawing and touch helpers
 * called below.
 */
final class AmortizationCanvas
extends MainMenuCanvas
{
    /**
     * Vertical distance between chart rows, set to rowHeight + 5 during layout; it stays 0 until
     * the first paint.
     */
    private int rowSpacing = 0;
    /**
     * Canvas width at the last layout. Setting it to 0 makes the next paint redo layout, and that
     * is how a page flip resets the scroll position and the chart caches.
     */
    private int lastWidth = 0;
    /**
     * Vertical shift applied to all content. It starts at 10 px, and keyPressed lowers it in
     * touchTolerance steps to bring content further down into view.
     */
    private int scrollOffset =10;
    /**
     * Left x of every bar and its label, set to 30 at layout. It is also the lowest right end a
     * bar may have, so very small values draw as zero-length bars.
     */
    private int barLeft = 0;
    /**
     * Right-end x of the bar for the largest value, e.g. 220 on a 240 px wide canvas. It is
     * computed here from the width at construction and computed again at every layout.
     */
    private int barMaxWidth = this.getWidth() - 20;
    /**
     * Image drawn at the left of each of the three charts; it stays null if loadImages fails.
     */
    private Image yearsImage;
    /**
     * The six monthly payments in ascending order; index 5 is the maximum that scales every
     * monthly bar.
     */
    private double[] sortedMonthly;
    /**
     * Right-end x of each monthly bar. The suffix digit is the index into sortedMonthly, not a
     * loan term.
     */
    private int monthlyBar5;
    private int monthlyBar4;
    private int monthlyBar3;
    private int monthlyBar2;
    private int monthlyBar1;
    private int monthlyBar0;
    /**
     * The six total interests in ascending order, cached like sortedMonthly.
     */
    private double[] sortedInterest;
    private int interestBar0;
    private int interestBar1;
    private int interestBar2;
    private int interestBar3;
    private int interestBar4;
    private int interestBar5;
    /**
     * The six total payments in ascending order, cached like sortedMonthly.
     */
    private double[] sortedTotal;
    private int totalBar0;
    private int totalBar1;
    private int totalBar2;
    private int totalBar3;
    private int totalBar4;
    private int totalBar5;
    /**
     * Each flag is set once its sorted array, bar ends and labels have been computed. Layout
     * clears all three, so a width change rescales the bars.
     */
    private boolean monthlyReady;
    private boolean interestReady;
    private boolean totalReady;
    /**
     * Copies taken from AutoLoanCalculatorPRO at construction. monthlyPay, totalInterest1 and
     * totalPaid1 decide which bar in each chart is purple, and monthlyPay also drives the
     * schedule.
     */
    private double monthlyPay;
    private double monthlyPay2;
    private double monthlyPay3;
    private double monthlyPay4;
    private double monthlyPay5;
    private double monthlyPay6;
    private double totalInterest1;
    private double totalInterest2;
    private double totalInterest3;
    private double totalInterest4;
    private double totalInterest5;
    private double totalInterest6;
    private double totalPaid1;
    private double totalPaid2;
    private double totalPaid3;
    private double totalPaid4;
    private double totalPaid5;
    private double totalPaid6;
    /**
     * Formatted amounts printed on the bars, cached together with the bars and indexed by sorted
     * position.
     */
    private String monthlyLabel0;
    private String monthlyLabel1;
    private String monthlyLabel2;
    private String monthlyLabel3;
    private String monthlyLabel4;
    private String monthlyLabel5;
    private String interestLabel0;
    private String interestLabel1;
    private String interestLabel2;
    private String interestLabel3;
    private String interestLabel4;
    private String interestLabel5;
    private String paymentLabel0;
    private String paymentLabel1;
    private String paymentLabel2;
    private String paymentLabel3;
    private String paymentLabel4;
    private String paymentLabel5;
    /**
     * Point where the current touch began, as returned by recordTouch. It is static, so all
     * instances share it, and the drag and release handlers read it to tell a tap from a drag.
     */
    private static int touchX;
    private static int touchY;
    /**
     * Highest cursor position on year pages. Positions 1 and 2 are the top Previous/Next buttons
     * and 3 and 4 the bottom ones; on page 0 the cursor stops at 2.
     */
    private int cursorLimit = 4;
    /**
     * 0 is the summary page with inputs and charts; a page n above 0 lists payments 12n-11 to 12n
     * of the schedule.
     */
    private int yearPage = 0;
    /**
     * Top y of each page button as last painted. The touch handlers compare y against these, so
     * they match the screen only after the current page has been painted.
     */
    private static int prevButtonY;
    private static int nextButtonY;
    private static int prevButtonY2;
    private static int nextButtonY2;
    /**
     * Loan term in months, whichever unit was entered. The last page is the first whole number not
     * below termMonths / 12: 30 months gives pages 1 to 3, and 0 gives no year pages at all.
     */
    private double termMonths = 0.0;

    /**
     * Takes a snapshot of the six results for each chart; later changes to those
     * AutoLoanCalculatorPRO fields are not seen by this canvas.
     */
    public AmortizationCanvas() {
        this.totalReady = false;
        this.monthlyPay = AutoLoanCalculatorPRO.monthlyPayment;
        this.monthlyPay2 = AutoLoanCalculatorPRO.monthlyPayment2;
        this.monthlyPay3 = AutoLoanCalculatorPRO.monthlyPayment3;
        this.monthlyPay4 = AutoLoanCalculatorPRO.monthlyPayment4;
        this.monthlyPay5 = AutoLoanCalculatorPRO.monthlyPayment5;
        this.monthlyPay6 = AutoLoanCalculatorPRO.monthlyPayment6;
        this.totalInterest1 = AutoLoanCalculatorPRO.totalInterest;
        this.totalInterest2 = AutoLoanCalculatorPRO.totalInterest2;
        this.totalInterest3 = AutoLoanCalculatorPRO.totalInterest3;
        this.totalInterest4 = AutoLoanCalculatorPRO.totalInterest4;
        this.totalInterest5 = AutoLoanCalculatorPRO.totalInterest5;
        this.totalInterest6 = AutoLoanCalculatorPRO.totalInterest6;
        this.totalPaid1 = AutoLoanCalculatorPRO.totalPayment;
        this.totalPaid2 = AutoLoanCalculatorPRO.totalPayment2;
        this.totalPaid3 = AutoLoanCalculatorPRO.totalPayment3;
        this.totalPaid4 = AutoLoanCalculatorPRO.totalPayment4;
        this.totalPaid5 = AutoLoanCalculatorPRO.totalPayment5;
        this.totalPaid6 = AutoLoanCalculatorPRO.totalPayment6;
        // Any exception here is printed and swallowed, so the canvas is still built. A failure
        // before termMonths is set leaves it at 0, which keeps Next page from ever flipping.
        try {
            this.setFullScreenMode(true);
            AutoLoanCalculatorPRO.posizioneCursore = 1;
            // When mesiAnni is 0, loanTerm_1 is already a count of months; any other value
            // multiplies it by 12.
            if (AutoLoanCalculatorPRO.mesiAnni == 0) {
                this.termMonths = AutoLoanCalculatorPRO.loanTerm_1;
            } else {
                this.termMonths = AutoLoanCalculatorPRO.loanTerm_1 * 12.0;
            }
            // The logo height feeds the starting contentBottom of every paint, so it is read once
            // here.
            this.loadImages();
            logoHeight = logoImage.getHeight();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final void showNotify() {}

    /**
     * Clears firstTimeFM whenever the canvas leaves the screen; showNotify does nothing.
     */
    protected final void hideNotify() {
        AutoLoanCalculatorPRO.firstTimeFM = false;
    }

    /**
     * Loads the chart side image from the application resources. On failure the error is printed
     * and yearsImage stays null.
     */
    final void loadImages() {
        try {
            this.yearsImage = Image.createImage("/image/years.png");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scrolls only after the finger has left the tolerance square around the press point, so small
     * jitter during a tap does not move the page. Then, unless the side menu or an alert is open,
     * it moves the cursor to the button band under y.
     */
    protected final void pointerDragged(int x, int y) {
        boolean inZone = false;
        // The test allows half the tolerance each way with strict bounds, e.g. a tolerance of 20
        // accepts x from touchX - 9 to touchX + 9.
        if (x > touchX - touchTolerance / 2 && x < touchX + touchTolerance / 2 && y > touchY - touchTolerance / 2 && y < touchY + touchTolerance / 2) {
            inZone = true;
        }
        if (!inZone) {
            this.scrollOffset = this.adjustScroll(x, y, this.scrollOffset);
        }
        if (!AutoLoanCalculatorPRO.open && !AutoLoanCalculatorPRO.alertOnOff) {
            // Only y is tested, so a button is hit anywhere across the width. Any y within the
            // last rowHeight pixels of the screen is ignored.
            if (y > prevButtonY && y < prevButtonY + rowHeight && y < this.screenHeight - rowHeight) {
                AutoLoanCalculatorPRO.posizioneCursore = 1;
            }
            if (y > nextButtonY && y < nextButtonY + rowHeight && y < this.screenHeight - rowHeight) {
                AutoLoanCalculatorPRO.posizioneCursore = 2;
            }
            // The lower buttons count only on year pages, which are the only pages where paint
            // draws them.
            if (this.yearPage > 0) {
                if (y > prevButtonY2 && y < prevButtonY2 + rowHeight && y < this.screenHeight - rowHeight) {
                    AutoLoanCalculatorPRO.posizioneCursore = 3;
                }
                if (y > nextButtonY2 && y < nextButtonY2 + rowHeight && y < this.screenHeight - rowHeight) {
                    AutoLoanCalculatorPRO.posizioneCursore = 4;
                }
            }
        }
        this.repaint();
    }

    /**
     * Records the press point first, because the zone test here and the later drag and release
     * handlers all compare against touchX and touchY.
     */
    protected final void pointerPressed(int x, int y) {
        final int[] touch = recordTouch(x, y);
        touchX = touch[0];
        touchY = touch[1];
        if (!AutoLoanCalculatorPRO.open && !AutoLoanCalculatorPRO.alertOnOff) {
            boolean inZone = false;
            // A button is selected only if the press lies inside the tolerance zone around the
            // recorded point.
            if (x > touchX - touchTolerance / 2 && x < touchX + touchTolerance / 2 && y > touchY - touchTolerance / 2 && y < touchY + touchTolerance / 2) {
                inZone = true;
            }
            if (y > prevButtonY && y < prevButtonY + rowHeight && y < this.screenHeight - rowHeight && inZone) {
                AutoLoanCalculatorPRO.posizioneCursore = 1;
            }
            if (y > nextButtonY && y < nextButtonY + rowHeight && y < this.screenHeight - rowHeight && inZone) {
                AutoLoanCalculatorPRO.posizioneCursore = 2;
            }
            if (this.yearPage > 0) {
                if (y > prevButtonY2 && y < prevButtonY2 + rowHeight && y < this.screenHeight - rowHeight && inZone) {
                    AutoLoanCalculatorPRO.posizioneCursore = 3;
                }
                if (y > nextButtonY2 && y < nextButtonY2 + rowHeight && y < this.screenHeight - rowHeight && inZone) {
                    AutoLoanCalculatorPRO.posizioneCursore = 4;
                }
            }
        }
        this.repaint();
    }

    /**
     * A page flips only on a tap. The release must fall in the same button band whose number the
     * press or drag put into posizioneCursore, and it must lie within the tolerance square around
     * the press point.
     */
    protected final void pointerReleased(int x, int y) {
        boolean inZone = false;
        if (x > touchX - touchTolerance / 2 && x < touchX + touchTolerance / 2 && y > touchY - touchTolerance / 2 && y < touchY + touchTolerance / 2) {
            inZone = true;
        }
        if (!AutoLoanCalculatorPRO.alertOnOff) {
            if (!AutoLoanCalculatorPRO.open) {
                // Previous needs yearPage above 0, and Next needs termMonths / 12 to be above
                // yearPage; keyPressed uses the same bounds.
                if (y > prevButtonY && y < prevButtonY + rowHeight && y < this.screenHeight - rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 1 && inZone && this.yearPage > 0) {
                    --this.yearPage;
                    // Zeroing lastWidth makes the next paint redo layout, which resets
                    // scrollOffset to 10 and recomputes the charts.
                    this.lastWidth = 0;
                    this.resetScroll(0);
                }
                if (y > nextButtonY && y < nextButtonY + rowHeight && y < this.screenHeight - rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 2 && inZone && this.termMonths / 12.0 > this.yearPage) {
                    ++this.yearPage;
                    this.lastWidth = 0;
                    this.resetScroll(0);
                }
                // These checks cannot also fire after a flip above, because they need the cursor
                // at 3 or 4.
                if (this.yearPage > 0) {
                    if (y > prevButtonY2 && y < prevButtonY2 + rowHeight && y < this.screenHeight - rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 3 && inZone && this.yearPage > 0) {
                        --this.yearPage;
                        this.lastWidth = 0;
                        this.resetScroll(0);
                    }
                    if (y > nextButtonY2 && y < nextButtonY2 + rowHeight && y < this.screenHeight - rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 4 && inZone && this.termMonths / 12.0 > this.yearPage) {
                        ++this.yearPage;
                        this.lastWidth = 0;
                        this.resetScroll(0);
                    }
                }
            }
            // When no alert is shown, the release is always passed on to handleTouch, whether or
            // not a page button was hit.
            this.handleTouch(x, y, touchX, touchY, menuWidth, menuHeight, lineHeight);
        } else if (inZone) {
            AutoLoanCalculatorPRO.alertOnOff = false;
        }
        this.repaint();
    }

    /**
     * While the side menu is open, every key goes to handleMenuKey and nothing else in this method
     * runs.
     */
    protected final void keyPressed(final int keyCode) {
        if (AutoLoanCalculatorPRO.open) {
            this.handleMenuKey(keyCode);
            return;
        }
        // Any of these codes opens the side menu unless it equals downKeyCode. The same key still
        // runs the navigation checks below in this call.
        if ((keyCode == -6 || keyCode == -21 || keyCode == -202 || keyCode == 9 || keyCode == 95) && keyCode != downKeyCode) {
            AutoLoanCalculatorPRO.open = true;
        }
        // On year pages the cursor moves from 1 to cursorLimit; on page 0 it only goes up to 2,
        // the single Next page button.
        if (this.yearPage > 0) {
            if (this.getGameAction(keyCode) == DOWN) {
                if (AutoLoanCalculatorPRO.posizioneCursore < this.cursorLimit) {
                    ++AutoLoanCalculatorPRO.posizioneCursore;
                }
                // Moving down at the last position scrolls the content up by touchTolerance, as
                // long as it still reaches below screenHeight - touchTolerance. This uses the
                // contentBottom from the last paint.
                if (this.contentBottom > this.screenHeight - touchTolerance && AutoLoanCalculatorPRO.posizioneCursore >= this.cursorLimit) {
                    this.scrollOffset -= touchTolerance;
                }
            } else if (this.getGameAction(keyCode) == UP) {
                if (AutoLoanCalculatorPRO.posizioneCursore > 1) {
                    --AutoLoanCalculatorPRO.posizioneCursore;
                }
                // Moving up scrolls back one step while scrollOffset is negative. The step can end
                // above 0, e.g. -5 plus a tolerance of 20 gives 15.
                if (this.scrollOffset < 0) {
                    this.scrollOffset += touchTolerance;
                }
            }
        } else if (this.getGameAction(keyCode) == DOWN) {
            if (AutoLoanCalculatorPRO.posizioneCursore < 2) {
                ++AutoLoanCalculatorPRO.posizioneCursore;
            }
            if (this.contentBottom > this.screenHeight - touchTolerance && AutoLoanCalculatorPRO.posizioneCursore >= 2) {
                this.scrollOffset -= touchTolerance;
            }
        } else if (this.getGameAction(keyCode) == UP) {
            if (AutoLoanCalculatorPRO.posizioneCursore > 1) {
                --AutoLoanCalculatorPRO.posizioneCursore;
            }
            if (this.scrollOffset < 0) {
                this.scrollOffset += touchTolerance;
            }
        }
        // FIRE acts on the highlighted button with the same page bounds as touch input. It sets
        // scrollOffset to 10 directly instead of calling resetScroll, and zeroing lastWidth also
        // redoes layout on the next paint.
        if (this.getGameAction(keyCode) == FIRE && AutoLoanCalculatorPRO.posizioneCursore == 1) {
            if (this.yearPage > 0) {
                --this.yearPage;
                this.lastWidth = 0;
                this.scrollOffset = 10;
            }
        } else if (this.getGameAction(keyCode) == FIRE && AutoLoanCalculatorPRO.posizioneCursore == 2) {
            if (this.termMonths / 12.0 > this.yearPage) {
                ++this.yearPage;
                this.lastWidth = 0;
                this.scrollOffset = 10;
            }
        } else if (this.getGameAction(keyCode) == FIRE && AutoLoanCalculatorPRO.posizioneCursore == 3 && this.yearPage > 0) {
            if (this.yearPage > 0) {
                --this.yearPage;
                this.lastWidth = 0;
                this.scrollOffset = 10;
            }
        } else if (this.getGameAction(keyCode) == FIRE && AutoLoanCalculatorPRO.posizioneCursore == 4 && this.yearPage > 0 && this.termMonths / 12.0 > this.yearPage) {
            ++this.yearPage;
            this.lastWidth = 0;
            this.scrollOffset = 10;
        }
        this.repaint();
    }

    /**
     * Redraws the whole screen on each call in this order: layout if the width changed, then the
     * page 0 content or one schedule year, the page buttons, the scroll arrows, and finally the
     * title bar and side menu on top.
     */
    public final void paint(final Graphics graphics) {
        // Layout runs on the first paint, after a width change, and after any page flip, since
        // flips set lastWidth to 0.
        if (this.lastWidth != this.getWidth()) {
            // A bold proportional font (face 64, style 1) at the configured size sets the line
            // metrics used everywhere below.
            graphics.setFont(Font.getFont(64, 1, AutoLoanCalculatorPRO.fontSize));
            menuWidth = graphics.getFont().stringWidth("Calculate") + 10;
            lineHeight = graphics.getFont().getHeight();
            menuHeight = lineHeight * itemCount;
            // rowHeight is lineHeight + 4 but never less than 20, which is the number of rows the
            // bar helpers always draw. For example, lineHeight 16 gives 20 and lineHeight 22 gives
            // 26.
            if (lineHeight > 20) {
                rowHeight = lineHeight + 4;
            } else {
                rowHeight = 20;
            }
            this.lastWidth = this.getWidth();
            this.scrollOffset = 10;
            // Bars can reach 20 px short of the right edge.
            this.barMaxWidth = this.getWidth() - 20;
            this.totalReady = false;
            this.interestReady = false;
            this.monthlyReady = false;
            // Chart height is six row spacings plus one line, with a minimum of 119. With
            // lineHeight 16, rowHeight is 20, rowSpacing is 25 and lastOffset is 6 * 25 + 16 =
            // 166.
            this.rowSpacing = rowHeight + 5;
            lastOffset = 6 * this.rowSpacing + lineHeight;
            if (lastOffset < 119) {
                lastOffset = 119;
            }
            this.barLeft = 30;
        }
        // The height is read on every paint; the width only at layout.
        this.screenHeight = this.getHeight();
        graphics.setColor(16777215);
        // Fills the full canvas first so the previous frame does not show through.
        graphics.fillRect(0, 0, this.getWidth(), this.screenHeight);
        // contentBottom is the running y position for everything below the logo, and every
        // position is shifted by scrollOffset.
        this.contentBottom = this.scrollOffset + logoHeight + rowHeight;
        // Anchor 17 is HCENTER|TOP, which centres the logo horizontally.
        graphics.drawImage(logoImage, this.lastWidth / 2, this.scrollOffset + rowHeight, 17);
        if (this.yearPage == 0) {
            graphics.setFont(Font.getFont(64, 1, AutoLoanCalculatorPRO.fontSize));
            graphics.setColor(4484854);
            // Anchor 24 is TOP|RIGHT, so the heading sits at the right edge.
            graphics.drawString("Input", this.lastWidth, this.contentBottom, 24);
            this.contentBottom += lineHeight;
            // The rule runs at mid-line height from x 0 to 3 px left of the heading text.
            graphics.drawLine(0, this.contentBottom - lineHeight / 2, this.lastWidth - (graphics.getFont().stringWidth("Input") + 3), this.contentBottom - lineHeight / 2);
            graphics.setColor(0);
            // These calls discard the value drawWrappedText returns and pass contentBottom as it
            // stands.
            this.drawWrappedText(graphics, 0, this.contentBottom, 1, "Loan Amount: " + AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(AutoLoanCalculatorPRO.loanAmount_1)));
            if (AutoLoanCalculatorPRO.mesiAnni == 0) {
                this.drawWrappedText(graphics, 0, this.contentBottom, 1, "Loan Term: " + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(AutoLoanCalculatorPRO.loanTerm_1)) + " months");
            } else {
                this.drawWrappedText(graphics, 0, this.contentBottom, 1, "Loan Term: " + AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.loanTerm_1) + " years");
            }
            this.drawWrappedText(graphics, 0, this.contentBottom, 1, "Interest Rate: " + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(AutoLoanCalculatorPRO.interestRate_1)) + "%");
            // The down payment line appears only when the amount is positive.
            if (AutoLoanCalculatorPRO.downPayment_1 > 0.0) {
                this.drawWrappedText(graphics, 0, this.contentBottom, 1, "Down Payment: " + AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(AutoLoanCalculatorPRO.downPayment_1)));
            }
            graphics.setColor(4484854);
            graphics.drawString("Output", this.lastWidth, this.contentBottom, 24);
            this.contentBottom += lineHeight;
            graphics.drawLine(0, this.contentBottom - lineHeight / 2, this.lastWidth - (graphics.getFont().stringWidth("Output") + 3), this.contentBottom - lineHeight / 2);
            this.contentBottom += 2;
            // Here the returned y becomes contentBottom, so the chart starts below the wrapped
            // Monthly Payment text.
            this.contentBottom = this.drawWrappedText(graphics, 0, this.contentBottom, 1, "Monthly Payment: " + AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(this.monthlyPay)));
            // The baseline sits lastOffset below the text. With lineHeight 16 and rowHeight 20,
            // the last bar ends at contentBottom + 162, 4 px above the baseline.
            drawSeparator(graphics, this.contentBottom, lastOffset, this.barMaxWidth + 2);
            final int monthlyBase = this.contentBottom;
            boolean drawn = false;

            // The first row lies rowSpacing below this point, which is 8 px above the text bottom
            // (-18 + 10).
            final int monthlyChartY = monthlyBase - 18 + 10;
            // Sorting, scaling and formatting run once per layout; later paints reuse the cached
            // arrays and labels.
            if (!this.monthlyReady) {
                this.sortedMonthly = sortAscending(this.monthlyPay, this.monthlyPay2, this.monthlyPay3, this.monthlyPay4, this.monthlyPay5, this.monthlyPay6);
                final double maxMonthly = this.sortedMonthly[5];
                // Each bar's right end is value / max times barMaxWidth, truncated. For example,
                // barMaxWidth 220, max 450 and value 300 give 146, so that bar spans x 30 to 146.
                this.monthlyBar5 = (int)(this.barMaxWidth * this.sortedMonthly[5] / maxMonthly);
                this.monthlyBar4 = (int)(this.barMaxWidth * this.sortedMonthly[4] / maxMonthly);
                this.monthlyBar3 = (int)(this.barMaxWidth * this.sortedMonthly[3] / maxMonthly);
                this.monthlyBar2 = (int)(this.barMaxWidth * this.sortedMonthly[2] / maxMonthly);
                this.monthlyBar1 = (int)(this.barMaxWidth * this.sortedMonthly[1] / maxMonthly);
                this.monthlyBar0 = (int)(this.barMaxWidth * this.sortedMonthly[0] / maxMonthly);
                // Ends left of barLeft are raised to it, giving a zero-length bar. If the maximum
                // is 0, each quotient is NaN, which the int cast turns into 0, so all six bars
                // collapse to barLeft.
                if (this.monthlyBar5 < this.barLeft) {
                    this.monthlyBar5 = this.barLeft;
                }
                if (this.monthlyBar4 < this.barLeft) {
                    this.monthlyBar4 = this.barLeft;
                }
                if (this.monthlyBar3 < this.barLeft) {
                    this.monthlyBar3 = this.barLeft;
                }
                if (this.monthlyBar2 < this.barLeft) {
                    this.monthlyBar2 = this.barLeft;
                }
                if (this.monthlyBar1 < this.barLeft) {
                    this.monthlyBar1 = this.barLeft;
                }
                if (this.monthlyBar0 < this.barLeft) {
                    this.monthlyBar0 = this.barLeft;
                }
                this.monthlyLabel5 = AutoLoanCalculatorPRO.formatCurrency(this.sortedMonthly[5]);
                this.monthlyLabel4 = AutoLoanCalculatorPRO.formatCurrency(this.sortedMonthly[4]);
                this.monthlyLabel3 = AutoLoanCalculatorPRO.formatCurrency(this.sortedMonthly[3]);
                this.monthlyLabel2 = AutoLoanCalculatorPRO.formatCurrency(this.sortedMonthly[2]);
                this.monthlyLabel1 = AutoLoanCalculatorPRO.formatCurrency(this.sortedMonthly[1]);
                this.monthlyLabel0 = AutoLoanCalculatorPRO.formatCurrency(this.sortedMonthly[0]);
                this.monthlyReady = true;
            }
            // Anchor 20 is TOP|LEFT, so the image sits at the left edge, next to the axis at x 23.
            graphics.drawImage(this.yearsImage, 0, monthlyBase + 5, 20);
            // Row labels use a plain monospace font (face 32, style 0).
            graphics.setFont(Font.getFont(32, 0, AutoLoanCalculatorPRO.fontSize));
            graphics.setColor(4473924);

            // Monthly rows run from the largest value at the top to the smallest at the bottom. tx
            // centres a line of text vertically within the bar.
            int py = monthlyChartY + this.rowSpacing;
            int tx = py + (rowHeight / 2 - this.lineHeight / 2);
            // An exact double comparison with the user's own payment picks the purple bar. The
            // drawn flag limits purple to the first match when values tie; every other row is
            // orange.
            if (this.sortedMonthly[5] == this.monthlyPay) {
                drawPurpleBar(graphics, this.barLeft, py, this.monthlyBar5);
                drawn = true;
            } else {
                drawOrangeBar(graphics, this.barLeft, py, this.monthlyBar5);
            }
            // The bar helpers change the colour, so it is set again before each label.
            graphics.setColor(4473924);
            graphics.drawString(AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(this.monthlyLabel5), this.barLeft + 5, tx, 20);

            py = monthlyChartY + this.rowSpacing * 2;
            tx = py + (rowHeight / 2 - this.lineHeight / 2);
            if (this.sortedMonthly[4] == this.monthlyPay && !drawn) {
                drawPurpleBar(graphics, this.barLeft, py, this.monthlyBar4);
                drawn = true;
            } else {
                drawOrangeBar(graphics, this.barLeft, py, this.monthlyBar4);
            }
            graphics.setColor(4473924);
            graphics.drawString(AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(this.monthlyLabel4), this.barLeft + 5, tx, 20);

            py = monthlyChartY + this.rowSpacing * 3;
            tx = py + (rowHeight / 2 - this.lineHeight / 2);
            if (this.sortedMonthly[3] == this.monthlyPay && !drawn) {
                drawPurpleBar(graphics, this.barLeft, py, this.monthlyBar3);
                drawn = true;
            } else {
                drawOrangeBar(graphics, this.barLeft, py, this.monthlyBar3);
            }
            graphics.setColor(4473924);
            graphics.drawString(AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(this.monthlyLabel3), this.barLeft + 5, tx, 20);

            py = monthlyChartY + this.rowSpacing * 4;
            tx = py + (rowHeight / 2 - this.lineHeight / 2);
            if (this.sortedMonthly[2] == this.monthlyPay && !drawn) {
                drawPurpleBar(graphics, this.barLeft, py, this.monthlyBar2);
                drawn = true;
            } else {
                drawOrangeBar(graphics, this.barLeft, py, this.monthlyBar2);
            }
            graphics.setColor(4473924);
            graphics.drawString(AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(this.monthlyLabel2), this.barLeft + 5, tx, 20);

            py = monthlyChartY + this.rowSpacing * 5;
            tx = py + (rowHeight / 2 - this.lineHeight / 2);
            if (this.sortedMonthly[1] == this.monthlyPay && !drawn) {
                drawPurpleBar(graphics, this.barLeft, py, this.monthlyBar1);
                drawn = true;
            } else {
                drawOrangeBar(graphics, this.barLeft, py, this.monthlyBar1);
            }
            graphics.setColor(4473924);
            graphics.drawString(AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(this.monthlyLabel1), this.barLeft + 5, tx, 20);

            py = monthlyChartY + this.rowSpacing * 6;
            tx = py + (rowHeight / 2 - this.lineHeight / 2);
            // The last row needs no drawn update, since no row follows it.
            if (this.sortedMonthly[0] == this.monthlyPay && !drawn) {
                drawPurpleBar(graphics, this.barLeft, py, this.monthlyBar0);
            } else {
                drawOrangeBar(graphics, this.barLeft, py, this.monthlyBar0);
            }
            graphics.setColor(4473924);
            graphics.drawString(AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(this.monthlyLabel0), this.barLeft + 5, tx, 20);


            // Skips past the chart by lastOffset plus 23 px, then adds 10 more before the next
            // heading.
            this.contentBottom = this.contentBottom + lastOffset + 23;
            this.contentBottom += 10;
            this.contentBottom = this.drawWrappedText(graphics, 0, this.contentBottom, 1, "Total Interest: " + AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(this.totalInterest1)));
            drawSeparator(graphics, this.contentBottom, lastOffset, this.barMaxWidth + 2);
            final int interestBase = this.contentBottom;
            boolean drawn2 = false;


            final int interestChartY = interestBase - 18 + 10;
            // Same caching, scaling and clamping as the monthly chart, applied to the six total
            // interests.
            if (!this.interestReady) {
                this.sortedInterest = sortAscending(this.totalInterest1, this.totalInterest2, this.totalInterest3, this.totalInterest4, this.totalInterest5, this.totalInterest6);
                final double maxInterest = this.sortedInterest[5];
                this.interestBar5 = (int)(this.barMaxWidth * this.sortedInterest[5] / maxInterest);
                this.interestBar4 = (int)(this.barMaxWidth * this.sortedInterest[4] / maxInterest);
                this.interestBar3 = (int)(this.barMaxWidth * this.sortedInterest[3] / maxInterest);
                this.interestBar2 = (int)(this.barMaxWidth * this.sortedInterest[2] / maxInterest);
                this.interestBar1 = (int)(this.barMaxWidth * this.sortedInterest[1] / maxInterest);
                this.interestBar0 = (int)(this.barMaxWidth * this.sortedInterest[0] / maxInterest);
                if (this.interestBar0 < this.barLeft) {
                    this.interestBar0 = this.barLeft;
                }
                if (this.interestBar1 < this.barLeft) {
                    this.interestBar1 = this.barLeft;
                }
                if (this.interestBar2 < this.barLeft) {
                    this.interestBar2 = this.barLeft;
                }
                if (this.interestBar3 < this.barLeft) {
                    this.interestBar3 = this.barLeft;
                }
                if (this.interestBar4 < this.barLeft) {
                    this.interestBar4 = this.barLeft;
                }
                if (this.interestBar5 < this.barLeft) {
                    this.interestBar5 = this.barLeft;
                }
                this.interestLabel5 = AutoLoanCalculatorPRO.formatCurrency(this.sortedInterest[5]);
                this.interestLabel4 = AutoLoanCalculatorPRO.formatCurrency(this.sortedInterest[4]);
                this.interestLabel3 = AutoLoanCalculatorPRO.formatCurrency(this.sortedInterest[3]);
                this.interestLabel2 = AutoLoanCalculatorPRO.formatCurrency(this.sortedInterest[2]);
                this.interestLabel1 = AutoLoanCalculatorPRO.formatCurrency(this.sortedInterest[1]);
                this.interestLabel0 = AutoLoanCalculatorPRO.formatCurrency(this.sortedInterest[0]);
                this.interestReady = true;
            }
            graphics.drawImage(this.yearsImage, 0, interestBase + 5, 20);
            graphics.setFont(Font.getFont(32, 0, AutoLoanCalculatorPRO.fontSize));
            graphics.setColor(4473924);

            // Unlike the monthly chart, interest rows run from the smallest value at the top to
            // the largest at the bottom.
            int py2 = interestChartY + this.rowSpacing;
            int tx2 = py2 + (rowHeight / 2 - this.lineHeight / 2);
            // The first row has no drawn check, because no purple bar can come before it.
            if (this.sortedInterest[0] == this.totalInterest1) {
                drawPurpleBar(graphics, this.barLeft, py2, this.interestBar0);
                drawn2 = true;
            } else {
                drawOrangeBar(graphics, this.barLeft, py2, this.interestBar0);
            }
            graphics.setColor(4473924);
            graphics.drawString(AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(this.interestLabel0), this.barLeft + 5, tx2, 20);

            py2 = interestChartY + this.rowSpacing * 2;
            tx2 = py2 + (rowHeight / 2 - this.lineHeight / 2);
            if (this.sortedInterest[1] == this.totalInterest1 && !drawn2) {
                drawPurpleBar(graphics, this.barLeft, py2, this.interestBar1);
                drawn2 = true;
            } else {
                drawOrangeBar(graphics, this.barLeft, py2, this.interestBar1);
            }
            graphics.setColor(4473924);
            graphics.drawString(AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(this.interestLabel1), this.barLeft + 5, tx2, 20);

            py2 = interestChartY + this.rowSpacing * 3;
            tx2 = py2 + (rowHeight / 2 - this.lineHeight / 2);
            if (this.sortedInterest[2] == this.totalInterest1 && !drawn2) {
                drawPurpleBar(graphics, this.barLeft, py2, this.interestBar2);
                drawn2 = true;
            } else {
                drawOrangeBar(graphics, this.barLeft, py2, this.interestBar2);
            }
            graphics.setColor(4473924);
            graphics.drawString(AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(this.interestLabel2), this.barLeft + 5, tx2, 20);

            py2 = interestChartY + this.rowSpacing * 4;
            tx2 = py2 + (rowHeight / 2 - this.lineHeight / 2);
            if (this.sortedInterest[3] == this.totalInterest1 && !drawn2) {
                drawPurpleBar(graphics, this.barLeft, py2, this.interestBar3);
                drawn2 = true;
            } else {
                drawOrangeBar(graphics, this.barLeft, py2, this.interestBar3);
            }
            graphics.setColor(4473924);
            graphics.drawString(AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(this.interestLabel3), this.barLeft + 5, tx2, 20);

            py2 = interestChartY + this.rowSpacing * 5;
            tx2 = py2 + (rowHeight / 2 - this.lineHeight / 2);
            if (this.sortedInterest[4] == this.totalInterest1 && !drawn2) {
                drawPurpleBar(graphics, this.barLeft, py2, this.interestBar4);
                drawn2 = true;
            } else {
                drawOrangeBar(graphics, this.barLeft, py2, this.interestBar4);
            }
            graphics.setColor(4473924);
            graphics.drawString(AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(this.interestLabel4), this.barLeft + 5, tx2, 20);

            py2 = interestChartY + this.rowSpacing * 6;
            tx2 = py2 + (rowHeight / 2 - this.lineHeight / 2);
            if (this.sortedInterest[5] == this.totalInterest1 && !drawn2) {
                drawPurpleBar(graphics, this.barLeft, py2, this.interestBar5);
            } else {
                drawOrangeBar(graphics, this.barLeft, py2, this.interestBar5);
            }
            graphics.setColor(4473924);
            graphics.drawString(AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(this.interestLabel5), this.barLeft + 5, tx2, 20);


            // There is no extra 10 px here, so the Total Payment text sits closer to the interest
            // chart than Total Interest sits to the monthly one.
            this.contentBottom = this.contentBottom + lastOffset + 23;
            this.contentBottom = this.drawWrappedText(graphics, 0, this.contentBottom, 1, "Total Payment: " + AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(this.totalPaid1)));
            drawSeparator(graphics, this.contentBottom, lastOffset, this.barMaxWidth + 2);
            final int totalBase = this.contentBottom;
            boolean drawn3 = false;

            final int totalChartY = totalBase - 18 + 10;
            // Same caching, scaling and clamping again, applied to the six total payments.
            if (!this.totalReady) {
                this.sortedTotal = sortAscending(this.totalPaid1, this.totalPaid2, this.totalPaid3, this.totalPaid4, this.totalPaid5, this.totalPaid6);
                final double maxTotal = this.sortedTotal[5];
                this.totalBar5 = (int)(this.barMaxWidth * this.sortedTotal[5] / maxTotal);
                this.totalBar4 = (int)(this.barMaxWidth * this.sortedTotal[4] / maxTotal);
                this.totalBar3 = (int)(this.barMaxWidth * this.sortedTotal[3] / maxTotal);
                this.totalBar2 = (int)(this.barMaxWidth * this.sortedTotal[2] / maxTotal);
                this.totalBar1 = (int)(this.barMaxWidth * this.sortedTotal[1] / maxTotal);
                this.totalBar0 = (int)(this.barMaxWidth * this.sortedTotal[0] / maxTotal);
                if (this.totalBar0 < this.barLeft) {
                    this.totalBar0 = this.barLeft;
                }
                if (this.totalBar1 < this.barLeft) {
                    this.totalBar1 = this.barLeft;
                }
                if (this.totalBar2 < this.barLeft) {
                    this.totalBar2 = this.barLeft;
                }
                if (this.totalBar3 < this.barLeft) {
                    this.totalBar3 = this.barLeft;
                }
                if (this.totalBar4 < this.barLeft) {
                    this.totalBar4 = this.barLeft;
                }
                if (this.totalBar5 < this.barLeft) {
                    this.totalBar5 = this.barLeft;
                }
                this.paymentLabel5 = AutoLoanCalculatorPRO.formatCurrency(this.sortedTotal[5]);
                this.paymentLabel4 = AutoLoanCalculatorPRO.formatCurrency(this.sortedTotal[4]);
                this.paymentLabel3 = AutoLoanCalculatorPRO.formatCurrency(this.sortedTotal[3]);
                this.paymentLabel2 = AutoLoanCalculatorPRO.formatCurrency(this.sortedTotal[2]);
                this.paymentLabel1 = AutoLoanCalculatorPRO.formatCurrency(this.sortedTotal[1]);
                this.paymentLabel0 = AutoLoanCalculatorPRO.formatCurrency(this.sortedTotal[0]);
                this.totalReady = true;
            }
            graphics.drawImage(this.yearsImage, 0, totalBase + 5, 20);
            graphics.setFont(Font.getFont(32, 0, AutoLoanCalculatorPRO.fontSize));
            graphics.setColor(4473924);

            // Ascending order again, with the smallest total at the top.
            int py3 = totalChartY + this.rowSpacing;
            int tx3 = py3 + (rowHeight / 2 - this.lineHeight / 2);
            if (this.sortedTotal[0] == this.totalPaid1) {
                drawPurpleBar(graphics, this.barLeft, py3, this.totalBar0);
                drawn3 = true;
            } else {
                drawOrangeBar(graphics, this.barLeft, py3, this.totalBar0);
            }
            graphics.setColor(4473924);
            graphics.drawString(AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(this.paymentLabel0), this.barLeft + 5, tx3, 20);

            py3 = totalChartY + this.rowSpacing * 2;
            tx3 = py3 + (rowHeight / 2 - this.lineHeight / 2);
            if (this.sortedTotal[1] == this.totalPaid1 && !drawn3) {
                drawPurpleBar(graphics, this.barLeft, py3, this.totalBar1);
                drawn3 = true;
            } else {
                drawOrangeBar(graphics, this.barLeft, py3, this.totalBar1);
            }
            graphics.setColor(4473924);
            graphics.drawString(AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(this.paymentLabel1), this.barLeft + 5, tx3, 20);

            py3 = totalChartY + this.rowSpacing * 3;
            tx3 = py3 + (rowHeight / 2 - this.lineHeight / 2);
            if (this.sortedTotal[2] == this.totalPaid1 && !drawn3) {
                drawPurpleBar(graphics, this.barLeft, py3, this.totalBar2);
                drawn3 = true;
            } else {
                drawOrangeBar(graphics, this.barLeft, py3, this.totalBar2);
            }
            graphics.setColor(4473924);
            graphics.drawString(AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(this.paymentLabel2), this.barLeft + 5, tx3, 20);

            py3 = totalChartY + this.rowSpacing * 4;
            tx3 = py3 + (rowHeight / 2 - this.lineHeight / 2);
            if (this.sortedTotal[3] == this.totalPaid1 && !drawn3) {
                drawPurpleBar(graphics, this.barLeft, py3, this.totalBar3);
                drawn3 = true;
            } else {
                drawOrangeBar(graphics, this.barLeft, py3, this.totalBar3);
            }
            graphics.setColor(4473924);
            graphics.drawString(AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(this.paymentLabel3), this.barLeft + 5, tx3, 20);

            py3 = totalChartY + this.rowSpacing * 5;
            tx3 = py3 + (rowHeight / 2 - this.lineHeight / 2);
            if (this.sortedTotal[4] == this.totalPaid1 && !drawn3) {
                drawPurpleBar(graphics, this.barLeft, py3, this.totalBar4);
                drawn3 = true;
            } else {
                drawOrangeBar(graphics, this.barLeft, py3, this.totalBar4);
            }
            graphics.setColor(4473924);
            graphics.drawString(AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(this.paymentLabel4), this.barLeft + 5, tx3, 20);

            py3 = totalChartY + this.rowSpacing * 6;
            tx3 = py3 + (rowHeight / 2 - this.lineHeight / 2);
            if (this.sortedTotal[5] == this.totalPaid1 && !drawn3) {
                drawPurpleBar(graphics, this.barLeft, py3, this.totalBar5);
            } else {
                drawOrangeBar(graphics, this.barLeft, py3, this.totalBar5);
            }
            graphics.setColor(4473924);
            graphics.drawString(AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(this.paymentLabel5), this.barLeft + 5, tx3, 20);


            // Final gap before the note at the end of page 0.
            this.contentBottom = this.contentBottom + lastOffset + 23;
            this.contentBottom += 10;
            drawWrappedText(graphics, 0, this.contentBottom, 0, "Note: The purple bar refers to the loan term you have submitted as input, the orange one refers to 2, 3, 4, 5, 6 years.");
        }
        // Shared by both kinds of page: the schedule heading follows the summary on page 0 and
        // comes right under the logo on year pages.
        this.contentBottom += lineHeight;
        graphics.setColor(4484854);
        graphics.setFont(Font.getFont(64, 1, AutoLoanCalculatorPRO.fontSize));
        graphics.drawString("Amortization schedule", this.lastWidth, this.contentBottom, 24);
        this.contentBottom += lineHeight;
        graphics.drawLine(0, this.contentBottom - lineHeight / 2, this.lastWidth - (graphics.getFont().stringWidth("Amortization schedule") + 3), this.contentBottom - lineHeight / 2);
        this.contentBottom += 2;
        // Year pages get Previous/Next buttons both above and below the listing; page 0 gets only
        // Next page.
        if (this.yearPage > 0) {
            if (this.yearPage > 0) {
                this.contentBottom += rowHeight - 5;
                // Stored for the touch handlers, which hit-test against where the button was last
                // drawn.
                prevButtonY = this.contentBottom;
                if (AutoLoanCalculatorPRO.posizioneCursore == 1) {
                    drawMenuItem(graphics, this.contentBottom, true, "Previous page");
                } else {
                    drawMenuItem(graphics, this.contentBottom, false, "Previous page");
                }
                this.contentBottom += rowHeight - 5;
            }
            // Next page is left out on the last page, once termMonths / 12 no longer exceeds
            // yearPage.
            if (this.termMonths / 12.0 > this.yearPage) {
                this.contentBottom += lineHeight;
                nextButtonY = this.contentBottom;
                if (AutoLoanCalculatorPRO.posizioneCursore == 2) {
                    drawMenuItem(graphics, this.contentBottom, true, "Next page");
                } else {
                    drawMenuItem(graphics, this.contentBottom, false, "Next page");
                }
            }
            double annualInterest = 0.0;
            // The schedule restarts from loanPrincipal on every paint, so its cost grows with the
            // page number: page n runs 12n iterations.
            double balance = AutoLoanCalculatorPRO.loanPrincipal;
            this.contentBottom += lineHeight << 1;
            this.drawWrappedText(graphics, 0, this.contentBottom, 1, "Year #: " + this.yearPage);
            int j = 1;
            // Replays every payment up to the shown year, listing only that year's ones
            while (j <= this.yearPage * 12) {
                // Interest is monthlyRateCopy times the opening balance, and the rest of
                // monthlyPay repays principal. For example, balance 10000, rate 0.005 and payment
                // 200 give interest 50, principal 150 and a new balance of 9850.
                double interest = AutoLoanCalculatorPRO.monthlyRateCopy * balance;
                // Only the shown year's payments, 12n-11 to 12n, are added to the annual total and
                // listed.
                if (j > this.yearPage * 12 - 12) {
                    annualInterest += interest;
                }
                double principal = this.monthlyPay - interest;
                balance -= principal;
                // The clamps come after the balance update and after the annual sum, so they
                // change only the printed interest and principal.
                if (interest < 0.0) {
                    interest = 0.0;
                }
                if (principal < 0.0) {
                    principal = 0.0;
                }
                if (AutoLoanCalculatorPRO.mesiAnni == 0) {
                    // The balance is shown as 0 once it drops below 0, and on the final payment 0
                    // is forced whatever remains.
                    if (balance < 0.0 || j == AutoLoanCalculatorPRO.loanTerm_1) {
                        balance = 0.0;
                    }
                    // Payments past the term are not printed. On the last page of a 30-month loan,
                    // the loop runs to 36 but only payments 25 to 30 are listed.
                    if (j > this.yearPage * 12 - 12 && j < this.yearPage * 12 + 12 && j <= AutoLoanCalculatorPRO.loanTerm_1) {
                        this.drawWrappedText(graphics, 0, this.contentBottom, 1, "Payment #: " + j);
                        this.drawWrappedText(graphics, 0, this.contentBottom, 0, "Interest: " + AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(interest)) + "\n" + "Principal: " + AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(principal)) + "\n" + "Balance: " + AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(balance)));
                    }
                    ++j;
                } else {
                    // Same rules with the term given in years, so the final payment number is
                    // loanTerm_1 * 12.
                    if (balance < 0.0 || j == AutoLoanCalculatorPRO.loanTerm_1 * 12.0) {
                        balance = 0.0;
                    }
                    if (j > this.yearPage * 12 - 12 && j < this.yearPage * 12 + 12 && j < AutoLoanCalculatorPRO.loanTerm_1 * 12.0 + 1) {
                        this.drawWrappedText(graphics, 0, this.contentBottom, 1, "Payment #: " + j);
                        this.drawWrappedText(graphics, 0, this.contentBottom, 0, "Interest: " + AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(interest)) + "\n" + "Principal: " + AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(principal)) + "\n" + "Balance: " + AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(balance)));
                    }
                    ++j;
                }
            }
            // annualInterest holds the sum of the shown year's interest as computed, before
            // clamping.
            this.drawWrappedText(graphics, 0, this.contentBottom, 1, "Annual Interest: ");
            this.drawWrappedText(graphics, 0, this.contentBottom, 0, AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(annualInterest)));
            // The bottom pair of buttons are cursor positions 3 and 4, and their y values go to
            // prevButtonY2 and nextButtonY2 for hit testing.
            if (this.yearPage > 0) {
                this.contentBottom += rowHeight - 5;
                prevButtonY2 = this.contentBottom;
                if (AutoLoanCalculatorPRO.posizioneCursore == 3) {
                    drawMenuItem(graphics, this.contentBottom, true, "Previous page");
                } else {
                    drawMenuItem(graphics, this.contentBottom, false, "Previous page");
                }
                this.contentBottom += rowHeight - 5;
            }
            if (this.termMonths / 12.0 > this.yearPage) {
                this.contentBottom += lineHeight;
                nextButtonY2 = this.contentBottom;
                if (AutoLoanCalculatorPRO.posizioneCursore == 4) {
                    drawMenuItem(graphics, this.contentBottom, true, "Next page");
                } else {
                    drawMenuItem(graphics, this.contentBottom, false, "Next page");
                }
            }
        } else {
            // Page 0 shows only Next page, at cursor position 2. It is drawn even when termMonths
            // is 0, though then neither FIRE nor a tap changes the page.
            this.contentBottom += lineHeight;
            nextButtonY = this.contentBottom;
            if (AutoLoanCalculatorPRO.posizioneCursore == 2) {
                drawMenuItem(graphics, this.contentBottom, true, "Next page");
            } else {
                drawMenuItem(graphics, this.contentBottom, false, "Next page");
            }
        }
        // Adds three lines of margin below the last button. This final contentBottom is what
        // keyPressed and the arrow test compare with the screen.
        this.contentBottom += lineHeight * 3;
        // A negative scrollOffset means content is scrolled up, so an arrow is drawn at the top
        // edge. Content reaching below screenHeight - touchTolerance gets an arrow at the bottom.
        if (this.scrollOffset < 0) {
            drawScrollDownArrow(graphics, 0, this.getWidth());
        }
        if (this.contentBottom > this.screenHeight - touchTolerance) {
            drawScrollUpArrow(graphics, this.screenHeight, this.getWidth());
        }
        // The title bar and side menu are drawn last so they cover the scrolled content.
        drawTitleBar(graphics, this.getWidth(), this.screenHeight, this.cursorLimit, AutoLoanCalculatorPRO.posizioneCursore, 1);
        if (AutoLoanCalculatorPRO.open) {
            drawSideMenu(graphics);
        }
    }

    /**
     * Draws the chart frame in one colour: a 2 px vertical axis at x 23-24 that runs height + 15
     * px down from top, and a 2 px baseline at top + height from x 5 to right.
     */
    private static void drawSeparator(final Graphics graphics, final int top, final int height, final int right) {
        graphics.setColor(10658466);
        graphics.drawLine(23, top, 23, top + (height + 15));
        graphics.drawLine(24, top, 24, top + (height + 15));
        graphics.drawLine(5, top + height, right, top + height);
        graphics.drawLine(5, top + height + 1, right, top + height + 1);
    }

    // Bubble sort of the six values, smallest first
    private static double[] sortAscending(double value1, double value2, double value3, double value4, double value5, double value6) {
        final double[] values = new double[] { value1, value2, value3, value4, value5, value6 };
        final int length = values.length;
        // After pass i, the largest i + 1 values are in their final places, so each inner pass
        // stops i places short of the end.
        for (int i = 0; i < length; ++i) {
            for (int j = 1; j < length - i; ++j) {
                if (values[j - 1] > values[j]) {
                    final double swap = values[j - 1];
                    values[j - 1] = values[j];
                    values[j] = swap;
                }
            }
        }
        return values;
    }

    /**
     * Fills rows top to top + rowHeight - 1 between x left and right with one horizontal line per
     * row, each row with its own RGB value so the bar shows a vertical gradient. right is the
     * bar's end x, not its width.
     */
    private static void drawOrangeBar(final Graphics graphics, final int left, final int top, final int right) {
        graphics.setColor(16750899);
        graphics.drawLine(left, top, right, top);
        graphics.setColor(16750899);
        graphics.drawLine(left, top + 1, right, top + 1);
        graphics.setColor(16750899);
        graphics.drawLine(left, top + 2, right, top + 2);
        graphics.setColor(16750899);
        graphics.drawLine(left, top + 3, right, top + 3);
        graphics.setColor(16750899);
        graphics.drawLine(left, top + 4, right, top + 4);
        graphics.setColor(16752447);
        graphics.drawLine(left, top + 5, right, top + 5);
        graphics.setColor(16754254);
        graphics.drawLine(left, top + 6, right, top + 6);
        graphics.setColor(16755804);
        graphics.drawLine(left, top + 7, right, top + 7);
        graphics.setColor(16757096);
        graphics.drawLine(left, top + 8, right, top + 8);
        graphics.setColor(16757615);
        graphics.drawLine(left, top + 9, right, top + 9);
        graphics.setColor(16757615);
        graphics.drawLine(left, top + 10, right, top + 10);
        graphics.setColor(16756844);
        graphics.drawLine(left, top + 11, right, top + 11);
        graphics.setColor(16753756);
        graphics.drawLine(left, top + 12, right, top + 12);
        graphics.setColor(16751696);
        graphics.drawLine(left, top + 13, right, top + 13);
        graphics.setColor(16749380);
        graphics.drawLine(left, top + 14, right, top + 14);
        graphics.setColor(16746806);
        graphics.drawLine(left, top + 15, right, top + 15);
        graphics.setColor(16744230);
        graphics.drawLine(left, top + 16, right, top + 16);
        graphics.setColor(16744216);
        graphics.drawLine(left, top + 17, right, top + 17);
        graphics.setColor(16739595);
        graphics.drawLine(left, top + 18, right, top + 18);
        graphics.setColor(16739595);
        graphics.drawLine(left, top + 19, right, top + 19);
        // Rows beyond the 20 fixed ones repeat the last colour, e.g. rowHeight 26 adds rows 20 to
        // 25.
        if (rowHeight > 20) {
            for (int i = 20; i < rowHeight; ++i) {
                graphics.drawLine(left, top + i, right, top + i);
            }
        }
        // A 1 px edge in another colour runs along the bottom and the right side, just outside the
        // filled area.
        graphics.setColor(13421772);
        graphics.drawLine(left + 1, top + rowHeight, right, top + rowHeight);
        graphics.drawLine(right + 1, top + 1, right + 1, top + rowHeight);
    }

    /**
     * Same shape and row rules as drawOrangeBar; only the row colours differ.
     */
    private static void drawPurpleBar(final Graphics graphics, final int left, final int top, final int right) {
        graphics.setColor(13369446);
        graphics.drawLine(left, top, right, top);
        graphics.setColor(13369446);
        graphics.drawLine(left, top + 1, right, top + 1);
        graphics.setColor(13369446);
        graphics.drawLine(left, top + 2, right, top + 2);
        graphics.setColor(13369446);
        graphics.drawLine(left, top + 3, right, top + 3);
        graphics.setColor(13369446);
        graphics.drawLine(left, top + 4, right, top + 4);
        graphics.setColor(13373295);
        graphics.drawLine(left, top + 5, right, top + 5);
        graphics.setColor(13836923);
        graphics.drawLine(left, top + 6, right, top + 6);
        graphics.setColor(14301073);
        graphics.drawLine(left, top + 7, right, top + 7);
        graphics.setColor(14505369);
        graphics.drawLine(left, top + 8, right, top + 8);
        graphics.setColor(14505625);
        graphics.drawLine(left, top + 9, right, top + 9);
        graphics.setColor(14439063);
        graphics.drawLine(left, top + 10, right, top + 10);
        graphics.setColor(14371731);
        graphics.drawLine(left, top + 11, right, top + 11);
        graphics.setColor(14238607);
        graphics.drawLine(left, top + 12, right, top + 12);
        graphics.setColor(14104968);
        graphics.drawLine(left, top + 13, right, top + 13);
        graphics.setColor(13971073);
        graphics.drawLine(left, top + 14, right, top + 14);
        graphics.setColor(13771130);
        graphics.drawLine(left, top + 15, right, top + 15);
        graphics.setColor(13636978);
        graphics.drawLine(left, top + 16, right, top + 16);
        graphics.setColor(13503084);
        graphics.drawLine(left, top + 17, right, top + 17);
        graphics.setColor(13503084);
        graphics.drawLine(left, top + 18, right, top + 18);
        graphics.setColor(13503084);
        graphics.drawLine(left, top + 19, right, top + 19);
        if (rowHeight > 20) {
            for (int i = 20; i < rowHeight; ++i) {
                graphics.drawLine(left, top + i, right, top + i);
            }
        }
        graphics.setColor(13421772);
        graphics.drawLine(left + 1, top + rowHeight, right, top + rowHeight);
        graphics.drawLine(right + 1, top + 1, right + 1, top + rowHeight);
    }
}
