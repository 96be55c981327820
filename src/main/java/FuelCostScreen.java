/*
 * Shows a read-only fuel cost comparison built from the inputs held in AutoLoanCalculatorPRO:
 * distance driven per period, fuel price, and one or two cars' efficiency. It shows each car's
 * monthly fuel cost and what the cheaper car saves. The constructor fixes the unit and period
 * labels from global settings, and paint recomputes every result on each redraw. The touch and key
 * handlers only scroll the view or drive the side menu.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class FuelCostScreen extends MainMenuCanvas {
   private int lastWidth = 0;
   private int scrollOffset = 10;
   private static int touchX;
   private static int touchY;
   /**
    * The constructor sets these labels once; they are static, so all instances share them.
    */
   private static String distanceUnit = "";
   private static String fuelUnit = "";
   private static String frequency = "";

	public FuelCostScreen() {
		try {
			setFullScreenMode(true);
			AutoLoanCalculatorPRO.posizioneCursore = 1;
	        // actualGallonLiter 1 selects mile and gallon labels, and any other value selects
	        // metric ones. weekMonthYears 1 means weekly, 2 monthly, and anything else yearly.
	        if (AutoLoanCalculatorPRO.actualGallonLiter == 1) {
	    		distanceUnit = "Miles";
	    		fuelUnit = "Gallon"; }
	        else {
	    		distanceUnit = "Kilometers";
	    		fuelUnit = "Liter"; }
	        if (AutoLoanCalculatorPRO.weekMonthYears == 1)
	        	frequency = "Weekly";
	        else if (AutoLoanCalculatorPRO.weekMonthYears == 2)
	        	frequency = "Monthly";
	        else
	        	frequency = "Yearly";
			loadImages();
			logoHeight = logoImage.getHeight();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

   protected final void showNotify() {
   }
   
   protected final void hideNotify() {
	   // Clears a global first-time flag when the screen is hidden.
	   AutoLoanCalculatorPRO.firstTimeFUE = false;
   }

   final void loadImages() {
      try {
         Image.createImage("/image/years.png");
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }
   
   protected final void pointerDragged(int x, int y) {
      boolean nearTouch = false;
      if (x > touchX - touchTolerance / 2 && x < touchX + touchTolerance / 2 && y > touchY - touchTolerance / 2 && y < touchY + touchTolerance / 2)
         nearTouch = true;
      // Unlike the activation screen, dragging scrolls only once the pointer leaves the tolerance
      // box around the press point.
      if (!nearTouch)
    	  scrollOffset = adjustScroll(x, y, scrollOffset);
      repaint();
   }

   protected final void pointerPressed(int x, int y) {
      int[] touch = recordTouch(x, y);
      touchX = touch[0];
      touchY = touch[1];
   }

   protected final void pointerReleased(int x, int y) {
	   handleTouch(x, y, touchX, touchY, menuWidth, menuHeight, lineHeight);
	   repaint();
   }
   
    protected final void keyPressed(int keyCode) {
      if (AutoLoanCalculatorPRO.open)
    	  handleMenuKey(keyCode);
      else {
    	  // handleScrollKey returns the new offset, which the repaint then uses.
    	  scrollOffset = handleScrollKey(keyCode);
          repaint(); }
   }


   public final void paint(Graphics g) {
      if (lastWidth != getWidth()) {
	     g.setFont(Font.getFont(64, 1, AutoLoanCalculatorPRO.fontSize));
	     menuWidth = g.getFont().stringWidth("Calculate") + 10;
	     lineHeight = g.getFont().getHeight();
		 menuHeight = lineHeight * itemCount;
	     if (lineHeight > 20)
	        rowHeight = lineHeight + 4;
	     else
	        rowHeight = 20;
         lastWidth = getWidth();
         // A width change also returns the view to its starting offset of 10.
         scrollOffset = 10;
      }
      screenHeight = getHeight();
      g.setColor(16777215);
      g.fillRect(0, 0, getWidth(), screenHeight);

      contentBottom = scrollOffset + logoHeight + rowHeight;
      // Anchor 17 is HCENTER|TOP, so the logo is centred horizontally one row below the scroll
      // offset.
      g.drawImage(logoImage, lastWidth / 2, scrollOffset + rowHeight, 17);
      
      g.setFont(Font.getFont(64, 1, AutoLoanCalculatorPRO.fontSize));
      g.setColor(4484854);
      g.drawString("Input", lastWidth, contentBottom, Graphics.RIGHT | Graphics.TOP);
         contentBottom += lineHeight;
         g.drawLine(0, contentBottom-(lineHeight/2), lastWidth - (g.getFont().stringWidth("Input") + 3), contentBottom-(lineHeight/2));
      g.setColor(0);
	  drawWrappedText(g, 0, contentBottom, 1, frequency + " Driven " + distanceUnit + ": " + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(AutoLoanCalculatorPRO.drivenMiles_6)));
      drawWrappedText(g, 0, contentBottom, 1, "Average Fuel Cost (" + fuelUnit + ") " + ": " + AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(AutoLoanCalculatorPRO.fuelCost_6)));
      drawWrappedText(g, 0, contentBottom, 1, distanceUnit + " Per " + fuelUnit + " Car #1: " + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(AutoLoanCalculatorPRO.mpg1_6)));
      // The second car's line appears only for a positive efficiency; the output section uses the
      // same test.
      if (AutoLoanCalculatorPRO.mpg2_6 > 0)
            drawWrappedText(g, 0, contentBottom, 1, distanceUnit + " Per " + fuelUnit + " Car #2: " + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(AutoLoanCalculatorPRO.mpg2_6)));
      g.setColor(4484854);
      g.drawString("Output", lastWidth, contentBottom, Graphics.RIGHT | Graphics.TOP);
         contentBottom += lineHeight;
         g.drawLine(0, contentBottom-(lineHeight/2), lastWidth - (g.getFont().stringWidth("Output") + 3), contentBottom-(lineHeight/2));
      contentBottom += 2;
      double monthlyCostCar1;
      // The distance is first normalised to a month: weekly times 4, monthly as is, yearly divided
      // by 12. Dividing by efficiency gives the fuel amount, and multiplying by price gives the
      // cost. Weekly 100 miles at 25 per gallon and 3.50 gives 400/25 = 16 gallons, or 56.00.
      if (AutoLoanCalculatorPRO.weekMonthYears == 1)
    	  monthlyCostCar1 = ((AutoLoanCalculatorPRO.drivenMiles_6 * 4) / AutoLoanCalculatorPRO.mpg1_6) * AutoLoanCalculatorPRO.fuelCost_6;
      else if (AutoLoanCalculatorPRO.weekMonthYears == 2)
    	  monthlyCostCar1 = (AutoLoanCalculatorPRO.drivenMiles_6 / AutoLoanCalculatorPRO.mpg1_6) * AutoLoanCalculatorPRO.fuelCost_6;
      else
    	  monthlyCostCar1 = ((AutoLoanCalculatorPRO.drivenMiles_6 / 12) / AutoLoanCalculatorPRO.mpg1_6) * AutoLoanCalculatorPRO.fuelCost_6;
      contentBottom = drawWrappedText(g, 0, contentBottom, 1, "Monthly Cost For Car #1: " + AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(monthlyCostCar1)));
      
      double monthlyCostCar2;
      if (AutoLoanCalculatorPRO.mpg2_6 > 0) {
    	  if (AutoLoanCalculatorPRO.weekMonthYears == 1)
    		  monthlyCostCar2 = ((AutoLoanCalculatorPRO.drivenMiles_6 * 4) / AutoLoanCalculatorPRO.mpg2_6) * AutoLoanCalculatorPRO.fuelCost_6;
    	  else if (AutoLoanCalculatorPRO.weekMonthYears == 2)
    		  monthlyCostCar2 = (AutoLoanCalculatorPRO.drivenMiles_6 / AutoLoanCalculatorPRO.mpg2_6) * AutoLoanCalculatorPRO.fuelCost_6;
    	  else
    		  monthlyCostCar2 = ((AutoLoanCalculatorPRO.drivenMiles_6 / 12) / AutoLoanCalculatorPRO.mpg2_6) * AutoLoanCalculatorPRO.fuelCost_6;
	      contentBottom = drawWrappedText(g, 0, contentBottom, 1, "Monthly Cost For Car #2: " + AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(monthlyCostCar2)));
	      // The car with the higher efficiency is reported as saving the other car's cost minus
	      // its own, and the yearly figure is 12 times that. Costs of 56 and 70 give 14 a month
	      // and 168 a year. Equal efficiency takes the Car #2 branch with a saving of 0.
	      if (AutoLoanCalculatorPRO.mpg1_6 > AutoLoanCalculatorPRO.mpg2_6) {
	    	  double cost = monthlyCostCar2 - monthlyCostCar1;
	      contentBottom = drawWrappedText(g, 0, contentBottom, 1, "With Car #1 you will save " + AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(cost)) + " in a month and "
	        		 + AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency((cost * 12))) + " in a year.");
	      }
	      else {
	    	  double cost = monthlyCostCar1 - monthlyCostCar2;
	      contentBottom = drawWrappedText(g, 0, contentBottom, 1, "With Car #2 you will save " + AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(cost)) + " in a month and "
	        		 + AutoLoanCalculatorPRO.actualCurrency + AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency((cost * 12))) + " in a year.");
	      }
      }
      
      // Adds three lines of slack to the content height that the scroll-arrow test below checks.
      contentBottom += lineHeight * 3;
      
      if (scrollOffset < 0)
    	  drawScrollDownArrow(g, 0, getWidth());
      if (contentBottom > screenHeight - touchTolerance)
    	  drawScrollUpArrow(g, screenHeight, getWidth());
      // The title bar is given no selectable rows.
      drawTitleBar(g, getWidth(), screenHeight, 0, AutoLoanCalculatorPRO.posizioneCursore, 1);
      if (AutoLoanCalculatorPRO.open)
    	  drawSideMenu(g);
   }
}
