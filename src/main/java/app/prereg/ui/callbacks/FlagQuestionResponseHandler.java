/*
 * Handles the flagged-questions reply for the FlagQuestion screen. After hiding the loading
 * dialog, it reads data.status. When that equals "true" in any letter case, each entry of
 * data.flagged_questions is filled into a Question through fromJson and appended to the screen's
 * shared list, and then the list view is built. Any other status shows the no-flagged dialog
 * instead.
 */
package app.prereg.ui.callbacks;

import android.util.Log;

import app.network.api.ResponseCallback;
import app.quiz.model.Question;

import com.cx.preregmaster.FlagQuestion;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlagQuestionResponseHandler implements ResponseCallback {

    public final FlagQuestion flagQuestion;

    public FlagQuestionResponseHandler(FlagQuestion flagQuestion) {
        this.flagQuestion = flagQuestion;
    }

    @Override
    public void onSuccess(String result, int responseCode) {
        this.flagQuestion.loadingDialog.hide();

        Log.i("flagged Response", result);
        try {

            JSONObject jo = new JSONObject(result);
            JSONObject data_obj = jo.optJSONObject("data");
            // A missing status comes back from optString as "", so it takes the no-flagged branch,
            // while a missing data object ends in the catch block.
            if (data_obj.optString("status").equalsIgnoreCase("true")) {
                JSONArray arr = data_obj.optJSONArray("flagged_questions");
                for (int i = 0; i < arr.length(); i++) {
                    Question q = new Question();
                    JSONObject item = arr.optJSONObject(i);
                    q.fromJson(item);
                    this.flagQuestion.questions.add(q);
                }
                FlagQuestion.setupRecyclerView(this.flagQuestion);
            } else {
                this.flagQuestion.showNoFlaggedDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.flagQuestion.showToast("error");
        }
    }

    @Override
    public void onError(Exception e) {
        this.flagQuestion.loadingDialog.hide();
        // The toast shows the exception's own message instead of a fixed text.
        this.flagQuestion.showToast(e.getMessage());
    }
}
