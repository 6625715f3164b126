/*
 * Shows one product and lets the user pick a variant, set a quantity, wishlist it and add it to
 * the cart. onCreate reads a partial product from the intent, and the presenter loads the full
 * details. The presenter then calls back into initContent, initOtherProducts, onWishlistSuccess
 * and onCartAdded. selectedColorId and selectedSizeId together form the key for a Varian in
 * varians, and detectVarianChanged, getVarianId and checkWholesalePrice each scan varians for that
 * pair. initContent must run before any variant, tab or cart interaction, because it replaces
 * product and varians and creates the two tab fragments.
 */
package com.eltaza.commerce.app.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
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

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.eltaza.commerce.R;
import com.eltaza.commerce.adapter.ProductAdapter;
import com.eltaza.commerce.app.authentication.AuthenticationActivity;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.app.checkout.CheckoutActivity;
import com.eltaza.commerce.app.merchant.MerchantActivity;
import com.eltaza.commerce.model.Color;
import com.eltaza.commerce.model.Product;
import com.eltaza.commerce.model.Shipping;
import com.eltaza.commerce.model.Size;
import com.eltaza.commerce.model.Varian;
import com.eltaza.commerce.util.AnimationUtil;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.PreferenceUtil;
import com.eltaza.commerce.util.StringUtil;
import com.eltaza.commerce.util.UnitUtil;
import com.eltaza.commerce.view.DuhalTextRegular;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.parceler.Parcels;

public class ProductDetailsActivity extends BaseActivity {

    @BindView(R.id.product_details_toolbar)
    Toolbar toolbar;
    @BindView(R.id.product_details_loading)
    ProgressBar loadingHeader;
    @BindView(R.id.product_details_loading_button)
    ProgressBar loadingBar;
    @BindView(R.id.product_details_header_content)
    LinearLayout headerContent;
    @BindView(R.id.product_details_variant_content)
    LinearLayout variantContent;
    @BindView(R.id.product_details_description_content)
    LinearLayout descriptionContent;
    @BindView(R.id.product_details_others_content)
    LinearLayout othersContent;
    @BindView(R.id.product_details_buttons)
    LinearLayout payButtons;
    @BindView(R.id.product_details_pay_now)
    TextView payNow;
    @BindView(R.id.product_details_add_cart)
    ImageView addToCart;
    @BindView(R.id.product_details_title)
    TextView title;
    @BindView(R.id.product_details_price_original)
    TextView originalPrice;
    @BindView(R.id.product_details_price)
    TextView price;
    @BindView(R.id.product_details_sale_tag)
    ImageView saleTag;
    @BindView(R.id.product_details_stock)
    TextView stock;
    @BindView(R.id.product_details_stock_empty)
    TextView emptyStock;
    @BindView(R.id.product_details_wholesale_text)
    TextView wholesaleText;
    @BindView(R.id.product_details_weight)
    TextView weight;
    @BindView(R.id.product_details_brand)
    TextView brand;
    @BindView(R.id.product_details_rating)
    RatingBar rating;
    @BindView(R.id.product_details_color_variant)
    LinearLayout colorVariant;
    @BindView(R.id.product_details_color_variant_spinner)
    Spinner colorVariantSpinner;
    @BindView(R.id.product_details_size_variant)
    LinearLayout sizeVariant;
    @BindView(R.id.product_details_size_variant_linLayout)
    FlowLayout sizeVariantLinLayout;
    @BindView(R.id.product_details_description_tab)
    TextView descriptionTab;
    @BindView(R.id.product_details_review_tab)
    TextView reviewTab;
    @BindView(R.id.product_details_delivery_info)
    LinearLayout deliveryInfo;
    @BindView(R.id.product_details_delivery_info_linLayout)
    LinearLayout deliveryInfoLinLayout;
    @BindView(R.id.product_details_delivery_info_arrow)
    ImageView deliveryInfoArrow;
    @BindView(R.id.product_details_slider)
    SliderLayout sliderLayout;
    @BindView(R.id.product_details_slider_indicator)
    PagerIndicator sliderIndicator;
    @BindView(R.id.product_details_quantity)
    EditText edtQuantity;
    @BindView(R.id.product_details_header_description)
    TextView featuredDescription;
    @BindView(R.id.product_details_other_recycler)
    RecyclerView otherRecycler;
    @BindView(R.id.product_details_favorite)
    ImageView wishlistIcon;
    @BindView(R.id.product_details_cod_layout)
    LinearLayout codLayout;
    @BindView(R.id.product_details_preorder_layout)
    LinearLayout preorderLayout;
    @BindView(R.id.product_details_preorder_duration)
    TextView preorderDuration;

