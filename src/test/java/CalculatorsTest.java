/*
 * Each test restarts the MIDlet in the emulator, reaches a screen through menu positions, fills
 * its fields and then reads back the strings the screen's paint draws. Line breaks are turned into
 * spaces where a phrase may wrap, so a split phrase still matches.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

// The calculators, Options, Help and Exit, driven from the MIDlet's start as a user would
public class CalculatorsTest {
    /**
     * On failure the message carries the whole screen text, so a wrong or missing value is easy to
     * see.
     */
    private static void assertShows(String expected) throws InterruptedException {
        String text = Phone.screenText().replace('\n', ' ');
        assertTrue("expected \"" + expected + "\" on screen:\n" + text, text.contains(expected));
    }

    @Test
    public void monthlyPaymentWithAmortizationSchedule() throws Exception {
        Phone.start();
        Phone.open(0, LoanCalculatorCanvas.class);
        Phone.loan("20000", "5", "6");
        Phone.waitFor(AmortizationCanvas.class);
        // 20,000 at 6%/12 = 0.5% a month over 60 payments gives 386.66. The total of 3,199.36 is
        // 60 times the unrounded payment less 20,000, so it is not 60 × 386.66 − 20,000 =
        // 3,199.60.
        assertShows("Monthly Payment: $386.66");
        assertShows("Total Interest: $3,199.36");

        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);
        String year1 = Phone.screenText();
        // First payment: interest 20,000 × 0.005 = 100, principal 386.66 − 100 = 286.66, balance
        // 20,000 − 286.66 = 19,713.34.
        assertTrue(year1, year1.contains("Year #: 1\nPayment #: 1\nInterest: $100.0\nPrincipal: $286.66\nBalance: $19,713.34"));
        assertTrue(year1, year1.contains("Payment #: 12\n") && !year1.contains("Payment #: 13\n"));
        assertTrue(year1, year1.contains("Balance: $16,463.94"));

        // The schedule pages by year: FIRE here moves on to year 2, and after UP, FIRE returns to
        // year 1.
        Phone.press(Canvas.FIRE);
        assertShows("Year #: 2 Payment #: 13 ");
        Phone.press(Canvas.UP);
        Phone.press(Canvas.FIRE);
        assertShows("Year #: 1 ");
    }

    @Test
    public void loanComparisonShowsBothLoans() throws Exception {
        Phone.start();
        Phone.open(1, LoanComparisonCanvas.class);
        Phone.loan("20000", "5", "6");
        Phone.waitFor(LoanComparisonCanvas2.class);
        // The second loan is 15,000 over 36, with the unit switched to months by LEFT, at 4.5%
        // with 1,000 down.
        Phone.fill(1, "15000");
        Phone.fill(2, "36");
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.LEFT);
        Phone.fill(4, "4.5");
        Phone.fill(5, "1000");
        Phone.open(1, LoanChartCanvas.class);
        assertShows("Loan Term #1: 5.0 years");
        assertShows("Loan Term #2: 36.0 months");
        assertEquals("386.66", AutoLoanCalculatorPRO.formatCurrency(AutoLoanCalculatorPRO.monthlyPayment));
        assertEquals("416.46", AutoLoanCalculatorPRO.formatCurrency(AutoLoanCalculatorPRO.monthlyPayment2));
        assertShows("$386.66");
        assertShows("$416.46");
        // The 14,000 left after the down payment is financed at 0.375% a month for 36 months,
        // giving 416.46. The interest of 992.45 comes from the unrounded payment, and 14,000 +
        // 992.45 = 14,992.45.
        assertShows("$992.45");
        assertShows("$14,992.45");
    }

    @Test
    public void affordabilityIncludesTheDownPayment() throws Exception {
        Phone.start();
        Phone.open(2, AffordabilityScreen.class);
        Phone.fill(1, "400");
        Phone.fill(2, "5");
        Phone.fill(4, "6");
        Phone.fill(5, "2000");
        Phone.open(1, CalculatorScreen.class);
        // 400 a month for 60 months at 0.5% carries about 20,690.22 of loan (400 / 386.656 ×
        // 20,000), and the 2,000 down brings it to 22,690.22.
        assertShows("$22,690.22");
    }

    @Test
    public void fuelCostComparisonShowsTheSaving() throws Exception {
        Phone.start();
        Phone.open(3, FuelComparisonScreen.class);
        Phone.press(Canvas.RIGHT);
        Phone.fill(2, "1000");
        Phone.fill(3, "4");
        Phone.fill(4, "25");
        Phone.fill(5, "40");
        Phone.open(1, FuelCostScreen.class);
        // 1,000 miles a month at 4 a gallon: 25 mpg uses 40 gallons and costs 160, 40 mpg uses 25
        // gallons and costs 100, so the saving is 60 a month and 720 a year.
        assertShows("Monthly Cost For Car #1: $160.0");
        assertShows("Monthly Cost For Car #2: $100.0");
        assertShows("With Car #2 you will save $60.0 in a month and $720.0 in a year.");
    }

    @Test
    public void optionsAreSavedAndUsedAtOnce() throws Exception {
        Phone.start();
        Phone.sideMenu(4);
        Phone.waitFor(OptionsCanvas.class);
        // Each RIGHT switches an option to its second choice, and the choice is stored at once as
        // "2". The last step takes two DOWNs, so one row is skipped.
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.DOWN, 2);
        Phone.press(Canvas.RIGHT);
        assertEquals("2", SettingsStore.loadSetting("currency"));
        assertEquals("2", SettingsStore.loadSetting("decSep"));
        assertEquals("2", SettingsStore.loadSetting("gallonLiter"));

        Phone.sideMenu(1);
        Phone.waitFor(MainMenuCanvas.class);
        Phone.open(3, FuelComparisonScreen.class);
        Phone.fill(2, "1200");
        // With a comma as the decimal mark and a dot for thousands, 1200 shows as 1.200,0. At 15
        // km a litre, 1,200 km uses 80 litres, and 80 × 1.5 = 120.
        assertShows("Monthly Driven Kilometers: 1.200,0");
        Phone.fill(3, "1.5");
        assertShows("Average Fuel Cost (Liter): €1,5");
        Phone.fill(4, "15");
        Phone.open(2, FuelCostScreen.class);
        assertShows("Kilometers Per Liter Car #1: 15,0");
        assertShows("Monthly Cost For Car #1: €120,0");
    }

    @Test
    public void helpShowsTheHelpTextAndScrolls() throws Exception {
        Phone.start();
        Phone.sideMenu(2);
        HelpCanvas help = Phone.waitFor(HelpCanvas.class);
        assertShows("HELP");
        assertShows("- Loan Comparison with bar chart");
        // screenText repaints, so contentBottom is measured again after DOWN has scrolled the text
        // up.
        int bottom = help.contentBottom;
        Phone.press(Canvas.DOWN);
        Phone.screenText();
        assertTrue(help.contentBottom < bottom);
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        Phone.start();
        Phone.sideMenu(5);
        // Exit clears the MIDlet's static instance.
        assertNull(AutoLoanCalculatorPRO.instance);
    }
}
