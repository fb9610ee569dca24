/*
 * Runs a lookup-and-verify flow for changing an existing broadband line. The user enters a
 * business number and picks a query kind. messageSearch, getAddr and preSearchSource then run as a
 * chain of posts, each started only from the success branch of the previous response handler, and
 * dealUI reveals the result panel at the end. An ID card read over a Bluetooth reader fills the
 * customer fields through the deviceState handler. On next, the contact fields and card are
 * checked, the developer is optionally verified by checkDevelopPerson, and queryCertNum compares
 * the account's certificate number with the card before opening ModemListActivity for a result.
 * When that result is OK, customer info is stored in AssembleReqManager and LightListActivity is
 * started with the values gathered by the chain, which live in the string fields shared by all
 * these methods.
 */
package com.neu.preaccept.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brisara.client.IdCardItem;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.ChannelQueryModel;
import com.neu.preaccept.bean.CheckDevelopBean;
import com.neu.preaccept.bean.DealerBean;
import com.neu.preaccept.bean.EventNumCheckRespBean;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.bean.ModemListRes;
import com.neu.preaccept.bean.SourcePreJudeRespBean;
import com.neu.preaccept.bean.StandAddrRespBean;
import com.neu.preaccept.bean.UserDataRespBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.CustInfo;
import com.neu.preaccept.model.newnet.TelPreChk;
import com.neu.preaccept.ui.adapter.BussinessTypeAdapter;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.IdcardShowUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LightChangeActivity extends BaseActivity {

    @BindView(R.id.pre_login_busness_number)
    public EditText bNumber;
    @BindView(R.id.service_type)
    TextView query_type;
    @BindView(R.id.idcard_photo)
    ImageView idcardImage;
    @BindView(R.id.idcard_photo_text)
    TextView photoTxt;
    /**
     * 身份证信息
     **/
    @BindView(R.id.name_text)
    TextView nameView;
    @BindView(R.id.sex_text)
    TextView genderView;
    @BindView(R.id.nation_text)
    TextView nationView;
    @BindView(R.id.birthday_text)
    TextView birthdayView;
    @BindView(R.id.year_text)
    TextView yearView;
    @BindView(R.id.address_text)
    TextView addressView;
    @BindView(R.id.id_number_text)
    TextView numView;
    @BindView(R.id.issuing_agency_text)
    TextView agencyView;
    @BindView(R.id.valid_time_text)
    TextView timeView;
    @BindView(R.id.contact_person)
    EditText personEdit;
    @BindView(R.id.contact_phone)
    public EditText phoneEdit;
    @BindView(R.id.contact_address)
    EditText addressEdit;
    @BindView(R.id.tv_traffic_premit)
    TextView mtv_traffic_premit;
    @BindView(R.id.develop_channel)
    TextView developChannel;
    @BindView(R.id.develop_person)
    TextView developPerson;
    @BindView(R.id.id_card_info_layout)
    LinearLayout idcardLayout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.braoad_account)
    TextView braoad_account;
    @BindView(R.id.broad_name)
    TextView broad_name;
    @BindView(R.id.old_busi)
    TextView old_busi;
    @BindView(R.id.braoad_up_speed)
    TextView upRate;
    @BindView(R.id.new_busi)
    TextView new_busi;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.service_type_layout)
    RelativeLayout service_type_layout;
    @BindView(R.id.stand_addr)
    TextView stand_addr;
    /**
     * Created only when the reader is prepared and released in onDestroy when non-null, so it
     * stays null if the user never taps the ID card area.
     */
    private ReadWriteCardManager mReadWriteCardManager;
    /**
     * Null until a card is read; the next button and saveCustInfo both refuse to go on while it is
     * null, and queryCertNum relies on that check having passed.
     */
    IdCardItem idcardInfo;
    /**
     * Set by initView from login data or by updateDevelopInfo, and copied into the customer info
     * by saveCustInfo.
     */
    String developChannelId;
    /**
     * Stays null unless updateDevelopInfo runs; on next, only an empty string skips the developer
     * check, so any other value, null included, is sent through checkDevelopPerson first.
     */
    String developPersonId;
    /**
     * Generated once in initData and reused as order_no for every request made from this screen
     * instance.
     */
    String orderId = "";
    /**
     * Copy of the business number taken when a search starts; later requests use this copy, so
     * editing the field after a search does not change what getAddr, preSearchSource and
     * queryCertNum send.
     */
    String serviceId = "";
    String net_account = "";
    String user_name = "";
    String cert_num = "";
    String std_addr_id = "";
    /**
     * Service type from the user-data response; checked by decideServiceType and forwarded to
     * LightListActivity.
     */
    String service_type = "";
    /**
     * Post code of the first standard address; sent as EXCH_CODE in preSearchSource and forwarded
     * as exCode.
     */
    String ehCode = "";
    String broadaccount = "";
    String broadname = "";
    String oldbusi = "";
    /**
     * Standard address id from the address response, distinct from std_addr_id taken from the user
     * data; LightListActivity receives this one as "std" while ModemListActivity receives
     * std_addr_id under the same key.
     */
    String std_id = "";
    /**
     * Service number returned by the user-data query; cleared at the start of each search so a
     * failed search cannot leave an older number for queryCertNum or the next screens.
     */
    String ser_num = "";
    /**
     * The two query kinds offered by showQueryDialog; onItemClick matches these exact labels to
     * choose query_code.
     */
    String[] data = new String[]{"服务号码", "上网账号"};
    /**
     * Query kind sent as query_type; "1" matches the first label, which initView shows by default,
     * and the second label switches it to "2".
     */
    String query_code = "1";
    /**
     * 程序获得的读卡数据
     */
    Handler deviceState = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ReadWriteCardManager.READIDCARD:
                    if (msg.arg1 != 0) {
                        break;
                    } else {
                        IdCardItem idcardItem = (IdCardItem) msg.obj;
                        if (idcardItem != null) {
                            setIdcardInfo(idcardItem);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * One handler for all bound buttons, dispatched by view id.
     */
    @OnClick({R.id.btn_next, R.id.btn_search, R.id.develop_person, R.id.develop_channel, R.id.id_card_info_layout, R.id.service_type_layout})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // The serial number is stored before validation, so it is updated even when a
                // check below fails.
                AssembleReqManager.getInstance().setSerialNumber(bNumber.getText().toString());
                // Checks run in order name, phone, address, card; the first failure shows its
                // prompt and nothing else runs.
                if (!CommonUtil.checkContactNameVal(personEdit.getText().toString().trim())) {
                    ToastUtil.showToast(LightChangeActivity.this, R.string.prelogin_tips_contact_person_check);
                } else if (!CommonUtil.checkContactPhoneVal(phoneEdit.getText().toString().trim())) {
                    ToastUtil.showToast(LightChangeActivity.this, R.string.prelogin_tips_contact_phone_check);
                } else if (!CommonUtil.checkCommAddressVal(addressEdit.getText().toString().trim())) {
                    ToastUtil.showToast(LightChangeActivity.this, R.string.prelogin_tips_contact_address_check);
                } else if (idcardInfo == null) {
                    ToastUtil.showToast(LightChangeActivity.this, "请读取身份证！");
                } else {
                    if ("".equals(developPersonId)) {//标识发展人是否操作过
                        queryCertNum();
                    } else {
                        checkDevelopPerson();
                    }
                }
                break;
            case R.id.btn_search:
                // 查询
                if (!TextUtils.isEmpty(bNumber.getText().toString())) {
                    messageSearch();
                } else {
                    ToastUtil.showToast(LightChangeActivity.this, "请输入业务号码");
                }
                break;
            case R.id.develop_person:
            case R.id.develop_channel:
                // 发展渠道
                startActivityForResult(new Intent(mContext, DevelopChannelActivity.class).putExtra("flag",
                        1), 1);
                break;
            case R.id.id_card_info_layout:
                // 身份证读卡信息
                prepareBlueToothDevice();
                break;
            case R.id.service_type_layout:
                showQueryDialog(data);
                break;
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_light_change;
    }

    @Override
    protected void initData() {
        // A new order id per activity instance, shared by every request below.
        orderId = CommonUtil.getRandomOrdersId(LightChangeActivity.this);
    }

    @Override
    protected void initView() {
        // Every default developer whose if4G is "0" is applied in turn, so the last matching entry
        // wins; if none match, channel and developer stay unset.
        List<LoginBean.DeveloperBean> defDeveloperdata = DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
        if (defDeveloperdata != null && defDeveloperdata.size() > 0) {
            for (int i = 0; i < defDeveloperdata.size(); i++) {
                LoginBean.DeveloperBean developerBean = defDeveloperdata.get(i);
                if (TextUtils.equals("0", developerBean.getIf4G())) {
                    updateDevelopInfo(developerBean.getDealerName(), developerBean.getDealerId(), developerBean.getDeveloperName(), developerBean.getDeveloperId());
                }
            }
        } else {
            // Without default developers only the login channel is used and developPersonId stays
            // null.
            developChannel.setText(DataManager.getInstance().getUserInfo().loginData.getChannelName());
            developChannelId = DataManager.getInstance().getUserInfo().loginData.getChannelId();
        }
        query_type.setText("服务号码");
        // The result panel and next button stay hidden until dealUI runs at the end of a
        // successful search chain.
        scrollView.setVisibility(View.INVISIBLE);
        line.setVisibility(View.INVISIBLE);
        btn_next.setVisibility(View.INVISIBLE);
    }

    /**
     * Shared by initView and the developer chooser result so the shown names and stored ids always
     * change together.
     */
    private void updateDevelopInfo(String channelName, String channelId, String developerName, String developerId) {
        developChannel.setText(channelName);
        developChannelId = channelId;
        developPerson.setText(developerName);
        developPersonId = developerId;
    }

    /**
     * First step of the search chain; it hides the result panel and clears ser_num first so
     * results of an earlier search are not shown while this one runs.
     */
    public void messageSearch() {
        serviceId = bNumber.getText().toString();
        ser_num = "";
        scrollView.setVisibility(View.INVISIBLE);
        line.setVisibility(View.INVISIBLE);
        btn_next.setVisibility(View.INVISIBLE);
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.subscription.wb.qry.userdata");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(bNumber.getText().toString());
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");

        Map<String, String> content = new HashMap<>();
        // query_code picks whether query_data is read as a service number or an online account.
        content.put("query_type", query_code);
        content.put("query_data", bNumber.getText().toString());
        BaseRequestModel<Map<String, String>> params = new BaseRequestModel<>();
        params.setCommon(baseCommonModel);
        params.setContent(content);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Progress is hidden on every reply, success or failure, before the reply is
                // examined.
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(LightChangeActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            // Any parse failure or null nested field throws inside this try and is
                            // only printed, so the chain stops with no prompt.
                            UserDataRespBean userDataResp = new Gson().fromJson(msg.obj.toString(), UserDataRespBean.class);
                            if (userDataResp != null) {
                                // A result is used only if isTimeout does not claim the top-level
                                // code, then both the outer res_code and the inner result code
                                // must be "00000".
                                if (!isTimeout(userDataResp.getCode())) {
                                    if (userDataResp.getRes_code().equals("00000")) {
                                        if (userDataResp.getResult().getCode().equals("00000")) {
                                            service_type = userDataResp.getResult().getResp().getService_type();
                                            std_addr_id = userDataResp.getResult().getResp().getStd_addr_id();
                                            // Only service types accepted by decideServiceType
                                            // continue; others are refused with a prompt.
                                            if (decideServiceType(service_type)) {
                                                // A std_addr_id of "-1" is refused with a prompt and
                                                // the chain stops here.
                                                if (std_addr_id.equals("-1")) {
                                                    ToastUtil.showToast(LightChangeActivity.this, "临时地址暂不能光改");
                                                } else {
                                                    user_name = userDataResp.getResult().getResp().getUser_name();
                                                    broadaccount = userDataResp.getResult().getResp().getNet_account();
                                                    oldbusi = userDataResp.getResult().getResp().getService_type_desc();
                                                    broadname = userDataResp.getResult().getResp().getUser_name();
                                                    net_account = userDataResp.getResult().getResp().getNet_account();
                                                    ser_num = userDataResp.getResult().getResp().getService_num();
                                                    // Starts the next step, which needs std_addr_id
                                                    // stored just above.
                                                    getAddr();
                                                }
                                            } else {
                                                ToastUtil.showToast(LightChangeActivity.this, "该业务类型不能光改！");
                                            }
                                        } else {
                                            ToastUtil.showToast(LightChangeActivity.this, userDataResp.getResult().getMsg());
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(userDataResp.getRes_message())) {
                                            ToastUtil.showToast(LightChangeActivity.this, userDataResp.getRes_message());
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
     * 调用标准地址查询接口
     */
    public void getAddr() {
        // Second step; looks up the standard address for the std_addr_id stored by messageSearch,
        // asking for one row with an empty keyword.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.serv.comm.standerAddr.qry");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(serviceId);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");

        Map<String, String> content = new HashMap<>();
        content.put("region_id", DataManager.getInstance().getUserInfo().loginData.getCityLocal());
        content.put("row_num", "1");
        content.put("std_addr_id", std_addr_id);
        content.put("key_word", "");
        BaseRequestModel<Map<String, String>> params = new BaseRequestModel<>();
        params.setCommon(baseCommonModel);
        params.setContent(content);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(LightChangeActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            StandAddrRespBean standAddrResp = new Gson().fromJson(msg.obj.toString(), StandAddrRespBean.class);
                            if (standAddrResp != null) {
                                if (!isTimeout(standAddrResp.getCode())) {
                                    if (standAddrResp.getRes_code().equals("00000")) {
                                        if (standAddrResp.getResult().getCode().equals("00000")) {
                                            // Only the first returned address is used; an empty
                                            // list stops the chain with a prompt.
                                            if (standAddrResp.getResult().getResp().getAddr_infos().size() > 0) {
                                                stand_addr.setText(standAddrResp.getResult().getResp().getAddr_infos().get(0).getStandard_addr_name());
                                                ehCode = standAddrResp.getResult().getResp().getAddr_infos().get(0).getPost_code();
                                                std_id = standAddrResp.getResult().getResp().getAddr_infos().get(0).getStandard_addr_id();
                                                // ehCode and std_id must be set before this call,
                                                // since the next request reads them.
                                                preSearchSource();
                                            } else {
                                                ToastUtil.showToast(LightChangeActivity.this, "标准地址为空");
                                            }
                                        } else {
                                            ToastUtil.showToast(LightChangeActivity.this, standAddrResp.getResult().getMsg());
                                        }
                                    } else {
                                        ToastUtil.showToast(LightChangeActivity.this, standAddrResp.getRes_message());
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
     * 资源预受理接口
     */
    public void preSearchSource() {
        // Checked before the progress dialog so an early return leaves no dialog showing.
        if (DataManager.getInstance().getUserInfo().loginData.getCountyList().isEmpty()) {
            ToastUtil.showToast(LightChangeActivity.this, "区县信息为空");
            return;
        }
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.serv.resource.telpre.chk");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(serviceId);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");

        Map<String, Object> content = new HashMap<>();
        TelPreChk.MsgBean msgBean = new TelPreChk.MsgBean();
        msgBean.setANTI_TYPE("0");
        msgBean.setANTI_MODE("0");
        msgBean.setEPARCHY_CODE(DataManager.getInstance().getUserInfo().loginData.getCity());
        msgBean.setTRADE_TYPE_CODE("0010");
        msgBean.setSHARE_TYPE("N");
        // Takes the first county from login data; an empty county list is refused at the start
        // of this method.
        msgBean.setCITY_CODE((DataManager.getInstance().getUserInfo().loginData.getCountyList()).get(0).getCountyId());
        // std_id and ehCode come from getAddr, so this method only makes sense after that step
        // succeeded.
        msgBean.setADDRESS_CODE(std_id);
        msgBean.setEXCH_CODE(ehCode);
        msgBean.setAREA_CODE(DataManager.getInstance().getUserInfo().loginData.getAreaCode());
        msgBean.setPROD_CAT_ID("P04");
        msgBean.setBRAND_SPEED("0");

        // serial_num is a fresh random id, separate from the orderId used in the common header.
        content.put("serial_num", CommonUtil.getRandomOrdersId(LightChangeActivity.this));
        content.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        content.put("office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        content.put("msg", msgBean);
        BaseRequestModel<Map<String, Object>> params = new BaseRequestModel<>();
        params.setCommon(baseCommonModel);
        params.setContent(content);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(LightChangeActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            SourcePreJudeRespBean preJudgeResp = new Gson().fromJson(msg.obj.toString(), SourcePreJudeRespBean.class);
                            if (preJudgeResp != null) {
                                if (!isTimeout(preJudgeResp.getCode())) {
                                    if (preJudgeResp.getRes_code().equals("00000")) {
                                        if (preJudgeResp.getResult().getCode().equals("00000")) {
                                            // Last step of the search chain; only here does the
                                            // result panel become visible.
                                            dealUI();
                                        } else {
                                            ToastUtil.showToast(LightChangeActivity.this, preJudgeResp.getResult().getMsg());
                                        }
                                    } else {
                                        ToastUtil.showToast(LightChangeActivity.this, preJudgeResp.getRes_message());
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
     * 判断serviceType
     */
    public boolean decideServiceType(String serviceType) {
        // Accepts exactly three codes: for example "6005" gives true and any other string gives
        // false.
        if (serviceType.equals("6003") || serviceType.equals("6005") || serviceType.equals("6006")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 准备蓝牙读卡设备
     */
    private void prepareBlueToothDevice() {
        // 如果蓝牙读卡器名称没有获取到
        if (TextUtils.isEmpty(SharePrefUtil.getString(this, "bluetooth", ""))) {
            // Without a saved reader name the reader is not contacted at all.
            ToastUtil.showToast(this, R.string.app_tips_device);
            return;
        } else {
            mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(this);
            // The handler is attached before connect so that card results are routed to
            // deviceState.
            mReadWriteCardManager.setDeviceStateHandler(deviceState);
            // 连接设备
            mReadWriteCardManager.connect();
        }
    }

    /**
     * 设置身份证信息
     */
    private void setIdcardInfo(IdCardItem cardItem) {
        // Stored first so the next button and saveCustInfo can see a card even if a display step
        // below throws.
        idcardInfo = cardItem;
        photoTxt.setVisibility(View.GONE);
        IdcardShowUtil idcardShowUtil = new IdcardShowUtil(this);
        /** 设置身份证信息 **/
        nameView.setText(idcardShowUtil.setNameText(cardItem.name.trim()));
        // A non-null type other than "J" is handled as an 18-digit resident card; a null type or
        // "J" takes the permit branch.
        if (cardItem.idCardType != null && !cardItem.idCardType.equals("J")) {
            // Gender and nation are only set when their codes are present, so an empty code leaves
            // the earlier text in place.
            if (cardItem.sex_code != null && !cardItem.sex_code.isEmpty()) {
                genderView.setText(idcardShowUtil.setGenderText(cardItem.getSexStr(cardItem.sex_code)));
            }
            if (cardItem.nation_code != null && !cardItem.nation_code.isEmpty()) {
                nationView.setText(idcardShowUtil.setNationText(IdCardItem.getNationStr(cardItem.nation_code)));
            }
            nationView.setVisibility(View.VISIBLE);
            mtv_traffic_premit.setVisibility(View.GONE);
        } else {
            // Permit holders show the pass number instead of a nation row.
            genderView.setText(idcardShowUtil.setGenderText(cardItem.getSexStr(cardItem.sex_code)));
            nationView.setVisibility(View.GONE);
            mtv_traffic_premit.setVisibility(View.VISIBLE);
            mtv_traffic_premit.setText(idcardShowUtil.setTrafficText(cardItem.passNumber));
        }

        birthdayView.setText(idcardShowUtil.setBirthdayText(cardItem.birth_year));
        yearView.setText(idcardShowUtil.setMonthText(cardItem.birth_month, cardItem.birth_day));
        addressView.setText(idcardShowUtil.setAddressText(cardItem.address.trim()));
        numView.setText(idcardShowUtil.setIdcardNumText(cardItem.id_num));
        agencyView.setText(idcardShowUtil.setAgencyText(cardItem.sign_office));
        timeView.setText(idcardShowUtil.setTimeText(cardItem.useful_s_date));

        /** 设置身份证照片 **/
        idcardImage.setImageBitmap(cardItem.picBitmap);
        /** 设置联系人、联系地址  **/
        personEdit.setText(cardItem.name.trim());
        addressEdit.setText(cardItem.address.trim());

        // Same type test as above, so the shown layout and the stored certificate type stay in
        // step.
        if (cardItem.idCardType != null && !cardItem.idCardType.equals("J")) {
            AssembleReqManager.getInstance().setIdCardType("SFZ18");
        } else {
            AssembleReqManager.getInstance().setIdCardType("GAT");
            // For the permit branch the pass number is stored as a second certificate number.
            AssembleReqManager.getInstance().setCert_num2(cardItem.passNumber);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the reader only if prepareBlueToothDevice created it.
        if (mReadWriteCardManager != null)
            mReadWriteCardManager.onDestory();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 11 comes from the developer chooser; a missing intent or bean leaves the
        // current developer unchanged.
        if (resultCode == 11) {
            if (data != null) {
                DealerBean dealerBean = (DealerBean) data.getSerializableExtra("bean");
                if (dealerBean != null) {
                    updateDevelopInfo(dealerBean.getDealerName(), dealerBean.getDealerId(), dealerBean.getEmployeeName(), dealerBean.getEmployeeId());
                }
            }
        } else if (resultCode == RESULT_OK) {
            Intent intent = new Intent(LightChangeActivity.this, LightListActivity.class);
            intent.putExtra("objectBean",
                    (ModemListRes.ResultBean.RespBean.ObjectListBean) data.getSerializableExtra("objectBean"));
            intent.putExtra("serviceId", ser_num);
            intent.putExtra("service_type", service_type);
            intent.putExtra("std", std_id);
            intent.putExtra("exCode", ehCode);
            // Customer info is saved before the next screen starts so AssembleReqManager already
            // holds it.
            saveCustInfo();
            startActivity(intent);
        }
    }

    /**
     * Builds the customer record from the read card plus the contact fields the user may have
     * edited, and stores it for later screens.
     */
    public void saveCustInfo() {
        if (idcardInfo == null) {
            ToastUtil.showToast(LightChangeActivity.this, R.string.pre_login_tips_enter_customer_info);
            return;
        }
        String name = idcardInfo.name.trim();
        String idCard = idcardInfo.id_num;
        CustInfo custInfo = new CustInfo();
        custInfo.setCustomerName(idcardInfo.name.trim());
        custInfo.setCertNum(idcardInfo.id_num);
        custInfo.setCertSex(idcardInfo.getSexStr(idcardInfo.sex_code));
        custInfo.setCertType("");
        custInfo.setCertPhoto("");
        custInfo.setCertAddr(idcardInfo.address.trim());
        // A start date longer than 10 characters is used as it is for both dates; otherwise start
        // and end are joined with "-", so a 10-character start S and end E become "S-E".
        if (idcardInfo.useful_s_date.length() > 10) {
            custInfo.setCertExpireDate(idcardInfo.useful_s_date);
            custInfo.setCertEffectedDate(idcardInfo.useful_s_date);
        } else {
            custInfo.setCertExpireDate(idcardInfo.useful_s_date + "-" + idcardInfo.useful_e_date);
            custInfo.setCertEffectedDate(idcardInfo.useful_s_date + "-" + idcardInfo.useful_e_date);
        }
        custInfo.setCertIssuedat(idcardInfo.sign_office);
        // Nation is only filled for the resident-card branch, matching setIdcardInfo.
        if (idcardInfo.idCardType != null && !idcardInfo.idCardType.equals("J")) {
            custInfo.setCertNation(IdCardItem.getNationStr(idcardInfo.nation_code));
        } else {
            custInfo.setCertNation("");
        }
        custInfo.setCertVerified("");
        // Birthday is year, month and day concatenated with no separators.
        custInfo.setCustBirthday(idcardInfo.birth_year + idcardInfo.birth_month + idcardInfo.birth_day);
        // Contact values come from the edit fields, not from the card, so user corrections are
        // kept.
        custInfo.setContactName(personEdit.getText().toString().trim());
        custInfo.setContactPhone(phoneEdit.getText().toString().trim());
        custInfo.setCustomerAdder(addressEdit.getText().toString().trim());
        custInfo.setDevelopPersonId(developPersonId);
        custInfo.setDevelopChannelId(developChannelId);
        AssembleReqManager.getInstance().setmCustInfo(custInfo);
    }

    /**
     * Reveals the panel hidden by initView and messageSearch and shows the values stored by
     * messageSearch; the new business label is fixed text.
     */
    public void dealUI() {
        scrollView.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        btn_next.setVisibility(View.VISIBLE);
        braoad_account.setText(broadaccount);
        broad_name.setText(broadname);
        old_busi.setText(oldbusi);
        new_busi.setText("FTTH宽带");
    }

    /**
     * Looks up the certificate number of the account found by the search, using ser_num, and
     * compares it with the read card.
     */
    public void queryCertNum() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.subscription.comm.account.query");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id(serviceId);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");

        Map<String, String> content = new HashMap<>();
        content.put("service_num", ser_num);
        BaseRequestModel<Map<String, String>> params = new BaseRequestModel<>();
        params.setCommon(baseCommonModel);
        params.setContent(content);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(LightChangeActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            EventNumCheckRespBean eventNumCheckResp = new Gson().fromJson(msg.obj.toString(), EventNumCheckRespBean.class);
                            if (eventNumCheckResp != null) {
                                if (!isTimeout(eventNumCheckResp.getCode())) {
                                    if (eventNumCheckResp.getRes_code().equals("00000")) {
                                        if (eventNumCheckResp.getResult().getCode().equals("00000")) {
                                            // Only an exact match with the card number moves on;
                                            // idcardInfo is non-null here because the next button
                                            // checks it before any path reaches this method.
                                            if (eventNumCheckResp.getResult().getResp().getCert_num().equals(idcardInfo.id_num)) {
                                                Intent intent = new Intent(LightChangeActivity.this, ModemListActivity.class);
                                                intent.putExtra("std", std_addr_id);
                                                intent.putExtra("serviceId", ser_num);
                                                // Request code 200 routes the modem choice back to
                                                // onActivityResult, which reacts to RESULT_OK.
                                                intent.putExtra("serviceTypeId", "6115");
                                                intent.putExtra("EXTRA_INFO", "1^24^Y");
                                                startActivityForResult(intent, 200);
                                            } else {
                                                ToastUtil.showToast(LightChangeActivity.this, "读取身份证信息与原信息不一致！");
                                            }
                                        } else {
                                            ToastUtil.showToast(LightChangeActivity.this, eventNumCheckResp.getResult().getMsg());
                                        }
                                    } else {
                                        ToastUtil.showToast(LightChangeActivity.this, eventNumCheckResp.getRes_message());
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
     * Shows the query-kind list as a bottom sheet style dialog; the data parameter shadows the
     * field of the same name.
     */
    public void showQueryDialog(String[] data) {
        final BussinessTypeAdapter adapter = new BussinessTypeAdapter(LightChangeActivity.this);
        adapter.setData(data);

        LayoutInflater factory = LayoutInflater.from(LightChangeActivity.this);
        final View dialogLayout = factory.inflate(R.layout.alert_dev_channel, null);
        final ListView listView = dialogLayout.findViewById(R.id.lv_alert_dev);
        listView.setAdapter(adapter);
        Button bt_dialog_cancel = dialogLayout.findViewById(R.id.bt_alert_dev);
        TextView textView = dialogLayout.findViewById(R.id.tv_title);
        textView.setText(getText(R.string.statistics_search_type));
        final AlertDialog dialog = new AlertDialog.Builder(LightChangeActivity.this)
                .create();
        dialog.show();
        // The custom layout is set on the window after show, replacing the dialog's own content.
        dialog.getWindow().setContentView(dialogLayout);
        // 设置宽高
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Full display width and half its height, e.g. a 1080 by 1920 display gives a 1080 by 960
        // dialog.
        lp.width = display.getWidth();
        lp.height = display.getHeight() / 2;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // ListView的item的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                String selectResult = data[position];
                query_type.setText(selectResult);
                // A label matching neither option keeps the previous query_code while the shown
                // text still changes.
                if (selectResult.equals("服务号码")) {
                    query_code = "1";
                } else if (selectResult.equals("上网账号")) {
                    query_code = "2";
                }
                // The chosen label is also stored as the business type for later request assembly.
                AssembleReqManager.getInstance().setBussiness_type(selectResult);
                dialog.dismiss();
            }
        });
        // 取消
        bt_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 发展人校验
     */
    public void checkDevelopPerson() {
        showProgress(getString(R.string.app_tips_loading));

        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.query.channel.convert.qry");
        baseCommonModel.setOrder_no(orderId);
        // This request is not tied to a service number, so service_id is empty.
        baseCommonModel.setService_id("");
        baseCommonModel.setSessionID(SharePrefUtil.getString(LightChangeActivity.this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");

        ChannelQueryModel content = new ChannelQueryModel();
        content.setOp_type("12");
        content.setOp_value(developPersonId);

        BaseRequestModel<ChannelQueryModel> params = new BaseRequestModel<>();
        params.setCommon(baseCommonModel);
        params.setContent(content);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            CheckDevelopBean bean = new Gson().fromJson(msg.obj.toString(), CheckDevelopBean.class);
                            if (bean != null) {
                                // Unlike the other handlers, isTimeout is given the outer res_code
                                // here, and the inner result code alone decides success.
                                if (!isTimeout(bean.getRes_code())) {
                                    if (bean.getResult().getCode().equals("00000")) {
                                        // Both the channel id and the developer must come back
                                        // non-empty for the check to pass.
                                        if (!bean.getResult().getResp().getZb_channel_id().equals("") &&
                                                !bean.getResult().getResp().getZb_developer().equals("")) {
                                            queryCertNum();
                                        } else {
                                            ToastUtil.showToast(mContext, "发展人校验不通过，请重新校验！");
                                        }
                                    } else {
                                        // A failed result code only prompts when the server sent a
                                        // message; otherwise nothing is shown.
                                        String resCodeMseg = bean.getRes_message();
                                        if (!TextUtils.isEmpty(resCodeMseg)) {
                                            ToastUtil.showToast(mContext, resCodeMseg);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A parse or null-field failure prompts for a developer when none is
                            // shown; otherwise it reports the check as failed.
                            if ("".equals(developPerson.getText().toString())) {
                                ToastUtil.showToast(mContext, "请选择发展人");
                            } else {
                                ToastUtil.showToast(mContext, "发展人校验不通过，请重新校验！");
                            }
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }
}
