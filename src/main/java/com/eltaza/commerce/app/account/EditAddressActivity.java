/*
 * Shows the customer's saved addresses as a list of inflated cards and lets the customer edit,
 * delete, add or set default billing and shipping addresses. initView rebuilds the list from the
 * current User. Each card's buttons and checkboxes call AccountPresenter, which reports back
 * through onEditAddressSuccess with the updated User. Add and edit open AddAddressActivity for a
 * result; on RESULT_OK the list is reloaded from the account held in PreferenceUtil. Leaving with
 * back always reports RESULT_OK to the caller.
 */
package com.eltaza.commerce.app.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.model.Address;
import com.eltaza.commerce.model.User;
import com.eltaza.commerce.request.SetDefaultAddressRequest;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.PreferenceUtil;

import org.parceler.Parcels;

public class EditAddressActivity extends BaseActivity {

    @BindView(R.id.edit_address_toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_address_linLayout)
    LinearLayout addressesLinLayout;
    @BindView(R.id.edit_address_save_button)
    LinearLayout saveButton;

    /**
     * Source of the address list. It is replaced in onEditAddressSuccess and reread in
     * onActivityResult before each rebuild.
     */
    private User user;
    private AccountPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);

        // Binding happens before initView, which fills the bound container.
        ButterKnife.bind(this);
        user = PreferenceUtil.getAccount();
        presenter = new AccountPresenter(this);

        initView();


    }

    private void initView(){
        setToolbarTitle(toolbar, "Alamat");
        setLoadingButtonText("+ ALAMAT");

        // Clearing first keeps repeated rebuilds after each change from duplicating cards.
        addressesLinLayout.removeAllViews();
        for(Address address: user.getCustomerDetails().getAddresses()){
            addressesLinLayout.addView(addressItem(address));
        }
    }

    private View addressItem(final Address address){
        // Each card is wrapped in a full-width, centred LinearLayout.
        LinearLayout linLayout = new LinearLayout(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linLayout.setLayoutParams(params);
        linLayout.setGravity(Gravity.CENTER);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_address, null, false);

        TextView mAddress = view.findViewById(R.id.item_address_address);
        TextView mChange = view.findViewById(R.id.item_address_change);
        TextView mDelete = view.findViewById(R.id.item_address_delete);
        TextView name = view.findViewById(R.id.item_address_name);
        TextView email = view.findViewById(R.id.item_address_email);
        TextView phone = view.findViewById(R.id.item_address_phone);
        TextView postcode = view.findViewById(R.id.item_address_postcode);
        CheckBox delivery = view.findViewById(R.id.item_address_delivery_checkbox);
        CheckBox payment = view.findViewById(R.id.item_address_payment_checkbox);

        // Checkbox states are set before the listeners are attached further down, so this initial
        // state does not send any requests.
        if (address.isDefaultBilling())
            payment.setChecked(true);
        else
            payment.setChecked(false);

        if (address.isDefaultShipping())
            delivery.setChecked(true);
        else
            delivery.setChecked(false);

        // Each listener captures this card's address, so the actions target the right record.
        onChangeAddressClicked(mChange, address);
        onDeleteAddressClicked(mDelete, address);
        onDefaultBillingChecked(payment, address);
        onDefaultShippingChecked(delivery, address);


        // Builds the address text with newline-separated parts and stops at the first missing
        // level. Example: a subdistrict with a null city gives two lines, the street and the
        // subdistrict name.
        String fullAddress = address.getAddress();
        if (address.getSubdistrict() != null) {
            fullAddress += "\n" + address.getSubdistrict().getName();
            if (address.getSubdistrict().getCity() != null){
                fullAddress += "\n" + address.getSubdistrict().getCity().getName();
                if (address.getSubdistrict().getCity().getProvince() != null) {
                    fullAddress += "\n" + address.getSubdistrict().getCity().getProvince().getName();
                }
            }
        }

        mAddress.setText(fullAddress);
        name.setText(address.getName());
        email.setText(address.getEmail());
        phone.setText(address.getPhone());
        postcode.setText(address.getPostcode());

        linLayout.addView(view);
        return linLayout;
    }

    private void onDefaultShippingChecked(CheckBox delivery, final Address address) {
        delivery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Sends only the shipping flag for this address id, "Y" when checked and "N" when
                // unchecked.
                SetDefaultAddressRequest request = new SetDefaultAddressRequest();
                request.setId(address.getId());
                if (isChecked) request.setDefaultShipping("Y");
                else request.setDefaultShipping("N");

                // Each toggle is sent at once; the list is rebuilt when the presenter reports
                // success.
                setAddress(request);
            }
        });
    }

    private void onDefaultBillingChecked(CheckBox payment, final Address address) {
        payment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Same as the shipping listener, but sends only the billing flag.
                SetDefaultAddressRequest request = new SetDefaultAddressRequest();
                request.setId(address.getId());
                if (isChecked) request.setDefaultBilling("Y");
                else request.setDefaultBilling("N");

                setAddress(request);
            }
        });
    }

    private void onDeleteAddressClicked(View mDelete, final Address address){
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric id is sent as a string.
                removeAddress(String.valueOf(address.getId()));
            }
        });
    }

    private void onChangeAddressClicked(View mChange, final Address address){
        mChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the address wrapped by Parcels under Constants.INTENT_ADDRESS and starts
                // with request code 1.
                Intent intent = new Intent(getApplicationContext(), AddAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constants.INTENT_ADDRESS, Parcels.wrap(address));
                intent.putExtras(bundle);
                startActivityForResult(intent,1);
            }
        });
    }

    private void removeAddress(String id) {
        showLoadingDialog(this);
        presenter.removeAddress(this, id);
    }

    private void setAddress(SetDefaultAddressRequest request){
        showLoadingDialog(this);
        presenter.setDefaultAddress(this, request);
    }

    /**
     * Replaces the held user, persists it and rebuilds the list, so checkboxes and cards reflect
     * the returned account.
     */
    public void onEditAddressSuccess(User user){
        hideLoadingDialog();
        this.user = user;
        PreferenceUtil.setAccount(user);
        initView();
    }

    @OnClick(R.id.edit_address_save_button)
    void onSaveClicked(){
        // Starts with an empty bundle and no address extra, unlike the edit path.
        Intent intent = new Intent(this, AddAddressActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is ignored; both launch paths use 1.
        if (resultCode == RESULT_OK){
            user = PreferenceUtil.getAccount();
            initView();
        }
    }

    @Override
    public void onBackPressed() {
        // The caller gets RESULT_OK on every back press, even when nothing changed.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
