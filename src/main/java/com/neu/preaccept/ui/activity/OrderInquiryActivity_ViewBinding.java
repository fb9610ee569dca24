/*
 * Copies four views, looked up by id in a source view, into fields of an OrderInquiryActivity, and
 * clears them again on unbind. The constructor fills the fields. unbind nulls them and the stored
 * target, so a second unbind throws IllegalStateException.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OrderInquiryActivity_ViewBinding<T extends OrderInquiryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderInquiryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from source or the
    // view has another type, so all four views must exist in the layout.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", MyTitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_modem, "field 'listView'", ListView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", PtrClassicFrameLayout.class);
    target.lv_goonorder = Utils.findRequiredViewAsType(source, R.id.lv_goonorder, "field 'lv_goonorder'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_bar = null;
    target.listView = null;
    target.ptrLayout = null;
    target.lv_goonorder = null;

    this.target = null;
  }
}
