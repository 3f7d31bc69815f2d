/*
 * Home screen that loads the current week's answer data and shows it as five swipeable cards with
 * a spring dots indicator. onCreate either logs in with stored values or shows the privacy dialog,
 * and it registers itself as purchaseCallback and questionsListener. onSuccess reloads the week
 * through loadWeekData, whose reply goes to HomeInfoCallback, while onFailure builds the pager
 * without reloading. Each page gets a Bundle holding a title and one of the five answer lists, and
 * showQuestions opens Questions for a tapped card. A static refreshNeeded flag lets onResume
 * trigger one reload.
 */
package com.cx.preregmaster;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import app.network.api.ApiEndpoints;
import app.network.api.HttpRequestTask;
import app.prereg.ui.callbacks.HomeInfoCallback;
import app.prereg.ui.callbacks.OpenFlagListener;
import app.prereg.ui.callbacks.SubscriptionActivity;
import app.prereg.ui.callbacks.SupportClickListener;
import app.prereg.ui.callbacks.SupportDialogListener;
import app.quiz.model.Question;
import app.quiz.model.UserInfo;
import app.quiz.ui.HomeFragment;

import com.bumptech.glide.Glide;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class MainActivity extends SubscriptionActivity implements SubscriptionActivity.PurchaseCallback, SubscriptionActivity.QuestionsListener {

    public TextView dateText;
    public CircularProgressIndicator progressIndicator;
    public TextView supportText;
    public DashboardPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public SpringDotsIndicator dotsIndicator;

    /**
     * Static, so any code can request a reload. onResume consumes the flag once and resets it.
     */
    public static boolean refreshNeeded = false;

    /**
     * An inner class, so getItem can read the activity's answer lists at the moment each page is
     * created.
     */
    public class DashboardPagerAdapter extends FragmentStatePagerAdapter {

        public DashboardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // A fixed page count that must match the length of the titles and lists arrays in
            // getItem.
            return 5;
        }

        @Override
        public Fragment getItem(int position) {
            String[] titles = {"Clinical", "OTC", "Law", "Miscellaneous", "Randomise"};
            // The order matches titles, not field declaration order: position 1 pairs "OTC" with
            // otcAnswers, and position 2 pairs "Law" with lawAnswers.
            ArrayList[] lists = {clinicalAnswers, otcAnswers, lawAnswers, miscAnswers, randomAnswers};
            // Every page gets an empty description.
            return HomeFragment.newInstance(createBundleFor(MainActivity.this, titles[position], "", lists[position]));
        }
    }

    public ArrayList<Integer> clinicalAnswers = new ArrayList<>();
    public ArrayList<Integer> lawAnswers = new ArrayList<>();
    public ArrayList<Integer> miscAnswers = new ArrayList<>();
    public ArrayList<Integer> otcAnswers = new ArrayList<>();
    public ArrayList<Integer> randomAnswers = new ArrayList<>();

    public void showSupportDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Support by:");
        String[] choices = {"Instagram", "Email"};
        SupportDialogListener listener = new SupportDialogListener(this);
        // The choices are in fixed order, so SupportDialogListener receives the tapped index: 0
        // for Instagram and 1 for Email.
        builder.setItems(choices, listener);
        builder.create().show();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the ViewPump setup from MyApp, including its Calligraphy
        // font interceptor, apply to views inflated in this activity.
        newBase = ViewPumpContextWrapper.wrap(newBase);

        super.attachBaseContext(newBase);
    }

    public void loadWeekData() {
        // The five lists are cleared first so a reload never adds to older data.
        clearLists();
        loadingDialog.show();
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // With Monday as the first day of the week, setting DAY_OF_WEEK to Monday moves the
        // calendar to the Monday of the current week. That date is sent as start_date in
        // yyyy-MM-dd form.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String startDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", UserInfo.empty.userId);
        params.put("start_date", startDate);
        new HttpRequestTask(getApplicationContext(), new HomeInfoCallback(this), HttpRequestTask.HttpMethod.POST, params).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ApiEndpoints.homeInfoUrl);
    }

    /**
     * Used by the adapter's getItem to build each page's arguments through the activity.
     */
    public static Bundle createBundleFor(MainActivity activity, String title, String description, ArrayList<Integer> answers) {
        return activity.createBundle(title, description, answers);
    }

    public void clearLists() {
        clinicalAnswers.clear();
        otcAnswers.clear();
        lawAnswers.clear();
        miscAnswers.clear();
        randomAnswers.clear();
    }


    /**
     * Needs viewPager and dotsIndicator from onCreate. setViewPager ties the dots to the new
     * adapter.
     */
    public void setupPager() {
        pagerAdapter = new DashboardPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        dotsIndicator.setViewPager(viewPager);
    }

    public final Bundle createBundle(String title, String description, ArrayList<Integer> answers) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("des", description);
        Log.i("data", "--" + answers);
        // The keys "title", "des" and "data" are what each page receives through
        // HomeFragment.newInstance.
        bundle.putIntegerArrayList("data", answers);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Both listener fields are set near the start of onCreate, so the inherited purchase and
        // questions callbacks route to this activity.
        purchaseCallback = MainActivity.this;
        questionsListener = MainActivity.this;
        dateText = findViewById(R.id.topDate);

        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // When the "login" flag is true, the saved email and password are passed to login, with
        // missing values defaulting to empty strings; otherwise the privacy dialog is shown.
        if (sharedPreferences.getBoolean("login", false)) {
            String email = sharedPreferences.getString("email", "");
            String password = sharedPreferences.getString("password", "");
            login(email, password, null);
        } else {
            showPrivacyDialog();
        }

        progressIndicator = findViewById(R.id.circular_progress);
        progressIndicator.setMaxProgress(365.0);

        Glide.with(getApplicationContext()).load(R.drawable.background_screen).into((ImageView) findViewById(R.id.background));

        viewPager = findViewById(R.id.view_pager);
        dotsIndicator = findViewById(R.id.indicator);

        supportText = findViewById(R.id.support);
        // The single-argument setTextAppearance exists only from API 23, so older devices keep the
        // layout's style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            supportText.setTextAppearance(R.style.TextAppearance_AppCompat_Widget_TextView_SpinnerItem);
        }

        TextView flaggedText = findViewById(R.id.flagged);

        flaggedText.setOnClickListener(new OpenFlagListener(this));

        supportText.setOnClickListener(new SupportClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        if (refreshNeeded) {
            // purchaseCallback is this activity, so a flagged resume runs loadWeekData once.
            purchaseCallback.onSuccess();
            refreshNeeded = false;
        }
    }

    @Override
    public void onSuccess() {
        loadWeekData();
    }

    @Override
    public void onFailure() {
        // Without fresh data, the pager is still built over whatever the five lists currently
        // hold.
        setupPager();
    }

    @Override
    public void showQuestions(ArrayList<Question> questionList, ArrayList<Integer> bundleStatus, String bundleId, int cardType) {
        Intent intent = new Intent(getApplicationContext(), Questions.class);
        intent.putExtra("cardType", cardType);
        // Card types two to five map to OTC, Law, Miscellaneous and Randomise; any other card type
        // gets an empty title.
        intent.putExtra("title", cardType == CARD_TYPE_TWO ? "OTC" : cardType == CARD_TYPE_THREE ? "Law" : cardType == CARD_TYPE_FOUR ? "Miscellaneous" : cardType == CARD_TYPE_FIVE ? "Randomise" : "");
        intent.putExtra("bundleId", bundleId);
        intent.putExtra("category_id", "");
        intent.putParcelableArrayListExtra("questionList", questionList);
        intent.putIntegerArrayListExtra("bundleStatus", bundleStatus);
        startActivity(intent);
        // Unlike ClinicalCategories, this activity does not finish, so it stays in the back stack
        // under Questions.
        overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
    }
}
