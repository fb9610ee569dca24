/*
 * Connects the four view fields of CBWriteCardActivity to their layout views by id when
 * constructed, and clears them again in unbind.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class CBWriteCardActivity_ViewBinding<T extends CBWriteCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CBWriteCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires a view of the given type under that id, and the quoted text names the
    // field in the error.
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'myTitleBar'", MyTitleBar.class);
    target.ivReadSim = Utils.findRequiredViewAsType(source, R.id.iv_read_sim_imei, "field 'ivReadSim'", TextView.class);
    target.tvWhiteCardNum = Utils.findRequiredViewAsType(source, R.id.whitecard_number, "field 'tvWhiteCardNum'", TextView.class);
    target.btWriteCard = Utils.findRequiredViewAsType(source, R.id.writecard_button, "field 'btWriteCard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myTitleBar = null;
    target.ivReadSim = null;
    target.tvWhiteCardNum = null;
    target.btWriteCard = null;

    this.target = null;
  }
}
