/*
 * Collects the input for one bill-payment type: a customer number, and a period chosen from a
 * spinner of twelve consecutive months starting with the current one. The host PpobActivity is
 * captured in onAttach and used as the context for the adapter, the inflater and the toasts. The
 * host calls isInputValid and, if it passes, getCheckoutRequest, which turns the text and the
 * spinner position into a PpobCheckoutRequest. Both methods read the bound views, so they only
 * work after onCreateView.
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
import com.eltaza.commerce.request.PpobCheckoutRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BpjsFragment extends BaseFragment {

    @BindView(R.id.bpjs_number_editText)
    EditText edtNumber;
    @BindView(R.id.bpjs_period_spinner)
    Spinner spinnerPeriod;
    private PpobActivity activity;

    public static BpjsFragment newInstance() {
        Bundle args = new Bundle();
        BpjsFragment bpjsFragment = new BpjsFragment();
        bpjsFragment.setArguments(args);
        return bpjsFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only attach to a PpobActivity; any other host throws
        // ClassCastException.
        activity = (PpobActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ppob_bpjs, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

        // months is final so that the anonymous adapter can read the labels by position.
        final List<String> months = getMonths();
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity, R.layout.item_spinner, months) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View row = convertView;
                // convertView is reused when the list offers one; otherwise a new row is inflated
                // with no parent.
                if (row == null) {
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    row = inflater.inflate(R.layout.item_spinner, null);
                }
                TextView textView = row.findViewById(R.id.spinner_text);
                textView.setText(months.get(position));

                // The selected month is drawn white on green and every other row dark on white,
                // and this is worked out again each time a row is bound.
                if (position == spinnerPeriod.getSelectedItemPosition()) {
                    textView.setTextColor(getResources().getColor(R.color.colorWhite));
                    row.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.textDark));
                    row.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }

                return row;
            }
        };
        spinnerPeriod.setAdapter(arrayAdapter);
    }

    public PpobCheckoutRequest getCheckoutRequest() {
        PpobCheckoutRequest request = new PpobCheckoutRequest();
        request.setPpobType("bpjs_kesehatan");
        request.setCustomerNumber(edtNumber.getText().toString());
        request.setSelectedLabel(spinnerPeriod.getSelectedItem().toString());
        request.setPeriod(getPeriod());
        return request;
    }

    private String getPeriod() {
        // ArrayAdapter uses the position as the item id, so the first label gives "01" and the
        // twelfth gives "12". The value counts from the start of the list, not from the calendar
        // month named in the label.
        return String.format("%02d", spinnerPeriod.getSelectedItemId() + 1);
    }

    private List<String> getMonths() {
        // Starts from the current date, and Calendar.add carries into the year. Starting at month
        // index 10, the labels run November, Desember, then Januari of the next year.
        Calendar ctime = Calendar.getInstance();
        List<String> months = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Year and month are read before the add, so the first label is the current month.
            int year = ctime.get(Calendar.YEAR);
            int month = ctime.get(Calendar.MONTH);
            String monthName = getMonthName(month);
            months.add(monthName + " " + year);
            ctime.add(Calendar.MONTH, 1);
        }
        return months;
    }

    public boolean isInputValid() {
        // Only an empty number is rejected; any non-empty text passes.
        if (edtNumber.getText().toString().isEmpty()) {
            Toast.makeText(activity, "Nomor invalid", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Maps Calendar's zero-based month index to an Indonesian month name; any value outside 0 to
     * 11 gives an empty string.
     */
    private String getMonthName(int month) {
        switch (month) {
            case 0:
                return "Januari";
            case 1:
                return "Februari";
            case 2:
                return "Maret";
            case 3:
                return "April";
            case 4:
                return "Mei";
            case 5:
                return "Juni";
            case 6:
                return "Juli";
            case 7:
                return "Agustus";
            case 8:
                return "September";
            case 9:
                return "Oktober";
            case 10:
                return "November";
            case 11:
                return "Desember";
            default:
                return "";
        }
    }
}
