/*
 * Dialog button listener that sends the FlagQuestion screen back through onBackPressed, whichever
 * button was pressed, because the which argument is ignored.
 */
package app.prereg.ui.callbacks;

import android.content.DialogInterface;

import com.cx.preregmaster.FlagQuestion;

public class FlagQuestionDialogListener implements DialogInterface.OnClickListener {

    public final FlagQuestion flagQuestion;

    public FlagQuestionDialogListener(FlagQuestion flagQuestion) {
        this.flagQuestion = flagQuestion;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.flagQuestion.onBackPressed();
    }
}
