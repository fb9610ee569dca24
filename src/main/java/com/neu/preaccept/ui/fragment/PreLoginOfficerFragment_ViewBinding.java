/*
 * Connects PreLoginOfficerFragment's fields to the views of its layout and sends clicks on five of
 * them to the fragment's single onClick. unbind detaches all of this again. Each required view is
 * looked up by id in the source and cast to the field's type; a missing or wrongly typed view
 * throws and names the field. The clickable views are also kept here, because unbind clears the
 * fragment's fields before it removes the listeners.
 */
package com.neu.preaccept.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class PreLoginOfficerFragment_ViewBinding<T extends PreLoginOfficerFragment> implements Unbinder {
    /**
     * Null after unbind; the check in unbind relies on this to reject a second call.
     */
    protected T target;

    private View birthdayTvClickTarget;

    private View validTimeTvClickTarget;

    private View developPersonClickTarget;

    private View developChannelClickTarget;

    private View btnNextClickTarget;

    @UiThread
    public PreLoginOfficerFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", TextView.class);
        target.certificateNumberEdit = Utils.findRequiredViewAsType(source, R.id.certificate_number_edit, "field 'certificateNumberEdit'", TextView.class);
        View view;
        // birthdayTv and validTimeTv are TextViews that act as buttons. A click on either opens a
        // date picker in the fragment.
        view = Utils.findRequiredView(source, R.id.birthday_tv, "field 'birthdayTv' and method 'onClick'");
        target.birthdayTv = Utils.castView(view, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
        birthdayTvClickTarget = view;
        // The debouncing listener ignores clicks that come too close together, so a quick double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.valid_time_tv, "field 'validTimeTv' and method 'onClick'");
        target.validTimeTv = Utils.castView(view, R.id.valid_time_tv, "field 'validTimeTv'", TextView.class);
        validTimeTvClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.certAddrEdit = Utils.findRequiredViewAsType(source, R.id.id_address_edit, "field 'certAddrEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.develop_person, "field 'developPerson' and method 'onClick'");
        target.developPerson = Utils.castView(view, R.id.develop_person, "field 'developPerson'", TextView.class);
        developPersonClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.develop_channel, "field 'developChannel' and method 'onClick'");
        target.developChannel = Utils.castView(view, R.id.develop_channel, "field 'developChannel'", TextView.class);
        developChannelClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // genderGroup is only read, when the customer info is saved, so it gets no listener.
        target.genderGroup = Utils.findRequiredViewAsType(source, R.id.gender_group, "field 'genderGroup'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls the fields, then uses the kept views to remove all five listeners. It clears target
     * last, so a repeated call is caught by the check at the top.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nameEdit = null;
        target.certificateNumberEdit = null;
        target.birthdayTv = null;
        target.validTimeTv = null;
        target.certAddrEdit = null;
        target.developPerson = null;
        target.developChannel = null;
        target.genderGroup = null;
        target.btnNext = null;

        birthdayTvClickTarget.setOnClickListener(null);
        birthdayTvClickTarget = null;
        validTimeTvClickTarget.setOnClickListener(null);
        validTimeTvClickTarget = null;
        developPersonClickTarget.setOnClickListener(null);
        developPersonClickTarget = null;
        developChannelClickTarget.setOnClickListener(null);
        developChannelClickTarget = null;
        btnNextClickTarget.setOnClickListener(null);
        btnNextClickTarget = null;

        this.target = null;
    }
}
