/*
 * Draws and drives a scrollable input form for comparing fuel costs. The form has six selectable
 * rows: a Week/Month/Year period selector, driven distance, fuel cost, efficiency for car 1,
 * optional efficiency for car 2, and a Calculate button. paint lays out the rows and stores each
 * row's current screen y in static fields. The pointer and key handlers hit-test against those
 * stored values, so touches only line up after a paint. The selected row lives in the shared
 * AutoLoanCalculatorPRO.posizioneCursore. Editing hands the display to a text box. Calculate opens
 * ActivationScreen or FuelCostScreen, or raises an error alert.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Layout metrics such as rowHeight, touchTolerance, screenHeight and contentBottom are not
 * declared here and come from MainMenuCanvas.
 */
final class FuelComparisonScreen extends MainMenuCanvas {
   /**
    * Number of selectable rows. It bounds cursor movement in keyPressed and is passed to
    * drawTitleBar.
    */
   private int fieldCount = 6;
   private int scrollOffset = 0;
   /**
    * Scroll position of the error dialog text, updated by drags and keys while the alert is shown.
    */
   private int alertScroll = 10;
   /**
    * Width used for the last layout. Starting at 0 forces paint to compute fonts and row sizes on
    * its first call.
    */
   private int lastWidth = 0;
   /**
    * Top y of each row as last painted, in screen coordinates with scrollOffset already applied,
    * so hit-tests follow scrolling.
    */
   private static int periodY;
   private static int drivenY;
   private static int fuelCostY;
   private static int mpg1Y;
   private static int mpg2Y;
   private static int calculateY;
   /**
    * Unit labels, chosen once in the constructor and concatenated into the row captions in paint.
    */
   private static String distanceUnit = "";
   private static String volumeUnit = "";
   /**
    * Position of the last press as returned by recordTouch, compared against on drag and release
    * to tell a tap from a drag.
    */
   private static int touchX;
   private static int touchY;

