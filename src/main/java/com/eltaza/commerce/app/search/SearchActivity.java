/*
 * Runs the search screen: the search box drives a debounced autocomplete, and the keyboard's
 * search action opens SearchResultActivity. Each text change cancels the pending
 * input_finish_checker and re-posts it delay milliseconds later, so only a pause in typing sends a
 * request. SearchPresenter answers through showAutocomplete, which swaps the default layout for
 * the autocomplete layout and rebuilds the category and product rows. Each row highlights the
 * query field and opens SubcategoryActivity or ProductDetailsActivity with the tapped model.
 * Clearing the box restores the default layout.
 */
package com.eltaza.commerce.app.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.app.category.CategoryActivity;
import com.eltaza.commerce.app.category.SubcategoryActivity;
import com.eltaza.commerce.app.product.ProductDetailsActivity;
import com.eltaza.commerce.model.Category;
import com.eltaza.commerce.model.Product;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.search_toolbar)Toolbar toolbar;
    @BindView(R.id.search_editText)EditText searchEditText;
    @BindView(R.id.search_categories)LinearLayout categories;

    @BindView(R.id.search_default_layout)LinearLayout defaultLayout;
    @BindView(R.id.search_autocomplete_layout)LinearLayout autocompleteLayout;
    @BindView(R.id.search_keyword_header)TextView keywordHeader;
    @BindView(R.id.search_category_header)TextView categoryHeader;
    @BindView(R.id.search_product_header)TextView productHeader;

    @BindView(R.id.search_keyword_linLayout)LinearLayout keywordLinLayout;
    @BindView(R.id.search_category_linLayout)LinearLayout categoryLinLayout;
    @BindView(R.id.search_product_linLayout)LinearLayout productLinLayout;
    
    private SearchPresenter presenter;
    /**
     * Debounce wait in milliseconds; it is also used in the elapsed-time check inside
     * input_finish_checker.
     */
    long delay = 500;
    /**
     * Time of the last non-empty edit, set in afterTextChanged.
     */
    long last_text_edit = 0;
    /**
     * Created during field initialisation on the main thread, so posted runnables run on the UI
     * thread and may touch views.
     */
    Handler handler = new Handler();
    /**
     * Text of the most recently sent autocomplete request; rows are highlighted against it rather
     * than against the live field text.
     */
    private String query = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        presenter = new SearchPresenter(this);
        hideSearch = true;
        initView();
    }
    
    private void initView()
    {
        setSupportActionBar(toolbar);
        onCategoriesClicked(categories);
        onSearchEditText(searchEditText);
    }
    
    private void onCancelClicked(TextView cancel)
    {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    
    /**
     * Called by SearchPresenter with the response lists. Both sections are rebuilt from scratch,
     * and an empty list hides its header and rows.
     */
    public void showAutocomplete(List<Category> categories, List<Product> products)
    {
        defaultLayout.setVisibility(View.GONE);
        autocompleteLayout.setVisibility(View.VISIBLE);

        showKeywordAutocomplete(new ArrayList<String>());
        showCategoryAutocomplete(categories);
        showProductAutocomplete(products);
    }
    
    private void showKeywordAutocomplete(List<String> keywords)
    {
        if ( ! keywords.isEmpty()) {
            keywordHeader.setVisibility(View.VISIBLE);
            keywordLinLayout.setVisibility(View.VISIBLE);
        } else {
            keywordHeader.setVisibility(View.GONE);
            keywordLinLayout.setVisibility(View.GONE);
        }
    }

    private void showCategoryAutocomplete(List<Category> categories)
    {
        if ( ! categories.isEmpty()) {
            categoryHeader.setVisibility(View.VISIBLE);
            categoryLinLayout.setVisibility(View.VISIBLE);
            // Old rows are removed first so results from earlier requests don't pile up. In the
            // empty branch the old rows stay but are hidden.
            categoryLinLayout.removeAllViews();
            for (Category category : categories) {
                categoryLinLayout.addView(autocompleteLabel(category));
            }
        } else {
            categoryHeader.setVisibility(View.GONE);
            categoryLinLayout.setVisibility(View.GONE);
        }
    }

    private void showProductAutocomplete(List<Product> products)
    {
        if ( ! products.isEmpty()) {
            productHeader.setVisibility(View.VISIBLE);
            productLinLayout.setVisibility(View.VISIBLE);
            productLinLayout.removeAllViews();
            for (Product product : products) {
                productLinLayout.addView(autocompleteProduct(product));
            }
        } else {
            productHeader.setVisibility(View.GONE);
            productLinLayout.setVisibility(View.GONE);
        }
    }
    
    private void onCategoriesClicked(LinearLayout categories)
    {
        categories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), CategoryActivity.class);
                startActivity(i);
            }
        });
    }
    
    private void onSearchEditText(final EditText editText)
    {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled here; returning false for any other action
                // leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    Intent i = new Intent(getApplicationContext(), SearchResultActivity.class);
                    // The raw field text is passed on, with no length minimum, unlike
                    // autocomplete.
                    i.putExtra(Constants.INTENT_SEARCH_KEYWORD, editText.getText().toString());
                    startActivity(i);
    
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    
                    return true;
                }
                return false;
            }
        });
        
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removing the pending checker on every change is what makes the debounce work.
                // For example, typing "sep" at 0, 200 and 400 ms leaves only the check posted at
                // 400 ms, which runs at about 900 ms.
                handler.removeCallbacks(input_finish_checker);
            }
    
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
            }
    
            @Override
            public void afterTextChanged(Editable s) {
                // For empty text nothing is re-posted, and because onTextChanged has already
                // removed the pending check, no request follows; the default layout comes back at
                // once.
                if(s.length() > 0){
                    last_text_edit = System.currentTimeMillis();
                    handler.postDelayed(input_finish_checker, delay);
                } else {
                    defaultLayout.setVisibility(View.VISIBLE);
                    autocompleteLayout.setVisibility(View.GONE);
                }
            }
        });
    }
    
    private Runnable input_finish_checker = new Runnable() {
        @Override
        public void run() {
            // With delay at 500, the right side reduces to last_text_edit, so the check passes
            // whenever any time has passed since the last edit.
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                // A two-character text such as "se" returns here without a request and leaves the
                // current layout as it is.
                if (searchEditText.getText().toString().length() < 3) // minimum 3 karakter untuk autocomplete
                    return;
                
                // query is stored before the call so showAutocomplete can highlight rows against
                // it.
                query = searchEditText.getText().toString();
                presenter.getAutocomplete(searchEditText.getText().toString());
            }
        }
    };
    
    /**
     * Builds one category row. item_search_text is inflated without a parent and wrapped in a
     * full-width LinearLayout; the category name is highlighted by query, and a click opens that
     * category's subcategories.
     */
    private View autocompleteLabel(Category category)
    {
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent ignores the row root's layout parameters from XML, so the
        // wrapper supplies the width.
        View view = inflater.inflate(R.layout.item_search_text, null, false);
    
        TextView autocompleteText = view.findViewById(R.id.item_autocomplete_text);
        autocompleteText.setText(StringUtil.highlight(query, category.getName(), this));
        onAutocompleteCategoryClick(autocompleteText, category);
        
        layout.addView(view);
        return layout;
    }

    /**
     * Follows the same pattern as autocompleteLabel for products and adds the featured image,
     * loaded at SIZE_SMALL through setImage. Only the name text is clickable.
     */
    private View autocompleteProduct(Product product)
    {
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_search_product, null, false);
    
        TextView productName = view.findViewById(R.id.item_autocomplete_product_text);
        ImageView productImage = view.findViewById(R.id.item_autocomplete_product_image);
        productName.setText(StringUtil.highlight(query, product.getName(), this));
        setImage(productImage, product.getFeaturedImage(), SIZE_SMALL);
        onProductAutocompleteClick(productName, product);
        
        layout.addView(view);
        return layout;
    }
    
    private void onAutocompleteCategoryClick(TextView autocompleteText, final Category category)
    {
        autocompleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), SubcategoryActivity.class);
                Bundle bundle = new Bundle();
                // Parcels.wrap turns the model into a Parcelable, and the receiving screen must
                // read it under Constants.INTENT_CATEGORY.
                bundle.putParcelable(Constants.INTENT_CATEGORY, Parcels.wrap(category));
                i.putExtras(bundle);
                startActivity(i);
            }
        });
    }

    private void onProductAutocompleteClick(TextView productName, final Product product)
    {
        productName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ProductDetailsActivity.class);
                Bundle bundle = new Bundle();
                // Same handoff as for categories, keyed by Constants.INTENT_PRODUCT.
                bundle.putParcelable(Constants.INTENT_PRODUCT, Parcels.wrap(product));
                i.putExtras(bundle);
                startActivity(i);
            }
        });
    }

    /**
     * Returning true without adding items gives an options menu with no entries.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
