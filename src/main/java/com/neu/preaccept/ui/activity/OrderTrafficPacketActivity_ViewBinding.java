/*
 * Connects OrderTrafficPacketActivity's bound fields and its onClick method to views under a root
 * view, and later undoes that. The constructor finds each required view by id with ButterKnife's
 * Utils helpers, which fail when an id is absent or has the wrong type. It keeps the two clickable
 * views so that unbind can detach their listeners. unbind clears every field and may run only
 * once, because target is null after the first call.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class OrderTrafficPacketActivity_ViewBinding<T extends OrderTrafficPacketActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Keeps the get_code view so unbind can remove the listener added in the constructor.
   */
  private View view2131296696;

  /**
   * Keeps the next_step_button view for the same reason.
   */
  private View view2131297041;

  @UiThread
  public OrderTrafficPacketActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for both clickable lookups, because each one needs the same View for the field cast
    // and for the listener.
    View view;
    target.inputText = Utils.findRequiredViewAsType(source, R.id.input_num_edit, "field 'inputText'", EditText.class);
    target.typeGroup = Utils.findRequiredViewAsType(source, R.id.attestation_type_group, "field 'typeGroup'", RadioGroup.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.verify_code_layout, "field 'codeLayout'", LinearLayout.class);
    target.inputCodeText = Utils.findRequiredViewAsType(source, R.id.verify_code_edit, "field 'inputCodeText'", EditText.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this id. castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCodeView' and method 'onClick'");
    target.getCodeView = Utils.castView(view, R.id.get_code, "field 'getCodeView'", TextView.class);
    view2131296696 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // re-enabled, and it forwards accepted clicks to the activity's onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chooseLayout = Utils.findRequiredViewAsType(source, R.id.idcard_choose_include, "field 'chooseLayout'", LinearLayout.class);
    target.scanLayout = Utils.findRequiredViewAsType(source, R.id.idcard_scan_include, "field 'scanLayout'", LinearLayout.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameView'", TextView.class);
    target.genderView = Utils.findRequiredViewAsType(source, R.id.sex_text, "field 'genderView'", TextView.class);
    target.nationView = Utils.findRequiredViewAsType(source, R.id.nation_text, "field 'nationView'", TextView.class);
    target.birthdayView = Utils.findRequiredViewAsType(source, R.id.birthday_text, "field 'birthdayView'", TextView.class);
    target.yearView = Utils.findRequiredViewAsType(source, R.id.year_text, "field 'yearView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressView'", TextView.class);
    target.numView = Utils.findRequiredViewAsType(source, R.id.id_number_text, "field 'numView'", TextView.class);
    target.agencyView = Utils.findRequiredViewAsType(source, R.id.issuing_agency_text, "field 'agencyView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.valid_time_text, "field 'timeView'", TextView.class);
    // The same find, cast and listener pattern is used for the next-step button, this time cast as
    // a Button.
    view = Utils.findRequiredView(source, R.id.next_step_button, "field 'nextButton' and method 'onClick'");
    target.nextButton = Utils.castView(view, R.id.next_step_button, "field 'nextButton'", Button.class);
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to views of the layout being released.
    target.inputText = null;
    target.typeGroup = null;
    target.codeLayout = null;
    target.inputCodeText = null;
    target.getCodeView = null;
    target.chooseLayout = null;
    target.scanLayout = null;
    target.nameView = null;
    target.genderView = null;
    target.nationView = null;
    target.birthdayView = null;
    target.yearView = null;
    target.addressView = null;
    target.numView = null;
    target.agencyView = null;
    target.timeView = null;
    target.nextButton = null;

    // The listeners are removed before the stored views are dropped, because each anonymous
    // listener holds the target.
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;

    this.target = null;
  }
}
