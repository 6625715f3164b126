/*
 * Builds a filter panel for an egift list: a price tab with two formatted amount fields, and a
 * brand tab with one checkbox per brand plus an all-brands box. The tabs switch with sliding,
 * fading animations. Checkbox listeners keep the brand list of one shared EgiftListRequest in step
 * as boxes change. The apply button copies the parsed prices into that same request and passes it
 * to the host EgiftListActivity. ButterKnife binds the view fields in onCreateView before initView
 * wires the listeners and hands this fragment to the presenter.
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

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseFragment;
import com.eltaza.commerce.app.egift.EgiftListActivity;
import com.eltaza.commerce.request.EgiftListRequest;
import com.eltaza.commerce.util.StringUtil;

import java.util.HashMap;
import java.util.List;

public class EgiftFilterFragment extends BaseFragment {

    private FilterPresenter presenter;
    private EgiftListActivity activity;

    @BindView(R.id.egift_filter_price_button)
    LinearLayout priceButton;
    @BindView(R.id.egift_filter_price_separator)
    View priceSeparator;
    @BindView(R.id.egift_filter_price_layout)
    LinearLayout priceLayout;
    @BindView(R.id.filter_price_minimum)
    EditText minimumPrice;
    @BindView(R.id.filter_price_maximum)
    EditText maximumPrice;

    @BindView(R.id.egift_filter_brand_button)
    LinearLayout brandButton;
    @BindView(R.id.egift_filter_brand_separator)
    View brandSeparator;
    @BindView(R.id.egift_filter_brand_layout)
    LinearLayout brandLayout;

    @BindView(R.id.egift_filter_apply_button)
    TextView apply;
    @BindView(R.id.egift_filter_reset_button)
    TextView reset;

    /**
     * Maps a label's position to its checkbox. Key 0 is the all-brands box and keys 1..n follow
     * the brand list order, so brands [A, B] land at keys 1 and 2. The brand listeners look up key
     * 0 here, so it must exist before any brand box is unchecked.
     */
    private HashMap<Integer , CheckBox> brandCheckboxes = new HashMap<>();

    /**
     * Track the tab whose panel is shown now; switchActiveLayout restyles these as the old tab
     * before replacing them.
     */
    private View activeButton;
    private View activeLayout;
    private View activeSeparator;

    private View rootView;

    /**
     * One request object is reused for every apply: brand listeners edit its brand list in place,
     * and each apply overwrites the two prices.
     */
    private EgiftListRequest request = new EgiftListRequest();

    public static EgiftFilterFragment newInstance() {
        return new EgiftFilterFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an EgiftListActivity; any other context fails this cast.
        activity = (EgiftListActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_filter_egift, container, false);
        ButterKnife.bind(this, rootView);

        presenter = new FilterPresenter();

        // Relies on onAttach having set activity, which the fragment lifecycle runs before
        // onCreateView.
        request.setPerPageCount(activity.getITEM_PER_PAGE());

        initView();
        return rootView;
    }

    private void initView() {

        // Price starts as the active tab, so the first switch to brand hides the price panel and
        // shows the brand one.
        activeButton = priceButton;
        activeLayout = priceLayout;
        activeSeparator = priceSeparator;
        brandLayout.setTranslationX(brandLayout.getWidth());

        onFilterButtonClicked(priceButton, priceLayout, priceSeparator);
        onFilterButtonClicked(brandButton, brandLayout, brandSeparator);
        onPriceTextTyped(minimumPrice);
        onPriceTextTyped(maximumPrice);
        onApplyButtonClicked(apply);

        // Called last so that all views and listeners are ready before the presenter works with
        // this fragment.
        presenter.getEgiftFilter(this);
    }

    @OnClick(R.id.egift_filter_reset_button)
    void onResetClick() {
        // Clears only the two price fields; brand selections and the request stay as they are
        // until the next apply reads the empty fields as 0.
        minimumPrice.setText("");
        maximumPrice.setText("");
    }

    /**
     * The all-brands box is added first under key 0, then each brand under its index plus one.
     * Every box starts checked, so this call adds every brand name to the request's brand list.
     */
    public void initBrandFilter(List<String> brand) {
        brandLayout.addView(filterLabel("Semua Brand", 0));
        for (int i=0; i<brand.size(); i++) {
            brandLayout.addView(filterLabel(brand.get(i), i+1));
        }
    }

    private void onPriceTextTyped(final EditText editText) {

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.requestFocus();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            // Last text this watcher wrote; text equal to it is not formatted again.
            String current = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!s.toString().equals(current)) {
                    // The watcher detaches itself around setText so its own rewrite does not
                    // re-enter onTextChanged, then re-attaches afterwards.
                    editText.removeTextChangedListener(this);

                    // Strips dollar signs, commas and dots, so earlier formatting is removed
                    // before the raw digits are formatted again.
                    String cleanString = s.toString().replaceAll("[$,.]", "");
                    String formatted = StringUtil.formatToIDR(cleanString);

                    current = formatted;
                    editText.setText(formatted);
                    // Moves the cursor to the end because the rewritten text can differ in length
                    // from what was typed.
                    editText.setSelection(formatted.length());

                    editText.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Parses a formatted amount by dropping dollar signs, commas and dots, so "1.500.000" becomes
     * 1500000.0; null or empty input gives 0.
     */
    private double getFormattedDouble(String input) {

        double returnValue = 0;
        if (input != null && !input.isEmpty()) {
            input = input.replaceAll("[$,.]", "");
            returnValue = Double.valueOf(input);
        }
        return returnValue;
    }

    /**
     * Wraps one inflated checkbox row in a centered, full-width layout and registers the box under
     * number. Key 0 gets the all-brands click listener; any other key gets a checked-change
     * listener tied to label.
     */
    private View filterLabel(String label, int number) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setGravity(Gravity.CENTER);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_filter_checkbox, null, false);

        TextView name = view.findViewById(R.id.item_filter_name);
        CheckBox checkBox = view.findViewById(R.id.item_filter_checkbox);
        name.setText(label);

        addToHashMap(checkBox, number);

        if (number != 0) {
            onChecked(checkBox, label);
        } else {
            onAllChecked(checkBox, number);
        }
        // Checking after the listener is attached makes each brand box fire onCheckedChanged and
        // add its label to the request. The all-brands box uses a click listener, which a
        // setChecked call from code does not trigger.
        checkBox.setChecked(true);
        layout.addView(view);
        return layout;
    }

    private void addToHashMap(CheckBox checkBox, int number) {
        brandCheckboxes.put(number, checkBox);
    }

    private void onAllChecked(final CheckBox checkbox, int number) {
        // A click listener, not a checked-change listener, so a brand box that unchecks key 0 from
        // code does not cascade into unchecking every brand.
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                // Pushes the box's new state to every box in the map, itself included; each brand
                // box that actually changes fires its own listener and updates the request.
                applyWholeCheckbox(brandCheckboxes, checkBox.isChecked());
            }
        });
    }

    private void onChecked(CheckBox checkBox, final String label) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // CompoundButton fires this only on a real change, so checking a box that is
                // already checked does not add its label twice.
                if (isChecked) {
                    request.getBrands().add(label);
                } else {
                    // Unchecking any single brand also clears the all-brands box.
                    brandCheckboxes.get(0).setChecked(false);
                    request.getBrands().remove(label);
                }
            }
        });
    }

    private void applyWholeCheckbox(HashMap<Integer, CheckBox> checkboxHash, boolean isChecked) {
        for (Integer key : checkboxHash.keySet()) {
            CheckBox checkbox = checkboxHash.get(key);
            checkbox.setChecked(isChecked);
        }
    }

    private void onFilterButtonClicked(LinearLayout button, View layout, View separator) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchActiveLayout(view, layout, separator);
            }
        });
    }

    private void onApplyButtonClicked(TextView apply) {
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prices are read only at apply time. The checkbox listeners have already updated
                // the brands, so the request is complete when it is passed on.
                request.setPriceFrom(getFormattedDouble(minimumPrice.getText().toString()));
                request.setPriceTo(getFormattedDouble(maximumPrice.getText().toString()));

                activity.refreshProducts(request);
            }
        });
    }

    /**
     * Styles the old tab as inactive (background colour, separator shown, panel slid out), then
     * the clicked tab as active (white, separator hidden, panel slid in). The active fields must
     * be swapped between these two halves. Clicking the active tab again replays this on its own
     * panel.
     */
    private void switchActiveLayout(View view, View newLayout, View newSeparator) {
        activeButton.setBackgroundColor(getResources().getColor(R.color.colorBackground));
        animateHide(activeLayout);
        activeSeparator.setVisibility(View.VISIBLE);

        activeButton = view;
        activeLayout = newLayout;
        activeSeparator = newSeparator;

        activeButton.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        animateShow(activeLayout);
        activeSeparator.setVisibility(View.GONE);
    }

    private void animateHide(final View layout) {
        // Slides the panel right by its own width while fading it out over 300 ms, and marks it
        // GONE only once the animation ends.
        layout.animate()
                .translationX(layout.getWidth())
                .alpha(0.0f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        layout.setVisibility(View.GONE);
                    }
                });
    }

    private void animateShow(final View layout) {
        // Made visible and transparent before animating, so a panel left GONE by animateHide fades
        // back in as it slides from its offset to position 0.
        layout.setVisibility(View.VISIBLE);
        layout.setAlpha(0.0f);
        layout.animate()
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
