/*
 * Connects PhoneNumListActivity to its layout. Five views, including a PullLoadMoreRecyclerView
 * and a SearchView, are looked up and stored as fields. Five views get debounced click listeners,
 * and all of them call onClick. The clicked views are held in this class so that unbind can detach
 * each listener, after which it nulls the fields and the target.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.recycleviewrefresh.PullLoadMoreRecyclerView;
import com.neu.preaccept.utils.CentreRadioButton;

public class PhoneNumListActivity_ViewBinding<T extends PhoneNumListActivity> implements Unbinder {
  protected T target;

  private View viewBookMoneyBtn;

  private View viewNumSectionBtn;

  private View viewRandomTypeBtn;

  private View viewNumTypeBtn;

  private View viewBtBackTop;

  @UiThread
  public PhoneNumListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // num_type_btn and bt_back_top are each bound twice, as typed fields here and as click targets
    // below. Both lookups return the same view.
    target.num_type_btn = Utils.findRequiredViewAsType(source, R.id.num_type_btn, "field 'num_type_btn'", CentreRadioButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_number, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
    target.search_num = Utils.findRequiredViewAsType(source, R.id.search_num, "field 'search_num'", SearchView.class);
    target.btBackTop = Utils.findRequiredViewAsType(source, R.id.bt_back_top, "field 'btBackTop'", ImageButton.class);
    // sortGroup is the view with id sort_layout, and this binding gives it no listener.
    target.sortGroup = Utils.findRequiredViewAsType(source, R.id.sort_layout, "field 'sortGroup'", RadioGroup.class);
    // book_money_btn, num_section_btn and random_type_btn have no fields in the activity; they
    // appear here only as click sources.
    view = Utils.findRequiredView(source, R.id.book_money_btn, "method 'onClick'");
    viewBookMoneyBtn = view;
    // Every listener forwards to the one onClick, which must switch on the view id. Because of the
    // debouncing, a second tap on any of these views is ignored until the main thread runs the
    // queued re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_section_btn, "method 'onClick'");
    viewNumSectionBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.random_type_btn, "method 'onClick'");
    viewRandomTypeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_type_btn, "method 'onClick'");
    viewNumTypeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back_top, "method 'onClick'");
    viewBtBackTop = view;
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
    // Throws on a repeated unbind before the null view fields below would be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.num_type_btn = null;
    target.mRecyclerView = null;
    target.search_num = null;
    target.btBackTop = null;
    target.sortGroup = null;

    viewBookMoneyBtn.setOnClickListener(null);
    viewBookMoneyBtn = null;
    viewNumSectionBtn.setOnClickListener(null);
    viewNumSectionBtn = null;
    viewRandomTypeBtn.setOnClickListener(null);
    viewRandomTypeBtn = null;
    viewNumTypeBtn.setOnClickListener(null);
    viewNumTypeBtn = null;
    viewBtBackTop.setOnClickListener(null);
    viewBtBackTop = null;

    this.target = null;
  }
}
