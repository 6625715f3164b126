/*
 * Builds a side panel of product filters (price range, brand, location, merchant and rating) and
 * turns the user's choices into one shared ProductsListRequest. The host activity is chosen by
 * whether the fragment was made for a search keyword or for a numeric id. That activity supplies
 * the page size and receives the request through refreshProducts when Apply is tapped. On view
 * creation the request is seeded, the five section buttons are wired to slide their layouts in and
 * out, and the presenter is asked for filter data. That data comes back through the three
 * init*Filter methods as checkbox rows, whose listeners keep the request's id lists in step with
 * what is ticked.
 */
package com.eltaza.commerce.app.filter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseFragment;
import com.eltaza.commerce.app.category.SubcategoryActivity;
import com.eltaza.commerce.app.search.SearchResultActivity;
import com.eltaza.commerce.model.Brand;
import com.eltaza.commerce.model.Location;
import com.eltaza.commerce.model.Merchant;
import com.eltaza.commerce.request.ProductsListRequest;
import com.eltaza.commerce.util.StringUtil;
import com.eltaza.commerce.view.CustomRadioGroup;

import java.util.HashMap;
import java.util.List;

public class FilterFragment extends BaseFragment {

    @BindView(R.id.filter_toolbar_spacer)
    Space toolbarSpacer;

    @BindView(R.id.filter_price_button)
    LinearLayout priceButton;
    @BindView(R.id.filter_price_separator)
    View priceSeparator;
    @BindView(R.id.filter_price_layout)
    LinearLayout priceLayout;
    @BindView(R.id.filter_price_minimum)
    EditText minimumPrice;
    @BindView(R.id.filter_price_maximum)
    EditText maximumPrice;

    @BindView(R.id.filter_brand_button)
    LinearLayout brandButton;
    @BindView(R.id.filter_brand_separator)
    View brandSeparator;
    @BindView(R.id.filter_brand_layout)
    LinearLayout brandLayout;

    @BindView(R.id.filter_location_button)
    LinearLayout locationButton;
    @BindView(R.id.filter_location_separator)
    View locationSeparator;
    @BindView(R.id.filter_location_layout)
    LinearLayout locationLayout;

    @BindView(R.id.filter_merchant_button)
    LinearLayout merchantButton;
    @BindView(R.id.filter_merchant_separator)
    View merchantSeparator;
    @BindView(R.id.filter_merchant_layout)
    LinearLayout merchantLayout;

    @BindView(R.id.filter_rating_button)
    LinearLayout ratingButton;
    @BindView(R.id.filter_rating_separator)
    View ratingSeparator;
    @BindView(R.id.filter_rating_layout)
    LinearLayout ratingLayout;
    @BindView(R.id.filter_rating_radioGroup)
    CustomRadioGroup ratingRadioGroup;

    @BindView(R.id.filter_apply_button)
    TextView apply;
    @BindView(R.id.filter_reset_button)
    TextView reset;

    /**
     * Keys that tell filterLabel, addToHashMap and the listeners which group a checkbox row
     * belongs to; as final fields with literal values they are constants, so the switch statements
     * can use them as case labels.
     */
    private final String FILTER_BRAND = "brand";
    private final String FILTER_LOCATION = "location";
    private final String FILTER_MERCHANT = "merchant";

    private Context context;
    private FilterPresenter presenter;
    /**
     * Kept in the arguments by the newInstance factories and read back in onAttach, so a fragment
     * the system rebuilds keeps it; read in onAttach, onCreateView, initView and the Apply listener
     * to pick the host activity and the getFilter overload.
     */
    private boolean isSearch = false;
    private boolean isMerchant = false;

    private SearchResultActivity searchResultActivity;
    private SubcategoryActivity subcategoryActivity;

    /**
     * The section currently shown; switchActiveLayout restyles these three and then replaces them
     * with the next section, so they must be set, as initView does, before any section button is
     * tapped.
     */
    private View activeButton;
    private View activeLayout;
    private View activeSeparator;

    /**
     * One checkbox per entity id for each group, with key 0 holding the "all" row; the listeners
     * read get(0) when an entry is unticked, and reset and the all row iterate the whole map. A
     * repeated id replaces the earlier checkbox in the map, leaving the older row on screen but
     * outside these loops.
     */
    private HashMap<Integer, CheckBox> brandCheckboxes = new HashMap<>();
    private HashMap<Integer, CheckBox> locationCheckboxes = new HashMap<>();
    private HashMap<Integer, CheckBox> merchantCheckboxes = new HashMap<>();

