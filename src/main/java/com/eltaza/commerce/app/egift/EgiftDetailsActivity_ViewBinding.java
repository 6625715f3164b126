/*
 * Connects EgiftDetailsActivity's annotated fields and its pay-button handler to views in the
 * layout, and undoes that in unbind. The constructor looks up each view by id and writes it into
 * the activity's package-visible fields. The pay button is both stored as a field and given a
 * click listener, and it is also kept in view2131296657 so unbind can remove that listener. unbind
 * clears every field and may run only once.
 */
package com.eltaza.commerce.app.egift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class EgiftDetailsActivity_ViewBinding implements Unbinder {
  private EgiftDetailsActivity target;

  private View view2131296657;

  @UiThread
  public EgiftDetailsActivity_ViewBinding(EgiftDetailsActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first;
    // EgiftDetailsActivity calls it right before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EgiftDetailsActivity_ViewBinding(final EgiftDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not in the layout or the view has another type; the
    // string names the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.egift_details_toolbar, "field 'toolbar'", Toolbar.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.egift_details_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.egift_details_title, "field 'title'", TextView.class);
    // shareButton and favoriteButton are bound but get no click handler here.
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.egift_details_share, "field 'shareButton'", ImageView.class);
    target.favoriteButton = Utils.findRequiredViewAsType(source, R.id.egift_details_favorite, "field 'favoriteButton'", ImageView.class);
    target.brand = Utils.findRequiredViewAsType(source, R.id.egift_details_brand, "field 'brand'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.egift_details_price, "field 'price'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.egift_details_description, "field 'description'", TextView.class);
    target.toc = Utils.findRequiredViewAsType(source, R.id.egift_details_toc, "field 'toc'", TextView.class);
    target.otherLayout = Utils.findRequiredViewAsType(source, R.id.egift_details_other_layout, "field 'otherLayout'", LinearLayout.class);
    target.otherRecycler = Utils.findRequiredViewAsType(source, R.id.egift_details_other_recycler, "field 'otherRecycler'", RecyclerView.class);
    // The pay button is fetched once as a plain view and then cast, because the same view serves
    // both as the payButton field and as the click source.
    view = Utils.findRequiredView(source, R.id.egift_details_pay_button, "field 'payButton' and method 'onPayClicked'");
    target.payButton = Utils.castView(view, R.id.egift_details_pay_button, "field 'payButton'", LinearLayout.class);
    view2131296657 = view;
    // The debouncing listener ignores a click that comes right after another, which keeps a double
    // tap from starting two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClicked();
      }
    });
    // These two are bound after the click listener. The order has no effect because all lookups
    // finish before onCreate uses any field.
    target.content = Utils.findRequiredViewAsType(source, R.id.egift_details_content, "field 'content'", LinearLayout.class);
    target.loadingOverlay = Utils.findRequiredViewAsType(source, R.id.egift_details_loading, "field 'loadingOverlay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EgiftDetailsActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.image = null;
    target.title = null;
    target.shareButton = null;
    target.favoriteButton = null;
    target.brand = null;
    target.price = null;
    target.description = null;
    target.toc = null;
    target.otherLayout = null;
    target.otherRecycler = null;
    target.payButton = null;
    target.content = null;
    target.loadingOverlay = null;

    // Clearing the listener drops the view's reference to the activity held through the anonymous
    // listener.
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
  }
}
