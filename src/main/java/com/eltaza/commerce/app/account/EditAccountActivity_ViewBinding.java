/*
 * Connects EditAccountActivity's annotated fields and handlers to the views of its layout. The
 * constructor looks up each required view by id, stores it in the matching activity field, and
 * attaches listeners that forward birth date focus changes to onFocusChange and clicks to
 * onSaveClicked and onEditPhotoClicked. Views that carry listeners are also kept in private fields
 * so unbind can detach them later. unbind nulls every reference and may run only once.
 */
package com.eltaza.commerce.app.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;
import com.eltaza.commerce.view.CustomRadioGroup;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditAccountActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private EditAccountActivity target;

  private View view2131296633;

  private View view2131296641;

  private View view2131296638;

  @UiThread
  public EditAccountActivity_ViewBinding(EditAccountActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set. onCreate calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAccountActivity_ViewBinding(final EditAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.edit_profile_toolbar, "field 'toolbar'", Toolbar.class);
    target.profilePicture = Utils.findRequiredViewAsType(source, R.id.edit_profile_image, "field 'profilePicture'", CircleImageView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edit_profile_name, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edit_profile_phone, "field 'edtPhone'", EditText.class);
    // The birth date view is looked up once and serves as both the field and the focus-listener
    // host. The description names both for the error message.
    view = Utils.findRequiredView(source, R.id.edit_profile_birthdate, "field 'edtBirthdate' and method 'onFocusChange'");
    target.edtBirthdate = Utils.castView(view, R.id.edit_profile_birthdate, "field 'edtBirthdate'", EditText.class);
    view2131296633 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onFocusChange(focusedView, hasFocus);
      }
    });
    target.genderRadioGroup = Utils.findRequiredViewAsType(source, R.id.edit_profile_gender_radioGroup, "field 'genderRadioGroup'", CustomRadioGroup.class);
    target.radioFemale = Utils.findRequiredViewAsType(source, R.id.edit_profile_radio_female, "field 'radioFemale'", RadioButton.class);
    target.radioMale = Utils.findRequiredViewAsType(source, R.id.edit_profile_radio_male, "field 'radioMale'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.edit_profile_save_button, "field 'saveButton' and method 'onSaveClicked'");
    target.saveButton = Utils.castView(view, R.id.edit_profile_save_button, "field 'saveButton'", LinearLayout.class);
    view2131296641 = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap does not
    // send two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveClicked();
      }
    });
    // The pick-image button has no field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.edit_profile_pick_image_button, "method 'onEditPhotoClicked'");
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditPhotoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAccountActivity target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.profilePicture = null;
    target.edtName = null;
    target.edtPhone = null;
    target.edtBirthdate = null;
    target.genderRadioGroup = null;
    target.radioFemale = null;
    target.radioMale = null;
    target.saveButton = null;

    // Listeners are detached so the views no longer hold references back to the activity.
    view2131296633.setOnFocusChangeListener(null);
    view2131296633 = null;
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
  }
}
