/*
 * Collects the installation details for a fixed phone order: install address, number exchange,
 * phone number, user kind, grid, modem and goods. Each row opens a picker activity for a result,
 * and onActivityResult stores the returned choice in fields and refreshes the matching text view.
 * Choosing an address clears the goods and modem, then requests exchanges and user kinds from the
 * server. A loaded exchange then triggers the phone number request, so these lists fill in a
 * chain. The Next button checks the required fields and reserves the number with a server call. On
 * success it saves the goods info into the shared AssembleReqManager singleton and opens the
 * payment screen with a fee query.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.neu.preaccept.R;
import com.neu.preaccept.bean.AddressListBean;
import com.neu.preaccept.bean.BaseCommonRes;
import com.neu.preaccept.bean.BottomChooseBean;
import com.neu.preaccept.bean.FixedPhoneNumBean;
import com.neu.preaccept.bean.FixedPhoneNumExchRes;
import com.neu.preaccept.bean.GoodsListRespBean;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.bean.ModemListRes;
import com.neu.preaccept.bean.NetNumPreSubRes;
import com.neu.preaccept.bean.TelPreChkRes;
import com.neu.preaccept.bean.UserKindRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.newnet.FeeInfoQry;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 固话安装信息
 */
public class FixedPhoneInstallInfoActivity extends BaseActivity {
    /**
     * Reused by every click branch and by next(); it holds only the most recent outgoing intent.
     */
    private Intent intent;

