/*
 * Toggles a question's explanation panel and restyles the explain button to match, using the
 * question's explaining flag as the state before the click.
 */
package app.prereg.ui.callbacks;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cx.preregmaster.FlagQuestionDetail;
import com.cx.preregmaster.R;

public class ExplainClickListener implements View.OnClickListener {

    public final FlagQuestionDetail question;

    public ExplainClickListener(FlagQuestionDetail flagQuestionDetail) {
        this.question = flagQuestionDetail;
    }

    @Override
    public void onClick(View v) {
        if (question.explaining) {
            // INVISIBLE hides the panel but keeps its layout space.
            question.bottomLayout.setVisibility(View.INVISIBLE);
            question.explainButton.setText("Explain");
            question.explainButton.setBackgroundResource(R.drawable.button_explain);
            question.explainButton.setTextColor(Color.WHITE);
        } else {
            question.bottomLayout.setVisibility(View.VISIBLE);
            question.explainButton.setText("close explanation");
            question.explainButton.setBackgroundResource(R.drawable.button_explain_close);
            // The open-state text color comes from the color resource, resolved against the
            // application context.
            question.explainButton.setTextColor(ContextCompat.getColor(question.getApplicationContext(), R.color.colorPrimary));
        }
        // Flipped only after the views change, so the branch above always reads the state from
        // before this click.
        question.explaining = !question.explaining;
    }
}
