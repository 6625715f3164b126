/*
 * Feeds a RecyclerView with wishlist products plus one trailing row for a progress bar, paging in
 * more items as the list scrolls. Binding the second-to-last product calls the bottom-reached
 * listener; the caller then appends a page through updateProducts, and a page under ten items
 * hides the loader. Product rows show prices, sale tag, rating and image, and pass row taps and
 * delete clicks to the hosting WishlistActivity, so context must be that activity or the cast
 * throws. getItemCount, getItemViewType and onCreateViewHolder agree that the extra last row is
 * the loader.
 */
package com.eltaza.commerce.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.eltaza.commerce.app.wishlist.WishlistActivity;
import com.eltaza.commerce.model.Product;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.OnBottomReachedListener;
import com.eltaza.commerce.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class WishlistProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<Product> products;
    OnBottomReachedListener onBottomReachedListener;
    /**
     * Starts true, is cleared by a short page and reset by clearProducts; it is read only when the
     * loader row is bound.
     */
    protected boolean showLoader = true;

    private final int VIEWTYPE_ITEM = 1;
    private final int VIEWTYPE_LOADER = 2;
    /**
     * Never changed in this class, so getItemCount adds the loader row whenever products is
     * non-empty.
     */
    private boolean isEndless = true;
    private boolean travel = false;

    public WishlistProductAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
    }

    public int getVIEWTYPE_ITEM() {
        return VIEWTYPE_ITEM;
    }

    public int getVIEWTYPE_LOADER() {
        return VIEWTYPE_LOADER;
    }

    public void setTravel(boolean travel) {
        this.travel = travel;
    }

    /**
     * Assigns a new ArrayList instead of clearing the current one, so the list passed to the
     * constructor is left as it was.
     */
    public void clearProducts() {
        showLoader = true;
        products = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void updateProducts(List<Product> newProducts) {
        // A page of fewer than 10 products is taken as the last one: 7 new items hide the loader,
        // exactly 10 keep it.
        if (newProducts.size() < 10) {
            showLoader = false;
        }
        products.addAll(newProducts);
        notifyDataSetChanged();
    }

    /**
     * Removes the first product with a matching id; the break stops the for-each before it can
     * fail after the list was changed. No match leaves the list unchanged.
     */
    public void remove(int productId){
        for (Product product:products) {
            if(product.getId()==productId){
                products.remove(product);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the loader, except at position 0: with 3 products the count is 4, so
        // positions 0 to 2 are items and 3 is the loader.
        if (position != 0 && position == getItemCount() - 1) {
            return VIEWTYPE_LOADER;
        }
        return VIEWTYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_LOADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_loading, parent, false);
            return new LoadingViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        return new ProductViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With 10 products this fires at position 8, so the next page is asked for before the end
        // is reached; it can fire again whenever that row is rebound.
        if (position == products.size() - 2) {
            if (onBottomReachedListener != null)
                onBottomReachedListener.onBottomReached(position);
        }

        if (holder instanceof ProductViewHolder) {
            final Product product = products.get(position);
            ProductViewHolder productHolder = (ProductViewHolder) holder;

            Picasso.with(context).load(Constants.BASE_IMAGE_URL_SMALL + product.getFeaturedImage())
                    .into(productHolder.productImage);

            productHolder.nameText.setText(product.getName());

            productHolder.delete.setVisibility(View.VISIBLE);

            productHolder.priceText.setText("Rp " + StringUtil.formatToIDR(product.getDiscountedPrice()));

            productHolder.merchantText.setText(product.getMerchantname());

            // The struck-through original price and sale tag show when the discounted price
            // differs from the price or is zero: price 100000 and discount 80000 show both prices,
            // while equal non-zero prices hide them.
            if (product.getDiscountedPrice() == 0 || product.getDiscountedPrice() != product.getPrice()) {
                productHolder.originalPriceText.setVisibility(View.VISIBLE);
                productHolder.originalPriceText.setText("Rp " + StringUtil.formatToIDR(product.getPrice()));
                // OR-ing the strike flag into the current paint flags keeps the view's other flags
                // set.
                productHolder.originalPriceText.setPaintFlags(productHolder.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                productHolder.salePercent.setText(product.getPromoPercentText());
                productHolder.saleTag.setVisibility(View.VISIBLE);
            } else {
                // Hidden explicitly because a recycled holder may still show them from an earlier
                // sale product.
                productHolder.originalPriceText.setVisibility(View.GONE);
                productHolder.saleTag.setVisibility(View.GONE);
            }

            productHolder.ratingBar.setRating(product.getAverageRating());

            // product is final so each listener captures the product of this bind; rebinding a
            // recycled holder replaces both listeners.
            productHolder.productLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((WishlistActivity) context).openProductDetails(product);
                }
            });

            productHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((WishlistActivity) context).removeWishlist(product);
                }
            });

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;
            // The spinner stays visible until a short page arrives; after that the loader row
            // remains in the count but is hidden.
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
        // Returns 0 for a null or empty list so no lone loader row appears; otherwise 10 products
        // give 11 rows.
        if (isEndless) {
            // one extra row for the loading indicator
            if (products == null || products.size() == 0) {
                return 0;
            } else {
                return products.size() + 1;
            }
        } else {
            return products.size();
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycler_progressBar)
        ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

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

        @BindView(R.id.item_product_delete)
        TextView delete;


        public ProductViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }
}
