/*
 * Connects a PhotoInfoItemView to its child views. The constructor looks up each required view by
 * id, assigns the fields, and puts a debounced click handler on the detail text that calls
 * onClick. unbind undoes all of this.
 */
package com.neu.preaccept.ui.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class PhotoInfoItemView_ViewBinding<T extends PhotoInfoItemView> implements Unbinder {
  protected T target;

  private View txtDetailView;

  @UiThread
  public PhotoInfoItemView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw, and the message names the
    // field.
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
    target.txtWoCode = Utils.findRequiredViewAsType(source, R.id.txt_wo_code, "field 'txtWoCode'", TextView.class);
    // This view is kept in a field so that unbind can detach the click listener from the same
    // view.
    view = Utils.findRequiredView(source, R.id.txt_detail, "field 'txtDetail' and method 'onClick'");
    target.txtDetail = Utils.castView(view, R.id.txt_detail, "field 'txtDetail'", TextView.class);
    txtDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtNum = null;
    target.txtWoCode = null;
    target.txtDetail = null;

    txtDetailView.setOnClickListener(null);
    txtDetailView = null;

    this.target = null;
  }
}
