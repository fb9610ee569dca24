/*
 * Binds the ten input views of a phone officer form onto the target fragment's fields and later
 * releases them. The constructor looks up each view by id in the given root view and assigns it to
 * the matching field. unbind then nulls those same fields and drops the target reference, so it
 * must run after construction and only once.
 */
package com.neu.preaccept.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class PhoneOfficerFragment_ViewBinding<T extends PhoneOfficerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PhoneOfficerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id cannot be found in source.
    target.numberEdit = Utils.findRequiredViewAsType(source, R.id.certificate_number_edit, "field 'numberEdit'", EditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    target.birthdayEdit = Utils.findRequiredViewAsType(source, R.id.birthday_edit, "field 'birthdayEdit'", EditText.class);
    target.nationEdit = Utils.findRequiredViewAsType(source, R.id.nation_edit, "field 'nationEdit'", EditText.class);
    target.idAddressEdit = Utils.findRequiredViewAsType(source, R.id.id_address_edit, "field 'idAddressEdit'", EditText.class);
    target.timeEdit = Utils.findRequiredViewAsType(source, R.id.valid_time_edit, "field 'timeEdit'", EditText.class);
    target.personEdit = Utils.findRequiredViewAsType(source, R.id.contact_person_edit, "field 'personEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.contact_phone_edit, "field 'phoneEdit'", EditText.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.contact_address_edit, "field 'addressEdit'", EditText.class);
    target.genderGroup = Utils.findRequiredViewAsType(source, R.id.gender_group, "field 'genderGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.numberEdit = null;
    target.nameEdit = null;
    target.birthdayEdit = null;
    target.nationEdit = null;
    target.idAddressEdit = null;
    target.timeEdit = null;
    target.personEdit = null;
    target.phoneEdit = null;
    target.addressEdit = null;
    target.genderGroup = null;

    // Clearing target last is what lets the check above detect a repeated unbind.
    this.target = null;
  }
}
