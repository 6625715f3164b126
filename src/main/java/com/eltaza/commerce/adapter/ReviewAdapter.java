/*
 * Feeds review rows to a paged RecyclerView that ends with a loader row. getItemCount adds one row
 * after the reviews, getItemViewType marks that last row as the loader, and binding the row two
 * before the end of the reviews calls the bottom-reached listener so the caller can load more. New
 * pages go through updateReviews, and showLoader, set by that method or by setShowLoader, decides
 * whether the loader row's spinner is visible.
 */
package com.eltaza.commerce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.model.Review;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.OnBottomReachedListener;
import com.eltaza.commerce.util.StringUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<Review> reviews;

    /**
     * Takes effect the next time the loader row is bound, because no notify call is made here.
     */
    public void setShowLoader(boolean showLoader) {
        this.showLoader = showLoader;
    }

    protected boolean showLoader = true;

    private final int VIEWTYPE_ITEM = 1;
    private final int VIEWTYPE_LOADER = 2;

    OnBottomReachedListener onBottomReachedListener;

    public ReviewAdapter(Context context, List<Review> reviews) {
        this.context = context;
        this.reviews = reviews;
    }

    public int getVIEWTYPE_ITEM() {
        return VIEWTYPE_ITEM;
    }

    public int getVIEWTYPE_LOADER() {
        return VIEWTYPE_LOADER;
    }

    public void clearProducts() {
        // Starts over with an empty list and a visible spinner. The new ArrayList also means later
        // appends no longer touch the list given to the constructor.
        showLoader = true;
        this.reviews = new ArrayList<>();
        notifyDataSetChanged();
    }

    /*** add data to list ***/
    public void updateReviews(List<Review> reviews) {
        // A page of fewer than ten reviews counts as the last: with 4 new reviews the spinner is
        // switched off, yet they are still appended.
        if (reviews.size() < 10) {
            showLoader = false;
        }
        this.reviews.addAll(reviews);
        notifyDataSetChanged();
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {

        this.onBottomReachedListener = onBottomReachedListener;

    }

    @Override
    public int getItemViewType(int position) {
        if (position != 0){
            // With 5 reviews getItemCount is 6, so positions 0 to 4 are reviews and 5 is the
            // loader; position 0 is never the loader.
            if (position == getItemCount()-1){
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
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review, parent, false);
            return new ReviewViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // With 5 reviews this fires when position 3 is bound, and again each time that row is
        // rebound.
        if (position == reviews.size() - 2 && onBottomReachedListener != null) {
            onBottomReachedListener.onBottomReached(position);
        }

        if (holder instanceof ReviewViewHolder) {

            final Review review = reviews.get(position);
            ReviewViewHolder reviewHolder = (ReviewViewHolder) holder;

            // When the review has a non-empty user image, the picture loaded is the customer's
            // image path appended to the small-image base URL.
            if (review.getUserImage() != null && !review.getUserImage().isEmpty()){
                Picasso.with(context).load(Constants.BASE_IMAGE_URL_SMALL+review.getCustomer().getImage()).into(reviewHolder.userImage);
            } else {
                // Cancelling first stops an earlier load for this recycled view from finishing
                // later and replacing the default picture.
                Picasso.with(context).cancelRequest(reviewHolder.userImage);
                reviewHolder.userImage.setImageResource(R.drawable.ic_profpic_boy);
            }

            reviewHolder.userName.setText(review.getCustomer().getName());
            reviewHolder.date.setText(StringUtil.convertDate(review.getCreatedAt()));
            reviewHolder.comment.setText(review.getComment());
            reviewHolder.rating.setRating(review.getRating());

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;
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
        // A null or empty list gives 0 rows, so no loader appears before the first page arrives.
        if (reviews == null || reviews.size() == 0){
            return 0;
        } else {
            return reviews.size() + 1;
        }
    }

    /**
     * Static holders with package-visible fields that the generated ButterKnife binding classes
     * assign.
     */
    public static class ReviewViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.review_user_image) CircleImageView userImage;
        @BindView(R.id.review_user_name) TextView userName;
        @BindView(R.id.review_date) TextView date;
        @BindView(R.id.review_rating) RatingBar rating;
        @BindView(R.id.review_comment) TextView comment;

        public ReviewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycler_progressBar) ProgressBar progressBar;
        public LoadingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
