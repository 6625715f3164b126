/*
 * Shows a paged list of e-wallet mutations in a RecyclerView, with one extra loading row at the
 * end. Callers append each page through updateProducts. Binding the last data row tells the
 * bottom-reached listener, so the next page can be requested. A page of fewer than 10 entries
 * switches off the spinner in the trailing row. getItemViewType picks the type from the position
 * compared with getItemCount, onCreateViewHolder picks the layout and holder class from that type,
 * and onBindViewHolder fills whichever holder it receives.
 */
package com.eltaza.commerce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.model.EwalletMutation;
import com.eltaza.commerce.util.OnBottomReachedListener;
import com.eltaza.commerce.util.StringUtil;

import java.util.List;

public class DuhaMutationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the two values returned by getItemViewType and read back in onCreateViewHolder.
     */
    private final int VIEWTYPE_ITEM = 1, VIEWTYPE_LOADER = 2;
    Context context;
    /**
     * The list passed to the constructor is kept, not copied, so updateProducts also appends into
     * the caller's list.
     */
    List<EwalletMutation> mutations;
    /**
     * Starts true and is only ever set to false, by a short page in updateProducts; nothing in
     * this class turns it back on.
     */
    protected boolean showLoader = true;
    OnBottomReachedListener onBottomReachedListener;

    public DuhaMutationAdapter(Context context, List<EwalletMutation> mutations) {
        this.context = context;
        this.mutations = mutations;
    }

    public int getVIEWTYPE_ITEM() {
        return VIEWTYPE_ITEM;
    }

    public int getVIEWTYPE_LOADER() {
        return VIEWTYPE_LOADER;
    }

    /**
     * A page smaller than 10 is treated as the last one. With 7 new entries, showLoader becomes
     * false and the trailing row's spinner is hidden from the next bind on. The whole list is then
     * redrawn, not just the inserted range.
     */
    public void updateProducts(List<EwalletMutation> mutations) {
        if (mutations.size() < 10) {
            this.showLoader = false;
        }
        this.mutations.addAll(mutations);
        notifyDataSetChanged();
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener){
        this.onBottomReachedListener = onBottomReachedListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always an item row; with a non-empty list getItemCount is at least 2, so
        // the loader never lands here.
        if (position == 0) {
            return VIEWTYPE_ITEM;
        }
        // With 10 mutations getItemCount is 11, so positions 0 to 9 are items and position 10 is
        // the loader.
        if (position == getItemCount() - 1) {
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
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mutation, parent, false);
            viewHolder = new MutationViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Fires when the last data row is bound, not the loader; with 10 mutations that is
        // position 9. It fires again whenever that row is bound again.
        if (position == mutations.size() - 1){
            if (this.onBottomReachedListener != null){
                this.onBottomReachedListener.onBottomReached(position);
            }
        }

        // The holder's class, not the position, decides what gets filled, so it always matches the
        // type chosen in onCreateViewHolder.
        if (holder instanceof MutationViewHolder) {
            EwalletMutation mutation =  mutations.get(position);
            MutationViewHolder mutationHolder = (MutationViewHolder) holder;

            mutationHolder.date.setText(mutation.getTransactionDateLabel());

            // The description has three lines: the amount passed through StringUtil.formatToIDR,
            // the mutation type label, and the remarks.
            String description = StringUtil.formatToIDR(mutation.getAmount()) + "\n" + mutation.getMutationTypeLabel() + "\n" + mutation.getRemarks();
            mutationHolder.description.setText(description);

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;

            // The loader row still counts toward getItemCount when hidden; GONE takes it out of
            // the layout so it leaves no empty space.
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
        // A null or empty list gives no rows at all, so a lone loader never shows; otherwise one
        // row is added for the loader.
        if (mutations == null || mutations.size() == 0) {
            return 0;
        } else {
            return mutations.size() + 1;
        }
    }

    public class MutationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_mutation_date)
        TextView date;

        @BindView(R.id.item_mutation_description)
        TextView description;

        @BindView(R.id.item_mutation_status)
        TextView status;

        public MutationViewHolder(View itemView) {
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
