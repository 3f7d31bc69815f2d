/*
 * Handles the reply to SubscriptionActivity.startCategory. It parses every question with its
 * answer status and passes them, the bundle id and the requested card type to the screen's
 * QuestionsListener.
 */
package app.prereg.ui.callbacks;

import app.network.api.ResponseCallback;
import app.quiz.model.Question;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Hands a bundle's questions, their answer states and the bundle id to the screen's
 * QuestionsListener; a finished bundle hands on an empty list.
 */
public class StartCategoryCallback implements ResponseCallback {

    public final SubscriptionActivity activity;
    public final int cardType;

    public StartCategoryCallback(SubscriptionActivity activity, int cardType) {
        this.activity = activity;
        this.cardType = cardType;
    }

    @Override
    public void onSuccess(String response, int responseCode) {
        activity.loadingDialog.hide();
        try {
            JSONObject data = new JSONObject(response).optJSONObject("data");
            ArrayList<Question> questions = new ArrayList<>();
            ArrayList<Integer> statuses = new ArrayList<>();
            // A missing array leaves both lists empty, and that empty list is how a finished
            // bundle reaches the listener.
            JSONArray array = data.optJSONArray("Question_with_answers");
            for (int i = 0; array != null && i < array.length(); i++) {
                Question question = new Question().fromJson(array.optJSONObject(i));
                questions.add(question);
                // Statuses line up index for index with questions. A status that is not a number
                // throws, the catch below swallows it, and the listener is then not called.
                statuses.add(Integer.parseInt(question.answerStatus));
            }
            // cardType is the one sent with the request, not one read from the reply.
            activity.questionsListener.showQuestions(questions, statuses, data.optString("bundle_id"), cardType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e) {
        activity.loadingDialog.hide();
        activity.showToast("Server not responding");
    }
}
