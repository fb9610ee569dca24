/*
 * Connects DingDanDiaLogActivity to its layout. The constructor stores two text fields and the
 * type label in the activity. The type row, the confirm button and the cancel button are each
 * stored and also wired to the single onViewClicked method, which tells them apart by view id.
 * unbind nulls every field, detaches all three listeners and drops the target, so it can run only
 * once per binding.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class DingDanDiaLogActivity_ViewBinding<T extends DingDanDiaLogActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are also kept here so unbind can remove their listeners even after
   * the activity fields are nulled.
   */
  private View rlYewuChoseView;

  private View btOkOkView;

  private View btCanelCanelView;

  @UiThread
  public DingDanDiaLogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view, because each view needs both a typed field and
    // a listener.
    View view;
    target.tvCborbss = Utils.findRequiredViewAsType(source, R.id.tv_cborbss, "field 'tvCborbss'", TextView.class);
    // findRequiredView fails if the id is absent, and castView then fails if the view is not the
    // declared type. Both messages name the field and the method.
    view = Utils.findRequiredView(source, R.id.rl_yewu_chose, "field 'rlYewuChose' and method 'onViewClicked'");
    target.rlYewuChose = Utils.castView(view, R.id.rl_yewu_chose, "field 'rlYewuChose'", RelativeLayout.class);
    rlYewuChoseView = view;
    // All three listeners send to the same onViewClicked. Debouncing stops a quick double tap
    // from, for example, confirming twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBssorcbOrdernumber = Utils.findRequiredViewAsType(source, R.id.et_bssorcb_ordernumber, "field 'etBssorcbOrdernumber'", EditText.class);
    target.etRember = Utils.findRequiredViewAsType(source, R.id.et_rember, "field 'etRember'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_ok_ok, "field 'btOkOk' and method 'onViewClicked'");
    target.btOkOk = Utils.castView(view, R.id.bt_ok_ok, "field 'btOkOk'", Button.class);
    btOkOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_canel_canel, "field 'btCanelCanel' and method 'onViewClicked'");
    target.btCanelCanel = Utils.castView(view, R.id.bt_canel_canel, "field 'btCanelCanel'", Button.class);
    btCanelCanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCborbss = null;
    target.rlYewuChose = null;
    target.etBssorcbOrdernumber = null;
    target.etRember = null;
    target.btOkOk = null;
    target.btCanelCanel = null;

    // The listeners are removed before the references are nulled; doing it in the other order
    // would leave nothing to detach.
    rlYewuChoseView.setOnClickListener(null);
    rlYewuChoseView = null;
    btOkOkView.setOnClickListener(null);
    btOkOkView = null;
    btCanelCanelView.setOnClickListener(null);
    btCanelCanelView = null;

    this.target = null;
  }
}
