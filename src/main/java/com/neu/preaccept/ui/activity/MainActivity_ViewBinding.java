/*
 * Wires MainActivity's views for Butter Knife: the constructor finds the root layout and the
 * bottom bar's labels and icons by id, and gives each of the four tab containers a click listener
 * that forwards to onClickEdit. The home container is both a bound field (ll) and a click target,
 * which is what lets initView select the home tab with performClick. unbind clears every field and
 * listener, then the target, so it can run only once.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * The four container views are kept only so unbind can detach their listeners.
   */
  private View view2131296729;

  private View view2131296735;

  private View view2131296733;

  private View view2131296737;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the string names the
    // field for that error message.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mLayout'", LinearLayout.class);
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.main_home, "field 'homeTab'", TextView.class);
    target.homeIcon = Utils.findRequiredViewAsType(source, R.id.main_home_icon, "field 'homeIcon'", ImageView.class);
    target.serverTab = Utils.findRequiredViewAsType(source, R.id.main_server, "field 'serverTab'", TextView.class);
    target.serverIcon = Utils.findRequiredViewAsType(source, R.id.main_server_icon, "field 'serverIcon'", ImageView.class);
    target.orderTab = Utils.findRequiredViewAsType(source, R.id.main_order, "field 'orderTab'", TextView.class);
    target.orderIcon = Utils.findRequiredViewAsType(source, R.id.main_order_icon, "field 'orderIcon'", ImageView.class);
    target.userTab = Utils.findRequiredViewAsType(source, R.id.main_user, "field 'userTab'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.main_user_icon, "field 'userIcon'", ImageView.class);
    // home_home is looked up once, then cast to LinearLayout for ll and given a listener, so the
    // field and the click target are the same view.
    view = Utils.findRequiredView(source, R.id.home_home, "field 'll' and method 'onClickEdit'");
    target.ll = Utils.castView(view, R.id.home_home, "field 'll'", LinearLayout.class);
    view2131296729 = view;
    // All four listeners call the same onClickEdit, which tells the tabs apart by view id; the
    // debouncing listener filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_server, "method 'onClickEdit'");
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_order, "method 'onClickEdit'");
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_user, "method 'onClickEdit'");
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayout = null;
    target.homeTab = null;
    target.homeIcon = null;
    target.serverTab = null;
    target.serverIcon = null;
    target.orderTab = null;
    target.orderIcon = null;
    target.userTab = null;
    target.userIcon = null;
    target.ll = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that point back to target.
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;

    this.target = null;
  }
}
