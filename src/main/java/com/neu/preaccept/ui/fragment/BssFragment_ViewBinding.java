/*
 * Butter Knife binding for BssFragment. The constructor looks up each required view in source by
 * id and assigns it to the matching fragment field; a lookup fails when a view is missing or has
 * the wrong type. unbind nulls those same fields and drops the target, so the fragment must not
 * touch its views afterwards.
 */
package com.neu.preaccept.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class BssFragment_ViewBinding <T extends BssFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a repeated call.
     */
    protected T target;

    @UiThread
    public BssFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The string names the field in any failure message, so a layout lacking this id fails at
        // bind time instead of later.
        target.switchPrelan = Utils.findRequiredViewAsType(source, R.id.switch_bss_preplan, "field 'switchPrelan'", SwitchCompat.class);
        target.selectNum = Utils.findRequiredViewAsType(source, R.id.bss_select_num, "field 'selectNum'", LinearLayout.class);
        target.numIsSelected = Utils.findRequiredViewAsType(source, R.id.bss_num_is_selected, "field 'numIsSelected'", RelativeLayout.class);
        target.tvSelectedNum = Utils.findRequiredViewAsType(source, R.id.tv_bss_selected_num, "field 'tvSelectedNum'", TextView.class);
        target.switchUseWhiteCard = Utils.findRequiredViewAsType(source, R.id.switch_bss_white_card, "field 'switchUseWhiteCard'", SwitchCompat.class);
        target.editCardNum = Utils.findRequiredViewAsType(source, R.id.bss_edit_card_num, "field 'editCardNum'", LinearLayout.class);
        target.etInputNum = Utils.findRequiredViewAsType(source, R.id.et_bss_input_num, "field 'etInputNum'", EditText.class);
        target.mButton = Utils.findRequiredViewAsType(source, R.id.bt_bss_next_step, "field 'mButton'", Button.class);
        target.useWhiteCard = Utils.findRequiredViewAsType(source, R.id.bss_use_white_card_layout, "field 'useWhiteCard'", LinearLayout.class);
        target.tvPrePay = Utils.findRequiredViewAsType(source, R.id.tv_bss_pre_pay, "field 'tvPrePay'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.switchPrelan = null;
        target.selectNum = null;
        target.numIsSelected = null;
        target.tvSelectedNum = null;
        target.switchUseWhiteCard = null;
        target.editCardNum = null;
        target.etInputNum = null;
        target.mButton = null;
        target.useWhiteCard = null;
        target.tvPrePay = null;

        this.target = null;
    }
}
