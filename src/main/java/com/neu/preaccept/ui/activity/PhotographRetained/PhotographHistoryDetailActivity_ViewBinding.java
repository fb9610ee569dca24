/*
 * Butter Knife view binding for PhotographHistoryDetailActivity. The constructor looks up six
 * views in source by id and assigns them to the activity's fields. findRequiredViewAsType fails
 * with the quoted field description if a view is missing or has the wrong type. unbind clears
 * those fields and drops the reference to the activity.
 */
package com.neu.preaccept.ui.activity.PhotographRetained;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class PhotographHistoryDetailActivity_ViewBinding<T extends PhotographHistoryDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PhotographHistoryDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.txtOrderNo = Utils.findRequiredViewAsType(source, R.id.txt_order_no, "field 'txtOrderNo'", TextView.class);
        target.txtWorkNo = Utils.findRequiredViewAsType(source, R.id.txt_work_no, "field 'txtWorkNo'", TextView.class);
        target.txtServiceNo = Utils.findRequiredViewAsType(source, R.id.txt_service_no, "field 'txtServiceNo'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
        target.txtChanel = Utils.findRequiredViewAsType(source, R.id.txt_chanel, "field 'txtChanel'", TextView.class);
        target.my_title_bar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'my_title_bar'", MyTitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because target is nulled at the end of unbind, a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the fields stops the activity from holding its views after unbinding.
        target.txtOrderNo = null;
        target.txtWorkNo = null;
        target.txtServiceNo = null;
        target.txtDate = null;
        target.txtChanel = null;
        target.my_title_bar = null;
        this.target = null;
    }
}
