/*
 * Closes the host quiz activity when the main-screen button on the completion page is clicked.
 */
package app.quiz.ui;

import android.view.View;

public class MainScreenClickListener implements View.OnClickListener {

    public final QuestionsCompleteFragment fragment;

    public MainScreenClickListener(QuestionsCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.close();
    }

}
