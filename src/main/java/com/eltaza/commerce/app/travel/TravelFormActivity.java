/*
 * Collects a buyer's contact details and one detail card per passenger, then runs checkout through
 * TravelFormPresenter. onCreate reads the quantity (default 1) and a Parcels-wrapped Travel from
 * the intent, and initView inflates that many cards, each registered in passengers with its own
 * view. onPayClicked copies every card's widgets into its Passenger and hands the request to the
 * presenter. The presenter calls setCartResponse and then onCheckoutSuccess, which either submits
 * an order ending in onSubmitSuccess or opens TravelCheckoutActivity with the stored cart. Photo
 * upload stores the card in selectedPassenger before the image picker returns to onActivityResult.
 */
package com.eltaza.commerce.app.travel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.app.placeholder.ThankYouActivity;
import com.eltaza.commerce.model.Passenger;
import com.eltaza.commerce.model.Travel;
import com.eltaza.commerce.request.SubmitOrderRequest;
import com.eltaza.commerce.request.TravelCheckoutRequest;
import com.eltaza.commerce.response.CartResponse;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.ImageUtil;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class TravelFormActivity extends BaseActivity {

    @BindView(R.id.travel_checkout_toolbar)
    Toolbar toolbar;

    @BindView(R.id.travel_checkout_email)
    EditText edtEmail;

    @BindView(R.id.travel_checkout_name)
    EditText edtName;

    @BindView(R.id.travel_checkout_address)
    EditText edtAddress;

    @BindView(R.id.travel_checkout_phone)
    EditText edtPhone;

    @BindView(R.id.travel_checkout_passenger_linLayout)
    LinearLayout passengerLinLayout;

    private TravelFormPresenter presenter;

    /**
     * One entry per card built by passengerDetailsView, in card order; each Passenger keeps its
     * inflated view so widgets can be read back from it later.
     */
    private List<Passenger> passengers = new ArrayList<>();

    private Travel travel;

    private int quantity;

    /**
     * Stays null until the presenter's checkoutTravel succeeds; onCheckoutSuccess forwards it only
     * in the non-manual branch.
     */
    private CartResponse cartResponse;

    /**
     * Built on the first createSelectionDialog call and reused afterwards, so the dialog view and
     * its listeners are created once.
     */
    private AlertDialog alert;

    /**
     * The passenger whose upload button opened the dialog; onActivityResult writes the picked
     * image into this one.
     */
    private Passenger selectedPassenger = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_form);
        ButterKnife.bind(this);
        // The presenter casts this context back to TravelFormActivity to call its callbacks.
        presenter = new TravelFormPresenter(this);

        // A missing extra gives one card; a value of 0 or less adds no cards and leaves passengers
        // empty.
        quantity = getIntent().getIntExtra(Constants.INTENT_QUANTITY, 1);
        // travel supplies the id for the checkout request and the isManual switch in
        // onCheckoutSuccess.
        travel = Parcels.unwrap(getIntent().getParcelableExtra(Constants.INTENT_TRAVEL));

        // Must follow bind and the quantity read, since it fills passengerLinLayout with quantity
        // cards.
        initView();
    }

    private void initView() {
        setToolbarTitle(toolbar, "Pesan Wisata Halal");
        setLoadingButtonText("PESAN SEKARANG");

        // For example, quantity 3 adds cards headed 1, 2 and 3 and three Passenger entries, in
        // that order.
        for (int i = 0; i < quantity; i++) {
            passengerLinLayout.addView(passengerDetailsView(i));
        }
    }

    public void setCartResponse(CartResponse cartResponse) {
        this.cartResponse = cartResponse;
    }

    /**
     * Reached only after both presenter calls succeed. A manual travel keeps the loading button
     * shown while submitTravel runs. Otherwise the button is hidden and TravelCheckoutActivity
     * opens with the cart that setCartResponse stored earlier.
     */
    public void onCheckoutSuccess(TravelCheckoutRequest checkoutRequest) {
        if (travel.isManual()) {
            SubmitOrderRequest request = new SubmitOrderRequest("", 0d);
            presenter.submitTravel(request, checkoutRequest);
        } else {
            hideLoadingButton();
            Intent intent = new Intent(this, TravelCheckoutActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable(Constants.INTENT_CART, Parcels.wrap(cartResponse));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @OnClick(R.id.travel_checkout_pay)
    void onPayClicked() {
        // Only name, address and phone are checked here; email may be empty.
        if (isInputValid()) {
            TravelCheckoutRequest checkoutRequest = new TravelCheckoutRequest();
            checkoutRequest.setId(travel.getId());
            checkoutRequest.setQuantity(quantity);
            checkoutRequest.setEmail(edtEmail.getText().toString());
            checkoutRequest.setName(edtName.getText().toString());
            checkoutRequest.setAddress(edtAddress.getText().toString());
            checkoutRequest.setPhone(edtPhone.getText().toString());

            // Cards share widget ids, so each lookup goes through that passenger's own view. The
            // first incomplete passenger shows a toast and returns before the loading button or
            // any request is started.
            for (Passenger passenger : passengers) {
                Spinner spinner = passenger.getView().findViewById(R.id.passenger_title);
                EditText name = passenger.getView().findViewById(R.id.passenger_name);
                EditText ktp = passenger.getView().findViewById(R.id.passenger_ktp);
                passenger.setTitle(spinner.getSelectedItem().toString());
                passenger.setName(name.getText().toString());
                passenger.setIdentityNumber(ktp.getText().toString());

                if (!passenger.isInputValid()) {
                    Toast.makeText(this, "Mohon lengkapi data penumpang", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The same Passenger object is added, so an ID card image stored earlier by
                // onActivityResult goes with it.
                checkoutRequest.getPassengers().add(passenger);
            }

            // Shown only once every passenger has passed; the presenter hides it on each failure
            // path.
            showLoadingButton();
            presenter.checkoutTravel(checkoutRequest);
        }
    }

    /**
     * End of the manual branch; forwards the cart returned by submitTravel, not the stored
     * cartResponse.
     */
    public void onSubmitSuccess(CartResponse cartResponse) {
        hideLoadingButton();
        Intent intent = new Intent(this, ThankYouActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.INTENT_CART, Parcels.wrap(cartResponse));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens TravelCheckoutActivity with the given cart without changing the loading button.
     */
    public void goToCheckout(CartResponse cartResponse) {
        Intent intent = new Intent(this, TravelCheckoutActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.INTENT_CART, Parcels.wrap(cartResponse));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        alert.dismiss();
        if (resultCode == RESULT_OK) {
            ImageView photo = selectedPassenger.getView().findViewById(R.id.passenger_image);
            photo.setImageURI(Uri.parse("file://" + ImagePicker.getImages(data).get(0).getPath()));
            photo.setVisibility(View.VISIBLE);
            selectedPassenger.setIdCardFile(ImageUtil
                    .getBase64(Uri.parse("file://" + ImagePicker.getImages(data).get(0).getPath())));
        }
    }

    /**
     * selectedPassenger is set before anything else because the shared dialog's listeners do not
     * capture a passenger; the result is routed through this field.
     */
    public void createSelectionDialog(final Passenger passenger) {
        selectedPassenger = passenger;
        if (alert == null) {
            alert = new AlertDialog.Builder(this).create();

            LinearLayout layout = new LinearLayout(this);
            ViewGroup.LayoutParams linearParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            layout.setLayoutParams(linearParams);
            layout.setGravity(Gravity.CENTER);

            LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.dialog_photo_selection, null, false);

            TextView gallery = dialogView.findViewById(R.id.photo_selection_gallery);
            TextView camera = dialogView.findViewById(R.id.photo_selection_camera);

            gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single image from a folder view with no camera tile, request code 1;
                    // onActivityResult does not check the code.
                    ImagePicker.create(TravelFormActivity.this)
                            .single()
                            .folderMode(true)
                            .returnMode(ReturnMode.ALL)
                            .showCamera(false)
                            .enableLog(true)
                            .theme(R.style.ImagePickerTheme)
                            .start(1);
                    alert.dismiss();
                }
            });

            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Camera capture uses the same request code 1 and the same onActivityResult
                    // path.
                    ImagePicker.cameraOnly()
                            .start(TravelFormActivity.this, 1);
                    alert.dismiss();
                }
            });

            // The view is attached only on first creation; later calls just show the existing
            // dialog again.
            alert.setView(dialogView);
            alert.show();
        } else {
            alert.show();
        }
    }

    /**
     * count is zero-based and used only for the header label. The Passenger is added to passengers
     * before the view is returned, and the inflated card is wrapped in a full-width LinearLayout.
     */
    private View passengerDetailsView(int count) {
        final Passenger passenger = new Passenger();
        LinearLayout layout = new LinearLayout(this);

        ViewGroup.LayoutParams linearParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        layout.setLayoutParams(linearParams);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View innerView = inflater.inflate(R.layout.item_travel_passenger, null, false);

        TextView header = innerView.findViewById(R.id.passenger_card_header);
        Spinner spnTitle = innerView.findViewById(R.id.passenger_title);
        TextView upload = innerView.findViewById(R.id.passenger_upload_button);

        // Storing the view ties the Passenger to this card, so later reads find this card's
        // widgets even though all cards share ids.
        passenger.setView(innerView);
        passengers.add(passenger);
        spnTitle.setAdapter(ArrayAdapter.createFromResource(this, R.array.travel_title_array,
                android.R.layout.simple_spinner_item));
        header.setText("Detail Peserta " + (count + 1));
        // The listener captures this card's passenger, so each upload button selects its own card.
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createSelectionDialog(passenger);
            }
        });
        layout.addView(innerView);
        return layout;
    }

    /**
     * Checks name, address and phone in that order and stops at the first empty one with a toast.
     * Whitespace-only text counts as filled.
     */
    private boolean isInputValid() {
        if (edtName.getText().toString().isEmpty()) {
            Toast.makeText(this, "Mohon masukan nama anda", Toast.LENGTH_SHORT).show();
            return false;
        } else if (edtAddress.getText().toString().isEmpty()) {
            Toast.makeText(this, "Mohon masukan alamat anda", Toast.LENGTH_SHORT).show();
            return false;
        } else if (edtPhone.getText().toString().isEmpty()) {
            Toast.makeText(this, "Mohon masukan nomor handphone anda", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
}
