/*
 * Draws and drives a scrollable main menu: a logo above four image buttons, framed by gradient top
 * and bottom bars, with an optional pop-up side menu drawn over a translucent overlay. Pointer and
 * key handlers move the selected button or the side menu's highlighted entry and, on confirmation,
 * put a newly built screen on AutoLoanCalculatorPRO.display. paint lays the buttons out from
 * scrollOffset and stores each button's top edge in static fields, which the pointer handlers then
 * hit-test, so touch targets always reflect the last paint. The shared flags
 * AutoLoanCalculatorPRO.open and alertOnOff decide whether input goes to the side menu, the alert
 * scroll path or the button list. A repeating timer runs while a selected button sits too low on
 * screen and is cancelled otherwise. The alert-dialog and word-wrap helpers reuse the same layout
 * fields (rowHeight, lineHeight, contentBottom).
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class MainMenuCanvas extends GameCanvas {

	/**
	 * Upper bound for selectedItem during key navigation; DOWN stops at 4 because paint lays out
	 * exactly four buttons.
	 */
	private int maxItem = 4;

//TIME TO LOAD THE IMAGES...

	private Image findPaymentsImage;
	/**
	 * Button images are loaded and possibly scaled by loadImages; paint draws them in this order
	 * as buttons 1 to 4, with findPaymentsImage as button 1.
	 */
	private Image loanComparisonImage;
	private Image affordabilityImage;
	private Image fuelCostImage = null;
	/**
	 * Width seen by the last layout pass, starting at 0 so the first paint always recomputes fonts
	 * and bar sizes; several drawing helpers also overwrite it with getWidth(), and drawMenuButton
	 * centres images on it.
	 */
	private int lastWidth;
//END OF LOAD THE IMAGES

//SCROLL VARIABLES
	private int scrollOffset = 10;
//END OF SCROLL OFFSET

	static Image logoImage = null;
	/**
	 * Y of the previous drag sample; adjustScroll and scrollWhileAlert compare each new y with it
	 * to tell an upward drag from a downward one, then overwrite it.
	 */
	int lastTouchY;
	/**
	 * Logo height after any scaling; paint uses it for both the centring test and the first
	 * button's position.
	 */
	int logoHeight;

	/**
	 * Size of the first button image, used as the hit box height and spacing for all four buttons,
	 * so the four images are expected to share one size.
	 */
	private int itemHeight;
	private int itemWidth;

	int lastOffset;

//HELP VARIABLE FOR SCROLLING
	int contentBottom = 0;
//END HELP VARIABLE FOR SCROLLING

//FOR TITLE BAR DRAWING
	static int rowHeight;
//END FOR TITLE BAR DRAWING

//FOR TOUCH INPUT
	int touchTolerance = 30;
//END FOR TOUCH INPUT

//TIME TO SET THE ITEMS VARIABLES
	private int selectedItem = 1;

//END OF SET THE ITEMS VARIABLES

//NUMBER OF ITEMS TO DISPLAY
	int itemCount = 5;
//END OF NUMBER OF ITEMS TO DISPLAY

//ITEM OF THE MENU
	static int highlightedItem = 1;
//END OF ITEM OF THE MENU

//FOR TOUCH MENU's
	private static int firstItemY;
	/**
	 * Top edges of buttons 2 to 4 as drawn by the last paint; together with firstItemY they define
	 * the bands (top, top + itemHeight) tested by every pointer handler.
	 */
	private static int secondItemY;
	private static int thirdItemY;
	private static int fourthItemY;
	/**
	 * Point of the last pointer press, stored by recordTouch; drag and release treat the pointer
	 * as a tap only while it stays inside a square of side touchTolerance centred here.
	 */
	private static int touchX;
	private static int touchY;
//END FOR TOUCH MENU's

	int pendingAction = 0;

//FOR SIDE MENU
	int menuWidth;
	/**
	 * Side menu size in pixels: menuHeight is lineHeight times itemCount (five entries) and
	 * lineHeight is the bold font height; each entry occupies one lineHeight band.
	 */
	int menuHeight;
	int lineHeight;
	/**
	 * Canvas height refreshed by every paint; static so the static arrow helpers and other screens
	 * read the same value.
	 */
	static int screenHeight;
	static boolean enabled = true;
	/**
	 * Platform key code mapped to the DOWN game action, captured in paint; the key handlers only
	 * treat one of their five listed codes as navigation when it equals this.
	 */
	public static int downKeyCode;
//FOR SIDE MENU

//FOR THE TIMER
	private static Timer timer;
	/**
	 * Static, like timer and timerRunning, so one repaint timer is shared by every instance of
	 * this canvas.
	 */
	private static RepaintTask2 animationTask;
	private int fps = 10;
	/**
	 * With fps at 10 the task period is 1000 / 10 = 100 ms.
	 */
	private int framePeriod = 1000 / fps;
	/**
	 * Guards startTimer and stopTimer so that many paint calls in a row schedule at most one timer
	 * and cancel it at most once.
	 */
	private static boolean timerRunning = false;
//END FOR THE TIMER

	String version = "1.0";

//FOR SIDE MENU's
	static int[] overlayPixels;
