/*
 * Looks up the title bar, search view and product list by id and stores them in the activity's
 * fields. The lookup fails at construction if any view is missing or has the wrong type, and
 * unbind nulls all three so the activity stops pointing at them.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.ui.customview.recycleviewrefresh.PullLoadMoreRecyclerView;

public class SelectMainProductActivity_ViewBinding<T extends SelectMainProductActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectMainProductActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMyTitleBar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'mMyTitleBar'", MyTitleBar.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'mSearchView'", SearchView.class);
    target.rv_mainProduct = Utils.findRequiredViewAsType(source, R.id.rv_mainProduct, "field 'rv_mainProduct'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works once per binding; a repeated call throws instead of quietly nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyTitleBar = null;
    target.mSearchView = null;
    target.rv_mainProduct = null;
  }
}
