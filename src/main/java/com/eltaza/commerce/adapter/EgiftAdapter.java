/*
 * Lists e-gift programs as product cards in a RecyclerView. It works either as a vertical paged
 * list with a trailing loading row, or, when built with horizontal true, as a strip of fixed-width
 * cards with no loader row. Callers append pages through updateProducts or start over with
 * clearProducts, and binding the second-to-last gift asks the bottom-reached listener for more.
 * Tapping a card opens EgiftDetailsActivity with the gift's program id and the whole gift wrapped
 * by Parceler. The horizontal flag changes the item count, the view type of the last position and
 * the card width together.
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
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.egift.EgiftDetailsActivity;
import com.eltaza.commerce.model.Egift;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.OnBottomReachedListener;
import com.eltaza.commerce.util.StringUtil;
import com.eltaza.commerce.util.UnitUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * Egift Adapter for Egift List
 */
public class EgiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEWTYPE_ITEM = 1, VIEWTYPE_LOADER = 2;
    Context context;
    /**
     * Shared with the caller until clearProducts swaps in a fresh ArrayList; after that, appends
     * no longer reach the caller's list.
     */
    List<Egift> egifts;
    protected boolean showLoader = true;
    OnBottomReachedListener onBottomReachedListener;
    /**
     * Set only through the three-argument constructor and never changed afterwards, so the count
     * and view types agree for the adapter's whole life.
     */
    private boolean horizontal = false;

    public EgiftAdapter(Context context, List<Egift> egifts) {
        this.context = context;
        this.egifts = egifts;
    }

    public EgiftAdapter(Context context, List<Egift> egifts, boolean horizontal) {
        this.context = context;
        this.egifts = egifts;
        this.horizontal = horizontal;
    }

    public int getVIEWTYPE_ITEM() {
        return VIEWTYPE_ITEM;
    }

    public int getVIEWTYPE_LOADER() {
        return VIEWTYPE_LOADER;
    }

    /**
     * Resets paging: the loader shows again, and the list is replaced rather than cleared, so the
     * caller's original list keeps its entries.
     */
    public void clearProducts() {
        this.showLoader = true;
        this.egifts = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * A page of fewer than 10 gifts turns the loader off, and only clearProducts turns it back on.
     * Both the argument and the current list must be non-null here.
     */
    public void updateProducts(List<Egift> egifts) {
        if (egifts.size() < 10) {
            this.showLoader = false;
        }
        this.egifts.addAll(egifts);
        notifyDataSetChanged();
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEWTYPE_ITEM;
        }
        // Horizontal mode never returns the loader type, which matches getItemCount adding no
        // extra row. In vertical mode with 10 gifts the count is 11 and position 10 is the loader.
        if (position == getItemCount() - 1 && horizontal == false) {
            return VIEWTYPE_LOADER;
        }
        return VIEWTYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;

        if (viewType == VIEWTYPE_LOADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_loading, parent, false);
            viewHolder = new LoadingViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
            viewHolder = new EgiftViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fires two positions before the end of the data, for example at position 8 with 10 gifts,
        // and the same in horizontal mode. With a single gift the index is -1, so it never fires.
        if (position == egifts.size() - 2) {
            if (this.onBottomReachedListener != null) {
                this.onBottomReachedListener.onBottomReached(position);
            }
        }

        if (holder instanceof EgiftViewHolder) {
            final Egift egift = egifts.get(position);
            EgiftViewHolder egiftHolder = (EgiftViewHolder) holder;

            // Horizontal cards take the width UnitUtil.getDp returns for 170 and wrap their
            // height. The params are changed in place, then set again so the view applies them.
            // Because the flag is fixed, a vertical adapter never gets these params.
            if (horizontal) {
                ViewGroup.LayoutParams layoutParams = egiftHolder.productLayout.getLayoutParams();
                layoutParams.width = UnitUtil.getDp(context, 170);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                egiftHolder.productLayout.setLayoutParams(layoutParams);
            }

            // Picasso loads the image from egift.getImage() into the card's image view without
            // blocking the bind.
            Picasso.with(context).load(egift.getImage()).into(egiftHolder.productImage);

            egiftHolder.nameText.setText(egift.getProgramName());
            egiftHolder.priceText.setText("Rp " + StringUtil.formatToIDR(egift.getPriceWithMargin()));
            // Merchant, rating and original price are hidden on every bind and never made visible
            // in this adapter, so recycled cards stay the same.
            egiftHolder.merchantText.setVisibility(View.GONE);
            egiftHolder.ratingBar.setVisibility(View.GONE);
            egiftHolder.originalPriceText.setVisibility(View.GONE);
            // A new listener replaces the old one on each bind, so a recycled card opens the gift
            // it now shows. egift is final so the anonymous class can capture it.
            egiftHolder.productLayout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, EgiftDetailsActivity.class);
                    // The details screen receives both the program id as a plain extra and the
                    // full gift as a Parceler-wrapped Parcelable under INTENT_EGIFT.
                    intent.putExtra(Constants.INTENT_EGIFT_ID, egift.getProgramId());
                    Bundle bundle = new Bundle();
                    // Put parcelled object in bundle
                    bundle.putParcelable(Constants.INTENT_EGIFT, Parcels.wrap(egift));
                    // Attach bundle to intent
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;

            if (showLoader) {
                loadingViewHolder.progressBar.setIndeterminate(true);
                loadingViewHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                loadingViewHolder.progressBar.setIndeterminate(false);
                loadingViewHolder.progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Horizontal lists have exactly one row per gift and no loader.
        if (horizontal) {
            return this.egifts.size();
        } else {
            // Vertical lists add one loader row, but only when there is data, so an empty list
            // shows nothing.
            if (egifts == null || egifts.size() == 0) {
                return 0;
            } else {
                return egifts.size() + 1;
            }
        }
    }

    /**
     * Holds the nine views of an item_product card. The fields are package-visible so the
     * ViewBinding class can assign them.
     */
    public class EgiftViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_product_layout)
        RelativeLayout productLayout;

        @BindView(R.id.item_product_image)
        ImageView productImage;

        @BindView(R.id.item_product_name)
        TextView nameText;

        @BindView(R.id.item_product_price)
        TextView priceText;

        @BindView(R.id.item_product_original_price)
        TextView originalPriceText;

        @BindView(R.id.item_product_installment)
        TextView installmentText;

        @BindView(R.id.item_product_rating)
        RatingBar ratingBar;

        @BindView(R.id.item_product_merchant)
        TextView merchantText;

        @BindView(R.id.item_product_new_tag)
        ImageView newTag;

        public EgiftViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycler_progressBar)
        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
