/*
 * Binds the layout, title and image views of a category grid cell to a
 * CategoryGridAdapter.ViewHolder. The constructor finds each view by id in the cell view and
 * assigns it to the matching holder field. unbind clears target and all three fields, and a cell
 * layout missing any of the ids makes construction fail.
 */
package com.eltaza.commerce.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class CategoryGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryGridAdapter.ViewHolder target;

  @UiThread
  public CategoryGridAdapter$ViewHolder_ViewBinding(CategoryGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.item_category_layout, "field 'categoryLayout'", LinearLayout.class);
    target.categoryTitle = Utils.findRequiredViewAsType(source, R.id.item_category_title, "field 'categoryTitle'", TextView.class);
    target.categoryImage = Utils.findRequiredViewAsType(source, R.id.item_category_image, "field 'categoryImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryGridAdapter.ViewHolder target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryLayout = null;
    target.categoryTitle = null;
    target.categoryImage = null;
  }
}
