/*
 * Binds the five text inputs and the Next button of WisdomInfoActivity by id, sends Next clicks to
 * onViewClicked, and reverses that in unbind. A lookup fails with an exception naming the field
 * when an id is absent or holds the wrong view type. Only the button gets a listener, and its view
 * is kept here so unbind can detach it. unbind works once and throws on any later call.
 */
package com.neu.preaccept.ui.activity.Wisdom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class WisdomInfoActivity_ViewBinding <T extends WisdomInfoActivity> implements Unbinder {
    protected T target;
    private View btWisdomInfoNextView;

    @UiThread
    public WisdomInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Each call finds the view and type-checks it in one step; all five are EditText.
        target.etWisdominfoType = Utils.findRequiredViewAsType(source, R.id.et_wisdominfo_type, "field 'etWisdominfoType'", EditText.class);
        target.etWisdominfoNumber = Utils.findRequiredViewAsType(source, R.id.et_wisdominfo_number, "field 'etWisdominfoNumber'", EditText.class);
        target.etWisdominfoUser=Utils.findRequiredViewAsType(source,R.id.et_wisdominfo_user,"field 'etWisdominfoUser'",EditText.class);
        target.etWisdominfoSpeed=Utils.findRequiredViewAsType(source,R.id.et_wisdominfo_speed,"field 'etWisdominfoSpeed'",EditText.class);
        target.etWisdominfoAddress=Utils.findRequiredViewAsType(source,R.id.et_wisdominfo_address,"field 'etWisdominfoAddress'",EditText.class);

        // The button is first found as a plain View, so the same reference can be cast for the
        // field and also given the listener.
        View view = Utils.findRequiredView(source, R.id. bt_wisdom_info_next, "field 'btWisdomInfoNext' and method 'onViewClicked'");
        target.btWisdomInfoNext = Utils.castView(view, R.id.bt_wisdom_info_next, "field 'btWisdomInfoNext'", Button.class);
        btWisdomInfoNextView = view;
        // The debouncing listener drops repeat taps that arrive before the previous one is
        // handled, which keeps a quick double tap from starting the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etWisdominfoType=null;

        target.etWisdominfoNumber=null;

        target.etWisdominfoUser=null;

        target.etWisdominfoSpeed=null;

        target.etWisdominfoAddress=null;

        target.btWisdomInfoNext=null;

        // Removing the listener drops the anonymous class that holds target, so the button cannot
        // keep the activity reachable.
        btWisdomInfoNextView.setOnClickListener(null);

        btWisdomInfoNextView = null;


        // Cleared last, so the check above catches any later call.
        this.target = null;
    }
}
