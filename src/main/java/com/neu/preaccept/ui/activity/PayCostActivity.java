/*
 * Shows the itemised fees of an accepted order, lets the operator set a prepaid amount and a
 * relief amount, keeps a running total, and submits the order for payment. initData reads the fee
 * rows from the "sub" intent extra. isPredict then decides whether a fee row with id "97" is
 * edited inline or a separate prepaid input is shown, setFeeLayout inflates one row per fee, and
 * setFee sums the rows into fee and realFee. Text watchers and, for agent users, the discountFee
 * response feed back into setFee or the total. Fee amounts travel to and from the server as
 * whole-number strings worth 1000 times the displayed value. The commit button posts "ordersub",
 * whose handler opens WriteCardActivity, posts "carddatesyn" through cardSubmit, or returns to
 * MainActivity.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.AgentFeeBean;
import com.neu.preaccept.bean.BssSubBean;
import com.neu.preaccept.bean.DiscountBean;
import com.neu.preaccept.bean.FeeInfoBean;
import com.neu.preaccept.bean.NewNetSubBean;
import com.neu.preaccept.bean.PredictSubBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计算费用
 */
public class PayCostActivity extends BaseActivity {
    private final String TAG = "PayCostActivity";
    @BindView(R.id.already_choice_num)
    TextView numView;
    @BindView(R.id.already_meal)
    TextView mealView;
    @BindView(R.id.predict_price_text)
    EditText predictText;
    @BindView(R.id.sale_price_text)
    EditText saleText;

    /**
     * 输入预存金额的布局
     */
    @BindView(R.id.input_price_layout)
    LinearLayout priceLayout;

    @BindView(R.id.fee_info_layout)
    LinearLayout feeLayout;
    /**
     * These four row views are reassigned for every inflated row in setFeeLayout, so afterwards
     * they refer to the views of the last row; setFeeText writes through them.
     */
    TextView explainView;
    EditText explainFeeView;
    TextView saleView;
    TextView subtotalView;

    @BindView(R.id.agency_balance)
    TextView agencyView;

    @BindView(R.id.agency_layout)
    LinearLayout agencyLayout;

    /**
     * 支付方式：现金
     */
    @BindView(R.id.pay_cost_type)
    TextView typeView;
    @BindView(R.id.total_price)
    TextView totalView;
    @BindView(R.id.sale_reason_text)
    EditText reasonText;

    /**
     * Only set and used by setBean, to open the card-writing screen.
     */
    private Intent intent;
    PredictSubBean subBean;
    NewNetSubBean newSubBean;
    BssSubBean bssSubBean;
    AgentFeeBean agentFeeBean;
    DiscountBean discountBean;
    /**
     * Starts as an empty list so the fee loops do nothing when no "sub" extra arrives. Once loaded
     * it is the same list held by subBean, and its origFee values are edited in place by the
     * prepaid watcher and the discount response.
     */
    List<PredictSubBean.FeeInfoEntity> infoList = new ArrayList<>();
    private String ordersId = "";
    private String productName = "";
    private String productId = "";
    /**
     * Server-unit string taken from the "97" row in isPredict; used as the lower bound for the
     * entered prepaid amount, e.g. "50000" means at least 50.
     */
    private String initialFee = "0";//初始预存金额
    /**
     * Prepaid amount in display units as a string; isPredict seeds it from initialFee, and the row
     * watcher replaces it with the whole-number part of what was typed.
     */
    private String money = "0";//输入预存金额
    /**
     * Sum of all fee rows in display units, with "788" rows subtracted; recomputed by setFee.
     */
    private double fee = 0.0;
    /**
     * Total shown at the bottom and sent as origTotalFee; it equals fee plus predict minus
     * salePredict after either input changes, but setFee resets it to fee alone.
     */
    private double realFee = 0.0;//页面费用足额计算
    /**
     * Amounts typed into the separate prepaid and relief inputs, in display units; only used when
     * no "97" row exists.
     */
    private double predict = 0.0;
    private double salePredict = 0.0;
    private double agentFee = 0.0;//代理商输入的预存金额
    private double discountFee = 0.0;//折扣费用
    private boolean flag = false;//费用中是否已有预存费用(97)

