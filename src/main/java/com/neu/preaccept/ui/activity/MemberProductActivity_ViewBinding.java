/*
 * Connects MemberProductActivity's 21 view fields to views looked up by id under the given source
 * view. Clicks on five of them (lin_kd, lin_yw_echo, lin_yw, lin_additional and btn_submit) go to
 * the activity's onViewClicked, which tells them apart by view id. Each lookup throws when the id
 * is absent or the view cannot be cast to the stated class. The five clickable views are kept so
 * that unbind can remove their listeners after it nulls the fields. Calling unbind a second time
 * throws.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.view.SListView;

public class MemberProductActivity_ViewBinding<T extends MemberProductActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; the unbind guard tests it.
     */
    protected T target;
    /**
     * In order, these hold lin_kd, lin_yw_echo, lin_yw, lin_additional and btn_submit, kept only
     * so unbind can detach their listeners.
     */
    private View view2131296881;
    private View view2131296883;
    private View view2131296882;
    private View view2131296880;
    private View view2131296407;

    @UiThread
    public MemberProductActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvInstallAddress = Utils.findRequiredViewAsType(source, R.id.tv_install_address, "field 'tvInstallAddress'", TextView.class);
        target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
        // ivKd, ivYw and ivFj are bound as TextView, so the layout views with these ids must be
        // TextViews or subclasses, or the cast check throws.
        target.ivKd = Utils.findRequiredViewAsType(source, R.id.iv_kd, "field 'ivKd'", TextView.class);
        target.ivYw = Utils.findRequiredViewAsType(source, R.id.iv_yw, "field 'ivYw'", TextView.class);
        // Bound as the project's SListView, so the layout must declare that class for this id.
        target.lvBroadband = Utils.findRequiredViewAsType(source, R.id.lv_broadband, "field 'lvBroadband'", SListView.class);
        // Combined lookup: one view becomes both the linKd field and a click source.
        view = Utils.findRequiredView(source, R.id.lin_kd, "field 'linKd' and method 'onViewClicked'");
        target.linKd = Utils.castView(view, R.id.lin_kd, "field 'linKd'", LinearLayout.class);
        view2131296881 = view;
        // All five listeners forward to the same onViewClicked, and the debouncing wrapper drops
        // rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNetName = Utils.findRequiredViewAsType(source, R.id.tv_net_name, "field 'tvNetName'", TextView.class);
        target.tvNetNum = Utils.findRequiredViewAsType(source, R.id.tv_net_num, "field 'tvNetNum'", TextView.class);
        target.tvNetMode = Utils.findRequiredViewAsType(source, R.id.tv_net_mode, "field 'tvNetMode'", TextView.class);
        target.tvNetFee = Utils.findRequiredViewAsType(source, R.id.tv_net_fee, "field 'tvNetFee'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_yw_echo, "field 'linYwEcho' and method 'onViewClicked'");
        target.linYwEcho = Utils.castView(view, R.id.lin_yw_echo, "field 'linYwEcho'", LinearLayout.class);
        view2131296883 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_yw, "field 'linYw' and method 'onViewClicked'");
        target.linYw = Utils.castView(view, R.id.lin_yw, "field 'linYw'", LinearLayout.class);
        view2131296882 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain display fields from here down to linAdditional; only the views given listeners
        // send clicks.
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvAddName = Utils.findRequiredViewAsType(source, R.id.tv_add_name, "field 'tvAddName'", TextView.class);
        target.ivFj = Utils.findRequiredViewAsType(source, R.id.iv_fj, "field 'ivFj'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_additional, "field 'linAdditional' and method 'onViewClicked'");
        target.linAdditional = Utils.castView(view, R.id.lin_additional, "field 'linAdditional'", LinearLayout.class);
        view2131296880 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAdditional = Utils.findRequiredViewAsType(source, R.id.tv_additional, "field 'tvAdditional'", TextView.class);
        target.tvNetProName = Utils.findRequiredViewAsType(source, R.id.tv_net_pro_name, "field 'tvNetProName'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        // btn_submit is wired for clicks but has no field, so the activity sees it only as the
        // view passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        view2131296407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of working on views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every field the constructor set, including the three clickable ones that also have
        // fields.
        target.tvInstallAddress = null;
        target.tvServiceType = null;
        target.ivKd = null;
        target.ivYw = null;
        target.lvBroadband = null;
        target.linKd = null;
        target.tvNetName = null;
        target.tvNetNum = null;
        target.tvNetMode = null;
        target.tvNetFee = null;
        target.linYwEcho = null;
        target.linYw = null;
        target.tvBalance = null;
        target.tvTotal = null;
        target.llBottom = null;
        target.tvAddName = null;
        target.ivFj = null;
        target.linAdditional = null;
        target.tvAdditional = null;
        target.tvNetProName = null;
        target.tvGoodsPrice = null;

        // Each kept view loses its listener, which otherwise still holds the target activity.
        view2131296881.setOnClickListener(null);
        view2131296881 = null;
        view2131296883.setOnClickListener(null);
        view2131296883 = null;
        view2131296882.setOnClickListener(null);
        view2131296882 = null;
        view2131296880.setOnClickListener(null);
        view2131296880 = null;
        view2131296407.setOnClickListener(null);
        view2131296407 = null;

        // Clearing target last is what makes the guard above catch a repeat call.
        this.target = null;
    }
}
