/*
 * Lets an operator pick a phone number and a package, places a mobile order with the business
 * server, and on success opens WriteCardActivity with the order details. When the launching Intent
 * carries an intent-order bean under "data", the number and product are pre-filled, and confirming
 * runs twoChoose and then yixiangdanReciveOrder. Otherwise the number comes from
 * PhoneNumListActivity and the package from PhoneChooseProductActivity, and confirming runs
 * searchFee and then reciveOrder, or reciveOrder alone. Fields filled by initData and
 * onActivityResult, together with the AssembleReqManager and DataManager singletons, form the
 * state that every request reads.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.GroupParamBean;
import com.neu.preaccept.bean.OrderGoOnBean;
import com.neu.preaccept.bean.PreNumHoldRespBean;
import com.neu.preaccept.bean.PreSubmitRespBean;
import com.neu.preaccept.bean.ReceiverOrderRespBean;
import com.neu.preaccept.bean.SearchFeeRespBean;
import com.neu.preaccept.bean.SelectYiXiangDanBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CentreRadioButton;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Relies on inherited members that are used here but not declared here:
 * initLayoutId/initView/initData hooks, showProgress and hideProgress, isTimeout, getBaseFileData
 * and mContext. Every network call follows the same pattern: show progress, build a
 * BaseCommonModel header plus a map body, post it to Const.URL_BUSINESS through OkHttpUtils, and
 * handle the reply in an anonymous Handler.
 */
public class GoOnPhoneChoiceComboActivity extends BaseActivity {
    private final String TAG = "PhoneChoiceComboActivity";
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. 98 marks a
     * package pick from PhoneChooseProductActivity and 99 a number pick from PhoneNumListActivity.
     * The two values only need to differ from each other, because onActivityResult tells the
     * results apart by them alone.
     */
    private static final int REQUEST_SELECT_PRO = 98;
    private static final int REQUEST_SELECT_NUM = 99;

    @BindView(R.id.my_title_bar)
    MyTitleBar my_title_bar;
    @BindView(R.id.combo_title)
    TextView comboTitleView;
    /**
     * Prompt that is visible before any number is known. initData (intent-order path) and the
     * number result in onActivityResult hide it and show choiceLayout in its place, so both share
     * the same click handling.
     */
    @BindView(R.id.choice_num_layout)
    CentreRadioButton choiceButton;
    @BindView(R.id.combo_layout)
    RelativeLayout comboLayout;
    /**
     * Shows the pre-deposit text. On the intent-order path it shows only the amount; after a
     * number pick it also shows the agreement term in months.
     */
    @BindView(R.id.already_choice_price)
    TextView priceView;
    @BindView(R.id.already_choice_num)
    TextView numView;
    @BindView(R.id.combo_content)
    TextView comboContentView;
    @BindView(R.id.choice_activity_title)
    TextView titleView;
    @BindView(R.id.choice_activity_content)
    TextView contentView;
    @BindView(R.id.choice_activity_layout)
    RelativeLayout activityLayout;
    @BindView(R.id.already_choice_num_layout)
    RelativeLayout choiceLayout;
    /**
     * Filled only by the number result in onActivityResult, with the monthly commitment derived
     * from lowCostPro divided by 1000.
     */
    @BindView(R.id.already_choice_lowprice)
    TextView already_choice_lowprice;
    @BindView(R.id.card_type_group)
    RadioGroup cardTypeGroup;
    @BindView(R.id.hand_over_way_group)
    RadioGroup handoverGroup;
    @BindView(R.id.edit_card_num_layout)
    LinearLayout cardNumLayout;
    @BindView(R.id.concentrate_hand_over_layout)
    LinearLayout concentrateLayout;
    @BindView(R.id.live_hand_over_layout)
    LinearLayout liveLayout;
    /**
     * Checked state drives the visibility of invoiceEditLayout through the listener set in
     * initView.
     */
    @BindView(R.id.electron_invoice_toggle)
    ToggleButton invoiceButton;
    @BindView(R.id.electron_invoice_layout)
    LinearLayout invoiceLayout;
    @BindView(R.id.phone_electron_invoice_layout)
    LinearLayout invoiceEditLayout;
    @BindView(R.id.frist_month_type_group)
    RadioGroup monthTypeGroup;
    /**
     * Shared by every screen this activity launches, including the launches from Handler
     * callbacks. Each use overwrites it before calling startActivity or startActivityForResult, so
     * no earlier value is read again.
     */
    private Intent intent;
    private Drawable invoiceDrawable;
    /**
     * Chosen number. confirm_order_next refuses to continue while it is empty, so every request
     * below is built with a non-empty value. It is set either from the intent bean's acc_nbr or
     * from the "num" result extra.
     */
    private String phoneNum = "";
    private String prePay = ""; //需要转换成int
    /**
     * Defaults to "9". Any other value makes both order builders attach a nice_info block and
     * makes the success handlers pass isgoodnum "01" instead of "00". initData turns a null class
     * into "", which also counts as a value other than "9".
     */
    private String classId = "9";
    /**
     * Advance-pay amount. In the BSS branch of reciveOrder it is parsed with Integer.valueOf and
     * divided by 1000, so it must be whole-number text there. The non-BSS branch sends it
     * unchanged.
     */
    private String feeli = "";   //需要转换成int
    private String timeDurPro = "";
    /**
     * Monthly commitment as returned by the number picker. onActivityResult parses it both as a
     * double for display and with Integer.parseInt for AssembleReqManager, so the picker must
     * return whole-number text or that step throws.
     */
    private String lowCostPro = "";   //需要转换成int
    /**
     * Sent only inside the BSS nice_info block of reciveOrder. It comes from the "scheme_id" extra
     * of the number result, or from the intent bean's nice info.
     */
    private String lhscheme_id;
    private String num_lvl = "";
    private String is_spenum = "00";
    private String pre_fee = "";  //需要转换成int
    private String title = "";
    private String productid = "";
    /**
     * Generated once in initData and used as order_no in every request header. outOrderId is
     * likewise generated there and sent as out_order_id. order_id holds the id the server returns
     * from the makeup call and is later forwarded to WriteCardActivity and used by preCommit.
     */
    String orderId = "";
    String serviceId = "";
    String outOrderId = "";
    String order_id="";
    String fee = "";
    String pro_code = "";
    String pro_name = "";
    String scheme_id = "";
    String prodOfferPrice = "";
    /**
     * Read once, when the activity object is constructed. A later change to the manager's business
     * type does not reach this field, while initView, the package branch of onClick and
     * onActivityResult query the manager again each time.
     */
    String bus_type = AssembleReqManager.getInstance().getBussiness_type();
    /**
     * When this holds a non-empty name, initData loads an OrderGoOnBean from it through
     * getBaseFileData and takes the screen title from that bean. Otherwise orderGoOnBean keeps the
     * empty instance created below.
     */
    String goonfileName;
    /**
     * Copied from AssembleReqManager in initData. The value "group" makes the package picker
     * receive groupParamBean and makes both order builders add the group and certify fields. In
     * that case groupParamBean must be non-null, because its getters are called directly.
     */
    String entrance = "";
    GroupParamBean groupParamBean;
    /**
     * Intent-order bean read from the "data" extra. A non-null value selects the pre-filled path
     * throughout: initData fills the views from it, onClick routes confirmation to twoChoose, and
     * yixiangdanReciveOrder takes product, price and number from it.
     */
    SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean intentbean;
    String addr;
    String name;
    String phone;
    /**
     * Main/sub-card identifiers. initView fills them only when the title is "主副卡". Under BSS it
     * reads productid and sub_product_list; otherwise it reads userId, custId and accId. They are
     * forwarded to the package picker and placed in extMap or mall_req by the order builders.
     */
    String mainNumber = "";
    String userId = "";
    String custId = "";
    String accId = "";
    String sub_product_list = "";
    String offer_eff_type = "";

