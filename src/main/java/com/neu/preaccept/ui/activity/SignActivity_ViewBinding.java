/*
 * Binds SignActivity's title bar, two text views and refresh button from the inflated view,
 * sending refresh clicks to onClick, and undoes all of it in unbind.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class SignActivity_ViewBinding<T extends SignActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  private View viewBtnSignRefresh;

  @UiThread
  public SignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MyTitleBar.class);
    target.tvSignState = Utils.findRequiredViewAsType(source, R.id.tv_sign_state, "field 'tvSignState'", TextView.class);
    target.tvSignMsg = Utils.findRequiredViewAsType(source, R.id.tv_sign_msg, "field 'tvSignMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_refresh, "method 'onClick'");
    viewBtnSignRefresh = view;
    // ButterKnife's debouncing listener drops further debounced clicks until a runnable it posts
    // re-enables them, so a quick double tap sends a single query.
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvSignState = null;
    target.tvSignMsg = null;

    viewBtnSignRefresh.setOnClickListener(null);
    viewBtnSignRefresh = null;

    this.target = null;
  }
}
