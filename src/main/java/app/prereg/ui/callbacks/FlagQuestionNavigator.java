/*
 * Swipe listener bound to the FlagQuestion screen. A downward swipe acts as back by calling
 * onBackPressed, and the other directions keep SwipeTouchListener's behaviour.
 */
package app.prereg.ui.callbacks;

import android.content.Context;

import app.ui.view.SwipeTouchListener;

import com.cx.preregmaster.FlagQuestion;

public class FlagQuestionNavigator extends SwipeTouchListener {

    public final FlagQuestion flagQuestion;

    public FlagQuestionNavigator(FlagQuestion flagQuestion, Context c) {
        super(c);
        this.flagQuestion = flagQuestion;
    }

    @Override
    public void onSwipeDown() {
        this.flagQuestion.onBackPressed();
    }
}