    OrderGoOnBean orderGoOnBean = new OrderGoOnBean();



    @Override
    protected int initLayoutId() {
        return R.layout.activity_go_on_phone_choice_combo;
    }

    @Override
    protected void initView() {
        // title is still "" unless it was set before this hook runs. The "主副卡" check below and
        // later checks in onClick and the order builders all key off this field.
        my_title_bar.setTitle(title);
        if (title.equals("主副卡")) {
            mainNumber = getIntent().getStringExtra("mainNumber");
            // getBussiness_type is compared with equals on its result, so the manager must hold a
            // non-null business type whenever the title is "主副卡".
            if (AssembleReqManager.getInstance().getBussiness_type().equals("BSS")){
                productid = getIntent().getStringExtra("productid");
                sub_product_list = getIntent().getStringExtra("sub_product_list");
            }else {
                userId = getIntent().getStringExtra("userId");
                custId = getIntent().getStringExtra("custId");
                accId = getIntent().getStringExtra("accId");
            }
        }
        monthTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
        // Selecting a handover mode swaps the two layouts so that only the matching one is
        // visible. An id that matches neither case leaves both layouts as they were.
        handoverGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.hand_over_concentrate_btn:
                        liveLayout.setVisibility(View.GONE);
                        concentrateLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.hand_over_live_btn:
                        liveLayout.setVisibility(View.VISIBLE);
                        concentrateLayout.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // A complete card shows the card-number input, and a white card hides it with GONE so that
        // it takes no space.
        cardTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.complete_card_btn:
                        cardNumLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.white_card_btn:
                        cardNumLayout.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // setCompoundDrawables draws a drawable only within the bounds it already has, so the
        // switch image is given bounds of 51 by 31 dp, converted to pixels, before it is attached
        // to the right side of the toggle.
        invoiceDrawable = getResources().getDrawable(R.drawable.checkbox_iphone);
        invoiceDrawable.setBounds(0, 0, Dp2Px(51), Dp2Px(31));
        invoiceButton.setCompoundDrawables(null, null, invoiceDrawable, null);
        invoiceButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // INVISIBLE keeps the invoice input's space reserved, so turning the toggle off
                // hides the field without shifting the views below it.
                invoiceEditLayout.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        // Restores a saved order only when a file name is present. The title loaded here is what
        // later title checks compare against.
        if(goonfileName!=null&&!goonfileName.equals("")){
            orderGoOnBean = getBaseFileData(goonfileName);
            title = orderGoOnBean.getTitle();
        }
        // These extras describe the package chosen before this screen opened. getStringExtra
        // returns null for any missing key, so pro_code, scheme_id and prodOfferPrice may stay
        // null until a package result replaces them.
        pro_code = getIntent().getStringExtra("code");
        pro_name = getIntent().getStringExtra("name");
        scheme_id = getIntent().getStringExtra("scheme_id");
        prodOfferPrice = getIntent().getStringExtra("prodOfferPrice");
        // A fresh order number and external order id are created each time initData runs. Every
        // request in this activity therefore shares the same order_no.
        orderId = CommonUtil.getRandomOrdersId(this);
        outOrderId = CommonUtil.getOutOrdersId(this);
        serviceId = getIntent().getStringExtra("serviceId");
        name = getIntent().getStringExtra("ship_name");
        addr = getIntent().getStringExtra("ship_addr");
        // Taken from the Intent first. On the intent-order path it is overwritten below by the
        // bean's own value.
        offer_eff_type = getIntent().getStringExtra("offer_eff_type");
        phone = getIntent().getStringExtra("ship_phone");
        intentbean = (SelectYiXiangDanBean.ResultBean.
                IntentOrderRespBean.IntentOrderInfoBean) getIntent().getSerializableExtra("data");
        entrance = AssembleReqManager.getInstance().getEntrance();
        groupParamBean = (GroupParamBean) getIntent().getSerializableExtra("groupParamBean");
        // Intent-order path: the product name fills all three title views, and the number,
        // nice-number details and prices are copied from the bean. The number prompt is then
        // swapped for the summary layout, and the invoice section is shown.
        if (intentbean != null) {
            comboTitleView.setText(intentbean.getGoods_info().getProd_name());
            comboContentView.setText(intentbean.getGoods_info().getProd_name());
            contentView.setText(intentbean.getGoods_info().getProd_name());
            phoneNum = intentbean.getPhone_info().getAcc_nbr();
            classId = intentbean.getPhone_info().getNice_info().getClassId();
            offer_eff_type = intentbean.getOffer_eff_type();
            // A null class becomes "" so that the later equals("9") calls do not throw. "" differs
            // from "9", so such an order is still sent with nice_info.
            if (classId == null) {
                classId = "";
            }
            feeli = intentbean.getPhone_info().getNice_info().getAdvancePay();
            timeDurPro = intentbean.getPhone_info().getNice_info().getTimeDurPro();
            lowCostPro = intentbean.getPhone_info().getNice_info().getLowCostPro();
            // Concatenating with "" turns the bean's offer price into text whatever its type. This
            // value is what the success handler later forwards to WriteCardActivity as
            // prodOfferPrice.
            prodOfferPrice = "" + intentbean.getGoods_info().getOffer_price();
            // An empty pre_fee is replaced by "0", so prePay and pre_fee are never empty on this
            // path. For example, a missing fee shows as 预存金额:0.
            if (TextUtils.isEmpty(intentbean.getPhone_info().getNice_info().getPre_fee())) {
                prePay = "0";
                pre_fee = "0";
            } else {
                prePay = intentbean.getPhone_info().getNice_info().getPre_fee();
                pre_fee = intentbean.getPhone_info().getNice_info().getPre_fee();
            }
            lhscheme_id = intentbean.getPhone_info().getNice_info().getLhscheme_id();
            choiceButton.setVisibility(View.GONE);
            choiceLayout.setVisibility(View.VISIBLE);
            invoiceLayout.setVisibility(View.VISIBLE);
            numView.setText(phoneNum);
            priceView.setText("预存金额:" + prePay);
        } else {
            // Without an intent bean, the package name passed in by the previous screen fills the
            // same three views, and the number prompt stays visible.
            comboTitleView.setText(pro_name);
            comboContentView.setText(pro_name);
            contentView.setText(pro_name);
        }
    }

