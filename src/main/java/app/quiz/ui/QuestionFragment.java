/*
 * Shows one question page inside the Questions activity: its text, number, option list, flag icon
 * and a hidden explanation panel, all from the "obj" Question and the other arguments. Flag clicks
 * call setFlag, which posts the new status; FlagPostCallback then updates the icon. submitAnswer
 * builds a form-style answer post from the activity's bundle state and this question's option
 * statuses, and AnswerPostCallback writes the reply back into item. Each request shows the
 * activity's loading dialog, and both callbacks hide it on success and on error.
 */
package app.quiz.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.adapter.QuestionOptionAdapter;
import app.quiz.model.Question;
import app.quiz.model.UserInfo;
import app.network.api.ApiEndpoints;
import app.network.api.HttpRequestTask;

import com.cx.preregmaster.Questions;
import com.cx.preregmaster.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class QuestionFragment extends Fragment {

    public TextView categoryTitle;
    public TextView question;
    public TextView questionDetail;
    public TextView number;
    public ImageView flag;
    public TextView explainText;
    public RecyclerView questionsList;
    public Button explainButton;
    public FrameLayout bottomLayout;

    /**
     * Host activity; its loadingDialog, bundle fields and viewPager are used here and by the
     * callbacks.
     */
    public Questions activity;
    /**
     * Also used by AnswerPostCallback, which calls notifyDataSetChanged after changing option
     * statuses.
     */
    public QuestionOptionAdapter adapter;
    /**
     * Toggled only by ExplainClickListener; its false start matches the panel hidden in
     * onViewCreated.
     */
    public boolean explanationShown = false;
    /**
     * The question shown here; AnswerPostCallback writes answerStatus and option statuses into it.
     */
    public Question item;

    public static QuestionFragment newInstance(Bundle bundle) {
        QuestionFragment fragment = new QuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public QuestionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);

        categoryTitle = view.findViewById(R.id.category_title);
        question = view.findViewById(R.id.question);
        questionDetail = view.findViewById(R.id.question_detail);
        number = view.findViewById(R.id.number);
        flag = view.findViewById(R.id.flag);
        explainText = view.findViewById(R.id.explain_text);
        questionsList = view.findViewById(R.id.questions_list);
        explainButton = view.findViewById(R.id.explain);
        bottomLayout = view.findViewById(R.id.bottom_layout);

        return view;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Starts hidden to match explanationShown being false.
        bottomLayout.setVisibility(View.INVISIBLE);
        activity = (Questions) getActivity();
        // Arguments must hold a parcelable "obj" Question and a "title" string; a missing int
        // "number" shows as 0.
        item = getArguments().getParcelable("obj");
        categoryTitle.setText(getArguments().getString("title"));
        question.setText(item.text);
        questionDetail.setText(item.detail);
        number.setText(String.valueOf(getArguments().getInt("number")));

        // Only a stored flag of "1" sets the tag and red icon here. Otherwise tag and icon stay as
        // the layout defines them.
        if (item.flagStatus.equalsIgnoreCase("1")) {
            flag.setTag("true");
            flag.setImageResource(R.drawable.redflag);
        }

        questionsList.setHasFixedSize(true);
        // Built from item.options; AnswerPostCallback changes statuses in that list and then
        // refreshes this adapter.
        adapter = new QuestionOptionAdapter(item.options, false);
        questionsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        questionsList.setItemAnimator(new DefaultItemAnimator());
        questionsList.setAdapter(adapter);

        adapter.listener = new AdapterClickListener(this);

        flag.setOnClickListener(new FlagClickListener(this));

        explainText.setText(item.explanation);

        explainButton.setOnClickListener(new ExplainClickListener(this));
    }

    /**
     * flagStatus is "1" to flag or "0" to unflag, as FlagClickListener chooses. FlagPostCallback
     * hides the dialog shown here.
     */
    public void setFlag(String flagStatus) {
        activity.loadingDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", UserInfo.empty.userId);
        map.put("question_id", item.id);
        map.put("flag_status", flagStatus);

        // Posts user, question and flag status to the flag endpoint on the thread-pool executor.
        HttpRequestTask flagTask = new HttpRequestTask(getActivity(), new FlagPostCallback(this),
                HttpRequestTask.HttpMethod.POST, map);
        flagTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ApiEndpoints.flagQuestionUrl);
    }

    /**
     * Static, taking the fragment as an argument, which must already have activity and item set by
     * onViewCreated. answerStatus is sent as given.
     */
    public static void submitAnswer(QuestionFragment fragment, String answerStatus) {
        fragment.activity.loadingDialog.show();
        // the bundle counts as complete only when every status in it is 2
        String bundleComplete = "1";
        // An empty list leaves "1". For example, statuses [2,2,1] give "0".
        for (int i = 0; i < fragment.activity.bundleStatuses.size(); i++) {
            if (fragment.activity.bundleStatuses.get(i) != 2) {
                bundleComplete = "0";
                break;
            }
        }

        String params = "";
        // One field per option. For example, two options give
        // "&array_attended[0][]=a&array_attended[1][]=b", with a and b being each option's
        // status.
        for (int i = 0; i < fragment.item.options.size(); i++) {
            params += "&array_attended["+i+"][]=" + fragment.item.options.get(i).status;
        }

        // Z writes the numeric zone offset, which is +0000 once the zone is set to GMT.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");
        Date date = new Date();
        format.setTimeZone(TimeZone.getTimeZone("GMT"));

        // Fields are joined as key=value pairs separated by &, with the values inserted as they
        // are.
        String body = "answer_date=" + format.format(date);
        body += "&answer_status=" + answerStatus;
        body += "&bundle_complete_status=" + bundleComplete;
        body += "&bundle_id=" + fragment.activity.bundleId;
        body += "&card_type=" + fragment.activity.cardType;
        body += "&question_id=" + fragment.item.id;
        body += "&user_id=" + UserInfo.empty.userId;
        body += params;

        // This constructor takes the ready-made body string instead of a map and HTTP method,
        // unlike the one in setFlag.
        HttpRequestTask answerTask = new HttpRequestTask(fragment.getActivity(), new AnswerPostCallback(fragment),
                body);
        // AnswerPostCallback hides the dialog and applies the reply to item.
        answerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ApiEndpoints.answerQuestionsUrl);
    }

}
