/*
 * Shows the fee items for an order the screen labels 光改 and drives that order through a chain of
 * server calls. On start it reads the intent extras and queries the operator's fee-relief rights,
 * the fee list and, for agent users, the account balance; a successful fee list then triggers the
 * goods-offer lookup that fills the offer code and name. The submit button starts receiveOrder,
 * whose success calls searchOrderNum, then preSubmit, which either opens the pay screen or calls
 * submit directly; a successful submit opens the signing screen, and an OK from it returns to the
 * main screen. Each step stores in fields the ids that the next step sends (order_id,
 * out_order_id, bss_order_id and the payment data), so the steps only work in this order. The
 * flags isPaySuccess, isSubmitSuccess and isSignatureSuccess let the button resume from the step
 * where the chain stopped.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.AgentBalanceRes;
import com.neu.preaccept.bean.FeeInfo;
import com.neu.preaccept.bean.GoodsListRespBean;
import com.neu.preaccept.bean.LightCatRespBean;
import com.neu.preaccept.bean.LightChangePreRespBean;
import com.neu.preaccept.bean.LightChangeSubRespBean;
import com.neu.preaccept.bean.ModemListRes;
import com.neu.preaccept.bean.NetFeeInfoRes;
import com.neu.preaccept.bean.OpRightsRes;
import com.neu.preaccept.bean.OrderNumRespBean;
import com.neu.preaccept.bean.TradeFeeRespBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.CustInfo;
import com.neu.preaccept.model.OrderBusinessInfo;
import com.neu.preaccept.model.PayInfoModel;
import com.neu.preaccept.model.newnet.OrderSub;
import com.neu.preaccept.ui.adapter.FeeInfoAdapter;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.DateUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 光改
 * */
public class LightListActivity extends BaseActivity {

    /**
     * Shows the fee items held in feeInfos through FeeInfoAdapter.
     */
    @BindView(R.id.list_view)
    ListView listView;
    /**
     * Rewritten by updatePrice each time the adapter reports a new total.
     */
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    /**
     * Filled only by getAgentBalance, which initView calls for agent users only.
     */
    @BindView(R.id.tv_balance)
    TextView tv_balance;

    @Override
    protected void initData() {
    }

    /**
     * Read from the intent and sent as old_service_type in receiveOrder.
     */
    String service_type = "";
    /**
     * Random id created once in initView; every request sends it as order_no, and searchOrderNum,
     * preSubmit and submit also send it as serial_no.
     */
    String orderId = "";
    String serviceId = "";
    FeeInfoAdapter mAdapter;
    CustInfo mCustInfo;
    /**
     * Read from the "exCode" extra and sent as exch_code in the broadband part of the order.
     */
    String ehCode = "";
    String std = "";
    /**
     * Modem object from the intent; receiveOrder reads its id and status, so it must be present
     * before the button starts the chain.
     */
    ModemListRes.ResultBean.RespBean.ObjectListBean objectBean;
    /**
     * Order id from the receiveOrder reply; searchOrderNum queries with it and submit sends it as
     * order_center_no.
     */
    String order_id = "";
    String out_order_id = "";
    /**
     * The payment fields below are empty until the pay screen returns success, or until preSubmit
     * sets payTypeId to "cash" for a zero total; submit sends them as they stand.
     */
    String paySerailNo = "";
    String payTypeId = "";
    String paramValue = "";
    String outTradeNo = "";
    /**
     * Set only by the adapter's total callback; it decides whether the pay screen opens, feeds the
     * agent balance check and every amount sent.
     */
    double totalPrice = 0;
    boolean isPaySuccess = false;
    /**
     * One request object that receiveOrder fills; toPaperlessActivity later reads its first goods
     * entry, so the signing screen depends on receiveOrder having run.
     */
    OrderSub.OrderSubmitReqBean orderSubmitReq;
    int total = 0;
    String agreementId = "";
    /**
     * Offer code and name from the first goods offer; they stay empty if getGoodsList has not
     * succeeded, and are sent as they are.
     */
    String pro_offer_code = "";
    String pro_offer_name = "";
    /**
     * Pre-order id from the preSubmit reply; submit and the signing screen both use it.
     */
    String bss_order_id = "";
    /**
     * Stays 0 unless getAgentBalance succeeds, so an agent with a positive total cannot start the
     * chain in that case.
     */
    double balance = 0;
    private List<FeeInfo> feeInfos;
    private List<TradeFeeRespBean.ResultBean.RespBean.FeeListBean> feeListBeen;
    /**
     * Replaced by the full fee list from getTradeFee, including items with a zero real amount.
     */
    private List<FeeInfo> broadFeeList;
    /**
     * Set by the signing screen result; onClick uses it to decide whether to reopen signing.
     */
    boolean isSignatureSuccess = false;
    boolean isSubmitSuccess = false;
    /**
     * Fee-relief right from opRightsQry; false until a reply grants it, and passed to the adapter.
     */
    boolean isHaveOpRights = false;


