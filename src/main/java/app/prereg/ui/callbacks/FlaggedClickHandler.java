/*
 * Holds the FlagQuestion screen so FlaggedItemClickListener can cast the adapter's callback back
 * to it.
 */
package app.prereg.ui.callbacks;

import app.quiz.adapter.FlaggedAdapter;

import com.cx.preregmaster.FlagQuestion;

public class FlaggedClickHandler implements FlaggedAdapter.FlaggedClickCallback {

    public final FlagQuestion flagQuestion;

    public FlaggedClickHandler(FlagQuestion flagQuestion) {
        this.flagQuestion = flagQuestion;
    }
}
