/*
 * Lists official store logos for the dashboard, one tile per merchant, with no loading row or
 * paging. Each tile loads its merchant's logo by appending the logo path to the medium image base
 * URL. Taps are forwarded to the owning DashboardFragment with the merchant id.
 */
package com.eltaza.commerce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.dashboard.DashboardFragment;
import com.eltaza.commerce.model.Merchant;
import com.eltaza.commerce.util.Constants;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OfficialStoreAdapter extends RecyclerView.Adapter<OfficialStoreAdapter.ViewHolder>{

    Context context;
    List<Merchant>merchants;

    DashboardFragment fragment;

    public OfficialStoreAdapter(Context context, List<Merchant>merchants, DashboardFragment fragment){
        this.context = context;
        this.merchants = merchants;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_official_store, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OfficialStoreAdapter.ViewHolder holder, final int position) {
        final Merchant merchant = merchants.get(position);
        // A null or empty logo cancels any in-flight load for this recycled image view and clears
        // the image. That way the tile neither keeps nor later receives another merchant's logo.
        if (merchant.getLogo()!=null&&!merchant.getLogo().isEmpty()) {
            Picasso.with(context).load(Constants.BASE_IMAGE_URL_MEDIUM + merchant.getLogo()).into(holder.storeImage);
        } else {
            Picasso.with(context).cancelRequest(holder.storeImage);
            holder.storeImage.setImageDrawable(null);
        }
        // Rebinding replaces the listener, so a tap always uses the merchant currently shown in
        // this tile.
        holder.storeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onOfficialStoreClicked(merchant.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is exactly the list size, so the list must not be null.
        return merchants.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.official_store_image) ImageView storeImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
