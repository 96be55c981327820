/*
 * A MIDlet for auto-loan figures that keeps every input, preference and result in static fields
 * shared with its screens. It collects input through TextBoxes that all use one OK command. When
 * OK is pressed, commandAction checks the edited box and reads the non-empty boxes of the current
 * scenario into that scenario's doubles. It then shows a new screen for that scenario. The
 * calculate methods turn an annual rate into a monthly rate by compounding mode, apply the annuity
 * formula, store the results in static fields and switch the display, while rejected input sets
 * alertOnOff and beeps. Static helpers build display strings: rounding, digit grouping and decimal
 * characters.
 */
import java.util.Calendar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.midlet.MIDlet;

public class AutoLoanCalculatorPRO extends MIDlet implements CommandListener {
    /**
     * Set on every startApp call and used by commandAction to switch screens, so it is null until
     * the first start.
     */
    static Display display;
    /**
     * Set in startApp and cleared by exitApp; the calculate methods get the Display through it.
     */
    public static AutoLoanCalculatorPRO instance;


    /**
     * One shared instance, so commandAction can recognise it by reference equality whichever box
     * fired it.
     */
    private final Command okCommand = new Command("OK", Command.SCREEN, 1);


	/**
	 * Scenario 1 input boxes, each limited to 20 characters of decimal input; commandAction parses
	 * their text into the _1 fields below.
	 */
	static TextBox loanAmountBox1 = new TextBox("Loan Amount:", null, 20, TextField.DECIMAL);
	static TextBox loanTermBox1 = new TextBox("Loan Term:", null, 20, TextField.DECIMAL);
	static TextBox interestRateBox1 = new TextBox("Interest Rate:", null, 20, TextField.DECIMAL);
	static TextBox downPaymentBox1 = new TextBox("Down Payment:", null, 20, TextField.DECIMAL);

	/**
	 * Start at zero and keep their last parsed value, because an empty box is skipped rather than
	 * read as zero.
	 */
	public static double loanAmount_1 = 0.00;
	public static double loanTerm_1 = 0.00;
	public static double interestRate_1 = 0.00;
	public static double downPayment_1 = 0.00;

	/**
	 * Scenario 2 input boxes, read into the _2 fields when scenario is 2.
	 */
	static TextBox loanAmountBox2 = new TextBox("Loan Amount:", null, 20, TextField.DECIMAL);
	static TextBox loanTermBox2 = new TextBox("Loan Term:", null, 20, TextField.DECIMAL);
	static TextBox interestRateBox2 = new TextBox("Interest Rate:", null, 20, TextField.DECIMAL);
	static TextBox downPaymentBox2 = new TextBox("Down Payment:", null, 20, TextField.DECIMAL);

	public static double loanAmount_2 = 0.00;
	public static double loanTerm_2 = 0.00;
	public static double interestRate_2 = 0.00;
	public static double downPayment_2 = 0.00;

	/**
	 * Scenario 3 input boxes, read into the _3 fields when scenario is 3.
	 */
	static TextBox loanAmountBox3 = new TextBox("Loan Amount:", null, 20, TextField.DECIMAL);
	static TextBox loanTermBox3 = new TextBox("Loan Term:", null, 20, TextField.DECIMAL);
	static TextBox interestRateBox3 = new TextBox("Interest Rate:", null, 20, TextField.DECIMAL);
	static TextBox downPaymentBox3 = new TextBox("Down Payment:", null, 20, TextField.DECIMAL);

	public static double loanAmount_3 = 0.00;
	public static double loanTerm_3 = 0.00;
	public static double interestRate_3 = 0.00;
	public static double downPayment_3 = 0.00;

	/**
	 * Filled in scenario 4 from phoneNumberBox with every '-' removed; that box takes any
	 * characters, not only decimals.
	 */
	public static String phoneNumber = "";
	static TextBox phoneNumberBox = new TextBox("", null, 20, TextField.ANY);

	/**
	 * Scenario 5 input boxes; their values feed calculateAffordability through the _5 fields.
	 */
	static TextBox monthlyPaymentBox = new TextBox("Monthly Payment:", null, 20, TextField.DECIMAL);
	static TextBox downPaymentBox5 = new TextBox("Down Payment:", null, 20, TextField.DECIMAL);
	static TextBox loanTermBox5 = new TextBox("Loan Term:", null, 20, TextField.DECIMAL);
	static TextBox interestRateBox5 = new TextBox("Interest Rate:", null, 20, TextField.DECIMAL);

	public static double monthlyPayment_5 = 0.00;
	public static double downPayment_5 = 0.00;
	public static double loanTerm_5 = 0.00;
	public static double interestRate_5 = 0.00;

