/*
 * Shows a results screen listing the entered monthly payment, loan term, interest rate and
 * optional down payment, then the approximate loan amount that can be afforded. It relies on
 * layout fields and helpers inherited from MainMenuCanvas, such as adjustScroll, handleTouch,
 * drawWrappedText and drawSideMenu. pointerPressed stores a start point in the static
 * touchX/touchY, which pointerDragged and pointerReleased then read. paint recomputes font metrics
 * only when the width changes, then redraws everything starting from cursorY, the scroll position
 * that the drag and key handlers update.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class CalculatorScreen extends MainMenuCanvas {
    /**
     * Width used for the last layout pass; it starts at zero, so the first paint always measures
     * fonts.
     */
    private int lastWidth = 0;
    /**
     * Vertical scroll position of the content top; paint resets it to 10 whenever the width
     * changes.
     */
    private int cursorY = 10;
    /**
     * Static, so the press point is shared by every instance of this screen.
     */
    private static int touchX;
    private static int touchY;

    public CalculatorScreen() {
        try {
            this.setFullScreenMode(true);
            AutoLoanCalculatorPRO.posizioneCursore = 1;
            this.loadImages();
            logoHeight = logoImage.getHeight();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    protected final void showNotify() {
    }

    protected final void hideNotify() {
        // The flag is cleared each time this screen leaves the display.
        AutoLoanCalculatorPRO.firstTimeAFF = false;
    }

    final void loadImages() {
        try {
            Image.createImage("/image/years.png");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    protected final void pointerDragged(int x, int y) {
        boolean moved = false;
        // The drag counts as still only when it stays strictly inside a box of touchTolerance
        // around the press point; with a tolerance of 20 and a press at (100,100), a drag to
        // (105,108) is ignored but (100,115) scrolls.
        if (x > touchX - touchTolerance / 2 && x < touchX + touchTolerance / 2 && y > touchY - touchTolerance / 2 && y < touchY + touchTolerance / 2) {
            moved = true;
        }

        if (!moved) {
            cursorY = adjustScroll(x, y, cursorY);
        }
        repaint();
    }

    protected final void pointerPressed(int x, int y) {
        int[] coords = recordTouch(x, y);
        touchX = coords[0];
        touchY = coords[1];
    }

    protected final void pointerReleased(int x, int y) {
        // The release is handed over with the press point and the current menu geometry, so
        // pointerPressed must have run first.
        handleTouch(x, y, touchX, touchY, menuWidth, menuHeight, lineHeight);
        repaint();
    }

    protected final void keyPressed(int keyCode) {
        // While the side menu is open, keys go to the menu and this method does not repaint.
        if (AutoLoanCalculatorPRO.open) {
            handleMenuKey(keyCode);
        } else {
            cursorY = handleScrollKey(keyCode);
            repaint();
        }
    }

    public final void paint(Graphics g) {
        // Fonts are measured again only on a width change, such as a rotation, and the scroll
        // position then goes back to the top.
        if (lastWidth != getWidth()) {
            // Proportional face, bold style, at the size chosen on the splash screen.
            g.setFont(Font.getFont(64, 1, AutoLoanCalculatorPRO.fontSize));
            menuWidth = g.getFont().stringWidth("Calculate") + 10;
            lineHeight = g.getFont().getHeight();
            menuHeight = lineHeight * itemCount;
            // Rows are at least 20 pixels high: a 15-pixel line gives 20, a 24-pixel line gives
            // 28.
            if (lineHeight > 20) {
                rowHeight = lineHeight + 4;
            } else {
                rowHeight = 20;
            }

            lastWidth = getWidth();
            cursorY = 10;
        }

        screenHeight = getHeight();
        g.setColor(16777215);
        g.fillRect(0, 0, getWidth(), screenHeight);
        // Content starts one row plus the logo height below the scroll position.
        contentBottom = cursorY + logoHeight + rowHeight;
        g.drawImage(logoImage, lastWidth / 2, cursorY + rowHeight, 17);
        g.setFont(Font.getFont(64, 1, AutoLoanCalculatorPRO.fontSize));
        g.setColor(4484854);
        // Anchor 24 is RIGHT|TOP, so the heading ends at the right edge, and the rule below runs
        // from the left edge to 3 pixels before it, at mid-line height.
        g.drawString("Input", lastWidth, contentBottom, 24);
        contentBottom += lineHeight;
        g.drawLine(0, contentBottom - lineHeight / 2, lastWidth - (g.getFont().stringWidth("Input") + 3), contentBottom - lineHeight / 2);
        g.setColor(0);
        drawWrappedText(g, 0, contentBottom, 1, "Monthly Payment: " + AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(AutoLoanCalculatorPRO.monthlyPayment_5)));
        // mesiAnni selects the unit: zero shows the term in months, anything else shows it in
        // years with a different formatter.
        if (AutoLoanCalculatorPRO.mesiAnni == 0) {
            drawWrappedText(g, 0, contentBottom, 1, "Loan Term: " + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(AutoLoanCalculatorPRO.loanTerm_5)) + " months");
        } else {
            drawWrappedText(g, 0, contentBottom, 1, "Loan Term: " + AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.loanTerm_5) + " years");
        }

        drawWrappedText(g, 0, contentBottom, 1, "Interest Rate: " + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(AutoLoanCalculatorPRO.interestRate_5)) + "%");
        // The down payment row is drawn only for a positive amount.
        if (AutoLoanCalculatorPRO.downPayment_5 > 0.0D) {
            drawWrappedText(g, 0, contentBottom, 1, "Down Payment: " + AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(AutoLoanCalculatorPRO.downPayment_5)));
        }

        g.setColor(4484854);
        g.drawString("Output", lastWidth, contentBottom, 24);
        contentBottom += lineHeight;
        g.drawLine(0, contentBottom - lineHeight / 2, lastWidth - (g.getFont().stringWidth("Output") + 3), contentBottom - lineHeight / 2);
        contentBottom += 2;
        // The height returned by the wrapped text is kept here, and three more line heights are
        // added as bottom padding for the scroll test.
        contentBottom = drawWrappedText(g, 0, contentBottom, 1, "Approximate loan amount that you can afford, including down payment:\n" + AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(AutoLoanCalculatorPRO.loanAmountAfford)));
        contentBottom += lineHeight * 3;
        // A negative cursorY means content is scrolled above the top, so an arrow is drawn at the
        // top edge.
        if (cursorY < 0) {
            drawScrollDownArrow(g, 0, getWidth());
        }

        // An arrow is drawn at the bottom while content reaches within touchTolerance of the
        // screen bottom.
        if (contentBottom > screenHeight - touchTolerance) {
            drawScrollUpArrow(g, screenHeight, getWidth());
        }

        // The title bar and side menu are drawn last so they lie over the scrolled content.
        drawTitleBar(g, getWidth(), screenHeight, 0, AutoLoanCalculatorPRO.posizioneCursore, 1);
        if (AutoLoanCalculatorPRO.open) {
            drawSideMenu(g);
        }

    }
}
