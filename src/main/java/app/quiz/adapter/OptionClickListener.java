/*
 * Handles a tap on an answer option. Unless the question is already answered correctly, it
 * compares the tapped option's id with the question's answer id. It marks the option "2" on a
 * match or "1" otherwise, then submits that status through QuestionFragment.
 */
package app.quiz.adapter;

import android.view.View;

import app.quiz.model.QuestionOption;
import app.quiz.ui.AdapterClickListener;
import app.quiz.ui.QuestionFragment;

import com.cx.preregmaster.Questions;

public class OptionClickListener implements View.OnClickListener {

    public final QuestionOptionAdapter adapter;
    public final int position;

    public OptionClickListener(QuestionOptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        QuestionOptionAdapter.OptionSelectCallback listener = this.adapter.listener;
        QuestionOption option = this.adapter.options.get(position);
        // The adapter's listener must be an AdapterClickListener. Its fragment gives access to the
        // question being shown and to its activity.
        AdapterClickListener clickListener = (AdapterClickListener) listener;
        // once the question is answered correctly, further taps are ignored
        if (!clickListener.fragment.item.answerStatus.equalsIgnoreCase("2")) {
            // Ids are compared ignoring case, so option id "B" matches answer id "b".
            if (option.id.equalsIgnoreCase(clickListener.fragment.item.answerId)) {
                clickListener.fragment.item.options.get(position).status = "2";
                Questions questionsActivity = clickListener.fragment.activity;
                // Only a correct answer writes 2 into bundleStatuses, at the index of the
                // ViewPager page shown now. A wrong answer leaves that slot unchanged.
                questionsActivity.bundleStatuses.set(questionsActivity.viewPager.getCurrentItem(), 2);
                QuestionFragment.submitAnswer(clickListener.fragment, "2");
            } else {
                clickListener.fragment.item.options.get(position).status = "1";
                QuestionFragment.submitAnswer(clickListener.fragment, "1");
            }
        }
    }
}
