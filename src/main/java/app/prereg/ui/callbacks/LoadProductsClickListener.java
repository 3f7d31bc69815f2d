/*
 * Routes a click on the bound view to SubscriptionActivity.loadProducts with no other checks.
 */
package app.prereg.ui.callbacks;

import android.view.View;

/**
 * Every tap on the pay button starts the purchase.
 */
public class LoadProductsClickListener implements View.OnClickListener {

    public final SubscriptionActivity activity;

    public LoadProductsClickListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadProducts();
    }
}
