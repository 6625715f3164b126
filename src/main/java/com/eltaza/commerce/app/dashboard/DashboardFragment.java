/*
 * Builds the home dashboard inside MainActivity. On view creation it asks a DashboardPresenter for
 * sliders, banners, featured categories, official stores, a flash deal and categories, and the
 * public init methods turn those results into views. Image slides route a tap by a string action
 * to a product, category, promo or merchant screen, and fall back to opening the slide's link in a
 * browser. The flash-deal section runs a CountDownTimer that rewrites six single-digit views;
 * onDestroyView cancels it. Butter Knife must bind the layout before the presenter exists, because
 * every init method writes into bound fields.
 */
package com.eltaza.commerce.app.dashboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.eltaza.commerce.R;
import com.eltaza.commerce.adapter.OfficialStoreAdapter;
import com.eltaza.commerce.adapter.ProductAdapter;
import com.eltaza.commerce.app.base.BaseFragment;
import com.eltaza.commerce.app.category.SubcategoryActivity;
import com.eltaza.commerce.app.merchant.MerchantActivity;
import com.eltaza.commerce.app.merchant.MerchantListActivity;
import com.eltaza.commerce.app.ppob.PpobActivity;
import com.eltaza.commerce.app.product.ProductDetailsActivity;
import com.eltaza.commerce.model.Category;
import com.eltaza.commerce.model.FlashDeal;
import com.eltaza.commerce.model.Merchant;
import com.eltaza.commerce.model.Product;
import com.eltaza.commerce.model.Slider;
import com.eltaza.commerce.util.Constants;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

public class DashboardFragment extends BaseFragment {
    /**
     * Host activity, set in onAttach. Every Intent, inflater and adapter here uses it as context.
     */
    private MainActivity activity;
    /**
     * Recreated on each onCreateView, so it is tied to the view hierarchy of that call.
     */
    private DashboardPresenter presenter;

    @BindView(R.id.dashboard_slider_container)
    RelativeLayout sliderContainer;
    @BindView(R.id.dashboard_slider)
    SliderLayout sliderLayout;
    @BindView(R.id.dashboard_banner_container)
    RelativeLayout bannerContainer;
    @BindView(R.id.dashboard_banner)
    SliderLayout bannerLayout;
    @BindView(R.id.dashboard_initial_loading)
    ProgressBar initialLoading;
    @BindView(R.id.dashboard_official_store)
    LinearLayout officialStore;
    @BindView(R.id.dashboard_promo_show_all)
    TextView sliderShowAll;
    @BindView(R.id.hotdeals_days1)
    TextView days1;
    @BindView(R.id.hotdeals_days2)
    TextView days2;
    @BindView(R.id.hotdeals_hours1)
    TextView hours1;
    @BindView(R.id.hotdeals_hours2)
    TextView hours2;
    @BindView(R.id.hotdeals_minutes1)
    TextView minutes1;
    @BindView(R.id.hotdeals_minutes2)
    TextView minutes2;
    @BindView(R.id.dashboard_hotdeals)
    LinearLayout hotdealsLayout;
    @BindView(R.id.hotdeals_product_recycler)
    RecyclerView hotdealsProductRecycler;
    @BindView(R.id.hotdeals_show_all)
    TextView hotdealsShowAll;
    @BindView(R.id.dashboard_categories_recycler)
    RecyclerView categoriesRecycler;
    @BindView(R.id.official_store_product_recycler)
    RecyclerView officialStoreRecycler;
    @BindView(R.id.dashboard_featured_category_linLayout)
    LinearLayout featuredCategoriesLayout;

    /**
     * Pads a count to at least two digits so each countdown value can be split into a tens view
     * and a units view.
     */
    private final String DIGIT_FORMAT = "%02d";
    /**
     * Assigned only in initHotdeals once a deal with products arrives, so it is still null when no
     * flash deal was shown.
     */
    private CountDownTimer hotdealsTimer;

    /**
     * Service codes sent to PpobActivity under Constants.INTENT_PPOB, one for each dashboard
     * payment button.
     */
    private final int BPJS = 1,
            PDAM = 2,
            PLN = 3,
            PULSA = 4;