//END FOR SIDE MENU's

	private Font font;
	/**
	 * Working state of drawWrappedText, kept in fields so findBreak can read the current text and
	 * its length without parameters.
	 */
	private String text;
	private int textLength;
	private int maxLineWidth;
	private int lineStart;
	private int segmentStart;

	/**
	 * Builds a full-screen canvas with key events enabled (super(false) does not suppress them)
	 * and loads its images; any failure is only printed, leaving later image fields null.
	 */
	MainMenuCanvas() {
		super(false);
		try {
			setFullScreenMode(true);
			loadImages();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the logo and four button images from the JAR; on screens narrower than 181 px each is
	 * passed to AutoLoanCalculatorPRO.scaleImage with a target width of screen width minus 10 for
	 * the logo and minus 20 for buttons, e.g. 176 px gives 166 and 156. Button and logo sizes are
	 * read only after scaling, so layout always uses the drawn sizes. An exception at any load
	 * stops the rest, leaving later images null and the sizes 0.
	 */
	void loadImages() {
		try {
			logoImage = Image.createImage("/image/logo.png");
			findPaymentsImage = Image.createImage("/image/findPayments.png");
			loanComparisonImage = Image.createImage("/image/loanComparison.png");
			affordabilityImage = Image.createImage("/image/affordability.png");
			fuelCostImage = Image.createImage("/image/fuelCost.png");
			if (getWidth() < 181) {
				logoImage = AutoLoanCalculatorPRO.scaleImage(
					logoImage,
					getWidth(),
					getHeight(),
					(getWidth() - 10),
					1);
				findPaymentsImage =
					AutoLoanCalculatorPRO.scaleImage(
						findPaymentsImage,
						getWidth(),
						getHeight(),
						(getWidth() - 20),
						1);
				loanComparisonImage =
					AutoLoanCalculatorPRO.scaleImage(
						loanComparisonImage,
						getWidth(),
						getHeight(),
						(getWidth() - 20),
						1);
				affordabilityImage =
					AutoLoanCalculatorPRO.scaleImage(
						affordabilityImage,
						getWidth(),
						getHeight(),
						(getWidth() - 20),
						1);
				fuelCostImage =
					AutoLoanCalculatorPRO.scaleImage(
						fuelCostImage,
						getWidth(),
						getHeight(),
						(getWidth() - 20),
						1);
			}
			// Button size comes from the first image only; the other three are drawn and
			// hit-tested with these dimensions.
			itemHeight = findPaymentsImage.getHeight();
			itemWidth = findPaymentsImage.getWidth();

			logoHeight = logoImage.getHeight();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates a fresh java.util.Timer and a RepaintTask2 bound to this canvas and runs it at
	 * framePeriod with no initial delay. A new Timer is needed on every start because a cancelled
	 * Timer cannot schedule again; the flag is raised before creation so a re-entrant call does
	 * nothing.
	 */
	final void startTimer() {
		if (!timerRunning) {
			timerRunning = true;
			try {
				timer = new Timer();
				animationTask = new RepaintTask2(this);
				timer.scheduleAtFixedRate(animationTask, 0, framePeriod);
			}
			catch (Exception e) {
			}
		}
	}

	/**
	 * Cancels the task first and then the timer thread; the next startTimer builds new objects, so
	 * nothing here is reused.
	 */
	final void stopTimer() {
		if (timerRunning) {
			timerRunning = false;
			try {
				animationTask.cancel();
				timer.cancel();
			}
			catch (Exception e) {
			}
		}
	}

	/**
	 * A drag only scrolls once it leaves the tap square around the press point, so small finger
	 * jitter does not move the list. While the side menu is closed, the selection then follows
	 * whichever button band contains y; x is not checked, and points at or below the bottom bar (y
	 * >= screenHeight - rowHeight) are ignored.
	 */
	protected void pointerDragged(int x, int y) {

		int withinTap = 0;

		// Tap square test: with touchTolerance 30 the half side is 15, so for a press at x 100
		// only x from 86 to 114 counts, the bounds being exclusive.
		if (x > (touchX - (touchTolerance / 2)) &&
			x < (touchX + (touchTolerance / 2)) &&
			y > (touchY - (touchTolerance / 2)) &&
			y < (touchY + (touchTolerance / 2))) {
			withinTap = 1;
		}
		if (withinTap == 0) {
			// adjustScroll returns the new offset; when the side menu is open it leaves the offset
			// unchanged and instead highlights the entry under the pointer.
			scrollOffset = adjustScroll(x, y, scrollOffset);
		}
		if (AutoLoanCalculatorPRO.open == false) {
			if (y > firstItemY &&
				y < (firstItemY + itemHeight) &&
				y < (screenHeight - rowHeight)) {
				this.selectedItem = 1;
			}
			else if (
				y > secondItemY &&
					y < (secondItemY + itemHeight) &&
					y < (screenHeight - rowHeight)) {
				this.selectedItem = 2;
			}
			else if (
				y > thirdItemY &&
					y < (thirdItemY + itemHeight) &&
					y < (screenHeight - rowHeight)) {
				this.selectedItem = 3;
			}
			else if (
				y > fourthItemY &&
					y < (fourthItemY + itemHeight) &&
					y < (screenHeight - rowHeight)) {
				this.selectedItem = 4;
			}
		}
		repaint();
	}

	/**
	 * recordTouch stores the press point in touchX and touchY, highlights a side-menu entry if the
	 * menu is open, and returns the point, which is copied back into the same fields. With the
	 * menu closed, the button whose band holds y becomes selected immediately, so the highlight
	 * appears on press and the action waits for release.
	 */
	protected void pointerPressed(int x, int y) {

		int[] touch = recordTouch(x, y);
		touchX = touch[0];
		touchY = touch[1];

		if (AutoLoanCalculatorPRO.open == false) {
			int withinTap = 0;

			if (x > (touchX - (touchTolerance / 2)) &&
				x < (touchX + (touchTolerance / 2)) &&
				y > (touchY - (touchTolerance / 2)) &&
				y < (touchY + (touchTolerance / 2))) {
				withinTap = 1;
			}

			if (y > firstItemY &&
				y < (firstItemY + itemHeight) &&
				y < (screenHeight - rowHeight) &&
				withinTap != 0) {
				this.selectedItem = 1;
			}
			else if (
				y > secondItemY &&
					y < (secondItemY + itemHeight) &&
					y < (screenHeight - rowHeight) &&
					withinTap != 0) {
				this.selectedItem = 2;
			}
			else if (
				y > thirdItemY &&
					y < (thirdItemY + itemHeight) &&
					y < (screenHeight - rowHeight) &&
					withinTap != 0) {
				this.selectedItem = 3;
			}
			else if (
				y > fourthItemY &&
					y < (fourthItemY + itemHeight) &&
					y < (screenHeight - rowHeight) &&
					withinTap != 0) {
				this.selectedItem = 4;
			}
		}
		repaint();
	}

	/**
	 * Opens a screen only when the release lands in the band of the button that is already
	 * selected and inside the tap square of the press, so a drag that scrolled or moved the
	 * selection to another button opens nothing. The side menu is handled afterwards by
	 * handleTouch, using the press point and the current menu layout fields.
	 */
	protected void pointerReleased(int x, int y) {
		int withinTap = 0;

		if (x > (touchX - (touchTolerance / 2)) &&
			x < (touchX + (touchTolerance / 2)) &&
			y > (touchY - (touchTolerance / 2)) &&
			y < (touchY + (touchTolerance / 2))) {
			withinTap = 1;
		}

		if (AutoLoanCalculatorPRO.open == false) {
			if (y > firstItemY &&
				y < (firstItemY + itemHeight) &&
				y < (screenHeight - rowHeight) &&
				this.selectedItem == 1 &&
				withinTap != 0) {
				// Each button replaces this canvas with a newly built screen; nothing here keeps a
				// reference to the old canvas.
				LoanCalculatorCanvas loanCalc = new LoanCalculatorCanvas(10);
				AutoLoanCalculatorPRO.display.setCurrent(loanCalc);
			}
			else if (
				y > secondItemY &&
					y < (secondItemY + itemHeight) &&
					y < (screenHeight - rowHeight) &&
					this.selectedItem == 2 &&
					withinTap != 0) {
				LoanComparisonCanvas loanComparison = new LoanComparisonCanvas(10);
				AutoLoanCalculatorPRO.display.setCurrent(loanComparison);
			}
			else if (
				y > thirdItemY &&
					y < (thirdItemY + itemHeight) &&
					y < (screenHeight - rowHeight) &&
					this.selectedItem == 3 &&
					withinTap != 0) {
				AffordabilityScreen affordability = new AffordabilityScreen(10);
				AutoLoanCalculatorPRO.display.setCurrent(affordability);
			}
			else if (
				y > fourthItemY &&
					y < (fourthItemY + itemHeight) &&
					y < (screenHeight - rowHeight) &&
					this.selectedItem == 4 &&
					withinTap != 0) {
				FuelComparisonScreen fuelComparison = new FuelComparisonScreen(10);
				AutoLoanCalculatorPRO.display.setCurrent(fuelComparison);
			}
		}

		// Runs on every release, after any button dispatch, because it both opens the side menu
		// from the bottom-left Menu area and handles taps on menu entries.
		handleTouch(x, y, touchX, touchY, menuWidth, menuHeight, lineHeight);
		repaint();
	}

	/**
	 * Puts the list at offset 0; the width argument plays no part.
	 */
	final void resetScroll(int w) {
		scrollOffset = 0;
	}

	/**
	 * While neither the side menu nor an alert is showing, an upward drag (y smaller than
	 * lastTouchY) scrolls the content up by jumpTouch as long as the content bottom is still below
	 * screenHeight - 60, a downward drag scrolls it back by jumpTouch while the offset is
	 * negative, and from exactly 0 it jumps to 10. With the side menu open it highlights the entry
	 * under the pointer. The result is returned rather than stored, so the caller assigns it.
	 */
	final int adjustScroll(int x, int y, int scroll) {
		if (AutoLoanCalculatorPRO.open == false &&
			AutoLoanCalculatorPRO.alertOnOff == false) {
			// touchTolerance << 1 is 60, so scrolling up continues while the content bottom lies
			// below screenHeight - 60.
			if (lastTouchY > y &&
				contentBottom > screenHeight - (touchTolerance << 1)) {
				scroll = scroll - AutoLoanCalculatorPRO.jumpTouch;
			}
			else if (scroll < 0 && lastTouchY < y) {
				scroll = scroll + AutoLoanCalculatorPRO.jumpTouch;
			}
			else if (scroll == 0 && lastTouchY < y) {
				scroll = 10;
			}
			lastTouchY = y;
		}

		// Entry bands start at screenHeight - menuHeight - rowHeight and are lineHeight tall.
		// Example: screenHeight 320, rowHeight 24, lineHeight 20 gives menuHeight 100 and a top of
		// 196, so entry 1 spans 196 to 216 and entry 5 spans 276 to 296, x between 0 and
		// menuWidth, all bounds exclusive.
		if (AutoLoanCalculatorPRO.open == true) {
			if (x > 0 &&
				x < menuWidth &&
				y > screenHeight - menuHeight - rowHeight &&
				y <
					(screenHeight - menuHeight - rowHeight + lineHeight)) {
				highlightedItem = 1;
				repaint();
			}
			else if (
				x > 0 &&
					x < menuWidth &&
					y > (screenHeight - menuHeight - rowHeight + lineHeight) &&
					y <
						(screenHeight -
							menuHeight -
							rowHeight +
							(lineHeight << 1))) {
				highlightedItem = 2;
				repaint();
			}
			else if (
				x > 0 &&
					x < menuWidth &&
					y >
						(screenHeight -
							menuHeight -
							rowHeight +
							(lineHeight << 1)) &&
					y <
						(screenHeight -
							menuHeight -
							rowHeight +
							(lineHeight * 3))) {
				highlightedItem = 3;
				repaint();
			}
			else if (
				x > 0 &&
					x < menuWidth &&
					y >
						(screenHeight -
							menuHeight -
							rowHeight +
							(lineHeight * 3)) &&
					y <
						(screenHeight -
							menuHeight -
							rowHeight +
							(lineHeight << 2))) {
				highlightedItem = 4;
				repaint();
			}
			else if (
				x > 0 &&
					x < menuWidth &&
					y >
						(screenHeight -
							menuHeight -
							rowHeight +
							(lineHeight << 2)) &&
					y <
						(screenHeight -
							menuHeight -
							rowHeight +
							(lineHeight * 5))) {
				highlightedItem = 5;
				repaint();
			}
		}

		return scroll;
	}//end of adjust scroll

	/**
	 * Stores the press point in the static touch fields and also returns it as a two-element array
	 * { x, y }; with the side menu open it highlights and repaints the entry whose band contains
	 * the point, using the same band arithmetic as adjustScroll.
	 */
	final int[] recordTouch(int x, int y) {

		int[] touch = new int[2];
		touchX = x;
		touch[0] = x;
		touchY = y;
		touch[1] = y;

		if (AutoLoanCalculatorPRO.open == true) {
			if (x > 0 &&
				x < menuWidth &&
				y > screenHeight - menuHeight - rowHeight &&
				y <
					(screenHeight - menuHeight - rowHeight + lineHeight) &&
				x > (touchX - (touchTolerance / 2)) &&
				x < (touchX + (touchTolerance / 2)) &&
				y > (touchY - (touchTolerance / 2)) &&
				y < (touchY + (touchTolerance / 2))) {
				highlightedItem = 1;
				repaint();
			}
			else if (
				x > 0 &&
					x < menuWidth &&
					y > (screenHeight - menuHeight - rowHeight + lineHeight) &&
					y <
						(screenHeight -
							menuHeight -
							rowHeight +
							(lineHeight << 1)) &&
					x > (touchX - (touchTolerance / 2)) &&
					x < (touchX + (touchTolerance / 2)) &&
					y > (touchY - (touchTolerance / 2)) &&
					y < (touchY + (touchTolerance / 2))) {
				highlightedItem = 2;
				repaint();
			}
			else if (
				x > 0 &&
					x < menuWidth &&
					y >
						(screenHeight -
							menuHeight -
							rowHeight +
							(lineHeight << 1)) &&
					y <
						(screenHeight -
							menuHeight -
							rowHeight +
							(lineHeight * 3)) &&
					x > (touchX - (touchTolerance / 2)) &&
					x < (touchX + (touchTolerance / 2)) &&
					y > (touchY - (touchTolerance / 2)) &&
					y < (touchY + (touchTolerance / 2))) {
				highlightedItem = 3;
				repaint();
			}
			else if (
				x > 0 &&
					x < menuWidth &&
					y >
						(screenHeight -
							menuHeight -
							rowHeight +
							(lineHeight * 3)) &&
					y <
						(screenHeight -
							menuHeight -
							rowHeight +
							(lineHeight << 2)) &&
					x > (touchX - (touchTolerance / 2)) &&
					x < (touchX + (touchTolerance / 2)) &&
					y > (touchY - (touchTolerance / 2)) &&
					y < (touchY + (touchTolerance / 2))) {
				highlightedItem = 4;
				repaint();
			}
			else if (
				x > 0 &&
					x < menuWidth &&
					y >
						(screenHeight -
							menuHeight -
							rowHeight +
							(lineHeight << 2)) &&
					y <
						(screenHeight -
							menuHeight -
							rowHeight +
							(lineHeight * 5)) &&
					x > (touchX - (touchTolerance / 2)) &&
					x < (touchX + (touchTolerance / 2)) &&
					y > (touchY - (touchTolerance / 2)) &&
					y < (touchY + (touchTolerance / 2))) {
				highlightedItem = 5;
				repaint();
			}
		}

		return touch;
	}//end of record touch

	/**
	 * The parameters named touchX, touchY, menuWidth, menuHeight and lineHeight shadow the fields,
	 * so this works from the values pointerReleased passes in. With the side menu open, a tap in
	 * the bottom bar left of menuWidth closes it, a tap on an entry opens that screen (Back builds
	 * a new main menu, the fifth entry exits), and any other release just closes the menu. With
	 * the menu closed, a tap in that same bottom-left area opens it with entry 1 highlighted.
	 */
	final void handleTouch(
		int x,
		int y,
		int touchX,
		int touchY,
		int menuWidth,
		int menuHeight,
		int lineHeight) {
		if (AutoLoanCalculatorPRO.open == true) {

			if (x > 0 &&
				x < menuWidth &&
				y > screenHeight - rowHeight &&
				x > (touchX - (touchTolerance / 2)) &&
				x < (touchX + (touchTolerance / 2)) &&
				y > (touchY - (touchTolerance / 2)) &&
				y < (touchY + (touchTolerance / 2))) {
				AutoLoanCalculatorPRO.open = false;
			}
			else if (
				x > 0 &&
					x < menuWidth &&
					y > screenHeight - menuHeight - rowHeight &&
					y < screenHeight - menuHeight - rowHeight + lineHeight &&
					x > (touchX - (touchTolerance / 2)) &&
					x < (touchX + (touchTolerance / 2)) &&
					y > (touchY - (touchTolerance / 2)) &&
					y < (touchY + (touchTolerance / 2))) {
				highlightedItem = 1;

				AutoLoanCalculatorPRO.open = false;

				MainMenuCanvas menu = new MainMenuCanvas();

				AutoLoanCalculatorPRO.display.setCurrent(menu);
			}
			else if (
				x > 0 &&
					x < menuWidth &&
					y >
						screenHeight -
						menuHeight -
						rowHeight +
						lineHeight &&
					y <
						screenHeight -
						menuHeight -
						rowHeight +
						(lineHeight << 1) &&
					x > (touchX - (touchTolerance / 2)) &&
					x < (touchX + (touchTolerance / 2)) &&
					y > (touchY - (touchTolerance / 2)) &&
					y < (touchY + (touchTolerance / 2))) {
				highlightedItem = 2;

				AutoLoanCalculatorPRO.open = false;

				HelpCanvas help = new HelpCanvas();

				AutoLoanCalculatorPRO.display.setCurrent(help);
			}
			else if (
				x > 0 &&
					x < menuWidth &&
					y >
						screenHeight -
						menuHeight -
						rowHeight +
						(lineHeight << 1) &&
					y <
						screenHeight -
						menuHeight -
						rowHeight +
						(lineHeight * 3) &&
					x > (touchX - (touchTolerance / 2)) &&
					x < (touchX + (touchTolerance / 2)) &&
					y > (touchY - (touchTolerance / 2)) &&
					y < (touchY + (touchTolerance / 2))) {
				highlightedItem = 3;

				// Before the info screen is shown, the activation step is put back to 1, the
				// stored phone number is emptied and the cursor position is set to 1, so the info
				// screen starts from its first step.
				ActivationScreen.step = 1;
				AutoLoanCalculatorPRO.phoneNumber = "";
				AutoLoanCalculatorPRO.posizioneCursore = 1;
				AutoLoanCalculatorPRO.open = false;

				InfoScreen info = new InfoScreen();

				AutoLoanCalculatorPRO.display.setCurrent(info);
			}
			else if (
				x > 0 &&
					x < menuWidth &&
					y >
						screenHeight -
						menuHeight -
						rowHeight +
						(lineHeight * 3) &&
					y <
						screenHeight -
						menuHeight -
						rowHeight +
						(lineHeight << 2) &&
					x > (touchX - (touchTolerance / 2)) &&
					x < (touchX + (touchTolerance / 2)) &&
					y > (touchY - (touchTolerance / 2)) &&
					y < (touchY + (touchTolerance / 2))) {
				highlightedItem = 4;

				AutoLoanCalculatorPRO.open = false;

				OptionsCanvas options = new OptionsCanvas();

				AutoLoanCalculatorPRO.display.setCurrent(options);
			}
			else if (
				x > 0 &&
					x < menuWidth &&
					y >
						screenHeight -
						menuHeight -
						rowHeight +
						(lineHeight << 2) &&
					y <
						screenHeight -
						menuHeight -
						rowHeight +
						(lineHeight * 5) &&
					x > (touchX - (touchTolerance / 2)) &&
					x < (touchX + (touchTolerance / 2)) &&
					y > (touchY - (touchTolerance / 2)) &&
					y < (touchY + (touchTolerance / 2))) {
				AutoLoanCalculatorPRO.exitApp();
			}
			else {
				AutoLoanCalculatorPRO.open = false;
			}

		}//end of "if open"
		else {
			// Only the bottom bar strip left of menuWidth (where drawTitleBar puts the Menu label)
			// opens the side menu from the button list.
			if (x > 0 &&
				x < menuWidth &&
				y > screenHeight - rowHeight &&
				x > (touchX - (touchTolerance / 2)) &&
				x < (touchX + (touchTolerance / 2)) &&
				y > (touchY - (touchTolerance / 2)) &&
				y < (touchY + (touchTolerance / 2))) {
				highlightedItem = 1;

				AutoLoanCalculatorPRO.open = true;

				this.repaint();
			}
		}

	}//end of handle touch

	/**
	 * With the side menu open every key goes to handleMenuKey. Otherwise five specific key codes
	 * either act as navigation, if one of them is the DOWN key, or open the side menu; all other
	 * keys navigate by game action. DOWN scrolls 30 px while content reaches below screenHeight -
	 * 30 and moves the selection down to at most 4, UP scrolls back while the offset is negative
	 * and moves up to at least 1, and FIRE opens the selected button's screen. paint recomputes
	 * scrollOffset on every pass whenever the whole list fits, so key scrolling only lasts on
	 * screens too short for it.
	 */
	protected void keyPressed(int keyCode) {

		if (AutoLoanCalculatorPRO.open == true) {
			handleMenuKey(keyCode);
		}
		else {
			if ((keyCode == -6) ||
				(keyCode == -21) ||
				(keyCode == -202) ||
				(keyCode == 9) ||
				(keyCode == 95)) {
				// A listed code is treated as navigation only when the platform maps it to DOWN;
				// in that case the game action is tested again to pick the branch.
				if (keyCode == downKeyCode) {

					if (this.getGameAction(keyCode) == DOWN) {
						if (contentBottom > screenHeight - touchTolerance) {
							scrollOffset = scrollOffset - touchTolerance;
							repaint();
						}

						// At item 4 DOWN leaves the selection unchanged but can still scroll, so
						// further content remains reachable.
						if (this.selectedItem < maxItem) {
							this.selectedItem = this.selectedItem + 1;
							repaint();
						}
					}
					else if (this.getGameAction(keyCode) == UP) {
						if (scrollOffset < 0) {
							scrollOffset = scrollOffset + touchTolerance;
							repaint();
						}

						if (this.selectedItem > 1) {
							this.selectedItem = this.selectedItem - 1;
							repaint();
						}
					}
					else if (this.selectedItem == 1 &&
						this.getGameAction(keyCode) == FIRE) {
						LoanCalculatorCanvas loanCalc =
							new LoanCalculatorCanvas(10);
						AutoLoanCalculatorPRO.display.setCurrent(loanCalc);
					}
					else if (this.selectedItem == 2 &&
						this.getGameAction(keyCode) == FIRE) {
						LoanComparisonCanvas loanComparison =
							new LoanComparisonCanvas(10);
						AutoLoanCalculatorPRO.display.setCurrent(
							loanComparison);
					}
					else if (this.selectedItem == 3 &&
						this.getGameAction(keyCode) == FIRE) {
						AffordabilityScreen affordability =
							new AffordabilityScreen(10);
						AutoLoanCalculatorPRO.display.setCurrent(affordability);
					}
					else if (this.selectedItem == 4 &&
						this.getGameAction(keyCode) == FIRE) {
						FuelComparisonScreen fuelComparison =
							new FuelComparisonScreen(10);
						AutoLoanCalculatorPRO.display.setCurrent(
							fuelComparison);
					}

				}
				else {
					AutoLoanCalculatorPRO.open = true;
					repaint();
				}

			}
			else {
				if (this.getGameAction(keyCode) == DOWN) {
					if (contentBottom > screenHeight - touchTolerance) {
						scrollOffset = scrollOffset - touchTolerance;
						repaint();
					}

					if (this.selectedItem < maxItem) {
						this.selectedItem = this.selectedItem + 1;
						repaint();
					}
				}
				else if (this.getGameAction(keyCode) == UP) {
					if (scrollOffset < 0) {
						scrollOffset = scrollOffset + touchTolerance;
						repaint();
					}

					if (this.selectedItem > 1) {
						this.selectedItem = this.selectedItem - 1;
						repaint();
					}
				}
				else if (this.selectedItem == 1 &&
					this.getGameAction(keyCode) == FIRE) {
					LoanCalculatorCanvas loanCalc = new LoanCalculatorCanvas(10);
					AutoLoanCalculatorPRO.display.setCurrent(loanCalc);
				}
				else if (this.selectedItem == 2 &&
					this.getGameAction(keyCode) == FIRE) {
					LoanComparisonCanvas loanComparison =
						new LoanComparisonCanvas(10);
					AutoLoanCalculatorPRO.display.setCurrent(loanComparison);
				}
				else if (this.selectedItem == 3 &&
					this.getGameAction(keyCode) == FIRE) {
					AffordabilityScreen affordability =
						new AffordabilityScreen(10);
					AutoLoanCalculatorPRO.display.setCurrent(affordability);
				}
				else if (this.selectedItem == 4 &&
					this.getGameAction(keyCode) == FIRE) {
					FuelComparisonScreen fuelComparison =
						new FuelComparisonScreen(10);
					AutoLoanCalculatorPRO.display.setCurrent(fuelComparison);
				}
			}

		}
	}//end of key pressed

	/**
	 * Only UP and DOWN auto-repeat, so holding FIRE cannot open several screens in a row.
	 */
	protected void keyRepeated(int keyCode) {
		if (this.getGameAction(keyCode) == DOWN ||
			this.getGameAction(keyCode) == UP) {
			keyPressed(keyCode);
		}
	}//end of key repeated

	/**
	 * Side menu keys wrap around: DOWN from entry 5 returns to 1 and UP from 1 goes to 5, using
	 * itemCount. FIRE opens the highlighted entry's screen, then closes the menu and resets the
	 * highlight to 1 whatever was chosen, so the next screen starts with the menu closed. A listed
	 * soft key that is not the DOWN key closes the menu without acting.
	 */
	final void handleMenuKey(int keyCode) {

		if ((keyCode == -6) ||
			(keyCode == -21) ||
			(keyCode == -202) ||
			(keyCode == 9) ||
			(keyCode == 95)) {
			if (keyCode == downKeyCode) {
				if (this.getGameAction(keyCode) == DOWN) {
					if (highlightedItem < itemCount) {
						highlightedItem = highlightedItem + 1;
					}
					else {
						highlightedItem = 1;
					}
					this.repaint();
				}
				else if (this.getGameAction(keyCode) == UP) {
					if (highlightedItem > 1) {
						highlightedItem = highlightedItem - 1;
					}
					else {
						highlightedItem = itemCount;
					}
					this.repaint();
				}
				else if (this.getGameAction(keyCode) == FIRE) {
					if (highlightedItem == 1) {
						// Back builds a fresh main menu instead of reusing this one, so selection
						// and scroll start over.
						MainMenuCanvas menu = new MainMenuCanvas();

						AutoLoanCalculatorPRO.display.setCurrent(menu);
					}

					if (highlightedItem == 2) {
						HelpCanvas help = new HelpCanvas();

						AutoLoanCalculatorPRO.display.setCurrent(help);
					}

					if (highlightedItem == 3) {
						InfoScreen info = new InfoScreen();

						AutoLoanCalculatorPRO.display.setCurrent(info);
					}

					if (highlightedItem == 4) {
						OptionsCanvas options = new OptionsCanvas();

						AutoLoanCalculatorPRO.display.setCurrent(options);
					}

					if (highlightedItem == 5) {
						AutoLoanCalculatorPRO.exitApp();
					}

					AutoLoanCalculatorPRO.open = false;

					highlightedItem = 1;
				}
			}
			else {

				AutoLoanCalculatorPRO.open = false;

				highlightedItem = 1;

				this.repaint();
			}

		}
		else {
			if (this.getGameAction(keyCode) == DOWN) {
				if (highlightedItem < itemCount) {
					highlightedItem = highlightedItem + 1;
				}
				else {
					highlightedItem = 1;
				}
				this.repaint();
			}
			else if (this.getGameAction(keyCode) == UP) {
				if (highlightedItem > 1) {
					highlightedItem = highlightedItem - 1;
				}
				else {
					highlightedItem = itemCount;
				}
				this.repaint();
			}
			else if (this.getGameAction(keyCode) == FIRE) {
				if (highlightedItem == 1) {
					MainMenuCanvas menu = new MainMenuCanvas();

					AutoLoanCalculatorPRO.display.setCurrent(menu);
				}

				if (highlightedItem == 2) {
					HelpCanvas help = new HelpCanvas();

					AutoLoanCalculatorPRO.display.setCurrent(help);
				}

				if (highlightedItem == 3) {
					InfoScreen info = new InfoScreen();

					AutoLoanCalculatorPRO.display.setCurrent(info);
				}

				if (highlightedItem == 4) {
					OptionsCanvas options = new OptionsCanvas();

					AutoLoanCalculatorPRO.display.setCurrent(options);
				}

				if (highlightedItem == 5) {
					AutoLoanCalculatorPRO.exitApp();
				}

				AutoLoanCalculatorPRO.open = false;

				highlightedItem = 1;
			}

		}
	}//end of handle menu key

	/**
	 * Scroll and confirm handling offered to other screens. DOWN scrolls 30 px while contentBottom
	 * is below screenHeight - 90, leaving 60 px more room than the menu's own test; UP scrolls
	 * back while the offset is negative. FIRE dismisses the alert, and when the enabled argument
	 * (which shadows the static field) is true it also resets InfoScreen.infoState to 0 and
	 * returns to a new main menu. It never repaints, and the caller stores the returned offset.
	 */
	final int handleKey(int keyCode, boolean enabled) {
		if (this.getGameAction(keyCode) == DOWN) {
			if (contentBottom > screenHeight - 60 - touchTolerance) {
				scrollOffset = scrollOffset - touchTolerance;
			}
		}
		else {
			if (this.getGameAction(keyCode) == UP) {
				if (scrollOffset < 0) {
					scrollOffset = scrollOffset + touchTolerance;
				}
			}
			else {
				if (this.getGameAction(keyCode) == FIRE && enabled == false) {
					AutoLoanCalculatorPRO.alertOnOff = false;
				}
				else {
					if (this.getGameAction(keyCode) == FIRE &&
						enabled == true) {
						InfoScreen.infoState = 0;
						AutoLoanCalculatorPRO.alertOnOff = false;
						MainMenuCanvas menu = new MainMenuCanvas();
						AutoLoanCalculatorPRO.display.setCurrent(menu);
					}
				}
			}
		}

		return scrollOffset;
	}//end of handleKey

	/**
	 * Key scrolling without changing the selection, for screens that only scroll: the same five
	 * codes open the side menu unless one is the DOWN key. Only the open-menu branch repaints; the
	 * returned offset must be stored and painted by the caller.
	 */
	final int handleScrollKey(int keyCode) {

		if ((keyCode == -6) ||
			(keyCode == -21) ||
			(keyCode == -202) ||
			(keyCode == 9) ||
			(keyCode == 95)) {
			if (keyCode == downKeyCode) {
				if (this.getGameAction(keyCode) == DOWN) {
					if (contentBottom > screenHeight - touchTolerance) {
						scrollOffset = scrollOffset - touchTolerance;
					}
				}
				else if (this.getGameAction(keyCode) == UP) {
					if (scrollOffset < 0) {
						scrollOffset = scrollOffset + touchTolerance;
					}
				}
			}
			else {
				AutoLoanCalculatorPRO.open = true;
				this.repaint();
			}

		}
		else {
			if (this.getGameAction(keyCode) == DOWN) {
				if (contentBottom > screenHeight - touchTolerance) {
					scrollOffset = scrollOffset - touchTolerance;
				}
			}
			else if (this.getGameAction(keyCode) == UP) {
				if (scrollOffset < 0) {
					scrollOffset = scrollOffset + touchTolerance;
				}
			}
		}

		return scrollOffset;
	}//end of handleScrollKey

	/**
	 * Drag scrolling used only while an alert is showing and the side menu is closed; it follows
	 * the same rules as adjustScroll but writes scrollOffset directly and returns it.
	 */
	final int scrollWhileAlert(int y) {
		if (AutoLoanCalculatorPRO.open == false &&
			AutoLoanCalculatorPRO.alertOnOff == true) {
			if (lastTouchY > y &&
				contentBottom > screenHeight - (touchTolerance << 1))// scroll down
			{
				scrollOffset = scrollOffset - AutoLoanCalculatorPRO.jumpTouch;
			}
			else if (scrollOffset < 0 && lastTouchY < y)// scroll up
			{
				scrollOffset = scrollOffset + AutoLoanCalculatorPRO.jumpTouch;
			}
			else if (scrollOffset == 0 && lastTouchY < y)//scroll up but keep within boundaries
			{
				scrollOffset = 10;
			}
			lastTouchY = y;
		}
		return scrollOffset;
	}//end of scrollWhileAlert

	/**
	 * Layout values that depend on the font are recomputed only when the width changes, which
	 * includes the first paint since lastWidth starts at 0. Each pass then fills the background,
	 * positions the logo and buttons from scrollOffset, records their top edges for hit-testing,
	 * may start or stop the auto-scroll timer, and draws the scroll indicators, the bars and,
	 * last, the side menu so its overlay covers everything else.
	 */
	public void paint(Graphics g) {

		if (lastWidth != this.getWidth()) {
			g.setFont(
				Font
					.getFont(
					Font.FACE_PROPORTIONAL,
					Font.STYLE_BOLD,
					AutoLoanCalculatorPRO.fontSize));
			// The side menu width is the bold width of the word Calculate plus 10 px; the same
			// formula is repeated in drawSideMenu so hit-testing and drawing agree.
			menuWidth = g.getFont().stringWidth("Calculate") + 10;
			lineHeight = g.getFont().getHeight();
			// Bar height is 20 px unless the font is taller: lineHeight 16 gives rowHeight 20,
			// lineHeight 22 gives 26, keeping 2 px of padding above and below the text.
			if (lineHeight > 20) {
				rowHeight = lineHeight + 4;
			}
			else {
				rowHeight = 20;
			}
			lastWidth = this.getWidth();//reset last width
			scrollOffset = 10;//reset scroll offset
			downKeyCode = this.getKeyCode(DOWN);

			//reset menu height
			menuHeight = lineHeight * itemCount;
		}

		screenHeight = this.getHeight();

		AutoLoanCalculatorPRO.posizioneCursore = 1;

		g.setColor(0xffffff);

		g.fillRect(0, 0, getWidth(), screenHeight);

		//center the logo and the four items vertically when they all fit
		if ((logoHeight +
			(itemHeight <<
				2) + 64)
			< (screenHeight - ((rowHeight << 1) + 10))) {
			// When logo, four buttons and 64 px of gaps fit between the bars with 10 px to spare,
			// the block is centred and any scroll is discarded. Example: logoHeight 60, itemHeight
			// 40, rowHeight 20 needs 60 + 160 + 64 = 284; on a 400 px screen the limit is 400 - 50
			// = 350, so scrollOffset = 200 - 142 - 20 = 38. On a 320 px screen the limit is 270
			// and the offset is left alone.
			scrollOffset =
				(screenHeight / 2) -
					((logoHeight +
						(itemHeight <<
							2) + 64) / 2) - rowHeight;
		}

		// The logo is drawn at scrollOffset + rowHeight and the first button 16 px below its
		// bottom; continuing the example, 38 + 60 + 20 + 16 puts button 1 at 134.
		contentBottom = scrollOffset + (logoHeight+ rowHeight + 16);
		g.drawImage(logoImage, (lastWidth / 2), scrollOffset + rowHeight, g.HCENTER | g.TOP);
		firstItemY = contentBottom;
		if (selectedItem == 1) {
			drawMenuButton(
				g,
				firstItemY,
				findPaymentsImage,
				contentBottom,
				1);
		}
		else {
			drawMenuButton(
				g,
				firstItemY,
				findPaymentsImage,
				contentBottom,
				0);
		}
		// Each later button sits itemHeight + 16 below the previous one: 134, 190, 246, 302 in the
		// example. contentBottom is not advanced after button 4, so it ends as the fourth button's
		// top edge, and the scroll tests elsewhere measure against that.
		contentBottom = contentBottom + (itemHeight)+16 ;

		secondItemY = contentBottom;
		if (selectedItem == 2) {
			drawMenuButton(
				g,
				secondItemY,
				loanComparisonImage,
				contentBottom,
				1);
		}
		else {
			drawMenuButton(
				g,
				secondItemY,
				loanComparisonImage,
				contentBottom,
				0);
		}
		contentBottom = contentBottom + (itemHeight)+16 ;

		thirdItemY = contentBottom;
		if (selectedItem == 3) {
			drawMenuButton(
				g,
				thirdItemY,
				affordabilityImage,
				contentBottom,
				1);
		}
		else {
			drawMenuButton(
				g,
				thirdItemY,
				affordabilityImage,
				contentBottom,
				0);
		}
		contentBottom = contentBottom + (itemHeight)+16;

		fourthItemY = contentBottom;
		if (selectedItem == 4) {
			drawMenuButton(
				g,
				fourthItemY,
				fuelCostImage,
				contentBottom,
				1);
		}
		else {
			drawMenuButton(
				g,
				fourthItemY,
				fuelCostImage,
				contentBottom,
				0);
		}

		// If the selected button's top is below screenHeight - (2 * rowHeight + 20), the offset
		// moves up 50 px for the next pass and the timer is started; once the selected button is
		// above that line, or button 1 is selected, the timer is stopped. Example: screenHeight
		// 320, rowHeight 20 gives a line at 260, so button 4 at 302 shifts to 252 after one step.
		if (selectedItem == 2 &&
			secondItemY > (screenHeight - ((rowHeight << 1) + 20))) {
			scrollOffset = scrollOffset - 50;
			startTimer();
		}
		else if (selectedItem == 3 &&
			thirdItemY > (screenHeight - ((rowHeight << 1) + 20))) {
			scrollOffset = scrollOffset - 50;
			startTimer();
		}
		else if (selectedItem == 4 &&
			fourthItemY > (screenHeight - ((rowHeight << 1) + 20))) {
			scrollOffset = scrollOffset - 50;
			startTimer();
		}
		else {
			stopTimer();
		}

		// A negative offset means content is hidden above, so an indicator is drawn near the top;
		// content reaching below screenHeight - 30 gets one near the bottom.
		if (scrollOffset < 0) {
			drawScrollDownArrow(g, 0, getWidth());
		}

		if (contentBottom > screenHeight - touchTolerance) {
			drawScrollUpArrow(g, screenHeight, getWidth());
		}

		// Mode 1 makes the centre label of the bottom bar read Ok.
		drawTitleBar(g, this.getWidth(), screenHeight, maxItem, selectedItem, 1);

		if (AutoLoanCalculatorPRO.open == true) {
			drawSideMenu(g);
		}
	}//end of paint

	/**
	 * Draws a 20-row blue gradient at the top, extends it with its last colour down to rowHeight,
	 * and draws the same gradient reversed at the bottom. When rowHeight exceeds 20, rowHeight -
	 * 19 solid rows start at screenHeight - rowHeight before the bottom gradient, e.g. 7 rows for
	 * rowHeight 26. The lastWidth and screenHeight parameters shadow the fields and come from the
	 * caller.
	 */
	final void drawTitleBar(
		Graphics graphics,
		int lastWidth,
		int screenHeight,
		int maxItem,
		int selectedItem,
		int mode) {
		graphics.setColor(0x9cc0fc);
		graphics.drawLine(0, 0, lastWidth, 0);
		graphics.setColor(0x98bbfc);
		graphics.drawLine(0, 1, lastWidth, 1);
		graphics.setColor(0x8bb2fb);
		graphics.drawLine(0, 2, lastWidth, 2);
		graphics.setColor(0x81a9fb);
		graphics.drawLine(0, 3, lastWidth, 3);
		graphics.setColor(0x78a3fa);
		graphics.drawLine(0, 4, lastWidth, 4);
		graphics.setColor(0x6c97fa);
		graphics.drawLine(0, 5, lastWidth, 5);
		graphics.setColor(0x6592f9);
		graphics.drawLine(0, 6, lastWidth, 6);
		graphics.setColor(0x5a87f8);
		graphics.drawLine(0, 7, lastWidth, 7);
		graphics.setColor(0x2954f3);
		graphics.drawLine(0, 8, lastWidth, 8);
		graphics.setColor(0x315ef3);
		graphics.drawLine(0, 9, lastWidth, 9);
		graphics.setColor(0x3768f5);
		graphics.drawLine(0, 10, lastWidth, 10);
		graphics.setColor(0x3b6bf5);
		graphics.drawLine(0, 11, lastWidth, 11);
		graphics.setColor(0x406ff6);
		graphics.drawLine(0, 12, lastWidth, 12);
		graphics.setColor(0x4674f6);
		graphics.drawLine(0, 13, lastWidth, 13);
		graphics.setColor(0x4b78f7);
		graphics.drawLine(0, 14, lastWidth, 14);
		graphics.setColor(0x4f7ef7);
		graphics.drawLine(0, 15, lastWidth, 15);
		graphics.setColor(0x5684f8);
		graphics.drawLine(0, 16, lastWidth, 16);
		graphics.setColor(0x5a87f8);
		graphics.drawLine(0, 17, lastWidth, 17);
		graphics.setColor(0x5f8ef9);
		graphics.drawLine(0, 18, lastWidth, 18);
		graphics.setColor(0x618ff9);
		graphics.drawLine(0, 19, lastWidth, 19);

		int counter = 20;

		if (rowHeight > 20) {
			while (counter < rowHeight) {
				graphics.drawLine(0, counter + 0, lastWidth, counter + 0);
				counter++;
			}
		}

		int downFactor = 0;
		int bottom;

		if (rowHeight > 20) {

			bottom = screenHeight - rowHeight + 0;

			graphics.setColor(0x618ff9);
					counter = bottom-1;
			while (counter < screenHeight - 20 + 0) {
				graphics.drawLine(
					0,
					bottom + downFactor,
					lastWidth,
					bottom + downFactor);
				downFactor++;
				counter++;
			}
		}
		else {
			bottom = screenHeight - 20 + 0;
		}

		graphics.setColor(0x618ff9);
		graphics.drawLine(0, bottom + downFactor, lastWidth, bottom + downFactor);
		graphics.setColor(0x5f8ef9);
		graphics.drawLine(
			0,
			bottom + downFactor + 1,
			lastWidth,
			bottom + downFactor + 1);
		graphics.setColor(0x5a87f8);
		graphics.drawLine(
			0,
			bottom + downFactor + 2,
			lastWidth,
			bottom + downFactor + 2);
		graphics.setColor(0x5684f8);
		graphics.drawLine(
			0,
			bottom + downFactor + 3,
			lastWidth,
			bottom + downFactor + 3);
		graphics.setColor(0x4f7ef7);
		graphics.drawLine(
			0,
			bottom + downFactor + 4,
			lastWidth,
			bottom + downFactor + 4);
		graphics.setColor(0x4b78f7);
		graphics.drawLine(
			0,
			bottom + downFactor + 5,
			lastWidth,
			bottom + downFactor + 5);
		graphics.setColor(0x4674f6);
		graphics.drawLine(
			0,
			bottom + downFactor + 6,
			lastWidth,
			bottom + downFactor + 6);
		graphics.setColor(0x406ff6);
		graphics.drawLine(
			0,
			bottom + downFactor + 7,
			lastWidth,
			bottom + downFactor + 7);
		graphics.setColor(0x3b6bf5);
		graphics.drawLine(
			0,
			bottom + downFactor + 8,
			lastWidth,
			bottom + downFactor + 8);
		graphics.setColor(0x3768f5);
		graphics.drawLine(
			0,
			bottom + downFactor + 9,
			lastWidth,
			bottom + downFactor + 9);
		graphics.setColor(0x315ef3);
		graphics.drawLine(
			0,
			bottom + downFactor + 10,
			lastWidth,
			bottom + downFactor + 10);
		graphics.setColor(0x2954f3);
		graphics.drawLine(
			0,
			bottom + downFactor + 11,
			lastWidth,
			bottom + downFactor + 11);
		graphics.setColor(0x5a87f8);
		graphics.drawLine(
			0,
			bottom + downFactor + 12,
			lastWidth,
			bottom + downFactor + 12);
		graphics.setColor(0x6592f9);
		graphics.drawLine(
			0,
			bottom + downFactor + 13,
			lastWidth,
			bottom + downFactor + 13);
		graphics.setColor(0x6c97fa);
		graphics.drawLine(
			0,
			bottom + downFactor + 14,
			lastWidth,
			bottom + downFactor + 14);
		graphics.setColor(0x78a3fa);
		graphics.drawLine(
			0,
			bottom + downFactor + 15,
			lastWidth,
			bottom + downFactor + 15);
		graphics.setColor(0x81a9fb);
		graphics.drawLine(
			0,
			bottom + downFactor + 16,
			lastWidth,
			bottom + downFactor + 16);
		graphics.setColor(0x8bb2fb);
		graphics.drawLine(
			0,
			bottom + downFactor + 17,
			lastWidth,
			bottom + downFactor + 17);
		graphics.setColor(0x98bbfc);
		graphics.drawLine(
			0,
			bottom + downFactor + 18,
			lastWidth,
			bottom + downFactor + 18);
		graphics.setColor(0x9cc0fc);
		graphics.drawLine(
			0,
			bottom + downFactor + 19,
			lastWidth,
			bottom + downFactor + 19);

		graphics.setColor(0xffffff);

		graphics.setFont(
			Font.getFont(
				Font.FACE_PROPORTIONAL,
				Font.STYLE_BOLD,
				AutoLoanCalculatorPRO.fontSize));
		// Text is centred vertically in the bar: rowHeight 20 and lineHeight 16 give an offset of
		// 2, so the title's top is at 2 and the bottom labels' baseline sits at screenHeight - 2
		// using BOTTOM anchoring.
		int textYTitle = ((rowHeight / 2) - (lineHeight / 2)) + 0;
		int textYMore = MainMenuCanvas.screenHeight - ((rowHeight / 2) - (lineHeight / 2));

		// The longest title that is narrower than the width is used; the shortest form is drawn
		// without a width check.
		int width = graphics.getFont().stringWidth("Auto Loan Calculator PRO");
		if (width < lastWidth) {
			graphics
				.drawString(
				"Auto Loan Calculator PRO",
				(lastWidth) / 2,
				textYTitle,
				graphics.HCENTER | graphics.TOP);
		}
		else {
			width = graphics.getFont().stringWidth("Auto Loan Calc PRO");
			if (width < lastWidth) {
				graphics
					.drawString(
					"Auto Loan Calc PRO",
					(lastWidth) / 2,
					textYTitle,
					graphics.HCENTER | graphics.TOP);
			}
			else {
				graphics
					.drawString(
					"ALC PRO",
					(lastWidth) / 2,
					textYTitle,
					graphics.HCENTER | graphics.TOP);
			}
		}

		graphics.drawString("Menu", 0, textYMore, graphics.LEFT | graphics.BOTTOM);

		// The centre label is shown while the side menu is open or while selectedItem is a valid
		// button number from 1 to maxItem.
		if (AutoLoanCalculatorPRO.open == true ||
			(selectedItem > 0 && selectedItem <= maxItem)) {
			if (mode == 1) {
				graphics.drawString(
					"Ok",
					(lastWidth) / 2,
					textYMore,
					graphics.HCENTER | graphics.BOTTOM);
			}
			else {
				graphics.drawString(
					"< >",
					(lastWidth) / 2,
					textYMore,
					graphics.HCENTER | graphics.BOTTOM);
			}
		}

	}//end of title bar

	/**
	 * Draws a frame around a row at x 10 in one of four styles: 1 is four nested rounded outlines
	 * growing by 1 px each, 2 is a grey outline with a black one offset by 1 px, 3 and 4 add
	 * orange arrowheads to styles 1 and 2, and any other mode draws nothing. The left arrowhead
	 * spans x 21 to 24, taller toward x 24 so it points left, and the right one spans width - 4 to
	 * width - 1 and points right, both centred on y + height / 2.
	 */
	static void drawItemFrame(
		Graphics graphics,
		int lastWidth,
		int y,
		int width,
		int height,
		int field,
		int total,
		int mode) {

		switch (mode) {

		case 1: {//Focus frame
			graphics.setColor(0x189CC0);
			graphics.drawRoundRect(10, ((y)), width, height, 6, 8);
			graphics.setColor(0x50C4F0);
			graphics.drawRoundRect(10 - 1, ((y) - 1), width + 2, height+2, 8, 10);
			graphics.setColor(0xA8E0F0);
			graphics.drawRoundRect(10 - 2, ((y) - 2), width + 4, height + 4, 10, 12);
			graphics.setColor(0xA8E0F0);
			graphics.drawRoundRect(10 - 3, ((y) - 3), width + 6, height + 6, 12, 14);
			break;
		}

		case 2: {//Highlight
			graphics.setColor(0xD0D4D0);
			graphics.drawRoundRect(10, (y), width, height, 6, 8);
			graphics.setColor(0x000000);
			graphics.drawRoundRect(10, (y), width + 1, height + 1, 6, 8);
			break;
		}
		case 3: {//Arrow Focus
			graphics.setColor(0x189CC0);
			graphics.drawRoundRect(10, ((y)), width, height, 6, 8);
			graphics.setColor(0x50C4F0);
			graphics.drawRoundRect(10 - 1, ((y) - 1), width + 2, height+2, 8, 10);
			graphics.setColor(0xA8E0F0);
			graphics.drawRoundRect(10 - 2, ((y) - 2), width + 4, height + 4, 10, 12);
			graphics.setColor(0xA8E0F0);
			graphics.drawRoundRect(10 - 3, ((y) - 3), width + 6, height + 6, 12, 14);

			graphics.setColor(0xFF9900);
			graphics.drawLine(
				(10 + 14),
				(((y)) + (height / 2)) - 3,
				(10 + 14),
				(((y)) + (height / 2)) + 4);
			graphics.drawLine(
				(10 + 13),
				(((y)) + (height / 2)) - 2,
				(10 + 13),
				(((y)) + (height / 2)) + 3);
			graphics.drawLine(
				(10 + 12),
				(((y)) + (height / 2)) - 1,
				(10 + 12),
				(((y)) + (height / 2)) + 2);
			graphics.drawLine(
				(10 + 11),
				(((y)) + (height / 2)),
				(10 + 11),
				(((y)) + (height / 2)) + 1);

			graphics.drawLine(
				width - 4,
				(((y)) + (height / 2)) - 3,
				width - 4,
				(((y)) + (height / 2)) + 4);
			graphics.drawLine(
				width - 3,
				(((y)) + (height / 2)) - 2,
				width - 3,
				(((y)) + (height / 2)) + 3);
			graphics.drawLine(
				width - 2,
				(((y)) + (height / 2)) - 1,
				width - 2,
				(((y)) + (height / 2)) + 2);
			graphics.drawLine(
				width - 1,
				(((y)) + (height / 2)),
				width - 1,
				(((y)) + (height / 2)) + 1);
			break;
		}
		case 4: {//Highlight Rectangle/Arrow Focus
			graphics.setColor(0xD0D4D0);
			graphics.drawRoundRect(10, (y), width, height, 6, 8);
			graphics.setColor(0x000000);
			graphics.drawRoundRect(10, (y), width + 1, height + 1, 6, 8);

			graphics.setColor(0xFF9900);
			graphics.drawLine(
				(10 + 14),
				(((y)) + (height / 2)) - 3,
				(10 + 14),
				(((y)) + (height / 2)) + 4);
			graphics.drawLine(
				(10 + 13),
				(((y)) + (height / 2)) - 2,
				(10 + 13),
				(((y)) + (height / 2)) + 3);
			graphics.drawLine(
				(10 + 12),
				(((y)) + (height / 2)) - 1,
				(10 + 12),
				(((y)) + (height / 2)) + 2);
			graphics.drawLine(
				(10 + 11),
				(((y)) + (height / 2)),
				(10 + 11),
				(((y)) + (height / 2)) + 1);

			graphics.drawLine(
				width - 4,
				(((y)) + (height / 2)) - 3,
				width - 4,
				(((y)) + (height / 2)) + 4);
			graphics.drawLine(
				width - 3,
				(((y)) + (height / 2)) - 2,
				width - 3,
				(((y)) + (height / 2)) + 3);
			graphics.drawLine(
				width - 2,
				(((y)) + (height / 2)) - 1,
				width - 2,
				(((y)) + (height / 2)) + 2);
			graphics.drawLine(
				width - 1,
				(((y)) + (height / 2)),
				width - 1,
				(((y)) + (height / 2)) + 1);

			break;
		}

		default:
			;
		}

	}//end of draw item frame

	/**
	 * Darkens everything above the bottom bar with translucent black (ARGB alpha 0x9F) drawn with
	 * processAlpha true, then draws the menu panel flush with the bottom bar, the highlight band
	 * and the five labels. The pixel buffer is kept in the static field and only reallocated when
	 * too small, but it is refilled on every call.
	 */
	final void drawSideMenu(Graphics graphics) {
		graphics.setColor(0x446EF6);

		int actualWidth = this.getWidth() + 1;
		int actualHeight = (screenHeight - rowHeight) + 1;

		if (overlayPixels == null || overlayPixels.length < actualWidth * actualHeight) {
			overlayPixels = new int[actualWidth * actualHeight];
		}

		for (int i = 0; i < overlayPixels.length; i++) {
			overlayPixels[i] = 0x9F000000;
		}
		graphics.drawRGB(
			overlayPixels,
			0,
			actualWidth,
			0,
			0,
			actualWidth - 1,
			actualHeight,
			true);

		graphics.drawRect(-1, -1, actualWidth, actualHeight);

		graphics.setFont(
			Font.getFont(
				Font.FACE_PROPORTIONAL,
				Font.STYLE_BOLD,
				AutoLoanCalculatorPRO.fontSize));

		// Menu size is recomputed at draw time so the hit-test bands used by the pointer handlers
		// match what is on screen.
		menuHeight = lineHeight * itemCount;

		menuWidth = graphics.getFont().stringWidth("Calculate") + 10;

		graphics.setColor(0xB9D3FD);

		graphics.fillRect(
			0,
			(screenHeight - menuHeight - rowHeight),
			menuWidth,
			menuHeight);

		graphics.setColor(0x446EF6);
		graphics.drawRect(
			0,
			(screenHeight - menuHeight - rowHeight),
			menuWidth,
			menuHeight);

		graphics.setColor(0xff0000);
		// The highlighted band starts at the menu top plus lineHeight * (highlightedItem - 1);
		// e.g. entry 4 with top 196 and lineHeight 20 starts at 256. The first two branches give
		// the same result as that formula.
		if (highlightedItem == 1) {
			drawHeaderBand(
				graphics,
				(screenHeight - menuHeight - rowHeight),
				menuWidth,
				lineHeight);
		}
		else if (highlightedItem == 2) {
			drawHeaderBand(
				graphics,
				(screenHeight - menuHeight - rowHeight + lineHeight),
				menuWidth,
				lineHeight);
		}
		else {
			drawHeaderBand(
				graphics,
				screenHeight - menuHeight - rowHeight + lineHeight *
					(highlightedItem - 1),
				menuWidth,
				lineHeight);
		}

		// All labels are drawn in black, then the highlighted one is drawn again in white on top
		// of its band.
		graphics.setColor(0x000000);
		graphics.drawString(
			"Back",
			2,
			(screenHeight - menuHeight - rowHeight),
			graphics.LEFT | graphics.TOP);

		graphics.drawString(
			"Help",
			2,
			(screenHeight - menuHeight - rowHeight + lineHeight),
			graphics.LEFT | graphics.TOP);

		graphics.drawString(
			"Info",
			2,
			(screenHeight - menuHeight - rowHeight + (lineHeight << 1)),
			graphics.LEFT | graphics.TOP);

		graphics.drawString(
			"Options",
			2,
			(screenHeight - menuHeight - rowHeight + lineHeight * 3),
			graphics.LEFT | graphics.TOP);

		graphics.drawString(
			"Exit",
			2,
			(screenHeight - menuHeight - rowHeight + (lineHeight << 2)),
			graphics.LEFT | graphics.TOP);

		// highlightedItem outside 1 to 5 leaves every label black.
		switch (highlightedItem) {
		case 1: {

			graphics.setColor(0xffffff);

			graphics.drawString(
				"Back",
				2,
				(screenHeight - menuHeight - rowHeight),
				graphics.LEFT | graphics.TOP);

			break;
		}

		case 2: {
			graphics.setColor(0xffffff);

			graphics.drawString(
				"Help",
				2,
				(screenHeight - menuHeight - rowHeight + lineHeight),
				graphics.LEFT | graphics.TOP);
			break;
		}
		case 3: {

			graphics.setColor(0xffffff);

			graphics.drawString(
				"Info",
				2,
				(screenHeight - menuHeight - rowHeight + (lineHeight << 1)),
				graphics.LEFT | graphics.TOP);

			break;
		}
		case 4: {
			graphics.setColor(0xffffff);

			graphics.drawString(
				"Options",
				2,
				(screenHeight - menuHeight - rowHeight + lineHeight * 3),
				graphics.LEFT | graphics.TOP);

			break;
		}

		case 5: {

			graphics.setColor(0xffffff);

			graphics.drawString(
				"Exit",
				2,
				(screenHeight - menuHeight - rowHeight + (lineHeight << 2)),
				graphics.LEFT | graphics.TOP);

			break;
		}

		default:
			;
		}

	}//end of side menu

	/**
	 * Draws a modal alert: a translucent overlay over the whole screen, a white box inset 30 px at
	 * the sides and 60 px at top and bottom, the two text blocks wrapped inside it, then a
	 * gradient header with title and icon painted over the top of the text. Example: a 240 x 320
	 * screen gives a box at (30, 60) of 181 x 201. The text starts at 61 + scroll + rowHeight, so
	 * a negative scroll moves it up under the header, and contentBottom ends at the y after the
	 * last wrapped line for the alert scroll tests.
	 */
	final void drawAlertDialog(
		Graphics graphics,
		int scroll,
		String alertTitle,
		String alertMain,
		String alertContent) {

		graphics.setColor(0xFA9102);

		int actualWidth = this.getWidth() + 1;
		int actualHeight = screenHeight + 1;

		// Unlike drawSideMenu, the overlay buffer is reallocated on every call.
		overlayPixels = new int[actualWidth * actualHeight];

		for (int i = 0; i < overlayPixels.length; i++) {
			overlayPixels[i] = 0x9F000000;
		}
		graphics.drawRGB(
			overlayPixels,
			0,
			actualWidth,
			0,
			0,
			actualWidth - 1,
			actualHeight - 1,
			true);

		graphics.drawRect(-1, -1, actualWidth, actualHeight);

		graphics.setColor(0xffffff);

		graphics.fillRect(
			30,
			60,
			actualWidth - 60,
			actualHeight - 120);

		graphics.setColor(0x000000);

		graphics.drawRect(
			30,
			60,
			actualWidth - 60,
			actualHeight - 120);

		graphics.setColor(0x000000);

		lastWidth = this.getWidth();
		// The clip limits wrapped text to the inside of the box so lines scrolled past either edge
		// are cut off.
		graphics.setClip(
			31,
			60 + 1,
			lastWidth - 60,
			screenHeight - 120);

		contentBottom = 61 + scroll + rowHeight;


		// The main message is drawn in bold and the content in monospace, the second starting
		// where the first ended.
		contentBottom =
			drawWrappedText(graphics, 33, contentBottom, 1, alertMain);

		contentBottom =
			drawWrappedText(graphics, 33, contentBottom, 0, alertContent);

		graphics.setColor(0x9cc0fc);
		graphics.drawLine(31, 61, -30 + lastWidth, 61);
		graphics.setColor(0x98bbfc);
		graphics.drawLine(31, 61 + 1, -30 + lastWidth, 61 + 1);
		graphics.setColor(0x8bb2fb);
		graphics.drawLine(31, 61 + 2, -30 + lastWidth, 61 + 2);
		graphics.setColor(0x81a9fb);
		graphics.drawLine(31, 61 + 3, -30 + lastWidth, 61 + 3);
		graphics.setColor(0x78a3fa);
		graphics.drawLine(31, 61 + 4, -30 + lastWidth, 61 + 4);
		graphics.setColor(0x6c97fa);
		graphics.drawLine(31, 61 + 5, -30 + lastWidth, 61 + 5);
		graphics.setColor(0x6592f9);
		graphics.drawLine(31, 61 + 6, -30 + lastWidth, 61 + 6);
		graphics.setColor(0x5a87f8);
		graphics.drawLine(31, 61 + 7, -30 + lastWidth, 61 + 7);
		graphics.setColor(0x2954f3);
		graphics.drawLine(31, 61 + 8, -30 + lastWidth, 61 + 8);
		graphics.setColor(0x315ef3);
		graphics.drawLine(31, 61 + 9, -30 + lastWidth, 61 + 9);
		graphics.setColor(0x3768f5);
		graphics.drawLine(31, 61 + 10, -30 + lastWidth, 61 + 10);
		graphics.setColor(0x3b6bf5);
		graphics.drawLine(31, 61 + 11, -30 + lastWidth, 61 + 11);
		graphics.setColor(0x406ff6);
		graphics.drawLine(31, 61 + 12, -30 + lastWidth, 61 + 12);
		graphics.setColor(0x4674f6);
		graphics.drawLine(31, 61 + 13, -30 + lastWidth, 61 + 13);
		graphics.setColor(0x4b78f7);
		graphics.drawLine(31, 61 + 14, -30 + lastWidth, 61 + 14);
		graphics.setColor(0x4f7ef7);
		graphics.drawLine(31, 61 + 15, -30 + lastWidth, 61 + 15);
		graphics.setColor(0x5684f8);
		graphics.drawLine(31, 61 + 16, -30 + lastWidth, 61 + 16);
		graphics.setColor(0x5a87f8);
		graphics.drawLine(31, 61 + 17, -30 + lastWidth, 61 + 17);
		graphics.setColor(0x5f8ef9);
		graphics.drawLine(31, 61 + 18, -30 + lastWidth, 61 + 18);
		graphics.setColor(0x618ff9);
		graphics.drawLine(31, 61 + 19, -30 + lastWidth, 61 + 19);

		int counter = 20;

		if (rowHeight > 20) {
			while (counter < rowHeight) {
				graphics.drawLine(
					31,
					61 + counter,
					-30 + lastWidth,
					61 + counter);
				counter++;
			}
		}

		graphics.setColor(0xffffff);

		graphics.setFont(
			Font.getFont(
				Font.FACE_PROPORTIONAL,
				Font.STYLE_BOLD,
				AutoLoanCalculatorPRO.fontSize));
		int textYTitle = ((rowHeight / 2) - (lineHeight / 2)) + 61;

		int width = graphics.getFont().stringWidth(alertTitle);
		// The title is used only if it is narrower than the box interior (width - 62); otherwise a
		// fixed fallback word is shown.
		if (width < ((lastWidth) - 62)) {
			graphics.drawString(
				alertTitle,
				35,
				textYTitle,
				graphics.LEFT | graphics.TOP);
		}
		else {
			graphics.drawString(
				"Alert",
				35,
				textYTitle,
				graphics.LEFT | graphics.TOP);
		}

		try {
			// The icon is loaded from the JAR on every call and placed 50 px from the right,
			// centred vertically in the header; a load failure is only printed and the rest of the
			// dialog is still drawn.
			Image alertImage = Image.createImage("/image/alert.png");
			int textYPic = ((rowHeight / 2) - (alertImage.getHeight() / 2)) + 61;
			graphics
				.drawImage(
				alertImage,
				lastWidth - 50,
				textYPic,
				graphics.LEFT | graphics.TOP);
		}
		catch (IOException e) {
			e.printStackTrace();
		}

		if (scroll < 0) {
			drawScrollDownArrow(graphics, 61, this.getWidth() - 25);
		}

		// The lower indicator appears while text reaches below screenHeight - 65, i.e. 35 px above
		// the bottom plus touchTolerance.
		if (contentBottom > screenHeight - 35 - touchTolerance) {
			drawScrollUpArrow(
				graphics,
				screenHeight - 35,
				this.getWidth() - 25);
		}

	}//end of draw alert dialog

	/**
	 * Draws one button image centred on lastWidth at imageY. In mode 1 it first paints a selection
	 * halo: a light rounded rectangle 5 px beyond the image on each side, a grey fill just behind
	 * it, and pairs of outlines 1 to 4 px out that get lighter toward the edge. paint passes the
	 * same value for y and imageY, so halo and image line up.
	 */
	private void drawMenuButton(
		Graphics graphics,
		int y,
		Image img,
		int imageY,
		int mode) {

		if (mode == 1) {
			graphics.setColor(0xefefef);
			graphics
				.fillRoundRect(
				lastWidth / 2 - itemWidth / 2 - 5,
				y - 5,
				itemWidth + 10,
				itemHeight + 10,
				22,
				24);

			graphics.setColor(0x9b9b9b);
			graphics
				.fillRoundRect(
				lastWidth / 2 - itemWidth / 2,
				y,
				itemWidth + 1,
				itemHeight + 1,
				12,
				14);
			graphics.setColor(0xbdbdbd);
			graphics.drawRoundRect(
				lastWidth / 2 - itemWidth / 2 - 1,
				y - 1,
				itemWidth + 1,
				itemHeight + 1,
				16,
				18);
			graphics.setColor(0xbdbdbd);
			graphics.drawRoundRect(
				lastWidth / 2 - itemWidth / 2 - 1,
				y - 1,
				itemWidth + 2,
				itemHeight + 2,
				14,
				16);
			graphics.setColor(0xcdcdcd);
			graphics.drawRoundRect(
				lastWidth / 2 - itemWidth / 2 - 2,
				y - 2,
				itemWidth + 4,
				itemHeight + 4,
				18,
				20);
			graphics.setColor(0xcdcdcd);
			graphics.drawRoundRect(
				lastWidth / 2 - itemWidth / 2 - 2,
				y - 2,
				itemWidth + 4,
				itemHeight + 4,
				16,
				18);
			graphics.setColor(0xdadada);
			graphics.drawRoundRect(
				lastWidth / 2 - itemWidth / 2 - 3,
				y - 3,
				itemWidth + 6,
				itemHeight + 6,
				20,
				22);
			graphics.setColor(0xdadada);
			graphics.drawRoundRect(
				lastWidth / 2 - itemWidth / 2 - 3,
				y - 3,
				itemWidth + 6,
				itemHeight + 6,
				18,
				20);
			graphics.setColor(0xe6e6e6);
			graphics.drawRoundRect(
				lastWidth / 2 - itemWidth / 2 - 4,
				y - 4,
				itemWidth + 8,
				itemHeight + 8,
				22,
				24);
			graphics.setColor(0xe6e6e6);
			graphics.drawRoundRect(
				lastWidth / 2 - itemWidth / 2 - 4,
				y - 4,
				itemWidth + 8,
				itemHeight + 8,
				20,
				22);
		}

		graphics.drawImage(
			img,
			lastWidth / 2,
			imageY,
			graphics.HCENTER | graphics.TOP);

	}//end of draw menu button

	/**
	 * Draws a blue gradient bar from x 50 to width - 50 whose first and last rows are 1 px shorter
	 * at each end, giving squared-off corners a rounded look, then centres the title in white.
	 * Rows 0 to 18 use fixed colours; taller rows up to rowHeight repeat the darkest one. When
	 * selected, rounded outlines are added up to 3 px outside the bar.
	 */
	final void drawMenuItem(
		Graphics graphics,
		int y,
		boolean selected,
		String title) {

		lastWidth = this.getWidth();

		graphics.setColor(0x3c68f6);
		graphics.drawLine(51, y, -51 + lastWidth, y);
		graphics.setColor(0x3c68f6);
		graphics.drawLine(50, y + 1, -50 + lastWidth, y + 1);
		graphics.setColor(0x3c68f6);
		graphics.drawLine(50, y + 2, -50 + lastWidth, y + 2);
		graphics.setColor(0x325cf6);
		graphics.drawLine(50, y + 3, -50 + lastWidth, y + 3);
		graphics.setColor(0x325cf6);
		graphics.drawLine(50, y + 4, -50 + lastWidth, y + 4);
		graphics.setColor(0x2e57f2);
		graphics.drawLine(50, y + 5, -50 + lastWidth, y + 5);
		graphics.setColor(0x2e57f2);
		graphics.drawLine(50, y + 6, -50 + lastWidth, y + 6);
		graphics.setColor(0x2651f2);
		graphics.drawLine(50, y + 7, -50 + lastWidth, y + 7);
		graphics.setColor(0x2651f2);
		graphics.drawLine(50, y + 8, -50 + lastWidth, y + 8);
		graphics.setColor(0x1e46f2);
		graphics.drawLine(50, y + 9, -50 + lastWidth, y + 9);
		graphics.setColor(0x1e46f2);
		graphics.drawLine(50, y + 10, -50 + lastWidth, y + 10);
		graphics.setColor(0x1e46f2);
		graphics.drawLine(50, y + 11, -50 + lastWidth, y + 11);
		graphics.setColor(0x1e46f2);
		graphics.drawLine(50, y + 12, -50 + lastWidth, y + 12);
		graphics.setColor(0x163ff2);
		graphics.drawLine(50, y + 13, -50 + lastWidth, y + 13);
		graphics.setColor(0x163ff2);
		graphics.drawLine(50, y + 14, -50 + lastWidth, y + 14);
		graphics.setColor(0x163ff2);
		graphics.drawLine(50, y + 15, -50 + lastWidth, y + 15);
		graphics.setColor(0x163ff2);
		graphics.drawLine(50, y + 16, -50 + lastWidth, y + 16);
		graphics.setColor(0x163ff2);
		graphics.drawLine(50, y + 17, -50 + lastWidth, y + 17);
		graphics.setColor(0x163ff2);
		graphics.drawLine(50, y + 18, -50 + lastWidth, y + 18);

		int counter = 20;

		if (rowHeight > 20) {
			graphics.setColor(0x163ff2);
			graphics.drawLine(50, y + 19, -50 + lastWidth, y + 19);
			while (counter < rowHeight - 1) {
				graphics.drawLine(50, y + counter, -50 + lastWidth, y + counter);
				counter++;
			}
			graphics.drawLine(51, y + counter, -51 + lastWidth, y + counter);
		}
		else {
			graphics.setColor(0x163ff2);
			graphics.drawLine(51, y + 19, -51 + lastWidth, y + 19);
		}

		int textY = y + ((rowHeight / 2) - (lineHeight / 2));

		graphics.setColor(0xffffff);

		graphics.setFont(
			Font.getFont(
				Font.FACE_PROPORTIONAL,
				Font.STYLE_BOLD,
				AutoLoanCalculatorPRO.fontSize));

		graphics
			.drawString(
			title,
			(lastWidth) / 2,
			textY,
			graphics.HCENTER | graphics.TOP);

		if (selected) {
			graphics.setColor(0xa8e0f0);
			graphics.drawRoundRect(
				50 - 3,
				(y) - 3,
				lastWidth - 94,
				(rowHeight) + 6,
				10 + 2,
				10 + 4);

			graphics.setColor(0x189CC0);
			graphics.drawRoundRect(
				50,
				y,
				lastWidth - 100,
				rowHeight,
				6,
				8);

			graphics.setColor(0x50C4F0);
			graphics.drawRoundRect(
				50 - 1,
				(y) - 1,
				lastWidth - 98,
				(rowHeight) + 2,
				8,
				10);

			graphics.setColor(0xA8E0F0);
			graphics.drawRoundRect(
				50 - 2,
				(y) - 2,
				lastWidth - 96,
				(rowHeight) + 4,
				10,
				12);

			graphics.setColor(0xA8E0F0);
			graphics.drawRoundRect(
				50 - 3,
				((y) - 3),
				lastWidth - 94,
				(rowHeight) + 5,
				12,
				14);

			graphics.drawRoundRect(
				50 - 3,
				(y) - 3,
				lastWidth - 94,
				(rowHeight) + 6,
				12,
				14);

		}

	}//end of draw menu item

	/**
	 * Fills a band of the given height and width from x 0 with a 13-row blue gradient, repeating
	 * the last colour down to height; e.g. height 20 fills rows y to y + 19. A height of 13 or
	 * less still draws all 13 gradient rows. It also refreshes lastWidth as a side effect.
	 */
	final void drawHeaderBand(
		Graphics graphics,
		int y,
		int width,
		int height) {

		lastWidth = this.getWidth();

		graphics.setColor(0x4472f6);

		graphics.drawLine(0, y, width, y);
		graphics.setColor(0x3c68f6);
		graphics.drawLine(0, y + 1, width, y + 1);
		graphics.setColor(0x3c6cf6);
		graphics.drawLine(0, y + 2, width, y + 2);
		graphics.setColor(0x325cf6);
		graphics.drawLine(0, y + 3, width, y + 3);
		graphics.setColor(0x325cf6);
		graphics.drawLine(0, y + 4, width, y + 4);
		graphics.setColor(0x2e57f2);
		graphics.drawLine(0, y + 5, width, y + 5);
		graphics.setColor(0x2e57f2);
		graphics.drawLine(0, y + 6, width, y + 6);
		graphics.setColor(0x2651f2);
		graphics.drawLine(0, y + 7, width, y + 7);
		graphics.setColor(0x2651f2);
		graphics.drawLine(0, y + 8, width, y + 8);
		graphics.setColor(0x1e46f2);
		graphics.drawLine(0, y + 9, width, y + 9);
		graphics.setColor(0x1e46f2);
		graphics.drawLine(0, y + 10, width, y + 10);
		graphics.setColor(0x1e46f2);
		graphics.drawLine(0, y + 11, width, y + 11);
		graphics.setColor(0x163ff2);
		graphics.drawLine(0, y + 12, width, y + 12);
		graphics.setColor(0x163ff2);

		if (height > 13) {
			graphics.setColor(0x163ff2);
			graphics.drawLine(0, y + 12, width, y + 12);
			int n = 13;

			while (n < height - 1) {
				graphics.drawLine(0, y + n, width, y + n);
				n++;
			}
			graphics.drawLine(0, y + n, width, y + n);
		}
		else {
			graphics.setColor(0x163ff2);
			graphics.drawLine(0, y + 12, width, y + 12);

		}

	}//end of draw header band

	/**
	 * Draws a three-row orange triangle 5, 3 and 1 px wide, narrowing downward, with its top row
	 * 10 px above screenHeight - rowHeight and spanning lastWidth - 12 to lastWidth - 8. Callers
	 * pass the bottom reference as screenHeight (paint) or screenHeight - 35 (alert) and the right
	 * edge as the screen width or width - 25.
	 */
	static void drawScrollUpArrow(
		Graphics graphics,
		int screenHeight,
		int lastWidth) {
		int y = (screenHeight - rowHeight);

		graphics.setColor(0xFF9900);
		{
			graphics.drawLine(lastWidth - 12, y - 10, lastWidth - 8, y - 10);
			graphics.drawLine(
				lastWidth - 12 + 1,
				y - 10 + 1,
				lastWidth - 8 - 1,
				y - 10 + 1);
			graphics.drawLine(
				lastWidth - 12 + 2,
				y - 10 + 2,
				lastWidth - 8 - 2,
				y - 10 + 2);
		}

	}//end of draw scroll up arrow

	/**
	 * Draws the mirror triangle, its 1 px apex at scroll + rowHeight + 5 and its 5 px base two
	 * rows lower, so it points up; scroll is the top reference, 0 in paint and 61 in the alert.
	 */
	static void drawScrollDownArrow(
		Graphics graphics,
		int scroll,
		int lastWidth) {
		int y = scroll;

		graphics.setColor(0xFF9900);
		{

			graphics.drawLine(lastWidth - 12, y + rowHeight + 7, lastWidth - 8, y + rowHeight + 7);
			graphics.drawLine(
				lastWidth - 12 + 1,
				y + rowHeight + 6, lastWidth - 8 - 1, y + rowHeight + 6);
			graphics.drawLine(
				lastWidth - 12 + 2,
				y + rowHeight + 5, lastWidth - 8 - 2, y + rowHeight + 5);
		}

	}//end of draw scroll down arrow

	/**
	 * Places the logo exactly where paint draws it, centred on width and rowHeight below y, for
	 * screens that share this header.
	 */
	static void drawLogo(Graphics graphics, int width, int y) {

		graphics.drawImage(
			logoImage,
			(width / 2),
			y + rowHeight,
			graphics.HCENTER | graphics.TOP);

	}//end of draw logo

	/**
	 * Wraps txt into lines no wider than the canvas width minus 2 * x, draws each trimmed line at
	 * x and returns the y just below the last line, also storing it in contentBottom. fontMode 0
	 * selects plain monospace and 1 bold proportional; any other value keeps the current font.
	 * Each line grows word by word while it fits, remembering the last space; a newline ends the
	 * line at once.
	 */
	public final int drawWrappedText(
		Graphics g,
		int x,
		int y,
		int fontMode,
		String txt) {

		if(fontMode==0)
		g.setFont(Font.getFont(
		Font.FACE_MONOSPACE,
		Font.STYLE_PLAIN,
		AutoLoanCalculatorPRO.fontSize));

		if(fontMode==1)
		g.setFont(
		Font.getFont(
		Font.FACE_PROPORTIONAL,
		Font.STYLE_BOLD,
		AutoLoanCalculatorPRO.fontSize));
		g.setColor(0x000000);

		this.font = g.getFont();

		this.text = txt;
		this.textLength = this.text.length();
		this.maxLineWidth = getWidth() - (x << 1);
		this.lineStart = 0;
		this.segmentStart = 0;

		int yOffset = font.getHeight();
		String temp;

		g.setFont(font);

		while (lineStart < textLength) {
			int lineWidth = 0;
			String s;
			int adjustInt = -1;

			int lenCheck = text.length();

			// Example with text "ab cd ef" where only "ab cd" fits: the first break is 2, the loop
			// records spaces at 2 and 5 and stops when "ab cd ef" is too wide, so the next line
			// starts at 5 and "ab cd" is drawn.
			int nextSingleBreak = findBreak(lineStart);

			s = text.substring(lineStart, nextSingleBreak);

			lineWidth = font.stringWidth(s);

			int nextLineBreak = nextSingleBreak;

			while (nextLineBreak < textLength && lineWidth <= maxLineWidth) {

				if (text.charAt(nextLineBreak) == ' ') {
					adjustInt = nextLineBreak;
				}
				else if (text.charAt(nextLineBreak) == '\n') {
					adjustInt = nextLineBreak;
					break;
				}

				nextLineBreak++;

				if (nextLineBreak < textLength) {
					nextLineBreak = findBreak(nextLineBreak);
					s = text.substring(lineStart, nextLineBreak);
					lineWidth = font.stringWidth(s);
				}
			}

			// The four cases: the rest of the text fits, so finish; the last space is at the line
			// start, so skip it; no space was found, so a word wider than the line is drawn whole;
			// otherwise break at the last space.
			if (nextLineBreak == textLength && lineWidth <= maxLineWidth)// end of string
			{
				lineStart = nextLineBreak;
			}
			else if (adjustInt == lineStart)// begin with space
			{
				lineStart = lineStart + 1;
			}
			else if (adjustInt < lineStart) {
				lineStart = nextLineBreak;
			}
			else {
				lineStart = adjustInt;
			}

			int txtIndex = lineStart;

			if (segmentStart < lenCheck && txtIndex <= lenCheck) {

				temp = text.substring(segmentStart, txtIndex);

				segmentStart = txtIndex;

				// A space or newline at the new start is consumed here so the next line does not
				// begin with it, except when it is the last character of the text.
				if ((text.length() - 1 > segmentStart) &&
					(text.charAt(segmentStart) == '\n' ||
						text.charAt(segmentStart) == ' ')) {
					lineStart = lineStart + 1;
					segmentStart = segmentStart + 1;
				}

			}
			else {
				temp = null;
			}

			g
				.drawString(
				temp.trim(),
				x,
				y,
				g.LEFT | g.TOP);

			y = y + yOffset;//go to the next line

		}//end of outer while

		this.contentBottom = y;

		return this.contentBottom;
	}//end of draw wrapped text

	/**
	 * Returns the index of the nearest space or newline at or after the given position, or
	 * textLength when neither follows, so substring calls never go past the end.
	 */
	private int findBreak(int lineStart) {
		int lastSpace = text.indexOf(' ', lineStart);
		int lastLine = text.indexOf('\n', lineStart);

		if (lastSpace == -1) {
			lastSpace = textLength;
		}

		if (lastLine == -1) {
			lastLine = textLength;
		}

		int retval =
			(lastSpace < lastLine) ? lastSpace : lastLine;

		return retval;
	}//end of find break

}//end of main menu canvas