	/**
	 * Scenario 6 input boxes, read into the _6 fields.
	 */
	static TextBox drivenMilesBox = new TextBox("Driven Miles:", null, 20, TextField.DECIMAL);
	static TextBox fuelCostBox = new TextBox("Fuel Cost:", null, 20, TextField.DECIMAL);
	static TextBox mpg1Box = new TextBox("#1 miles per gallon/kilometers per liter:", null, 20, TextField.DECIMAL);
	static TextBox mpg2Box = new TextBox("#2 miles per gallon/kilometers per liter:", null, 20, TextField.DECIMAL);

	public static double drivenMiles_6 = 0.00;
	public static double fuelCost_6 = 0.00;
	public static double mpg1_6 = 0.00;
	public static double mpg2_6 = 0.00;



    /**
     * Built when the field is initialised, with this MIDlet passed in, and shown only at the end
     * of the first startApp.
     */
    private Canvas canvas = new SplashScreen(this);
    // PREFERENCES

	public static int mesiAnni = 1; // 0=mesi, 1=anni

	/**
	 * Read by the range check in calculateLoanScenario3 in place of that method's own meseAnni
	 * argument.
	 */
	public static int mesiAnni2 = 1; // 0=mesi, 1=anni

	public static int weekMonthYears = 1;

	public static int compound = 0;

	public static int bankMath = 0;

	/**
	 * Selects the commandAction branch; any other value still runs the parse check, then only
	 * clears editCampoTesto.
	 */
	public static int scenario = 0; // 1=calculator, 2-3=comparison, 4=activation, 5=affordability, 6=fuel

	/**
	 * The ultimaAltezza values are passed unchanged to the screen constructors in commandAction:
	 * FM for scenario 1, FMC1 for 2, FMC2 for 3, ACT for 4, AFF for 5 and FUE for 6.
	 */
	public static int posizioneCursore = 1;

	public static int ultimaAltezzaFM = 0;

	public static int ultimaAltezzaFMC1 = 0;

	public static int ultimaAltezzaFMC2 = 0;

	public static int ultimaAltezzaAFF = 0;

	public static int ultimaAltezzaFUE = 0;

	public static int ultimaAltezzaACT = 0;

	public static boolean open = false;

	/**
	 * Set true by every calculate method on rejected input or on any exception; nothing here
	 * resets it.
	 */
	public static boolean alertOnOff = false;

	/**
	 * Cleared after every OK press, whatever the scenario.
	 */
	public static boolean editCampoTesto = false;

	public static int fontSize;

	public static String actualCurrency = "";

	/**
	 * Chooses the monthly-rate conversion in the calculate methods: 1 divides the yearly rate by
	 * 12, 2 compounds quarterly, 3 half-yearly and 4 yearly. Any other value leaves inte as the
	 * last computation set it.
	 */
	public static int actualCompound =0;

	public static int actualGallonLiter = 0;

	/**
	 * Inserted every three integer digits by formatWithSeparators and formatString.
	 */
	public static char separator = ',';

	/**
	 * Joins the integer and fraction parts in the formatters; the value '-' turns grouping off and
	 * plain Double.toString output is used instead.
	 */
	public static char decimal = '.';

	public static int jumpTouch = 10;

    private static int newWidth;
    private static int newHeight;
    /**
     * monthlyPayment, totalPayment and totalInterest are overwritten by each computeLoanPayment
     * call and by calculateLoanScenario2.
     */
    public static double monthlyPayment;   // Monthly payment
    public static double tax;
    public static double insurance;
    public static double PMI;
    public static double inte;
    public static double monthlyPITI;
    /**
     * Fields numbered 2 to 6 hold the results for terms of 24, 36, 48, 60 and 72 months;
     * calculateLoanScenario3 also writes into the number-2 fields.
     */
    public static double monthlyPayment2;   // Monthly payment
    public static double monthlyPayment3;   // Monthly payment
    public static double monthlyPayment4;   // Monthly payment
    public static double monthlyPayment5;   // Monthly payment
    public static double monthlyPayment6;   // Monthly payment
    public static double totalPayment;     // Total amount paid
    public static double totalPayment2;     // Total amount paid
    public static double totalPayment3;     // Total amount paid
    public static double totalPayment4;     // Total amount paid
    public static double totalPayment5;     // Total amount paid
    public static double totalPayment6;     // Total amount paid
    public static double totalInterest;    // Total interest paid
    public static double totalInterest2=0;    // Total interest paid
    public static double totalInterest3=0;    // Total interest paid
    public static double totalInterest4=0;    // Total interest paid
    public static double totalInterest5=0;    // Total interest paid
    public static double totalInterest6=0;    // Total interest paid
    /**
     * Result of calculateAffordability: the loan that the payment covers plus the down payment.
     */
    public static double loanAmountAfford=0;



    /**
     * Stops a later startApp call, such as a resume after pause, from adding the command and
     * listener to the boxes again.
     */
    private boolean initialized = false;

    public AutoLoanCalculatorPRO() {

	    super();


      }

