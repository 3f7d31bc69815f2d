/*
 * Binds a list of Category items to cards in a RecyclerView, each showing a name and an image
 * loaded through Glide. The adapter keeps a reference to the list it was given, so items the owner
 * adds are what getItemCount and binding see. A tap on a card goes to a CategoryItemClickListener
 * that carries the bound position and reads the public listener field, so that field must be set
 * before the first tap.
 */
package app.quiz.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.model.Category;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import com.cx.preregmaster.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * This interface has no methods. The click listener casts it to CategoryClickHandler to reach
     * the screen.
     */
    public interface CategoryClickCallback {
    }


    /**
     * The constructor does not set this field. It is assigned from outside, and a tap fails if it
     * is null or not a CategoryClickHandler.
     */
    public CategoryClickCallback listener;
    public ArrayList<Category> categories;
    public Context context;

    public CategoryAdapter(Context context, ArrayList<Category> categories) {
        this.categories = categories;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int i) {
        holder.getTitle().setText(this.categories.get(i).getName());

        // The eye icon shows while the image loads and also replaces an image that fails to load.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.eye_icon)
                .error(R.drawable.eye_icon);

        RequestManager requestManager = Glide.with(context);
        String image = this.categories.get(i).image;
        RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
        requestBuilder.load(image);

        requestBuilder.apply(requestOptions);
        requestBuilder.into(holder.getIcon());

        // on click of each item
        holder.card.setOnClickListener(new CategoryItemClickListener(this, i));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated with attachToRoot set to false because the RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_bnfadapter, viewGroup, false);
        return new CategoryViewHolder(view);
    }

    /**
     * Looks up the title, icon and card once for each created holder. The card is the view that
     * receives taps.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView icon;
        private CardView card;

        TextView getTitle() {
            return title;
        }

        ImageView getIcon() {
            return icon;
        }

        CategoryViewHolder(View view) {
            super(view);

            this.title = (TextView) view.findViewById(R.id.title);
            this.icon = (ImageView) view.findViewById(R.id.icon);
            this.card = (CardView) view.findViewById(R.id.card_view);
        }
    }
}
