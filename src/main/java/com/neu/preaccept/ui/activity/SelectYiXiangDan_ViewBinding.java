/*
 * Connects the three @BindView fields of SelectYiXiangDan to views looked up by id in the given
 * source view, failing if any id is missing or has the wrong type. unbind clears those fields and
 * the target reference.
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

public class SelectYiXiangDan_ViewBinding<T extends SelectYiXiangDan> implements Unbinder {
    protected T target;

    @UiThread
    public SelectYiXiangDan_ViewBinding(T target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_modem, "field 'listView'", ListView.class);
        target.activityModemList = Utils.findRequiredViewAsType(source, R.id.activity_modem_list, "field 'activityModemList'", LinearLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MyTitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.activityModemList = null;
        target.titleBar = null;

        this.target = null;
    }
}
