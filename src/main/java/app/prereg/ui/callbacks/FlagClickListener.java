/*
 * Asks for a flag change on the question, choosing the new status from the flag icon's tag string.
 */
package app.prereg.ui.callbacks;

import android.view.View;

import com.cx.preregmaster.FlagQuestionDetail;

public class FlagClickListener implements View.OnClickListener {

    public final FlagQuestionDetail question;

    public FlagClickListener(FlagQuestionDetail flagQuestionDetail) {
        this.question = flagQuestionDetail;
    }

    @Override
    public void onClick(View v) {
        // A "false" tag asks for status "1", and any other tag, including "true", asks for "0".
        if (question.flagIcon.getTag().toString().equalsIgnoreCase("false")) {
            question.setFlagStatus("1");
        } else {
            question.setFlagStatus("0");
        }
    }
}
