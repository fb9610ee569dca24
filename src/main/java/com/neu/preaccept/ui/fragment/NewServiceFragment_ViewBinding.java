/*
 * Binds a NewServiceFragment's RecyclerView and vertical tab layout from its view into its fields
 * when constructed, and clears both on unbind.
 */
package com.neu.preaccept.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.neu.preaccept.R;
import q.rorbin.verticaltablayout.VerticalTabLayout;

public class NewServiceFragment_ViewBinding<T extends NewServiceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewServiceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.server_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VerticalTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.tab = null;

    this.target = null;
  }
}
