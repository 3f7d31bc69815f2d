/*
 * Routes a click on its view to the questions screen's back handling, the same path as the system
 * back button.
 */
package app.prereg.ui.callbacks;

import android.view.View;

import com.cx.preregmaster.Questions;

public class QuestionsBackClickListener implements View.OnClickListener {

    public final Questions questions;

    public QuestionsBackClickListener(Questions questions) {
        this.questions = questions;
    }

    @Override
    public void onClick(View v) {
        questions.onBackPressed();
    }
}
