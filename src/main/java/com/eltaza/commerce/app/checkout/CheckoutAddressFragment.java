/*
 * Collects the shipping address, and optionally a separate payment address, for checkout, then
 * submits them through CheckoutPresenter. Each address block has a province, a city and a
 * subdistrict spinner chained by selection listeners: picking a province rebuilds the city spinner
 * from that province's cities, and picking a city rebuilds the subdistrict spinner. For a
 * logged-in account, the stored shipping and billing addresses prefill the fields and steer each
 * spinner to the matching entry, while the spinners are disabled and the email row is hidden. The
 * next button validates the input, builds a SubmitAddressRequest, stores a User on the host
 * CheckoutActivity and shows a loading state until the presenter calls onAddressSubmitted or
 * onError.
 */
package com.eltaza.commerce.app.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.account.EditAddressActivity;
import com.eltaza.commerce.app.base.BaseFragment;
import com.eltaza.commerce.model.Address;
import com.eltaza.commerce.model.City;
import com.eltaza.commerce.model.Province;
import com.eltaza.commerce.model.Subdistrict;
import com.eltaza.commerce.model.User;
import com.eltaza.commerce.request.SubmitAddressRequest;
import com.eltaza.commerce.response.CartResponse;
import com.eltaza.commerce.util.AnimationUtil;
import com.eltaza.commerce.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckoutAddressFragment extends BaseFragment {

    @BindView(R.id.address_name) EditText name;
    @BindView(R.id.address_email) EditText email;
    @BindView(R.id.address_address) EditText address;
    @BindView(R.id.address_phone) EditText phone;
    @BindView(R.id.address_city) Spinner spinnerCity;
    @BindView(R.id.address_province) Spinner spinnerProvince;
    @BindView(R.id.address_subdistrict) Spinner spinnerSubdistrict;
    @BindView(R.id.address_postcode) EditText postcode;
    @BindView(R.id.address_name_other) EditText namePayment;
    @BindView(R.id.address_email_other) EditText emailPayment;
    @BindView(R.id.address_address_other) EditText addressPayment;
    @BindView(R.id.address_phone_other) EditText phonePayment;
    @BindView(R.id.address_city_other) Spinner spinnerCityPayment;
    @BindView(R.id.address_province_other) Spinner spinnerProvincePayment;
    @BindView(R.id.address_subdistrict_other) Spinner spinnerSubdistrictPayment;
    @BindView(R.id.address_postcode_other) EditText postcodePayment;
    @BindView(R.id.address_next) TextView next;
    @BindView(R.id.address_different_payment_address) CheckBox differentPaymentAddressCheckbox;
    @BindView(R.id.address_different_payment_address_layout) LinearLayout paymentAddressLayout;
    @BindView(R.id.address_email_header) TextView emailHeader;
    @BindView(R.id.address_loading) ProgressBar loading;
    @BindView(R.id.address_change_address) TextView addressChange;

    /**
     * Host set in onAttach; every adapter, toast, navigation and cart hand-off goes through it.
     */
    private CheckoutActivity activity;
    private CheckoutPresenter presenter;
    private AnimationUtil animationUtil;

    /**
     * Lists currently shown by the province and city spinners. The selection listeners index them
     * by spinner position, so each must be the same list its spinner's adapter was built from;
     * initProvinceSpinner and initCitySpinner replace them.
     */
    private List<Province> provinces = new ArrayList<>();
    private List<City> cities = new ArrayList<>();
    private List<Province> provincesPayment = new ArrayList<>();
    private List<City> citiesPayment = new ArrayList<>();
    /**
     * Stored account addresses, null when not logged in or none is saved. When set, they decide
     * which province, city and subdistrict each spinner selects, and they supply the ids sent in
     * the request.
     */
    private Address shippingAddress;
    private Address billingAddress;
    private User user;
    /**
     * True while a submit is in flight, so repeated taps on next are ignored.
     */
    private boolean isLoading = false;

    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static CheckoutAddressFragment newInstance() {
        Bundle args = new Bundle();
        CheckoutAddressFragment fragment = new CheckoutAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        initAutoComplete();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (CheckoutActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checkout_address, container, false);
        // Views must be bound before initView runs, because it reads every spinner and field.
        ButterKnife.bind(this, view);
        presenter = new CheckoutPresenter(this);
        animationUtil = new AnimationUtil();
        initView();
        return view;
    }

    /**
     * Wires both address blocks the same way: province adapters first, then the province and city
     * listeners that build the lower levels when a selection arrives. Each province spinner gets
     * its own call to presenter.getCities() for its list.
     */
    private void initView() {
        initProvinceSpinner(presenter.getCities(), spinnerProvince);
        initProvinceSpinner(presenter.getCities(), spinnerProvincePayment);
        onProvinceSpinnerSelected(spinnerProvince, spinnerCity);
        onProvinceSpinnerSelected(spinnerProvincePayment, spinnerCityPayment);
        onCitySelected(spinnerCity, spinnerSubdistrict);
        onCitySelected(spinnerCityPayment, spinnerSubdistrictPayment);
        // A logged-in account's email comes from its customer details, so the email row is hidden.
        if (PreferenceUtil.isLogedIn()) {
            emailHeader.setVisibility(View.GONE);
            email.setVisibility(View.GONE);
        } else {
            emailHeader.setVisibility(View.VISIBLE);
            email.setVisibility(View.VISIBLE);
        }

        // Region spinners are locked for logged-in accounts; their positions then come only from
        // the stored addresses.
        if (PreferenceUtil.isLogedIn()) {
            spinnerCity.setEnabled(false);
            spinnerProvince.setEnabled(false);
            spinnerSubdistrict.setEnabled(false);
            spinnerCityPayment.setEnabled(false);
            spinnerProvincePayment.setEnabled(false);
            spinnerSubdistrictPayment.setEnabled(false);
        }
        initAutoComplete();
    }

    /**
     * Does nothing unless logged in. Text fields are filled directly, but only the province
     * spinner is set here. The city and subdistrict follow through the selection listeners, which
     * look up the stored city and subdistrict names. When a shipping address exists, the hidden
     * email field is still filled from the account, which is how onNextClicked sends an email.
     */
    private void initAutoComplete() {
        if (PreferenceUtil.isLogedIn()) {
            user = PreferenceUtil.getAccount();
            shippingAddress = user.getCustomerDetails().getShippingAddress();
            billingAddress = user.getCustomerDetails().getBillingAddress();
            if (shippingAddress != null) {
                this.email.setText(user.getCustomerDetails().getEmail());
                this.name.setText(shippingAddress.getName());
                this.address.setText(shippingAddress.getAddress());
                this.phone.setText(shippingAddress.getPhone());
                // Example: for provinces named A and B and a stored province name "b",
                // getProvinceIndex returns 1 because the match ignores case.
                spinnerProvince.setSelection(getProvinceIndex(provinces, shippingAddress.getSubdistrict().getCity().getProvince().getName()));
                this.postcode.setText(shippingAddress.getPostcode());
            }
            if (billingAddress != null) {
                this.emailPayment.setText(user.getCustomerDetails().getEmail());
                this.namePayment.setText(billingAddress.getName());
                this.addressPayment.setText(billingAddress.getAddress());
                this.phonePayment.setText(billingAddress.getPhone());
                spinnerProvincePayment.setSelection(getProvinceIndex(provincesPayment, billingAddress.getSubdistrict().getCity().getProvince().getName()));
                this.postcodePayment.setText(billingAddress.getPostcode());
            }
        }
    }

    @OnCheckedChanged(R.id.address_different_payment_address)
    public void onPaymentAddressChecked(boolean value) {
        if (value) {
            animationUtil.expand(paymentAddressLayout);
        } else {
            animationUtil.collapse(paymentAddressLayout);
        }
    }

    @OnClick(R.id.address_change_address)
    void onChangeAddressClicked() {
        startActivity(new Intent(activity, EditAddressActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            initAutoComplete();
            if (PreferenceUtil.isLogedIn()) {
                emailHeader.setVisibility(View.GONE);
                email.setVisibility(View.GONE);
            } else {
                emailHeader.setVisibility(View.VISIBLE);
                email.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.address_next)
    public void onNextClicked() {
        if (!isLoading && isInputValid()) {
            SubmitAddressRequest request = new SubmitAddressRequest();
            // When the account has a stored address, its id is sent alongside the typed fields;
            // otherwise only the field values go out.
            if (shippingAddress != null) {
                request.setShippingAddressId(shippingAddress.getId());
            }
            request.getDefaultShippingAddress().setEmail(email.getText().toString());
            request.getDefaultShippingAddress().setName(name.getText().toString());
            request.getDefaultShippingAddress().setAddress(address.getText().toString());
            // The subdistrict id comes from the spinner's selected item, not from the stored
            // address, so it reflects the current cascade.
            request.getDefaultShippingAddress().setSubdistrictId(((Subdistrict) spinnerSubdistrict.getSelectedItem()).getId());
            request.getDefaultShippingAddress().setPhone(phone.getText().toString());
            request.getDefaultShippingAddress().setPostcode(postcode.getText().toString());
            // Unchecked means the request carries no separate payment address at all: the field is
            // set to null rather than to a copy of the shipping one.
            if (differentPaymentAddressCheckbox.isChecked()) {
                if (billingAddress != null) {
                    request.setBillingAddressId(billingAddress.getId());
                }
                request.getDefaultPaymentAddress().setEmail(emailPayment.getText().toString());
                request.getDefaultPaymentAddress().setName(namePayment.getText().toString());
                request.getDefaultPaymentAddress().setAddress(addressPayment.getText().toString());
                request.getDefaultPaymentAddress().setSubdistrictId(((Subdistrict) spinnerSubdistrictPayment.getSelectedItem()).getId());
                request.getDefaultPaymentAddress().setPhone(phonePayment.getText().toString());
                request.getDefaultPaymentAddress().setPostcode(postcodePayment.getText().toString());
            } else {
                request.setDefaultPaymentAddress(null);
            }
            // The User is stored on the activity before the request is sent, so it is set even if
            // the submit later fails.
            saveUser();
            presenter.submitAddress(request);
            showLoadingSpinner();
        }
    }

    private void saveUser() {
        // This local User shadows the account field and holds only the typed name, email and
        // phone; the account field is left unchanged.
        User user = new User();
        user.setName(name.getText().toString());
        user.setEmail(email.getText().toString());
        user.setPhone(phone.getText().toString());
        activity.setUser(user);
    }

    protected void showLoadingSpinner() {
        // Must be paired with hideLoadingSpinner, because isLoading also blocks onNextClicked.
        isLoading = true;
        loading.setIndeterminate(true);
        loading.setVisibility(View.VISIBLE);
        next.setText("HARAP TUNGGU");
    }

    protected void hideLoadingSpinner() {
        isLoading = false;
        loading.setIndeterminate(false);
        loading.setVisibility(View.GONE);
        next.setText("LANJUT PENGIRIMAN");
    }

    /**
     * Success callback from the presenter. The cart is handed to the activity before the loading
     * state is cleared and the checkout moves to its next page.
     */
    public void onAddressSubmitted(CartResponse cart) {
        activity.setCartResponse(cart);
        hideLoadingSpinner();
        activity.nextPage();
    }

    /**
     * Failure callback: shows the message and clears the loading state so next can be tapped
     * again.
     */
    public void onError(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        hideLoadingSpinner();
    }

    /**
     * The list goes to provinces or provincesPayment depending on which spinner instance is
     * passed, so any spinner other than spinnerProvince is treated as the payment one. A stored
     * province is selected by name, and index 0 is used when no name matches.
     */
    public void initProvinceSpinner(final List<Province> provinces, final Spinner spinner) {
        if (spinner == spinnerProvince) {
            this.provinces = provinces;
        } else {
            this.provincesPayment = provinces;
        }
        ArrayAdapter<Province> provinceSpinnerAdapter = new ArrayAdapter<Province>(activity, R.layout.item_spinner, provinces) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.item_spinner, null);
                }
                TextView tv = convertView.findViewById(R.id.spinner_text);
                tv.setText(provinces.get(position).toString());
                if (position == spinnerProvince.getSelectedItemPosition()) {
                    tv.setTextColor(getResources().getColor(R.color.colorWhite));
                    convertView.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.textDark));
                    convertView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }
                return convertView;
            }

        };

        if (spinner == spinnerProvince && shippingAddress!= null) {
            spinner.setSelection(getProvinceIndex(provinces, shippingAddress.getSubdistrict().getCity().getProvince().getName()));
        } else if (spinner == spinnerProvincePayment && billingAddress!= null) {
            spinner.setSelection(getProvinceIndex(provinces, billingAddress.getSubdistrict().getCity().getProvince().getName()));
        }

        spinner.setAdapter(provinceSpinnerAdapter);
    }

    /**
     * The listener indexes provinces or provincesPayment by the selected position, so those lists
     * must match the adapter set in initProvinceSpinner. Each selection builds a fresh city
     * adapter and so resets the city list for that block.
     */
    private void onProvinceSpinnerSelected(final Spinner provinceSpinner, final Spinner citySpinner) {
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (provinceSpinner == spinnerProvince) {
                    initCitySpinner(provinces.get(position).getCities(), citySpinner);
                } else {
                    initCitySpinner(provincesPayment.get(position).getCities(), citySpinner);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Like initProvinceSpinner, except the adapter is set before the selection, so the stored city
     * index applies to the new list. Example: stored city "c" in a list [A, B, C] selects position
     * 2; an unknown name selects 0.
     */
    private void initCitySpinner(final List<City> cities, final Spinner spinner) {
        if (spinner == spinnerCity) {
            this.cities = cities;
        } else {
            this.citiesPayment = cities;
        }
        ArrayAdapter<City> citySpinnerAdapter = new ArrayAdapter<City>(activity, R.layout.item_spinner, cities) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.item_spinner, null);
                }
                TextView tv = convertView.findViewById(R.id.spinner_text);
                tv.setText(cities.get(position).toString());
                if (position == spinnerProvince.getSelectedItemPosition()) {
                    tv.setTextColor(getResources().getColor(R.color.colorWhite));
                    convertView.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.textDark));
                    convertView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }
                return convertView;
            }
        };
        spinner.setAdapter(citySpinnerAdapter);
        if (spinner == spinnerCity && shippingAddress != null) {
            spinner.setSelection(getCityIndex(cities, shippingAddress.getSubdistrict().getCity().getName()));
        } else if (spinner == spinnerCityPayment && billingAddress != null) {
            spinner.setSelection(getCityIndex(cities, billingAddress.getSubdistrict().getCity().getName()));
        }
    }

    /**
     * Mirrors onProvinceSpinnerSelected one level down, but routes by the subdistrict spinner
     * rather than the city spinner. It reads cities or citiesPayment, so initCitySpinner must
     * already have run for that block.
     */
    private void onCitySelected(final Spinner spinner, final Spinner subdistrictSpinner) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (subdistrictSpinner == spinnerSubdistrict) {
                    initSubdistrictSpinner(cities.get(position).getSubdistricts(), subdistrictSpinner);
                } else {
                    initSubdistrictSpinner(citiesPayment.get(position).getSubdistricts(), subdistrictSpinner);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * No list field is kept for subdistricts, because onNextClicked reads the selected Subdistrict
     * straight from the spinner.
     */
    private void initSubdistrictSpinner(final List<Subdistrict> subdistricts, final Spinner spinner) {
        ArrayAdapter<Subdistrict> subdistrictSpinnerAdapter = new ArrayAdapter<Subdistrict>(activity, R.layout.item_spinner, subdistricts) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.item_spinner, null);
                }
                TextView tv = convertView.findViewById(R.id.spinner_text);
                tv.setText(subdistricts.get(position).toString());
                if (position == spinnerProvince.getSelectedItemPosition()) {
                    tv.setTextColor(getResources().getColor(R.color.colorWhite));
                    convertView.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.textDark));
                    convertView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }
                return convertView;
            }
        };
        spinner.setAdapter(subdistrictSpinnerAdapter);
        if (spinner == spinnerSubdistrict && shippingAddress != null) {
            spinner.setSelection(getSubdistrictIndex(subdistricts, shippingAddress.getSubdistrict().getName()));
        } else if (spinner == spinnerSubdistrictPayment && billingAddress != null) {
            spinner.setSelection(getSubdistrictIndex(subdistricts, billingAddress.getSubdistrict().getName()));
        }
    }

    /**
     * Linear, case-insensitive search by name where the first match wins. No match or an empty
     * list gives 0, so the spinner falls back to its first entry.
     */
    private int getProvinceIndex(List<Province> provinces, String name) {
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getName().equalsIgnoreCase(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same search as getProvinceIndex, over cities.
     */
    private int getCityIndex(List<City> cities, String name) {
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getName().equalsIgnoreCase(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same search as getProvinceIndex, over subdistricts.
     */
    private int getSubdistrictIndex(List<Subdistrict> subdistricts, String name) {
        for (int i = 0; i < subdistricts.size(); i++) {
            if (subdistricts.get(i).getName().equalsIgnoreCase(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Only name, address and phone are required; email and postcode may be blank. The payment
     * block is checked only while the checkbox is ticked, and both failures show the same toast.
     */
    private boolean isInputValid() {
        if (name.getText().toString().isEmpty() || address.getText().toString().isEmpty() || phone.getText().toString().isEmpty()) {
            Toast.makeText(activity, "Mohon lengkapi semua data", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (differentPaymentAddressCheckbox.isChecked() && (namePayment.getText().toString().isEmpty() || addressPayment.getText().toString().isEmpty() || phonePayment.getText().toString().isEmpty())) {
            Toast.makeText(activity, "Mohon lengkapi semua data", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

}