    /**
     * Height of one frame of logoRotante, which drawRotatingLogo shows through a square clip of
     * this size.
     */
    public static int hLogoRotante;
    public static Image macchina;
    public static Image logo;
    public static Image logoRotante;
    public static Image loadImg = null;
    /**
     * Vertical offset of the current logo frame; it steps from 0 to 7*hLogoRotante and then wraps.
     */
    public static int stepH;

    public static boolean active = false;

    public static boolean firstTimeFM;
    public static boolean firstTimeFMC;
    public static boolean firstTimeAFF;
    public static boolean firstTimeFUE;

    /**
     * Refreshes display, instance and full-screen mode on every call; the box setup below runs
     * only once.
     */
    protected void startApp() {

        display = Display.getDisplay(this);
        instance = this;
        this.canvas.setFullScreenMode(true);

        if (this.initialized) {
            return;
        }

        // Each box gets the shared OK command and this listener, so all edits come back through
        // commandAction.
        loanAmountBox1.addCommand(okCommand);
        loanAmountBox1.setCommandListener(this);

        loanTermBox1.addCommand(okCommand);
        loanTermBox1.setCommandListener(this);

        interestRateBox1.addCommand(okCommand);
        interestRateBox1.setCommandListener(this);

        downPaymentBox1.addCommand(okCommand);
        downPaymentBox1.setCommandListener(this);

        loanAmountBox2.addCommand(okCommand);
        loanAmountBox2.setCommandListener(this);

        loanTermBox2.addCommand(okCommand);
        loanTermBox2.setCommandListener(this);

        interestRateBox2.addCommand(okCommand);
        interestRateBox2.setCommandListener(this);

        downPaymentBox2.addCommand(okCommand);
        downPaymentBox2.setCommandListener(this);

        loanAmountBox3.addCommand(okCommand);
        loanAmountBox3.setCommandListener(this);

        loanTermBox3.addCommand(okCommand);
        loanTermBox3.setCommandListener(this);

        interestRateBox3.addCommand(okCommand);
        interestRateBox3.setCommandListener(this);

        downPaymentBox3.addCommand(okCommand);
        downPaymentBox3.setCommandListener(this);

        phoneNumberBox.addCommand(okCommand);
        phoneNumberBox.setCommandListener(this);

        monthlyPaymentBox.addCommand(okCommand);
        monthlyPaymentBox.setCommandListener(this);

        downPaymentBox5.addCommand(okCommand);
        downPaymentBox5.setCommandListener(this);

        loanTermBox5.addCommand(okCommand);
        loanTermBox5.setCommandListener(this);

        interestRateBox5.addCommand(okCommand);
        interestRateBox5.setCommandListener(this);

        drivenMilesBox.addCommand(okCommand);
        drivenMilesBox.setCommandListener(this);

        fuelCostBox.addCommand(okCommand);
        fuelCostBox.setCommandListener(this);

        mpg1Box.addCommand(okCommand);
        mpg1Box.setCommandListener(this);

        mpg2Box.addCommand(okCommand);
        mpg2Box.setCommandListener(this);

        // The splash canvas is set only on the first start; a resume leaves the current screen in
        // place.
        Display.getDisplay(this).setCurrent(this.canvas);
        this.initialized = true;
    }

    protected void pauseApp() {

    }

    /**
     * Does nothing; exitApp calls it before notifyDestroyed.
     */
    protected void destroyApp(boolean unconditional) {
    }

    /**
     * Draws one frame of a vertical strip image by clipping to an hLogoRotante square at (px, py)
     * and shifting the strip up by stepH. Afterwards it resets the clip to 0,0,touchX,touchY, so
     * those arguments must be the full drawable size.
     */
    static void drawRotatingLogo(Graphics g,int px,int py,int touchX,int touchY){

    	// imposto l'area dove verra' ritagliato il logo rotante

        g.setClip(px,py, hLogoRotante, hLogoRotante);

        // With hLogoRotante 20, successive calls use offsets 20, 40, …, 140; at 140 it is set to
        // -20 and then raised to 0, giving eight frames in a loop.
        if (stepH == 7*hLogoRotante)
        {
            stepH = -hLogoRotante;
        }
        stepH += hLogoRotante;

        // Draw the image
        g.drawImage(logoRotante,px,py-stepH, Graphics.TOP|Graphics.LEFT);

        // ripristino l'area originale del display
        g.setClip(0, 0, touchX, touchY);

    }

    /**
     * Closes the SMS connection before ending the MIDlet; once instance is null, the calculate
     * methods can no longer reach the Display.
     */
    static void exitApp(){
    	ActivationScreen.closeSmsConnection();
        instance.destroyApp(false);
        instance.notifyDestroyed();
        instance = null;
    }

