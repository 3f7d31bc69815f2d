/*
 * Click listener that treats a tap on its view as the FlagQuestion screen's back action by calling
 * onBackPressed.
 */
package app.prereg.ui.callbacks;

import android.view.View;

import com.cx.preregmaster.FlagQuestion;

public class FlagQuestionBackListener implements View.OnClickListener {

    public final FlagQuestion flagQuestion;

    public FlagQuestionBackListener(FlagQuestion flagQuestion) {
        this.flagQuestion = flagQuestion;
    }

    @Override
    public void onClick(View view) {
        this.flagQuestion.onBackPressed();
    }
}
