/*
 * Handles the server's category list reply for the ClinicalCategories screen. It first hides the
 * loading dialog, then turns each entry of data.all_category into a Category, appends it to the
 * screen's shared list, stores the remaining count and builds the list view. If the data object or
 * array is missing, or parsing fails, the catch block shows an "error" toast, and any entries
 * already added stay in the list.
 */
package app.prereg.ui.callbacks;

import android.util.Log;
import android.view.View;

import app.network.api.ResponseCallback;
import app.quiz.model.Category;

import com.cx.preregmaster.ClinicalCategories;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryResponseHandler implements ResponseCallback {

    public final ClinicalCategories categories;

    public CategoryResponseHandler(ClinicalCategories categories) {
        this.categories = categories;
    }

    @Override
    public void onSuccess(String response, int responseCode) {
        this.categories.loadingDialog.hide();
        Log.i("category Response",response);
        try{
            JSONObject jo = new JSONObject(response);
            JSONObject dataObj = jo.optJSONObject("data");
            JSONArray arr = dataObj.optJSONArray("all_category");
            // Entries are appended to whatever the list already holds, so nothing here clears
            // earlier items.
            for(int i = 0; i<arr.length(); i++){
                Category cat = new Category();
                JSONObject item = arr.getJSONObject(i);
                cat.id = item.optString("category_id");
                cat.image = item.optString("category_image");
                cat.name = item.optString("category_name");

                this.categories.categories.add(cat);
            }

            // optInt yields 0 when the key is absent or not a number.
            this.categories.remaining = dataObj.optInt("remaining");

            if (this.categories.statusText.getVisibility() == View.VISIBLE) {
                // The value is clamped only when the status text is visible, so -3 shows as "0
                // free questions remaining" but stays -3 while the text is hidden.
                if (this.categories.remaining < 0) this.categories.remaining = 0;
                this.categories.statusText.setText(this.categories.remaining + " free questions remaining");
            }

            ClinicalCategories.setupRecyclerView(this.categories);
        }catch(Exception e){
            e.printStackTrace();
            this.categories.showToast("error");
        }
    }

    @Override
    public void onError(Exception ex) {
        // A failed request also hides the loading dialog before the toast appears.
        this.categories.loadingDialog.hide();
        this.categories.showToast("Server not responding");
    }
}
