/*
 * Looks up a phone number's porting (携转) status and submits an authorization code for it, through
 * a chain of OkHttpUtils requests whose Handler callbacks decide the next step. Clicking commit
 * validates the number and calls is4G. Unless the number comes back with is_4g "1",
 * orderInfolistquery fetches one page of orders and opens XieZhuanChaxunListActivity for a result.
 * The returned certificate type and number are kept in certType and certNum, and query then shows
 * the first command's state. State E2 reveals the requery button, whose click runs amountQry; that
 * call reads those two fields and finishes the screen on success.
 */
package com.neu.preaccept.ui.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.OrderInquiryResBean;
import com.neu.preaccept.bean.PaymentNumQryRes;
import com.neu.preaccept.bean.XiezhuanChaxunBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.payment.NumQry;
import com.neu.preaccept.ui.customview.DivisionEditText;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.DateUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 携转查询
 */

public class XiezhuanChauxnActivity extends BaseActivity {

    /**
     * Holds the number being queried. Every request reads it through getTextStr, and both buttons
     * check it with CommonUtil.isMobileSimple before sending anything.
     */
    @BindView(R.id.payment_busness_number)
    DivisionEditText serviceNbr;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Holds the authorization code sent by amountQry. The requery click refuses to send it when it
     * is empty.
     */
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    /**
     * Holds the auth expiry as "yyyy-MM-dd HH:mm" text. selectAuthTime parses it by character
     * position and amountQry sends it as auth_expired, so its format must not change.
     */
    @BindView(R.id.text_auth_time)
    TextView textAuthTime;
    @BindView(R.id.text_status)
    TextView textStatus;
    @BindView(R.id.text_message)
    TextView textMessage;
    @BindView(R.id.text_reason)
    TextView textReason;
    @BindView(R.id.text_time)
    TextView textTime;
    /**
     * Made visible only by setState for command state E2. Its click runs the auth code check, not
     * query.
     */
    @BindView(R.id.btn_requery)
    Button btnRequery;
    /**
     * Status panel that query reveals after a successful lookup.
     */
    @BindView(R.id.layout_state)
    LinearLayout layoutState;
    /**
     * Set only in onActivityResult from the list screen and null before that. amountQry maps it to
     * cert_type and sends certNum as cert_number.
     */
    String certType;
    String certNum;


    @Override
    protected int initLayoutId() {
        return R.layout.activity_xiezhuan_chaxun;
    }

    @Override
    protected void initView() {
        // 授权有效期默认为当前时间后30分钟
        long authExpireMillis = System.currentTimeMillis()+1000*60*30;
        // 1000*60*30 is 1,800,000 ms, added to the current time. This pattern must match the
        // positions that selectAuthTime parses.
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm" );
        textAuthTime.setText(sdf.format(authExpireMillis));
    }



    @Override
    protected void initData() {

    }

    //手机号码是否能携转查询
    private void is4G() {
        // Asks the account-query service about the number, which is sent both as service_id in the
        // common header and as service_num in the content. The response field result.resp.is_4g
        // decides whether the flow goes on to orderInfolistquery.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("22");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.subscription.comm.account.query");
        baseCommonModel.setOrder_no(CommonUtil.getRandomOrdersId(this));
        baseCommonModel.setService_id(serviceNbr.getTextStr());
        baseCommonModel.setSessionID(SharePrefUtil.getString(this,"sessionId",""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");

        final NumQry numQry = new NumQry();
        numQry.setService_num(serviceNbr.getTextStr());


        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(numQry);

        // The Handler is created on the UI thread, so its callback may touch views. hideProgress
        // runs first so the spinner clears on every outcome.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            // handleMessage为处理服务器返回的响应消息
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            PaymentNumQryRes numQryRes = gson.fromJson(msg.obj.toString(), PaymentNumQryRes.class);
                            // A null parse ends here without a message. A timeout code or a failed
                            // res_code in the next check also ends silently.
                            if (numQryRes == null)
                                return;
                            // 处理响应消息
                            if (!isTimeout(numQryRes.getCode()) && CommonUtil.isReqSuccess(numQryRes.getRes_code())) {
                                // The outer res_code and the inner result code must both pass.
                                // Only a failure of the inner code shows the server's message.
                                if (CommonUtil.isReqSuccess(numQryRes.getResult().getCode())) {

                                    // If is_4g is null, equals throws. The catch below shows the
                                    // connection-failure toast.
                                    if (numQryRes.getResult().getResp().getIs_4g().equals("1")){
                                        // An is_4g value of "1" stops the flow with this prompt.
                                        // Any other non-null value continues to the order list.
                                        ToastUtil.showToast(mContext,getString(R.string.please_input_cb));
                                    }else {
                                        //加入携携转查询
                                        orderInfolistquery();
                                    }
                                } else {
                                    ToastUtil.showToast(XiezhuanChauxnActivity.this, numQryRes.getResult().getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Posts an empty message with what 0 back to this handler. It matches
                            // neither case, so it only calls hideProgress again.
                            sendEmptyMessage(0);
                        }
                        break;
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(XiezhuanChauxnActivity.this, R.string.app_connnect_failure);
                        break;

                }
            }
        });
    }