    @OnClick({R.id.give_up_order, R.id.combo_layout, R.id.confirm_order_next, R.id.already_choice_num_layout, R.id.choice_num_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.give_up_order:
                // FLAG_ACTIVITY_CLEAR_TOP finishes every activity above an existing MainActivity
                // in the task, this one included, and brings MainActivity forward. Giving up
                // therefore discards the order in progress.
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.already_choice_num_layout:
            case R.id.choice_num_layout:
                // The number can be changed unless the intent bean lists "acc_nbr" in its
                // no-modify list, in which case the tap does nothing. getIs_no_modify must return
                // non-null here. Without a bean, the picker always opens.
                if (intentbean != null) {
                    if (intentbean.getIs_no_modify().contains("acc_nbr")) {

                    } else {
                        this.intent = new Intent(this, PhoneNumListActivity.class);
                        startActivityForResult(this.intent, REQUEST_SELECT_NUM);
                    }
                } else {
                    this.intent = new Intent(this, PhoneNumListActivity.class);
                    startActivityForResult(this.intent, REQUEST_SELECT_NUM);
                }
                break;
            case R.id.combo_layout:
                // With an intent bean, the picker receives the bean under "data" and the current
                // title. For any title other than "手机开户", it also receives mainNumber plus the BSS
                // or non-BSS identifiers filled in initView. Group entry adds groupParamBean in
                // every branch.
                if (intentbean != null) {
                    if (intentbean.getIs_no_modify().contains("")) {
                        this.intent = new Intent(this, PhoneChooseProductActivity.class);
                        this.intent.putExtra("flag", 2);
                        if (entrance.equals("group")) {
                            this.intent.putExtra("groupParamBean", groupParamBean);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", intentbean);
                        this.intent.putExtras(bundle);
                        this.intent.putExtra("title", title);
                        if (!title.equals("手机开户")){
                            this.intent.putExtra("mainNumber", mainNumber);
                            if (AssembleReqManager.getInstance().getBussiness_type().equals("BSS")){
                                this.intent.putExtra("productid", productid);
                                this.intent.putExtra("sub_product_list",sub_product_list);
                            }else {
                                this.intent.putExtra("userId",userId);
                                this.intent.putExtra("custId",custId);
                                this.intent.putExtra("accId",accId);
                            }
                        }
                        startActivityForResult(this.intent, REQUEST_SELECT_PRO);
                    } else {
                        this.intent = new Intent(this, PhoneChooseProductActivity.class);
                        this.intent.putExtra("flag", 2);
                        this.intent.putExtra("title", title);
                        if (entrance.equals("group")) {
                            this.intent.putExtra("groupParamBean", groupParamBean);
                        }
                        startActivityForResult(this.intent, REQUEST_SELECT_PRO);
                    }
                } else {
                    this.intent = new Intent(this, PhoneChooseProductActivity.class);
                    this.intent.putExtra("flag", 2);
                    this.intent.putExtra("title", title);
                    if (entrance.equals("group")){
                        this.intent.putExtra("groupParamBean", groupParamBean);
                    }
                    startActivityForResult(this.intent, REQUEST_SELECT_PRO);
                }
                break;
            case R.id.confirm_order_next:
                // Blocks confirmation until a number is known, so every request below has a
                // service id.
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.showToast(this, "请先选择号码");
                    return;
                }
                // Chooses the submission chain. The intent-order path runs twoChoose. BSS with a
                // scheme_id first runs searchFee so the server price replaces prodOfferPrice. BSS
                // without one uses "0", so reciveOrder's Double.parseDouble receives a number. Any
                // other business type submits with the price already held.
                if (intentbean != null) {
                    twoChoose();
                } else {
                    if (bus_type.equals("BSS")) {
                        if (!TextUtils.isEmpty(scheme_id)) {
                            searchFee();
                        } else {
                            prodOfferPrice = "0";
                            reciveOrder();
                        }
                    } else {
                        reciveOrder();
                    }

                }
                break;
        }
    }

