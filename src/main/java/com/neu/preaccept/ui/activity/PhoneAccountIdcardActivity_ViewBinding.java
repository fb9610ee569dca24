/*
 * Binds nine TextViews of the ID-card result layout onto PhoneAccountIdcardActivity fields and
 * clears them again on unbind. No click listeners are attached, so unbind only nulls the fields
 * and target. A second unbind call throws because target is already null.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class PhoneAccountIdcardActivity_ViewBinding<T extends PhoneAccountIdcardActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value marks a binding that has already
     * been released.
     */
    protected T target;



    @UiThread
    public PhoneAccountIdcardActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not a TextView. When that happens,
        // the fields assigned after it stay unset.
        target.nameView = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameView'", TextView.class);
        target.genderView = Utils.findRequiredViewAsType(source, R.id.sex_text, "field 'genderView'", TextView.class);
        target.nationView = Utils.findRequiredViewAsType(source, R.id.nation_text, "field 'nationView'", TextView.class);
        target.birthdayView = Utils.findRequiredViewAsType(source, R.id.birthday_text, "field 'birthdayView'", TextView.class);
        target.yearView = Utils.findRequiredViewAsType(source, R.id.year_text, "field 'yearView'", TextView.class);
        target.addressView = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressView'", TextView.class);
        target.numView = Utils.findRequiredViewAsType(source,R.id.id_number_text, "field 'numView'", TextView.class);
        target.agencyView = Utils.findRequiredViewAsType(source, R.id.issuing_agency_text, "field 'agencyView'",TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.valid_time_text, "field 'timeView'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind, which would otherwise null fields on a target that may
        // have been bound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nameView = null;
        target.genderView = null;
        target.nationView = null;
        target.birthdayView = null;
        target.yearView = null;
        target.addressView = null;
        target.numView = null;
        target.agencyView = null;
        target.timeView = null;

        // Because target is nulled last, the guard above trips on any later call.
        this.target = null;
    }
}
