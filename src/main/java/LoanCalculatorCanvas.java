/*
 * Draws and drives a scrollable form of five input rows plus a Calculate row, keeping field
 * values, the selected row, the month/year unit and the menu and alert flags in static fields of
 * AutoLoanCalculatorPRO. paint lays the rows out top to bottom from scrollOffset and records each
 * row's top y in static fields, which the pointer handlers then hit-test, so touches depend on an
 * earlier paint. A press selects the row under it. A release near the press on that same selected
 * row opens the row's text box, toggles the unit, or runs the calculation. Keys reach the same
 * actions by moving the selection, and while the side menu or alert is showing, input goes to the
 * inherited menu and alert helpers instead.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class LoanCalculatorCanvas extends MainMenuCanvas {
	/**
	 * Index of the last row (Calculate); rows are numbered 1 to 6 in posizioneCursore.
	 */
	private int cursorLimit=6;
	/**
	 * Vertical shift applied to the whole layout; 0 or negative once the content has been scrolled
	 * up, and negative values make paint draw the top arrow.
	 */
	private int scrollOffset;
	/* Loan Calculator Variables */
	private int listScroll=10;
	
	/**
	 * Starts at 0 so the first paint always sees a changed width and computes font metrics and
	 * rowHeight before anything uses them.
	 */
	private int lastWidth = 0;
	
	/**
	 * enabled is cleared here so the first paint keeps the scrollOffset passed in; only a later
	 * width change resets it to 10.
	 */
	LoanCalculatorCanvas(int scrollOffset) {
		enabled=false;
		this.scrollOffset=scrollOffset;
		try {
			setFullScreenMode(true);
			
			String d;
			// The calculation is unlocked only when the stored "activation" setting is exactly
			// "1".
			if ((d=SettingsStore.loadSetting("activation")).equals("1")) {
				AutoLoanCalculatorPRO.active=true;
			}
			
			loadImages();
		} catch(Exception e) { e.printStackTrace(); }
	}
	
	void loadImages() {
		try {
			logoHeight=logoImage.getHeight();
		} catch(Exception e) { e.printStackTrace(); }
	}
	
	protected void showNotify() {
		
	}
	
	/**
	 * Copies the current scrollOffset into a shared static field so it outlives this canvas once
	 * it is hidden.
	 */
	protected void hideNotify() {
		AutoLoanCalculatorPRO.ultimaAltezzaFM=scrollOffset;
	}
	
	//Touch Controls
	private static int rowLoanAmountY;
	/**
	 * Top y of each row, written by paint and read by the three pointer handlers; being static,
	 * they stay at 0 until paint has run.
	 */
	private static int rowLoanTermY;
	private static int rowTermUnitY;
	private static int rowInterestY;
	private static int rowDownPaymentY;
	private static int rowCalculateY;
	// Position where the current touch started
	private static int pointerDownXCMS;
	private static int pointerDownYCMS;
	
	/**
	 * Dragging both scrolls and moves the selection: any row the finger crosses becomes selected,
	 * with no tolerance check, unlike press and release.
	 */
	protected void pointerDragged(int newX, int newY) { // un dito trascina sullo schermo
		boolean toccoValido=false;
		// The drag counts as still inside the tap zone while it stays strictly within
		// touchTolerance/2 of the press point on both axes; only moves outside that zone scroll.
		if (newX>pointerDownXCMS-touchTolerance/2 && newX<pointerDownXCMS+touchTolerance/2 && newY>pointerDownYCMS-touchTolerance/2 && newY<pointerDownYCMS+touchTolerance/2) {
			toccoValido=true;
		}
		if (!AutoLoanCalculatorPRO.alertOnOff && !toccoValido) {
			scrollOffset = adjustScroll(newX, newY, scrollOffset);
		}
		if (!AutoLoanCalculatorPRO.open && !AutoLoanCalculatorPRO.alertOnOff) {
			// Hit test used for every row: y strictly between the row top and top+rowHeight, and
			// not inside the bottom rowHeight strip of the screen. With rowHeight 20 and
			// screenHeight 320, a row is never hit at y 300 or below.
			if (newY>rowLoanAmountY && newY<rowLoanAmountY+rowHeight && newY<screenHeight-rowHeight) {
				AutoLoanCalculatorPRO.posizioneCursore=1;
			}
			if (newY>rowLoanTermY && newY<rowLoanTermY+rowHeight && newY<screenHeight-rowHeight) {
				AutoLoanCalculatorPRO.posizioneCursore=2;
			}
			if (newY>rowTermUnitY && newY<rowTermUnitY+rowHeight && newY<screenHeight-rowHeight) {
				AutoLoanCalculatorPRO.posizioneCursore=3;
			}
			if (newY>rowInterestY && newY<rowInterestY+rowHeight && newY<screenHeight-rowHeight) {
				AutoLoanCalculatorPRO.posizioneCursore=4;
			}
			if (newY>rowDownPaymentY && newY<rowDownPaymentY+rowHeight && newY<screenHeight-rowHeight) {
				AutoLoanCalculatorPRO.posizioneCursore=5;
			}
			if (newY>rowCalculateY && newY<rowCalculateY+rowHeight && newY<screenHeight-rowHeight) {
				AutoLoanCalculatorPRO.posizioneCursore=6;
			}
		} else {
			// With the menu open or an alert up, drags scroll the alert's list rather than the
			// form.
			listScroll=scrollWhileAlert(newY);
		}
		repaint();
	}
	
	protected void pointerPressed(int newX, int newY) { // tocco lo schermo con un dito
		// The press position that recordTouch returns becomes the reference point for the
		// tolerance checks in drag and release.
		int[] r = recordTouch(newX, newY);
		pointerDownXCMS=r[0];
		pointerDownYCMS=r[1];
		if (!AutoLoanCalculatorPRO.open && !AutoLoanCalculatorPRO.alertOnOff) {
			boolean toccoValido=false;
			if (newX>pointerDownXCMS-touchTolerance/2 && newX<pointerDownXCMS+touchTolerance/2 && newY>pointerDownYCMS-touchTolerance/2 && newY<pointerDownYCMS+touchTolerance/2) {
				toccoValido=true;
			}
			// A press selects a row only when it also passes the tolerance check against the
			// just-recorded start point.
			if (newY>rowLoanAmountY && newY<rowLoanAmountY+rowHeight && newY<screenHeight-rowHeight && toccoValido) {
				AutoLoanCalculatorPRO.posizioneCursore=1;
			}
			if (newY>rowLoanTermY && newY<rowLoanTermY+rowHeight && newY<screenHeight-rowHeight && toccoValido) {
				AutoLoanCalculatorPRO.posizioneCursore=2;
			}
			if (newY>rowTermUnitY && newY<rowTermUnitY+rowHeight && newY<screenHeight-rowHeight && toccoValido) {
				AutoLoanCalculatorPRO.posizioneCursore=3;
			}
			if (newY>rowInterestY && newY<rowInterestY+rowHeight && newY<screenHeight-rowHeight && toccoValido) {
				AutoLoanCalculatorPRO.posizioneCursore=4;
			}
			if (newY>rowDownPaymentY && newY<rowDownPaymentY+rowHeight && newY<screenHeight-rowHeight && toccoValido) {
				AutoLoanCalculatorPRO.posizioneCursore=5;
			}
			if (newY>rowCalculateY && newY<rowCalculateY+rowHeight && newY<screenHeight-rowHeight && toccoValido) {
				AutoLoanCalculatorPRO.posizioneCursore=6;
			}
		}
		repaint();
	}
	
	/**
	 * A release acts on a row only if the press already selected that same row and the finger
	 * stayed within tolerance. Pressing on one row and releasing on another does nothing to the
	 * form.
	 */
	protected void pointerReleased(int newX, int newY) { // ho levato il dito dallo schermo
		boolean toccoValido=false;
		if (newX>pointerDownXCMS-touchTolerance/2 && newX<pointerDownXCMS+touchTolerance/2 && newY>pointerDownYCMS-touchTolerance/2 && newY<pointerDownYCMS+touchTolerance/2) {
			toccoValido=true;
		}
		if (!AutoLoanCalculatorPRO.alertOnOff) {
			if (!AutoLoanCalculatorPRO.open) {
				if (newY>rowLoanAmountY && newY<rowLoanAmountY+rowHeight && newY<screenHeight-rowHeight && AutoLoanCalculatorPRO.posizioneCursore==1 && toccoValido) {
					AutoLoanCalculatorPRO.editCampoTesto=true;
					AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.loanAmountBox1);
				}
				if (newY>rowLoanTermY && newY<rowLoanTermY+rowHeight && newY<screenHeight-rowHeight && AutoLoanCalculatorPRO.posizioneCursore==2 && toccoValido) {
					AutoLoanCalculatorPRO.editCampoTesto=true;
					AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.loanTermBox1);
				}
				if (newY>rowTermUnitY && newY<rowTermUnitY+rowHeight && newY<screenHeight-rowHeight && AutoLoanCalculatorPRO.posizioneCursore==3 && toccoValido) {
					// Toggles the unit between 0 (drawn as "Months") and 1 (drawn as "Years").
					if (AutoLoanCalculatorPRO.mesiAnni==1) {
						AutoLoanCalculatorPRO.mesiAnni=0;
						repaint();
					} else {
						AutoLoanCalculatorPRO.mesiAnni=1;
						repaint();
					}
				}
				if (newY>rowInterestY && newY<rowInterestY+rowHeight && newY<screenHeight-rowHeight && AutoLoanCalculatorPRO.posizioneCursore==4 && toccoValido) {
					AutoLoanCalculatorPRO.editCampoTesto=true;
					AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.interestRateBox1);
				}
				if (newY>rowDownPaymentY && newY<rowDownPaymentY+rowHeight && newY<screenHeight-rowHeight && AutoLoanCalculatorPRO.posizioneCursore==5 && toccoValido) {
					AutoLoanCalculatorPRO.editCampoTesto=true;
					AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.downPaymentBox1);
				}
				if (newY>rowCalculateY && newY<rowCalculateY+rowHeight && newY<screenHeight-rowHeight && AutoLoanCalculatorPRO.posizioneCursore==6 && toccoValido) {
					// Until activation, Calculate opens ActivationScreen at step 5 instead of
					// calculating, unless firstTimeFM is set.
					if (!AutoLoanCalculatorPRO.active && !AutoLoanCalculatorPRO.firstTimeFM) {
						ActivationScreen.step=5;
						ActivationScreen m=new ActivationScreen(10);
						AutoLoanCalculatorPRO.display.setCurrent(m);
					} else {
						// The last argument passed on is the current mesiAnni, 0 or 1.
						if (AutoLoanCalculatorPRO.mesiAnni==0) {
							AutoLoanCalculatorPRO.calculateLoanScenario1(AutoLoanCalculatorPRO.loanAmount_1, AutoLoanCalculatorPRO.loanTerm_1, AutoLoanCalculatorPRO.interestRate_1, AutoLoanCalculatorPRO.downPayment_1, 0);//CALCULATE BUTTON
						} else {
							AutoLoanCalculatorPRO.calculateLoanScenario1(AutoLoanCalculatorPRO.loanAmount_1, AutoLoanCalculatorPRO.loanTerm_1, AutoLoanCalculatorPRO.interestRate_1, AutoLoanCalculatorPRO.downPayment_1, 1);//CALCULATE BUTTON
						}
					}
				}
			}
			// handleTouch runs on every release while no alert is shown, whether or not the side
			// menu is open.
			handleTouch(newX, newY, pointerDownXCMS, pointerDownYCMS, menuWidth, menuHeight, lineHeight);
		} else {
			// While an alert is showing, a tap that stays within tolerance dismisses it; a
			// drag-release does not.
			if (toccoValido) {AutoLoanCalculatorPRO.alertOnOff=false;}
		}
		
		repaint();
	}
	
	protected void keyPressed(int keyCode) {
		if (!AutoLoanCalculatorPRO.alertOnOff) {
			if (AutoLoanCalculatorPRO.open) {
				// With the menu open, keys go only to handleMenuKey, and this method repaints
				// nothing itself.
				handleMenuKey(keyCode);
				return;
			} else {
				/* MENU KEY */
				if ((keyCode==-6 || keyCode==-21 || keyCode==-202 || keyCode==9 || keyCode==95) && keyCode!=downKeyCode) {
					AutoLoanCalculatorPRO.open=true;
				/* CURSOR KEYS */
				} else {
					if (getGameAction(keyCode) == DOWN) { // if [DOWN] pressed
						// The check allows the selection to step one past cursorLimit, to 7. From
						// there, each further DOWN scrolls the page up by touchTolerance while the
						// content still reaches below screenHeight-touchTolerance.
						if (AutoLoanCalculatorPRO.posizioneCursore<=cursorLimit) {
							AutoLoanCalculatorPRO.posizioneCursore++;
						}
						if (contentBottom > screenHeight - touchTolerance && AutoLoanCalculatorPRO.posizioneCursore>cursorLimit)
							scrollOffset -= touchTolerance;
					} else if (getGameAction(keyCode) == UP) { // if [UP] pressed
						if (AutoLoanCalculatorPRO.posizioneCursore>1) {
							AutoLoanCalculatorPRO.posizioneCursore--;
						}
						// UP scrolls back by touchTolerance only while the page is scrolled, so
						// scrollOffset moves back toward 0.
						if (scrollOffset < 0)
							scrollOffset += touchTolerance;
					} else if (getGameAction(keyCode) == RIGHT || getGameAction(keyCode) == LEFT) {
						// LEFT and RIGHT only toggle the month/year unit on row 3; FIRE on row 3
						// has no branch and does nothing.
						if (AutoLoanCalculatorPRO.posizioneCursore==3) {
							if (AutoLoanCalculatorPRO.mesiAnni==1) {
								AutoLoanCalculatorPRO.mesiAnni=0;
							} else {
								AutoLoanCalculatorPRO.mesiAnni=1;
							}
						}
					/* COMMON KEYS */
					} else if (getGameAction(keyCode) == FIRE && AutoLoanCalculatorPRO.posizioneCursore==1) { // FIRE KEY (Loan Amount)
						AutoLoanCalculatorPRO.editCampoTesto=true;
						AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.loanAmountBox1);
					} else if (getGameAction(keyCode) == FIRE && AutoLoanCalculatorPRO.posizioneCursore==2) { // FIRE KEY (Loan Term)
						AutoLoanCalculatorPRO.editCampoTesto=true;
						AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.loanTermBox1);
					} else if (getGameAction(keyCode) == FIRE && AutoLoanCalculatorPRO.posizioneCursore==4) { // FIRE KEY (Interest Rate)
						AutoLoanCalculatorPRO.editCampoTesto=true;
						AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.interestRateBox1);
					} else if (getGameAction(keyCode) == FIRE && AutoLoanCalculatorPRO.posizioneCursore==5) { // FIRE KEY (Down Payment)
						AutoLoanCalculatorPRO.editCampoTesto=true;
						AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.downPaymentBox1);
					} else if (getGameAction(keyCode) == FIRE && AutoLoanCalculatorPRO.posizioneCursore==6) { // FIRE KEY (Calculate)
						if (!AutoLoanCalculatorPRO.active && !AutoLoanCalculatorPRO.firstTimeFM) {
							ActivationScreen.step=5;
							ActivationScreen m=new ActivationScreen(10);
							AutoLoanCalculatorPRO.display.setCurrent(m);
						} else {
							if (AutoLoanCalculatorPRO.mesiAnni==0) {
								AutoLoanCalculatorPRO.calculateLoanScenario1(AutoLoanCalculatorPRO.loanAmount_1, AutoLoanCalculatorPRO.loanTerm_1, AutoLoanCalculatorPRO.interestRate_1, AutoLoanCalculatorPRO.downPayment_1, 0);//CALCULATE BUTTON
							} else {
								AutoLoanCalculatorPRO.calculateLoanScenario1(AutoLoanCalculatorPRO.loanAmount_1, AutoLoanCalculatorPRO.loanTerm_1, AutoLoanCalculatorPRO.interestRate_1, AutoLoanCalculatorPRO.downPayment_1, 1);//CALCULATE BUTTON
							}
						}
					}
				}
			}
			repaint();
		} else {
			// With an alert up, every key goes to handleKey, whose result becomes the alert's list
			// scroll.
			listScroll=handleKey(keyCode, false);
			repaint();
		}
	}
	
	public void paint(Graphics g) {
		// Metrics are recomputed only when the width changes, for example on the first paint or on
		// rotation.
		if (lastWidth!=getWidth()) {
			//topBar
			g.setFont(Font.getFont(64, 1, AutoLoanCalculatorPRO.fontSize));
			menuWidth=g.getFont().stringWidth("Calculate")+5+5;
			lineHeight=g.getFont().getHeight();
			menuHeight=lineHeight*itemCount;
			// rowHeight is lineHeight+4 with a floor of 20. A lineHeight of 16 gives 20, and 24
			// gives 28.
			if (lineHeight>20)
				rowHeight=lineHeight+4;
			else
				rowHeight=20;
			//end
			lastWidth = getWidth();
			// enabled is false only on the first paint, so only later width changes reset the
			// scroll to 10 and the selection to row 1.
			if (enabled) {
				scrollOffset = 10;
				AutoLoanCalculatorPRO.posizioneCursore=1;
			}
			enabled=true;;
		}
		screenHeight=getHeight();
		// The scenario is forced to 1 on every paint.
		AutoLoanCalculatorPRO.scenario=1;
		Graphics g1=g;
		g1.setColor(0xffffff); // white
		g1.fillRect(0, 0, getWidth(), screenHeight);
		// Layout starts below the logo; each drawWrappedText call returns the y just under the
		// text it drew, and that becomes the next contentBottom.
		contentBottom = scrollOffset+logoHeight+rowHeight;
		drawLogo(g1, getWidth(), scrollOffset);
		contentBottom = drawWrappedText(g1, 0, contentBottom, 1, "FIND THE MONTHLY PAYMENT");
		contentBottom += lineHeight;
		g1.setFont(Font.getFont(64, 1, AutoLoanCalculatorPRO.fontSize));
		g1.setColor(0); // black
		// Vertical inset that centres one line of text in a row. For rowHeight 20 and lineHeight
		// 16 it is 10-8 = 2.
		int margin=rowHeight/2-lineHeight/2;
		// LOAN AMOUNT
		contentBottom = drawWrappedText(g1, 0, contentBottom, 1, "Loan Amount:");
		contentBottom += 4; // SPACE between label and text field
		// Each row records its top y at this point, after its label and 4-pixel gap, for the touch
		// handlers.
		rowLoanAmountY=contentBottom;
		if (AutoLoanCalculatorPRO.posizioneCursore==1) {
			drawItemFrame(g1, 10, contentBottom, lastWidth-10-12, rowHeight, 6, 8, 1);
			drawWrappedText(g1, 20, contentBottom+margin, 1, AutoLoanCalculatorPRO.actualCurrency+AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.loanAmount_1));
		} else {
			drawItemFrame(g1, 10, contentBottom, lastWidth-10-12, rowHeight, 6, 8, 2);
			drawWrappedText(g1, 20, contentBottom+margin, 1, AutoLoanCalculatorPRO.actualCurrency+AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.loanAmount_1));
		}
		contentBottom += 5 + 5; // SPACE between paragraphs
		contentBottom = drawWrappedText(g1, 0, contentBottom, 1, "Loan Term:");
		contentBottom += 4; // SPACE between label and text field
		rowLoanTermY=contentBottom;
		if (AutoLoanCalculatorPRO.posizioneCursore==2) {
			g1.setColor(0xff0000); // red
			drawItemFrame(g1, 10, contentBottom, lastWidth-10-12, rowHeight, 6, 8, 1);
			drawWrappedText(g1, 20, contentBottom+margin, 1, AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.loanTerm_1));
		} else {
			drawItemFrame(g1, 10, contentBottom, lastWidth-10-12, rowHeight, 6, 8, 2);
			drawWrappedText(g1, 20, contentBottom+margin, 1, AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.loanTerm_1));
		}
		contentBottom += 5 + 5; // SPACE between paragraphs
		contentBottom = drawWrappedText(g1, 0, contentBottom, 1, "Use months or years:");
		contentBottom += 4; // SPACE between label and text field
		rowTermUnitY=contentBottom;
		if (AutoLoanCalculatorPRO.posizioneCursore==3) {
			drawItemFrame(g1, 10, contentBottom, lastWidth-10-12, rowHeight, 6, 8, 3);
			// The unit row draws its text with drawString, centred on the row, rather than with
			// drawWrappedText.
			if (AutoLoanCalculatorPRO.mesiAnni==0) {
				g1.setColor(0); // black
				g1.drawString("Months",lastWidth / 2,contentBottom+margin,g.TOP|g.HCENTER);
			} else {
				g1.setColor(0); // black
				g1.drawString("Years",lastWidth / 2,contentBottom+margin,g.TOP|g.HCENTER);
			}
		} else {
			drawItemFrame(g1, 10, contentBottom, lastWidth-10-12, rowHeight, 6, 8, 4);
			if (AutoLoanCalculatorPRO.mesiAnni==0) {
				g1.setColor(0); // black
				g1.drawString("Months",lastWidth / 2,contentBottom+margin,g.TOP|g.HCENTER);
			} else {
				g1.setColor(0); // black
				g1.drawString("Years",lastWidth / 2,contentBottom+margin,g.TOP|g.HCENTER);
			}
		}
		g1.setFont(Font.getFont(64, 1, AutoLoanCalculatorPRO.fontSize));
		// The unit row adds an extra lineHeight of spacing that the other rows do not.
		contentBottom += 5 + 5 + lineHeight; // SPACE between paragraphs
		// INTEREST RATE
		contentBottom = drawWrappedText(g1, 0, contentBottom, 1, "Interest Rate:");
		contentBottom += 4; // SPACE between label and text field
		rowInterestY=contentBottom;
		if (AutoLoanCalculatorPRO.posizioneCursore==4) {
			drawItemFrame(g1, 10, contentBottom, lastWidth-10-12, rowHeight, 6, 8, 1);
			drawWrappedText(g1, 20, contentBottom+margin, 1, AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.interestRate_1)+'%');
		} else {
			drawItemFrame(g1, 10, contentBottom, lastWidth-10-12, rowHeight, 6, 8, 2);
			drawWrappedText(g1, 20, contentBottom+margin, 1, AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.interestRate_1)+'%');
		}
		contentBottom += 5 + 5; // SPACE between paragraphs
		// DOWN PAYMENT
		contentBottom = drawWrappedText(g1, 0, contentBottom, 1, "Down Payment: (optional)");
		contentBottom += 4; // SPACE between label and text field
		rowDownPaymentY=contentBottom;
		if (AutoLoanCalculatorPRO.posizioneCursore==5) {
			drawItemFrame(g1, 10, contentBottom, lastWidth-10-12, rowHeight, 6, 8, 1);
			drawWrappedText(g1, 20, contentBottom+margin, 1, AutoLoanCalculatorPRO.actualCurrency+AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.downPayment_1));
		} else {
			drawItemFrame(g1, 10, contentBottom, lastWidth-10-12, rowHeight, 6, 8, 2);
			drawWrappedText(g1, 20, contentBottom+margin, 1, AutoLoanCalculatorPRO.actualCurrency+AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.downPayment_1));
		}
		contentBottom += 5 + 5; // SPACE between paragraphs
		// CALCULATE BUTTON
		contentBottom += rowHeight-5;
		rowCalculateY=contentBottom;
		if (AutoLoanCalculatorPRO.posizioneCursore==6) {
			drawMenuItem(g1, contentBottom, true, "Calculate");
		} else {
			drawMenuItem(g1, contentBottom, false, "Calculate");
		}
		// info
		contentBottom += lineHeight + 10;
		// The final contentBottom, below this text, drives the top-arrow test here and the
		// DOWN-key scroll limit.
		contentBottom = drawWrappedText(g1, 0, contentBottom, 0, "Please enter the values and this calculator will tell you the payment. The bar chart will show you a comparison between the loan term you entered and a fixed loan term using 2, 3, 4, 5, 6 years.");
		// Cursor autoscroll
		if (AutoLoanCalculatorPRO.posizioneCursore==2 && rowLoanTermY>screenHeight-(rowHeight*2+20)) {
			// When the selected row's top is below screenHeight-(2*rowHeight+20) (260 for a 320
			// screen and rowHeight 20), each paint shifts the page by touchTolerance and keeps the
			// timer running. stopTimer runs once no selected row is that low; row 1 never triggers
			// it.
			scrollOffset-=touchTolerance;
			startTimer();
		} else if (AutoLoanCalculatorPRO.posizioneCursore==3 && rowTermUnitY>screenHeight-(rowHeight*2+20)) {
			scrollOffset-=touchTolerance;
			startTimer();
		} else if (AutoLoanCalculatorPRO.posizioneCursore==4 && rowInterestY>screenHeight-(rowHeight*2+20)) {
			scrollOffset-=touchTolerance;
			startTimer();
		} else if (AutoLoanCalculatorPRO.posizioneCursore==5 && rowDownPaymentY>screenHeight-(rowHeight*2+20)) {
			scrollOffset-=touchTolerance;
			startTimer();
		} else if (AutoLoanCalculatorPRO.posizioneCursore==6 && rowCalculateY>screenHeight-(rowHeight*2+20)) {
			scrollOffset-=touchTolerance;
			startTimer();
		} else {
			stopTimer();
		}
		// Arrows
		if (scrollOffset < 0) {
			// A negative offset draws this arrow at the top (y 0); content running below
			// screenHeight-touchTolerance draws the other at screenHeight.
			drawScrollDownArrow(g1, 0, getWidth());
		}
		if (contentBottom > screenHeight - touchTolerance) {
			drawScrollUpArrow(g1, screenHeight, getWidth());
		}
		// The last argument to drawTitleBar is 0 only while the unit row is selected.
		if (AutoLoanCalculatorPRO.posizioneCursore==3) {
			drawTitleBar(g1, getWidth(), screenHeight, cursorLimit, AutoLoanCalculatorPRO.posizioneCursore, 0);
		} else {
			drawTitleBar(g1, getWidth(), screenHeight, cursorLimit, AutoLoanCalculatorPRO.posizioneCursore, 1);
		}
		if (AutoLoanCalculatorPRO.open)
			drawSideMenu(g1);
		// Menu and alert are drawn last, over the form.
		if (AutoLoanCalculatorPRO.alertOnOff) {
			// A term over 10 with years, or over 120 with months, gets the term message. For
			// example, 15 in years gets it, while 15 in months falls to the general message.
			if ((AutoLoanCalculatorPRO.loanTerm_1>10.0 && AutoLoanCalculatorPRO.mesiAnni==1) || (AutoLoanCalculatorPRO.loanTerm_1>120.0 && AutoLoanCalculatorPRO.mesiAnni==0)) {
				drawAlertDialog(g1, listScroll, "Error", "Data not allowed.", "Loan term should be smaller than 10 years.");
			} else {
				drawAlertDialog(g1, listScroll, "Error", "Data not allowed.", "Auto Loan Calculator PRO isn't able to find the monthly payment due to incorrect input parameters, please correct them and retry.");
			}
		}
	}
}
