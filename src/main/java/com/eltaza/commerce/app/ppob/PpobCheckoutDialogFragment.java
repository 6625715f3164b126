/*
 * Shows a dialog that lists payment methods grouped into collapsible sections and hands the chosen
 * method's key back to the checkout screen that opened it. A newInstance overload stores the
 * source string in the arguments and wires the matching host activity. onAttach then reads the
 * source back and casts the host context to the activity that string implies. onCreateView binds
 * the views and initView fills the sections from Constants.bankHashmap. Row taps record
 * selectedId, header taps open one section at a time, and onNextClicked sends selectedId to the
 * host chosen by source.
 */
package com.eltaza.commerce.app.ppob;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.checkout.CheckoutActivity;
import com.eltaza.commerce.app.travel.TravelCheckoutActivity;
import com.eltaza.commerce.model.PaymentMethod;
import com.eltaza.commerce.util.AnimationUtil;
import com.eltaza.commerce.util.Constants;

public class PpobCheckoutDialogFragment extends DialogFragment {
  /**
   * Compared with PaymentMethod.getType() in initView to pick a section; no case there uses
   * TYPE_COD, so methods of that type get no row.
   */
  private final int TYPE_VA = 0;
  private final int TYPE_EBANKING = 1;
  private final int TYPE_RETAIL = 2;
  private final int TYPE_EMONEY = 3;
  private final int TYPE_COD = 4;
  private final int TYPE_TRANSFER = 5;

  @BindView(R.id.dialog_payment_va_header)
  LinearLayout vaHeader;

  @BindView(R.id.dialog_payment_va_linLayout)
  LinearLayout vaLinLayout;

  @BindView(R.id.dialog_payment_va_arrow)
  ImageView vaArrow;

  @BindView(R.id.dialog_payment_ebanking_header)
  LinearLayout ebankingHeader;

  @BindView(R.id.dialog_payment_ebanking_linLayout)
  LinearLayout ebankingLinLayout;

  @BindView(R.id.dialog_payment_ebanking_arrow)
  ImageView ebankingArrow;

  @BindView(R.id.dialog_payment_retail_header)
  LinearLayout retailHeader;

  @BindView(R.id.dialog_payment_retail_linLayout)
  LinearLayout retailLinLayout;

  @BindView(R.id.dialog_payment_retail_arrow)
  ImageView retailArrow;

  @BindView(R.id.dialog_payment_emoney_header)
  LinearLayout emoneyHeader;

  @BindView(R.id.dialog_payment_emoney_linLayout)
  LinearLayout emoneyLinLayout;

  @BindView(R.id.dialog_payment_emoney_arrow)
  ImageView emoneyArrow;

  @BindView(R.id.dialog_payment_transfer_header)
  LinearLayout transferHeader;

  @BindView(R.id.dialog_payment_transfer_linLayout)
  LinearLayout transferLinLayout;

  @BindView(R.id.dialog_payment_transfer_arrow)
  ImageView transferArrow;

  @BindView(R.id.dialog_payment_next)
  LinearLayout nextButton;

  /**
   * Set by newInstance and replaced in onAttach by the attached context; used to build rows and to
   * show the toast.
   */
  private Context context;

  /**
   * Only the field matching source is assigned by newInstance and onAttach; the others stay null,
   * and onNextClicked reads just the matching one.
   */
  private CheckoutActivity orderCheckoutActivity;
  private TravelCheckoutActivity travelCheckoutActivity;
  private PpobCheckoutActivity ppobCheckoutActivity;

  /**
   * Key of the tapped payment method; the empty string means nothing is picked yet, which
   * onNextClicked checks.
   */
  private String selectedId = "";
  /**
   * Section the accordion treats as open; null until the first header tap.
   */
  private LinearLayout selectedContent;
  /**
   * Row currently highlighted, kept so the next tap can restore its background.
   */
  private LinearLayout selectedPayment;
  /**
   * The default instance is what remains when the system recreates the fragment without going
   * through newInstance.
   */
  private AnimationUtil animationUtil = new AnimationUtil();
  /**
   * Decides both the host cast in onAttach and the dispatch in onNextClicked. The strings "ppob"
   * and "travel" are matched exactly; any other value, including null, means the order checkout.
   */
  private String source;

