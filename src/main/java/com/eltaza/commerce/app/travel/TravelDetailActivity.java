/*
 * Shows one travel package and lets a logged-in user go on to book it. onCreate reads a Product
 * from the intent, shows its name and price at once, and asks TravelDetailPresenter for the full
 * Travel. The presenter calls initContent back, which fills the header, the description tabs and
 * the related travels, then shows the pay button. The Travel kept in the travel field is used by
 * the total-price calculation in onCustomerCountSelected. It is also used by goToTravelForm, which
 * passes it with the chosen participant count to TravelFormActivity, after a login round trip when
 * the user is not logged in.
 */
package com.eltaza.commerce.app.travel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.eltaza.commerce.R;
import com.eltaza.commerce.adapter.ProductAdapter;
import com.eltaza.commerce.app.authentication.AuthenticationActivity;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.model.Product;
import com.eltaza.commerce.model.Travel;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.PreferenceUtil;
import com.eltaza.commerce.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class TravelDetailActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.travel_toolbar)
    Toolbar toolbar;

    /* SLIDER */
    @BindView(R.id.travel_slider)
    SliderLayout sliderLayout;

    /* HEADER SECTION */
    @BindView(R.id.travel_title)
    TextView title;
    @BindView(R.id.travel_favorite)
    ImageView favorite;
    @BindView(R.id.travel_merchant)
    TextView tourCompany;
    @BindView(R.id.travel_rating)
    RatingBar rating;
    @BindView(R.id.travel_price)
    TextView price;

    @BindView(R.id.travel_departure_date)
    TextView departureDate;
    @BindView(R.id.travel_departure_city)
    TextView departureCity;
    @BindView(R.id.travel_duration)
    TextView duration;
    @BindView(R.id.travel_airlines)
    TextView airlines;

    /* ITINERARY SECTION */
    @BindView(R.id.travel_customer_count)
    Spinner spinnerCustomerCount;
    @BindView(R.id.travel_total_price)
    TextView totalPrice;
    @BindView(R.id.travel_description_price_text)
    TextView tabPrice;
    @BindView(R.id.travel_description_itinerary_text)
    TextView tabItinerary;
    @BindView(R.id.travel_description_toc_text)
    TextView tabToc;

    /* PRICE DESCRIPTION */
    @BindView(R.id.travel_price_description)
    LinearLayout priceDescription;
    @BindView(R.id.travel_included_price_description)
    TextView includedPrice;
    @BindView(R.id.travel_nonincluded_price_description)
    TextView nonIncludedPrice;
    @BindView(R.id.travel_itinerary_description)
    TextView itineraryDescription;
    @BindView(R.id.travel_toc_description)
    TextView tocDescription;

    /* OTHER PRODUCTS */
    @BindView(R.id.product_details_other_recycler)
    RecyclerView otherRecycler;

    /* LOADING SECTION */
    @BindView(R.id.travel_header_content)
    LinearLayout headerContent;
    @BindView(R.id.travel_header_loading)
    ProgressBar headerLoading;

    @BindView(R.id.travel_itinerary_content)
    LinearLayout itineraryContent;

    @BindView(R.id.travel_others_content)
    LinearLayout othersContent;

    @BindView(R.id.travel_pay_now)
    TextView payButton;

    /**
     * product comes from the launching intent and supplies the provisional header and the id to
     * fetch. travel stays null until initContent runs.
     */
    TravelDetailPresenter presenter;
    Product product;
    Travel travel;

    /**
     * Used by the tab handlers: the active tab's label is set bold and the others regular.
     */
    private Typeface regular, bold;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_details);
        ButterKnife.bind(this);

        // The launching intent must carry a Product wrapped with Parcels under INTENT_PRODUCT.
        // There is no fallback when the extras or the Product are absent.
        product = Parcels.unwrap(getIntent().getExtras().getParcelable(Constants.INTENT_PRODUCT));

        // Both font files must exist in the assets, or createFromAsset throws while the screen is
        // being created.
        regular = Typeface.createFromAsset(getAssets(), "Montserrat-Regular.otf");
        bold = Typeface.createFromAsset(getAssets(), "Montserrat-Bold.otf");

        // The presenter has to exist before initView, which uses it to start the detail request.
        presenter = new TravelDetailPresenter(this);

        initView();
    }

    /* INITIALIZE VIEWS */
    private void initView() {
        // Fills the header from the Product right away so the screen is not blank while the
        // request is in flight. The tour company stays empty until the details arrive.
        setToolbarTitle(toolbar, product.getName());

        title.setText(product.getName());
        tourCompany.setText("");
        price.setText("Rp " + StringUtil.formatToIDR(product.getPrice()));

        // Returns at once. The result comes back later through initContent, or through
        // onServerError, onConnectionError or a toast from the presenter.
        presenter.getTravelDetails(product.getId());
    }

    public void initContent(Travel travel) {
        // Assigned before initItinerary sets the spinner adapter, so the selection callback this
        // triggers, onCustomerCountSelected, finds travel set.
        this.travel = travel;

        initHeader(travel);
        initItinerary(travel);
        initOthers(travel);

        // The pay button is made visible only here, after travel is assigned, and goToTravelForm
        // relies on that.
        payButton.setVisibility(View.VISIBLE);
    }

    private void initHeader(Travel travel) {
        // Set loading
        headerLoading.setIndeterminate(false);
        // Switches the header from its progress bar to the loaded content.
        headerLoading.setVisibility(View.GONE);
        headerContent.setVisibility(View.VISIBLE);

        // Initialize Slider
        List<String> sliders = new ArrayList<>();
        // The featured image comes first, followed by the gallery images in order. Each name is
        // prefixed with BASE_IMAGE_URL_LARGE, and the slides are appended to whatever the slider
        // already holds.
        sliders.add(travel.getFeaturedImage());
        sliders.addAll(travel.getGallery());

        for (String image : sliders) {
            DefaultSliderView sliderView = new DefaultSliderView(this);
            sliderView.image(Constants.BASE_IMAGE_URL_LARGE + image)
                    .setScaleType(BaseSliderView.ScaleType.FitCenterCrop);
            sliderLayout.addSlider(sliderView);
        }

        title.setText(travel.getName());
        tourCompany.setText(travel.getTourCompany().getName());
        // Replaces the provisional Product price with the travel's default price.
        price.setText("Rp " + StringUtil.formatToIDR(travel.getDefaultPrice().getPrice()));

        departureDate.setText(StringUtil.convertDate(travel.getDepartureDate()));
        departureCity.setText(travel.getDepartureCity());
        duration.setText(travel.getDuration() + " hari");

        // Puts ", " after every name except the last one. For example, airlines A, B and C give
        // "A, B, C", one airline gives just its name, and an empty list gives an empty string.
        String airlineNames = "";
        for (int i = 0; i < travel.getAirlines().size(); i++) {
            Travel.Airline airline = travel.getAirlines().get(i);
            if (i != travel.getAirlines().size() - 1) {
                airlineNames += airline.getName() + ", ";
            } else {
                airlineNames += airline.getName();
            }
        }
        airlines.setText(airlineNames);
    }

    private void initItinerary(Travel travel) {
        itineraryContent.setVisibility(View.VISIBLE);

        // Initialize Spinner
        initParticipantSpinner(spinnerCustomerCount);

        // Initialize others
        totalPrice.setText("Rp " + StringUtil.formatToIDR(travel.getDefaultPrice().getPrice()));

        // Each of these four texts must be a non-null string. An empty text shows the same
        // fallback phrase, and any other text is rendered as HTML.
        if (travel.getPriceIncluded().isEmpty()) {
            includedPrice.setText("Tidak ada Spesifikasi");
        } else {
            includedPrice.setText(Html.fromHtml(travel.getPriceIncluded()));
        }
        if (travel.getPriceNotIncluded().isEmpty()) {
            nonIncludedPrice.setText("Tidak ada Spesifikasi");
        } else {
            nonIncludedPrice.setText(Html.fromHtml(travel.getPriceNotIncluded()));
        }
        if (travel.getItineraryDescription().isEmpty()) {
            itineraryDescription.setText("Tidak ada Spesifikasi");
        } else {
            itineraryDescription.setText(Html.fromHtml(travel.getItineraryDescription()));
        }
        if (travel.getTermAndCondition().isEmpty()) {
            tocDescription.setText("Tidak ada Spesifikasi");
        } else {
            tocDescription.setText(Html.fromHtml(travel.getTermAndCondition()));
        }

        // Marks the price tab as the active one when the content first loads.
        tabPrice.setTypeface(bold);
    }

    /**
     * The spinner's item at position p stands for p + 1 participants. onCustomerCountSelected and
     * goToTravelForm both depend on that mapping.
     */
    private void initParticipantSpinner(final Spinner spinner) {
        final List<String> counts = new ArrayList<>();

        int i = 0;
        // The counter is incremented before it is used, so the entries run from 1 orang to 8 orang
        // rather than from 0 to 7.
        while (i < 8) {
            i++;
            counts.add(i + " orang");
        }

        // The adapter overrides getDropDownView so that the open dropdown highlights the currently
        // selected count.
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, R.layout.item_spinner, counts) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Reuse existing view
                if (convertView == null) {
                    // A row is inflated only when there is no convertView to reuse. Inflating with
                    // a null parent leaves the row without layout params from the dropdown.
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.item_spinner, null);
                }

                // Get item
                TextView textView = convertView.findViewById(R.id.spinner_text);
                textView.setText(counts.get(position));

                // The selected row shows white text on green, and every other row shows dark text
                // on white. A reused row is always given both colours, so it never keeps the
                // colours of its earlier position.
                if (position == spinner.getSelectedItemPosition()) {
                    textView.setTextColor(getResources().getColor(R.color.colorWhite));
                    convertView.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.textDark));
                    convertView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }

                return convertView;
            }
        };

        spinner.setAdapter(arrayAdapter);
    }

    @OnItemSelected(R.id.travel_customer_count)
    void onCustomerCountSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The total is the participant count times the default price, computed as a double. For
        // example, position 2 means 3 participants, and at 1500000 each that gives 4500000 before
        // IDR formatting.
        double value = ((position + 1) * travel.getDefaultPrice().getPrice());
        totalPrice.setText("Rp " + StringUtil.formatToIDR(value));
    }

    private void initOthers(Travel travel) {
        // The section stays as the layout left it when the list of other travels is null or empty.
        if (travel.getOtherTravels() != null && !travel.getOtherTravels().isEmpty()) {
            othersContent.setVisibility(View.VISIBLE);

            List<Product> otherProducts = new ArrayList<>();
            // Each other travel is turned into a Product that carries its id, name, image, rating
            // and default price, so ProductAdapter can show it like any other product.
            for (Travel otherTravel : travel.getOtherTravels()) {
                Product product = new Product();
                product.setId(otherTravel.getId());
                product.setName(otherTravel.getName());
                product.setFeaturedImage(otherTravel.getFeaturedImage());
                product.setAverageRating(otherTravel.getAverageRating());
                product.setPrice(otherTravel.getDefaultPrice().getPrice());

                otherProducts.add(product);
            }
            // Shows the related travels as a horizontal list with dividers between the items.
            otherRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            otherRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
            ProductAdapter adapter = new ProductAdapter(this, otherProducts, true);
            adapter.setTravel(true);
            otherRecycler.setAdapter(adapter);
        }
    }

    /**
     * All three tab handlers follow one pattern: the clicked tab's label becomes bold, the other
     * two become regular, and only the matching section stays visible.
     */
    @OnClick(R.id.travel_description_price_text)
    void onPriceTabClicked() {
        tabPrice.setTypeface(bold);
        tabItinerary.setTypeface(regular);
        tabToc.setTypeface(regular);

        priceDescription.setVisibility(View.VISIBLE);
        itineraryDescription.setVisibility(View.GONE);
        tocDescription.setVisibility(View.GONE);
    }

    @OnClick(R.id.travel_description_itinerary_text)
    void onItineraryTabClicked() {
        tabPrice.setTypeface(regular);
        tabItinerary.setTypeface(bold);
        tabToc.setTypeface(regular);

        priceDescription.setVisibility(View.GONE);
        itineraryDescription.setVisibility(View.VISIBLE);
        tocDescription.setVisibility(View.GONE);
    }

    @OnClick(R.id.travel_description_toc_text)
    void onTocTabClicked() {
        tabPrice.setTypeface(regular);
        tabItinerary.setTypeface(regular);
        tabToc.setTypeface(bold);

        priceDescription.setVisibility(View.GONE);
        itineraryDescription.setVisibility(View.GONE);
        tocDescription.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.travel_share)
    void onShareClicked() {

    }

    @OnClick(R.id.travel_pay_now)
    void onPayNowClicked() {
        // A user who is not logged in is sent to AuthenticationActivity with RC_LOGIN. The booking
        // resumes in onActivityResult.
        if (!PreferenceUtil.isLogedIn()) {
            startActivityForResult(new Intent(this, AuthenticationActivity.class), RC_LOGIN);
        } else {
            goToTravelForm();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result this activity receives, whatever the requestCode. The form opens
        // only when the result is RESULT_OK and the user is now logged in; every other case shows
        // the same toast.
        if (resultCode == RESULT_OK) {
            if (PreferenceUtil.isLogedIn()) {
                goToTravelForm();
            } else {
                Toast.makeText(this, "Anda harus login untuk melanjutkan", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Anda harus login untuk melanjutkan", Toast.LENGTH_SHORT).show();
        }
    }

    private void goToTravelForm() {
        Intent intent = new Intent(this, TravelFormActivity.class);
        // The travel is wrapped with Parcels for the form. The quantity is the spinner position
        // plus one, so the third entry sends 3.
        intent.putExtra(Constants.INTENT_TRAVEL, Parcels.wrap(travel));
        intent.putExtra(Constants.INTENT_QUANTITY, spinnerCustomerCount.getSelectedItemPosition() + 1);
        startActivity(intent);
    }
}
