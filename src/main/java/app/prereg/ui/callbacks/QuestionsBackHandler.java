/*
 * Treats a downward swipe, as detected by SwipeTouchListener, as back on the questions screen; the
 * context goes to that base listener.
 */
package app.prereg.ui.callbacks;

import android.content.Context;

import app.ui.view.SwipeTouchListener;

import com.cx.preregmaster.Questions;

public class QuestionsBackHandler extends SwipeTouchListener {
    public final Questions questions;

    public QuestionsBackHandler(Questions questions, Context context) {
        super(context);
        this.questions = questions;
    }

    @Override
    public void onSwipeDown() {
        questions.onBackPressed();
    }
}