    /**
     * Nearest-neighbour scaling to the given width, first by columns and then by rows, with the
     * height chosen to keep the aspect ratio. Example: a 200x100 source with width 50 gives a
     * 50x25 image.
     */
    static Image scaleImage(Image src, int startX,int startY, int width, int height){

        int w = src.getWidth();
        int h = src.getHeight();

        // Stored in static fields, so every call overwrites them; the height uses integer division
        // and truncates.
        newWidth = width;
        newHeight = h * newWidth/w;

        Image source = src;
        Image scaled;
        // Intermediate image at the new width and the original height, which is the source of the
        // vertical pass.
        scaled = Image.createImage(newWidth, h);
        Graphics g = scaled.getGraphics();

        // horizontal scale
        int currentX = (w << 16) / newWidth; // in fixed point
        // Source step in 16.16 fixed point, started at half a step so each sample comes from the
        // centre. For 200 to 50, the step is 4<<16 and the columns sample source x = 2, 6, 10 and
        // so on. w shifted left by 16 must still fit in an int.
        int sx = currentX / 2;
        // scan every pixel
        for (int x = 0; x < newWidth; x++) {
          // The one-pixel clip lets a shifted draw of the whole image place just the sampled
          // source column at x.
          g.setClip(x, 0, 1, h);
          g.drawImage(source, x - (sx >> 16), 0, Graphics.LEFT | Graphics.TOP);
          sx += currentX;
        }
        // vertical scale

        source = scaled;

        // Second pass: the same sampling on rows, from the column-scaled image to the final
        // height.
        scaled = Image.createImage(newWidth, newHeight);
        g = scaled.getGraphics();
        int currentY = (h << 16) / newHeight; // in fixed point
        int sy = currentY / 2;
        // calculate/scan every pixel
        for (int y = 0; y < newHeight; y++) {
          g.setClip(0, y, newWidth, 1);
          // draw the image at an offset
          g.drawImage(source, 0, y - (sy >> 16), Graphics.LEFT | Graphics.TOP);
          sy += currentY;
        }

        return scaled;

    }

