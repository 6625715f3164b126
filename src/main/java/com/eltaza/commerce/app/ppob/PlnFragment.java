/*
 * Shows the electricity (PLN) payment form and turns it into a checkout request for the host
 * PpobActivity. newInstance stores the electricity data in the fragment arguments. onCreateView
 * binds the views, reads that data back and builds the form, starting on the prepaid choice with
 * prepaid packages in the spinner. The host calls isInputValid and getCheckoutRequest, and both
 * read the live state of the radio group, meter field and spinner, so they only work while the
 * view exists.
 */
package com.eltaza.commerce.app.ppob;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseFragment;
import com.eltaza.commerce.model.PpobElectricity;
import com.eltaza.commerce.request.PpobCheckoutRequest;
import com.eltaza.commerce.response.PpobResponse;
import com.eltaza.commerce.view.CustomRadioGroup;

import java.util.List;

public class PlnFragment extends BaseFragment {

    @BindView(R.id.pln_radio_group) CustomRadioGroup radioGroup;
    @BindView(R.id.pln_meter_editText) EditText edtMeter;
    @BindView(R.id.pln_spinner) LinearLayout plnSpinner;
    @BindView(R.id.pln_package_spinner) Spinner spinnerPackage;

    private PpobResponse.Data.Electricity electricity;
    private PpobActivity activity;

    /**
     * The data goes into the arguments Bundle so it is kept when the system recreates the
     * fragment; the "electricity" key must match the one read in onCreateView.
     */
    public static PlnFragment newInstance(PpobResponse.Data.Electricity electricity) {
        PlnFragment newFragment = new PlnFragment();
        Bundle args = new Bundle();
        args.putSerializable("electricity", electricity);
        newFragment.setArguments(args);

        return newFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Because of this cast, the fragment can only be attached to a PpobActivity; any other
        // host throws ClassCastException here. The stored activity is the context used for the
        // adapter, the inflater and the toasts.
        activity = (PpobActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_ppob_pln, container, false);
        ButterKnife.bind(this, view);
        electricity = (PpobResponse.Data.Electricity) getArguments().getSerializable("electricity");

        initView();

        return view;
    }

    private void initView() {
        // Prepaid is checked before the listener is registered on the next line, so this first
        // selection is not reported to the listener and the package row keeps whatever visibility
        // it already has.
        radioGroup.check(R.id.pln_pra_radio);
        onRadioGroupCheckedChanged(radioGroup);
        // Only prepaid packages feed the spinner; postpaid has no package choice.
        initPackageSpinner(electricity.getPrepaids());
    }

    private void initPackageSpinner(final List<PpobElectricity> electricityPackages) {
        ArrayAdapter<PpobElectricity> spinnerArrayAdapter = new ArrayAdapter<PpobElectricity>(activity, R.layout.item_spinner, electricityPackages) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // An old row view is reused when one is passed in. Text and both colours are set
                // on every call, so a reused row never keeps an earlier highlight. The spinner's
                // current selection is drawn white on green and every other row dark on white;
                // with item 2 selected, row 2 is green and rows 0, 1 and 3 are white.
                View view = convertView;
                if (view == null) {
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inflater.inflate(R.layout.item_spinner, null);
                }

                final TextView textView = view.findViewById(R.id.spinner_text);
                textView.setText(electricityPackages.get(position).toString());
                if (position == spinnerPackage.getSelectedItemPosition()) {
                    textView.setTextColor(getResources().getColor(R.color.colorWhite));
                    view.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.textDark));
                    view.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }

                return view;
            }
        };
        spinnerPackage.setAdapter(spinnerArrayAdapter);
    }

    public PpobCheckoutRequest getCheckoutRequest() {
        PpobCheckoutRequest request = new PpobCheckoutRequest();
        request.setPpobType("electricity");
        // Prepaid carries the chosen package's label and product id. Postpaid sends a fixed label
        // and sets no product id. In both cases the meter number is sent exactly as typed.
        if(radioGroup.getCheckedRadioButtonId() == R.id.pln_pra_radio) {
            request.setPpobSubtype("prepaid");
            request.setSelectedLabel(((PpobElectricity)spinnerPackage.getSelectedItem()).getLabel());
            request.setProductId(((PpobElectricity)spinnerPackage.getSelectedItem()).getProductId());
        } else {
            request.setPpobSubtype("postpaid");
            request.setSelectedLabel("Pasca Bayar");
        }
        request.setCustomerNumber(edtMeter.getText().toString());

        return request;
    }

    private void onRadioGroupCheckedChanged(CustomRadioGroup radioGroup) {
        radioGroup.setOnCheckedChangeListener(new CustomRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomRadioGroup group, int checkedId) {
                switch(checkedId) {
                    case R.id.pln_pra_radio:
                        plnSpinner.setVisibility(View.VISIBLE);
                        break;
                    default:
                        plnSpinner.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    /**
     * The checks run in order, stop at the first failure and all show the same toast. They reject
     * an empty number, then prepaid while the package spinner is hidden, then a number shorter
     * than five characters, so "1234" fails and "12345" passes.
     */
    public boolean isInputValid() {
        if(edtMeter.getText().toString().isEmpty()) {
            Toast.makeText(activity, "Nomor invalid", Toast.LENGTH_SHORT).show();
            return false;
        } else if(spinnerPackage.getVisibility() == View.GONE && radioGroup.getCheckedRadioButtonId() == R.id.pln_pra_radio) {
            Toast.makeText(activity, "Nomor invalid", Toast.LENGTH_SHORT).show();
            return false;
        } else if(edtMeter.getText().toString().length() < 5) {
            Toast.makeText(activity, "Nomor invalid", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
}
