/*
 * Shows the text of each flagged Question in a RecyclerView row and attaches a
 * FlaggedItemClickListener to that text view. The list is held by reference. The public listener
 * field must hold a FlaggedClickHandler before any tap, because the click listener casts it to
 * reach the FlagQuestion screen.
 */
package app.quiz.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quiz.model.Question;

import com.cx.preregmaster.R;

import java.util.ArrayList;

public class FlaggedAdapter extends RecyclerView.Adapter<FlaggedAdapter.FlaggedViewHolder> {

    public interface FlaggedClickCallback {
    }

    public FlaggedClickCallback listener;
    public ArrayList<Question> flaggedList;

    public FlaggedAdapter(ArrayList<Question> flaggedList) {
        this.flaggedList = flaggedList;
    }

    @Override
    public int getItemCount() {
        return this.flaggedList.size();
    }

    @Override
    public void onBindViewHolder(FlaggedViewHolder holder, int i) {
        holder.getQuestionText().setText(this.flaggedList.get(i).text);
        // The click listener gets the holder rather than i, so a tap looks up the row's adapter
        // position at the moment it happens.
        holder.getQuestionText().setOnClickListener(new FlaggedItemClickListener(this,holder));
    }

    @Override
    public FlaggedViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_flag, viewGroup, false);
        return new FlaggedViewHolder(view);
    }

    class FlaggedViewHolder extends RecyclerView.ViewHolder {

        private TextView questionText;

        TextView getQuestionText() {
            return questionText;
        }

        FlaggedViewHolder(View view) {
            super(view);
            // Only the question text view is looked up, and it is also the click target.
            this.questionText = (TextView) view.findViewById(R.id.question);
        }
    }
}