    /**
     * Built in onCreate with this activity, so its results come back through this class's public
     * callback methods.
     */
    private ProductDetailsPresenter presenter;
    /**
     * Starts as the partial object from the intent, of which only the id is used to load details.
     * initContent then replaces it, and the wishlist callbacks update its wishlist flag.
     */
    private Product product;

    private ProductDescriptionFragment descriptionFragment;
    private ProductReviewFragment reviewFragment;
    /**
     * Page keys given to onTabClicked to choose which of the two fragments a tab click shows.
     */
    private final int DESCRIPTION_PAGE = 0;
    private final int REVIEW_PAGE = 1;
    private AnimationUtil animationUtil;
    /**
     * The size label currently styled as selected; null until the first label is clicked.
     */
    private TextView selectedSizeText;

    /**
     * Both ids stay 0 until chosen. When a product has no colors the spinner is hidden and
     * selectedColorId stays 0, so only variants with color id 0 can match.
     */
    private int selectedColorId = 0;
    private int selectedSizeId = 0;
    /**
     * Upper bound that isInputValid checks for the quantity. It starts as the product-level
     * quantity and is replaced by the matched variant's quantity.
     */
    private int selectedVarianStock = 0;
    private boolean colorVarianExist = false;
    private boolean sizeVarianExist = false;
    /**
     * Read from the intent; decides whether onBackPressed reports a removed wishlist item to the
     * caller.
     */
    private boolean fromWishlist = false;

    /**
     * Last variant matched by detectVarianChanged; it is handed to the wholesale screen.
     */
    private Varian selectedVarian;
    private List<Varian> varians = new ArrayList<>();

    /**
     * Request codes that tell onActivityResult which action to resume after login.
     */
    private int RC_WISHLIST = 1;
    private int RC_CHECKOUT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        ButterKnife.bind(this);

        animationUtil = new AnimationUtil();

        // The intent must carry INTENT_PRODUCT; before details load, only its id is needed by
        // getDetails.
        Bundle bundle = getIntent().getExtras();
        product = Parcels.unwrap(bundle.getParcelable(Constants.INTENT_PRODUCT));
        fromWishlist = getIntent().getBooleanExtra(Constants.INTENT_FROM_WISHLIST, false);

        // Created before initView, because getDetails calls the presenter straight away.
        presenter = new ProductDetailsPresenter(this);