    @Override
    protected int initLayoutId() {
        return R.layout.activity_pay_cost_submit;
    }

    /**
     * Renders the total with a 20dp span from offset 4 up to, but not including, the last
     * character, so the span depends on the length of the should_total_price text.
     */
    private void countPrice(double price) {
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.should_total_price)
                + "￥" + price);
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), 4, spannableString.length() - 1, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        totalView.setText(spannableString);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        predictText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as zero so clearing the input drops the prepaid part from
                // the total instead of failing to parse.
                if (TextUtils.isEmpty(predictText.getText().toString())) {
                    predict = 0;
                } else {
                    predict = Double.parseDouble(predictText.getText().toString());
                }
                // Example: predict 100, fee 40, salePredict 20 gives realFee 120.
                realFee = predict + fee - salePredict;
                countPrice(realFee);
            }
        });

        saleText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(saleText.getText().toString())) {
                    salePredict = 0;
                } else {
                    salePredict = Double.parseDouble(saleText.getText().toString());
                }
                // A relief larger than the prepaid amount only shows a warning and leaves the old
                // total on screen; the commit button repeats this check.
                if (salePredict > predict) {
                    Toast.makeText(PayCostActivity.this, "优惠金额不能大于预存金额", Toast.LENGTH_SHORT).show();
                } else {
                    realFee = predict + fee - salePredict;
                    countPrice(realFee);
                }

            }
        });
    }

    @Override
    protected void initData() {
        // Order matters below: isPredict sets flag, which setFeeLayout reads to pick the editable
        // row, and setFee calls setFeeText, which needs the row views that setFeeLayout assigns.
        ordersId = getIntent().getStringExtra("ordersId");
        productName = getIntent().getStringExtra("product");
        productId = getIntent().getStringExtra("productId");
        subBean = (PredictSubBean) getIntent().getSerializableExtra("sub");
        if (subBean != null) {
            infoList = subBean.getFeeInfo();
        }
        isPredict();
        setFeeLayout();
        setFee();

        // Only agent users (ifagent "1") see their balance, and only they get the discount request
        // from the prepaid row watcher.
        if ("1".equals(DataManager.getInstance().getUserInfo().loginData.getIfagent())) {
            getBalance();
        }

        numView.setText(DataManager.getInstance().getSelectNumInfo().numId);
        mealView.setText(productName);
        typeView.setText("现金");
    }

    @OnClick({R.id.pay_cost_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_cost_commit:
                // Submits only when relief does not exceed the separate prepaid amount and the
                // inline prepaid amount lies between initialFee and 600000 server units. Example:
                // initialFee "50000" and money "75" gives 50000 ≤ 75000 ≤ 600000, so paySubmit
                // runs. With no "97" row both initialFee and money stay "0", which passes.
                if (salePredict > predict) {
                    Toast.makeText(this, "优惠金额不能大于预存金额", Toast.LENGTH_SHORT).show();
                } else if (!(Double.parseDouble(initialFee) > Double.parseDouble(money) * 1000)
                        && !(Double.parseDouble(money) * 1000 > 600000)) {
                    paySubmit();
                } else {
                    Toast.makeText(this, "输入预存金额范围应在" + Double.parseDouble(initialFee) / 1000 + "至600之间", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * 计算出来的费用
     */
    private void setFee() {
        // Amounts arrive in server units and are divided by 1000. Example: a "97" row of "50000"
        // and a "788" row of "10000" give 50 − 10 = 40.
        fee = 0.0;
        for (int i = 0; i < infoList.size(); i++) {
            if ("788".equals(infoList.get(i).getFeeId())) {
                fee = fee - Double.parseDouble(infoList.get(i).getOrigFee()) / 1000;
            } else {
                fee = fee + Double.parseDouble(infoList.get(i).getOrigFee()) / 1000;
            }
        }
        // Resets the total to the fee rows alone, so any separate prepaid or relief typed earlier
        // is left out until one of those inputs changes again.
        realFee = fee;
        countPrice(fee);
        setFeeText();
    }

    private void setFeeLayout() {
        // Rebuilds the fee rows from scratch, one inflated item_pay_cost view per entry, each
        // showing a zero relief and a subtotal equal to its original fee.
        if (subBean != null) {
            infoList = subBean.getFeeInfo();
            feeLayout.removeAllViews();
            for (int i = 0; i < infoList.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_pay_cost, null);
                explainView = view.findViewById(R.id.price_explain);
                explainFeeView = view.findViewById(R.id.buy_device_price);
                saleView = view.findViewById(R.id.sale_price);
                subtotalView = view.findViewById(R.id.subtotal_price);
                explainView.setText(infoList.get(i).getFeeDes());
                saleView.setText(String.format(getResources().getString(R.string.minus_sign), CommonUtil.getMoneyStr("0")));
                subtotalView.setText(CommonUtil.getMoneyStr(this, infoList.get(i).getOrigFee()));

                // Only the "97" row becomes editable, and only when isPredict found one; the
                // others display their fee read-only.
                if (flag && "97".equals(infoList.get(i).getFeeId())) {
                    // Zero width with weight 1 lets the editable field take the remaining width of
                    // the row.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    explainFeeView.setLayoutParams(layoutParams);
                    explainFeeView.setBackgroundResource(R.drawable.button_border_gray);
                    // The editable field holds the plain number in display units, e.g. "50000"
                    // shows as 50.0, unlike the read-only rows that use CommonUtil.getMoneyStr.
                    explainFeeView.setText(String.valueOf(Double.parseDouble(infoList.get(i).getOrigFee()) / 1000));
                    explainFeeView.setEnabled(true);
                    // The watcher is given this row's subtotal view and index, so later edits
                    // update the right row even though the activity fields move on to later rows.
                    // It is added after the initial text is set, so the prefill does not trigger
                    // it.
                    final TextChangeLinser textChangeLinser = new TextChangeLinser(subtotalView, i);
                    explainFeeView.addTextChangedListener(textChangeLinser);
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                            .MATCH_PARENT);
                    explainFeeView.setLayoutParams(layoutParams);
                    explainFeeView.setBackgroundResource(R.color.transparent);
                    explainFeeView.setText(CommonUtil.getMoneyStr(this, infoList.get(i).getOrigFee()));
                    explainFeeView.setEnabled(false);
                }
                feeLayout.addView(view);
            }
        }
    }

    /**
     * Unless the last row is the editable prepaid field, writes each entry in turn into the single
     * set of row fields, so after the loop they hold the values of the last entry.
     */
    private void setFeeText() {
        for (int i = 0; i < infoList.size() && !explainFeeView.isEnabled(); i++) {
            explainView.setText(infoList.get(i).getFeeDes());
            saleView.setText(String.format(getResources().getString(R.string.minus_sign), CommonUtil.getMoneyStr("0")));
            subtotalView.setText(CommonUtil.getMoneyStr(this, infoList.get(i).getOrigFee()));

            // Mirrors the text choice in setFeeLayout so the last row keeps the same format when
            // refreshed.
            if (flag && "97".equals(infoList.get(i).getFeeId())) {
                explainFeeView.setText(String.valueOf(Double.parseDouble(infoList.get(i).getOrigFee()) / 1000));
            } else {
                explainFeeView.setText(CommonUtil.getMoneyStr(this, infoList.get(i).getOrigFee()));
            }
        }
    }

    /**
     * Watches the inline "97" prepaid field; position is the row index in infoList and
     * subtotalView is that row's subtotal label.
     */
    class TextChangeLinser implements TextWatcher {
        int position = 0;
        TextView subtotalView;

        public TextChangeLinser(TextView subtotalView, int position) {
            this.subtotalView = subtotalView;
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps only the whole-number part: "75.6" becomes "75", and ".5" or an empty field
            // become "0".
            money = s.toString();
            if (money.contains(".")) {
                money = money.substring(0, money.indexOf('.'));
            }
            if (TextUtils.isEmpty(money)) {
                money = "0";
            }
            agentFee = Double.parseDouble(money);
            // Out-of-range values only warn and leave infoList and the total as they were; valid
            // values go on to update the row.
            if (Double.parseDouble(initialFee) > Double.parseDouble(money) * 1000) {
                Toast.makeText(PayCostActivity.this, "输入预存金额不能小于初始预存金额", Toast.LENGTH_SHORT).show();
            } else if (Double.parseDouble(money) * 1000 > 600000) {
                Toast.makeText(PayCostActivity.this, "输入预存金额不能大于600", Toast.LENGTH_SHORT).show();
            } else {
                subtotalView.setText(CommonUtil.getMoneyStr(PayCostActivity.this, String.valueOf(Double.parseDouble(money) * 1000)));
                // Stores the new amount back into the shared fee row, e.g. "75" is stored as
                // "75000", so paySubmit, cardSubmit and setBean send it.
                infoList.get(position).setOrigFee(doubleFormat(Double.parseDouble(money) * 1000));
                // Agents get their total recalculated only after the discount response arrives in
                // feeHandler; others recalculate at once.
                if ("1".equals(DataManager.getInstance().getUserInfo().loginData.getIfagent())) {
                    getDiscount(doubleFormat(agentFee * 1000));
                } else {
                    setFee();
                }
            }
        }
    }

    /**
     * 判断费用中是否已有预存费用(97)，并决定是否显示预存输入布局
     */
    private void isPredict() {
        // When if34g is "4" the inline row is never used and the separate prepaid input is shown
        // instead. Otherwise the first "97" row found sets flag and seeds initialFee and money;
        // e.g. "50000" gives money "50.0".
        if (!"4".equals(DataManager.getInstance().getSelectNumInfo().getIf34g())) {
            for (int i = 0; i < infoList.size(); i++) {
                if ("97".equals(infoList.get(i).getFeeId())) {
                    flag = true;
                    initialFee = infoList.get(i).getOrigFee();
                    money = Double.parseDouble(initialFee) / 1000 + "";
                    break;
                } else {
                    flag = false;
                }
            }
        } else {
            flag = false;
        }
        // The separate prepaid input is shown only when no inline "97" row is in use, so the
        // prepaid amount is never entered twice.
        if (!flag) {
            priceLayout.setVisibility(View.VISIBLE);
        } else {
            priceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取代理商余额
     */
    private void getBalance() {
        // The request nests operatorId under msg and msg under req, alongside the action and
        // session fields.
        HashMap<String, Object> paramsMap = new HashMap();
        paramsMap.put("operatorId", DataManager.getInstance().getSelectNumInfo().getOperatorId());
        HashMap<String, Object> paramsMap1 = new HashMap();
        paramsMap1.put("msg", paramsMap);
        HashMap<String, Object> paramsMap2 = new HashMap();
        paramsMap2.put("req", paramsMap1);
        paramsMap2.put("action", "agentfee");
        paramsMap2.put("ip", "127.0.0.1");
        paramsMap2.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
        paramsMap2.put("type", "android");
        OkHttpUtils.post(Const.WEB_HOST + "agentfee", paramsMap2, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == Const.REQUEST_SERVER_SUCCESS) {
                    Gson gson = new Gson();
                    agentFeeBean = gson.fromJson(msg.obj.toString(), AgentFeeBean.class);
                    // Only code "0000" reveals the balance row; a failed request (msg.what not
                    // success) does nothing visible.
                    if ("0000".equals(agentFeeBean.getCode())) {
                        agencyView.setText("￥ " + agentFeeBean.getOn_fee());
                        agencyLayout.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(PayCostActivity.this, "获取代理商余额失败", Toast.LENGTH_SHORT).show();
                    }
                }
                super.handleMessage(msg);
            }
        });
    }

    /**
     * 获取代理商折扣费用
     */
    private void getDiscount(String feeValue) {
        // Asks the server for the discount on a prepaid value given in server units, e.g. "75000";
        // the reply is handled by feeHandler.
        HashMap<String, Object> paramsMap = new HashMap();
        paramsMap.put("feeId", "97");
        paramsMap.put("feeName", "折扣费用预算");
        paramsMap.put("feeValue", feeValue);

        HashMap<String, Object> paramsMap1 = new HashMap();
        paramsMap1.put("operatorId", DataManager.getInstance().getSelectNumInfo().getOperatorId());
        paramsMap1.put("province", DataManager.getInstance().getUserInfo().loginData.getProvince());
        paramsMap1.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
        paramsMap1.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        paramsMap1.put("channelId", DataManager.getInstance().getSelectNumInfo().getChannelId());
        paramsMap1.put("channelType", DataManager.getInstance().getSelectNumInfo().getChannelType());
        // Needs the "sub" extra, since subBean supplies the BSS order id.
        paramsMap1.put("bssOrderId", subBean.getBssOrderId());
        paramsMap1.put("tradeTypeCode", "9301");
        paramsMap1.put("serviceClassCode", "0000");
        paramsMap1.put("serialNumber", DataManager.getInstance().getSelectNumInfo().numId);
        paramsMap1.put("productId", productId);
        paramsMap1.put("feeInfo", paramsMap);

        HashMap<String, Object> paramsMap2 = new HashMap();
        paramsMap2.put("msg", paramsMap1);

        HashMap<String, Object> params = new HashMap();
        params.put("action", "discountFee");
        params.put("type", "android");
        params.put("ip", "127.0.0.1");
        params.put("if34g", DataManager.getInstance().getSelectNumInfo().getIf34g());
        params.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
        params.put("req", paramsMap2);
        OkHttpUtils.post(Const.WEB_HOST + "discountFee", params, feeHandler);
    }

    /**
     * Converts the returned discount to display units and writes it back in server units into each
     * "788" row, then calls setFee, which subtracts those rows. Example: a reply origFee of "5000"
     * makes each "788" row "5000", lowering fee by 5. Without a "788" row the fee rows are
     * unchanged.
     */
    Handler feeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Const.REQUEST_SERVER_SUCCESS) {
                Gson gson = new Gson();
                discountBean = gson.fromJson(msg.obj.toString(), DiscountBean.class);

                discountFee = Double.parseDouble(discountBean.getFeeInfo().getOrigFee()) / 1000;
                for (int i = 0; i < infoList.size(); i++) {
                    if ("788".equals(infoList.get(i).getFeeId())) {
                        infoList.get(i).setOrigFee(doubleFormat(discountFee * 1000));
                    }
                }
                setFee();
            }
            super.handleMessage(msg);

        }
    };

    /**
     * Handles the "ordersub" reply. Progress is hidden first so it also closes on a failed
     * request.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgress();
            if (msg.what == Const.REQUEST_SERVER_SUCCESS) {
                Gson gson = new Gson();
                // For if34g "4" success means a non-empty provOrderId; otherwise it means code
                // "0000".
                if ("4".equals(DataManager.getInstance().getSelectNumInfo().getIf34g())) {
                    newSubBean = gson.fromJson(msg.obj.toString(), NewNetSubBean.class);
                    if (!TextUtils.isEmpty(newSubBean.getProvOrderId())) {
                        // White-card orders (isWhiteCard "1") continue to the card-writing screen
                        // with the returned order id.
                        if ("1".equals(DataManager.getInstance().getSelectNumInfo().getIsWhiteCard())) {
                            setBean(flag, newSubBean.getProvOrderId());
                        } else {
                            // The outer test already found if34g equal to "4" here, so this branch
                            // leads to the success toast and the return to the main screen.
                            if (!"4".equals(DataManager.getInstance().getSelectNumInfo().getIf34g())) {
                                cardSubmit(newSubBean.getProvOrderId());
                            } else {
                                Toast.makeText(PayCostActivity.this, "受理成功", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(PayCostActivity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    bssSubBean = gson.fromJson(msg.obj.toString(), BssSubBean.class);
                    if ("0000".equals(bssSubBean.getCode())) {
                        if ("1".equals(DataManager.getInstance().getSelectNumInfo().getIsWhiteCard())) {
                            setBean(flag, bssSubBean.getProvOrderId());
                        } else {
                            // Here the outer test found if34g not equal to "4", so this branch
                            // posts the card data sync.
                            if (!"4".equals(DataManager.getInstance().getSelectNumInfo().getIf34g())) {
                                cardSubmit(bssSubBean.getProvOrderId());
                            } else {
                                Toast.makeText(PayCostActivity.this, "受理成功", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(PayCostActivity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
            super.handleMessage(msg);
        }
    };


    /**
     * 提交支付请求
     */
    private void paySubmit() {
        // Every fee row is sent with realFee equal to its origFee and an empty relief reason; only
        // the added prepaid row carries a relief.
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < infoList.size(); i++) {
            HashMap<String, Object> paramsMap = new HashMap();
            paramsMap.put("feeId", infoList.get(i).getFeeId());
            paramsMap.put("feeCategory", infoList.get(i).getFeeCategory());
            paramsMap.put("feeDes", infoList.get(i).getFeeDes());
            paramsMap.put("origFee", infoList.get(i).getOrigFee());
            paramsMap.put("reliefFee", infoList.get(i).getMaxRelief());
            paramsMap.put("reliefResult", "");
            paramsMap.put("realFee", infoList.get(i).getOrigFee());
            list.add(paramsMap);
        }

        // Without an inline "97" row, the separately entered prepaid becomes an extra row with id
        // "99" for if34g "4" or "97" otherwise. Example: predict 100 and relief 20 send origFee
        // "100000", reliefFee "20000" and realFee "80000".
        if (!flag) {
            HashMap<String, Object> paramsMap = new HashMap();
            if ("4".equals(DataManager.getInstance().getSelectNumInfo().getIf34g())) {
                paramsMap.put("feeId", "99");
            } else {
                paramsMap.put("feeId", "97");
            }
            paramsMap.put("feeCategory", "4");
            paramsMap.put("feeDes", "预存");
            paramsMap.put("origFee", doubleFormat(predict * 1000));
            paramsMap.put("reliefFee", doubleFormat(salePredict * 1000));
            paramsMap.put("reliefResult", reasonText.getText().toString());
            paramsMap.put("realFee", doubleFormat((predict - salePredict) * 1000));
            list.add(paramsMap);
        }

        HashMap<String, Object> paramsMap = new HashMap();
        paramsMap.put("payType", "10");
        HashMap<String, Object> paramsMap1 = new HashMap();
        paramsMap1.put("operatorId", DataManager.getInstance().getSelectNumInfo().getOperatorId());
        paramsMap1.put("province", DataManager.getInstance().getUserInfo().loginData.getProvince());
        paramsMap1.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
        paramsMap1.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        paramsMap1.put("channelId", DataManager.getInstance().getSelectNumInfo().getChannelId());
        paramsMap1.put("channelType", DataManager.getInstance().getSelectNumInfo().getChannelType());

        // if34g "4" uses the order's provOrderId and opeSysType "2"; other values use the BSS
        // order id and opeSysType "1".
        if ("4".equals(DataManager.getInstance().getSelectNumInfo().getIf34g())) {
            paramsMap1.put("provOrderId", subBean.getProvOrderId());
        } else {
            paramsMap1.put("provOrderId", subBean.getBssOrderId().toString());
        }

        paramsMap1.put("ordersId", ordersId);
        paramsMap1.put("feeInfo", list);
        // Sends the on-screen total in server units, e.g. 120 becomes "120000".
        paramsMap1.put("origTotalFee", doubleFormat(realFee * 1000));

        if ("4".equals(DataManager.getInstance().getSelectNumInfo().getIf34g())) {
            paramsMap1.put("opeSysType", "2");
        } else {
            paramsMap1.put("opeSysType", "1");
        }

        // Only isWhiteCard "2" attaches the SIM number to the order request.
        if ("2".equals(DataManager.getInstance().getSelectNumInfo().getIsWhiteCard())) {
            HashMap<String, Object> simCardNo = new HashMap();
            simCardNo.put("simId", DataManager.getInstance().getSelectNumInfo().getWhiteCardNum());
            List<Map<String, Object>> simCardNoList = new ArrayList<>();
            simCardNoList.add(simCardNo);
            paramsMap1.put("simCardNo", simCardNoList);
        }

        paramsMap1.put("payInfo", paramsMap);
        paramsMap1.put("psCode", "0");

        HashMap<String, Object> paramsMap2 = new HashMap();
        paramsMap1.put("acceptanceReqTag", "0");
        paramsMap2.put("msg", paramsMap1);
        HashMap<String, Object> params = new HashMap();
        params.put("if34g", DataManager.getInstance().getSelectNumInfo().getIf34g());
        params.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
        params.put("action", "ordersub");
        params.put("type", "android");
        params.put("ip", "127.0.0.1");
        params.put("REQ_SWIFT_NUM", Const.SWIFNUM);
        params.put("req", paramsMap2);
        showProgress("正在提交...");
        // The reply is handled by handler, which hides the progress shown here.
        OkHttpUtils.post(Const.WEB_HOST + "ordersub", params, handler);
    }

    /**
     * 制卡数据同步请求
     */
    private void cardSubmit(String provOrderId) {
        // Syncs card data after a successful order; the reply goes to subHandler, which hides this
        // progress.
        showProgress("正在提交...");
        HashMap<String, Object> simCard = new HashMap();
        simCard.put("cardType", "7");
        simCard.put("simId", DataManager.getInstance().getSelectNumInfo().getWhiteCardNum());
        List<Map<String, Object>> simCardNoList = new ArrayList<>();
        simCardNoList.add(simCard);

        // Built only from infoList, so the extra prepaid row that paySubmit adds when flag is
        // false is not part of this request.
        List<Map<String, Object>> feeInfoList = new ArrayList<>();
        for (int i = 0; i < infoList.size(); i++) {
            HashMap<String, Object> feeInfo = new HashMap();
            feeInfo.put("feeCategory", infoList.get(i).getFeeCategory());
            feeInfo.put("realFee", infoList.get(i).getOrigFee());
            feeInfo.put("feeDes", infoList.get(i).getFeeDes());
            feeInfo.put("reliefFee", infoList.get(i).getMaxRelief());
            feeInfo.put("feeId", infoList.get(i).getFeeId());
            feeInfo.put("origFee", infoList.get(i).getOrigFee());
            feeInfo.put("reliefResult", "");
            feeInfoList.add(feeInfo);
        }

        HashMap<String, Object> paramsMap = new HashMap();
        paramsMap.put("feeInfo", feeInfoList);
        paramsMap.put("simCardNo", simCardNoList);
        paramsMap.put("taxBatchNo", "");
        paramsMap.put("channelId", DataManager.getInstance().getSelectNumInfo().getChannelId());
        paramsMap.put("channelType", DataManager.getInstance().getSelectNumInfo().getChannelType());
        paramsMap.put("province", DataManager.getInstance().getUserInfo().loginData.getProvince());
        paramsMap.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
        paramsMap.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        // Same if34g rule as paySubmit: "4" maps to opeSysType "2", anything else to "1".
        if ("4".equals(DataManager.getInstance().getSelectNumInfo().if34g)) {
            paramsMap.put("opeSysType", "2");
        } else {
            paramsMap.put("opeSysType", "1");
        }
        paramsMap.put("provOrderId", provOrderId);
        paramsMap.put("numId", DataManager.getInstance().getSelectNumInfo().getNumId());
        paramsMap.put("taxType", "3");
        paramsMap.put("operatorId", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        paramsMap.put("ordersId", ordersId);
        paramsMap.put("taxNo", "");


        HashMap<String, Object> reqMap = new HashMap();
        reqMap.put("msg", paramsMap);

        HashMap<String, Object> params = new HashMap();
        params.put("req", reqMap);
        params.put("sessionID", DataManager.getInstance().getUserInfo().loginData.getSessionID());
        params.put("if34g", DataManager.getInstance().getSelectNumInfo().if34g);
        params.put("action", "carddatesyn");
        params.put("ip", "127.0.0.1");
        params.put("type", "android");
        params.put("REQ_SWIFT_NUM", Const.SWIFNUM);
        OkHttpUtils.post(Const.WEB_HOST + "carddatesyn", params, subHandler);
    }

    /**
     * Code "0000" shows success and returns to MainActivity with CLEAR_TOP; any other code shows
     * the server's detail text.
     */
    Handler subHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgress();
            if (msg.what == Const.REQUEST_SERVER_SUCCESS) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if ("0000".equals(jsonObject.getString("code"))) {
                        Toast.makeText(PayCostActivity.this, "受理成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(PayCostActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        Toast.makeText(PayCostActivity.this, jsonObject.getString("detail"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON or lacks a read key is only logged, so the
                    // screen stays open with progress already hidden.
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Builds the fee list for the card-writing screen like paySubmit, including the extra prepaid
     * row when flag is false, but without realFee. Callers pass the activity's flag field.
     */
    private void setBean(boolean flag, String provOrderId) {
        List<FeeInfoBean> list = new ArrayList<>();
        for (int i = 0; i < infoList.size(); i++) {
            FeeInfoBean feeInfoBean = new FeeInfoBean();
            feeInfoBean.setOrigFee(infoList.get(i).getOrigFee());
            feeInfoBean.setFeeCategory(infoList.get(i).getFeeCategory());
            feeInfoBean.setFeeDes(infoList.get(i).getFeeDes());
            feeInfoBean.setFeeId(infoList.get(i).getFeeId());
            feeInfoBean.setMaxRelief(infoList.get(i).getMaxRelief());
            feeInfoBean.setReliefResult("");
            list.add(feeInfoBean);
        }

        if (!flag) {
            FeeInfoBean feeInfoBean = new FeeInfoBean();
            if ("4".equals(DataManager.getInstance().getSelectNumInfo().getIf34g())) {
                feeInfoBean.setFeeId("99");
            } else {
                feeInfoBean.setFeeId("97");
            }
            feeInfoBean.setFeeCategory("4");
            feeInfoBean.setFeeDes("预存");
            feeInfoBean.setOrigFee(doubleFormat(predict * 1000));
            feeInfoBean.setMaxRelief(doubleFormat(salePredict * 1000));
            feeInfoBean.setReliefResult(reasonText.getText().toString());
            list.add(feeInfoBean);
        }

        // The fee list is passed as a Serializable ArrayList together with the order ids.
        intent = new Intent(this, WriteCardActivity.class);
        intent.putExtra("sub", (Serializable) list);
        intent.putExtra("ordersId", ordersId);
        intent.putExtra("provOrderId", provOrderId);
        startActivity(intent);
    }

    /**
     * Formats to a whole number with no grouping separators. DecimalFormat rounds half-even by
     * default, e.g. 80099.9999 gives "80100" and 2500.5 gives "2500".
     */
    private String doubleFormat(double money) {
        DecimalFormat df = new DecimalFormat("###");
        return df.format(money);
    }

    /**
     * Consumes the back key press, so this screen does not close on back; leaving happens through
     * the success paths.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
