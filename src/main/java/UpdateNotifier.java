/*
 * Keeps the InfoScreen that created it, starts a new UpdateChecker given this instance, and asks
 * the platform to open the download descriptor.
 */
import java.io.IOException;

// Starts the update check and opens the download page
final class UpdateNotifier extends MainMenuCanvas {
   InfoScreen parent;

   UpdateNotifier(InfoScreen parent) {
      this.parent = parent;
   }

   final void startUpdateCheck() {
      new UpdateChecker(this).start();
   }

   static void openDownloadPage() {
      try {
         AutoLoanCalculatorPRO.instance.platformRequest("http://downloads.example/AutoLoanCalculatorPRO/bin/AutoLoanCalculatorPRO_JavaME.jad");
      } catch (IOException e) {
         InfoScreen.alertText = "Please configure your internet connection!\n" + e;
         AutoLoanCalculatorPRO.alertOnOff = true;
      }
   }
}
