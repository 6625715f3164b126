/*
 * Feeds product cards to a RecyclerView, either as a vertical paged list or as a horizontal strip.
 * In vertical mode getItemCount adds one row past the products, getItemViewType marks that row as
 * the loader, and onBindViewHolder shows or hides its spinner according to showLoader. Binding the
 * row two before the end of the products calls the bottom-reached listener so the caller can fetch
 * more and pass the batch to updateProducts. The travel flag changes the price display, the
 * subtitle and the screen a tap opens.
 */
package com.eltaza.commerce.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.eltaza.commerce.app.product.ProductDetailsActivity;
import com.eltaza.commerce.app.travel.TravelDetailActivity;
import com.eltaza.commerce.model.Product;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.OnBottomReachedListener;
import com.eltaza.commerce.util.StringUtil;
import com.eltaza.commerce.util.UnitUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<Product> products;

    /**
     * Stays true until a short batch arrives; clearProducts sets it back to true so a fresh list
     * shows the spinner again.
     */
    protected boolean showLoader = true;

    private final int VIEWTYPE_ITEM = 1;
    private final int VIEWTYPE_LOADER = 2;

    /**
     * Read when a row is bound and again when it is tapped, so changing it later affects taps on
     * rows already shown but not their displayed text until they are rebound.
     */
    private boolean travel = false;
    /**
     * Set only by the constructor; horizontal lists have no loader row and use fixed-width cards.
     */
    private boolean horizontal = false;


    OnBottomReachedListener onBottomReachedListener;



    public ProductAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
    }

    public ProductAdapter(Context context, List<Product> products, boolean horizontal) {
        this.context = context;
        this.products = products;
        this.horizontal = horizontal;
    }

    public int getVIEWTYPE_ITEM() {
        return VIEWTYPE_ITEM;
    }

    public int getVIEWTYPE_LOADER() {
        return VIEWTYPE_LOADER;
    }

    public void setTravel(boolean travel){
        this.travel = travel;
    }

    /*** clear all products ***/
    public void clearProducts() {
        showLoader = true;
        // Replaces the list instead of clearing it, so the list passed to the constructor is left
        // alone and later appends go into this new ArrayList.
        this.products = new ArrayList<>();
        notifyDataSetChanged();
    }

    /*** add data to list ***/
    public void updateProducts(List<Product> products) {
        // A batch of fewer than ten items is taken as the last page: with a batch of 7 the spinner
        // stays hidden until clearProducts runs. The items are still appended, in place, to the
        // current list.
        if (products.size() < 10) {
            showLoader = false;
        }
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {

        this.onBottomReachedListener = onBottomReachedListener;

    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always a product. In vertical mode the last position, products.size(), is
        // the loader: with 3 products getItemCount is 4, positions 0 to 2 are items and 3 is the
        // loader.
        if (position != 0){
            if (position == getItemCount()-1 && !horizontal){
                return VIEWTYPE_LOADER;
            } else {
                return VIEWTYPE_ITEM;
            }
        } else {
            return VIEWTYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_LOADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_loading, parent, false);
            return new LoadingViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
            return new ProductViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // With 10 products, binding position 8 fires the listener. It fires again each time that
        // row is rebound, for example when scrolling back, so the listener must tolerate repeat
        // calls.
        if ((position == products.size() - 2)) {
            if (onBottomReachedListener != null) {
                onBottomReachedListener.onBottomReached(position);
            }
        }

        if (holder instanceof ProductViewHolder) {

            final Product product = products.get(position);
            ProductViewHolder productHolder = (ProductViewHolder) holder;

            // The width comes from UnitUtil.getDp(context, 170) and is set on each bind in a
            // horizontal list; vertical lists keep the layout's own size.
            if (horizontal){
                ViewGroup.LayoutParams params = productHolder.productLayout.getLayoutParams();
                params.width = UnitUtil.getDp(context,170);
                params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                productHolder.productLayout.setLayoutParams(params);
            }

            Picasso.with(context).load(Constants.BASE_IMAGE_URL_SMALL + product.getFeaturedImage()).into(productHolder.productImage);

            productHolder.nameText.setText(product.getName());

            // Travel cards show the plain price with no struck-through price and put the
            // destination where the merchant name would go.
            if (travel){
                productHolder.priceText.setText("Rp " + StringUtil.formatToIDR(product.getPrice()));
                productHolder.originalPriceText.setVisibility(View.GONE);
                productHolder.merchantText.setText(product.getDestination());
            } else {
                // A discounted price of 0 means no discount. For price 100000 and discounted
                // 80000, the card shows 80000, a struck-through 100000 and the sale tag. For a
                // discounted price of 0 or 100000, it shows 100000 and hides both.
                productHolder.priceText.setText("Rp " + StringUtil.formatToIDR(product.getDiscountedPrice() != 0 ? product.getDiscountedPrice() : product.getPrice()));
                productHolder.merchantText.setText(product.getMerchantname());
                if (product.getDiscountedPrice() != 0 && product.getDiscountedPrice() != product.getPrice()) {
                    productHolder.originalPriceText.setVisibility(View.VISIBLE);

                    productHolder.originalPriceText.setText("Rp " + StringUtil.formatToIDR(product.getPrice()));
                    productHolder.originalPriceText.setPaintFlags(productHolder.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    productHolder.salePercent.setText(product.getPromoPercentText());
                    productHolder.saleTag.setVisibility(View.VISIBLE);
                } else {
                    productHolder.originalPriceText.setVisibility(View.GONE);
                    productHolder.saleTag.setVisibility(View.GONE);
                }
            }

            productHolder.ratingBar.setRating(product.getAverageRating());

            // A new listener is set on every bind and captures this row's final product, so a
            // recycled card opens the product it currently shows.
            productHolder.productLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (travel){
                        Intent intent = new Intent(context, TravelDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The product is wrapped with Parceler and stored under
                        // Constants.INTENT_PRODUCT in the extras bundle.
                        bundle.putParcelable(Constants.INTENT_PRODUCT, Parcels.wrap(product));
                        intent.putExtras(bundle);

                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ProductDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(Constants.INTENT_PRODUCT, Parcels.wrap(product));
                        intent.putExtras(bundle);

                        context.startActivity(intent);
                    }
                }
            });
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;
            // The loader row always exists in a non-empty vertical list, so after the last page it
            // remains with its spinner gone.
            if (showLoader) {
                loadingHolder.progressBar.setIndeterminate(true);
                loadingHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                loadingHolder.progressBar.setIndeterminate(false);
                loadingHolder.progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Horizontal lists report only the products. Vertical lists report one extra row for the
        // loader, or 0 when the list is null or empty, so an empty list shows no spinner.
        if (horizontal){return products.size();
        } else {
            if (products == null || products.size() == 0){
                return 0;
            } else {
                return products.size() + 1;
            }
        }
    }

    /**
     * Inner class with package-visible fields so the generated ButterKnife binding class can
     * assign them.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.item_product_sale_tag)
        RelativeLayout saleTag;
        @BindView(R.id.item_product_sale_percent)
        TextView salePercent;

        public ProductViewHolder(View itemView) {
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