    private void orderInfolistquery() {
        // Requests the order list for the number. It uses step_flag "1" and sends the operator's
        // own mobile phone as service_id, with query_info nested inside order_List_qry_req.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);

        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("0");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());


        baseCommonModel.setMethod("wssmall.user.order.infolistquery");
        baseCommonModel.setOrder_no(CommonUtil.getOutOrdersId(this));
        baseCommonModel.setService_id(DataManager.getInstance().getUserInfo().loginData.getMobilePhone());
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("1");
        baseCommonModel.setService_kind("0");
        Map query_info_map = new HashMap();
        Map real_content_map = new HashMap<>();
        // These fixed header values are sent as they stand. The time field keeps only the first 12
        // characters of DateUtil.getCurrentTime.
        query_info_map.put("serial_no", "3601706221809317");
        query_info_map.put("time", DateUtil.getCurrentTime().substring(0, 12));
        query_info_map.put("source_system", "10071");
        query_info_map.put("receive_system", "10011");

        Map query_info = new HashMap();
        query_info.put("out_order_id", "");
        query_info.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        query_info.put("deal_operator", DataManager.getInstance().getUserInfo().userName);
        query_info.put("source_system", "10071");
        // bus_num carries the number typed on this screen. The "00" filters below are sent as
        // fixed values.
        query_info.put("bus_num", serviceNbr.getTextStr());
        query_info.put("order_type", "00");
        query_info.put("order_pay_status", "00");
        query_info.put("order_activite_status", "00");
        query_info.put("order_status", "00");
        // Only page 1 with page_size 50 is requested, and no later page is fetched.
        query_info.put("page_size", "50");
        query_info.put("page_no", "1");
        query_info_map.put("query_info", query_info);

