/*
 * Collects the input for the "pdam" payment type: a customer number and a package chosen from a
 * spinner filled from a PpobPdam. newInstance stores the PpobPdam as a serializable argument.
 * onCreateView binds the views, reads that argument back and fills the spinner with its packages.
 * The host checks isInputValid before it calls getCheckoutRequest, which copies the selected
 * package's value and name into the request. Both methods need the bound views, so they only work
 * after onCreateView.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseFragment;
import com.eltaza.commerce.model.PpobPdam;
import com.eltaza.commerce.request.PpobCheckoutRequest;

import java.util.List;

public class PdamFragment extends BaseFragment {

    @BindView(R.id.pdam_number_editText)
    EditText edtNumber;
    @BindView(R.id.pdam_region_spinner)
    Spinner spinnerRegion;
    private PpobPdam pdam;
    PpobActivity activity;

    public static PdamFragment newInstance(PpobPdam pdam) {
        PdamFragment pdamFragment = new PdamFragment();
        Bundle args = new Bundle();
        // The key "pdam" must match the one read back in onCreateView.
        args.putSerializable("pdam", pdam);
        pdamFragment.setArguments(args);
        return pdamFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast ties this fragment to a PpobActivity host; any other context throws
        // ClassCastException.
        activity = (PpobActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ppob_pdam, container, false);
        ButterKnife.bind(this, view);
        // The argument is read here, after binding, so the spinner is rebuilt with the same
        // packages each time the view is created.
        pdam = (PpobPdam) getArguments().getSerializable("pdam");
        initView();
        return view;
    }

    private void initView() {
        initPackageSpinner(pdam.getPackages());
    }

    private void initPackageSpinner(final List<PpobPdam.Package> packages) {
        // The adapter shows each package's toString, both in the closed spinner and in the
        // drop-down rows.
        ArrayAdapter<PpobPdam.Package> arrayAdapter = new ArrayAdapter<PpobPdam.Package>(activity, R.layout.item_spinner, packages) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View row = convertView;
                if (row == null) {
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    row = inflater.inflate(R.layout.item_spinner, null);
                }
                TextView textView = row.findViewById(R.id.spinner_text);
                textView.setText(packages.get(position).toString());

                // Highlights the selected package white on green and every other row dark on
                // white, just as BpjsFragment does for its period spinner.
                if (position == spinnerRegion.getSelectedItemPosition()) {
                    textView.setTextColor(getResources().getColor(R.color.colorWhite));
                    row.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.textDark));
                    row.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }

                return row;
            }
        };
        spinnerRegion.setAdapter(arrayAdapter);
    }

    public PpobCheckoutRequest getCheckoutRequest() {
        PpobCheckoutRequest request = new PpobCheckoutRequest();
        request.setPpobType("pdam");
        request.setCustomerNumber(edtNumber.getText().toString());
        // The package value becomes the selected label and its name becomes the operator code.
        // This needs a non-empty package list, because getSelectedItem has nothing to return
        // otherwise.
        request.setSelectedLabel(((PpobPdam.Package) spinnerRegion.getSelectedItem()).getValue());
        request.setOperatorCode(((PpobPdam.Package) spinnerRegion.getSelectedItem()).getName());
        return request;
    }

    public boolean isInputValid() {
        // Only an empty number fails; the package selection is not checked here.
        if (edtNumber.getText().toString().isEmpty()) {
            Toast.makeText(activity, "Nomor invalid", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
