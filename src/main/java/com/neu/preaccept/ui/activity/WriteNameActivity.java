/*
 * Captures a handwritten signature from WriteNameView, turns its recorded points into a JSON array
 * and uploads it as the signature for the order id passed in the launching intent. Submitting
 * makes two chained posts to Const.URL_BUSINESS. submit sends the request built by
 * getWriteNameReq, and only when its res_code passes CommonUtil.isReqSuccess does oderSync send
 * the order request from AssembleReqManager. When both the outer res_code and the nested result
 * code pass, it toasts success, may return to MainActivity, sets RESULT_OK and finishes. Each post
 * shows a progress dialog that its handler hides before anything else.
 */
package com.neu.preaccept.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.BaseCommonRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.WriteNameReq;
import com.neu.preaccept.ui.view.WriteNameView;
import com.neu.preaccept.utils.AndroidUtil;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.DateUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;
import com.orhanobut.logger.Logger;

public class WriteNameActivity extends BaseActivity {

    private WriteNameView touch_view;
    private TextView clear_canvas, submit_name, submit_email;
    private String orderId;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_write_name;
    }

    @Override
    protected void initView() {
        // getExtras() is null when the launching intent has no extras, so this activity must be
        // started with an "orderId" extra or this line throws NullPointerException.
        orderId = getIntent().getExtras().getString("orderId");
        touch_view = findViewById(R.id.touch_view);
        clear_canvas = findViewById(R.id.clear);
        submit_name = findViewById(R.id.submit);
        submit_email = findViewById(R.id.email);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.cancel, R.id.clear, R.id.submit})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // The array is built by hand. Each point whose X is non-null and not empty as a
                // string is written with Gson, and a comma follows every kept point except the one
                // at the last index of the path list. With three valid points the result is
                // "[p0,p1,p2]".
                String json = "[";
                for (int i = 0; i < touch_view.getPath().size(); i++) {
                    Gson gson = new Gson();
                    if (touch_view.getPath().get(i).getX() != null && !"".equals(touch_view.getPath().get(i).getX().toString())) {
                        json += gson.toJson(touch_view.getPath().get(i));
                        if (i != touch_view.getPath().size() - 1) {
                            json += ",";
                        }
                    }
                }
                json += "]";
                // Logs the whole payload at warn level before it is sent.
                Logger.w(json);
                submit(json);
                break;
            case R.id.cancel:
                finish();
                break;
            case R.id.clear:
                touch_view.clear();
                break;
        }
    }

    /**
     * Android calls this only for configuration changes that the manifest says this activity
     * handles itself. Otherwise the activity is recreated, and initView reads orderId again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.w("onConfiguration");

    }

    String province;
    String city;
    String ssession;
    String email;

    // 加UI签名请求
    private void submit(final String jsonString) {
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel baseCommonModel = getWriteNameReq(this, orderId, jsonString);
        // A Handler built with no Looper binds to the current thread's looper. Because submit is
        // reached from a click on the main thread, handleMessage runs there and can touch views.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseCommonModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WriteNameActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            BaseCommonRes commonRes = new Gson().fromJson(msg.obj.toString(), BaseCommonRes.class);

                            if (null != commonRes) {
                                // A code accepted by isTimeout ends handling here, before res_code
                                // is looked at.
                                if (isTimeout(commonRes.getCode())) return;
                                // Only a successful signature upload goes on to the order step.
                                // Otherwise the server's res_message is toasted, and the drawn
                                // signature stays so the user can press submit again.
                                if (CommonUtil.isReqSuccess(commonRes.getRes_code())) {
                                    oderSync();
                                } else {
                                    ToastUtil.showToast(WriteNameActivity.this, commonRes.getRes_message());
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors are only printed here, so the user gets no message.
                            // oderSync, by contrast, also shows the connection-failure toast.
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Wraps a common header and signature content in one BaseRequestModel. The header carries
     * apply_event "301", the signatureDataSync method, step_flag "0", service_kind "9", an empty
     * service_id and the session id read from shared preferences key "sessionId". The content
     * carries the order id, operator, channel id as office id, the current time, the screen size
     * and the signature JSON.
     */
    public BaseRequestModel getWriteNameReq(Context context, String orderNo, String jsonString) {
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("301");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.serv.whz.electronic.signatureDataSync");
        baseCommonModel.setOrder_no(orderNo);
        baseCommonModel.setService_id("");
        baseCommonModel.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        WriteNameReq writeNameReq = new WriteNameReq();
        writeNameReq.setOrder_id(orderNo);
        writeNameReq.setOperator_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        writeNameReq.setOp_time(DateUtil.getCurrentTime());
        writeNameReq.setOffice_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        // Index 1 of the returned array goes to resolution_x and index 0 goes to resolution_y.
        int[] screenDispaly = AndroidUtil.getScreenDispaly(this);  //获取手机分辨率
        writeNameReq.setResolution_x(String.valueOf(screenDispaly[1]));
        writeNameReq.setResolution_y(String.valueOf(screenDispaly[0]));
        writeNameReq.setSign_data(jsonString);

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(writeNameReq);
        return baseRequestModel;
    }

    /**
     * Finishes the order after the signature upload. Success needs both the outer res_code and
     * getResult().getCode() to pass isReqSuccess. A failing inner code toasts result.msg, and a
     * failing outer code toasts res_message.
     */
    public void oderSync() {
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel reqModel = AssembleReqManager.getInstance().getWhzInfoReq(this, orderId);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, reqModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WriteNameActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            BaseCommonRes baseCommonRes = new Gson().fromJson(msg.obj.toString(), BaseCommonRes.class);
                            if (null != baseCommonRes) {
                                if (isTimeout(baseCommonRes.getCode())) return;
                                if (CommonUtil.isReqSuccess(baseCommonRes.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(baseCommonRes.getResult().getCode())) {
                                        // The optional "type" extra from the launching intent
                                        // decides whether to jump back to the main screen.
                                        String type = getIntent().getStringExtra("type");


                                        Toast.makeText(mContext, "无纸化受理成功", Toast.LENGTH_SHORT).show();
                                        // For type "cbss_NR", FLAG_ACTIVITY_CLEAR_TOP removes any
                                        // activities above an existing MainActivity in the task.
                                        // setResult and finish still run afterwards, so the caller
                                        // is told RESULT_OK in both cases.
                                        if (!TextUtils.isEmpty(type) && type.equals("cbss_NR")) {
                                            Intent intent = new Intent(WriteNameActivity.this, MainActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                        }

                                        WriteNameActivity.this.setResult(Activity.RESULT_OK);
                                        finish();
                                    } else {
                                        ToastUtil.showToast(WriteNameActivity.this, baseCommonRes.getResult().getMsg());
                                    }
                                } else {
                                    ToastUtil.showToast(WriteNameActivity.this, baseCommonRes.getRes_message());
                                }
                            }
                        } catch (Exception e) {
                            // Any exception here, including a null getResult(), also shows the
                            // connection-failure toast.
                            e.printStackTrace();
                            ToastUtil.showToast(WriteNameActivity.this, R.string.app_connnect_failure);
                        }
                        break;
                }
            }
        });
    }
}
