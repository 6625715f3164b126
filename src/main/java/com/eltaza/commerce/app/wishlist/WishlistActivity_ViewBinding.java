/*
 * Connects WishlistActivity's four view fields to the views found by id under a root view; unbind
 * clears those fields again.
 */
package com.eltaza.commerce.app.wishlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class WishlistActivity_ViewBinding implements Unbinder {
  private WishlistActivity target;

  @UiThread public WishlistActivity_ViewBinding(WishlistActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishlistActivity_ViewBinding(WishlistActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view has another type, so a field is never
    // left silently null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.wishlist_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wishlist_recycler, "field 'recyclerView'", RecyclerView.class);
    target.initLoading = Utils.findRequiredViewAsType(source, R.id.wishlist_init_loading, "field 'initLoading'", RelativeLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.wishlist_empty_layout, "field 'emptyLayout'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    WishlistActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.initLoading = null;
    target.emptyLayout = null;
  }
}
