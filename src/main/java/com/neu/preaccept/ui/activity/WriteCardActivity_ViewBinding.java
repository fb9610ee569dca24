/*
 * Connects WriteCardActivity's view fields to the views of a layout and later releases them. The
 * constructor looks up each id under source and assigns the view, cast to the given type, to the
 * matching field on target; the ButterKnife helper fails if a view is missing. unbind nulls every
 * field and then the target reference.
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

public class WriteCardActivity_ViewBinding<T extends WriteCardActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WriteCardActivity_ViewBinding(T target, View source) {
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
        // this.target is cleared at the end of the first unbind, so a second call throws here
        // instead of running again.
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
