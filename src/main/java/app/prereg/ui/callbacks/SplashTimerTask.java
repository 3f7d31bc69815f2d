/*
 * Opens the main activity from the splash screen when the timer fires, on the Timer's own thread.
 */
package app.prereg.ui.callbacks;

import com.cx.preregmaster.Splash;

import java.util.TimerTask;

public class SplashTimerTask extends TimerTask {

    public final Splash splash;

    public SplashTimerTask(Splash splashScreen) {
        this.splash = splashScreen;
    }

    @Override
    public void run() {
        splash.openMainActivity();
    }
}
