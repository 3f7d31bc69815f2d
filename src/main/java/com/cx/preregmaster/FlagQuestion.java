/*
 * Activity that shows the user's flagged questions. onCreate sets up the background and back
 * button, then loadFlaggedQuestions shows the loading dialog and POSTs the user id, with
 * FlagQuestionResponseHandler handling the reply. setupRecyclerView and showNoFlaggedDialog are
 * never called inside this class; they are public for other code to use. The first binds the
 * questions field to a FlaggedAdapter, and the second reports that none exist.
 */
package com.cx.preregmaster;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.api.ApiEndpoints;
import app.network.api.HttpRequestTask;
import app.prereg.ui.callbacks.FlagQuestionBackListener;
import app.prereg.ui.callbacks.FlagQuestionDialogListener;
import app.prereg.ui.callbacks.FlagQuestionNavigator;
import app.prereg.ui.callbacks.FlagQuestionResponseHandler;
import app.prereg.ui.callbacks.FlaggedClickHandler;
import app.prereg.ui.callbacks.SubscriptionActivity;
import app.quiz.adapter.FlaggedAdapter;
import app.quiz.model.Question;
import app.quiz.model.UserInfo;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

public class FlagQuestion extends SubscriptionActivity {

    /**
     * This list is handed to the FlaggedAdapter in setupRecyclerView, so it is the source of the
     * rows.
     */
    public ArrayList<Question> questions = new ArrayList<>();

    /**
     * Static and dependent on the layout set in onCreate, because it looks up recycler_view there.
     */
    public static void setupRecyclerView(final FlagQuestion activity) {
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        FlaggedAdapter adapter = new FlaggedAdapter(activity.questions);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.listener = new FlaggedClickHandler(activity);
    }

    public void loadFlaggedQuestions() {
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", UserInfo.empty.userId);
        // Runs on the thread pool executor, so the request can proceed in parallel with other
        // AsyncTasks.
        new HttpRequestTask(getApplicationContext(), new FlagQuestionResponseHandler(this), HttpRequestTask.HttpMethod.POST, params).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ApiEndpoints.flaggedQuestionsUrl);
    }

    public void showNoFlaggedDialog() {
        // The dialog is not cancelable, so only the Ok button, handled by
        // FlagQuestionDialogListener, dismisses it.
        new AlertDialog.Builder(this).setMessage("No Flagged Questions available.").setCancelable(false).setPositiveButton("Ok", new FlagQuestionDialogListener(this)).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-down exit is set after super so it replaces the default back transition.
        overridePendingTransition(R.anim.nothing, R.anim.bottom_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_flagged);

        ImageView backgroundImage = findViewById(R.id.background);

        Glide.with(getApplicationContext()).load(R.drawable.background_screen).into(backgroundImage);

        ImageView backButton = findViewById(R.id.arrow_down);
        // The same back button gets both a touch handler and a click handler.
        backButton.setOnTouchListener(new FlagQuestionNavigator(this, this));
        backButton.setOnClickListener(new FlagQuestionBackListener(this));

        loadFlaggedQuestions();
    }
}
