/*
 * Assigns and clears the three view fields of CollOrderListActivity that carry @BindView. The
 * constructor finds each required view by id in the given root and casts it to the field's type;
 * unbind nulls the fields and the stored target, so it may only be called once per binding.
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

public class CollOrderListActivity_ViewBinding<T extends CollOrderListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CollOrderListActivity_ViewBinding(T target, View source) {
        this.target = target;
        // The quoted field name is used in the error raised when the id is missing or the view has
        // another type.
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_modem, "field 'listView'", ListView.class);
        target.activityModemList = Utils.findRequiredViewAsType(source, R.id.activity_modem_list, "field 'activityModemList'", LinearLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MyTitleBar.class);
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; a second call throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.listView = null;
        target.activityModemList = null;
        target.titleBar = null;
        this.target = null;
    }
}