    /**
     * Acts only on the shared OK command; d is cast to TextBox because only TextBoxes are
     * registered with this listener.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == okCommand) {
        	try {
        		// a lone sign or point is no number: the field is left as if empty
        		if (scenario != 4) Double.parseDouble(((TextBox) d).getString());
        	} catch (NumberFormatException e) {
        		((TextBox) d).setString("");
        	}
        	// Each case parses only non-empty boxes, so a field left or made empty keeps its
        	// earlier value. Each then shows a new screen built with that scenario's stored
        	// ultimaAltezza value.
        	switch(scenario) {

            	case 1:

            		// Example: a box holding "5" sets the value to 5.0; an empty box leaves the
            		// field as it was, which is 0.0 at first.
            		if (loanAmountBox1.getString().length() > 0) {

            			loanAmount_1 = Double.parseDouble(loanAmountBox1.getString());

                    }

            		if (loanTermBox1.getString().length() > 0) {

            			loanTerm_1 = Double.parseDouble(loanTermBox1.getString());

                    }

            		if (interestRateBox1.getString().length() > 0) {

            			interestRate_1 = Double.parseDouble(interestRateBox1.getString());

                    }

            		if (downPaymentBox1.getString().length() > 0) {

            			downPayment_1 = Double.parseDouble(downPaymentBox1.getString());

                    }

            		LoanCalculatorCanvas lcc = new LoanCalculatorCanvas(ultimaAltezzaFM);
            	    display.setCurrent(lcc);

            	break;

            	case 2:

            		if (loanAmountBox2.getString().length() > 0) {

            			loanAmount_2 = Double.parseDouble(loanAmountBox2.getString());

                    }

            		if (loanTermBox2.getString().length() > 0) {

            			loanTerm_2 = Double.parseDouble(loanTermBox2.getString());

                    }

            		if (interestRateBox2.getString().length() > 0) {

            			interestRate_2 = Double.parseDouble(interestRateBox2.getString());

                    }

            		if (downPaymentBox2.getString().length() > 0) {

            			downPayment_2 = Double.parseDouble(downPaymentBox2.getString());

                    }

            		LoanComparisonCanvas lcc1 = new LoanComparisonCanvas(ultimaAltezzaFMC1);
            	    display.setCurrent(lcc1);

            	break;

            	case 3:

            		if (loanAmountBox3.getString().length() > 0) {

            			loanAmount_3 = Double.parseDouble(loanAmountBox3.getString());

                    }

            		if (loanTermBox3.getString().length() > 0) {

            			loanTerm_3 = Double.parseDouble(loanTermBox3.getString());

                    }

            		if (interestRateBox3.getString().length() > 0) {

            			interestRate_3 = Double.parseDouble(interestRateBox3.getString());

                    }

            		if (downPaymentBox3.getString().length() > 0) {

            			downPayment_3 = Double.parseDouble(downPaymentBox3.getString());

                    }

            		LoanComparisonCanvas2 lcc2 = new LoanComparisonCanvas2(ultimaAltezzaFMC2);
            	    display.setCurrent(lcc2);

            	break;

            	// Strips every '-' from the entered text, so "12-34" becomes "1234". Any exception
            	// is swallowed, and the activation screen is shown anyway.
            	case 4:

            		try{

            			phoneNumber = phoneNumberBox.getString();
            			phoneNumber = removeChar(phoneNumber, '-');

            		}catch(Exception e){

            		//do nothing

            		}

            	ActivationScreen af = new ActivationScreen(ultimaAltezzaACT);
            	display.setCurrent(af);

            	break;

            	case 5:

            		if (monthlyPaymentBox.getString().length() > 0) {

            			monthlyPayment_5 = Double.parseDouble(monthlyPaymentBox.getString());

                    }

            		if (loanTermBox5.getString().length() > 0) {

            			loanTerm_5 = Double.parseDouble(loanTermBox5.getString());

                    }

            		if (interestRateBox5.getString().length() > 0) {

            			interestRate_5 = Double.parseDouble(interestRateBox5.getString());

                    }

            		if (downPaymentBox5.getString().length() > 0) {

            			downPayment_5 = Double.parseDouble(downPaymentBox5.getString());

                    }

            		AffordabilityScreen as = new AffordabilityScreen(ultimaAltezzaAFF);
            	    display.setCurrent(as);

            	break;

            	case 6:

            		if (drivenMilesBox.getString().length() > 0) {

            			drivenMiles_6 = Double.parseDouble(drivenMilesBox.getString());

                    }

            		if (fuelCostBox.getString().length() > 0) {

            			fuelCost_6 = Double.parseDouble(fuelCostBox.getString());

                    }

            		if (mpg1Box.getString().length() > 0) {

            			mpg1_6 = Double.parseDouble(mpg1Box.getString());

                    }

            		if (mpg2Box.getString().length() > 0) {

            			mpg2_6 = Double.parseDouble(mpg2Box.getString());

                    }

            		FuelComparisonScreen fcs = new FuelComparisonScreen(ultimaAltezzaFUE);
            	    display.setCurrent(fcs);

            	break;

            }

        	// Runs after every OK press, including scenarios that match no case.
        	editCampoTesto = false;

        }
    }


	/**
	 * Checks the stored _1 fields, not the arguments. Amount and rate must be at least 1 and the
	 * term between 1 and 10 in years mode, or between 1 and 120 in months mode. If valid, it fills
	 * the fixed-term result slots, computes the user's own term and shows the amortization screen.
	 */
	static void calculateLoanScenario1(double purchase_price, double loan_term, double interest_rate, double down_payment, int meseAnni) {
		try{

			// The financed amount: a price of 20000 with 5000 down gives 15000.
			double temp = purchase_price - down_payment;

			if (loanAmount_1 < 1 || loanTerm_1 < 1 || interestRate_1 < 1 || (loanTerm_1 > 10 && meseAnni==1) || (loanTerm_1 > 120 && meseAnni==0)) {

                alertOnOff = true;

                playAlertTone();

            } else{
            	// The user's term is computed last so that monthlyPayment, totalPayment and
            	// totalInterest hold its result. If it equals a preset term, the same slot is
            	// simply written twice.
            	if(meseAnni==0){
		        	computeLoanPayment(temp,24,interest_rate,0);
		        	computeLoanPayment(temp,36,interest_rate,0);
		        	computeLoanPayment(temp,48,interest_rate,0);
		        	computeLoanPayment(temp,60,interest_rate,0);
		        	computeLoanPayment(temp,72,interest_rate,0);
		        	computeLoanPayment(temp,loan_term,interest_rate,0);
            	}else{
            		// In years mode the presets 2 to 6 become 24 to 72 months inside
            		// computeLoanPayment, so they fill the same slots as months mode.
            		computeLoanPayment(temp,2,interest_rate,1);
            		computeLoanPayment(temp,3,interest_rate,1);
            		computeLoanPayment(temp,4,interest_rate,1);
            		computeLoanPayment(temp,5,interest_rate,1);
            		computeLoanPayment(temp,6,interest_rate,1);
            		computeLoanPayment(temp,loan_term,interest_rate,1);
            	}
            	AmortizationCanvas myCanvas = new AmortizationCanvas();
		        Display.getDisplay(instance).setCurrent(myCanvas);

            }
    }catch(Exception e){
    	alertOnOff = true;

        playAlertTone();
    }

	}

