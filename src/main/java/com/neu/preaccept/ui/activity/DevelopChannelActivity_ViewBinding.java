/*
 * Wires DevelopChannelActivity to its layout. The constructor fills five activity fields with
 * views found under source and sends clicks on three more views to the activity's onClick, and
 * unbind undoes both. unbind works only once, because it ends by nulling target and throws when
 * target is already null.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.neu.preaccept.R;
import com.neu.preaccept.custom.ClearEditText;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class DevelopChannelActivity_ViewBinding<T extends DevelopChannelActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners; the activity has no field for these three
   * views.
   */
  private View viewDevelop4g;

  private View viewDevelopChannelSearch;

  private View viewDevelopType;

  @UiThread
  public DevelopChannelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, if the id is absent from
    // source or the view is not of the given class.
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.input_develop_channel, "field 'inputEdit'", ClearEditText.class);
    target.channelList = Utils.findRequiredViewAsType(source, R.id.develop_channel_list, "field 'channelList'", ListView.class);
    target.cbView = Utils.findRequiredViewAsType(source, R.id.develop_4g_text, "field 'cbView'", TextView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.develop_type_text, "field 'typeView'", TextView.class);
    target.myTitleBar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'myTitleBar'", MyTitleBar.class);
    // All three click targets call the same target.onClick, which gets the clicked view and can
    // tell them apart by its id.
    view = Utils.findRequiredView(source, R.id.develop_4g, "method 'onClick'");
    viewDevelop4g = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.develop_channel_search, "method 'onClick'");
    viewDevelopChannelSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.develop_type, "method 'onClick'");
    viewDevelopType = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputEdit = null;
    target.channelList = null;
    target.cbView = null;
    target.typeView = null;
    target.myTitleBar = null;

    // Removing each listener cuts the path from the view to the activity through the anonymous
    // listener that captured target.
    viewDevelop4g.setOnClickListener(null);
    viewDevelop4g = null;
    viewDevelopChannelSearch.setOnClickListener(null);
    viewDevelopChannelSearch = null;
    viewDevelopType.setOnClickListener(null);
    viewDevelopType = null;

    this.target = null;
  }
}
