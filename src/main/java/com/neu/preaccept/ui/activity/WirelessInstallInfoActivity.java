/*
 * Drives the account-opening screen titled 无线宽带开户: the operator picks goods, a user kind, a mobile
 * number that is queried and then pre-held, an optional broadband number that is queried and then
 * checked for uniqueness, a card type and, for 成卡, an ICCID verified by the server. Each server
 * call goes through OkHttpUtils with a Handler whose handleMessage runs on the UI thread, parses
 * the body with Gson or org.json, and then updates fields or starts the next request. The flags
 * reserveNumber, isBroadBand and iccidCheck are set by those callbacks and gate btn_next in
 * onClick. Pressing btn_next starts a chain: next, getFeeInfo, getSchemeFee, then groupOrderSub
 * followed by getOrderInfo when busType is "BSS", or reciveOrder otherwise; the chain ends by
 * opening a write-card screen and finishing. Shared fields such as goods, feeInfos, busiMode and
 * prePay are filled at each step and read by the later ones, so the steps only work in that order.
 */
package com.neu.preaccept.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.BaseCommonRes;
import com.neu.preaccept.bean.BottomChooseBean;
import com.neu.preaccept.bean.ChoiceNumberBean;
import com.neu.preaccept.bean.FeeInfo;
import com.neu.preaccept.bean.GoodsListRespBean;
import com.neu.preaccept.bean.NetBusNumRes;
import com.neu.preaccept.bean.NetFeeInfoRes;
import com.neu.preaccept.bean.NetOrderInfoQryRes;
import com.neu.preaccept.bean.NetOrderSubRes;
import com.neu.preaccept.bean.Num4GRespBean;
import com.neu.preaccept.bean.NumPreHoldReqBean;
import com.neu.preaccept.bean.NumPreHoldRespBean;
import com.neu.preaccept.bean.PreNumHoldRespBean;
import com.neu.preaccept.bean.QueryNumReqBean;
import com.neu.preaccept.bean.ReceiverOrderRespBean;
import com.neu.preaccept.bean.SchemeFeeRes;
import com.neu.preaccept.bean.SelectYiXiangDanBean;
import com.neu.preaccept.bean.UserKindRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.ChoiceNumberModel;
import com.neu.preaccept.model.newnet.BusNum;
import com.neu.preaccept.model.newnet.FeeInfoQry;
import com.neu.preaccept.ui.adapter.BussinessTypeAdapter;
import com.neu.preaccept.ui.customview.DivisionEditText;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;
import com.neu.preaccept.zxing.activity.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description ：新装页面信息
 */

