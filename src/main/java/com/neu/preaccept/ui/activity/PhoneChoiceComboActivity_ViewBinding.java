/*
 * Binds the combo-selection layout onto PhoneChoiceComboActivity. Each required view is looked up,
 * cast to the declared widget type and stored on the target. Seven clickable views get a debounced
 * listener that forwards the clicked view to target.onClick(View), and those views are also kept
 * in private fields so unbind can remove their listeners after nulling the target's fields. unbind
 * can succeed only once, since it leaves target null.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CentreRadioButton;

public class PhoneChoiceComboActivity_ViewBinding<T extends PhoneChoiceComboActivity> implements Unbinder {

    /**
     * The activity whose fields are filled; it becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;
    /**
     * These seven fields hold the views that get listeners in the constructor. Two of those views
     * have no field on the activity, and the rest have their target fields nulled before the
     * listeners are removed, so unbind reaches all seven only through these fields.
     */
    private View choiceButtonView;
    private View choiceLayoutView;
    private View comboLayoutView;
    private View layoutFirstMonthView;
    private View btnSubmitView;
    private View giveUpOrderView;
    private View confirmOrderNextView;

    @UiThread
    public PhoneChoiceComboActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws with this description if choice_num_layout is absent, so the
        // layout must contain every id used below for binding to finish.
        View view = Utils.findRequiredView(source, R.id.choice_num_layout, "field 'choiceButton' and method 'onClick'");
        // castView checks the found view against CentreRadioButton and throws if it is some other
        // type.
        target.choiceButton = Utils.castView(view, R.id.choice_num_layout, "field 'choiceButton'", CentreRadioButton.class);
        choiceButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor passes the clicked view, so the single
                // onClick on the activity can branch on its id.
                target.onClick(p0);
            }
        });
        // The local view is reused for each clickable lookup; the previous view has already been
        // saved in its own field.
        view = Utils.findRequiredView(source, R.id.already_choice_num_layout, "field 'choiceLayout' and method 'onClick'");
        target.choiceLayout = Utils.castView(view, R.id.already_choice_num_layout, "field 'choiceLayout'", RelativeLayout.class);
        choiceLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that need no listener are looked up and cast in one step and go straight to their
        // fields.
        target.numView = Utils.findRequiredViewAsType(source, R.id.already_choice_num, "field 'numView'", TextView.class);
        target.priceView = Utils.findRequiredViewAsType(source, R.id.already_choice_price, "field 'priceView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.combo_layout, "field 'comboLayout' and method 'onClick'");
        target.comboLayout = Utils.castView(view, R.id.combo_layout, "field 'comboLayout'", LinearLayout.class);
        comboLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.comboTitleView = Utils.findRequiredViewAsType(source, R.id.combo_title, "field 'comboTitleView'", TextView.class);
        target.comboContentView = Utils.findRequiredViewAsType(source, R.id.combo_content, "field 'comboContentView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_first_month_type, "field 'layoutFirstMonth' and method 'onClick'");
        target.layoutFirstMonth = Utils.castView(view, R.id.layout_first_month_type, "field 'layoutFirstMonth'", LinearLayout.class);
        layoutFirstMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textFirstMonth = Utils.findRequiredViewAsType(source, R.id.text_first_month, "field 'textFirstMonth'", TextView.class);
        // The resource id is spelled layout_xiezhaun, unlike the field name, so the id must keep
        // that spelling to match the layout.
        target.layoutXiezhuan = Utils.findRequiredViewAsType(source, R.id.layout_xiezhaun, "field 'layoutXiezhuan'", LinearLayout.class);
        target.et_xiezhuan_num = Utils.findRequiredViewAsType(source, R.id.et_xiezhuan_num, "field 'et_xiezhuan_num'", EditText.class);
        target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
        target.textAuthTime = Utils.findRequiredViewAsType(source, R.id.text_auth_time, "field 'textAuthTime'", TextView.class);
        target.monthTypeGroup = Utils.findRequiredViewAsType(source, R.id.frist_month_type_group, "field 'monthTypeGroup'", RadioGroup.class);
        target.handoverGroup = Utils.findRequiredViewAsType(source, R.id.hand_over_way_group, "field 'handoverGroup'", RadioGroup.class);
        target.cardTypeGroup = Utils.findRequiredViewAsType(source, R.id.card_type_group, "field 'cardTypeGroup'", RadioGroup.class);
        target.cardNumLayout = Utils.findRequiredViewAsType(source, R.id.edit_card_num_layout, "field 'cardNumLayout'", LinearLayout.class);
        target.activityLayout = Utils.findRequiredViewAsType(source, R.id.choice_activity_layout, "field 'activityLayout'", LinearLayout.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.choice_activity_title, "field 'titleView'", TextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.choice_activity_content, "field 'contentView'", TextView.class);
        target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.electron_invoice_layout, "field 'invoiceLayout'", LinearLayout.class);
        target.invoiceButton = Utils.findRequiredViewAsType(source, R.id.electron_invoice_toggle, "field 'invoiceButton'", ToggleButton.class);
        target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_hand_over_layout, "field 'liveLayout'", LinearLayout.class);
        target.concentrateLayout = Utils.findRequiredViewAsType(source, R.id.concentrate_hand_over_layout, "field 'concentrateLayout'", LinearLayout.class);
        target.invoiceEditLayout = Utils.findRequiredViewAsType(source, R.id.phone_electron_invoice_layout, "field 'invoiceEditLayout'", LinearLayout.class);
        target.already_choice_lowprice = Utils.findRequiredViewAsType(source, R.id.already_choice_lowprice, "field 'already_choice_lowprice'", TextView.class);
        // MyTitleBar is a custom view class; the cast fails if the layout declares my_title_bar as
        // any other type.
        target.my_title_bar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'my_title_bar'", MyTitleBar.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.linBot = Utils.findRequiredViewAsType(source, R.id.linBot, "field 'linBot'", LinearLayout.class);
        // give_up_order and confirm_order_next have no field on the activity. The description
        // names only the method, and the view is kept only in this binding.
        view = Utils.findRequiredView(source, R.id.give_up_order, "method 'onClick'");
        giveUpOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_order_next, "method 'onClick'");
        confirmOrderNextView = view;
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
        // The first successful unbind leaves target null, so any repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // All target fields are nulled first; the listeners are removed afterwards through the
        // saved views, which are separate references.
        target.choiceButton = null;
        target.choiceLayout = null;
        target.numView = null;
        target.priceView = null;
        target.comboLayout = null;
        target.comboTitleView = null;
        target.comboContentView = null;
        target.layoutFirstMonth = null;
        target.textFirstMonth = null;
        target.layoutXiezhuan = null;
        target.et_xiezhuan_num = null;
        target.etAuthCode = null;
        target.textAuthTime = null;
        target.monthTypeGroup = null;
        target.handoverGroup = null;
        target.cardTypeGroup = null;
        target.cardNumLayout = null;
        target.activityLayout = null;
        target.titleView = null;
        target.contentView = null;
        target.invoiceLayout = null;
        target.invoiceButton = null;
        target.liveLayout = null;
        target.concentrateLayout = null;
        target.invoiceEditLayout = null;
        target.already_choice_lowprice = null;
        target.my_title_bar = null;
        target.btnSubmit = null;
        target.linBot = null;

        // Removing each listener drops the anonymous listener's reference to target, so the views
        // no longer hold on to the activity.
        choiceButtonView.setOnClickListener(null);
        choiceButtonView = null;
        choiceLayoutView.setOnClickListener(null);
        choiceLayoutView = null;
        comboLayoutView.setOnClickListener(null);
        comboLayoutView = null;
        layoutFirstMonthView.setOnClickListener(null);
        layoutFirstMonthView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        giveUpOrderView.setOnClickListener(null);
        giveUpOrderView = null;
        confirmOrderNextView.setOnClickListener(null);
        confirmOrderNextView = null;

        // After this last step, the binding cannot be unbound again.
        this.target = null;
    }
}