    /**
     * Action strings compared against Slider.getAction() in setSliderClickListener. EGIFT_DETAIL
     * matches only a branch that does nothing.
     */
    private final String SLIDER_PRODUCT_BY_CATEGORY = "PRODUCT_BY_CATEGORY",
            SLIDER_PRODUCT_DETAIL = "PRODUCT_DETAIL",
            SLIDER_PRODUCT_BY_KEYWORD = "PRODUCT_BY_KEYWORD",
            SLIDER_MERCHANT_DETAIL = "MERCHANT_DETAIL",
            SLIDER_PROMO = "PROMO",
            EGIFT_DETAIL = "EGIFT_DETAIL";

    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if any other kind of activity hosts this fragment.
        activity = (MainActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Binding has to come before the presenter and initView, since the results they deliver
        // are written into these fields.
        ButterKnife.bind(this, view);
        presenter = new DashboardPresenter(this);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops onTick from writing to digit views after the hierarchy is gone. The
        // null check covers dashboards that never showed a flash deal.
        if (hotdealsTimer != null) {
            hotdealsTimer.cancel();
        }
    }

    /**
     * Fires the six presenter requests back to back. Nothing here waits for a reply, so each init
     * method has to fill its own section without relying on the others.
     */
    private void initView() {
        presenter.getSliders();
        presenter.getBanners();
        presenter.getFeaturedCategories();
        presenter.getOfficialStores();
        presenter.getFlashDeal();
        presenter.getCategories();
    }

    @OnClick(R.id.dashboard_ppob_bpjs)
    void onBpjsClicked() {
        goToPpob(BPJS);
    }

    @OnClick(R.id.dashboard_ppob_pdam)
    void onPdamClicked() {
        goToPpob(PDAM);
    }

    @OnClick(R.id.dashboard_ppob_pln)
    void onPlnClicked() {
        goToPpob(PLN);
    }

    @OnClick(R.id.dashboard_ppob_pulsa)
    void onPulsaClicked() {
        goToPpob(PULSA);
    }

    @OnClick(R.id.official_store_show_all)
    void onMerchantShowAllClicked() {
        startActivity(new Intent(activity, MerchantListActivity.class));
    }

