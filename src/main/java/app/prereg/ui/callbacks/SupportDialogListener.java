/*
 * Handles a choice in the support dialog by starting an outside activity for it.
 */
package app.prereg.ui.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cx.preregmaster.MainActivity;

/**
 * The support dialog's choices: 0 opens Instagram, 1 writes an email to the contact address.
 */
public class SupportDialogListener implements DialogInterface.OnClickListener {

    public static final String INSTAGRAM_URL = "https://www.instagram.com/";
    public static final String CONTACT_EMAIL = "hello@samplestudy.example";

    public final MainActivity activity;

    public SupportDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only index 0 opens the web page. Every other index, not just 1, writes an email.
        if (which == 0) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(INSTAGRAM_URL)));
        } else {
            // SENDTO with a mailto address limits the choice of handlers to email apps.
            activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + CONTACT_EMAIL)));
        }
    }
}
