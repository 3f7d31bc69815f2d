/*
 * Handles the reply to SubscriptionActivity.login. A reply with a user id fills the shared
 * UserInfo, saves the sign-in, closes the dialog and reports success through purchaseCallback. A
 * reply without one only shows its message.
 */
package app.prereg.ui.callbacks;

import android.app.Dialog;
import android.content.Context;

import app.network.api.ResponseCallback;
import app.quiz.model.UserInfo;

import org.json.JSONObject;

/**
 * Keeps the signed-in user and the credentials for the next start, closes the sign-in dialog and
 * tells the screen; a refusal shows the server's message and keeps the dialog.
 */
public class LoginCallback implements ResponseCallback {

    public final SubscriptionActivity activity;
    public final String email, password;
    public final Dialog dialog;

    public LoginCallback(SubscriptionActivity activity, String email, String password, Dialog dialog) {
        this.activity = activity;
        this.email = email;
        this.password = password;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String response, int responseCode) {
        // The spinner is hidden before parsing, so a malformed reply still leaves the screen
        // usable. A parse failure only ends in the catch below.
        activity.loadingDialog.hide();
        try {
            JSONObject data = new JSONObject(response).optJSONObject("data");
            // An empty user_id marks a refusal. Returning here leaves the sign-in dialog open for
            // another try.
            if (data.optString("user_id").isEmpty()) {
                activity.showToast(data.optString("msg"));
                return;
            }
            // This fills the shared UserInfo.empty, which startCategory and loadProducts later
            // read the user id and paid type from.
            UserInfo.empty.fromJson(data);
            // Stored in preferences named after the package, under the keys login, email and
            // password.
            activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit()
                    .putBoolean("login", true).putString("email", email).putString("password", password).apply();
            if (dialog != null) dialog.dismiss();
            // The same callback that follows a completed purchase, so the screen reacts to sign-in
            // as it does to unlocking.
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
