/*
 * Lists a question's answer options in a RecyclerView and draws a cross or a tick beside each one
 * from its status string. When the adapter is not read-only, each row gets an OptionClickListener
 * for its position, which records the choice on the fragment's question and submits it. In that
 * case the listener field must hold an AdapterClickListener before any tap.
 */
package app.quiz.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quiz.model.QuestionOption;

import com.cx.preregmaster.R;

import java.util.ArrayList;

public class QuestionOptionAdapter extends RecyclerView.Adapter<QuestionOptionAdapter.OptionViewHolder> {

    public interface OptionSelectCallback {
    }

    public OptionSelectCallback listener;
    public ArrayList<QuestionOption> options;
    /**
     * When true, rows get no click listener and only show their text and status icon.
     */
    public boolean readOnly;

    public QuestionOptionAdapter(ArrayList<QuestionOption> options, boolean isReadOnly) {
        this.options = options;
        this.readOnly = isReadOnly;
    }

    @Override
    public int getItemCount() {
        return this.options.size();
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int i) {
        holder.getOptionText().setText(this.options.get(i).text);

        // Status must not be null. "1" draws a cross, "2" a tick, and any other value clears the
        // image.
        if (this.options.get(i).status.equalsIgnoreCase("1")) {
            holder.getStatusIcon().setImageResource(R.drawable.cross);
        } else if (this.options.get(i).status.equalsIgnoreCase("2")) {
            holder.getStatusIcon().setImageResource(R.drawable.tick);
        } else {
            holder.getStatusIcon().setImageDrawable(null);
        }

        if (!this.readOnly) {
            // The listener captures the index i, so a tap acts on the option at that index.
            holder.cell.setOnClickListener(new OptionClickListener(this, i));
        }
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated without attaching to the parent because the RecyclerView attaches
        // the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_questions, viewGroup, false);
        return new OptionViewHolder(v);
    }


    /**
     * The cell layout spans the whole row and receives taps, while the icon shows the status.
     */
    class OptionViewHolder extends RecyclerView.ViewHolder {

        private TextView optionText;
        private ImageView statusIcon;
        private LinearLayout cell;

        TextView getOptionText() {
            return optionText;
        }

        ImageView getStatusIcon() {
            return statusIcon;
        }

        OptionViewHolder(View v) {
            super(v);
            this.optionText = (TextView) v.findViewById(R.id.option);
            this.statusIcon = (ImageView) v.findViewById(R.id.icon);
            this.cell = (LinearLayout) v.findViewById(R.id.cell);
        }
    }
}
