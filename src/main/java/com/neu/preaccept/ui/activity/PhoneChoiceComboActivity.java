/*
 * Runs one screen of a phone-order flow: the operator picks a plan and a number, and the screen
 * submits an order built from those choices plus customer data held in the AssembleReqManager and
 * DataManager singletons. initView's branches depend on title and intentbean, which initData fills
 * from the launching intent; a pre-filled intent-order bean switches many later paths. The plan
 * and number are picked in PhoneChooseProductActivity and PhoneNumListActivity, and
 * onActivityResult copies their results into fields and shared state. The confirm button either
 * reserves the number with twoChoose and then calls yixiangdanReciveOrder, or optionally calls
 * searchFee for a price and then reciveOrder or xiezhuanReceiveOrder. Each request posts through
 * OkHttpUtils to a Handler, and a successful order opens WriteCardActivity.
 */
package com.neu.preaccept.ui.activity;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.GoodsListRespBean;
import com.neu.preaccept.bean.GroupParamBean;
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
import com.neu.preaccept.model.cbss.CBGoodsInfoBean;
import com.neu.preaccept.ui.adapter.BussinessTypeAdapter;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CentreRadioButton;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class PhoneChoiceComboActivity extends BaseActivity {

    private final String TAG = PhoneChoiceComboActivity.class.getSimpleName();
    /**
     * Request code for the product chooser; onActivityResult uses it to tell a product result
     * apart from a number result.
     */
    private static final int REQUEST_SELECT_PRO = 98;
    /**
     * Request code for the number list; its result fills the number, pre-pay and nice-number
     * fields and is also mirrored into AssembleReqManager.
     */
    private static final int REQUEST_SELECT_NUM = 99;
    @BindView(R.id.combo_layout)
    LinearLayout comboLayout;
    @BindView(R.id.combo_title)
    TextView comboTitleView;
    @BindView(R.id.combo_content)
    TextView comboContentView;
    @BindView(R.id.hand_over_way_group)
    RadioGroup handoverGroup;
    @BindView(R.id.live_hand_over_layout)
    LinearLayout liveLayout;
    @BindView(R.id.concentrate_hand_over_layout)
    LinearLayout concentrateLayout;
    @BindView(R.id.card_type_group)
    RadioGroup cardTypeGroup;
    @BindView(R.id.edit_card_num_layout)
    LinearLayout cardNumLayout;
    @BindView(R.id.electron_invoice_layout)
    LinearLayout invoiceLayout;
    @BindView(R.id.choice_num_layout)
    CentreRadioButton choiceButton;
    @BindView(R.id.choice_activity_layout)
    LinearLayout activityLayout;
    @BindView(R.id.choice_activity_title)
    TextView titleView;
    @BindView(R.id.choice_activity_content)
    TextView contentView;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    //携号入网 授权层显示时间 授权码
    @BindView(R.id.layout_xiezhaun)
    LinearLayout layoutXiezhuan;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.text_auth_time)
    TextView textAuthTime;
    @BindView(R.id.et_xiezhuan_num)
    EditText et_xiezhuan_num;
    @BindView(R.id.my_title_bar)
    MyTitleBar my_title_bar;
    @BindView(R.id.linBot)
    LinearLayout linBot;
    //  首月费用类型
    @BindView(R.id.layout_first_month_type)
    LinearLayout layoutFirstMonth;
    @BindView(R.id.frist_month_type_group)
    RadioGroup monthTypeGroup;
    @BindView(R.id.text_first_month)
    TextView textFirstMonth;

    /**
     * Switch image for the invoice toggle; it keeps the bounds set in initView, which
     * setCompoundDrawables needs before the image can be drawn.
     */
    private Drawable invoiceDrawable;
    /**
     * Shared Intent field that onClick and the order response handlers reuse; each assignment
     * replaces the one before, so it never carries extras between flows.
     */
    private Intent intent;

    /**
     * 已选号码信息
     */
    @BindView(R.id.already_choice_num_layout)
    RelativeLayout choiceLayout;
    @BindView(R.id.already_choice_num)
    TextView numView;
    @BindView(R.id.already_choice_price)
    TextView priceView;
    @BindView(R.id.already_choice_lowprice)
    TextView already_choice_lowprice;
    @BindView(R.id.phone_electron_invoice_layout)
    LinearLayout invoiceEditLayout;
    @BindView(R.id.electron_invoice_toggle)
    ToggleButton invoiceButton;
    private String phoneNum = ""; // 选择的电话号码
    private String prePay = ""; // 选号页面返回的预存金额
    /**
     * Every order request compares this value to "9": any other value, including the empty string
     * initData substitutes for null, adds a nice_info block and sends isgoodnum "01" to the
     * card-writing screen.
     */
    private String classId = "9";  // 选号页面返回的classId，9 为普通号码
    private String feeli = "";         //选号页面返回的费用
    private String timeDurPro = ""; //协议期
    /**
     * Held as a string 1000 times the shown amount: it is divided by 1000 for display, while the
     * CBSS nice_info receives it unscaled.
     */
    private String lowCostPro = ""; //月承诺通信费
    private String num_lvl = "";
    /**
     * Defaults to "00" and is replaced by the number result; here it is only copied into the
     * OrderGoOnBean.
     */
    private String is_spenum = "00";
    private String pre_fee = "";
    private String title = "";
    private String productid = ""; // 套餐id，主副卡业务
    String orderId = "";
    String serviceId = "";
    String outOrderId = "";
    String offer_eff_type = "";
    String sub_product_list = "";
    String accId = "", userId = "", custId = "";

    String mainNumber = "";

    /**
     * Read once, when the activity object is constructed; later changes to the business type in
     * AssembleReqManager are not seen through this field, whereas several branches call
     * getBussiness_type() again directly.
     */
    String bus_type = AssembleReqManager.getInstance().getBussiness_type();
    /**
     * Compared with "group" before each order; in that case groupParamBean must be non-null,
     * because its getters are called without a check.
     */
    String entrance = "";
    String addr;
    String name;
    String phone;
    String fee = "";
    String order_id = "";
    String pro_code = "";
    String pro_name = "";
    String prodOfferDesc = "";   // 资费说明
    private String yixiangdanIsResource;
    String firstMonthType = "";  // 首月费用类型
    String prodOfferPrice = "";
    String scheme_id = "";

    /**
     * Nice-number scheme id from the number result, the fileName extras or the intent bean; BSS
     * order requests send it inside nice_info.
     */
    private String lhscheme_id;

    /**
     * Arrives in the launch intent and may be replaced by the product chooser's result; it is sent
     * only on the group entrance.
     */
    GroupParamBean groupParamBean;

    /**
     * Code string such as "01" or "02" from the matching goods offer, filled only by
     * queryFirstMonth; getFirmoneyDate turns it into dialog labels.
     */
    String firstMonthTypeStrs = "";
    // 套餐信息数据列表
    List<GoodsListRespBean.GoodsOfferListBean> dataSource = new ArrayList<>();

    /**
     * Intent-order bean from the "data" extra. When it is non-null, initData pre-fills the product
     * and number, confirm goes through twoChoose, and queryFirstMonth runs from initView.
     */
    SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean intentbean;

    @Override
    protected void initView() {
        // Title comes from initData. It selects the 主副卡, cbss融合 and 携号入网 branches here, and the
        // same string is compared again in each order request.
        my_title_bar.setTitle(title);
        // For 主副卡 the main number is kept for extMap. BSS reads product ids and other business
        // types read user, customer and account ids; reciveOrder and yixiangdanReciveOrder later
        // put whichever set was read.
        if (title.equals("主副卡")) {
            mainNumber = getIntent().getStringExtra("mainNumber");
            if (AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                productid = getIntent().getStringExtra("productid");
                sub_product_list = getIntent().getStringExtra("sub_product_list");
            } else {
                userId = getIntent().getStringExtra("userId");
                custId = getIntent().getStringExtra("custId");
                accId = getIntent().getStringExtra("accId");
            }
        } else if (title.equals("cbss融合")) {
            btnSubmit.setVisibility(View.VISIBLE);
            linBot.setVisibility(View.GONE);
        }

        // The listener does nothing; the first-month choice is made through the list dialog opened
        // by layout_first_month_type, which sets offer_eff_type.
        monthTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });


        // Shows exactly one of the live or concentrated handover panels for the checked button;
        // other ids leave visibility unchanged.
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
        // The card-number row is visible only for a complete card and hidden for a white card.
        cardTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.white_card_btn:
                        cardNumLayout.setVisibility(View.GONE);
                        break;
                    case R.id.complete_card_btn:
                        cardNumLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        //设置开关
        invoiceDrawable = getResources().getDrawable(R.drawable.checkbox_iphone);
        // Dp2Px rounds each size to pixels; on a density of 2.0, 51dp becomes 102 and 31dp becomes
        // 62.
        invoiceDrawable.setBounds(0, 0, Dp2Px(51), Dp2Px(31));//定义图片的显示大小


        // The switch image is placed in the right-hand slot of the toggle, with no left, top or
        // bottom image.
        invoiceButton.setCompoundDrawables(null, null, invoiceDrawable, null);
        invoiceButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // INVISIBLE rather than GONE keeps the invoice fields' space reserved, so the
                // layout below does not shift when the toggle changes.
                invoiceEditLayout.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // When a fileName extra is present, the number data comes straight from the launch intent
        // under the same keys the number list returns, and this screen starts with a number
        // already chosen.
        if (getIntent().getStringExtra("fileName") != null && !getIntent().getStringExtra("fileName").equals("")) {
            phoneNum = getIntent().getStringExtra("num");
            prePay = getIntent().getStringExtra("prePay");
            classId = getIntent().getStringExtra("class");
            feeli = getIntent().getStringExtra("fee");
            timeDurPro = getIntent().getStringExtra("timeDurPro");
            lowCostPro = getIntent().getStringExtra("lowCostPro");
            is_spenum = getIntent().getStringExtra("is_spenum");
            pre_fee = getIntent().getStringExtra("pre_fee");
            lhscheme_id = getIntent().getStringExtra("scheme_id");
            double lowCostProQuanming;
            // lowCostPro must be a numeric string here or parseDouble throws. Dividing by 1000
            // turns "12500" into 12.5, shown as "12.5", because the regex strips only a trailing
            // ".0".
            lowCostProQuanming = Double.parseDouble(lowCostPro);
            lowCostProQuanming = lowCostProQuanming / 1000;
            String lowCostProQuanming1 = lowCostProQuanming + "";
            choiceButton.setVisibility(View.GONE);
            choiceLayout.setVisibility(View.VISIBLE);
            invoiceLayout.setVisibility(View.VISIBLE);
            numView.setText(phoneNum);
            // In this branch prePay is shown unscaled with only a trailing ".0" removed, so
            // "100.0" shows as "100". The intent-bean branch in initData divides it by 1000.
            priceView.setText("预存金额:" + prePay.replaceAll("\\.0$", "") + " 协议期" + timeDurPro + "个月");
            already_choice_lowprice.setText("月承诺通信费:¥" + lowCostProQuanming1.replaceAll("\\.0$", ""));
        }

        //携号入网
        if (title.equals("携号入网")) {
            //显示授权层等信息
            layoutXiezhuan.setVisibility(View.VISIBLE);
            choiceButton.setVisibility(View.GONE);

            long time = System.currentTimeMillis();
            //授权时间  30分钟后过期
            final long expireDate = time + 1800000;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            textAuthTime.setText(format.format(expireDate));
            textAuthTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectAuthTime(textAuthTime.getText().toString());
                }
            });
        }

        // An intent order whose numport is "0" turns the screen into port-in mode whatever the
        // launch title was. It also rewrites title, so later title checks take the port-in path.
        if (intentbean != null) {
            if (TextUtils.equals(intentbean.getNumport(), "0")) {
                title = "携号入网";
                my_title_bar.setTitle(title);
                layoutXiezhuan.setVisibility(View.VISIBLE);
                choiceButton.setVisibility(View.GONE);

                long time = System.currentTimeMillis();
                //授权时间  30分钟后过期
                final long expireDate = time + 1800000;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                textAuthTime.setText(format.format(expireDate));
                textAuthTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectAuthTime(textAuthTime.getText().toString());
                    }
                });
                // phoneNum was filled from the bean in initData; the field is disabled so the
                // ported number can't be changed, and the number-choice rows are hidden.
                et_xiezhuan_num.setText(phoneNum);
                et_xiezhuan_num.setEnabled(false);
                choiceLayout.setVisibility(View.GONE);
                invoiceLayout.setVisibility(View.GONE);
            }
            // Runs for every intent order, ported or not; queryFirstMonth reads intentbean without
            // a null check, which this branch guarantees.
            queryFirstMonth();
        }


    }


    /**
     * The text must be in yyyy-MM-dd HH:mm form: the first 10 characters keep the date, characters
     * 11–12 give the hour and the last two give the minute. For "… 14:05" the picker opens at
     * 14:05. Only the time part changes.
     */
    private void selectAuthTime(String time) {
        String str = time.substring(0, time.length() - 6);
        int currentHour = Integer.parseInt(time.substring(11, 13));
        int currentMin = Integer.parseInt(time.substring(time.length() - 2));
        // The picker shows a 12-hour clock (false) but reports hourOfDay from 0 to 23. Formatting
        // with Locale.US keeps the digits ASCII, so the zero-padded result such as "09:30" still
        // parses in the order methods.
        new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                textAuthTime.setText(str + " " + String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
            }
        }, currentHour, currentMin, false).show();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_phone_choice_combo;
    }

    @Override
    protected void initData() {
        // Title is dereferenced later without a check, so the launching screen must always supply
        // the "title" extra.
        title = getIntent().getStringExtra("title");
        prodOfferDesc = getIntent().getStringExtra("prodOfferDesc");
        firstMonthType = getIntent().getStringExtra("firstMonthType");
        scheme_id = getIntent().getStringExtra("scheme_id");
        prodOfferPrice = getIntent().getStringExtra("prodOfferPrice");
        // Both ids are created once per screen instance and reused by every request sent from
        // here, so a retried submit carries the same order number and outer order id.
        orderId = CommonUtil.getRandomOrdersId(this);
        outOrderId = CommonUtil.getOutOrdersId(this);
        serviceId = getIntent().getStringExtra("serviceId");
        // The shipping name is reused by queryFirstMonth as proName; the order requests take names
        // and addresses from AssembleReqManager's customer info instead.
        name = getIntent().getStringExtra("ship_name");
        addr = getIntent().getStringExtra("ship_addr");
        offer_eff_type = getIntent().getStringExtra("offer_eff_type");
        phone = getIntent().getStringExtra("ship_phone");
        // intentbean is set only when the "data" extra exists; otherwise it stays null and the
        // plain plan-and-number flow applies.
        if (getIntent().getSerializableExtra("data") != null
                && !getIntent().getSerializableExtra("data").equals("")) {
            intentbean = (SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean) getIntent().getSerializableExtra("data");
        }
        entrance = AssembleReqManager.getInstance().getEntrance();
        groupParamBean = (GroupParamBean) getIntent().getSerializableExtra("groupParamBean");

        // cbss融合 copies only code and name from each CB charge into GoodsOfferListBean items. That
        // list becomes dataSource and is handed to the product chooser as listData.
        if (title.equals("cbss融合")) {
            // cbss融合中选择产品的数据
            List<CBGoodsInfoBean.OptionalChargeListBean> CBPhoneGoodsInfoList = (List<CBGoodsInfoBean.OptionalChargeListBean>) getIntent().getSerializableExtra("CBPhoneGoodsInfoList");

            // With no CB products, the product row and its content are hidden, so no product can
            // be picked from this screen.
            if (CBPhoneGoodsInfoList == null || CBPhoneGoodsInfoList.size() == 0) {
                comboLayout.setVisibility(View.GONE);
                comboContentView.setVisibility(View.GONE);
            } else {
                List<GoodsListRespBean.GoodsOfferListBean> saleList = new ArrayList<>();
                for (int i = 0; i < CBPhoneGoodsInfoList.size(); i++) {
                    GoodsListRespBean.GoodsOfferListBean bean = new GoodsListRespBean.GoodsOfferListBean();
                    bean.setProdOfferCode(CBPhoneGoodsInfoList.get(i).getProdOfferCode());
                    bean.setProdOfferName(CBPhoneGoodsInfoList.get(i).getProdOfferName());
                    saleList.add(bean);
                }
                dataSource.clear();
                dataSource.addAll(saleList);
                comboTitleView.setText("请选择产品");
            }
            activityLayout.setVisibility(View.GONE);
        } else {
            pro_code = getIntent().getStringExtra("code");
            pro_name = getIntent().getStringExtra("name");
            // An intent order pre-fills the plan and number from the bean and hides the
            // number-choice button. The bean's offer price and scheme id replace the values from
            // the launch extras.
            if (intentbean != null && !intentbean.equals("")) {
                comboTitleView.setText(intentbean.getGoods_info().getProd_name());
                comboContentView.setText(intentbean.getGoods_info().getProd_name());
                contentView.setText(intentbean.getGoods_info().getProd_name());
                phoneNum = intentbean.getPhone_info().getAcc_nbr();
                classId = intentbean.getPhone_info().getNice_info().getClassId();
                offer_eff_type = intentbean.getOffer_eff_type();
                // A null classId becomes "", which is not "9", so the order requests treat the
                // number as a nice number and add nice_info.
                if (classId == null) {
                    classId = "";
                }
                feeli = intentbean.getPhone_info().getNice_info().getAdvancePay();
                timeDurPro = intentbean.getPhone_info().getNice_info().getTimeDurPro();
                lowCostPro = intentbean.getPhone_info().getNice_info().getLowCostPro();
                prodOfferPrice = intentbean.getGoods_info().getOffer_price() + "";
                // An empty pre_fee becomes "0" for both fields, so the parseDouble below and in
                // reciveOrder does not fail.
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
                if (TextUtils.isEmpty(timeDurPro)) {
                    timeDurPro = "0";
                }
                double lowCostProQuanming;
                // Here the pre-payment is shown divided by 1000: "50000" becomes 50.0, displayed
                // as "50". The onActivityResult path shows prePay unscaled.
                lowCostProQuanming = Double.parseDouble(prePay);
                lowCostProQuanming = lowCostProQuanming / 1000;
                String lowCostProQuanming1 = lowCostProQuanming + "";
                priceView.setText("预存金额:" + lowCostProQuanming1.replaceAll("\\.0$", "") + " 协议期:" + timeDurPro + "个月");
                // An empty lowCostPro shows ¥0 instead of being parsed; a non-empty value such as
                // "58000" shows as ¥58.
                if (!TextUtils.isEmpty(lowCostPro)) {
                    double lowCostProQuanming2;
                    lowCostProQuanming2 = Double.parseDouble(lowCostPro);
                    lowCostProQuanming2 = lowCostProQuanming2 / 1000;
                    String lowCostProQuanming3 = lowCostProQuanming2 + "";
                    already_choice_lowprice.setText("月承诺通信费:¥" + lowCostProQuanming3.replaceAll("\\.0$", ""));
                } else {
                    already_choice_lowprice.setText("月承诺通信费:¥0");
                }
            } else {
                // Without an intent order, the plan name comes from the "name" extra; its
                // description is shown when present, else the name again.
                comboTitleView.setText(pro_name);
                if (TextUtils.isEmpty(prodOfferDesc)) {
                    contentView.setText(pro_name);
                } else {
                    contentView.setText(prodOfferDesc);
                }
            }
        }
    }

    @OnClick({R.id.combo_layout, R.id.already_choice_num_layout, R.id.give_up_order, R.id.confirm_order_next, R.id.choice_num_layout, R.id.btnSubmit
            , R.id.layout_first_month_type})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the product chooser with flag 2, and the result returns under
            // REQUEST_SELECT_PRO. With an intent order the bean goes along, and for titles other
            // than 手机开户 so do the main number and either the product ids (BSS) or the user,
            // customer and account ids.
            case R.id.combo_layout:
                if (intentbean != null && intentbean.getIs_no_modify().contains("")) {
                    intent = new Intent(this, PhoneChooseProductActivity.class);
                    intent.putExtra("flag", 2);
                    if (entrance.equals("group")) {//集团客户经理参数
                        intent.putExtra("groupParamBean", groupParamBean);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", intentbean);
                    intent.putExtras(bundle);
                    intent.putExtra("title", title);
                    if (!title.equals("手机开户")) {
                        intent.putExtra("mainNumber", mainNumber);
                        if (AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                            intent.putExtra("productid", productid);
                            intent.putExtra("sub_product_list", sub_product_list);
                        } else {
                            intent.putExtra("userId", userId);
                            intent.putExtra("custId", custId);
                            intent.putExtra("accId", accId);
                        }
                    }
                    startActivityForResult(intent, REQUEST_SELECT_PRO);
                } else {
                    intent = new Intent(this, PhoneChooseProductActivity.class);
                    intent.putExtra("flag", 2);
                    intent.putExtra("title", title);
                    if (entrance.equals("group")) {//集团客户经理参数
                        intent.putExtra("groupParamBean", groupParamBean);
                    }
                    // Only cbss融合 sends its own product list, the one built in initData from the
                    // CB charges.
                    if (title.equals("cbss融合")) {
                        intent.putExtra("listData", (Serializable) dataSource);
                    }
                    startActivityForResult(intent, REQUEST_SELECT_PRO);
                }
                break;
            // The number can't be changed when the intent order's is_no_modify contains "acc_nbr";
            // the click is then ignored.
            case R.id.already_choice_num_layout:
                if (intentbean != null && intentbean.getIs_no_modify().contains("acc_nbr")) {
                    return;
                }
                intent = new Intent(this, PhoneNumListActivity.class);
                startActivityForResult(intent, REQUEST_SELECT_NUM);
                break;
            case R.id.choice_num_layout:
                if (intentbean != null && intentbean.getIs_no_modify().contains("acc_nbr")) {
                    return;
                }
                intent = new Intent(this, PhoneNumListActivity.class);
                startActivityForResult(intent, REQUEST_SELECT_NUM);
                break;
            // CLEAR_TOP returns to an existing MainActivity in the task and finishes every screen
            // above it, ending this order flow.
            case R.id.give_up_order:
                Intent intentReturn = new Intent(this, MainActivity.class);
                intentReturn.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentReturn);
                break;
            case R.id.confirm_order_next://确认没有问题  调用受理接口
                // Port-in always forces prePay to "0", so the amount paid is the plan price alone.
                // The typed number must pass isMobileSimple and an authorisation code is required
                // before any request is sent.
                if (title.equals("携号入网")) {
                    prePay = "0";
                    if (!CommonUtil.isMobileSimple(et_xiezhuan_num.getText().toString())) {
                        ToastUtil.showToast(mContext, "请正确填写携转号码");
                    } else if (TextUtils.isEmpty(etAuthCode.getText())) {
                        ToastUtil.showToast(mContext, "请填写授权码");
                    } else {
                        // A ported intent order goes straight to yixiangdanReciveOrder(true) with
                        // no fee lookup; break leaves the switch, so the branches below are
                        // skipped.
                        if (intentbean != null && TextUtils.equals("0", intentbean.getNumport())) {
                            yixiangdanReciveOrder(true);
                            break;
                        }
                        // In BSS with a scheme id, searchFee fetches the price and then calls
                        // xiezhuanReceiveOrder itself; without one the price is forced to "0".
                        // Other business types submit with the prodOfferPrice already held.
                        if (bus_type.equals("BSS")) {
                            if (!TextUtils.isEmpty(scheme_id)) {
                                searchFee();
                            } else {
                                prodOfferPrice = "0";
                                xiezhuanReceiveOrder();
                            }
                        } else {
                            xiezhuanReceiveOrder();
                        }
                    }
                } else if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.showToast(this, "请先选择号码");
                } else {
                    // Intent orders first reserve the number through twoChoose, whose success
                    // calls yixiangdanReciveOrder(false). Other orders follow the same
                    // BSS/scheme-id choice as port-in, ending in reciveOrder.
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
                }
                break;
            // cbss融合 places no order here. It broadcasts the chosen values under the
            // "com.neu.preaccept.net" action and finishes. order_id is still "" unless an earlier
            // order response on this screen set it.
            case R.id.btnSubmit:
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.showToast(this, "请先选择号码");
                } else {
                    Intent intent = new Intent("com.neu.preaccept.net");
                    // The chosen number is also stored as the customer's contact phone in the
                    // shared customer info, so later screens reading it see the new number.
                    AssembleReqManager.getInstance().getmCustInfo().setContactPhone(phoneNum);
                    intent.putExtra("name", pro_name);
                    intent.putExtra("code", pro_code);
                    intent.putExtra("phoneNum",numView.getText().toString().trim());
                    intent.putExtra("scheme_id", scheme_id);
                    intent.putExtra("prodOfferPrice", prodOfferPrice);
                    intent.putExtra("order_id", order_id);
                    intent.putExtra("prePay", prePay);
                    intent.putExtra("firstMonthType", firstMonthType);
                    sendBroadcast(intent);
                    finish();
                }
                break;

            // Reopens the first-month dialog; nothing happens until queryFirstMonth has filled
            // firstMonthTypeStrs with a non-empty value.
            case R.id.layout_first_month_type:  // 选择首月费用类型

                getFirmoneyDate(firstMonthTypeStrs);

                break;
        }

    }

    /**
     * Converts dp to pixels with rounding: density 2.75 and 31dp give 85.25 + 0.5 = 85.75, cast
     * down to 85.
     */
    private int Dp2Px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, as when the chooser is left without setting one, leaves every field
        // unchanged.
        if (data == null) return;
        // A number result replaces the number, pre-pay and nice-number fields, shows the
        // chosen-number panel and copies the values into AssembleReqManager and its OrderGoOnBean
        // with flag "6".
        if (REQUEST_SELECT_NUM == requestCode) {
            phoneNum = data.getStringExtra("num");
            prePay = data.getStringExtra("prePay");
            classId = data.getStringExtra("class");
            feeli = data.getStringExtra("fee");
            timeDurPro = data.getStringExtra("timeDurPro");
            lowCostPro = data.getStringExtra("lowCostPro");
            is_spenum = data.getStringExtra("is_spenum");
            pre_fee = data.getStringExtra("pre_fee");
            lhscheme_id = data.getStringExtra("scheme_id");
            double lowCostProQuanming;
            lowCostProQuanming = Double.parseDouble(lowCostPro);
            lowCostProQuanming = lowCostProQuanming / 1000;
            // Example: "58000" / 1000 gives 58.0, which becomes "58.0", and dropping the trailing
            // ".0" shows "58".
            String lowCostProQuanming1 = lowCostProQuanming + "";
            choiceButton.setVisibility(View.GONE);
            choiceLayout.setVisibility(View.VISIBLE);
            invoiceLayout.setVisibility(View.VISIBLE);
            numView.setText(phoneNum);
            priceView.setText("预存金额:" + prePay.replaceAll("\\.0$", "") + " 协议期" + timeDurPro + "个月");
            already_choice_lowprice.setText("月承诺通信费:¥" + lowCostProQuanming1.replaceAll("\\.0$", ""));
            // Integer division truncates, so "12500" is stored as "12" while the label shows 12.5.
            // parseInt also requires lowCostPro to have no decimal point. The pre-payment is
            // stored as its integer part, so "100.5" becomes "100".
            AssembleReqManager.getInstance().setLowCostPro(("" + (Integer.parseInt(lowCostPro) / 1000)));
            AssembleReqManager.getInstance().setTimeDurPro(timeDurPro);
            AssembleReqManager.getInstance().setPrePay(("" + (int) Double.parseDouble(prePay)));

            AssembleReqManager.getInstance().getOrderGoOnBean().setPhoneNum(phoneNum);
            AssembleReqManager.getInstance().getOrderGoOnBean().setPrePay(prePay);
            AssembleReqManager.getInstance().getOrderGoOnBean().setClassId(classId);
            AssembleReqManager.getInstance().getOrderGoOnBean().setFeeli(feeli);
            AssembleReqManager.getInstance().getOrderGoOnBean().setTimeDurPro(timeDurPro);
            AssembleReqManager.getInstance().getOrderGoOnBean().setLowCostPro(lowCostPro);
            AssembleReqManager.getInstance().getOrderGoOnBean().setIs_spenum(is_spenum);
            AssembleReqManager.getInstance().getOrderGoOnBean().setPre_fee(pre_fee);
            AssembleReqManager.getInstance().getOrderGoOnBean().setLhscheme_id(lhscheme_id);
            AssembleReqManager.getInstance().getOrderGoOnBean().setFlag("6");

            // An IOException from writeToFile is only logged; the fields and shared state above
            // are already updated.
            try {
                writeToFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (REQUEST_SELECT_PRO == requestCode) {
            comboTitleView.setText(data.getStringExtra("name"));
            if (TextUtils.isEmpty(data.getStringExtra("prodOfferDesc"))) {
                contentView.setText(data.getStringExtra("name"));
            } else {
                contentView.setText(data.getStringExtra("prodOfferDesc"));
            }
            pro_code = data.getStringExtra("code");
            pro_name = data.getStringExtra("name");
            prodOfferDesc = data.getStringExtra("prodOfferDesc");
            firstMonthType = data.getStringExtra("firstMonthType");
            yixiangdanIsResource = data.getStringExtra("isResources");

            // Only for intent orders does the returned firstMonthType show or hide the first-month
            // row, and its text is filled only while the row is visible. Without an intent order
            // the row stays as the layout left it.
            if (TextUtils.isEmpty(firstMonthType) && intentbean != null) {
                layoutFirstMonth.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(firstMonthType) && intentbean != null) {
                layoutFirstMonth.setVisibility(View.VISIBLE);
            }
            if (layoutFirstMonth.getVisibility() == View.VISIBLE && intentbean != null) {
                textFirstMonth.setText(firstMonthType);
            }
            offer_eff_type = data.getStringExtra("offer_eff_type");
            scheme_id = data.getStringExtra("scheme_id");
            // cbss融合 keeps its existing prodOfferPrice and ignores the chooser's price.
            if (!title.equals("cbss融合")) {
                prodOfferPrice = data.getStringExtra("prodOfferPrice");
            }
            // groupParamBean is replaced by whatever the chooser returns, including null when the
            // extra is absent; reciveOrder reads it on the group entrance.
            groupParamBean = (GroupParamBean) data.getSerializableExtra("groupParamBean");
            if (title.equals("主副卡") && AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                productid = data.getStringExtra("productid");
            }
        }
    }

    // 号码预占
    public void numPreHold() {
        // Reserves the chosen number. The certificate type sent is 35 when the ID type is GAT and
        // 11 otherwise, and on an inner result code of "0000" the order is placed with
        // reciveOrder.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.serv.newu.numprehold.app");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(phoneNum);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        Map<String, Object> headParamMap = new HashMap<>();
        Map<String, Object> conentParamMap = new HashMap<>();
        conentParamMap.put("service_num", phoneNum);
        if (AssembleReqManager.getInstance().getIdCardType() != null && AssembleReqManager.getInstance().getIdCardType().equals("GAT")) {
            conentParamMap.put("cert_type", "35");
        } else {
            conentParamMap.put("cert_type", "11");
        }
        conentParamMap.put("cert_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        conentParamMap.put("office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        conentParamMap.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(conentParamMap);
        // Each request uses the same reply pattern: a null bean or a timeout code stops silently,
        // res_code "00000" passes the outer check, and an inner code decides between continuing
        // and toasting the server message. Parse errors are only logged.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PhoneChoiceComboActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            PreNumHoldRespBean bean = gson.fromJson(msg.obj.toString(), PreNumHoldRespBean.class);
                            if (null == bean) {
                                return;
                            }
                            if (isTimeout(bean.getCode())) {
                                return;
                            }
                            if (bean.getRes_code().equals("00000")) {
                                if (bean.getResult().getCode().equals("0000")) {
                                    reciveOrder();
                                } else {
                                    ToastUtil.showToast(PhoneChoiceComboActivity.this, bean.getResult().getMsg());
                                }
                            } else {
                                String error = bean.getRes_message();
                                if (!TextUtils.isEmpty(error)) {
                                    ToastUtil.showToast(PhoneChoiceComboActivity.this, error);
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
     * Looks up the plan price for scheme_id; for port-in the typed number, not phoneNum, goes into
     * the common header.
     */
    public void searchFee() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.query.scheme.fee.qry");
        baseCommonModel.setOrder_no(orderId);
        if (title.equals("携号入网")) {
            baseCommonModel.setService_id(et_xiezhuan_num.getText().toString());
        } else {

            baseCommonModel.setService_id(phoneNum);
        }
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        Map<String, Object> conentParamMap = new HashMap<>();
        conentParamMap.put("scheme_id", scheme_id);
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(conentParamMap);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PhoneChoiceComboActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            SearchFeeRespBean bean = gson.fromJson(msg.obj.toString(), SearchFeeRespBean.class);
                            if (null == bean) {
                                return;
                            }
                            if (isTimeout(bean.getCode())) {
                                return;
                            }
                            if (bean.getRes_code().equals("00000")) {
                                // The inner success code here is "00000", not "0000". The returned
                                // scheme fee replaces prodOfferPrice before the matching order
                                // method runs, so that method adds it to prePay.
                                if (bean.getResult().getCode().equals("00000")) {
                                    prodOfferPrice = bean.getResult().getResp().getScheme_fee();
                                    if (title.equals("携号入网")) {
                                        xiezhuanReceiveOrder();
                                    } else
                                        reciveOrder();
                                } else {
                                    ToastUtil.showToast(PhoneChoiceComboActivity.this, bean.getResult().getMsg());
                                }
                            } else {
                                String error = bean.getRes_message();
                                if (!TextUtils.isEmpty(error)) {
                                    ToastUtil.showToast(PhoneChoiceComboActivity.this, error);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Posts an empty message with what 0 to this same handler after a
                            // parse error.
                            sendEmptyMessage(0);
                        }
                        break;
                }
            }
        });
    }

    public void reciveOrder() {
        showProgress(getString(R.string.app_tips_loading));
        // Both strings must parse as numbers. The sum is truncated to an int: price "30" plus
        // pre-pay "50.5" gives 80.5, sent as "80" in both ess_money and pay_money.
        Double price = Double.parseDouble(prodOfferPrice);
        Double pay = Double.parseDouble(prePay);
        String pay_money = String.valueOf(Double.valueOf(price + pay).intValue());
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("wssmall.user.order.makeup");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(phoneNum);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        Map<String, Object> headParamMap = new HashMap<>();
        Map<String, Object> conentParamMap = new HashMap<>();
        conentParamMap.put("source_system", "10071");
        conentParamMap.put("prod_offer_code", pro_code);
        conentParamMap.put("req_swift_num", SharePrefUtil.getString(this, "swiftNum", ""));
        conentParamMap.put("certi_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        // With no ID type recorded, certi_type falls back to "SFZ18"; cust_info below uses its own
        // numeric code, 35 or 11.
        if (AssembleReqManager.getInstance().getIdCardType() != null)
            conentParamMap.put("certi_type", AssembleReqManager.getInstance().getIdCardType());
        else {
            conentParamMap.put("certi_type", "SFZ18");
        }
        conentParamMap.put("is_realname", "1");
        conentParamMap.put("prod_offer_name", pro_name);
        conentParamMap.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        conentParamMap.put("ess_money", pay_money);
        conentParamMap.put("cust_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
        conentParamMap.put("pay_money", pay_money);
        conentParamMap.put("ship_addr", AssembleReqManager.getInstance().getmCustInfo().getCustomerAdder());
        conentParamMap.put("acc_nbr", phoneNum);
        conentParamMap.put("saleModType", DataManager.getInstance().getUserInfo().loginData.getIfSell());
        conentParamMap.put("ship_name", AssembleReqManager.getInstance().getmCustInfo().getContactName());
        conentParamMap.put("is_old", "0");
        conentParamMap.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        conentParamMap.put("source_from", "10071");
        conentParamMap.put("order_city_code", DataManager.getInstance().getUserInfo().loginData.getCityHq());
        conentParamMap.put("district", DataManager.getInstance().getUserInfo().loginData.getAreaCode());
        conentParamMap.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());
        conentParamMap.put("channelType", DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());
        // The login's ifagent flag sets four payment fields together: "0" gives not paid with
        // WZF/QTZF, any other value gives paid with DLS/ZJXXAPP.
        if (DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")) {
            conentParamMap.put("is_pay", "0");
            conentParamMap.put("markingTag", "1");
            conentParamMap.put("pay_method", "WZF");
            conentParamMap.put("pay_type", "QTZF");
        } else {
            conentParamMap.put("is_pay", "1");
            conentParamMap.put("markingTag", "0");
            conentParamMap.put("pay_method", "DLS");
            conentParamMap.put("pay_type", "ZJXXAPP");
        }
        // On the group entrance the group code and certification fields are added; groupParamBean
        // must be non-null or this throws before the request is sent.
        if (entrance.equals("group")) {//集团客户经理参数
            conentParamMap.put("group_code", groupParamBean.getGroup_code());
            conentParamMap.put("certify_flag", groupParamBean.getCertify_flag());
            conentParamMap.put("certify_cert_type", "11");
            conentParamMap.put("certify_cert_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
            conentParamMap.put("certify_cust_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
            conentParamMap.put("certify_cert_addr", groupParamBean.getCertify_cert_addr());

        }
        conentParamMap.put("out_order_id", outOrderId);

        // BSS uses the develop name, or the channel id when the name is empty, as develop_code.
        // Other business types send the dealer id, develop code and the other name field.
        if (bus_type.equals("BSS")) {
            if (AssembleReqManager.getInstance().getDevelop_name().equals(""))
                conentParamMap.put("develop_code", DataManager.getInstance().getUserInfo().loginData.getChannelId());
            else
                conentParamMap.put("develop_code", AssembleReqManager.getInstance().getDevelop_name());
            conentParamMap.put("develop_name", AssembleReqManager.getInstance().getDevelop_code());

        } else {
            conentParamMap.put("develop_departId", AssembleReqManager.getInstance().getDealerId());
            conentParamMap.put("develop_code", AssembleReqManager.getInstance().getDevelop_code());
            conentParamMap.put("develop_name", AssembleReqManager.getInstance().getFazhanren_name());

        }

        conentParamMap.put("ship_phone", AssembleReqManager.getInstance().getmCustInfo().getContactPhone());
        // Any value other than "男" maps to "F", including an empty one.
        String cert_sex = AssembleReqManager.getInstance().getmCustInfo().getCertSex().equals("男") ? "M" : "F";
        Map<String, Object> cust_info = new HashMap<String, Object>();
        cust_info.put("customer_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
        // 证件类型作为参数传入
        if (AssembleReqManager.getInstance().getIdCardType() != null && AssembleReqManager.getInstance().getIdCardType().equals("GAT")) {
            cust_info.put("cert_type", "35");
        } else {
            cust_info.put("cert_type", "11");
        }
        cust_info.put("cert_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        cust_info.put("cert_addr", AssembleReqManager.getInstance().getmCustInfo().getCertAddr());   // 地址
        cust_info.put("cert_nation", AssembleReqManager.getInstance().getmCustInfo().getCertNation());      //  民族
        cust_info.put("cert_sex", cert_sex);   //  性别
        cust_info.put("cert_num2", AssembleReqManager.getInstance().getCert_num2());
        cust_info.put("cust_birthday", AssembleReqManager.getInstance().getmCustInfo().getCustBirthday());   // 生日
        cust_info.put("cert_issuedat", AssembleReqManager.getInstance().getmCustInfo().getCertIssuedat().trim());    // 签发机关
        // For an expiry string of an 8-character start, one separator and an end, substring(9)
        // keeps the end part. An end containing 长期 is sent as 20501231, and strings shorter than 9
        // characters throw here.
        if (AssembleReqManager.getInstance().getmCustInfo().getCertExpireDate().substring(9).contains("长期")) {
            cust_info.put("cert_expire_date", "20501231");
        } else
            cust_info.put("cert_expire_date", AssembleReqManager.getInstance().getmCustInfo().getCertExpireDate().substring(9));
        if (cust_info.get("cert_expire_date").equals("长期")) {
            cust_info.put("cert_expire_date", "20501231");
        }
        // The first 8 characters of the effective-date string are sent as the start date, so the
        // string must have at least 8.
        cust_info.put("cert_effected_date", AssembleReqManager.getInstance().getmCustInfo().getCertEffectedDate().substring(0, 8));    // 起始时间
        conentParamMap.put("cust_info", cust_info);
        // nice_info is added only when classId is not "9". BSS sends the scheme id and pre_fee as
        // feeli divided by 1000 in integer arithmetic, so "100000" becomes "100" and a decimal
        // feeli throws. Other business types send the raw values.
        if (bus_type.equals("BSS")) {
            if (!classId.equals("9")) {
                Map<String, Object> nice_info = new HashMap<String, Object>();
                nice_info.put("lhscheme_id", lhscheme_id);
                nice_info.put("pre_fee", "" + (Integer.valueOf(feeli) / 1000));  // 靓号预存款
                conentParamMap.put("nice_info", nice_info);
            }
        } else {
            if (!classId.equals("9")) {
                Map<String, Object> nice_info = new HashMap<String, Object>();
                nice_info.put("advancePay", feeli);
                nice_info.put("classId", classId);
                nice_info.put("lowCostPro", lowCostPro);
                nice_info.put("timeDurPro", timeDurPro);
                conentParamMap.put("nice_info", nice_info);

            }
        }
        // 主副卡 orders carry the main number and the master flag in extMap. CBSS adds fixed
        // operation codes and the account, user and customer ids from initView.
        if (title.equals("主副卡")) {
            Map<String, Object> extMap = new HashMap<String, Object>();
            extMap.put("mainNumber", mainNumber);
            extMap.put("is_order_master", AssembleReqManager.getInstance().getIs_order_master());
            if (bus_type.equals("BSS")) {
                extMap.put("viceProductId", productid);
            } else {
                extMap.put("optType", "00");
                extMap.put("modType", "0");
                extMap.put("orderType", "0");
                extMap.put("secCardRoleType", "0");
                extMap.put("productMode", "1");
                extMap.put("checkType", "03");
                extMap.put("debutySn", accId);
                extMap.put("viceProductId", productid);
                conentParamMap.put("debutySn", userId);
                conentParamMap.put("cust_id", custId);
                if (offer_eff_type != null && offer_eff_type != "")
                    conentParamMap.put("offer_eff_type", offer_eff_type);
            }
            conentParamMap.put("extMap", extMap);

        }
        // For 手机开户 the first-month code chosen in the dialog, or the one from the launch extra, is
        // sent when set.
        if (title.equals("手机开户")) {
            if (offer_eff_type != null && offer_eff_type != "")
                conentParamMap.put("offer_eff_type", offer_eff_type);
        }
        // A related order id is sent only when one has been recorded in AssembleReqManager.
        if (!AssembleReqManager.getInstance().getRel_order_id().equals("")) {
            conentParamMap.put("rel_order_id", AssembleReqManager.getInstance().getRel_order_id());
        }
        conentParamMap.put("order_deal_method", "2");
        conentParamMap.put("is_update", "0");
        // The whole body is wrapped under mall_req, with no extra fields beside it.
        headParamMap.put("mall_req", conentParamMap);

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(headParamMap);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PhoneChoiceComboActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            ReceiverOrderRespBean bean = gson.fromJson(msg.obj.toString(), ReceiverOrderRespBean.class);
                            if (null == bean) {
                                return;
                            }
                            if (isTimeout(bean.getCode())) {
                                return;
                            }
                            // On a mall response code of "0", the order id is kept and the number
                            // becomes the shared serial number and contact phone before card
                            // writing opens. isgoodnum is "01" for non-"9" classIds in both
                            // business types.
                            if (bean.getRes_code().equals("00000")) {
                                if (bean.getResult().getMall_resp().getResp_code().equals("0")) {
                                    order_id = bean.getResult().getMall_resp().getOrder_id();
                                    AssembleReqManager.getInstance().setSerialNumber(phoneNum);
                                    intent = new Intent(PhoneChoiceComboActivity.this, WriteCardActivity.class);
                                    AssembleReqManager.getInstance().getmCustInfo().setContactPhone(phoneNum);
                                    intent.putExtra("name", pro_name);
                                    intent.putExtra("prodOfferDesc", prodOfferDesc);
                                    intent.putExtra("firstMonthType", firstMonthType);
                                    intent.putExtra("code", pro_code);
                                    // Spaces are removed from the shown number, so a grouped
                                    // display such as "186 0000 0000" is passed without spaces.
                                    intent.putExtra("phoneNum", numView.getText().toString().replace(" ", ""));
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
                                    ToastUtil.showToast(PhoneChoiceComboActivity.this, bean.getResult().getMall_resp().getResp_msg());
                                }
                            } else {
                                String error = bean.getRes_message();
                                if (!TextUtils.isEmpty(error)) {
                                    ToastUtil.showToast(PhoneChoiceComboActivity.this, error);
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
     * 订单提交预提交接口
     */
    public void preCommit() {
        // Sends the order id from a previous order response for pre-submission. Only a non-"0"
        // response code produces a toast; success leaves the screen unchanged.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("wssmall.user.cardno.precommit");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(phoneNum);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        Map<String, Object> headParamMap = new HashMap<>();
        Map<String, Object> conentParamMap = new HashMap<>();
        conentParamMap.put("source_system", "10071");
        conentParamMap.put("receive_system", "10011");
        conentParamMap.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        conentParamMap.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        conentParamMap.put("order_id", order_id);
        headParamMap.put("bss_order_pre_submit_req", conentParamMap);

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(headParamMap);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PhoneChoiceComboActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            PreSubmitRespBean bean = gson.fromJson(msg.obj.toString(), PreSubmitRespBean.class);
                            if (null == bean) {
                                return;
                            }
                            if (isTimeout(bean.getCode())) {
                                return;
                            }
                            if (bean.getRes_code().equals("00000")) {
                                if (!bean.getResult().getBss_order_pre_submit_rsq().getResp_code().equals("0")) {
                                    ToastUtil.showToast(PhoneChoiceComboActivity.this, bean.getResult().getBss_order_pre_submit_rsq().getResp_msg());
                                }
                            } else {
                                String error = bean.getRes_message();
                                if (!TextUtils.isEmpty(error)) {
                                    ToastUtil.showToast(PhoneChoiceComboActivity.this, error);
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
     * Reserves the intent order's number at the resource centre before the order is placed. It
     * reads intentbean directly, so it is reached only when an intent order exists.
     */
    public void twoChoose() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.serv.resource.center.app");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(phoneNum);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        Map<String, Object> headParamMap = new HashMap<>();
        Map<String, Object> conentParamMap = new HashMap<>();
        conentParamMap.put("STAFF_ID", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        conentParamMap.put("PROVINCE_CODE", "36");
        conentParamMap.put("CITY_CODE", DataManager.getInstance().getUserInfo().loginData.getCity());
        conentParamMap.put("DISTRICT_CODE", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        conentParamMap.put("CHANNEL_ID", DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());
        conentParamMap.put("SYS_CODE", "3602");
        // The number comes from the bean rather than phoneNum; the two are equal unless phoneNum
        // has been changed since initData.
        conentParamMap.put("SERIAL_NUMBER", intentbean.getPhone_info().getAcc_nbr());
        conentParamMap.put("CERT_TYPE_CODE", "01");
        conentParamMap.put("CERT_CODE", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        conentParamMap.put("SELECTION_TIME", "120");

        // The request fields are nested as SELECTED_NUM_REQ inside unibssbody, next to the api,
        // service_name and system_id routing keys.
        Map<String, Object> unibssbody = new HashMap<>();
        unibssbody.put("SELECTED_NUM_REQ", conentParamMap);

        headParamMap.put("api", "numberCenter");
        headParamMap.put("service_name", "selectedNum");
        headParamMap.put("system_id", "resourceCenter");


        headParamMap.put("unibssbody", unibssbody);

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(headParamMap);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PhoneChoiceComboActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            // The reply is parsed by hand: result.resp holds JSON as a string, and
                            // its backslashes are removed before a second parse. A missing object
                            // throws and ends in the catch block.
                            JSONObject jsonObject = new JSONObject(msg.obj.toString());
                            JSONObject result = jsonObject.optJSONObject("result");
                            String errorInfo = result.optString("msg");
                            String code = result.optString("code");
                            String resp = result.optString("resp").replace("\\", "");
                            JSONObject resp2 = new JSONObject(resp);
                            JSONObject selected_num_rsp = resp2.optJSONObject("SELECTED_NUM_RSP");
                            String os_code = selected_num_rsp.optString("RESP_CODE");
                            String resp_desc = selected_num_rsp.optString("RESP_DESC");
                            String res_code = jsonObject.optString("res_code");
                            if (null == msg.obj.toString()) {
                                ToastUtil.showToast(PhoneChoiceComboActivity.this, "请重试");
                                return;
                            }
                            if (CommonUtil.isReqSuccess(res_code)) {
                                if (code.equals("00000")) {
                                    // Either "0000" or "N047" in SELECTED_NUM_RSP lets the order
                                    // go ahead without port-in data; any other code shows
                                    // RESP_DESC.
                                    if (os_code.equals("0000") || os_code.equals("N047")) {
                                        yixiangdanReciveOrder(false);
                                    } else {
                                        ToastUtil.showToast(PhoneChoiceComboActivity.this, resp_desc);
                                    }
                                } else {
                                    ToastUtil.showToast(PhoneChoiceComboActivity.this, errorInfo);
                                }
                            } else {
                                ToastUtil.showToast(PhoneChoiceComboActivity.this, errorInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            sendEmptyMessage(0);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Places the order for an intent order using the bean's plan, price and number. With
     * isXiezhuan it adds the port-in authorisation to extMap, and online orders get different
     * processing flags.
     */
    public void yixiangdanReciveOrder(boolean isXiezhuan) {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("wssmall.user.order.makeup");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(phoneNum);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        Map<String, Object> headParamMap = new HashMap<>();
        Map<String, Object> conentParamMap = new HashMap<>();
        // When the plan's isResources is "1", resource fields are added with a code made of a
        // fixed 8-character prefix and 7 random digits, each (int)(Math.random() * 10) from 0 to
        // 9, giving 15 characters.
        if (TextUtils.equals(yixiangdanIsResource, "1")) {
            conentParamMap.put("bipType", "6");
            conentParamMap.put("resourcesType", "03");
            conentParamMap.put("resRele", "04");
            StringBuffer numberBuffer = new StringBuffer();
            for (int i = 0; i < 7; i++) {
                numberBuffer.append((int) (Math.random() * 10));
            }
            conentParamMap.put("resourcesCode", "35923409" + numberBuffer);
        }
        conentParamMap.put("source_system", "10071");
        conentParamMap.put("prod_offer_code", intentbean.getGoods_info().getProd_offer_code());
        conentParamMap.put("req_swift_num", SharePrefUtil.getString(this, "swiftNum", ""));
        conentParamMap.put("certi_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        if (AssembleReqManager.getInstance().getIdCardType() != null)
            conentParamMap.put("certi_type", AssembleReqManager.getInstance().getIdCardType());
        else {
            conentParamMap.put("certi_type", "SFZ18");
        }
        conentParamMap.put("is_realname", "1");
        conentParamMap.put("prod_offer_name", intentbean.getGoods_info().getProd_offer_name());
        conentParamMap.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        // Integer division of the bean's offer price: 58000 gives 58 and 58500 also gives 58. The
        // value is sent as a number, not a string, and prePay is not added here.
        int price = intentbean.getGoods_info().getOffer_price() / 1000;
        conentParamMap.put("ess_money", price);
        conentParamMap.put("cust_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
        conentParamMap.put("pay_money", price);
        conentParamMap.put("ship_addr", AssembleReqManager.getInstance().getmCustInfo().getCustomerAdder());
        conentParamMap.put("acc_nbr", intentbean.getPhone_info().getAcc_nbr());
        conentParamMap.put("saleModType", DataManager.getInstance().getUserInfo().loginData.getIfSell());
        conentParamMap.put("ship_name", AssembleReqManager.getInstance().getmCustInfo().getContactName());
        conentParamMap.put("is_old", "0");
        conentParamMap.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        conentParamMap.put("source_from", "10071");
        conentParamMap.put("order_city_code", DataManager.getInstance().getUserInfo().loginData.getCityHq());
        conentParamMap.put("district", DataManager.getInstance().getUserInfo().loginData.getAreaCode());
        conentParamMap.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());
        conentParamMap.put("channelType", DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());
        if (DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")) {
            conentParamMap.put("is_pay", "0");
            conentParamMap.put("markingTag", "1");
            conentParamMap.put("pay_method", "WZF");
            conentParamMap.put("pay_type", "QTZF");
        } else {
            conentParamMap.put("is_pay", "1");
            conentParamMap.put("markingTag", "0");
            conentParamMap.put("pay_method", "DLS");
            conentParamMap.put("pay_type", "ZJXXAPP");
        }
        // On the group entrance group_code is put twice, so the intent bean's customer group code
        // replaces the one from groupParamBean.
        if (entrance.equals("group")) {//集团客户经理参数
            conentParamMap.put("group_code", groupParamBean.getGroup_code());
            conentParamMap.put("certify_flag", groupParamBean.getCertify_flag());
            conentParamMap.put("certify_cert_type", "11");
            conentParamMap.put("certify_cert_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
            conentParamMap.put("certify_cust_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
            conentParamMap.put("certify_cert_addr", groupParamBean.getCertify_cert_addr());
            conentParamMap.put("customer_type", AssembleReqManager.getInstance().getGroup_card_type());
            conentParamMap.put("group_code", intentbean.getCust_info().getGroup_code());
        }
        conentParamMap.put("out_order_id", outOrderId);

        if (bus_type.equals("BSS")) {
            if (AssembleReqManager.getInstance().getDevelop_name().equals(""))
                conentParamMap.put("develop_code", DataManager.getInstance().getUserInfo().loginData.getChannelId());
            else
                conentParamMap.put("develop_code", AssembleReqManager.getInstance().getDevelop_name());
            conentParamMap.put("develop_name", AssembleReqManager.getInstance().getDevelop_code());
        } else {
            conentParamMap.put("develop_departId", AssembleReqManager.getInstance().getDealerId());
            conentParamMap.put("develop_code", AssembleReqManager.getInstance().getDevelop_code());
            conentParamMap.put("develop_name", AssembleReqManager.getInstance().getFazhanren_name());
        }

        conentParamMap.put("ship_phone", AssembleReqManager.getInstance().getmCustInfo().getContactPhone());
        String cert_sex = AssembleReqManager.getInstance().getmCustInfo().getCertSex().equals("男") ? "M" : "F";
        Map<String, Object> cust_info = new HashMap<String, Object>();
        cust_info.put("customer_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
        // This request always sends certificate type 11 and no cert_num2, whatever ID type is
        // recorded.
        cust_info.put("cert_type", "11");
        cust_info.put("cert_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        cust_info.put("cert_addr", AssembleReqManager.getInstance().getmCustInfo().getCertAddr());   // 地址
        cust_info.put("cert_nation", AssembleReqManager.getInstance().getmCustInfo().getCertNation());      //  民族
        cust_info.put("cert_sex", cert_sex);   //  性别
        cust_info.put("cust_birthday", AssembleReqManager.getInstance().getmCustInfo().getCustBirthday());   // 生日
        cust_info.put("cert_issuedat", AssembleReqManager.getInstance().getmCustInfo().getCertIssuedat().trim());    // 签发机关
        if (AssembleReqManager.getInstance().getmCustInfo().getCertExpireDate().substring(9).contains("长期")) {
            cust_info.put("cert_expire_date", "20501231");
        } else
            cust_info.put("cert_expire_date", AssembleReqManager.getInstance().getmCustInfo().getCertExpireDate().substring(9));
        if (cust_info.get("cert_expire_date").equals("长期")) {
            cust_info.put("cert_expire_date", "20501231");
        }
        cust_info.put("cert_effected_date", AssembleReqManager.getInstance().getmCustInfo().getCertEffectedDate().substring(0, 8));    // 起始时间
        conentParamMap.put("cust_info", cust_info);
        // Both business types send the same four nice-number fields here; only reciveOrder and
        // xiezhuanReceiveOrder send the scaled pre_fee for BSS.
        if (bus_type.equals("BSS")) {
            if (!classId.equals("9")) {
                Map<String, Object> nice_info = new HashMap<String, Object>();
                nice_info.put("classId", classId);
                nice_info.put("lowCostPro", lowCostPro);
                nice_info.put("timeDurPro", timeDurPro);
                nice_info.put("advancePay", feeli);
                conentParamMap.put("nice_info", nice_info);
            }
        } else {
            if (!classId.equals("9")) {
                Map<String, Object> nice_info = new HashMap<String, Object>();
                nice_info.put("advancePay", feeli);
                nice_info.put("classId", classId);
                nice_info.put("lowCostPro", lowCostPro);
                nice_info.put("timeDurPro", timeDurPro);
                conentParamMap.put("nice_info", nice_info);
            }

        }
        if (title.equals("主副卡")) {
            Map<String, Object> extMap = new HashMap<String, Object>();
            extMap.put("mainNumber", mainNumber);
            extMap.put("is_order_master", AssembleReqManager.getInstance().getIs_order_master());
            if (bus_type.equals("BSS")) {
                extMap.put("viceProductId", productid);
            } else {
                extMap.put("optType", "00");
                extMap.put("modType", "0");
                extMap.put("orderType", "0");
                extMap.put("secCardRoleType", "0");
                extMap.put("productMode", "1");
                extMap.put("checkType", "03");
                extMap.put("debutySn", accId);
                extMap.put("viceProductId", productid);
                conentParamMap.put("debutySn", userId);
                conentParamMap.put("cust_id", custId);
            }
            conentParamMap.put("extMap", extMap);

        }
        // The port-in block uses the same extMap key, so it replaces a 主副卡 extMap built above. The
        // expiry is re-formatted from yyyy-MM-dd HH:mm to yyyyMMddHHmmss with seconds 00, and
        // stays "" if the text doesn't parse.
        if (isXiezhuan) {
            Map<String, Object> extMap = new HashMap<String, Object>();
            extMap.put("authcode", etAuthCode.getText().toString());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String expiredStr = "";
            try {
                Date date = format.parse(textAuthTime.getText().toString());

                SimpleDateFormat format2 = new SimpleDateFormat("yyyyMMddHHmmss");
                expiredStr = format2.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            extMap.put("expired", expiredStr);
            extMap.put("opyType", "03");
            extMap.put("numport", "0");
            conentParamMap.put("extMap", extMap);
        }
        if (!AssembleReqManager.getInstance().getRel_order_id().equals("")) {
            conentParamMap.put("rel_order_id", AssembleReqManager.getInstance().getRel_order_id());
        }
        // Online intent orders ("1") are sent with processing method 1 and is_update 1; all others
        // get 2 and 0, as in reciveOrder.
        if (intentbean.getIs_online_order().equals("1")) {
            conentParamMap.put("order_deal_method", "1");
            conentParamMap.put("is_update", "1");
        } else {
            conentParamMap.put("order_deal_method", "2");
            conentParamMap.put("is_update", "0");
        }
        // offer_eff_type comes from the bean, the product result or the first-month dialog,
        // whichever set it last.
        if (offer_eff_type != null && offer_eff_type != "")
            conentParamMap.put("offer_eff_type", offer_eff_type);
        headParamMap.put("mall_req", conentParamMap);
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(headParamMap);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PhoneChoiceComboActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            ReceiverOrderRespBean bean = gson.fromJson(msg.obj.toString(), ReceiverOrderRespBean.class);
                            if (null == bean) {
                                return;
                            }
                            if (isTimeout(bean.getCode())) {
                                return;
                            }
                            if (bean.getRes_code().equals("00000")) {
                                if (bean.getResult().getMall_resp().getResp_code().equals("0")) {
                                    order_id = bean.getResult().getMall_resp().getOrder_id();
                                    AssembleReqManager.getInstance().setSerialNumber(phoneNum);
                                    intent = new Intent(PhoneChoiceComboActivity.this, WriteCardActivity.class);
                                    AssembleReqManager.getInstance().getmCustInfo().setContactPhone(phoneNum);
                                    intent.putExtra("name", pro_name);
                                    intent.putExtra("code", pro_code);
                                    intent.putExtra("phoneNum", numView.getText().toString().trim());
                                    intent.putExtra("scheme_id", scheme_id);
                                    intent.putExtra("prodOfferPrice", prodOfferPrice);
                                    intent.putExtra("order_id", order_id);
                                    // Card writing receives pre-pay "0" and no prodOfferDesc or
                                    // firstMonthType extras from this path.
                                    intent.putExtra("prePay", "0");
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
                                    ToastUtil.showToast(PhoneChoiceComboActivity.this, bean.getResult().getMall_resp().getResp_msg());
                                }
                            } else {
                                String error = bean.getRes_message();
                                if (!TextUtils.isEmpty(error)) {
                                    ToastUtil.showToast(PhoneChoiceComboActivity.this, error);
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

    //携号入网订单
    public void xiezhuanReceiveOrder() {
        // Places a port-in order. The amount works as in reciveOrder, but onClick has already
        // forced prePay to "0", so the sum is the plan price alone: "39" gives "39".
        showProgress(getString(R.string.app_tips_loading));
        Double price = Double.parseDouble(prodOfferPrice);
        Double pay = Double.parseDouble(prePay);
        String pay_money = String.valueOf(Double.valueOf(price + pay).intValue());
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("wssmall.user.order.makeup");
        baseCommonModel.setOrder_no(orderId);
        // The common header still carries phoneNum, while acc_nbr below and the response handling
        // use the typed port-in number.
        baseCommonModel.setService_id(phoneNum);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        Map<String, Object> headParamMap = new HashMap<>();
        Map<String, Object> conentParamMap = new HashMap<>();
        conentParamMap.put("source_system", "10071");
        conentParamMap.put("prod_offer_code", pro_code);
        conentParamMap.put("req_swift_num", SharePrefUtil.getString(this, "swiftNum", ""));
        conentParamMap.put("certi_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        if (AssembleReqManager.getInstance().getIdCardType() != null)
            conentParamMap.put("certi_type", AssembleReqManager.getInstance().getIdCardType());
        else {
            conentParamMap.put("certi_type", "SFZ18");
        }
        conentParamMap.put("is_realname", "1");
        conentParamMap.put("prod_offer_name", pro_name);
        conentParamMap.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        conentParamMap.put("ess_money", pay_money);
        conentParamMap.put("cust_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
        conentParamMap.put("pay_money", pay_money);
        conentParamMap.put("ship_addr", AssembleReqManager.getInstance().getmCustInfo().getCustomerAdder());
        conentParamMap.put("acc_nbr", et_xiezhuan_num.getText().toString());
        conentParamMap.put("saleModType", DataManager.getInstance().getUserInfo().loginData.getIfSell());
        conentParamMap.put("ship_name", AssembleReqManager.getInstance().getmCustInfo().getContactName());
        conentParamMap.put("is_old", "0");
        conentParamMap.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        conentParamMap.put("source_from", "10071");
        conentParamMap.put("order_city_code", DataManager.getInstance().getUserInfo().loginData.getCityHq());
        conentParamMap.put("district", DataManager.getInstance().getUserInfo().loginData.getAreaCode());
        conentParamMap.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());
        conentParamMap.put("channelType", DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());
        if (DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")) {
            conentParamMap.put("is_pay", "0");
            conentParamMap.put("markingTag", "1");
            conentParamMap.put("pay_method", "WZF");
            conentParamMap.put("pay_type", "QTZF");
        } else {
            conentParamMap.put("is_pay", "1");
            conentParamMap.put("markingTag", "0");
            conentParamMap.put("pay_method", "DLS");
            conentParamMap.put("pay_type", "ZJXXAPP");
        }
        if (entrance.equals("group")) {//集团客户经理参数
            conentParamMap.put("group_code", groupParamBean.getGroup_code());
            conentParamMap.put("certify_flag", groupParamBean.getCertify_flag());
            conentParamMap.put("certify_cert_type", "11");
            conentParamMap.put("certify_cert_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
            conentParamMap.put("certify_cust_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
            conentParamMap.put("certify_cert_addr", groupParamBean.getCertify_cert_addr());

        }
        conentParamMap.put("out_order_id", outOrderId);

        if (bus_type.equals("BSS")) {
            if (AssembleReqManager.getInstance().getDevelop_name().equals(""))
                conentParamMap.put("develop_code", DataManager.getInstance().getUserInfo().loginData.getChannelId());
            else
                conentParamMap.put("develop_code", AssembleReqManager.getInstance().getDevelop_name());
            conentParamMap.put("develop_name", AssembleReqManager.getInstance().getDevelop_code());

        } else {
            conentParamMap.put("develop_departId", AssembleReqManager.getInstance().getDealerId());
            conentParamMap.put("develop_code", AssembleReqManager.getInstance().getDevelop_code());
            conentParamMap.put("develop_name", AssembleReqManager.getInstance().getFazhanren_name());

        }
        conentParamMap.put("ship_phone", AssembleReqManager.getInstance().getmCustInfo().getContactPhone());
        String cert_sex = AssembleReqManager.getInstance().getmCustInfo().getCertSex().equals("男") ? "M" : "F";
        Map<String, Object> cust_info = new HashMap<String, Object>();
        cust_info.put("customer_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
        //            证件类型作为参数传入
        if (AssembleReqManager.getInstance().getIdCardType() != null && AssembleReqManager.getInstance().getIdCardType().equals("GAT")) {
            cust_info.put("cert_type", "35");
        } else {
            cust_info.put("cert_type", "11");
        }
        cust_info.put("cert_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        cust_info.put("cert_addr", AssembleReqManager.getInstance().getmCustInfo().getCertAddr());   // 地址
        cust_info.put("cert_nation", AssembleReqManager.getInstance().getmCustInfo().getCertNation());      //  民族
        cust_info.put("cert_sex", cert_sex);   //  性别
        cust_info.put("cert_num2", AssembleReqManager.getInstance().getCert_num2());
        cust_info.put("cust_birthday", AssembleReqManager.getInstance().getmCustInfo().getCustBirthday());   // 生日
        cust_info.put("cert_issuedat", AssembleReqManager.getInstance().getmCustInfo().getCertIssuedat().trim());    // 签发机关
        if (AssembleReqManager.getInstance().getmCustInfo().getCertExpireDate().substring(9).contains("长期")) {
            cust_info.put("cert_expire_date", "20501231");
        } else
            cust_info.put("cert_expire_date", AssembleReqManager.getInstance().getmCustInfo().getCertExpireDate().substring(9));
        if (cust_info.get("cert_expire_date").equals("长期")) {
            cust_info.put("cert_expire_date", "20501231");
        }
        cust_info.put("cert_effected_date", AssembleReqManager.getInstance().getmCustInfo().getCertEffectedDate().substring(0, 8));    // 起始时间
        conentParamMap.put("cust_info", cust_info);
        if (bus_type.equals("BSS")) {
            if (!classId.equals("9")) {
                Map<String, Object> nice_info = new HashMap<String, Object>();
                nice_info.put("lhscheme_id", lhscheme_id);
                nice_info.put("pre_fee", "" + (Integer.valueOf(feeli) / 1000));
                conentParamMap.put("nice_info", nice_info);
            }
        } else {
            if (!classId.equals("9")) {
                Map<String, Object> nice_info = new HashMap<String, Object>();
                nice_info.put("advancePay", feeli);
                nice_info.put("classId", classId);
                nice_info.put("lowCostPro", lowCostPro);
                nice_info.put("timeDurPro", timeDurPro);
                conentParamMap.put("nice_info", nice_info);

            }
        }

        // Unlike yixiangdanReciveOrder, extMap is always sent here, carrying numport "0", the auth
        // code and the expiry re-formatted to yyyyMMddHHmmss.
        Map<String, Object> extMap = new HashMap<String, Object>();
        extMap.put("numport", "0");
        extMap.put("authcode", etAuthCode.getText().toString());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String expiredStr = "";
        try {
            Date date = format.parse(textAuthTime.getText().toString());
            SimpleDateFormat format2 = new SimpleDateFormat("yyyyMMddHHmmss");
            expiredStr = format2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        extMap.put("expired", expiredStr);
        extMap.put("opyType", "03");
        conentParamMap.put("extMap", extMap);

        if (!AssembleReqManager.getInstance().getRel_order_id().equals("")) {
            conentParamMap.put("rel_order_id", AssembleReqManager.getInstance().getRel_order_id());
        }
        conentParamMap.put("order_deal_method", "2");
        conentParamMap.put("is_update", "0");
        headParamMap.put("mall_req", conentParamMap);

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(headParamMap);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PhoneChoiceComboActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            ReceiverOrderRespBean bean = gson.fromJson(msg.obj.toString(), ReceiverOrderRespBean.class);
                            if (null == bean) {
                                return;
                            }
                            if (isTimeout(bean.getCode())) {
                                return;
                            }
                            if (bean.getRes_code().equals("00000")) {
                                if (bean.getResult().getMall_resp().getResp_code().equals("0")) {
                                    order_id = bean.getResult().getMall_resp().getOrder_id();
                                    // The typed port-in number becomes the shared serial number
                                    // and contact phone. The title is forwarded so card writing
                                    // can tell this is a port-in order.
                                    AssembleReqManager.getInstance().setSerialNumber(et_xiezhuan_num.getText().toString());
                                    intent = new Intent(PhoneChoiceComboActivity.this, WriteCardActivity.class);
                                    AssembleReqManager.getInstance().getmCustInfo().setContactPhone(et_xiezhuan_num.getText().toString());
                                    intent.putExtra("name", pro_name);
                                    intent.putExtra("prodOfferDesc", prodOfferDesc);
                                    intent.putExtra("firstMonthType", firstMonthType);
                                    intent.putExtra("code", pro_code);
                                    intent.putExtra("phoneNum", et_xiezhuan_num.getText().toString());
                                    intent.putExtra("scheme_id", scheme_id);
                                    intent.putExtra("prodOfferPrice", prodOfferPrice);
                                    intent.putExtra("order_id", order_id);
                                    intent.putExtra("prePay", prePay);
                                    intent.putExtra("title", title);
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
                                    ToastUtil.showToast(PhoneChoiceComboActivity.this, bean.getResult().getMall_resp().getResp_msg());
                                }
                            } else {
                                String error = bean.getRes_message();
                                if (!TextUtils.isEmpty(error)) {
                                    ToastUtil.showToast(PhoneChoiceComboActivity.this, error);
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
     * Fetches the goods offer list to find the intent order's product, then reads its first-month
     * pay types and isResources flag. Called only from initView when intentbean is set.
     */
    public void queryFirstMonth() {
        showProgress(getString(R.string.app_tips_loading));

        Map<String, Object> params = new HashMap<>();
        params.put("method", "commodityCenter/getGoodsOfferInfo");
        params.put("sessionID", SharePrefUtil.getString(this, "sessionId", ""));
        // serviceType depends on title, business type and entrance; accessType is sent empty
        // except for 智慧到家.
        if (title.equals("智慧到家")) {
            params.put("accessType", "9217");
            params.put("serviceType", "251723379126562816"); // 判断业务类型
        } else {
            params.put("accessType", "");
            if (bus_type.equals("BSS")) {
                if (entrance.equals("group"))
                    params.put("serviceType", "171261137411616561");
                else
                    params.put("serviceType", "170801435262003016"); // 判断业务类型
            } else {
                params.put("serviceType", "170801434582003010"); // 判断业务类型
            }
        }
        params.put("workNo", DataManager.getInstance().getUserInfo().userName);
        // proName is the shipping name read from the "ship_name" extra.
        params.put("proName", name);
        // is_other_network is added as "1" only when user_num is "0" or is36 is not "36";
        // otherwise the key is omitted.
        if (AssembleReqManager.getInstance().getUser_num().equals("0") || !AssembleReqManager.getInstance().getIs36().equals("36")) {
            params.put("is_other_network", "1"); // 0 表示本网，1 表示异网
        }
        OkHttpUtils.getInstance(this);
        OkHttpUtils.post(Const.WEB_HOST + "commodityCenter/getGoodsOfferInfo", params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(mContext, getString(R.string.app_connnect_failure));
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        GoodsListRespBean bean;
                        try {
                            // A reply that fails to parse returns silently; the progress dialog
                            // was already hidden above.
                            bean = new Gson().fromJson(msg.obj.toString(), GoodsListRespBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        if (bean.getCode().equals("0000")) {
                            // dataSource is replaced by the server list, so the cbss融合 list built
                            // in initData is lost once this reply arrives.
                            dataSource = bean.getGoodsOfferList();
                            if (!title.equals("智慧到家")) {
                                // Titles other than 手机开户, 携号入网 and 智慧到家 keep only offers of one
                                // category per business type. Each removal is followed by i-- so
                                // the element that shifts into index i is checked next: for [A, B,
                                // C], removing A at 0 makes i −1, then 0 checks B.
                                if (!title.equals("手机开户") && !title.equals("携号入网"))
                                {
                                    for (int i = 0; i < dataSource.size(); i++) {
                                        if (AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                                            if (!dataSource.get(i).getOfferCat().equals("181051432062000223")) {
                                                dataSource.remove(i);
                                                i--;
                                            }
                                        } else {
                                            if (!dataSource.get(i).getOfferCat().equals("181251437482000193")) {
                                                dataSource.remove(i);
                                                i--;

                                            }
                                        }
                                    }
                                } else {
                                    // For 手机开户 and 携号入网, offers in either of the two categories
                                    // kept above are always removed. Others stay only if they
                                    // match the BSS or CBSS category; for any other business type
                                    // they all stay.
                                    for (int i = 0; i < dataSource.size(); i++) {
                                        if (!dataSource.get(i).getOfferCat().equals("181051432062000223") && !dataSource.get(i).getOfferCat().equals("181251437482000193")) {
                                            if (AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                                                if (!dataSource.get(i).getOfferCat().equals("170251112292000068")) {
                                                    dataSource.remove(i);
                                                    i--;
                                                }
                                            } else if (AssembleReqManager.getInstance().getBussiness_type().equals("CBSS")) {
                                                if (!dataSource.get(i).getOfferCat().equals("170151439562000274")) {
                                                    dataSource.remove(i);
                                                    i--;
                                                }
                                            }

                                        } else {
                                            dataSource.remove(i);
                                            i--;

                                        }
                                    }
                                }
                            }

                            // Takes the pay types and isResources flag from the first offer whose
                            // code matches the intent order's product. With no match both fields
                            // keep their earlier values.
                            for (GoodsListRespBean.GoodsOfferListBean bean2 : dataSource) // 判断一致
                            {
                                if (TextUtils.equals(bean2.getProdOfferCode(), intentbean.getGoods_info().getProd_offer_code())) {
                                    firstMonthTypeStrs = bean2.getFirmonPayType();
                                    yixiangdanIsResource = bean2.getIsResources();
                                    break;
                                }
                            }
                            // When pay types are found, the row is shown and the choice dialog
                            // opens straight away, without a tap.
                            if (!TextUtils.isEmpty(firstMonthTypeStrs)) {
                                layoutFirstMonth.setVisibility(View.VISIBLE);
                                getFirmoneyDate(firstMonthTypeStrs);
                            }
                        } else {
                            ToastUtil.showToast(mContext, bean.getDetail());
                        }
                        break;
                }
            }
        });
    }

    private void getFirmoneyDate(String firstMonthTypeStrs) {
        if (TextUtils.isEmpty(firstMonthTypeStrs)) {
            return;
        }

        List<String> stringdick = new ArrayList<>();
        // Labels are added in the fixed order 01 to 04 whatever the input order, so "02,01" yields
        // [首月按量, 全月全量]. Matching is by substring containment.
        if (firstMonthTypeStrs.contains("01")) { // 01-首月按量 02-全月全量 03-首月半价 04-首月按天
            stringdick.add("首月按量");
        }
        if (firstMonthTypeStrs.contains("02")) {
            stringdick.add("全月全量");
        }
        if (firstMonthTypeStrs.contains("03")) {
            stringdick.add("首月半价");
        }

        if (firstMonthTypeStrs.contains("04")) {
            stringdick.add("首月按天");
        }
        String data[] = stringdick.toArray(new String[stringdick.size()]);
        if (data.length == 0) {
            return;
        }
        // The first label is shown right away, but offer_eff_type changes only when an item is
        // tapped in the dialog.
        textFirstMonth.setText(data[0]);
        showBussinessDialog(data);
    }

    public void showBussinessDialog(final String data[]) {
        BussinessTypeAdapter adapter = new BussinessTypeAdapter(mContext);
        adapter.setData(data);
        View view = LayoutInflater.from(mContext).inflate(R.layout.alert_dev_channel, null);
        ListView menuList = view.findViewById(R.id.lv_alert_dev);
        menuList.setAdapter(adapter);
        Button btn_cancel = view.findViewById(R.id.bt_alert_dev);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(getText(R.string.bussiness_type));
        // The custom view is set on the window after show(), so the AlertDialog's own content
        // setup during show does not replace it.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // The dialog spans the full display width and half its height, anchored at the bottom: a
        // 1080×1920 display gives 1080×960.
        p.width = d.getWidth(); //宽度设置为屏幕的1.0
        p.height = d.getHeight() / 2; //高度设置为屏幕的0.5
        dialog.getWindow().setAttributes(p); //设置生效
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped label is mapped back to its code, 01 to 04, in offer_eff_type; 手机开户
                // and CBSS 主副卡 orders through reciveOrder and every yixiangdanReciveOrder send it
                // when set.
                textFirstMonth.setText(data[i]);
                if (textFirstMonth.getText().toString().equals("首月按量")) {
                    offer_eff_type = "01";
                }
                if (textFirstMonth.getText().toString().equals("全月全量")) {
                    offer_eff_type = "02";
                }
                if (textFirstMonth.getText().toString().equals("首月半价")) {
                    offer_eff_type = "03";
                }
                if (textFirstMonth.getText().toString().equals("首月按天")) {
                    offer_eff_type = "04";
                }
                dialog.dismiss();
            }
        });
        // Cancel only dismisses, so the label shown and offer_eff_type stay as they were,
        // including a first label pre-filled by getFirmoneyDate.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


}