  /**
   * Source goes into the arguments bundle as well as the field because arguments survive fragment
   * recreation while plain fields do not; onAttach relies on that copy.
   */
  public static PpobCheckoutDialogFragment newInstance(String source, AnimationUtil animationUtil,
                                                       PpobCheckoutActivity context) {
    Bundle args = new Bundle();
    args.putString(Constants.INTENT_PAYMENT_SOURCE, source);
    PpobCheckoutDialogFragment ppobCheckoutDialogFragment = new PpobCheckoutDialogFragment();
    ppobCheckoutDialogFragment.source = source;
    ppobCheckoutDialogFragment.animationUtil = animationUtil;
    ppobCheckoutDialogFragment.context = context;
    ppobCheckoutDialogFragment.ppobCheckoutActivity = context;
    ppobCheckoutDialogFragment.setArguments(args);
    return ppobCheckoutDialogFragment;
  }

  /**
   * Same wiring for the order checkout screen; source must differ from "ppob" and "travel" so that
   * onAttach casts to CheckoutActivity.
   */
  public static PpobCheckoutDialogFragment newInstance(String source, AnimationUtil animationUtil,
                                                       CheckoutActivity context) {
    Bundle args = new Bundle();
    args.putString(Constants.INTENT_PAYMENT_SOURCE, source);
    PpobCheckoutDialogFragment paymentDialogFragment = new PpobCheckoutDialogFragment();
    paymentDialogFragment.source = source;
    paymentDialogFragment.animationUtil = animationUtil;
    paymentDialogFragment.context = context;
    paymentDialogFragment.orderCheckoutActivity = context;
    paymentDialogFragment.setArguments(args);
    return paymentDialogFragment;
  }

  /**
   * Same wiring for the travel checkout; source must be "travel" for the cast in onAttach to
   * match.
   */
  public static PpobCheckoutDialogFragment newInstance(String source, AnimationUtil animationUtil,
                                                       TravelCheckoutActivity context) {
    Bundle args = new Bundle();
    args.putString(Constants.INTENT_PAYMENT_SOURCE, source);
    PpobCheckoutDialogFragment paymentDialogFragment = new PpobCheckoutDialogFragment();
    paymentDialogFragment.source = source;
    paymentDialogFragment.animationUtil = animationUtil;
    paymentDialogFragment.context = context;
    paymentDialogFragment.travelCheckoutActivity = context;
    paymentDialogFragment.setArguments(args);
    return paymentDialogFragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Overwrites what newInstance set, so the host references also hold after recreation. A host
    // whose class differs from what source implies makes the cast throw ClassCastException.
    this.context = context;
    source = getArguments().getString(Constants.INTENT_PAYMENT_SOURCE);
    if ("ppob".equals(source)) {
      this.ppobCheckoutActivity = (PpobCheckoutActivity) context;
    } else if ("travel".equals(source)) {
      this.travelCheckoutActivity = (TravelCheckoutActivity) context;
    } else {
      this.orderCheckoutActivity = (CheckoutActivity) context;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_payment_option, container, false);
    // Binding must come before initView, which reads the bound section layouts.
    ButterKnife.bind(this, view);
    initView();
    return view;
  }

  private void initView() {
    PaymentMethod paymentMethod;
    // Rows appear in the key-set iteration order of bankHashmap, and each key becomes selectedId
    // once its row is tapped.
    for (String key : Constants.bankHashmap.keySet()) {
      paymentMethod = Constants.bankHashmap.get(key);

      switch (paymentMethod.getType()) {
        case TYPE_VA:
          vaLinLayout.addView(paymentSelection(paymentMethod, key));
          break;
        case TYPE_EBANKING:
          ebankingLinLayout.addView(paymentSelection(paymentMethod, key));
          break;
        case TYPE_RETAIL:
          retailLinLayout.addView(paymentSelection(paymentMethod, key));
          break;
        case TYPE_EMONEY:
          emoneyLinLayout.addView(paymentSelection(paymentMethod, key));
          break;
        case TYPE_TRANSFER:
          transferLinLayout.addView(paymentSelection(paymentMethod, key));
          break;
        // A type with no case, such as TYPE_COD, is skipped without a row.
        default:
          break;
      }
    }

    // These calls only attach listeners, so every section keeps its layout-defined visibility
    // until a header is tapped.
    onHeaderSelected(vaHeader, vaLinLayout, vaArrow);
    onHeaderSelected(transferHeader, transferLinLayout, transferArrow);
    onHeaderSelected(ebankingHeader, ebankingLinLayout, ebankingArrow);
    onHeaderSelected(retailHeader, retailLinLayout, retailArrow);
    onHeaderSelected(emoneyHeader, emoneyLinLayout, emoneyArrow);
  }

