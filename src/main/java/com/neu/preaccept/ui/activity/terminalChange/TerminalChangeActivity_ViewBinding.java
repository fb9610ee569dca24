/*
 * Binds a TerminalChangeActivity to its layout: twelve views go into the activity's fields, and
 * five views (four of those fields plus the next-step view) send their taps to the one method
 * onViewClicked, which has to tell them apart by the tapped view. Each clickable view is also kept
 * in a private field here, so that unbind() can take its listener off again. unbind() nulls the
 * fields, detaches the five listeners and drops the target, in that order, and a second call
 * throws.
 */
package com.neu.preaccept.ui.activity.terminalChange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class TerminalChangeActivity_ViewBinding<T extends TerminalChangeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind: each holds a view that gets a click listener in the constructor.
   */
  private View viewNextStep;

  private View viewNewBrandText;

  private View viewEquipmentGearText;

  private View viewSalesModelText;

  private View viewOperationNote;

  @UiThread
  public TerminalChangeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or the view is not of the given
    // type, so the activity's fields are all non-null once the constructor returns.
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'myTitleBar'", MyTitleBar.class);
    target.serviceNumText = Utils.findRequiredViewAsType(source, R.id.service_num_text, "field 'serviceNumText'", TextView.class);
    target.businessTypeText = Utils.findRequiredViewAsType(source, R.id.business_type_text, "field 'businessTypeText'", TextView.class);
    target.brandText = Utils.findRequiredViewAsType(source, R.id.brand_text, "field 'brandText'", TextView.class);
    target.newBrandText = Utils.findRequiredViewAsType(source, R.id.new_brand_text, "field 'newBrandText'", TextView.class);
    target.workTypeText = Utils.findRequiredViewAsType(source, R.id.work_type_text, "field 'workTypeText'", TextView.class);
    target.portTypeText = Utils.findRequiredViewAsType(source, R.id.port_type_text, "field 'portTypeText'", TextView.class);
    target.modemTypeText = Utils.findRequiredViewAsType(source, R.id.modem_type_text, "field 'modemTypeText'", TextView.class);
    target.equipmentGearText = Utils.findRequiredViewAsType(source, R.id.equipment_gear_text, "field 'equipmentGearText'", TextView.class);
    target.salesModelText = Utils.findRequiredViewAsType(source, R.id.sales_model_text, "field 'salesModelText'", TextView.class);
    target.operationNote = Utils.findRequiredViewAsType(source, R.id.operation_note, "field 'operationNote'", TextView.class);
    // The remark is the only field bound as EditText; all the others are read as TextView.
    target.et_order_remark = Utils.findRequiredViewAsType(source, R.id.et_order_remark, "field 'et_order_remark'", EditText.class);
    // next_step has no field on the target; it is looked up only for its click.
    view = Utils.findRequiredView(source, R.id.next_step, "method 'onViewClicked'");
    viewNextStep = view;
    // Debounced: taps that arrive before the main thread has run the re-enable step posted after
    // this one are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the same view as the newBrandText field found above, looked up again for its click.
    view = Utils.findRequiredView(source, R.id.new_brand_text, "method 'onViewClicked'");
    viewNewBrandText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // As with new_brand_text, the equipment, sales-model and note views are both fields and tap
    // targets.
    view = Utils.findRequiredView(source, R.id.equipment_gear_text, "method 'onViewClicked'");
    viewEquipmentGearText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sales_model_text, "method 'onViewClicked'");
    viewSalesModelText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.operation_note, "method 'onViewClicked'");
    viewOperationNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myTitleBar = null;
    target.serviceNumText = null;
    target.businessTypeText = null;
    target.brandText = null;
    target.newBrandText = null;
    target.workTypeText = null;
    target.portTypeText = null;
    target.modemTypeText = null;
    target.equipmentGearText = null;
    target.salesModelText = null;
    target.operationNote = null;
    target.et_order_remark = null;

    // The listeners are removed so the views no longer reference the target through the anonymous
    // listeners.
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewNewBrandText.setOnClickListener(null);
    viewNewBrandText = null;
    viewEquipmentGearText.setOnClickListener(null);
    viewEquipmentGearText = null;
    viewSalesModelText.setOnClickListener(null);
    viewSalesModelText = null;
    viewOperationNote.setOnClickListener(null);
    viewOperationNote = null;

    this.target = null;
  }
}
