/*
 * Shows the cart's orders grouped by merchant, lets the user pick a shipping option for each order
 * and enter a donation, then submits the choices through CheckoutPresenter. Shared checkout state
 * lives in the hosting CheckoutActivity: the cart response, donation amount, COD permission,
 * loading flag and grand total. The fragment reads that state and writes it back as the user
 * edits. initView() rebuilds the screen each time the fragment becomes visible. onNextClicked()
 * checks the chosen shipping and starts the submit, and the presenter's result comes back through
 * onShippingSubmitted(), which stores the final cart and moves to the next page.
 */
package com.eltaza.commerce.app.checkout;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseFragment;
import com.eltaza.commerce.model.CheckoutShipping;
import com.eltaza.commerce.model.Order;
import com.eltaza.commerce.model.OrderItem;
import com.eltaza.commerce.request.SubmitShippingRequest;
import com.eltaza.commerce.response.CartResponse;
import com.eltaza.commerce.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckoutItemsFragment extends BaseFragment {

  /**
   * Set in onAttach(); every screen update and every piece of checkout state goes through this
   * host activity.
   */
  private CheckoutActivity activity;
  private CheckoutPresenter presenter;

  @BindView(R.id.items_brand_linLayout)
  LinearLayout brandLinLayout;
  @BindView(R.id.items_donation)
  EditText donations;
  @BindView(R.id.items_total)
  TextView totalPrice;
  @BindView(R.id.loading_button_progressBar)
  ProgressBar loading;
  @BindView(R.id.loading_button_text)
  TextView loadingButtonText;
  @BindView(R.id.items_next)
  LinearLayout next;

  private double grandTotal = 0;
  /**
   * When true, the shipping selection listener charges zero shipping for every order while still
   * recording the chosen option.
   */
  private boolean isFreeShipping = false;
  /**
   * The current donation watcher is kept so that each initView() can remove the previous one
   * before adding a new one; without that, watchers would stack on every visit.
   */
  private TextWatcher donationWatcher;

  public CheckoutItemsFragment() {
  }

  public static CheckoutItemsFragment newInstance() {
    Bundle args = new Bundle();

    CheckoutItemsFragment fragment = new CheckoutItemsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast requires the host to be a CheckoutActivity; any other host throws
    // ClassCastException here.
    activity = (CheckoutActivity) context;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_checkout_items, container, false);
    ButterKnife.bind(this, view);
    // The presenter is created with this fragment so it can call back into onShippingSubmitted()
    // and the loading methods.
    presenter = new CheckoutPresenter(this);
    return view;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Runs on every change to visible, not just the first, so the order list and totals are
    // rebuilt from the activity's current state each time.
    if (isVisibleToUser) initView();
  }

  /**
   * Called by the presenter after shipping is submitted. It clears the loading state, stores the
   * returned cart as the final one, and only then advances, so the next page sees that cart.
   */
  public void onShippingSubmitted(CartResponse cartResponse) {
    hideLoading();
    activity.setFinalCartResponse(cartResponse);
    activity.nextPage();
  }

  private void initView() {
    loadingButtonText.setText("LANJUT PEMBAYARAN");
    // This must run before the order views are built, because initDeliverySpinner() reads
    // activity.isAllowCod() to decide whether to offer COD.
    checkCodAvailable();

    CartResponse cartResponse = activity.getCartResponse();
    // The stored donation is shown formatted before the watcher is replaced, so re-entering the
    // page keeps the amount typed earlier.
    donations.setText(StringUtil.formatToIDR(activity.getDonationAmount()));
    onDonationTyped(donations);

    if (activity.getCartResponse() != null) {
      // Old order rows are removed first so that repeated visits do not duplicate them.
      brandLinLayout.removeAllViews();
      for (Order order : cartResponse.getData().getCart().getOrders()) {
        brandLinLayout.addView(orderView(order));
      }
    }

    grandTotal = cartResponse.getData().getCart().getTotalOrderItem();
    totalPrice.setText("Rp " + StringUtil.formatToIDR(cartResponse.getData().getCart().getTotalOrderAmount()));
    // The total shown comes from activity.getGrandTotal(), the same source the donation watcher
    // and the shipping listener use.
    totalPrice.setText("Rp " + StringUtil.formatToIDR(activity.getGrandTotal()));
  }

  @OnClick(R.id.items_next)
  void onNextClicked() {
    // One selected shipping entry is collected per order, in cart order. These entries were
    // recorded by each order's spinner listener.
    List<CheckoutShipping> shippingList = new ArrayList<>();

    for (Order order : activity.getCartResponse().getData().getCart().getOrders()) {
      shippingList.add(order.getSelectedShipping());
    }

    int unreachable = 0;
    int cod = 0;

    // Mengecek jika salah satu pengiriman tidak bisa dilayani
    for (CheckoutShipping checkoutShipping : shippingList){
      // Any option whose name contains either marker counts as undeliverable, and a single one
      // blocks the whole submit.
      if (checkoutShipping.getName().contains("UNREACHABLE") || checkoutShipping.getName().contains("DOWN")){
        unreachable++;
      }

      // Mengecek jika ada pengiriman dengan COD
      if (checkoutShipping.getName().equalsIgnoreCase("COD")){
        cod++;
      }
    }

    if (unreachable == 0){
      SubmitShippingRequest request = new SubmitShippingRequest();
      request.setShippingList(shippingList);
      request.setDonationAmount(activity.getDonationAmount());

      showLoading();
      // COD must be all or nothing. With 3 orders, cod 3 sets COD payment and cod 0 clears it. cod
      // 1 hides the loading state again and shows a toast instead of submitting.
      if (cod == 0 || cod == activity.getCartResponse().getData().getCart().getOrders().size()){
        if (cod == activity.getCartResponse().getData().getCart().getOrders().size()){
          activity.setPaymentCod(true);
        } else if (cod == 0){
          activity.setPaymentCod(false);
        }
        // Grouping characters are stripped before parsing, so "10.000" becomes "10000" and
        // 10000.0. The watcher puts "0" into an emptied field, so the text is not left empty.
        String tempDonation = donations.getText().toString().replaceAll("[$,.]", "");
        activity.setDonationAmount(Double.parseDouble(tempDonation));
        // The result arrives asynchronously in onShippingSubmitted(), and the loading state stays
        // on until then.
        presenter.submitShippings(request);
      } else {
        hideLoading();
        Toast.makeText(activity, "Pengiriman Cash on Delivery tidak bisa digabung dengan pengiriman lain", Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(activity, "Terdapat pengiriman yang tidak bisa diantar", Toast.LENGTH_SHORT).show();
    }

  }

  /**
   * Keeps the donation field formatted as the user types, and keeps the activity's donation amount
   * and the shown total in step with it.
   */
  private void onDonationTyped(final EditText donationEditText) {
    donationEditText.removeTextChangedListener(donationWatcher);
    donationEditText.addTextChangedListener(donationWatcher = new TextWatcher() {
      // Holds the last text this watcher wrote itself, so its own reformatting is recognised and
      // not processed again.
      String current = "";

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // An emptied field is reset to "0", with the donation set to 0 and the total refreshed.
        if (charSequence.length() < 1) {
          donationEditText.setText("0");
          activity.setDonationAmount(0);
          totalPrice.setText("Rp " + StringUtil.formatToIDR(activity.getGrandTotal()));
        } else if (!charSequence.toString().equals(current)) {
          // Example: typing "25.0005" strips to "250005", which is parsed as 250005.0 and
          // formatted back for display. If anything other than digits remains after stripping,
          // Double.parseDouble throws NumberFormatException.
          String cleanString = charSequence.toString().replaceAll("[$,.]", "");

          String formatted = StringUtil.formatToIDR(cleanString);
          activity.setDonationAmount(Double.parseDouble(cleanString));
          totalPrice.setText("Rp " + StringUtil.formatToIDR(activity.getGrandTotal()));

          // The watcher detaches itself around its own setText so that the change does not
          // re-enter onTextChanged(). It is re-added afterwards.
          donationEditText.removeTextChangedListener(this);
          current = formatted;
          donationEditText.setText(formatted);
          // Setting the text would move the cursor, so it is placed back at the end of the
          // formatted amount.
          donationEditText.setSelection(formatted.length());

          donationEditText.addTextChangedListener(this);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
  }

  /**
   * Builds one merchant block: a full-width wrapper around an inflated order layout, holding the
   * item rows, a shipping spinner and a subtotal.
   */
  private View orderView(Order order) {
    LinearLayout view = new LinearLayout(activity);
    view.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
    );
    LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The layout is inflated without a parent, so its root layout params are dropped; the wrapper
    // above supplies the full-width sizing.
    View orderView = vi.inflate(R.layout.item_checkout_brand, null, false);

    LinearLayout itemsLinLayout = orderView.findViewById(R.id.checkout_cart_brand_items_linLayout);
    TextView merchantName = orderView.findViewById(R.id.checkout_cart_brand_name);
    Spinner deliverySpinner = orderView.findViewById(R.id.checkout_cart_brand_delivery_spinner);
    TextView deliveryPrice = orderView.findViewById(R.id.checkout_cart_brand_delivery_cost);
    TextView subtotalCount = orderView.findViewById(R.id.checkout_cart_brand_subtotal_count);
    TextView subtotalPrice = orderView.findViewById(R.id.checkout_cart_brand_subtotal_price);

    merchantName.setText(order.getMerchant().getName());
    // The listener is attached before the adapter is set, so the selection reported for the
    // initial item also records the order's shipping. onNextClicked() relies on that recorded
    // shipping.
    onShippingSpinnerSelected(deliverySpinner, order, deliveryPrice, subtotalPrice);
    // The adapter is built from getShippingList(), and the listener indexes that same getter by
    // spinner position. A COD entry appended there therefore lines up on both sides.
    initDeliverySpinner(deliverySpinner, order.getShippingList());
    for (OrderItem item : order.getOrderItems()) {
      itemsLinLayout.addView(orderItemView(item));
    }
    // The count is the number of item rows, not the sum of their quantities.
    subtotalCount.setText("Subtotal order (" + order.getOrderItems().size() + " Produk)");
    subtotalPrice.setText("Rp " + StringUtil.formatToIDR(order.getTotalItemPrice()));

    view.addView(orderView);
    return view;
  }

  private View orderItemView(OrderItem item) {
    LinearLayout view = new LinearLayout(activity);
    view.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
    );
    LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View itemView = vi.inflate(R.layout.item_checkout_product, null, false);

    TextView productName = itemView.findViewById(R.id.checkout_cart_product_name);
    LinearLayout sizeVariantLayout = itemView.findViewById(R.id.checkout_cart_product_size_variant_layout);
    TextView sizeVariant = itemView.findViewById(R.id.checkout_cart_product_size_variant_text);
    LinearLayout colorVariantLayout = itemView.findViewById(R.id.checkout_cart_product_color_variant_layout);
    TextView colorVariant = itemView.findViewById(R.id.checkout_cart_product_color_variant_text);
    TextView quantityView = itemView.findViewById(R.id.checkout_cart_product_quantity);
    TextView priceView = itemView.findViewById(R.id.checkout_cart_product_price);
    TextView weightView = itemView.findViewById(R.id.checkout_cart_product_weight);

    productName.setText(item.getProductVarian().getProduct().getName());
    // A variant row is shown only when its id is non-zero and its object is present; otherwise the
    // row is removed from the layout with GONE.
    if (item.getProductVarian().getColorId() != 0 && item.getProductVarian().getColor() != null) {
      colorVariantLayout.setVisibility(View.VISIBLE);
      colorVariant.setText(item.getProductVarian().getColor().getName());
    } else {
      colorVariantLayout.setVisibility(View.GONE);
    }

    if (item.getProductVarian().getSizeId() != 0 && item.getProductVarian().getSize() != null) {
      sizeVariantLayout.setVisibility(View.VISIBLE);
      sizeVariant.setText(item.getProductVarian().getSize().getName());
    } else {
      sizeVariantLayout.setVisibility(View.GONE);
    }
    quantityView.setText("" + item.getQuantity());

    // Weight is quantity times unit weight; for example, 3 units of 0.5 give "1.5 Kg".
    weightView.setText((item.getQuantity() * item.getProductVarian().getWeight()) + " Kg");
    // The line price uses the discounted unit price; for example, 2 × 45000 shows 90000.
    priceView.setText("Rp " + StringUtil.formatToIDR(item.getQuantity() * item.getItemDiscountedPrice()));

    view.addView(itemView);
    return view;
  }

  private void initDeliverySpinner(final Spinner spinnerDelivery, final List<CheckoutShipping> checkoutShippingList) {
    // The COD option, with a value of 0, is appended only when COD is allowed. The check on
    // existing names, which ignores case, stops repeated initView() calls from appending it again.
    if (activity.isAllowCod()) {
      CheckoutShipping codShipping = new CheckoutShipping();
      codShipping.setName("COD");
      codShipping.setLabel("Cash on Delivery");
      codShipping.setValue(0);

      boolean sudahAdaCod = false;

      for (CheckoutShipping checkoutShipping : checkoutShippingList) {
        if (checkoutShipping.getName().equalsIgnoreCase("COD")) {
          sudahAdaCod = true;
          break;
        }
      }

      if (!sudahAdaCod) {
        checkoutShippingList.add(codShipping);
      }
    }

    // The adapter reads the same list object that was passed in, so the position in
    // getDropDownView() matches the spinner's items.
    spinnerDelivery.setAdapter(new ArrayAdapter<CheckoutShipping>(activity, R.layout.item_spinner, checkoutShippingList) {
      @Override
      public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; a row is inflated only when none is offered.
        if (convertView == null) {
          LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          convertView = vi.inflate(R.layout.item_spinner, null);
        }

        TextView tvItem = convertView.findViewById(R.id.spinner_text);
        tvItem.setText(checkoutShippingList.get(position).toString());

        // The currently selected option is highlighted with white text on green, and every other
        // row is drawn dark on white.
        if (position == spinnerDelivery.getSelectedItemPosition()) {
          tvItem.setTextColor(getResources().getColor(R.color.colorWhite));
          convertView.setBackgroundColor(getResources().getColor(R.color.colorGreen));
        } else {
          tvItem.setTextColor(getResources().getColor(R.color.textDark));
          convertView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        }

        return convertView;
      }
    });
  }

  private void onShippingSpinnerSelected(Spinner spinner, final Order order, final TextView shippingPrice, final TextView subtotalPrice) {
    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // COD is detected here by the display string, whereas onNextClicked() checks getName()
        // against "COD".
        if (order.getShippingList().get(position).toString().equalsIgnoreCase("Cash on Delivery")) {
          order.setCodSelected(true);
          totalPrice.setText("Rp " + StringUtil.formatToIDR(activity.getGrandTotal()));
        } else {
          order.setCodSelected(false);
          totalPrice.setText("Rp " + StringUtil.formatToIDR(activity.getGrandTotal()));
        }

        // With free shipping, the price is forced to 0 but the chosen option is still recorded for
        // submission.
        if (isFreeShipping) {
          order.setShippingPrice(0);
          order.setSelectedShipping(order.getShippingList().get(position));
          shippingPrice.setText("Rp " + StringUtil.formatToIDR(0L));
          // Subtotal is item total plus shipping; for example, 150000 + 0 = 150000.
          double subTotal = order.getTotalItemPrice() + order.getShippingPrice();
          subtotalPrice.setText("Rp " + StringUtil.formatToIDR(subTotal));
        } else {
          order.setShippingPrice(order.getShippingList().get(position).getValue());
          order.setSelectedShipping(order.getShippingList().get(position));

          shippingPrice.setText("Rp " + StringUtil.formatToIDR(order.getShippingList().get(position).getValue()));
          // For example, items at 150000 with a 20000 option give a subtotal of 170000.
          double subTotal = order.getTotalItemPrice() + order.getShippingPrice();
          subtotalPrice.setText("Rp " + StringUtil.formatToIDR(subTotal));
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
  }

  /**
   * Computes the total as order amount plus donation minus voucher discount, less shipping on COD
   * orders. For example, 200000 + 5000 − 10000 = 195000; with one COD order whose shipping is
   * 15000, the total becomes 180000.
   */
  private void calculateGrandTotal() {
    double grandTotal = activity.getCartResponse().getData().getCart().getTotalOrderAmount()
            + activity.getDonationAmount()
            - activity.getCartResponse().getData().getCart().getTotalVoucherDiscountAmount();

    for (Order order : activity.getCartResponse().getData().getCart().getOrders()) {
      if (order.isCodSelected()) {
        grandTotal -= order.getTotalShippingAmount();
      }
    }

    totalPrice.setText("Rp " + StringUtil.formatToIDR(grandTotal));
  }

  /**
   * Stops at the first product that disallows COD and clears the activity flag; it only ever turns
   * the flag off.
   */
  private void checkCodAvailable() {
    for (Order order : activity.getCartResponse().getData().getCart().getOrders()) {
      for (OrderItem orderItem : order.getOrderItems()) {
        if (!orderItem.getProductVarian().getProduct().isAllowCod()) {
          activity.setAllowCod(false);
          return;
        }
      }
    }
  }

  /**
   * The loading state is mirrored to the activity so it can tell that a submit is in progress.
   */
  public void showLoading() {
    loadingButtonText.setText("HARAP TUNGGU");
    loading.setVisibility(View.VISIBLE);
    activity.setLoading(true);
  }

  public void hideLoading() {
    loadingButtonText.setText("LANJUT PEMBAYARAN");
    loading.setVisibility(View.GONE);
    activity.setLoading(false);
  }

}
