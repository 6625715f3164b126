/*
 * Shows merchant logo tiles in a paged list with a trailing loading row. Pages are appended by
 * updateProducts, and a page of fewer than ten entries stops the spinner. Binding the
 * second-to-last merchant calls the bottom-reached listener. Tapping a logo asks the hosting
 * MerchantListActivity for that merchant's details, so the context must be that activity. Nothing
 * here resets the list or the loader flag.
 */
package com.eltaza.commerce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.merchant.MerchantListActivity;
import com.eltaza.commerce.model.Merchant;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.OnBottomReachedListener;
import com.eltaza.commerce.util.UnitUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MerchantListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context context;
    List<Merchant> merchants;

    private final int VIEWTYPE_ITEM = 1;
    private final int VIEWTYPE_LOADER = 2;
    /**
     * Starts true and only ever goes false, after a short page.
     */
    protected boolean showLoader = true;


    OnBottomReachedListener onBottomReachedListener;

    public MerchantListAdapter(Context context,List<Merchant> merchants)
    {
        this.context = context;
        this.merchants = merchants;
    }

    public int getVIEWTYPE_ITEM() {
        return VIEWTYPE_ITEM;
    }

    public int getVIEWTYPE_LOADER() {
        return VIEWTYPE_LOADER;
    }

    public void updateProducts(List<Merchant> items) {
        // For example, a page of 4 merchants is appended and the spinner disappears, while a page
        // of exactly 10 keeps it showing.
        if(items.size()<10){
            showLoader = false;
        }
        merchants.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    @Override
    public int getItemViewType(int position) {
        //if this is position of last item so we will render it as loading row
        if (position != 0 && position == getItemCount() - 1) {
            return VIEWTYPE_LOADER;
        }
        return VIEWTYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_LOADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycler_loading, parent, false);
            return new LoadingViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_official_store, parent, false);
        // The inflated layout's params are replaced here. The tile gets full width, a height from
        // UnitUtil.getDp for 150, and margins from UnitUtil.getDp for 4 on every side.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,UnitUtil.getDp(context,150));
        params.setMargins(UnitUtil.getDp(context,4),UnitUtil.getDp(context,4),UnitUtil.getDp(context,4),UnitUtil.getDp(context,4));
        view.setLayoutParams(params);
        return new MerchantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // With 20 merchants, this fires when position 18 is bound.
        if (position == merchants.size() - 2) {
            if (onBottomReachedListener != null) {
                onBottomReachedListener.onBottomReached(position);
            }
        }
        if (holder instanceof MerchantViewHolder) {
                final Merchant merchant = merchants.get(position);
            MerchantViewHolder merchantViewHolder = (MerchantViewHolder) holder;
            // A recycled tile may still have a pending load for its previous merchant. Cancelling
            // it before clearing the drawable stops that image from landing on a merchant with no
            // logo.
            if (merchant.getLogo()!=null&&!merchant.getLogo().isEmpty())
                Picasso.with(context).load(Constants.BASE_IMAGE_URL_MEDIUM + merchant.getLogo()).into(merchantViewHolder.storeImage);
            else {
                Picasso.with(context).cancelRequest(merchantViewHolder.storeImage);
                merchantViewHolder.storeImage.setImageDrawable(null);
            }
            // The listener captures this bind's merchant, so a reused tile opens the merchant it
            // now shows.
            merchantViewHolder.storeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MerchantListActivity)context).getMerchantDetails(merchant.getId());
                }
            });
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            if(showLoader){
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
        // Null or empty data gives no rows at all, not even the loader.
        if (merchants == null || merchants.size() == 0) {
            return 0;
        }
        return merchants.size() + 1;
    }

    public static class MerchantViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.official_store_holder) RelativeLayout officialStoreHolder;
        @BindView(R.id.official_store_image) ImageView storeImage;

        public MerchantViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.recycler_progressBar)
        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
