/*
 * Connects AccountActivity's annotated fields and click handlers to views in a layout, and
 * disconnects them on unbind. The constructor looks up each view by ID and assigns the display
 * views directly to the activity's package-private fields. It wraps each click target in a
 * DebouncingOnClickListener that forwards to the matching handler method. Each click target is
 * also kept in its own field, so unbind can later detach its listener. unbind clears the target
 * reference first, then nulls the activity's fields and removes every listener; a second call
 * throws.
 */
package com.eltaza.commerce.app.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value means the bindings have already been cleared.
   */
  private AccountActivity target;

  /**
   * These fields keep the clicked views only so that unbind can remove their listeners. Each field
   * is set once, in the constructor.
   */
  private View view2131296281;
  private View view2131296290;
  private View view2131296297;
  private View view2131296287;
  private View view2131296285;
  private View view2131296296;
  private View view2131296299;
  private View view2131296294;
  private View view2131296292;
  private View view2131296283;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Searches from the window's decor view, so it only works after the activity has set its
    // content view. The lookups then cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    // This one local is reused for every click-target lookup. Each result is copied into its own
    // field before the local is overwritten.
    View view;
    // findRequiredViewAsType throws if the ID is missing from the layout or the view has the wrong
    // type. The quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.account_toolbar, "field 'toolbar'", Toolbar.class);
    target.headerName = Utils.findRequiredViewAsType(source, R.id.account_header_name, "field 'headerName'", TextView.class);
    target.profilePicture = Utils.findRequiredViewAsType(source, R.id.account_profile_image, "field 'profilePicture'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'name'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.account_email, "field 'email'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.account_phone, "field 'phone'", TextView.class);
    target.birthDate = Utils.findRequiredViewAsType(source, R.id.account_birth_date, "field 'birthDate'", TextView.class);
    target.duhaAmount = Utils.findRequiredViewAsType(source, R.id.account_duha_amount, "field 'duhaAmount'", TextView.class);
    target.deliveryAddress = Utils.findRequiredViewAsType(source, R.id.account_delivery_address, "field 'deliveryAddress'", TextView.class);
    target.paymentAddress = Utils.findRequiredViewAsType(source, R.id.account_payment_address, "field 'paymentAddress'", TextView.class);
    // The "method ..." text appears only in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.account_change_password, "method 'onChangePasswordClicked'");
    view2131296281 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // the main loop has run again. A fast double tap therefore does not start the same screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view keeps a reference to the activity
        // until unbind removes the listener.
        target.onChangePasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_order, "method 'onOrderClicked'");
    view2131296290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClicked();
      }
    });
    // Refund and favorite are bound like the rest, so the layout must contain these IDs or
    // construction fails.
    view = Utils.findRequiredView(source, R.id.account_refund, "method 'onRefundClicked'");
    view2131296297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_favorite, "method 'onFavoriteClicked'");
    view2131296287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_duha_point, "method 'onDuhaPointClicked'");
    view2131296285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDuhaPointClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_referal_code, "method 'onReferralClicked'");
    view2131296296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReferralClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_wishlist, "method 'onWishlistClick'");
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWishlistClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_profile_edit, "method 'onEditProfileClicked'");
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfileClicked();
      }
    });
    // The payment and delivery edit buttons are separate views, each tied to its own handler.
    view = Utils.findRequiredView(source, R.id.account_payment_address_edit, "method 'onEditPaymentAddressEditClicked'");
    view2131296292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditPaymentAddressEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.account_delivery_address_edit, "method 'onDeliveryAddressEditClicked'");
    view2131296283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeliveryAddressEditClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // The null target is what detects a repeated call. The second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the layout's views be collected even if the activity object stays
    // alive longer.
    target.toolbar = null;
    target.headerName = null;
    target.profilePicture = null;
    target.name = null;
    target.email = null;
    target.phone = null;
    target.birthDate = null;
    target.duhaAmount = null;
    target.deliveryAddress = null;
    target.paymentAddress = null;

    // Removing each listener drops the captured activity reference. Each field is then nulled so
    // the binding object holds no views.
    view2131296281.setOnClickListener(null);
    view2131296281 = null;
    view2131296290.setOnClickListener(null);
    view2131296290 = null;
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131296287.setOnClickListener(null);
    view2131296287 = null;
    view2131296285.setOnClickListener(null);
    view2131296285 = null;
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296292.setOnClickListener(null);
    view2131296292 = null;
    view2131296283.setOnClickListener(null);
    view2131296283 = null;
  }
}
