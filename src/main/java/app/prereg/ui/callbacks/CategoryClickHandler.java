/*
 * Holds the ClinicalCategories screen so CategoryItemClickListener can cast the adapter's callback
 * back to it and reach that activity.
 */
package app.prereg.ui.callbacks;

import app.quiz.adapter.CategoryAdapter;

import com.cx.preregmaster.ClinicalCategories;

public class CategoryClickHandler implements CategoryAdapter.CategoryClickCallback {

    public final ClinicalCategories categories;

    public CategoryClickHandler(ClinicalCategories categories) {
        this.categories = categories;
    }
}
