/*
 * One reusable spinner dialog per screen, shown and hidden around each request.
 */
package app.prereg.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.cx.preregmaster.R;

/**
 * A spinner over the screen while a request runs. It can't be cancelled by the user.
 */
public class LoadingDialog {

    public final Dialog dialog;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
    }

    public void show() {
        // The guard lets show and hide be called again safely. Because the dialog is shared, the
        // first reply to arrive hides it even while another request is still running.
        if (!dialog.isShowing()) dialog.show();
    }

    public void hide() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
