/*
 * Shows or hides the question screen's down arrow as the pager changes page, and reaches that
 * screen through the response callback that registered it.
 */
package app.prereg.ui.callbacks;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PagerVisibilityListener implements ViewPager.OnPageChangeListener {

    public final QuestionsResponseCallback callback;

    public PagerVisibilityListener(QuestionsResponseCallback questionsResponseCallback) {
        this.callback = questionsResponseCallback;
    }

    /**
     * Only onPageSelected reacts; this callback and onPageScrollStateChanged do nothing.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

        // Page index 10 hides the arrow, and selecting any other index, including moving back from
        // 10, shows it again.
        if (i == 10) {
            callback.questions.arrowDown.setVisibility(View.INVISIBLE);
        } else {
            callback.questions.arrowDown.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
