/*
 * Fills the date, description and status text fields of a DuhaMutationAdapter mutation row with
 * views found by id in the row, and clears them again on unbind. The binding keeps the holder only
 * from construction until the one allowed unbind call, and a second call throws.
 */
package com.eltaza.commerce.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class DuhaMutationAdapter$MutationViewHolder_ViewBinding implements Unbinder {
  private DuhaMutationAdapter.MutationViewHolder target;

  @UiThread
  public DuhaMutationAdapter$MutationViewHolder_ViewBinding(
      com.eltaza.commerce.adapter.DuhaMutationAdapter.MutationViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the inflated row, so the
    // item_mutation layout must contain all three views. The quoted string names the field in that
    // error.
    target.date = Utils.findRequiredViewAsType(source, R.id.item_mutation_date, "field 'date'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.item_mutation_description, "field 'description'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.item_mutation_status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    com.eltaza.commerce.adapter.DuhaMutationAdapter.MutationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.description = null;
    target.status = null;
  }
}
