/*
 * Turns the questions request reply into pager pages or a finished dialog. It hides the given
 * loading dialog first on both the success and the error path.
 */
package app.prereg.ui.callbacks;

import android.util.Log;

import app.prereg.ui.dialog.LoadingDialog;
import app.quiz.model.Question;
import app.network.api.ResponseCallback;

import com.cx.preregmaster.Questions;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionsResponseCallback implements ResponseCallback {
    public final Questions questions;
    public final LoadingDialog loadingDialog;

    public QuestionsResponseCallback(Questions questions, LoadingDialog loadingDialog) {
        this.questions = questions;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onError(Exception e) {
        // The screen shows a fixed message here, not the exception text.
        loadingDialog.hide();
        questions.showToast("Server not responding");
    }

    @Override
    public void onSuccess(String result, int responseCode) {
        loadingDialog.hide();
        Log.i("GetQuestionResponse", result);
        try {
            JSONObject responseObject = new JSONObject(result);
            JSONObject msgObject = responseObject.optJSONObject("data");
            // When the data message contains "attempt successfully", the finished dialog is shown
            // with the response code and raw body, and no pages are built.
            if (msgObject.optString("msg").contains("attempt successfully")) {
                questions.showFinishedDialog(responseCode, result);
            } else {
                JSONArray dataArray = msgObject.optJSONArray("Question_with_answers");
                // A missing question array throws; "error" is shown and the pager stays unset.
                for (int i = 0; i < dataArray.length(); i++) {
                    Question question = new Question();
                    question.fromJson(dataArray.optJSONObject(i));
                    // Questions are appended to the screen's list, so the offscreen limit below
                    // grows with each one and keeps every built question page alive.
                    questions.questionList.add(question);
                    questions.viewPager.setAdapter(questions.new QuestionPagerAdapter(questions.getSupportFragmentManager()));
                    questions.viewPager.setOffscreenPageLimit(questions.questionList.size());
                    questions.viewPager.addOnPageChangeListener(new PagerVisibilityListener(this));
                }
            }
        } catch (Exception e) {
            // Also covers a body that is not JSON or has no data object; the toast is the only
            // feedback.
            e.printStackTrace();
            questions.showToast("error");
        }
    }
}
