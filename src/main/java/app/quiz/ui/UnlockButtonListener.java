/*
 * Asks the home screen's host activity to load purchasable products when the unlock button is
 * clicked.
 */
package app.quiz.ui;

import android.view.View;

public class UnlockButtonListener implements View.OnClickListener {

    public final HomeFragment home;

    public UnlockButtonListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        home.activity.loadProducts();
    }

}