        real_content_map.put("order_List_qry_req", query_info_map);
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);

        baseRequestModel.setContent(real_content_map);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            // handleMessage为处理服务器返回的响应消息
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            // Logs the raw response body before it is parsed.
                            Log.e("ORDER_CTNRESULTQUERY", msg.obj.toString());
                            OrderInquiryResBean orderInquiryResBean = gson.fromJson(msg.obj.toString(), OrderInquiryResBean.class);

                            // 处理响应消息
                            if (null != orderInquiryResBean && !isTimeout(orderInquiryResBean.getCode())) {
                                // Compares res_code with "00000" directly instead of through
                                // CommonUtil.isReqSuccess. A failure here shows res_message only
                                // when it is non-empty.
                                if (orderInquiryResBean.getRes_code().equals("00000")) {
                                    // The nested order_info_qry_rsp resp_code must be "0" before
                                    // the list screen opens.
                                    if (orderInquiryResBean.getResult().getOrder_info_qry_rsp().getResp_code().equals("0")) {
                                        // The cast holds because Gson fills List fields with
                                        // ArrayList by default. putExtra then passes it as a
                                        // Serializable extra.
                                        ArrayList<OrderInquiryResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean> query_resp =
                                                (ArrayList<OrderInquiryResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean>) orderInquiryResBean.getResult().getOrder_info_qry_rsp().getQuery_resp();

                                        Intent intent = new Intent(mContext,XieZhuanChaxunListActivity.class);

                                        intent.putExtra("dataSource",query_resp);
                                        // onActivityResult checks for request code 100 before it
                                        // reads the chosen certificate and calls query.
                                        startActivityForResult(intent, 100);

                                    } else {
                                        ToastUtil.showToast(mContext, orderInquiryResBean.getRes_message());
                                    }
                                } else {
                                    String message=orderInquiryResBean.getRes_message();
                                    if (!TextUtils.isEmpty(message))
                                        ToastUtil.showToast(mContext,message );
                                }
                            }
                        } catch (Exception e) {
                            // Failures here are only printed. Unlike the other callbacks, nothing
                            // is posted back to the handler.
                            e.printStackTrace();
                        }

                        break;
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                        break;

                }
            }
        });
    }


    //提交授权码校验
    private void amountQry(){
        // Sends the number, auth code, expiry text, operator and office to the auth-code check,
        // together with the certificate chosen on the list screen. The request goes to the
        // postsign endpoint rather than URL_BUSINESS.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("301");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.serv.user.authcode.chk");
        baseCommonModel.setOrder_no(CommonUtil.getRandomOrdersId(this));
        baseCommonModel.setService_id("");
        baseCommonModel.setSessionID(SharePrefUtil.getString(this,"sessionId",""));
        baseCommonModel.setStep_flag("1");
        baseCommonModel.setService_kind("9");

        Map content_map = new HashMap();
        content_map.put("service_num",serviceNbr.getTextStr());
        content_map.put("auth_code",etAuthCode.getText().toString());
        content_map.put("auth_expired",textAuthTime.getText().toString());
        content_map.put("deal_operator", DataManager.getInstance().getUserInfo().userName);
        content_map.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        // TextUtils.equals accepts null, so a certType that was never set maps to "12".
        if (TextUtils.equals("SFZ18", certType)) {
            content_map.put("cert_type", "11");// 18位身份证
        } else {
            content_map.put("cert_type", "12");
        }
        content_map.put("cert_number", certNum);
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(content_map);

        // query posts to the same URL. The method in the common header is what tells the two calls
        // apart.
        String url = Const.xiezhuan_chaxun+"bdwechat/api/postsign";
        OkHttpUtils.getInstance(this).post(url, baseRequestModel, new Handler() {
            // handleMessage为处理服务器返回的响应消息
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            XiezhuanChaxunBean xiezhuanChaxunBean = gson.fromJson(msg.obj.toString(), XiezhuanChaxunBean.class);

                            // 处理响应消息
                            if (xiezhuanChaxunBean == null || isTimeout(xiezhuanChaxunBean.getRespCode())) {
                                // A null parse or a timeout ends without a message. A failed
                                // respCode also falls through the next check silently.
                                return;
                            }
                            if (CommonUtil.isReqSuccess(xiezhuanChaxunBean.getRespCode())) {
                                if (CommonUtil.isReqSuccess(xiezhuanChaxunBean.getResult().getCode())) {

                                    ToastUtil.showToast(mContext,"申请已发送!");
                                    // The screen closes only when both the outer respCode and the
                                    // inner result code succeed.
                                    finish();

                                } else {
                                    ToastUtil.showToast(mContext, xiezhuanChaxunBean.getResult().getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Re-posts what 0, which reaches no case and only hides the progress
                            // again.
                            sendEmptyMessage(0);
                        }

                        break;
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                        break;

                }
            }
        });

    }

    //查询
    private void query(){
        // Fetches porting command records for the number. It sends the operator id and the
        // headquarters channel id, then fills the status panel.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("301");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.serv.user.npservice.qry");
        baseCommonModel.setOrder_no(CommonUtil.getRandomOrdersId(this));
        baseCommonModel.setService_id("");
        baseCommonModel.setSessionID(SharePrefUtil.getString(this,"sessionId",""));
        baseCommonModel.setStep_flag("1");
        baseCommonModel.setService_kind("9");

        Map content_map = new HashMap();
        content_map.put("service_num",serviceNbr.getTextStr());
        content_map.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        content_map.put("office_id", DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(content_map);

        String url = Const.xiezhuan_chaxun+"bdwechat/api/postsign";
        OkHttpUtils.getInstance(this).post(url, baseRequestModel, new Handler() {
            // handleMessage为处理服务器返回的响应消息
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            XiezhuanChaxunBean xiezhuanChaxunBean = gson.fromJson(msg.obj.toString(), XiezhuanChaxunBean.class);

                            // 处理响应消息
                            if (xiezhuanChaxunBean == null || isTimeout(xiezhuanChaxunBean.getRespCode())) {
                                return;
                            }
                            if (CommonUtil.isReqSuccess(xiezhuanChaxunBean.getRespCode())) {
                                if (CommonUtil.isReqSuccess(xiezhuanChaxunBean.getResult().getCode())) {
                                    // The panel is shown and commit hidden on any success, even
                                    // when command_list is empty. With an empty list the panel
                                    // fields keep their previous text.
                                    layoutState.setVisibility(View.VISIBLE);
                                    btnCommit.setVisibility(View.GONE);
                                    if (xiezhuanChaxunBean.getResult().getResp().getCommand_list()!=null&&xiezhuanChaxunBean.getResult().getResp().getCommand_list().size()>0)
                                    {
                                        // Only the first command is displayed. Later entries are
                                        // ignored.
                                        XiezhuanChaxunBean.ResultBean.RespBean.CommandListBean command= xiezhuanChaxunBean.getResult().getResp().getCommand_list().get(0);
                                        setState(command);
                                    }

                                } else {
                                    ToastUtil.showToast(mContext, xiezhuanChaxunBean.getResult().getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            sendEmptyMessage(0);
                        }

                        break;
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                        break;

                }
            }
        });
    }

    /**
     * Fills the status panel from one command. A command_result of "200" reads 成功, and any other
     * value, null included, reads 失败. The remark and time are copied as they are.
     */
    private void setState(XiezhuanChaxunBean.ResultBean.RespBean.CommandListBean command) {
        if (TextUtils.equals(command.getCommand_result(),"200")){
            textStatus.setText("成功");
        }else {
            textStatus.setText("失败");
        }

        String command_state = command.getCommand_state();
        // command_state must be non-null, because a switch on a null String throws
        // NullPointerException, which query's catch receives. Codes not listed leave textMessage
        // as it was.
        switch (command_state){
            case "E1":
                textMessage.setText("携入-生效请求");
                break;
            case "E2":
                textMessage.setText("携入-生效响应");
                // No state hides btnRequery again, so once E2 has shown it, it stays visible for
                // this screen.
                btnRequery.setVisibility(View.VISIBLE);
                break;
            case "B3":
                textMessage.setText("携入-生效结果告知");
                break;
            case "D1":
                textMessage.setText("携入-申请取消请求");
                break;
            case "D2":
                textMessage.setText("携入-申请取消响应");
                break;
            case "D3":
                textMessage.setText("携入-申请取消结果告知");
                break;
            case "C1":
                textMessage.setText("携入-注销请求");
                break;
            case "C2":
                textMessage.setText("携入-注销响应");
                break;
            case "C3":
                textMessage.setText("携入-注销结果告知");
                break;

            case "J1":
                textMessage.setText("携出-申请");
                break;
            case "J2":
                textMessage.setText("携出-生效结果告知");
                break;
            case "J3":
                textMessage.setText("携出-申请取消");
                break;

            case "G3":
                textMessage.setText("审计-业务结果告知");
                break;
            default:
                break;
        }

        // Remark and time come straight from the command and are shown even when the state code is
        // unknown.
        textReason.setText(command.getCommand_remark());
        textTime.setText(command.getCommand_time());
    }

    /**
     * All three views are wired to this method by the binding class. Each case validates its input
     * before it starts a request.
     */
    @OnClick({R.id.text_auth_time, R.id.btn_commit,R.id.btn_requery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_auth_time:
                selectAuthTime(textAuthTime.getText().toString());
                break;
            case R.id.btn_commit:
                // The number must pass isMobileSimple before the request chain starts.
                if (!CommonUtil.isMobileSimple(serviceNbr.getTextStr())) {
                    ToastUtil.showToast(mContext, "请输入业务号码");
                    return;
                }
                is4G();

                break;

            case R.id.btn_requery:
                if (!CommonUtil.isMobileSimple(serviceNbr.getTextStr())) {
                    ToastUtil.showToast(mContext, "请输入业务号码");
                    return;
                }
                // TextUtils.isEmpty rejects both null and zero length. A code made only of spaces
                // still passes.
                if (TextUtils.isEmpty(etAuthCode.getText())) {
                    ToastUtil.showToast(mContext, "请输入授权码");
                    return;
                }

                // Runs the auth code check. It depends on certType and certNum having been set by
                // an earlier return from the list screen.
                amountQry();

                break;


        }
    }

    /**
     * Opens a time picker seeded from the current expiry text and writes back the same date with
     * the chosen time. Only the hour and minute can change.
     */
    private void selectAuthTime(String noDeoutTime) {
        // For the 16-character "yyyy-MM-dd HH:mm" form, length-6 keeps the first 10 characters,
        // substring(11,13) is the hour and the last two characters are the minutes. For example, a
        // time part of "14:05" gives hour 14 and minute 5.
        final String date = noDeoutTime.substring(0,noDeoutTime.length()-6);
        int hour = Integer.parseInt(noDeoutTime.substring(11, 13));
        int minute = Integer.parseInt(noDeoutTime.substring(noDeoutTime.length()-2));
        TimePickerDialog dialog;
        // is24HourView false shows a 12-hour picker, but onTimeSet still receives hours 0-23, so
        // the stored text stays 24-hour. For example, 9 and 5 format as "09:05".
        dialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                // 保持 "yyyy-MM-dd HH:mm" 格式
                textAuthTime.setText(date+" "+String.format("%02d:%02d", hour, minute));
            }
        }, hour, minute, false);

        // The text changes only when the user confirms a time. Dismissing the dialog keeps the old
        // value.
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return without data stops here. resultCode is not checked, so any non-null data for
        // request 100 triggers query.
        if (data == null) {
            return;
        }

        if (requestCode == 100) {
            // Either extra may be absent and read as null. amountQry then falls back to cert_type
            // "12".
            certType = data.getStringExtra("certType");
            certNum = data.getStringExtra("certNum");

            query();

        }
    }
}
