/*
 * Butter Knife view binding for NewNetAddressChoiceActivity. The constructor fills the activity's
 * two list fields and its confirm button from the source view, failing if any id is absent, and
 * routes button clicks to the activity's onClick through a debouncing listener. unbind clears all
 * three fields.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class NewNetAddressChoiceActivity_ViewBinding<T extends NewNetAddressChoiceActivity> implements Unbinder {
  protected T target;

  private View view2131296392;

  @UiThread
  public NewNetAddressChoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lv_address = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lv_address'", ListView.class);
    target.lv_type = Utils.findRequiredViewAsType(source, R.id.lv_type, "field 'lv_type'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    // The button is kept so that unbind can detach its click listener.
    view2131296392 = view;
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
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_address = null;
    target.lv_type = null;
    target.btn_confirm = null;

    view2131296392.setOnClickListener(null);
    view2131296392 = null;

    this.target = null;
  }
}
