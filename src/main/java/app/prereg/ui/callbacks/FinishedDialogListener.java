/*
 * Ties the finished dialog's positive button to the activity's back handling.
 */
package app.prereg.ui.callbacks;

import android.content.DialogInterface;

/**
 * The finished dialog's Ok leaves the screen as back does.
 */
public class FinishedDialogListener implements DialogInterface.OnClickListener {

    public final SubscriptionActivity activity;

    public FinishedDialogListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button index leads here, and the dialog registers it only for Ok.
        activity.onBackPressed();
    }
}
