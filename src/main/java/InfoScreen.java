/*
 * Draws the Info page as a scrollable column of logo, title, version and two or three menu rows,
 * and turns keys and taps into choices. License opens the activation screen, Check for updates
 * starts an update check, and Download, shown only once an update is found, opens the download
 * page. Each paint records the row positions in static fields, so touch hit-testing uses the
 * layout of the last paint. The cursor, side-menu and alert flags are shared statics on
 * AutoLoanCalculatorPRO, and the update check reports back through the static infoState,
 * updateStatus, updateMessage and alertText fields.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class InfoScreen extends MainMenuCanvas {
   static int infoState = 0; // 0=info page, 1=update check
   static int updateStatus = 0; // 1=update found, 2=latest version
   static String updateMessage = "";
   static String alertText = "";
   private int scrollOffset = 10;
   private int errorY = 10;
   private int lastWidth = 0;
   private static int licenseY;
   private static int updateY;
   private static int downloadY;
   private static int touchX;
   private static int touchY;

   InfoScreen() {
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

   /**
    * Download is the third row only while updateStatus is 1, so the cursor stops at 3 then and at
    * 2 otherwise.
    */
   private int maxCursor() {
      return updateStatus == 1 ? 3 : 2;
   }

   /**
    * Item 2 clears the old message and status before starting the check, so paint shows the
    * in-progress state and keeps its timer running until updateStatus changes or an alert is
    * raised.
    */
   private void choose(int item) {
      if (item == 1) {
         ActivationScreen.step = 1;
         AutoLoanCalculatorPRO.display.setCurrent(new ActivationScreen(10));
      } else if (item == 2) {
         updateMessage = "";
         updateStatus = 0;
         infoState = 1;
         new UpdateNotifier(this).startUpdateCheck();
      } else if (item == 3 && updateStatus == 1) {
         UpdateNotifier.openDownloadPage();
      }
   }

   /**
    * A y counts only when it is strictly inside the row and above the bottom band of one
    * rowHeight; with rowY 100 and rowHeight 20, y from 101 to 119 hits.
    */
   private boolean onRow(int y, int rowY) {
      return y > rowY && y < rowY + rowHeight && y < screenHeight - rowHeight;
   }

   /**
    * Returns 1, 2 or 3 for the row under y, or 0 for none; Download counts only while an update is
    * found.
    */
   private int rowAt(int y) {
      if (onRow(y, licenseY)) return 1;
      if (onRow(y, updateY)) return 2;
      if (updateStatus == 1 && onRow(y, downloadY)) return 3;
      return 0;
   }

   /**
    * A touch moves the cursor only when neither the side menu nor an alert is open.
    */
   private void selectRow(int y) {
      int row = rowAt(y);
      if (!AutoLoanCalculatorPRO.open && !AutoLoanCalculatorPRO.alertOnOff && row > 0)
         AutoLoanCalculatorPRO.posizioneCursore = row;
   }

   /**
    * The tap square has sides of touchTolerance and is centred on the press; a press at (50,80)
    * with tolerance 20 accepts x 41 to 59 and y 71 to 89.
    */
   private boolean withinTap(int x, int y) {
      return x > touchX - touchTolerance / 2 && x < touchX + touchTolerance / 2 && y > touchY - touchTolerance / 2 && y < touchY + touchTolerance / 2;
   }

   /**
    * Moves that stay inside the tap square do not scroll, so a slightly shaky tap still counts as
    * a tap.
    */
   protected final void pointerDragged(int x, int y) {
      if (!withinTap(x, y))
         scrollOffset = adjustScroll(x, y, scrollOffset);
      selectRow(y);
      repaint();
   }

   protected final void pointerPressed(int x, int y) {
      int[] touch = recordTouch(x, y);
      touchX = touch[0];
      touchY = touch[1];
      selectRow(y);
      repaint();
   }

   /**
    * A release chooses a row only if it stays inside the tap square and lands on the row the press
    * selected. With an alert up, a tap near the press dismisses it and hides the update message.
    */
   protected final void pointerReleased(int x, int y) {
      if (!AutoLoanCalculatorPRO.alertOnOff) {
         if (!AutoLoanCalculatorPRO.open && withinTap(x, y) && rowAt(y) == AutoLoanCalculatorPRO.posizioneCursore)
            choose(AutoLoanCalculatorPRO.posizioneCursore);
         handleTouch(x, y, touchX, touchY, menuWidth, menuHeight, lineHeight);
      } else if (withinTap(x, y)) {
         AutoLoanCalculatorPRO.alertOnOff = false;
         infoState = 0;
      }
      repaint();
   }

   protected final void keyPressed(int keyCode) {
      if (AutoLoanCalculatorPRO.alertOnOff) {
         errorY = handleKey(keyCode, true);
      } else if (AutoLoanCalculatorPRO.open) {
         handleMenuKey(keyCode);
         return;
      } else if ((keyCode == -6 || keyCode == -21 || keyCode == -202 || keyCode == 9 || keyCode == 95) && keyCode != downKeyCode) {
         AutoLoanCalculatorPRO.open = true;
      } else if (getGameAction(keyCode) == DOWN) {
         // At the last row, DOWN scrolls the page up by touchTolerance while the content still
         // runs past the bottom.
         if (AutoLoanCalculatorPRO.posizioneCursore < maxCursor())
            AutoLoanCalculatorPRO.posizioneCursore++;
         else if (contentBottom > screenHeight - touchTolerance)
            scrollOffset -= touchTolerance;
      } else if (getGameAction(keyCode) == UP) {
         if (AutoLoanCalculatorPRO.posizioneCursore > 1)
            AutoLoanCalculatorPRO.posizioneCursore--;
         if (scrollOffset < 0)
            scrollOffset += touchTolerance;
      } else if (getGameAction(keyCode) == FIRE) {
         choose(AutoLoanCalculatorPRO.posizioneCursore);
      }
      repaint();
   }

   public final void paint(Graphics g) {
      // Font metrics are measured only when the width changes, which also resets the scroll and
      // the cursor; rowHeight is at least 20, so a 24-pixel line gives 28.
      if (lastWidth != getWidth()) {
         g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, AutoLoanCalculatorPRO.fontSize));
         menuWidth = g.getFont().stringWidth("Calculate") + 10;
         lineHeight = g.getFont().getHeight();
         menuHeight = lineHeight * itemCount;
         rowHeight = (lineHeight > 20) ? lineHeight + 4 : 20;
         lastWidth = getWidth();
         scrollOffset = 10;
         AutoLoanCalculatorPRO.posizioneCursore = 1;
      }
      screenHeight = getHeight();
      g.setColor(0xffffff);
      g.fillRect(0, 0, getWidth(), screenHeight);

      // contentBottom walks down the page as each item is drawn and ends as the y below the last
      // item, which the scroll arrows test.
      contentBottom = scrollOffset + logoHeight + rowHeight;
      drawLogo(g, getWidth(), scrollOffset);
      contentBottom = drawWrappedText(g, 0, contentBottom, 1, "Auto Loan Calculator PRO");
      contentBottom = drawWrappedText(g, 0, contentBottom, 0, "Version " + version);
      contentBottom += lineHeight;
      // The row tops are kept for the pointer handlers to hit-test.
      licenseY = contentBottom;
      drawMenuItem(g, licenseY, AutoLoanCalculatorPRO.posizioneCursore == 1, "License");
      contentBottom += rowHeight + 10;
      updateY = contentBottom;
      drawMenuItem(g, updateY, AutoLoanCalculatorPRO.posizioneCursore == 2, "Check for updates");
      contentBottom += rowHeight + 10;
      if (updateStatus == 1) {
         downloadY = contentBottom;
         drawMenuItem(g, downloadY, AutoLoanCalculatorPRO.posizioneCursore == 3, "Download");
         contentBottom += rowHeight + 10;
      }
      if (infoState == 1)
         contentBottom = drawWrappedText(g, 0, contentBottom, 0, updateMessage);

      // repaint while the update check runs: UpdateChecker does not repaint on success
      if (infoState == 1 && updateStatus == 0 && !AutoLoanCalculatorPRO.alertOnOff)
         startTimer();
      else
         stopTimer();
      // A negative offset means content is hidden above, so an arrow is drawn at y 0.
      if (scrollOffset < 0)
         drawScrollDownArrow(g, 0, getWidth());
      if (contentBottom > screenHeight - touchTolerance)
         drawScrollUpArrow(g, screenHeight, getWidth());
      drawTitleBar(g, getWidth(), screenHeight, maxCursor(), AutoLoanCalculatorPRO.posizioneCursore, 1);
      if (AutoLoanCalculatorPRO.open)
         drawSideMenu(g);
      // The alert is drawn last so it covers the side menu and the page; errorY comes from key
      // handling while the alert is shown.
      if (AutoLoanCalculatorPRO.alertOnOff)
         drawAlertDialog(g, errorY, "Error", "Check for updates", alertText);
   }
}
