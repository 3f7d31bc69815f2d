/*
 * Applies the server's reply to a flag request. Message "Flag" marks the view flagged (tag "true",
 * red icon), "UnFlag" marks it unflagged (tag "false", plain icon), and any other message leaves
 * it unchanged. The tag set here is what FlagClickListener reads on the next click.
 */
package app.quiz.ui;

import android.util.Log;

import app.network.api.ResponseCallback;

import com.cx.preregmaster.R;

import org.json.JSONObject;

public class FlagPostCallback implements ResponseCallback {

    public final QuestionFragment fragment;

    public FlagPostCallback(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response, int responseCode) {
        // Hidden first, so the dialog opened in setFlag closes whatever the reply holds.
        fragment.activity.loadingDialog.hide();
        Log.i("flag Response", response);
        try {
            JSONObject main = new JSONObject(response);
            JSONObject data = main.optJSONObject("data");
            if (data.optString("msg").equalsIgnoreCase("Flag")) {
                fragment.flag.setTag("true");
                fragment.flag.setImageResource(R.drawable.redflag);
            } else if (data.optString("msg").equalsIgnoreCase("UnFlag")) {
                fragment.flag.setTag("false");
                fragment.flag.setImageResource(R.drawable.flag);
            }
        } catch (Exception e) {
            // A reply that can't be parsed leaves the flag view as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception error) {
        fragment.activity.loadingDialog.hide();
        // Errors reach the user as a toast of the exception message.
        fragment.activity.showToast(error.getMessage());
    }

}
