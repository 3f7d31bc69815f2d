/*
 * Click handler that hands a tap to MainActivity so it can show its support choices.
 */
package app.prereg.ui.callbacks;

import android.view.View;

import com.cx.preregmaster.MainActivity;

public class SupportClickListener implements View.OnClickListener {

    /**
     * The screen that owns the support dialog.
     */
    public final MainActivity activity;

    public SupportClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {

        // Every click opens the activity's support dialog.
        activity.showSupportDialog();
    }
}
