/*
 * Connects DevelopChannelDetailActivity to its inflated layout. The constructor looks up thirteen
 * views by id and stores each in the matching activity field. It also sends taps on the
 * dev_detail_btn view to the activity's onClick. unbind undoes all of this: it nulls those fields,
 * removes the click listener and drops the target, so calling unbind a second time throws.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class DevelopChannelDetailActivity_ViewBinding<T extends DevelopChannelDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener again, because the activity has no field of its
   * own for this button.
   */
  private View devDetailBtnView;

  @UiThread
  public DevelopChannelDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws straight away, naming the field, if the id is missing from source or the
    // view has another type. A layout change therefore fails here instead of showing up later as a
    // null field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.pwd_toolbar, "field 'mToolbar'", Toolbar.class);
    target.cbDevNo = Utils.findRequiredViewAsType(source, R.id.cb_dev_no, "field 'cbDevNo'", TextView.class);
    target.cbChannelNo = Utils.findRequiredViewAsType(source, R.id.cb_channel_no, "field 'cbChannelNo'", TextView.class);
    target.cbChannelName = Utils.findRequiredViewAsType(source, R.id.cb_channel_name, "field 'cbChannelName'", TextView.class);
    target.cbDevName = Utils.findRequiredViewAsType(source, R.id.cb_dev_name, "field 'cbDevName'", TextView.class);
    target.cbPhone = Utils.findRequiredViewAsType(source, R.id.cb_phone, "field 'cbPhone'", TextView.class);
    target.bDevNo = Utils.findRequiredViewAsType(source, R.id.b_dev_no, "field 'bDevNo'", TextView.class);
    target.bChannelNo = Utils.findRequiredViewAsType(source, R.id.b_channel_no, "field 'bChannelNo'", TextView.class);
    target.bChannelName = Utils.findRequiredViewAsType(source, R.id.b_channel_name, "field 'bChannelName'", TextView.class);
    target.bDevName = Utils.findRequiredViewAsType(source, R.id.b_dev_name, "field 'bDevName'", TextView.class);
    target.bPhone = Utils.findRequiredViewAsType(source, R.id.b_phone, "field 'bPhone'", TextView.class);
    target.tv_cbss = Utils.findRequiredViewAsType(source, R.id.tv_cbss, "field 'tv_cbss'", LinearLayout.class);
    target.tv_bss = Utils.findRequiredViewAsType(source, R.id.tv_bss, "field 'tv_bss'", LinearLayout.class);
    // Only the listener needs this view, so it is looked up without a cast and never assigned to
    // the activity.
    View view = Utils.findRequiredView(source, R.id.dev_detail_btn, "method 'onClick'");
    devDetailBtnView = view;
    // The debouncing listener ignores taps that arrive while an earlier click is still being
    // handled, so a quick double tap reaches onClick once.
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
    // Checked before anything is cleared, so a second unbind fails loudly instead of dereferencing
    // the already nulled button view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.cbDevNo = null;
    target.cbChannelNo = null;
    target.cbChannelName = null;
    target.cbDevName = null;
    target.cbPhone = null;
    target.bDevNo = null;
    target.bChannelNo = null;
    target.bChannelName = null;
    target.bDevName = null;
    target.bPhone = null;
    target.tv_cbss = null;
    target.tv_bss = null;

    // Removing the listener releases the anonymous class that captures target, so the button no
    // longer keeps the activity reachable.
    devDetailBtnView.setOnClickListener(null);
    devDetailBtnView = null;

    this.target = null;
  }
}
