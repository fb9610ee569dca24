/*
 * Connects the views of a WisdomHomwMainActivity layout to the activity's fields, sends clicks on
 * seven of those views to its onClick, and undoes all of it in unbind. The constructor finds each
 * view in source by id, checks its type, and assigns it to the matching target field. A missing id
 * or a wrong type fails right there, with a message naming the field. The seven clickable views
 * are also kept in private fields here so unbind can detach their listeners. The constructor must
 * run before the activity reads any bound field, and unbind works only once.
 */
package com.neu.preaccept.ui.activity.Wisdom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.DivisionEditText;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.ui.view.DrawableSwitch;

/**
 * T lets this binding serve WisdomHomwMainActivity or a subclass of it; a null target marks a
 * binding that has already been cleared.
 */
public class WisdomHomwMainActivity_ViewBinding<T extends WisdomHomwMainActivity> implements Unbinder {
    protected T target;
    /**
     * Each of these holds a view whose click listener this object set, so unbind can clear exactly
     * those listeners.
     */
    private View idcardLayoutView;
    private View developPersonView;
    private View developChannelView;
    private View serviceTypeLayoutView;
    private View groupLayoutView;
    private View btnCheckView;
    private View btnNextView;
    @UiThread
    public WisdomHomwMainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent; the description
        // names both the field and the method, so the message says what needed the view.
        view = Utils.findRequiredView(source, R.id.id_card_info_layout, "field 'idcardLayout' and method 'onClick'");
        // castView checks that the view is a LinearLayout and throws with the field name if not,
        // so the layout and the field type must agree.
        target.idcardLayout = Utils.castView(view, R.id.id_card_info_layout, "field 'idcardLayout'", LinearLayout.class);
        idcardLayoutView = view;
        // The debouncing listener drops repeat clicks that arrive before the previous one has been
        // handled. All seven clickable views go to the same onClick, which must tell them apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that need a field but no listener are found and type-checked in one call.
        target.nameView = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameView'", TextView.class);
        target.genderView = Utils.findRequiredViewAsType(source, R.id.sex_text, "field 'genderView'", TextView.class);
        target.nationView = Utils.findRequiredViewAsType(source, R.id.nation_text, "field 'nationView'", TextView.class);
        target.birthdayView = Utils.findRequiredViewAsType(source, R.id.birthday_text, "field 'birthdayView'", TextView.class);
        target.yearView = Utils.findRequiredViewAsType(source, R.id.year_text, "field 'yearView'", TextView.class);
        target.addressView = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressView'", TextView.class);
        target.numView = Utils.findRequiredViewAsType(source, R.id.id_number_text, "field 'numView'", TextView.class);
        target.agencyView = Utils.findRequiredViewAsType(source, R.id.issuing_agency_text, "field 'agencyView'", TextView.class);
        target.mtv_traffic_premit = Utils.findRequiredViewAsType(source, R.id.tv_traffic_premit, "field 'mtv_traffic_premit'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.valid_time_text, "field 'timeView'", TextView.class);
        target.idcardImage = Utils.findRequiredViewAsType(source, R.id.idcard_photo, "field 'idcardImage'", ImageView.class);
        target.personEdit = Utils.findRequiredViewAsType(source, R.id.contact_person, "field 'personEdit'", EditText.class);
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'phoneEdit'", EditText.class);
        target.addressEdit = Utils.findRequiredViewAsType(source, R.id.contact_address, "field 'addressEdit'", EditText.class);
        target.photoTxt = Utils.findRequiredViewAsType(source, R.id.idcard_photo_text, "field 'photoTxt'", TextView.class);
        // Same steps as the id card layout: assign the field, remember the view, forward clicks to
        // onClick.
        view = Utils.findRequiredView(source, R.id.develop_person, "field 'developPerson' and method 'onClick'");
        target.developPerson = Utils.castView(view, R.id.develop_person, "field 'developPerson'", TextView.class);
        developPersonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.develop_channel, "field 'developChannel' and method 'onClick'");
        target.developChannel = Utils.castView(view, R.id.develop_channel, "field 'developChannel'", TextView.class);
        developChannelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.service_type = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'service_type'", TextView.class);
        target.llayout=Utils.findRequiredViewAsType(source,R.id.llayout,"field 'llayout'",LinearLayout.class);
        target.document_type_layout=Utils.findRequiredViewAsType(source,R.id.document_type_layout,"field 'document_type_layout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.service_type_layout, "field 'service_type_layout' and method 'onClick'");
        target.service_type_layout = Utils.castView(view, R.id.service_type_layout, "field 'service_type_layout'", RelativeLayout.class);
        serviceTypeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.group_layout, "field 'group_layout' and method 'onClick'");
        target.group_layout = Utils.castView(view, R.id.group_layout, "field 'group_layout'", RelativeLayout.class);
        groupLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_idcard_shouhu = Utils.findRequiredViewAsType(source, R.id.tv_idcard_shouhu, "field 'tv_idcard_shouhu'", TextView.class);
        // DrawableSwitch must be the class declared at this id in the layout, or the cast throws.
        target.drawableswitvh = Utils.findRequiredViewAsType(source, R.id.drawableswitvh, "field 'drawableswitvh'", DrawableSwitch.class);
        target.rl_yixiangdan = Utils.findRequiredViewAsType(source, R.id.rl_yixiangdan, "field 'rl_yixiangdan'", RelativeLayout.class);
        target.tv_ship_name = Utils.findRequiredViewAsType(source, R.id.tv_ship_name, "field 'tv_ship_name'", TextView.class);
        target.tv_ship_number = Utils.findRequiredViewAsType(source, R.id.tv_ship_number, "field 'tv_ship_number'", TextView.class);
        // The layout must declare DivisionEditText at this id, or binding stops here with an
        // exception.
        target.pre_login_busness_number_phone =Utils.findRequiredViewAsType(source,R.id.pre_login_busness_number_phone,"field 'pre_login_busness_number_phone'", DivisionEditText.class);//  预受理业务号码登录
        // btn_check and btn_next feed the same onClick as the clickable rows above.
        view=Utils.findRequiredView(source,R.id.btn_check,"field 'btn_check' and method 'onClick'");
        target.btn_check=Utils.castView(view, R.id.btn_check, "field 'btn_check'", Button.class);
        btnCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
             //查询
        target.ll_inpout_number=Utils.findRequiredViewAsType(source,R.id.ll_inpout_number,"field 'll_inpout_number'",LinearLayout.class);//输入界面
        target.ll_yixiangdan = Utils.findRequiredViewAsType(source, R.id.ll_yixiangdan,"field 'll_yixiangdan'",LinearLayout.class);//查询界面
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
        target.btn_next=Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The field name typeView differs from the id document_type; the message string uses the
        // field name.
        target.typeView = Utils.findRequiredViewAsType(source, R.id.document_type,"field 'typeView'",TextView.class);

