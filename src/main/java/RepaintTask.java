/*
 * Repaints the splash screen 61 times, about 60 ms apart and roughly 3.7 seconds in all, then
 * hands control to SplashScreen.goToNextScreen.
 */
import java.util.TimerTask;

final class RepaintTask extends TimerTask {
   private final SplashScreen splash;

   RepaintTask(SplashScreen splash) {
      this.splash = splash;
   }

   public final void run() {
      for(int frame = 0; frame <= 60; ++frame) {
         this.splash.repaint();

         try {
            Thread.sleep(60L);
         } catch (Exception e) {
         }
      }

      SplashScreen.goToNextScreen(this.splash);
   }
}
