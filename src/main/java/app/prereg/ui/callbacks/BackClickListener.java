/*
 * Wires one view's click to the categories screen's own back handling, so both paths behave the
 * same.
 */
package app.prereg.ui.callbacks;

import android.view.View;

import com.cx.preregmaster.ClinicalCategories;

/**
 * The categories screen's back arrow behaves like the system back key.
 */
public class BackClickListener implements View.OnClickListener {

    /**
     * Held so the click can call back into that screen.
     */
    public final ClinicalCategories categories;

    public BackClickListener(ClinicalCategories categories) {
        this.categories = categories;
    }

    @Override
    public void onClick(View view) {
        this.categories.onBackPressed();
    }
}