	/**
	 * Annuity payment: loan*i*(1+i)^n/((1+i)^n-1), with i the monthly rate and n the term in
	 * months. Example: 10000 at 6% with compound mode 1 gives i=0.005; over 60 months the payment
	 * is about 193.33, the total about 11599.8 and the interest about 1599.8. Callers reject rates
	 * below 1, so in modes 1 to 4 i is above zero and the denominator is non-zero.
	 */
	private static void computeLoanPayment(double loan, double term, double rate, int meseAnni) {

		if(meseAnni ==1) term =term * 12;

	    // Modes 2 to 4 find the monthly rate with the same effective yearly rate. Mode 2 gives
	    // (1+r/4)^4 to the power 1/12, minus 1; mode 4 at 12% gives 1.12^(1/12)-1, about 0.00949.
	    // The power of 1 in mode 4 leaves the value unchanged.
	    if(actualCompound ==1){

	    	inte =rate/100/12;

	    } else if(actualCompound ==2){

	    	inte =rate/100/4+1;

	    	inte = power(inte,4);

	    	inte = power(inte,1.0/12.0)-1;

	    } else if(actualCompound ==3){

	    	inte =rate/100/2+1;

	    	inte = power(inte,2);

	    	inte = power(inte,1.0/12.0)-1;

	    } else if(actualCompound ==4){

	    	inte =rate/100+1;

	    	inte = power(inte,1);

	    	inte = power(inte,1.0/12.0)-1;
	    }

	    // The monthly rate and principal of the latest computation are also kept in static fields.
	    monthlyRateCopy = inte;

	  loanPrincipal = loan;

		// Compute Monthly Payment

	    double payment = loan * inte * power(1+inte, term) / (power(1+inte, term) - 1);

	    // The slot is chosen by exact equality on the month count, so a term such as 30 months
	    // fills only the general fields below.
	    if(term == 24){

	    	monthlyPayment2 = payment;
	    	totalPayment2 = payment*term;
	    	totalInterest2 = totalPayment2 - loan;

	    } else if(term == 36){

	       	monthlyPayment3 = payment;
	    	totalPayment3 = payment*term;
	    	totalInterest3 = totalPayment3 - loan;

	    } else if(term == 48){

	       	monthlyPayment4 = payment;
	    	totalPayment4 = payment*term;
	    	totalInterest4 = totalPayment4 - loan;

	    } else if(term == 60){

	       	monthlyPayment5 = payment;
	    	totalPayment5 = payment*term;
	    	totalInterest5 = totalPayment5 - loan;

	    } else if(term == 72){

	    	monthlyPayment6 = payment;
	    	totalPayment6 = payment*term;
	    	totalInterest6 = totalPayment6 - loan;
	    }

	    monthlyPayment = payment;
    	totalPayment = payment*term;
    	totalInterest = totalPayment - loan;


	}

   /**
    * Same check and formula as scenario 1, applied to the _2 fields and to one term only. The
    * range check uses the static mesiAnni, while the month conversion uses the meseAnni argument.
    * Results go to the general fields, then a comparison screen built with the value 10 is shown.
    */
   static void calculateLoanScenario2(double ph_v, double ry, double ir_v, double estimated_down_payment, int meseAnni) {
		try{

			if (loanAmount_2 < 1 || loanTerm_2 < 1 || interestRate_2 < 1 || (loanTerm_2 > 10 && mesiAnni==1) || (loanTerm_2 > 120 && mesiAnni==0)) {

	        	alertOnOff = true;

	        	playAlertTone();

	        }else{

		    double amount_after_down_payment = ph_v - estimated_down_payment;

		    // Initialize variables

		    if(meseAnni ==1) ry = ry * 12;

		    if(actualCompound ==1){

		    	inte =ir_v/100/12;

		    } else if(actualCompound ==2){

		    	inte =ir_v/100/4+1;

		    	inte = power(inte,4);

		    	inte = power(inte,1.0/12.0)-1;

		    } else if(actualCompound ==3){

		    	inte =ir_v/100/2+1;

		    	inte = power(inte,2);

		    	inte = power(inte,1.0/12.0)-1;

		    } else if(actualCompound ==4){

		    	inte =ir_v/100+1;

		    	inte = power(inte,1);

		    	inte = power(inte,1.0/12.0)-1;
		    }

		    monthlyRateCopy = inte;

		    loanPrincipal = amount_after_down_payment;

		    // Compute Monthly Payment

		    double payment = amount_after_down_payment*inte*power((1+inte),ry)/(power((1+inte),ry)-1);

			double temp = payment;

		    monthlyPayment = payment;
	    	totalPayment = payment*ry;
	    	totalInterest = totalPayment - amount_after_down_payment;

	    	LoanComparisonCanvas2 lcc2 = new LoanComparisonCanvas2(10);
    	    Display.getDisplay(instance).setCurrent(lcc2);

        }
	}catch(Exception e){
    	alertOnOff = true;
    	playAlertTone();
    }

	}


