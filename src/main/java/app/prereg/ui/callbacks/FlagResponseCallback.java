/*
 * Handles the server reply to a flag change: it hides the loading dialog, then updates the flag
 * icon and its tag from the reply's data message.
 */
package app.prereg.ui.callbacks;

import android.util.Log;

import app.network.api.ResponseCallback;

import com.cx.preregmaster.FlagQuestionDetail;
import com.cx.preregmaster.R;

import org.json.JSONObject;

public class FlagResponseCallback implements ResponseCallback {

    public final FlagQuestionDetail detail;

    public FlagResponseCallback(FlagQuestionDetail flagQuestionDetail) {
        detail = flagQuestionDetail;
    }

    @Override
    public void onError(Exception e) {

        detail.loadingDialog.hide();
        detail.showToast(e.getMessage());
    }

    @Override
    public void onSuccess(String result, int responseCode) {

        detail.loadingDialog.hide();
        Log.i("flag Response", result);
        try {
            JSONObject responseObject = new JSONObject(result);
            JSONObject flagObject = responseObject.optJSONObject("data");
            // "Flag" and "UnFlag" are matched ignoring case. The tags set here are what
            // FlagClickListener reads on the next click, and any other message leaves the icon
            // unchanged.
            if (flagObject.optString("msg").equalsIgnoreCase("Flag")) {
                detail.flagIcon.setTag("true");
                detail.flagIcon.setImageResource(R.drawable.redflag);
            } else if (flagObject.optString("msg").equalsIgnoreCase("UnFlag")) {
                detail.flagIcon.setTag("false");
                detail.flagIcon.setImageResource(R.drawable.flag);
            }
        } catch (Exception e) {
            // A parse failure or a missing data object is only printed, and no toast is shown.
            e.printStackTrace();
        }
    }
}
