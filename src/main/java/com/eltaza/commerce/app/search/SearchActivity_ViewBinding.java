/*
 * Connects SearchActivity's eleven annotated view fields to views found by id and clears them on
 * unbind. Construction fills every field before the activity's initView registers listeners on
 * them. unbind drops the target and nulls the same eleven fields.
 */
package com.eltaza.commerce.app.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the window's decor view, which holds the content set by setContentView, so binding
    // must follow that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the source
    // tree, so a layout lacking any of these views stops the screen at bind time. The cast also
    // requires each view to have the declared type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.search_toolbar, "field 'toolbar'", Toolbar.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_editText, "field 'searchEditText'", EditText.class);
    target.categories = Utils.findRequiredViewAsType(source, R.id.search_categories, "field 'categories'", LinearLayout.class);
    target.defaultLayout = Utils.findRequiredViewAsType(source, R.id.search_default_layout, "field 'defaultLayout'", LinearLayout.class);
    target.autocompleteLayout = Utils.findRequiredViewAsType(source, R.id.search_autocomplete_layout, "field 'autocompleteLayout'", LinearLayout.class);
    target.keywordHeader = Utils.findRequiredViewAsType(source, R.id.search_keyword_header, "field 'keywordHeader'", TextView.class);
    target.categoryHeader = Utils.findRequiredViewAsType(source, R.id.search_category_header, "field 'categoryHeader'", TextView.class);
    target.productHeader = Utils.findRequiredViewAsType(source, R.id.search_product_header, "field 'productHeader'", TextView.class);
    target.keywordLinLayout = Utils.findRequiredViewAsType(source, R.id.search_keyword_linLayout, "field 'keywordLinLayout'", LinearLayout.class);
    target.categoryLinLayout = Utils.findRequiredViewAsType(source, R.id.search_category_linLayout, "field 'categoryLinLayout'", LinearLayout.class);
    target.productLinLayout = Utils.findRequiredViewAsType(source, R.id.search_product_linLayout, "field 'productLinLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind throws
    // IllegalStateException. @CallSuper makes any override call this method too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchEditText = null;
    target.categories = null;
    target.defaultLayout = null;
    target.autocompleteLayout = null;
    target.keywordHeader = null;
    target.categoryHeader = null;
    target.productHeader = null;
    target.keywordLinLayout = null;
    target.categoryLinLayout = null;
    target.productLinLayout = null;
  }
}
