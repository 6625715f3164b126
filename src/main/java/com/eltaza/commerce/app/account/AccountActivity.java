/*
 * Shows the signed-in customer's account screen. It fills the labels, addresses and profile
 * picture from a User, and sends taps on to other screens. onCreate draws the User cached in
 * PreferenceUtil at once and asks AccountPresenter for a fresh profile. When that profile arrives,
 * the presenter stores it back in PreferenceUtil and calls initView again. Edit screens are
 * started for a result, and onActivityResult reads the cached account again, so whatever those
 * screens saved shows up here.
 */
package com.eltaza.commerce.app.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.app.duhapoin.DuhaPointActivity;
import com.eltaza.commerce.app.order.OrderActivity;
import com.eltaza.commerce.app.referral.ReferralActivity;
import com.eltaza.commerce.app.wishlist.WishlistActivity;
import com.eltaza.commerce.model.User;
import com.eltaza.commerce.util.PreferenceUtil;
import com.eltaza.commerce.util.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountActivity extends BaseActivity {
  /**
   * These request codes only tag the startActivityForResult calls. onActivityResult never compares
   * them, so any returning edit screen causes the same refresh.
   */
  private final int RC_EDIT_PROFILE = 0;
  private final int RC_EDIT_ADDRESS = 1;
  private final int RC_EDIT_PASSWORD = 2;

  @BindView(R.id.account_toolbar)
  Toolbar toolbar;

  @BindView(R.id.account_header_name)
  TextView headerName;

  @BindView(R.id.account_profile_image)
  CircleImageView profilePicture;

  @BindView(R.id.account_name)
  TextView name;

  @BindView(R.id.account_email)
  TextView email;

  @BindView(R.id.account_phone)
  TextView phone;

  @BindView(R.id.account_birth_date)
  TextView birthDate;

  @BindView(R.id.account_duha_amount)
  TextView duhaAmount;

  @BindView(R.id.account_delivery_address)
  TextView deliveryAddress;

  @BindView(R.id.account_payment_address)
  TextView paymentAddress;

  private AccountPresenter presenter;
  private User user;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_account);
    // Binding must come after setContentView, because the bindings look up views in the layout
    // that call inflates.
    ButterKnife.bind(this);

    presenter = new AccountPresenter(this);
    user = PreferenceUtil.getAccount();

    // getProfile returns at once and its callback runs later. The cached user is drawn first, and
    // the dialog then shows until the server's copy arrives and is drawn again.
    presenter.getProfile(this);
    initView(user);
    showLoadingDialog(this);
  }

  /**
   * Called from onCreate (before the dialog shows), from onActivityResult and from the presenter's
   * success callback. It hides the loading dialog first, so the later paths end the loading
   * state. It needs a non-null user with non-null customer details.
   */
  public void initView(User user){
    hideLoadingDialog();

    setToolbarTitle(toolbar, "Account");

    headerName.setText(user.getName());
    name.setText(user.getCustomerDetails().getName());
    email.setText(user.getCustomerDetails().getEmail());
    phone.setText(user.getCustomerDetails().getPhone());
    birthDate.setText(user.getCustomerDetails().getDob());
    duhaAmount.setText(StringUtil.formatToIDR(user.getCustomerDetails().getBalance()));
    // The "medium" image is requested here. When the image value is null or empty, the block
    // further down puts a default drawable in its place.
    setImage(profilePicture, user.getCustomerDetails().getImage(), SIZE_MEDIUM);
    // A null address shows fixed placeholder text. Otherwise the text reads street, blank line,
    // subdistrict, city, province. For example, street "Jl. A", subdistrict "S", city "C" and
    // province "P" give "Jl. A\n\nS\nC\nP". A present address needs a non-null subdistrict, city
    // and province.
    if(user.getCustomerDetails().getShippingAddress()==null){
      deliveryAddress.setText("Belum ada alamat terdaftar");
    } else{
      deliveryAddress.setText(user.getCustomerDetails().getShippingAddress().getAddress() + "\n\n"
              + user.getCustomerDetails().getShippingAddress().getSubdistrict().getName() + "\n"
              + user.getCustomerDetails().getShippingAddress().getSubdistrict().getCity().getName()+ "\n"
              + user.getCustomerDetails().getShippingAddress().getSubdistrict().getCity().getProvince().getName());
    }
    // The billing address is built the same way as the shipping address above.
    if(user.getCustomerDetails().getBillingAddress()==null){
      paymentAddress.setText("Belum ada alamat terdaftar");
    } else{
      paymentAddress.setText(user.getCustomerDetails().getBillingAddress().getAddress() + "\n\n"
              + user.getCustomerDetails().getBillingAddress().getSubdistrict().getName() + "\n"
              + user.getCustomerDetails().getBillingAddress().getSubdistrict().getCity().getName()+ "\n"
              + user.getCustomerDetails().getBillingAddress().getSubdistrict().getCity().getProvince().getName());
    }

    if(user.getCustomerDetails().getImage()==null || user.getCustomerDetails().getImage().isEmpty()){
      // The literal is the receiver of equalsIgnoreCase, so a null gender is allowed. Any value
      // other than "F" or "f", null included, gets the boy drawable.
      if("F".equalsIgnoreCase(user.getCustomerDetails().getGender()) ){
        profilePicture.setImageDrawable(getResources().getDrawable(R.drawable.ic_profpic_girl));
      } else {
        profilePicture.setImageDrawable(getResources().getDrawable(R.drawable.ic_profpic_boy));
      }
    }
  }

  /**
   * Ignores requestCode, resultCode and data, and reloads from PreferenceUtil instead. This means
   * a cancelled edit also redraws the screen from the cache.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
   user = PreferenceUtil.getAccount();
    initView(user);
  }

  /**
   * Screens opened through goTo are not started for a result, so returning from them does not go
   * through onActivityResult.
   */
  @OnClick(R.id.account_change_password)
  void onChangePasswordClicked(){
    goTo(ChangePasswordActivity.class);
  }

  @OnClick(R.id.account_order)
  void onOrderClicked(){
    goTo(OrderActivity.class);
  }

  @OnClick(R.id.account_refund)
  void onRefundClicked(){

  }

  @OnClick(R.id.account_favorite)
  void onFavoriteClicked(){

  }

  @OnClick(R.id.account_duha_point)
  void onDuhaPointClicked(){
    goTo(DuhaPointActivity.class);
  }

  @OnClick(R.id.account_referal_code)
  void onReferralClicked(){
    goTo(ReferralActivity.class);
  }

  @OnClick(R.id.account_wishlist)
  void onWishlistClick(){
    goTo(WishlistActivity.class);
  }

  @OnClick(R.id.account_profile_edit)
  void onEditProfileClicked(){
    startActivityForResult(new Intent(this, EditAccountActivity.class), RC_EDIT_PROFILE);
  }

  /**
   * Both address edit buttons open the same EditAddressActivity with the same request code and no
   * extras.
   */
  @OnClick(R.id.account_payment_address_edit)
  void onEditPaymentAddressEditClicked(){
    startActivityForResult(new Intent(this, EditAddressActivity.class), RC_EDIT_ADDRESS);
  }

  @OnClick(R.id.account_delivery_address_edit)
  void onDeliveryAddressEditClicked(){
    startActivityForResult(new Intent(this, EditAddressActivity.class), RC_EDIT_ADDRESS);
  }
}
