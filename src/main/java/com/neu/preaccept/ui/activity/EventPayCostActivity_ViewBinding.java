/*
 * Connects EventPayCostActivity's view fields and its submit button to the views of an inflated
 * layout, and releases them on unbind. The fields are usable only after the constructor runs, and
 * unbind may run only once.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class EventPayCostActivity_ViewBinding<T extends EventPayCostActivity> implements Unbinder {
  protected T target;

  private View btnSubmit;

  @UiThread
  public EventPayCostActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the layout lacks the id or holds a view of another
    // type.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", MyTitleBar.class);
    target.predictText = Utils.findRequiredViewAsType(source, R.id.et_predict_price, "field 'predictText'", EditText.class);
    target.packageView = Utils.findRequiredViewAsType(source, R.id.tv_package_fee, "field 'packageView'", TextView.class);
    target.otherView = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'otherView'", TextView.class);
    target.paymentGroup = Utils.findRequiredViewAsType(source, R.id.rg_payment_method, "field 'paymentGroup'", RadioGroup.class);
    target.totalView = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'totalView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmit = view;
    // The debouncing listener drops further clicks until the first has been handled, so one tap
    // runs onClick once.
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
    // A second call throws because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.predictText = null;
    target.packageView = null;
    target.otherView = null;
    target.paymentGroup = null;
    target.totalView = null;

    // Removing the listener drops the button's reference to the activity.
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;

    this.target = null;
  }
}
