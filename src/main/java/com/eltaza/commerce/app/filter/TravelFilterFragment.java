/*
 * Builds a travel filter panel with price, date and tour company sections that the user switches
 * between. The apply button sends the collected TravelListRequest to
 * SubcategoryTravelActivity.refreshProducts. Tour company checkboxes are created when the
 * presenter's getTravelFilter reply arrives, and their check listeners add or remove company ids
 * in the request as they change. Prices are reformatted as they are typed and parsed back to
 * numbers only on apply. Chosen dates fill the text fields and the minDate and maxDate bounds used
 * by later pickers, and are sent with the request on apply.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.calendardatepicker.MonthAdapter;
import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseFragment;
import com.eltaza.commerce.app.travel.SubcategoryTravelActivity;
import com.eltaza.commerce.model.Tour;
import com.eltaza.commerce.request.TravelListRequest;
import com.eltaza.commerce.util.StringUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class TravelFilterFragment extends BaseFragment implements CalendarDatePickerDialogFragment.OnDateSetListener {

    @BindView(R.id.travel_filter_date_button)
    LinearLayout dateButton;
    @BindView(R.id.travel_filter_price_button)
    LinearLayout priceButton;
    @BindView(R.id.travel_filter_tour_button)
    LinearLayout tourButton;

    @BindView(R.id.travel_filter_date_layout)
    LinearLayout dateLayout;
    @BindView(R.id.travel_filter_price_layout)
    LinearLayout priceLayout;
    @BindView(R.id.travel_filter_tour_layout)
    LinearLayout tourLayout;

    @BindView(R.id.travel_filter_date_separator)
    View dateSeparator;
    @BindView(R.id.travel_filter_price_separator)
    View priceSeparator;
    @BindView(R.id.travel_filter_tour_separator)
    View tourSeparator;

    @BindView(R.id.travel_filter_reset_button)
    TextView reset;
    @BindView(R.id.travel_filter_apply_button)
    TextView apply;

    @BindView(R.id.filter_price_minimum)
    EditText minimumPrice;
    @BindView(R.id.filter_price_maximum)
    EditText maximumPrice;

    @BindView(R.id.filter_date_minimum)
    EditText minimumDate;
    @BindView(R.id.filter_date_maximum)
    EditText maximumDate;

    private final String FILTER_BRAND = "brand";
    private final String FILTER_LOCATION = "location";
    private final String FILTER_MERCHANT = "merchant";

    /**
     * Maps each tour company id to its checkbox. Key 0 is the all-companies box, which
     * initTourFilter adds first and which onChecked unchecks when a company box is cleared.
     */
    private HashMap<Integer, CheckBox> tourCheckboxes = new HashMap<>();

    private FilterPresenter presenter;
    private SubcategoryTravelActivity activity;
    /**
     * The visible section's button, layout and separator. initView starts them on the price
     * section, and switchActiveLayout always swaps all three together.
     */
    private View activeButton;
    private View activeLayout;
    private View activeSeparator;
    private View rootView;
    /**
     * Filter state built up across interactions: per-page count in onCreateView, company ids from
     * checkbox changes, and prices on apply. The same instance is passed to refreshProducts each
     * time.
     */
    private TravelListRequest request = new TravelListRequest();
    private int categoryId;
    private EditText activeDateEditText;
    /**
     * Lower bound for the maximum-date picker. It is reset to today by initView and onResetClick
     * and is moved to the chosen day by onDateSet.
     */
    MonthAdapter.CalendarDay minDate = new MonthAdapter.CalendarDay();
    /**
     * Upper bound for the minimum-date picker. It stays null, meaning no upper bound, until a
     * maximum date is chosen or after a reset.
     */
    MonthAdapter.CalendarDay maxDate;
    /**
     * Today's year, month and day, read once when the fragment instance is created.
     */
    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
    int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
    int currentDate = Calendar.getInstance().get(Calendar.DATE);

    public TravelFilterFragment() {
        // Required empty public constructor
    }

    public static TravelFilterFragment newInstance(int categoryId) {
        TravelFilterFragment fragment = new TravelFilterFragment();
        fragment.categoryId = categoryId;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = ((SubcategoryTravelActivity) context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_filter_travel, container, false);
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
        // Uses the no-argument presenter, so only getTravelFilter, which takes the fragment
        // explicitly, can report back here.
        presenter = new FilterPresenter();
        // Page size comes from the host activity, which onAttach has already stored.
        request.setPerPageCount(activity.getITEM_PER_PAGE());
        initView();
        return rootView;
    }

    private void initView() {
        activeButton = priceButton;
        activeLayout = priceLayout;
        activeSeparator = priceSeparator;
        tourLayout.setTranslationX(getResources().getDisplayMetrics().widthPixels);
        // The price section starts active, so the first tap on any section button, even price
        // itself, hides the price layout before showing the chosen one.
        onFilterButtonClicked(priceButton, priceLayout, priceSeparator);
        onFilterButtonClicked(tourButton, tourLayout, tourSeparator);
        onFilterButtonClicked(dateButton, dateLayout, dateSeparator);
        onPriceTextTyped(minimumPrice);
        onPriceTextTyped(maximumPrice);
        onApplyButtonClicked(apply);

        minDate = new MonthAdapter.CalendarDay(currentYear, currentMonth, currentDate);
        // The date fields are not focusable, so a tap runs the @OnClick picker handlers instead of
        // opening the keyboard.
        minimumDate.setFocusable(false);
        maximumDate.setFocusable(false);
        // Starts the asynchronous company request. On success, the presenter calls initTourFilter.
        presenter.getTravelFilter(this);
    }

    /**
     * Clears only the four text fields and the date bounds. Tour checkboxes and the request's
     * company list are left as they are.
     */
    @OnClick(R.id.travel_filter_reset_button)
    void onResetClick() {
        minimumPrice.setText("");
        maximumPrice.setText("");
        minimumDate.setText("");
        maximumDate.setText("");

        minDate = new MonthAdapter.CalendarDay(currentYear, currentMonth, currentDate);
        maxDate = null;
    }

    /**
     * This picker runs from today up to the chosen maximum date, or has no upper limit while
     * maxDate is null.
     */
    @OnClick(R.id.filter_date_minimum)
    void onMinimumClicked(View view) {
        activeDateEditText = (EditText) view;
        showDatePicker(new MonthAdapter.CalendarDay(currentYear, currentMonth, currentDate), maxDate);
    }

    /**
     * This picker starts at minDate, which is today or the chosen minimum, and has no upper limit.
     */
    @OnClick(R.id.filter_date_maximum)
    void onMaximumClicked(View view) {
        activeDateEditText = (EditText) view;
        showDatePicker(minDate, null);
    }

    /**
     * Adds the all-companies box with id 0 first, then one box per company. Each box is checked as
     * it is created, so every company id starts out in the request's list.
     */
    public void initTourFilter(List<Tour> tourCompanies) {
        tourLayout.addView(filterLabel("Semua Brand", 0));
        for (Tour tour : tourCompanies) {
            tourLayout.addView(filterLabel(tour.getName(), tour.getId()));
        }
    }

    /**
     * A tap only requests focus. The watcher below rewrites the text after every edit.
     */
    private void onPriceTextTyped(final EditText price) {
        price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                price.requestFocus();
            }
        });

        price.addTextChangedListener(new TextWatcher() {

            String current = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Comparing with the last formatted text skips the change caused by setText below.
                // Removing the listener around setText also keeps it from re-entering.
                if (!s.toString().equals(current)) {
                    price.removeTextChangedListener(this);

                    // Strips dollar signs, commas and dots before formatting. For example, typing
                    // 5 after "1.000" gives "1.0005", which is cleaned to "10005" and then passed
                    // to StringUtil.formatToIDR.
                    String cleanString = s.toString().replaceAll("[$,.]", "");

                    current = StringUtil.formatToIDR(cleanString);
                    price.setText(current);
                    // setText moves the cursor, so it is put back at the end of the text.
                    price.setSelection(current.length());

                    price.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Parses a formatted field back to a number using the watcher's stripping: "150.000" becomes
     * "150000", then 150000.0. Empty or null text gives 0. Any other non-digit character makes
     * Double.valueOf throw NumberFormatException.
     */
    private double getFormattedDouble(String price) {
        if (price == null || price.isEmpty()) {
            return 0;
        }

        String cleanString = price.replaceAll("[$,.]", "");
        return Double.valueOf(cleanString);
    }

    /**
     * Wraps one inflated checkbox row in a centred, full-width LinearLayout and registers the box
     * under its id. It then attaches a click listener for the all box (id 0) or a check-change
     * listener for a company box.
     */
    private View filterLabel(String name, int id) {
        LinearLayout wrapper = new LinearLayout(activity);
        wrapper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wrapper.setGravity(Gravity.CENTER);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_filter_checkbox, null, false);

        TextView label = view.findViewById(R.id.item_filter_name);
        CheckBox checkBox = view.findViewById(R.id.item_filter_checkbox);

        label.setText(name);

        addToHashMap(checkBox, id);

        if (id != 0) {
            onChecked(checkBox, id);
        } else {
            onAllChecked(checkBox, id);
        }

        // The box is checked after its listener is attached, so onChecked adds a company id to the
        // request. For id 0, setChecked does not fire the click listener, so nothing is added.
        checkBox.setChecked(true);
        wrapper.addView(view);

        return wrapper;
    }

    private void addToHashMap(CheckBox checkBox, int id) {
        // A repeated id replaces the earlier box, so only the last box with that id stays
        // reachable from the map.
        tourCheckboxes.put(id, checkBox);
    }

    /**
     * A click listener, not a check-change listener, so only a user tap on the all box toggles
     * every box. Unchecking it from onChecked does not cascade.
     */
    private void onAllChecked(CheckBox checkBox, int id) {
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                applyWholeCheckbox(tourCheckboxes, checkBox.isChecked());
            }
        });
    }

    private void onChecked(CheckBox checkBox, final int id) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change updates the request list directly: checking appends the id, and
                // unchecking removes it and clears the all box. The Integer cast makes remove drop
                // that value rather than the element at that index.
                if (isChecked) {
                    request.getTourCompanies().add(id);
                } else {
                    tourCheckboxes.get(0).setChecked(false);
                    request.getTourCompanies().remove((Integer) id);
                }
            }
        });
    }

    /**
     * Setting every box, including the all box, fires each company box's onChecked, so all ids are
     * added or removed together. Boxes already in the target state fire nothing, so no id is added
     * twice.
     */
    private void applyWholeCheckbox(HashMap<Integer, CheckBox> checkBoxes, boolean checked) {
        for (Integer id : checkBoxes.keySet()) {
            checkBoxes.get(id).setChecked(checked);
        }
    }

    private void onFilterButtonClicked(LinearLayout button, final View filterLayout, final View filterSeparator) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchActiveLayout(v, filterLayout, filterSeparator);
            }
        });
    }

    /**
     * Reads both price fields only when apply is tapped. An empty field sends 0 as that price.
     */
    private void onApplyButtonClicked(TextView button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request.setPriceFrom(getFormattedDouble(minimumPrice.getText().toString()));
                request.setPriceTo(getFormattedDouble(maximumPrice.getText().toString()));
                request.setDepartureDateFrom(minimumDate.getText().toString());
                request.setDepartureDateTo(maximumDate.getText().toString());

                activity.refreshProducts(request);
            }
        });
    }

    /**
     * The old section is reset first: background restored, hide animation started and separator
     * shown. Only then are the three active fields replaced, and the new section is highlighted
     * and shown with its separator hidden.
     */
    private void switchActiveLayout(View newActiveButton, View newActiveLayout, View newActiveSeparator) {
        activeButton.setBackgroundColor(getResources().getColor(R.color.colorBackground));
        animateHide(activeLayout);
        activeSeparator.setVisibility(View.VISIBLE);

        activeButton = newActiveButton;
        activeLayout = newActiveLayout;
        activeSeparator = newActiveSeparator;

        activeButton.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        animateShow(activeLayout);
        activeSeparator.setVisibility(View.GONE);
    }

    /**
     * Slides the view right by its own width while fading it out. It is set to GONE only when the
     * animation ends, so the slide stays visible.
     */
    private void animateHide(final View view) {
        view.animate().translationX(view.getWidth())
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
     * Shows the view at zero alpha first, so it fades in while sliding back to its resting
     * position.
     */
    private void animateShow(final View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0);
        view.animate().translationX(0)
                .alpha(1.0f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
    }

    /**
     * Opens a picker limited to the given range, with weeks starting on Monday; the chosen date
     * comes back to this fragment through onDateSet.
     */
    private void showDatePicker(MonthAdapter.CalendarDay minDate, MonthAdapter.CalendarDay maxDate) {
        CalendarDatePickerDialogFragment cdp = new CalendarDatePickerDialogFragment()
                .setOnDateSetListener(this)
                .setFirstDayOfWeek(Calendar.MONDAY)
                .setDoneText("Pilih")
                .setDateRange(minDate, maxDate)
                .setCancelText("Batal")
                .setThemeCustom(R.style.DuhalBetterPickerCalendar);
        cdp.show(getFragmentManager(), "datePicker");
    }

    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
        activeDateEditText.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
        if (activeDateEditText == minimumDate) {
            minDate
                    .setDay(year, monthOfYear, dayOfMonth);
        } else if (activeDateEditText == maximumDate) {
            // maxDate starts out null, so the first chosen maximum creates it and later choices
            // update it in place.
            if (maxDate == null) {
                maxDate = new MonthAdapter.CalendarDay(year, monthOfYear, dayOfMonth);
            } else {
                maxDate.setDay(year, monthOfYear, dayOfMonth);
            }
        }
    }
}
