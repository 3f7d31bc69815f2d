/*
 * Opens the detail screen for a tapped flagged question. It finds the question from the holder's
 * current position, finishes the FlagQuestion screen, starts FlagQuestionDetail with the question
 * as an extra, and slides the new screen up from the bottom.
 */
package app.quiz.adapter;

import android.content.Intent;
import android.view.View;

import app.prereg.ui.callbacks.FlaggedClickHandler;
import app.quiz.model.Question;

import com.cx.preregmaster.FlagQuestionDetail;
import com.cx.preregmaster.R;

public class FlaggedItemClickListener implements View.OnClickListener {

    public final FlaggedAdapter adapter;
    public final FlaggedAdapter.FlaggedViewHolder holder;

    public FlaggedItemClickListener(FlaggedAdapter adapter, FlaggedAdapter.FlaggedViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        FlaggedAdapter.FlaggedClickCallback listener = this.adapter.listener;
        // getAdapterPosition returns -1 while the row has no position, and get then throws an
        // exception.
        Question question = this.adapter.flaggedList.get(holder.getAdapterPosition());
        FlaggedClickHandler handler = (FlaggedClickHandler) listener;
        // finish only asks for the activity to close, so the intent below is still started from
        // this activity.
        handler.flagQuestion.finish();

        Intent intent = new Intent(handler.flagQuestion.getApplicationContext(), FlagQuestionDetail.class);
        // The detail screen must read the question under the key "obj".
        intent.putExtra("obj", question);
        handler.flagQuestion.startActivity(intent);
        handler.flagQuestion.overridePendingTransition(R.anim.bottom_up,R.anim.nothing);
    }
}
