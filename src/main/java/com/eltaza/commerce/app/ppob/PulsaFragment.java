/*
 * Collects a mobile top-up order: a phone number, a prepaid or postpaid choice, and, for prepaid,
 * a package from a spinner. The package list comes from the first four digits of the number. These
 * are matched against a table of provider prefixes, and that provider's packages are then looked
 * up in the `Mobile` data passed in as an argument. The spinner is rebuilt whenever the number is
 * typed, submitted from the keyboard, picked from contacts, or when the radio switches to prepaid.
 * The hosting `PpobActivity` is expected to call `isInputValid` before `getCheckoutRequest`, since
 * the latter reads the spinner's selected item. Picking a contact asks for `READ_CONTACTS` first
 * and continues in the permission callback if it is granted.
 */
package com.eltaza.commerce.app.ppob;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseFragment;
import com.eltaza.commerce.model.PpobMobile;
import com.eltaza.commerce.request.PpobCheckoutRequest;
import com.eltaza.commerce.response.PpobResponse;
import com.eltaza.commerce.util.StringUtil;
import com.eltaza.commerce.view.CustomRadioGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PulsaFragment extends BaseFragment {

    private PpobActivity activity;
    /**
     * Read from the fragment arguments in `onCreateView`. `getPackages` depends on it for the
     * provider package lists.
     */
    private PpobResponse.Data.Mobile mobile;

    /**
     * The request code used when launching the contact picker. `onActivityResult` matches it to
     * recognise the picker's result.
     */
    static final int PICK_CONTACT = 9;
    
    @BindView(R.id.pulsa_phone_editText)
    EditText edtPhone;
    @BindView(R.id.pulsa_pasca_radio)
    RadioButton postpaidRadio;
    @BindView(R.id.pulsa_pra_radio)
    RadioButton prepaidRadio;
    @BindView(R.id.pulsa_radio_group)
    CustomRadioGroup radioGroup;
    @BindView(R.id.pulsa_package_spinner)
    Spinner spinnerPackage;
    @BindView(R.id.pulsa_spinner)
    LinearLayout pulsaSpinner;
    
    /**
     * The `mobile` data travels in the arguments `Bundle` under the key "mobile", which
     * `onCreateView` reads back with the same key.
     */
    public static PulsaFragment newInstance(PpobResponse.Data.Mobile mobile) {
        PulsaFragment fragment = new PulsaFragment();
        Bundle args = new Bundle();
        args.putSerializable("mobile", mobile);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a `PpobActivity`. The field is used for toasts,
        // keyboard handling and content queries.
        activity = (PpobActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ppob_pulsa, container, false);
        ButterKnife.bind(this, view);
        // Views are bound before `initView` runs, because `initView` touches the radio group, the
        // edit text and the spinners.
        mobile = (PpobResponse.Data.Mobile) getArguments().getSerializable("mobile");
        initView();
        return view;
    }
    
    /**
     * Prepaid is checked before the change listener is attached, so this initial check triggers no
     * spinner load. Both spinner views start hidden until a number of at least four characters
     * exists.
     */
    private void initView() {
        radioGroup.check(R.id.pulsa_pra_radio);
        onRadioGroupCheckedChanged(radioGroup);
        onPhoneEdittextEntered(edtPhone);
        spinnerPackage.setVisibility(View.GONE);
        pulsaSpinner.setVisibility(View.GONE);
    }
    
    private void onPhoneEdittextEntered(final EditText editText) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int id, KeyEvent event) {
                // Only the keyboard's search action is handled, and returning true consumes it.
                // Other actions return false and keep their default behaviour.
                if (id == EditorInfo.IME_ACTION_SEARCH) {
                    activity.hideKeyboard();
                    if (radioGroup.getCheckedRadioButtonId() == R.id.pulsa_pra_radio) {
                        // With fewer than four characters there is no prefix to match. The "empty"
                        // key gives an empty package list, and the spinner is still shown with no
                        // items.
                        if (editText.getText().toString().length() < 4) {
                            Toast.makeText(activity, "Nomor invalid", Toast.LENGTH_SHORT).show();
                            initPackageSpinner(getPackages("empty"));
                        } else {
                            // The first four characters form the prefix. For example,
                            // "081234567890" gives "0812", which the prefix table maps to
                            // telkomsel.
                            initPackageSpinner(getPackages(editText.getText().toString().substring(0, 4)));
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In postpaid mode typing changes nothing. In prepaid mode the adapter is rebuilt
                // on every keystroke once four or more characters exist. Each rebuild with an
                // unknown prefix shows another "Nomor invalid" toast.
                if (radioGroup.getCheckedRadioButtonId() == R.id.pulsa_pra_radio) {
                    if (s.length() >= 4) {
                        pulsaSpinner.setVisibility(View.VISIBLE);
                        spinnerPackage.setVisibility(View.VISIBLE);
                        initPackageSpinner(getPackages(editText.getText().toString().substring(0, 4)));
                    } else {
                        pulsaSpinner.setVisibility(View.GONE);
                        spinnerPackage.setVisibility(View.GONE);
                    }
                }
            }
            
            @Override
            public void afterTextChanged(Editable s) { }
        });
    }
    
    /**
     * Each call installs a new adapter, which resets the spinner's selection. The same `packages`
     * list backs both the adapter and the drop-down labels.
     */
    private void initPackageSpinner(final List<PpobMobile.Package> packages) {
        ArrayAdapter<PpobMobile.Package> spinnerAdapter = new ArrayAdapter<PpobMobile.Package>(activity, R.layout.item_spinner, packages) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused, and a row is inflated only when none is available.
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.item_spinner, null);
                }
    
                TextView textView = convertView.findViewById(R.id.spinner_text);
                textView.setText(packages.get(position).toString());
                // The row for the currently selected package is drawn white on green, and every
                // other row dark on white.
                if (position == spinnerPackage.getSelectedItemPosition()) {
                    textView.setTextColor(getResources().getColor(R.color.colorWhite));
                    convertView.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.textDark));
                    convertView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }
                return convertView;
            }
        };
        
        // The spinner is always made visible here, even when `packages` is empty.
        spinnerPackage.setVisibility(View.VISIBLE);
        pulsaSpinner.setVisibility(View.VISIBLE);
        spinnerPackage.setAdapter(spinnerAdapter);
    }

    /**
     * Maps each provider name to the four-digit prefixes it owns. The keys are compared
     * case-insensitively with the names of the prepaid entries in the server data.
     */
    private HashMap<String, String[]> prepaidProviderMap = new HashMap<String, String[]>() {{
        put("telkomsel", new String[]{"0811", "0812", "0813", "0821", "0822", "0823", "0851", "0852", "0853"});
        put("indosat", new String[]{"0814", "0815", "0816", "0855", "0856", "0857", "0858"});
        put("xl", new String[]{"0817", "0818", "0819", "0859", "0877", "0878"});
        put("tri", new String[]{"0895", "0896", "0897", "0898", "0899"});
        put("smartfren", new String[]{"0881", "0882", "0883", "0884", "0885", "0886", "0887", "0888", "0889"});
        put("axis", new String[]{"0838", "0831", "0832", "0833"});
        put("bolt", new String[]{"0998", "0999"});
        put("empty", new String[]{"empty"});
    }};
    
    /**
     * Turns a four-digit prefix into that provider's packages in two lookups. First the provider
     * owning the prefix is found, then the prepaid entry with the same name. For example, "0878"
     * resolves to "xl", and the packages of the prepaid entry named "XL" or "xl" are returned. An
     * empty list means the spinner should show nothing.
     */
    private List<PpobMobile.Package> getPackages(String phonePrefix) {
        if (phonePrefix.equalsIgnoreCase("empty")) return new ArrayList<>();
        String providerName = "";
        
        // `HashMap` iteration order is unspecified. Since no prefix appears under two keys, any
        // order finds the same provider.
        for (String key : prepaidProviderMap.keySet()) {
            if (Arrays.asList(prepaidProviderMap.get(key)).contains(phonePrefix)) {
                providerName = key;
                break;
            }
        }
        
        // A prefix that no provider owns, such as "0800", yields an empty list and a toast.
        if (providerName.isEmpty()) {
            Toast.makeText(activity, "Nomor invalid", Toast.LENGTH_SHORT).show();
            return new ArrayList<>();
        }
        
        // Even when the provider is known, the server data may have no prepaid entry with that
        // name. That case falls through to the toast below.
        for (PpobMobile ppobMobile : mobile.getPrepaids()) {
            if (ppobMobile.getName().equalsIgnoreCase(providerName)) {
                return ppobMobile.getPackages();
            }
        }
        
        Toast.makeText(activity, "Nomor invalid", Toast.LENGTH_SHORT).show();
        return new ArrayList<>();
    }
    
    /**
     * Builds the order from the current UI state. In prepaid mode, `getSelectedItem` returns null
     * when the adapter is missing or empty. `isInputValid` rejects that case first. In postpaid
     * mode only the number, type, subtype and a fixed label are set, and no product id is set.
     */
    public PpobCheckoutRequest getCheckoutRequest() {
        PpobCheckoutRequest request = new PpobCheckoutRequest();
        request.setCustomerNumber(edtPhone.getText().toString());
        request.setPpobType("mobile");
        if (radioGroup.getCheckedRadioButtonId() == R.id.pulsa_pra_radio) {
            request.setPpobSubtype("prepaid");
            request.setSelectedLabel(((PpobMobile.Package) spinnerPackage.getSelectedItem()).getLabel());
            request.setProductId(((PpobMobile.Package) spinnerPackage.getSelectedItem()).getProductId());
        } else {
            request.setPpobSubtype("postpaid");
            request.setSelectedLabel("Pasca Bayar");
        }
        return request;
    }
    
    /**
     * Switching to prepaid reloads packages only when at least four characters are present.
     * Otherwise the spinner stays as it was. Switching to postpaid hides both spinner views.
     */
    private void onRadioGroupCheckedChanged(CustomRadioGroup radioGroup) {
        radioGroup.setOnCheckedChangeListener(new CustomRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomRadioGroup group, int checkedId) {
                if (checkedId == R.id.pulsa_pra_radio) {
                    if (edtPhone.getText().toString().length() < 4) return;
                    initPackageSpinner(getPackages(edtPhone.getText().toString().substring(0, 4)));
                } else {
                    spinnerPackage.setVisibility(View.GONE);
                    pulsaSpinner.setVisibility(View.GONE);
                }
            }
        });
    }
    
    @OnClick(R.id.pulsa_pick_contact)
    void onPickContactClicked() {
        // When permission is missing, this only starts the request. The contact list then opens
        // from `onRequestPermissionsResult` once the permission is granted.
        if (isContactPermissionAllowed()) {
            openContactList();
        }
    }

    private boolean isContactPermissionAllowed() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the value `onRequestPermissionsResult` checks for.
            requestPermissions(new String[] {Manifest.permission.READ_CONTACTS}, 1);
            return false;
        } else {
            return true;
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty results array, as when the request is interrupted, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openContactList();
            } else {
                Toast.makeText(activity, "Please make sure the Application has access to your phone", Toast.LENGTH_LONG).show();
            }
        }
    }
    
    private void openContactList() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, PICK_CONTACT);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICK_CONTACT:
                // A cancelled picker returns a result other than `RESULT_OK` and changes nothing.
                if (resultCode == activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    Cursor c =  activity.managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        // The contact's id is needed to query its phone rows, because the picked
                        // contact row itself holds no number.
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // Only contacts flagged with at least one phone number are queried.
                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor phones = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                            // Only the first phone row is used when a contact has several numbers.
                            if (phones.moveToFirst()) {
                                String contactNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                String contactClean = StringUtil.getCleanPhoneNumber(contactNumber);
                                // `setText` fires the `TextWatcher`, which in prepaid mode already
                                // rebuilds the spinner. The explicit rebuild below also runs in
                                // postpaid mode and makes the spinner visible there.
                                edtPhone.setText(contactClean);
                                pulsaSpinner.setVisibility(View.VISIBLE);
                                spinnerPackage.setVisibility(View.VISIBLE);
                                // A cleaned number shorter than four characters falls back to the
                                // "empty" key, so `substring` never runs past its end.
                                initPackageSpinner(getPackages(contactClean.length() < 4 ? "empty" : contactClean.substring(0, 4)));
                            }
                            phones.close();
                        }
                    }
                }
                break;
        }
    }
    
    /**
     * An empty number always fails. Prepaid mode also requires a spinner adapter with at least one
     * package. Postpaid accepts any non-empty number.
     */
    public boolean isInputValid() {
        if (edtPhone.getText().toString().isEmpty()) {
            Toast.makeText(activity, "Nomor invalid", Toast.LENGTH_SHORT).show();
            return false;
        }
        
        if (radioGroup.getCheckedRadioButtonId() == R.id.pulsa_pra_radio) {
            if (spinnerPackage.getAdapter() == null || spinnerPackage.getAdapter().getCount() == 0) {
                Toast.makeText(activity, "Nomor invalid", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        
        return true;
    }
}
