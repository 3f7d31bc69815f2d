/*
 * Handles a tap on one category card. It takes the category at the position captured when the card
 * was bound, records it as the screen's selected category, and starts that category with card type
 * one using its id.
 */
package app.quiz.adapter;

import android.view.View;

import app.prereg.ui.callbacks.CategoryClickHandler;
import app.prereg.ui.callbacks.SubscriptionActivity;
import app.quiz.model.Category;

import com.cx.preregmaster.ClinicalCategories;

public class CategoryItemClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;
    public final int position;

    public CategoryItemClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CategoryAdapter.CategoryClickCallback listener = this.adapter.listener;
        Category item = this.adapter.categories.get(position);
        // The adapter's listener must be a CategoryClickHandler, because this cast is the only
        // route here to the ClinicalCategories activity.
        ClinicalCategories activity = ((CategoryClickHandler) listener).categories;
        activity.selectedCategory = item;
        activity.startCategory(SubscriptionActivity.CARD_TYPE_ONE, activity.selectedCategory.getId());
    }
}