    /**
     * Reads the extras and sets up state before any request goes out. The adapter is created
     * before opRightsQry and getTradeFee because their handlers update it; those Handlers are made
     * on this thread, so their replies are handled only after initView returns.
     */
    @Override
    protected void initView() {
        serviceId = getIntent().getStringExtra("serviceId");
        service_type = getIntent().getStringExtra("service_type");
        ehCode = getIntent().getStringExtra("exCode");
        std = getIntent().getStringExtra("std");
        Log.e("Light", ehCode + "/" + std);
        objectBean = (ModemListRes.ResultBean.RespBean.ObjectListBean) getIntent().getSerializableExtra("objectBean");
        // Generated once here, so every request from this screen shares the same order_no.
        orderId = CommonUtil.getRandomOrdersId(this);
        mCustInfo = AssembleReqManager.getInstance().getmCustInfo();
        orderSubmitReq = new OrderSub.OrderSubmitReqBean();

        // Any ifagent value other than "0" counts as an agent; only agents have a balance to
        // check.
        if (!TextUtils.equals("0", DataManager.getInstance().getUserInfo().loginData.getIfagent())) {
            getAgentBalance();
        }


        feeInfos = new ArrayList<>();
        broadFeeList = new ArrayList<>();
        // The adapter reports the summed price of the items; that sum becomes totalPrice and the
        // label is redrawn.
        mAdapter = new FeeInfoAdapter(this, feeInfos, new FeeInfoAdapter.OnTotalPriceListener() {
            @Override
            public void onTotalPriceLitener(double price) {
                totalPrice = price;
                updatePrice();
            }
        });
        // The two queries run in parallel, each with its own progress dialog, and their replies
        // may arrive in either order.
        opRightsQry();
        getTradeFee();

        listView.setAdapter(mAdapter);
        listView.setFocusable(false);
    }

    private void toPayActivity() {
        // 传给付款界面的信息
        PayInfoModel payInfoModel = new PayInfoModel();
        // The product is rounded to the nearest cent before intValue(), so 0.29 * 100.0, which is
        // 28.999999999999996 as a double, becomes 29. All three amounts below get the same
        // integer.
        Double order_price = (double) Math.round(totalPrice * 100.0);
        payInfoModel.setOrderId(out_order_id);
        payInfoModel.setTotalAmount(order_price.intValue());
        payInfoModel.setOrderPrice(order_price.intValue());
        payInfoModel.setActualAmount(order_price.intValue());
        payInfoModel.setAgreementId(agreementId);
        payInfoModel.setBusiKey(serviceId);
        payInfoModel.setOrderDesc("费用项");
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("payInfoModel", payInfoModel);
        startActivityForResult(intent, 1000);
    }

