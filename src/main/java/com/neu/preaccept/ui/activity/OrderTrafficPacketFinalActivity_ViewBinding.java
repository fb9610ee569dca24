/*
 * Binds OrderTrafficPacketFinalActivity's eight view fields (a radio group, four radio buttons,
 * the grid, the total text and the submit button) by id, with no listeners attached. Each lookup
 * fails if its id is missing or has the wrong view type. unbind nulls every field and then target,
 * so a second unbind call throws IllegalStateException.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class OrderTrafficPacketFinalActivity_ViewBinding<T extends OrderTrafficPacketFinalActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderTrafficPacketFinalActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each string names the field to report if the lookup or the type check fails.
    target.rg_type = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rg_type'", RadioGroup.class);
    target.rb_month = Utils.findRequiredViewAsType(source, R.id.rb_month, "field 'rb_month'", RadioButton.class);
    target.rb_half_year = Utils.findRequiredViewAsType(source, R.id.rb_half_year, "field 'rb_half_year'", RadioButton.class);
    target.rb_orientation = Utils.findRequiredViewAsType(source, R.id.rb_orientation, "field 'rb_orientation'", RadioButton.class);
    target.rb_free_time = Utils.findRequiredViewAsType(source, R.id.rb_free_time, "field 'rb_free_time'", RadioButton.class);
    target.gd_packet = Utils.findRequiredViewAsType(source, R.id.gd_packet, "field 'gd_packet'", GridView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this line stops a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields releases the activity's hold on views in the released layout.
    target.rg_type = null;
    target.rb_month = null;
    target.rb_half_year = null;
    target.rb_orientation = null;
    target.rb_free_time = null;
    target.gd_packet = null;
    target.tv_total = null;
    target.btn_submit = null;

    this.target = null;
  }
}
