/*
 * Opens PrivacyPage for one named policy. Each of the sign-in dialog's two links gets its own
 * instance.
 */
package app.prereg.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.cx.preregmaster.PrivacyPage;
import com.cx.preregmaster.R;

/**
 * Opens the policy page named by policy.
 */
public class PolicyClickListener implements View.OnClickListener {

    public final SubscriptionActivity activity;
    public final String policy;

    public PolicyClickListener(SubscriptionActivity activity, String policy) {
        this.activity = activity;
        this.policy = policy;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PrivacyPage.class);
        // The page reads this extra to know which text to show.
        intent.putExtra("policy", policy);
        activity.startActivity(intent);
        // Plays bottom_up on the page coming in and nothing on this screen.
        activity.overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
    }
}
