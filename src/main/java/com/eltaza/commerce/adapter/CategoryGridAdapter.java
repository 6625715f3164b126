/*
 * Shows a grid of categories, each cell with a name, an icon and a tap target. Travel categories
 * show a bundled drawable. All other categories load their mobile icon with Picasso from the
 * small-image base URL. A tap opens one of three screens chosen by the category's flags and passes
 * the category, wrapped by Parceler, in the intent extras.
 */
package com.eltaza.commerce.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.category.SubcategoryActivity;
import com.eltaza.commerce.app.egift.EgiftListActivity;
import com.eltaza.commerce.app.travel.SubcategoryTravelActivity;
import com.eltaza.commerce.model.Category;
import com.eltaza.commerce.util.Constants;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.parceler.Parcels;

public class CategoryGridAdapter extends RecyclerView.Adapter<CategoryGridAdapter.ViewHolder> {

    List<Category> categories;
    Context context;

    public CategoryGridAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Category category = categories.get(position);

        holder.categoryTitle.setText(category.getName());

        // Any pending Picasso load is cancelled first, because a recycled holder may still have a
        // request for another category that would later overwrite the travel drawable.
        if (category.isTravel()) {
            Picasso.with(context).cancelRequest(holder.categoryImage);
            holder.categoryImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_category_travel));
        } else {
            Picasso.with(context)
                    .load(Constants.BASE_IMAGE_URL_SMALL + category.getMobileIcon())
                    .into(holder.categoryImage);
        }

        // The listener is set again on every bind so that it captures this position's category,
        // not one from a recycled holder.
        holder.categoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;

                // Travel is checked before gift, so a category flagged as both opens the travel
                // screen; a category with neither flag opens SubcategoryActivity.
                if(category.isTravel()){
                    intent = new Intent(context, SubcategoryTravelActivity.class);
                }else if (category.isGift()) {
                    intent = new Intent(context, EgiftListActivity.class);
                } else {
                    intent = new Intent(context, SubcategoryActivity.class);
                }

                Bundle bundle = new Bundle();
                // Parcels.wrap lets the Category travel as a Parcelable under INTENT_CATEGORY for
                // the target screen to read.
                bundle.putParcelable(Constants.INTENT_CATEGORY, Parcels.wrap(category));
                intent.putExtras(bundle);

                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One cell per category, all of a single view type.
        return categories.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_category_layout)
        LinearLayout categoryLayout;

        @BindView(R.id.item_category_title)
        TextView categoryTitle;

        @BindView(R.id.item_category_image)
        ImageView categoryImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
