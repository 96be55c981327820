/*
 * Draws a scrollable results page that compares two loan scenarios: the inputs of each loan, then
 * three pairs of horizontal bars for monthly payment, total interest and total payment, each pair
 * scaled against its larger value. paint lays the page out from top to bottom starting at scrollY,
 * carrying the running y position in the inherited contentBottom. It redoes font metrics, bar
 * geometry and the cached bar widths whenever the canvas width changes. Pointer and key handlers
 * change scrollY through inherited helpers and repaint, but keys go to the side menu while it is
 * open. Result figures are copied from AutoLoanCalculatorPRO when the canvas is built, while input
 * figures are read again on every paint.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Renders and manages the results screen that compares two loan scenarios.
 */
final class LoanChartCanvas extends MainMenuCanvas
{

  /**
   * Vertical distance between the tops of the two bars in a chart, set in paint to rowHeight+5; it
   * stays 0 until the first layout pass.
   */
  private int barGap=0;

    /**
     * Width seen at the last layout pass. Starting at 0 makes the layout block in paint run on the
     * first paint, and it also serves as the right edge for headings and as the basis for centring
     * the logo.
     */
    private int lastWidth=0;

    protected final void showNotify()
    {
    }
    
    protected final void hideNotify()
    {
      // Clears the shared firstTimeFMC flag each time this canvas leaves the screen.
      AutoLoanCalculatorPRO.firstTimeFMC=false; 
    }
    
/**
 * Turns on full-screen mode, loads the chart icon and caches the height of the inherited logoImage
 * for the top margin. Any exception, including a missing logo, is only printed, and the fields
 * keep their defaults.
 */
public LoanChartCanvas()
{
  try
        {
          setFullScreenMode(true);

        loadImages(); //load the chart icon
        logoHeight=logoImage.getHeight();

        } catch (Exception ex){ex.printStackTrace();}
}    


    
 /**
  * Top offset of the page content: 10 is the resting position, and negative values mean the page
  * has been scrolled upward. It is reset to 10 on every re-layout.
  */
 private int  scrollY=10;

 /**
  * Left x of every bar and also the smallest allowed bar end, so even a tiny value still shows a
  * stub; paint sets it to 30.
  */
 private int barLeft=0; 
 /**
  * Right end x of the longest bar, leaving 20 pixels free at the right. It is evaluated once at
  * construction and recomputed in paint after a width change.
  */
 private int barMaxWidth=getWidth()-20;
 
 private Image yearsIcon;
 /**
  * Each sorted array holds its pair of values in ascending order, so index 1 is the larger value;
  * paint fills them lazily.
  */
 private double[] sortedMonthly;
 private double[] sortedInterest;
 private double[] sortedTotal=new double[2];
 
 /**
  * These are end x coordinates, not lengths: the bar methods draw from barLeft up to this value.
  */
 private int monthlyBar1Width;
 private int monthlyBar2Width;
 private int interestBar1Width;
 private int interestBar2Width;
 private int totalBar1Width;
 private int totalBar2Width;
 
 /**
  * Each flag is set once the matching widths and texts are computed. paint clears all three after
  * a width change so the bars are rescaled to the new barMaxWidth.
  */
 private boolean monthlyReady;
 private boolean interestReady;
 private boolean totalReady=false;
 
 /**
  * Snapshots of the computed results taken when the canvas is created, so later changes to the
  * AutoLoanCalculatorPRO fields show only in a new canvas. The tests that pick bar colours compare
  * against these copies.
  */
 private double monthlyPayment1 = AutoLoanCalculatorPRO.monthlyPayment;
 private double monthlyPayment2 = AutoLoanCalculatorPRO.monthlyPayment2;
 private double totalInterest1  = AutoLoanCalculatorPRO.totalInterest;
 private double totalInterest2  = AutoLoanCalculatorPRO.totalInterest2;
 private double totalPayment1   = AutoLoanCalculatorPRO.totalPayment;
 private double totalPayment2   = AutoLoanCalculatorPRO.totalPayment2;
 
