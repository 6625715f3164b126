/*
 * Fills a review row's avatar, name, date, rating and comment fields from the inflated layout and
 * releases them on unbind. Every lookup is required, so construction fails if the layout lacks one
 * of these ids or holds a view of another class there.
 */
package com.eltaza.commerce.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReviewAdapter$ReviewViewHolder_ViewBinding implements Unbinder {
  private ReviewAdapter.ReviewViewHolder target;

  @UiThread
  public ReviewAdapter$ReviewViewHolder_ViewBinding(ReviewAdapter.ReviewViewHolder target,
      View source) {
    this.target = target;

    target.userImage = Utils.findRequiredViewAsType(source, R.id.review_user_image, "field 'userImage'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.review_user_name, "field 'userName'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.review_date, "field 'date'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.review_rating, "field 'rating'", RatingBar.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.review_comment, "field 'comment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewAdapter.ReviewViewHolder target = this.target;
    // Guarding on the stored target makes unbind single-use: the target is set to null before the
    // fields are cleared, so a second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.userName = null;
    target.date = null;
    target.rating = null;
    target.comment = null;
  }
}
