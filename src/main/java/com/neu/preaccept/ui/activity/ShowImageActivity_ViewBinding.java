/*
 * Binds a ShowImageActivity's img_icon view to its imgIcon field and forwards debounced clicks on
 * it to the activity's onClick. unbind clears the field, removes the listener and then the target,
 * and throws if called again.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class ShowImageActivity_ViewBinding<T extends ShowImageActivity> implements Unbinder {
  protected T target;

  private View view2131296762;

  @UiThread
  public ShowImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_icon, "field 'imgIcon' and method 'onClick'");
    // castView throws if img_icon is not an ImageView; the same view is reused for the listener.
    target.imgIcon = Utils.castView(view, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    view2131296762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgIcon = null;

    view2131296762.setOnClickListener(null);
    view2131296762 = null;

    this.target = null;
  }
}
