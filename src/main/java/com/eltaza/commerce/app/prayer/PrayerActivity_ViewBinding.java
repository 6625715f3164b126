/*
 * Fills PrayerActivity's ten view fields from the window's decor view or from a given root, and
 * nulls all of them on unbind. The fields are the toolbar, two date labels, six time labels and
 * the qibla row. Each lookup throws when its id is missing or its view has another type, so
 * binding must follow setContentView, as PrayerActivity.onCreate does. Unbind can run only once; a
 * second call throws IllegalStateException because target was already cleared.
 */
package com.eltaza.commerce.app.prayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class PrayerActivity_ViewBinding implements Unbinder {
  private PrayerActivity target;

  @UiThread
  public PrayerActivity_ViewBinding(PrayerActivity target) {
    // Binding against the decor view searches the whole window, so the toolbar and the content
    // layout are both found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrayerActivity_ViewBinding(PrayerActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.prayer_toolbar, "field 'toolbar'",
        Toolbar.class);
    target.dateNormal =
        Utils.findRequiredViewAsType(source, R.id.prayer_date_normal, "field 'dateNormal'",
            TextView.class);
    target.dateMuslim =
        Utils.findRequiredViewAsType(source, R.id.prayer_date_muslim, "field 'dateMuslim'",
            TextView.class);
    target.subuhTime =
        Utils.findRequiredViewAsType(source, R.id.prayer_subuh, "field 'subuhTime'", TextView.class);
    target.sunriseTime =
        Utils.findRequiredViewAsType(source, R.id.prayer_sunrise, "field 'sunriseTime'", TextView.class);
    target.dzuhurTime =
        Utils.findRequiredViewAsType(source, R.id.prayer_dzuhur, "field 'dzuhurTime'", TextView.class);
    target.asharTime =
        Utils.findRequiredViewAsType(source, R.id.prayer_ashar, "field 'asharTime'", TextView.class);
    target.maghribTime =
        Utils.findRequiredViewAsType(source, R.id.prayer_maghrib, "field 'maghribTime'", TextView.class);
    target.isyaTime =
        Utils.findRequiredViewAsType(source, R.id.prayer_isya, "field 'isyaTime'", TextView.class);
    target.qibla =
        Utils.findRequiredViewAsType(source, R.id.prayer_qibla, "field 'qibla'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a repeated unbind fail at the check
    // above.
    this.target = null;

    target.toolbar = null;
    target.dateNormal = null;
    target.dateMuslim = null;
    target.subuhTime = null;
    target.sunriseTime = null;
    target.dzuhurTime = null;
    target.asharTime = null;
    target.maghribTime = null;
    target.isyaTime = null;
    target.qibla = null;
  }
}