    @BindView(R.id.title_bar)
    MyTitleBar title_bar;
    @BindView(R.id.rl_installation_address)
    RelativeLayout rl_installation_address;
    @BindView(R.id.rl_num_exch)
    RelativeLayout rl_num_exch;
    @BindView(R.id.rl_user_type)
    RelativeLayout rl_user_type;
    @BindView(R.id.rl_net_grid)
    RelativeLayout rl_net_grid;
    @BindView(R.id.rl_modem)
    RelativeLayout rl_modem;
    @BindView(R.id.tv_installation_address)
    TextView tv_installation_address;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.et_user_address)
    EditText et_user_address;
    @BindView(R.id.tv_modem)
    TextView tv_modem;
    @BindView(R.id.tv_num_exch)
    TextView tv_num_exch;
    @BindView(R.id.tv_user_type)
    TextView tv_user_type;
    @BindView(R.id.tv_net_grid)
    TextView tv_net_grid;
    @BindView(R.id.rb_position_0)
    RadioButton rb_position_0;
    @BindView(R.id.rb_position_1)
    RadioButton rb_position_1;
    @BindView(R.id.rb_position_2)
    RadioButton rb_position_2;
    @BindView(R.id.rb_position_3)
    RadioButton rb_position_3;
    @BindView(R.id.rg_broadband_rate)
    RadioGroup rg_broadband_rate;
    @BindView(R.id.tv_broadband_account)
    TextView tv_broadband_account;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    @BindView(R.id.tv_broadband_rate)
    TextView tv_broadband_rate;

    /**
     * Each list is shown in BottomChooseActivity, and the matching position field indexes the
     * current choice; gridList is filled from login data, the other three by server calls.
     */
    private ArrayList<BottomChooseBean> serialNumList;//报竣固话号码列表
    private ArrayList<BottomChooseBean> numExchList;//号码局向
    private ArrayList<BottomChooseBean> userKindList;//用户种类
    private ArrayList<BottomChooseBean> gridList;//网格列表

    /**
     * Set only for a standard address. When it is null, saveGoodsInfo sends access level "0" and
     * the goods picker receives serviceTypeId instead of a brand code.
     */
    private TelPreChkRes.BRANDLISTBean.ACCESSLISTBean netBean;
    /**
     * Null for a non-standard address; in that case getNumExch returns at once and saveGoodsInfo
     * sends "-1" for the exec and address codes.
     */
    private AddressListBean.ADDRESSLISTBean addresslistBean;//装机地址
    /**
     * Set only by request 400. next() and saveGoodsInfo read it, and btn_next reaches them only
     * while tv_goods is non-empty, which is filled at the same time as this field.
     */
    GoodsListRespBean.GoodsOfferListBean goods;//商品

    /**
     * Filled from the address result; countyId is passed on to the goods picker and serviceTypeId
     * to the user kind request, modem picker and fee query.
     */
    String cityId="";
    String countyId="";
    String serviceTypeId="";
    String accessTypeId="";
    /**
     * Indexes into the lists above; each is reset to 0 when its list is reloaded from the server,
     * and set from the picker's "position" extra.
     */
    int positionUserKind = 0;
    int positionPrd = 0;
    int positionGrid = 0;
    int positionSerialNum = 0;
    int positionNumExch = 0;
    /**
     * Sent with the goods info in saveGoodsInfo; they stay empty strings until the matching picker
     * returns a value.
     */
    String modemId = "";
    String gridId = "";
    String userKindId = "";
    String numExchId = "";
    String objectStatus = "";
    /**
     * Passed to ModemListActivity; replaced only when a standard address result carries a
     * non-empty EXTRA_INFO.
     */
    String EXTRA_INFO = "1^24^Y";
    @Override
    protected int initLayoutId() {
        return R.layout.activity_fixed_phone_install_info;
    }

    @Override
    protected void initView() {
        title_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rg_broadband_rate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
        // Shows the grid at positionGrid only if gridList already holds entries; while the list is
        // null or empty the call does nothing.
        updateGridView();
    }

    @Override
    protected void initData() {
        // Clears the serial number in the shared request builder and stores a fresh random order
        // id, so values left from an earlier order are not reused.
        AssembleReqManager.getInstance().setSerialNumber("");
        AssembleReqManager.getInstance().setOrderId(CommonUtil.getRandomOrdersId(this));
        serialNumList = new ArrayList<>();
        numExchList = new ArrayList<>();
        userKindList = new ArrayList<>();
        gridList = new ArrayList<>();
        // Grid choices come from the logged-in user's data rather than a server call; each
        // GridListBean becomes a BottomChooseBean with the same id and name.
        List<LoginBean.GridListBean> list = DataManager.getInstance().getUserInfo().loginData.getGridList();
        for(LoginBean.GridListBean g : list) {
            BottomChooseBean b = new BottomChooseBean();
            b.setId(g.getGridId());
            b.setName(g.getGridName());
            gridList.add(b);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Picker rows start activities for a result, and the request code picks the branch in
     * onActivityResult: 101 address, 700 exchange, 102 user kind, 200 grid, 600 phone number, 300
     * modem, 400 goods.
     */
    @OnClick({R.id.rl_installation_address, R.id.rl_num_exch, R.id.rl_user_type, R.id.rl_broadband_account,
    R.id.rl_net_grid, R.id.rl_modem, R.id.btn_next, R.id.rl_goods})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_installation_address:
                intent = new Intent(FixedPhoneInstallInfoActivity.this,
                        FixedPhoneAddressActivity.class);
                startActivityForResult(intent, 101);
                break;

            case R.id.rl_num_exch:
                intent = new Intent(FixedPhoneInstallInfoActivity.this,
                        BottomChooseActivity.class);
                intent.putExtra("title","号码局向");
                intent.putExtra("chooseList", numExchList);
                startActivityForResult(intent, 700);
                break;

                case R.id.rl_user_type:
                    // User kinds are loaded only after an address is chosen, so opening this
                    // picker is blocked until the address text is set.
                    if (TextUtils.isEmpty(tv_installation_address.getText().toString().trim())){
                        ToastUtil.showToast(FixedPhoneInstallInfoActivity.this,R.string.new_net_tips_input_install_addr);
                        return;
                    }
                intent = new Intent(FixedPhoneInstallInfoActivity.this,
                        BottomChooseActivity.class);
                intent.putExtra("title","用户种类");
                intent.putExtra("chooseList", userKindList);
                startActivityForResult(intent, 102);
                break;

            case R.id.rl_net_grid:
                intent = new Intent(FixedPhoneInstallInfoActivity.this,
                        BottomChooseActivity.class);
                intent.putExtra("title","固网网格");
                intent.putExtra("chooseList", gridList);
                startActivityForResult(intent, 200);
                break;

            // serialNumList is filled only after an exchange has been loaded, so before that the
            // picker opens with an empty list.
            case R.id.rl_broadband_account:
                intent = new Intent(FixedPhoneInstallInfoActivity.this,
                        BottomChooseActivity.class);
                intent.putExtra("title","固话号码");
                intent.putExtra("chooseList",serialNumList);
                startActivityForResult(intent, 600);
                break;

            // The checks run in order and stop at the first missing field with one toast. The
            // modem is required only when the service type text contains "FTTH". User kind is
            // checked through the list, not the text view. When every check passes, telNumPreSub
            // runs, and it moves on to next() only after a successful reservation.
            case R.id.btn_next:
                if (TextUtils.isEmpty(tv_installation_address.getText().toString().trim())){
                    ToastUtil.showToast(FixedPhoneInstallInfoActivity.this,R.string.new_net_tips_input_install_addr);
                } else if (TextUtils.isEmpty(tv_goods.getText().toString().trim())) {
                    ToastUtil.showToast(FixedPhoneInstallInfoActivity.this,R.string.new_net_tips_select_goods);
                } else if(tv_service_type.getText().toString().contains("FTTH") &&
                        TextUtils.isEmpty(tv_modem.getText().toString().trim()))
                {//FTTH的才有光猫
                    ToastUtil.showToast(FixedPhoneInstallInfoActivity.this, R.string.new_net_tips_select_modem);
                } else if (TextUtils.isEmpty(et_user_address.getText().toString().trim())) {
                    ToastUtil.showToast(FixedPhoneInstallInfoActivity.this,R.string.new_net_tips_input_user_addr);
                } else if (TextUtils.isEmpty(tv_broadband_account.getText().toString().trim())){
                    ToastUtil.showToast(FixedPhoneInstallInfoActivity.this,R.string.new_net_tips_input_phone_num);
                } else if (TextUtils.isEmpty(tv_num_exch.getText().toString().trim())){
                    ToastUtil.showToast(FixedPhoneInstallInfoActivity.this,R.string.new_net_tips_input_num_exch);
                } else if (userKindList.isEmpty()) {
                    ToastUtil.showToast(FixedPhoneInstallInfoActivity.this, "请选择用户种类");
                } else {
                    telNumPreSub();
                }
                break;

            case R.id.rl_modem:
                intent = new Intent(FixedPhoneInstallInfoActivity.this, ModemListActivity.class);
                // Both extras come from the last address result; serviceTypeId is empty until an
                // address is chosen.
                intent.putExtra("serviceTypeId", serviceTypeId);
                intent.putExtra("EXTRA_INFO", EXTRA_INFO);

                startActivityForResult(intent, 300);
                break;

            case R.id.rl_goods:
                if (TextUtils.isEmpty(tv_installation_address.getText().toString().trim())){
                    ToastUtil.showToast(FixedPhoneInstallInfoActivity.this,
                            R.string.new_net_tips_input_install_addr);
                } else {
                    intent = new Intent(FixedPhoneInstallInfoActivity.this, NetGoodsChoiceActivity.class);
                    intent.putExtra("busiType", "GW");
                    // A standard address supplies the brand code from netBean; a non-standard
                    // address falls back to the service type id.
                    intent.putExtra("serviceType", netBean != null ? netBean.getBRAND_CODE() : serviceTypeId);
                    intent.putExtra("countyId", countyId);
                    intent.putExtra("busiMode", "100");
                    startActivityForResult(intent, 400);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the entry at positionUserKind and stores its id; on an empty list it does nothing, so
     * the old text and id stay.
     */
    private void updateUserKindView() {//更新用户种类控件
        if (userKindList != null && userKindList.size() > 0) {
            tv_user_type.setText(userKindList.get(positionUserKind).getName());
            userKindId = userKindList.get(positionUserKind).getId();
        }
    }

    /**
     * Shows the grid at positionGrid and stores its id in gridId; on a null or empty list it does
     * nothing.
     */
    private void updateGridView() {//更新网格控件
        if (gridList != null && gridList.size() > 0) {
            tv_net_grid.setText(gridList.get(positionGrid).getName());
            gridId = gridList.get(positionGrid).getId();
        }
    }
    /**
     * 更新固话号码
     */
    private void updateSerilNumView() {
        // The same id is stored as both the serial number and bb_num_req in the request builder;
        // getBusNum builds that id as area code plus number.
        if (serialNumList != null && serialNumList.size() > 0) {
            tv_broadband_account.setText(serialNumList.get(positionSerialNum).getName());
            AssembleReqManager.getInstance().setSerialNumber(serialNumList.get(positionSerialNum).getId());
            AssembleReqManager.getInstance().setBb_num_req(serialNumList.get(positionSerialNum).getId());
        }
    }

    /**
     * 更新号码局向
     */
    private void updateNumExchView() {
        if (numExchList != null && numExchList.size() > 0) {
            // Every exchange update also fetches the phone numbers for that exchange, so each
            // exchange change reloads serialNumList and resets its position to 0.
            tv_num_exch.setText(numExchList.get(positionNumExch).getName());
            numExchId = numExchList.get(positionNumExch).getId();
            getBusNum();//获取报竣固话号码
        }
    }

    /**
     * The goods info is written into the manager before the fee query is built. The scheme id
     * comes from the goods' BSS code, the access type from its low rate, and the user kind id from
     * the list at positionUserKind.
     */
    private void next() {
        saveGoodsInfo();
        String schemeId = goods.getBssCode();//方案id
        String accessType = goods.getLowRate();
        FeeInfoQry qry = AssembleReqManager.getInstance().getNetFeeReq(serviceTypeId,
                userKindList.get(positionUserKind).getId(), schemeId, accessType);//带资费信息的费用查询请求
        intent = new Intent(FixedPhoneInstallInfoActivity.this, NewNetPayActivity.class);
        intent.putExtra("feeInfoQry", qry);
        intent.putExtra("schemeId", schemeId);
        intent.putExtra("busiMode", "11");
        startActivity(intent);
    }

    /**
     * Builds the goods record from the current fields. A non-standard address sends "-1" for both
     * codes, and a standard one sends only the first exec code. The install address comes from the
     * editable field, so user edits are what gets sent.
     */
    private void  saveGoodsInfo() {
        String execCode = "-1";
        String addressCode = "-1";
        String installAddress = et_user_address.getText().toString().trim();
        if (addresslistBean != null) {//非标地址为空

            execCode = addresslistBean.getEXEC_LIST().get(0).getEXEC_CODE();
            addressCode = addresslistBean.getADDRESS_CODE();
        }
        String accessLevel = "0";
        if (netBean != null)
            accessLevel = netBean.getACCESS_LEVEL();

        String offerId = goods.getProdOfferCode();
        String offerName = goods.getProdOfferName();
        String busiType = "GW";

        AssembleReqManager.getInstance().setGoodsInfo(offerId, offerName, goods.getProdOfferDesc(), busiType,
                execCode, installAddress, modemId, addressCode, userKindId, gridId, accessLevel, objectStatus, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves every field and view as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    if (data != null) {
                        // Two result shapes arrive here: a standard address with beans and ids
                        // under "serviceType", and a non-standard address with only a text address
                        // and "serviceTypeId"/"serviceTypeName".
                        if (data.getBooleanExtra("isStdAddr", false)) {
                            addresslistBean = (AddressListBean.ADDRESSLISTBean) data.getSerializableExtra("adressBean");
                            netBean = (TelPreChkRes.BRANDLISTBean.ACCESSLISTBean) data.getSerializableExtra("netBean");
                            cityId = data.getStringExtra("cityId");
                            countyId = data.getStringExtra("countyId");
                            serviceTypeId = data.getStringExtra("serviceType");//服务类型id
                            if (!data.getStringExtra("EXTRA_INFO").isEmpty())
                                EXTRA_INFO = data.getStringExtra("EXTRA_INFO");
                            tv_installation_address.setText(addresslistBean.getADDRESS_NAME());
                            tv_service_type.setText(netBean.getACCESS_TYPE());
                            et_user_address.setText(addresslistBean.getADDRESS_NAME());
                        } else {//兼容就的非标地址
                            // Clearing both beans makes getNumExch skip its request and makes
                            // saveGoodsInfo fall back to "-1" and access level "0".
                            addresslistBean = null;
                            netBean = null;
                            String tempAddr = data.getStringExtra("tempAddr");
                            serviceTypeId = data.getStringExtra("serviceTypeId");
                            et_user_address.setText(tempAddr);
                            tv_installation_address.setText(tempAddr);
                            tv_service_type.setText(data.getStringExtra("serviceTypeName"));
                        }
                    }
                    // A new address makes the earlier goods and modem choices invalid, so both are
                    // cleared. The exchange list (standard addresses only) and the user kind list
                    // are then fetched again. This runs even when data is null.
                    tv_goods.setText("");
                    tv_modem.setText("");
                    getNumExch();//获取局向列表
                    getUserKind();//获取用户种类

                    // The modem row is shown only for FTTH service types, the same test btn_next
                    // uses to decide whether a modem is required.
                    if (tv_service_type.getText().toString().contains("FTTH")) {
                        rl_modem.setVisibility(View.VISIBLE);
                    } else {
                        rl_modem.setVisibility(View.GONE);
                    }
                    break;

                case 102:
                    if (data != null) {
                        // A missing "position" extra selects index 0.
                        positionUserKind = data.getIntExtra("position", 0);
                        tv_user_type.setText(userKindList.get(positionUserKind).getName());
                        userKindId = userKindList.get(positionUserKind).getId();
                    }
                    break;

                case 200:
                    if (data != null) {
                        positionGrid = data.getIntExtra("position", 0);
                    }
                    // For requests 200, 600 and 700 the update runs even without data, so the view
                    // shows the current position again.
                    updateGridView();
                    break;

                case 600:
                    if (data != null) {
                        positionSerialNum = data.getIntExtra("position", 0);
                    }
                    updateSerilNumView();
                    break;

                case 700:
                    if (data != null) {
                        positionNumExch = data.getIntExtra("position", 0);
                    }
                    // Through updateNumExchView this also requests the phone numbers for the newly
                    // chosen exchange.
                    updateNumExchView();
                    break;

                case 300:
                    if (data != null) {
                        ModemListRes.ResultBean.RespBean.ObjectListBean bean =
                                (ModemListRes.ResultBean.RespBean.ObjectListBean) data.getSerializableExtra("objectBean");
                        // The modem name is shown, and its id and status are kept for
                        // saveGoodsInfo.
                        tv_modem.setText(bean.getObject_name());
                        modemId = bean.getObject_id();
                        objectStatus = bean.getObject_status();
                    }
                    break;

                case 400:
                    if (data != null) {
                        // A new goods choice replaces the old one; its name in tv_goods is what
                        // btn_next checks.
                        goods = (GoodsListRespBean.GoodsOfferListBean) data.getSerializableExtra("goods");
                        tv_goods.setText(goods.getProdOfferName());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //获取用户种类
    public void getUserKind() {
        // Posts the user kind request for the current serviceTypeId. The Handler is created on the
        // calling thread, so the reply is handled on that thread's looper. The reply must pass the
        // timeout check, the outer res_code and the result code. Only then is the list replaced
        // and the first kind shown. A failed result code shows the server message, a failed
        // res_code shows nothing, and parse errors are only printed.
        showProgress(this.getString(R.string.app_tips_loading));
        BaseRequestModel model = AssembleReqManager.getInstance().getUserKindReq(this, serviceTypeId);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, model, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            UserKindRes kindRes = gson.fromJson(msg.obj.toString(), UserKindRes.class);
                            if (kindRes != null) {
                                if (!isTimeout(kindRes.getCode())) {
                                    if (CommonUtil.isReqSuccess(kindRes.getRes_code())) {
                                        if (CommonUtil.isReqSuccess(kindRes.getResult().getCode())) {
                                            List<UserKindRes.ResultBean.RespBean.UserKindListBean> list =
                                                    kindRes.getResult().getResp().getUser_kind_list();
                                            // The list is cleared and the position reset before
                                            // refilling, so an empty reply leaves an empty list
                                            // while the text view keeps its previous kind.
                                            userKindList.clear();
                                            positionUserKind = 0;
                                            if (list != null && list.size() > 0) {
                                                for (UserKindRes.ResultBean.RespBean.UserKindListBean bean : list) {
                                                    BottomChooseBean b = new BottomChooseBean();
                                                    b.setId(bean.getUser_kind());
                                                    b.setName(bean.getUser_kind_name());
                                                    userKindList.add(b);
                                                }
                                            }
                                            updateUserKindView();
                                        } else {
                                            ToastUtil.showToast(FixedPhoneInstallInfoActivity.this, kindRes.getResult().getMsg());
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(FixedPhoneInstallInfoActivity.this, R.string.app_connnect_failure);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //获取报竣固话号码
    public void getBusNum() {
        // Requests the phone numbers for numExchId. The result's resp is itself a JSON string,
        // parsed again into FixedPhoneNumBean; an empty resp leaves the old list in place.
        showProgress(this.getString(R.string.app_tips_loading));
        BaseRequestModel model = AssembleReqManager.getInstance().getFixedPhoneNumReq(this, numExchId);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, model, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            BaseCommonRes ntRes = gson.fromJson(msg.obj.toString(), BaseCommonRes.class);
                            if (ntRes != null) {
                                if (!isTimeout(ntRes.getCode())) {
                                    if (CommonUtil.isReqSuccess(ntRes.getRes_code())) {
                                        if (CommonUtil.isReqSuccess(ntRes.getResult().getCode())) {
                                            String resp = ntRes.getResult().getResp();
                                            if (!TextUtils.isEmpty(resp)) {
                                                serialNumList.clear();
                                                positionSerialNum = 0;
                                                FixedPhoneNumBean bean = gson.fromJson(resp, FixedPhoneNumBean.class);
                                                List<FixedPhoneNumBean.LANDLINENUMLISTBean> list = bean.getLAND_LINE_NUM_LIST();
                                                for (FixedPhoneNumBean.LANDLINENUMLISTBean b : list) {
                                                    // Area code and number are joined into one string
                                                    // used as both id and name; for example, area "024"
                                                    // and number "12345678" give "02412345678".
                                                    String number = b.getAREA_CODE() + b.getNUMBER();
                                                    serialNumList.add(new BottomChooseBean(number, number, false));
                                                }
                                                // Shows the first number and also writes it into the
                                                // request builder, so a new exchange replaces any
                                                // earlier chosen number.
                                                updateSerilNumView();
                                            }
                                        } else {
                                            ToastUtil.showToast(FixedPhoneInstallInfoActivity.this,ntRes.getResult().getMsg());
                                        }
                                    } else {
                                        ToastUtil.showToast(FixedPhoneInstallInfoActivity.this,ntRes.getRes_message());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(FixedPhoneInstallInfoActivity.this,R.string.app_connnect_failure);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //获取号码局向
    public void getNumExch() {
        // Needs a standard address; the exchange query uses only the exec code of the first
        // EXEC_LIST entry.
        if (addresslistBean == null) return;
        showProgress(this.getString(R.string.app_tips_loading));
        String execCode = addresslistBean.getEXEC_LIST().get(0).getEXEC_CODE();
        BaseRequestModel model = AssembleReqManager.getInstance().getNumExchReq(this, execCode);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, model, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            FixedPhoneNumExchRes numExchRes = gson.fromJson(msg.obj.toString(), FixedPhoneNumExchRes.class);
                            if (numExchRes != null) {
                                if (!isTimeout(numExchRes.getCode())) {
                                    if (CommonUtil.isReqSuccess(numExchRes.getRes_code())) {
                                        if (CommonUtil.isReqSuccess(numExchRes.getResult().getCode())) {
                                            List<FixedPhoneNumExchRes.ResultBean.RespBean> numlist = numExchRes.getResult().getResp();
                                            numExchList.clear();
                                            positionNumExch = 0;
                                            // Each exchange becomes a choice with EXCHID as id and
                                            // EXCHNAME as name.
                                            for (FixedPhoneNumExchRes.ResultBean.RespBean bean : numlist) {
                                                numExchList.add(new BottomChooseBean(bean.getEXCHID(),
                                                        bean.getEXCHNAME(), false));
                                            }
                                            // Shows the first exchange and, through
                                            // updateNumExchView, starts the phone number request
                                            // for it.
                                            updateNumExchView();
                                        } else {
                                            ToastUtil.showToast(FixedPhoneInstallInfoActivity.this,numExchRes.getResult().getMsg());
                                        }
                                    } else {
                                        ToastUtil.showToast(FixedPhoneInstallInfoActivity.this,numExchRes.getRes_message());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(FixedPhoneInstallInfoActivity.this, R.string.app_connnect_failure);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //电话号码预占
    private void telNumPreSub() {
        // Reserves the chosen number with the fixed code "0030". The reply's resp is parsed as
        // NetNumPreSubRes, and the flow continues only if at least one number comes back. Then the
        // first entry's description is shown and next() opens the payment screen. Otherwise the
        // user stays on this screen, with no toast when the result code fails.
        showProgress(this.getString(R.string.app_tips_loading));
        BaseRequestModel model = AssembleReqManager.getInstance().getNetNumPreSubReq(this, "0030");
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, model, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            BaseCommonRes commonRes = gson.fromJson(msg.obj.toString(), BaseCommonRes.class);
                            if (commonRes != null) {
                                if (!isTimeout(commonRes.getCode())) {
                                    if (CommonUtil.isReqSuccess(commonRes.getRes_code())) {
                                        if (CommonUtil.isReqSuccess(commonRes.getResult().getCode())) {
                                            List<NetNumPreSubRes.RESPNUMBERBean> numberBeanList =
                                                    gson.fromJson(commonRes.getResult().getResp(), NetNumPreSubRes.class).getRESP_NUMBER();
                                            if (numberBeanList != null && numberBeanList.size() > 0) {
                                                NetNumPreSubRes.RESPNUMBERBean bean = numberBeanList.get(0);
                                                ToastUtil.showToast(FixedPhoneInstallInfoActivity.this, bean.getRESP_NUM_DESC());
                                                next();
                                            }
                                        }
                                    } else {
                                        // An outer res_code failure shows the server's
                                        // res_message; a timeout reply shows nothing here.
                                        ToastUtil.showToast(FixedPhoneInstallInfoActivity.this, commonRes.getRes_message());
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(FixedPhoneInstallInfoActivity.this, R.string.app_connnect_failure);
                        break;
                }
            }
        });
    }

    //唯一性校验检查
    private void uniqueChk() {
    }
}