 /**
  * Formatted figures cached next to the bar widths. Suffix 1 always holds the larger value of the
  * pair and suffix 2 the smaller one, whatever the loan number.
  */
 private String monthlyText2;
 private String monthlyText1;
 private String interestText2;
 private String interestText1;
 private String totalText2;
 private String totalText1;
 
 /**
  * Press position, kept static so it is shared by all instances; pointerDragged and
  * pointerReleased compare against it.
  */
 private static int touchX;
 private static int touchY;  
 
  private int spacer=0;

 
 /**
  * Loads the icon drawn to the left of each chart; if loading fails, the trace is printed and
  * yearsIcon keeps its previous value.
  */
 final void loadImages()
  {
      try
      {
        yearsIcon=Image.createImage("/image/years.png"); //icon drawn beside each bar chart
      } catch (Exception ex){ex.printStackTrace();}
  }
 
        protected final void pointerDragged(int x, int y)
        {

            // A drag that stays strictly inside a square of side touchTolerance centred on the
            // press point counts as jitter and does not scroll. Example: with a tolerance of 20
            // and a press at (100,100), a drag to (109,105) is ignored, while a drag to (110,100)
            // scrolls.
            boolean pTouch = false;

    if (
        (x>touchX-touchTolerance/2) && (x<touchX+touchTolerance/2)
         && (y>touchY-touchTolerance/2) && (y<touchY+touchTolerance/2))
         pTouch=true;

        if (pTouch == false) scrollY = adjustScroll(x, y, scrollY);

     // A repaint is requested on every drag event, even when the drag did not scroll.
     repaint();
    }



    /** Handle pointerPressed events  */
    protected final void pointerPressed(int x, int y)
    {
        //static variables touchX, touchY (Initial pressed coordinates)
        int[] touch_coord = recordTouch(x, y); //From MainMenuCanvas
        // Takes x and y from the two-element array that recordTouch returns.
        touchX = touch_coord[0];
        touchY = touch_coord[1];
    }

    /** Handle pointerReleased events  */
    protected final void pointerReleased(int x, int y)
    {
      // Passes both the release point and the press point, together with the menu size that paint
      // measures from the current font.
      handleTouch(x, y, touchX, touchY, menuWidth, menuHeight, lineHeight);
      repaint();
    } //pointerReleased





