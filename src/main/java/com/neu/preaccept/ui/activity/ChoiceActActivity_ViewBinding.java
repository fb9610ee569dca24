/*
 * Wires a ChoiceActActivity to its layout: the constructor fills the target's numText, typeView
 * and searchButton fields and routes clicks on three views to the one target.onClick, which must
 * tell them apart by the view passed in. unbind clears the fields, detaches each listener and
 * drops the target, so it can run only once.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.neu.preaccept.R;

public class ChoiceActActivity_ViewBinding<T extends ChoiceActActivity> implements Unbinder {
  protected T target;

  private View viewChoiceActivityType;

  private View viewQrCodeBtn;

  private View viewSearchButton;

  @UiThread
  public ChoiceActActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.numText = Utils.findRequiredViewAsType(source, R.id.input_device_num_edit, "field 'numText'", EditText.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.activity_type_view, "field 'typeView'", TextView.class);
    // search_button is found twice, here as a field and below for its click, so the field and the
    // listener always refer to the same button.
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'searchButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.choice_activity_type, "method 'onClick'");
    viewChoiceActivityType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The QR button and the activity-type row get listeners but no fields on the activity.
    view = Utils.findRequiredView(source, R.id.qr_code_btn, "method 'onClick'");
    viewQrCodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_button, "method 'onClick'");
    viewSearchButton = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.numText = null;
    target.typeView = null;
    target.searchButton = null;

    // Listeners are cleared before the views are dropped so no view keeps the activity reachable
    // after unbind.
    viewChoiceActivityType.setOnClickListener(null);
    viewChoiceActivityType = null;
    viewQrCodeBtn.setOnClickListener(null);
    viewQrCodeBtn = null;
    viewSearchButton.setOnClickListener(null);
    viewSearchButton = null;

    this.target = null;
  }
}