   FuelComparisonScreen(int scrollOffset) {
      // Left false so the first layout in paint keeps the passed scrollOffset. Only a later width
      // change resets scroll and cursor.
      this.enabled = false;
      this.scrollOffset = scrollOffset;
      try {
         this.setFullScreenMode(true);
         // A stored "activation" value of "1" unlocks the Calculate action without going through
         // ActivationScreen.
         if(SettingsStore.loadSetting("activation").equals("1")) {
            AutoLoanCalculatorPRO.active = true;
         }

         // A value of 1 selects Miles/Gallon labels and any other value selects Kilometers/Liter.
         if(AutoLoanCalculatorPRO.actualGallonLiter == 1) {
            distanceUnit = "Miles";
            volumeUnit = "Gallon";
         } else {
            distanceUnit = "Kilometers";
            volumeUnit = "Liter";
         }

         this.loadImages();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   final void loadImages() {
      try {
         // logoHeight feeds the starting y of the form in paint. If the read throws, it keeps its
         // previous value.
         this.logoHeight = this.logoImage.getHeight();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   protected final void showNotify() {
   }

   protected final void hideNotify() {
      // Stores the current scroll position in shared state when the screen is hidden.
      AutoLoanCalculatorPRO.ultimaAltezzaFUE = this.scrollOffset;
   }

   protected final void pointerDragged(int x, int y) {
      boolean insideTouch = false;
      // The press counts as still "inside" while both coordinates stay strictly within half a
      // touchTolerance of the press point. For example, touchTolerance 20 and touchX 100 accept x
      // from 91 to 109.
      if(x > touchX - this.touchTolerance / 2 && x < touchX + this.touchTolerance / 2 && y > touchY - this.touchTolerance / 2 && y < touchY + this.touchTolerance / 2) {
         insideTouch = true;
      }

      // Scrolling starts only once the finger leaves the tolerance square, so small jitter during
      // a tap does not move the form.
      if(!AutoLoanCalculatorPRO.alertOnOff && !insideTouch) {
         this.scrollOffset = this.adjustScroll(x, y, this.scrollOffset);
      }

      if(!AutoLoanCalculatorPRO.open && !AutoLoanCalculatorPRO.alertOnOff) {
         // A row matches when y is strictly inside its band and above the bottom strip of one
         // rowHeight. The checks are independent, so if bands overlapped the later row would win.
         if(y > periodY && y < periodY + this.rowHeight && y < this.screenHeight - this.rowHeight) {
            AutoLoanCalculatorPRO.posizioneCursore = 1;
         }

         if(y > drivenY && y < drivenY + this.rowHeight && y < this.screenHeight - this.rowHeight) {
            AutoLoanCalculatorPRO.posizioneCursore = 2;
         }

         if(y > fuelCostY && y < fuelCostY + this.rowHeight && y < this.screenHeight - this.rowHeight) {
            AutoLoanCalculatorPRO.posizioneCursore = 3;
         }

         if(y > mpg1Y && y < mpg1Y + this.rowHeight && y < this.screenHeight - this.rowHeight) {
            AutoLoanCalculatorPRO.posizioneCursore = 4;
         }

         if(y > mpg2Y && y < mpg2Y + this.rowHeight && y < this.screenHeight - this.rowHeight) {
            AutoLoanCalculatorPRO.posizioneCursore = 5;
         }

         if(y > calculateY && y < calculateY + this.rowHeight && y < this.screenHeight - this.rowHeight) {
            AutoLoanCalculatorPRO.posizioneCursore = 6;
         }
      } else {
         // With the side menu open or the alert shown, drags scroll the dialog text instead of
         // selecting rows.
         this.alertScroll = this.scrollWhileAlert(y);
      }

      this.repaint();
   }

   protected final void pointerPressed(int x, int y) {
      // A press only moves the selection. The action fires on release, and only if the cursor is
      // already on the released row.
      int[] touch = this.recordTouch(x, y);
      touchX = touch[0];
      touchY = touch[1];
      if(!AutoLoanCalculatorPRO.open && !AutoLoanCalculatorPRO.alertOnOff) {
         boolean insideTouch = false;
         if(x > touchX - this.touchTolerance / 2 && x < touchX + this.touchTolerance / 2 && y > touchY - this.touchTolerance / 2 && y < touchY + this.touchTolerance / 2) {
            insideTouch = true;
         }

         if(y > periodY && y < periodY + this.rowHeight && y < this.screenHeight - this.rowHeight && insideTouch) {
            AutoLoanCalculatorPRO.posizioneCursore = 1;
         }

         if(y > drivenY && y < drivenY + this.rowHeight && y < this.screenHeight - this.rowHeight && insideTouch) {
            AutoLoanCalculatorPRO.posizioneCursore = 2;
         }

         if(y > fuelCostY && y < fuelCostY + this.rowHeight && y < this.screenHeight - this.rowHeight && insideTouch) {
            AutoLoanCalculatorPRO.posizioneCursore = 3;
         }

         if(y > mpg1Y && y < mpg1Y + this.rowHeight && y < this.screenHeight - this.rowHeight && insideTouch) {
            AutoLoanCalculatorPRO.posizioneCursore = 4;
         }

         if(y > mpg2Y && y < mpg2Y + this.rowHeight && y < this.screenHeight - this.rowHeight && insideTouch) {
            AutoLoanCalculatorPRO.posizioneCursore = 5;
         }

         if(y > calculateY && y < calculateY + this.rowHeight && y < this.screenHeight - this.rowHeight && insideTouch) {
            AutoLoanCalculatorPRO.posizioneCursore = 6;
         }
      }

      this.repaint();
   }

   protected final void pointerReleased(int x, int y) {
      boolean insideTouch = false;
      // A release within the tolerance square of the press counts as a tap. Anything farther is
      // treated as the end of a drag and triggers nothing.
      if(x > touchX - this.touchTolerance / 2 && x < touchX + this.touchTolerance / 2 && y > touchY - this.touchTolerance / 2 && y < touchY + this.touchTolerance / 2) {
         insideTouch = true;
      }

      if(!AutoLoanCalculatorPRO.alertOnOff) {
         if(!AutoLoanCalculatorPRO.open) {
            // Tapping the left half of the period row steps back and the right half steps forward,
            // clamped to 1..3. For example, 2 (Month) tapped on the left becomes 1 (Week). A tap
            // exactly at lastWidth / 2 changes nothing.
            if(y > periodY && y < periodY + this.rowHeight && y < this.screenHeight - this.rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 1 && insideTouch && x < this.lastWidth / 2 && AutoLoanCalculatorPRO.weekMonthYears > 1) {
               --AutoLoanCalculatorPRO.weekMonthYears;
            }

            if(y > periodY && y < periodY + this.rowHeight && y < this.screenHeight - this.rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 1 && insideTouch && x > this.lastWidth / 2 && AutoLoanCalculatorPRO.weekMonthYears < 3) {
               ++AutoLoanCalculatorPRO.weekMonthYears;
            }

            // editCampoTesto is set before the matching text box becomes current.
            if(y > drivenY && y < drivenY + this.rowHeight && y < this.screenHeight - this.rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 2 && insideTouch) {
               AutoLoanCalculatorPRO.editCampoTesto = true;
               AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.drivenMilesBox);
            }

            if(y > fuelCostY && y < fuelCostY + this.rowHeight && y < this.screenHeight - this.rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 3 && insideTouch) {
               AutoLoanCalculatorPRO.editCampoTesto = true;
               AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.fuelCostBox);
            }

            if(y > mpg1Y && y < mpg1Y + this.rowHeight && y < this.screenHeight - this.rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 4 && insideTouch) {
               AutoLoanCalculatorPRO.editCampoTesto = true;
               AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.mpg1Box);
            }

            if(y > mpg2Y && y < mpg2Y + this.rowHeight && y < this.screenHeight - this.rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 5 && insideTouch) {
               AutoLoanCalculatorPRO.editCampoTesto = true;
               AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.mpg2Box);
            }

            if(y > calculateY && y < calculateY + this.rowHeight && y < this.screenHeight - this.rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 6 && insideTouch) {
               // Without activation and with firstTimeFUE false, Calculate goes to
               // ActivationScreen at step 5 instead of computing.
               if(!AutoLoanCalculatorPRO.active && !AutoLoanCalculatorPRO.firstTimeFUE) {
                  ActivationScreen.step = 5;
                  ActivationScreen activationScreen = new ActivationScreen(10);
                  AutoLoanCalculatorPRO.display.setCurrent(activationScreen);
               } else if(AutoLoanCalculatorPRO.drivenMiles_6 > 0.0D && AutoLoanCalculatorPRO.fuelCost_6 > 0.0D && AutoLoanCalculatorPRO.mpg1_6 > 0.0D) {
                  FuelCostScreen fuelCostScreen = new FuelCostScreen();
                  AutoLoanCalculatorPRO.display.setCurrent(fuelCostScreen);
               } else {
                  // Invalid input raises the error overlay drawn at the end of paint, and all
                  // further input then goes to the alert branches.
                  AutoLoanCalculatorPRO.alertOnOff = true;
                  AutoLoanCalculatorPRO.playAlertTone();
               }
            }
         }

         // Runs on every release while no alert is shown, including when the side menu is open,
         // using the press point and the menu metrics set in paint.
         this.handleTouch(x, y, touchX, touchY, this.menuWidth, this.menuHeight, this.lineHeight);
      } else if(insideTouch) {
         // A tap anywhere dismisses the alert. A drag that ends away from its start only scrolled
         // the dialog and keeps it open.
         AutoLoanCalculatorPRO.alertOnOff = false;
      }

      this.repaint();
   }

