/*
 * Butter Knife view binding for PhotographHistoryImageListActivity. The constructor assigns four
 * row layouts and four image views to the activity's fields. Each image view also gets a
 * DebouncingOnClickListener that forwards to target.onClick(View). The clicked views are kept in
 * this object's own fields so unbind can detach their listeners. unbind nulls the activity's
 * fields, removes the four listeners and drops the target, and a second call throws.
 */
package com.neu.preaccept.ui.activity.PhotographRetained;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class PhotographHistoryImageListActivity_ViewBinding<T extends PhotographHistoryImageListActivity> implements Unbinder {
  protected T target;

  /**
   * These references exist only so unbind can remove the listeners; the target's own image fields
   * are nulled before that happens.
   */
  private View newCusClick;
  private View newCusAgencyClick;
  private View oldCusClick;
  private View oldCusAgencyClick;

  @UiThread
  public PhotographHistoryImageListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.newCusLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout_new_cus, "field 'newCusLayout'", LinearLayout.class);
    target.newCusAgencyLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout_new_cus_agency, "field 'newCusAgencyLayout'", LinearLayout.class);
    target.oldCusLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout_old_cus, "field 'oldCusLayout'", LinearLayout.class);
    target.oldCusAgencyLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout_old_cus_agency, "field 'oldCusAgencyLayout'", LinearLayout.class);
    // Looked up as a plain View first, then cast, because the same view backs both a field and a
    // click binding. The description names both for the error message.
    view = Utils.findRequiredView(source, R.id.photo_new_cus, "field 'newCusImg' and method 'onClick'");
    target.newCusImg = Utils.castView(view, R.id.photo_new_cus, "field 'newCusImg'", ImageView.class);
    newCusClick = view;
    // The debouncing listener ignores repeat clicks that arrive before Butter Knife re-enables
    // clicks on the next main-thread pass, so a quick double tap opens the viewer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four images share target.onClick(View), which switches on the view id to pick the
        // photo.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_new_cus_agency, "field 'newCusAgencyImg' and method 'onClick'");
    target.newCusAgencyImg = Utils.castView(view, R.id.photo_new_cus_agency, "field 'newCusAgencyImg'", ImageView.class);
    newCusAgencyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_old_cus, "field 'oldCusImg' and method 'onClick'");
    target.oldCusImg = Utils.castView(view, R.id.photo_old_cus, "field 'oldCusImg'", ImageView.class);
    oldCusClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_old_cus_agency, "field 'oldCusAgencyImg' and method 'onClick'");
    target.oldCusAgencyImg = Utils.castView(view, R.id.photo_old_cus_agency, "field 'oldCusAgencyImg'", ImageView.class);
    oldCusAgencyClick = view;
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
    // target is nulled at the end, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newCusLayout = null;
    target.newCusAgencyLayout = null;
    target.oldCusLayout = null;
    target.oldCusAgencyLayout = null;
    target.newCusImg = null;
    target.newCusAgencyImg = null;
    target.oldCusImg = null;
    target.oldCusAgencyImg = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // activity after unbinding.
    newCusClick.setOnClickListener(null);
    newCusClick = null;
    newCusAgencyClick.setOnClickListener(null);
    newCusAgencyClick = null;
    oldCusClick.setOnClickListener(null);
    oldCusClick = null;
    oldCusAgencyClick.setOnClickListener(null);
    oldCusAgencyClick = null;

    // Cleared last, after all field and listener cleanup, which marks the binding as spent.
    this.target = null;
  }
}
