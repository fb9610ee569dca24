/*
 * Connects NewNetInstallInfoActivity's view fields to its layout and sends clicks on eight views
 * to the activity's single onClick. The constructor looks up each required view in source, casts
 * it to the field's type and assigns it to the target. For clickable views it also keeps the view
 * in a private field and attaches a DebouncingOnClickListener. unbind reverses all of this: it
 * nulls the target's fields, removes each stored listener and clears the target, so it can succeed
 * only once.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class NewNetInstallInfoActivity_ViewBinding<T extends NewNetInstallInfoActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    protected T target;

    /**
     * These eight view references exist only so unbind can remove the click listeners; there is
     * one for each view given a listener below.
     */
    private View view2131296399;
    private View view2131297312;
    private View view2131297352;
    private View view2131297323;
    private View view2131297319;
    private View view2131297356;
    private View view2131297310;
    private View view2131296401;

    /**
     * Must run on the UI thread; any view missing from source makes the lookup throw with the
     * quoted description instead of leaving a null field.
     */
    @UiThread
    public NewNetInstallInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", MyTitleBar.class);
        // Reused for each clickable view so it can be both cast to the field type and given a
        // listener.
        View view;
        // The lookup is done as a plain View first, then cast, so the same instance both fills
        // btn_next and is stored for unbind; the description names the field and the method so a
        // lookup error points at both.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
        view2131296399 = view;
        // The debouncing listener ignores rapid repeat clicks. Every listener calls
        // target.onClick, so that method has to tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_installation_address, "field 'rl_installation_address' and method 'onClick'");
        target.rl_installation_address = Utils.castView(view, R.id.rl_installation_address, "field 'rl_installation_address'", RelativeLayout.class);
        view2131297312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are looked up and cast in one call and are not stored
        // here.
        target.tv_installation_address = Utils.findRequiredViewAsType(source, R.id.tv_installation_address, "field 'tv_installation_address'", TextView.class);
        target.rg_broadband_rate = Utils.findRequiredViewAsType(source, R.id.rg_broadband_rate, "field 'rg_broadband_rate'", RadioGroup.class);
        target.rb_position_0 = Utils.findRequiredViewAsType(source, R.id.rb_position_0, "field 'rb_position_0'", RadioButton.class);
        target.rb_position_1 = Utils.findRequiredViewAsType(source, R.id.rb_position_1, "field 'rb_position_1'", RadioButton.class);
        target.rb_position_2 = Utils.findRequiredViewAsType(source, R.id.rb_position_2, "field 'rb_position_2'", RadioButton.class);
        target.rb_position_3 = Utils.findRequiredViewAsType(source, R.id.rb_position_3, "field 'rb_position_3'", RadioButton.class);
        target.tv_broadband_rate = Utils.findRequiredViewAsType(source, R.id.tv_broadband_rate, "field 'tv_broadband_rate'", TextView.class);
        target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_user_type, "field 'rl_user_type' and method 'onClick'");
        target.rl_user_type = Utils.castView(view, R.id.rl_user_type, "field 'rl_user_type'", RelativeLayout.class);
        view2131297352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_user_type = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tv_user_type'", TextView.class);
        target.et_user_address = Utils.findRequiredViewAsType(source, R.id.et_user_address, "field 'et_user_address'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rl_net_grid, "field 'rl_net_grid' and method 'onClick'");
        target.rl_net_grid = Utils.castView(view, R.id.rl_net_grid, "field 'rl_net_grid'", RelativeLayout.class);
        view2131297323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_net_grid = Utils.findRequiredViewAsType(source, R.id.tv_net_grid, "field 'tv_net_grid'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_modem, "field 'rl_modem' and method 'onClick'");
        target.rl_modem = Utils.castView(view, R.id.rl_modem, "field 'rl_modem'", RelativeLayout.class);
        view2131297319 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_modem = Utils.findRequiredViewAsType(source, R.id.tv_modem, "field 'tv_modem'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_wo_tv, "field 'rl_wo_tv' and method 'onClick'");
        target.rl_wo_tv = Utils.castView(view, R.id.rl_wo_tv, "field 'rl_wo_tv'", RelativeLayout.class);
        view2131297356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_wo_tv = Utils.findRequiredViewAsType(source, R.id.tv_wo_tv, "field 'tv_wo_tv'", TextView.class);
        // Despite its prefix, tv_broadband_account is cast to EditText, so the layout view with
        // that id must be an EditText or the cast throws.
        target.tv_broadband_account = Utils.findRequiredViewAsType(source, R.id.tv_broadband_account, "field 'tv_broadband_account'", EditText.class);
        target.rl_wotv_account = Utils.findRequiredViewAsType(source, R.id.rl_wotv_account, "field 'rl_wotv_account'", RelativeLayout.class);
        target.tv_wotv_account = Utils.findRequiredViewAsType(source, R.id.tv_wotv_account, "field 'tv_wotv_account'", TextView.class);
        target.tv_goods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tv_goods'", TextView.class);
        target.rl_old_user_num = Utils.findRequiredViewAsType(source, R.id.rl_old_user_num, "field 'rl_old_user_num'", RelativeLayout.class);
        target.et_old_user_num = Utils.findRequiredViewAsType(source, R.id.et_old_user_num, "field 'et_old_user_num'", EditText.class);
        target.rl_terminal_info = Utils.findRequiredViewAsType(source, R.id.rl_terminal_info, "field 'rl_terminal_info'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_goods, "field 'rl_goods' and method 'onClick'");
        target.rl_goods = Utils.castView(view, R.id.rl_goods, "field 'rl_goods'", RelativeLayout.class);
        view2131297310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btn_old_user_num has a click handler but no field on the target; view2131296401 is its
        // only reference, kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_old_user_num, "method 'onClick'");
        view2131296401 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Marked CallSuper, so any subclass overriding unbind must call this version.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's view fields lets the views be released while the activity object
        // may still be held elsewhere.
        target.title_bar = null;
        target.btn_next = null;
        target.rl_installation_address = null;
        target.tv_installation_address = null;
        target.rg_broadband_rate = null;
        target.rb_position_0 = null;
        target.rb_position_1 = null;
        target.rb_position_2 = null;
        target.rb_position_3 = null;
        target.tv_broadband_rate = null;
        target.tv_service_type = null;
        target.rl_user_type = null;
        target.tv_user_type = null;
        target.et_user_address = null;
        target.rl_net_grid = null;
        target.tv_net_grid = null;
        target.rl_modem = null;
        target.tv_modem = null;
        target.rl_wo_tv = null;
        target.tv_wo_tv = null;
        target.tv_broadband_account = null;
        target.rl_wotv_account = null;
        target.tv_wotv_account = null;
        target.tv_goods = null;
        target.rl_old_user_num = null;
        target.et_old_user_num = null;
        target.rl_terminal_info = null;
        target.rl_goods = null;

        // Each listener is removed before its reference is dropped; the listener holds target, so
        // a surviving view would otherwise keep the activity reachable.
        view2131296399.setOnClickListener(null);
        view2131296399 = null;
        view2131297312.setOnClickListener(null);
        view2131297312 = null;
        view2131297352.setOnClickListener(null);
        view2131297352 = null;
        view2131297323.setOnClickListener(null);
        view2131297323 = null;
        view2131297319.setOnClickListener(null);
        view2131297319 = null;
        view2131297356.setOnClickListener(null);
        view2131297356 = null;
        view2131297310.setOnClickListener(null);
        view2131297310 = null;
        view2131296401.setOnClickListener(null);
        view2131296401 = null;

        // The target is cleared last, which makes any later unbind call fail the check at the top.
        this.target = null;
    }
}
