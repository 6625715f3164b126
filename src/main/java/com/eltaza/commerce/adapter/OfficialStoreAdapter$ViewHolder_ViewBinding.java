/*
 * Binds the official store holder's one image field to its view in the item layout and nulls it on
 * unbind.
 */
package com.eltaza.commerce.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class OfficialStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OfficialStoreAdapter.ViewHolder target;

  @UiThread
  public OfficialStoreAdapter$ViewHolder_ViewBinding(OfficialStoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Construction throws if the layout lacks an ImageView under this id, naming the field in the
    // message.
    target.storeImage = Utils.findRequiredViewAsType(source, R.id.official_store_image, "field 'storeImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialStoreAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.storeImage = null;
  }
}
