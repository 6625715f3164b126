/*
 * Connects ReferralActivity's eight annotated view fields to views in its layout and releases them
 * on unbind. Each field is looked up by id and cast to its declared type, and unbind nulls the
 * same eight fields.
 */
package com.eltaza.commerce.app.referral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class ReferralActivity_ViewBinding implements Unbinder {
  private ReferralActivity target;

  @UiThread
  public ReferralActivity_ViewBinding(ReferralActivity target) {
    // Defaults to the decor view, so the content view must be set before this constructor runs, as
    // ReferralActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferralActivity_ViewBinding(ReferralActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from the
    // searched view tree, so every view listed here must exist there with the declared type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.referral_toolbar, "field 'toolbar'", Toolbar.class);
    target.referralCode = Utils.findRequiredViewAsType(source, R.id.referral_code, "field 'referralCode'", TextView.class);
    target.copyButton = Utils.findRequiredViewAsType(source, R.id.referral_copy, "field 'copyButton'", RelativeLayout.class);
    target.referralListLayout = Utils.findRequiredViewAsType(source, R.id.referral_list_layout, "field 'referralListLayout'", LinearLayout.class);
    target.referralRecycler = Utils.findRequiredViewAsType(source, R.id.referral_recycler, "field 'referralRecycler'", RecyclerView.class);
    target.bonusTotal = Utils.findRequiredViewAsType(source, R.id.referral_bonus_total, "field 'bonusTotal'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.referral_empty_layout, "field 'emptyLayout'", RelativeLayout.class);
    target.referralLoading = Utils.findRequiredViewAsType(source, R.id.referral_loading, "field 'referralLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Single use: the target reference is dropped first, so calling unbind twice throws
    // IllegalStateException. @CallSuper requires any override to call this method.
    ReferralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.referralCode = null;
    target.copyButton = null;
    target.referralListLayout = null;
    target.referralRecycler = null;
    target.bonusTotal = null;
    target.emptyLayout = null;
    target.referralLoading = null;
  }
}