    /**
     * The single request mutated by every control; the same object is passed to refreshProducts
     * each time Apply is tapped.
     */
    private ProductsListRequest request = new ProductsListRequest();
    private boolean isPromo = false;

    private View rootView;
    private String keyword;
    /**
     * Either a category id or a promo id; onCreateView decides which request field it goes into.
     */
    private int id;

    public FilterFragment() { }

    /**
     * Entry point for a category or promo id; the values are kept in the fragment arguments, which
     * onAttach reads back.
     */
    public static FilterFragment newInstance(int id) {
        Bundle args = new Bundle();
        FilterFragment fragment = new FilterFragment();
        args.putInt("id", id);
        args.putBoolean("isSearch", false);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Entry point for a search keyword, which onCreateView copies into the request query.
     */
    public static FilterFragment newInstance(String keyword) {
        Bundle args = new Bundle();

        FilterFragment fragment = new FilterFragment();
        args.putString("keyword", keyword);
        args.putBoolean("isSearch", true);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        isSearch = getArguments().getBoolean("isSearch");
        id = getArguments().getInt("id");
        keyword = getArguments().getString("keyword");

        // The host is cast to the activity type that matches isSearch, so a keyword fragment must
        // be attached to a SearchResultActivity and an id fragment to a SubcategoryActivity; any
        // other host makes the cast throw ClassCastException.
        if (isSearch) {
            searchResultActivity = (SearchResultActivity) context;
        } else {
            subcategoryActivity = (SubcategoryActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        rootView = view;

        ButterKnife.bind(this, view);
        // The presenter must exist before initView, which ends by asking it for the filter data.
        presenter = new FilterPresenter(this);

        // Search mode seeds the query and page size from the search screen and hides the toolbar
        // spacer; the other branch seeds either a promo or a category id.
        if (isSearch) {
            request.setQuery(keyword);
            request.setPerPageCount(searchResultActivity.getITEM_PER_PAGE());
            toolbarSpacer.setVisibility(View.GONE);
        } else {
            // Without a current category or category id the id refers to a promo
            isPromo = subcategoryActivity.getCurrentCategory() == null && subcategoryActivity.getCategoryId() == 0;
            if(isPromo) {
                request.setPromoId(id);
            } else {
                request.setCategoryId(id);
            }
            request.setPerPageCount(subcategoryActivity.getITEM_PER_PAGE());
        }

        // initView runs after binding and request seeding because it registers listeners on the
        // bound views and starts the presenter fetch.
        initView();

        return view;
    }

    /**
     * Price starts as the active section, and the other four layouts are shifted right by the
     * screen's width, as they are not measured yet. Listeners for every section button, both price
     * fields, the rating group and Apply are registered before the filter data is requested.
     */
    private void initView() {
        activeButton = priceButton;
        activeLayout = priceLayout;
        activeSeparator = priceSeparator;

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        brandLayout.setTranslationX(screenWidth);
        locationLayout.setTranslationX(screenWidth);
        merchantLayout.setTranslationX(screenWidth);
        ratingLayout.setTranslationX(screenWidth);

        // The all-ratings button is checked before the rating listener is attached a few lines
        // below, so this initial check does not touch the request's rating.
        ratingRadioGroup.check(R.id.filter_rating_all);

        // These calls only register click listeners; sections switch on a tap. Tapping the section
        // already active hides and re-shows it, because switchActiveLayout does not compare
        // buttons.
        onFilterButtonClicked(priceButton, priceLayout, priceSeparator);
        onFilterButtonClicked(brandButton, brandLayout, brandSeparator);
        onFilterButtonClicked(locationButton, locationLayout, locationSeparator);
        onFilterButtonClicked(merchantButton, merchantLayout, merchantSeparator);
        onFilterButtonClicked(ratingButton, ratingLayout, ratingSeparator);

        onPriceTextTyped(minimumPrice);
        onPriceTextTyped(maximumPrice);

        onRatingFilterChecked(ratingRadioGroup);

        onApplyButtonClicked(apply);

        if (isSearch) {
            // The keyword overload serves search; the id overload also receives whether the id is
            // a promo.
            presenter.getFilter(keyword);
        } else {
            presenter.getFilter(id, isPromo);
        }
    }

    /**
     * Re-ticks every row, including the all rows. A checkbox that is already ticked fires no
     * change callback, so only rows that were unticked add their ids back to the request. Prices
     * are cleared and rating is set back to all, but nothing is sent until the user taps Apply.
     */
    @OnClick(R.id.filter_reset_button)
    void onResetClick() {
        for (int i : brandCheckboxes.keySet()) {
            brandCheckboxes.get(i).setChecked(true);
        }
        for (int i : locationCheckboxes.keySet()) {
            locationCheckboxes.get(i).setChecked(true);
        }
        for (int i : merchantCheckboxes.keySet()) {
            merchantCheckboxes.get(i).setChecked(true);
        }
        minimumPrice.setText("");
        maximumPrice.setText("");
        ratingRadioGroup.check(R.id.filter_rating_all);
    }

    /**
     * The all row with id 0 is added first, so the map holds key 0 before any single row can be
     * unticked. Every row starts ticked, which adds each brand id to the request.
     */
    public void initBrandFilter(List<Brand> brandList) {
        brandLayout.addView(filterLabel("Semua Brand", 0, FILTER_BRAND));
        for (Brand brand : brandList) {
            brandLayout.addView(filterLabel(brand.getName(), brand.getId(), FILTER_BRAND));
        }
    }

    /**
     * Same order as the brand group; ticked rows fill the request's cities list.
     */
    public void initLocationFilter(List<Location> locationList) {
        locationLayout.addView(filterLabel("Semua Lokasi", 0, FILTER_LOCATION));
        for (Location location : locationList) {
            locationLayout.addView(filterLabel(location.getName(), location.getId(), FILTER_LOCATION));
        }
    }

    /**
     * Same order as the brand group; ticked rows fill the request's merchants list.
     */
    public void initMerchantFilter(List<Merchant> merchantList) {
        merchantLayout.addView(filterLabel("Semua Toko", 0, FILTER_MERCHANT));
        for (Merchant merchant : merchantList) {
            merchantLayout.addView(filterLabel(merchant.getName(), merchant.getId(), FILTER_MERCHANT));
        }
    }

    private void onRatingFilterChecked(CustomRadioGroup radioGroup) {
        // Each rating button carries its threshold as a tag. The checked button is found under
        // rootView and its tag text is parsed with Double.valueOf, so a button without a tag
        // throws NullPointerException and a non-numeric tag throws NumberFormatException.
        radioGroup.setOnCheckedChangeListener(new CustomRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomRadioGroup group, int checkedId) {
                RadioButton button = rootView.findViewById(checkedId);
                request.setRating(Double.valueOf(button.getTag().toString()));
            }
        });
    }

    private void onPriceTextTyped(EditText editText) {
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Reformats the text on every edit. The comparison with current stops the reformatted text
        // from being processed again, and the watcher is detached while setText runs so that call
        // does not re-enter it. Dollar signs, commas and periods are stripped before
        // StringUtil.formatToIDR rebuilds the text, and the cursor is then moved to the end.
        editText.addTextChangedListener(new TextWatcher() {
            String current = "";

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().equals(current)) {
                    editText.removeTextChangedListener(this);
                    String regex = "[$,.]";
                    String before = charSequence.toString();
                    String clean = before.replaceAll(regex, "");
                    current = StringUtil.formatToIDR(clean);
                    editText.setText(current);
                    editText.setSelection(current.length());
                    editText.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Reverses the display formatting for the request by removing $, comma and period, then
     * parsing. For "1.500.000" the clean text is "1500000", giving 1500000.0; null or empty text
     * gives 0. Any other leftover character, such as a space or letter, makes Double.valueOf throw
     * NumberFormatException.
     */
    private double getFormattedDouble(String text) {
        double result = 0;

        if (text != null && !text.isEmpty()) {
            String regex = "[$,.]";
            String clean = text.replaceAll(regex, "");
            result = Double.valueOf(clean);
        }

        return result;
    }

    /**
     * Builds one row: the checkbox item is inflated into a full-width centred container,
     * registered in its group map, given a listener and then ticked. Because the listener is
     * attached before setChecked(true), a single row's callback runs at once and adds its id to
     * the request. The all row uses a click listener, which programmatic checks do not trigger.
     */
    private View filterLabel(String name, int id, String type) {
        LinearLayout container = new LinearLayout(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        container.setLayoutParams(params);
        container.setGravity(Gravity.CENTER);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_filter_checkbox, null, false);

        TextView text = view.findViewById(R.id.item_filter_name);
        CheckBox checkbox = view.findViewById(R.id.item_filter_checkbox);

        text.setText(name);

        addToHashMap(checkbox, id, type);

        // Id 0 is the "all" entry of each filter group
        if (id != 0) {
            onChecked(checkbox, id, type);
        } else {
            onAllChecked(checkbox, id, type);
        }

        checkbox.setChecked(true);
        container.addView(view);

        return container;
    }

    /**
     * An unknown type string is ignored, leaving the checkbox out of every map.
     */
    private void addToHashMap(CheckBox checkbox, int id, String type) {
        switch (type) {
            case FILTER_BRAND:
                brandCheckboxes.put(id, checkbox);
                break;
            case FILTER_LOCATION:
                locationCheckboxes.put(id, checkbox);
                break;
            case FILTER_MERCHANT:
                merchantCheckboxes.put(id, checkbox);
                break;
            default:
                break;
        }
    }

    /**
     * Uses a click listener rather than a checked-change listener, so it reacts only to a user tap
     * on the all row. When a single row unticks the all row in code, the rest of the group
     * therefore stays as it is. A tap sets every row in the group, the all row included, to the
     * new state, and each single row's own listener then updates the request.
     */
    private void onAllChecked(CheckBox checkbox, int id, String type) {
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox box = (CheckBox) view;
                switch (type) {
                    case FILTER_BRAND:
                        applyWholeCheckbox(brandCheckboxes, box.isChecked());
                        break;
                    case FILTER_LOCATION:
                        applyWholeCheckbox(locationCheckboxes, box.isChecked());
                        break;
                    case FILTER_MERCHANT:
                        applyWholeCheckbox(merchantCheckboxes, box.isChecked());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Ticking adds the id to the matching request list, and unticking removes it. The id is boxed
     * so that the element equal to it is removed.
     */
    private void onChecked(CheckBox checkbox, int id, String type) {
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    switch (type) {
                        case FILTER_BRAND:
                            request.getBrands().add(id);
                            break;
                        case FILTER_LOCATION:
                            request.getCities().add(id);
                            break;
                        case FILTER_MERCHANT:
                            request.getMerchants().add(id);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Unchecking a single entry also unchecks the "all" entry
                    switch (type) {
                        case FILTER_BRAND:
                            // get(0) relies on the all row having been added to this group first;
                            // without it, this line throws NullPointerException.
                            brandCheckboxes.get(0).setChecked(false);
                            request.getBrands().remove(Integer.valueOf(id));
                            break;
                        case FILTER_LOCATION:
                            locationCheckboxes.get(0).setChecked(false);
                            request.getCities().remove(Integer.valueOf(id));
                            break;
                        case FILTER_MERCHANT:
                            merchantCheckboxes.get(0).setChecked(false);
                            request.getMerchants().remove(Integer.valueOf(id));
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * setChecked fires a single row's change listener only when that row's state actually changes,
     * so rows already in the target state leave the request alone.
     */
    private void applyWholeCheckbox(HashMap<Integer, CheckBox> map, boolean isChecked) {
        for (int key : map.keySet()) {
            CheckBox checkBox = map.get(key);
            checkBox.setChecked(isChecked);
        }
    }

    /**
     * Captures the section's layout and separator so a tap can switch to them.
     */
    private void onFilterButtonClicked(LinearLayout button, View layout, View separator) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchActiveLayout(view, layout, separator);
            }
        });
    }

    /**
     * Prices are read when Apply is tapped, not while typing, and an empty field sends 0. The host
     * for the current mode then reloads its products with the shared request.
     */
    private void onApplyButtonClicked(TextView button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                request.setPriceFrom(getFormattedDouble(minimumPrice.getText().toString()));
                request.setPriceTo(getFormattedDouble(maximumPrice.getText().toString()));
                if (isSearch) {
                    searchResultActivity.refreshProducts(request);
                } else {
                    subcategoryActivity.refreshProducts(request);
                }
            }
        });
    }

    /**
     * Deactivates the current section by restoring its background colour, sliding its layout out
     * and showing its separator. It then swaps the three fields and activates the new section with
     * a white background, a slide-in and a hidden separator. All three fields change together so
     * the next call hides the right views.
     */
    private void switchActiveLayout(View nextActiveButton, View nextActiveLayout, View nextActiveSeparator) {
        activeButton.setBackgroundColor(getResources().getColor(R.color.colorBackground));
        animateHide(activeLayout);
        activeSeparator.setVisibility(View.VISIBLE);

        activeButton = nextActiveButton;
        activeLayout = nextActiveLayout;
        activeSeparator = nextActiveSeparator;

        activeButton.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        animateShow(activeLayout);
        activeSeparator.setVisibility(View.GONE);
    }

    /**
     * Slides the view right by its own width while fading it out over 300 ms. When the animation
     * ends it sets the view GONE, so hidden layouts take no space.
     */
    private void animateHide(View view) {
        view.animate()
                .translationX(view.getWidth())
                .alpha(0.0f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        view.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Makes the view visible at zero alpha first, so it fades in from transparent while sliding
     * back to translation 0 over the same 300 ms.
     */
    private void animateShow(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0.0f);

        view.animate()
                .translationX(0)
                .alpha(1.0f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
    }

}
