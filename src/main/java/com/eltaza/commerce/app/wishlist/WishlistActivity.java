/*
 * Shows the user's wishlist as a two-column product grid that loads page by page. initView sets up
 * the grid, fills the reusable request and asks WishlistPresenter for the first page; the
 * presenter answers through showWishlist, onRemoveSuccess or the base error handlers. Reaching the
 * bottom of the adapter advances the shared page counter and fetches again until a short page sets
 * the end flag. A product leaves the list after the server confirms its removal, or when the
 * details screen reports it through onActivityResult.
 */
package com.eltaza.commerce.app.wishlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltaza.commerce.R;
import com.eltaza.commerce.adapter.WishlistProductAdapter;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.app.product.ProductDetailsActivity;
import com.eltaza.commerce.model.Product;
import com.eltaza.commerce.request.ProductsListRequest;
import com.eltaza.commerce.util.Constants;
import com.eltaza.commerce.util.OnBottomReachedListener;
import com.eltaza.commerce.view.GridDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class WishlistActivity extends BaseActivity {

  WishlistPresenter presenter;
  WishlistProductAdapter adapter;
  @BindView(R.id.wishlist_toolbar)
  Toolbar toolbar;

  @BindView(R.id.wishlist_recycler)
  RecyclerView recyclerView;
  @BindView(R.id.wishlist_init_loading)
  RelativeLayout initLoading;
  @BindView(R.id.wishlist_empty_layout)
  TextView emptyLayout;

  private GridLayoutManager layoutManager;
  /**
   * One request object serves every page; only its page index changes between calls.
   */
  private ProductsListRequest request = new ProductsListRequest();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wishlist);
    // Binding must come after setContentView and before initView, which uses the bound recycler
    // view.
    ButterKnife.bind(this);
    layoutManager = new GridLayoutManager(this, 2);
    presenter = new WishlistPresenter(this);
    adapter = new WishlistProductAdapter(this, new ArrayList<>());
    initView();
    setSupportActionBar(toolbar);
  }

  private void initView() {
    recyclerView.setLayoutManager(layoutManager);
    setLayoutManagerSpan(layoutManager);
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(new GridDividerDecoration(this));
    bottomReachedListener(adapter);
    // initRequest runs before the first fetch so that the page size and wishlist flag are already
    // set on the request.
    initRequest();
    getWishlist();
  }

  public void getWishlist() {
    // The index is copied in on every call because the bottom listener advances the counter just
    // before calling here.
    request.setPageIndex(CURRENT_PAGE);
    showLoading();
    presenter.getWishlist(request);
  }

  private void bottomReachedListener(WishlistProductAdapter adapter) {
    adapter.setOnBottomReachedListener(new OnBottomReachedListener() {
      @Override
      public void onBottomReached(int position) {
        // Once a short page has set the end flag, bottom events stop triggering loads; until then
        // page n is followed by a request for page n+1.
        if (!END_OF_PAGE) {
          CURRENT_PAGE += 1;
          getWishlist();
        }
      }
    });
  }

  private void setLayoutManagerSpan(GridLayoutManager manager) {
    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // view type 1 takes one column, view type 2 spans the full row
        switch (adapter.getItemViewType(position)) {
          case VIEWTYPE_ITEM:
            return 1;
          case VIEWTYPE_LOADER:
            return 2;
          default:
            return -1;
        }
      }
    });
  }

  private void showLoading() {
    // The full-screen loader appears only while the adapter holds nothing, which is the first
    // fetch; fetches for later pages leave it hidden.
    if (adapter.getItemCount() != 0) return;
    initLoading.setVisibility(View.VISIBLE);
  }

  private void hideLoading() {
    initLoading.setVisibility(View.GONE);
  }

  public void showWishlist(List<Product> products) {
    adapter.updateProducts(products);
    hideLoading();
    // A page smaller than the page size marks the end. With a page size of 10, a page of 7
    // products stops further bottom-triggered loads.
    if (products.size() < ITEM_PER_PAGE) END_OF_PAGE = true;
    // The empty view is decided by the adapter's count after the update, not by the size of this
    // page.
    if (adapter.getItemCount() == 0) {
      emptyLayout.setVisibility(View.VISIBLE);
    } else {
      emptyLayout.setVisibility(View.GONE);
    }
  }

  public void openProductDetails(Product product) {
    Intent intent = new Intent(this, ProductDetailsActivity.class);
    Bundle bundle = new Bundle();
    bundle.putParcelable(Constants.INTENT_PRODUCT, Parcels.wrap(product));
    intent.putExtras(bundle);
    // The flag tells the details screen where it was opened from, and its result comes back
    // through onActivityResult.
    intent.putExtra(Constants.INTENT_FROM_WISHLIST, true);
    startActivityForResult(intent, 1);
  }

  public void removeWishlist(Product product) {
    // The product stays on screen until the server confirms the removal and onRemoveSuccess runs.
    presenter.removeWishlist(product.getId());
  }

  public void onRemoveSuccess(int productId) {
    adapter.remove(productId);
    if (adapter.getItemCount() == 0) {
      emptyLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      // An id of 0 is taken to mean there is nothing to remove; any other id drops that product
      // from the adapter.
      int id = data.getIntExtra(Constants.INTENT_ID, 0);
      if (id != 0) adapter.remove(id);
      if (adapter.getItemCount() == 0) {
        emptyLayout.setVisibility(View.VISIBLE);
      }
    }
  }

  private void initRequest() {
    request.setPerPageCount(ITEM_PER_PAGE);
    request.setPageIndex(CURRENT_PAGE);
    request.setIsWishlist("Y");
  }
}
