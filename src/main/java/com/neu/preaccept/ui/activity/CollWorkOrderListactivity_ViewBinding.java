/*
 * Connects the three view fields of CollWorkOrderListactivity to views found by id in a source
 * view, and sets them back to null on unbind.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class CollWorkOrderListactivity_ViewBinding<T extends CollWorkOrderListactivity> implements Unbinder {
    protected T target;

    @UiThread
    public CollWorkOrderListactivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has another type; the quoted
        // text names the field in that error.
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_modem, "field 'listView'", ListView.class);
        target.activityModemList = Utils.findRequiredViewAsType(source, R.id.activity_modem_list, "field 'activityModemList'", LinearLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MyTitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.activityModemList = null;
        target.titleBar = null;

        this.target = null;
    }
}
