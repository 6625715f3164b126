/*
 * Lets the signed-in customer edit name, phone, birth date, gender and profile photo. onCreate
 * reads the stored User from PreferenceUtil and binds the views, then initView fills the form and
 * prepares a date picker whose choice arrives in onDialogDateSet. Saving checks the three text
 * fields, builds an EditPorfileRequest and passes it to AccountPresenter, which reports back
 * through onUpdateSuccess. The photo path runs createSelectionDialog, the image picker,
 * onActivityResult and onUpdatePictureSucceed. Both success callbacks write the returned User back
 * to PreferenceUtil, so later reads of the account see the update.
 */
package com.eltaza.commerce.app.account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.codetroopers.betterpickers.datepicker.DatePickerBuilder;
import com.codetroopers.betterpickers.datepicker.DatePickerDialogFragment;
import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.model.User;
import com.eltaza.commerce.request.EditPorfileRequest;
import com.eltaza.commerce.util.PreferenceUtil;
import com.eltaza.commerce.view.CustomRadioGroup;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditAccountActivity extends BaseActivity implements DatePickerDialogFragment.DatePickerDialogHandler {

    @BindView(R.id.edit_profile_toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_profile_image)
    CircleImageView profilePicture;
    @BindView(R.id.edit_profile_name)
    EditText edtName;
    @BindView(R.id.edit_profile_phone)
    EditText edtPhone;
    @BindView(R.id.edit_profile_birthdate)
    EditText edtBirthdate;
    @BindView(R.id.edit_profile_gender_radioGroup)
    CustomRadioGroup genderRadioGroup;
    @BindView(R.id.edit_profile_radio_female)
    RadioButton radioFemale;
    @BindView(R.id.edit_profile_radio_male)
    RadioButton radioMale;
    @BindView(R.id.edit_profile_save_button)
    LinearLayout saveButton;

    /**
     * Snapshot of the stored account, read once in onCreate and used only to prefill the form.
     */
    private User account;
    private AccountPresenter presenter;
    /**
     * Set by createSelectionDialog and dismissed in onActivityResult, so the choice dialog stays
     * open while the picker runs.
     */
    private AlertDialog alert;
    /**
     * Built once in initView and reused every time the birth date field gains focus.
     */
    private DatePickerBuilder picker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        presenter = new AccountPresenter(this);
        account = PreferenceUtil.getAccount();
        // Binding must come before initView, which reads every bound field.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        setToolbarTitle(toolbar, "Ubah Profil");
        setLoadingButtonText("UBAH PROFILE");

        edtName.setText(account.getCustomerDetails().getName());
        edtPhone.setText(account.getCustomerDetails().getPhone());
        edtBirthdate.setText(account.getCustomerDetails().getDob());
        setImage(profilePicture, account.getCustomerDetails().getImage(), SIZE_MEDIUM);

        // Only "F" in any letter case selects female; any other value falls through to male. The
        // gender drawable set here replaces whatever setImage showed just above.
        if (account.getCustomerDetails().getGender().equalsIgnoreCase("F")){
            radioFemale.setChecked(true);
            profilePicture.setImageDrawable(getResources().getDrawable(R.drawable.ic_profpic_girl));
        } else {
            radioMale.setChecked(true);
            profilePicture.setImageDrawable(getResources().getDrawable(R.drawable.ic_profpic_boy));
        }

        picker = new DatePickerBuilder()
                .setFragmentManager(getSupportFragmentManager())
                .setStyleResId(R.style.DuhalBetterPicker)
                .setYearOptional(true);

        // Registers this activity so the chosen date is delivered to onDialogDateSet.
        picker.addDatePickerDialogHandler(this);
    }

    @OnClick(R.id.edit_profile_save_button)
    void onSaveClicked(){
        // When a field is empty, isInputValid shows a toast and no request is sent.
        if(isInputValid()) {
            EditPorfileRequest request = new EditPorfileRequest();
            request.setName(edtName.getText().toString());
            request.setPhone(edtPhone.getText().toString());
            request.setDob(edtBirthdate.getText().toString());
            request.setGender(getGender());
            // The loading state stays on until the presenter's reply ends it.
            showLoadingButton();
            presenter.updateProfile(this, request);
        }
    }

    @OnClick(R.id.edit_profile_pick_image_button)
    void onEditPhotoClicked(){
        createSelectionDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // The selection dialog is closed whatever the picker returned; a screen recreated while the
        // picker ran has none.
        if (alert != null) alert.dismiss();

        // Only RESULT_OK uploads; a cancelled pick leaves the picture as it was. requestCode is
        // not checked because both picker launches use code 1.
        if (resultCode == RESULT_OK){
            showLoadingDialog(this);
            // The gallery picker runs in single mode, so the first image is the only one.
            Image image = ImagePicker.getImages(data).get(0);
            Uri selectedImage = Uri.parse("file://" + image.getPath());
            presenter.editProfilePicture(this, selectedImage);
        }
    }

    /**
     * Presenter callback after the upload. It shows the local Uri directly instead of reloading
     * the image from the returned account.
     */
    public void onUpdatePictureSucceed(Uri uri, User user) {
        hideLoadingDialog();
        PreferenceUtil.setAccount(user);
        profilePicture.setImageURI(uri);
    }

    @OnFocusChange(R.id.edit_profile_birthdate)
    void onFocusChange(View view, boolean hasFocus){
        // The field's text changes only through onDialogDateSet.
        if (hasFocus)
            picker.show();
    }

    /**
     * RESULT_OK tells the launching screen the account changed before this screen closes.
     */
    public void onUpdateSuccess(User user){
        hideLoadingButton();
        PreferenceUtil.setAccount(user);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Maps the checked radio button to "F" for female and to "M" for anything else, including
     * nothing checked.
     */
    private String getGender(){
        String gender = "M";
        int key = genderRadioGroup.getCheckedRadioButtonId();
        if (key == R.id.edit_profile_radio_female)
            gender = "F";

        return gender;
    }

    @Override
    public void onDialogDateSet(int reference, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1. Parts are not zero-padded: year 1990, month 0,
        // day 5 gives "1990-1-5".
        String date = year + "-" + (monthOfYear+1) + "-" + dayOfMonth;
        edtBirthdate.setText(date);
    }

    public void createSelectionDialog(){
        // A new dialog is created on each call and replaces the previous one in the alert field.
        alert = new AlertDialog.Builder(this).create();

        LinearLayout linLayout = new LinearLayout(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linLayout.setLayoutParams(params);
        linLayout.setGravity(Gravity.CENTER);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_photo_selection, null, false);

        TextView gallery = view.findViewById(R.id.photo_selection_gallery);
        TextView camera = view.findViewById(R.id.photo_selection_camera);

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery choice: one image, browsed by folder, with no camera tile. The result
                // comes back to onActivityResult with request code 1.
                ImagePicker.create(EditAccountActivity.this)
                        .single()
                        .folderMode(true) // set folder mode
                        .returnMode(ReturnMode.ALL) // set whether pick or / and camera action should return immediate result or not.
                        .showCamera(false) // show camera or not
                        .enableLog(true)
                        .theme(R.style.ImagePickerTheme)
                        .start(1);
            }
        });

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same request code 1, so onActivityResult handles camera and gallery
                // results the same way.
                ImagePicker.cameraOnly().start(EditAccountActivity.this,1);
            }
        });

        alert.setView(view);
        alert.show();
    }

    private boolean isInputValid(){
        boolean valid = true;

        // Only emptiness is checked. Whitespace-only text passes, and phone and date format are
        // not validated.
        if(edtName.getText().toString().isEmpty() || edtPhone.getText().toString().isEmpty() || edtBirthdate.getText().toString().isEmpty()) {
            valid = false;
            Toast.makeText(this, "Mohon lengkapi data anda", Toast.LENGTH_SHORT).show();
        }

        return valid;
    }
}
