/*
 * Asks the fragment to flag or unflag its question, choosing by the flag view's tag.
 */
package app.quiz.ui;

import android.view.View;

public class FlagClickListener implements View.OnClickListener {

    public final QuestionFragment fragment;

    public FlagClickListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Tag "false" sends "1"; any other tag sends "0". The tag itself changes only in
        // FlagPostCallback, after the reply.
        if (fragment.flag.getTag().toString().equalsIgnoreCase("false")) {
            fragment.setFlag("1");
        } else {
            fragment.setFlag("0");
        }
    }

}
