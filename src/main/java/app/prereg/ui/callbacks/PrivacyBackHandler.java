/*
 * Treats a downward swipe, as detected by SwipeTouchListener, as back on the privacy page; the
 * context goes to that base listener.
 */
package app.prereg.ui.callbacks;

import android.content.Context;

import app.ui.view.SwipeTouchListener;

import com.cx.preregmaster.PrivacyPage;

public class PrivacyBackHandler extends SwipeTouchListener {
    public final PrivacyPage page;

    public PrivacyBackHandler(PrivacyPage privacyPage, Context context) {
        super(context);
        this.page = privacyPage;
    }

    @Override
    public void onSwipeDown() {
        page.onBackPressed();
    }
}
