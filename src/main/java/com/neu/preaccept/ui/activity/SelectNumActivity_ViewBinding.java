/*
 * Binds each of the activity's 13 @BindView fields to the view with the same id under the given
 * root. It uses findRequiredViewAsType, which fails at bind time if a view is absent or has
 * another type. unbind sets every one of those fields back to null and clears its own target. A
 * second unbind throws IllegalStateException, so bind and unbind must happen once each, in that
 * order.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.recycleviewrefresh.PullLoadMoreRecyclerView;

public class SelectNumActivity_ViewBinding<T extends SelectNumActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectNumActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The description string only names the field in the error raised when the lookup fails.
    target.sortLayout = Utils.findRequiredViewAsType(source, R.id.sort_layout, "field 'sortLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_number, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
    target.layoutNum = Utils.findRequiredViewAsType(source, R.id.sort_by_num, "field 'layoutNum'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivNum = Utils.findRequiredViewAsType(source, R.id.iv_num, "field 'ivNum'", ImageView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.sort_by_price, "field 'layoutPrice'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    target.layoutFiltrate = Utils.findRequiredViewAsType(source, R.id.sort_by_good_num, "field 'layoutFiltrate'", LinearLayout.class);
    target.tvFiltrate = Utils.findRequiredViewAsType(source, R.id.tv_filtrate, "field 'tvFiltrate'", TextView.class);
    target.ivFiltrate = Utils.findRequiredViewAsType(source, R.id.iv_filtrate, "field 'ivFiltrate'", ImageView.class);
    target.btBackTop = Utils.findRequiredViewAsType(source, R.id.bt_back_top, "field 'btBackTop'", ImageButton.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.search_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The cleared target doubles as an "already unbound" marker.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the activity's views are null. That is why the activity checks
    // mRecyclerView for null before using it in late callbacks.
    target.sortLayout = null;
    target.mRecyclerView = null;
    target.layoutNum = null;
    target.tvNum = null;
    target.ivNum = null;
    target.layoutPrice = null;
    target.tvPrice = null;
    target.ivPrice = null;
    target.layoutFiltrate = null;
    target.tvFiltrate = null;
    target.ivFiltrate = null;
    target.btBackTop = null;
    target.mToolbar = null;

    this.target = null;
  }
}
