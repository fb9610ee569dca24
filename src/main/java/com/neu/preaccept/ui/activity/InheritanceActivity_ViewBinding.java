/*
 * Binds an InheritanceActivity's title bar and list into mMyTitleBar and mListView from the given
 * root view, and releases them in unbind, which may be called only once.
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

public class InheritanceActivity_ViewBinding<T extends InheritanceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InheritanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMyTitleBar = Utils.findRequiredViewAsType(source, R.id.my_title_bar, "field 'mMyTitleBar'", MyTitleBar.class);
    // Looked up under R.id.inheritance_list; a view of another class at that id fails here rather
    // than at first use.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.inheritance_list, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMyTitleBar = null;
    target.mListView = null;

    this.target = null;
  }
}
