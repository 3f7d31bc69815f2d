/*
 * Final page of a question bundle, with buttons to return to the main screen or step back and
 * review. Users whose paidType is "0" don't see the review button. Clicks go to
 * MainScreenClickListener and ReviewAllClickListener, which use the activity set here.
 */
package app.quiz.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.quiz.model.UserInfo;

import com.cx.preregmaster.Questions;
import com.cx.preregmaster.R;

public class QuestionsCompleteFragment extends Fragment {

    public Button reviewAll;
    public Button mainScreen;

    public Questions activity;

    public QuestionsCompleteFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_questions_complete, container, false);

        reviewAll = view.findViewById(R.id.review_all);
        mainScreen = view.findViewById(R.id.main_screen);

        return view;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set before the listeners are attached, since both read it on click.
        activity = (Questions) getActivity();

        // GONE removes the button from the layout entirely, unlike INVISIBLE.
        if (UserInfo.empty.paidType.equalsIgnoreCase("0")) {
            reviewAll.setVisibility(View.GONE);
        }

        mainScreen.setOnClickListener(new MainScreenClickListener(this));

        if (UserInfo.empty.paidType.equalsIgnoreCase("0")) {
            reviewAll.setVisibility(View.GONE);
        }

        // Attached even when the button is hidden; a GONE button receives no clicks.
        reviewAll.setOnClickListener(new ReviewAllClickListener(this));
    }

}
