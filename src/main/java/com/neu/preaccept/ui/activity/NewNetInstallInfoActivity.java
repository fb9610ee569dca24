/*
 * Collects the installation details for a new broadband-type order, with the busiType extra being
 * KD, TV, NR or cbss_NR, and runs the server checks that must pass before pricing. Picker screens
 * report back through onActivityResult, keyed by request code, and fill shared fields such as
 * serviceTypeId, goods, modemId and woTVId that later requests read. The next button validates the
 * form and then chains telNumPreSub, uniqueChk and next, each step starting only from the previous
 * step's success callback. next then either opens NewNetPayActivity or, for cbss_NR, fetches fees
 * and hands them back to the caller. NR orders also need an old-number check to set isUserChk
 * first: oldUserChk then custVerify, or threeUserCheck then isBindNumber. Request payloads are
 * mostly assembled through the AssembleReqManager singleton, and serial numbers, order id, user id
 * and customer id are stored there rather than on this activity.
 */
package com.neu.preaccept.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.AddressListBean;
import com.neu.preaccept.bean.BaseCommonRes;
import com.neu.preaccept.bean.BottomChooseBean;
import com.neu.preaccept.bean.CommonResultRes;
import com.neu.preaccept.bean.FeeInfo;
import com.neu.preaccept.bean.GoodsListRespBean;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.bean.ModemListRes;
import com.neu.preaccept.bean.NetBusNumRes;
import com.neu.preaccept.bean.NetNumPreSubRes;
import com.neu.preaccept.bean.NetWoTVListRes;
import com.neu.preaccept.bean.OldUserChkRes;
import com.neu.preaccept.bean.SelectYiXiangDanBean;
import com.neu.preaccept.bean.TelPreChkRes;
import com.neu.preaccept.bean.UserKindRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.cbss.CBGoodsInfoBean;
import com.neu.preaccept.model.newnet.FeeInfoQry;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新装的安装信息
 */
