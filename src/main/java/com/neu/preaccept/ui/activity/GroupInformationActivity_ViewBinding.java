/*
 * Looks up the list and title bar of a GroupInformationActivity into mListView and mMyTitleBar,
 * then nulls both on unbind; it attaches no listeners.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.neu.preaccept.R;
import com.neu.preaccept.ui.customview.MyTitleBar;

public class GroupInformationActivity_ViewBinding<T extends GroupInformationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GroupInformationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.inheritance_group_listview, "field 'mListView'", ListView.class);
    // Both lookups throw if the id is missing or the view is of another type, so after
    // construction neither field is null.
    target.mMyTitleBar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'mMyTitleBar'", MyTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mMyTitleBar = null;

    this.target = null;
  }
}
