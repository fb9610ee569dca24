/*
 * Shows the details of one order passed in through the intent, fetching more fields from the
 * business endpoint, and lets the user cancel the order or go on to the card-writing screen.
 * initData reads the extras and starts the detail query. initView reads myObjectBean, so it needs
 * initData to have set that bean first. Both requests build a BaseCommonModel header and a nested
 * content map and post them through OkHttpUtils. Each reply is handled in a Handler that hides the
 * progress, parses the JSON with Gson, checks an envelope code and then an inner response code,
 * and reports failures by toast.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.OrderCanelOrderBean;
import com.neu.preaccept.bean.OrderInquiryDetailResBean;
import com.neu.preaccept.bean.OrderInquiryResBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.DateUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class OrderInquiryDetailsActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    MyTitleBar title_bar;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_order_stat_num)
    TextView tv_order_stat_num;
    @BindView(R.id.tv_order_bbs_no)
    TextView tv_order_bbs_no;
    @BindView(R.id.tv_order_service_number)
    TextView tv_order_service_number;
    @BindView(R.id.tv_order_stat_customer_name)
    TextView tv_order_stat_customer_name;
    @BindView(R.id.tv_order_stat_commodity_name)
    TextView tv_order_stat_commodity_name;
    @BindView(R.id.tv_order_commodity_price)
    TextView tv_order_commodity_price;
    @BindView(R.id.tv_order_order_submission_time)
    TextView tv_order_order_submission_time;
    @BindView(R.id.tv_order_payment_status)
    TextView tv_order_payment_status;
    @BindView(R.id.ll_pay_status)
    LinearLayout ll_pay_status;
    @BindView(R.id.ll_exception)
    LinearLayout ll_exception;
    @BindView(R.id.tv_exception)
    TextView tv_exception;
    @BindView(R.id.tv_cancel_order)
    TextView tv_cancel_order;
    @BindView(R.id.tv_goon_order)
    TextView tv_goon_order;


    /**
     * Both ids are replaced in initData by getStringExtra, which returns null rather than this
     * empty default when the extra is absent.
     */
    String serial_no = "";
    String out_orderId = "";

    /**
     * The list entry handed over by the previous screen. Status, order id, goods name, date and
     * pay status are shown from it, and it supplies the ids used as request keys.
     */
    OrderInquiryResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean myObjectBean;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_order_inquiry_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        title_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The payment-status row is shown only when ifagent equals "0". Any other value hides it.
        if(DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")){
            ll_pay_status.setVisibility(View.VISIBLE);
        }else{
            ll_pay_status.setVisibility(View.GONE);
        }

        // The continue button is made visible only for a non-empty curr_rule. For an empty rule it
        // keeps the visibility set in the layout.
        if(!(myObjectBean.getCurr_rule().equals(""))){
            tv_goon_order.setVisibility(View.VISIBLE);
        }



    }

    @Override
    protected void initData() {
        // The three extra keys must match those used by the launching screen; the go-on click
        // forwards the same keys to the next screen.
        serial_no = getIntent().getStringExtra("serial_no");
        out_orderId = getIntent().getStringExtra("out_orderId");

        myObjectBean = (OrderInquiryResBean.ResultBean.OrderInfoQryRspBean.QueryRespBean)getIntent().getSerializableExtra("QueryRespBean");

        // The query is started only after the extras are read, because the request body takes its
        // ids from myObjectBean.
        dataCheck();
    }


    @OnClick({R.id.tv_cancel_order,R.id.tv_goon_order})
    void onClick(View view) {
        // The two bound buttons share this handler, so the view id selects the action.
        switch (view.getId()) {
            case R.id.tv_cancel_order:
                canelOrder();
                break;
            case R.id.tv_goon_order:
                Intent intent = new Intent(OrderInquiryDetailsActivity.this,OrderWriteCardActivity.class);
                intent.putExtra("serial_no",serial_no);
                intent.putExtra("out_orderId",out_orderId);

                // The bean travels as a Serializable in a Bundle, so OrderWriteCardActivity can
                // read it back with the same "QueryRespBean" key.
                Bundle bundle = new Bundle();
                bundle.putSerializable("QueryRespBean",myObjectBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }



    /**
     * 订单详情查询
     */
    private void dataCheck() {
        // The progress is hidden first thing in the reply handler, whichever message code arrives.
        showProgress(getString(R.string.app_tips_loading));
        // 封装公用报文
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        //apply_event设置为0
        common.setApply_event("0");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("wssmall.people.data.check");
        // The header's order number comes from the out_orderId extra, while serial_no and
        // out_order_id in the body come from the bean's out_order_id.
        common.setOrder_no(out_orderId);
        common.setService_id(DataManager.getInstance().getUserInfo().loginData.getMobilePhone());
        common.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        //step_flag设置为0
        common.setStep_flag("0");
        common.setService_kind("0");

        // The body becomes {"order_info_qry_req": {serial_no, time, source_system, receive_system,
        // templet_id, query_info: {out_order_id}}}.
        Map<String, Object> contentMap = new HashMap<String, Object>();

        Map<String,Object> param = new HashMap<String, Object>();
        param.put("serial_no",myObjectBean.getOut_order_id());
        param.put("time",DateUtil.getCurrentTime());
        param.put("source_system","10071");
        param.put("receive_system","10011");
        param.put("templet_id","05");

        Map<String,String> query_info = new HashMap<String, String>();
        query_info.put("out_order_id",myObjectBean.getOut_order_id());

        param.put("query_info",query_info);
        contentMap.put("order_info_qry_req", param);
        BaseRequestModel req = new BaseRequestModel();
        req.setCommon(common);
        req.setContent(contentMap);

        // A Handler built without a Looper argument uses the calling thread's looper, so when it
        // is created on the main thread, handleMessage can update views directly.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, req, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                // Only the failure and success codes are handled. Any other code just leaves the
                // progress hidden.
                switch (msg.what) {
                    // 请求失败
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(OrderInquiryDetailsActivity.this,
                                R.string.app_connnect_failure);
                        break;
                    // 请求成功
                    case Const.REQUEST_SERVER_SUCCESS:
                        // Any exception while parsing or filling the views is printed and a toast is shown.
                        // Examples are an empty query_resp list, a null field or a non-numeric pay
                        // amount. Views filled before it keep their new values, and the rest keep
                        // their layout text.
                        try {
                            Gson gson = new Gson();
                            Log.e("PEOPLE_DATA_CHECK", msg.obj.toString());
                            final OrderInquiryDetailResBean info = gson.fromJson(msg.obj.toString(),
                                    OrderInquiryDetailResBean.class);
                            // Gson returns null for an empty body, and such a reply is ignored
                            // without a toast.
                            if (info == null) {
                                break;
                            }
                            // When isTimeout accepts the code, the reply is dropped here without
                            // further handling.
                            if(isTimeout(info.getCode())){
                                break;
                            }
                            // 订单查询成功
                            if (info.getRes_code().equals("00000")) {
                                // 成功
                                if(info.getResult().getOrder_info_qry_rsp().getResp_code().equals("0")){


                                    // Status text comes from the list bean, not from the detail
                                    // reply. For example "03" shows 已退单, and any unlisted code, or
                                    // null, keeps 未知状态.
                                    String text_stats = "未知状态";
                                    if("01".equals(myObjectBean.getOrder_status())){
                                        text_stats = "处理中";
                                    }else if("02".equals(myObjectBean.getOrder_status())){
                                        text_stats = "处理完成";
                                    }else if("03".equals(myObjectBean.getOrder_status())){
                                        text_stats = "已退单";
                                    }else if("04".equals(myObjectBean.getOrder_status())){
                                        text_stats = "已退款";
                                    }else if("05".equals(myObjectBean.getOrder_status())){
                                        text_stats = "异常";

                                        // The exception row is shown only for status "05". String
                                        // concatenation turns a null exception_desc into the text
                                        // "null".
                                        ll_exception.setVisibility(View.VISIBLE);
                                        tv_exception.setText(info.getResult().getOrder_info_qry_rsp().getQuery_resp().get(0).getOrder_base_info().getException_desc()+"");


                                    }


                                    tv_state.setText(text_stats);
                                    tv_order_stat_num.setText(myObjectBean.getOrder_id());

                                    // All fields taken from the reply come from the first
                                    // query_resp entry. Any further entries are ignored.
                                    tv_order_bbs_no.setText(info.getResult().getOrder_info_qry_rsp().getQuery_resp().get(0).getOrder_base_info().getBss_pre_order_id());

                                    tv_order_service_number.setText(info.getResult().getOrder_info_qry_rsp().getQuery_resp().get(0).getBus_num());
                                    tv_order_stat_customer_name.setText(info.getResult().getOrder_info_qry_rsp().getQuery_resp().get(0).getCust_name());
                                    tv_order_stat_commodity_name.setText(myObjectBean.getOrder_goods_name());
                                    // pay_amount is divided by 1000 before display. For example
                                    // "12500" gives 12.5, shown as "12.5", and "100000" gives
                                    // 100.0, shown as "100.0".
                                    double price = Double.parseDouble(info.getResult().getOrder_info_qry_rsp().getQuery_resp().get(0).getOrder_pay_info().getPay_amount())/1000;
                                    tv_order_commodity_price.setText(String.valueOf(price));
                                    // formatDate returns an empty string for a date it cannot
                                    // parse, so the time view is then blanked.
                                    tv_order_order_submission_time.setText(formatDate(myObjectBean.getOrder_date()));
                                    //支付状态：01 ：未支付； 02：已支付 03：支付失败
                                    String order_pay_status = "未知状态";
                                    // Pay-status codes map as in the note above. Any other code,
                                    // including null, keeps 未知状态.
                                    if("01".equals(myObjectBean.getOrder_pay_status())){
                                        order_pay_status = "未支付";
                                    }else if("02".equals(myObjectBean.getOrder_pay_status())){
                                        order_pay_status = "已支付";
                                    }else if("03".equals(myObjectBean.getOrder_pay_status())){
                                        order_pay_status = "支付失败";
                                    }
                                    tv_order_payment_status.setText(order_pay_status);


                                } else {
                                    // 失败
                                    ToastUtil.showToast(OrderInquiryDetailsActivity.this,
                                            info.getResult().getOrder_info_qry_rsp()
                                                    .getResp_msg());
                                }
                            } else {
                                // 业务失败
                                String res_msg = info.getRes_message();
                                // An empty or null res_message produces no toast, so the failure
                                // then goes unreported.
                                if (!TextUtils.isEmpty(res_msg)) {
                                    ToastUtil.showToast(OrderInquiryDetailsActivity.this,
                                            res_msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(OrderInquiryDetailsActivity.this,
                                    "订单详情加载失败");
                        }
                        break;
                }
            }
        });
    }


    /**
     * 取消订单
     */
    private void canelOrder() {
        // Follows the same request and reply steps as dataCheck, but calls the cancel method and
        // reads order_status_update_resp from the reply.
        showProgress(getString(R.string.app_tips_loading));
        // 封装公用报文
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        //apply_event设置为0
        common.setApply_event("0");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("wssmall.order.orderstatus.cancel");
        common.setOrder_no(out_orderId);
        common.setService_id(DataManager.getInstance().getUserInfo().loginData.getMobilePhone());
        common.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        //step_flag设置为0
        common.setStep_flag("0");
        common.setService_kind("0");

        Map<String, Object> contentMap = new HashMap<String, Object>();

        // The body becomes {"order_status_cancel_req": {serial_no, source_system, order_id}}.
        // Unlike the detail query, it has no time, receive_system or templet_id.
        Map<String,String> param = new HashMap<String, String>();
        param.put("serial_no",myObjectBean.getOut_order_id());
        param.put("source_system","10071");
        // The order id comes from the list entry passed in through the intent.
        param.put("order_id",myObjectBean.getOrder_id());



        contentMap.put("order_status_cancel_req", param);
        BaseRequestModel req = new BaseRequestModel();
        req.setCommon(common);

        req.setContent(contentMap);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, req, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    // 请求失败
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(OrderInquiryDetailsActivity.this,
                                R.string.app_connnect_failure);
                        break;
                    // 请求成功
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            OrderCanelOrderBean info = gson.fromJson(msg.obj.toString(),
                                    OrderCanelOrderBean.class);
                            if (info == null) {
                                break;
                            }
                            if(isTimeout(info.getCode())){
                                break;
                            }
                            // 验证成功 00000
                            if (info.getRes_code().equals("00000")) {
                                // 返回成功
                                if(info.getResult().getOrder_status_update_resp().getResp_code().equals("0")) {

                                    ToastUtil.showToast(OrderInquiryDetailsActivity.this,
                                            info.getResult().getOrder_status_update_resp()
                                                    .getResp_msg());
                                }else{
                                    ToastUtil.showToast(OrderInquiryDetailsActivity.this,
                                            info.getResult().getOrder_status_update_resp()
                                                    .getResp_msg());
                                }

                            } else {
                                // 业务失败
                                String res_msg = info.getRes_message();
                                if (!TextUtils.isEmpty(res_msg)) {
                                    ToastUtil.showToast(OrderInquiryDetailsActivity.this,
                                            res_msg);
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors here are only printed. Unlike the detail query, no
                            // toast tells the user.
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }


    /**
     * 时间转换
     */
    public String formatDate(String time) {

        // Both formatters are created on each call, so no SimpleDateFormat state is shared between
        // calls. The input must be 14 digits of year, month, day, hour, minute and second, and the
        // output uses 年, 月 and 日 as separators.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date date = null;
        try {
            // SimpleDateFormat parses leniently by default, so out-of-range fields roll over
            // instead of failing. A null time throws NullPointerException, which this catch does
            // not handle, so it reaches the caller's catch in the detail handler.
            date = sdf.parse(time);
            time = displayFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable text yields an empty string, not the raw input.
            time = "";
        }
        return time;
    }


}