public class NewNetInstallInfoActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    MyTitleBar title_bar;
    @BindView(R.id.rl_user_type)
    RelativeLayout rl_user_type;                //用户类型，点击事件
    @BindView(R.id.rl_net_grid)
    RelativeLayout rl_net_grid;                 //固网网格，点击事件
    @BindView(R.id.rl_installation_address)
    RelativeLayout rl_installation_address;     //安装地址，点击事件
    @BindView(R.id.rl_goods)
    RelativeLayout rl_goods;                    //商品
    @BindView(R.id.rl_modem)
    RelativeLayout rl_modem;                    //modem
    @BindView(R.id.rl_terminal_info)
    RelativeLayout rl_terminal_info;            //终端信息
    @BindView(R.id.rl_wotv_account)
    RelativeLayout rl_wotv_account;            //woTV账号
    @BindView(R.id.rl_wo_tv)
    RelativeLayout rl_wo_tv;                    //wo tv
    /**
     * Row holding the old-number field and its check button. NR shows it at start and cbss_NR
     * hides it; picking a CBSS goods item for any non-KD type shows it.
     */
    @BindView(R.id.rl_old_user_num)
    RelativeLayout rl_old_user_num;

    @BindView(R.id.tv_user_type)
    TextView tv_user_type;                      //用户类型
    @BindView(R.id.tv_net_grid)
    TextView tv_net_grid;                       //固网网格
    @BindView(R.id.tv_installation_address)
    TextView tv_installation_address;           //安装地址
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;                   //业务类型
    @BindView(R.id.tv_goods)
    TextView tv_goods;                          //商品
    @BindView(R.id.tv_modem)
    TextView tv_modem;                          //modem
    @BindView(R.id.tv_broadband_rate)
    TextView tv_broadband_rate;                 //宽带速率
    @BindView(R.id.tv_wo_tv)
    TextView tv_wo_tv;                          //wo tv

    /**
     * Filled by getBusNum(false) with the number the server issues. Both the next button and the
     * old-number button refuse to run while it is empty, and its trimmed text is sent as the
     * broadband number.
     */
    @BindView(R.id.tv_broadband_account)
    EditText tv_broadband_account;              //宽带账号
    @BindView(R.id.et_user_address)
    EditText et_user_address;                   //用户地址
    /**
     * Filled by getBusNum(true), which dealWotvs calls only while the WoTV rows are shown.
     */
    @BindView(R.id.tv_wotv_account)
    TextView tv_wotv_account;                   //wotv账号
    @BindView(R.id.rg_broadband_rate)
    RadioGroup rg_broadband_rate;               //宽带速率
    @BindView(R.id.rb_position_0)
    RadioButton rb_position_0;
    @BindView(R.id.rb_position_1)
    RadioButton rb_position_1;
    @BindView(R.id.rb_position_2)
    RadioButton rb_position_2;
    @BindView(R.id.rb_position_3)
    RadioButton rb_position_3;

    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.et_old_user_num)
    EditText et_old_user_num;

    /**
     * Options for the user-kind chooser, rebuilt by every successful getUserKind. positionUserKind
     * indexes into it and is reset to 0 each time the list is rebuilt.
     */
    private ArrayList<BottomChooseBean> userKindList;
    /**
     * Built in initData from the login grid list. positionGrid indexes into it, so the first login
     * grid is selected by default.
     */
    private ArrayList<BottomChooseBean> gridList;

    //地址选择后，用来获得 用户类别和固网区域
    String cityId = "";
    /**
     * Set only by a standard address result and passed to the goods chooser.
     */
    String countyId = "";
    /**
     * Read by getUserKind, the modem and WoTV choosers, getGoodsData and the fee request. Either
     * address branch sets it, or for cbss_NR the launching intent does.
     */
    String serviceTypeId = "";
    String accessTypeId = "";
    /**
     * Together with accessType, comes from a standard address result. It is returned with the
     * cbss_NR fee list, while accessType also goes to NewNetPayActivity.
     */
    private String accessTypeName;
    String accessType = "";
    /**
     * Access entry of a standard address. It is null after a typed address, in which case
     * saveGoodsInfo sends an empty addr_type.
     */
    private TelPreChkRes.BRANDLISTBean.ACCESSLISTBean netBean;

    //用户种类选择中点击的位置
    int positionUserKind = 0;
    int positionPrd = 0;
    //固网网格
    int positionGrid = 0;
    //Modem选择的id
    String modemId = "";
    //woTV选择的id
    String woTVId = "";
    /**
     * Account id from the latest successful getBusNum response, WoTV calls included; uniqueChk
     * sends whatever value it holds last.
     */
    String authAcctId = "";
    //固网网格选择的id
    String gridId = "";
    //用户种类id
    String userKindId = "";
    //宽带账号
    String serialNum = "";

    /**
     * Drives the visibility of the WoTV rows through dealWotvs and makes a WoTV choice mandatory
     * in the next button. For NR it selects busiMode 14 instead of 13.
     */
    boolean isWoTVGroup = false;
    /**
     * 新装类的busiType
     */
    String busiType = "";
    /**
     * Filled, together with svc_type, by a successful oldUserChk. For NR orders, next copies it
     * into the order's customer info.
     */
    String subsId;
    String svc_type;
    /**
     * Selected goods item, set from the cbss_NR intent, the goods chooser or getGoodsData. next,
     * saveGoodsInfo and isBindNumber dereference it directly, so one of those sources must have
     * set it before they run.
     */
    GoodsListRespBean.GoodsOfferListBean goods;
    /**
     * Last goods list returned by getGoodsData, searched for the intent order's product code.
     */
    List<GoodsListRespBean.GoodsOfferListBean> dataSource;
    /**
     * Standard address from the address screen, null after a typed address. When it is present,
     * saveGoodsInfo reads its first EXEC_LIST entry, so that list needs at least one element.
     */
    private AddressListBean.ADDRESSLISTBean addresslistBean;
    /**
     * Set by custVerify or isBindNumber, and the next button blocks NR orders until it is true. It
     * changes only when one of those checks completes.
     */
    boolean isUserChk = false;
    /**
     * Status of the picked modem, passed to setGoodsInfoBroadband; it stays empty until a modem is
     * chosen.
     */
    String objectStatus = "";

    /**
     * Default extra info sent to the modem chooser and to saveGoodsInfo. A standard address result
     * replaces it only with a non-empty value.
     */
    String EXTRA_INFO = "1^24^Y";
    /**
     * Becomes "1" once a CBSS goods item is picked for a non-KD order, and is forwarded to
     * NewNetPayActivity.
     */
    String KDandNR = "0";
    /**
     * Comes from the goods chooser result. isBindNumber sends it as bindingType, and it is
     * forwarded to NewNetPayActivity.
     */
    String bind_rela_type = "";
    /**
     * Name and, with pro_code, code of the item picked in the goods chooser; both are returned
     * with the cbss_NR fee list.
     */
    private String pro_name;
    private String pro_code;
    /**
     * Comes from the goods chooser and is forced to "CBSS" for cbss_NR. When it equals "CBSS", the
     * next button skips the inheritance dialog and the old-number button uses threeUserCheck.
     */
    String cb = "";
    /**
     * 接口都要用的到的 内部ID
     */
    String userId = "";
    /**
     * With userId, these are the ids returned by threeUserCheck; both are also stored in
     * AssembleReqManager.
     */
    String custId = "";
    /**
     * Number confirmed in the inheritance dialog by numberUserCheck, and forwarded to
     * NewNetPayActivity. It stays empty if the dialog is cancelled.
     */
    String service_number = "";

    /**
     * Set when getGoodsData finds the intent order's product. Nothing resets it afterwards.
     */
    boolean isgoods = false;
    /**
     * Read from the intent only for KD. It is sent to the goods chooser and, for KD, forwarded
     * under "cb" to the pay screen.
     */
    private String serviceType;
    /**
     * Holds the pay-screen intent built by next.
     */
    private Intent intent;
    /**
     * Intent-order data from the launching intent, possibly null. Goods are auto-selected after an
     * address result only when it is present, and it is passed on to NewNetPayActivity.
     */
    SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean intentbean;
    /**
     * True after a CBSS goods item is picked for a KD order; forwarded to NewNetPayActivity.
     */
    boolean isWangKa = false;
    /**
     * True after any goods pick in cbss_NR; forwarded to NewNetPayActivity.
     */
    boolean isCbssNR = false;


    /**
     * Optional charge list passed in for cbss_NR. When it is null or empty the goods row is
     * hidden, which also lifts the goods check in the next button.
     */
    private List<CBGoodsInfoBean.OptionalChargeListBean> CBPhoneGoodsInfoList;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_new_net_install_info;
    }

    /**
     * Wires back navigation and sets the initial grid label and WoTV row visibility.
     * updateGridView does nothing while gridList is null or empty, and dealWotvs starts a WoTV
     * number request only if isWoTVGroup is already true.
     */
    @Override
    protected void initView() {
        title_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewNetInstallInfoActivity.this.finish();
            }
        });

        rg_broadband_rate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });

        //终端先隐藏
        rl_terminal_info.setVisibility(View.GONE);
        updateGridView();
        dealWotvs();
    }

    /**
     * Resets the order state kept in AssembleReqManager, reads the launch extras and configures
     * the title and rows according to busiType.
     */
    @Override
    protected void initData() {
        /**
         * 每次新订单都清空保存的宽带账号，并生成新的订单号
         */
        AssembleReqManager.getInstance().setSerialNumber("");   //宽带账号
        // Stores a newly generated order id before any request for this order is built.
        AssembleReqManager.getInstance().setOrderId(CommonUtil.getRandomOrdersId(this));

        // May be null. Only a non-null value triggers getGoodsData after an address is chosen.
        intentbean = (SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean) getIntent().getSerializableExtra("data");

        userKindList = new ArrayList<>();
        gridList = new ArrayList<>();

        //获得默认的网格
        List<LoginBean.GridListBean> localGrid = DataManager.getInstance().getUserInfo().loginData.getGridList();
        // Converts each login grid into a chooser entry in the same order, so position 0 is the
        // first grid in the login data.
        for (LoginBean.GridListBean elem : localGrid) {
            BottomChooseBean resultElem = new BottomChooseBean();
            resultElem.setId(elem.getGridId());
            resultElem.setName(elem.getGridName());
            gridList.add(resultElem);
        }

        // The caller must supply busiType, because the string switch below needs a non-null value.
        // Any value other than KD, TV, NR or cbss_NR leaves the title and rows unchanged.
        busiType = getIntent().getStringExtra("busiType");
        Log.e("busiType---->", busiType);
        switch (busiType) {
            case "KD":
                title_bar.setTitle(R.string.broadband_new_equipment);
                // Only KD reads serviceType from the intent; for the other types it stays null.
                serviceType = getIntent().getStringExtra("serviceType");
                isWoTVGroup = false;
                break;
            case "TV":
                title_bar.setTitle(R.string.broadband_wo_tv);
                isWoTVGroup = true;
                break;
            case "NR":
                title_bar.setTitle(R.string.business_group);
                rl_old_user_num.setVisibility(View.VISIBLE);
                break;
            // cbss_NR has no address step. Goods, service type and user address come from the
            // intent, so the account and user-kind requests start here instead of after an address
            // result.
            case "cbss_NR":
                title_bar.setTitle(R.string.cbss_group);
                rl_old_user_num.setVisibility(View.GONE);
                rl_installation_address.setVisibility(View.GONE);
                goods = (GoodsListRespBean.GoodsOfferListBean) getIntent().getSerializableExtra("goods");
                serviceTypeId = getIntent().getStringExtra("serviceTypeId");
                et_user_address.setText(getIntent().getStringExtra("userAddress"));
                CBPhoneGoodsInfoList = (List<CBGoodsInfoBean.OptionalChargeListBean>) getIntent().getSerializableExtra("CBPhoneGoodsInfoList");
                if (CBPhoneGoodsInfoList == null || CBPhoneGoodsInfoList.size() == 0) {
                    rl_goods.setVisibility(View.GONE);
                }
                getBusNum(false);
                getUserKind();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles the clickable rows and buttons. The request codes used here (101 address, 102 user
     * kind, 200 grid, 300 modem, 400 goods, 500 WoTV) must match the cases in onActivityResult.
     */
    @OnClick({R.id.rl_user_type, R.id.rl_net_grid, R.id.rl_installation_address, R.id.btn_next, R.id.rl_modem, R.id.rl_wo_tv, R.id.btn_old_user_num, R.id.rl_goods})
    void onClick(View v) {
        switch (v.getId()) {
            //用户种类
            case R.id.rl_user_type:
                // Outside cbss_NR, user kinds are loaded from the address's service type, so the
                // chooser is refused until an address is set.
                if (TextUtils.isEmpty(tv_installation_address.getText().toString().trim()) && !busiType.equals("cbss_NR")) {
                    ToastUtil.showToast(this, R.string.new_net_tips_input_install_addr);
                    return;
                }
                Intent intent = new Intent(this, BottomChooseActivity.class);
                intent.putExtra("title", "用户种类");
                intent.putExtra("chooseList", userKindList);
                // The chooser must return the picked index under "position"; onActivityResult uses
                // it directly as an index into userKindList.
                startActivityForResult(intent, 102);
                break;
            //固网网格
            case R.id.rl_net_grid:
                Intent intentGridList = new Intent(this, BottomChooseActivity.class);
                intentGridList.putExtra("title", "固网网格");
                intentGridList.putExtra("chooseList", gridList);
                startActivityForResult(intentGridList, 200);
                break;
            //安装地址
            case R.id.rl_installation_address:
                Intent intentAddr = new Intent(this, NewNetAddressActivity.class);
                startActivityForResult(intentAddr, 101);
                break;
            case R.id.rl_goods:
                // Same address guard as the user-kind row, because the chooser receives
                // serviceTypeId and countyId, which come from the address.
                if (TextUtils.isEmpty(tv_installation_address.getText().toString().trim()) && !busiType.equals("cbss_NR")) {
                    ToastUtil.showToast(this, R.string.new_net_tips_input_install_addr);
                    return;
                }
                Intent i = new Intent(this, NetGoodsChoiceActivity.class);
                i.putExtra("busiType", busiType);
                i.putExtra("serviceType", serviceTypeId);       // 业务类型
                i.putExtra("countyId", countyId);
                i.putExtra("serviceTypeKD", serviceType);  //KD时用到
                // cbss_NR also passes its optional charge list and the flag "0" to the chooser.
                if (busiType.equals("cbss_NR")) {
                    i.putExtra("CBPhoneGoodsInfoList", (Serializable) CBPhoneGoodsInfoList);
                    i.putExtra("flag", "0");
                }
                startActivityForResult(i, 400);
                break;
            case R.id.rl_modem:
                Intent intentModem = new Intent(this, ModemListActivity.class);
                intentModem.putExtra("serviceTypeId", serviceTypeId);
                intentModem.putExtra("EXTRA_INFO", EXTRA_INFO);
                startActivityForResult(intentModem, 300);
                break;
            case R.id.rl_wo_tv:
                Intent intentWoTV = new Intent(this, WoTVListActivity.class);
                intentWoTV.putExtra("serviceTypeId", serviceTypeId);
                startActivityForResult(intentWoTV, 500);
                break;
            // Needs both the old number and the issued broadband account. The outcome reaches
            // isUserChk asynchronously through the chained checks.
            case R.id.btn_old_user_num:
                if (TextUtils.isEmpty(et_old_user_num.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.new_net_tips_input_ouser_num);
                    return;
                }

                if (TextUtils.isEmpty(tv_broadband_account.getText().toString().trim())) {
                    ToastUtil.showToast(this, "请选择宽带账号");
                    return;
                }

                // cbss_NR always uses the three-part check, whatever cb holds.
                if(busiType.equals("cbss_NR")){
                    threeUserCheck();
                    return;
                }

                // Other types choose by cb: a CBSS goods item leads to threeUserCheck, anything
                // else to oldUserChk. cb starts empty, so oldUserChk runs if no goods item has
                // been picked yet.
                if (!cb.equals("CBSS")) {
                    oldUserChk();
                }else {
                    threeUserCheck();
                }
                break;
            case R.id.btn_next:
                // Validation runs in a fixed order and stops at the first failure with a toast;
                // only after every check passes does any network work start.
                if (TextUtils.isEmpty(tv_installation_address.getText().toString().trim()) && !busiType.equals("cbss_NR")) {
                    ToastUtil.showToast(this, R.string.new_net_tips_input_install_addr);
                    return;
                }
                // Applies only while the goods row is visible, so cbss_NR without an optional
                // charge list relies on the goods item passed in the intent.
                if (TextUtils.isEmpty(tv_goods.getText().toString().trim()) && rl_goods.getVisibility() == View.VISIBLE) {
                    ToastUtil.showToast(this, R.string.new_net_tips_select_goods);
                    return;
                }
                // FTTH service types require a modem, which matches the FTTH test that shows the
                // modem row in onActivityResult. cbss_NR never asks for one.
                if(!busiType.equals("cbss_NR") && tv_service_type.getText().toString().contains("FTTH")){
                    if (TextUtils.isEmpty(tv_modem.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.new_net_tips_select_modem);
                    return;
                }
                }

                if (TextUtils.isEmpty(et_user_address.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.new_net_tips_input_user_addr);
                    return;
                }
                if (TextUtils.isEmpty(tv_broadband_account.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.new_net_tips_input_broad_account);
                    return;
                }
                // Only checks that user kinds were loaded, not that one was tapped, because
                // getUserKind preselects the first entry.
                if (!busiType.equals("cbss_NR") && userKindList.isEmpty()) {
                    ToastUtil.showToast(this, "请选择用户种类");
                    return;
                }
                // An NR order must first complete an old-number check with success.
                if (TextUtils.equals(busiType, "NR") && !isUserChk) {
                    ToastUtil.showToast(this, R.string.new_net_tips_check_ouser_num);
                    return;
                }
                // Once goods put the order in a WoTV group, a WoTV product must also be chosen.
                if (isWoTVGroup && TextUtils.isEmpty(tv_wo_tv.getText().toString())) {
                    ToastUtil.showToast(this, R.string.new_net_tips_choose_wo_tv);
                    return;
                }
                // CBSS orders skip the account-inheritance dialog and pre-submit at once. Others
                // ask first through alert_edit, and every path there ends in the same telNumPreSub
                // call after setBb_num_req.
                if (cb.equals("CBSS") || busiType.equals("cbss_NR")) {
                    AssembleReqManager.getInstance().setBb_num_req(tv_broadband_account.getText().toString().trim());
                    telNumPreSub();
                } else {
                    alert_edit();
                }
                break;
        }
    }

    /**
     * Shows the entry at positionUserKind and copies its id. With an empty list it leaves the
     * previous label and userKindId unchanged.
     */
    private void updateUserKindView() {
        if (userKindList != null && userKindList.size() > 0) {
            tv_user_type.setText(userKindList.get(positionUserKind).getName());
            userKindId = userKindList.get(positionUserKind).getId();
        }
    }

    /**
     * Same pattern for the grid: with a null or empty gridList the label and gridId keep their
     * current values.
     */
    private void updateGridView() {
        if (gridList != null && gridList.size() > 0) {
            tv_net_grid.setText(gridList.get(positionGrid).getName());
            gridId = gridList.get(positionGrid).getId();
        }
    }

    /**
     * 跳转到支付页面
     */
    private void next() {
        // next is called only from uniqueChk's success path. It first writes the form into
        // AssembleReqManager through saveGoodsInfo, before either fee path runs.
        saveGoodsInfo();        //保存用户输入的信息（选择修改）到请求内容类中

        String busiMode = "";
        // goods must be non-null here; its BSS code serves as the scheme id for both fee paths.
        String schemeId = goods.getBssCode();
        // KD and cbss_NR map to "10", TV to "12", and NR to "13", or to "14" when the order is in
        // the WoTV group.
        switch (busiType) {
            case "KD":
                busiMode = "10";
                break;
            case "NR":
                if (isWoTVGroup) {
                    busiMode = "14";
                } else {
                    busiMode = "13";
                }
                // For NR, also stores the old user's subscription id and service type from
                // oldUserChk, and the number from the old-number field, into the order's customer
                // info.
                AssembleReqManager.getInstance().getOrderSubmitReq().getCust_info().setSubs_id(subsId);
                AssembleReqManager.getInstance().getOrderSubmitReq().getCust_info().setSvc_type(svc_type);
                AssembleReqManager.getInstance().getOrderSubmitReq().getCust_info().setService_num(et_old_user_num.getText().toString().trim());
                break;
            case "TV":
                busiMode = "12";
                break;
            case "cbss_NR":
                busiMode = "10";
                break;
        }
        // cbss_NR prices through kdCbssFeeInfo, which returns to the caller instead of opening the
        // pay screen.
        if (busiType.equals("cbss_NR")) {
            kdCbssFeeInfo(schemeId);
        } else {
            // getUserKind resets positionUserKind to 0 whenever it rebuilds the list, and the next
            // button rejects an empty list for these types, so this index is in range.
            FeeInfoQry feeInfoQry = AssembleReqManager.getInstance().getNetFeeReq(serviceTypeId, userKindList.get(positionUserKind).getId(), schemeId, goods.getLowRate());
            intent = new Intent(NewNetInstallInfoActivity.this, NewNetPayActivity.class);
            intent.putExtra("feeInfoQry", feeInfoQry);
            intent.putExtra("schemeId", schemeId);
            intent.putExtra("woTvProductId", woTVId);       //wotv id
            intent.putExtra("busiMode", busiMode);
            intent.putExtra("serviceType", serviceTypeId);  //新装页面的业务类型
            intent.putExtra("KDandNR", KDandNR);
            intent.putExtra("bind_rela_type", bind_rela_type);
            intent.putExtra("accessType", accessType);
            // For KD, the intent's serviceType is sent under "cb"; other types send the cb value
            // from the goods chooser.
            if (busiType.equals("KD")) {
                intent.putExtra("cb", serviceType);
            } else {
                intent.putExtra("cb", cb);
            }
            intent.putExtra("service_number", service_number);
            intent.putExtra("iswangka", isWangKa);
            intent.putExtra("isCbssNR", isCbssNR);
            intent.putExtra("goods", goods);
            // The intent-order data travels in a separate bundle under "data" and may be null.
            Bundle bundle = new Bundle();
            bundle.putSerializable("data",  intentbean);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Fetches fee items for the cbss_NR goods product and returns them, with the address and goods
     * details, to the activity that started this one. The parameters are nested as req.msg inside
     * an envelope that carries the session id from shared preferences.
     */
    @SuppressLint("HandlerLeak")
    private void kdCbssFeeInfo(String ids) {
        showProgress(getString(R.string.app_tips_loading));
        Map<String, String> paramEntity = new HashMap<>();
        // An empty product id is sent as "0".
        if (TextUtils.isEmpty(ids)) {
            paramEntity.put("PRODUCT_ID", "0");
        } else {
            paramEntity.put("PRODUCT_ID", ids);
        }
        paramEntity.put("EPARCHY_CODE", DataManager.getInstance().getUserInfo().loginData.getAreaCode());
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("msg", paramEntity);

        Map<String, Object> parameter = new HashMap<>();
        parameter.put("req", requestParams);
        parameter.put("method", "login");
        parameter.put("sessionID", SharePrefUtil.getString(mContext, "sessionId", ""));
        parameter.put("type", "android");
        parameter.put("applyEvent", "303");
        parameter.put("ip", "");
        OkHttpUtils mOkHttpUtils = OkHttpUtils.getInstance(this);
        mOkHttpUtils.post(Const.WEB_HOST + "manageCrmMoney/getCrmMoney", parameter, new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(NewNetInstallInfoActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            String resultString = (String) msg.obj;
                            JSONObject jsonobject = new JSONObject(resultString);
                            // Fee items come back under outList. Any other code ends here with no
                            // message, after the progress indicator has already been hidden.
                            if (jsonobject.getString("code").equals("0000")) {
                                JSONArray jsonArray = jsonobject.getJSONArray("outList");
                                List<FeeInfo> list = new ArrayList<>();
                                // Each outList entry becomes one FeeInfo of item type KD, marked
                                // as not changeable and with zero deduction.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    FeeInfo feeInfo = new FeeInfo();
                                    feeInfo.setFeeItemType("KD");
                                    feeInfo.setCan_change("0");
                                    feeInfo.setDeration_amount(0.0);
                                    feeInfo.setMax_deration_value(0.0);
                                    feeInfo.setFee_desc(jsonArray.getJSONObject(i).getString("REMARK"));
                                    //收费金额，实收与应收相同
                                    feeInfo.setReal_amount(jsonArray.getJSONObject(i).getInt("ITEM_FEE") / 100.0);
                                    feeInfo.setNeed_amount(jsonArray.getJSONObject(i).getInt("ITEM_FEE") / 100.0);

                                    // The fee item code fills both the subject id and the fee rule
                                    // id.
                                    feeInfo.setSubject_id(jsonArray.getJSONObject(i).getString("FEEITEM_CODE"));
                                    feeInfo.setFee_rule_id(jsonArray.getJSONObject(i).getString("FEEITEM_CODE"));
                                    list.add(feeInfo);
                                }
                                // The "feeInfo" list is placed inside a nested Bundle stored under
                                // "bundle", so the receiver must unwrap that bundle first.
                                Intent intent = new Intent();
                                intent.putExtra("install_address", tv_installation_address.getText().toString());
                                intent.putExtra("accessType", accessType);
                                intent.putExtra("accessTypeName", accessTypeName);
                                intent.putExtra("extraInfo", "EXTRA_INFO");
                                intent.putExtra("pro_name", pro_name);
                                intent.putExtra("pro_code", pro_code);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("feeInfo", (Serializable) list);
                                intent.putExtra("bundle", bundle);
                                // Finishing with RESULT_OK ends the cbss_NR flow here; this
                                // activity opens no pay screen for it.
                                setResult(RESULT_OK, intent);
                                NewNetInstallInfoActivity.this.finish();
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
     * 保存用户输入到交互类中
     */
    private void saveGoodsInfo() {
        // "-1" stands in for the exec and address codes when the address was typed rather than
        // picked from the standard list.
        String exec_code = "-1";
        String addr_code = "-1";
        String address =et_user_address.getText().toString().trim();

        // With a standard address, the first EXEC_LIST entry supplies exec_code and the address
        // bean supplies addr_code.
        if (addresslistBean != null) {
            exec_code = addresslistBean.getEXEC_LIST().get(0).getEXEC_CODE();
            addr_code = addresslistBean.getADDRESS_CODE();
        }

        String addr_type = "";
        if (netBean != null) {
            addr_type = netBean.getACCESS_LEVEL();
        }
        String prod_offer_code = goods.getProdOfferCode();
        String prod_offer_name = goods.getProdOfferName();
        String prod_dec = goods.getProdOfferDesc();
        // Product kind is the fixed value "KD" for every busiType.
        String prod_kind = "KD";


        // Arguments are positional, so their order must match the parameter list of
        // setGoodsInfoBroadband.
        AssembleReqManager.getInstance().setGoodsInfoBroadband(prod_offer_code, prod_offer_name, prod_dec, prod_kind,
                exec_code, address, modemId, addr_code, userKindId,
                gridId, addr_type, objectStatus, woTVId, EXTRA_INFO);
    }


    /**
     * 界面跳转后，用来更新当前页面的值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are applied, so a cancelled picker leaves every field as it was.
        // Most cases also skip when data is null; the grid and address cases still refresh their
        // views.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //选择用户类别后，返回时
                case 102:
                    if (data != null) {
                        // The default of 0 means a result without "position" selects the first
                        // user kind.
                        positionUserKind = data.getIntExtra("position", 0);
                        tv_user_type.setText(userKindList.get(positionUserKind).getName());
                        userKindId = userKindList.get(positionUserKind).getId();
                    }
                    break;
                //选择固网网格后，返回时
                case 200:
                    if (data != null) {
                        positionGrid = data.getIntExtra("position", 0);
                    }
                    // Runs even without data, reapplying the current grid.
                    updateGridView();
                    break;
                case 101:
                    if (data != null) {
                        // Standard address: the address screen returns the address and access
                        // beans plus the region and service-type ids.
                        if (data.getBooleanExtra("isStdAddr", false)) {
                            addresslistBean = (AddressListBean.ADDRESSLISTBean) data.getSerializableExtra("adressBean");
                            netBean = (TelPreChkRes.BRANDLISTBean.ACCESSLISTBean) data.getSerializableExtra("netBean");

                            cityId = data.getStringExtra("cityId");
                            countyId = data.getStringExtra("countyId");
                            serviceTypeId = data.getStringExtra("serviceType"); //业务类型
                            // EXTRA_INFO keeps its current value unless the address screen returns
                            // a non-empty replacement. isEmpty is called on the extra directly, so
                            // the extra must be present.
                            if (!data.getStringExtra("EXTRA_INFO").isEmpty()) {
                                EXTRA_INFO = data.getStringExtra("EXTRA_INFO");
                            }
                            tv_installation_address.setText(addresslistBean.getADDRESS_NAME());
                            // The ACCESS_TYPE text shown here decides below, through an "FTTH"
                            // substring test, whether the modem row appears.
                            tv_service_type.setText(netBean.getACCESS_TYPE());
                            et_user_address.setText(addresslistBean.getADDRESS_NAME());
                            accessType = data.getStringExtra("accessType");					 //接入类型，保存
                            accessTypeName = data.getStringExtra("accessTypeName");
                        } else {
                            // Typed address: clearing both beans makes saveGoodsInfo fall back to
                            // "-1" codes and an empty addr_type.
                            addresslistBean = null;
                            netBean = null;
                            String addr = data.getStringExtra("tempAddr");
                            serviceTypeId = data.getStringExtra("serviceTypeId");
                            et_user_address.setText(addr);
                            tv_installation_address.setText(addr);
                            tv_service_type.setText(data.getStringExtra("serviceTypeName"));
                        }
                    }
                    // A new address invalidates earlier choices. Clearing the goods label makes
                    // the next button demand a new pick while the goods row is visible, although
                    // the goods object itself is kept.
                    tv_goods.setText("");
                    tv_modem.setText("");
                    // Refreshes the broadband account, and reloads user kinds for the new
                    // serviceTypeId.
                    getBusNum(false);
                    getUserKind();

                    if(busiType.equals("cbss_NR")){
                        //如果是cbss流程，直接隐藏
                        rl_modem.setVisibility(View.GONE);
                    }else{
                        // Outside cbss_NR, the modem row is shown only when the service type text
                        // contains "FTTH"; the next button applies the same test before requiring
                        // a modem.
                        if(tv_service_type.getText().toString().contains("FTTH")){
                            rl_modem.setVisibility(View.VISIBLE); //光纤显示   光猫
                        }else {
                            rl_modem.setVisibility(View.GONE);
                        }
                    }

                    // With intent-order data, getGoodsData picks the goods item from that order
                    // automatically.
                    if (intentbean != null) {
                        getGoodsData();
                    }
                    break;
                case 300:
                    if (data != null) {
                        // Modem result: the name is displayed, the id goes to saveGoodsInfo and
                        // the status is kept as objectStatus.
                        ModemListRes.ResultBean.RespBean.ObjectListBean objectBean = (ModemListRes.ResultBean.RespBean.ObjectListBean) data.getSerializableExtra("objectBean");
                        tv_modem.setText(objectBean.getObject_name());
                        modemId = objectBean.getObject_id();
                        objectStatus = objectBean.getObject_status();
                    }
                    break;
                case 400:
                    if (data != null) {
                        // Goods result. The chooser must also return "cb", because cb.equals is
                        // called on it below.
                        goods = (GoodsListRespBean.GoodsOfferListBean) data.getSerializableExtra("goods");
                        pro_code = goods.getProdOfferCode();
                        pro_name = goods.getProdOfferName();
                        tv_goods.setText(goods.getProdOfferName());

                        //woTV
                        if (!TextUtils.isEmpty(goods.getBringIntoType())) {
                            // Bring-into type "101" puts the order in the WoTV group and any other
                            // non-empty type takes it out; an empty type leaves the group as it
                            // was. Either change clears the WoTV choice and reruns dealWotvs.
                            if (TextUtils.equals("101", goods.getBringIntoType())) {
                                isWoTVGroup = true;
                                tv_wo_tv.setText("");
                                woTVId = "";
                            } else {
                                isWoTVGroup = false;
                                tv_wo_tv.setText("");
                                woTVId = "";
                            }
                            dealWotvs();
                        }
                        // Example: cb "CBSS" with KD sets isWangKa, while with NR or TV it shows
                        // the old-number row and sets KDandNR to "1". For cbss_NR, cb is then
                        // forced to "CBSS" whatever came back.
                        cb = data.getStringExtra("cb");
                        if (cb.equals("CBSS") && busiType.equals("KD")) {
                            isWangKa = true;
                        }
                        if (cb.equals("CBSS") && !busiType.equals("KD")) {
                            rl_old_user_num.setVisibility(View.VISIBLE);
                            KDandNR = "1";
                        }
                        if (busiType.equals("cbss_NR")) {
                            cb = "CBSS";
                            isCbssNR = true;
                        }
                        // Kept for isBindNumber and the pay screen.
                        bind_rela_type = data.getStringExtra("bind_rela_type");
                    }
                    break;
                //选择了WoTV
                case 500:
                    if (data != null) {
                        // WoTV pick: the name is displayed and the id is kept as woTVId for
                        // saveGoodsInfo and the pay screen.
                        NetWoTVListRes.ResultBean.RespBean objectBean = (NetWoTVListRes.ResultBean.RespBean) data.getSerializableExtra("objectBean");
                        tv_wo_tv.setText(objectBean.getObject_name());
                        woTVId = objectBean.getObject_id();
                    }
                    break;
            }
        }
    }

    /**
     * Shows or hides both WoTV rows according to isWoTVGroup. Showing them also requests a
     * separate issued number for the WoTV account, and every call made while in the group requests
     * a new one.
     */
    private void dealWotvs() {
        if (isWoTVGroup) {
            rl_wo_tv.setVisibility(View.VISIBLE);
            rl_wotv_account.setVisibility(View.VISIBLE);
            getBusNum(true);
        } else {
            rl_wo_tv.setVisibility(View.GONE);
            rl_wotv_account.setVisibility(View.GONE);
        }
    }


    /**
     * 获取用户类别
     **/
    public void getUserKind() {
        // Loads user kinds for the current serviceTypeId and replaces userKindList. The response
        // must pass three levels in turn: not timed out, a successful res_code, then a successful
        // result code. Only a failing result code shows its message.
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel model = AssembleReqManager.getInstance().getUserKindReq(this, serviceTypeId);
        OkHttpUtils mOkHttpUtils = OkHttpUtils.getInstance(this);
        mOkHttpUtils.post(Const.URL_BUSINESS, model, new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(NewNetInstallInfoActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson g = new Gson();
                            UserKindRes res = g.fromJson(msg.obj.toString(), UserKindRes.class);
                            if (res != null && !isTimeout(res.getCode())) {
                                if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(res.getResult().getCode())) {
                                        List<UserKindRes.ResultBean.RespBean.UserKindListBean> list = res.getResult().getResp().getUser_kind_list();
                                        // Clears the list and resets the position before
                                        // refilling. An empty response therefore leaves an empty
                                        // list while the label still shows the previous kind.
                                        userKindList.clear();
                                        positionUserKind = 0;
                                        if (list != null && list.size() > 0) {
                                            for (UserKindRes.ResultBean.RespBean.UserKindListBean elem : list) {
                                                BottomChooseBean resultElem = new BottomChooseBean();
                                                resultElem.setId(elem.getUser_kind());
                                                resultElem.setName(elem.getUser_kind_name());
                                                userKindList.add(resultElem);
                                            }
                                        }
                                        updateUserKindView();
                                    } else {
                                        ToastUtil.showToast(NewNetInstallInfoActivity.this, res.getResult().getMsg());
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
     * 获取宽带账号
     */
    public void getBusNum(final boolean isWoTV) {
        // Requests a newly issued account number. With isWoTV true it fills the WoTV field and
        // calls setSerialNumber2; otherwise it fills the broadband field and calls
        // setSerialNumber. A failing res_code shows the result message; a failing result code
        // shows nothing.
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel model = AssembleReqManager.getInstance().getNewNetBusNum(this);
        OkHttpUtils mOkHttpUtils = OkHttpUtils.getInstance(this);
        mOkHttpUtils.post(Const.URL_BUSINESS, model, new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(NewNetInstallInfoActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson g = new Gson();
                            String data = msg.obj.toString();
                            BaseCommonRes res = g.fromJson(data, BaseCommonRes.class);
                            if (res != null && !isTimeout(res.getCode())) {
                                if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(res.getResult().getCode())) {
                                        NetBusNumRes netBusNumRes = g.fromJson(res.getResult().getResp(), NetBusNumRes.class);
                                        String serialNumber = netBusNumRes.getACCT_INFO().getSERIAL_NUMBER();
                                        // Overwritten by every successful call, WoTV ones
                                        // included; uniqueChk later sends this value.
                                        authAcctId = netBusNumRes.getACCT_INFO().getAUTH_ACCT_ID();
                                        if (isWoTV) {
                                            tv_wotv_account.setText(serialNumber);
                                            AssembleReqManager.getInstance().setSerialNumber2(serialNumber);
                                        } else {
                                            tv_broadband_account.setText(serialNumber);
                                            AssembleReqManager.getInstance().setSerialNumber(serialNumber);
                                        }
                                    }
                                } else {
                                    ToastUtil.showToast(NewNetInstallInfoActivity.this, res.getResult().getMsg());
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
     * 号码预提交
     */
    private void telNumPreSub() {
        // Pre-submits the broadband number, passing the fixed code "0040". Every caller runs
        // setBb_num_req first.
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel model = AssembleReqManager.getInstance().getNetNumPreSubReq(this, "0040");
        OkHttpUtils mOkHttpUtils = OkHttpUtils.getInstance(this);
        mOkHttpUtils.post(Const.URL_BUSINESS, model, new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(NewNetInstallInfoActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson g = new Gson();
                            String data = msg.obj.toString();
                            BaseCommonRes res = g.fromJson(data, BaseCommonRes.class);
                            if (res != null && !isTimeout(res.getCode())) {
                                if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(res.getResult().getCode())) {
                                        NetNumPreSubRes preSubRes = g.fromJson(res.getResult().getResp(), NetNumPreSubRes.class);
                                        List<NetNumPreSubRes.RESPNUMBERBean> list = preSubRes.getRESP_NUMBER();
                                        // Shows the first entry's description and continues to
                                        // uniqueChk. An empty or missing list stops the flow
                                        // without a message.
                                        if (list != null && list.size() > 0) {
                                            NetNumPreSubRes.RESPNUMBERBean elem = list.get(0);
                                            ToastUtil.showToast(NewNetInstallInfoActivity.this, elem.getRESP_NUM_DESC());
                                            uniqueChk();
                                        }
                                    }
                                } else {
                                    // A failing res_code shows the response message instead of the
                                    // result message.
                                    ToastUtil.showToast(NewNetInstallInfoActivity.this, res.getRes_message());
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
     * 唯一性校验
     */
    private void uniqueChk() {
        // Runs the uniqueness check with authAcctId from getBusNum, and is the only caller of
        // next.
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel model = AssembleReqManager.getInstance().netNumUniqueChk(this, authAcctId);
        OkHttpUtils mOkHttpUtils = OkHttpUtils.getInstance(this);
        mOkHttpUtils.post(Const.URL_BUSINESS, model, new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(NewNetInstallInfoActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson g = new Gson();
                            String data = msg.obj.toString();
                            BaseCommonRes res = g.fromJson(data, BaseCommonRes.class);
                            if (res != null && !isTimeout(res.getCode())) {
                                if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                    // Only res_code is tested here. RESP_CODE and RESP_DESC are
                                    // read from the response body, the description is always
                                    // shown, and only "0000" proceeds to next.
                                    JsonObject jsonObject = g.fromJson(res.getResult().getResp(), JsonObject.class);
                                    String resCode = jsonObject.get("RESP_CODE").getAsString();
                                    String resDesc = jsonObject.get("RESP_DESC").getAsString();
                                    ToastUtil.showToast(NewNetInstallInfoActivity.this, resDesc);
                                    if (TextUtils.equals("0000", resCode)) {
                                        next();
                                    }
                                } else {
                                    ToastUtil.showToast(NewNetInstallInfoActivity.this, res.getResult().getMsg());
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
     * 老用户校验
     */
    private void oldUserChk() {
        // Validates the old number with a fixed type argument. On success it stores the
        // subscription id and service type and then calls custVerify. An error from either
        // response level is collected in errMsg and shown once.
        showProgress(getString(R.string.app_tips_loading));
        // This local shadows the serialNum field; the number comes straight from the old-number
        // input.
        String serialNum = et_old_user_num.getText().toString().trim();
        BaseRequestModel model = AssembleReqManager.getInstance().getOldUerChkReq(this, serialNum, "900015_1");
        OkHttpUtils mOkHttpUtils = OkHttpUtils.getInstance(this);
        mOkHttpUtils.post(Const.URL_BUSINESS, model, new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(NewNetInstallInfoActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson g = new Gson();
                            String data = msg.obj.toString();
                            OldUserChkRes res = g.fromJson(data, OldUserChkRes.class);
                            String errMsg = "";
                            if (res != null && !isTimeout(res.getCode())) {
                                if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(res.getResult().getCode())) {
                                        List<OldUserChkRes.ResultBean.RespBean.OldUserInfoBean> list = res.getResult().getResp().getOld_user_info();
                                        // If no old-user entry comes back, nothing is shown and
                                        // isUserChk is unchanged.
                                        if (list != null && list.size() > 0) {
                                            OldUserChkRes.ResultBean.RespBean.OldUserInfoBean elem = list.get(0);
                                            /**
                                             * 如果老用户id为空的话，
                                             */
                                            if (TextUtils.isEmpty(elem.getSubs_id())) {
                                                ToastUtil.showToast(NewNetInstallInfoActivity.this, "老用户id为空，号码校验失败！");
                                            } else {
                                                // These values stay set even if custVerify then
                                                // fails, but the next button still requires
                                                // isUserChk.
                                                subsId = elem.getSubs_id();
                                                svc_type = elem.getSvc_type();
                                                /**
                                                 * 客户证件校验
                                                 */
                                                custVerify();
                                            }
                                        }
                                    } else {
                                        errMsg = res.getResult().getMsg();
                                    }
                                } else {
                                    errMsg = res.getRes_message();
                                }
                            }
                            if (!TextUtils.isEmpty(errMsg)) {
                                ToastUtil.showToast(NewNetInstallInfoActivity.this, errMsg);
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
     * 客户证件校验
     */
    private void custVerify() {
        // Verifies the customer's certificate against the old number. Success sets isUserChk, a
        // result-level failure clears it, and a timeout or transport failure leaves it unchanged.
        showProgress(getString(R.string.app_tips_loading));
        String serialNum = et_old_user_num.getText().toString().trim();
        BaseRequestModel model = AssembleReqManager.getInstance().getCustVerifyReq(this, serialNum);
        OkHttpUtils mOkHttpUtils = OkHttpUtils.getInstance(this);
        mOkHttpUtils.post(Const.URL_BUSINESS, model, new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(NewNetInstallInfoActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson g = new Gson();
                            String data = msg.obj.toString();
                            CommonResultRes res = g.fromJson(data, CommonResultRes.class);
                            if (res != null) {
                                String errMsg = "";
                                if (!isTimeout(res.getCode())) {
                                    if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                        if (CommonUtil.isReqSuccess(res.getResult().getCode())) {
                                            isUserChk = true;
                                        } else {
                                            isUserChk = false;
                                            errMsg = res.getResult().getMsg();
                                        }
                                    } else {
                                        errMsg = res.getRes_message();
                                    }
                                }
                                if (!TextUtils.isEmpty(errMsg)) {
                                    ToastUtil.showToast(NewNetInstallInfoActivity.this, errMsg);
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
     * Looks up the user behind the old number and builds the common header and content map here,
     * not through AssembleReqManager. On code "0000" it reads userId and custId from userInfo and
     * custInfo, stores them, and moves on to isBindNumber; otherwise the result detail is shown.
     */
    private void threeUserCheck() {
        showProgress(getString(R.string.app_tips_loading));
        String serialNum = et_old_user_num.getText().toString().trim();
        // Header fields come from the logged-in user, plus a freshly generated random order number
        // for each call.
        final BaseCommonModel bcmodel = new BaseCommonModel(mContext);
        //基础信息
        bcmodel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        bcmodel.setAccept_time();
        bcmodel.setApply_event("302");
        bcmodel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        bcmodel.setMethod("ecaop.trades.query.comm.user.spthreepart.check_aop");
        bcmodel.setOrder_no(CommonUtil.getRandomOrdersId(this));
        bcmodel.setService_id("");
        bcmodel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        bcmodel.setStep_flag("0");
        bcmodel.setService_kind("9");

        // Location and channel fields come from the login data, except the province, which is a
        // fixed value.
        Map<String, String> content = new HashMap<>();
        content.put("bizkey", "CS-017");
        content.put("operatorId", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        content.put("province", "36");
        content.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
        content.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        content.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());
        content.put("channelType", DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());
        content.put("tradeTypeCode", "9999");
        content.put("serviceClassCode", "0000");
        content.put("areaCode", DataManager.getInstance().getUserInfo().loginData.getAreaCode());

        //请求内容
        content.put("serialNumber", serialNum);
        content.put("infoList", "USER");

        final BaseRequestModel model = new BaseRequestModel();
        model.setCommon(bcmodel);
        model.setContent(content);
        OkHttpUtils mOkHttpUtils = OkHttpUtils.getInstance(this);
        mOkHttpUtils.post(Const.URL_BUSINESS, model, new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(NewNetInstallInfoActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            JSONObject jsonObject = new JSONObject(msg.obj.toString());
                            // Fields are read with optJSONObject and optString, so a missing
                            // detail or code becomes an empty string. The success test compares
                            // code with "0000" directly.
                            JSONObject result = jsonObject.optJSONObject("result");
                            String detail = result.optString("detail");
                            String code = result.optString("code");
                            String res_code = jsonObject.optString("res_code");
                            if (msg.obj.toString() != null) {
                                if (CommonUtil.isReqSuccess(res_code)) {
                                    if (code.equals("0000")) {
                                        // userInfo and custInfo must both be present in a
                                        // successful response to yield the two ids.
                                        userId = result.optJSONObject("userInfo").optString("userId");
                                        custId = result.optJSONObject("custInfo").optString("custId");
                                        AssembleReqManager.getInstance().setUserId(userId);
                                        AssembleReqManager.getInstance().setCustId(custId);
                                        isBindNumber();
                                    } else {
                                        ToastUtil.showToast(NewNetInstallInfoActivity.this, detail);
                                    }
                                } else {
                                    ToastUtil.showToast(NewNetInstallInfoActivity.this, detail);
                                }
                            } else {
                                ToastUtil.showToast(NewNetInstallInfoActivity.this, "请重试");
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
     * Checks the binding relation between the old number and the new broadband number. It needs
     * the certificate number and name already set in the manager's customer info, bind_rela_type
     * from the goods pick, and a non-null goods item for knProductId. Success sets isUserChk; a
     * result failure clears it and shows the detail.
     */
    private void isBindNumber() {
        showProgress(getString(R.string.app_tips_loading));
        String serialNum = et_old_user_num.getText().toString().trim();
        final BaseCommonModel bcmodel = new BaseCommonModel(mContext);
        //基础信息
        bcmodel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        bcmodel.setAccept_time();
        bcmodel.setApply_event("302");
        bcmodel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        bcmodel.setMethod("ecaop.trades.query.comm.bind.relation.chk_aop");
        bcmodel.setOrder_no(CommonUtil.getRandomOrdersId(this));
        bcmodel.setService_id("");
        bcmodel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        bcmodel.setStep_flag("0");
        bcmodel.setService_kind("9");

        Map<String, Object> content = new HashMap<>();
        content.put("bizkey", "CS-043");
        content.put("operatorId", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        content.put("province", "36");
        content.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
        content.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        content.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());
        content.put("qryType", "1");
        //请求内容
        content.put("certNum", AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        // The certificate values are read from AssembleReqManager's customer info and are not
        // entered on this screen.
        content.put("certName", AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
        content.put("serialNumber", serialNum);
        content.put("bindingType", bind_rela_type);
        content.put("kdNum", tv_broadband_account.getText().toString().trim());
        content.put("knProductId", goods.getBssCode());

        // Sent as a nested map whose ParaID and ParaValue are both empty strings.
        Map<String, String> Para = new HashMap<>();
        Para.put("ParaID", "");
        Para.put("ParaValue", "");
        content.put("Para", Para);

        final BaseRequestModel model = new BaseRequestModel();
        model.setCommon(bcmodel);
        model.setContent(content);
        OkHttpUtils mOkHttpUtils = OkHttpUtils.getInstance(this);
        mOkHttpUtils.post(Const.URL_BUSINESS, model, new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(NewNetInstallInfoActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            JSONObject jsonObject = new JSONObject(msg.obj.toString());
                            JSONObject result = jsonObject.optJSONObject("result");
                            String detail = result.optString("detail");
                            String code = result.optString("code");
                            String res_code = jsonObject.optString("res_code");
                            if (msg.obj.toString() != null) {
                                if (CommonUtil.isReqSuccess(res_code)) {
                                    // Only this "0000" result completes the three-part path for
                                    // the next button.
                                    if (code.equals("0000")) {
                                        isUserChk = true;
                                    } else {
                                        isUserChk = false;
                                        ToastUtil.showToast(NewNetInstallInfoActivity.this, detail);
                                    }
                                } else {
                                    ToastUtil.showToast(NewNetInstallInfoActivity.this, detail);
                                }
                            } else {
                                ToastUtil.showToast(NewNetInstallInfoActivity.this, "请重试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    //账号继承时输入号码的编辑框
    public void alert_edit() {

        // Asks whether to inherit an existing account. Confirming checks the typed number with
        // numberUserCheck; cancelling skips inheritance and pre-submits directly.
        final EditText et = new EditText(this);
        new AlertDialog.Builder(this).setTitle("请选择是否账号继承").setView(et).setPositiveButton("账户继承", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The typed text is passed as entered, including an empty string.
                numberUserCheck(et.getText().toString());
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel path: service_number stays empty and the broadband number is stored
                // before pre-submitting.
                AssembleReqManager.getInstance().setBb_num_req(tv_broadband_account.getText().toString().trim());
                telNumPreSub();
            }
        }).show();
    }

    // 用户校验
    private void numberUserCheck(final String num) {
        // Looks up a customer by the number typed in the dialog. On success it stores that number
        // as service_number and continues to pre-submit. A failing res_code shows the detail,
        // while a failing result code ends the flow with no message.
        this.showProgress(this.getString(R.string.app_tips_loading));
        final BaseCommonModel bcmodel = new BaseCommonModel(this.mContext);
        // 公共请求头
        bcmodel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        bcmodel.setAccept_time();
        bcmodel.setApply_event("302");
        bcmodel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        bcmodel.setMethod("ecaop.trades.subscription.comm.qry.simpleCustInfo");
        bcmodel.setOrder_no(CommonUtil.getRandomOrdersId(this));
        bcmodel.setService_id("");
        bcmodel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        bcmodel.setStep_flag("0");
        bcmodel.setService_kind("9");

        final Map<String, String> content = new HashMap<>();
        // 请求内容
        content.put("service_num", num);

        final BaseRequestModel model = new BaseRequestModel();
        model.setCommon(bcmodel);
        model.setContent(content);
        final OkHttpUtils mOkHttpUtils = OkHttpUtils.getInstance(this);
        mOkHttpUtils.post(Const.URL_BUSINESS, model, new Handler() {
            @SuppressLint({"SetTextI18n", "ClickableViewAccessibility", "HandlerLeak"})
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(NewNetInstallInfoActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            JSONObject jsonObject = new JSONObject(msg.obj.toString());
                            JSONObject result = jsonObject.optJSONObject("result");

                            String detail = result.optString("detail");
                            String code = result.optString("code");
                            String res_code = jsonObject.optString("res_code");
                            if (msg.obj.toString() != null) {
                                if (CommonUtil.isReqSuccess(res_code)) {
                                    if (CommonUtil.isReqSuccess(code)) {
                                        // Saved only after both codes pass, so a failed lookup
                                        // leaves any earlier service_number in place.
                                        service_number = num;

                                        AssembleReqManager.getInstance().setBb_num_req(tv_broadband_account.getText().toString().trim());
                                        telNumPreSub();
                                    }
                                } else {
                                    ToastUtil.showToast(NewNetInstallInfoActivity.this, detail);
                                }
                            } else {
                                ToastUtil.showToast(NewNetInstallInfoActivity.this, "请重试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    //获取意向单中的商品信息
    public void getGoodsData() {
        // Fetches the goods list for the current serviceTypeId and selects the item whose product
        // code matches the intent order.
        showProgress(getString(R.string.app_tips_loading));
        HashMap<String, Object> paramEntity = new HashMap<>();
        paramEntity.put("method", "commodityCenter/getGoodsOfferInfo");
        paramEntity.put("sessionID", SharePrefUtil.getString(this, "sessionId", ""));
        paramEntity.put("accessType", serviceTypeId);

        // NR requests add ifBringInto "1" and one fixed serviceType value; every other busiType
        // sends a different fixed value.
        if(busiType.equals("NR")){
            paramEntity.put("ifBringInto", "1");
            paramEntity.put("serviceType", "170502112412000711");
        }else {
            paramEntity.put("serviceType", "20021");
        }
        paramEntity.put("workNo", DataManager.getInstance().getUserInfo().userName);
        paramEntity.put("proName", "");

        OkHttpUtils mOkHttpUtils = OkHttpUtils.getInstance(this);
        mOkHttpUtils.post(Const.URL_GOODS_QRY, paramEntity, new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS: {
                        Gson g = new Gson();
                        String jsondata = msg.obj.toString();
                        GoodsListRespBean res;
                        try {
                            // A body that fails to parse ends the handler without any message.
                            res = g.fromJson(jsondata, GoodsListRespBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        if (res != null) {
                            if (!isTimeout(res.getCode()) && TextUtils.equals("0000", res.getCode())) {
                                dataSource = res.getGoodsOfferList();
                                // The loop does not stop at the first match, so when codes repeat
                                // the last matching item wins. onActivityResult calls this method
                                // only with intentbean set.
                                for (int i = 0; i < dataSource.size(); i++) {
                                    if (dataSource.get(i).getProdOfferCode().equals(intentbean.getGoods_info().getProd_offer_code())) {
                                        goods = dataSource.get(i);
                                        isgoods = true;
                                    }
                                }
                                // With no match the next button is disabled for the rest of the
                                // activity. Because isgoods is never cleared, a later call counts
                                // as matched once any earlier call matched.
                                if (isgoods == false) {
                                    ToastUtil.showToast(mContext, "意向单配置商品app没有上架,请反馈至管理员!");
                                    btn_next.setEnabled(false);
                                } else {
                                    tv_goods.setText(goods.getProdOfferName());

                                    //woTV
                                    if (!TextUtils.isEmpty(goods.getBringIntoType())) {
                                        // Applies the same WoTV handling as the goods-chooser
                                        // result, but this path leaves cb, bind_rela_type,
                                        // pro_code and pro_name untouched.
                                        if (TextUtils.equals("101", goods.getBringIntoType())) {
                                            isWoTVGroup = true;
                                            tv_wo_tv.setText("");
                                            woTVId = "";
                                        } else {
                                            isWoTVGroup = false;
                                            tv_wo_tv.setText("");
                                            woTVId = "";
                                        }
                                        dealWotvs();
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
            }
        });
    }
}