   /**
    * The scenario 3 version: it checks the _3 fields against mesiAnni2, stores its result in the
    * 24-month-slot fields monthlyPayment2, totalPayment2 and totalInterest2, then shows the chart
    * screen.
    */
   static void calculateLoanScenario3(double ph_v, double ry, double ir_v, double estimated_down_payment, int meseAnni) {
	try{

		if (loanAmount_3 < 1 || loanTerm_3 < 1 || interestRate_3 < 1 || (loanTerm_3 > 10 && mesiAnni2==1) || (loanTerm_3 > 120 && mesiAnni2==0)) {

        	alertOnOff = true;

        	playAlertTone();

        }else{

	    double amount_after_down_payment = ph_v - estimated_down_payment;

	    // Initialize variables

	    if(meseAnni ==1) ry = ry * 12;

	    if(actualCompound ==1){

	    	inte =ir_v/100/12;

	    } else if(actualCompound ==2){

	    	inte =ir_v/100/4+1;

	    	inte = power(inte,4);

	    	inte = power(inte,1.0/12.0)-1;

	    } else if(actualCompound ==3){

	    	inte =ir_v/100/2+1;

	    	inte = power(inte,2);

	    	inte = power(inte,1.0/12.0)-1;

	    } else if(actualCompound ==4){

	    	inte =ir_v/100+1;

	    	inte = power(inte,1);

	    	inte = power(inte,1.0/12.0)-1;
	    }

	    monthlyRateCopy = inte;

	    loanPrincipal = amount_after_down_payment;

	    // Compute Monthly Payment

	    double payment = amount_after_down_payment*inte*power((1+inte),ry)/(power((1+inte),ry)-1);

		double temp = payment;

	    monthlyPayment2 = payment;
    	totalPayment2 = payment*ry;
    	totalInterest2 = totalPayment2 - amount_after_down_payment;

    	LoanChartCanvas lcc = new LoanChartCanvas();
        Display.getDisplay(instance).setCurrent(lcc);

        }
	}catch(Exception e){
		alertOnOff = true;

		playAlertTone();
	}
	}


   /**
    * Inverse annuity: from an affordable monthly payment it finds the loan principal, then adds
    * the down payment. The payment and rate must be at least 1; the term is checked only against
    * its upper limit.
    */
   static void calculateAffordability(double input_monthlyPayment, double input_real_down_payment, double ry, double ir_v, int meseAnni) {
		try{
			// A separate variable, so ry keeps the value the user typed while the month count is
			// used in the formula.
			double updatedTerm = ry;
		if (input_monthlyPayment < 1 || ir_v < 1 || (ry > 10 && meseAnni==1) || (ry > 120 && meseAnni==0)) {

        	alertOnOff = true;

        	playAlertTone();

        }else{
	    // Initialize variables
		if(meseAnni ==1) updatedTerm = ry * 12;
	    if(actualCompound ==1){

	    	inte =ir_v/100/12;

	    } else if(actualCompound ==2){

	    	inte =ir_v/100/4+1;

	    	inte = power(inte,4);

	    	inte = power(inte,1.0/12.0)-1;

	    } else if(actualCompound ==3){

	    	inte =ir_v/100/2+1;

	    	inte = power(inte, 2);

	    	inte = power(inte,1.0/12.0)-1;

	    } else if(actualCompound ==4){

	    	inte =ir_v/100+1;

	    	inte = power(inte,1);

	    	inte = power(inte,1.0/12.0)-1;
	    }

	    monthlyRateCopy = inte;

	    // Present value payment*(1-(1+i)^-n)/i. Example: 300 a month, i=0.005 and n=60 give about
	    // 15517.8; with 2000 down, loanAmountAfford is about 17517.8.
	    loanAmountAfford = input_monthlyPayment * (1 - power(1 + monthlyRateCopy, -updatedTerm)) / monthlyRateCopy;

	    loanAmountAfford = loanAmountAfford + input_real_down_payment;

	    CalculatorScreen as = new CalculatorScreen();
	    Display.getDisplay(instance).setCurrent(as);
        }
	}catch(Exception e){
		alertOnOff = true;

		playAlertTone();
	}
	}
	/**
	 * Turns both doubles into decimal text, parses them into DoubleMath's long form, raises the
	 * power there, and converts the result back through text into a double.
	 */
	private static double power(double base, double coefficent)
	  {
	    String base_text = Double.toString(base);
	    String coefficent_text = Double.toString(coefficent);
	    long new_base_text = DoubleMath.pow(DoubleMath.parse(base_text), DoubleMath.parse(coefficent_text));
	    String powered_base_text = DoubleMath.toString(new_base_text);
	    return Double.parseDouble(powered_base_text);
	  }