    /**
     * Sizes a slider container to the screen width divided by ratio, truncated to int; for
     * example, a 1080 px wide screen with ratio 1.17 gives 1080 / 1.17 ≈ 923 px of height.
     */
    private void setSliderHeight(RelativeLayout layout, double ratio) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        double width = displaymetrics.widthPixels;
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (width / ratio)));
    }

    /**
     * Adds one DefaultSliderView per slider, with the image URL made of the medium-size base URL
     * plus the slider's image path. Views are appended to whatever the layout already holds.
     */
    private void populateSliderLayout(List<Slider> list, SliderLayout layout) {
        for (final Slider slider : list) {
            DefaultSliderView sliderView = new DefaultSliderView(activity);
            sliderView.image(Constants.BASE_IMAGE_URL_MEDIUM + slider.getImage());
            sliderView.setScaleType(BaseSliderView.ScaleType.FitCenterCrop);
            layout.addSlider(sliderView);
            setSliderClickListener(sliderView, slider);
        }
    }

    private void setSliderClickListener(DefaultSliderView view, final Slider slider) {
        view.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider1) {
                // A null action makes the string switch throw NullPointerException. Any exception
                // from the chosen branch, such as ActivityNotFoundException from startActivity,
                // also lands in the catch, which opens the slide's link instead.
                try {
                    switch (slider.getAction()) {
                        case SLIDER_PRODUCT_BY_CATEGORY:
                            goToProductCategory(slider);
                            break;
                        case SLIDER_PRODUCT_DETAIL:
                            goToProductDetails(slider);
                            break;
                        // Keyword actions open the link in a browser, the same as the default
                        // case.
                        case SLIDER_PRODUCT_BY_KEYWORD:
                            openInBrowser(slider.getLink());
                            break;
                        case SLIDER_PROMO:
                            goToPromo(slider);
                            break;
                        case SLIDER_MERCHANT_DETAIL:
                            // The action id is narrowed to int, and the merchant is fetched
                            // through the presenter rather than a screen being opened here.
                            onOfficialStoreClicked((int) slider.getActionId());
                            break;
                        // E-gift actions and an empty action fall through to break, so tapping
                        // such a slide does nothing.
                        case EGIFT_DETAIL:
                            break;
                        case "":
                            break;
                        default:
                            openInBrowser(slider.getLink());
                    }
                } catch (Exception ex) {
                    openInBrowser(slider.getLink());
                }
            }
        });
    }

    /**
     * The height is set even for an empty list, but the container is made visible only when there
     * is at least one banner. A 1080 px screen at ratio 3.07 gives 351 px.
     */
    public void initBanners(List<Slider> list) {
        setSliderHeight(bannerContainer, 3.07);
        if (list.isEmpty()) return;
        bannerContainer.setVisibility(View.VISIBLE);
        populateSliderLayout(list, bannerLayout);
    }

    /**
     * Hides the initial spinner whatever the result, so an empty list leaves neither the spinner
     * nor the slider on screen.
     */
    public void initSliders(List<Slider> list) {
        setSliderHeight(sliderContainer, 1.17);
        initialLoading.setVisibility(View.GONE);
        if (list.isEmpty()) {
            sliderContainer.setVisibility(View.GONE);
            return;
        }
        populateSliderLayout(list, sliderLayout);
    }

    /**
     * Parses the link as given into an ACTION_VIEW intent; the system picks the app that handles
     * the URI.
     */
    private void openInBrowser(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        startActivity(intent);
    }

    /**
     * Sends a Product carrying only its id, taken from the slider's action id narrowed to int.
     * ProductDetailsActivity gets no other product data from here.
     */
    private void goToProductDetails(Slider slider) {
        Intent intent = new Intent(activity, ProductDetailsActivity.class);
        Bundle bundle = new Bundle();
        Product product = new Product();
        product.setId((int) slider.getActionId());
        bundle.putParcelable(Constants.INTENT_PRODUCT, Parcels.wrap(product));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Passes the whole slider plus its action id as the category id. goToPromo is identical except
     * that the id goes under the promo key.
     */
    private void goToProductCategory(Slider slider) {
        Intent intent = new Intent(activity, SubcategoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.INTENT_SLIDER, Parcels.wrap(slider));
        intent.putExtras(bundle);
        intent.putExtra(Constants.INTENT_CATEGORY_ID, (int) slider.getActionId());
        startActivity(intent);
    }

    private void goToPromo(Slider slider) {
        Intent intent = new Intent(activity, SubcategoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.INTENT_SLIDER, Parcels.wrap(slider));
        intent.putExtras(bundle);
        intent.putExtra(Constants.INTENT_PROMO_ID, (int) slider.getActionId());
        startActivity(intent);
    }

    /**
     * A null deal or one with no products returns before anything changes, so the section keeps
     * the visibility the layout gave it.
     */
    public void initHotdeals(final FlashDeal flashDeal) {
        if (flashDeal == null) return;
        if (flashDeal.getProducts().isEmpty()) return;
        hotdealsLayout.setVisibility(View.VISIBLE);
        // CountDownTimer takes the remaining time in milliseconds and ticks every 30 000 ms, which
        // is fine enough for a display that stops at minutes. The first tick arrives right after
        // start, so the digits fill at once.
        hotdealsTimer = new CountDownTimer(flashDeal.getTimeLeft(),30000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With 93 780 000 ms left (26 h 3 min), the views read 0 1, 0 2, 0 3: one day, two
                // hours past the day and three minutes past the hour.
                days1.setText(getDaysString(millisUntilFinished)[0]);
                days2.setText(getDaysString(millisUntilFinished)[1]);
                hours1.setText(getHoursString(millisUntilFinished)[0]);
                hours2.setText(getHoursString(millisUntilFinished)[1]);
                minutes1.setText(getMinutesString(millisUntilFinished)[0]);
                minutes2.setText(getMinutesString(millisUntilFinished)[1]);
            }

            // Nothing is reset here, so the digits keep the values from the last tick.
            @Override
            public void onFinish() {

            }
        }.start();
        hotdealsProductRecycler.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL, false));
        hotdealsProductRecycler.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.HORIZONTAL));
        hotdealsProductRecycler.setAdapter(new ProductAdapter(activity, flashDeal.getProducts(), true));
        // Show all opens SubcategoryActivity with a Slider that holds only the deal image, and
        // passes the flash deal id as the promo id.
        hotdealsShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, SubcategoryActivity.class);
                Bundle bundle = new Bundle();
                Slider slider = new Slider();
                slider.setImage(flashDeal.getImage());
                bundle.putParcelable(Constants.INTENT_SLIDER, Parcels.wrap(slider));
                intent.putExtras(bundle);
                intent.putExtra(Constants.INTENT_PROMO_ID, flashDeal.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Public so code holding this fragment can ask for a merchant. The id is handed to the
     * presenter as a decimal string.
     */
    public void onOfficialStoreClicked(int id) {
        presenter.getMerchant(String.valueOf(id));
    }

    /**
     * Opens MerchantActivity with the whole merchant wrapped by Parceler.
     */
    public void onGetMerchant(Merchant merchant) {
        Intent intent = new Intent(activity, MerchantActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.INTENT_MERCHANT, Parcels.wrap(merchant));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void initOfficialStore(List<Merchant> list) {
        officialStore.setVisibility(View.VISIBLE);
        // A horizontal GridLayoutManager treats the span count of 2 as rows, so the stores fill
        // two rows that scroll sideways.
        officialStoreRecycler.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.HORIZONTAL, false));
        officialStoreRecycler.setAdapter(new OfficialStoreAdapter(activity, list, this));
    }

    public void initCategories(List<Category> list) {
        // The categories go to MainActivity and are not shown by this fragment.
        activity.initCategories(list);
    }

    /**
     * Appends one section per category without clearing earlier ones. Indexes start at 1 so that
     * the first section gets the first header drawable in setHeaderBackground.
     */
    public void initFeaturedCategories(List<Category> list) {
        for (int i=0; i<list.size(); i++) {
            featuredCategoriesLayout.addView(featuredCategory(list.get(i), i+1));
        }
    }

    private View featuredCategory(final Category category, int index) {
        LinearLayout mainLayout = new LinearLayout(activity);
        ViewGroup.LayoutParams parentParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mainLayout.setLayoutParams(parentParam);
        mainLayout.setGravity(android.view.Gravity.CENTER);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the item root's layout params. The full-width wrapper
        // with centre gravity decides where the item sits.
        View inflatedLayout = inflater.inflate(R.layout.item_featured_category, null, false);

        RelativeLayout header = inflatedLayout.findViewById(R.id.featured_category_header);
        TextView name = inflatedLayout.findViewById(R.id.featured_category_name);
        RecyclerView recycler = inflatedLayout.findViewById(R.id.featured_category_recycler);
        TextView showAll = inflatedLayout.findViewById(R.id.featured_category_show_all);

        setHeaderBackground(header, index);
        // toUpperCase() uses the device's default locale.
        name.setText(category.getName().toUpperCase());
        onFeautredCategoriesShowAll(showAll, category);
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recycler.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.HORIZONTAL));
        recycler.setAdapter(new ProductAdapter(activity, category.getProducts(), true));

        mainLayout.addView(inflatedLayout);
        return mainLayout;
    }

    /**
     * Passes the whole category to SubcategoryActivity, which is started through the activity
     * rather than the fragment.
     */
    private void onFeautredCategoriesShowAll(TextView textView, final Category category) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, SubcategoryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(Constants.INTENT_CATEGORY, Parcels.wrap(category));
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    private void setHeaderBackground(RelativeLayout layout, int index) {
        // getResources needs a host, so a detached fragment keeps the layout's own background.
        // Multiples of 3 are checked before even numbers, so index 1 gets header1, 2 gets header2,
        // 3 gets header3, 4 gets header2, 5 gets header1 and 6 gets header3.
        if (isDetached()) return;
        if (index % 3 == 0) {
            layout.setBackground(getResources().getDrawable(R.drawable.ic_feat_category_header3));
        } else if (index % 2 == 0) {
            layout.setBackground(getResources().getDrawable(R.drawable.ic_feat_category_header2));
        } else {
            layout.setBackground(getResources().getDrawable(R.drawable.ic_feat_category_header1));
        }
    }

    /**
     * Counts whole days from the truncated hours. The regex (?!^) splits before every character
     * except the first, so "01" becomes ["0","1"]; a count of 100 or more gives three digits, and
     * the views read only the first two.
     */
    private String[] getDaysString(long millis) {
        String result = String.format(DIGIT_FORMAT,
                TimeUnit.HOURS.toDays(TimeUnit.MILLISECONDS.toHours(millis)));
        return result.split("(?!^)");
    }

    /**
     * Hours left after whole days are removed, so the result runs from 0 to 23 for non-negative
     * input.
     */
    private String[] getHoursString(long millis) {
        String result = String.format(DIGIT_FORMAT,
                TimeUnit.MILLISECONDS.toHours(millis) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millis)));
        return result.split("(?!^)");
    }

    /**
     * Minutes left after whole hours are removed, from 0 to 59.
     */
    private String[] getMinutesString(long millis) {
        String result = String.format(DIGIT_FORMAT,
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)));
        return result.split("(?!^)");
    }

    /**
     * Seconds left after whole minutes are removed, split into two digits in the same way.
     */
    private String[] getSecondsString(long millis) {
        String result =  String.format(DIGIT_FORMAT,
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
        return result.split("(?!^)");
    }

    /**
     * The type is one of the four service constants above.
     */
    private void goToPpob(int type) {
        Intent intent = new Intent(activity, PpobActivity.class);
        intent.putExtra(Constants.INTENT_PPOB, type);
        startActivity(intent);
    }
}