    /**
     * Converts dp to pixels with the screen density. For example, 51 dp at density 2.0 gives
     * 102.5, which truncates to 102.
     */
    private int Dp2Px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 31 dp at density 1.5 gives 46.5 + 0.5 = 47.0, which becomes 47.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a null result Intent stops processing; the result code is not examined. Any
        // returned Intent is applied according to its request code.
        if (data == null) {
            return;
        }
        if (REQUEST_SELECT_NUM == requestCode) {
            // Number result: every nice-number field is replaced from the extras. A missing
            // "lowCostPro" or "prePay" extra is null, which makes the parsing steps below throw.
            phoneNum = data.getStringExtra("num");
            prePay = data.getStringExtra("prePay");
            classId = data.getStringExtra("class");
            feeli = data.getStringExtra("fee");
            timeDurPro = data.getStringExtra("timeDurPro");
            lowCostPro = data.getStringExtra("lowCostPro");
            is_spenum = data.getStringExtra("is_spenum");
            pre_fee = data.getStringExtra("pre_fee");
            lhscheme_id = data.getStringExtra("scheme_id");
            String fee = "";
            // Monthly commitment for display. "50000" parses to 50000.0, and dividing by 1000
            // gives "50.0". The replaceAll on the next lines then shows "¥50".
            fee = "" + Double.parseDouble(lowCostPro) / 1000;
            choiceButton.setVisibility(View.GONE);
            choiceLayout.setVisibility(View.VISIBLE);
            invoiceLayout.setVisibility(View.VISIBLE);
            numView.setText(phoneNum);
            // A trailing ".0" is dropped, so "100.0" shows as "100".
            priceView.setText("预存金额:" + prePay.replaceAll("\\.0$", "") + " 协议期" + timeDurPro + "个月");
            already_choice_lowprice.setText("月承诺通信费:" + "¥" + fee.replaceAll("\\.0$", ""));
            // Pushes integer values to AssembleReqManager for later screens. Integer division
            // truncates, so "50500" becomes "50". parseInt rejects decimal text such as "50000.0".
            AssembleReqManager.getInstance().setLowCostPro("" + Integer.parseInt(lowCostPro) / 1000);
            AssembleReqManager.getInstance().setTimeDurPro(timeDurPro);
            // The deposit is stored as a whole number. "100.5" parses to 100.5, and the cast drops
            // the fraction, giving "100".
            AssembleReqManager.getInstance().setPrePay("" + (int) Double.parseDouble(prePay));
        } else if (REQUEST_SELECT_PRO == requestCode) {
            // Package result: the chosen name fills all three title views, and code, scheme and
            // price replace the earlier values. groupParamBean is taken from the result as well,
            // so it becomes null if the picker did not return one.
            comboTitleView.setText(data.getStringExtra("name"));
            comboContentView.setText(data.getStringExtra("name"));
            contentView.setText(data.getStringExtra("name"));
            pro_code = data.getStringExtra("code");
            pro_name = data.getStringExtra("name");
            scheme_id = data.getStringExtra("scheme_id");
            prodOfferPrice = data.getStringExtra("prodOfferPrice");
            groupParamBean = (GroupParamBean) data.getSerializableExtra("groupParamBean");
            // productid is replaced only for a main/sub-card order under BSS. The non-BSS
            // identifiers from initView are left untouched.
            if (title.equals("主副卡") && AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                productid = data.getStringExtra("productid");
            }
        }
    }

    //号码预占
    public void numPreHold() {
        // Reserves phoneNum on the server. reciveOrder runs only when the envelope res_code is
        // "00000" and the inner result code is "0000"; any other outcome shows the server's
        // message.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel model = new BaseCommonModel(mContext);
        model.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        model.setAccept_time();
        model.setApply_event("302");
        model.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        model.setMethod("ecaop.trades.serv.newu.numprehold.app");
        model.setOrder_no(orderId);
        model.setService_id(phoneNum);
        model.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        model.setStep_flag("0");
        model.setService_kind("9");
        Map<String, Object> content = new HashMap<>();
        Map<String, Object> req_data = new HashMap<>();
        req_data.put("service_num", phoneNum);
        // A GAT ID card type sends cert type "35". Any other or missing type sends "11", matching
        // the mapping used in reciveOrder's cust_info.
        if (AssembleReqManager.getInstance().getIdCardType() != null && AssembleReqManager.getInstance().getIdCardType().equals("GAT")) {
            req_data.put("cert_type", "35");
        } else {
            req_data.put("cert_type", "11");
        }
        req_data.put("cert_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        req_data.put("office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        req_data.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        BaseRequestModel<Map<String, Object>> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setCommon(model);
        baseRequestModel.setContent(req_data);
        // Handler() binds to the looper of the thread that constructs it, so the reply is
        // delivered on that thread. When the call starts from a click, that is the UI thread,
        // where the toasts and navigation can run.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Progress is hidden before inspecting the reply, so the dialog closes on failure,
                // success and parse errors alike.
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(GoOnPhoneChoiceComboActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            PreNumHoldRespBean preNumHoldRespBean = gson.fromJson(msg.obj.toString(), PreNumHoldRespBean.class);
                            if (null != preNumHoldRespBean) {
                                // The reply passes three gates in order: isTimeout on the response
                                // code, the envelope res_code, and the inner result code. A reply
                                // that isTimeout flags ends here without a toast from this
                                // handler.
                                if (!isTimeout(preNumHoldRespBean.getCode())) {
                                    if (preNumHoldRespBean.getRes_code().equals("00000")) {
                                        if (preNumHoldRespBean.getResult().getCode().equals("0000")) {
                                            reciveOrder();
                                        } else {
                                            ToastUtil.showToast(GoOnPhoneChoiceComboActivity.this, preNumHoldRespBean.getResult().getMsg());
                                        }
                                    } else {
                                        String res_message = preNumHoldRespBean.getRes_message();
                                        if (!TextUtils.isEmpty(res_message)) {
                                            ToastUtil.showToast(GoOnPhoneChoiceComboActivity.this, res_message);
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

    //查询资费
    public void searchFee() {
        // Fetches the price of scheme_id. On success, the server's scheme_fee replaces
        // prodOfferPrice before reciveOrder runs, so the order total uses that price. Inner
        // success here is "00000", five digits, unlike numPreHold's "0000".
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel model = new BaseCommonModel(mContext);
        model.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        model.setAccept_time();
        model.setApply_event("302");
        model.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        model.setMethod("ecaop.trades.query.scheme.fee.qry");
        model.setOrder_no(orderId);
        model.setService_id(phoneNum);
        model.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        model.setStep_flag("0");
        model.setService_kind("9");
        Map<String, Object> content = new HashMap<>();
        content.put("scheme_id", scheme_id);
        BaseRequestModel<Map<String, Object>> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setCommon(model);
        baseRequestModel.setContent(content);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(GoOnPhoneChoiceComboActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            SearchFeeRespBean searchFeeRespBean = gson.fromJson(msg.obj.toString(), SearchFeeRespBean.class);
                            if (null != searchFeeRespBean) {
                                if (!isTimeout(searchFeeRespBean.getCode())) {
                                    if (searchFeeRespBean.getRes_code().equals("00000")) {
                                        if (searchFeeRespBean.getResult().getCode().equals("00000")) {
                                            // scheme_fee must be numeric text, because reciveOrder
                                            // passes prodOfferPrice to Double.parseDouble as its
                                            // first step.
                                            prodOfferPrice = searchFeeRespBean.getResult().getResp().getScheme_fee();
                                            reciveOrder();
                                        } else {
                                            ToastUtil.showToast(GoOnPhoneChoiceComboActivity.this, searchFeeRespBean.getResult().getMsg());
                                        }
                                    } else {
                                        String res_message = searchFeeRespBean.getRes_message();
                                        if (!TextUtils.isEmpty(res_message)) {
                                            ToastUtil.showToast(GoOnPhoneChoiceComboActivity.this, res_message);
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

    //受理订单
    public void reciveOrder() {
        // Builds and sends the makeup order for the non-intent path, using pro_code/pro_name,
        // phoneNum and the customer held in AssembleReqManager. prodOfferPrice and prePay must
        // both parse as doubles, or the method throws before any request is sent.
        showProgress(getString(R.string.app_tips_loading));
        Double price = Double.parseDouble(prodOfferPrice);
        Double prePayfee = Double.parseDouble(prePay);
        // Package price plus deposit, truncated to a whole number. For example, "99.5" and "100"
        // give 199.5, which becomes "199". This value is sent as both ess_money and pay_money.
        String fee = String.valueOf((int) (price + prePayfee));
        BaseCommonModel model = new BaseCommonModel(mContext);
        model.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        model.setAccept_time();
        model.setApply_event("302");
        model.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        model.setMethod("wssmall.user.order.makeup");
        model.setOrder_no(orderId);
        model.setService_id(phoneNum);
        model.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        model.setStep_flag("0");
        model.setService_kind("9");
        Map<String, Object> content = new HashMap<>();
        Map<String, Object> mall_req = new HashMap<>();
        mall_req.put("source_system", "10071");
        mall_req.put("prod_offer_code", pro_code);
        mall_req.put("req_swift_num", SharePrefUtil.getString(this, "swiftNum", ""));
        mall_req.put("certi_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        // A missing ID card type falls back to "SFZ18". Otherwise the manager's type string is
        // sent as is.
        if (AssembleReqManager.getInstance().getIdCardType() != null) {
            mall_req.put("certi_type", AssembleReqManager.getInstance().getIdCardType());
        } else {
            mall_req.put("certi_type", "SFZ18");
        }
        mall_req.put("is_realname", "1");
        mall_req.put("prod_offer_name", pro_name);
        mall_req.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        mall_req.put("ess_money", fee);
        mall_req.put("cust_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
        mall_req.put("pay_money", fee);
        mall_req.put("ship_addr", AssembleReqManager.getInstance().getmCustInfo().getCustomerAdder());
        mall_req.put("acc_nbr", phoneNum);
        mall_req.put("saleModType", DataManager.getInstance().getUserInfo().loginData.getIfSell());
        mall_req.put("ship_name", AssembleReqManager.getInstance().getmCustInfo().getContactName());
        mall_req.put("is_old", "0");
        mall_req.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        mall_req.put("source_from", "10071");
        mall_req.put("order_city_code", DataManager.getInstance().getUserInfo().loginData.getCityHq());
        mall_req.put("district", DataManager.getInstance().getUserInfo().loginData.getAreaCode());
        mall_req.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());
        mall_req.put("channelType", DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());
        // ifagent "0" selects one fixed set of payment fields, and any other value selects the
        // other set. getIfagent must return non-null for the equals call.
        if (DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")) {
            mall_req.put("is_pay", "0");
            mall_req.put("markingTag", "1");
            mall_req.put("pay_method", "WZF");
            mall_req.put("pay_type", "QTZF");
        } else {
            mall_req.put("is_pay", "1");
            mall_req.put("markingTag", "0");
            mall_req.put("pay_method", "DLS");
            mall_req.put("pay_type", "ZJXXAPP");
        }
        // Group entry adds the group code and certify details from groupParamBean, plus the
        // customer's name and number. groupParamBean must be non-null here.
        if (entrance.equals("group")) {
            mall_req.put("group_code", groupParamBean.getGroup_code());
            mall_req.put("certify_flag", groupParamBean.getCertify_flag());
            mall_req.put("certify_cert_type", "11");
            mall_req.put("certify_cert_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
            mall_req.put("certify_cust_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
            mall_req.put("certify_cert_addr", groupParamBean.getCertify_cert_addr());
        }
        mall_req.put("out_order_id", outOrderId);
        // Developer fields depend on the business type. Under BSS, develop_code falls back to the
        // login channel id when the manager's develop name is empty. Other types also send
        // develop_departId from the dealer id.
        if (bus_type.equals("BSS")) {
            if (AssembleReqManager.getInstance().getDevelop_name().equals("")) {
                mall_req.put("develop_code", DataManager.getInstance().getUserInfo().loginData.getChannelId());
            } else {
                mall_req.put("develop_code", AssembleReqManager.getInstance().getDevelop_name());
            }
            mall_req.put("develop_name", AssembleReqManager.getInstance().getDevelop_code());
        } else {
            mall_req.put("develop_departId", AssembleReqManager.getInstance().getDealerId());
            mall_req.put("develop_code", AssembleReqManager.getInstance().getDevelop_code());
            mall_req.put("develop_name", AssembleReqManager.getInstance().getFazhanren_name());
        }
        mall_req.put("ship_phone", AssembleReqManager.getInstance().getmCustInfo().getContactPhone());
        // Sex text "男" maps to "M", and any other non-null text maps to "F". getCertSex must not
        // return null.
        String certSex = "M";
        if (AssembleReqManager.getInstance().getmCustInfo().getCertSex().equals("男")) {
            certSex = "M";
        } else {
            certSex = "F";
        }
        Map<String, Object> cust_info = new HashMap<>();
        cust_info.put("customer_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
        if (AssembleReqManager.getInstance().getIdCardType() != null && AssembleReqManager.getInstance().getIdCardType().equals("GAT")) {
            cust_info.put("cert_type", "35");//居住证 35
        } else {
            cust_info.put("cert_type", "11");//身份证
        }
        cust_info.put("cert_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        cust_info.put("cert_addr", AssembleReqManager.getInstance().getmCustInfo().getCertAddr());
        cust_info.put("cert_nation", AssembleReqManager.getInstance().getmCustInfo().getCertNation());
        cust_info.put("cert_sex", certSex);
        cust_info.put("cert_num2", AssembleReqManager.getInstance().getCert_num2());
        cust_info.put("cust_birthday", AssembleReqManager.getInstance().getmCustInfo().getCustBirthday());
        cust_info.put("cert_issuedat", AssembleReqManager.getInstance().getmCustInfo().getCertIssuedat().trim());
        // The expiry is read from position 9 onward of the stored validity string. A value shaped
        // like "AAAAAAAA-BBBBBBBB" yields "BBBBBBBB". If that part contains "长期", the fixed value
        // "20501231" is sent instead. A string shorter than nine characters throws
        // StringIndexOutOfBoundsException.
        if (AssembleReqManager.getInstance().getmCustInfo().getCertExpireDate().substring(9).contains("长期")) {
            cust_info.put("cert_expire_date", "20501231");
        } else {
            cust_info.put("cert_expire_date", AssembleReqManager.getInstance().getmCustInfo().getCertExpireDate().substring(9));
        }
        if (cust_info.get("cert_expire_date").equals("长期")) {
            cust_info.put("cert_expire_date", "20501231");
        }
        // The effective date is the first eight characters of the stored value, so that value must
        // be at least eight long.
        cust_info.put("cert_effected_date", AssembleReqManager.getInstance().getmCustInfo().getCertEffectedDate().substring(0, 8));
        mall_req.put("cust_info", cust_info);
        // A nice number under BSS sends lhscheme_id and pre_fee as feeli divided by 1000 with
        // integer division. For example, "300000" gives "300". feeli must be whole-number text, or
        // Integer.valueOf throws.
        if (bus_type.equals("BSS")) {
            if (!classId.equals("9")) {
                Map<String, Object> nice_info = new HashMap<>();
                nice_info.put("lhscheme_id", lhscheme_id);
                nice_info.put("pre_fee", "" + Integer.valueOf(feeli) / 1000);
                mall_req.put("nice_info", nice_info);
            }
        } else {
            // Other business types send the four nice-number values as received, without any
            // scaling.
            if (!classId.equals("9")) {
                Map<String, Object> nice_info = new HashMap<>();
                nice_info.put("advancePay", feeli);
                nice_info.put("classId", classId);
                nice_info.put("lowCostPro", lowCostPro);
                nice_info.put("timeDurPro", timeDurPro);
                mall_req.put("nice_info", nice_info);
            }
        }
        // Main/sub-card orders add extMap with the main number and master flag. Non-BSS also adds
        // fixed operation codes, the sub-card ids from initView, and offer_eff_type when it is
        // non-empty.
        if(title.equals("主副卡")){
            Map<String, Object> extMap = new HashMap<>();
            extMap.put("mainNumber", mainNumber);
            extMap.put("is_order_master",AssembleReqManager.getInstance().getIs_order_master());
            if(bus_type.equals("BSS")){
                extMap.put("viceProductId",productid);
            }else {
                extMap.put("optType","00");
                extMap.put("modType","0");
                extMap.put("orderType","0");
                extMap.put("secCardRoleType","0");
                extMap.put("productMode","1");
                extMap.put("checkType","03");
                extMap.put("debutySn",accId);
                extMap.put("viceProductId",productid);
                mall_req.put("debutySn",userId);
                mall_req.put("cust_id",custId);
                if (offer_eff_type!=null&&!offer_eff_type.equals("")){
                    mall_req.put("offer_eff_type",offer_eff_type);
                }
            }
            mall_req.put("extMap", extMap);
        }
        // A plain account-opening order carries offer_eff_type only when one was supplied.
        if (title.equals("手机开户")){
            if (offer_eff_type!=null&&!offer_eff_type.equals("")){
                mall_req.put("offer_eff_type",offer_eff_type);
            }
        }
        // getRel_order_id must be non-null. Any non-empty value links this order to it.
        if (!AssembleReqManager.getInstance().getRel_order_id().equals("")) {
            mall_req.put("rel_order_id", AssembleReqManager.getInstance().getRel_order_id());//一销返单传
        }
        mall_req.put("order_deal_method", "2");//处理方式
        mall_req.put("is_update", "0");//是否要重新写卡
        content.put("mall_req", mall_req);
        BaseRequestModel<Map<String, Object>> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setCommon(model);
        baseRequestModel.setContent(content);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(GoOnPhoneChoiceComboActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            ReceiverOrderRespBean receiverOrderRespBean = gson.fromJson(msg.obj.toString(), ReceiverOrderRespBean.class);
                            if (null != receiverOrderRespBean) {
                                if (!isTimeout(receiverOrderRespBean.getCode())) {
                                    if (receiverOrderRespBean.getRes_code().equals("00000")) {
                                        // Success requires resp_code "0" inside mall_resp. The
                                        // returned order id and the number are stored, the number
                                        // also becomes the customer's contact phone, and
                                        // WriteCardActivity is opened with the package, price,
                                        // deposit and order id.
                                        if (receiverOrderRespBean.getResult().getMall_resp().getResp_code().equals("0")) {
                                            order_id = receiverOrderRespBean.getResult().getMall_resp().getOrder_id();
                                            AssembleReqManager.getInstance().setSerialNumber(phoneNum);
                                            intent = new Intent(GoOnPhoneChoiceComboActivity.this, WriteCardActivity.class);
                                            AssembleReqManager.getInstance().getmCustInfo().setContactPhone(phoneNum);
                                            intent.putExtra("name", pro_name);
                                            intent.putExtra("code", pro_code);
                                            // Removes every space from the displayed number, so a
                                            // grouped display such as "186 0000 0000" becomes 11
                                            // contiguous digits.
                                            intent.putExtra("phoneNum", numView.getText().toString().replace(" ", ""));
                                            intent.putExtra("scheme_id", scheme_id);
                                            intent.putExtra("prodOfferPrice", prodOfferPrice);
                                            intent.putExtra("order_id", order_id);
                                            intent.putExtra("prePay", prePay);
                                            // Both business types apply the same rule: a classId
                                            // other than "9" passes isgoodnum "01", and "9" passes
                                            // "00".
                                            if (bus_type.equals("BSS")) {
                                                if (!classId.equals("9")) {
                                                    intent.putExtra("isgoodnum", "01");
                                                } else {
                                                    intent.putExtra("isgoodnum", "00");
                                                }
                                            } else {
                                                if (!classId.equals("9")) {
                                                    intent.putExtra("isgoodnum", "01");
                                                } else {
                                                    intent.putExtra("isgoodnum", "00");
                                                }
                                            }
                                            // startActivity without finish keeps this screen on
                                            // the back stack beneath WriteCardActivity.
                                            startActivity(intent);
                                        } else {
                                            ToastUtil.showToast(GoOnPhoneChoiceComboActivity.this, receiverOrderRespBean.getResult().getMall_resp().getResp_msg());
                                        }
                                    } else {
                                        String res_message = receiverOrderRespBean.getRes_message();
                                        if (!TextUtils.isEmpty(res_message)) {
                                            ToastUtil.showToast(GoOnPhoneChoiceComboActivity.this, res_message);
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

    //订单预提交
    public void preCommit() {
        // Pre-submits the order identified by order_id, so it needs the id stored by a successful
        // makeup call. The body wraps sender and receiver system codes plus the operator and
        // office in bss_order_pre_submit_req.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel model = new BaseCommonModel(mContext);
        model.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        model.setAccept_time();
        model.setApply_event("302");
        model.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        model.setMethod("wssmall.user.cardno.precommit");
        model.setOrder_no(orderId);
        model.setService_id(phoneNum);
        model.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        model.setStep_flag("0");
        model.setService_kind("9");
        Map<String, Object> content = new HashMap<>();
        Map<String, Object> bss_order_pre_submit_req = new HashMap<>();
        Map<String, Object> bss_order_detail_info = new HashMap<>();
        bss_order_pre_submit_req.put("source_system", "10071");
        bss_order_pre_submit_req.put("receive_system", "10011");
        bss_order_pre_submit_req.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        bss_order_pre_submit_req.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        bss_order_pre_submit_req.put("order_id", order_id);
        content.put("bss_order_pre_submit_req", bss_order_pre_submit_req);
        BaseRequestModel<Map<String, Object>> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setCommon(model);
        baseRequestModel.setContent(content);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(GoOnPhoneChoiceComboActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            PreSubmitRespBean preSubMitRespBean = gson.fromJson(msg.obj.toString(), PreSubmitRespBean.class);
                            if (null != preSubMitRespBean) {
                                if (!isTimeout(preSubMitRespBean.getCode())) {
                                    if (preSubMitRespBean.getRes_code().equals("00000")) {
                                        // The inner reply sits under bss_order_pre_submit_rsq; a
                                        // resp_code other than "0" shows its resp_msg.
                                        if (preSubMitRespBean.getResult().getBss_order_pre_submit_rsq().getResp_code().equals("0")) {

                                        } else {
                                            ToastUtil.showToast(GoOnPhoneChoiceComboActivity.this, preSubMitRespBean.getResult().getBss_order_pre_submit_rsq().getResp_msg());
                                        }
                                    } else {
                                        String res_message = preSubMitRespBean.getRes_message();
                                        if (!TextUtils.isEmpty(res_message)) {
                                            ToastUtil.showToast(GoOnPhoneChoiceComboActivity.this, res_message);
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

    //意向单二次状态变更
    public void twoChoose() {
        // Asks the resource center to hold the intent bean's number before the order is placed.
        // The caller must make sure intentbean is non-null, because the number is read from it
        // directly. On success, the chain continues to yixiangdanReciveOrder.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel model = new BaseCommonModel(mContext);
        model.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        model.setAccept_time();
        model.setApply_event("302");
        model.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        model.setMethod("ecaop.trades.serv.resource.center.app");
        model.setOrder_no(orderId);
        model.setService_id(phoneNum);
        model.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        model.setStep_flag("0");
        model.setService_kind("9");
        Map<String, Object> content = new HashMap<>();
        Map<String, Object> unibssbody = new HashMap<>();
        Map<String, Object> selected_num_req = new HashMap<>();
        selected_num_req.put("STAFF_ID", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        selected_num_req.put("PROVINCE_CODE", "36");
        selected_num_req.put("CITY_CODE", DataManager.getInstance().getUserInfo().loginData.getCity());
        selected_num_req.put("DISTRICT_CODE", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        selected_num_req.put("CHANNEL_ID", DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());
        selected_num_req.put("SYS_CODE", "3602");
        selected_num_req.put("SERIAL_NUMBER", intentbean.getPhone_info().getAcc_nbr());
        selected_num_req.put("CERT_TYPE_CODE", "01");
        selected_num_req.put("CERT_CODE", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        selected_num_req.put("SELECTION_TIME", "120");//写死的
        unibssbody.put("SELECTED_NUM_REQ", selected_num_req);
        // These three keys route the request within the resource center, and unibssbody carries
        // SELECTED_NUM_REQ as the payload.
        content.put("api", "numberCenter");
        content.put("service_name", "selectedNum");
        content.put("system_id", "resourceCenter");
        content.put("unibssbody", unibssbody);
        BaseRequestModel<Map<String, Object>> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setCommon(model);
        baseRequestModel.setContent(content);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(GoOnPhoneChoiceComboActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            // Parsed with org.json rather than Gson. The inner "resp" arrives as
                            // JSON text; every backslash is removed before parsing it again, so an
                            // escaped {\"SELECTED_NUM_RSP\":...} becomes parseable.
                            JSONObject jsonObject = new JSONObject(msg.obj.toString());
                            JSONObject result = jsonObject.optJSONObject("result");
                            String message = result.optString("msg");
                            String code = result.optString("code");
                            String resp = result.optString("resp").replace("\\", "");
                            JSONObject json = new JSONObject(resp);
                            // optJSONObject returns null when the key is absent. The following
                            // optString call then throws, and the catch below ends the chain
                            // silently.
                            JSONObject selected_num_rsq = json.optJSONObject("SELECTED_NUM_RSP");
                            String RESP_CODE = selected_num_rsq.optString("RESP_CODE");
                            String RESP_DESC = selected_num_rsq.optString("RESP_DESC");
                            String res_code = jsonObject.optString("res_code");
                            if (msg.obj.toString() != null) {
                                // Gates, in order: CommonUtil.isReqSuccess on res_code, the result
                                // code "00000", then RESP_CODE "0000" or "N047". Only that last
                                // pair continues the order. Failures show RESP_DESC or the result
                                // message.
                                if (CommonUtil.isReqSuccess(res_code)) {
                                    if (code.equals("00000")) {
                                        //意向单状态继续往下走
                                        if (RESP_CODE.equals("0000") || RESP_CODE.equals("N047")) {
                                            yixiangdanReciveOrder();
                                        } else {
                                            ToastUtil.showToast(GoOnPhoneChoiceComboActivity.this, RESP_DESC);
                                        }
                                    } else {
                                        ToastUtil.showToast(GoOnPhoneChoiceComboActivity.this, message);
                                    }
                                } else {
                                    ToastUtil.showToast(GoOnPhoneChoiceComboActivity.this, message);
                                }
                            } else {
                                ToastUtil.showToast(GoOnPhoneChoiceComboActivity.this, "请重试");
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
     * Places the makeup order for the intent-order path. Product code, name, prices and number
     * come from intentbean rather than from the fields set by pickers. ess_money is the bean's
     * offer price and pay_money its real offer price, so no local sum is computed.
     */
    public void yixiangdanReciveOrder() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel model = new BaseCommonModel(mContext);
        model.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        model.setAccept_time();
        model.setApply_event("302");
        model.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        model.setMethod("wssmall.user.order.makeup");
        model.setOrder_no(orderId);
        model.setService_id(phoneNum);
        model.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        model.setStep_flag("0");
        model.setService_kind("9");
        Map<String, Object> content = new HashMap<>();
        Map<String, Object> mall_req = new HashMap<>();
        mall_req.put("source_system", "10071");
        mall_req.put("prod_offer_code", intentbean.getGoods_info().getProd_offer_code());
        mall_req.put("req_swift_num", SharePrefUtil.getString(this, "swiftNum", ""));
        mall_req.put("certi_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        if (AssembleReqManager.getInstance().getIdCardType() != null) {
            mall_req.put("certi_type", AssembleReqManager.getInstance().getIdCardType());
        } else {
            mall_req.put("certi_type", "SFZ18");
        }
        mall_req.put("is_realname", "1");
        mall_req.put("prod_offer_name", intentbean.getGoods_info().getProd_offer_name());
        mall_req.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        mall_req.put("ess_money", intentbean.getGoods_info().getOffer_price());
        mall_req.put("cust_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
        mall_req.put("pay_money", intentbean.getGoods_info().getReal_offer_price());
        mall_req.put("ship_addr", AssembleReqManager.getInstance().getmCustInfo().getCustomerAdder());
        mall_req.put("acc_nbr", intentbean.getPhone_info().getAcc_nbr());
        mall_req.put("saleModType", DataManager.getInstance().getUserInfo().loginData.getIfSell());
        mall_req.put("ship_name", AssembleReqManager.getInstance().getmCustInfo().getContactName());
        mall_req.put("is_old", "0");
        mall_req.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        mall_req.put("source_from", "10071");
        mall_req.put("order_city_code", DataManager.getInstance().getUserInfo().loginData.getCityHq());
        mall_req.put("district", DataManager.getInstance().getUserInfo().loginData.getAreaCode());
        mall_req.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());
        mall_req.put("channelType", DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());
        if (DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")) {
            mall_req.put("is_pay", "0");
            mall_req.put("markingTag", "1");
            mall_req.put("pay_method", "WZF");
            mall_req.put("pay_type", "QTZF");
        } else {
            mall_req.put("is_pay", "1");
            mall_req.put("markingTag", "0");
            mall_req.put("pay_method", "DLS");
            mall_req.put("pay_type", "ZJXXAPP");
        }
        // Group entry writes group_code twice. The later value, from the intent bean's cust_info,
        // replaces the one from groupParamBean. customer_type comes from the manager's group card
        // type.
        if (entrance.equals("group")) {
            mall_req.put("group_code", groupParamBean.getGroup_code());
            mall_req.put("certify_flag", groupParamBean.getCertify_flag());
            mall_req.put("certify_cert_type", "11");
            mall_req.put("certify_cert_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
            mall_req.put("certify_cust_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
            mall_req.put("certify_cert_addr", groupParamBean.getCertify_cert_addr());
            mall_req.put("customer_type", AssembleReqManager.getInstance().getGroup_card_type());
            mall_req.put("group_code", intentbean.getCust_info().getGroup_code());
        }
        mall_req.put("out_order_id", outOrderId);
        if (bus_type.equals("BSS")) {
            if (AssembleReqManager.getInstance().getDevelop_name().equals("")) {
                mall_req.put("develop_code", DataManager.getInstance().getUserInfo().loginData.getChannelId());
            } else {
                mall_req.put("develop_code", AssembleReqManager.getInstance().getDevelop_name());
            }
            mall_req.put("develop_name", AssembleReqManager.getInstance().getDevelop_code());
        } else {
            mall_req.put("develop_departId", AssembleReqManager.getInstance().getDealerId());
            mall_req.put("develop_code", AssembleReqManager.getInstance().getDevelop_code());
            mall_req.put("develop_name", AssembleReqManager.getInstance().getFazhanren_name());
        }
        mall_req.put("ship_phone", AssembleReqManager.getInstance().getmCustInfo().getContactPhone());
        String certSex = "M";
        if (AssembleReqManager.getInstance().getmCustInfo().getCertSex().equals("男")) {
            certSex = "M";
        } else {
            certSex = "F";
        }
        Map<String, Object> cust_info = new HashMap<>();
        cust_info.put("customer_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
        // cert_type is always "11" here, whatever the ID card type. reciveOrder, by contrast,
        // switches to "35" for GAT.
        cust_info.put("cert_type", "11");//身份证
        cust_info.put("cert_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        cust_info.put("cert_addr", AssembleReqManager.getInstance().getmCustInfo().getCertAddr());
        cust_info.put("cert_nation", AssembleReqManager.getInstance().getmCustInfo().getCertNation());
        cust_info.put("cert_sex", certSex);
        cust_info.put("cust_birthday", AssembleReqManager.getInstance().getmCustInfo().getCustBirthday());
        cust_info.put("cert_issuedat", AssembleReqManager.getInstance().getmCustInfo().getCertIssuedat().trim());
        if (AssembleReqManager.getInstance().getmCustInfo().getCertExpireDate().substring(9).contains("长期")) {
            cust_info.put("cert_expire_date", "20501231");
        } else {
            cust_info.put("cert_expire_date", AssembleReqManager.getInstance().getmCustInfo().getCertExpireDate().substring(9));
        }
        if (cust_info.get("cert_expire_date").equals("长期")) {
            cust_info.put("cert_expire_date", "20501231");
        }
        cust_info.put("cert_effected_date", AssembleReqManager.getInstance().getmCustInfo().getCertEffectedDate().substring(0, 8));
        mall_req.put("cust_info", cust_info);
        // Here BSS sends the same four nice-number fields as other types, with feeli unscaled,
        // unlike reciveOrder's lhscheme_id/pre_fee pair.
        if (bus_type.equals("BSS")) {
            if (!classId.equals("9")) {
                Map<String, Object> nice_info = new HashMap<>();
                nice_info.put("classId", classId);
                nice_info.put("lowCostPro", lowCostPro);
                nice_info.put("timeDurPro", timeDurPro);
                nice_info.put("advancePay", feeli);
                mall_req.put("nice_info", nice_info);
            }
        } else {
            if (!classId.equals("9")) {
                Map<String, Object> nice_info = new HashMap<>();
                nice_info.put("advancePay", feeli);
                nice_info.put("classId", classId);
                nice_info.put("lowCostPro", lowCostPro);
                nice_info.put("timeDurPro", timeDurPro);
                mall_req.put("nice_info", nice_info);
            }
        }
        if (title.equals("主副卡")) {
            Map<String, Object> extMap = new HashMap<>();
            extMap.put("mainNumber", mainNumber);
            extMap.put("is_order_master",AssembleReqManager.getInstance().getIs_order_master());
            if(bus_type.equals("BSS")){
                extMap.put("viceProductId",productid);
            }else {
                extMap.put("optType","00");
                extMap.put("modType","0");
                extMap.put("orderType","0");
                extMap.put("secCardRoleType","0");
                extMap.put("productMode","1");
                extMap.put("checkType","03");
                extMap.put("debutySn",accId);
                extMap.put("viceProductId",productid);
                mall_req.put("debutySn",userId);
                mall_req.put("cust_id",custId);
            }
            mall_req.put("extMap", extMap);
        }
        if (!AssembleReqManager.getInstance().getRel_order_id().equals("")) {
            mall_req.put("rel_order_id", AssembleReqManager.getInstance().getRel_order_id());//一销返单传
        }
        // getIs_online_order must be non-null. "1" sends deal method "1" with is_update "1"; any
        // other value sends "2" and "0".
        if (intentbean.getIs_online_order().equals("1")) {//线上
            mall_req.put("order_deal_method", "1");
            mall_req.put("is_update", "1");
        } else {//线下
            mall_req.put("order_deal_method", "2");
            mall_req.put("is_update", "0");
        }
        // Unlike reciveOrder, offer_eff_type is added for any title whenever it is non-empty.
        if (offer_eff_type!=null&&!offer_eff_type.equals("")){
            mall_req.put("offer_eff_type",offer_eff_type);
        }
        content.put("mall_req", mall_req);
        BaseRequestModel<Map<String, Object>> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setCommon(model);
        baseRequestModel.setContent(content);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(GoOnPhoneChoiceComboActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            ReceiverOrderRespBean receiverOrderRespBean = gson.fromJson(msg.obj.toString(), ReceiverOrderRespBean.class);
                            if (null != receiverOrderRespBean) {
                                if (!isTimeout(receiverOrderRespBean.getCode())) {
                                    if (receiverOrderRespBean.getRes_code().equals("00000")) {
                                        if (receiverOrderRespBean.getResult().getMall_resp().getResp_code().equals("0")) {
                                            order_id = receiverOrderRespBean.getResult().getMall_resp().getOrder_id();
                                            AssembleReqManager.getInstance().setSerialNumber(phoneNum);
                                            intent = new Intent(GoOnPhoneChoiceComboActivity.this, WriteCardActivity.class);
                                            AssembleReqManager.getInstance().getmCustInfo().setContactPhone(phoneNum);
                                            // name and code come from pro_name/pro_code, which
                                            // hold the launching extras or a later package pick,
                                            // not the intent bean's product fields.
                                            intent.putExtra("name", pro_name);
                                            intent.putExtra("code", pro_code);
                                            // Only leading and trailing whitespace is trimmed
                                            // here, whereas reciveOrder removes every space from
                                            // the displayed number.
                                            intent.putExtra("phoneNum", numView.getText().toString().trim());
                                            intent.putExtra("scheme_id", scheme_id);
                                            intent.putExtra("prodOfferPrice", prodOfferPrice);
                                            intent.putExtra("order_id", order_id);
                                            intent.putExtra("prePay", prePay);
                                            if (bus_type.equals("BSS")) {
                                                if (!classId.equals("9")) {
                                                    intent.putExtra("isgoodnum", "01");
                                                } else {
                                                    intent.putExtra("isgoodnum", "00");
                                                }
                                            } else {
                                                if (!classId.equals("9")) {
                                                    intent.putExtra("isgoodnum", "01");
                                                } else {
                                                    intent.putExtra("isgoodnum", "00");
                                                }
                                            }
                                            startActivity(intent);
                                        } else {
                                            ToastUtil.showToast(GoOnPhoneChoiceComboActivity.this, receiverOrderRespBean.getResult().getMall_resp().getResp_msg());
                                        }
                                    } else {
                                        String res_message = receiverOrderRespBean.getRes_message();
                                        if (!TextUtils.isEmpty(res_message)) {
                                            ToastUtil.showToast(GoOnPhoneChoiceComboActivity.this, res_message);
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
}