    protected final void keyPressed(int keyCode)
    {

    	// While the side menu is open, keys go only to the menu and no repaint is requested here;
    	// otherwise the key moves the page.
    	if (AutoLoanCalculatorPRO.open) handleMenuKey(keyCode);
        else
        {
          scrollY = handleScrollKey(keyCode);
        repaint();
        }


    }
    
    
    public final void paint(javax.microedition.lcdui.Graphics g)
    {
      
              // Width-dependent layout is redone only when the width changes, which includes the
              // first paint because lastWidth starts at 0.
              if (lastWidth!=getWidth())
                      {
                              
                    g.setFont(javax.microedition.lcdui.Font.getFont(javax.microedition.lcdui.Font.FACE_PROPORTIONAL, javax.microedition.lcdui.Font.STYLE_BOLD, AutoLoanCalculatorPRO.fontSize));
                // The side menu is as wide as the word "Calculate" plus 10 pixels and as tall as
                // one line per item.
                menuWidth=g.getFont().stringWidth("Calculate")+10;
                lineHeight=g.getFont().getHeight();
                menuHeight = lineHeight * itemCount;
                // Rows are at least 20 pixels tall, matching the 20 gradient lines that the bar
                // methods always draw; larger fonts get lineHeight+4. Example: lineHeight 24 gives
                // rowHeight 28, and lineHeight 18 gives 20.
                if (lineHeight>20) rowHeight=lineHeight+4;
                else rowHeight=20;
                      
                lastWidth = getWidth();
                
                scrollY=10;

                barMaxWidth=getWidth()-20;

                // Clearing the flags makes the next chart pass rescale all bars to the new
                // barMaxWidth.
                totalReady=false;
                interestReady=false;
                monthlyReady=false;

                barGap=rowHeight+5;
                // lastOffset is the distance from a chart's top to its horizontal axis: one text
                // line plus two bar gaps, never less than 60. Example: lineHeight 18 gives
                // rowHeight 20, barGap 25 and lastOffset 18+50=68, while lineHeight 10 gives
                // 10+50=60.
                lastOffset=lineHeight+(barGap<<1);
                if (lastOffset<60) lastOffset=60;

                barLeft=30;

                    //runs on the first paint and whenever the width changes
                      }  

	    // The height is read on every paint, unlike the width-based layout.
	    screenHeight=getHeight();

          g.setColor(0x00FFFFFF);
       // The whole screen is cleared to white because the page is redrawn from scratch on each
       // paint.
       g.fillRect(0, 0, getWidth(), screenHeight);

       // contentBottom is the running y cursor for the rest of paint. Text starts below the logo,
       // and the logo itself sits one row below scrollY.
       contentBottom=scrollY+logoHeight+rowHeight;

       g.drawImage(logoImage,lastWidth/2, scrollY+rowHeight, Graphics.TOP|Graphics.HCENTER); //draw the logo at the center


      //line input1
    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, AutoLoanCalculatorPRO.fontSize));
          g.setColor(0x00446EF6);
          String t="Input #1";
          // Heading pattern: the label is right-aligned at the screen edge, the cursor moves down
          // one line, and a rule runs from x 0 to 3 pixels left of the label at the label's
          // vertical middle.
          g.drawString(t,lastWidth,contentBottom,Graphics.TOP|Graphics.RIGHT);
          contentBottom+=lineHeight;
          g.drawLine(0,contentBottom-lineHeight/2, lastWidth-(g.getFont().stringWidth(t)+3),contentBottom-lineHeight/2);
          g.setColor(0x00000000);

          // Input #1 shows the loanAmount_2, loanTerm_2, interestRate_2 and downPayment_2 fields,
          // read live on each paint.
          drawWrappedText(g,0, contentBottom,Font.STYLE_BOLD,
                  "Loan Amount #1: "+AutoLoanCalculatorPRO.actualCurrency+AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(AutoLoanCalculatorPRO.loanAmount_2)));
          
          // A mesiAnni of 0 prints the term in months through formatCurrency; any other value
          // prints it in years through formatWithSeparators.
          if (AutoLoanCalculatorPRO.mesiAnni == 0)
          {
            drawWrappedText(g,0, contentBottom,Font.STYLE_BOLD,
                  "Loan Term #1: "+AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(AutoLoanCalculatorPRO.loanTerm_2))+" months");
          } else
            {
              drawWrappedText(g,0, contentBottom,Font.STYLE_BOLD,
                  "Loan Term #1: "+AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.loanTerm_2)+" years");
            }
          
          drawWrappedText(g,0, contentBottom,Font.STYLE_BOLD,
                  "Interest Rate #1: "+AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(AutoLoanCalculatorPRO.interestRate_2))+"%");
          
            // The down payment line appears only for a positive amount.
            if (AutoLoanCalculatorPRO.downPayment_2>0)
        drawWrappedText(g,0, contentBottom,Font.STYLE_BOLD,
                "Down Payment #1: "+AutoLoanCalculatorPRO.actualCurrency+AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(AutoLoanCalculatorPRO.downPayment_2)));
          

          
          //line input2
    
          g.setColor(0x00446EF6);
          t="Input #2";
          g.drawString(t,lastWidth,contentBottom,Graphics.TOP|Graphics.RIGHT);
          contentBottom+=lineHeight;
          g.drawLine(0,contentBottom-lineHeight/2, lastWidth-(g.getFont().stringWidth(t)+3),
                  contentBottom-lineHeight/2); //draw the line under it
          g.setColor(0x00000000);

          // Input #2 mirrors the block above, using the _3 fields and mesiAnni2.
          drawWrappedText(g,0, contentBottom,Font.STYLE_BOLD,
                  "Loan Amount #2: "+AutoLoanCalculatorPRO.actualCurrency+
                  AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(AutoLoanCalculatorPRO.loanAmount_3)));
          
          if (AutoLoanCalculatorPRO.mesiAnni2 == 0)
          {
            drawWrappedText(g,0, contentBottom,Font.STYLE_BOLD,
                  "Loan Term #2: "+AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(AutoLoanCalculatorPRO.loanTerm_3))+" months");
          } else
            {
              drawWrappedText(g,0, contentBottom,Font.STYLE_BOLD,
                  "Loan Term #2: "+AutoLoanCalculatorPRO.formatWithSeparators(AutoLoanCalculatorPRO.loanTerm_3)+" years");
            }
          
          drawWrappedText(g,0, contentBottom,Font.STYLE_BOLD,
                  "Interest Rate #2: "+AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(AutoLoanCalculatorPRO.interestRate_3))+"%");
          
          if (AutoLoanCalculatorPRO.downPayment_3>0)
          drawWrappedText(g,0, contentBottom,Font.STYLE_BOLD,
                  "Down Payment #2: "+AutoLoanCalculatorPRO.actualCurrency+AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(AutoLoanCalculatorPRO.downPayment_3)));
         

          //output
          g.setColor(0x00446EF6);
          t="Output";
          g.drawString(t,lastWidth,contentBottom,Graphics.TOP|Graphics.RIGHT);
          contentBottom+=lineHeight;
          g.drawLine(0,contentBottom-lineHeight/2, lastWidth-(g.getFont().stringWidth(t)+3),contentBottom-lineHeight/2);
          // Two pixels of space under the Output heading. From here on, the cursor takes the y
          // value that each drawWrappedText call returns.
          contentBottom+=2;
          contentBottom=drawWrappedText(g,0, contentBottom,Font.STYLE_BOLD,
                  "Monthly Payment #1: "+AutoLoanCalculatorPRO.actualCurrency+AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(monthlyPayment1)));
          
          contentBottom=drawWrappedText(g,0, contentBottom,Font.STYLE_BOLD,
                  "Monthly Payment #2: "+AutoLoanCalculatorPRO.actualCurrency+AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(monthlyPayment2)));
          
        // Axis for the monthly chart: a vertical rule at x 23–24 running from the cursor down to
        // lastOffset+15, and a horizontal rule at cursor+lastOffset; both bars fall between them.
        drawAxis(g, contentBottom,lastOffset, barMaxWidth+2);  
        if (!monthlyReady)
        {
        sortedMonthly=sortAscending(monthlyPayment1, monthlyPayment2); //sort the monthly payment
          double max=sortedMonthly[1]; //the maximum value (second in the ascending array)
          
        // The larger value always maps to the full barMaxWidth and the smaller one proportionally.
        // Example: barMaxWidth 220 with payments 500 and 400 gives 220 and (int)(220*400/500)=176.
        // Ends below barLeft are raised to it; if both values are 0, 0/0 is NaN, the cast gives 0
        // and the clamp yields 30.
        monthlyBar1Width=(int)(barMaxWidth*sortedMonthly[1]/max);
        monthlyBar2Width=(int)(barMaxWidth*sortedMonthly[0]/max);
        if (monthlyBar1Width<barLeft) monthlyBar1Width=barLeft;
        if (monthlyBar2Width<barLeft) monthlyBar2Width=barLeft;
        
        // The texts are formatted without the currency; the currency symbol and formatString are
        // added when they are drawn.
        monthlyText1=AutoLoanCalculatorPRO.formatCurrency(sortedMonthly[1]);
        monthlyText2=AutoLoanCalculatorPRO.formatCurrency(sortedMonthly[0]);
        monthlyReady=true;
        }
        //draw bars
        g.drawImage(yearsIcon,0,contentBottom+5,Graphics.TOP|Graphics.LEFT);
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, AutoLoanCalculatorPRO.fontSize));
        g.setColor(0x00444444);
        
           // x holds the top y of a bar row: the cursor minus 8 plus one barGap for the first row,
           // or two for the second. y centres the text in the row; for example, rowHeight 20 and
           // lineHeight 18 give an offset of 1.
           int x=contentBottom-18+10;

          x+=barGap;
          int y=x+(rowHeight/2-lineHeight/2);
          
          // The monthly chart shows the larger payment in the upper row. Purple marks whichever
          // value equals loan #1's payment, so equal payments draw both bars purple.
          if(sortedMonthly[1]==monthlyPayment1) //purple
          drawPurpleBar(g, barLeft,x,monthlyBar1Width);
          else
          drawOrangeBar(g, barLeft, x, monthlyBar1Width);

          g.setColor(0x00444444);
          g.drawString(AutoLoanCalculatorPRO.actualCurrency+AutoLoanCalculatorPRO.formatString(monthlyText1), barLeft+5, y,
                  Graphics.TOP|Graphics.LEFT);
          
          x=contentBottom-18+10+(barGap<<1);
          y=x+(rowHeight/2-lineHeight/2);
          if (sortedMonthly[0]==monthlyPayment1) //purple
           drawPurpleBar(g, barLeft,x,monthlyBar2Width);
          else
           drawOrangeBar(g, barLeft,x,monthlyBar2Width);

          g.setColor(0x00444444);
          g.drawString(AutoLoanCalculatorPRO.actualCurrency+AutoLoanCalculatorPRO.formatString(monthlyText2), barLeft+5, y,
                  Graphics.TOP|Graphics.LEFT);
       
          
          // Moves past the chart: lastOffset reaches the axis, and the extra 23 pixels clear the
          // 15-pixel tail of the vertical rule.
          contentBottom=contentBottom+lastOffset+18+5;

          //interest payment
          
          contentBottom+=10;
          
          contentBottom=drawWrappedText(g,0, contentBottom,Font.STYLE_BOLD,
                  "Total Interest #1: "+AutoLoanCalculatorPRO.actualCurrency+AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(totalInterest1)));
          
          contentBottom=drawWrappedText(g,0, contentBottom,Font.STYLE_BOLD,
                  "Total Interest #2: "+AutoLoanCalculatorPRO.actualCurrency+AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(totalInterest2)));
          
          
        drawAxis(g,contentBottom,lastOffset,barMaxWidth+2);
        
        if (!interestReady)
        {
          sortedInterest=sortAscending(totalInterest1,totalInterest2);
          double max=sortedInterest[1]; //the maximum value (second in the ascending array)
        
          // Same scaling as the monthly chart, but here interestBar1Width holds the smaller value
          // and interestBar2Width the full width.
          interestBar2Width=(int)(barMaxWidth*sortedInterest[1]/max);
          interestBar1Width=(int)(barMaxWidth*sortedInterest[0]/max);
          if (interestBar1Width<barLeft) interestBar1Width=barLeft;
          if (interestBar2Width<barLeft) interestBar2Width=barLeft;
          
          interestText1=AutoLoanCalculatorPRO.formatCurrency(sortedInterest[1]);
          interestText2=AutoLoanCalculatorPRO.formatCurrency(sortedInterest[0]);
          
          interestReady=true;
        }
        
        g.drawImage(yearsIcon,0,contentBottom+5,Graphics.TOP|Graphics.LEFT);
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, AutoLoanCalculatorPRO.fontSize));
        g.setColor(0x00444444);

           x=contentBottom-18+10;

          x+=barGap;
          y=x+(rowHeight/2-lineHeight/2);

          // Unlike the monthly chart, the upper row shows the smaller interest and the lower row
          // the larger, so the upper row pairs with interestText2. The colour again follows
          // equality with totalInterest1.
          if(sortedInterest[0]==totalInterest1)
          drawPurpleBar(g, barLeft,x,interestBar1Width);
          else
          drawOrangeBar(g, barLeft, x, interestBar1Width);

          g.setColor(0x00444444);
          g.drawString(AutoLoanCalculatorPRO.actualCurrency+AutoLoanCalculatorPRO.formatString(interestText2), barLeft+5, y,
                  Graphics.TOP|Graphics.LEFT);
          
          x=contentBottom-18+10+(barGap<<1);
          y=x+(rowHeight/2-lineHeight/2);
          if (sortedInterest[1]==totalInterest1)
           drawPurpleBar(g, barLeft,x,interestBar2Width);
          else
           drawOrangeBar(g, barLeft,x,interestBar2Width);

          g.setColor(0x00444444);
          g.drawString(AutoLoanCalculatorPRO.actualCurrency+AutoLoanCalculatorPRO.formatString(interestText1), barLeft+5, y,
                  Graphics.TOP|Graphics.LEFT);

          contentBottom=contentBottom+lastOffset+18+5;

          //total row (graph)
          contentBottom=drawWrappedText(g,0, contentBottom,Font.STYLE_BOLD,
                  "Total Payment #1: "+AutoLoanCalculatorPRO.actualCurrency+
                  AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(totalPayment1)));

          contentBottom=drawWrappedText(g,0, contentBottom,Font.STYLE_BOLD,
                  "Total Payment #2: "+AutoLoanCalculatorPRO.actualCurrency+
                  AutoLoanCalculatorPRO.formatString(AutoLoanCalculatorPRO.formatCurrency(totalPayment2)));


          drawAxis(g, contentBottom,lastOffset, barMaxWidth+2);

          if (!totalReady)
        {
          // Same layout as the interest chart: the smaller total on top and the larger below, with
          // colours chosen by comparing against totalPayment1.
          sortedTotal=sortAscending(totalPayment1,totalPayment2);
          double max=sortedTotal[1]; //the maximum value (second in the ascending array)

          totalBar2Width=(int)(barMaxWidth*sortedTotal[1]/max);
          totalBar1Width=(int)(barMaxWidth*sortedTotal[0]/max);
          if (totalBar1Width<barLeft) totalBar1Width=barLeft;
          if (totalBar2Width<barLeft) totalBar2Width=barLeft;

          totalText1=AutoLoanCalculatorPRO.formatCurrency(sortedTotal[1]);
          totalText2=AutoLoanCalculatorPRO.formatCurrency(sortedTotal[0]);

          totalReady=true;
        }

          g.drawImage(yearsIcon,0,contentBottom+5,Graphics.TOP|Graphics.LEFT);
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, AutoLoanCalculatorPRO.fontSize));
        g.setColor(0x00444444);

           x=contentBottom-18+10;

          x+=barGap;
          y=x+(rowHeight/2-lineHeight/2);

          if(sortedTotal[0]==totalPayment1)
               drawPurpleBar(g, barLeft, x, totalBar1Width);
          else
          drawOrangeBar(g, barLeft, x, totalBar1Width);

          g.setColor(0x00444444);
          g.drawString(AutoLoanCalculatorPRO.actualCurrency+AutoLoanCalculatorPRO.formatString(totalText2),
                  barLeft+5, y, Graphics.TOP|Graphics.LEFT);

          x=contentBottom-18+10+(barGap<<1);
          y=x+(rowHeight/2-lineHeight/2);

          if (sortedTotal[1]==totalPayment1)
            drawPurpleBar(g, barLeft,x,totalBar2Width);
          else
           drawOrangeBar(g, barLeft,x,totalBar2Width);

          g.setColor(0x00444444);
          g.drawString(AutoLoanCalculatorPRO.actualCurrency+AutoLoanCalculatorPRO.formatString(totalText1),
                  barLeft+5, y,
                  Graphics.TOP|Graphics.LEFT);

          contentBottom=contentBottom+lastOffset+18+5;

        contentBottom+= 10;

          
          drawWrappedText(g,0, contentBottom,Font.STYLE_PLAIN,
                  "Note: The purple bar refers to the first #1 loan term you have submitted "
                  +"as input, the orange one to the second #2 loan term.");

          // Reserves three line heights for the note, because the y value returned by its
          // drawWrappedText call is not taken.
          contentBottom+=lineHeight*3;

          //******* draw scrollbar now with the correct contentHeight
            if (scrollY < 0)
            {
              // A negative scrollY means the start of the page is above the view, so an arrow is
              // drawn with position 0.
              drawScrollDownArrow(g, 0, getWidth());
        }

	// contentBottom now marks the end of the page. When it passes the screen bottom minus
	// touchTolerance, an arrow is drawn at screenHeight to show that more content lies below.
	if (contentBottom > screenHeight-touchTolerance) //more content below the screen
            {
              drawScrollUpArrow(g, screenHeight, getWidth());

        }
      //******* end scroll bar


    //******* Menubar
      drawTitleBar(g, getWidth(), screenHeight, 0, AutoLoanCalculatorPRO.posizioneCursore, 1); //draw the title bar


	// Drawn after the page and the title bar, so the open side menu covers both.
	if (AutoLoanCalculatorPRO.open) drawSideMenu(g);

