/*
 * Shows a full-screen background image, then schedules a task to run after two seconds;
 * openMainActivity replaces this screen with MainActivity using a fade.
 */
package com.cx.preregmaster;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.prereg.ui.callbacks.SplashTimerTask;
import app.prereg.ui.callbacks.SubscriptionActivity;
import com.bumptech.glide.Glide;

import java.util.Timer;

public class Splash extends SubscriptionActivity {

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View decorView = getWindow().getDecorView();
        //Hide the status and navigation bars.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);


        setContentView(R.layout.activity_splash);

        ImageView background  = (ImageView) findViewById(R.id.background);
        Glide.with(getApplicationContext()).load(R.drawable.background_screen)
                .into(background);
        Timer timer = new Timer();
        // java.util.Timer runs the task on its own background thread after 2000 ms, not on the UI
        // thread.
        timer.schedule(new SplashTimerTask(Splash.this), 2000);
    }

    /**
     * Finishing right after starting MainActivity removes the splash from the back stack, so Back
     * does not return to it; the fade applies to this finish.
     */
    public void openMainActivity() {
        startActivity(new Intent(Splash.this, MainActivity.class));
        finish();
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }
}
