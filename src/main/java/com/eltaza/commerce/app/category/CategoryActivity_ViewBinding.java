/*
 * Binds CategoryActivity's toolbar and grid fields to their views and clears them in unbind. The
 * one-argument constructor looks them up under the activity's decor view, and both lookups are
 * required, so a missing id fails at binding time. No click listeners are attached here.
 */
package com.eltaza.commerce.app.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class CategoryActivity_ViewBinding implements Unbinder {
    private CategoryActivity target;

    @UiThread
    public CategoryActivity_ViewBinding(CategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.category_toolbar, "field 'toolbar'", Toolbar.class);
        target.categoryGrid = Utils.findRequiredViewAsType(source, R.id.category_grid, "field 'categoryGrid'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryActivity target = this.target;
        // Calling unbind a second time throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.categoryGrid = null;
    }
}
