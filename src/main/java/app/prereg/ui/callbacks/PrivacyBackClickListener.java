/*
 * Routes a click on its view to the privacy page's back handling, the same path as the system back
 * button.
 */
package app.prereg.ui.callbacks;

import android.view.View;

import com.cx.preregmaster.PrivacyPage;

public class PrivacyBackClickListener implements View.OnClickListener {
    public final PrivacyPage page;

    public PrivacyBackClickListener(PrivacyPage privacyPage) {
        this.page = privacyPage;
    }

    @Override
    public void onClick(View v) {
        page.onBackPressed();
    }
}
