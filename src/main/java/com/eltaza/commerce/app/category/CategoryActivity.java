/*
 * Shows product categories in a three-column grid and opens SubcategoryActivity for the one
 * tapped. onCreate asks CategoryPresenter for the categories, and the presenter calls
 * initCategories with the list once its request succeeds.
 */
package com.eltaza.commerce.app.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.adapter.CategoryGridAdapter;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.model.Category;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.view.GridDividerDecoration;

import java.util.List;

import org.parceler.Parcels;

public class CategoryActivity extends BaseActivity {
    @BindView(R.id.category_toolbar)
    Toolbar toolbar;
    @BindView(R.id.category_grid)
    RecyclerView categoryGrid;
    private CategoryPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        presenter = new CategoryPresenter(this);
        initView();
    }

    public void onCategoryClicked(Category category) {
        Intent intent = new Intent(this, SubcategoryActivity.class);
        Bundle bundle = new Bundle();
        // Parceler's wrap turns the Category into a Parcelable so it can go in the bundle, stored
        // under Constants.INTENT_CATEGORY.
        bundle.putParcelable(Constants.INTENT_CATEGORY, Parcels.wrap(category));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void initView() {
        setToolbarTitle(toolbar, "Kategori Produk");
        presenter.getCategories();
    }

    public void initCategories(List<Category> categories) {
        // The layout manager, adapter and divider are set here rather than in initView because the
        // grid has nothing to show until the list arrives; each call creates a fresh adapter.
        categoryGrid.setLayoutManager(new GridLayoutManager(this, 3));
        categoryGrid.setAdapter(new CategoryGridAdapter(this, categories));
        categoryGrid.addItemDecoration(new GridDividerDecoration(this));
    }
}
