/*
 * Draws and drives the first-loan input form of a loan comparison on a full-screen canvas: five
 * value rows (amount, term, months/years toggle, interest rate, down payment) and a "Next step"
 * button, chosen through the shared cursor AutoLoanCalculatorPRO.posizioneCursore. paint lays the
 * rows out from scrollOffset downward and records each row's top y in the static valueYRow fields,
 * and the pointer handlers hit-test against those values, so touch input uses the layout of the
 * latest paint. Confirming a value row switches the display to that row's text box, while
 * confirming "Next step" runs calculateLoanScenario2 or shows an ActivationScreen. While
 * AutoLoanCalculatorPRO.alertOnOff is set, keys and drags go to the alert dialog instead of the
 * form.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class LoanComparisonCanvas extends MainMenuCanvas {
	/**
	 * Number of selectable rows. The down key can push the cursor to maxCursor + 1, and from there
	 * further down presses scroll the content instead of moving the cursor.
	 */
	private int maxCursor = 6;
	/**
	 * Vertical shift applied to the whole layout; negative values mean the content is scrolled up
	 * past the top of the screen.
	 */
	private int scrollOffset;
	/**
	 * Position of the alert dialog, updated from scrollWhileAlert or handleKey and passed to
	 * drawAlertDialog.
	 */
	private int alertPosition = 10;
	/**
	 * Width used for the last metric computation; starting at 0 forces the first paint to measure
	 * fonts and row height.
	 */
	private int lastWidth = 0;
	
	/**
	 * Top y of each selectable row as drawn by the latest paint; rows 1 to 5 are value boxes, row
	 * 6 is the button.
	 */
	private static int valueYRow1;
	private static int valueYRow2;
	private static int valueYRow3;
	private static int valueYRow4;
	private static int valueYRow5;
	private static int valueYRow6;
	
	/**
	 * Press point as returned by recordTouch, used as the centre of a touchTolerance-wide box that
	 * decides whether a drag or release still counts as a tap.
	 */
	private static int touchX;
	private static int touchY;

	/**
	 * Leaving enabled false lets the first paint keep the given scrollOffset; only later width
	 * changes reset scroll and cursor.
	 */
	LoanComparisonCanvas(int scrollOffset) {
		enabled = false;
		this.scrollOffset = scrollOffset;
		try {
			setFullScreenMode(true);

			String act;
			// Any exception in this block is only printed, and it would also skip loadImages.
			if ((act = SettingsStore.loadSetting("activation")).equals("1")) {
				AutoLoanCalculatorPRO.active = true;
			}

			loadImages();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * paint places the title below the logo using logoHeight, so it must be set before the first
	 * paint.
	 */
	final void loadImages() {
		try {
			this.logoHeight = logoImage.getHeight();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected final void showNotify() {
	}
	/**
	 * The constructor takes a scroll offset, so the value saved here can be handed to a new
	 * instance to restore the position.
	 */
	protected final void hideNotify() {
		AutoLoanCalculatorPRO.ultimaAltezzaFMC1 = this.scrollOffset;
	}

	protected final void pointerDragged(int x, int y) {
		// True while the finger stays inside a box of touchTolerance around the press point, half
		// the tolerance on each side.
		boolean nearTouch = (x > touchX - touchTolerance / 2)
				&& (x < touchX + touchTolerance / 2)
				&& (y > touchY - touchTolerance / 2)
				&& (y < touchY + touchTolerance / 2);

		// Scrolls only once the finger has left the tolerance box, so small jitter during a tap
		// does not move the content.
		if (!AutoLoanCalculatorPRO.alertOnOff && !nearTouch) {
			this.scrollOffset = this.adjustScroll(x, y, this.scrollOffset);
		}

		if (!AutoLoanCalculatorPRO.open && !AutoLoanCalculatorPRO.alertOnOff) {
			// Row hit tests use strict bounds and ignore the bottom rowHeight strip; e.g.
			// valueYRow1 = 150 and rowHeight = 24 match y from 151 to 173, and with screenHeight
			// 320 only y below 296 counts.
			if ((y > valueYRow1) && (y < valueYRow1 + this.rowHeight)
					&& (y < this.screenHeight - this.rowHeight)) {
				AutoLoanCalculatorPRO.posizioneCursore = 1;
			}

			if ((y > valueYRow2) && (y < valueYRow2 + this.rowHeight)
					&& (y < this.screenHeight - this.rowHeight)) {
				AutoLoanCalculatorPRO.posizioneCursore = 2;
			}

			if ((y > valueYRow3) && (y < valueYRow3 + this.rowHeight)
					&& (y < this.screenHeight - this.rowHeight)) {
				AutoLoanCalculatorPRO.posizioneCursore = 3;
			}

			if ((y > valueYRow4) && (y < valueYRow4 + this.rowHeight)
					&& (y < this.screenHeight - this.rowHeight)) {
				AutoLoanCalculatorPRO.posizioneCursore = 4;
			}

			if ((y > valueYRow5) && (y < valueYRow5 + this.rowHeight)
					&& (y < this.screenHeight - this.rowHeight)) {
				AutoLoanCalculatorPRO.posizioneCursore = 5;
			}

			if ((y > valueYRow6) && (y < valueYRow6 + this.rowHeight)
					&& (y < this.screenHeight - this.rowHeight)) {
				AutoLoanCalculatorPRO.posizioneCursore = 6;
			}

		} else {
			// Reached when the side menu is open or an alert is shown.
			this.alertPosition = this.scrollWhileAlert(y);
		}

		this.repaint();
	}

	protected final void pointerPressed(int x, int y) {
		// The press point must be stored before the nearTouch test below, which measures against
		// it.
		int[] touch = this.recordTouch(x, y);
		touchX = touch[0];
		touchY = touch[1];
				
		if (!AutoLoanCalculatorPRO.open && !AutoLoanCalculatorPRO.alertOnOff) {
			boolean nearTouch = false;
			nearTouch = (x > touchX - touchTolerance / 2)
					&& (x < touchX + touchTolerance / 2)
					&& (y > touchY - touchTolerance / 2)
					&& (y < touchY + touchTolerance / 2);

			// A press selects a row but does not act on it; the action follows on release.
			if ((y > valueYRow1) && (y < valueYRow1 + this.rowHeight)
					&& (y < this.screenHeight - this.rowHeight) && nearTouch) {
				AutoLoanCalculatorPRO.posizioneCursore = 1;
			}

			if ((y > valueYRow2) && (y < valueYRow2 + this.rowHeight)
					&& (y < this.screenHeight - this.rowHeight) && nearTouch) {
				AutoLoanCalculatorPRO.posizioneCursore = 2;
			}

			if ((y > valueYRow3) && (y < valueYRow3 + this.rowHeight)
					&& (y < this.screenHeight - this.rowHeight) && nearTouch) {
				AutoLoanCalculatorPRO.posizioneCursore = 3;
			}

			if ((y > valueYRow4) && (y < valueYRow4 + this.rowHeight)
					&& (y < this.screenHeight - this.rowHeight) && nearTouch) {
				AutoLoanCalculatorPRO.posizioneCursore = 4;
			}

			if ((y > valueYRow5) && (y < valueYRow5 + this.rowHeight)
					&& (y < this.screenHeight - this.rowHeight) && nearTouch) {
				AutoLoanCalculatorPRO.posizioneCursore = 5;
			}

			if ((y > valueYRow6) && (y < valueYRow6 + this.rowHeight)
					&& (y < this.screenHeight - this.rowHeight) && nearTouch) {
				AutoLoanCalculatorPRO.posizioneCursore = 6;
			}

		}

		this.repaint();
	}

	protected final void pointerReleased(int x, int y) {
		boolean nearTouch = false;
		// Measured against the press point stored by pointerPressed.
		nearTouch = (x > touchX - touchTolerance / 2)
				&& (x < touchX + touchTolerance / 2)
				&& (y > touchY - touchTolerance / 2)
				&& (y < touchY + touchTolerance / 2);
		if (!AutoLoanCalculatorPRO.alertOnOff) {
			if (!AutoLoanCalculatorPRO.open) {
				// A release acts only on the row that is already the cursor and only if the finger
				// stayed near the press point, so a drag that ends over another row does nothing.
				if ((y > valueYRow1) && (y < valueYRow1 + this.rowHeight)
						&& (y < this.screenHeight - this.rowHeight)
						&& (AutoLoanCalculatorPRO.posizioneCursore == 1)
						&& nearTouch) {
					// editCampoTesto is set before the text box becomes current.
					AutoLoanCalculatorPRO.editCampoTesto = true;
					AutoLoanCalculatorPRO.display
							.setCurrent(AutoLoanCalculatorPRO.loanAmountBox2);
				}

				if ((y > valueYRow2) && (y < valueYRow2 + this.rowHeight)
						&& (y < this.screenHeight - this.rowHeight)
						&& (AutoLoanCalculatorPRO.posizioneCursore == 2)
						&& nearTouch) {
					AutoLoanCalculatorPRO.editCampoTesto = true;
					AutoLoanCalculatorPRO.display
							.setCurrent(AutoLoanCalculatorPRO.loanTermBox2);
				}

				if ((y > valueYRow3) && (y < valueYRow3 + this.rowHeight)
						&& (y < this.screenHeight - this.rowHeight)
						&& (AutoLoanCalculatorPRO.posizioneCursore == 3)
						&& nearTouch) {
					// The months/years row toggles mesiAnni between 1 and 0 in place instead of
					// opening a text box.
					if (AutoLoanCalculatorPRO.mesiAnni == 1) {
						AutoLoanCalculatorPRO.mesiAnni = 0;
						this.repaint();
					} else {
						AutoLoanCalculatorPRO.mesiAnni = 1;
						this.repaint();
					}
				}

				if ((y > valueYRow4) && (y < valueYRow4 + this.rowHeight)
						&& (y < this.screenHeight - this.rowHeight)
						&& (AutoLoanCalculatorPRO.posizioneCursore == 4)
						&& nearTouch) {
					AutoLoanCalculatorPRO.editCampoTesto = true;
					AutoLoanCalculatorPRO.display
							.setCurrent(AutoLoanCalculatorPRO.interestRateBox2);
				}

				if ((y > valueYRow5) && (y < valueYRow5 + this.rowHeight)
						&& (y < this.screenHeight - this.rowHeight)
						&& (AutoLoanCalculatorPRO.posizioneCursore == 5)
						&& nearTouch) {
					AutoLoanCalculatorPRO.editCampoTesto = true;
					AutoLoanCalculatorPRO.display
							.setCurrent(AutoLoanCalculatorPRO.downPaymentBox2);
				}

				if ((y > valueYRow6) && (y < valueYRow6 + this.rowHeight)
						&& (y < (this.screenHeight - this.rowHeight))
						&& (AutoLoanCalculatorPRO.posizioneCursore == 6)
						&& nearTouch) {
					// The cursor goes back to row 1 before the calculation; the last argument is 0
					// when mesiAnni is 0 and 1 otherwise.
					if (AutoLoanCalculatorPRO.active || AutoLoanCalculatorPRO.firstTimeFMC) {
						AutoLoanCalculatorPRO.posizioneCursore = 1;
						if (AutoLoanCalculatorPRO.mesiAnni == 0) {
							AutoLoanCalculatorPRO.calculateLoanScenario2(
									AutoLoanCalculatorPRO.loanAmount_2,
									AutoLoanCalculatorPRO.loanTerm_2,
									AutoLoanCalculatorPRO.interestRate_2,
									AutoLoanCalculatorPRO.downPayment_2, 0);
						} else {
							AutoLoanCalculatorPRO.calculateLoanScenario2(
									AutoLoanCalculatorPRO.loanAmount_2,
									AutoLoanCalculatorPRO.loanTerm_2,
									AutoLoanCalculatorPRO.interestRate_2,
									AutoLoanCalculatorPRO.downPayment_2, 1);
						}
					} else {
						// Without activation or the firstTimeFMC flag, the button leads to an
						// ActivationScreen set to step 5.
						ActivationScreen.step = 5;
						ActivationScreen tutorial = new ActivationScreen(10);
						AutoLoanCalculatorPRO.display.setCurrent(tutorial);
					}
				}
			}

			// Called on every release without an alert, including when the side menu is open.
			this.handleTouch(x, y, touchX, touchY,
					this.menuWidth, this.menuHeight,
					this.lineHeight);
		} else if (nearTouch) {
			// With an alert shown, a release near the press point dismisses it.
			AutoLoanCalculatorPRO.alertOnOff = false;
		}

		this.repaint();
	}

	protected final void keyPressed(int keyCode) {
		if (!AutoLoanCalculatorPRO.alertOnOff) {
			// While the side menu is open, every key goes to the menu handler and the form is not
			// repainted here.
			if (AutoLoanCalculatorPRO.open == true) {
				handleMenuKey(keyCode);
				return;
			} else {
				// soft keys open the side menu, every other key navigates the form
				if ((keyCode != -6 && keyCode != -21 && keyCode != -202
						&& keyCode != 9 && keyCode != 95) || keyCode == this.downKeyCode) {
					// Example: with the cursor on 6, DOWN moves it to 7; at 7 the increment stops,
					// and each further DOWN shifts the content up by touchTolerance while the
					// content bottom is still below screenHeight - touchTolerance.
					if (this.getGameAction(keyCode) == Canvas.DOWN) {
						if (AutoLoanCalculatorPRO.posizioneCursore <= this.maxCursor) {
							++AutoLoanCalculatorPRO.posizioneCursore;
						}

						if ((this.contentBottom > this.screenHeight - touchTolerance) && (AutoLoanCalculatorPRO.posizioneCursore > this.maxCursor)) {
							this.scrollOffset -= touchTolerance;
						}
					} else if (this.getGameAction(keyCode) == Canvas.UP) {
						if (AutoLoanCalculatorPRO.posizioneCursore > 1) {
							--AutoLoanCalculatorPRO.posizioneCursore;
						}

						// UP scrolls back by touchTolerance only while the content is shifted up,
						// independent of whether the cursor moved.
						if (this.scrollOffset < 0) {
							this.scrollOffset += touchTolerance;
						}
					} else if (this.getGameAction(keyCode) == Canvas.RIGHT
							|| this.getGameAction(keyCode) == Canvas.LEFT) {
						// LEFT and RIGHT act only on the months/years row.
						if (AutoLoanCalculatorPRO.posizioneCursore == 3) {
							if (AutoLoanCalculatorPRO.mesiAnni == 1) {
								AutoLoanCalculatorPRO.mesiAnni = 0;
							} else {
								AutoLoanCalculatorPRO.mesiAnni = 1;
							}
						}
					} else if (this.getGameAction(keyCode) == Canvas.FIRE) {
						// Each nested FIRE test repeats the outer one, so the chain dispatches on
						// the cursor alone; rows 3 and 7 fall through with no action.
						if (AutoLoanCalculatorPRO.posizioneCursore == 1) {
							AutoLoanCalculatorPRO.editCampoTesto = true;
							AutoLoanCalculatorPRO.display
									.setCurrent(AutoLoanCalculatorPRO.loanAmountBox2);
						} else if (this.getGameAction(keyCode) == Canvas.FIRE) {
							if (AutoLoanCalculatorPRO.posizioneCursore == 2) {
								AutoLoanCalculatorPRO.editCampoTesto = true;
								AutoLoanCalculatorPRO.display
										.setCurrent(AutoLoanCalculatorPRO.loanTermBox2);
							} else if (this.getGameAction(keyCode) == Canvas.FIRE) {
								if (AutoLoanCalculatorPRO.posizioneCursore == 4) {
									AutoLoanCalculatorPRO.editCampoTesto = true;
									AutoLoanCalculatorPRO.display
											.setCurrent(AutoLoanCalculatorPRO.interestRateBox2);
								} else if (this.getGameAction(keyCode) == Canvas.FIRE) {
									if (AutoLoanCalculatorPRO.posizioneCursore == 5) {
										AutoLoanCalculatorPRO.editCampoTesto = true;
										AutoLoanCalculatorPRO.display
												.setCurrent(AutoLoanCalculatorPRO.downPaymentBox2);
									} else if (this.getGameAction(keyCode) == Canvas.FIRE) {
										if (AutoLoanCalculatorPRO.posizioneCursore == 6) {
											if (AutoLoanCalculatorPRO.active == true || AutoLoanCalculatorPRO.firstTimeFMC == true) {
												AutoLoanCalculatorPRO.posizioneCursore = 1;
												if (AutoLoanCalculatorPRO.mesiAnni == 0) {
													AutoLoanCalculatorPRO.calculateLoanScenario2(AutoLoanCalculatorPRO.loanAmount_2,
															AutoLoanCalculatorPRO.loanTerm_2,
															AutoLoanCalculatorPRO.interestRate_2,
															AutoLoanCalculatorPRO.downPayment_2,
															0);
												} else {
													AutoLoanCalculatorPRO.calculateLoanScenario2(AutoLoanCalculatorPRO.loanAmount_2,
															AutoLoanCalculatorPRO.loanTerm_2,
															AutoLoanCalculatorPRO.interestRate_2,
															AutoLoanCalculatorPRO.downPayment_2,
															1);
												}
											} else {
												ActivationScreen.step = 5;
												ActivationScreen tutorial = new ActivationScreen(10);
												AutoLoanCalculatorPRO.display.setCurrent(tutorial);
											}
										}
									}
								}
							}
						}
					}
				} else {
					// Any of the listed soft-key codes opens the side menu.
					AutoLoanCalculatorPRO.open = true;
				}
			}
			this.repaint();
		} else {
			// In alert mode keys move the dialog; the returned position is drawn on the next
			// paint.
			this.alertPosition = this.handleKey(keyCode, false);
			this.repaint();
		}
	}

	public final void paint(Graphics g) {
		// Font metrics and row height are recomputed only when the width changes, such as on the
		// first paint or a rotation.
		if (this.lastWidth != this.getWidth()) {
			// 64 and 1 are the MIDP constants for a proportional face and bold style.
			g.setFont(Font.getFont(64, 1, AutoLoanCalculatorPRO.fontSize));
			this.menuWidth = g.getFont().stringWidth(
					"Calculate") + 10;
			this.lineHeight = g.getFont().getHeight();
			this.menuHeight = this.lineHeight * this.itemCount;
			// Rows are at least 20 pixels high; e.g. lineHeight 18 gives 20, lineHeight 22 gives
			// 26.
			if (this.lineHeight > 20) {
				this.rowHeight = this.lineHeight + 4;
			} else {
				this.rowHeight = 20;
			}

			this.lastWidth = this.getWidth();
			// On every width change after the first, the scroll goes back to 10 and the cursor to
			// row 1.
			if (this.enabled) {
				this.scrollOffset = 10;
				AutoLoanCalculatorPRO.posizioneCursore = 1;
			}

			this.enabled = true;
		}

		this.screenHeight = this.getHeight();
		// Set on every paint, so the scenario flag reflects this screen while it is drawn.
		AutoLoanCalculatorPRO.scenario = 2;

		g.setColor(0xFFFFFF);

		g.fillRect(0, 0, this.getWidth(), this.screenHeight);

		// contentBottom is the running y of the layout, starting one row below the logo;
		// drawWrappedText returns the y after its text.
		this.contentBottom = (this.scrollOffset + this.logoHeight)
				+ this.rowHeight;
		this.drawLogo(g, this.getWidth(), this.scrollOffset);
		this.contentBottom = this.drawWrappedText(g, 0, this.contentBottom, 1,
				"LOAN COMPARISON 1");

		this.contentBottom += this.lineHeight;

		g.setFont(Font.getFont(64, 1, AutoLoanCalculatorPRO.fontSize));
		g.setColor(0);

		// Vertical inset that centres a line of text in a row; e.g. rowHeight 24 and lineHeight 18
		// give 3.
		int i = this.rowHeight / 2 - this.lineHeight / 2;

		this.contentBottom = this.drawWrappedText(g, 0, this.contentBottom, 1,
				"Loan Amount #1:")
				+ 4;

		// Stored before drawing so the pointer handlers hit-test the same top edge the frame uses.
		valueYRow1 = this.contentBottom;
		if (AutoLoanCalculatorPRO.posizioneCursore == 1) {
			// The last argument picks the frame style: 1 when the row is selected, 2 otherwise.
			this.drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22,
					this.rowHeight, 6, 8, 1);
			this.drawWrappedText(g, 20, i + this.contentBottom, 1,
					AutoLoanCalculatorPRO.actualCurrency
							+ AutoLoanCalculatorPRO.formatWithSeparators(
									(AutoLoanCalculatorPRO.loanAmount_2)));
		} else {
			this.drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22,
					this.rowHeight, 6, 8, 2);
			this.drawWrappedText(g, 20, i + this.contentBottom, 1,
					AutoLoanCalculatorPRO.actualCurrency
							+ AutoLoanCalculatorPRO.formatWithSeparators(
									(AutoLoanCalculatorPRO.loanAmount_2)));
		}

		// The value's own return y is not used; only a fixed 10-pixel gap separates it from the
		// next label.
		this.contentBottom += 10;

		this.contentBottom = this.drawWrappedText(g, 0, this.contentBottom, 1,
				"Loan Term #1:")
				+ 4;

		valueYRow2 = this.contentBottom;
		if (AutoLoanCalculatorPRO.posizioneCursore == 2) {
			g.setColor(0xFF0000);
			this.drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22,
					this.rowHeight, 6, 8, 1);
			this.drawWrappedText(g, 20, i + this.contentBottom, 1,
					AutoLoanCalculatorPRO.formatWithSeparators(
							(AutoLoanCalculatorPRO.loanTerm_2)));
		} else {
			this.drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22,
					this.rowHeight, 6, 8, 2);
			this.drawWrappedText(g, 20, i + this.contentBottom, 1,
					AutoLoanCalculatorPRO.formatWithSeparators(
							(AutoLoanCalculatorPRO.loanTerm_2)));
		}

		this.contentBottom += 10;

		this.contentBottom = this.drawWrappedText(g, 0, this.contentBottom, 1,
				"Use months or years #1:")
				+ 4;

		valueYRow3 = this.contentBottom;
		if (AutoLoanCalculatorPRO.posizioneCursore == 3) {
			// The toggle row uses frame styles 3 and 4 instead of 1 and 2.
			this.drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22,
					this.rowHeight, 6, 8, 3);
			if (AutoLoanCalculatorPRO.mesiAnni == 0) {
				g.setColor(0);
				// Anchor 17 is HCENTER | TOP, so the word is centred on the screen width.
				g.drawString("Months", this.lastWidth / 2, i
						+ this.contentBottom, 17);
			} else {
				g.setColor(0);
				g.drawString("Years", this.lastWidth / 2, i
						+ this.contentBottom, 17);
			}
		} else {
			this.drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22,
					this.rowHeight, 6, 8, 4);
			if (AutoLoanCalculatorPRO.mesiAnni == 0) {
				g.setColor(0);
				g.drawString("Months", this.lastWidth / 2, i
						+ this.contentBottom, 17);
			} else {
				g.setColor(0);
				g.drawString("Years", this.lastWidth / 2, i
						+ this.contentBottom, 17);
			}
		}

		g.setFont(Font.getFont(64, 1, AutoLoanCalculatorPRO.fontSize));
		// The toggle row advances by an extra lineHeight, while the other value rows advance only
		// 10.
		this.contentBottom += 10 + this.lineHeight;

		this.contentBottom = this.drawWrappedText(g, 0, this.contentBottom, 1,
				"Interest Rate #1:")
				+ 4;

		valueYRow4 = this.contentBottom;
		if (AutoLoanCalculatorPRO.posizioneCursore == 4) {
			this.drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22,
					this.rowHeight, 6, 8, 1);
			this.drawWrappedText(g, 20, i + this.contentBottom, 1,
					AutoLoanCalculatorPRO.formatWithSeparators(
							(AutoLoanCalculatorPRO.interestRate_2))
							+ '%');
		} else {
			this.drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22,
					this.rowHeight, 6, 8, 2);
			this.drawWrappedText(g, 20, i + this.contentBottom, 1,
					AutoLoanCalculatorPRO.formatWithSeparators(
							(AutoLoanCalculatorPRO.interestRate_2))
							+ '%');
		}

		this.contentBottom += 10;

		this.contentBottom = this.drawWrappedText(g, 0, this.contentBottom, 1,
				"Down Payment #1: (optional)")
				+ 4;

		valueYRow5 = this.contentBottom;
		if (AutoLoanCalculatorPRO.posizioneCursore == 5) {
			this.drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22,
					this.rowHeight, 6, 8, 1);
			this.drawWrappedText(g, 20, i + this.contentBottom, 1,
					AutoLoanCalculatorPRO.actualCurrency
							+ AutoLoanCalculatorPRO.formatWithSeparators((AutoLoanCalculatorPRO.downPayment_2)));
		} else {
			this.drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22,
					this.rowHeight, 6, 8, 2);
			this.drawWrappedText(g, 20, i + this.contentBottom, 1,
					AutoLoanCalculatorPRO.actualCurrency
							+ AutoLoanCalculatorPRO.formatWithSeparators((AutoLoanCalculatorPRO.downPayment_2)));
		}

		this.contentBottom += 10;

		// Adds a gap of rowHeight - 5 before the button.
		this.contentBottom = this.contentBottom + this.rowHeight - 5;

		valueYRow6 = this.contentBottom;
		if (AutoLoanCalculatorPRO.posizioneCursore == 6) {
			this.drawMenuItem(g, this.contentBottom, true, "Next step");
		} else {
			this.drawMenuItem(g, this.contentBottom, false, "Next step");
		}

		this.contentBottom += this.lineHeight + 10;

		this.contentBottom = this.drawWrappedText(g, 0, this.contentBottom, 0,
				"Press the next step button and enter the data for the second loan.");

		// Auto-scroll: when the selected row's top lies below screenHeight - (2 * rowHeight + 20),
		// e.g. 320 - 68 = 252, the content moves up by touchTolerance and the timer starts; each
		// later paint repeats this until the row is above that limit. Row 1 is never checked.
		if ((AutoLoanCalculatorPRO.posizioneCursore == 2)
				&& (valueYRow2 > (this.screenHeight - (MainMenuCanvas.rowHeight * 2 + 20)))) {
			this.scrollOffset -= touchTolerance;
			this.startTimer();
		} else if ((AutoLoanCalculatorPRO.posizioneCursore == 3)
				&& (valueYRow3 > (this.screenHeight - (MainMenuCanvas.rowHeight * 2 + 20)))) {
			this.scrollOffset -= touchTolerance;
			this.startTimer();
		} else if ((AutoLoanCalculatorPRO.posizioneCursore == 4)
				&& (valueYRow4 > (this.screenHeight - (MainMenuCanvas.rowHeight * 2 + 20)))) {
			this.scrollOffset -= touchTolerance;
			this.startTimer();
		} else if ((AutoLoanCalculatorPRO.posizioneCursore == 5)
				&& (valueYRow5 > (this.screenHeight - (MainMenuCanvas.rowHeight * 2 + 20)))) {
			this.scrollOffset -= touchTolerance;
			this.startTimer();
		} else if ((AutoLoanCalculatorPRO.posizioneCursore == 6)
				&& (valueYRow6 > (this.screenHeight - (MainMenuCanvas.rowHeight * 2 + 20)))) {
			this.scrollOffset -= touchTolerance;
			this.startTimer();
		} else {
			this.stopTimer();
		}

		// A negative offset means content is hidden above, so an arrow is drawn at the top edge.
		if (this.scrollOffset < 0) {
			this.drawScrollDownArrow(g, 0, this.getWidth());
		}

		// Content that runs past screenHeight - touchTolerance gets an arrow at the bottom edge.
		if (this.contentBottom > this.screenHeight - touchTolerance) {
			this.drawScrollUpArrow(g, this.screenHeight, this.getWidth());
		}

		// The last argument is 0 on the toggle row and 1 on the other rows.
		if (AutoLoanCalculatorPRO.posizioneCursore == 3) {
			this.drawTitleBar(g, this.getWidth(), this.screenHeight,
					this.maxCursor, AutoLoanCalculatorPRO.posizioneCursore, 0);
		} else {
			this.drawTitleBar(g, this.getWidth(), this.screenHeight,
					this.maxCursor, AutoLoanCalculatorPRO.posizioneCursore, 1);
		}

		// Draw order matters: the side menu covers the form and the alert covers both.
		if (AutoLoanCalculatorPRO.open) {
			this.drawSideMenu(g);
		}

		if (AutoLoanCalculatorPRO.alertOnOff) {
			// mesiAnni 1 means years and 0 means months, so a term above 10 years or 120 months
			// gets the term message; e.g. 12 in years picks it, 12 in months gets the generic
			// message.
			if ((AutoLoanCalculatorPRO.loanTerm_2 > 10 && AutoLoanCalculatorPRO.mesiAnni == 1) || (AutoLoanCalculatorPRO.loanTerm_2 > 120 && AutoLoanCalculatorPRO.mesiAnni == 0)) {
				this.drawAlertDialog(g, this.alertPosition, "Error",
						"Data not allowed.",
						"Loan term should be smaller than 10 years.");
			} else {
				this.drawAlertDialog(
						g,
						this.alertPosition,
						"Error",
						"Data not allowed.",
						"Auto Loan Calculator PRO isn't able to find the monthly payment due to incorrect input parameters, please correct them and retry.");
			}
		}
	}
}
