/*
 * Binds InvitationQRCodeActivity to its layout. The constructor finds the three required views by
 * id, assigns them to the target's fields, and attaches debounced click listeners to the back and
 * share views; both listeners forward to onViewClicked. The two clickable views are held in fields
 * so that unbind can detach their listeners, clear the target's view fields and drop the target. A
 * second unbind throws IllegalStateException.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class InvitationQRCodeActivity_ViewBinding<T extends InvitationQRCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back view's listener.
   */
  private View view2131296832;

  private View view2131297528;

  @UiThread
  public InvitationQRCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted string names the field
    // in that error.
    target.textWorkName = Utils.findRequiredViewAsType(source, R.id.text_work_name, "field 'textWorkName'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.layoutQrCode = Utils.findRequiredViewAsType(source, R.id.layout_qr, "field 'layoutQrCode'", CardView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296832 = view;
    // Debounced, so a rapid second tap does not reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_share, "method 'onViewClicked'");
    view2131297528 = view;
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

    target.textWorkName = null;
    target.ivQrCode = null;
    target.layoutQrCode = null;

    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131297528.setOnClickListener(null);
    view2131297528 = null;

    this.target = null;
  }
}