   /**
    * Rounds half up to two decimals using truncated text. Example: 12.3456 gives 12.345 and 12.34;
    * their difference of 0.005 reaches 0.0045, so 12.35 is used. Trailing zeros vanish because the
    * result goes through Double.toString, so 12.5 gives "12.5".
    */
   static String formatCurrency(double target){
	   double rounded;
	   String formatted;
	    if (target < 9999999){
		    rounded = Double.parseDouble(truncateDecimals(target, 3));

		    double decimalValue = Double.parseDouble(truncateDecimals(target, 2));


		   if (rounded - decimalValue >= 0.0045) {
			    decimalValue += 0.01;

		   }
		   // The added 0.001 keeps a value stored just below, such as 12.349999…, from truncating
		   // to 12.34.
		   formatted = truncateDecimals(decimalValue + 0.001, 2);

	    } else {
	        // Large values are returned without rounding
	    	formatted = Double.toString(target);
	    }
	    return formatted;
	}

	/**
	 * Cuts the text form after the given number of fraction digits, without rounding: 3.14159 with
	 * 2 gives "3.14". Text with no '.' or ',' comes back unchanged, and 0 places returns only the
	 * integer part.
	 */
	private static String truncateDecimals(double source, int decimalPlaces) {
	    double result;
	    String working = (source + "");
	    int    decimal = (working.indexOf(".") != -1)
	        ? working.indexOf(".") : working.indexOf(",");

	    if (decimal == -1) {
	        return working;
	    }

	    if (decimalPlaces == 0) {
	        return working.substring(0, decimal);
	    }

	    int charactersToCopy =
	        decimal + decimalPlaces + 1;

	    // Stops the cut at the end of the text when it has fewer digits than asked, so 2.5 with 3
	    // places stays "2.5".
	    if (charactersToCopy >= working.length()) {
	        charactersToCopy = working.length();
	    }

	    working = working.substring(0, charactersToCopy);
	    result  = Double.parseDouble(working);

	    return Double.toString(result);
	}

	/**
	 * Splits the Double.toString text at '.', inserts separator every three digits from the right
	 * of the integer part and joins with the decimal char. With the defaults, 1234567.5 becomes
	 * "1,234,567.5" and 1500 becomes "1,500.0", since Double.toString always gives at least one
	 * fraction digit.
	 */
	static String formatWithSeparators(double rawNumber) {
	     Double myDouble = new Double(rawNumber);
	     if(rawNumber<9999999 && decimal != '-'){
	        int dotPos = myDouble.toString().indexOf('.');
	        String intpart = myDouble.toString().substring(0,dotPos);
	        String decpart = myDouble.toString().substring(dotPos+1);
	        StringBuffer sB = new StringBuffer(intpart);
	        sB.ensureCapacity(intpart.length() + decpart.length());
	        int astart = sB.length();
	        while(astart>3) {
	           astart -= 3;
	           sB.insert(astart, separator);
	        }
	        sB.append(decimal);
	        sB.append(decpart);
	        return sB.toString();
	     }
	     else {
	        return myDouble.toString();
	     }
	}

	/**
	 * The same grouping as formatWithSeparators for numeric text; Double.parseDouble throws
	 * NumberFormatException if the text is not a number.
	 */
	static String formatString(String rawNumber){

		double rawnumber = Double.parseDouble(rawNumber);

		Double myDouble = new Double(rawnumber);

		if(rawnumber<9999999 && decimal != '-'){
	        int dotPos = myDouble.toString().indexOf('.');
	        String intpart = myDouble.toString().substring(0,dotPos);
	        String decpart = myDouble.toString().substring(dotPos+1);
	        StringBuffer sB = new StringBuffer(intpart);
	        sB.ensureCapacity(intpart.length() + decpart.length());
	        int astart = sB.length();
	        while(astart>3) {
	           astart -= 3;
	           sB.insert(astart, separator);
	        }
	        sB.append(decimal);
	        sB.append(decpart);
	        return sB.toString();
	     }
	     else {
	        return myDouble.toString();
	     }
	}

	/**
	 * MIDP tone: note 60 (middle C) for 100 ms at volume 80. A MediaException is printed, not
	 * passed on, so the caller goes on silently.
	 */
	static void playAlertTone() {
		try {
            Manager.playTone(60,100,80);
        } catch (MediaException me) {
            me.printStackTrace();
        }
	}

	/**
	 * Copies every character except c into a new string; empty input gives "", and a null s throws
	 * NullPointerException at s.length().
	 */
	public static String removeChar(String s, char c) {
	   String r = "";

	   for (int i = 0; i < s.length(); i ++) {
	      if (s.charAt(i) != c) r += s.charAt(i);
	   }

	   return r;
	}

	static Calendar calendar;
	static int tempYear;
	static int tempMonth;
	static int tempDay = 0;
	static int tempHour;
	static int tempMinute;
	static int tempSecond = 0;

	/**
	 * Written by every calculate method; calculateAffordability reads monthlyRateCopy straight
	 * back for its formula.
	 */
	static double loanPrincipal;
	static double monthlyRateCopy;



}
