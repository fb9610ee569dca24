/*
 * Binds eight view fields of OrderWriteCardActivity by id: a MyTitleBar and seven views all
 * checked as TextView, including the read-SIM, write-card and submit controls. No listeners are
 * attached. unbind nulls each field and then target, and a second call throws
 * IllegalStateException.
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

public class OrderWriteCardActivity_ViewBinding<T extends OrderWriteCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderWriteCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The title bar is checked against the custom MyTitleBar class, so the view at this id must be
    // of that type.
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'myTitleBar'", MyTitleBar.class);
    target.tvServiceNum = Utils.findRequiredViewAsType(source, R.id.service_number, "field 'tvServiceNum'", TextView.class);
    // The read-SIM view is checked only as a TextView, so any TextView subclass at this id passes.
    target.ivReadSim = Utils.findRequiredViewAsType(source, R.id.iv_read_sim_imei, "field 'ivReadSim'", TextView.class);
    target.tvWhiteCardNum = Utils.findRequiredViewAsType(source, R.id.whitecard_number, "field 'tvWhiteCardNum'", TextView.class);
    target.btWriteCard = Utils.findRequiredViewAsType(source, R.id.writecard_button, "field 'btWriteCard'", TextView.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'btSubmit'", TextView.class);
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'tv_fee'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myTitleBar = null;
    target.tvServiceNum = null;
    target.ivReadSim = null;
    target.tvWhiteCardNum = null;
    target.btWriteCard = null;
    target.btSubmit = null;
    target.tv_fee = null;
    target.tv_tips = null;

    this.target = null;
  }
}