  /**
   * Builds one row: it inflates item_payment_option, fills the logo and name from paymentMethod,
   * registers the tap handler with key, and wraps the item in a fresh LinearLayout that the caller
   * adds to a section.
   */
  private View paymentSelection(PaymentMethod paymentMethod, String key) {
    LinearLayout rowLayout = new LinearLayout(context);
    rowLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));

    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated without a parent, so the layout_ attributes on the item's root view are not
    // applied.
    View view = inflater.inflate(R.layout.item_payment_option, null, false);

    TextView paymentName = view.findViewById(R.id.item_payment_name);
    ImageView paymentLogo = view.findViewById(R.id.item_payment_image);

    LinearLayout paymentLayout = view.findViewById(R.id.item_payment_layout);
    // The listener goes on item_payment_layout, the view whose background shows the selection.
    onPaymentSelected(paymentLayout, key);

    // getLogo() must return a drawable resource id; an unknown id throws
    // Resources.NotFoundException.
    Drawable drawable = getResources().getDrawable(paymentMethod.getLogo());
    paymentLogo.setImageDrawable(drawable);
    paymentName.setText(paymentMethod.getName());

    rowLayout.addView(view);

    return rowLayout;
  }

  /**
   * Single-choice selection. Tapping row A then row B restores A to bg_payment_unselected,
   * highlights B and sets selectedId to B's key; tapping B again leaves it highlighted.
   */
  private void onPaymentSelected(final LinearLayout payment, final String id) {
    payment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (selectedPayment != null) {
          selectedPayment.setBackground(getResources().getDrawable(R.drawable.bg_payment_unselected));
        }

        selectedPayment = payment;
        selectedPayment.setBackground(getResources().getDrawable(R.drawable.bg_payment_selected));

        selectedId = id;
      }
    });
  }

  /**
   * Accordion behaviour: a tap first collapses the previously tapped section without its arrow,
   * then expands the tapped section if it is GONE or collapses it otherwise. For example, tapping
   * VA with nothing open expands VA, and tapping retail next collapses VA and expands retail.
   */
  private void onHeaderSelected(LinearLayout header, final LinearLayout content, final ImageView arrow) {
    header.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (selectedContent != null) {
          animationUtil.collapse(selectedContent);
        }

        selectedContent = content;

        if (selectedContent.getVisibility() == View.GONE) {
          animationUtil.expand(selectedContent, arrow);
        } else {
          animationUtil.collapse(selectedContent, arrow);
        }
      }
    });
  }

  /**
   * With nothing picked, only a toast is shown. Otherwise the key goes to the host chosen by
   * source; for the order checkout it is passed to that activity's paymentFragment.
   */
  @OnClick(R.id.dialog_payment_next)
  void onNextClicked() {
    if (!selectedId.isEmpty()) {
      if ("travel".equals(source)) {
        travelCheckoutActivity.onRestPaymentSelected(selectedId);
      } else if ("ppob".equals(source)) {
        ppobCheckoutActivity.onRestPaymentSelected(selectedId);
      } else {
        // Any source other than "travel" or "ppob" ends here, so orderCheckoutActivity and its
        // paymentFragment must both be set.
        orderCheckoutActivity.paymentFragment.onRestPaymentSelected(selectedId);
      }
    }  else {
      Toast.makeText(context, "Mohon pilih metode pembayaran", Toast.LENGTH_SHORT).show();
    }
  }
}
