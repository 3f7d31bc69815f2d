/*
 * Keeps a reference to the question fragment so the option adapter's selection callback can reach
 * it; QuestionFragment registers it.
 */
package app.quiz.ui;

import app.quiz.adapter.QuestionOptionAdapter;

public class AdapterClickListener implements QuestionOptionAdapter.OptionSelectCallback {

    public final QuestionFragment fragment;

    public AdapterClickListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

}