        target.my_title_bar = Utils.findRequiredViewAsType(source, R.id.my_title_bar,"field 'my_title_bar'",MyTitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local lets the null check and the clearing below use one value.
        T target = this.target;
        // target is nulled at the end of the first call, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the field references lets the views be collected; any code that reads these
        // fields after unbind gets null.
        target.idcardLayout = null;
        target.nameView = null;
        target.genderView = null;
        target.nationView = null;
        target.birthdayView = null;
        target.yearView = null;
        target.addressView = null;
        target.numView = null;
        target.agencyView = null;
        target.mtv_traffic_premit = null;
        target.timeView = null;
        target.idcardImage = null;
        target.personEdit = null;
        target.phoneEdit = null;
        target.addressEdit = null;
        target.photoTxt = null;
        target.developPerson = null;
        target.developChannel = null;
        target.service_type = null;
        target.llayout = null;
        target.document_type_layout = null;
        target.service_type_layout = null;
        target.group_layout = null;
        target.tv_idcard_shouhu = null;
        target.drawableswitvh = null;
        target.rl_yixiangdan = null;
        target.tv_ship_name = null;
        target.tv_ship_number = null;
        target.pre_login_busness_number_phone=null;
        target.btn_check=null;
        target.ll_inpout_number=null;
        target.ll_yixiangdan = null;
        target.btn_next=null;
        target.typeView =null;
        target.my_title_bar =null;
        // Removing the listeners drops the anonymous classes that capture target, so a view kept
        // alive elsewhere no longer holds on to the activity.
        idcardLayoutView.setOnClickListener(null);
        idcardLayoutView = null;
        developPersonView.setOnClickListener(null);
        developPersonView = null;
        developChannelView.setOnClickListener(null);
        developChannelView = null;
        serviceTypeLayoutView.setOnClickListener(null);
        serviceTypeLayoutView = null;
        groupLayoutView.setOnClickListener(null);
        groupLayoutView = null;
        btnCheckView.setOnClickListener(null);
        btnCheckView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        // Nulling target last marks the binding as cleared for the check above.
        this.target = null;
    }
}
