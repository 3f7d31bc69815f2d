/*
 * Loads a set of quiz questions from the server and pages through them with a ViewPager that ends
 * on a completion page. onCreate reads the card type and category from the intent, sends them with
 * the user's id and paid type as a POST on the thread-pool executor, and hands the response to
 * QuestionsResponseCallback together with the loading dialog. The inner adapter reads questionList
 * and the paid type on every call, so the page count follows whatever the list holds when the
 * pager asks; for an unpaid user it shows at most four pages.
 */
package com.cx.preregmaster;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.prereg.ui.callbacks.QuestionsBackClickListener;
import app.prereg.ui.callbacks.QuestionsBackHandler;
import app.prereg.ui.callbacks.QuestionsResponseCallback;
import app.prereg.ui.callbacks.SubscriptionActivity;
import app.quiz.model.Question;
import app.quiz.model.UserInfo;
import app.network.api.ApiEndpoints;
import app.network.api.HttpRequestTask;
import app.quiz.ui.QuestionFragment;
import app.quiz.ui.QuestionsCompleteFragment;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

public class Questions extends SubscriptionActivity {

    public ImageView arrowDown;

    /**
     * Starts empty; with no questions the adapter reports one page, which is the completion page.
     */
    public ArrayList<Question> questionList   = new ArrayList<Question>();
    public ArrayList<Integer>  bundleStatuses = new ArrayList<Integer>();

    public ViewPager viewPager;
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.bottom_down);
        // Unlike close(), which only finishes, Back also plays the slide-down and raises
        // MainActivity's static refreshNeeded flag.
        MainActivity.refreshNeeded = true;
    }

    public int    cardType;
    public String bundleId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);

        viewPager = (ViewPager) findViewById(R.id.view_pager);

        ImageView background = (ImageView) findViewById(R.id.background);
        Glide.with(getApplicationContext()).load(R.drawable.background_screen)
                .into(background);
        arrowDown = (ImageView) findViewById(R.id.arrow_down);
        arrowDown.setOnClickListener(new QuestionsBackClickListener(Questions.this));

        arrowDown.setOnTouchListener(new QuestionsBackHandler(Questions.this, Questions.this));

        cardType = getIntent().getIntExtra("cardType", 0);

        final String categoryId = getIntent().getStringExtra("category_id");

        if (loadingDialog != null)
            loadingDialog.show();

        //* Request Payload
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("user_id", UserInfo.empty.userId);
        requestParams.put("card_type", "" + cardType);
        // The category_id extra must be present, since length() on a missing one throws; an empty
        // value leaves the key out of the request.
        if (categoryId.length() > 0) requestParams.put("category_id", categoryId);
        requestParams.put("paid_type", UserInfo.empty.paidType);

        HttpRequestTask task = new HttpRequestTask(
            this.getApplicationContext(),
            new QuestionsResponseCallback(
                Questions.this,
                loadingDialog
            ),
            HttpRequestTask.HttpMethod.POST,
            requestParams
        );
        // THREAD_POOL_EXECUTOR runs this request in parallel instead of queuing it behind other
        // AsyncTasks on the default serial executor. CARD_TYPE_ONE gets its own endpoint; every
        // other card type shares the second one.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                cardType == SubscriptionActivity.CARD_TYPE_ONE ?
                    ApiEndpoints.questionForClinicalUrl :
                    ApiEndpoints.questionCardTypeUrl
            );

        //* Question Bundle Status
        this.bundleId       = getIntent().getStringExtra("bundleId");
        // Replaces the empty list created with the field; getIntegerArrayListExtra returns null
        // when the extra is absent.
        this.bundleStatuses = getIntent().getIntegerArrayListExtra("bundleStatus");
    }

    public class QuestionPagerAdapter extends FragmentPagerAdapter {
        public QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Page count is capped at four unless the paid type is "1"
        @Override
        public int getCount() {
            // For an unpaid user, 2 questions give 3 pages, and 10 questions give 4 pages, which
            // is three questions plus the completion page.
            if (UserInfo.empty.paidType.equalsIgnoreCase("1") || questionList.size() < 4)
                return questionList.size() + 1;
            else
                return 4;
        }

        // The last page completes the session; the others hold one question each.
        @Override
        public Fragment getItem(int position) {
            if (position == getCount() - 1) return new QuestionsCompleteFragment();
            // Numbers are 1-based: position 0 shows question 1.
            return QuestionFragment.newInstance(buildArgsFor(Questions.this, getIntent().getStringExtra("title"), questionList.get(position), position + 1));
        }

        // The pager is rebuilt as questions arrive: a page's fragment is kept by this id, so the
        // completion page must not keep the id of a position that a question takes later.
        @Override
        public long getItemId(int position) {
            return position == getCount() - 1 ? -1 : position;
        }
    }

    public void close() {
        finish();
    }

    public static Bundle buildArgsFor(Questions questions, String title, Question question, int number) {
        return questions.buildArgs(title, question, number);
    }

    public final Bundle buildArgs(String title, Question question, int number) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putParcelable("obj", question);
        args.putInt("number", number);
        return args;
    }
}
