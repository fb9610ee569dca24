/*
 * Binds the activity's seven annotated view fields by layout id when constructed, and clears them
 * again in unbind. Each lookup goes through Utils.findRequiredViewAsType, so a missing or wrongly
 * typed view fails at bind time instead of leaving a null field.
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

public class WirelessWriteCardActivity_ViewBinding<T extends WirelessWriteCardActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WirelessWriteCardActivity_ViewBinding(T target, View source) {
        // The target is kept so that unbind can null the same fields later.
        this.target = target;

        target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'myTitleBar'", MyTitleBar.class);
        target.tvServiceNum = Utils.findRequiredViewAsType(source, R.id.service_number, "field 'tvServiceNum'", TextView.class);
        target.ivReadSim = Utils.findRequiredViewAsType(source, R.id.iv_read_sim_imei, "field 'ivReadSim'", TextView.class);
        target.tvWhiteCardNum = Utils.findRequiredViewAsType(source, R.id.whitecard_number, "field 'tvWhiteCardNum'", TextView.class);
        target.btWriteCard = Utils.findRequiredViewAsType(source, R.id.writecard_button, "field 'btWriteCard'", TextView.class);
        target.btSubmit = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'btSubmit'", TextView.class);
        target.tv_fee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'tv_fee'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.myTitleBar = null;
        target.tvServiceNum = null;
        target.ivReadSim = null;
        target.tvWhiteCardNum = null;
        target.btWriteCard = null;
        target.btSubmit = null;
        target.tv_fee = null;

        this.target = null;
    }
}
