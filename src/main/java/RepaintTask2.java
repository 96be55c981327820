/*
 * Timer task that asks the given canvas to repaint each run.
 */
import java.util.TimerTask;

final class RepaintTask2 extends TimerTask {
	private final MainMenuCanvas canvas;
	
	RepaintTask2(MainMenuCanvas canvas) {
		this.canvas = canvas;
	}
	
	public void run() {
		canvas.repaint();
	}
}
