/*
 * Binds ServerFragment's mRecyclerView to the RecyclerView with id server_recyclerview when
 * constructed; unbind nulls that field and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.neu.preaccept.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.neu.preaccept.R;

public class ServerFragment_ViewBinding<T extends ServerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ServerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source has no view with that id or the view isn't a RecyclerView; the quoted field
    // name goes into that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.server_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
