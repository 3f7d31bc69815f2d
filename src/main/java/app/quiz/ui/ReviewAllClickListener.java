/*
 * Steps the host activity's pager back one page with animation, returning from the completion page
 * to the page before it.
 */
package app.quiz.ui;

import android.view.View;

public class ReviewAllClickListener implements View.OnClickListener {

    public final QuestionsCompleteFragment fragment;

    public ReviewAllClickListener(QuestionsCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.viewPager.setCurrentItem(fragment.activity.viewPager.getCurrentItem() - 1, true);
    }

}
