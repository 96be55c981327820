import java.util.TimerTask;

final class RepaintTask extends TimerTask {
   private final SplashScreen splash;

   private RepaintTask(SplashScreen splash, byte unused) {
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

   RepaintTask(SplashScreen splash) {
      this(splash, (byte)0);
   }
}
