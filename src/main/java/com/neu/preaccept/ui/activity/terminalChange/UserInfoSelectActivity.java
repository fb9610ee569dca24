/*
 * Queries a subscriber's details by the number typed on this screen and, when the lookup succeeds,
 * opens TerminalChangeActivity with the result. A click builds a request from the logged-in user's
 * data and a per-screen order id, then posts it to the business URL. The response comes back
 * through MyHandler, which holds the activity only weakly. On message 0 it shows a connection
 * failure. On message 1 it parses the JSON, shows the server message and moves on only if both
 * result codes are "00000".
 */
package com.neu.preaccept.ui.activity.terminalChange;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.bean.TerminalUserInfoBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.TerminalUserInfoModel;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.lang.ref.WeakReference;

/** 用户信息查询 */
public class UserInfoSelectActivity extends BaseActivity {

  @BindView(R.id.input_num)
  EditText inputNum;
  @BindView(R.id.userinfo_query)
  Button queryButton;

  private TerminalUserInfoModel userInfoModel;

  private String orderId;

  /**
   * Runs after each edit, so the button's enabled state and background always follow whether the
   * field is empty; clearing the last character disables it and switches it to the light orange
   * shape.
   */
  @OnTextChanged(value = R.id.input_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void onAfterTextChanged(Editable s) {
    queryButton.setEnabled(s.length() > 0);
    if (s.length() > 0) {
      queryButton.setBackgroundResource(R.drawable.btn_query);
    } else {
      queryButton.setBackgroundResource(R.drawable.button_shape_light_orange);
    }
  }

  @Override
  protected void initView() {
    // Generated once per activity creation, so every query from this screen and the following
    // TerminalChangeActivity share the same order id.
    orderId = CommonUtil.getRandomOrdersId(UserInfoSelectActivity.this);
  }

  @Override
  protected void initData() {

  }

  @Override
  protected int initLayoutId() {
    return R.layout.activity_terminal_info_select;
  }

  @OnClick({R.id.userinfo_query})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.userinfo_query:
        // The text is sent exactly as typed, with no trimming; the empty case is normally blocked
        // because the button is disabled for empty input.
        getUserInfo(inputNum.getText().toString());
        break;
    }
  }

  private void getUserInfo(String sn) {
    // Only MyHandler.handleMessage hides this progress, so a response must arrive for it to close.
    showProgress("获取用户信息....");
    BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
    baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
    baseCommonModel.setAccept_time();
    baseCommonModel.setApply_event("301");
    baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
    baseCommonModel.setMethod("ecaop.trades.query.user.onuqryinfo.qry");
    baseCommonModel.setOrder_no(orderId);
    baseCommonModel.setService_id("");
    baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
    baseCommonModel.setStep_flag("0");
    baseCommonModel.setService_kind("15");

    userInfoModel = new TerminalUserInfoModel();
    userInfoModel.setService_num(sn);
    userInfoModel.setBusi_code("900015_1");
    // Requires a logged-in user whose county list has at least one entry, because get(0) on an
    // empty list throws.
    userInfoModel.setCountry_id(DataManager.getInstance().getUserInfo().loginData.getCountyList().get(0).getCountyId());
    userInfoModel.setOperator_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
    userInfoModel.setRegion_id(DataManager.getInstance().getUserInfo().loginData.getCityLocal());

    BaseRequestModel<TerminalUserInfoModel> model = new BaseRequestModel<>();
    model.setCommon(baseCommonModel);
    model.setContent(userInfoModel);
    // Each query gets its own handler, and the response is delivered to it as a Message.
    OkHttpUtils.getInstance(UserInfoSelectActivity.this).post(Const.URL_BUSINESS, model, new MyHandler(UserInfoSelectActivity.this));
  }

  /**
   * Static, and holding the activity through a WeakReference, so a pending request does not keep a
   * finished activity alive.
   */
  static class MyHandler extends Handler {
    private TerminalUserInfoBean bean;
    WeakReference<UserInfoSelectActivity> mActivity;

    MyHandler(UserInfoSelectActivity activity) {
      mActivity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      UserInfoSelectActivity baseActivity = mActivity.get();
      // The activity may already be gone when the response arrives
      if (baseActivity == null) {
        return;
      }
      baseActivity.hideProgress();
      switch (msg.what) {
        case 0:
          ToastUtil.showToast(baseActivity, R.string.app_connnect_failure);
          break;
        case 1:
          bean = new Gson().fromJson(msg.obj.toString(), TerminalUserInfoBean.class);
          // The server message, when present, is shown whether or not the query succeeded.
          if (bean.getResult() != null) {
            ToastUtil.showToast(baseActivity, bean.getResult().getMsg());
          }
          // Both the outer res_code and the inner result code must be "00000". For example,
          // res_code "00000" with a different inner code only shows the message toast.
          if (TextUtils.equals("00000", bean.getRes_code()) && bean.getResult() != null &&
              TextUtils.equals("00000", bean.getResult().getCode())) {
            Intent intent = new Intent(baseActivity, TerminalChangeActivity.class);
            intent.putExtra("userInfo", bean);
            intent.putExtra("orderId", baseActivity.orderId);
            // This reads the field when the response arrives, not when the query was sent, so an
            // edit made in between is passed on instead of the queried number.
            intent.putExtra("number", baseActivity.inputNum.getText().toString());
            baseActivity.startActivity(intent);
          }
          // Any other msg.what value only hides the progress.
          break;
      }
    }
  }
}
