/*
 * Connects the three views of the PackageElementsActivity layout to its fields when constructed
 * and clears them on unbind. unbind works only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class PackageElementsActivity_ViewBinding<T extends PackageElementsActivity> implements Unbinder {

    protected T target;

    @UiThread
    public PackageElementsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.mMyTitleBar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'mMyTitleBar'", MyTitleBar.class);
        target.tv_packageElements = Utils.findRequiredViewAsType(source, R.id.tv_packageElements, "field 'tv_packageElements'", TextView.class);
        target.lv_packageElements = Utils.findRequiredViewAsType(source, R.id.lv_packageElements, "field 'lv_packageElements'", ListView.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMyTitleBar = null;
        target.tv_packageElements = null;
        target.lv_packageElements = null;

        this.target = null;
    }
}
