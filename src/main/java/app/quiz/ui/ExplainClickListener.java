/*
 * Toggles a question fragment's explanation panel. It swaps the button's text, background and text
 * colour between an open look and a closed look, then flips the fragment's explanationShown flag
 * so the next click does the opposite.
 */
package app.quiz.ui;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cx.preregmaster.R;

public class ExplainClickListener implements View.OnClickListener {

    public final QuestionFragment fragment;

    public ExplainClickListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // explanationShown starts false and onViewCreated hides the panel, so the first click
        // opens it.
        if (fragment.explanationShown) {
            fragment.bottomLayout.setVisibility(View.INVISIBLE);
            fragment.explainButton.setText("Explain");
            fragment.explainButton.setBackgroundResource(R.drawable.button_explain);
            fragment.explainButton.setTextColor(Color.WHITE);
        } else {
            fragment.bottomLayout.setVisibility(View.VISIBLE);
            fragment.explainButton.setText("close explanation");
            fragment.explainButton.setBackgroundResource(R.drawable.button_explain_close);
            fragment.explainButton.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.colorPrimary));
        }
        // Flipped after the views change, so the flag matches the panel now showing.
        fragment.explanationShown = !fragment.explanationShown;
    }

}
