/*
 * Handles the reply to the subscribe request made after a store purchase. It refreshes the shared
 * UserInfo from the reply and reports success through purchaseCallback.
 */
package app.prereg.ui.callbacks;

import app.network.api.ResponseCallback;
import app.quiz.model.UserInfo;

import org.json.JSONObject;

/**
 * Takes the user the server marked paid and tells the screen.
 */
public class SubscribeCallback implements ResponseCallback {

    public final SubscriptionActivity activity;

    public SubscribeCallback(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int responseCode) {
        activity.loadingDialog.hide();
        try {
            // This replaces the fields of the same UserInfo.empty that later requests read the
            // paid type from.
            UserInfo.empty.fromJson(new JSONObject(response).optJSONObject("data"));
            activity.showToast("Unlocked");
            // Only a reply that parsed reaches this point. A failure goes to the catch and reports
            // nothing.
            if (activity.purchaseCallback != null) activity.purchaseCallback.onSuccess();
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
