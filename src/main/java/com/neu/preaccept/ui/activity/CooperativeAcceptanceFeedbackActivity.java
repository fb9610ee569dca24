/*
 * Screen where a user records the outcome of an order and sends it to the business endpoint. The
 * order identifiers arrive in the launching Intent and are read in initData; initView wires the
 * title bar, the status picker, the order-check action and the submit action. For type "02" the
 * check action first opens a selection screen, whose returned id feeds dataCheck; other types call
 * dataCheck directly. dataCheck queries the order and fills the BSS number field. The chosen
 * status label in tv_status_name, the BSS field and the reason field form the shared state that
 * the submit checks and OrderSubmit read.
 */
package com.neu.preaccept.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.OrderInquiryDetailResBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.newnet.CoopertiveAcceptanceOrderSubmit;
import com.neu.preaccept.model.newnet.CoopertiveAcceptanceUpdateOrderState;
import com.neu.preaccept.ui.adapter.BussinessTypeAdapter;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.DateUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class CooperativeAcceptanceFeedbackActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    MyTitleBar title_bar;

    @BindView(R.id.tv_check_orders)
    TextView tv_check_orders;

    @BindView(R.id.et_check_orders)
    EditText et_check_orders;

    @BindView(R.id.et_failure_reason)
    EditText et_failure_reason;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.rl_dingdan_status)
    RelativeLayout rl_dingdan_status;

    @BindView(R.id.tv_status_name)
    TextView tv_status_name;

    /**
     * Sent as order_no in the common header of both requests; nothing after initData changes it.
     */
    String out_orderId = "";

    String order_type = "";

    /**
     * Used as serial_no and as the query key in dataCheck, and as ordercenter_order_id on submit;
     * onActivityResult overwrites it with the id picked on the selection screen.
     */
    String out_order_id = "";

    /**
     * Sent as order_id in the submitted state update and read only from the Intent.
     */
    String order_id = "";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_cooperative_acceptance_feedback;
    }

    @Override
    protected void initData() {
        // A missing extra leaves its field null rather than the empty default, since
        // getStringExtra returns null for absent keys.
        order_type =  getIntent().getStringExtra("order_type");
        out_orderId = getIntent().getStringExtra("out_orderId");
        out_order_id = getIntent().getStringExtra("out_order_id");
        order_id = getIntent().getStringExtra("order_id");
        Log.e("out_order_id",order_type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Status labels offered by the picker, whose choice becomes tv_status_name's text. The submit
     * checks compare against "成功" and the last entry as exact strings, so renaming an entry
     * changes which checks run.
     */
    private String[] data = {"成功", "线路不到位", "端口资源满", "线路资源满","联系不上","废","其他(需写具体原因)"};

    @Override
    protected void initView() {
        title_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_check_orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type "02" needs an order chosen first: the selection screen answers with request
                // code 66, which onActivityResult must match.
                if("02".equals(order_type)){
                    Intent intent = new Intent(CooperativeAcceptanceFeedbackActivity.this, CooperativeAcceptanceSelectActivity.class);
                    intent.putExtra("order_type",order_type);
                    startActivityForResult(intent,66);
                }else{
                    dataCheck();
                }
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For type "03" only the last label leads to a submit, and only with a non-empty
                // remark; any other label makes the click do nothing. For other types "成功" needs a
                // BSS number and the last label needs a failure reason; the remaining labels do
                // nothing.
                if(order_type.equals("03")){
                    if (tv_status_name.getText().toString().equals("其他(需写具体原因)")){
                        if (TextUtils.isEmpty(et_failure_reason.getText().toString())){
                            ToastUtil.showToast(CooperativeAcceptanceFeedbackActivity.this, "咨询单备注不可为空！");
                        }else {
                            OrderSubmit();
                        }
                    }
                }else {
                    if (tv_status_name.getText().toString().equals("成功")){
                        if (TextUtils.isEmpty(et_check_orders.getText().toString())){
                            ToastUtil.showToast(CooperativeAcceptanceFeedbackActivity.this, "BSS单号不可为空！");
                        }else {
                            OrderSubmit();
                        }
                    }else if (tv_status_name.getText().toString().equals("其他(需写具体原因)")){
                        if (TextUtils.isEmpty(et_failure_reason.getText().toString())){
                            ToastUtil.showToast(CooperativeAcceptanceFeedbackActivity.this, "失败原因不可为空！");
                        }else {
                            OrderSubmit();
                        }
                    }
                }
            }
        });
        rl_dingdan_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBussinessDialog(data);
            }
        });

        if(order_type.equals("03")){
            //如果是咨询单，将失败原因返回更改为备注
            et_failure_reason.setHint("咨询单备注");
        }
    }

    /**
     * 方法描述：回调页面带回order_id
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection or null data leaves out_order_id as it was and skips the query.
        if (requestCode == 66 && resultCode == RESULT_OK) {
            if (data != null) {
                //获取页面返回的order_id
                out_order_id = data.getStringExtra("order_id");
                Log.e("back_out_order_id",out_order_id);
                //查询订单
                dataCheck();
            }
        }
    }

    /**
     * 核对信息
     */
    private void dataCheck() {
        // The response handler hides this indicator first, whatever the outcome.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        // Header values come from the logged-in user in DataManager and the session id saved in
        // shared preferences, which is an empty string when none is stored.
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("0");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("wssmall.people.data.check");
        baseCommonModel.setOrder_no(out_orderId);
        baseCommonModel.setService_id(DataManager.getInstance().getUserInfo().loginData.getMobilePhone());
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("0");

        Map<String, Object> content = new HashMap<>();
        Map<String, Object> order_info_qry_req = new HashMap<>();

        // The same out_order_id serves as both the request serial number and the query key.
        order_info_qry_req.put("serial_no",out_order_id);
        order_info_qry_req.put("time", DateUtil.getCurrentTime());
        order_info_qry_req.put("source_system","10071");
        order_info_qry_req.put("receive_system","10011");
        order_info_qry_req.put("templet_id","01");
        Map<String, String> query_info = new HashMap<>();
        query_info.put("out_order_id",out_order_id);
        order_info_qry_req.put("query_info", query_info);

        content.put("order_info_qry_req", order_info_qry_req);

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(content);
        // The no-argument Handler binds to the calling thread's looper, and this method runs from
        // UI callbacks, so handleMessage may touch views directly.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS,baseRequestModel,new Handler(){
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(CooperativeAcceptanceFeedbackActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson tGson = new Gson();
                            Log.e("PEOPLE_DATA_CHECK", msg.obj.toString());
                            OrderInquiryDetailResBean orderInquiryDetailResBean = tGson.fromJson(msg.obj.toString(), OrderInquiryDetailResBean.class);
                            // A parse error or a null link in the chain below, such as an empty
                            // query_resp list, lands in the catch, which only prints the stack
                            // trace and leaves the BSS field unchanged.
                            if (orderInquiryDetailResBean != null && !isTimeout(orderInquiryDetailResBean.getCode())){
                                if (orderInquiryDetailResBean.getRes_code().equals("00000")){
                                    String resp_code = orderInquiryDetailResBean.getResult().getOrder_info_qry_rsp().getResp_code();
                                    ToastUtil.showToast(CooperativeAcceptanceFeedbackActivity.this, orderInquiryDetailResBean.getResult().getOrder_info_qry_rsp().getResp_msg());
                                    // Only resp_code "0" fills the BSS field, taken from the first
                                    // entry of query_resp; the message toast is shown either way.
                                    if (resp_code.equals("0")){
                                        String bss_pre_order_id = orderInquiryDetailResBean.getResult().getOrder_info_qry_rsp().getQuery_resp().get(0).getOrder_base_info().getBss_pre_order_id();
                                        et_check_orders.setText(bss_pre_order_id);
                                    }
                                }else {
                                    // Any res_code other than "00000" shows res_message when it is
                                    // present; an empty message shows nothing.
                                    String res_message = orderInquiryDetailResBean.getRes_message();
                                    if(!TextUtils.isEmpty(res_message)){
                                        ToastUtil.showToast(CooperativeAcceptanceFeedbackActivity.this, res_message);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 订单提交
     */
    private void OrderSubmit() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("0");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        // The header matches dataCheck's except for the method name.
        baseCommonModel.setMethod("yth.user.order.submit");
        baseCommonModel.setOrder_no(out_orderId);
        baseCommonModel.setService_id(DataManager.getInstance().getUserInfo().loginData.getMobilePhone());
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("0");

        // Built fresh on each submit from the current field values, so edits made after dataCheck
        // are what gets sent.
        CoopertiveAcceptanceUpdateOrderState coopertiveAcceptanceUpdateOrderState = new CoopertiveAcceptanceUpdateOrderState();
        coopertiveAcceptanceUpdateOrderState.setOrder_id(order_id);
        // Status "05" is sent only when "成功" is chosen and the BSS order number is filled; every
        // other case sends "09". The field may have been typed by hand or filled by dataCheck.
        String status = (!tv_status_name.getText().toString().equals("成功") || TextUtils.isEmpty(et_check_orders.getText().toString())) ? "09" : "05";
        coopertiveAcceptanceUpdateOrderState.setStatus(status);
        coopertiveAcceptanceUpdateOrderState.setBss_order_id(et_check_orders.getText().toString());
        coopertiveAcceptanceUpdateOrderState.setOrdercenter_order_id(out_order_id);
        // Example for type "03" with the last label and remark "abc": order_remark is "abc" and
        // error_msg is "其他：abc", while any other non-success label is sent as error_msg itself.
        // Other types send the remark and never set error_msg.
        if(order_type.equals("03")){
            coopertiveAcceptanceUpdateOrderState.setOrder_remark(et_failure_reason.getText().toString());
            if (!tv_status_name.getText().toString().equals("成功")){
                if (tv_status_name.getText().toString().equals("其他(需写具体原因)")){
                    coopertiveAcceptanceUpdateOrderState.setError_msg("其他：" + et_failure_reason.getText().toString());
                }else {
                    coopertiveAcceptanceUpdateOrderState.setError_msg(tv_status_name.getText().toString());
                }
            }
        }else {
            coopertiveAcceptanceUpdateOrderState.setOrder_remark(et_failure_reason.getText().toString());
        }

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(coopertiveAcceptanceUpdateOrderState);
        // Same thread rule as in dataCheck: the handler runs on the UI thread and hides the
        // progress indicator before anything else.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS,baseRequestModel,new Handler(){
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(CooperativeAcceptanceFeedbackActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson tGson = new Gson();
                            Log.e("ORDER_SUBMIT", msg.obj.toString());
                            CoopertiveAcceptanceOrderSubmit coopertiveAcceptanceOrderSubmit = tGson.fromJson(msg.obj.toString(), CoopertiveAcceptanceOrderSubmit.class);
                            // Timeout is judged from res_code here, and success needs both
                            // CommonUtil.isReqSuccess on res_code and a result code of "00000".
                            if (coopertiveAcceptanceOrderSubmit != null && !isTimeout(coopertiveAcceptanceOrderSubmit.getRes_code())){
                                if(CommonUtil.isReqSuccess(coopertiveAcceptanceOrderSubmit.getRes_code())){
                                    if(TextUtils.equals("00000",coopertiveAcceptanceOrderSubmit.getResult().getCode())){
                                        ToastUtil.showToast(CooperativeAcceptanceFeedbackActivity.this,coopertiveAcceptanceOrderSubmit.getResult().getMsg());
                                        // Result code 99 is handed back to the launching screen
                                        // before this one closes.
                                        setResult(99);
                                        finish();
                                    }
                                    ToastUtil.showToast(CooperativeAcceptanceFeedbackActivity.this,coopertiveAcceptanceOrderSubmit.getResult().getMsg());
                                }else{
                                    ToastUtil.showToast(CooperativeAcceptanceFeedbackActivity.this,coopertiveAcceptanceOrderSubmit.getResult().getMsg());
                                }
                            }
                        } catch (Exception e) {
                            Log.e("ORDER_SUBMIT","catch Exception : "+e);
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Shows mData in a list dialog. Picking an item sets tv_status_name, records the label in the
     * AssembleReqManager singleton and closes the dialog.
     */
    public void showBussinessDialog(final String[] mData) {
        BussinessTypeAdapter bussinessAdapter = new BussinessTypeAdapter(this);
        bussinessAdapter.setData(mData);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dev_channel, null);
        ListView listView = view.findViewById(R.id.lv_alert_dev);
        listView.setAdapter(bussinessAdapter);
        Button btndig = view.findViewById(R.id.bt_alert_dev);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("订单状态");
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The content view is set only after show(), because AlertDialog installs its own layout
        // when first shown and would replace one set earlier.
        dialog.show();
        dialog.getWindow().setContentView(view);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams windowparams = dialog.getWindow().getAttributes();
        // The dialog takes the full display width and half its height and is anchored to the
        // bottom; a 1080x1920 display, for example, gives a 1080x960 dialog.
        windowparams.width = display.getWidth();
        windowparams.height = display.getHeight() / 2;
        dialog.getWindow().setAttributes(windowparams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked position i indexes mData, the same array handed to the adapter.
                tv_status_name.setText(mData[i]);
                AssembleReqManager.getInstance().setBussiness_type(mData[i]);
                dialog.dismiss();
            }
        });
        btndig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this way keeps the previously chosen status.
                dialog.dismiss();
            }
        });
    }
}
