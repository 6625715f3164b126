/*
 * Connects AddAddressActivity's fields and handlers to its layout. Each view is looked up by id
 * and assigned to the matching activity field. Listeners forward the province and city selections
 * and the save click to the activity's methods. The views that carry listeners are kept so that
 * unbind can detach them after clearing the activity's fields.
 */
package com.eltaza.commerce.app.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which also marks the binding as
   * cleared.
   */
  private AddAddressActivity target;

  /**
   * These views are kept only so that unbind can remove their listeners.
   */
  private View provinceSpinnerView;
  private View citySpinnerView;
  private View saveView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.add_address_toolbar, "field 'toolbar'", Toolbar.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.add_address_name, "field 'edtName'", EditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.add_address_address, "field 'edtAddress'", EditText.class);
    // The province spinner both fills a field and drives onProvinceSelected, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.add_address_province, "field 'spinnerProvince' and method 'onProvinceSelected'");
    target.spinnerProvince = Utils.castView(view, R.id.add_address_province, "field 'spinnerProvince'", Spinner.class);
    provinceSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onProvinceSelected(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.add_address_city, "field 'spinnerCity' and method 'onCitySelected'");
    target.spinnerCity = Utils.castView(view, R.id.add_address_city, "field 'spinnerCity'", Spinner.class);
    citySpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onCitySelected(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The subdistrict spinner gets no listener because its selection is read only when saving.
    target.spinnerSubdistrict = Utils.findRequiredViewAsType(source, R.id.add_address_subdistrict, "field 'spinnerSubdistrict'", Spinner.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.add_address_phone, "field 'edtPhone'", EditText.class);
    target.edtPostcode = Utils.findRequiredViewAsType(source, R.id.add_address_postcode, "field 'edtPostcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_address_save, "method 'onSaveClicked'");
    saveView = view;
    // The debouncing listener drops rapid repeat clicks, which limits duplicate save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, then the listeners are detached and the held views
    // released.
    target.toolbar = null;
    target.edtName = null;
    target.edtAddress = null;
    target.spinnerProvince = null;
    target.spinnerCity = null;
    target.spinnerSubdistrict = null;
    target.edtPhone = null;
    target.edtPostcode = null;

    ((AdapterView<?>) provinceSpinnerView).setOnItemSelectedListener(null);
    provinceSpinnerView = null;
    ((AdapterView<?>) citySpinnerView).setOnItemSelectedListener(null);
    citySpinnerView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
