/*
 * Activity that shows one flagged question in the shared question layout. onCreate reads the
 * Question from the "obj" extra, fills the text, explanation and flag icon, and hides the number
 * row. It then calls loadFlaggedList to fetch the flagged list again through
 * FlaggedQuestionsCallback. setupAnswers binds the answers list to a QuestionOptionAdapter, and
 * setFlagStatus POSTs a new flag status for this question, with FlagResponseCallback handling the
 * reply. The flag icon and explain button hand their clicks to FlagClickListener and
 * ExplainClickListener.
 */
package com.cx.preregmaster;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.api.ApiEndpoints;
import app.network.api.HttpRequestTask;
import app.prereg.ui.callbacks.ExplainClickListener;
import app.prereg.ui.callbacks.FlagClickListener;
import app.prereg.ui.callbacks.FlagResponseCallback;
import app.prereg.ui.callbacks.FlaggedQuestionsCallback;
import app.prereg.ui.callbacks.SubscriptionActivity;
import app.quiz.adapter.QuestionOptionAdapter;
import app.quiz.model.Question;
import app.quiz.model.QuestionOption;
import app.quiz.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class FlagQuestionDetail extends SubscriptionActivity {

    public TextView categoryTitle;
    public TextView questionText;
    public TextView questionDetail;
    public TextView explainText;
    public Button explainButton;
    public RecyclerView optionsList;
    public FrameLayout numberLayout;
    public FrameLayout bottomLayout;
    public ImageView flagIcon;
    /**
     * Starts false and is never changed within this class.
     */
    public boolean explaining = false;
    public QuestionOptionAdapter answersAdapter;
    /**
     * setupAnswers hands this list to the adapter, so it is the source of the option rows.
     */
    public ArrayList<QuestionOption> answers = new ArrayList<>();
    public Question question;

    /**
     * Returns a raw ArrayList that refers to the activity's own answers field, not a copy.
     */
    public static ArrayList getAnswers(FlagQuestionDetail activity) {
        return activity.answers;
    }

    /**
     * Needs optionsList, so it can only run after onCreate has looked it up.
     */
    public static void setupAnswers(final FlagQuestionDetail activity) {
        activity.optionsList.setHasFixedSize(true);
        activity.answersAdapter = new QuestionOptionAdapter(getAnswers(activity), true);
        activity.optionsList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        activity.optionsList.setItemAnimator(new DefaultItemAnimator());
        activity.optionsList.setAdapter(activity.answersAdapter);
    }

    public void setFlagStatus(String flagStatus) {
        // Shows the dialog before sending. The params carry the user id, this question's id and
        // the given status string.
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", UserInfo.empty.userId);
        // question must already have been read from the intent, or this dereference fails.
        params.put("question_id", question.id);
        params.put("flag_status", flagStatus);
        new HttpRequestTask(this, new FlagResponseCallback(this), HttpRequestTask.HttpMethod.POST, params).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ApiEndpoints.flagQuestionUrl);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.nothing, R.anim.bottom_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_question);

        categoryTitle = findViewById(R.id.category_title);
        questionText = findViewById(R.id.question);
        questionDetail = findViewById(R.id.question_detail);
        numberLayout = findViewById(R.id.number_layout);
        flagIcon = findViewById(R.id.flag);
        explainText = findViewById(R.id.explain_text);
        optionsList = findViewById(R.id.questions_list);
        bottomLayout = findViewById(R.id.bottom_layout);
        explainButton = findViewById(R.id.explain);

        numberLayout.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the bottom area's space in the layout.
        bottomLayout.setVisibility(View.INVISIBLE);

        // The "obj" extra must carry a Question, because every later use of question assumes it is
        // present.
        question = getIntent().getParcelableExtra("obj");

        categoryTitle.setText("");

        questionText.setText(question.text);
        questionDetail.setText(question.detail);

        // Only status "1", compared case-insensitively, marks the icon as flagged. The "true" tag
        // records that state next to the red flag image.
        if (question.flagStatus.equalsIgnoreCase("1")) {
            flagIcon.setTag("true");
            flagIcon.setImageResource(R.drawable.redflag);
        }

        // Fetches from the same flagged-questions endpoint that FlagQuestion uses.
        loadFlaggedList();

        flagIcon.setOnClickListener(new FlagClickListener(this));

        explainText.setText(question.explanation);

        explainButton.setOnClickListener(new ExplainClickListener(this));

    }

    public void loadFlaggedList() {
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", UserInfo.empty.userId);
        new HttpRequestTask(getApplicationContext(), new FlaggedQuestionsCallback(this), HttpRequestTask.HttpMethod.POST, params).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ApiEndpoints.flaggedQuestionsUrl);
    }

}
