/*
 * Connects SearchResultActivity's @BindView fields to views in its layout and later clears them.
 * The one-argument constructor searches from the activity window's decor view. The two-argument
 * constructor looks up each id under source and casts the view to the field's declared type, and
 * ButterKnife's Utils.findRequiredViewAsType throws when a view is missing or has the wrong type.
 * unbind nulls every bound field along with this object's own target reference.
 */
package com.eltaza.commerce.app.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private SearchResultActivity target;

    @UiThread
    public SearchResultActivity_ViewBinding(SearchResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
        this.target = target;

        // Each description string names the field, so a failed lookup reports which field could
        // not be bound.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.search_result_toolbar, "field 'toolbar'", Toolbar.class);
        target.categoryHeader = Utils.findRequiredViewAsType(source, R.id.search_result_category_header, "field 'categoryHeader'", LinearLayout.class);
        target.searchEdt = Utils.findRequiredViewAsType(source, R.id.search_result_editText, "field 'searchEdt'", EditText.class);
        target.headerText = Utils.findRequiredViewAsType(source, R.id.search_result_header_text, "field 'headerText'", TextView.class);
        target.categoryLinLayout = Utils.findRequiredViewAsType(source, R.id.search_result_category_linLayout, "field 'categoryLinLayout'", LinearLayout.class);
        target.productRecycler = Utils.findRequiredViewAsType(source, R.id.search_result_recyclerView, "field 'productRecycler'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.search_result_empty_layout, "field 'emptyLayout'", RelativeLayout.class);
        target.filter = Utils.findRequiredViewAsType(source, R.id.search_result_filter, "field 'filter'", LinearLayout.class);
        target.sort = Utils.findRequiredViewAsType(source, R.id.search_result_sort, "field 'sort'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local variable so its fields can still be cleared after the
        // member reference is nulled.
        SearchResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.categoryHeader = null;
        target.searchEdt = null;
        target.headerText = null;
        target.categoryLinLayout = null;
        target.productRecycler = null;
        target.emptyLayout = null;
        target.filter = null;
        target.sort = null;
    }
}
