/*
 * Routes the home screen's start click by category title. "Clinical" opens the clinical categories
 * screen for any user, with a slide-up transition. The other four titles start their card type
 * only for users whose paidType is "1"; every other user sees the unlock button shake instead.
 */
package app.quiz.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import app.prereg.ui.callbacks.SubscriptionActivity;
import app.quiz.model.UserInfo;

import com.cx.preregmaster.ClinicalCategories;
import com.cx.preregmaster.R;

public class StartButtonListener implements View.OnClickListener {

    public final HomeFragment home;

    public StartButtonListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        // Titles compare with case ignored. A paid user whose title matches none of the five names
        // gets no response.
        if (home.category.equalsIgnoreCase("Clinical")) {
            home.startActivity(new Intent(home.getActivity(), ClinicalCategories.class));
            // bottom_up animates the new screen in; nothing is the exit animation for this one.
            home.getActivity().overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
        } else {
            if (UserInfo.empty.paidType.equalsIgnoreCase("1")) {
                if (home.category.equalsIgnoreCase("OTC")) {
                    // The empty second argument is passed for each of these four card types.
                    home.activity.startCategory(SubscriptionActivity.CARD_TYPE_TWO, "");
                } else if (home.category.equalsIgnoreCase("Law")) {
                    home.activity.startCategory(SubscriptionActivity.CARD_TYPE_THREE, "");
                } else if (home.category.equalsIgnoreCase("Miscellaneous")) {
                    home.activity.startCategory(SubscriptionActivity.CARD_TYPE_FOUR, "");
                } else if (home.category.equalsIgnoreCase("Randomise")) {
                    home.activity.startCategory(SubscriptionActivity.CARD_TYPE_FIVE, "");
                }
            } else {
                // The shake draws the user's eye to the unlock button.
                home.unlockButton.startAnimation(AnimationUtils.loadAnimation(home.getActivity(), R.anim.shake));
            }
        }
    }

}
