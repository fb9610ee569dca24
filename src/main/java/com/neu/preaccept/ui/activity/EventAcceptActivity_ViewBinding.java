/*
 * Connects an EventAcceptActivity's views to its fields and click handler, then undoes that
 * connection. The constructor finds each view by id inside source and assigns it to the matching
 * target field. For the get-code view and the next-step button it also keeps the view in a private
 * field and installs a debounced listener that forwards clicks to target.onClick. unbind reverses
 * this once: it nulls every field, detaches both listeners and drops target, so a second call
 * throws.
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
import com.neu.preaccept.utils.ClearEditText;

/**
 * T lets the same binding fill the fields of any subclass instance of EventAcceptActivity.
 */
public class EventAcceptActivity_ViewBinding<T extends EventAcceptActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  protected T target;

  /**
   * Keeps the get_code view so unbind can remove its listener without looking the view up again.
   */
  private View view2131296696;

  private View view2131297041;

  /**
   * Must run on the UI thread. Each required lookup throws if the id is absent from source or the
   * view has a different class, and the quoted string names the field for that error message.
   */
  @UiThread
  public EventAcceptActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.inputText = Utils.findRequiredViewAsType(source, R.id.input_num_edit, "field 'inputText'", EditText.class);
    target.typeGroup = Utils.findRequiredViewAsType(source, R.id.attestation_type_group, "field 'typeGroup'", RadioGroup.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.verify_code_layout, "field 'codeLayout'", LinearLayout.class);
    target.inputCodeText = Utils.findRequiredViewAsType(source, R.id.verify_code_edit, "field 'inputCodeText'", ClearEditText.class);
    // The lookup and the cast are split here because the same view is needed twice: as a typed
    // field and as the host for the click listener.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCodeView' and method 'onClick'");
    target.getCodeView = Utils.castView(view, R.id.get_code, "field 'getCodeView'", TextView.class);
    view2131296696 = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same onClick, which tells the sources apart through v.
        target.onClick(v);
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
    view = Utils.findRequiredView(source, R.id.next_step_button, "field 'nextButton' and method 'onClick'");
    target.nextButton = Utils.castView(view, R.id.next_step_button, "field 'nextButton'", Button.class);
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, which would otherwise fail later on the already-nulled
    // listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // activity reachable.
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;

    // Cleared last, because it doubles as the already-cleared flag checked above.
    this.target = null;
  }
}