   protected final void keyPressed(int keyCode) {
      if(!AutoLoanCalculatorPRO.alertOnOff) {
         if(AutoLoanCalculatorPRO.open) {
            // The open side menu takes every key, and this path returns without a repaint here.
            this.handleMenuKey(keyCode);
            return;
         }

         // The listed key codes open the side menu unless the code equals downKeyCode, which is
         // then treated as normal navigation.
         if(keyCode != -6 && keyCode != -21 && keyCode != -202 && keyCode != 9 && keyCode != 95 || keyCode == this.downKeyCode) {
            if(this.getGameAction(keyCode) == DOWN) {
               // The cursor can step to fieldCount + 1 (7), which highlights no row. From there
               // each further DOWN only scrolls.
               if(AutoLoanCalculatorPRO.posizioneCursore <= this.fieldCount) {
                  ++AutoLoanCalculatorPRO.posizioneCursore;
               }

               // Scrolls up by touchTolerance only while the cursor is past the last row and
               // content still reaches below the bottom zone.
               if(this.contentBottom > this.screenHeight - this.touchTolerance && AutoLoanCalculatorPRO.posizioneCursore > this.fieldCount) {
                  this.scrollOffset -= this.touchTolerance;
               }
            } else if(this.getGameAction(keyCode) == UP) {
               if(AutoLoanCalculatorPRO.posizioneCursore > 1) {
                  --AutoLoanCalculatorPRO.posizioneCursore;
               }

               // Any UP press scrolls back down by touchTolerance while the content is shifted,
               // whatever row is selected.
               if(this.scrollOffset < 0) {
                  this.scrollOffset += this.touchTolerance;
               }
            } else if(this.getGameAction(keyCode) == LEFT && AutoLoanCalculatorPRO.posizioneCursore == 1) {
               // LEFT and RIGHT change the period only when the period row is selected, with the
               // same 1..3 clamp as touch.
               if(AutoLoanCalculatorPRO.weekMonthYears > 1) {
                  --AutoLoanCalculatorPRO.weekMonthYears;
               }
            } else if(this.getGameAction(keyCode) == RIGHT && AutoLoanCalculatorPRO.posizioneCursore == 1) {
               if(AutoLoanCalculatorPRO.weekMonthYears < 3) {
                  ++AutoLoanCalculatorPRO.weekMonthYears;
               }
            } else if(this.getGameAction(keyCode) == FIRE && AutoLoanCalculatorPRO.posizioneCursore == 2) {
               // FIRE on rows 2 to 6 repeats the release actions of pointerReleased.
               AutoLoanCalculatorPRO.editCampoTesto = true;
               AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.drivenMilesBox);
            } else if(this.getGameAction(keyCode) == FIRE && AutoLoanCalculatorPRO.posizioneCursore == 3) {
               AutoLoanCalculatorPRO.editCampoTesto = true;
               AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.fuelCostBox);
            } else if(this.getGameAction(keyCode) == FIRE && AutoLoanCalculatorPRO.posizioneCursore == 4) {
               AutoLoanCalculatorPRO.editCampoTesto = true;
               AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.mpg1Box);
            } else if(this.getGameAction(keyCode) == FIRE && AutoLoanCalculatorPRO.posizioneCursore == 5) {
               AutoLoanCalculatorPRO.editCampoTesto = true;
               AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.mpg2Box);
            } else if(this.getGameAction(keyCode) == FIRE && AutoLoanCalculatorPRO.posizioneCursore == 6) {
               if(!AutoLoanCalculatorPRO.active && !AutoLoanCalculatorPRO.firstTimeFUE) {
                  ActivationScreen.step = 5;
                  ActivationScreen activationScreen = new ActivationScreen(10);
                  AutoLoanCalculatorPRO.display.setCurrent(activationScreen);
               } else if(AutoLoanCalculatorPRO.drivenMiles_6 > 0.0D && AutoLoanCalculatorPRO.fuelCost_6 > 0.0D && AutoLoanCalculatorPRO.mpg1_6 > 0.0D) {
                  FuelCostScreen fuelCostScreen = new FuelCostScreen();
                  AutoLoanCalculatorPRO.display.setCurrent(fuelCostScreen);
               } else {
                  AutoLoanCalculatorPRO.alertOnOff = true;
                  AutoLoanCalculatorPRO.playAlertTone();
               }
            }
         } else {
            // Sets the flag that makes paint draw the side menu.
            AutoLoanCalculatorPRO.open = true;
         }

         this.repaint();
      } else {
         // While the alert shows, keys only change the dialog scroll position.
         this.alertScroll = this.handleKey(keyCode, false);
         this.repaint();
      }
   }

   public final void paint(Graphics g) {
      // Layout is recomputed only when the canvas width changes, for example on the first paint or
      // after a rotation.
      if(this.lastWidth != this.getWidth()) {
         // Font 64 and style 1 are the MIDP proportional face and bold style.
         g.setFont(Font.getFont(64, 1, AutoLoanCalculatorPRO.fontSize));
         this.menuWidth = g.getFont().stringWidth("Calculate") + 10;
         this.lineHeight = g.getFont().getHeight();
         this.menuHeight = this.lineHeight * this.itemCount;
         // rowHeight is at least 20. For example, a line height of 16 gives 20 and a line height
         // of 24 gives 28.
         if(this.lineHeight > 20) {
            this.rowHeight = this.lineHeight + 4;
         } else {
            this.rowHeight = 20;
         }

         this.lastWidth = this.getWidth();
         if(this.enabled) {
            // Only a relayout after the first one resets the view to the top with the period row
            // selected.
            this.scrollOffset = 10;
            AutoLoanCalculatorPRO.posizioneCursore = 1;
         }

         this.enabled = true;
      }

      this.screenHeight = this.getHeight();
      // Marks this form as the current scenario on every paint.
      AutoLoanCalculatorPRO.scenario = 6;
      g.setColor(16777215);
      // Clears the whole canvas to white before drawing, since nothing else erases the previous
      // frame.
      g.fillRect(0, 0, this.getWidth(), this.screenHeight);
      // contentBottom acts as a running y cursor. Each drawWrappedText returns the y below its
      // text, and the gaps are added by hand.
      this.contentBottom = this.scrollOffset + this.logoHeight + this.rowHeight;
      this.drawLogo(g, this.getWidth(), this.scrollOffset);
      this.contentBottom = this.drawWrappedText(g, 0, this.contentBottom, 1, "FUEL COST COMPARISON");
      this.contentBottom += this.lineHeight;
      g.setFont(Font.getFont(64, 1, AutoLoanCalculatorPRO.fontSize));
      g.setColor(0);
      // Vertical offset that centers one text line in a row. For example, rowHeight 20 and
      // lineHeight 16 give 2.
      int textOffset = this.rowHeight / 2 - this.lineHeight / 2;
      this.contentBottom = this.drawWrappedText(g, 0, this.contentBottom, 1, "Preferred Period For Driven " + distanceUnit + ":");
      this.contentBottom += 4;
      // The stored y is taken after the 4-pixel gap, so it marks the top of the row frame that the
      // hit-tests use.
      periodY = this.contentBottom;
      if(AutoLoanCalculatorPRO.posizioneCursore == 1) {
         // The last drawItemFrame argument differs between the selected and unselected state of
         // each row.
         this.drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22, this.rowHeight, 6, 8, 3);
         if(AutoLoanCalculatorPRO.weekMonthYears == 1) {
            g.setColor(0);
            // Anchor 17 is HCENTER | TOP, so the period name is centered across the form width.
            g.drawString("Week", this.lastWidth / 2, textOffset + this.contentBottom, 17);
         } else if(AutoLoanCalculatorPRO.weekMonthYears == 2) {
            g.setColor(0);
            g.drawString("Month", this.lastWidth / 2, textOffset + this.contentBottom, 17);
         } else {
            g.setColor(0);
            g.drawString("Year", this.lastWidth / 2, textOffset + this.contentBottom, 17);
         }
      } else {
         this.drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22, this.rowHeight, 6, 8, 4);
         if(AutoLoanCalculatorPRO.weekMonthYears == 1) {
            g.setColor(0);
            g.drawString("Week", this.lastWidth / 2, textOffset + this.contentBottom, 17);
         } else if(AutoLoanCalculatorPRO.weekMonthYears == 2) {
            g.setColor(0);
            g.drawString("Month", this.lastWidth / 2, textOffset + this.contentBottom, 17);
         } else {
            g.setColor(0);
            g.drawString("Year", this.lastWidth / 2, textOffset + this.contentBottom, 17);
         }
      }

      g.setFont(Font.getFont(64, 1, AutoLoanCalculatorPRO.fontSize));
      // The period row uses 10 plus a line height of spacing before the next caption.
      this.contentBottom += 10 + this.lineHeight;
      // The driven-distance caption follows the chosen period, so the entered value is read per
      // week, month or year.
      if(AutoLoanCalculatorPRO.weekMonthYears == 1) {
         this.contentBottom = this.drawWrappedText(g, 0, this.contentBottom, 1, "Weekly Driven " + distanceUnit + ":");
      } else if(AutoLoanCalculatorPRO.weekMonthYears == 2) {
         this.contentBottom = this.drawWrappedText(g, 0, this.contentBottom, 1, "Monthly Driven " + distanceUnit + ":");
      } else {
         this.contentBottom = this.drawWrappedText(g, 0, this.contentBottom, 1, "Yearly Driven " + distanceUnit + ":");
      }

      this.contentBottom += 4;
      drivenY = this.contentBottom;
      if(AutoLoanCalculatorPRO.posizioneCursore == 2) {
         g.setColor(16711680);
         this.drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22, this.rowHeight, 6, 8, 1);
         this.drawWrappedText(g, 20, textOffset + this.contentBottom, 1, AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.drivenMiles_6));
      } else {
         this.drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22, this.rowHeight, 6, 8, 2);
         this.drawWrappedText(g, 20, textOffset + this.contentBottom, 1, AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.drivenMiles_6));
      }

      this.contentBottom += 10;
      this.contentBottom = this.drawWrappedText(g, 0, this.contentBottom, 1, "Average Fuel Cost (" + volumeUnit + "):");
      this.contentBottom += 4;
      fuelCostY = this.contentBottom;
      if(AutoLoanCalculatorPRO.posizioneCursore == 3) {
         this.drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22, this.rowHeight, 6, 8, 1);
         // Only the fuel cost value is prefixed with the current currency symbol.
         this.drawWrappedText(g, 20, textOffset + this.contentBottom, 1, AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.fuelCost_6));
      } else {
         this.drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22, this.rowHeight, 6, 8, 2);
         this.drawWrappedText(g, 20, textOffset + this.contentBottom, 1, AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.fuelCost_6));
      }

      this.contentBottom += 10;
      this.contentBottom = this.drawWrappedText(g, 0, this.contentBottom, 1, distanceUnit + " Per " + volumeUnit + " For Car #1:");
      this.contentBottom += 4;
      mpg1Y = this.contentBottom;
      if(AutoLoanCalculatorPRO.posizioneCursore == 4) {
         this.drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22, this.rowHeight, 6, 8, 1);
         this.drawWrappedText(g, 20, textOffset + this.contentBottom, 1, AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.mpg1_6));
      } else {
         this.drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22, this.rowHeight, 6, 8, 2);
         this.drawWrappedText(g, 20, textOffset + this.contentBottom, 1, AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.mpg1_6));
      }

      this.contentBottom += 10;
      // Leaving this value at zero is allowed, because Calculate does not check it.
      this.contentBottom = this.drawWrappedText(g, 0, this.contentBottom, 1, distanceUnit + " Per " + volumeUnit + " For Car #2: (optional)");
      this.contentBottom += 4;
      mpg2Y = this.contentBottom;
      if(AutoLoanCalculatorPRO.posizioneCursore == 5) {
         this.drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22, this.rowHeight, 6, 8, 1);
         this.drawWrappedText(g, 20, textOffset + this.contentBottom, 1, AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.mpg2_6));
      } else {
         this.drawItemFrame(g, 10, this.contentBottom, this.lastWidth - 22, this.rowHeight, 6, 8, 2);
         this.drawWrappedText(g, 20, textOffset + this.contentBottom, 1, AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.mpg2_6));
      }

      this.contentBottom += 10;
      // Extra spacing places the Calculate button below the last input row.
      this.contentBottom += this.rowHeight - 5;
      calculateY = this.contentBottom;
      if(AutoLoanCalculatorPRO.posizioneCursore == 6) {
         this.drawMenuItem(g, this.contentBottom, true, "Calculate");
      } else {
         this.drawMenuItem(g, this.contentBottom, false, "Calculate");
      }

      this.contentBottom += this.lineHeight + 10;
      this.contentBottom = this.drawWrappedText(g, 0, this.contentBottom, 0, "You can leave the optional textfield to zero, this way you can calculate the cost of a car without making any comparison with another car.");
      // keep the selected field above the bottom bar by scrolling the content up
      if(AutoLoanCalculatorPRO.posizioneCursore == 2 && drivenY > this.screenHeight - (this.rowHeight << 1) - 20) {
         this.scrollOffset -= this.touchTolerance;
         this.startTimer();
      } else if(AutoLoanCalculatorPRO.posizioneCursore == 3 && fuelCostY > this.screenHeight - (this.rowHeight << 1) - 20) {
         this.scrollOffset -= this.touchTolerance;
         this.startTimer();
      } else if(AutoLoanCalculatorPRO.posizioneCursore == 4 && mpg1Y > this.screenHeight - (this.rowHeight << 1) - 20) {
         this.scrollOffset -= this.touchTolerance;
         this.startTimer();
      } else if(AutoLoanCalculatorPRO.posizioneCursore == 5 && mpg2Y > this.screenHeight - (this.rowHeight << 1) - 20) {
         this.scrollOffset -= this.touchTolerance;
         this.startTimer();
      } else if(AutoLoanCalculatorPRO.posizioneCursore == 6 && calculateY > this.screenHeight - (this.rowHeight << 1) - 20) {
         this.scrollOffset -= this.touchTolerance;
         this.startTimer();
      } else {
         // Rows 1 and 7, and any row already above the threshold, stop the timer.
         this.stopTimer();
      }

      // The top indicator appears while content is shifted up, and the bottom indicator while
      // content extends below the bottom zone.
      if(this.scrollOffset < 0) {
         this.drawScrollDownArrow(g, 0, this.getWidth());
      }

      if(this.contentBottom > this.screenHeight - this.touchTolerance) {
         this.drawScrollUpArrow(g, this.screenHeight, this.getWidth());
      }

      if(AutoLoanCalculatorPRO.posizioneCursore == 3) {
         // The last argument to drawTitleBar is 0 only while the fuel cost row is selected.
         this.drawTitleBar(g, this.getWidth(), this.screenHeight, this.fieldCount, AutoLoanCalculatorPRO.posizioneCursore, 0);
      } else {
         this.drawTitleBar(g, this.getWidth(), this.screenHeight, this.fieldCount, AutoLoanCalculatorPRO.posizioneCursore, 1);
      }

      // The menu and alert are drawn after the form so they cover it. The alert is drawn last and
      // sits on top of everything.
      if(AutoLoanCalculatorPRO.open) {
         this.drawSideMenu(g);
      }

      if(AutoLoanCalculatorPRO.alertOnOff) {
         this.drawAlertDialog(g, this.alertScroll, "Error", "Data not allowed.", "Auto Loan Calculator PRO isn\'t able to calculate the fuel comparison due to incorrect input parameters, please correct them and retry.");
      }

   }
}
