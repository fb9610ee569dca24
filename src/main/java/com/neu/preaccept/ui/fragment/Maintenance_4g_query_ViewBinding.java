/*
 * Binds a Maintenance_4g_query target's view fields to views found under a source view and routes
 * focus, text and click events back to methods on that target. The constructor looks up each view
 * by id, stores it in the target, and attaches listeners; five clickable views share one onClick
 * handler and both editable fields share one afterTextChanged handler. Views that carry listeners
 * are also kept in private fields so that unbind can detach exactly what was attached. unbind must
 * follow the constructor and may run only once; a second call throws.
 */
package com.neu.preaccept.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.neu.preaccept.custom.ClearEditText;

/**
 * The type parameter lets a subclass of Maintenance_4g_query be bound with its own type, and
 * target stays non-null from construction until unbind clears it.
 */
public class Maintenance_4g_query_ViewBinding<T extends Maintenance_4g_query> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target's fields because unbind nulls those first, yet still needs these
     * views to remove their listeners.
     */
    private View phoneView;
    /**
     * The watcher instance is retained because removeTextChangedListener only removes the very
     * object that was added.
     */
    private TextWatcher phoneTextWatcher;
    private View serviceCodeOneView;
    private TextWatcher serviceCodeOneTextWatcher;
    private View qrCodeBtnOneView;
    private View spStartView;
    private View spEndView;
    private View queryButtonView;
    private View submitButtonView;

    /**
     * Each required lookup throws if the id is absent from the source layout or the view has the
     * wrong class, so every one of these views must exist in the inflated layout.
     */
    @UiThread
    public Maintenance_4g_query_ViewBinding(final T target, View source) {
        this.target = target;

        target.rbGroup = Utils.findRequiredViewAsType(source, R.id.rb_group, "field 'rbGroup'", RadioGroup.class);
        target.spMaintenanceCity = Utils.findRequiredViewAsType(source, R.id.sp_maintenance_city, "field 'spMaintenanceCity'", AppCompatSpinner.class);
        target.spMaintenanceSource = Utils.findRequiredViewAsType(source, R.id.sp_maintenance_source, "field 'spMaintenanceSource'", AppCompatSpinner.class);
        target.spMaintenanceCheck = Utils.findRequiredViewAsType(source, R.id.sp_maintenance_check, "field 'spMaintenanceCheck'", AppCompatSpinner.class);
        target.sp_maintenance_develop = Utils.findRequiredViewAsType(source, R.id.sp_maintenance_develop, "field 'sp_maintenance_develop'", AppCompatSpinner.class);
        View view;
        // The description string only feeds the error message when the lookup fails, naming the
        // field and the methods that depend on this view.
        view = Utils.findRequiredView(source, R.id.txt_maintenance_phone, "field 'mTxtMaintenancePhone', method 'onMaintenancePhoneFocusChange', and method 'afterTextChanged'");
        target.mTxtMaintenancePhone = Utils.castView(view, R.id.txt_maintenance_phone, "field 'mTxtMaintenancePhone'", ClearEditText.class);
        phoneView = view;
        // The boolean passed on is whether the phone field now has focus, for example true when
        // the user taps into it.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                target.onMaintenancePhoneFocusChange(b);
            }
        });
        // Only afterTextChanged forwards anything; the other two callbacks are empty because the
        // target exposes no matching methods.
        phoneTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(phoneTextWatcher);
        // This field reuses the target's afterTextChanged, so the target receives only the
        // Editable and must compare it with its own fields to know which input changed.
        view = Utils.findRequiredView(source, R.id.txt_maintenance_service_code_one, "field 'mTxtMaintenanceServiceCodeOne', method 'onMaintenanceServiceCodeFocusChange', and method 'afterTextChanged'");
        target.mTxtMaintenanceServiceCodeOne = Utils.castView(view, R.id.txt_maintenance_service_code_one, "field 'mTxtMaintenanceServiceCodeOne'", EditText.class);
        serviceCodeOneView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                target.onMaintenanceServiceCodeFocusChange(b);
            }
        });
        serviceCodeOneTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(serviceCodeOneTextWatcher);
        view = Utils.findRequiredView(source, R.id.qr_code_btn_one, "field 'qrCodeBtnOne' and method 'onClick'");
        target.qrCodeBtnOne = Utils.castView(view, R.id.qr_code_btn_one, "field 'qrCodeBtnOne'", Button.class);
        qrCodeBtnOneView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous debounced click
        // has finished, so a quick double tap on any of these buttons runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five click bindings call the same onClick, so the target has to branch on
                // the id of v.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sp_start, "field 'spStart' and method 'onClick'");
        target.spStart = Utils.castView(view, R.id.sp_start, "field 'spStart'", TextView.class);
        spStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rlStart is bound as a field only; nothing listens for its events here.
        target.rlStart = Utils.findRequiredViewAsType(source, R.id.rl_start, "field 'rlStart'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.sp_end, "field 'spEnd' and method 'onClick'");
        target.spEnd = Utils.castView(view, R.id.sp_end, "field 'spEnd'", TextView.class);
        spEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The id ends in a trailing underscore, and it must match the layout exactly or the lookup
        // throws.
        target.etPeople = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'etPeople'", EditText.class);
        target.etDevelop = Utils.findRequiredViewAsType(source, R.id.et_develop_, "field 'etDevelop'", EditText.class);
        view = Utils.findRequiredView(source, R.id.query_button, "field 'queryButton' and method 'onClick'");
        target.queryButton = Utils.castView(view, R.id.query_button, "field 'queryButton'", Button.class);
        queryButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        submitButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rbTypeOne = Utils.findRequiredViewAsType(source, R.id.rb_type_one, "field 'rbTypeOne'", RadioButton.class);
        target.rbTypeTwo = Utils.findRequiredViewAsType(source, R.id.rb_type_two, "field 'rbTypeTwo'", RadioButton.class);
        target.rbTypeFour = Utils.findRequiredViewAsType(source, R.id.rb_type_four, "field 'rbTypeFour'", RadioButton.class);
    }

    /**
     * CallSuper requires any overriding subclass to call this method so that the base bindings are
     * also released.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind, so this check turns a repeated call into an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields means the target holds no reference to these views once they are
        // released.
        target.rbGroup = null;
        target.spMaintenanceCity = null;
        target.spMaintenanceSource = null;
        target.spMaintenanceCheck = null;
        target.sp_maintenance_develop = null;
        target.mTxtMaintenancePhone = null;
        target.mTxtMaintenanceServiceCodeOne = null;
        target.qrCodeBtnOne = null;
        target.spStart = null;
        target.rlStart = null;
        target.spEnd = null;
        target.etPeople = null;
        target.etDevelop = null;
        target.queryButton = null;
        target.mBtnSubmit = null;
        target.rbTypeOne = null;
        target.rbTypeTwo = null;
        target.rbTypeFour = null;

        // Removing the listeners releases the anonymous callbacks, each of which captures target,
        // so the views no longer reference it.
        phoneView.setOnFocusChangeListener(null);
        ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
        phoneTextWatcher = null;
        phoneView = null;

        serviceCodeOneView.setOnFocusChangeListener(null);
        ((TextView) serviceCodeOneView).removeTextChangedListener(serviceCodeOneTextWatcher);
        serviceCodeOneTextWatcher = null;
        serviceCodeOneView = null;

        qrCodeBtnOneView.setOnClickListener(null);
        qrCodeBtnOneView = null;

        spStartView.setOnClickListener(null);
        spStartView = null;

        spEndView.setOnClickListener(null);
        spEndView = null;

        queryButtonView.setOnClickListener(null);
        queryButtonView = null;

        submitButtonView.setOnClickListener(null);
        submitButtonView = null;

        // Cleared last so that every step above could still use the instance state; any later
        // unbind then fails the null check.
        this.target = null;
    }
}
