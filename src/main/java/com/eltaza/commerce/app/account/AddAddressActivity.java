/*
 * Lets the user add a new address or edit an existing one, depending on whether the launching
 * intent carries an address. The province, city and subdistrict spinners form a cascade. Filling
 * the province spinner leads, through the selection listeners, to onProvinceSelected filling
 * cities, and that leads to onCitySelected filling subdistricts. In edit mode each level is
 * preselected by a case-insensitive name match against the stored address. Saving validates the
 * text fields, builds an AddAddressRequest and passes it to the presenter, which reports back
 * through onAddAddressSuccess.
 */
package com.eltaza.commerce.app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.model.Address;
import com.eltaza.commerce.model.City;
import com.eltaza.commerce.model.Province;
import com.eltaza.commerce.model.Subdistrict;
import com.eltaza.commerce.model.User;
import com.eltaza.commerce.request.AddAddressRequest;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.add_address_toolbar)
    Toolbar toolbar;

    @BindView(R.id.add_address_name)
    EditText edtName;

    @BindView(R.id.add_address_address)
    EditText edtAddress;

    @BindView(R.id.add_address_province)
    Spinner spinnerProvince;

    @BindView(R.id.add_address_city)
    Spinner spinnerCity;

    @BindView(R.id.add_address_subdistrict)
    Spinner spinnerSubdistrict;

    @BindView(R.id.add_address_phone)
    EditText edtPhone;

    @BindView(R.id.add_address_postcode)
    EditText edtPostcode;

    /**
     * The address being edited, or null in add mode. Its subdistrict, city and province chain
     * supplies the names used to restore the three spinners.
     */
    private Address address;
    /**
     * These lists back the three spinners. Each one is replaced whenever its spinner is refilled,
     * so a selection position always indexes the current list.
     */
    private List<Province> provinces = new ArrayList<>();
    private List<City> cities = new ArrayList<>();
    private List<Subdistrict> subdistricts = new ArrayList<>();

    private AccountPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);

        // The presenter is created before initView because initView reads the province list from
        // it.
        presenter = new AccountPresenter(this);

        // The intent must have an extras bundle. A null address here puts the screen into add
        // mode.
        address = Parcels.unwrap(getIntent().getExtras().getParcelable(Constants.INTENT_ADDRESS));

        initView();
    }

    private void initView() {
        setLoadingButtonText("SIMPAN");
        // Only the province spinner is filled here; cities and subdistricts follow from the
        // selection callbacks.
        initProvinceSpinner(presenter.getProvinces());

        if (address != null){
            setToolbarTitle(toolbar, "Ubah Alamat");
            edtName.setText(address.getName());
            edtAddress.setText(address.getAddress());
            edtPhone.setText(address.getPhone());
            // Selecting the matching province triggers the spinner's selection callback,
            // onProvinceSelected, which refills cities and continues the restore down the cascade.
            spinnerProvince.setSelection(getProvinceIndex(), true);
            edtPostcode.setText(address.getPostcode());
        } else
            setToolbarTitle(toolbar, "Tambah Alamat");
    }

    /**
     * Linear search by name, ignoring case, so a stored name in different letter case still
     * matches. It falls back to 0, the first entry, when nothing matches. It is only called in
     * edit mode because it reads address.
     */
    private int getProvinceIndex() {
        for (int i = 0; i < provinces.size(); i++){
            if (provinces.get(i).getName().equalsIgnoreCase(address.getSubdistrict().getCity().getProvince().getName()))
                return i;
        }
        return 0;
    }

    /**
     * Same search and fallback to 0 as getProvinceIndex, over the current city list.
     */
    private int getCityIndex() {
        for (int i = 0; i < cities.size(); i++){
            if (cities.get(i).getName().equalsIgnoreCase(address.getSubdistrict().getCity().getName()))
                return i;
        }
        return 0;
    }

    /**
     * Same search and fallback to 0, over the current subdistrict list, using the stored
     * subdistrict's own name.
     */
    private int getSubdistrictIndex() {
        for (int i = 0; i < subdistricts.size(); i++){
            if (subdistricts.get(i).getName().equalsIgnoreCase(address.getSubdistrict().getName()))
                return i;
        }
        return 0;
    }

    /**
     * Replaces the province list and installs an adapter whose drop-down rows highlight the
     * spinner's current selection.
     */
    public void initProvinceSpinner(List<Province> provinces) {
        this.provinces = provinces;

        ArrayAdapter<Province> provinceAdapter = new ArrayAdapter<Province>(this,
                R.layout.item_spinner, provinces){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused when one is passed; item_spinner is inflated only when
                // none is.
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.item_spinner, null);
                }

                final TextView textView = convertView.findViewById(R.id.spinner_text);
                textView.setText(provinces.get(position).toString());

                // The selected row gets white text on green. Every other row is reset to dark text
                // on white, which matters because a recycled row may still carry the highlight.
                if (position == spinnerProvince.getSelectedItemPosition()){
                    textView.setTextColor(getResources().getColor(R.color.colorWhite));
                    convertView.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                }
                else {
                    textView.setTextColor(getResources().getColor(R.color.textDark));
                    convertView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }

                return convertView;
            }
        };
        spinnerProvince.setAdapter(provinceAdapter);
    }

    /**
     * Runs from onProvinceSelected each time the province changes, so the city list and its
     * adapter are rebuilt every time.
     */
    private void initCitySpinner(List<City> cities) {
        this.cities = cities;

        ArrayAdapter<City> cityAdapter = new ArrayAdapter<City>(this,
                R.layout.item_spinner, cities){

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.item_spinner, null);
                }

                final TextView textView = convertView.findViewById(R.id.spinner_text);
                textView.setText(cities.get(position).toString());

                if (position == spinnerCity.getSelectedItemPosition()){
                    textView.setTextColor(getResources().getColor(R.color.colorWhite));
                    convertView.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                }
                else {
                    textView.setTextColor(getResources().getColor(R.color.textDark));
                    convertView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }
                return convertView;
            }
        };
        spinnerCity.setAdapter(cityAdapter);

        // In edit mode this moves to the stored city, and that selection's callback then fills the
        // subdistricts.
        if (address != null){
            spinnerCity.setSelection(getCityIndex(), true);
        }
    }

    /**
     * Runs from onCitySelected. The subdistrict spinner has no selection listener, so the cascade
     * ends here.
     */
    private void initSubdistrictSpinner(List<Subdistrict> subdistricts) {
        this.subdistricts = subdistricts;

        ArrayAdapter<Subdistrict> subdistrictAdapter = new ArrayAdapter<Subdistrict>(this,
                R.layout.item_spinner, subdistricts){

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.item_spinner, null);
                }

                final TextView textView = convertView.findViewById(R.id.spinner_text);
                textView.setText(subdistricts.get(position).toString());

                if (position == spinnerSubdistrict.getSelectedItemPosition()){
                    textView.setTextColor(getResources().getColor(R.color.colorWhite));
                    convertView.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                }
                else {
                    textView.setTextColor(getResources().getColor(R.color.textDark));
                    convertView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }
                return convertView;
            }
        };
        spinnerSubdistrict.setAdapter(subdistrictAdapter);

        // Edit mode restores the stored subdistrict, or the first entry if its name is not found.
        if (address != null){
            spinnerSubdistrict.setSelection(getSubdistrictIndex(), true);
        }
    }

    /**
     * position indexes the provinces list set by initProvinceSpinner.
     */
    @OnItemSelected(R.id.add_address_province)
    void onProvinceSelected(AdapterView<?> parent, View view, int position, long id) {
        initCitySpinner(provinces.get(position).getCities());
    }

    @OnItemSelected(R.id.add_address_city)
    void onCitySelected(AdapterView<?> parent, View view, int position, long id) {
        initSubdistrictSpinner(cities.get(position).getSubdistricts());
    }

    @OnClick(R.id.add_address_save)
    void onSaveClicked() {
        if (isInputValid()) {
            AddAddressRequest request = new AddAddressRequest();

            // Uses id 0 when adding and the edited address's id when editing.
            if (address == null)
                request.setId(0);
            else
                request.setId(address.getId());

            request.setName(edtName.getText().toString());
            request.setAddress(edtAddress.getText().toString());
            // The subdistrict id comes from the selected spinner item. Province and city only
            // narrow this list and are not sent.
            request.setSubdistrictId(((Subdistrict) spinnerSubdistrict.getSelectedItem()).getId());
            request.setPhone(edtPhone.getText().toString());
            request.setPostcode(edtPostcode.getText().toString());

            // The loading state is shown just before the request, and onAddAddressSuccess hides
            // it.
            showLoadingButton();
            presenter.addAddress(this, request);
        }
    }

    /**
     * Stores the returned user as the saved account, then returns RESULT_OK to the caller and
     * closes.
     */
    public void onAddAddressSuccess(User user) {
        hideLoadingButton();
        PreferenceUtil.setAccount(user);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Checks run in order and stop at the first failure, which shows a single toast. The postcode
     * is checked by length only: "12345" passes while "1234" and "123456" fail. The phone is only
     * checked for being non-empty.
     */
    private boolean isInputValid() {
        if (edtName.getText().toString().isEmpty()){
            Toast.makeText(AddAddressActivity.this, "Mohon isi nama alamat", Toast.LENGTH_SHORT).show();
            return false;
        } else if (edtAddress.getText().toString().isEmpty()){
            Toast.makeText(AddAddressActivity.this, "Mohon isi alamat", Toast.LENGTH_SHORT).show();
            return false;
        } else if (edtPhone.getText().toString().isEmpty()){
            Toast.makeText(AddAddressActivity.this, "Mohon isi nomor telephone", Toast.LENGTH_SHORT).show();
            return false;
        } else if (edtPostcode.getText().toString().isEmpty()){
            Toast.makeText(AddAddressActivity.this, "Mohon isi kode pos", Toast.LENGTH_SHORT).show();
            return false;
        } else if (edtPostcode.getText().toString().length() != 5) {
            Toast.makeText(AddAddressActivity.this, "Format kode pos salah", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
