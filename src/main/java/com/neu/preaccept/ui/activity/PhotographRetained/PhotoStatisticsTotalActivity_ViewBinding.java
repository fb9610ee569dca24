/*
 * Binds PhotoStatisticsTotalActivity's pull-to-load list and empty-state text. Nothing else is
 * attached, so unbind just nulls both fields and the target.
 */
package com.neu.preaccept.ui.activity.PhotographRetained;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.recycleviewrefresh.PullLoadMoreRecyclerView;

public class PhotoStatisticsTotalActivity_ViewBinding<T extends PhotoStatisticsTotalActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoStatisticsTotalActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The view found under recycler_view must be a PullLoadMoreRecyclerView, or the lookup throws.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target is what marks an already completed unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.empty = null;

    this.target = null;
  }
}
