/*
 * Binds MerchantActivity's nine annotated view fields and clears them on unbind. The one-argument
 * constructor uses the activity window's decor view as the search root and passes it to the
 * two-argument form. That form finds each view by id, checks its type, and assigns it to the
 * matching field.
 */
package com.eltaza.commerce.app.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class MerchantActivity_ViewBinding implements Unbinder {
  private MerchantActivity target;

  @UiThread
  public MerchantActivity_ViewBinding(MerchantActivity target) {
    // The decor view is the window's root, so it holds the content set by setContentView. Binding
    // must therefore come after setContentView, as it does in MerchantActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantActivity_ViewBinding(MerchantActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field in the description string when
    // an id is absent or has the wrong view type. The layout must contain all nine ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.merchant_toolbar, "field 'toolbar'", Toolbar.class);
    target.merchantImage = Utils.findRequiredViewAsType(source, R.id.merchant_image, "field 'merchantImage'", ImageView.class);
    target.merchantBanner = Utils.findRequiredViewAsType(source, R.id.merchant_banner, "field 'merchantBanner'", ImageView.class);
    target.merchantName = Utils.findRequiredViewAsType(source, R.id.merchant_name, "field 'merchantName'", TextView.class);
    target.merchantRating = Utils.findRequiredViewAsType(source, R.id.merchant_rating, "field 'merchantRating'", RatingBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.merchant_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.merchant_viewPager, "field 'viewPager'", ViewPager.class);
    target.officialTag = Utils.findRequiredViewAsType(source, R.id.merchant_official_tag, "field 'officialTag'", ImageView.class);
    target.recommendedTag = Utils.findRequiredViewAsType(source, R.id.merchant_recommended_tag, "field 'recommendedTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind throws at the check above
    // instead of running again.
    this.target = null;

    // After this the activity's view fields are null, and any later code that touches them gets a
    // NullPointerException.
    target.toolbar = null;
    target.merchantImage = null;
    target.merchantBanner = null;
    target.merchantName = null;
    target.merchantRating = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.officialTag = null;
    target.recommendedTag = null;
  }
}
