/*
 * Binds views from a GoonPhoneChooseProductActivity layout to the activity's fields and sends
 * clicks on six of those views to its onClick method. The constructor finds each view by id under
 * the source view and casts it to the field's type. It gives each clickable view a
 * DebouncingOnClickListener and keeps that view in one of the numbered fields. unbind reverses
 * this in one call: it nulls the activity's fields, removes the listeners from the stored views
 * and drops the target, so a second call throws.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.view.FNRadioGroup;

public class GoonPhoneChooseProductActivity_ViewBinding<T extends GoonPhoneChooseProductActivity> implements Unbinder {

    /**
     * Held from construction until unbind; a null target marks the binding as already cleared.
     */
    protected T target;

    /**
     * Each of these six fields keeps one clickable view so that unbind can remove its listener;
     * three of them refer to buttons that have no matching field on the activity.
     */
    private View view2131296338;
    private View view2131297400;
    private View view2131297307;
    private View view2131297265;
    private View view2131296507;
    private View view2131297107;

    /**
     * Must run on the UI thread, and source must contain every id used below; if a required view
     * is missing, Utils throws with the quoted field description in its message.
     */
    @UiThread
    public GoonPhoneChooseProductActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.comboViewPager = Utils.findRequiredViewAsType(source, R.id.combo_viewpager, "field 'comboViewPager'", ViewPager.class);
        target.pointsLayout = Utils.findRequiredViewAsType(source, R.id.points, "field 'pointsLayout'", LinearLayout.class);
        target.detailView = Utils.findRequiredViewAsType(source, R.id.event_detail, "field 'detailView'", TextView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
        target.typeGroup = Utils.findRequiredViewAsType(source, R.id.activity_type_group, "field 'typeGroup'", FNRadioGroup.class);

        // The view is looked up once, then cast into the field and given the listener, so the
        // field and the stored reference are the same instance.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
        view2131296338 = view;
        // All six listeners call the same target.onClick, so that method must tell the views apart
        // from the View it receives; the debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.onClick(p0); }
        });

        target.search_text = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'search_text'", SearchView.class);

        view = Utils.findRequiredView(source, R.id.select_combo, "field 'select_combo' and method 'onClick'");
        target.select_combo = Utils.castView(view, R.id.select_combo, "field 'select_combo'", TextView.class);
        view2131297400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.onClick(p0); }
        });

        view = Utils.findRequiredView(source, R.id.rl_firmoneypay_type, "field 'rl_firmoneypay_type' and method 'onClick'");
        target.rl_firmoneypay_type = Utils.castView(view, R.id.rl_firmoneypay_type, "field 'rl_firmoneypay_type'", RelativeLayout.class);
        view2131297307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.onClick(p0); }
        });

        target.tv_firmoney_type = Utils.findRequiredViewAsType(source, R.id.tv_firmoney_type, "field 'tv_firmoney_type'", TextView.class);

        // The reset, complete and order buttons only get a click listener and are not stored on
        // the activity.
        view = Utils.findRequiredView(source, R.id.reset_btn, "method 'onClick'");
        view2131297265 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.onClick(p0); }
        });

        view = Utils.findRequiredView(source, R.id.complete_btn, "method 'onClick'");
        view2131296507 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.onClick(p0); }
        });

        view = Utils.findRequiredView(source, R.id.order_btn, "method 'onClick'");
        view2131297107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) { target.onClick(p0); }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the fields and stored views are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.comboViewPager = null;
        target.pointsLayout = null;
        target.detailView = null;
        target.drawerLayout = null;
        target.typeGroup = null;
        target.back = null;
        target.search_text = null;
        target.select_combo = null;
        target.rl_firmoneypay_type = null;
        target.tv_firmoney_type = null;

        // Each listener is removed before the reference is dropped, so the view no longer keeps
        // the target reachable through the anonymous listener.
        view2131296338.setOnClickListener(null);
        view2131296338 = null;
        view2131297400.setOnClickListener(null);
        view2131297400 = null;
        view2131297307.setOnClickListener(null);
        view2131297307 = null;
        view2131297265.setOnClickListener(null);
        view2131297265 = null;
        view2131296507.setOnClickListener(null);
        view2131296507 = null;
        view2131297107.setOnClickListener(null);
        view2131297107 = null;

        // Clearing target last is what arms the guard at the start of this method.
        this.target = null;
    }
}
