/*
 * Activity that lists clinical categories and opens the questions screen for a chosen bundle.
 * onCreate fetches categories by POSTing the user id, and CategoryResponseHandler receives the
 * reply. setupRecyclerView binds the list to the categories field and routes taps to
 * CategoryClickHandler. As the registered questionsListener, this activity's showQuestions decides
 * whether to open the questions or shake the pay button, and openQuestions replaces this screen
 * with Questions. When paidType is "1", the pay button and status text are removed from the
 * layout.
 */
package com.cx.preregmaster;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.api.ApiEndpoints;
import app.network.api.HttpRequestTask;
import app.prereg.ui.callbacks.BackClickListener;
import app.prereg.ui.callbacks.CategoriesBackHandler;
import app.prereg.ui.callbacks.CategoryClickHandler;
import app.prereg.ui.callbacks.CategoryResponseHandler;
import app.prereg.ui.callbacks.LoadProductsClickListener;
import app.prereg.ui.callbacks.SubscriptionActivity;
import app.quiz.adapter.CategoryAdapter;
import app.quiz.model.Category;
import app.quiz.model.Question;
import app.quiz.model.UserInfo;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

public class ClinicalCategories extends SubscriptionActivity implements SubscriptionActivity.QuestionsListener {

    public CategoryAdapter adapter;
    /**
     * The adapter is built over this same list in setupRecyclerView, so this list is what the rows
     * show.
     */
    public ArrayList<Category> categories = new ArrayList<>();

    public RecyclerView recyclerView;
    public TextView statusText;
    public Button payButton;

    public int remaining = 0;
    /**
     * openQuestions reads this for the title and category_id extras, so it must be set before
     * showQuestions reaches that call.
     */
    public Category selectedCategory;

    /**
     * Static so that callbacks holding the activity can build the list. It must run after
     * setContentView because it looks up recycler_view.
     */
    public static void setupRecyclerView(final ClinicalCategories activity) {
        activity.recyclerView = activity.findViewById(R.id.recycler_view);
        activity.recyclerView.setHasFixedSize(true);
        activity.adapter = new CategoryAdapter(activity.getApplicationContext(), activity.categories);
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));
        activity.recyclerView.setItemAnimator(new DefaultItemAnimator());
        activity.recyclerView.setAdapter(activity.adapter);
        activity.adapter.listener = new CategoryClickHandler(activity);
    }

    @Override
    public void showQuestions(ArrayList<Question> list, ArrayList<Integer> bundleStatus, String bundleId, int cardType) {
        // Questions open directly when paidType is "1", when the list has fewer than 3 questions,
        // or when the third question is not unlocked; otherwise the pay button shakes. For
        // example, a 2-item list always opens.
        if (UserInfo.empty.paidType.equalsIgnoreCase("1")) {
            openQuestions(cardType, bundleId, list, bundleStatus);
        } else {
            if (list.size() < 3) {
                openQuestions(cardType, bundleId, list, bundleStatus);
            } else {
                if (!list.get(2).unlocked) {
                    openQuestions(cardType, bundleId, list, bundleStatus);
                } else {
                    payButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
                }
            }
        }
    }

    public final void openQuestions(int cardType, String bundleId, ArrayList<Question> questions, ArrayList<Integer> bundleStatus) {
        Intent intent = new Intent(getApplicationContext(), Questions.class);
        intent.putExtra("cardType", cardType);
        intent.putExtra("title", selectedCategory.name);
        intent.putExtra("bundleId", bundleId);
        intent.putExtra("category_id", selectedCategory.id);
        intent.putIntegerArrayListExtra("bundleStatus", bundleStatus);
        startActivity(intent);
        overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
        // finish removes the categories screen, so going back from Questions does not return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the slide-down exit replaces the default transition.
        overridePendingTransition(R.anim.nothing, R.anim.bottom_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bnf_chapters);

        // Makes this activity the inherited questionsListener, so its showQuestions decides what
        // opens.
        questionsListener = this;

        statusText = findViewById(R.id.remaining);
        ImageView backgroundImage = findViewById(R.id.background);

        Glide.with(getApplicationContext()).load(R.drawable.background_screen).into(backgroundImage);

        ImageView backButton = findViewById(R.id.arrow_down);
        backButton.setOnTouchListener(new CategoriesBackHandler(this, this));
        backButton.setOnClickListener(new BackClickListener(this));

        // loadingDialog is inherited and may be null at this point, so it is shown only when
        // present.
        if (loadingDialog != null) loadingDialog.show();

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", UserInfo.empty.userId);
        // Runs on the thread pool executor, so the request can run alongside other AsyncTasks
        // instead of queuing behind them on the serial default.
        new HttpRequestTask(getApplicationContext(), new CategoryResponseHandler(this), HttpRequestTask.HttpMethod.POST, params).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ApiEndpoints.allCategoryClinicalUrl);

        payButton = findViewById(R.id.unlock);
        // When paidType is "1" (compared case-insensitively), both unlock views are set to GONE
        // and take no space.
        if (UserInfo.empty.paidType.equalsIgnoreCase("1")) {
            payButton.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
        }

        payButton.setOnClickListener(new LoadProductsClickListener(this));

    }
}
