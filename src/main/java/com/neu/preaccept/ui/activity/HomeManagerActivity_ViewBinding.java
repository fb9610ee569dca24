/*
 * Binds HomeManagerActivity's toolbar and recycler view fields to the layout and wires the save
 * view to a debounced listener that calls onClick with the tapped view, so the activity's id check
 * can match it. unbind clears both fields, detaches the listener and throws if the binding was
 * already cleared.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class HomeManagerActivity_ViewBinding<T extends HomeManagerActivity> implements Unbinder {
  protected T target;

  private View saveView;

  @UiThread
  public HomeManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.pwd_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.manager_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The save view has no field on the activity; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.manager_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mRecyclerView = null;

    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
