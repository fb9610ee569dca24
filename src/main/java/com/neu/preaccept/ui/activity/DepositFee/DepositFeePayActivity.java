/*
 * Lets a user pick one deposit fee for a service number, then creates, pre-submits and closes a
 * deposit order through chained posts to Const.URL_BUSINESS. On start the fee list is queried,
 * plus the account balance for agents, and shown in a RecyclerView whose first row is preselected.
 * The submit button posts the order; its returned order id feeds the pre-submit, whose success
 * leads either to the payment page or straight to the status update. The steps share activity
 * fields: fee_type, fee_rule_id, fee_desc and the total TextView from the list, orderId from the
 * order reply, and isPaySuccess, payTypeId, paySerailNo, outTradeNo and cash from payment.
 */
package com.neu.preaccept.ui.activity.DepositFee;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.AgentBalanceRes;
import com.neu.preaccept.bean.OrderStateUpdateRes;
import com.neu.preaccept.bean.OrderStaueUpdateRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.PayInfoModel;
import com.neu.preaccept.model.newnet.WotvOrderStateUpdate;
import com.neu.preaccept.model.newnet.WotvPreSub;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.ui.activity.PayActivity;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.DateUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class DepositFeePayActivity extends BaseActivity {

    @BindView(R.id.my_title_bar)
    MyTitleBar myTitleBar;
    @BindView(R.id.tv_money_title)
    TextView tvMoneyTitle;
    @BindView(R.id.tv_depositfee_money)
    TextView tvDepositfeeMoney;

    /**
     * Parsed reply of the fee query. The adapter reads every row from it, and the submit button
     * only acts once its fee list has at least one entry. It stays null until that query's reply
     * has been parsed.
     */
    public DepositFeePayBean depositFeePayBean;
    /**
     * Parsed reply of the deposit order post. Its mall_resp supplies both the success code and the
     * order id handed to the pre-submit.
     */
    public DepositFeePayQRyBean depositFeePayQRyBean;

    @BindView(R.id.tv_depositfee_allmoney)
    TextView tvDepositfeeAllmoney;
    @BindView(R.id.bt_depositfee_up)
    Button btDepositfeeUp;
    @BindView(R.id.rv_depositfeepay_recyclerview)
    RecyclerView rvDepositfeepayRecyclerview;

    private HelpAdapter mAdapter;

    /**
     * Taken from the launching intent's "serviceNumber" extra and sent as service_num in both the
     * fee query and the deposit order, so a missing extra puts null into both request maps.
     */
    public String serviceNumber;
    /**
     * Starts empty and is filled from the pre-submit reply only when that reply's inner resp_code
     * is "0".
     */
    public String bss_pre_order_id = "";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_depositfeepay_activity;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        serviceNumber = getIntent().getStringExtra("serviceNumber");
        // Any ifagent value other than "0", null included, is treated as an agent and also loads
        // the balance. Both branches then request the fee list, so an agent has two posts in
        // flight, each calling showProgress and hideProgress on its own.
        if (!TextUtils.equals("0", DataManager.getInstance().getUserInfo().loginData.getIfagent())) {
            getAgentBalance();
        } else {  //如果是营业员就不显示账户余额
            tvMoneyTitle.setVisibility(View.GONE);
            tvDepositfeeMoney.setVisibility(View.GONE);
        }
        getDepositFeeList();
    }

    @OnClick({ R.id.bt_depositfee_up})
    void onClick(View view) {
        switch (view.getId()) {
            // 提交
            case R.id.bt_depositfee_up:
                // A tap does nothing until a fee list with at least one row has been parsed. This
                // guarantees that the first-row defaults from onBindViewHolder can exist before an
                // order is built.
                if (depositFeePayBean != null && depositFeePayBean.getResult().getResp().getFee_list().size() > 0) {
                    getDepositOrder();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the deposit fee query for serviceNumber, using operator and channel ids from the
     * logged-in user. It installs the list adapter only when the reply's result code is "00000";
     * other codes toast the server message if it has one.
     */
    public void getDepositFeeList() {
        showProgress(getString(R.string.app_tips_loading));

        BaseCommonModel commonModel = new BaseCommonModel(mContext);
        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event("302");
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("ecaop.trades.query.user.depositFee.qry");
        commonModel.setOrder_no(CommonUtil.getOutOrdersId(this));
        commonModel.setService_id("");
        commonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        commonModel.setStep_flag("0");
        commonModel.setService_kind("9");


        Map<String, String> map = new HashMap<>();
        map.put("service_num", serviceNumber);
        map.put("plat_id", "1");
        map.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        map.put("office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());

        BaseRequestModel searchReqModel = new BaseRequestModel<>();
        searchReqModel.setCommon(commonModel);    // 设置session
        searchReqModel.setContent(map);
        // The reply arrives as a Message: msg.what separates network failure from success, and on
        // success msg.obj holds JSON text that Gson parses. Exceptions from parsing or from
        // missing nested fields are caught and only printed, which leaves the list empty.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, searchReqModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(DepositFeePayActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            depositFeePayBean = gson.fromJson(msg.obj.toString(), DepositFeePayBean.class);
                            if (depositFeePayBean != null) {
                                // When isTimeout reports true for the result code, this handler
                                // does nothing further.
                                if (!isTimeout(depositFeePayBean.getResult().getCode())) {
                                    if (depositFeePayBean.getResult().getCode().equals("00000")) {
                                        rvDepositfeepayRecyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                        // The adapter is created only at this point because
                                        // getItemCount and onBindViewHolder read depositFeePayBean
                                        // directly.
                                        rvDepositfeepayRecyclerview.setAdapter(mAdapter = new HelpAdapter());
                                    } else {
                                        String errMsg = depositFeePayBean.getResult().getMsg();
                                        if (!TextUtils.isEmpty(errMsg)) {
                                            ToastUtil.showToast(DepositFeePayActivity.this, errMsg);
                                        }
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds the @BindView fields and the @OnClick handler to this activity's views
        // here. Those view fields are null until this call has run.
        ButterKnife.bind(this);
    }


    /**
     * 请求代理商余额接口
     */
    private void getAgentBalance() {
        showProgress(getString(R.string.app_tips_loading));

        // The request body comes from AssembleReqManager. On a success code, the balance string
        // goes through Double.valueOf before display, so "12.50" is shown as "12.5". A non-numeric
        // balance ends in the catch below.
        BaseRequestModel baseRequestModel = AssembleReqManager.getInstance().getAgentBalanceReq(this);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();

                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(DepositFeePayActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            AgentBalanceRes res = new Gson().fromJson(msg.obj.toString(), AgentBalanceRes.class);
                            if (res != null) {
                                // Here the timeout check uses res_code. A null reply falls to the
                                // else branch and shows the connection-failure toast.
                                if (isTimeout(res.getRes_code())) {
                                    return;
                                }

                                // 需要取result中的值
                                if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                    String balance = res.getResult().getResp().getBalance();
                                    tvDepositfeeMoney.setText(Double.valueOf(balance)+"");
                                } else {
                                    ToastUtil.showToast(DepositFeePayActivity.this, res.getResult().getMsg());
                                }
                            } else {
                                ToastUtil.showToast(DepositFeePayActivity.this, R.string.app_connnect_failure);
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
     * Description of the selected fee row. toPayActivity passes it to the payment page as the
     * order description.
     */
    String fee_desc;

    /**
     * Shows one row per fee-list entry with its description and real amount. The time rows of the
     * shared item layout are hidden, and the separator is painted white.
     */
    class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.MyViewHolder> {
        /**
         * Set on the first bind so the first-row defaults are copied only once per adapter. A
         * repeated fee query creates a new adapter, which starts false again.
         */
        private boolean defaultSelected;

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(DepositFeePayActivity.this)//绑定自己的布局
                    .inflate(R.layout.item_depositfeeinfo, parent, false));
        }

        @Override//绑定自己的命名
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // Each bind reads the row's fee_desc and real_amount straight from the bean. The
            // amount is shown as the server's text without formatting.
            holder.item_depositfee_item_name.setText(depositFeePayBean.getResult().getResp().getFee_list().get(position).getFee_desc());
            holder.item_depositfee_item_money.setText(depositFeePayBean.getResult().getResp().getFee_list().get(position).getReal_amount());
            holder.item_depositfee_item_money.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimary));

            holder.rl_item_time.setVisibility(View.GONE);
            holder.rl_item_endtime.setVisibility(View.GONE);

            holder.vvvv_line.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.white));

            // 默认选中第一项
            if (!defaultSelected && depositFeePayBean.getResult().getResp().getFee_list().size() > 0) {
                // The first bind copies the first row's amount, description, subject id and rule id
                // into the shared fields. This way a submit without any tap still has a selection.
                // A later tap overwrites them through the row click listener.
                defaultSelected = true;
                tvDepositfeeAllmoney.setText(depositFeePayBean.getResult().getResp().getFee_list().get(0).getReal_amount());
                fee_desc = depositFeePayBean.getResult().getResp().getFee_list().get(0).getFee_desc();
                fee_type = depositFeePayBean.getResult().getResp().getFee_list().get(0).getSubject_id();
                fee_rule_id = depositFeePayBean.getResult().getResp().getFee_list().get(0).getFee_rule_id();
            }


        }

        @Override//返回需要展示数据的长度
        public int getItemCount() {
            // Counts rows straight from the parsed reply. This is why the adapter is attached only
            // after that reply exists.
            return depositFeePayBean.getResult().getResp().getFee_list().size();
        }


        //定义一个类继承自RecyclerView的ViewHolder
        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView item_depositfee_item_name;
            TextView item_depositfee_item_money;
            RelativeLayout rl_item_time;
            RelativeLayout rl_item_endtime;
            LinearLayout ll_item;
            View vvvv_line;

            public MyViewHolder(View view) {
                super(view);

                item_depositfee_item_name = view.findViewById(R.id.item_depositfee_item_name);
                item_depositfee_item_money = view.findViewById(R.id.item_depositfee_item_money);
                rl_item_time = view.findViewById(R.id.rl_item_time);
                rl_item_endtime = view.findViewById(R.id.rl_item_endtime);
                ll_item = view.findViewById(R.id.ll_item);
                vvvv_line = view.findViewById(R.id.vvvv_line);

                // A tap copies that row's amount into the total view, and its subject id, fee rule
                // id and description into the shared fields read by getDepositOrder and
                // toPayActivity. getLayoutPosition gives the row's current position, so the tapped
                // row's data is used even after the list changes.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvDepositfeeAllmoney.setText(depositFeePayBean.getResult().getResp().getFee_list().get(getLayoutPosition()).getReal_amount());
                        fee_type = depositFeePayBean.getResult().getResp().getFee_list().get(getLayoutPosition()).getSubject_id();
                        fee_rule_id = depositFeePayBean.getResult().getResp().getFee_list().get(getLayoutPosition()).getFee_rule_id();
                        fee_desc = depositFeePayBean.getResult().getResp().getFee_list().get(getLayoutPosition()).getFee_desc();
                    }
                });

            }
        }
    }

    /**
     * fee_type holds the selected row's subject_id and is sent as the order's fee_type.
     * fee_rule_id comes from the same row and is sent unchanged.
     */
    public String fee_type;
    public String fee_rule_id;
    public String orig_fee;

    /**
     * Builds order_deposit_req from the current selection and the user's login data, then posts
     * it. The amount comes from the total TextView rather than the bean, so whatever the view
     * shows is what gets ordered.
     */
    public void getDepositOrder() {

        showProgress(getString(R.string.app_tips_loading));

        BaseCommonModel commonModel = new BaseCommonModel(mContext);
        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event("302");
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("wssmall.user.order.deposit");
        commonModel.setOrder_no(CommonUtil.getOutOrdersId(this));
        commonModel.setService_id("");
        commonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        commonModel.setStep_flag("0");
        commonModel.setService_kind("9");


        Map<String, String> orderMap = new HashMap<>();

        orderMap.put("serial_no", CommonUtil.getRandomOrdersId(this));
        orderMap.put("create_time", DateUtil.getSysTime());
        orderMap.put("source_system", "AC");
        orderMap.put("source_system_type", "10071");
        orderMap.put("out_order_id", CommonUtil.getOutOrdersId(this));
        orderMap.put("order_province_code", "330000");
        orderMap.put("order_city_code", DataManager.getInstance().getUserInfo().loginData.getCityHq());
        orderMap.put("order_county_code", DataManager.getInstance().getUserInfo().loginData.getCityHq());
        orderMap.put("service_num", serviceNumber);
        orderMap.put("prod_offer_code", "90000000000032342");
        orderMap.put("prod_offer_name", "押金测试商品");


        // A clerk ("0") sends is_pay "0" and pays later on the payment page. An agent (any other
        // value, null included, as in initData) sends is_pay "1" with pay_method DLS.
        if ("0".equals(DataManager.getInstance().getUserInfo().loginData.getIfagent())) {
            orderMap.put("is_pay", "0");
            orderMap.put("pay_method", "WZF");
            orderMap.put("pay_type", "QTZF");
        } else {
            orderMap.put("is_pay", "1");
            orderMap.put("pay_method", "DLS");
            orderMap.put("pay_type", "ZJXXAPP");
        }

        // The shown amount is scaled by 1000 and rounded. For example, "12.5" becomes 12500, sent
        // as both orig_fee and real_fee with relief_fee "0". Math.round returns a long, which the
        // cast narrows to int.
        int fee = (int) Math.round(Double.parseDouble(tvDepositfeeAllmoney.getText().toString()) * 1000);
        orderMap.put("fee_type", fee_type);
        orderMap.put("orig_fee", fee + "");
        orderMap.put("relief_fee", "0");
        orderMap.put("real_fee", fee + "");
        orderMap.put("fee_rule_id", fee_rule_id);

        orderMap.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        orderMap.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());

        // The server expects the order fields nested under the single key "order_deposit_req".
        Map<String, Map<String, String>> map = new HashMap<>();//使用Map纯粹为了解析
        map.put("order_deposit_req", orderMap);

        BaseRequestModel searchReqModel = new BaseRequestModel<>();
        searchReqModel.setCommon(commonModel);    // 设置session
        searchReqModel.setContent(map);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, searchReqModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(DepositFeePayActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            depositFeePayQRyBean = gson.fromJson(msg.obj.toString(), DepositFeePayQRyBean.class);
                            if (depositFeePayQRyBean != null) {
                                // Timeout and success are both judged from mall_resp.resp_code,
                                // and "0" means the order was created. Other codes toast resp_msg
                                // when it is non-empty.
                                if (!isTimeout(depositFeePayQRyBean.getResult().getMall_resp().getResp_code())) {
                                    if (depositFeePayQRyBean.getResult().getMall_resp().getResp_code().equals("0")) {

                                        // orderId is kept in a field because updateOrderState and
                                        // the payment page both need it later. The same id goes
                                        // directly to preSub as its order number.
                                        orderId =  depositFeePayQRyBean.getResult().getMall_resp().getOrder_id();
                                        preSub( depositFeePayQRyBean.getResult().getMall_resp().getOrder_id());

                                    } else {
                                        String errMsg = depositFeePayQRyBean.getResult().getMall_resp().getResp_msg();
                                        if (!TextUtils.isEmpty(errMsg)) {
                                            ToastUtil.showToast(DepositFeePayActivity.this, errMsg);
                                        }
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
     * Pre-submits the created order (busi_type "01"), using the order id as both the common
     * order_no and the request's order_id. On success it routes by role. An agent goes straight to
     * updateOrderState. A clerk goes there only if a payment has already succeeded; otherwise the
     * clerk goes to toPayActivity.
     */
    private void preSub(String orderNo) {
        Log.e("3.预提交", "3.预提交_________3.预提交");
        showProgress(getString(R.string.app_tips_loading));

        BaseCommonModel commonModel = new BaseCommonModel(mContext);
        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event("0");
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("wssmall.user.orders.presub");
        commonModel.setOrder_no(orderNo);
        commonModel.setService_id("");
        commonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        commonModel.setStep_flag("0");
        commonModel.setService_kind("0");

        WotvPreSub wotvPreSub = new WotvPreSub();

        WotvPreSub.BssOrderPreSubmitReqBean bssOrderPreSubmitReqBean = new WotvPreSub.BssOrderPreSubmitReqBean();
        bssOrderPreSubmitReqBean.setBusi_type("01");
        bssOrderPreSubmitReqBean.setOrder_id(orderNo);
        bssOrderPreSubmitReqBean.setSource_system("10071");
        bssOrderPreSubmitReqBean.setReceive_system("10011");
        bssOrderPreSubmitReqBean.setSerial_no(CommonUtil.getRandomOrdersId(this));
        bssOrderPreSubmitReqBean.setTime(DateUtil.getCurrentTime());
        bssOrderPreSubmitReqBean.setDeal_office_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        bssOrderPreSubmitReqBean.setDeal_operator(DataManager.getInstance().getUserInfo().userName);

        wotvPreSub.setBss_order_pre_submit_req(bssOrderPreSubmitReqBean);

        BaseRequestModel baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setCommon(commonModel);
        baseRequestModel.setContent(wotvPreSub);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(DepositFeePayActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            OrderStateUpdateRes res = new Gson().fromJson(msg.obj.toString(), OrderStateUpdateRes.class);
                            if (res != null) {
                                // The timeout check here reads getCode, while the success check
                                // below reads getRes_code.
                                if (isTimeout(res.getCode())) {
                                    return;
                                }

                                String errMsg = "";
                                if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                    if (TextUtils.equals("0", res.getResult().getBss_order_pre_submit_rsq().getResp_code())) {
                                        // 保存bss_pre_order_id
                                        bss_pre_order_id = res.getResult().getBss_order_pre_submit_rsq().getBss_pre_order_id();

                                        // 为0是营业员，营业员未支付时调起付款界面
                                        if (TextUtils.equals("0", DataManager.getInstance().getUserInfo().loginData.getIfagent())) {
                                            // This check lets a pre-submit that runs after a
                                            // successful payment skip the payment page and go
                                            // directly to the status update.
                                            if ("1".equals(isPaySuccess)) {
                                                updateOrderState();
                                            } else {
                                                toPayActivity();
                                            }
                                        } else {
                                            updateOrderState();
                                        }
                                    }

                                    // Whenever the outer code is a success, the inner resp_msg is
                                    // taken whatever resp_code was, and it is toasted below if
                                    // non-empty. Other outer codes show res_message instead.
                                    errMsg = res.getResult().getBss_order_pre_submit_rsq().getResp_msg();
                                } else {
                                    errMsg = res.getRes_message();
                                }

                                if (!TextUtils.isEmpty(errMsg)) {
                                    ToastUtil.showToast(DepositFeePayActivity.this, errMsg);
                                }

                            }
                        } catch (Exception e) {
                            Log.e("NET_PRE_SUB", "catch Exception : " + e);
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
     * Payment outcome: "0" before any payment, "1" after the payment page reports success, and
     * "-1" after a reported failure or a non-OK return. preSub reads it to choose between paying
     * and updating.
     */
    String isPaySuccess = "0";
    /**
     * paySerailNo, payTypeId, paramValue and outTradeNo are filled only by a successful return
     * from the payment page. Otherwise they stay empty strings, and updateOrderState sends them
     * that way.
     */
    String paySerailNo = "";
    String payTypeId = "";
    String paramValue = "";
    String outTradeNo = "";
    String orderId = "";
    /**
     * Set to 1 by toPayActivity when the total is zero and payment is skipped. updateOrderState
     * then sends payment method "0" and pay_method "cash" instead of payTypeId.
     */
    int cash = 0;


    /**
     * Request 1000 is the payment page started by toPayActivity. Request 3000 ends this activity
     * with result code 99 when its child returned RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        boolean success = data.getBooleanExtra("success", false);
                        Log.e("onActivityResult", "success" + success);
                        if (success) {
                            isPaySuccess = "1";
                            paySerailNo = data.getStringExtra("paySerailNo");
                            payTypeId = data.getStringExtra("payTypeId");
                            outTradeNo = data.getStringExtra("outTradeNo");
                            // For any payTypeId other than "cash", the paramValue extra is
                            // appended after a "|". For example, "abc" with paramValue "xyz"
                            // becomes "abc|xyz", the value updateOrderState later trims and sends.
                            if (!payTypeId.equals("cash")) {
                                paramValue = data.getStringExtra("paramValue");
                                payTypeId = payTypeId + "|" + paramValue;
                            }
                            updateOrderState();
                        } else {
                            isPaySuccess = "-1";// 失败
                        }
                    }
                } else {
                    isPaySuccess = "-1";// 失败
                }
                break;
            case 3000:
                if (resultCode == RESULT_OK) {
                    setResult(99);
                    finish();
                }
                break;
        }
    }


    /**
     * 订单状态更新接口
     */
    private void updateOrderState() {

        // Closes the order with busi_type "06" and pay_result "0", using orderId from the deposit
        // order and the payment fields set by onActivityResult or toPayActivity. For an agent
        // those payment fields keep their initial values. Only a reply whose inner resp_code is
        // "0" toasts success and finishes the activity; every other outcome leaves the screen
        // open.
        Log.e("4.提交", "4.提交_________4.提交");
        showProgress(getString(R.string.app_tips_loading));

        BaseCommonModel commonModel = new BaseCommonModel(mContext);
        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event("302");
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("wssmall.user.status.update");
        commonModel.setOrder_no(CommonUtil.getOutOrdersId(this));
        commonModel.setService_id("");
        commonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        commonModel.setStep_flag("1");
        commonModel.setService_kind("11");


        // The common header's payment method is "0" for a zero total. Otherwise it is payTypeId,
        // cut to its last 8 characters when longer than 14. For example, a 20-character value
        // keeps the characters at indexes 12 through 19, while a 14-character value is sent whole.
        if (1 == cash) { // 0就是免费
            commonModel.setPayment_method("0");
        } else {
            if (payTypeId.length() > 14) {
                commonModel.setPayment_method(payTypeId.substring(payTypeId.length() - 8, payTypeId.length()));
            } else {
                commonModel.setPayment_method(payTypeId);
            }
        }

        WotvOrderStateUpdate orderStateUpdate = new WotvOrderStateUpdate();

        WotvOrderStateUpdate.OrderStatusUpdateReqBean orderStatusUpdateReqBean = new WotvOrderStateUpdate.OrderStatusUpdateReqBean();
        orderStatusUpdateReqBean.setSerial_no(CommonUtil.getRandomOrdersId(this));
        orderStatusUpdateReqBean.setOrder_id(orderId);
        orderStatusUpdateReqBean.setReceive_system("10011");
        orderStatusUpdateReqBean.setPay_result("0");
        orderStatusUpdateReqBean.setDeal_operator(DataManager.getInstance().getUserInfo().userName);
        orderStatusUpdateReqBean.setBusi_type("06");
        orderStatusUpdateReqBean.setSource_system("10071");

        // is_pay follows the same role rule as getDepositOrder: "0" for a clerk and "1" for anyone
        // else.
        if ("0".equals(DataManager.getInstance().getUserInfo().loginData.getIfagent())) {
            orderStatusUpdateReqBean.setIs_pay("0");
        } else {
            orderStatusUpdateReqBean.setIs_pay("1");
        }
        // outTradeNo and paySerailNo come from the payment page's extras. When no payment ran,
        // they go out as empty strings.
        orderStatusUpdateReqBean.setPay_sequ(outTradeNo);
        orderStatusUpdateReqBean.setPay_back_sequ(paySerailNo);
        if (1 == cash) { // 0就是免费
            orderStatusUpdateReqBean.setPay_method("cash");
        } else {
            orderStatusUpdateReqBean.setPay_method(payTypeId);
        }
        orderStatusUpdateReqBean.setPay_type("ZXZF");
        orderStatusUpdateReqBean.setTime(DateUtil.getCurrentTime());
        orderStatusUpdateReqBean.setDeal_office_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());

        orderStateUpdate.setOrder_status_update_req(orderStatusUpdateReqBean);


        BaseRequestModel baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setCommon(commonModel);
        baseRequestModel.setContent(orderStateUpdate);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(DepositFeePayActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            OrderStaueUpdateRes res = new Gson().fromJson(msg.obj.toString(), OrderStaueUpdateRes.class);
                            if (res != null) {
                                if (isTimeout(res.getCode())) {
                                    return;
                                }

                                if (CommonUtil.isReqSuccess(res.getRes_code())) {


                                    if (TextUtils.equals("0", res.getResult().getOrder_status_update_resp().getResp_code())) {
                                        ToastUtil.showToast(DepositFeePayActivity.this, "受理成功");
                                        finish();
                                    } else {
                                        ToastUtil.showToast(DepositFeePayActivity.this, res.getResult().getOrder_status_update_resp().getResp_msg());
                                    }
                                } else {
                                    ToastUtil.showToast(DepositFeePayActivity.this, res.getRes_message());
                                }
                            }
                        } catch (Exception e) {
                            Log.e("UPDATE_ORDER_STATE", "catch Exception : " + e);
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
     * Last total parsed by toPayActivity, in the units shown on screen.
     */
    double total;

    private void toPayActivity() {

        // Reads the total from the text view again. A zero amount sets cash to 1 and goes straight
        // to updateOrderState. Any other amount opens PayActivity with request code 1000, passing
        // the same scaled value as total, order price and actual amount, and fee_desc as the
        // description.
        total = Double.parseDouble(tvDepositfeeAllmoney.getText().toString());
        if (0.0 == total) {
            cash = 1;
            updateOrderState();
        } else {

            // 跳转支付界面，第一个参数是当前的上下文环境，第二个参数是我们点击确定按钮所跳转到的那个页面
            PayInfoModel payInfo = new PayInfoModel();
            // The payment page gets total times 100, rounded to the nearest whole unit. For
            // example, 12.5 becomes 1250.
            Double paymoney = (double) Math.round(total * 100);
            payInfo.setOrderId(orderId);
            payInfo.setBusiKey("");
            // All three amounts are the same rounded value, because no discount is applied here.
            payInfo.setTotalAmount(paymoney.intValue());
            payInfo.setOrderPrice(paymoney.intValue());
            payInfo.setActualAmount(paymoney.intValue());
            payInfo.setAgreementId("");
            payInfo.setOrderDesc(fee_desc);
            Intent intent = new Intent(DepositFeePayActivity.this, PayActivity.class);
            intent.putExtra("payInfoModel", payInfo);
            startActivityForResult(intent, 1000);
        }
    }

    private void toPaperlessActivity() {
    }

}
