/*
 * Binds views for PhoneIdcardFragment in the ButterKnife style. The constructor looks up each
 * required view in source and assigns it to the matching field on the target; Utils raises an
 * error naming the field if an id is missing or has the wrong type. It also routes clicks on
 * next_step to target.onClick through a debouncing listener. unbind clears every field, detaches
 * that listener and drops the target, so a second unbind throws.
 */
package com.neu.preaccept.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class PhoneIdcardFragment_ViewBinding<T extends PhoneIdcardFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings were already cleared.
   */
  protected T target;

  /**
   * Keeps the next_step view so unbind can remove its click listener.
   */
  private View view2131297040;

  @UiThread
  public PhoneIdcardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted string only labels the error message when the lookup fails.
    target.chooseGroup = Utils.findRequiredViewAsType(source, R.id.rg_idcard_choose, "field 'chooseGroup'", RadioGroup.class);
    target.idcardButton = Utils.findRequiredViewAsType(source, R.id.rb_id_card, "field 'idcardButton'", RadioButton.class);
    target.guoButton = Utils.findRequiredViewAsType(source, R.id.rb_guo, "field 'guoButton'", RadioButton.class);
    target.idcardLayout = Utils.findRequiredViewAsType(source, R.id.idcard_info_layout, "field 'idcardLayout'", LinearLayout.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameView'", TextView.class);
    target.genderView = Utils.findRequiredViewAsType(source, R.id.sex_text, "field 'genderView'", TextView.class);
    target.nationView = Utils.findRequiredViewAsType(source, R.id.nation_text, "field 'nationView'", TextView.class);
    target.birthdayView = Utils.findRequiredViewAsType(source, R.id.birthday_text, "field 'birthdayView'", TextView.class);
    target.yearView = Utils.findRequiredViewAsType(source, R.id.year_text, "field 'yearView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressView'", TextView.class);
    target.numView = Utils.findRequiredViewAsType(source, R.id.id_number_text, "field 'numView'", TextView.class);
    target.agencyView = Utils.findRequiredViewAsType(source, R.id.issuing_agency_text, "field 'agencyView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.valid_time_text, "field 'timeView'", TextView.class);
    target.idcardImage = Utils.findRequiredViewAsType(source, R.id.idcard_photo, "field 'idcardImage'", ImageView.class);
    target.personEdit = Utils.findRequiredViewAsType(source, R.id.contact_person, "field 'personEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'phoneEdit'", EditText.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.contact_address, "field 'addressEdit'", EditText.class);
    target.mtv_traffic_premit = Utils.findRequiredViewAsType(source, R.id.tv_traffic_premit, "field 'mtv_traffic_premit'", TextView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.document_type, "field 'typeView'", TextView.class);
    // Only a plain View is needed here, because just a click listener is attached.
    view = Utils.findRequiredView(source, R.id.next_step, "method 'onClick'");
    view2131297040 = view;
    // The debouncer ignores a repeat click that arrives before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A null target means unbind already ran.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chooseGroup = null;
    target.idcardButton = null;
    target.guoButton = null;
    target.idcardLayout = null;
    target.nameView = null;
    target.genderView = null;
    target.nationView = null;
    target.birthdayView = null;
    target.yearView = null;
    target.addressView = null;
    target.numView = null;
    target.agencyView = null;
    target.timeView = null;
    target.idcardImage = null;
    target.personEdit = null;
    target.phoneEdit = null;
    target.addressEdit = null;
    target.mtv_traffic_premit = null;
    target.typeView = null;

    // Removing the listener stops the view from keeping a path back to the target.
    view2131297040.setOnClickListener(null);
    view2131297040 = null;

    // Clearing the target is what makes a later unbind throw.
    this.target = null;
  }
}
