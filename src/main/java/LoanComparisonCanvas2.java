/*
 * Draws and drives the input form for the second loan of a comparison: amount, term, a
 * months/years switch, rate, down payment and a Calculate button, with all values kept in static
 * fields of AutoLoanCalculatorPRO. paint lays the rows out top to bottom from scrollOffset and
 * stores each row's y in static fields, and the pointer handlers hit-test against those, so a
 * touch is matched against the layout of the latest paint. Keys and touches move the shared
 * posizioneCursore, open a text box for the focused field or start the calculation, and each
 * handler ends with repaint. While the side menu is open or an alert shows, input goes to the
 * inherited menu and alert helpers instead.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Input screen for the second loan of the loan comparison
final class LoanComparisonCanvas2 extends MainMenuCanvas {
   /**
    * Number of focusable rows; the cursor runs from 1 (amount) to 6 (Calculate).
    */
   private int maxCursor = 6;
   /**
    * Vertical offset added to the whole layout; it becomes negative as the form scrolls up, and
    * its starting value comes from the constructor argument.
    */
   private int scrollOffset = 0;
   /**
    * Position handed to drawAlertDialog, updated by drag and key handling while an alert is
    * visible.
    */
   private int alertPosition = 10;
   /**
    * Width used for the last layout; starting at 0 forces the metric setup on the first paint.
    */
   private int lastWidth = 0;
   /**
    * Top y of each row as drawn by the latest paint; these are static, so any other instance of
    * this canvas shares them.
    */
   private static int amountFieldY;
   private static int termFieldY;
   private static int periodUnitFieldY;
   private static int rateFieldY;
   private static int downPaymentFieldY;
   private static int calculateButtonY;
   /**
    * Press point returned by recordTouch, kept so the drag and release handlers can compare
    * against it.
    */
   private static int touchX;
   private static int touchY;

   LoanComparisonCanvas2(int scrollOffset) {
      // enabled starts false so the first layout in paint keeps the scroll offset passed in
      // instead of resetting it.
      this.enabled = false;
      this.scrollOffset = scrollOffset;

      try {
         this.setFullScreenMode(true);
         String activation;
         // Any stored value other than "1", including the empty string loadSetting returns on
         // failure, leaves active as it was.
         if((activation = SettingsStore.loadSetting("activation")).equals("1")) {
            AutoLoanCalculatorPRO.active = true;
         }

         this.loadImages();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Caches the logo height that paint uses to place the title below the logo; any exception, such
    * as a null logoImage, is printed and logoHeight is left unchanged.
    */
   final void loadImages() {
      try {
         this.logoHeight = this.logoImage.getHeight();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   protected final void showNotify() {
   }

   protected final void hideNotify() {
      // Saves the current scroll position to a shared static when the canvas leaves the screen.
      AutoLoanCalculatorPRO.ultimaAltezzaFMC2 = this.scrollOffset;
   }

   /**
    * A drag outside the press tolerance box scrolls the form, and while no menu or alert is open
    * the row under the finger also takes the focus, so the highlight follows the finger; with a
    * menu or alert open the drag only moves the alert position.
    */
   protected final void pointerDragged(int x, int y) {
      boolean nearTouch = false;
      // The tolerance box is strict on every side: with touchTolerance 20 and a press at (100,
      // 200), x must be 91 to 109 and y 191 to 209.
      if(x > touchX - this.touchTolerance / 2 && x < touchX + this.touchTolerance / 2 && y > touchY - this.touchTolerance / 2 && y < touchY + this.touchTolerance / 2) {
         nearTouch = true;
      }

      if(!AutoLoanCalculatorPRO.alertOnOff && !nearTouch) {
         this.scrollOffset = this.adjustScroll(x, y, this.scrollOffset);
      }

      if(!AutoLoanCalculatorPRO.open && !AutoLoanCalculatorPRO.alertOnOff) {
         // A row is hit when y lies strictly inside (rowY, rowY + rowHeight) and above the bottom
         // rowHeight strip of the screen; rows are spaced apart, so at most one branch matches.
         if(y > amountFieldY && y < amountFieldY + rowHeight && y < this.screenHeight - rowHeight) {
            AutoLoanCalculatorPRO.posizioneCursore = 1;
         }

         if(y > termFieldY && y < termFieldY + rowHeight && y < this.screenHeight - rowHeight) {
            AutoLoanCalculatorPRO.posizioneCursore = 2;
         }

         if(y > periodUnitFieldY && y < periodUnitFieldY + rowHeight && y < this.screenHeight - rowHeight) {
            AutoLoanCalculatorPRO.posizioneCursore = 3;
         }

         if(y > rateFieldY && y < rateFieldY + rowHeight && y < this.screenHeight - rowHeight) {
            AutoLoanCalculatorPRO.posizioneCursore = 4;
         }

         if(y > downPaymentFieldY && y < downPaymentFieldY + rowHeight && y < this.screenHeight - rowHeight) {
            AutoLoanCalculatorPRO.posizioneCursore = 5;
         }

         if(y > calculateButtonY && y < calculateButtonY + rowHeight && y < this.screenHeight - rowHeight) {
            AutoLoanCalculatorPRO.posizioneCursore = 6;
         }
      } else {
         this.alertPosition = this.scrollWhileAlert(y);
      }

      this.repaint();
   }

   /**
    * Records the press point, then focuses the row under it only if the point lies inside the
    * tolerance box around the recorded touch; nothing is activated until release.
    */
   protected final void pointerPressed(int x, int y) {
      int[] touch = this.recordTouch(x, y);
      touchX = touch[0];
      touchY = touch[1];
      if(!AutoLoanCalculatorPRO.open && !AutoLoanCalculatorPRO.alertOnOff) {
         boolean nearTouch = false;
         if(x > touchX - this.touchTolerance / 2 && x < touchX + this.touchTolerance / 2 && y > touchY - this.touchTolerance / 2 && y < touchY + this.touchTolerance / 2) {
            nearTouch = true;
         }

         if(y > amountFieldY && y < amountFieldY + rowHeight && y < this.screenHeight - rowHeight && nearTouch) {
            AutoLoanCalculatorPRO.posizioneCursore = 1;
         }

         if(y > termFieldY && y < termFieldY + rowHeight && y < this.screenHeight - rowHeight && nearTouch) {
            AutoLoanCalculatorPRO.posizioneCursore = 2;
         }

         if(y > periodUnitFieldY && y < periodUnitFieldY + rowHeight && y < this.screenHeight - rowHeight && nearTouch) {
            AutoLoanCalculatorPRO.posizioneCursore = 3;
         }

         if(y > rateFieldY && y < rateFieldY + rowHeight && y < this.screenHeight - rowHeight && nearTouch) {
            AutoLoanCalculatorPRO.posizioneCursore = 4;
         }

         if(y > downPaymentFieldY && y < downPaymentFieldY + rowHeight && y < this.screenHeight - rowHeight && nearTouch) {
            AutoLoanCalculatorPRO.posizioneCursore = 5;
         }

         if(y > calculateButtonY && y < calculateButtonY + rowHeight && y < this.screenHeight - rowHeight && nearTouch) {
            AutoLoanCalculatorPRO.posizioneCursore = 6;
         }
      }

      this.repaint();
   }

   /**
    * A row acts only when the release falls inside the tolerance box of the press and lands on the
    * row that already holds the focus; a tap on row 2, for instance, focuses it on press and opens
    * loanTermBox3 on release.
    */
   protected final void pointerReleased(int x, int y) {
      boolean nearTouch = false;
      if(x > touchX - this.touchTolerance / 2 && x < touchX + this.touchTolerance / 2 && y > touchY - this.touchTolerance / 2 && y < touchY + this.touchTolerance / 2) {
         nearTouch = true;
      }

      if(!AutoLoanCalculatorPRO.alertOnOff) {
         if(!AutoLoanCalculatorPRO.open) {
            if(y > amountFieldY && y < amountFieldY + rowHeight && y < this.screenHeight - rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 1 && nearTouch) {
               // editCampoTesto is set before the display switches to the text box for this field.
               AutoLoanCalculatorPRO.editCampoTesto = true;
               AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.loanAmountBox3);
            }

            if(y > termFieldY && y < termFieldY + rowHeight && y < this.screenHeight - rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 2 && nearTouch) {
               AutoLoanCalculatorPRO.editCampoTesto = true;
               AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.loanTermBox3);
            }

            if(y > periodUnitFieldY && y < periodUnitFieldY + rowHeight && y < this.screenHeight - rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 3 && nearTouch) {
               // Each tap on the unit row flips mesiAnni2 between 0, drawn as Months, and 1, drawn
               // as Years.
               if(AutoLoanCalculatorPRO.mesiAnni2 == 1) {
                  AutoLoanCalculatorPRO.mesiAnni2 = 0;
                  this.repaint();
               } else {
                  AutoLoanCalculatorPRO.mesiAnni2 = 1;
                  this.repaint();
               }
            }

            if(y > rateFieldY && y < rateFieldY + rowHeight && y < this.screenHeight - rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 4 && nearTouch) {
               AutoLoanCalculatorPRO.editCampoTesto = true;
               AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.interestRateBox3);
            }

            if(y > downPaymentFieldY && y < downPaymentFieldY + rowHeight && y < this.screenHeight - rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 5 && nearTouch) {
               AutoLoanCalculatorPRO.editCampoTesto = true;
               AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.downPaymentBox3);
            }

            if(y > calculateButtonY && y < calculateButtonY + rowHeight && y < this.screenHeight - rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 6 && nearTouch) {
               // Without activation, and with firstTimeFMC false, Calculate shows the activation
               // screen at step 5 instead of computing.
               if(!AutoLoanCalculatorPRO.active && !AutoLoanCalculatorPRO.firstTimeFMC) {
                  ActivationScreen.step = 5;
                  ActivationScreen activationScreen = new ActivationScreen(10);
                  AutoLoanCalculatorPRO.display.setCurrent(activationScreen);
               } else {
                  // Focus returns to the first row before the calculation; the last argument
                  // passes the chosen unit, 0 for months and 1 for years.
                  AutoLoanCalculatorPRO.posizioneCursore = 1;
                  if(AutoLoanCalculatorPRO.mesiAnni2 == 0) {
                     AutoLoanCalculatorPRO.calculateLoanScenario3(AutoLoanCalculatorPRO.loanAmount_3, AutoLoanCalculatorPRO.loanTerm_3, AutoLoanCalculatorPRO.interestRate_3, AutoLoanCalculatorPRO.downPayment_3, 0);
                  } else {
                     AutoLoanCalculatorPRO.calculateLoanScenario3(AutoLoanCalculatorPRO.loanAmount_3, AutoLoanCalculatorPRO.loanTerm_3, AutoLoanCalculatorPRO.interestRate_3, AutoLoanCalculatorPRO.downPayment_3, 1);
                  }
               }
            }
         }

         // Runs on every release while no alert shows, after the row handling, using the menu
         // metrics computed in paint.
         this.handleTouch(x, y, touchX, touchY, menuWidth, menuHeight, lineHeight);
      } else if(nearTouch) {
         // With an alert showing, a tap that ends near where it began dismisses it.
         AutoLoanCalculatorPRO.alertOnOff = false;
      }

      this.repaint();
   }

   /**
    * Keys go to handleMenuKey while the side menu is open and to handleKey while an alert shows;
    * otherwise they move the focus, toggle the unit or act on the focused row.
    */
   protected final void keyPressed(int key) {
      if(!AutoLoanCalculatorPRO.alertOnOff) {
         if(AutoLoanCalculatorPRO.open) {
            this.handleMenuKey(key);
         } else {
            // Soft keys open the side menu
            if(key != -6 && key != -21 && key != -202 && key != 9 && key != 95 || key == downKeyCode) {
               if(this.getGameAction(key) == DOWN) {
                  // The cursor may step one past maxCursor, to 7; from there each further DOWN
                  // scrolls the form by touchTolerance while content still reaches below
                  // screenHeight - touchTolerance.
                  if(AutoLoanCalculatorPRO.posizioneCursore <= this.maxCursor) {
                     ++AutoLoanCalculatorPRO.posizioneCursore;
                  }

                  if(this.contentBottom > this.screenHeight - this.touchTolerance && AutoLoanCalculatorPRO.posizioneCursore > this.maxCursor) {
                     this.scrollOffset -= this.touchTolerance;
                  }
               } else if(this.getGameAction(key) == UP) {
                  if(AutoLoanCalculatorPRO.posizioneCursore > 1) {
                     --AutoLoanCalculatorPRO.posizioneCursore;
                  }

                  // UP scrolls back by one step whenever the form is scrolled, whatever row is
                  // focused.
                  if(this.scrollOffset < 0) {
                     this.scrollOffset += this.touchTolerance;
                  }
               } else if((this.getGameAction(key) == RIGHT || this.getGameAction(key) == LEFT) && AutoLoanCalculatorPRO.posizioneCursore == 3) {
                  if(AutoLoanCalculatorPRO.mesiAnni2 == 1) {
                     AutoLoanCalculatorPRO.mesiAnni2 = 0;
                  } else {
                     AutoLoanCalculatorPRO.mesiAnni2 = 1;
                  }
               } else if(this.getGameAction(key) == FIRE && AutoLoanCalculatorPRO.posizioneCursore == 1) {
                  AutoLoanCalculatorPRO.editCampoTesto = true;
                  AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.loanAmountBox3);
               } else if(this.getGameAction(key) == FIRE && AutoLoanCalculatorPRO.posizioneCursore == 2) {
                  AutoLoanCalculatorPRO.editCampoTesto = true;
                  AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.loanTermBox3);
               } else if(this.getGameAction(key) == FIRE && AutoLoanCalculatorPRO.posizioneCursore == 4) {
                  AutoLoanCalculatorPRO.editCampoTesto = true;
                  AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.interestRateBox3);
               } else if(this.getGameAction(key) == FIRE && AutoLoanCalculatorPRO.posizioneCursore == 5) {
                  AutoLoanCalculatorPRO.editCampoTesto = true;
                  AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.downPaymentBox3);
               } else if(this.getGameAction(key) == FIRE && AutoLoanCalculatorPRO.posizioneCursore == 6) {
                  // Same activation check and calculation as a tap on Calculate.
                  if(!AutoLoanCalculatorPRO.active && !AutoLoanCalculatorPRO.firstTimeFMC) {
                     ActivationScreen.step = 5;
                     ActivationScreen activationScreen = new ActivationScreen(10);
                     AutoLoanCalculatorPRO.display.setCurrent(activationScreen);
                  } else {
                     AutoLoanCalculatorPRO.posizioneCursore = 1;
                     if(AutoLoanCalculatorPRO.mesiAnni2 == 0) {
                        AutoLoanCalculatorPRO.calculateLoanScenario3(AutoLoanCalculatorPRO.loanAmount_3, AutoLoanCalculatorPRO.loanTerm_3, AutoLoanCalculatorPRO.interestRate_3, AutoLoanCalculatorPRO.downPayment_3, 0);
                     } else {
                        AutoLoanCalculatorPRO.calculateLoanScenario3(AutoLoanCalculatorPRO.loanAmount_3, AutoLoanCalculatorPRO.loanTerm_3, AutoLoanCalculatorPRO.interestRate_3, AutoLoanCalculatorPRO.downPayment_3, 1);
                     }
                  }
               }
            } else {
               AutoLoanCalculatorPRO.open = true;
            }

            this.repaint();
         }
      } else {
         this.alertPosition = this.handleKey(key, false);
         this.repaint();
      }
   }

   public final void paint(Graphics graphics) {
      // Font metrics and row height are recomputed on the first paint and whenever the width
      // changes; every change after the first also resets the scroll to 10 and the focus to row 1.
      if(this.lastWidth != this.getWidth()) {
         graphics.setFont(Font.getFont(64, 1, AutoLoanCalculatorPRO.fontSize));
         // The menu is as wide as the word Calculate plus 10 px, and menuHeight covers itemCount
         // lines.
         menuWidth = graphics.getFont().stringWidth("Calculate") + 10;
         lineHeight = graphics.getFont().getHeight();
         menuHeight = lineHeight * itemCount;
         // Row height is at least 20 px: lineHeight 16 gives 20, lineHeight 22 gives 26.
         if(lineHeight > 20) {
            rowHeight = lineHeight + 4;
         } else {
            rowHeight = 20;
         }

         this.lastWidth = this.getWidth();
         if(this.enabled) {
            this.scrollOffset = 10;
            AutoLoanCalculatorPRO.posizioneCursore = 1;
         }

         this.enabled = true;
      }

      this.screenHeight = this.getHeight();
      // The shared scenario value is set to 3 on every paint.
      AutoLoanCalculatorPRO.scenario = 3;
      graphics.setColor(16777215);
      graphics.fillRect(0, 0, this.getWidth(), this.screenHeight);
      // contentBottom is the running y of the layout, starting below the logo; each
      // drawWrappedText call returns the new bottom.
      this.contentBottom = this.scrollOffset + this.logoHeight + rowHeight;
      this.drawLogo(graphics, this.getWidth(), this.scrollOffset);
      this.contentBottom = this.drawWrappedText(graphics, 0, this.contentBottom, 1, "LOAN COMPARISON 2");
      this.contentBottom += this.lineHeight;
      graphics.setFont(Font.getFont(64, 1, AutoLoanCalculatorPRO.fontSize));
      graphics.setColor(0);
      // Centres text vertically in a row: rowHeight 20 and lineHeight 16 give an offset of 2.
      int textOffset = rowHeight / 2 - this.lineHeight / 2;
      this.contentBottom = this.drawWrappedText(graphics, 0, this.contentBottom, 1, "Loan Amount #2:");
      this.contentBottom += 4;
      // Stored after the caption is drawn, so hit tests target the boxed value rather than its
      // label.
      amountFieldY = this.contentBottom;
      if(AutoLoanCalculatorPRO.posizioneCursore == 1) {
         // The last argument selects the frame style, 1 when the row is focused and 2 otherwise.
         this.drawItemFrame(graphics, 10, this.contentBottom, this.lastWidth - 22, rowHeight, 6, 8, 1);
         this.drawWrappedText(graphics, 20, textOffset + this.contentBottom, 1, AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.loanAmount_3));
      } else {
         this.drawItemFrame(graphics, 10, this.contentBottom, this.lastWidth - 22, rowHeight, 6, 8, 2);
         this.drawWrappedText(graphics, 20, textOffset + this.contentBottom, 1, AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.loanAmount_3));
      }

      this.contentBottom += 10;
      this.contentBottom = this.drawWrappedText(graphics, 0, this.contentBottom, 1, "Loan Term #2:");
      this.contentBottom += 4;
      termFieldY = this.contentBottom;
      if(AutoLoanCalculatorPRO.posizioneCursore == 2) {
         graphics.setColor(16711680);
         this.drawItemFrame(graphics, 10, this.contentBottom, this.lastWidth - 22, rowHeight, 6, 8, 1);
         this.drawWrappedText(graphics, 20, textOffset + this.contentBottom, 1, AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.loanTerm_3));
      } else {
         this.drawItemFrame(graphics, 10, this.contentBottom, this.lastWidth - 22, rowHeight, 6, 8, 2);
         this.drawWrappedText(graphics, 20, textOffset + this.contentBottom, 1, AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.loanTerm_3));
      }

      this.contentBottom += 10;
      this.contentBottom = this.drawWrappedText(graphics, 0, this.contentBottom, 1, "Use months or years #2:");
      this.contentBottom += 4;
      periodUnitFieldY = this.contentBottom;
      // The unit row uses frame styles 3 and 4 and draws its text with drawString at lastWidth /
      // 2, anchor 17 being HCENTER combined with TOP.
      if(AutoLoanCalculatorPRO.posizioneCursore == 3) {
         this.drawItemFrame(graphics, 10, this.contentBottom, this.lastWidth - 22, rowHeight, 6, 8, 3);
         if(AutoLoanCalculatorPRO.mesiAnni2 == 0) {
            graphics.setColor(0);
            graphics.drawString("Months", this.lastWidth / 2, textOffset + this.contentBottom, 17);
         } else {
            graphics.setColor(0);
            graphics.drawString("Years", this.lastWidth / 2, textOffset + this.contentBottom, 17);
         }
      } else {
         this.drawItemFrame(graphics, 10, this.contentBottom, this.lastWidth - 22, rowHeight, 6, 8, 4);
         if(AutoLoanCalculatorPRO.mesiAnni2 == 0) {
            graphics.setColor(0);
            graphics.drawString("Months", this.lastWidth / 2, textOffset + this.contentBottom, 17);
         } else {
            graphics.setColor(0);
            graphics.drawString("Years", this.lastWidth / 2, textOffset + this.contentBottom, 17);
         }
      }

      graphics.setFont(Font.getFont(64, 1, AutoLoanCalculatorPRO.fontSize));
      // drawString does not advance contentBottom, so the unit row's line height is added here by
      // hand.
      this.contentBottom += 10 + this.lineHeight;
      this.contentBottom = this.drawWrappedText(graphics, 0, this.contentBottom, 1, "Interest Rate #2:");
      this.contentBottom += 4;
      rateFieldY = this.contentBottom;
      if(AutoLoanCalculatorPRO.posizioneCursore == 4) {
         this.drawItemFrame(graphics, 10, this.contentBottom, this.lastWidth - 22, rowHeight, 6, 8, 1);
         this.drawWrappedText(graphics, 20, textOffset + this.contentBottom, 1, AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.interestRate_3) + "%");
      } else {
         this.drawItemFrame(graphics, 10, this.contentBottom, this.lastWidth - 22, rowHeight, 6, 8, 2);
         this.drawWrappedText(graphics, 20, textOffset + this.contentBottom, 1, AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.interestRate_3) + "%");
      }

      this.contentBottom += 10;
      this.contentBottom = this.drawWrappedText(graphics, 0, this.contentBottom, 1, "Down Payment #2: (optional)");
      this.contentBottom += 4;
      downPaymentFieldY = this.contentBottom;
      if(AutoLoanCalculatorPRO.posizioneCursore == 5) {
         this.drawItemFrame(graphics, 10, this.contentBottom, this.lastWidth - 22, rowHeight, 6, 8, 1);
         this.drawWrappedText(graphics, 20, textOffset + this.contentBottom, 1, AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.downPayment_3));
      } else {
         this.drawItemFrame(graphics, 10, this.contentBottom, this.lastWidth - 22, rowHeight, 6, 8, 2);
         this.drawWrappedText(graphics, 20, textOffset + this.contentBottom, 1, AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.downPayment_3));
      }

      this.contentBottom += 10;
      this.contentBottom += rowHeight - 5;
      calculateButtonY = this.contentBottom;
      if(AutoLoanCalculatorPRO.posizioneCursore == 6) {
         this.drawMenuItem(graphics, this.contentBottom, true, "Calculate");
      } else {
         this.drawMenuItem(graphics, this.contentBottom, false, "Calculate");
      }

      // drawMenuItem returns no y, so the bottom is moved past the button by hand.
      this.contentBottom += this.lineHeight + 10;
      this.contentBottom = this.drawWrappedText(graphics, 0, this.contentBottom, 0, "Press the calculate button to see the comparison between the two loans.");
      // Keeps the focused row in view: when its top lies below screenHeight - (2 * rowHeight +
      // 20), the form shifts up by touchTolerance and the timer starts. With screenHeight 320 and
      // rowHeight 20 the limit is 260, so a row at 270 triggers it; row 1 is never auto-scrolled,
      // and when no row needs it the timer stops.
      if(AutoLoanCalculatorPRO.posizioneCursore == 2 && termFieldY > this.screenHeight - ((rowHeight << 1) + 20)) {
         this.scrollOffset -= this.touchTolerance;
         this.startTimer();
      } else if(AutoLoanCalculatorPRO.posizioneCursore == 3 && periodUnitFieldY > this.screenHeight - ((rowHeight << 1) + 20)) {
         this.scrollOffset -= this.touchTolerance;
         this.startTimer();
      } else if(AutoLoanCalculatorPRO.posizioneCursore == 4 && rateFieldY > this.screenHeight - ((rowHeight << 1) + 20)) {
         this.scrollOffset -= this.touchTolerance;
         this.startTimer();
      } else if(AutoLoanCalculatorPRO.posizioneCursore == 5 && downPaymentFieldY > this.screenHeight - ((rowHeight << 1) + 20)) {
         this.scrollOffset -= this.touchTolerance;
         this.startTimer();
      } else if(AutoLoanCalculatorPRO.posizioneCursore == 6 && calculateButtonY > this.screenHeight - ((rowHeight << 1) + 20)) {
         this.scrollOffset -= this.touchTolerance;
         this.startTimer();
      } else {
         this.stopTimer();
      }

      // A negative offset means the form is scrolled, so an arrow is drawn at the top; content
      // reaching below screenHeight - touchTolerance adds one at the bottom.
      if(this.scrollOffset < 0) {
         this.drawScrollDownArrow(graphics, 0, this.getWidth());
      }

      if(this.contentBottom > this.screenHeight - this.touchTolerance) {
         this.drawScrollUpArrow(graphics, this.screenHeight, this.getWidth());
      }

      // The last argument is 0 only while the unit row is focused.
      if(AutoLoanCalculatorPRO.posizioneCursore == 3) {
         this.drawTitleBar(graphics, this.getWidth(), this.screenHeight, this.maxCursor, AutoLoanCalculatorPRO.posizioneCursore, 0);
      } else {
         this.drawTitleBar(graphics, this.getWidth(), this.screenHeight, this.maxCursor, AutoLoanCalculatorPRO.posizioneCursore, 1);
      }

      // Menu and alert are drawn after the form so they cover it, with the alert last.
      if(AutoLoanCalculatorPRO.open) {
         this.drawSideMenu(graphics);
      }

      if(AutoLoanCalculatorPRO.alertOnOff) {
         // && binds before ||, so the term message appears for more than 10 years or more than 120
         // months, e.g. 15 with years or 130 with months; any other error gets the general text.
         if(AutoLoanCalculatorPRO.loanTerm_3 > 10.0D && AutoLoanCalculatorPRO.mesiAnni2 == 1 || AutoLoanCalculatorPRO.loanTerm_3 > 120.0D && AutoLoanCalculatorPRO.mesiAnni2 == 0) {
            this.drawAlertDialog(graphics, this.alertPosition, "Error", "Data not allowed.", "Loan term should be smaller than 10 years.");
            return;
         }

         this.drawAlertDialog(graphics, this.alertPosition, "Error", "Data not allowed.", "Auto Loan Calculator PRO isn\'t able to find the monthly payment due to incorrect input parameters, please correct them and retry.");
      }
   }
}