//******* end menubar
}



    /**
     * Every caller passes lastOffset as the parameter named barGap, so the double horizontal rule
     * lies at the chart's bottom and the double vertical rule extends 15 pixels below it.
     * barMaxWidth here is the right end of the horizontal rule.
     */
    private static void drawAxis(Graphics g,
                                 int orizontalL,int barGap,int barMaxWidth)
  {

      g.setColor(0x00a2a2a2);
      g.drawLine(23,orizontalL,23,orizontalL+barGap+15);
      g.drawLine(24,orizontalL,24,orizontalL+barGap+15);

      g.drawLine(5,orizontalL+barGap,barMaxWidth,orizontalL+barGap);
      g.drawLine(5,orizontalL+barGap+1,barMaxWidth,orizontalL+barGap+1);
  }

    /**
     * Bubble sort over two values, which amounts to a single compare-and-swap; equal values, or a
     * comparison involving NaN, leave the order unchanged. Example: (500, 400) returns {400, 500}.
     */
    private static double[] sortAscending(double n1, double n2)
    {
      double[] arr=new double[]{n1,n2};

      int n=arr.length;
      for (int i=0;i<n;i++)
      for (int j=1;j<(n-i);j++)
      if (arr[j-1]>arr[j])
      {
              double temp=arr[j-1];
              arr[j-1]=arr[j];
              arr[j]=temp;
      }

      return arr;
      
    }

    /**
     * Paints a bar from x to the end coordinate width, with its top at y. Twenty one-pixel lines,
     * each with its own colour, form a vertical gradient; taller rows repeat the last colour down
     * to rowHeight, and a grey line along the bottom and right edges acts as a shadow.
     */
    private static void drawOrangeBar(Graphics g,int x,int y, int width)
    {
      //orange bars
      g.setColor(0x00ff9933);
      g.drawLine(x,y,width,y);
      g.setColor(0x00ff9933);
      g.drawLine(x,y+1,width,y+1);
      g.setColor(0x00ff9933);
      g.drawLine(x,y+2,width,y+2);
      g.setColor(0x00ff9933);
      g.drawLine(x,y+3,width,y+3);
      g.setColor(0x00ff9933);
      g.drawLine(x,y+4,width,y+4);
      g.setColor(0x00ff9f3f);
      g.drawLine(x,y+5,width,y+5);
      g.setColor(0x00ffa64e);
      g.drawLine(x,y+6,width,y+6);
      g.setColor(0x00ffac5c);
      g.drawLine(x,y+7,width,y+7);
      g.setColor(0x00ffb168);
      g.drawLine(x,y+8,width,y+8);
      g.setColor(0x00ffb36f);
      g.drawLine(x,y+9,width,y+9);
      g.setColor(0x00ffb36f);
      g.drawLine(x,y+10,width,y+10);
      g.setColor(0x00ffb06c);
      g.drawLine(x,y+11,width,y+11);
      g.setColor(0x00ffa45c);
      g.drawLine(x,y+12,width,y+12);
      g.setColor(0x00ff9c50);
      g.drawLine(x,y+13,width,y+13);
      g.setColor(0x00ff9344);
      g.drawLine(x,y+14,width,y+14);
      g.setColor(0x00ff8936);
      g.drawLine(x,y+15,width,y+15);
      g.setColor(0x00ff7f26);
      g.drawLine(x,y+16,width,y+16);
      g.setColor(0x00ff7f18);
      g.drawLine(x,y+17,width,y+17);
      g.setColor(0x00ff6d0b);
      g.drawLine(x,y+18,width,y+18);
      g.setColor(0x00ff6d0b);
      g.drawLine(x,y+19,width,y+19);

              if (rowHeight>20) //als de font sieze groter is
              for (int w=20;w<rowHeight;w++)
              {
              // Rows 20 to rowHeight-1 reuse the last gradient colour; for rowHeight 28, that adds
              // 8 lines.
              g.drawLine(x,y+w,width,y+w);

              }
      // The shadow lies one pixel below the bar and one pixel past its right end.
      g.setColor(0x00cccccc);
      g.drawLine(x+1,y+rowHeight,width,y+rowHeight);
      g.drawLine(width+1,y+1,width+1,y+rowHeight);
    }

    /**
     * Same geometry as drawOrangeBar with a different gradient, so a purple bar and an orange bar
     * line up row for row within a chart.
     */
    private static void drawPurpleBar(Graphics g,int x,int y, int width)
    {
      //purple bar
      g.setColor(0x00cc0066);
      g.drawLine(x,y,width,y);
      g.setColor(0x00cc0066);
      g.drawLine(x,y+1,width,y+1);
      g.setColor(0x00cc0066);
      g.drawLine(x,y+2,width,y+2);
      g.setColor(0x00cc0066);
      g.drawLine(x,y+3,width,y+3);
      g.setColor(0x00cc0066);
      g.drawLine(x,y+4,width,y+4);
      g.setColor(0x00cc0f6f);
      g.drawLine(x,y+5,width,y+5);
      g.setColor(0x00d3227b);
      g.drawLine(x,y+6,width,y+6);
      g.setColor(0x00da3791);
      g.drawLine(x,y+7,width,y+7);
      g.setColor(0x00dd5599);
      g.drawLine(x,y+8,width,y+8);
      g.setColor(0x00dd5699);
      g.drawLine(x,y+9,width,y+9);
      g.setColor(0x00dc5297);
      g.drawLine(x,y+10,width,y+10);
      g.setColor(0x00db4b93);
      g.drawLine(x,y+11,width,y+11);
      g.setColor(0x00d9438f);
      g.drawLine(x,y+12,width,y+12);
      g.setColor(0x00d73988);
      g.drawLine(x,y+13,width,y+13);
      g.setColor(0x00d52e81);
      g.drawLine(x,y+14,width,y+14);
      g.setColor(0x00d2217a);
      g.drawLine(x,y+15,width,y+15);
      g.setColor(0x00d01572);
      g.drawLine(x,y+16,width,y+16);
      g.setColor(0x00ce0a6c);
      g.drawLine(x,y+17,width,y+17);
      g.setColor(0x00ce0a6c);
      g.drawLine(x,y+18,width,y+18);
      g.setColor(0x00ce0a6c);
      g.drawLine(x,y+19,width,y+19);

              if (rowHeight>20) //als de font sieze groter is
              for (int w=20;w<rowHeight;w++)
              {
              g.drawLine(x,y+w,width,y+w);

              }
      g.setColor(0x00cccccc);
      g.drawLine(x+1,y+rowHeight,width,y+rowHeight);
      g.drawLine(width+1,y+1,width+1,y+rowHeight);
    }

} //Canvas
