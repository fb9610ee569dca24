/*
 * Runs the payment screen for a new broadband, fixed-line, TV or bundled order. It gathers fee
 * items from several asynchronous queries into one list, which FeeInfoAdapter shows and totals
 * into totalPrice. It then walks the order through six steps: acceptance, order query,
 * pre-submission, payment, status update and signature. Each network step posts through
 * OkHttpUtils and answers on a Handler; when a step succeeds it sets its flag and starts the next
 * step itself. The submit button re-enters the chain at the first step whose flag is still false.
 * AssembleReqManager holds shared order state that the request builders draw on.
 */
package com.neu.preaccept.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.AgentBalanceRes;
import com.neu.preaccept.bean.FeeInfo;
import com.neu.preaccept.bean.GoodsListRespBean;
import com.neu.preaccept.bean.NetFeeInfoRes;
import com.neu.preaccept.bean.NetOrderInfoQryRes;
import com.neu.preaccept.bean.NetOrderSubRes;
import com.neu.preaccept.bean.OpRightsRes;
import com.neu.preaccept.bean.OrderStateUpdateRes;
import com.neu.preaccept.bean.OrderStaueUpdateRes;
import com.neu.preaccept.bean.SchemeFeeRes;
import com.neu.preaccept.bean.SelectYiXiangDanBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.InvoiceParamModel;
import com.neu.preaccept.model.OrderBusinessInfo;
import com.neu.preaccept.model.PayInfoModel;
import com.neu.preaccept.model.newnet.FeeInfoQry;
import com.neu.preaccept.model.newnet.OrderSub;
import com.neu.preaccept.ui.adapter.FeeInfoAdapter;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.ui.view.SListView;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 宽带办理 Activity
 */

public class NewNetPayActivity extends BaseActivity {
    @BindView(R.id.list_view)
    SListView list;
    @BindView(R.id.et_predict_price)
    EditText et_predict_price;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    @BindView(R.id.rb_cash)
    RadioButton rb_cash;
    @BindView(R.id.rb_WeChat)
    RadioButton rb_WeChat;
    @BindView(R.id.rb_alipay)
    RadioButton rb_alipay;

    @BindView(R.id.rg_payment_method)
    RadioGroup rg_payment_method;
    @BindView(R.id.tbtn_free_form)
    ToggleButton tbtn_free_form;
    @BindView(R.id.title_bar)
    MyTitleBar title_bar;

    /**
     * outOrderId is set by acceptance and then overwritten with the out_order_id from the order
     * query. orderId comes from the order query and feeds pre-submission and payment. bssOrderId
     * comes from pre-submission and is reused for the status update, the signature page and the
     * invoice.
     */
    String outOrderId = "", orderId = "", bssOrderId = "";//外部订单号,查询订单号,预提交订单号

    /**
     * Each flag turns true only in the success branch of its own step's callback or activity
     * result. onClick reads them in chain order, so a step that failed is the one retried on the
     * next tap, without repeating earlier steps.
     */
    boolean isOrderSubSuccess = false, isPreSubSuccess = false, isOrderNumQrySuccess = false
            , isSignatureSuccess = false, isOrderUpdateSuccess = false;//订单受理,订单查询,预提交,签名,订单状态修改 是否成功
    /**
     * Set from the pay page result for self-operated orders. preSub also sets it directly for
     * agent orders and zero-total orders, which never open the pay page.
     */
    boolean isPaySuccess = false;//支付是否成功

    /**
     * Created in init. The Handler callbacks test it for null because opRightsQry is started
     * before init runs.
     */
    FeeInfoAdapter mAdapter;

    FeeInfoQry feeInfoQry;
    public SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean intentbean; // 办理意向单拿到的实体
    /**
     * totalPrice is written only by the adapter's total listener and is in yuan. The acceptance,
     * pay and invoice steps each rescale it differently. balance is written only by
     * getAgentBalance.
     */
    double totalPrice = 0, balance = 0;
    /**
     * Read from the login data in init. "0" selects the self-operated path: wallet buttons
     * visible, pay page used. Any other value selects the agent path: balance check and no pay
     * page.
     */
    String ifAgent = "";//是否为代理商， 0-不是

    String agreementId = "";//代扣签名协议ID
    String busiType = "";//业务类型

    String invoiceItem = "";//发票商品条目说明
    String userType = "";//用户类型
    String busiTypeName = "";//业务类型名称
    String busiTypeCode = "";//调用营业规则的业务类型
    String protocolIds = "";//协议编号

    String busiMode = "";
    String woTvProductId = "";
    String paySerailNo = "";//支付流水号

    /**
     * Starts empty. It gets "cash" for zero-total orders in preSub, or the value returned by the
     * pay page, before updateOrderState sends it.
     */
    String payTypeId = "";//支付类型，现金支付：cash，其他：支付类型|交易账户
    String outTradeNo = "";//外部支付交易流水号
    String paramValue = "";//交易账户
    /**
     * "0" when ifAgent is "0", otherwise "1". It is passed unchanged to the acceptance request and
     * the status update request.
     */
    String isPay;

    private Drawable productDrawable;//减免规则按钮图片对象
    /**
     * One list shared by every fee query callback. Most callbacks append, so the order of rows
     * follows response timing. The scheme fee and the CBSS product fee are inserted at index 0
     * instead.
     */
    private List<FeeInfo> feeInfos;

    AlertDialog.Builder builder;
    AlertDialog alertDialog;

    /**
     * Stays false until opRightsQry sees a success code, and is then pushed into the adapter.
     */
    boolean isHaveOpRights = false;//是否拥有减免规则操作权限

    String serviceType = "";//农信业务类型
    String KDandNR = "0";//代办宽带且带农业标识标识 需区分代办宽带  0 ：  不选代办，  1：要选代办 ，  2：不选代办但是 带农信业务
    String bind_rela_type = "";//绑定关系
    String accessType = "";//关系类型
    String cb = "";//判断是否为CBSS

    String schemeId = "";//活动ID
    String rel_order_id;//意向单号
    String service_number = "";//在非首次办理时填写

    boolean iswangka;//是否王卡单独办理

