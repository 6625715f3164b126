/*
 * Fills CompassActivity's four view fields from the activity window's decor view, or from a given
 * root, and nulls them again on unbind. Each lookup throws if its id is missing or its view is of
 * another type, so setContentView must run before binding. A second unbind throws
 * IllegalStateException.
 */
package com.eltaza.commerce.app.prayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class CompassActivity_ViewBinding implements Unbinder {
  private CompassActivity target;

  @UiThread
  public CompassActivity_ViewBinding(CompassActivity target) {
    // The one-argument form searches the whole window, so views from the content layout, including
    // the toolbar, are all reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompassActivity_ViewBinding(CompassActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qibla_toolbar, "field 'toolbar'",
        Toolbar.class);
    target.qiblaBearingText =
        Utils.findRequiredViewAsType(source, R.id.qibla_bearing, "field 'qiblaBearingText'",
            TextView.class);
    target.qiblaCompass =
        Utils.findRequiredViewAsType(source, R.id.qibla_compass, "field 'qiblaCompass'",
            ImageView.class);
    target.normalCompass =
        Utils.findRequiredViewAsType(source, R.id.qibla_normal_compass, "field 'normalCompass'",
            ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompassActivity target = this.target;
    // target is cleared on the first unbind, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.qiblaBearingText = null;
    target.qiblaCompass = null;
    target.normalCompass = null;
  }
}
