/*
 * Binds seven views of a HomeFragment's layout into the fragment's package-visible fields and
 * clears them again on unbind. The constructor looks up each id under source with butterknife's
 * Utils helpers, which throw if a required view is missing or, for the typed lookups, of another
 * class. unbind nulls every field and then its own target, so a second unbind hits the null check
 * and throws IllegalStateException.
 */
package com.neu.preaccept.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mBalanceLayout = Utils.findRequiredViewAsType(source, R.id.home_balance_layout, "field 'mBalanceLayout'", LinearLayout.class);
    target.mBalanceView = Utils.findRequiredViewAsType(source, R.id.home_balance, "field 'mBalanceView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    // The three dots are fetched as plain View with findRequiredView, so only their presence is
    // checked, not their class.
    target.dot0 = Utils.findRequiredView(source, R.id.v_dot0, "field 'dot0'");
    target.dot1 = Utils.findRequiredView(source, R.id.v_dot1, "field 'dot1'");
    target.dot2 = Utils.findRequiredView(source, R.id.v_dot2, "field 'dot2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBalanceLayout = null;
    target.mBalanceView = null;
    target.mRecyclerView = null;
    target.viewPager = null;
    target.dot0 = null;
    target.dot1 = null;
    target.dot2 = null;

    // Dropping target here is what makes a repeat unbind fail instead of nulling the fields twice.
    this.target = null;
  }
}