    /**
     * Queries the fee items for this service. On success it keeps the items with a non-zero real
     * amount and then starts getGoodsList; any failure stops here with a toast, leaving the list
     * empty and the offer unset.
     */
    public void getTradeFee() {
        showProgress(getString(R.string.app_tips_loading));

        BaseCommonModel commonModel = new BaseCommonModel(mContext);
        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event("302");
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("ecaop.trades.base.comm.fee.qry");
        commonModel.setOrder_no(orderId);
        commonModel.setService_id(serviceId);
        commonModel.setSessionID(SharePrefUtil.getString(LightListActivity.this, "sessionId", ""));
        commonModel.setStep_flag("0");
        commonModel.setService_kind("9");
        Map<String, String> content = new HashMap<>();
        content.put("region_id", DataManager.getInstance().getUserInfo().loginData.getCityLocal());
        content.put("busi_id", "900002");
        content.put("service_type", "6115");
        content.put("param_value", "");
        content.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        content.put("office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        // An empty sale_mode becomes "01" and an empty devic_gear becomes "00" for this query
        // only; receiveOrder sends the manager's values unchanged.
        if (AssembleReqManager.getInstance().getSale_mode().equals("")) {
            content.put("sale_mode", "01");
        } else {
            content.put("sale_mode", AssembleReqManager.getInstance().getSale_mode());
        }
        if (AssembleReqManager.getInstance().getDevic_gear().equals("")) {
            content.put("devic_gear", "00");
        } else {
            content.put("devic_gear", AssembleReqManager.getInstance().getDevic_gear());
        }

        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setCommon(commonModel);
        requestModel.setContent(content);

        OkHttpUtils.getInstance(LightListActivity.this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(LightListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            NetFeeInfoRes returnBean = new Gson().fromJson(msg.obj.toString(), NetFeeInfoRes.class);
                            if (returnBean != null) {
                                if (!isTimeout(returnBean.getCode())) {
                                    if (returnBean.getRes_code().equals("00000")) {
                                        if (returnBean.getResult().getCode().equals("00000")) {
                                            // Items whose real amount is 0 are not shown or sent;
                                            // for three items with real amounts 0, 50 and 100, the
                                            // list shows two.
                                            broadFeeList = returnBean.getResult().getResp().getFee_list();

                                            for (FeeInfo brFeeInfo :
                                                    broadFeeList) {
                                                if (brFeeInfo.getReal_amount() != 0) {
                                                    feeInfos.add(brFeeInfo);
                                                }

                                            }

                                            // feeInfos is the list handed to the adapter in
                                            // initView, so the new items are drawn after this
                                            // notify.
                                            mAdapter.notifyDataSetChanged();
                                            // The goods lookup starts only after the fee list has
                                            // loaded.
                                            getGoodsList();
                                        } else {
                                            ToastUtil.showToast(LightListActivity.this, returnBean.getResult().getMsg());
                                        }
                                    } else {
                                        ToastUtil.showToast(LightListActivity.this, returnBean.getRes_message());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Builds the full order request from the customer info, intent extras, offer and shown fee
     * items and sends it. A reply with mall code "0" stores the returned order id in order_id and
     * calls searchOrderNum; any other result ends the chain with a toast.
     */
    public void receiveOrder() {
        showProgress(getString(R.string.app_tips_loading));

        BaseCommonModel commonModel = new BaseCommonModel(mContext);
        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event("301");
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("wssmall.user.orders.MSGMall");
        commonModel.setOrder_no(orderId);
        commonModel.setService_id(serviceId);
        commonModel.setSessionID(SharePrefUtil.getString(LightListActivity.this, "sessionId", ""));
        commonModel.setStep_flag("0");
        commonModel.setService_kind("9");

        orderSubmitReq.setBusi_type("07");
        orderSubmitReq.setChannel_mark("13");
        orderSubmitReq.setCreate_time(DateUtil.getSysTime());
        orderSubmitReq.setDiscount_amount("0");
        orderSubmitReq.setMall_order_id(CommonUtil.getOutOrdersId(LightListActivity.this));
        // The order and pay amounts are totalPrice multiplied by 1000 and sent as strings; a total
        // of 5 gives "5000".
        orderSubmitReq.setOrder_amount(String.valueOf((long) (totalPrice * 1000)));
        orderSubmitReq.setOrder_city_code(DataManager.getInstance().getUserInfo().loginData.getCityHq());
        orderSubmitReq.setOrder_prov_code("330000");
        orderSubmitReq.setPay_amount(String.valueOf((long) (totalPrice * 1000)));
        orderSubmitReq.setReceive_system("10011");
        orderSubmitReq.setSerial_no(CommonUtil.getRandomOrdersId(LightListActivity.this));
        orderSubmitReq.setSource_system("10071");

        //订单中item的信息
        OrderSub.OrderSubmitReqBean.PayInfoBean payInfoBean = new OrderSub.OrderSubmitReqBean.PayInfoBean();
        if (DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")) {
            payInfoBean.setPay_method("WZF");
            payInfoBean.setPay_type("QTZF");
        } else {
            payInfoBean.setPay_method("DLS");
            payInfoBean.setPay_type("ZJXXAPP");
        }
        orderSubmitReq.setPay_info(payInfoBean);
        if (DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")) {
            orderSubmitReq.setIs_pay("0");
        } else {
            orderSubmitReq.setIs_pay("1");
        }

        OrderSub.OrderSubmitReqBean.DeliveryInfoBean deliveryInfoBean = new OrderSub.OrderSubmitReqBean.DeliveryInfoBean();
        deliveryInfoBean.setDeli_mode("WX");
        deliveryInfoBean.setDeli_time_mode("NOLIMIT");
        deliveryInfoBean.setOrig_post_fee("0");
        deliveryInfoBean.setReal_post_fee("0");
        deliveryInfoBean.setShip_addr(mCustInfo.getCertAddr());
        deliveryInfoBean.setShip_city("330600");
        deliveryInfoBean.setShip_name(mCustInfo.getCustomerName());
        deliveryInfoBean.setShip_province("330000");
        deliveryInfoBean.setShip_tel(mCustInfo.getContactPhone());

        OrderSub.OrderSubmitReqBean.GoodsInfoBean.BroadInfoBean broadInfoBean = new OrderSub.OrderSubmitReqBean.GoodsInfoBean.BroadInfoBean();
        broadInfoBean.setAppt_date(DateUtil.getSysTime());
        broadInfoBean.setBb_account(serviceId);
        broadInfoBean.setBb_num(serviceId);
        // Takes the first county in the login data, so that list needs at least one entry.
        broadInfoBean.setCounty_id(DataManager.getInstance().getUserInfo().loginData.getCountyList().get(0).getCountyId());
        broadInfoBean.setDeal_office_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        broadInfoBean.setDeal_operator(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        broadInfoBean.setDevelop_point_code(mCustInfo.getDevelopChannelId());
        broadInfoBean.setExch_code(ehCode);
        // objectBean from the intent supplies the modem id and status.
        broadInfoBean.setModerm_id(objectBean.getObject_id());
        broadInfoBean.setObject_status(objectBean.getObject_status());
        broadInfoBean.setService_type("0010");
        broadInfoBean.setStd_address(std);
        broadInfoBean.setUser_address(mCustInfo.getCertAddr());
        broadInfoBean.setUser_kind("11");
        broadInfoBean.setOld_service_type(service_type);
        broadInfoBean.setAccess_type("6115");
        broadInfoBean.setProduct_type("GG");
        broadInfoBean.setSale_mode(AssembleReqManager.getInstance().getSale_mode());
        broadInfoBean.setDevic_gear(AssembleReqManager.getInstance().getDevic_gear());
        broadInfoBean.setIs_done_active(AssembleReqManager.getInstance().getIs_done_active());

        OrderSub.OrderSubmitReqBean.GoodsInfoBean goodsInfoBean = new OrderSub.OrderSubmitReqBean.GoodsInfoBean();
        goodsInfoBean.setDevelop_code(mCustInfo.getDevelopPersonId());
        goodsInfoBean.setAct_flag("0");
        goodsInfoBean.setDiscount_info(new ArrayList<>());
        goodsInfoBean.setGoods_num("1");
        goodsInfoBean.setOffer_price("10");
        goodsInfoBean.setProd_offer_code(pro_offer_code);
        goodsInfoBean.setProd_offer_name(pro_offer_name);
        goodsInfoBean.setReal_offer_price("10");
        goodsInfoBean.setRealname_type("2");
        goodsInfoBean.setSer_type("PRE");
        goodsInfoBean.setBroad_info(broadInfoBean);

        List<OrderSub.OrderSubmitReqBean.GoodsInfoBean> goodsInfoBeanList = new ArrayList<>();
        goodsInfoBeanList.add(goodsInfoBean);

        OrderSub.OrderSubmitReqBean.CustInfoBean custInfoBean = new OrderSub.OrderSubmitReqBean.CustInfoBean();
        custInfoBean.setCert_type("SFZ18");
        custInfoBean.setCustomer_name(mCustInfo.getCustomerName());
        custInfoBean.setCustomer_type("GRKH");
        custInfoBean.setCert_num(mCustInfo.getCertNum());
        custInfoBean.setUser_type("NEW");
        custInfoBean.setCert_num2(AssembleReqManager.getInstance().getCert_num2());
        custInfoBean.setCert_addr(mCustInfo.getCertAddr());
        custInfoBean.setCert_nation(mCustInfo.getCertNation());
        custInfoBean.setCert_sex(mCustInfo.getCertSex());
        custInfoBean.setCust_birthday(mCustInfo.getCustBirthday());
        // The expiry date is the text from index 9 on and the effective date is the first 8
        // characters; for "20200101-20400101" that gives expiry "20400101" and effective
        // "20200101". An expiry containing "长期" is sent as "20501231".
        if (mCustInfo.getCertExpireDate().substring(9).contains("长期")) {
            custInfoBean.setCert_expire_date("20501231");
        } else {
            custInfoBean.setCert_expire_date(mCustInfo.getCertExpireDate().substring(9));
        }
        if (custInfoBean.getCert_expire_date().equals("长期")) {
            custInfoBean.setCert_expire_date("20501231");
        }
        custInfoBean.setCert_issuedat(mCustInfo.getCertIssuedat());
        custInfoBean.setCert_effected_date(mCustInfo.getCertEffectedDate().substring(0, 8));

        orderSubmitReq.setGoods_info(goodsInfoBeanList);
        orderSubmitReq.setDelivery_info(deliveryInfoBean);
        orderSubmitReq.setCust_info(custInfoBean);

        List<OrderSub.OrderSubmitReqBean.FeeListBean> feeListBeen = new ArrayList<>();
        // One fee entry per shown item, with the needed, real and relief amounts turned into
        // strings.
        for (FeeInfo fee : feeInfos) {
            OrderSub.OrderSubmitReqBean.FeeListBean feeListBean = new OrderSub.OrderSubmitReqBean.FeeListBean();
            feeListBean.setFeeDes(fee.getFee_desc());
            feeListBean.setFeeID(fee.getSubject_id());
            feeListBean.setOrigFee(String.valueOf(fee.getNeed_amount()));
            feeListBean.setRealFee(String.valueOf(fee.getReal_amount()));
            feeListBean.setReliefFee(String.valueOf(fee.getDeration_amount()));
            feeListBean.setFee_rule_id(fee.getFee_rule_id());
            feeListBeen.add(feeListBean);
        }
        orderSubmitReq.setFee_list(feeListBeen);
        OrderSub orderSub = new OrderSub();
        orderSub.setOrder_submit_req(orderSubmitReq);
        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setCommon(commonModel);
        requestModel.setContent(orderSub);

        OkHttpUtils.getInstance(LightListActivity.this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(LightListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            LightCatRespBean returnBean = new Gson().fromJson(msg.obj.toString(), LightCatRespBean.class);
                            if (returnBean != null) {
                                if (!isTimeout(returnBean.getCode())) {
                                    if (returnBean.getRes_code().equals("00000")) {

                                        // The inner mall reply signals success with "0", unlike
                                        // the outer "00000".
                                        if (returnBean.getResult().getMall_resp().getResp_code().equals("0")) {
                                            order_id = returnBean.getResult().getMall_resp().getOrder_id();
                                            searchOrderNum();
                                        } else {
                                            ToastUtil.showToast(LightListActivity.this, returnBean.getResult().getMall_resp().getResp_msg());
                                        }

                                    } else {
                                        ToastUtil.showToast(LightListActivity.this, returnBean.getRes_message());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }


    /**
     * Looks up the order created by receiveOrder, using order_id as the query's out_order_id. A
     * successful, non-empty reply stores the first result's order id and calls preSubmit.
     */
    public void searchOrderNum() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel commonModel = new BaseCommonModel(mContext);
        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event("302");
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("wssmall.people.data.check");
        commonModel.setOrder_no(orderId);
        commonModel.setService_id(serviceId);
        commonModel.setSessionID(SharePrefUtil.getString(LightListActivity.this, "sessionId", ""));
        commonModel.setStep_flag("0");
        commonModel.setService_kind("9");
        Map<String, Object> content = new HashMap<>();
        Map<String, String> serviceNum = new HashMap<>();
        serviceNum.put("out_order_id", order_id);

        content.put("serial_no", orderId);
        content.put("source_system", "10071");
        content.put("receive_system", "10011");
        // The query is wrapped under order_info_qry_req, the key the reply is read back from.
        content.put("templet_id", "05");
        content.put("time", DateUtil.getCurrentTime());
        content.put("query_info", serviceNum);

        Map<String, Object> order_info_qry_req = new HashMap<>();
        order_info_qry_req.put("order_info_qry_req", content);

        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setCommon(commonModel);
        requestModel.setContent(order_info_qry_req);
        OkHttpUtils.getInstance(LightListActivity.this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(LightListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            OrderNumRespBean orderNumRespBean = new Gson().fromJson(msg.obj.toString(), OrderNumRespBean.class);
                            if (orderNumRespBean != null) {
                                if (!isTimeout(orderNumRespBean.getCode())) {
                                    if (orderNumRespBean.getRes_code().equals("00000")) {
                                        if (orderNumRespBean.getResult().getOrder_info_qry_rsp().getResp_code().equals("0")) {
                                            // The first query result's order id becomes
                                            // out_order_id, which the pay screen, preSubmit and
                                            // submit all send. An empty result list stops the
                                            // chain with a message.
                                            if (orderNumRespBean.getResult().getOrder_info_qry_rsp().getQuery_resp().isEmpty()) {
                                                ToastUtil.showToast(LightListActivity.this, "未查询到订单信息");
                                            } else {
                                                out_order_id = orderNumRespBean.getResult().getOrder_info_qry_rsp().getQuery_resp().get(0).getOrder_id();
                                                preSubmit();
                                            }
                                        } else {
                                            ToastUtil.showToast(LightListActivity.this, orderNumRespBean.getResult().getOrder_info_qry_rsp().getResp_msg());
                                        }
                                    } else {
                                        ToastUtil.showToast(LightListActivity.this, orderNumRespBean.getRes_message());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;

                }
            }
        });

    }

    /**
     * Sends the pre-submit for out_order_id. On success it stores the pre-order id in
     * bss_order_id, then picks the payment path.
     */
    public void preSubmit() {
        showProgress(getString(R.string.app_tips_loading));

        BaseCommonModel commonModel = new BaseCommonModel(mContext);

        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event("302");
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("wssmall.user.orders.presub");
        commonModel.setOrder_no(orderId);
        commonModel.setService_id(serviceId);
        commonModel.setSessionID(SharePrefUtil.getString(LightListActivity.this, "sessionId", ""));
        commonModel.setStep_flag("0");
        commonModel.setService_kind("9");

        Map<String, String> content = new HashMap<>();
        content.put("serial_no", orderId);
        content.put("busi_type", "07");
        content.put("source_system", "10071");
        content.put("receive_system", "10011");
        content.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        content.put("order_id", out_order_id);
        content.put("Time", DateUtil.getCurrentTime());
        content.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        // is_pay follows the same agent test as in receiveOrder.
        if (DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")) {
            content.put("is_pay", "0");
        } else {
            content.put("is_pay", "1");
        }

        Map<String, Object> bss_order_pre_submit_req = new HashMap<>();
        bss_order_pre_submit_req.put("bss_order_pre_submit_req", content);


        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setCommon(commonModel);
        requestModel.setContent(bss_order_pre_submit_req);

        OkHttpUtils.getInstance(LightListActivity.this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(LightListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            LightChangePreRespBean returnBean = new Gson().fromJson(msg.obj.toString(), LightChangePreRespBean.class);
                            if (returnBean != null) {
                                if (!isTimeout(returnBean.getCode())) {
                                    if (returnBean.getRes_code().equals("00000")) {
                                        if (returnBean.getResult().getBss_order_pre_submit_rsq().getResp_code().equals("0")) {
                                            bss_order_id = returnBean.getResult().getBss_order_pre_submit_rsq().getBss_pre_order_id();
                                            // Non-agent with total 12.5: the pay screen opens and
                                            // its result calls submit. Non-agent with total 0:
                                            // payment is treated as cash and done, and submit runs
                                            // at once. Agent: submit runs without the pay screen,
                                            // with the payment fields left as they are.
                                            if (DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")) {
                                                if (totalPrice > 0) {
                                                    toPayActivity();
                                                } else {
                                                    payTypeId = "cash";
                                                    isPaySuccess = true;
                                                    submit();
                                                }
                                            } else {
                                                submit();
                                            }
                                        } else {
                                            ToastUtil.showToast(LightListActivity.this, returnBean.getResult().getBss_order_pre_submit_rsq().getResp_msg());
                                        }
                                    } else {
                                        ToastUtil.showToast(LightListActivity.this, returnBean.getRes_message());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });

    }


    /**
     * Sends the order status update using ids from every earlier step: order_id, bss_order_id,
     * out_order_id, and the payment data. On success it sets isSubmitSuccess and opens the signing
     * screen. The role id is the first entry of the login role list.
     */
    public void submit() {
        showProgress(getString(R.string.app_tips_loading));

        BaseCommonModel commonModel = new BaseCommonModel(mContext);
        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event("303");
        commonModel.setSystem_id("bs");
        commonModel.setDealer_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        commonModel.setRole_id(DataManager.getInstance().getUserInfo().loginData.getRoleList().get(0).getRoleId());
        commonModel.setOrder_center_no(order_id);
        commonModel.setOrder_bsCbs_no(bss_order_id);
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("wssmall.user.status.update");
        commonModel.setOrder_no(orderId);
        commonModel.setService_id(serviceId);
        commonModel.setSessionID(SharePrefUtil.getString(LightListActivity.this, "sessionId", ""));
        commonModel.setStep_flag("1");
        commonModel.setService_kind("10");
        // A payTypeId longer than 14 characters is cut to its last 8; for a 20-character value
        // that is characters 12 to 19. "cash" has 4 characters and is sent whole.
        if (payTypeId.length() > 14) {
            commonModel.setPayment_method(payTypeId.substring(payTypeId.length() - 8, payTypeId.length()));
        } else {
            commonModel.setPayment_method(payTypeId);
        }
        // Sent as the string of a double; a total of 5 gives "500.0".
        commonModel.setOrder_amount("" + totalPrice * 100.0);

        Map<String, String> content = new HashMap<>();
        content.put("serial_no", orderId);
        content.put("busi_type", "07");
        content.put("source_system", "10071");
        content.put("receive_system", "10011");
        content.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        content.put("order_id", out_order_id);
        content.put("time", DateUtil.getCurrentTime());
        content.put("pay_result", "0");
        content.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        content.put("pay_sequ", outTradeNo);
        content.put("pay_back_sequ", paySerailNo);
        content.put("pay_type", "ZXZF");
        // pay_method gets the full payTypeId, including any "|" part added after payment.
        content.put("pay_method", payTypeId);


        Map<String, Object> order_status_update_req = new HashMap<>();
        order_status_update_req.put("order_status_update_req", content);

        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setCommon(commonModel);
        requestModel.setContent(order_status_update_req);


        OkHttpUtils.getInstance(LightListActivity.this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(LightListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            LightChangeSubRespBean returnBean = new Gson().fromJson(msg.obj.toString(), LightChangeSubRespBean.class);
                            if (returnBean != null) {
                                if (!isTimeout(returnBean.getCode())) {
                                    if (returnBean.getRes_code().equals("00000")) {
                                        if (returnBean.getResult().getOrder_status_update_resp().getResp_code().equals("0")) {
                                            ToastUtil.showToast(LightListActivity.this, "提交成功");
                                            // Set before the signing screen opens, so a failed or
                                            // cancelled signing lets the button reopen signing
                                            // without resubmitting.
                                            isSubmitSuccess = true;
                                            toPaperlessActivity();
                                        } else {
                                            ToastUtil.showToast(LightListActivity.this, returnBean.getResult().getOrder_status_update_resp().getResp_msg());
                                        }
                                    } else {
                                        ToastUtil.showToast(LightListActivity.this, returnBean.getRes_message());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Layout inflated by the base activity for this screen.
     */
    @Override
    protected int initLayoutId() {
        return R.layout.activity_light_list;
    }


    @OnClick({R.id.btn_submit})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The button resumes an interrupted flow. Before payment or a successful submit it
                // starts the whole order chain from receiveOrder. Once submit has succeeded but
                // signing has not, it reopens only the signing screen. After payment without a
                // successful submit, it retries submit alone, so a paid order never goes back
                // through receiveOrder from here.
                if (isPaySuccess == false && !isSubmitSuccess) {
                    // The chain starts only when there is no adapter or its isFixDerationRules
                    // returns true; otherwise the click does nothing.
                    if (mAdapter == null || mAdapter.isFixDerationRules()) {
                        if (!TextUtils.equals("0", DataManager.getInstance().getUserInfo().loginData.getIfagent())) {
                            // For an agent with balance 50 and total 80, only a toast is shown and
                            // no request is sent.
                            if (balance < totalPrice) {
                                ToastUtil.showToast(LightListActivity.this, R.string.new_net_tips_balance_not_enough);
                            } else {
                                receiveOrder();
                            }
                        } else {
                            receiveOrder();
                        }
                    }
                } else if (isSubmitSuccess && !isSignatureSuccess) {
                    toPaperlessActivity();
                } else {
                    submit();
                }
                break;
        }
    }


    /**
     * Handles the pay screen (request 1000) and the signing screen (request 3000).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000: {
                // A cancelled pay screen, or one with no data, leaves isPaySuccess unchanged, so
                // if it was false the next click restarts from receiveOrder.
                if (resultCode == RESULT_OK && data != null) {
                    Boolean result = data.getBooleanExtra("success", false);
                    if (result) {
                        isPaySuccess = true;
                        paySerailNo = data.getStringExtra("paySerailNo");
                        payTypeId = data.getStringExtra("payTypeId");
                        outTradeNo = data.getStringExtra("outTradeNo");
                        // A non-cash type gets "|" and paramValue appended, so type "A" with value
                        // "B" becomes "A|B"; submit then applies its length rule to that combined
                        // text.
                        if (!payTypeId.equals("cash")) {
                            paramValue = data.getStringExtra("paramValue");
                            payTypeId = payTypeId + "|" + paramValue;
                        }
                        submit();
                    } else {
                        isPaySuccess = false;
                    }
                }
            }
            break;
            case 3000: {
                if (resultCode == RESULT_OK) {
                    // FLAG_ACTIVITY_CLEAR_TOP makes the existing MainActivity come to the front
                    // and finishes the screens above it, this one included.
                    isSignatureSuccess = true;
                    // 返回首页
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    // A failed or cancelled signing leaves the flags so that the next click
                    // reopens only the signing screen.
                    isSignatureSuccess = false;
                }
            }
            default:
                break;
        }
    }

    /**
     * Posts a form request for the goods offer and keeps the first offer's code and name, which
     * receiveOrder sends and the signing screen shows. Success here is code "0000"; any other code
     * shows the reply's detail.
     */
    public void getGoodsList() {
        showProgress(getString(R.string.app_tips_loading));
        Map<String, String> params = new HashMap<>();
        params.put("method", "commodityCenter/getGoodsOfferInfo");
        params.put("sessionID", SharePrefUtil.getString(LightListActivity.this, "sessionId", ""));
        params.put("accessType", "");
        params.put("serviceType", "170502125012000771");
        params.put("workNo", DataManager.getInstance().getUserInfo().userName);
        OkHttpUtils.getInstance(this);
        OkHttpUtils.post(Const.WEB_HOST + "commodityCenter/getGoodsOfferInfo", params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(LightListActivity.this, getString(R.string.app_connnect_failure));
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            GoodsListRespBean goodsListRespBean = new Gson().fromJson(msg.obj.toString(), GoodsListRespBean.class);
                            if (goodsListRespBean.getCode().equals("0000")) {
                                // The first offer in the list is used; an empty list throws and
                                // is caught below.
                                pro_offer_code = goodsListRespBean.getGoodsOfferList().get(0).getProdOfferCode();
                                pro_offer_name = goodsListRespBean.getGoodsOfferList().get(0).getProdOfferName();
                            } else {
                                ToastUtil.showToast(LightListActivity.this, goodsListRespBean.getDetail());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Shows the label, "￥" and totalPrice as Java prints a double, so 10 appears as "10.0".
     */
    private void updatePrice() {
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.should_total_price) + "￥" + totalPrice);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
        // The 14dp span covers index 4 up to, but not including, the last character; with "10.0"
        // the final "0" keeps the view's default size.
        spannableString.setSpan(absoluteSizeSpan, 4, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tv_total.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv_total.setText(spannableString);
    }


    /**
     * Loads the agent balance. The string is parsed with Double.valueOf; a value that does not
     * parse throws inside the try, leaving balance at 0.
     */
    private void getAgentBalance() {
        showProgress(getString(R.string.app_tips_loading));

        BaseRequestModel agentBalanceReq = AssembleReqManager.getInstance().getAgentBalanceReq(this);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, agentBalanceReq, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(LightListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            AgentBalanceRes agentBalanceRes = new Gson().fromJson(msg.obj.toString(), AgentBalanceRes.class);
                            if (agentBalanceRes != null) {
                                // Here the timeout check is given res_code, whereas the other
                                // handlers pass the response's code.
                                if (isTimeout(agentBalanceRes.getRes_code())) {
                                    return;
                                }
                                if (CommonUtil.isReqSuccess(agentBalanceRes.getRes_code())) {
                                    String balance = agentBalanceRes.getResult().getResp().getBalance();
                                    LightListActivity.this.balance = Double.valueOf(balance);
                                    tv_balance.setText("余额：" + balance);

                                } else {
                                    ToastUtil.showToast(LightListActivity.this, agentBalanceRes.getResult().getMsg());
                                }
                            } else {
                                ToastUtil.showToast(LightListActivity.this, R.string.app_connnect_failure);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }
            }
        });
    }

    /**
     * Builds the order summary for the signing screen from the goods entry that receiveOrder
     * placed in orderSubmitReq, and opens it with request 3000, which onActivityResult handles.
     */
    private void toPaperlessActivity() {
        OrderSub.OrderSubmitReqBean.GoodsInfoBean goodsInfoBean = orderSubmitReq.getGoods_info().get(0);
        OrderBusinessInfo orderBusinessInfo = new OrderBusinessInfo();
        // Both the order id and the BSS order id carry bss_order_id.
        orderBusinessInfo.setOrderId(bss_order_id);

        orderBusinessInfo.setBssOrderId(bss_order_id);
        orderBusinessInfo.setBroadbandAccount(serviceId);
        orderBusinessInfo.setNetType("2");
        orderBusinessInfo.setBusiead1(goodsInfoBean.getProd_offer_name());
        orderBusinessInfo.setBusiTypeName(goodsInfoBean.getProd_offer_name());
        orderBusinessInfo.setProductId(goodsInfoBean.getProd_offer_code());
        orderBusinessInfo.setProductName(goodsInfoBean.getProd_offer_name());
        orderBusinessInfo.setProductInfo(goodsInfoBean.getProd_offer_desc());
        orderBusinessInfo.setWorkerName(DataManager.getInstance().getUserInfo().loginData.getEmployeeName());
        orderBusinessInfo.setWorkerNo(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        orderBusinessInfo.setScorePhoList("");
        orderBusinessInfo.setProtocolIds("");
        orderBusinessInfo.setUserType("光改");
        // This second call leaves the business type name as "光改" rather than the offer name set
        // above.
        orderBusinessInfo.setBusiTypeName("光改");
        orderBusinessInfo.setBusiTypeCode("900001");


        Intent toAccpetOrderActivity = new Intent(this, AcceptOrderActivity.class);
        toAccpetOrderActivity.putExtra("mCustInfo", AssembleReqManager.getInstance().getmCustInfo());
        toAccpetOrderActivity.putExtra("orderBusinessInfo", orderBusinessInfo);
        startActivityForResult(toAccpetOrderActivity, 3000);
    }


    /*
     * 资费减免权限查询
     * */
    private void opRightsQry() {
        // Runs once from initView; the reply decides whether the adapter may offer fee relief.
        showProgress(getString(R.string.app_tips_loading));

        BaseRequestModel opRightsReq = AssembleReqManager.getInstance().getOpRightsReq(this);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, opRightsReq, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();

                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(LightListActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            OpRightsRes opRightsRes = new Gson().fromJson(msg.obj.toString(), OpRightsRes.class);
                            if (opRightsRes != null) {
                                if (!isTimeout(opRightsRes.getCode())) {
                                    if (CommonUtil.isReqSuccess(opRightsRes.getRes_code())) {
                                        // Only result code "00000" grants the right; any other
                                        // code in a successful reply clears it.
                                        if (TextUtils.equals("00000", opRightsRes.getResult().getCodeX())) {
                                            isHaveOpRights = true;
                                        } else {
                                            isHaveOpRights = false;
                                        }
                                    } else {
                                        ToastUtil.showToast(LightListActivity.this, opRightsRes.getResult().getMsg());
                                    }
                                }
                            } else {
                                ToastUtil.showToast(LightListActivity.this, opRightsRes.getResult().getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }

                // Runs after every reply, success or failure, so the adapter always receives the
                // current flag, which stays false unless a reply granted it.
                if (mAdapter != null) {
                    mAdapter.updateDerationRights(isHaveOpRights);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
