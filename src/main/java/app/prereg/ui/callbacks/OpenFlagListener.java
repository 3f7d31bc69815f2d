/*
 * Starts the FlagQuestion activity from the main activity and slides it in from the bottom.
 */
package app.prereg.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.cx.preregmaster.FlagQuestion;
import com.cx.preregmaster.MainActivity;
import com.cx.preregmaster.R;

public class OpenFlagListener implements View.OnClickListener {

    public final MainActivity activity;

    public OpenFlagListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {

        Intent i = new Intent(activity, FlagQuestion.class);
        activity.startActivity(i);
        // Called right after startActivity so the animations apply to that launch.
        activity.overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
    }
}
