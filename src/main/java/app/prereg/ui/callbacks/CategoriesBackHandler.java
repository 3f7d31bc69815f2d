/*
 * Connects the gesture detector's downward-fling hook to the categories screen's back handling.
 * Taps still pass through to the view.
 */
package app.prereg.ui.callbacks;

import android.content.Context;

import app.ui.view.SwipeTouchListener;

import com.cx.preregmaster.ClinicalCategories;

/**
 * Swiping down leaves the categories screen, the same as pressing back.
 */
public class CategoriesBackHandler extends SwipeTouchListener {

    public final ClinicalCategories categories;

    public CategoriesBackHandler(ClinicalCategories categories, Context context) {
        super(context);
        this.categories = categories;
    }

    @Override
    public void onSwipeDown() {
        this.categories.onBackPressed();
    }
}
