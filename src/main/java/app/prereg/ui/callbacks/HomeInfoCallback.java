/*
 * Parses the home summary into the activity. Five category objects fill five integer lists, and
 * the exam date drives a countdown progress value and a formatted label before the pager is built.
 * Any exception on that path shows an "error" toast, and a network failure shows "Server not
 * responding".
 */
package app.prereg.ui.callbacks;

import android.text.format.DateUtils;
import android.util.Log;

import app.network.api.ResponseCallback;

import com.cx.preregmaster.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONObject;

public class HomeInfoCallback implements ResponseCallback {

    public final MainActivity activity;

    public HomeInfoCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSuccess(String result, int responseCode) {

        Log.i("GetHomeInfo", "-->" + result);
        activity.loadingDialog.hide();
        try {
            JSONObject responseObject = new JSONObject(result);

            JSONObject dataObject = responseObject.optJSONObject("data");
            // Without a data object no list is touched, and only the toast is shown.
            if (dataObject != null) {
                JSONObject clinicalObject = dataObject.optJSONObject("Clinical");
                // Each category's values are appended in key iteration order, and the keys
                // themselves are dropped. A value that is not an int makes the cast throw, and a
                // missing category object throws too; both end in the outer catch.
                for (Iterator<String> iterator = clinicalObject.keys(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    int value = (int) clinicalObject.get(key);
                    activity.clinicalAnswers.add(value);
                }

                JSONObject otcObject = dataObject.optJSONObject("Otc");
                for (Iterator<String> iterator = otcObject.keys(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    int value = (int) otcObject.get(key);
                    activity.otcAnswers.add(value);
                }

                JSONObject lawObject = dataObject.optJSONObject("Law");
                for (Iterator<String> iterator = lawObject.keys(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    int value = (int) lawObject.get(key);
                    activity.lawAnswers.add(value);
                }

                JSONObject miscellaneousObject = dataObject.optJSONObject("Miscellaneous");
                for (Iterator<String> iterator = miscellaneousObject.keys(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    int value = (int) miscellaneousObject.get(key);
                    activity.miscAnswers.add(value);
                }

                JSONObject randomObject = dataObject.optJSONObject("Randomise");

                for (Iterator<String> iterator = randomObject.keys(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    int value = (int) randomObject.get(key);
                    activity.randomAnswers.add(value);
                }

                Date examDate;
                try {
                    examDate = new SimpleDateFormat("yyyy-MM-dd").parse(dataObject.optString("exm_Date"));
                } catch (ParseException e) {
                    e.printStackTrace();
                    // A null date makes the next line throw, so an unparseable date ends in the
                    // outer catch before the label and pager are set.
                    examDate = null;
                }

                // Gives whole days until the exam plus one. A date 9.5 days ahead gives 9 + 1 =
                // 10, and one 12 hours past gives 0 + 1 = 1, because long division truncates
                // toward zero.
                activity.progressIndicator.setCurrentProgress((int) ((examDate.getTime() - new Date().getTime()) / DateUtils.DAY_IN_MILLIS) + 1);

                Date displayDate = null;
                try {
                    displayDate = new SimpleDateFormat("yyyy-MM-dd").parse(dataObject.optString("exm_Date"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                activity.dateText.setText("" + new SimpleDateFormat("dd MMM yyyy").format(displayDate));
                // Called last, so the pager is built only after every list and the date views are
                // filled.
                activity.setupPager();
            } else {
                activity.showToast("error");
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToast("error");
        }
    }

    @Override
    public void onError(Exception e) {
        activity.loadingDialog.hide();
        activity.showToast("Server not responding");
    }
}
