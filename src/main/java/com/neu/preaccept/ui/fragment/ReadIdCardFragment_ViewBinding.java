/*
 * Looks up ten views in ReadIdCardFragment's layout by id and stores them, cast to their types, in
 * the fragment's fields. unbind sets the fields back to null. No click listeners are attached
 * here. A missing or wrongly typed view makes the constructor throw, and the message names the
 * field.
 */
package com.neu.preaccept.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class ReadIdCardFragment_ViewBinding<T extends ReadIdCardFragment> implements Unbinder {
    protected T target;

    /**
     * Runs on the UI thread; the fragment's fields stay null until this has run.
     */
    @UiThread
    public ReadIdCardFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.select_switch, "field 'mSwitch'", SwitchCompat.class);
        target.readIdCardButton = Utils.findRequiredViewAsType(source, R.id.readidcard_button, "field 'readIdCardButton'", Button.class);
        target.nextStepBtn = Utils.findRequiredViewAsType(source, R.id.next_step_button, "field 'nextStepBtn'", Button.class);
        target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", EditText.class);
        target.readidcard_layout = Utils.findRequiredViewAsType(source, R.id.readidcard_layout, "field 'readidcard_layout'", LinearLayout.class);
        // Field names and ids differ here: id_card_content maps to fragment_readidcard, and
        // devChannel and devPerson map to the development_*_layout views.
        target.id_card_content = Utils.findRequiredViewAsType(source, R.id.fragment_readidcard, "field 'id_card_content'", LinearLayout.class);
        target.devChannel = Utils.findRequiredViewAsType(source, R.id.development_channel_layout, "field 'devChannel'", RelativeLayout.class);
        target.tvDevChannel = Utils.findRequiredViewAsType(source, R.id.tv_develop_channel, "field 'tvDevChannel'", TextView.class);
        target.devPerson = Utils.findRequiredViewAsType(source, R.id.development_person_layout, "field 'devPerson'", RelativeLayout.class);
        target.tvDevPerson = Utils.findRequiredViewAsType(source, R.id.tv_develop_person, "field 'tvDevPerson'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Throws on a second call, because target is cleared at the end of a finished unbind.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSwitch = null;
        target.readIdCardButton = null;
        target.nextStepBtn = null;
        target.note = null;
        target.readidcard_layout = null;
        target.id_card_content = null;
        target.devChannel = null;
        target.tvDevChannel = null;
        target.devPerson = null;
        target.tvDevPerson = null;

        this.target = null;
    }
}
