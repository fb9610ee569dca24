/*
 * Assigns and clears the view fields of CollOrderListInfoActivity by id. The constructor looks up
 * each required view in the given root and casts it to the declared type, failing when an id is
 * missing or the view type differs; unbind nulls every field it set and then the target, after
 * which a further unbind throws. The ids and field list must match those the activity declares,
 * since each assignment writes directly to a field on the target.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class CollOrderListInfoActivity_ViewBinding<T extends CollOrderListInfoActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CollOrderListInfoActivity_ViewBinding(T target, View source) {
        // Lookups run in declaration order; the first missing or mistyped view stops the
        // constructor, leaving later fields unassigned.
        this.target = target;
        // Each string names the target field so the raised error identifies which binding failed.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MyTitleBar.class);
        target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
        target.tvOrderExtType = Utils.findRequiredViewAsType(source, R.id.tv_order_ext_type, "field 'tvOrderExtType'", TextView.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
        target.tvCertName = Utils.findRequiredViewAsType(source, R.id.tv_cert_name, "field 'tvCertName'", TextView.class);
        target.tvCertNum = Utils.findRequiredViewAsType(source, R.id.tv_cert_num, "field 'tvCertNum'", TextView.class);
        target.tvContactNum = Utils.findRequiredViewAsType(source, R.id.tv_contact_num, "field 'tvContactNum'", TextView.class);
        target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
        target.tvStandardAddr = Utils.findRequiredViewAsType(source, R.id.tv_standard_addr, "field 'tvStandardAddr'", TextView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.tvPaidanRen = Utils.findRequiredViewAsType(source, R.id.tv_paidan_ren, "field 'tvPaidanRen'", TextView.class);
        target.tvPaidanPhone = Utils.findRequiredViewAsType(source, R.id.tv_paidan_phone, "field 'tvPaidanPhone'", TextView.class);
        target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
        // This screen's layout must hold a RelativeLayout under activity_modem_list; the list
        // activity binds the same id as a LinearLayout in its own layout, and the cast is checked
        // against this class.
        target.activityModemList = Utils.findRequiredViewAsType(source, R.id.activity_modem_list, "field 'activityModemList'", RelativeLayout.class);
        target.tv_rest = Utils.findRequiredViewAsType(source, R.id.tv_rest, "field 'tv_rest'", TextView.class);
        target.tv_yixiangdanbeizhu = Utils.findRequiredViewAsType(source, R.id.tv_yixiangdanbeizhu, "field 'tv_yixiangdanbeizhu'", TextView.class);
        target.tv_fazhandingname = Utils.findRequiredViewAsType(source, R.id.tv_fazhandingname, "field 'tv_fazhandingname'", TextView.class);
        target.tv_fazhandiannumber = Utils.findRequiredViewAsType(source, R.id.tv_fazhandiannumber, "field 'tv_fazhandiannumber'", TextView.class);
        target.tv_proinfo_name = Utils.findRequiredViewAsType(source, R.id.tv_proinfo_name, "field 'tv_proinfo_name'", TextView.class);
        target.tv_zhongduan_name = Utils.findRequiredViewAsType(source, R.id.tv_zhongduan_name, "field 'tv_zhongduan_name'", TextView.class);
        target.tv_zhongduan_type = Utils.findRequiredViewAsType(source, R.id.tv_zhongduan_type, "field 'tv_zhongduan_type'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        T target = this.target;
        // The null target marks bindings already cleared, so repeated calls are rejected rather
        // than ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing each field drops the references to the views, so they are no longer reachable
        // through the activity once it unbinds.
        target.titleBar = null;
        target.tvFeedback = null;
        target.tvOrderExtType = null;
        target.tvOrderType = null;
        target.tvCertName = null;
        target.tvCertNum = null;
        target.tvContactNum = null;
        target.tvAppointmentTime = null;
        target.tvStandardAddr = null;
        target.tvProductName = null;
        target.tvPaidanRen = null;
        target.tvPaidanPhone = null;
        target.tvBeizhu = null;
        target.activityModemList = null;
        target.tv_rest = null;
        target.tv_yixiangdanbeizhu = null;
        target.tv_fazhandingname = null;
        target.tv_fazhandiannumber = null;
        target.tv_proinfo_name = null;
        target.tv_zhongduan_name = null;
        target.tv_zhongduan_type = null;
        // Cleared last, after all fields, so the null check above detects any later unbind call.
        this.target = null;
    }
}
