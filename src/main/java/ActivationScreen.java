/*
 * Runs the product activation flow on a full-screen canvas. Step 1 takes a phone number, step 2
 * takes an activation code, step 3 checks that code during paint, and step 4 shows the registered
 * status. The static step field drives both drawing and input handling. Paint records the row
 * positions phoneFieldY and buttonY, which the pointer handlers hit-test later, so taps match the
 * layout of the last paint. Taps and keys move AutoLoanCalculatorPRO.posizioneCursore between the
 * input row (1) and the button row (2), and an alert flag blocks normal input until it is
 * dismissed.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.wireless.messaging.MessageConnection;

final class ActivationScreen extends MainMenuCanvas {
   /**
    * Vertical offset of the logo and everything below it; it goes negative as the view scrolls up,
    * and starts at the value given to the constructor.
    */
   private int scrollOffset;
   /**
    * Position handed to drawAlertDialog; it is updated from handleKey while the alert is up.
    */
   private int errorY = 10;
   /**
    * Width seen by the last paint; a mismatch makes paint recompute the font metrics.
    */
   private int lastWidth = 0;
   /**
    * Tops of the input row and the button row as laid out by the last paint; the pointer handlers
    * compare touch y against these.
    */
   private static int phoneFieldY;
   private static int buttonY;
   /**
    * Highest cursor row; keyPressed lets the cursor go one past it, and that extra position is
    * what triggers scrolling.
    */
   private int maxCursor = 2;
   /**
    * Press point returned by recordTouch; later drag and release events count as near only within
    * half of touchTolerance of it on both axes.
    */
   private static int touchX;
   private static int touchY;
   /**
    * Flow state shared by all instances: 1 phone entry, 2 code entry, 3 verify on the next paint,
    * 4 registered, 5 trial notice.
    */
   static int step = 1;

   String errorMessage = "";
   /**
    * Kept static so closeSmsConnection can close it when the error alert is drawn.
    */
   static MessageConnection smsConnection = null;

    ActivationScreen(int scrollOffset) {
		// False marks the first paint, so that paint keeps the given scroll offset instead of
		// resetting it to 10.
		enabled = false;
        this.scrollOffset = scrollOffset;
		try {
			setFullScreenMode(true);
			loadImages();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
    }

	final void loadImages() {
		try {
			logoHeight = logoImage.getHeight();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
   
   protected final void hideNotify() {
	   // Copies the scroll position to a global when the screen leaves the display.
	   AutoLoanCalculatorPRO.ultimaAltezzaACT = scrollOffset;
   }

   protected final void showNotify() {
	   // A stored flag of "1", written by step 3 on success, skips straight to the registered view
	   // each time the screen is shown.
	   String activation = SettingsStore.loadSetting("activation");
	   if (activation.equals("1"))
		   ActivationScreen.step = 4;
   }

   protected final void pointerDragged(int x, int y) {
      boolean nearTouch = false;
      // The view scrolls only while the drag stays inside the tolerance box around the press
      // point.
      if (x > touchX - touchTolerance / 2 && x < touchX + touchTolerance / 2 && y > touchY - touchTolerance / 2 && y < touchY + touchTolerance / 2)
         nearTouch = true;
      if (nearTouch)
		  scrollOffset = adjustScroll(x, y, scrollOffset);
      // With the menu and the alert closed, dragging over a row moves the highlight to it; touches
      // in the bottom rowHeight band are ignored.
      if (!AutoLoanCalculatorPRO.open && !AutoLoanCalculatorPRO.alertOnOff) {
         if (y > phoneFieldY && y < phoneFieldY + rowHeight && y < screenHeight - rowHeight)
            AutoLoanCalculatorPRO.posizioneCursore = 1;
         if (y > buttonY && y < buttonY + rowHeight && y < screenHeight - rowHeight)
        	 AutoLoanCalculatorPRO.posizioneCursore = 2;
      }

      repaint();
   }

   protected final void pointerPressed(int x, int y) {
      int[] touch = recordTouch(x, y);
      touchX = touch[0];
      touchY = touch[1];
      if (!AutoLoanCalculatorPRO.open) {
         boolean nearTouch = false;
         if (x > touchX - touchTolerance / 2 && x < touchX + touchTolerance / 2 && y > touchY - touchTolerance / 2 && y < touchY + touchTolerance / 2)
            nearTouch = true;
         if (y > phoneFieldY && y < phoneFieldY + rowHeight && y < screenHeight - rowHeight && nearTouch)
        	 AutoLoanCalculatorPRO.posizioneCursore = 1;
         if (y > buttonY && y < buttonY + rowHeight && y < screenHeight - rowHeight && nearTouch)
        	 AutoLoanCalculatorPRO.posizioneCursore = 2;
      }

      repaint();
   }

   protected final void pointerReleased(int x, int y) {
      boolean nearTouch = false;
      if (x > touchX - touchTolerance / 2 && x < touchX + touchTolerance / 2 && y > touchY - touchTolerance / 2 && y < touchY + touchTolerance / 2)
         nearTouch = true;
      // While an alert shows, a release near the press point only dismisses it.
      if (!AutoLoanCalculatorPRO.alertOnOff) {
    	  if (!AutoLoanCalculatorPRO.open) {
    		  // A row fires only if it is already highlighted from the press or drag, so sliding
    		  // onto another row does not trigger it.
    		  if (y > phoneFieldY && y < phoneFieldY + rowHeight && y < screenHeight - rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 1 && nearTouch) {
    			  AutoLoanCalculatorPRO.editCampoTesto = true;
    			  AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.phoneNumberBox);
    		  }
    		  // At step 1 the button starts the activation task; at step 2 it only sets step 3,
    		  // and the code is then checked by the next paint.
    		  if (y > buttonY && y < buttonY + rowHeight && y < screenHeight - rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 2 && nearTouch && step == 1)
    			  startActivationTask();
    		  else if (y > buttonY && y < buttonY + rowHeight && y < screenHeight - rowHeight && AutoLoanCalculatorPRO.posizioneCursore == 2 && nearTouch && step == 2)
    			  step = 3; }
    	  // handleTouch runs whether or not the side menu is open.
    	  handleTouch(x, y, touchX, touchY, menuWidth, menuHeight, lineHeight); }
      else
         if (nearTouch)
        	 AutoLoanCalculatorPRO.alertOnOff = false;
      repaint();
   }

   protected final void keyPressed(int keyCode) {
      if (!AutoLoanCalculatorPRO.alertOnOff) {
         if (!AutoLoanCalculatorPRO.open) {
            // These soft-key codes open the side menu, unless the device uses the same code for
            // down.
            if ((keyCode == -6 || keyCode == -21 || keyCode == -202 || keyCode == 9 || keyCode == 95) && keyCode != downKeyCode)
            	AutoLoanCalculatorPRO.open = true;
            else if (getGameAction(keyCode) == DOWN) {
            	// The cursor can reach maxCursor + 1; past the last row, and while the content is
            	// taller than the screen, each further DOWN scrolls up by touchTolerance.
            	if (AutoLoanCalculatorPRO.posizioneCursore <= maxCursor)
            		AutoLoanCalculatorPRO.posizioneCursore++;
            	if (contentBottom > screenHeight - touchTolerance && AutoLoanCalculatorPRO.posizioneCursore > maxCursor)
            		scrollOffset -= touchTolerance; }
            else if (getGameAction(keyCode) == UP) {
            	if (AutoLoanCalculatorPRO.posizioneCursore > 1)
            		AutoLoanCalculatorPRO.posizioneCursore--;
            	// UP scrolls back only while the view is above its start position.
            	if (scrollOffset < 0)
            		scrollOffset += touchTolerance; }
            if (getGameAction(keyCode) == FIRE && AutoLoanCalculatorPRO.posizioneCursore == 1) {
               AutoLoanCalculatorPRO.editCampoTesto = true;
               AutoLoanCalculatorPRO.display.setCurrent(AutoLoanCalculatorPRO.phoneNumberBox); }
            if (getGameAction(keyCode) == FIRE && AutoLoanCalculatorPRO.posizioneCursore == 2 && step == 1)
            	startActivationTask();
            else if (getGameAction(keyCode) == FIRE && AutoLoanCalculatorPRO.posizioneCursore == 2 && step == 2)
                step = 3;
            repaint();
          } else {
        	  handleMenuKey(keyCode);
        	  // Choosing side-menu item 1 restarts activation: step 1, an empty number and focus
        	  // on the input row.
        	  if (getGameAction(keyCode) == FIRE && MainMenuCanvas.highlightedItem == 1) {
        		  step = 1;
        		  AutoLoanCalculatorPRO.phoneNumber = "";
        		  AutoLoanCalculatorPRO.posizioneCursore = 1; } } }
      else {
    	  // Keys go to the alert while it is shown; handleKey returns the dialog's new position.
    	  errorY = handleKey(keyCode, false);
          repaint(); }
   }

   public final void paint(Graphics g) {
      if (lastWidth != getWidth()) {
	     // Uses a bold proportional font; rowHeight is at least 20, so lineHeight 16 gives 20 and
	     // lineHeight 22 gives 26.
	     g.setFont(Font.getFont(64, 1, AutoLoanCalculatorPRO.fontSize));
	     menuWidth = g.getFont().stringWidth("Calculate") + 10;
	     lineHeight = g.getFont().getHeight();
		 menuHeight = lineHeight * itemCount;
	     if (lineHeight > 20)
	        rowHeight = lineHeight + 4;
	     else
	        rowHeight = 20;
        lastWidth = getWidth();
        // Only width changes after the first paint reset the scroll offset and focus.
        if (enabled) {
           scrollOffset = 10;
           AutoLoanCalculatorPRO.posizioneCursore = 1; }
		enabled = true; }
      screenHeight = getHeight();
      AutoLoanCalculatorPRO.scenario = 4;
      g.setColor(16777215);
      g.fillRect(0, 0, getWidth(), screenHeight);
      
      // contentBottom is the next free y as each section is drawn, starting below the logo plus
      // one row.
      contentBottom = scrollOffset + logoHeight + rowHeight;
      drawLogo(g, getWidth(), scrollOffset);
      
      g.setFont(Font.getFont(64, 1, AutoLoanCalculatorPRO.fontSize));
      if (step <= 3) {
         g.setColor(0);
         contentBottom = drawWrappedText(g, 0, contentBottom, 1, "Activation");
         g.setColor(4484854);
         g.drawString("Step " + step, lastWidth, contentBottom, Graphics.RIGHT | Graphics.TOP);
         contentBottom += lineHeight;
         // The rule runs at half-line height from the left edge to 3 pixels short of the
         // right-aligned label.
         g.drawLine(0, contentBottom-(lineHeight/2), lastWidth - (g.getFont().stringWidth("Step " + step) + 3), contentBottom-(lineHeight/2)); }
      else if (step == 4) {
     	 g.setColor(4484854);
     	 g.drawString("Registered version", lastWidth, contentBottom, Graphics.RIGHT | Graphics.TOP);
        contentBottom += lineHeight;
        g.drawLine(0, contentBottom-(lineHeight/2), lastWidth - (g.getFont().stringWidth("Registered version") + 3), contentBottom-(lineHeight/2)); }
      else if (step == 5) {
    	 g.setColor(4484854);
    	 g.drawString("Trial version", lastWidth, contentBottom, Graphics.RIGHT | Graphics.TOP);
        contentBottom += lineHeight;
        g.drawLine(0, contentBottom-(lineHeight/2), lastWidth - (g.getFont().stringWidth("Trial version") + 3), contentBottom-(lineHeight/2)); }
      
      g.setColor(0);
      // Offset that centres text vertically in a row; rowHeight 20 and lineHeight 16 give 2.
      int phoneY = rowHeight / 2 - lineHeight / 2;
      switch (step) {
      case 1:
            contentBottom = drawWrappedText(g, 0, contentBottom, 1, "Please enter your phone number including the country code:");
            contentBottom += 4;
            phoneFieldY = contentBottom;
            if (AutoLoanCalculatorPRO.posizioneCursore == 1) {
               drawItemFrame(g, 10, contentBottom, lastWidth - 22, rowHeight, 6, 8, 1);
               drawWrappedText(g, 20, contentBottom + phoneY, 1, "+ " + AutoLoanCalculatorPRO.phoneNumber); }
            else {
               drawItemFrame(g, 10, contentBottom, lastWidth - 22, rowHeight, 6, 8, 2);
               drawWrappedText(g, 20, contentBottom + phoneY, 1, "+ " + AutoLoanCalculatorPRO.phoneNumber); }
            // The button row starts 5 pixels before the input row ends, so the two overlap
            // slightly.
            contentBottom += rowHeight - 5;
            buttonY = contentBottom;
            if (AutoLoanCalculatorPRO.posizioneCursore == 2)
               drawMenuItem(g, contentBottom, true, "Step " + 2);
            else
               drawMenuItem(g, contentBottom, false, "Step " + 2);
         break;
      case 2:
    	 // Shows the phone number saved earlier in red. The input field and
    	 // AutoLoanCalculatorPRO.phoneNumber now hold the activation code.
    	 String phoneNumber = SettingsStore.loadSetting("phoneNumber");
         g.setColor(16711680);
         contentBottom = drawWrappedText(g, 0, contentBottom, 0, "Confirmed Phone number:");
         contentBottom += lineHeight;
         g.setColor(16711680);
         // Drawn with a bottom anchor after contentBottom has advanced, so the number sits on the
         // line just reserved.
         g.drawString(phoneNumber, 0, contentBottom, Graphics.LEFT | Graphics.BOTTOM);
         contentBottom += lineHeight / 2;
         g.setColor(4484854);
         g.drawLine(0, contentBottom, getWidth(), contentBottom);
         g.setColor(0);
         contentBottom += lineHeight / 2;
         contentBottom = drawWrappedText(g, 0, contentBottom, 1, "Please enter your activation code:");
         contentBottom += 4;
         phoneFieldY = contentBottom;
         if (AutoLoanCalculatorPRO.posizioneCursore == 1) {
            drawItemFrame(g, 10, contentBottom, lastWidth - 22, rowHeight, 6, 8, 1);
            contentBottom = drawWrappedText(g, 20, contentBottom + phoneY, 1, AutoLoanCalculatorPRO.phoneNumber); }
         else {
            drawItemFrame(g, 10, contentBottom, lastWidth - 22, rowHeight, 6, 8, 2);
            contentBottom = drawWrappedText(g, 20, contentBottom + phoneY, 1, AutoLoanCalculatorPRO.phoneNumber); }
         contentBottom += rowHeight - 5;
         buttonY = contentBottom;
         if (AutoLoanCalculatorPRO.posizioneCursore == 2)
            drawMenuItem(g, contentBottom, true, "Step " + 3);
         else
            drawMenuItem(g, contentBottom, false, "Step " + 3);
         break;
      case 3:
         // Verification runs inside paint. On a match it persists "activation" = "1" so showNotify
         // skips ahead later. Otherwise it clears the input, sets the entered text to "0", returns
         // to step 1 and raises the alert. Either way repaint draws the new step, and this pass
         // draws no body.
         String phoneNB = SettingsStore.loadSetting("phoneNumber");
         String code = encodeActivationCode(phoneNB);
         if (code.equals(AutoLoanCalculatorPRO.phoneNumber)) {
        	 step = 4;
        	 SettingsStore.saveSetting("activation", "1");
        	 repaint(); }
         else {
        	 errorMessage = "Wrong code.";
        	 AutoLoanCalculatorPRO.phoneNumberBox.setString("");
        	 AutoLoanCalculatorPRO.phoneNumber = "0";
        	 step = 1;
        	 AutoLoanCalculatorPRO.alertOnOff = true;
        	 repaint(); }
         break;
      case 4:
    	 contentBottom = drawWrappedText(g, 0, contentBottom, 1, "Auto Loan Calculator PRO");
         contentBottom = drawWrappedText(g, 0, contentBottom, 1, "LICENSED VERSION " + version);
         contentBottom += lineHeight;
         contentBottom = drawWrappedText(g, 0, contentBottom, 1, "Copyright " + AutoLoanCalculatorPRO.tempYear + " Acme Apps");
         break;
      case 5:
     	 contentBottom = drawWrappedText(g, 0, contentBottom, 1, "Auto Loan Calculator PRO");
     	 contentBottom = drawWrappedText(g, 0, contentBottom, 1, "Please activate your product.");
         contentBottom += lineHeight;
         contentBottom = drawWrappedText(g, 0, contentBottom, 1, "Go to http://alc.example\nto buy a license.\nIf you already have purchased a license and obtained the activation code, enter your activation code in the License menu under the Info section.");
         break;
      }
      // When the focused button lies within 2*rowHeight+20 pixels of the bottom, the view scrolls
      // one step and the timer starts; with screenHeight 320 and rowHeight 20 the limit is 260.
      if (AutoLoanCalculatorPRO.posizioneCursore == 2 && buttonY > screenHeight - ((rowHeight << 1) + 20)) {
        	 scrollOffset -= touchTolerance;
         startTimer(); }
      else
         stopTimer();
      // A negative offset means content is hidden above, so an arrow is drawn at the top; content
      // reaching the bottom band gets an arrow there.
      if (scrollOffset < 0)
    	  drawScrollDownArrow(g, 0, getWidth());
      if (contentBottom > screenHeight - touchTolerance)
          drawScrollUpArrow(g, screenHeight, getWidth());
      // The title bar gets the cursor state only while a step still takes input.
      if (step < 4)
    	  drawTitleBar(g, getWidth(), screenHeight, maxCursor, AutoLoanCalculatorPRO.posizioneCursore, 1);
      else
    	  drawTitleBar(g, getWidth(), screenHeight, 0, 0, 1);
      if (AutoLoanCalculatorPRO.open)
    	  drawSideMenu(g);
      switch (step) {
      case 1:
         // The error alert appears only at step 1, where a failed check lands, and drawing it also
         // closes any open SMS connection.
         if (AutoLoanCalculatorPRO.alertOnOff) {
            drawAlertDialog(g, errorY, "Error", "Permission denied.", errorMessage + "\nPlease correct the problem and retry.");
            closeSmsConnection(); }
         break;
      default:
         break;
      }
   }

    // Derives the expected activation code from the stored phone number
    private static String encodeActivationCode(String pn) {
        // Input over 15 characters loses its first character and keeps the next 15. The text is
        // then cut into three slices, each reversed, parsed as an int and run through its own
        // formula, and the results are joined and padded.
        String first5 = "";
        String next5 = "";
        String last4 = "";
        String reply = "";
        String reply1 = "";
        String reply2 = "";

       if (pn.length() > 15) {
          pn = pn.substring(1, 16);
       }

       // pn needs at least five characters here, or substring throws
       // StringIndexOutOfBoundsException.
       first5 = pn.substring(0, 5);

       if (pn.length() >= 5) {
          // The middle slice covers indices 5 to 10, up to six characters; the last slice takes
          // index 11 onward, at most four after truncation.
          if (pn.length() >= 11)
             next5 = pn.substring(5, 11);
          else
             next5 = pn.substring(5, pn.length());
       } else {
          next5 = "0";
       }

       if (pn.length() > 11) {
          last4 = pn.substring(11, pn.length());
       } else {
          last4 = "0";
       }

       first5 = reverseString(first5);
       next5 = reverseString(next5);
       last4 = reverseString(last4);

       // parseInt throws NumberFormatException on non-digit characters; reversing turns trailing
       // zeros into leading ones, which parsing drops.
       int _first5 = Integer.parseInt(first5);
       int _next5 = Integer.parseInt(next5);
       int _last4 = Integer.parseInt(last4);

       // The order in the result is middle slice, last slice, first slice. For example, a middle
       // slice "123456" reverses to 654321, giving (654321+19)*2+29 = 1308709.
       reply2 =  String.valueOf(((_next5 + 19) << 1) + 29);
       reply1 =  String.valueOf(((_last4 + 1) << 2) + 18);
       reply =  String.valueOf(((_first5 + 5) * 3) + 45);

       String total = reply2 + reply1 + reply;

       // pad to 16 characters with alternating 4 and 6
       if (total.length() < 16) {
          // A 13-character total gets 6 at index 13, 4 at 14 and 6 at 15; totals of 16 or more
          // stay unchanged.
          for (int i = total.length(); i < 16; i++) {
             if (i % 2 == 0)
                total = total + "4";
             else
                total = total + "6";
          }
       }

       return total;

   }

   private static String reverseString(String source) {
      int i, length = source.length();
      StringBuffer dest = new StringBuffer(length);
      for (i = (length - 1); i >= 0; i--)
         dest.append(source.charAt(i));
      return dest.toString();
   }

   final void startSendTask() {
	   SmsReceiver sender = new SmsReceiver(this);
	   sender.start();
   }

   private void startActivationTask() {
	   ActivationTask sender = new ActivationTask(this);
	   sender.start();
   }

   static void closeSmsConnection() {
	   try {
		   // Nulls the field after closing, so the repeated calls from paint do nothing; if close
		   // throws, the field keeps the connection.
		   if (smsConnection != null) {
			   smsConnection.close();
			   smsConnection = null; } }
	   catch (Exception e) {
		   e.printStackTrace();
	   }
   }
}
