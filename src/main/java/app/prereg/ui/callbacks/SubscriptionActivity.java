/*
 * The shared base screen. Each server action shows the one loadingDialog and starts an
 * HttpRequestTask whose callback class calls back into this activity. That callback hides the
 * spinner and notifies purchaseCallback or questionsListener, which subclasses set. The requests
 * read the user id and paid type from UserInfo.empty, so sign-in must have filled it first.
 */
package app.prereg.ui.callbacks;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.network.api.ApiEndpoints;
import app.network.api.HttpRequestTask;
import app.prereg.ui.dialog.LoadingDialog;
import app.quiz.model.Question;
import app.quiz.model.UserInfo;

import com.cx.preregmaster.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import store.billing.BillingService;

/**
 * The base of every screen: sign-in, starting a question bundle, the finished dialog and the
 * purchase that unlocks every card type.
 */
public class SubscriptionActivity extends AppCompatActivity {

    /**
     * Values sent as card_type. Only CARD_TYPE_ONE picks a different address in startCategory.
     */
    public static final int CARD_TYPE_ONE = 1;
    public static final int CARD_TYPE_TWO = 2;
    public static final int CARD_TYPE_THREE = 3;
    public static final int CARD_TYPE_FOUR = 4;
    public static final int CARD_TYPE_FIVE = 5;

    /**
     * The store product asked for in loadProducts.
     */
    public static final String PRODUCT_ID = "unlock_all";

    /**
     * Called after sign-in or the server's unlock succeeds, and after the store purchase fails.
     */
    public interface PurchaseCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Receives each started bundle. An empty list means the bundle is finished.
     */
    public interface QuestionsListener {
        void showQuestions(ArrayList<Question> list, ArrayList<Integer> bundleStatus, String bundleId, int cardType);
    }

    /**
     * Both are optional hooks, and every caller checks purchaseCallback for null.
     */
    public PurchaseCallback purchaseCallback;
    public QuestionsListener questionsListener;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every request method uses this dialog, so a subclass must call super.onCreate before
        // making any request.
        loadingDialog = new LoadingDialog(this);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog cannot be cancelled, and only the register listener is given it, so closing it is
     * left to the sign-in flow.
     */
    public void showPrivacyDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_sign_in, null);
        Dialog dialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
        CheckBox agree = view.findViewById(R.id.agree_check);
        EditText email = view.findViewById(R.id.email);
        EditText password = view.findViewById(R.id.password);
        TextView privacy = view.findViewById(R.id.privacy_link);
        TextView terms = view.findViewById(R.id.terms_link);
        Button register = view.findViewById(R.id.register);
        privacy.setOnClickListener(new PolicyClickListener(this, "Privacy Policy"));
        terms.setOnClickListener(new PolicyClickListener(this, "Terms and Conditions"));
        register.setOnClickListener(new RegisterClickListener(this, agree, email, password, dialog));
        dialog.show();
    }

    /**
     * Signs in, or registers a new email; the dialog, when given, closes on success.
     */
    public void login(String email, String password, Dialog dialog) {
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        // THREAD_POOL_EXECUTOR lets requests run side by side instead of queuing on the serial
        // default executor.
        new HttpRequestTask(getApplicationContext(), new LoginCallback(this, email, password, dialog), HttpRequestTask.HttpMethod.POST, params).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ApiEndpoints.loginUrl);
    }

    public void startCategory(int cardType, String categoryId) {
        loadingDialog.show();
        HashMap<String, String> params = new HashMap<>();
        // These values come from the last sign-in or subscribe reply.
        params.put("user_id", UserInfo.empty.userId);
        params.put("card_type", "" + cardType);
        // An empty id leaves category_id out of the request altogether.
        if (categoryId.length() > 0) params.put("category_id", categoryId);
        params.put("paid_type", UserInfo.empty.paidType);
        // Card type 1 uses the clinical question address, and every other type, for example 3,
        // uses the card-type address.
        new HttpRequestTask(getApplicationContext(), new StartCategoryCallback(this, cardType), HttpRequestTask.HttpMethod.POST, params).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                cardType == CARD_TYPE_ONE ? ApiEndpoints.questionForClinicalUrl : ApiEndpoints.questionCardTypeUrl);
    }

    /**
     * Tells the user the bundle is done; Ok leaves the screen as back does.
     */
    public void showFinishedDialog(int responseCode, String result) {
        String message;
        try {
            // The text comes from data.msg in the reply.
            message = new JSONObject(result).optJSONObject("data").optString("msg");
        } catch (Exception e) {
            // A reply that is not JSON or has no data object is shown as raw text.
            message = result;
        }
        // Not cancellable, so the user has to press Ok, which leaves the screen.
        new AlertDialog.Builder(this).setMessage(message).setCancelable(false).setPositiveButton("Ok", new FinishedDialogListener(this)).show();
    }

    /**
     * Asks the store for the unlock; a paid purchase is then recorded by the server.
     */
    public void loadProducts() {
        // The server is only told when the store call returns true.
        if (BillingService.purchase(PRODUCT_ID)) {
            loadingDialog.show();
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", UserInfo.empty.userId);
            // The reply goes to SubscribeCallback, which refreshes UserInfo and then notifies
            // purchaseCallback.
            new HttpRequestTask(getApplicationContext(), new SubscribeCallback(this), HttpRequestTask.HttpMethod.POST, params).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ApiEndpoints.subscribeUrl);
        } else {
            showToast("Purchase not completed");
            if (purchaseCallback != null) purchaseCallback.onFailure();
        }
    }
}
