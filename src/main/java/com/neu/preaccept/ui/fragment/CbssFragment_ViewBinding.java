/*
 * Connects CbssFragment's @BindView fields to views in a given root and clears them again. The
 * constructor looks up each of the eight ids with findRequiredViewAsType, which fails if a view is
 * absent or of another type, and stores it on the target; unbind sets the same fields to null and
 * drops the target.
 */
package com.neu.preaccept.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.utils.ClearEditText;

public class CbssFragment_ViewBinding<T extends CbssFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CbssFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes a field description so a missing or mistyped view can be named in the
    // error.
    target.switchUseWhiteCard = Utils.findRequiredViewAsType(source, R.id.switch_cbss_white_card, "field 'switchUseWhiteCard'", SwitchCompat.class);
    target.selectNum = Utils.findRequiredViewAsType(source, R.id.cbss_select_num, "field 'selectNum'", LinearLayout.class);
    target.numIsSelected = Utils.findRequiredViewAsType(source, R.id.cbss_num_is_selected, "field 'numIsSelected'", RelativeLayout.class);
    target.tvSelectedNum = Utils.findRequiredViewAsType(source, R.id.tv_cbss_selected_num, "field 'tvSelectedNum'", TextView.class);
    target.editCardNum = Utils.findRequiredViewAsType(source, R.id.cbss_edit_card_num, "field 'editCardNum'", LinearLayout.class);
    target.etInputNum = Utils.findRequiredViewAsType(source, R.id.et_cbss_input_num, "field 'etInputNum'", ClearEditText.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.bt_cbss_next_step, "field 'mButton'", Button.class);
    target.tvPrePay = Utils.findRequiredViewAsType(source, R.id.tv_cbss_pre_pay, "field 'tvPrePay'", TextView.class);
  }

  @Override
  @CallSuper 
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.switchUseWhiteCard = null;
    target.selectNum = null;
    target.numIsSelected = null;
    target.tvSelectedNum = null;
    target.editCardNum = null;
    target.etInputNum = null;
    target.mButton = null;
    target.tvPrePay = null;

    // Clearing the target is what makes the check above catch repeated calls.
    this.target = null;
  }
}
