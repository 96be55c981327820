/*
 * Shows a scrollable help page: a logo, a heading and wrapped paragraphs, using layout, menu and
 * touch helpers inherited from MainMenuCanvas. A pointer press stores its start point in static
 * fields. A drag scrolls only once the finger leaves a small box around that point, and release
 * hands both points to handleTouch. Keys go to the side menu while AutoLoanCalculatorPRO.open is
 * set, and scroll the page otherwise. paint recomputes font metrics whenever the width changes,
 * then lays the content downward from scrollY, tracking contentBottom.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class HelpCanvas extends MainMenuCanvas {
    /**
     * Vertical offset of the content's top edge; it starts at 10 and goes back to 10 whenever the
     * width changes.
     */
    private int scrollY = 10;
    /**
     * Starting at 0 means the first paint always computes the font metrics.
     */
    private int lastWidth = 0;
    /**
     * Static, so every HelpCanvas instance shares one press position.
     */
    private static int pressX, pressY;

    HelpCanvas() {
        try {
            setFullScreenMode(true);
            loadImages();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void loadImages() {
        try {
            logoHeight = logoImage.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final void pointerDragged(int x, int y) {
        // The box spans half the tolerance each way, with strict bounds; with a tolerance of 20, a
        // drag within 9 px of the press leaves the page unscrolled.
        boolean stationaryTouch = x > pressX - touchTolerance / 2 && x < pressX + touchTolerance / 2
                && y > pressY - touchTolerance / 2 && y < pressY + touchTolerance / 2;
        if (!stationaryTouch) {
            scrollY = adjustScroll(x, y, scrollY);
        }
        repaint();
    }

    protected final void pointerPressed(int x, int y) {
        // recordTouch hands back the press point as an x, y pair.
        int[] pressCoords = recordTouch(x, y);
        pressX = pressCoords[0];
        pressY = pressCoords[1];
    }

    protected final void pointerReleased(int x, int y) {
        handleTouch(x, y, pressX, pressY, menuWidth, menuHeight, lineHeight);
        repaint();
    }

    protected final void keyPressed(int keyCode) {
        if (AutoLoanCalculatorPRO.open) {
            handleMenuKey(keyCode);
        } else {
            // handleScrollKey returns the new offset, which replaces scrollY.
            scrollY = handleScrollKey(keyCode);
            repaint();
        }
    }

	public final void paint(Graphics g) {
        // A width change, such as a rotation, invalidates the cached metrics.
        if (lastWidth != getWidth()) {
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, AutoLoanCalculatorPRO.fontSize));
            // The menu is as wide as the word "Calculate" plus 10 px.
            menuWidth = g.getFont().stringWidth("Calculate") + 10;
            lineHeight = g.getFont().getHeight();
            menuHeight = lineHeight * itemCount;
            // Rows are at least 20 px; a 16 px line gives 20, a 24 px line gives 28.
            rowHeight = (lineHeight > 20) ? lineHeight + 4 : 20;
            lastWidth = getWidth();
            scrollY = 10;
        }

        screenHeight = getHeight();
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), screenHeight);

        // Text starts below the logo plus one row.
        contentBottom = scrollY + logoHeight + rowHeight;
        drawLogo(g, getWidth(), scrollY);
        // Each drawWrappedText call returns the y just below its text, so the calls chain.
        contentBottom = drawWrappedText(g, 0, contentBottom, 1, "HELP");
        contentBottom += lineHeight;
        contentBottom = drawWrappedText(g, 0, contentBottom, 0,
                "Auto finance and car loan tips to help making car buying easier.\n");
        contentBottom = drawWrappedText(g, 0, contentBottom, 0,
                "Auto Laon Calculator PRO will help you calculate your monthly auto loan payments or the total purchase price of your car.\n"
                        + "Enter your current information and click on the Calculate button to get the results, you can also view your entire amortization schedule.\n"
                        + "The car loan calculator also provides a graph that will help you assess how different car loan terms or different cash down payments can affect your monthly payments.\n\n"
                        + "Other features:- Fuel Cost Calculator plus Fuel Cost Comparison\n"
                        + "- Loan Comparison with bar chart\n- Affordibility calculator\n"
                        + "- Different compound period\n- Stunning user interface\n");

        if (scrollY < 0) {
            drawScrollDownArrow(g, 0, getWidth());
        }
        // An arrow is shown while content reaches past the screen bottom less the touch tolerance.
        if (contentBottom > screenHeight - touchTolerance) {
            drawScrollUpArrow(g, screenHeight, getWidth());
        }

        // The title bar is drawn after the content so it covers scrolled text.
        drawTitleBar(g, getWidth(), screenHeight, 0, 0, 1);

        if (AutoLoanCalculatorPRO.open) {
            drawSideMenu(g);
        }
	}
}
