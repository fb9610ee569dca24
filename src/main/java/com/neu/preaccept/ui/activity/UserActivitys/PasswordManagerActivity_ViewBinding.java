/*
 * Connects PasswordManagerActivity's six view fields to views in its layout and clears them again.
 * These are three row layouts, two switches and the title bar. The constructor looks up each id in
 * the source view and casts it, throwing if a view is missing or of the wrong type. unbind nulls
 * every field and the target, so it can succeed only once.
 */
package com.neu.preaccept.ui.activity.UserActivitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class PasswordManagerActivity_ViewBinding<T extends PasswordManagerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PasswordManagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The row layouts are cast to RelativeLayout and the switches to SwitchCompat, so the layout
    // must use those types for these ids.
    target.handpassmanager = Utils.findRequiredViewAsType(source, R.id.handpassmanager, "field 'handpassmanager'", RelativeLayout.class);
    target.password_manager = Utils.findRequiredViewAsType(source, R.id.password_manager, "field 'password_manager'", RelativeLayout.class);
    target.rl_fingerprint = Utils.findRequiredViewAsType(source, R.id.rl_fingerprint, "field 'rl_fingerprint'", RelativeLayout.class);
    target.fingerprint = Utils.findRequiredViewAsType(source, R.id.fingerprint, "field 'fingerprint'", SwitchCompat.class);
    target.handpass = Utils.findRequiredViewAsType(source, R.id.handpass, "field 'handpass'", SwitchCompat.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", MyTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise try to write to a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.handpassmanager = null;
    target.password_manager = null;
    target.rl_fingerprint = null;
    target.fingerprint = null;
    target.handpass = null;
    target.title_bar = null;

    this.target = null;
  }
}
