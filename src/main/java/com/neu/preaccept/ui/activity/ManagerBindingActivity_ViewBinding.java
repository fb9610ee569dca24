/*
 * Connects ManagerBindingActivity's fields to views looked up by id under the given source view,
 * and sends clicks on four of those views to the activity's onClick. The constructor needs the
 * inflated layout. Each lookup throws if its id is missing or the view has the wrong type. The
 * four clickable views are kept so that unbind can detach their listeners after it nulls every
 * field. A second unbind throws.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class ManagerBindingActivity_ViewBinding<T extends ManagerBindingActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already cleared.
     */
    protected T target;
    /**
     * These four fields hold, in order, the document_type_layout, btn_search, bind_button and
     * btn_get_code views, kept only so unbind can remove their listeners.
     */
    private View view2131296597;
    private View view2131296405;
    private View view2131296346;
    private View view2131296395;

    @UiThread
    public ManagerBindingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, and it is used in the exception
        // raised when the id is not found.
        view = Utils.findRequiredView(source, R.id.document_type_layout, "field 'document_type_layout' and method 'onClick'");
        target.document_type_layout = Utils.castView(view, R.id.document_type_layout, "field 'document_type_layout'", RelativeLayout.class);
        view2131296597 = view;
        // The debouncing listener drops rapid repeated clicks before forwarding to onClick, which
        // dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These are fields only: they get no listener, so their clicks never reach onClick.
        target.document_type = Utils.findRequiredViewAsType(source, R.id.document_type, "field 'document_type'", TextView.class);
        target.qry_number = Utils.findRequiredViewAsType(source, R.id.qry_number, "field 'qry_number'", EditText.class);
        target.et_sms_code = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'et_sms_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
        target.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", Button.class);
        view2131296405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bind_button, "field 'bind_button' and method 'onClick'");
        target.bind_button = Utils.castView(view, R.id.bind_button, "field 'bind_button'", Button.class);
        view2131296346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.service_manager_name = Utils.findRequiredViewAsType(source, R.id.service_manager_name, "field 'service_manager_name'", TextView.class);
        target.service_manager_id = Utils.findRequiredViewAsType(source, R.id.service_manager_id, "field 'service_manager_id'", TextView.class);
        target.customer_number = Utils.findRequiredViewAsType(source, R.id.customer_number, "field 'customer_number'", TextView.class);
        target.customer_number_name = Utils.findRequiredViewAsType(source, R.id.customer_number_name, "field 'customer_number_name'", TextView.class);
        target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", TextView.class);
        target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
        target.search_number = Utils.findRequiredViewAsType(source, R.id.search_number, "field 'search_number'", LinearLayout.class);
        target.layout_sms = Utils.findRequiredViewAsType(source, R.id.layout_sms, "field 'layout_sms'", LinearLayout.class);
        // btn_get_code gets a listener but no field, so the activity reaches it only through
        // onClick's view id.
        view = Utils.findRequiredView(source, R.id.btn_get_code, "method 'onClick'");
        view2131296395 = view;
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
        // Guards against a second call, which would otherwise dereference views already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.document_type_layout = null;
        target.document_type = null;
        target.qry_number = null;
        target.et_sms_code = null;
        target.btn_search = null;
        target.bind_button = null;
        target.service_manager_name = null;
        target.service_manager_id = null;
        target.customer_number = null;
        target.customer_number_name = null;
        target.phone_number = null;
        target.layout_content = null;
        target.search_number = null;
        target.layout_sms = null;

        // Removing each listener drops that view's reference to the target through the anonymous
        // listener.
        view2131296597.setOnClickListener(null);
        view2131296597 = null;
        view2131296405.setOnClickListener(null);
        view2131296405 = null;
        view2131296346.setOnClickListener(null);
        view2131296346 = null;
        view2131296395.setOnClickListener(null);
        view2131296395 = null;

        // Clearing target last makes any later unbind hit the guard above.
        this.target = null;
    }
}
