/*
 * Wires the views of PreLoginIdcardFragment's layout into the fragment's fields and sends clicks
 * on four of them to its single onClick. unbind then undoes all of it. The constructor finds each
 * view by id in the source view, casts it to the field's type and stores it on the target. A
 * missing or wrongly typed view makes the lookup throw, and the quoted field description appears
 * in the message. The four clickable views are also kept in this object so unbind can detach their
 * listeners. unbind may run once after construction; a second call throws IllegalStateException.
 */
package com.neu.preaccept.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class PreLoginIdcardFragment_ViewBinding<T extends PreLoginIdcardFragment> implements Unbinder {
    /**
     * Fragment whose fields are filled. unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * Views that carry click listeners, kept so unbind can clear each listener. The fragment's own
     * fields cannot be used for this, because unbind nulls them first.
     */
    private View idcardLayoutClickTarget;

    private View developPersonClickTarget;

    private View developChannelClickTarget;

    private View btnNextClickTarget;

    /**
     * Runs on the UI thread. Every click below goes to the same onClick on the fragment, so that
     * method must tell the views apart by id.
     */
    @UiThread
    public PreLoginIdcardFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.chooseGroup = Utils.findRequiredViewAsType(source, R.id.rg_idcard_choose, "field 'chooseGroup'", RadioGroup.class);
        target.idcardButton = Utils.findRequiredViewAsType(source, R.id.rb_id_card, "field 'idcardButton'", RadioButton.class);
        target.guoButton = Utils.findRequiredViewAsType(source, R.id.rb_guo, "field 'guoButton'", RadioButton.class);
        View view;
        // A view that is both a field and a click source is found once as a plain View. It is then
        // cast for the field, and the uncast reference is kept for the listener.
        view = Utils.findRequiredView(source, R.id.id_card_info_layout, "field 'idcardLayout' and method 'onClick'");
        target.idcardLayout = Utils.castView(view, R.id.id_card_info_layout, "field 'idcardLayout'", LinearLayout.class);
        idcardLayoutClickTarget = view;
        // The debouncing listener ignores clicks that follow each other too quickly, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain display and input fields; these get no listener and need no extra reference here.
        target.nameView = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameView'", TextView.class);
        target.genderView = Utils.findRequiredViewAsType(source, R.id.sex_text, "field 'genderView'", TextView.class);
        target.nationView = Utils.findRequiredViewAsType(source, R.id.nation_text, "field 'nationView'", TextView.class);
        target.birthdayView = Utils.findRequiredViewAsType(source, R.id.birthday_text, "field 'birthdayView'", TextView.class);
        target.yearView = Utils.findRequiredViewAsType(source, R.id.year_text, "field 'yearView'", TextView.class);
        target.addressView = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressView'", TextView.class);
        target.numView = Utils.findRequiredViewAsType(source, R.id.id_number_text, "field 'numView'", TextView.class);
        target.agencyView = Utils.findRequiredViewAsType(source, R.id.issuing_agency_text, "field 'agencyView'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.valid_time_text, "field 'timeView'", TextView.class);
        target.idcardImage = Utils.findRequiredViewAsType(source, R.id.idcard_photo, "field 'idcardImage'", ImageView.class);
        target.personEdit = Utils.findRequiredViewAsType(source, R.id.contact_person, "field 'personEdit'", EditText.class);
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'phoneEdit'", EditText.class);
        target.addressEdit = Utils.findRequiredViewAsType(source, R.id.contact_address, "field 'addressEdit'", EditText.class);
        target.photoTxt = Utils.findRequiredViewAsType(source, R.id.idcard_photo_text, "field 'photoTxt'", TextView.class);
        // developPerson, developChannel and btnNext follow the same find, cast, keep and listen
        // pattern as idcardLayout above.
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
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mtv_traffic_premit = Utils.findRequiredViewAsType(source, R.id.tv_traffic_premit, "field 'mtv_traffic_premit'", TextView.class);
        target.tv_idcard_shouhu = Utils.findRequiredViewAsType(source, R.id.tv_idcard_shouhu, "field 'tv_idcard_shouhu'", TextView.class);
    }

    /**
     * Nulls every field, then removes the four click listeners and drops this object's references
     * to the views and the fragment. Subclasses that override it must call super, as CallSuper
     * requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after a finished unbind, so this rejects a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.chooseGroup = null;
        target.idcardButton = null;
        target.guoButton = null;
        target.idcardLayout = null;
        target.nameView = null;
        target.genderView = null;
        target.nationView = null;
        target.birthdayView = null;
        target.yearView = null;
        target.addressView = null;
        target.numView = null;
        target.agencyView = null;
        target.timeView = null;
        target.idcardImage = null;
        target.personEdit = null;
        target.phoneEdit = null;
        target.addressEdit = null;
        target.photoTxt = null;
        target.developPerson = null;
        target.developChannel = null;
        target.btnNext = null;
        target.mtv_traffic_premit = null;
        target.tv_idcard_shouhu = null;

        // Listener removal goes through the kept views because the fragment's fields were already
        // nulled above.
        idcardLayoutClickTarget.setOnClickListener(null);
        idcardLayoutClickTarget = null;
        developPersonClickTarget.setOnClickListener(null);
        developPersonClickTarget = null;
        developChannelClickTarget.setOnClickListener(null);
        developChannelClickTarget = null;
        btnNextClickTarget.setOnClickListener(null);
        btnNextClickTarget = null;

        // Clearing target last marks this binding as used up for the check at the top.
        this.target = null;
    }
}
