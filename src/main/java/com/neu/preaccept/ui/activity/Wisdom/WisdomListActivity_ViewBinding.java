/*
 * Binds the RecyclerView and the add button of WisdomListActivity, sends add clicks to its
 * onClick, and reverses that in unbind, which throws if called twice. A missing id or a wrong view
 * type fails during construction, with a message naming the field.
 */
package com.neu.preaccept.ui.activity.Wisdom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class WisdomListActivity_ViewBinding <T extends WisdomListActivity> implements Unbinder {
    protected T target;
    private View btWisdomAddView;

    @UiThread
    public WisdomListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.rvWisdom = Utils.findRequiredViewAsType(source, R.id.rv_wisdom, "field 'rvWisdom'", RecyclerView.class);
        // The button view is also kept in btWisdomAddView so unbind can clear its listener.
        View view=Utils.findRequiredView(source,R.id.bt_wisdom_add,"field 'btWisdomAdd' and method 'onClick'");
        target.btWisdomAdd=Utils.castView(view, R.id.bt_wisdom_add, "field 'btWisdomAdd'", Button.class);
        btWisdomAddView =view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvWisdom=null;
        target.btWisdomAdd=null;
        // Removing the listener releases the anonymous class that holds target.
        btWisdomAddView.setOnClickListener(null);
        btWisdomAddView =null;

        this.target = null;
    }

}
