/*
 * Validates the sign-in dialog's fields, then calls the activity's login with the entered email,
 * the password and the dialog itself.
 */
package app.prereg.ui.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

public class RegisterClickListener implements View.OnClickListener {

    public final SubscriptionActivity activity;
    public final CheckBox agreePolicyCheck;
    public final EditText emailInput, passwordInput;
    public final Dialog dialog;

    public RegisterClickListener(SubscriptionActivity subscriptionActivity, CheckBox check, EditText email, EditText password, Dialog alertDialog) {
        this.activity = subscriptionActivity;
        this.agreePolicyCheck = check;
        this.emailInput = email;
        this.passwordInput = password;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {

        // Checks run in order: policy agreement, then email, then password. Only the first failure
        // is shown as a toast.
        if (agreePolicyCheck.isChecked()) {
            // Only an empty string fails, so input of just whitespace is passed on to login.
            if (emailInput.getText().toString().isEmpty()) {
                activity.showToast("Enter email");
            } else if (passwordInput.getText().toString().isEmpty()) {
                activity.showToast("Enter password");
            } else {
                // The dialog is passed along with the text, which is not trimmed.
                activity.login(emailInput.getText().toString(), passwordInput.getText().toString(), dialog);
            }
        } else {
            activity.showToast("Please agree the Privacy Policy");
        }
    }
}