    boolean isCbssNR;//是否CBSS 延包宽带
    /**
     * Completion markers for the fee queries. updatePrice reads them to decide when the loading
     * dialog may be hidden. The boolean field feeInfo shares its name with the FeeInfo loop
     * variables in the callbacks.
     */
    boolean feeInfo = false, newFeeInfo = false, sechemFeeInfo = false, tvFeeInfo = false;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_new_net_pay;
    }

    @Override
    protected void initView() {
        // Cash is preselected because agents see no other payment option.
        rb_cash.setChecked(true);
        title_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tbtn_free_form.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });

        // Any ifAgent other than "0" hides WeChat and Alipay, so agent operators can only pick the
        // preselected cash option.
        if (!TextUtils.equals("0", DataManager.getInstance().getUserInfo().loginData.getIfagent())) {
            rb_alipay.setVisibility(View.GONE);
            rb_WeChat.setVisibility(View.GONE);
        }

        // The button stays inert until a fee query succeeds. Only kdCbssFeeInfo, getFeeInfo and
        // getNewFeeInfo re-enable it; the TV and scheme fee queries do not.
        btn_submit.setClickable(false);
    }

    @Override
    protected void initData() {
        // The rights query is started before init creates the adapter. Its callback arrives later
        // and checks the adapter for null before pushing the rights.
        opRightsQry();
        init();

        // The intent order id is read after init has started the fee queries. It is only needed
        // when the acceptance request is built at submit time, so reading it this late is enough.
        intentbean = (SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean) getIntent().getSerializableExtra("data");
        if (intentbean != null){
            rel_order_id = intentbean.getIntent_order_id();
        }

    }

    private void init() {
        // isPay mirrors ifAgent. For example, ifAgent "0" gives isPay "0", and any other value
        // (including null) gives "1".
        ifAgent = DataManager.getInstance().getUserInfo().loginData.getIfagent();
        isPay = TextUtils.equals("0", ifAgent) ? "0" : "1";
        // 获取图片
        productDrawable = this.getResources().getDrawable(R.drawable.checkbox_iphone);
        // The toggle image is sized 51×31 dp in pixels. At density 1.5 that is 77×47, since
        // 51*1.5+0.5 = 77.0 and 31*1.5+0.5 = 47.0.
        productDrawable.setBounds(0, 0, Dp2Px(51), Dp2Px(31));
        tbtn_free_form.setCompoundDrawables(null, null, productDrawable, null);

        // feeInfoQry must be present for the TV and broadband fee queries, which read its low
        // rate. serviceType and service_number are passed into request builders as they are.
        feeInfoQry = (FeeInfoQry) getIntent().getSerializableExtra("feeInfoQry");
        serviceType = getIntent().getStringExtra("serviceType");
        service_number = getIntent().getStringExtra("service_number");
        feeInfos = new ArrayList<>();
        // The adapter calls back whenever its computed total changes. The listener stores the
        // total and redraws the price label, which also may hide the loading dialog.
        mAdapter = new FeeInfoAdapter(this, feeInfos, new FeeInfoAdapter.OnTotalPriceListener() {
            @Override
            public void onTotalPriceLitener(double total) {
                totalPrice = total;
                updatePrice();
            }
        });
        list.setAdapter(mAdapter);
        list.setFocusable(false);

        String cityLocal = DataManager.getInstance().getUserInfo().loginData.getCityLocal();


        schemeId = getIntent().getStringExtra("schemeId");
        woTvProductId = getIntent().getStringExtra("woTvProductId");
        // If reading these extras throws, the four string fields fall back to their defaults. The
        // two booleans keep whatever value they had.
        try {
            KDandNR = getIntent().getStringExtra("KDandNR");
            bind_rela_type = getIntent().getStringExtra("bind_rela_type");
            accessType = getIntent().getStringExtra("accessType");
            cb = getIntent().getStringExtra("cb");
            iswangka = getIntent().getBooleanExtra("iswangka", false);
            isCbssNR = getIntent().getBooleanExtra("isCbssNR", false);
        } catch (Exception e) {
            KDandNR = "0";
            bind_rela_type = "";
            accessType = "";
            cb = "";
        }
        busiMode = getIntent().getStringExtra("busiMode");
        // Each mode sets the invoice text, type names and protocol ids used later by the signature
        // and invoice pages. It stores the apply event and service kind on the shared
        // AssembleReqManager, then starts that mode's fee queries. Any other busiMode starts no
        // fee query.
        switch (busiMode) {
            case "10":
                busiType = "01";
                invoiceItem = "宽带新装费用";
                userType = "宽带";
                busiTypeName = "宽带新装";
                busiTypeCode = "900001";
                protocolIds = "1232";
                AssembleReqManager.getInstance().setApply_event("301");
                AssembleReqManager.getInstance().setService_kind("10");
                // Mode 10 reads its fees from the CRM money service when cb is exactly "CBSS".
                // Otherwise it uses the general fee query with feeInfoQry.
                if (TextUtils.equals(cb,"CBSS")){
                    kdCbssFeeInfo();
                }else {
                    getFeeInfo(feeInfoQry);
                }
                break;
            case "11":
                busiType = "06";
                invoiceItem = "固话新装费用";
                userType = "固话";
                busiTypeName = "固话新装";
                busiTypeCode = "900001";
                protocolIds = "912";
                AssembleReqManager.getInstance().setApply_event("301");
                AssembleReqManager.getInstance().setService_kind("11");
                getFeeInfo(feeInfoQry);
                break;
            case "12":
                busiType = "04";
                invoiceItem = "沃TV新装费用";
                userType = "融合";
                busiTypeName = "宽带沃TV";
                busiTypeCode = "900001";
                protocolIds = "1232,1281";
                AssembleReqManager.getInstance().setApply_event("302");
                AssembleReqManager.getInstance().setService_kind("10");
                // Mode 12 asks for both the TV and the broadband fee sets. updatePrice waits for
                // both of them and the scheme fee before hiding progress.
                getTVFeeInfo(schemeId);
                getNewFeeInfo(schemeId);
                break;
            case "13":
                busiType = "04";
                invoiceItem = "融合业务新装费用";
                userType = "融合业务";
                busiTypeName = "融合业务新装";
                busiTypeCode = "900001";
                // The protocol id depends on the operator's city code: "E" gives 1187, "B" gives
                // 1797, and any other code gives 1207. cityLocal must not be null here.
                if (cityLocal.equals("E")) {
                    protocolIds = "1187";
                } else if (cityLocal.equals("B")) {
                    protocolIds = "1797";
                } else {
                    protocolIds = "1207";
                }
                AssembleReqManager.getInstance().setApply_event("301");
                AssembleReqManager.getInstance().setService_kind("12");

                getNewFeeInfo(schemeId);
                break;
            case "14":
                busiType = "04";
                invoiceItem = "融合业务新装费用";
                userType = "融合业务";
                busiTypeName = "融合业务新装";
                busiTypeCode = "900001";
                if (cityLocal.equals("E")) {
                    protocolIds = "1187";
                } else if (cityLocal.equals("B")) {
                    protocolIds = "1797";
                } else {
                    protocolIds = "1207";
                }
                AssembleReqManager.getInstance().setApply_event("301");
                AssembleReqManager.getInstance().setService_kind("12");
                // Mode 14 uses the same settings as mode 13 but also queries the TV fee set.
                getTVFeeInfo(schemeId);
                getNewFeeInfo(schemeId);
                break;
            case "15":
                //智慧到家
                busiType = "06";
                // Mode 15 copies mode 11's settings. The signature page later shows a different
                // business and user type name for it.
                invoiceItem = "固话新装费用";
                userType = "固话";
                busiTypeName = "固话新装";
                busiTypeCode = "900001";
                protocolIds = "912";
                AssembleReqManager.getInstance().setApply_event("301");
                AssembleReqManager.getInstance().setService_kind("11");
                getFeeInfo(feeInfoQry);
                break;
            default:
                break;
        }

        // The scheme fee is skipped only for the CBSS broadband case, where cb is "CBSS" and
        // busiMode is "10". For example, cb "CBSS" with mode "11" still queries it.
        if (!TextUtils.equals(cb,"CBSS") ||  !(busiMode.equals("10"))){
            getSchemeFee(schemeId);
        }

        // Only agents have a balance to check. Self-operated operators keep balance at 0, which
        // the submit check ignores for them.
        if (!TextUtils.equals("0", ifAgent))
            getAgentBalance();
    }

    @OnClick(R.id.btn_submit)
    void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            // When the adapter reports that the current reductions break its rules, the tap is
            // dropped without a message.
            if (mAdapter != null && !mAdapter.isFixDerationRules()) {
                //不符合减免规则，不提交
                return;
            }
            // An agent cannot submit more than the balance. For example, balance 50 with a total
            // of 80 shows the shortage toast and stops.
            if (!TextUtils.equals("0", ifAgent) && balance < totalPrice) {
                //余额不足
                ToastUtil.showToast(this, R.string.new_net_tips_balance_not_enough);
                return;
            }
            // Each branch resumes the first unfinished step. On success a step starts the next one
            // itself, so these later branches are reached only when a step failed and the user
            // taps again.
            if (!isOrderSubSuccess) {
                // The amount is sent in thousandths and rounded to the nearest unit. For example,
                // 12.5 becomes 12500.
                int orderSubPrice = (int) Math.round(totalPrice * 1000);//乘1000再转换为Int
                //step1 订单受理（全网统一）
                if (feeInfos.size() > 0) {
                    // Modes 12, 13, 14 and 15 use the bundled-order acceptance. Modes 10 and 11
                    // use the single broadband acceptance. Nothing is sent while the fee list is
                    // empty.
                    if (TextUtils.equals("12", busiMode)|| TextUtils.equals("14", busiMode)|| TextUtils.equals("13", busiMode)|| TextUtils.equals("15", busiMode)) {
                        groupOrderSub(orderSubPrice, isPay);
                    } else {
                        orderSub(orderSubPrice, isPay);
                    }
                }
            } else if (!isOrderNumQrySuccess) {
                //step2 订单查询
                getOrderInfo(outOrderId);
            } else if (!isPreSubSuccess) {
                //step3 预提交
                preSub(orderId);
            } else if (TextUtils.equals("0", ifAgent) && !isPaySuccess) {
                //自营渠道
                //step4跳转其他方式支付页面进行支付
                toPayActivity();
            } else if (!isOrderUpdateSuccess) {
                //step4 代理商支付或自营渠道支付成功后 修改订单状态
                updateOrderState();
            } else if (!isSignatureSuccess) {
                //step5 代扣签名
                toPaperlessActivity();
            }
        }
    }


    /**
     * Builds the label from the resource prefix, a yuan sign and the raw double, so 12.5 is shown
     * as "￥12.5". It then hides the loading dialog once every fee query the current mode needs has
     * finished.
     */
    private void updatePrice() {
        String totalPriceStr = getResources().getString(R.string.should_total_price) + "￥" + totalPrice;
        SpannableString priceStr = new SpannableString(totalPriceStr);
        // The larger 20 dp size covers indices 4 up to, but not including, the last character. For
        // a 12-character label that is indices 4 to 10, and the final digit keeps the default
        // size.
        priceStr.setSpan(new AbsoluteSizeSpan(20, true), 4
                , priceStr.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_total.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv_total.setText(priceStr);
        // Modes 10, 11 and 15 need the basic fee set and the scheme fee. Modes 12 and 14 also need
        // the TV and broadband sets. Mode 13 needs the broadband set and the scheme fee. Any other
        // mode never hides the dialog here.
        if (busiMode.equals("10") || busiMode.equals("11") || busiMode.equals("15")) {
            if (feeInfo && sechemFeeInfo) {
                hideProgress();
            }
        }else if (busiMode.equals("12") || busiMode.equals("14")) {
            if (tvFeeInfo && newFeeInfo && sechemFeeInfo) {
                hideProgress();
            }
        }else if (busiMode.equals("13")) {
            if (newFeeInfo && sechemFeeInfo) {
                hideProgress();
            }
        }
    }

    @OnTextChanged(value = R.id.et_predict_price, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterTextChanged(Editable s) {

    }

    /**
     * dp转换成px
     *
     * @param dip
     * @return
     */
    private int Dp2Px(float dip) {
        // Adds 0.5 before the int cast to round to the nearest pixel. At density 2.0, 31 dp gives
        // 62.5, which becomes 62.
        float val = getResources().getDisplayMetrics().density;

        return (int) (dip * val + 0.5f);
    }

    /**
     * 代扣签名
     */
    private void toPaperlessActivity() {
        // Takes the first goods entry of the submitted order request, so that request must hold at
        // least one goods item. Its name, code and description fill the product fields.
        OrderSub.OrderSubmitReqBean.GoodsInfoBean gib = AssembleReqManager.getInstance().getOrderSubmitReq().getGoods_info().get(0);
        OrderBusinessInfo business_info = new OrderBusinessInfo();
        // The pre-submission id fills both order id fields on the signature page.
        business_info.setOrderId(bssOrderId);
        business_info.setBssOrderId(bssOrderId);
        business_info.setBroadbandAccount(AssembleReqManager.getInstance().getSerialNumber());
        business_info.setNetType("2");
        business_info.setBusiead1(gib.getProd_offer_name());
        business_info.setProductId(gib.getProd_offer_code());
        business_info.setProductName(gib.getProd_offer_name());
        business_info.setProductInfo(gib.getProd_offer_desc());
        business_info.setWorkerName(DataManager.getInstance().getUserInfo().loginData.getEmployeeName());
        business_info.setWorkerNo(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        business_info.setScorePhoList(AssembleReqManager.getInstance().getSerialNumber());
        // Mode 15 shows fixed names on the signature page instead of the fixed-line names chosen
        // in init.
        if (busiMode.equals("15")) {
            business_info.setBusiTypeName("智慧到家");
            business_info.setUserType("智慧到家");
        } else {
            business_info.setBusiTypeName(busiTypeName);
            business_info.setUserType(userType);
        }
        business_info.setBusiTypeCode(busiTypeCode);
        business_info.setProtocolIds(protocolIds);

        Intent intent_paperless = new Intent(this, AcceptOrderActivity.class);
        intent_paperless.putExtra("mCustInfo", AssembleReqManager.getInstance().getmCustInfo());
        intent_paperless.putExtra("orderBusinessInfo", business_info);
        // Request code 3000 is handled in onActivityResult. An OK result there marks the signature
        // as done and returns home.
        startActivityForResult(intent_paperless, 3000);
    }

    /**
     * 跳转支付界面，封装参数
     */
    private void toPayActivity() {
        // Sends the order id from the order query and the amount in hundredths. It is opened only
        // for self-operated orders with a positive total.
        PayInfoModel payInfoModel = new PayInfoModel();

        // The pay page gets the amount in hundredths, rounded. For example, 12.5 becomes 1250.
        // The factor here is 100, not the 1000 used for order acceptance.
        Double price = (double) Math.round(totalPrice * 100);
        // Total, order price and actual amount all carry the same rounded value, so the pay page
        // receives no discount amount.
        payInfoModel.setOrderId(orderId);
        payInfoModel.setTotalAmount(price.intValue());
        payInfoModel.setOrderPrice(price.intValue());
        payInfoModel.setActualAmount(price.intValue());
        payInfoModel.setAgreementId(agreementId);
        // The business key and order description come from the shared AssembleReqManager state
        // built during acceptance. The description uses the first goods item.
        payInfoModel.setBusiKey(AssembleReqManager.getInstance().getSerialNumber());
        payInfoModel.setOrderDesc(AssembleReqManager.getInstance().
                getOrderSubmitReq().getGoods_info().get(0).getProd_offer_name());

        Intent payIntent = new Intent(this, PayActivity.class);
        payIntent.putExtra("payInfoModel", payInfoModel);
        // Request code 1000 returns the payment outcome and serial numbers to onActivityResult.
        startActivityForResult(payIntent, 1000);
    }

    /**
     * 跳转电子发票界面打印
     */
    private void toInvoiceActivity() {
        // Unlike the acceptance and pay amounts, the invoice total is passed as the unscaled yuan
        // double together with the pre-submission order id.
        Intent intent_invoice = new Intent(NewNetPayActivity.this, InvoicePrintActivity.class);
        InvoiceParamModel invoiceParamModel = new InvoiceParamModel();
        invoiceParamModel.setTotalFee(totalPrice);
        invoiceParamModel.setSerialNumber(AssembleReqManager.getInstance().getSerialNumber());
        invoiceParamModel.setInvoiceType("2");
        invoiceParamModel.setInvoiceItem(invoiceItem);
        invoiceParamModel.setOrderId(bssOrderId);
        intent_invoice.putExtra("invoiceParamModel", invoiceParamModel);
        // Request code 2000 leads home whatever the print page returns.
        startActivityForResult(intent_invoice, 2000);
    }

    private void homeBack() {
        Intent intent = new Intent(NewNetPayActivity.this, MainActivity.class);
        // 将此flag 设置给intent，是为了清空该应用任务栈中 MainActivity 之上的所有Activity
        // 这样即使按下返回键，也不会回到办理过程中的Activity
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart only by request code. The resultCode matters just for payment and
        // signature.
        switch (requestCode) {
            case 1000://支付返回
                // A cancelled or empty pay result changes no flag. The next tap on submit then
                // reopens the pay page, because every earlier flag is already true.
                if (resultCode == RESULT_OK && data != null) {
                    boolean paySuccess = data.getBooleanExtra("success", false);
                    if (paySuccess) {
                        isPaySuccess = true;
                        paySerailNo = data.getStringExtra("paySerailNo");
                        payTypeId = data.getStringExtra("payTypeId");
                        outTradeNo = data.getStringExtra("outTradeNo");
                        // A non-cash type is joined with its account by a pipe. For example, type
                        // "X" with account "Y" gives "X|Y". payTypeId must not be null here.
                        if (!payTypeId.equals("cash")) {//不是现金支付
                            paramValue = data.getStringExtra("paramValue");
                            payTypeId = payTypeId + "|" + paramValue;
                        }

                        //支付成功后，修改订单状态
                        updateOrderState();
                    } else {
                        isPaySuccess = false;
                    }
                }
                break;
            case 2000://打印返回
                // Leaves the flow after printing, whether or not an invoice was printed.
                homeBack();
                break;
            case 3000://受理返回
                // Only an OK result from the acceptance page counts as signed. A cancel leaves the
                // flag false, so submit reopens the signature page.
                if (resultCode == RESULT_OK) {
                    isSignatureSuccess = true;
                    homeBack();
                } else {
                    isSignatureSuccess = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 电子发票
     */
    private void invoiceSub() {
        // The dialog is built once and reused. The yes button leads to invoice printing and the no
        // button goes home.
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
            builder.setTitle("提示").setMessage("是否开具电子发票")
                    .setPositiveButton(R.string.app_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            toInvoiceActivity();
                        }
                    }).setNegativeButton(R.string.app_no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    homeBack();
                }
            });
            // The dialog cannot be dismissed with back or an outside tap, so one of the two
            // buttons must be chosen.
            builder.setCancelable(false);
            alertDialog = builder.create();
        }
        // Prevents a second show call from stacking the same dialog.
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * step1 :全网统一业务 -- 订单受理
     *
     * @param totalAmount
     */
    private void orderSub(int totalAmount, String isPay) {
        // totalAmount is already in thousandths from onClick. The fee list, business type, service
        // number, CBSS marker, intent order id and CBSS extension flag go into the request.
        showProgress(getString(R.string.app_tips_loading));

        //全网统一业务 -- 新宽带办理订单受理接口
        BaseRequestModel orderSubReq = AssembleReqManager.getInstance().getNetOrderSubReq(this, totalAmount, feeInfos, isPay, busiType,service_number,cb,rel_order_id,isCbssNR);
        OkHttpUtils okHttpUtils = OkHttpUtils.getInstance(this);
        // The Handler receives what 0 for a connection failure and what 1 with the response text
        // in obj. Progress is hidden first in both cases.
        okHttpUtils.post(Const.URL_BUSINESS, orderSubReq, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case 0:
                        ToastUtil.showToast(NewNetPayActivity.this, R.string.app_connnect_failure);
                        break;
                    case 1:
                        try {
                            Gson gson = new Gson();
                            NetOrderSubRes res = gson.fromJson(msg.obj.toString(), NetOrderSubRes.class);
                            if (res == null) {
                                return;
                            }
                            // A timeout code ends handling here and leaves the flag unchanged.
                            if (isTimeout(res.getCode())) return;
                            // Success needs both the outer res_code check and a mall response code
                            // of "0". If the outer check fails, the outer message is shown. If the
                            // inner code fails, the mall message is shown.
                            boolean isReqSuccess = CommonUtil.isReqSuccess(res.getRes_code());
                            String errorMsg = "";
                            if (isReqSuccess) {
                                if (TextUtils.equals("0", res.getResult().getMall_resp().getResp_code())) {
                                    // The mall order id is stored and the order query starts at
                                    // once. The flag is set right after, which is before that
                                    // query answers.
                                    outOrderId = res.getResult().getMall_resp().getOrder_id();
                                    getOrderInfo(outOrderId);
                                    isOrderSubSuccess = true;
                                } else {
                                    isOrderSubSuccess = false;
                                    errorMsg = res.getResult().getMall_resp().getResp_msg();
                                }
                            } else {
                                errorMsg = res.getRes_message();
                            }
                            // An empty error message means success, so no toast is shown then.
                            if (!TextUtils.isEmpty(errorMsg)) {
                                ToastUtil.showToast(NewNetPayActivity.this, errorMsg);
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
     * Handles its response exactly like orderSub. Only the request differs: it adds the TV product
     * id, service type, KDandNR, binding and access types, busiMode and the iswangka flag for
     * bundled modes.
     */
    private void groupOrderSub(int totalAmount, String isPay) {
        showProgress(getString(R.string.app_tips_loading));

        //全网统一业务 -- 融合业务订单受理接口
            BaseRequestModel orderSubReq = AssembleReqManager.getInstance().getGroupOrderSubReq(this, totalAmount, feeInfos, isPay, busiType,woTvProductId,serviceType,KDandNR,bind_rela_type,accessType,cb,service_number,busiMode,rel_order_id,iswangka);

        OkHttpUtils okHttpUtils = OkHttpUtils.getInstance(this);
        okHttpUtils.post(Const.URL_BUSINESS, orderSubReq, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case 0:
                        ToastUtil.showToast(NewNetPayActivity.this, R.string.app_connnect_failure);
                        break;
                    case 1:
                        try {
                            Gson gson = new Gson();
                            NetOrderSubRes res = gson.fromJson(msg.obj.toString(), NetOrderSubRes.class);
                            if (res == null) {
                                return;
                            }
                            if (isTimeout(res.getCode())) return;
                            boolean isReqSuccess = CommonUtil.isReqSuccess(res.getRes_code());
                            String errorMsg = "";
                            if (isReqSuccess) {
                                if (TextUtils.equals("0", res.getResult().getMall_resp().getResp_code())) {
                                    outOrderId = res.getResult().getMall_resp().getOrder_id();
                                    getOrderInfo(outOrderId);
                                    isOrderSubSuccess = true;
                                } else {
                                    isOrderSubSuccess = false;
                                    errorMsg = res.getResult().getMall_resp().getResp_msg();
                                }
                            } else {
                                errorMsg = res.getRes_message();
                            }
                            if (!TextUtils.isEmpty(errorMsg)) {
                                ToastUtil.showToast(NewNetPayActivity.this, errorMsg);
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
     * step3：全网统一业务 -- 预提交
     *
     * @param orderId 订单查询获取的查询订单号
     */
    private void preSub(String orderId) {
        // Needs the order id returned by the order query. On success, bssOrderId is stored and the
        // flow moves to payment or straight to the status update.
        showProgress(getString(R.string.app_tips_loading));

        //全网统一业务 -- 预提交
        BaseRequestModel preSubReq = AssembleReqManager.getInstance().getNetPreSubReq(this, orderId, busiType);
        OkHttpUtils okHttpUtils = OkHttpUtils.getInstance(this);
        okHttpUtils.post(Const.URL_BUSINESS, preSubReq, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case 0:
                        ToastUtil.showToast(NewNetPayActivity.this, R.string.app_connnect_failure);
                        break;
                    case 1:
                        try {
                            Gson gson = new Gson();
                            OrderStateUpdateRes res = gson.fromJson(msg.obj.toString(), OrderStateUpdateRes.class);
                            if (res == null) {
                                return;
                            }
                            if (isTimeout(res.getCode())) return;
                            boolean isReqSuccess = CommonUtil.isReqSuccess(res.getRes_code());
                            String errorMsg = "";
                            if (isReqSuccess) {
                                // Only a pre-submit response code of "0" counts. The returned
                                // pre-order id becomes bssOrderId for every later step.
                                if (TextUtils.equals("0", res.getResult().getBss_order_pre_submit_rsq().getResp_code())) {
                                    isPreSubSuccess = true;
                                    bssOrderId = res.getResult().getBss_order_pre_submit_rsq().getBss_pre_order_id();
                                    // Self-operated orders with a positive total open the pay
                                    // page. Everything else is treated as paid at once. For
                                    // example, an agent order of 30 goes straight to the status
                                    // update with its current payTypeId, and a zero total sends
                                    // "cash".
                                    if (TextUtils.equals("0", ifAgent) && totalPrice > 0) {
                                        //自营渠道且总价格>0时，从预提交成功进入支付页面
                                        toPayActivity();
                                    } else {
                                        //若为0元订单，支付流水传cash
                                        if (totalPrice == 0) {
                                            payTypeId = "cash";
                                        }
                                        // 代理渠道和应收为0的订单直接走订单修改逻辑
                                        isPaySuccess = true;
                                        updateOrderState();
                                    }
                                } else {
                                    isPreSubSuccess = false;
                                }
                                // The inner response message is shown after either inner outcome,
                                // so a non-empty success message is toasted as well.
                                errorMsg = res.getResult().getBss_order_pre_submit_rsq().getResp_msg();
                            } else {
                                errorMsg = res.getRes_message();
                            }
                            if (!TextUtils.isEmpty(errorMsg)) {
                                ToastUtil.showToast(NewNetPayActivity.this, errorMsg);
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
     * step2：全网统一业务 -- 订单查询
     *
     * @param outOrderId
     */
    private void getOrderInfo(String outOrderId) {
        // Queries by the mall order id and busiMode. Its first result supplies orderId and
        // replaces outOrderId before pre-submission starts.
        showProgress(getString(R.string.app_tips_loading));

        //全网统一业务 -- 订单查询接口
        BaseRequestModel orderInfoQryReq = AssembleReqManager.getInstance().getOrderInfoQryReq(this, outOrderId, busiMode);
        OkHttpUtils okHttpUtils = OkHttpUtils.getInstance(this);
        okHttpUtils.post(Const.URL_BUSINESS, orderInfoQryReq, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case 0:
                        ToastUtil.showToast(NewNetPayActivity.this, R.string.app_connnect_failure);
                        break;
                    case 1:
                        try {
                            Gson gson = new Gson();
                            NetOrderInfoQryRes res = gson.fromJson(msg.obj.toString(), NetOrderInfoQryRes.class);
                            if (res == null) {
                                return;
                            }
                            if (isTimeout(res.getCode())) return;
                            boolean isReqSuccess = CommonUtil.isReqSuccess(res.getRes_code());
                            if (isReqSuccess) {
                                // An inner code other than "0" shows the inner message. An outer
                                // failure shows the outer message.
                                if (TextUtils.equals("0", res.getResult().getOrder_info_qry_rsp().getResp_code())) {
                                    List<NetOrderInfoQryRes.ResultBean.OrderInfoQryRspBean.QueryRespBean> orders = res.getResult().getOrder_info_qry_rsp().getQuery_resp();
                                    // An empty or null result list shows nothing and leaves the
                                    // query flag false, so the next tap repeats the order query.
                                    if (orders != null && orders.size() > 0) {
                                        NetOrderInfoQryRes.ResultBean.OrderInfoQryRspBean.QueryRespBean queryRespBean = orders.get(0);
                                        isOrderNumQrySuccess = true;
                                        orderId = queryRespBean.getOrder_id();
                                        // The parameter shadows the field, so the qualified name
                                        // is needed to update the field.
                                        NewNetPayActivity.this.outOrderId = orders.get(0).getOrder_base_info().getOut_order_id();
                                        // 订单查询成功后开始预提交
                                        preSub(orderId);
                                    }
                                } else {
                                    isOrderNumQrySuccess = false;
                                    ToastUtil.showToast(NewNetPayActivity.this, res.getResult().getOrder_info_qry_rsp().getResp_msg());
                                }
                            } else {
                                ToastUtil.showToast(NewNetPayActivity.this, res.getRes_message());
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
     * step4：全网统一业务 -- 订单状态修改接口
     * 支付成功后 修改订单状态
     */
    private void updateOrderState() {
        // Sends both order ids, the pay type and trade numbers, isPay and bssOrderId. The total
        // goes as its double text, so 12.5 becomes "12.5" and 0 becomes "0.0".
        showProgress(getString(R.string.app_tips_loading));

        //全网统一业务 -- 订单状态修改接口
        BaseRequestModel orderUpdateReq = AssembleReqManager.getInstance().getOrderUpdateSubReq(
                this, outOrderId, busiType, orderId, payTypeId, outTradeNo, isPay, null, bssOrderId, null, totalPrice+"", paySerailNo);
        OkHttpUtils okHttpUtils = OkHttpUtils.getInstance(this);
        okHttpUtils.post(Const.URL_BUSINESS, orderUpdateReq, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case 0:
                        ToastUtil.showToast(NewNetPayActivity.this, R.string.app_connnect_failure);
                        break;
                    case 1:
                        try {
                            Gson gson = new Gson();
                            OrderStaueUpdateRes res = gson.fromJson(msg.obj.toString(), OrderStaueUpdateRes.class);
                            if (res == null) {
                                return;
                            }
                            if (isTimeout(res.getCode())) return;
                            boolean isReqSuccess = CommonUtil.isReqSuccess(res.getRes_code());
                            if (isReqSuccess) {
                                // Only an inner code of "0" shows the success toast, sets the flag
                                // and opens the signature page. Any other inner code shows the
                                // server message.
                                if (TextUtils.equals("0", res.getResult().getOrder_status_update_resp().getResp_code())) {
                                    ToastUtil.showToast(NewNetPayActivity.this, "受理成功");
                                    isOrderUpdateSuccess = true;
                                    toPaperlessActivity();
                                } else {
                                    isOrderUpdateSuccess = false;
                                    ToastUtil.showToast(NewNetPayActivity.this, res.getResult().getOrder_status_update_resp().getResp_msg());
                                }
                            } else {
                                ToastUtil.showToast(NewNetPayActivity.this, res.getRes_message());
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
     * Used only for CBSS broadband (mode 10). It posts a nested map to the CRM money endpoint
     * rather than a BaseRequestModel. A code of "0000" fills the fee list and enables submit.
     */
    private void kdCbssFeeInfo() {
        showProgress(getString(R.string.app_tips_loading));

        Map msgParams = new HashMap();

        // TextUtils.isEmpty treats null and "" alike, so either one sends product id "0".
        if (TextUtils.isEmpty(schemeId))
            msgParams.put("PRODUCT_ID", "0");
        else
            msgParams.put("PRODUCT_ID", schemeId);


        String areaCode = DataManager.getInstance().getUserInfo().loginData.getAreaCode();
        msgParams.put("EPARCHY_CODE", areaCode);

        // The body nests as req, then msg, then the product and area fields. The session id is
        // read from shared preferences with "" as fallback.
        Map reqParams = new HashMap();
        reqParams.put("msg", msgParams);

        Map params = new HashMap();
        params.put("req", reqParams);

        params.put("method", "login");
        params.put("sessionID", SharePrefUtil.getString(mContext, "sessionId", ""));
        params.put("type", "303");
        params.put("applyEvent", "android");
        params.put("ip", "");

        // The instance is obtained before the static post is used.
        OkHttpUtils.getInstance(this);

        OkHttpUtils.post(Const.WEB_HOST + "manageCrmMoney/getCrmMoney", params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(NewNetPayActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            JSONObject obj = new JSONObject((String) msg.obj);
                            // Any code other than "0000" is ignored without a toast, leaving
                            // submit disabled.
                            if (obj.getString("code").equals("0000")) {

                                JSONArray jsonArray = obj.getJSONArray("outList");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    FeeInfo feeInfo = new FeeInfo();
                                    // CBSS fee rows are tagged "KD", marked not changeable and
                                    // start with zero reduction.
                                    feeInfo.setFeeItemType("KD");
                                    feeInfo.setCan_change("0");
                                    feeInfo.setDeration_amount(0);
                                    feeInfo.setMax_deration_value(0);
                                    feeInfo.setFee_desc(jsonArray.getJSONObject(i).getString("REMARK"));
                                    // The fee is converted from cents to yuan. An ITEM_FEE of
                                    // 12550 gives 125.5, and 99 gives 0.99.
                                    feeInfo.setReal_amount(jsonArray.getJSONObject(i).getInt("ITEM_FEE")/100.0);
                                    feeInfo.setNeed_amount(jsonArray.getJSONObject(i).getInt("ITEM_FEE")/100.0);
                                    // FEEITEM_CODE serves as both the subject id and the fee rule
                                    // id.
                                    feeInfo.setSubject_id(jsonArray.getJSONObject(i).getString("FEEITEM_CODE"));
                                    feeInfo.setFee_rule_id(jsonArray.getJSONObject(i).getString("FEEITEM_CODE"));
                                    feeInfos.add(feeInfo);
                                }
                                // The goods price row is added unless the order is the CBSS
                                // extension case.
                                if (!isCbssNR)
                                    addCbssProdFee();
                                // This sets the boolean field; the FeeInfo loop variable went out
                                // of scope with the loop.
                                feeInfo = true;
                                btn_submit.setClickable(true);
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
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
     * Builds a product fee row from the "goods" extra, with a fixed description and the offer
     * price in yuan as both the real and the needed amount.
     */
    private void addCbssProdFee() {
        // The "goods" extra must be present and carry a numeric price string. A null extra or a
        // non-numeric price throws out of the response callback.
        GoodsListRespBean.GoodsOfferListBean goods = (GoodsListRespBean.GoodsOfferListBean) getIntent().getSerializableExtra("goods");
        FeeInfo feeInfo = new FeeInfo();
        feeInfo.setFeeItemType("KD");
        feeInfo.setCan_change("0");
        feeInfo.setDeration_amount(0);
        feeInfo.setMax_deration_value(0);
        feeInfo.setFee_desc("商品费用");
        feeInfo.setReal_amount(Double.parseDouble(goods.getProdOfferPrice()));
        feeInfo.setNeed_amount(Double.parseDouble(goods.getProdOfferPrice()));
        // Only a positive price is added, at the top of the list. For example, "30.5" adds a row
        // of 30.5, while "0" adds nothing.
        if (Double.parseDouble(goods.getProdOfferPrice()) > 0) {
            feeInfos.add(0, feeInfo);
        }
    }

    /**
     * 应用费用信息查询
     *
     * @param qry
     */
    public void getFeeInfo(FeeInfoQry qry) {
        // This query never hides progress itself. updatePrice does that once the flags for this
        // mode are all set.
        showProgress(getString(R.string.app_tips_loading));

        //基础能力调用 -- 应用费用信息查询
        BaseRequestModel baseCommFeeReq = AssembleReqManager.getInstance().getNetFeeInfo(this, qry, schemeId);//scheme活动id
        OkHttpUtils okHttpUtils = OkHttpUtils.getInstance(this);
        okHttpUtils.post(Const.URL_BUSINESS, baseCommFeeReq, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        ToastUtil.showToast(NewNetPayActivity.this, R.string.app_connnect_failure);
                        break;
                    case 1:
                        try {
                            Gson gson = new Gson();
                            NetFeeInfoRes res = gson.fromJson(msg.obj.toString(), NetFeeInfoRes.class);
                            if (res == null) {
                                return;
                            }
                            if (isTimeout(res.getCode())) return;
                            boolean isReqSuccess = CommonUtil.isReqSuccess(res.getRes_code());
                            // An outer failure is dropped without a toast. An inner failure shows
                            // the result message.
                            if (isReqSuccess) {
                                boolean isGetFeeInfoSuccess = CommonUtil.isReqSuccess(res.getResult().getCode());
                                if (isGetFeeInfoSuccess) {
                                    //接口调用成功
                                    List<FeeInfo> fee_infos = res.getResult().getResp().getFee_list();
                                    // Each returned row is tagged "KD" before it is appended to
                                    // the shared list.
                                    for (FeeInfo feeInfo : fee_infos){
                                        feeInfo.setFeeItemType("KD");
                                        feeInfos.add(feeInfo);
                                    }
                                    // This sets the boolean field; the FeeInfo loop variable went
                                    // out of scope with the loop.
                                    feeInfo = true;
                                    btn_submit.setClickable(true);
                                    if (mAdapter != null) {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    ToastUtil.showToast(NewNetPayActivity.this, res.getResult().getMsg());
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
     * 获取活动费用信息
     *
     * @param schemeId
     */
    private void getSchemeFee(String schemeId) {
        // Asks for the scheme fee by activity id, service type and mode. A successful answer
        // becomes one row at the top of the fee list.
        showProgress(getString(R.string.app_tips_loading));

        //基础能力调用 -- 活动费用查询
        BaseRequestModel schemeFeeReq = AssembleReqManager.getInstance().getSchemeFeeReq(this, schemeId, serviceType, busiMode);

        OkHttpUtils okHttpUtils = OkHttpUtils.getInstance(this);
        okHttpUtils.post(Const.URL_BUSINESS, schemeFeeReq, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        ToastUtil.showToast(NewNetPayActivity.this, R.string.app_connnect_failure);
                        break;
                    case 1:
                        try {
                            Gson gson = new Gson();
                            SchemeFeeRes res = gson.fromJson(msg.obj.toString(), SchemeFeeRes.class);
                            if (res == null) {
                                return;
                            }
                            if (isTimeout(res.getCode())) return;
                            boolean isReqSuccess = CommonUtil.isReqSuccess(res.getRes_code());
                            if (isReqSuccess) {
                                boolean isGetFeeInfoSuccess = CommonUtil.isReqSuccess(res.getResult().getCode());
                                if (isGetFeeInfoSuccess) {
                                    //接口调用成功
                                    double schemeFee = res.getResult().getResp().getScheme_fee();
                                    // The row sets only its description and real amount. Any other
                                    // fields keep whatever defaults FeeInfo has.
                                    FeeInfo feeInfo = new FeeInfo();
                                    feeInfo.setFee_desc("活动费用");
                                    feeInfo.setReal_amount(schemeFee);
                                    feeInfos.add(0, feeInfo);
                                    if (mAdapter != null) {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    sechemFeeInfo = true;
                                }
                                // Runs after any outer success, even if the inner code failed. The
                                // label is refreshed and progress may be hidden once the other
                                // flags allow it.
                                updatePrice();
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
     * 查询沃TV费用集
     *
     * @param schemeId
     */
    public void getTVFeeInfo(String schemeId) {
        // Requests the TV fee set for the activity id and low rate. Its rows are tagged "TV" and
        // it does not enable the submit button.
        showProgress(getString(R.string.app_tips_loading));
        // Differs from the broadband query only in the first code it passes and in the tag it
        // gives the rows.
        BaseRequestModel baseCommFeeReq = AssembleReqManager.getInstance().getBaseCommFeeReq(this, "6130", "900001", schemeId, feeInfoQry.getLow_rate());

        OkHttpUtils okHttpUtils = OkHttpUtils.getInstance(this);
        okHttpUtils.post(Const.URL_BUSINESS, baseCommFeeReq, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        ToastUtil.showToast(NewNetPayActivity.this, R.string.app_connnect_failure);
                        break;
                    case 1:
                        try {
                            Gson gson = new Gson();
                            NetFeeInfoRes res = gson.fromJson(msg.obj.toString(), NetFeeInfoRes.class);
                            if (res == null) {
                                return;
                            }
                            if (isTimeout(res.getCode())) return;
                            boolean isReqSuccess = CommonUtil.isReqSuccess(res.getRes_code());
                            if (isReqSuccess) {
                                boolean getFeeSuccess = CommonUtil.isReqSuccess(res.getResult().getCode());
                                if (getFeeSuccess) {
                                    List<FeeInfo> fee_infos = res.getResult().getResp().getFee_list();
                                    for (FeeInfo feeInfo : fee_infos) {
                                        feeInfo.setFeeItemType("TV");
                                        feeInfos.add(feeInfo);
                                    }
                                    // Marks the TV set as loaded for updatePrice, which modes 12
                                    // and 14 wait on.
                                    tvFeeInfo = true;
                                    if (mAdapter != null) {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    ToastUtil.showToast(NewNetPayActivity.this, res.getResult().getMsg());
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
     * 查询宽带费用集
     *
     * @param schemeId
     */
    public void getNewFeeInfo(String schemeId) {
        // Requests the broadband fee set for bundled modes. Its rows are tagged "KD" and, on
        // success, it enables submit.
        showProgress(getString(R.string.app_tips_loading));

        BaseRequestModel baseCommFeeReq = AssembleReqManager.getInstance().getBaseCommFeeReq(this, "6115", "900001", schemeId, feeInfoQry.getLow_rate());
        OkHttpUtils okHttpUtils = OkHttpUtils.getInstance(this);
        okHttpUtils.post(Const.URL_BUSINESS, baseCommFeeReq, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        ToastUtil.showToast(NewNetPayActivity.this, R.string.app_connnect_failure);
                        break;
                    case 1:
                        try {
                            Gson gson = new Gson();
                            NetFeeInfoRes res = gson.fromJson(msg.obj.toString(), NetFeeInfoRes.class);
                            if (res == null) {
                                return;
                            }
                            if (isTimeout(res.getCode())) return;
                            boolean isReqSuccess = CommonUtil.isReqSuccess(res.getRes_code());
                            if (isReqSuccess) {
                                boolean getFeeSuccess = CommonUtil.isReqSuccess(res.getResult().getCode());
                                if (getFeeSuccess) {
                                    List<FeeInfo> fee_infos = res.getResult().getResp().getFee_list();
                                    for (FeeInfo feeInfo : fee_infos){
                                        feeInfo.setFeeItemType("KD");
                                        feeInfos.add(feeInfo);
                                    }
                                    newFeeInfo = true;
                                    if (mAdapter != null) {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    // For modes 12, 13 and 14 this is the only place submit is
                                    // enabled, so a failed broadband query leaves the button
                                    // inert.
                                    btn_submit.setClickable(true);
                                } else {
                                    ToastUtil.showToast(NewNetPayActivity.this, res.getResult().getMsg());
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
     * 代理商余额查询接口
     */
    private void getAgentBalance() {
        // Loads the agent's balance for the submit check. Progress is not hidden here.
        showProgress(getString(R.string.app_tips_loading));

        BaseRequestModel agentBalanceReq = AssembleReqManager.getInstance().getAgentBalanceReq(this);
        OkHttpUtils okHttpUtils = OkHttpUtils.getInstance(this);
        okHttpUtils.post(Const.URL_BUSINESS, agentBalanceReq, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        ToastUtil.showToast(NewNetPayActivity.this, R.string.app_connnect_failure);
                        break;
                    case 1:
                        try {
                            Gson gson = new Gson();
                            AgentBalanceRes res = gson.fromJson(msg.obj.toString(), AgentBalanceRes.class);
                            if (res == null) {
                                return;
                            }
                            // The timeout check is given res_code here rather than code.
                            if (isTimeout(res.getRes_code())) return;
                            boolean isReqSuccess = CommonUtil.isReqSuccess(res.getRes_code());
                            if (isReqSuccess) {
                                String balanceStr = res.getResult().getResp().getBalance();
                                // The balance string is parsed as a double. For example, "123.45"
                                // shows "余额：123.45". A non-numeric value throws, is printed, and
                                // leaves balance at its old value.
                                balance = Double.valueOf(balanceStr);
                                tv_balance.setText("余额：" + balance);
                            } else {
                                ToastUtil.showToast(NewNetPayActivity.this, res.getResult().getMsg());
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
     * 减免规则权限查询
     */
    private void opRightsQry() {
        // Checks whether the operator may change fee reductions. The outcome is passed to the
        // adapter, which uses it to apply its reduction rules.
        showProgress(getString(R.string.app_tips_loading));

        BaseRequestModel opRightsReq = AssembleReqManager.getInstance().getOpRightsReq(this);

        OkHttpUtils okHttpUtils = OkHttpUtils.getInstance(this);
        okHttpUtils.post(Const.URL_BUSINESS, opRightsReq, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Progress is hidden for every reply, including failures, before the code is
                // examined.
                hideProgress();
                switch (msg.what) {
                    case 0:
                        ToastUtil.showToast(NewNetPayActivity.this, R.string.app_connnect_failure);
                        break;
                    case 1:
                        try {
                            Gson gson = new Gson();
                            OpRightsRes res = gson.fromJson(msg.obj.toString(), OpRightsRes.class);
                            if (res == null) {
                                return;
                            }
                            if (isTimeout(res.getCode())) return;
                            boolean isReqSuccess = CommonUtil.isReqSuccess(res.getRes_code());
                            if (isReqSuccess) {
                                // Only a result code of "00000" grants the rights. Any other code
                                // clears them.
                                if (TextUtils.equals("00000", res.getResult().getCodeX())) {
                                    isHaveOpRights = true;
                                } else {
                                    isHaveOpRights = false;
                                }
                            } else {
                                ToastUtil.showToast(NewNetPayActivity.this, res.getResult().getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
                // Runs after every reply that reaches the end of the switch, failures included, so
                // the adapter learns false when rights could not be confirmed. A null response or
                // a timeout returns earlier and skips it.
                if (mAdapter != null) {
                    mAdapter.updateDerationRights(isHaveOpRights);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