public class WirelessInstallInfoActivity extends BaseActivity {
    @BindView(R.id.de_edit_number)
    DivisionEditText deEditNumber;
    @BindView(R.id.rl_net_grid)
    RelativeLayout rl_net_grid;
    @BindView(R.id.title_bar)
    MyTitleBar title_bar;
    @BindView(R.id.rl_user_type)
    RelativeLayout rl_user_type;
    @BindView(R.id.rl_installation_address)
    RelativeLayout rl_installation_address;
    @BindView(R.id.rl_wotv_account)
    RelativeLayout rl_wotv_account;
    @BindView(R.id.ka_type_layout)
    RelativeLayout ka_type_layout;
    @BindView(R.id.rl_goods)
    RelativeLayout rl_goods;
    @BindView(R.id.rl_user_address)
    RelativeLayout rl_user_address;
    @BindView(R.id.rl_wo_tv)
    RelativeLayout rl_wo_tv;
    @BindView(R.id.bt_choose_number)
    Button bt_choose_number;
    @BindView(R.id.bt_broadband_number_choose)
    Button bt_broadband_number_choose;
    @BindView(R.id.bt_scan_number)
    Button btScanNumber;
    @BindView(R.id.rl_choosebroadband_number)
    RelativeLayout rl_choosebroadband_number;
    @BindView(R.id.tv_broadband_account_title)
    TextView tv_broadband_account_title;
    @BindView(R.id.tv_terminal_info_title)
    TextView tv_terminal_info_title;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    @BindView(R.id.tv_user_type)
    TextView tv_user_type;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.ka_type)
    TextView ka_type;
    @BindView(R.id.et_cardid)
    EditText et_cardid;
    @BindView(R.id.tv_broadband_account)
    EditText tv_broadband_account;
    @BindView(R.id.btn_cardid)
    Button btn_cardid;
    @BindView(R.id.et_broadband_number_choose)
    EditText et_broadband_number_choose;
    @BindView(R.id.rl_terminal_info)
    RelativeLayout rl_terminal_info;
    @BindView(R.id.tv_terminal_info)
    TextView tv_terminal_info;
    @BindView(R.id.rl_scan_number)
    RelativeLayout rlScanNumber;
    @BindView(R.id.rl_cardid)
    RelativeLayout rl_cardid;
    /**
     * Options for the user-kind picker. getUserKind rebuilds the list from the server response.
     * The list is passed whole to BottomChooseActivity and indexed with positionUserKind, both
     * when the picker returns and when next builds the fee request.
     */
    private ArrayList<BottomChooseBean> userKindList;
    /**
     * A single Intent field reused for every screen this activity launches: the picker, goods
     * choice and the write-card screens. Each use assigns a fresh Intent before adding extras, so
     * no extras carry over from an earlier launch.
     */
    private Intent intent;

    String bss_order_id;
    String cityId = "";
    String countyId = "";
    /**
     * Set to "6116" in both branches of initData. It is sent with the user-kind, fee, scheme-fee,
     * goods-choice and order-submission requests, and getGoodsData uses it as accessType when
     * busiType is not "KD".
     */
    String serviceTypeId = "";
    /**
     * Index into userKindList for the chosen user kind. getUserKind resets it to 0 each time the
     * list is rebuilt, so the first entry becomes the default. The picker result (request code
     * 102) replaces it with the tapped position.
     */
    int positionUserKind = 0;
    /**
     * modemId and the objectStatus/gridId values stay empty in the shown code. They are forwarded
     * to AssembleReqManager.setGoodsInfo together with woTVId.
     */
    String modemId = "";
    String woTVId = "";
    /**
     * Account id returned by the broadband-number query in getBusNum. uniqueChk sends it to check
     * the number.
     */
    String authAcctId = "";
    String gridId = "";
    String userKindId = "";
    /**
     * Broadband serial number taken from the getBusNum response. It is shown in
     * et_broadband_number_choose and passed to getWirelessOrderSubReq on the BSS path. The non-BSS
     * path reads the field text instead.
     */
    String serialNum = "";


    boolean isWoTVGroup = false;// 标识是不是WO+TV成员产品

    /**
     * Set to "NR" or "KD" from busType in initData. It is overwritten with "NR" when the goods
     * picker returns cb "CBSS". It selects busiMode in next and the query parameters in
     * getGoodsData, and it is forwarded with the group order request.
     */
    String busiType = "";//业务类型

    String objectStatus = "";//速率档次

    GoodsListRespBean.GoodsOfferListBean goods;

    /**
     * Starts as "0" and becomes "1" only when a goods choice comes back with cb "CBSS". It is
     * passed to the group order request builder.
     */
    String KDandNR = "0";//是否是宽融多终端

    String bind_rela_type = "";//子产品代码
    String accessType = "";
    String cb = "";
    String service_number = "";
    String orderId;
    /**
     * Taken from the launching Intent's "busType" extra. The value "BSS" selects the NR branch in
     * initData, makes btn_next require a checked broadband number, and sends getSchemeFee down the
     * groupOrderSub path instead of reciveOrder.
     */
    String busType = "";
    /**
     * Filled in next from busiType: "12" for "NR" and "10" for "KD". getSchemeFee and getOrderInfo
     * read it, so it must be set before getFeeInfo starts the chain.
     */
    String busiMode = "";
    String schemeId = "";
    /**
     * Number level of the mobile number picked by choiceNumber. It is forwarded with the group
     * order request.
     */
    String number_level = "";
    /**
     * choiceNumber clears this flag as soon as a new number is shown, and only a successful
     * pre-hold response sets it true. A number on screen that the server did not confirm as held
     * therefore cannot pass btn_next.
     */
    boolean reserveNumber = false;//是否预占成功
    String is_spenum = "";//是否是指定号码
    /**
     * Integer total of the fee list, stored as a string by getSchemeFee. It is sent as ess_money
     * and pay_money in reciveOrder and passed to the write-card screen as "prePay".
     */
    String prePay = "";
    String userKind = "";

    /**
     * Set to true by uniqueChk after the broadband number query, when the number passes the
     * check (RESP_CODE "0000"). Checked only for BSS orders.
     */
    boolean isBroadBand = false;
    String subs_id = "";
    /**
     * Card-type choices shown by showBussinessDialog. Index 0 (白卡) hides the ICCID row and needs
     * no check. Index 1 (成卡) is the initial value set in initView.
     */
    private String[] data = {"白卡", "成卡"};


    /**
     * Replaced wholesale by the fee_list from getFeeInfo, then getSchemeFee inserts one extra row
     * at index 0. Because the list is replaced on every run of the chain, pressing btn_next again
     * does not stack extra scheme-fee rows.
     */
    private List<FeeInfo> feeInfos;
    List<GoodsListRespBean.GoodsOfferListBean> dataSource;//商品列表

    double totalPrice = 0d;

    String payTypeId = "";//支付方式

    boolean isPaySuccess = false;
    String outTradeNo = "";//获取第三方支付方订单号
    String paySerailNo = "";//获取落地方订单号
    String paramValue = "";
    SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean intentbean;

    /**
     * True once the entered ICCID passes checkNumber, or when 白卡 is chosen. The text watcher sets
     * it false on every edit of et_cardid, so changing the number after a successful check forces
     * a new check.
     */
    boolean iccidCheck = false;//iccid校验

    String iccid;
    String order_id;
    String pro_name;
    /**
     * Set only in groupOrderSub from the card type ("1" for 白卡, "0" otherwise). It is sent with
     * iccid in the group order request.
     */
    String is_blankcard;//是否是白卡 1是 0否
    /**
     * Set true by getGoodsData when a goods entry matching the intent order's product code is
     * found. If no entry matches, btn_next is disabled.
     */
    boolean isgoods = false;

    /**
     * terminalCode, terminalId and terminalName come back from TerminalInfoActivity (request code
     * 2000). Code and id are sent as object_esn/object_id in reciveOrder and as terminal fields in
     * the group order request.
     */
    String terminalCode;
    String terminalId;
    String terminalName;

    /**
     * Keeps btn_cardid's label in step with the ICCID field. onClick reads that label to decide
     * between opening the scanner and running checkNumber, so the label works as state, not only
     * as text.
     */
    private TextWatcher editclick = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit, including programmatic setText calls from the scan result or the card-type
            // dialog, invalidates an earlier successful check.
            iccidCheck = false;
            // A non-empty field offers 校验 (run checkNumber); an empty field offers 扫描 (open
            // CaptureActivity).
            if (!et_cardid.getText().toString().equals("")) {
                btn_cardid.setText("校验");
            } else {
                btn_cardid.setText("扫描");
            }
        }
    };

    @Override
    protected int initLayoutId() {
        return R.layout.activity_new_net_install_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the @BindView fields and @OnClick handler of this activity to the inflated layout.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Configures the layout for this flow. The address, grid, WO TV and scan-number rows are
     * hidden, and the number-choice button and card-type row are shown with 成卡 preselected, so the
     * ICCID row starts visible. The two number fields are made non-focusable so their text only
     * comes from server responses.
     */
    @Override
    protected void initView() {

        title_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_installation_address.setVisibility(View.GONE);

        rl_wo_tv.setVisibility(View.GONE);
        rl_net_grid.setVisibility(View.GONE);
        rl_wotv_account.setVisibility(View.GONE);
        rl_user_address.setVisibility(View.GONE);
        bt_choose_number.setVisibility(View.VISIBLE);
        ka_type_layout.setVisibility(View.VISIBLE);
        ka_type.setText("成卡");
        rl_cardid.setVisibility(View.VISIBLE);


        tv_broadband_account_title.setText("移网号码");
        // The mobile-number field cannot be typed into; choiceNumber (or choiceNum4G) fills it
        // from the server, and the pre-hold that follows is what sets reserveNumber.
        tv_broadband_account.setFocusable(false);
        tv_broadband_account.setFocusableInTouchMode(false);
        rl_choosebroadband_number.setVisibility(View.VISIBLE);
        // The broadband number also comes only from getBusNum, which then runs uniqueChk on it.
        et_broadband_number_choose.setFocusable(false);
        et_broadband_number_choose.setFocusableInTouchMode(false);
        rlScanNumber.setVisibility(View.GONE);

        et_cardid.addTextChangedListener(editclick);
        // Setting text fires editclick, so the button starts as 扫描 for the empty field.
        et_cardid.setText("");

    }

    /**
     * Prepares state before any user action. It clears the serial number held by
     * AssembleReqManager and gives it a new random order id. It reads busType, subs_id and
     * service_number from the Intent and derives busiType. When an intent order was passed, it
     * restores the goods from it. Finally it starts loading user kinds.
     */
    @Override
    protected void initData() {
        AssembleReqManager.getInstance().setSerialNumber("");
        // AssembleReqManager's order id and the local orderId come from two separate
        // getRandomOrdersId calls.
        AssembleReqManager.getInstance().setOrderId(
                CommonUtil.getRandomOrdersId(this));
        orderId = CommonUtil.getRandomOrdersId(this);
        busType = getIntent().getStringExtra("busType");
        subs_id = getIntent().getStringExtra("subs_id");
        service_number = getIntent().getStringExtra("service_number");
        // The "busType" extra must be present. "BSS" leads to busiType "NR"; any other value leads
        // to "KD". serviceTypeId is the same in both cases.
        if (busType.equals("BSS")) {
            busiType = "NR";

            serviceTypeId = "6116";
        } else {
            busiType = "KD";

            serviceTypeId = "6116";
        }

        /**
         * 意向单回显
         */
        intentbean = (SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean) getIntent().getSerializableExtra("data");
        // When an intent order was passed in, its product name is shown at once, but goods stays
        // null until getGoodsData's response finds the matching entry. If btn_next is pressed
        // before that, next stops with the select-goods toast.
        if (intentbean!=null){
            tv_goods.setText(intentbean.getGoods_info().getProd_offer_name());
            getGoodsData();
        }

        userKindList = new ArrayList<>();

        title_bar.setTitle("无线宽带开户");
        feeInfos = new ArrayList<>();
        // Loads the user kinds. userKindList was created just above because the response handler
        // clears it and adds to it.
        getUserKind();
    }


    /**
     * Handles every bound click. Each case either launches another screen with a request code that
     * onActivityResult handles, or starts a server request.
     */
    @OnClick({R.id.rl_terminal_info, R.id.rl_goods, R.id.btn_next, R.id.rl_user_type, R.id.btn_cardid, R.id.bt_choose_number, R.id.bt_broadband_number_choose, R.id.ka_type_layout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_terminal_info:
                // Request code 2000 is matched in onActivityResult to read the terminal code, name
                // and id.
                startActivityForResult(new Intent(this, TerminalInfoActivity.class), 2000);
                break;
            case R.id.rl_user_type:
                intent = new Intent(this, BottomChooseActivity.class);
                intent.putExtra("title", "用户种类");
                // The whole user-kind list goes to the picker. The picker returns only a
                // "position" into this same list, so the list must not change while the picker is
                // open.
                intent.putExtra("chooseList", userKindList);
                startActivityForResult(intent, 102);
                break;
            case R.id.rl_goods:
                // With an intent order, goods can be changed only if its is_no_modify string does
                // not contain "prod_code"; otherwise the tap does nothing. Without an intent order
                // the picker always opens. Both open NetGoodsChoiceActivity with the same extras
                // and request code 400.
                if (intentbean != null) {
                    if (!intentbean.getIs_no_modify().contains("prod_code")) {
                        intent = new Intent(this, NetGoodsChoiceActivity.class);
                        intent.putExtra("busiType", busiType);
                        intent.putExtra("serviceType", serviceTypeId);
                        intent.putExtra("serviceTypeKD", busType);
                        intent.putExtra("wireless", "wireless");
                        startActivityForResult(intent, 400);
                    }
                }else {
                    intent = new Intent(this, NetGoodsChoiceActivity.class);
                    intent.putExtra("busiType", busiType);
                    intent.putExtra("serviceType", serviceTypeId);
                    intent.putExtra("serviceTypeKD", busType);
                    intent.putExtra("wireless","wireless");
                    startActivityForResult(intent, 400);
                }
                break;
            case R.id.btn_next:
                // Checks run in a fixed order and only the first failure is shown: goods, user
                // kind, mobile number, pre-hold (reserveNumber), the broadband check for BSS
                // orders, an ICCID for 成卡, and finally iccidCheck. For example, 成卡 with an empty
                // ICCID shows 请输入或扫描成卡ICCID even when the number is held.
                if (TextUtils.isEmpty(tv_goods.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.new_net_tips_select_goods);
                } else if (TextUtils.isEmpty(tv_user_type.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请选择用户种类");
                } else if (TextUtils.isEmpty(tv_broadband_account.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请选择移网号码");
                } else {
                    if (!reserveNumber) {
                        ToastUtil.showToast(this, "号码预占失败，请重新选号");
                    } else {
                        // The broadband check matters only when busType is "BSS"; other orders
                        // pass here even without a broadband number.
                        if (!isBroadBand&&busType.equals("BSS")) {
                            ToastUtil.showToast(this, "宽带号码选择失败，请重新选择");
                        } else {
                            // With 白卡 the empty-ICCID check is skipped, and iccidCheck was already
                            // set true when 白卡 was picked, so the flow reaches next.
                            if (et_cardid.getText().toString().equals("") && ka_type.getText().toString().equals("成卡")) {
                                ToastUtil.showToast(this, "请输入或扫描成卡ICCID");
                            } else {
                                if (!iccidCheck) {
                                    ToastUtil.showToast(this, "请校验成卡ICCID");
                                } else {
                                    // This break leaves the switch directly, so the break after
                                    // the nested ifs is reached only when a check failed.
                                    next();
                                    break;
                                }

                            }

                        }
                    }
                }
                break;
            case R.id.btn_cardid:
                // A mobile number is required first because checkNumber sends it as SERIAL_NUMBER
                // together with the ICCID.
                if (!tv_broadband_account.getText().toString().equals("")) {
                    // The label set by the text watcher selects the action: 扫描 (empty field) opens
                    // the scanner with request code 1000, and 校验 runs the server check on the
                    // typed or scanned ICCID.
                    if (btn_cardid.getText().toString().equals("扫描")) {
                        startActivityForResult(new Intent(this, CaptureActivity.class), 1000);
                    } else {
                        checkNumber();
                    }
                } else {
                    ToastUtil.showToast(this, "请选择移网号码");
                }
                break;
            case R.id.bt_choose_number:       /*选号*/
                // An empty query value is passed, so the request uses query key "04" with no
                // value.
                choiceNumber("");
                break;
            case R.id.bt_broadband_number_choose:
                // Queries a broadband number; the uniqueness check follows automatically when that
                // query succeeds.
                getBusNum();//移网界面点击bt_broadband_number_choose事件
                break;

            case R.id.ka_type_layout:
                showBussinessDialog(data);
                break;

        }
    }

    //选择卡类型：白卡，成卡
    public void showBussinessDialog(final String[] data) {
        // Shows the card-type list as a bottom-anchored dialog. Picking an entry writes its text
        // into ka_type, which later decides the ICCID checks, the blank-card fields in the order
        // requests and which write-card screen opens.
        final BussinessTypeAdapter adapter;
        adapter = new BussinessTypeAdapter(this);
        adapter.setData(data);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.alert_dev_channel, null);
        final ListView listView = view.findViewById(R.id.lv_alert_dev);
        listView.setAdapter(adapter);
        Button btn_alert_dev = view.findViewById(R.id.bt_alert_dev);
        TextView tv = view.findViewById(R.id.tv_title);
        tv.setText(getText(R.string.bussiness_type));
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced, so the custom view takes the
        // place of the window content that show() created.
        dialog.show();
        dialog.getWindow().setContentView(view);

        Display d = this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高

        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数
        // Width is the full display width and height is half the display height, for example 1080
        // by 1920 pixels gives a 1080 by 960 dialog.
        p.width = d.getWidth(); //宽度设置为全屏
        p.height = d.getHeight() / 2;
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ka_type.setText(data[position]);
                // For 白卡 (position 0), setText("") first fires the text watcher, which clears
                // iccidCheck, and only then is iccidCheck set true. Reversing those two lines
                // would leave a blank-card order stuck at 请校验成卡ICCID. For 成卡 the field is cleared
                // and a new check is required.
                if (position == 0) {
                    rl_cardid.setVisibility(View.GONE);
                    et_cardid.setText("");
                    iccidCheck = true;
                } else {
                    rl_cardid.setVisibility(View.VISIBLE);
                    et_cardid.setText("");
                    iccidCheck = false;
                }
                dialog.dismiss();
            }
        });
        btn_alert_dev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Shows the user kind at positionUserKind and stores its id in userKindId. An empty or null
     * list leaves the view and id unchanged, so btn_next keeps asking for a user kind.
     */
    private void updateUserKindView() {
        if (userKindList != null && userKindList.size() > 0) {
            tv_user_type.setText(userKindList.get(positionUserKind).getName());
            userKindId = userKindList.get(positionUserKind).getId();
        }
    }


    /**
     * Starts the order chain. The goods info is saved into AssembleReqManager, schemeId is taken
     * from the goods' BSS code, and the fee request is built from serviceTypeId, the selected user
     * kind, schemeId and the goods' low rate. busiMode is derived before getFeeInfo runs, because
     * the later chained calls read it.
     */
    private void next() {
        // goods can still be null when the name came from an intent order but getGoodsData has not
        // found the matching entry.
        if (goods == null) {
            ToastUtil.showToast(this, R.string.new_net_tips_select_goods);
            return;
        }
        saveGoodsInfo();
        schemeId = goods.getBssCode();

        FeeInfoQry schemeFeeReq = AssembleReqManager.getInstance().
                getNetFeeReq(serviceTypeId, userKindList.get(positionUserKind).getId(), schemeId, goods.getLowRate());


        // Only "NR" and "KD" change busiMode; any other busiType keeps the value left from an
        // earlier run.
        switch (busiType) {
            case "NR":
                busiMode = "12";
                break;
            case "KD":
                busiMode = "10";
                break;
        }

        getFeeInfo(schemeFeeReq);


    }

    //收集宽带基本信息
    private void saveGoodsInfo() {
        // Stores the chosen product's code, name and description in AssembleReqManager with a
        // fixed "KD" type, the selected user kind and the other collected ids. Empty strings fill
        // the positions this flow does not collect.
        String prodOfferId = goods.getProdOfferCode();
        String prodOfferName = goods.getProdOfferName();
        AssembleReqManager.getInstance().setGoodsInfo(prodOfferId, prodOfferName, goods.getProdOfferDesc(),
                "KD", "", "", modemId, "", userKindId, gridId, "", objectStatus, woTVId);
    }


    /**
     * Only RESULT_OK results are handled, so cancelling any picker leaves the earlier choice in
     * place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102://用户种类
                    if (data != null) {
                        // A missing "position" extra falls back to 0, the first user kind.
                        positionUserKind = data.getIntExtra("position", 0);
                        tv_user_type.setText(userKindList.get(positionUserKind).getName());
                        userKindId = userKindList.get(positionUserKind).getId();

                    }

                    break;
                case 2000://终端信息
                    // With no result data, the terminal fields become empty strings and the two
                    // terminal text views are cleared.
                    terminalCode = data != null ? data.getStringExtra("code") : "";
                    terminalName = data != null ? data.getStringExtra("name") : "";
                    terminalId = data != null ? data.getStringExtra("id") : "";
                    tv_terminal_info_title.setText(terminalName);
                    tv_terminal_info.setText(terminalCode);
                    break;


                case 400://商品选择页面
                    if (data != null) {
                        // The goods object chosen in the picker replaces any goods restored from
                        // an intent order. Its name replaces the text that btn_next checks first.
                        goods = (GoodsListRespBean.GoodsOfferListBean) data.getSerializableExtra("goods");
                        tv_goods.setText(goods.getProdOfferName());
                        if (!TextUtils.isEmpty(goods.getBringIntoType())) {
                            // Bring-into type "101" sets isWoTVGroup, any other non-empty type
                            // clears it, and an empty type leaves it as it was. woTVId is cleared
                            // in both branches.
                            if (TextUtils.equals("101", goods.getBringIntoType())) {//标识这个商品需要WO+TV
                                isWoTVGroup = true;
                                woTVId = "";
                            } else {
                                isWoTVGroup = false;
                                woTVId = "";
                            }
                        }

                        // Only cb "CBSS" changes busiType and KDandNR; other values leave them as
                        // they were. bind_rela_type is replaced on every selection.
                        cb = data.getStringExtra("cb");
                        if (cb.equals("CBSS")) {
                            busiType = "NR";
                            KDandNR = "1";
                        }
                        bind_rela_type = data.getStringExtra("bind_rela_type");
                    }
                    break;

                case 1000://扫描ICCID
                    // A non-empty scan result goes into et_cardid. The text watcher then switches
                    // the button to 校验 and clears iccidCheck, so a scanned ICCID still needs
                    // checking.
                    String result = "";
                    if (data != null) {
                        result = data.getStringExtra("result");
                    }
                    if (!result.equals("")) {
                        et_cardid.setText(result);
                    } else {
                        Toast.makeText(this, "未扫描到信息", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }


    /**
     * 获取用户种类接口
     */
    public void getUserKind() {
        // Loads the user kinds for serviceTypeId. The Handler is created on the UI thread, so
        // handleMessage runs there and may touch views; msg.what tells failure from success, and
        // msg.obj carries the response body.
        showProgress(getString(R.string.app_tips_loading));

        BaseRequestModel requestModel = AssembleReqManager.getInstance().getUserKindReq(this, serviceTypeId);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WirelessInstallInfoActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            UserKindRes bean = gson.fromJson(msg.obj.toString(), UserKindRes.class);
                            if (bean != null) {
                                // The list is rebuilt only after three checks pass: not a timeout,
                                // outer res_code success, and inner result code success. An inner
                                // failure toasts the result message; an outer failure shows
                                // nothing.
                                if (!isTimeout(bean.getCode())) {
                                    if (CommonUtil.isReqSuccess(bean.getRes_code())) {
                                        if (CommonUtil.isReqSuccess(bean.getResult().getCode())) {
                                            List<UserKindRes.ResultBean.RespBean.UserKindListBean> user_kind_list = bean.getResult().getResp().getUser_kind_list();
                                            userKindList.clear();
                                            positionUserKind = 0;
                                            // Each server entry becomes a BottomChooseBean with
                                            // user_kind as id and user_kind_name as name. An empty
                                            // response leaves the list empty and
                                            // updateUserKindView then changes nothing.
                                            if (user_kind_list != null && user_kind_list.size() > 0) {
                                                for (UserKindRes.ResultBean.RespBean.UserKindListBean userKindBean : user_kind_list) {
                                                    BottomChooseBean bottomBean = new BottomChooseBean();
                                                    bottomBean.setId(userKindBean.getUser_kind());
                                                    bottomBean.setName(userKindBean.getUser_kind_name());
                                                    userKindList.add(bottomBean);
                                                }

                                            }
                                            updateUserKindView();
                                        } else {
                                            ToastUtil.showToast(WirelessInstallInfoActivity.this, bean.getResult().getMsg());
                                        }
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
     * Sums real_amount over feeInfos and truncates toward zero with intValue. For example, 50.5
     * and 30.8 give 81.3, which returns 81. An empty list returns 0.
     */
    private int countTotalPrice() {
        Double totalPrice = 0d;
        for (FeeInfo bean : feeInfos) {
            totalPrice += bean.getReal_amount();
        }
        return totalPrice.intValue();
    }

    /*选号*/
    private void choiceNumber(String check) {
        // Asks the number service for one mobile number with query key "04" and value check. On
        // success it shows the first number returned, stores its level and is_spenum, and
        // immediately asks numPreHoldBss to hold that number. The header uses fixed service,
        // apply-event and acceptor codes with a fresh random order number.
        showProgress("正在查询...");

        //获取公共报文头
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setOrder_no(CommonUtil.getRandomOrdersId(this));
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setService_kind("9");
        baseCommonModel.setApply_event("301");
        baseCommonModel.setService_id("10086111");
        baseCommonModel.setAccept_person("20104");
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setAccept_time();
        baseCommonModel.setMethod("ecaop.trades.serv.num.data.qry");

        ChoiceNumberModel choiceNumberModel = new ChoiceNumberModel();
        choiceNumberModel.setRegion_id(DataManager.getInstance().getUserInfo().loginData.getCityLocal());
        choiceNumberModel.setQuery_key("04");
        choiceNumberModel.setQuery_value(check);
        choiceNumberModel.setOffice_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        choiceNumberModel.setOperator_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        choiceNumberModel.setNumber("01");

        choiceNumberModel.setGood_lvl("99");

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(choiceNumberModel);

        OkHttpUtils.getInstance(this)
                .post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        hideProgress();
                        switch (msg.what) {
                            // Every msg.what other than success, not only the failure code, is
                            // treated as a connection failure.
                            default:
                                ToastUtil.showToast(WirelessInstallInfoActivity.this, "连接失败");
                                break;
                            case Const.REQUEST_SERVER_SUCCESS:

                                try {
                                    Gson gson = new Gson();
                                    //解析
                                    ChoiceNumberBean choiceNumberBean = gson.fromJson(msg.obj.toString(), ChoiceNumberBean.class);
                                    if (choiceNumberBean == null) {
                                        return;
                                    }
                                    // A null or timed-out response returns without touching the
                                    // number field or reserveNumber.
                                    if (isTimeout(choiceNumberBean.getCode())) {
                                        return;
                                    }
                                    if ("00000".equals(choiceNumberBean.getRes_code())) {//业务返回成功
                                        // Clearing the flag before the hold request means the
                                        // displayed number only counts once numPreHoldBss reports
                                        // success.
                                        reserveNumber = false;
                                        tv_broadband_account.setText(choiceNumberBean.getResult().getResp().get(0).getNumber());
                                        number_level = choiceNumberBean.getResult().getResp().get(0).getNum_lvl();
                                        is_spenum = choiceNumberBean.getResult().getResp().get(0).getIs_spenum();

                                        // The level is passed for both level parameters; is_spenum
                                        // is the value just stored.
                                        numPreHoldBss(choiceNumberBean.getResult().getResp().get(0).getNumber(), choiceNumberBean.getResult().getResp().get(0).getNum_lvl(), choiceNumberBean.getResult().getResp().get(0).getNum_lvl(), is_spenum);
                                    } else {
                                        ToastUtil.showToast(WirelessInstallInfoActivity.this, choiceNumberBean.getRes_message());
                                    }
                                } catch (Exception e) {
                                    // If typed parsing or reading the first entry throws, for
                                    // example when resp is an empty list and get(0) fails, the raw
                                    // JSON is read again. When its res_code is "00000", result.msg
                                    // is shown so the operator sees the server's explanation.
                                    try {
                                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                                        if ("00000".equals(jsonObject.getString("res_code"))) {
                                            ToastUtil.showToast(WirelessInstallInfoActivity.this, jsonObject.getJSONObject("result").getString("msg"));
                                        }
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                break;
                        }
                    }
                });
    }


    /**
     * Looks up a number with the given values (num is sent as the query type, key as the query
     * parameter), shows the first NumInfo's number, converts its advance payment by dividing by
     * 1000 and passes it to numPreHold. For example, an advancePay of "50000" becomes the
     * advanceFee "50.0".
     */
    public void choiceNum4G(String num, String key) {
        showProgress("正在查询...");

        //获取公共报文头
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setOrder_no(CommonUtil.getRandomOrdersId(this));
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setService_kind("9");
        baseCommonModel.setApply_event("301");
        baseCommonModel.setService_id("10086111");
        baseCommonModel.setAccept_person("20104");
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setAccept_time();
        baseCommonModel.setMethod("ecaop.trades.query.comm.simpsnres.qry_aop");
        QueryNumReqBean queryNumReqBean = new QueryNumReqBean();

        queryNumReqBean.setBizkey("QS-012");
        queryNumReqBean.setChannelId(DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());
        queryNumReqBean.setChannelType(DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());
        queryNumReqBean.setCity(DataManager.getInstance().getUserInfo().loginData.getCity());
        queryNumReqBean.setDistrict(DataManager.getInstance().getUserInfo().loginData.getAreaCode());
        queryNumReqBean.setOperatorId(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        queryNumReqBean.setProvince("36");
        queryNumReqBean.setSerType("2");
        List<QueryNumReqBean.QueryParasBean> list = new ArrayList<>();
        QueryNumReqBean.QueryParasBean queryParasBean = new QueryNumReqBean.QueryParasBean();

        queryParasBean.setQueryPara(key);
        queryParasBean.setQueryType(num);

        list.add(queryParasBean);

        queryNumReqBean.setQueryParas(list);


        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(queryNumReqBean);

        OkHttpUtils.getInstance(this)
                .post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        hideProgress();
                        switch (msg.what) {
                            default:
                                ToastUtil.showToast(WirelessInstallInfoActivity.this, "连接失败");
                                break;
                            case Const.REQUEST_SERVER_SUCCESS:

                                try {
                                    Gson gson = new Gson();
                                    //解析
                                    Num4GRespBean queryNumRespBean = gson.fromJson(msg.obj.toString(), Num4GRespBean.class);
                                    if (queryNumRespBean == null) {
                                        return;
                                    }
                                    if (isTimeout(queryNumRespBean.getCode())) {
                                        return;
                                    }
                                    // A non-numeric or null advancePay makes parseDouble throw,
                                    // which falls into the catch and its raw-JSON message
                                    // fallback.
                                    if ("00000".equals(queryNumRespBean.getRes_code())) {//业务返回成功
                                        tv_broadband_account.setText(queryNumRespBean.getResult().getNumInfo().get(0).getNumId());

                                        String advancePay = queryNumRespBean.getResult().getNumInfo().get(0).getAdvancePay();
                                        String advanceFee = String.valueOf((Double.parseDouble(advancePay)) / 1000d);
                                        String classId = queryNumRespBean.getResult().getNumInfo().get(0).getClassId();
                                        String timeDurPro = queryNumRespBean.getResult().getNumInfo().get(0).getTimeDurPro();
                                        String lowCostPro = queryNumRespBean.getResult().getNumInfo().get(0).getLowCostPro();
                                        numPreHold(queryNumRespBean.getResult().getNumInfo().get(0).getNumId(), advanceFee, classId, advancePay, timeDurPro, lowCostPro);

                                    } else {
                                        ToastUtil.showToast(WirelessInstallInfoActivity.this, queryNumRespBean.getRes_message());
                                    }

                                } catch (Exception e) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                                        if ("00000".equals(jsonObject.getString("res_code"))) {
                                            ToastUtil.showToast(WirelessInstallInfoActivity.this, jsonObject.getJSONObject("result").getString("msg"));
                                        }
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                    }
                                }

                                break;
                        }
                    }
                });
    }


    /**
     * Holds the chosen mobile number for the customer. The header's service id is the number
     * itself. The body carries the number, a certificate type ("35" when the stored id-card type
     * is "GAT", otherwise "11"), the customer's certificate number and the operator's channel and
     * id.
     */
    public void numPreHoldBss(String service_number, String num_lvl, String num_lvl1, String is_spenum) {
        showProgress(getString(R.string.app_tips_loading));

        //获取公共报文头
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.serv.newu.numprehold.app");
        baseCommonModel.setOrder_no(CommonUtil.getRandomOrdersId(this));
        baseCommonModel.setService_id(service_number);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");

        Map ivoiContent = new HashMap();


        ivoiContent.put("service_num", service_number);
        if (AssembleReqManager.getInstance().getIdCardType() != null && AssembleReqManager.getInstance().getIdCardType().equals("GAT")) {
            ivoiContent.put("cert_type", "35");
        } else {
            ivoiContent.put("cert_type", "11");
        }
        ivoiContent.put("cert_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        ivoiContent.put("office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        ivoiContent.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());


        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(ivoiContent);


        OkHttpUtils.getInstance(this)
                .post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        hideProgress();
                        switch (msg.what) {
                            case Const.REQUEST_SERVER_FAUILUE:
                                ToastUtil.showToast(WirelessInstallInfoActivity.this, R.string.app_connnect_failure);
                                break;
                            case Const.REQUEST_SERVER_SUCCESS:
                                try {
                                    Gson gson = new Gson();
                                    PreNumHoldRespBean bean = gson.fromJson(msg.obj.toString(), PreNumHoldRespBean.class);
                                    if (bean == null) {
                                        return;
                                    }
                                    if (isTimeout(bean.getCode())) {
                                        return;
                                    }
                                    // reserveNumber becomes true only when both the outer res_code
                                    // and the inner result code are "00000". Each failure shows
                                    // its own message and leaves the flag false from choiceNumber.
                                    if (bean.getRes_code().equals("00000")) {//错误码为00000为成功
                                        if (bean.getResult().getCode().equals("00000")) {
                                            reserveNumber = true;
                                            if (is_spenum.equals("00")) {

                                            } else {

                                            }
                                        } else {
                                            ToastUtil.showToast(WirelessInstallInfoActivity.this, bean.getResult().getMsg());

                                        }
                                    } else {
                                        String res_message = bean.getRes_message();
                                        if (!TextUtils.isEmpty(res_message)) {
                                            ToastUtil.showToast(WirelessInstallInfoActivity.this, res_message);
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

    /*手机号码预占*/
    public void numPreHold(String numId, String advanceFee, String classId, String advancePay, String timeDurPro, String lowCostPro) {

        // Holds a number through the resource service used by choiceNum4G. The request asks to
        // occupy resource code numId as type "02" until 30 minutes from now. Success needs the
        // first resource response's state code to be "0000".
        showProgress("正在查询...");

        //获取公共报文头
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setOrder_no(CommonUtil.getRandomOrdersId(this));
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setService_kind("9");
        baseCommonModel.setApply_event("301");
        baseCommonModel.setService_id("10086111");
        baseCommonModel.setAccept_person("20104");
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setAccept_time();
        baseCommonModel.setMethod("ecaop.trades.query.comm.simpsnres.chg_aop");
        NumPreHoldReqBean numPreHoldReqBean = new NumPreHoldReqBean();

        numPreHoldReqBean.setSerType("");
        numPreHoldReqBean.setBizkey("CS-022");
        numPreHoldReqBean.setChannelId(DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());
        numPreHoldReqBean.setChannelType(DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());
        numPreHoldReqBean.setCity(DataManager.getInstance().getUserInfo().loginData.getCity());
        numPreHoldReqBean.setDistrict(DataManager.getInstance().getUserInfo().loginData.getAreaCode());
        numPreHoldReqBean.setOperatorId(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        numPreHoldReqBean.setProvince("36");
        NumPreHoldReqBean.ResourcesInfoBean resourcesInfoBean = new NumPreHoldReqBean.ResourcesInfoBean();
        resourcesInfoBean.setOccupiedFlag("1");
        Date date = new Date();
        // 预占截止时间为当前时间后30分钟
        Date to = new Date(date.getTime() + 1000 * 60 * 30);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        resourcesInfoBean.setOccupiedTime(simpleDateFormat.format(to));
        resourcesInfoBean.setResourcesCode(numId);
        resourcesInfoBean.setResourcesType("02");

        List<NumPreHoldReqBean.ResourcesInfoBean> resourcesInfoBeanList = new ArrayList<>();

        resourcesInfoBeanList.add(resourcesInfoBean);
        numPreHoldReqBean.setResourcesInfo(resourcesInfoBeanList);


        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(numPreHoldReqBean);

        OkHttpUtils.getInstance(this)
                .post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        hideProgress();
                        switch (msg.what) {
                            case Const.REQUEST_SERVER_FAUILUE:
                                ToastUtil.showToast(WirelessInstallInfoActivity.this, getString(R.string.app_connnect_failure));
                                break;
                            case Const.REQUEST_SERVER_SUCCESS:

                                try {
                                    Gson gson = new Gson();
                                    //解析
                                    NumPreHoldRespBean numPreHoldRespBean = gson.fromJson(msg.obj.toString(), NumPreHoldRespBean.class);
                                    if (numPreHoldRespBean == null) {
                                        return;
                                    }
                                    if (isTimeout(numPreHoldRespBean.getCode())) {
                                        return;
                                    }
                                    if (numPreHoldRespBean.getRes_code().equals("00000")) {//业务返回成功
                                        // reserveNumber is set only on this state code. Other
                                        // codes show the resource's state description, and any
                                        // parse exception is dropped without a message.
                                        if (numPreHoldRespBean.getResult().getResourcesRsp().get(0).getRscStateCode().equals("0000")) {
                                            reserveNumber = true;
                                        } else {
                                            ToastUtil.showToast(WirelessInstallInfoActivity.this, numPreHoldRespBean.getResult().getResourcesRsp().get(0).getRscStateDesc());
                                        }
                                    } else {
                                        ToastUtil.showToast(WirelessInstallInfoActivity.this, numPreHoldRespBean.getRes_message());
                                    }
                                } catch (Exception e) {
                                }

                                break;
                        }
                    }
                });
    }

    /**
     * First call of the fee chain started by next. The request comes from AssembleReqManager with
     * the prepared FeeInfoQry and the goods' BSS code. On full success feeInfos is replaced by the
     * server's fee_list and getSchemeFee continues with the schemeId set in next; any failure ends
     * the chain.
     */
    public void getFeeInfo(FeeInfoQry feeInfoQry) {
        showProgress(getString(R.string.app_tips_loading));

        BaseRequestModel requestModel = AssembleReqManager.getInstance().getWirNetFeeInfo(this, feeInfoQry, goods.getBssCode());
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WirelessInstallInfoActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            NetFeeInfoRes res = gson.fromJson(msg.obj.toString(), NetFeeInfoRes.class);
                            if (res != null) {
                                if (!isTimeout(res.getCode())) {
                                    if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                        if (CommonUtil.isReqSuccess(res.getResult().getCode())) {
                                            feeInfos = res.getResult().getResp().getFee_list();
                                            getSchemeFee(schemeId);
                                        } else {
                                            ToastUtil.showToast(WirelessInstallInfoActivity.this, res.getResult().getMsg());
                                        }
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
     * Second call of the chain. It asks for the scheme fee of schemeId with serviceTypeId and
     * busiMode, then inserts it as a 活动费用 row at index 0 of feeInfos and totals the list. The
     * total becomes prePay, and the order is sent by groupOrderSub for BSS or reciveOrder
     * otherwise.
     */
    private void getSchemeFee(String schemeId) {
        showProgress(getString(R.string.app_tips_loading));

        BaseRequestModel requestModel = AssembleReqManager.getInstance().getSchemeFeeReq(this, schemeId,
                serviceTypeId, busiMode);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WirelessInstallInfoActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            SchemeFeeRes res = gson.fromJson(msg.obj.toString(), SchemeFeeRes.class);
                            if (res != null) {
                                if (!isTimeout(res.getCode())) {
                                    if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                        if (CommonUtil.isReqSuccess(res.getResult().getCode())) {
                                            double schemeFee = res.getResult().getResp().getScheme_fee();
                                            FeeInfo feeInfo = new FeeInfo();
                                            feeInfo.setFee_desc("活动费用");
                                            feeInfo.setReal_amount(schemeFee);
                                            feeInfos.add(0, feeInfo);
                                            // For example, fee rows of 100.0 and 20.5 plus a
                                            // scheme fee of 30 total 150.5, which countTotalPrice
                                            // truncates to 150, so prePay becomes "150".
                                            int money = countTotalPrice();
                                            String ifagent = "";
                                            // TextUtils.equals handles null, so only an ifagent of
                                            // exactly "0" gives "0"; null or any other value gives
                                            // "1". Only groupOrderSub receives this flag.
                                            // reciveOrder reads ifagent again for its own payment
                                            // fields.
                                            if (TextUtils.equals("0", DataManager.getInstance().getUserInfo().loginData.getIfagent())) {
                                                ifagent = "0";
                                            } else {
                                                ifagent = "1";
                                            }
                                            prePay = money + "";
                                            if (busType.equals("BSS")) {
                                                groupOrderSub(money, ifagent);
                                            } else {
                                                reciveOrder();
                                            }
                                        }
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
     * Non-BSS submission. It builds a mall_req map holding order, customer, payment, card and
     * terminal details and posts it with the mobile number as service id. When the mall response
     * code is "0", it stores the order id, copies the number into AssembleReqManager and opens the
     * write-card screen that matches the card type, then finishes.
     */
    public void reciveOrder() {
        showProgress(getString(R.string.app_tips_loading));

        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("wssmall.user.order.makeup");
        baseCommonModel.setOrder_no(CommonUtil.getRandomOrdersId(this));
        baseCommonModel.setService_id(tv_broadband_account.getText().toString().trim());
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");

        Map mall_req = new HashMap();
        Map note = new HashMap();

        note.put("source_system", "10071");
        note.put("prod_offer_code", goods.getProdOfferCode());
        note.put("prod_offer_name", goods.getProdOfferName());
        if (intentbean != null) {
            note.put("rel_order_id", intentbean.getIntent_order_id());
        }
        note.put("req_swift_num", SharePrefUtil.getString(this, "swiftNum", ""));//流水号
        note.put("certi_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());//证件号码
        // A null id-card type falls back to "SFZ18"; otherwise the stored type is sent as it is.
        if (AssembleReqManager.getInstance().getIdCardType() != null) {
            note.put("certi_type", AssembleReqManager.getInstance().getIdCardType());//证件类型
        } else {
            note.put("certi_type", "SFZ18");
        }
        note.put("is_realname", "1");

        note.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        note.put("ess_money", prePay);
        note.put("cust_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
        note.put("pay_money", prePay);
        note.put("ship_addr", AssembleReqManager.getInstance().getmCustInfo().getCustomerAdder());
        note.put("acc_nbr", tv_broadband_account.getText().toString().trim());
        note.put("saleModType", DataManager.getInstance().getUserInfo().loginData.getIfSell());
        note.put("ship_name", AssembleReqManager.getInstance().getmCustInfo().getContactName());
        note.put("is_old", "0");
        note.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        note.put("source_from", "10071");
        note.put("order_city_code", DataManager.getInstance().getUserInfo().loginData.getCityHq());
        note.put("district", DataManager.getInstance().getUserInfo().loginData.getAreaCode());
        note.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());
        note.put("channelType", DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());

        // An ifagent of exactly "0" marks the order as unpaid and sends the WZF/QTZF payment
        // fields with markingTag "1". Any other value marks it paid with DLS/ZJXXAPP and
        // markingTag "0".
        if (TextUtils.equals("0", DataManager.getInstance().getUserInfo().loginData.getIfagent())) {
            note.put("is_pay", "0");//是否订单直接完成付款
            note.put("markingTag", "1");
            note.put("pay_method", "WZF");
            note.put("pay_type", "QTZF");
        } else {
            note.put("is_pay", "1");//是否订单直接完成付款
            note.put("markingTag", "0");
            note.put("pay_method", "DLS");
            note.put("pay_type", "ZJXXAPP");
        }
        note.put("out_order_id", CommonUtil.getOutOrdersId(this));
        note.put("is_new", "1");
        note.put("user_kind", userKindId);
        // The card type text decides the blank-card flag. 白卡 sends an empty iccid, and any other
        // type sends whatever is in et_cardid.
        if (ka_type.getText().toString().equals("白卡")) {
            note.put("is_blankcard", "1");
            note.put("iccid", "");
        } else {
            note.put("is_blankcard", "0");
            note.put("iccid", et_cardid.getText().toString());
        }
        note.put("ship_phone", AssembleReqManager.getInstance().getmCustInfo().getContactPhone());//联系人电话
        // Only the exact text 男 maps to "M"; any other value, including an empty string, maps to
        // "F".
        String cardSex = AssembleReqManager.getInstance().getmCustInfo().getCertSex().equals("男") ? "M" : "F";
        Map custInfo = new HashMap();
        custInfo.put("customer_name", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
        custInfo.put("cert_type", "11");
        custInfo.put("cert_num", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        custInfo.put("cert_addr", AssembleReqManager.getInstance().getmCustInfo().getCertAddr());
        custInfo.put("cert_nation", AssembleReqManager.getInstance().getmCustInfo().getCertNation());
        custInfo.put("cert_sex", cardSex);
        custInfo.put("cert_num2", AssembleReqManager.getInstance().getCert_num2());
        custInfo.put("cust_birthday", AssembleReqManager.getInstance().getmCustInfo().getCustBirthday());
        custInfo.put("cert_issuedat", AssembleReqManager.getInstance().getmCustInfo().getCertIssuedat().trim());
        // The expiry is read from character 9 onward, which fits a value made of an 8-character
        // start date, one separator and then the end part; the effective date below is the first 8
        // characters. When the end part contains 长期, a fixed end date is sent instead.
        if (AssembleReqManager.getInstance().getmCustInfo().getCertExpireDate().substring(9).contains("长期")) {
            custInfo.put("cert_expire_date", "20501231");
        } else {
            custInfo.put("cert_expire_date", AssembleReqManager.getInstance().getmCustInfo().getCertExpireDate().substring(9));
        }
        if (custInfo.get("cert_expire_date").equals("长期")) {
            custInfo.put("cert_expire_date", "20501231");
        }
        custInfo.put("cert_effected_date", AssembleReqManager.getInstance().getmCustInfo().getCertEffectedDate().substring(0, 8));
        note.put("cust_info", custInfo);

        note.put("evdo_num", et_broadband_number_choose.getText().toString().trim());
        // A non-empty rel_order_id from AssembleReqManager replaces the intent order's id put in
        // earlier, because Map.put overwrites the key.
        if (!AssembleReqManager.getInstance().getRel_order_id().equals("")) {
            note.put("rel_order_id", AssembleReqManager.getInstance().getRel_order_id());
        }


        Map extMap = new HashMap();

        extMap.put("sale_mode", "04");
        extMap.put("object_esn", terminalCode);
        extMap.put("object_id", terminalId);
        extMap.put("market_user_id", "");
        extMap.put("seed_user_id", "");
        extMap.put("share_svc_num", "");
        extMap.put("activity_name", "");

        note.put("extMap", extMap);

        mall_req.put("mall_req", note);


        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(mall_req);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WirelessInstallInfoActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            ReceiverOrderRespBean bean = gson.fromJson(msg.obj.toString(), ReceiverOrderRespBean.class);

                            if (bean == null) {
                                return;
                            }
                            if (isTimeout(bean.getCode())) {
                                return;
                            }
                            // Success needs res_code "00000" and mall resp_code "0". A mall
                            // failure shows resp_msg, and an outer failure shows res_message only
                            // when it is non-empty.
                            if (bean.getRes_code().equals("00000")) {//错误码为00000为成功
                                if (bean.getResult().getMall_resp().getResp_code().equals("0")) {
                                    order_id = bean.getResult().getMall_resp().getOrder_id();
                                    // 白卡 orders go to WriteCardActivity and all others to
                                    // WirelessWriteCardActivity. Both receive the same extras,
                                    // including the ICCID text, which is empty for 白卡.
                                    if (ka_type.getText().toString().equals("白卡")) {
                                        intent = new Intent(WirelessInstallInfoActivity.this, WriteCardActivity.class);
                                    } else {
                                        intent = new Intent(WirelessInstallInfoActivity.this, WirelessWriteCardActivity.class);
                                    }
                                    // The customer's contact phone and the manager's serial number
                                    // are both replaced by the new mobile number. This overwrites
                                    // the broadband serial number that getBusNum stored there.
                                    AssembleReqManager.getInstance().getmCustInfo().setContactPhone(tv_broadband_account.getText().toString().trim());
                                    AssembleReqManager.getInstance().setSerialNumber(tv_broadband_account.getText().toString().trim());
                                    pro_name = goods.getProdOfferName();
                                    intent.putExtra("phoneNum", tv_broadband_account.getText().toString().trim());
                                    intent.putExtra("order_id", order_id);
                                    intent.putExtra("prePay", prePay);
                                    intent.putExtra("isgoodnum", "00");
                                    intent.putExtra("kaType", ka_type.getText().toString());
                                    intent.putExtra("name", goods.getProdOfferName());
                                    intent.putExtra("prodOfferDesc", goods.getProdOfferDesc());
                                    intent.putExtra("code", goods.getProdOfferCode());
                                    intent.putExtra("iccid", et_cardid.getText().toString());
                                    intent.putExtra("prodOfferPrice", goods.getProdOfferPrice());
                                    startActivity(intent);
                                    finish();

                                } else {
                                    ToastUtil.showToast(WirelessInstallInfoActivity.this, bean.getResult().getMall_resp().getResp_msg());
                                }
                            } else {
                                String res_message = bean.getRes_message();
                                if (!TextUtils.isEmpty(res_message)) {
                                    ToastUtil.showToast(WirelessInstallInfoActivity.this, res_message);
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

    /*下单*/
    private void groupOrderSub(int totalPrice, String payFlag) {


        // BSS submission. It takes the intent order id when one exists (otherwise null), derives
        // the blank-card flag and ICCID from the card type, and passes them with the fee list, pay
        // flag, numbers, user kind and terminal data to AssembleReqManager's order builder. A
        // successful mall response hands its order id to getOrderInfo.
        showProgress(getString(R.string.app_tips_loading));
        String rel_order_id = null;
        if (intentbean != null) {
            rel_order_id = intentbean.getIntent_order_id();
        }


        if (ka_type.getText().toString().equals("白卡")) {
            is_blankcard = "1";
            iccid = "";
        } else {
            is_blankcard = "0";
            iccid = et_cardid.getText().toString();
        }

        BaseRequestModel baseRequestModel = AssembleReqManager.getInstance()
                .getWirelessOrderSubReq(WirelessInstallInfoActivity.this, totalPrice, feeInfos, payFlag, busiType,
                        "", serviceTypeId, KDandNR, bind_rela_type, accessType, cb, tv_broadband_account.getText().toString(), serialNum, number_level, userKindId, service_number, subs_id, terminalId, terminalCode, rel_order_id, is_blankcard, iccid);

        OkHttpUtils.getInstance(this)
                .post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        hideProgress();
                        switch (msg.what) {
                            case Const.REQUEST_SERVER_FAUILUE:
                                ToastUtil.showToast(WirelessInstallInfoActivity.this, R.string.app_connnect_failure);
                                break;
                            case Const.REQUEST_SERVER_SUCCESS:
                                try {
                                    Gson gson = new Gson();
                                    //解析
                                    NetOrderSubRes respBean = gson.fromJson(msg.obj.toString(), NetOrderSubRes.class);
                                    if (respBean == null)
                                        return;
                                    if (isTimeout(respBean.getCode()))
                                        return;
                                    // errorTips collects whichever message applies, the inner mall
                                    // message or the outer res_message, and is shown once at the
                                    // end. It stays empty on success, so no toast appears then.
                                    String errorTips = "";
                                    if (CommonUtil.isReqSuccess(respBean.getRes_code())) {//业务返回成功
                                        if (TextUtils.equals("0", respBean.getResult().getMall_resp().getResp_code())) {
                                            String mallOrderId = respBean.getResult().getMall_resp().getOrder_id();//订单号
                                            getOrderInfo(mallOrderId);

                                        } else {
                                            errorTips = respBean.getResult().getMall_resp().getResp_msg();

                                        }
                                    } else {
                                        errorTips = respBean.getRes_message();

                                    }

                                    if (!TextUtils.isEmpty(errorTips)) {
                                        ToastUtil.showToast(WirelessInstallInfoActivity.this, errorTips);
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
     * Last call of the BSS chain. It queries the order just created, using busiMode, and when the
     * response has at least one entry it opens the write-card screen with the first entry's order
     * id and the same extras as reciveOrder, then finishes. An empty result list ends with no
     * message.
     */
    private void getOrderInfo(String orderId) {
        showProgress(getString(R.string.app_tips_loading));

        BaseRequestModel baseRequestModel = AssembleReqManager.getInstance().getOrderInfoQryReq(this, orderId, busiMode);

        OkHttpUtils.getInstance(this)
                .post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        hideProgress();
                        switch (msg.what) {
                            case Const.REQUEST_SERVER_FAUILUE:
                                ToastUtil.showToast(WirelessInstallInfoActivity.this, R.string.app_connnect_failure);
                                break;
                            case Const.REQUEST_SERVER_SUCCESS:
                                try {
                                    Gson gson = new Gson();
                                    //解析
                                    NetOrderInfoQryRes respBean = gson.fromJson(msg.obj.toString(), NetOrderInfoQryRes.class);
                                    if (respBean == null)
                                        return;
                                    if (isTimeout(respBean.getCode()))
                                        return;
                                    if (CommonUtil.isReqSuccess(respBean.getRes_code())) {//业务返回成功
                                        if (TextUtils.equals("0", respBean.getResult().getOrder_info_qry_rsp().getResp_code())) {
                                            List<NetOrderInfoQryRes.ResultBean.OrderInfoQryRspBean.QueryRespBean> query_resp = respBean.getResult().getOrder_info_qry_rsp().getQuery_resp();
                                            if (query_resp != null && query_resp.size() > 0) {

                                                if (ka_type.getText().toString().equals("白卡")) {
                                                    intent = new Intent(WirelessInstallInfoActivity.this, WriteCardActivity.class);
                                                } else {
                                                    intent = new Intent(WirelessInstallInfoActivity.this, WirelessWriteCardActivity.class);
                                                }
                                                NetOrderInfoQryRes.ResultBean.OrderInfoQryRspBean.QueryRespBean queryRespBean = query_resp.get(0);
                                                AssembleReqManager.getInstance().getmCustInfo().setContactPhone(tv_broadband_account.getText().toString().trim());
                                                AssembleReqManager.getInstance().setSerialNumber(tv_broadband_account.getText().toString().trim());
                                                order_id = queryRespBean.getOrder_id();

                                                intent.putExtra("phoneNum", tv_broadband_account.getText().toString().trim());
                                                intent.putExtra("order_id", queryRespBean.getOrder_id());
                                                intent.putExtra("prePay", prePay);
                                                intent.putExtra("isgoodnum", "00");
                                                intent.putExtra("kaType", ka_type.getText().toString());
                                                pro_name = goods.getProdOfferName();
                                                intent.putExtra("name", goods.getProdOfferName());
                                                intent.putExtra("prodOfferDesc", goods.getProdOfferDesc());
                                                intent.putExtra("code", goods.getProdOfferCode());
                                                intent.putExtra("iccid", et_cardid.getText().toString());
                                                intent.putExtra("prodOfferPrice", goods.getProdOfferPrice());
                                                startActivity(intent);
                                                finish();

                                            }
                                        } else {
                                            ToastUtil.showToast(WirelessInstallInfoActivity.this, respBean.getResult().getOrder_info_qry_rsp().getResp_msg());
                                        }
                                    } else {
                                        ToastUtil.showToast(WirelessInstallInfoActivity.this, respBean.getRes_message());
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                });
    }

    /*获取宽带号码*/
    public void getBusNum() {
        // isBroadBand is cleared first, so a result for an earlier number cannot carry over while
        // a new one is queried or checked.
        isBroadBand = false;
        showProgress(getString(R.string.app_tips_loading));

        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("301");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.query.resource.kdnumber.qry");
        // Order number, service id and serial_num are three separate getOutOrdersId calls, so they
        // need not match.
        baseCommonModel.setOrder_no(CommonUtil.getOutOrdersId(this));
        baseCommonModel.setService_id(CommonUtil.getOutOrdersId(this));
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");

        BusNum busNum = new BusNum();
        busNum.setOffice_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        busNum.setOperator_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        busNum.setSerial_num(CommonUtil.getOutOrdersId(this));

        BusNum.MsgBean msgBean = new BusNum.MsgBean();
        msgBean.setQRY_TYPE("2");
        msgBean.setSERVICE_CLASS_CODE("0040");
        msgBean.setSERIAL_NUMBER("");
        busNum.setMsg(msgBean);


        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(busNum);


        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WirelessInstallInfoActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Log.e("NEW_NET_GET_NUM", msg.obj.toString());
                            Gson gson = new Gson();
                            BaseCommonRes bean = gson.fromJson(msg.obj.toString(), BaseCommonRes.class);
                            if (bean != null) {
                                if (!isTimeout(bean.getCode())) {
                                    if (CommonUtil.isReqSuccess(bean.getRes_code())) {
                                        if (CommonUtil.isReqSuccess(bean.getResult().getCode())) {
                                            // The inner resp is itself a JSON string and is parsed
                                            // a second time into NetBusNumRes. Its serial number
                                            // is shown and stored on the manager, and its auth
                                            // account id is kept for uniqueChk, which runs only
                                            // after this success.
                                            NetBusNumRes netBusNumRes = gson.fromJson(bean.getResult().getResp(), NetBusNumRes.class);
                                            serialNum = netBusNumRes.getACCT_INFO().getSERIAL_NUMBER();
                                            et_broadband_number_choose.setText(serialNum);
                                            authAcctId = netBusNumRes.getACCT_INFO().getAUTH_ACCT_ID();
                                            AssembleReqManager.getInstance().setSerialNumber(serialNum);
                                            //号码唯一性校验
                                            uniqueChk();
                                        }
                                    } else {
                                        ToastUtil.showToast(WirelessInstallInfoActivity.this, bean.getResult().getMsg());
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

    private void uniqueChk() {
        showProgress(getString(R.string.app_tips_loading));

        // Sends authAcctId from the last getBusNum response. After an outer success, the inner
        // resp is parsed as a JSON object, and its RESP_DESC is shown whether or not RESP_CODE is
        // "0000".
        BaseRequestModel requestModel = AssembleReqManager.getInstance().netNumUniqueChk(this, authAcctId);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WirelessInstallInfoActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            BaseCommonRes res = gson.fromJson(msg.obj.toString(), BaseCommonRes.class);
                            if (res != null) {
                                if (!isTimeout(res.getCode())) {
                                    if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                        JsonObject jsonObject = gson.fromJson(res.getResult().getResp(), JsonObject.class);
                                        String resCode = jsonObject.get("RESP_CODE").getAsString();
                                        String resDesc = jsonObject.get("RESP_DESC").getAsString();
                                        isBroadBand = TextUtils.equals("0000", resCode);
                                        ToastUtil.showToast(WirelessInstallInfoActivity.this, resDesc);
                                    } else {
                                        ToastUtil.showToast(WirelessInstallInfoActivity.this, res.getResult().getMsg());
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /*根据意向单回显获取商品信息*/
    public void getGoodsData() {
        // Finds the full goods object for an intent order. "KD" sends an empty accessType with a
        // fixed serviceType; any other busiType sends serviceTypeId as accessType, the "NR"
        // channel value as serviceType and ifBringInto "1". The call goes to the goods URL through
        // the static OkHttpUtils.post, after getInstance(this).
        String channelId = "";
        String bandFlag = null;
        switch (busiType) {
            case "KD":
                channelId = "20021";
                break;
            case "NR":
                channelId = "170502112412000711";
                bandFlag = "1";
                break;
        }
        showProgress(getString(R.string.app_tips_loading));
        HashMap params = new HashMap();
        params.put("method", "commodityCenter/getGoodsOfferInfo");
        params.put("sessionID", SharePrefUtil.getString(this, "sessionId", ""));
        if (busiType.equals("KD")) {
            params.put("accessType", "");
            params.put("serviceType", "170801435262003016");
        } else {
            params.put("accessType", serviceTypeId);
            params.put("serviceType", channelId);
        }
        params.put("ifBringInto", bandFlag);
        params.put("workNo", DataManager.getInstance().getUserInfo().userName);
        params.put("proName", "");

        OkHttpUtils.getInstance(this);
        OkHttpUtils.post(Const.URL_GOODS_QRY, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        Gson gson = new Gson();
                        GoodsListRespBean respBean;
                        try {
                            respBean = gson.fromJson(msg.obj.toString(), GoodsListRespBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        if (respBean == null)
                            return;
                        if (isTimeout(respBean.getCode()))
                            return;
                        // This endpoint reports success in code as "0000", unlike the res_code
                        // checks used by the business calls.
                        if (TextUtils.equals("0000", respBean.getCode())) {//接口返回成功

                            dataSource = respBean.getGoodsOfferList();
                            // Every entry is compared with the intent order's product code, so
                            // when several match, the last one becomes goods.
                            for (int acc = 0; acc < dataSource.size(); acc++) {
                                if (dataSource.get(acc).getProdOfferCode().equals(intentbean.getGoods_info().getProd_offer_code())) {
                                    goods = dataSource.get(acc);
                                    isgoods = true;
                                }
                            }
                            // With no match, btn_next is disabled, and no shown code enables it
                            // again on this screen.
                            if (!isgoods) {
                                ToastUtil.showToast(mContext, "意向单配置商品app没有上架,请反馈至管理员!");
                                btn_next.setEnabled(false);
                            }
                        }
                        break;
                }
            }
        });
    }

    /*成卡ICCID校验*/
    public void checkNumber() {
        // Asks the card center whether the entered ICCID fits the selected mobile number. The
        // request map nests as context, then unibssbody, then CHECK_CREATE_CARD_RESULT_REQ,
        // carrying operator, region and channel codes, a fresh request number, trade type "13",
        // the ICCID and the number.
        showProgress(getString(R.string.app_tips_loading));

        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.serv.resource.center.app");
        baseCommonModel.setOrder_no(CommonUtil.getRandomOrdersId(this));
        baseCommonModel.setService_id("");
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");

        Map request = new HashMap();

        request.put("STAFF_ID", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        request.put("PROVINCE_CODE", DataManager.getInstance().getUserInfo().loginData.getProvince());
        request.put("CITY_CODE", DataManager.getInstance().getUserInfo().loginData.getCity());
        request.put("DISTRICT_CODE", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        request.put("CHANNEL_ID", DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());
        request.put("CHANNEL_TYPE", DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());
        request.put("SYS_CODE", "36WO");
        request.put("REQ_NO", CommonUtil.getOutOrdersId(this));
        request.put("ICCID", et_cardid.getText().toString());
        request.put("SERIAL_NUMBER", tv_broadband_account.getText().toString().trim());
        request.put("TRADE_TYPE", "13");
        Map checkCreateCardResult = new HashMap();

        checkCreateCardResult.put("CHECK_CREATE_CARD_RESULT_REQ", request);
        Map context = new HashMap();
        context.put("api", "cardCenter");
        context.put("service_name", "checkCreateCardResult");
        context.put("system_id", "resourceCenter");
        context.put("unibssbody", checkCreateCardResult);
        context.put("is_inzip", "0");
        context.put("is_outzip", "0");

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(context);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WirelessInstallInfoActivity.this.mContext, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            // The response's result.resp is a JSON string parsed a second time to
                            // reach CHECK_CREATE_CARD_RESULT_RSP. If result or that object is
                            // missing, the null reference throws into the catch and no message is
                            // shown.
                            JSONObject jsonObject = new JSONObject(msg.obj.toString());
                            JSONObject result = jsonObject.optJSONObject("result");
                            String resp = result.optString("resp");
                            JSONObject respJson = new org.json.JSONObject(resp);
                            JSONObject cardCheckRsp = respJson.optJSONObject("CHECK_CREATE_CARD_RESULT_RSP");
                            String resp_code = cardCheckRsp.optString("RESP_CODE");
                            String resp_desc = cardCheckRsp.optString("RESP_DESC");
                            String res_code = jsonObject.optString("res_code");

                            if (msg.obj.toString() != null) {
                                // iccidCheck becomes true only when res_code succeeds and
                                // RESP_CODE is "0000". Editing the field afterwards clears it
                                // again through the text watcher.
                                if (CommonUtil.isReqSuccess(res_code)) {
                                    if (resp_code.equals("0000")) {
                                        iccidCheck = true;
                                        ToastUtil.showToast(WirelessInstallInfoActivity.this.mContext, "成功");
                                    } else {
                                        ToastUtil.showToast(WirelessInstallInfoActivity.this.mContext, resp_desc);

                                    }
                                } else {
                                    ToastUtil.showToast(WirelessInstallInfoActivity.this.mContext, resp_desc);
                                }
                            } else {
                                ToastUtil.showToast(WirelessInstallInfoActivity.this.mContext, "请重试");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

}
