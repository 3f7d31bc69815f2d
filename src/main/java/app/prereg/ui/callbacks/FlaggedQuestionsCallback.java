/*
 * Loads the flagged questions, adds the options of the entry whose id matches the screen's current
 * question to its answers, then sets up the answer views.
 */
package app.prereg.ui.callbacks;

import android.util.Log;

import app.quiz.model.Question;
import app.network.api.ResponseCallback;

import com.cx.preregmaster.FlagQuestionDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlaggedQuestionsCallback implements ResponseCallback {

    public final FlagQuestionDetail flagQuestion;

    public FlaggedQuestionsCallback(FlagQuestionDetail flagQuestionDetail) {
        flagQuestion = flagQuestionDetail;
    }

    @Override
    public void onSuccess(String result, int responseCode) {
        flagQuestion.loadingDialog.hide();
        Log.i("flagged Response", result);
        try {
            JSONObject responseObject = new JSONObject(result);
            JSONObject dataObject = responseObject.optJSONObject("data");
            // The status is read as a string and compared ignoring case, so only "true" goes on;
            // otherwise only the loading dialog is hidden.
            if (dataObject.optString("status").equalsIgnoreCase("true")) {
                JSONArray dataArray = dataObject.optJSONArray("flagged_questions");
                List<Question> questionList = new ArrayList<>();
                for (int i = 0; i < dataArray.length(); i++) {
                    Question question = new Question();
                    question.fromJson(dataArray.optJSONObject(i));
                    questionList.add(question);
                }
                // The list holds exactly one Question per array entry, so the array length bounds
                // both loops, and the first matching id wins.
                for (int i = 0; i < dataArray.length(); i++) {
                    if (questionList.get(i).id.equals(flagQuestion.question.id)) {
                        FlagQuestionDetail.getAnswers(flagQuestion).addAll(questionList.get(i).options);
                        break;
                    }
                }
                // Runs even when no id matched, in which case no options were added to the answers
                // list.
                FlagQuestionDetail.setupAnswers(flagQuestion);
            }
        } catch (Exception e) {
            // Any parse or null failure above lands here and shows a generic "error" toast.
            e.printStackTrace();
            flagQuestion.showToast("error");
        }
    }

    @Override
    public void onError(Exception e) {

        flagQuestion.loadingDialog.hide();
        flagQuestion.showToast(e.getMessage());
    }
}