        initView();
    }

    private void initView() {
        getDetails();
    }

    @OnClick(R.id.product_details_brand)
    void onMerchantClick() {
        // Opens the merchant screen for the merchant of whichever product object is current.
        Intent intent = new Intent(this, MerchantActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.INTENT_MERCHANT, Parcels.wrap(product.getMerchant()));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * isLoading is inherited from BaseActivity. The pay button text is swapped while a cart
     * request is in flight, and onCartAdded undoes this through hideLoading.
     */
    public void showLoading() {
        isLoading = true;
        loadingBar.setIndeterminate(true);
        loadingBar.setVisibility(View.VISIBLE);
        payNow.setText("MOHON MENUNGGU");
    }

    public void hideLoading() {
        isLoading = false;
        loadingBar.setIndeterminate(false);
        loadingBar.setVisibility(View.GONE);
        payNow.setText("BELI SEKARANG");
    }

    /**
     * The header spinner keeps running until the presenter answers through initContent.
     */
    private void getDetails() {
        loadingHeader.setIndeterminate(true);
        presenter.getProductDetails(product.getId());
    }

    /**
     * Presenter callback with the full product. It replaces product, stops the header spinner and
     * reveals every content section before filling them.
     */
    public void initContent(Product responseModel) {
        product = responseModel;
        loadingHeader.setIndeterminate(false);
        loadingHeader.setVisibility(View.GONE);
        headerContent.setVisibility(View.VISIBLE);
        variantContent.setVisibility(View.VISIBLE);
        descriptionContent.setVisibility(View.VISIBLE);
        othersContent.setVisibility(View.VISIBLE);
        payNow.setVisibility(View.VISIBLE);
        addToCart.setVisibility(View.VISIBLE);
        payButtons.setVisibility(View.VISIBLE);

        // Must be assigned before initVariants, since the automatic size click and
        // detectVarianChanged both scan this list.
        varians = product.getVarians();

        initHeader(product);
        initVariants(product);
        initReviewAndDescription(product);
    }

    /**
     * Fills the header from product-level values. Price, weight and stock shown here are later
     * overwritten by detectVarianChanged once a variant matches.
     */
    private void initHeader(Product responseModel) {
        setToolbarTitle(toolbar, responseModel.getName());
        if (title != null) {
            title.setText(responseModel.getName());
        }
        title.setText(responseModel.getName());
        originalPrice.setText("Rp " + StringUtil.formatToIDR(responseModel.getDiscountedPrice()));
        price.setText("Rp " + StringUtil.formatToIDR(responseModel.getDiscountedPrice()));
        // Weight of the first variant is shown until a variant is selected.
        weight.setText(responseModel.getVarians().get(0).getWeight() + " Kg");
        brand.setText(responseModel.getMerchant().getCompanyName());
        rating.setRating(responseModel.getAverageRating());
        // When both prices are non-zero and they differ, the full price is struck through next to
        // the discounted one. Example: price 100000 with discounted 80000 shows 80000 as the price
        // and a struck 100000. Equal prices hide both the original price and the sale tag.
        if (responseModel.getDiscountedPrice() != 0 && responseModel.getPrice() != 0) {
            originalPrice.setText("Rp " + StringUtil.formatToIDR(responseModel.getDiscountedPrice()));
            price.setText("Rp " + StringUtil.formatToIDR(responseModel.getDiscountedPrice()));
            if (responseModel.getDiscountedPrice() == 0 || responseModel.getDiscountedPrice() != responseModel.getPrice()) {
                originalPrice.setVisibility(View.VISIBLE);
                originalPrice.setText("Rp " + StringUtil.formatToIDR(responseModel.getPrice()));
                originalPrice.setPaintFlags(originalPrice.getPaintFlags() |
                        Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                originalPrice.setVisibility(View.GONE);
                saleTag.setVisibility(View.GONE);
            }
        }
        // Only the active icon is set here; otherwise the layout's default icon stays.
        if (responseModel.isWishlist()) {
            wishlistIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_active));
        }
        // Collects slider images variant by variant: each variant's featured image first, then its
        // gallery names that are non-null and non-empty.
        List<String> images = new ArrayList<>();
        for(Varian varian : responseModel.getVarians()) {

            images.add(varian.getFeaturedImage());

            for(String galleryName : varian.getGallery()) {
                if (galleryName != null && !galleryName.isEmpty()) {
                    images.add(galleryName);
                }
            }
        }

        for (String imageName : images) {
            DefaultSliderView textSliderView = new DefaultSliderView(this);
            // Image names are relative and are prefixed with the large-image base URL.
            textSliderView.image(Constants.BASE_IMAGE_URL_LARGE + imageName);
            textSliderView.setScaleType(BaseSliderView.ScaleType.FitCenterCrop);
            sliderLayout.addSlider(textSliderView);
        }

        // The featured description is HTML and is parsed into styled text.
        this.featuredDescription.setText(Html.fromHtml(responseModel.getFeaturedDescription()));

        if (responseModel.isAllowCod()) { codLayout.setVisibility(View.VISIBLE); }
        if (responseModel.isAllowPreorder()) {
            preorderLayout.setVisibility(View.VISIBLE);
            preorderDuration.setText(responseModel.getRangePreorder() + " Hari");
        }
    }

    /**
     * Sets the variant flags and product-level stock, attaches the quantity watcher, builds the
     * color spinner and size labels, and finally matches a variant.
     */
    private void initVariants(Product responseModel) {

        colorVarianExist = !responseModel.getColors().isEmpty();
        sizeVarianExist = !responseModel.getSizes().isEmpty();

        stock.setText("Tersedia " + responseModel.getQuantity());
        selectedVarianStock = responseModel.getQuantity();

        // The watcher is attached here, so every later edtQuantity.setText in detectVarianChanged
        // also runs checkWholesalePrice.
        onQuantityChanged(edtQuantity);

        // Hides the color row when there are no colors; otherwise the spinner's selection listener
        // sets selectedColorId.
        initColorVarianSpinner(responseModel.getColors());

        if (sizeVarianExist) {
            // The first label added is clicked automatically, which sets selectedSizeId before the
            // remaining labels are added.
            for (Size size : responseModel.getSizes()) {
                addSizeLabel(size);
            }
        } else {
            sizeVariant.setVisibility(View.GONE);
        }

        // Applies the current color/size pair, which covers products that have no size labels to
        // trigger a match.
        detectVarianChanged();
    }

    /**
     * Presenter callback for related products. An empty list hides the section; otherwise the list
     * is shown as a horizontal row with dividers.
     */
    public void initOtherProducts(List<Product> responseModels) {
        if (responseModels.isEmpty()) {
            othersContent.setVisibility(View.GONE);
        } else {
            otherRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL
                    , false));
            otherRecycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL));
            otherRecycler.setAdapter(new ProductAdapter(this, responseModels, true));
        }
    }

    /**
     * Adds both fragments to the same frame and hides the review one. Switching tabs is then a
     * show/hide rather than a replace, so each fragment keeps its view.
     */
    private void initReviewAndDescription(Product responseModel) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        descriptionFragment = ProductDescriptionFragment.newInstance(
                responseModel.getDescription(),
                responseModel.getGuideDescription());
        reviewFragment = ProductReviewFragment.newInstance(
                responseModel.getReviews());

        transaction.add(R.id.product_details_description_frame, descriptionFragment, "description");
        transaction.add(R.id.product_details_description_frame, reviewFragment, "review");
        transaction.hide(reviewFragment);
        transaction.commit();

        // Only registers the click listeners; the description is bolded below to match the
        // fragment that is visible at first.
        onTabClicked(reviewTab, REVIEW_PAGE);
        onTabClicked(descriptionTab, DESCRIPTION_PAGE);

        descriptionTab.setTypeface(StringUtil.getBold(this));
        reviewTab.setText("Review "
                + "(" + responseModel.getReviews().size() + ")");

        // The delivery header toggles its list of couriers open and closed.
        onAccordionClick(deliveryInfo, deliveryInfoLinLayout, deliveryInfoArrow);

        // With no shippings the section is hidden; otherwise one row is added per shipping in list
        // order.
        if (responseModel.getShippings().isEmpty()) {
            deliveryInfo.setVisibility(View.GONE);
        }
        for (Shipping shipping : responseModel.getShippings()) {
            deliveryInfoLinLayout.addView(shippingLabel(shipping));
        }
    }

    /**
     * Inflates a subcategory row showing the courier name and wraps it in a wrap-content
     * LinearLayout. Because it is inflated with a null parent, the row's root layout params from
     * XML are not applied.
     */
    private View shippingLabel(Shipping shipping) {
        LinearLayout linearLayout = new LinearLayout(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        linearLayout.setLayoutParams(params);

        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_subcategory, null, false);

        TextView courierName = view.findViewById(R.id.item_subcategory_name);
        courierName.setText(shipping.getName());

        linearLayout.addView(view);

        return linearLayout;
    }

    /**
     * Builds one size chip with 8dp padding and an 8dp right/bottom margin.
     */
    private void addSizeLabel(Size size) {
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT,
                FlowLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,0, UnitUtil.getDp(this, 8),
                UnitUtil.getDp(this, 8));

        DuhalTextRegular textView = new DuhalTextRegular(this);
        textView.setBackground(getResources().getDrawable(R.drawable.bg_size_unselected));
        textView.setText(size.getName());
        textView.setPadding(UnitUtil.getDp(this, 8), UnitUtil.getDp(this, 8)
                , UnitUtil.getDp(this, 8), UnitUtil.getDp(this, 8));
        // The listener must be attached before performClick below, or the automatic selection
        // would do nothing.
        onSizeSelected(textView, size);

        // Only the first label triggers the automatic click; its click sets a non-zero id, so
        // later labels skip this step.
        if (selectedSizeId == 0) {
            textView.performClick();
        }

        sizeVariantLinLayout.addView(textView, params);
    }

    /**
     * Clicking the label that is already selected returns early, so the variant is not recomputed.
     * Otherwise the previous label is restyled as unselected, this label as selected, and the
     * variant is re-matched with the new size id.
     */
    private void onSizeSelected(final TextView textView, final Size size) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedSizeText != null) {
                    if (selectedSizeText == textView) {
                        return;
                    } else {
                        selectedSizeText.setBackground(getResources().getDrawable(R.drawable.bg_size_unselected));
                        selectedSizeText.setTextColor(getResources().getColor(R.color.textDark));
                    }
                }
                textView.setBackground(getResources().getDrawable(R.drawable.bg_size_selected));
                textView.setTextColor(getResources().getColor(R.color.colorWhite));
                selectedSizeText = textView;
                selectedSizeId = size.getId();
                detectVarianChanged();
            }
        });
    }

    /**
     * Each tab click commits its own animated transaction that bolds the chosen tab, shows its
     * fragment and hides the other. It relies on both fragments already existing from
     * initReviewAndDescription.
     */
    private void onTabClicked(final View view, final int page) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fragment_slide_up, R.anim.fragment_slide_down);

                if (page == DESCRIPTION_PAGE) {
                    descriptionTab.setTypeface(StringUtil.getBold(getApplicationContext()));
                    reviewTab.setTypeface(StringUtil.getRegular(getApplicationContext()));
                    transaction.show(descriptionFragment);
                    transaction.hide(reviewFragment);
                } else {
                    descriptionTab.setTypeface(StringUtil.getRegular(getApplicationContext()));
                    reviewTab.setTypeface(StringUtil.getBold(getApplicationContext()));
                    transaction.show(reviewFragment);
                    transaction.hide(descriptionFragment);
                }
                transaction.commit();
            }
        });
    }

    /**
     * The content's visibility decides the direction: GONE expands, anything else collapses.
     * AnimationUtil animates both the content and the arrow.
     */
    private void onAccordionClick(final View view, final View content, final View arrow) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (content.getVisibility() == View.GONE) {
                    animationUtil.expand(content,arrow);
                } else {
                    animationUtil.collapse(content, arrow);
                }
            }
        });
    }

    /**
     * Returns early and hides the color row when colorVarianExist is false. Otherwise it sets an
     * adapter whose drop-down rows reuse convertView and show each Color's toString().
     */
    private void initColorVarianSpinner(final List<Color> colors) {
        if (!colorVarianExist) {
            colorVariant.setVisibility(View.GONE);
            return;
        }

        ArrayAdapter<Color> adapter = new ArrayAdapter<Color>(this,
                R.layout.item_spinner,
                colors) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = convertView;

                if (v == null) {
                    LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    v = vi.inflate(R.layout.item_spinner, null);
                }

                TextView menuItem = v.findViewById(R.id.spinner_text);
                menuItem.setText(colors.get(position).toString());

                // Highlights the row at the spinner's selected position, read at the moment the
                // drop-down row is built.
                if(position == colorVariantSpinner.getSelectedItemPosition()) {
                    menuItem.setTextColor(getResources().getColor(R.color.colorWhite));
                    v.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                } else {
                    menuItem.setTextColor(getResources().getColor(R.color.textDark));
                    v.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }
                return v;
            }
        };
        colorVariantSpinner.setAdapter(adapter);

        onColorSelected(colorVariantSpinner, colors);

    }

    /**
     * The position indexes the same colors list given to the adapter. onNothingSelected leaves the
     * previous color id unchanged.
     */
    private void onColorSelected(Spinner colorSpinner, final List<Color> colors) {
        colorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                selectedColorId = colors.get(position).getId();
                detectVarianChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Scans varians for the first variant whose color and size ids both equal the selection. If
     * none matches, nothing changes: selectedVarian and the displayed values keep their previous
     * state.
     */
    private void detectVarianChanged() {
        for(Varian varian : varians) {
            if (varian.getColorId() == selectedColorId && varian.getSizeId() == selectedSizeId) {
                selectedVarian = varian;

                if (varian.hasWholesale()) {
                    wholesaleText.setVisibility(View.VISIBLE);
                } else {
                    wholesaleText.setVisibility(View.GONE);
                }

                stock.setText("Tersedia " + varian.getQuantity());

                // An empty variant blocks buying only when the product does not allow preorder. In
                // that case the pay buttons are hidden and the quantity is set to 0; otherwise the
                // quantity is reset to 1.
                if (varian.getQuantity() < 1 && !product.isAllowPreorder()) {
                    emptyStock.setVisibility(View.VISIBLE);
                    payButtons.setVisibility(View.GONE);
                    // setText runs checkWholesalePrice synchronously through the watcher, and the
                    // price line below is written afterwards, so it is what shows after a variant
                    // change.
                    edtQuantity.setText("0");
                } else {
                    emptyStock.setVisibility(View.GONE);
                    payButtons.setVisibility(View.VISIBLE);
                    edtQuantity.setText("1");
                }
                // isInputValid compares the typed quantity against this variant stock.
                selectedVarianStock = varian.getQuantity();
                weight.setText(varian.getWeight() + " Kg");

                price.setText("Rp " + StringUtil.formatToIDR(varian.getDiscountedPrice()));
                // Same strike-through rule as the header, without the non-zero guard. Example:
                // price 50000 with discounted 50000 hides the original; discounted 0 shows the
                // struck full price.
                if (varian.getDiscountedPrice() == 0 || varian.getDiscountedPrice() != varian.getPrice()) {
                    originalPrice.setVisibility(View.VISIBLE);
                    originalPrice.setText("Rp " + StringUtil.formatToIDR(varian.getPrice()));
                    originalPrice.setPaintFlags(originalPrice.getPaintFlags() |
                            Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    originalPrice.setVisibility(View.GONE);
                    saleTag.setVisibility(View.GONE);
                }

                // The first match wins, so the order of varians decides between duplicate pairs.
                break;
            }
        }
    }

    @OnClick(R.id.product_details_wholesale_text)
    void onWholesaleTextClicked() {
        Intent intent = new Intent(this, WholesaleActivity.class);
        Bundle bundle = new Bundle();
        // Passes the last matched variant to the wholesale screen.
        bundle.putParcelable(Constants.INTENT_VARIANT, Parcels.wrap(selectedVarian));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.product_details_share_icon)
    public void onShareClicked() {
        // Shares a fixed plain-text message with a store link through the system chooser flow.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Ayo cek aplikasi Dunia Halal di: " +
                "https://play.google.com/store/apps/details?id=com.eltaza.commerce");
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    @OnClick({R.id.product_details_favorite})
    public void onLikeClicked() {
        if (PreferenceUtil.isLogedIn()) {
            if (product.isWishlist()) {
                presenter.removeWishlist(product.getId());
            } else {
                presenter.addToWishlist(product.getId());
            }
        } else {
            startActivityForResult(new Intent(this, AuthenticationActivity.class), RC_WISHLIST);
        }
    }

    /**
     * Presenter callback after a wishlist change. It swaps the icon and stores the new state on
     * product with a "Y" or "N" string, which onBackPressed later reads through isWishlist.
     */
    public void onWishlistSuccess(boolean isWishlist) {
        if (isWishlist) {
            wishlistIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_active));
            product.setWishlist("Y");
        } else {
            wishlistIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite));
            product.setWishlist("N");
        }
    }

    @OnClick(R.id.product_details_pay_now)
    public void onPayNowClicked() {
        if (isInputValid()) {
            showLoading();
            presenter.addToCart(getVarianId(), Integer.valueOf(edtQuantity.getText().toString()), true);
        }
    }

    @OnClick(R.id.product_details_add_cart)
    public void onAddToCartClicked() {
        if (isInputValid()) {
            showLoading();
            presenter.addToCart(getVarianId(), Integer.valueOf(edtQuantity.getText().toString()), false);
        }

    }

    /**
     * Only afterTextChanged is used, so the shown price is recomputed after every edit, including
     * programmatic setText calls.
     */
    private void onQuantityChanged(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkWholesalePrice();
            }
        });
    }

    /**
     * Presenter callback after a cart add. It clears the loading state, stores and redisplays the
     * cart count, then opens checkout or, when logged out, login with RC_CHECKOUT.
     */
    public void onCartAdded(int count, boolean isCheckout) {
        hideLoading();
        PreferenceUtil.setCartCount(count);
        initCartBadge();
        if (isCheckout) {
            if (PreferenceUtil.isLogedIn()) {
                goTo(CheckoutActivity.class);
            } else {
                startActivityForResult(new Intent(this, AuthenticationActivity.class), RC_CHECKOUT);
            }
        } else {
            Toast.makeText(this, "Barang berhasil ditambah", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (PreferenceUtil.isLogedIn()) {
                if (requestCode == RC_WISHLIST) {
                    onLikeClicked();
                } else if (requestCode == RC_CHECKOUT){
                    goTo(CheckoutActivity.class);
                }
            } else {
                Toast.makeText(this, "Anda harus login untuk melanjutkan", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Anda harus login untuk melanjutkan", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same pair match as detectVarianChanged; returns 0 when no variant matches the selection.
     */
    private int getVarianId() {
        for (Varian varian : varians) {
            if (selectedColorId == varian.getColorId() && selectedSizeId == varian.getSizeId()) {
                return varian.getId();
            }
        }
        return 0;
    }

    /**
     * Empty input returns without touching the price. For the matching variant, tiers are checked
     * only when its wholesale flag equals "Y" in any case, and the first tier containing the
     * quantity sets the price. Example: tiers 1–9 at 10000 and 10–0 at 8000 with quantity 12: the
     * first fails because 12 > 9, the second is open-ended, so 8000 is shown. A quantity no tier
     * covers, such as 0, falls back to the discounted price.
     */
    private void checkWholesalePrice() {

        if (edtQuantity.getText().toString().isEmpty()) {
            return;
        }

        int quantity = Integer.parseInt(edtQuantity.getText().toString());

        for (Varian varian : varians) {
            if (selectedColorId == varian.getColorId() && selectedSizeId == varian.getSizeId()) {

                if (varian.getHasWholesalePrice().equalsIgnoreCase("Y")) {
                    // a tier with quantityTo == 0 has no upper bound
                    for (Varian.Price price : varian.getPrices()) {
                        if ((quantity >= price.getQuantityFrom() && quantity <= price.getQuantityTo())
                                && price.getQuantityTo() != 0) {
                            this.price.setText("Rp " + StringUtil.formatToIDR(price.getPrice()));
                            return;
                        } else if (quantity >= price.getQuantityFrom() && price.getQuantityTo() == 0) {
                            this.price.setText("Rp " + StringUtil.formatToIDR(price.getPrice()));
                            return;
                        }
                    }
                    this.price.setText("Rp " + StringUtil.formatToIDR(varian.getDiscountedPrice()));
                }

                // Stops after the first matching variant. A variant without wholesale pricing
                // leaves the shown price unchanged.
                return;
            }
        }

    }

    /**
     * Rejects empty input. When preorder is allowed, any number passes; otherwise the quantity may
     * not exceed selectedVarianStock. Example: stock 5 rejects 6 but accepts 5 and 0.
     */
    private boolean isInputValid() {
        if (edtQuantity.getText().toString().isEmpty()) {
            Toast.makeText(this, "Masukan jumlah barang", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!product.isAllowPreorder()) {
            if (Integer.parseInt(edtQuantity.getText().toString()) > selectedVarianStock) {
                Toast.makeText(this, "Jumlah barang melebihi stock", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    @Override
    protected void onStop() {
        // Stops the slider's automatic paging before the activity stops.
        sliderLayout.stopAutoCycle();
        super.onStop();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so the wishlist result is set either way.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // When opened from the wishlist and the product is no longer wishlisted, returns RESULT_OK
        // with the product id so the caller can drop it. finish() runs in every case, without
        // calling super.
        if (fromWishlist && !product.isWishlist()) {
            Intent intent = new Intent();
            intent.putExtra(Constants.INTENT_ID, product.getId());
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
