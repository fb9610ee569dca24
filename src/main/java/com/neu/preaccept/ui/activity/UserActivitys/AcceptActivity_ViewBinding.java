/*
 * Finds AcceptActivity's title bar and pull-to-load list in the inflated view and assigns them to
 * its fields, clearing them again in unbind.
 */
package com.neu.preaccept.ui.activity.UserActivitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.ui.customview.recycleviewrefresh.PullLoadMoreRecyclerView;

public class AcceptActivity_ViewBinding<T extends AcceptActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AcceptActivity_ViewBinding(T target, View source) {
    this.target = target;

    // If a view is missing or has another type, ButterKnife throws IllegalStateException naming
    // the field, so the layout must contain both ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MyTitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.listView = null;

    this.target = null;
  }
}
