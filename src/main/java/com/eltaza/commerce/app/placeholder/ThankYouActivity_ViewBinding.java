/*
 * Connects ThankYouActivity's ten view fields and two click handlers to its layout. The
 * constructor finds each required view by id, stores it in the activity, and wires the order and
 * travel-back buttons to debounced listeners. unbind reverses this by nulling the fields and
 * detaching both listeners. The two view fields here keep the clickable views, so unbind can still
 * reach them after the activity's own references are cleared.
 */
package com.eltaza.commerce.app.placeholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class ThankYouActivity_ViewBinding implements Unbinder {
  private ThankYouActivity target;

  /**
   * Holds the order button so that unbind can remove its listener.
   */
  private View view2131297503;

  /**
   * Holds the travel-back button for the same reason.
   */
  private View view2131297505;

  @UiThread
  public ThankYouActivity_ViewBinding(ThankYouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThankYouActivity_ViewBinding(final ThankYouActivity target, View source) {
    this.target = target;

    // view is reused for both buttons, so each one is saved to its own field before the next
    // lookup overwrites it.
    View view;
    target.invoiceNumber = Utils.findRequiredViewAsType(source, R.id.thankyou_invoice_number, "field 'invoiceNumber'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.thankyou_price, "field 'price'", TextView.class);
    target.bankInfoLayout = Utils.findRequiredViewAsType(source, R.id.thankyou_bank_info, "field 'bankInfoLayout'", LinearLayout.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.thankyou_bank_name, "field 'bankName'", TextView.class);
    target.bankOwner = Utils.findRequiredViewAsType(source, R.id.thankyou_bank_owner, "field 'bankOwner'", TextView.class);
    target.bankAccount = Utils.findRequiredViewAsType(source, R.id.thankyou_bank_account, "field 'bankAccount'", TextView.class);
    target.bankBranch = Utils.findRequiredViewAsType(source, R.id.thankyou_bank_branch, "field 'bankBranch'", TextView.class);
    target.thirdPartyText = Utils.findRequiredViewAsType(source, R.id.thankyou_3rdParty_text, "field 'thirdPartyText'", TextView.class);
    target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.thankyou_invoice_layout, "field 'invoiceLayout'", LinearLayout.class);
    target.travelLayout = Utils.findRequiredViewAsType(source, R.id.thankyou_travel_layout, "field 'travelLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.thankyou_order_button, "method 'onOrderButtonClicked'");
    view2131297503 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single call, so a quick
    // double tap does not start OrderActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.thankyou_travel_back, "method 'onTravelBackClicked'");
    view2131297505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTravelBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThankYouActivity target = this.target;
    // Throws on a second unbind; target is set to null right after this check, so the check holds
    // for every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoiceNumber = null;
    target.price = null;
    target.bankInfoLayout = null;
    target.bankName = null;
    target.bankOwner = null;
    target.bankAccount = null;
    target.bankBranch = null;
    target.thirdPartyText = null;
    target.invoiceLayout = null;
    target.travelLayout = null;

    // The listeners are removed because each anonymous listener holds the activity as target.
    view2131297503.setOnClickListener(null);
    view2131297503 = null;
    view2131297505.setOnClickListener(null);
    view2131297505 = null;
  }
}
