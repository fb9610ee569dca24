/*
 * Runs the entry screen for an existing broadband account: the user types a service number or
 * account, looks it up, reads an ID card, checks contact details and the developer, then moves on
 * to commodity selection. A successful messageSearch reveals the form and starts custInfoQry and
 * getBusNum, plus either the standard-address lookup or a temporary-address flag. Those answers,
 * the card reader's Handler and the developer picker fill plain fields on this activity. The Next
 * button reads those fields. isNext, set only by the address step, decides whether
 * checkBlackNameList opens OldBroadbandAndWoTVSelectCommodityActivity.
 */
package com.neu.preaccept.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.neu.preaccept.bean.BandRateRespBean;
import com.neu.preaccept.bean.BaseCommonRes;
import com.neu.preaccept.bean.ChannelQueryModel;
import com.neu.preaccept.bean.CheckDevelopBean;
import com.neu.preaccept.bean.DealerBean;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.bean.MyUserDataRespBean;
import com.neu.preaccept.bean.NetBusNumRes;
import com.neu.preaccept.bean.PaymentCustInfoRes;
import com.neu.preaccept.bean.QueryCertNumRespBean;
import com.neu.preaccept.bean.StandardAddrBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.CustInfo;
import com.neu.preaccept.model.newnet.BusNum;
import com.neu.preaccept.ui.adapter.BussinessTypeAdapter;
import com.neu.preaccept.ui.adapter.RateAdapter;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.IdcardShowUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each server call posts to Const.URL_BUSINESS and answers on a Handler created with no explicit
 * Looper, so it binds to the thread that builds it. The shared String fields are written in those
 * callbacks and read later by the Next click. Results from the picker and the next screen arrive
 * in onActivityResult.
 */
public class OldBroadbandAndWoTVEntranceActivity extends BaseActivity {


    /**
     * Shows the label of the chosen query type; it changes together with bussinessType in
     * showBussinessDialog.
     */
    @BindView(R.id.service_type)
    TextView service_type;
    @BindView(R.id.service_type_layout)
    RelativeLayout service_type_layout;
    /**
     * Holds the number typed for lookup; btn_search trims it into serviceId.
     */
    @BindView(R.id.old_broadband_number)
    public EditText old_broadband_number;

    /**
     * Divider that stays hidden with the form until a lookup succeeds.
     */
    @BindView(R.id.line)
    View line;

    /*idcard*/
    @BindView(R.id.idcard_scan_include)
    LinearLayout idcard_scan_include;
    @BindView(R.id.layout_id_card_info)
    LinearLayout layout_id_card_info;
    @BindView(R.id.idcard_photo)
    ImageView idcardImage;
    @BindView(R.id.idcard_photo_text)
    TextView photoTxt;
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
    /**
     * Shown only for cards whose idCardType is null or "J", where it carries passNumber instead of
     * the nation row.
     */
    @BindView(R.id.tv_traffic_premit)
    TextView mtv_traffic_premit;
    @BindView(R.id.ll_check_result)
    LinearLayout ll_check_result;

    /**
     * 宽带账号
     */
    @BindView(R.id.braoad_account)
    TextView braoad_account;
    /**
     * 宽带客户姓名
     */
    @BindView(R.id.broad_name)
    TextView broad_name;
    /**
     * 宽带状态
     */
    @BindView(R.id.braoad_state)
    TextView braoad_state;
    /**
     * 当前宽带速率
     */
    @BindView(R.id.braoad_current_speed)
    TextView braoad_current_speed;
    /**
     * 宽带速率选择
     */
    @BindView(R.id.broad_speed)
    RelativeLayout broad_speed;
    /**
     * 上网速率
     */
    @BindView(R.id.braoad_up_speed)
    TextView upRate;
    /**
     * WOTV标识串
     */
    @BindView(R.id.wotv_account)
    TextView wotv_account;
    /**
     * 打包产品说明
     */
    @BindView(R.id.packaged_product_information)
    TextView packaged_product_information;

/**
 * 收件人
 */
    @BindView(R.id.contact_person)
    EditText contact_person;
/**
 * 联系电话
 */
@BindView(R.id.contact_phone)
EditText contact_phone;
/**
 * 收货地址
 */
@BindView(R.id.contact_address)
EditText contact_address;


    /**
     * 发展渠道
     */
    @BindView(R.id.develop_channel)
    TextView develop_channel;
    /**
     * 发展渠道条目
     */
    @BindView(R.id.develop_channel_layout)
    RelativeLayout develop_channel_layout;
    /**
     * 发展人
     */
    @BindView(R.id.develop_person)
    TextView develop_person;
    /**
     * 发展人条目
     */
    @BindView(R.id.develop_person_layout)
    RelativeLayout develop_person_layout;
    /**
     * 下一步
     */
    @BindView(R.id.btn_next)
    Button btn_next;
    /**
     * 滑动条目
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;


    @Override
    protected void initView() {
        // The result area, divider and Next button start hidden, and only messageSearch's success
        // branch makes them visible, so Next cannot be pressed before an account is found.
        scrollView.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_next.setVisibility(View.GONE);

        // Takes the default developers from login data and applies every entry whose getIf4G is
        // "0". Each call overwrites the last, so the last match wins: with flags "1","0","0" the
        // third entry is used.
        List<LoginBean.DeveloperBean> developer = DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
         if (developer != null && developer.size() > 0) {
            for (int i = 0; i < developer.size(); i++) {
                LoginBean.DeveloperBean developerBean = developer.get(i);
                if (TextUtils.equals("0", developerBean.getIf4G())) {
                    updateDevelopInfo(developerBean.getDealerName(), developerBean.getDealerId(), developerBean.getDeveloperName(), developerBean.getDeveloperId());
                }
            }
        } else {
            // With no default developers, only the login channel is shown and stored;
            // developPersonId stays unset until the picker returns a dealer.
            develop_channel.setText(DataManager.getInstance().getUserInfo().loginData.getChannelName ());
            developChannelId=DataManager.getInstance().getUserInfo().loginData.getChannelId();
        }
    }

    /**
     * Created once in initData and sent as the order number in every request, then passed on to
     * the next screen.
     */
    String out_orderId = "";
    /**
     * Starts as the typed number and is replaced by the service_num from a successful lookup, so
     * every later request and the next screen use the server's number.
     */
    String serviceId = "";
    /*宽带标准地址id*/
    String standard_addr_id = "";
    /*宽带速率*/
    List<BandRateRespBean.ResultBean.RespBean> list;
    /* idcard scan */
    private ReadWriteCardManager mReadWriteCardManager;

    /**
     * Query type sent as query_type; it is always the picked position in data plus one, "1" or
     * "2".
     */
    String bussinessType;
    /**
     * The order matters: position 0 maps to type "1" and position 1 to type "2".
     */
    private String[] data={"服务号码","上网账号"};

    /*发展渠道id*/
    String developChannelId;
    /*发展人id*/
    String developPersonId;

    @Override
    protected void initData() {
        // A new order id for each creation of the screen; a repeated search in the same screen
        // reuses it.
        out_orderId = CommonUtil.getOutOrdersId(this);

        // The default label and type "1" must match, because the dialog derives the type from the
        // list position.
        service_type.setText(data[0]);
        bussinessType="1";

    }

    /**
     * ship_name and ship_addr come from the scanned card. ship_phone is read from contact_phone
     * when the card is read, not when Next is pressed.
     */
    String ship_name = "";
    String ship_addr = "";
    String ship_phone = "";
    /**
     * Set from the lookup answer and forwarded as the net_account extra.
     */
    String net_account = "";
    String user_name = "";
    String id_name = "";
    String id_num = "";
    String id_addr = "";
    /**
     * Customer certificate number from custInfoQry; here it is only logged on Next.
     */
    String cert_num = "";
    /**
     * The three str_contact values are filled by the custInfoQry handler and copied into CustInfo
     * when a card is read, so a scan before that answer copies empty strings.
     */
    String str_contact_person = "";
    String str_contact_phone = "";
    String str_contact_address = "";
    /**
     * Identifier returned by getBusNum; it stays empty if that request fails.
     */
    String SERIAL_NUMBER = "";
    /**
     * Service type from the lookup, forwarded as the serviceType extra.
     */
    String serviceType = "";
    IdCardItem idcardInfo;
    /**
     * True when the account's std_addr_id is "-1"; the next screen then gets "-1" as
     * standard_addr_id.
     */
    boolean isTemporary = false;
    String cust_cert_num = "";

    @OnClick({R.id.btn_search, R.id.idcard_scan_include, R.id.btn_next, R.id.broad_speed, R.id.service_type_layout,
            R.id.develop_channel_layout, R.id.develop_person_layout,})
    void onClick(View v) {
        // One handler serves all bound clicks and dispatches on the view id.
        switch (v.getId()) {
            case R.id.btn_search:
                // Trimmed before the check, so input of only spaces counts as empty and sends no
                // request.
                serviceId = old_broadband_number.getText().toString().trim();
                if (TextUtils.isEmpty(serviceId)) {
                    ToastUtil.showToast(this, "请输入业务号码");
                } else {
                    messageSearch();
                }
                break;
            case R.id.idcard_scan_include:
                // Only starts the reader connection; the card data arrives later through
                // deviceState.
                prepareBlueToothDevice();
                break;
            case R.id.broad_speed:
                // Opens the rate picker only when a rate list is present; a null or empty list
                // makes the click do nothing.
                if (list != null && list.size() > 0) {
                    showSpeedDialog(list);
                }
                break;
            case R.id.btn_next:
                Log.e("my_id_num", id_num);
                Log.e("my_cert_num", cert_num);
                // Stores serviceId before validation, so it is set even when a check below fails.
                AssembleReqManager.getInstance().setSerialNumber(serviceId);

                 // Checks run in a fixed order: contact name, phone, address, then ID. Only the
                 // first failure shows its toast.
                 if (!CommonUtil.checkContactNameVal(contact_person.getText().toString().trim())) {
                    ToastUtil.showToast(OldBroadbandAndWoTVEntranceActivity.this, R.string.prelogin_tips_contact_person_check);
                } else if (!CommonUtil.checkContactPhoneVal(contact_phone.getText().toString().trim())) {
                    ToastUtil.showToast(OldBroadbandAndWoTVEntranceActivity.this, R.string.prelogin_tips_contact_phone_check);
                } else if (!CommonUtil.checkCommAddressVal(contact_address.getText().toString().trim())) {
                    ToastUtil.showToast(OldBroadbandAndWoTVEntranceActivity.this, R.string.prelogin_tips_contact_address_check);
                } else if (numView.getText().toString().length() <= getString(R.string.id_card_number).length()) {
                    ToastUtil.showToast(OldBroadbandAndWoTVEntranceActivity.this, R.string.my_sign_id_error);
                } else {
                    // An empty developer id skips the remote check. Any other value, including an
                    // unset null, goes through checkDevelopPerson, which calls checkBlackNameList
                    // only when the server accepts the developer.
                    if ("".equals(developPersonId)) {
                        checkBlackNameList();
                    } else {
                        checkDevelopPerson();
                    }
                }
                break;
            case R.id.service_type_layout:
                showBussinessDialog(data);
                break;

            case R.id.develop_channel_layout:
            case R.id.develop_person_layout:
                // Both rows open the same picker with flag 1. Its answer is matched in
                // onActivityResult by resultCode 11, not by this request code.
                Intent channel = new Intent(mContext, DevelopChannelActivity.class).putExtra("flag", 1);
                startActivityForResult(channel, 1);
                break;


        }
    }

    /**
     * 选择宽带速率
     *
     * @param list
     */
    public void showSpeedDialog(List<BandRateRespBean.ResultBean.RespBean> list) {

        // Builds a bottom sheet-like dialog from activity_choose_speed listing the given rates.
        RateAdapter adapter = new RateAdapter(OldBroadbandAndWoTVEntranceActivity.this, list);
        View view = LayoutInflater.from(OldBroadbandAndWoTVEntranceActivity.this).inflate(R.layout.activity_choose_speed, null);
        ListView lv_alert_dev = view.findViewById(R.id.lv_alert_dev);
        lv_alert_dev.setAdapter(adapter);
        Button bt_alert_dev = view.findViewById(R.id.bt_alert_dev);
        TextView tv_alert_dev_title = view.findViewById(R.id.tv_title);


        AlertDialog dialog = new AlertDialog.Builder(OldBroadbandAndWoTVEntranceActivity.this).create();
        // show() comes before setContentView because AlertDialog builds its own content during
        // show, which would replace a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(view);
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Full screen width and half its height, docked at the bottom. For example, a 1080x1920
        // display gives a 1080x960 dialog.
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        p.height = d.getHeight() / 2; // 高度设置为屏幕的1/2
        dialog.getWindow().setAttributes(p); // 设置生效
        dialog.getWindow().setGravity(Gravity.BOTTOM); // 设置靠下

        lv_alert_dev.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Tapping a rate only sets the upRate text from getRate_desc; no other field
                // records the choice.
                upRate.setText(list.get(position).getRate_desc());
            }
        });

        bt_alert_dev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


    }


    private void prepareBlueToothDevice() {
        // A non-empty "bluetooth" preference is required. Without it a toast appears and no
        // manager is created, so onDestroy has nothing to release.
        String blue = SharePrefUtil.getString(this, "bluetooth", "");
        if (TextUtils.isEmpty(blue)) {
            ToastUtil.showToast(this, R.string.app_tips_device);
            return;
        }
        mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(this);
        // The state handler is attached before connect() so that the card-read result can reach
        // deviceState.
        mReadWriteCardManager.setDeviceStateHandler(deviceState);
        mReadWriteCardManager.connect();
    }

    /**
     * Handles only READIDCARD messages with arg1 equal to 0 and a non-null obj; any other message
     * is ignored without feedback.
     */
    Handler deviceState = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 3：身份证读取返回
            if (msg.what == ReadWriteCardManager.READIDCARD) {
                if (msg.arg1 == 0) {
                    Object obj = msg.obj;
                    if (obj != null) {
                        IdCardItem item = (IdCardItem) obj;
                                setIdcardInfo(item);
                    }
                }
            }
        }
    };

    private void setIdcardInfo(IdCardItem item) {
        // Fills the card views, the shipping fields, and the CustInfo and ID type in
        // AssembleReqManager from one card read.
        idcardInfo = item;
        photoTxt.setVisibility(View.GONE);
        IdcardShowUtil showUtil = new IdcardShowUtil(OldBroadbandAndWoTVEntranceActivity.this);
        id_name = idcardInfo.name.trim();
        id_num = idcardInfo.id_num.trim();
        id_addr = idcardInfo.address.trim();

        nameView.setText(showUtil.setNameText(id_name));
        // A non-null type other than "J" shows gender and nation, each only when its code is
        // non-empty.
        if (item.idCardType != null && !item.idCardType.equals("J")) {
            if (item.sex_code != null && !item.sex_code.isEmpty())
                genderView.setText(showUtil.setGenderText(item.getSexStr(item.sex_code)));
            if (item.nation_code != null && !item.nation_code.isEmpty())
                nationView.setText(showUtil.setNationText(IdCardItem.getNationStr(item.nation_code)));
            nationView.setVisibility(View.VISIBLE);
            mtv_traffic_premit.setVisibility(View.GONE);
        } else {
            // This branch also handles a null idCardType. It hides nation and shows passNumber in
            // the traffic-permit view.
            genderView.setText(showUtil.setGenderText(item.getSexStr(item.sex_code)));
            nationView.setVisibility(View.GONE);
            mtv_traffic_premit.setVisibility(View.VISIBLE);
            mtv_traffic_premit.setText(showUtil.setTrafficText(item.passNumber));
        }
        birthdayView.setText(showUtil.setBirthdayText(item.birth_year));

        yearView.setText(showUtil.setMonthText(item.birth_month, item.birth_day));
        addressView.setText(showUtil.setAddressText(id_addr));

        numView.setText(showUtil.setIdcardNumText(item.id_num));

        agencyView.setText(showUtil.setAgencyText(item.sign_office));
        timeView.setText(showUtil.setTimeText(item.useful_s_date));
        idcardImage.setImageBitmap(idcardInfo.picBitmap);


        // Shipping name and address default to the card holder.
        ship_name = id_name;
        ship_addr = id_addr;
        ship_phone = contact_phone.getText().toString();
        /*给下一界面这是客户信息*/
        CustInfo custInfo = new CustInfo();
        // Combines card data with the contact strings already gathered by custInfoQry.
        custInfo.setCustomerName(id_name);
        custInfo.setCertNum(id_num);
        custInfo.setCertAddr(id_addr);
        custInfo.setContactName(str_contact_person);
        custInfo.setContactPhone(str_contact_phone);
        custInfo.setCustomerAdder(str_contact_address);
        // A start-date string longer than 10 characters is stored as is in both fields. Otherwise
        // start and end are joined with "-", so "A" and "B" become "A-B" in both expire and
        // effective date.
        if (item.useful_s_date.length() > 10) {
            custInfo.setCertExpireDate(item.useful_s_date);
            custInfo.setCertEffectedDate(item.useful_s_date);
        } else {
            custInfo.setCertExpireDate(item.useful_s_date + "-" + item.useful_e_date);
            custInfo.setCertEffectedDate(item.useful_s_date + "-" + item.useful_e_date);
        }
        custInfo.setCertIssuedat(item.sign_office);
        custInfo.setCertNation(IdCardItem.getNationStr(item.nation_code));
        custInfo.setCertSex(item.getSexStr(item.sex_code));
        // The three strings are joined with no separator, giving yyyyMMdd from "yyyy", "MM" and
        // "dd".
        custInfo.setCustBirthday(item.birth_year + item.birth_month + item.birth_day);
        AssembleReqManager.getInstance().setmCustInfo(custInfo);
        // Uses the same type test as the display branch: "SFZ18" for non-"J" types, otherwise
        // "GAT" together with passNumber as cert_num2.
        if (item.idCardType != null && !item.idCardType.equals("J")) {
            AssembleReqManager.getInstance().setIdCardType("SFZ18");
        } else {
            //港澳通行证
            AssembleReqManager.getInstance().setIdCardType("GAT");
            AssembleReqManager.getInstance().setCert_num2(item.passNumber);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager exists only after a scan attempt with a saved device, so it is released only
        // then.
        if (mReadWriteCardManager != null) {
            mReadWriteCardManager.onDestory();
        }
    }

    public void messageSearch() {
        // Every callback below hides this progress, whether the request fails or succeeds.
        showProgress(getString(R.string.app_tips_loading));
        /*headerData*/
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.subscription.wb.qry.userdata");
        baseCommonModel.setOrder_no(out_orderId);
        baseCommonModel.setService_id(serviceId);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId",""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        Map<String, String> bodyData = new HashMap<>();
        // query_type tells the server whether query_data is read per the first or the second label
        // in data.
        bodyData.put("query_type", bussinessType);
        bodyData.put("query_data", serviceId);

        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(bodyData);
        OkHttpUtils.getInstance(OldBroadbandAndWoTVEntranceActivity.this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(OldBroadbandAndWoTVEntranceActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            MyUserDataRespBean userInfo = gson.fromJson(msg.obj.toString(), MyUserDataRespBean.class);
                            // A success needs the parsed object to be non-null and not a timeout,
                            // res_code "00000", then result code "00000". An inner failure shows
                            // the result msg, and an outer failure shows res_message if it is
                            // non-empty. Parse errors or null parts only print a stack trace.
                            if (userInfo != null && !isTimeout(userInfo.getCode())) {
                                if (userInfo.getRes_code().equals("00000")) {
                                    if (userInfo.getResult().getCodeX().equals("00000")) {
                                        user_name = userInfo.getResult().getResp().getUser_name();
                                        braoad_account.setText(userInfo.getResult().getResp().getNet_account());
                                        broad_name.setText(userInfo.getResult().getResp().getUser_name());
                                        braoad_state.setText(userInfo.getResult().getResp().getUser_status_desc());
                                        braoad_current_speed.setText(userInfo.getResult().getResp().getBroadband_rate());
                                        net_account = userInfo.getResult().getResp().getNet_account();
                                        // The form becomes visible only on a full success, so Next
                                        // relies on these fields being filled.
                                        scrollView.setVisibility(View.VISIBLE);
                                        line.setVisibility(View.VISIBLE);
                                        btn_next.setVisibility(View.VISIBLE);
                                        // serviceId must be replaced before the two calls below,
                                        // since both send it as service id.
                                        serviceId = userInfo.getResult().getResp().getService_num();
                                        serviceType = userInfo.getResult().getResp().getService_type();
                                        // Both requests are sent back to back without waiting, so
                                        // their answers may arrive in either order.
                                        custInfoQry();
                                        getBusNum();
                                        /*判断标准地址，确定即可*/
                                        String std_addr_id = userInfo.getResult().getResp().getStd_addr_id();
                                        Log.e("std_addr_id", std_addr_id);
                                        // "-1" means the address lookup is skipped: the address is
                                        // marked temporary and Next is allowed at once.
                                        if ("-1".equals(std_addr_id)) {
                                            standard_addr_id = "-1";
                                            isTemporary = true;
                                            isNext = true;
                                        } else {
                                            // Both flags are reset before the lookup, so a
                                            // repeated search blocks Next until the new address
                                            // check succeeds.
                                            isTemporary = false;
                                            isNext = false;
                                            searchStanderAddr(std_addr_id);
                                        }

                                    } else
                                        ToastUtil.showToast(OldBroadbandAndWoTVEntranceActivity.this, userInfo.getResult().getMsg());
                                } else if (userInfo != null) {
                                    String res_message = userInfo.getRes_message();
                                    if (!TextUtils.isEmpty(res_message)) {
                                        ToastUtil.showToast(OldBroadbandAndWoTVEntranceActivity.this, res_message);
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
     * 客户信息查询
     */
    private void custInfoQry() {
        // Looks up the customer by service number with op_type "01" and is_sensitive "1"; the
        // answer goes to the shared handler field.
        showProgress(getString(R.string.app_tips_loading));
        /*headerData*/
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("22");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.query.cust.info.qry_ftm");
        baseCommonModel.setOrder_no(out_orderId);
        baseCommonModel.setService_id(serviceId);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        com.neu.preaccept.model.payment.CustInfo custInfo = new com.neu.preaccept.model.payment.CustInfo();
        custInfo.setOp_type("01");
        custInfo.setOp_value(serviceId);
        custInfo.setIs_sensitive("1");
        BaseRequestModel<com.neu.preaccept.model.payment.CustInfo> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(custInfo);
        Gson gson = new Gson();
        // The request is turned into JSON here and sent as a string, unlike the other calls, which
        // pass the model object.
        String data = gson.toJson(baseRequestModel);
        OkHttpUtils.getInstance(OldBroadbandAndWoTVEntranceActivity.this);
        OkHttpUtils.post(Const.URL_BUSINESS, data, handler);
    }

    /**
     * Receives only custInfoQry's answer. On success it fills cert_num, the contact strings and
     * the three EditTexts.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgress();
            switch (msg.what) {
                case Const.REQUEST_SERVER_FAUILUE:
                    ToastUtil.showToast(OldBroadbandAndWoTVEntranceActivity.this, R.string.app_connnect_failure);
                    break;
                case Const.REQUEST_SERVER_SUCCESS:
                    try {
                        Log.e("PAYMENT_CUST_INFO", msg.obj.toString());
                        PaymentCustInfoRes custInfoRes = new Gson().fromJson(msg.obj.toString(), PaymentCustInfoRes.class);
                        if (custInfoRes != null && !isTimeout(custInfoRes.getCode())) {
                            // Success codes are judged by CommonUtil.isReqSuccess here, not by
                            // comparing with "00000".
                            if (CommonUtil.isReqSuccess(custInfoRes.getRes_code())) {
                                if (CommonUtil.isReqSuccess(custInfoRes.getResult().getCode())) {
                                    cert_num = custInfoRes.getResult().getResp().getCust_cert_info().getCert_num();
                                    str_contact_person = custInfoRes.getResult().getResp().getCust_contact_info().getContact_man();
                                    str_contact_phone = custInfoRes.getResult().getResp().getCust_contact_info().getContact_phone();
                                    str_contact_address = custInfoRes.getResult().getResp().getCust_contact_info().getContact_addr();
                                    // Filling the EditTexts lets the user edit the contacts before
                                    // Next, where validation reads the EditTexts and not the
                                    // str_contact fields.
                                    contact_person.setText(str_contact_person);
                                    contact_phone.setText(str_contact_phone);
                                    contact_address.setText(str_contact_address);
                                } else {
                                    ToastUtil.showToast(OldBroadbandAndWoTVEntranceActivity.this, custInfoRes.getResult().getMsg());
                                }
                            } else if (custInfoRes != null) {
                                // A failed res_code is re-sent to this handler as a failure, so the
                                // user sees the connection-failure toast.
                                handler.sendEmptyMessage(Const.REQUEST_SERVER_FAUILUE);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };

    /**
     * Gate read by checkBlackNameList. It is true only after a temporary address or a non-empty
     * address list.
     */
    boolean isNext = false;

    /**
     * Asks for at most one row with an empty keyword in the login's local region. On success it
     * keeps the first entry's standard_addr_id.
     */
    public void searchStanderAddr(String street_code) {
        showProgress(getString(R.string.app_tips_loading));
        /*headerData*/
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("0");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.serv.comm.standerAddr.qry");
        baseCommonModel.setOrder_no(out_orderId);
        baseCommonModel.setService_id(serviceId);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId",""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("0");
        Map<String, String> bodyData = new HashMap<>();
        bodyData.put("key_word", "");
        bodyData.put("row_num", "1");
        bodyData.put("region_id", DataManager.getInstance().getUserInfo().loginData.getCityLocal());
        bodyData.put("std_addr_id", street_code);
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(bodyData);
        OkHttpUtils.getInstance(OldBroadbandAndWoTVEntranceActivity.this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(OldBroadbandAndWoTVEntranceActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Log.e("searchStanderAddr", msg.obj.toString());
                            Gson gson = new Gson();
                            StandardAddrBean userInfo = gson.fromJson(msg.obj.toString(), StandardAddrBean.class);
                            if (userInfo != null && !isTimeout(userInfo.getCode())) {
                                if (userInfo.getRes_code().equals("00000")) {
                                    if (userInfo.getResult().getCodeX().equals("00000")) {
                                        // A null or empty list blocks Next and shows
                                        // address_qry_err. standard_addr_id then keeps its
                                        // previous value, which may be left from an earlier
                                        // search.
                                        if (userInfo.getResult().getResp().getAddr_infos() == null || userInfo.getResult().getResp().getAddr_infos().size() == 0) {
                                            isNext = false;
                                            ToastUtil.showToast(OldBroadbandAndWoTVEntranceActivity.this, getString(R.string.address_qry_err));
                                        } else {
                                            isNext = true;
                                            standard_addr_id = userInfo.getResult().getResp().getAddr_infos().get(0).getStandard_addr_id();
                                        }
                                        Log.e("standard_addr_id", standard_addr_id);
                                    } else
                                        ToastUtil.showToast(OldBroadbandAndWoTVEntranceActivity.this, userInfo.getResult().getMsg());
                                } else if (userInfo != null) {
                                    String res_message = userInfo.getRes_message();
                                    if (!TextUtils.isEmpty(res_message)) {
                                        ToastUtil.showToast(OldBroadbandAndWoTVEntranceActivity.this, res_message);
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
     * 查询证件号码
     */
    public void searchCertNum() {
        // Queries the account by serviceId and stores the returned cert_num in cust_cert_num; the
        // failure branches only show toasts.
        showProgress(getString(R.string.app_tips_loading));
        /*headerData*/
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.subscription.comm.account.query");
        baseCommonModel.setOrder_no(out_orderId);
        baseCommonModel.setService_id(serviceId);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        Map<String, String> bodyData = new HashMap<>();
        bodyData.put("service_num", serviceId);
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(bodyData);
        OkHttpUtils.getInstance(OldBroadbandAndWoTVEntranceActivity.this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(OldBroadbandAndWoTVEntranceActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            QueryCertNumRespBean queryCertNum = gson.fromJson(msg.obj.toString(), QueryCertNumRespBean.class);
                            if (queryCertNum != null && !isTimeout(queryCertNum.getCode())) {
                                if (queryCertNum.getRes_code().equals("00000")) {
                                    if (queryCertNum.getResult().getCode().equals("00000")) {
                                        // Set only on full success; a failure leaves any earlier
                                        // value.
                                        cust_cert_num = queryCertNum.getResult().getResp().getCert_num();
                                    } else
                                        ToastUtil.showToast(OldBroadbandAndWoTVEntranceActivity.this, queryCertNum.getResult().getMsg());
                                } else if (queryCertNum != null) {
                                    String res_message = queryCertNum.getRes_message();
                                    if (!TextUtils.isEmpty(res_message)) {
                                        ToastUtil.showToast(OldBroadbandAndWoTVEntranceActivity.this, res_message);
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
     * WOTV，获取标识串
     */
    public void getBusNum() {
        // Requests an identifier string using the login channel and operator ids, the order id as
        // serial_num, and an empty SERIAL_NUMBER in the message body.
        showProgress(getString(R.string.app_tips_loading));
        /*headerData*/
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("301");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.query.resource.kdnumber.qry");
        baseCommonModel.setOrder_no(out_orderId);
        baseCommonModel.setService_id(serviceId);
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId",""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        BusNum busNum = new BusNum();
        busNum.setOffice_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        busNum.setOperator_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        busNum.setSerial_num(out_orderId);
        BusNum.MsgBean msgBean = new BusNum.MsgBean();
        msgBean.setQRY_TYPE("2");
        msgBean.setSERVICE_CLASS_CODE("0040");
        msgBean.setSERIAL_NUMBER("");
        busNum.setMsg(msgBean);
        BaseRequestModel<BusNum> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(busNum);
        OkHttpUtils.getInstance(OldBroadbandAndWoTVEntranceActivity.this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(OldBroadbandAndWoTVEntranceActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Log.e("NEW_NET_GET_NUM", msg.obj.toString());
                            Gson gson = new Gson();
                            // The answer is parsed twice: first the common wrapper, then its resp
                            // part into NetBusNumRes.
                            BaseCommonRes userInfo = gson.fromJson(msg.obj.toString(), BaseCommonRes.class);
                            if (userInfo != null && !isTimeout(userInfo.getCode())) {
                                if (CommonUtil.isReqSuccess(userInfo.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(userInfo.getResult().getCode())) {
                                        NetBusNumRes busNumRes = gson.fromJson(userInfo.getResult().getResp(), NetBusNumRes.class);
                                        SERIAL_NUMBER = busNumRes.getACCT_INFO().getSERIAL_NUMBER();
                                        // The same identifier fills both the identifier and the
                                        // package-description views.
                                        wotv_account.setText(SERIAL_NUMBER);
                                        packaged_product_information.setText(SERIAL_NUMBER);
                                    }
                                } else {
                                    // Only an outer res_code failure shows the result msg. An
                                    // inner result-code failure leaves the views empty without a
                                    // toast.
                                    ToastUtil.showToast(OldBroadbandAndWoTVEntranceActivity.this, userInfo.getResult().getMsg());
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
     * 标准地址可用时进入选择商品界面
     */
    public void checkBlackNameList() {
        // Checks only isNext. When it is false the user sees address_qry_err and stays here.
        if (isNext) {
            Intent i = new Intent(OldBroadbandAndWoTVEntranceActivity.this, OldBroadbandAndWoTVSelectCommodityActivity.class);
            i.putExtra("net_account", net_account);
            i.putExtra("SERIAL_NUMBER", SERIAL_NUMBER);
            i.putExtra("serviceId", serviceId);
            i.putExtra("out_orderId", out_orderId);
            // A temporary address always forwards "-1", whatever standard_addr_id holds.
            i.putExtra("standard_addr_id", isTemporary ? "-1" : standard_addr_id);
            i.putExtra("ship_name", ship_name);
            i.putExtra("ship_addr", ship_addr);
            i.putExtra("ship_phone", ship_phone);
            i.putExtra("serviceType", serviceType);
            // Opened with request code 99. The next screen returning resultCode 99 makes
            // onActivityResult close this one.
            startActivityForResult(i, 99);
        } else {
            ToastUtil.showToast(OldBroadbandAndWoTVEntranceActivity.this, getString(R.string.address_qry_err));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode: 99 closes this screen, 11 applies the picked dealer, and any
        // other code is ignored.
        if (resultCode == 99) {
            finish();
        } else if (resultCode == 11) {
            if (data != null) {
                // A missing intent or "bean" extra leaves the developer unchanged.
                DealerBean bean = (DealerBean) data.getSerializableExtra("bean");
                if (bean != null) {
                    updateDevelopInfo(bean.getDealerName(), bean.getDealerId(), bean.getEmployeeName(), bean.getEmployeeId());
                }
            }
        }

    }


    public void showBussinessDialog(String[] data) {

        BussinessTypeAdapter adapter = new BussinessTypeAdapter(OldBroadbandAndWoTVEntranceActivity.this);
        adapter.setData(data);
        View view = LayoutInflater.from(OldBroadbandAndWoTVEntranceActivity.this).inflate(R.layout.alert_dev_channel, null);
        ListView lv_alert_dev = view.findViewById(R.id.lv_alert_dev);
        lv_alert_dev.setAdapter(adapter);
        Button bt_alert_dev = view.findViewById(R.id.bt_alert_dev);
        TextView tv_alert_dev_title = view.findViewById(R.id.tv_title);

        // The query-type dialog uses the same bottom, half-height layout as the rate dialog.
        tv_alert_dev_title.setText(getText(R.string.bussiness_type));
        AlertDialog dialog = new AlertDialog.Builder(OldBroadbandAndWoTVEntranceActivity.this).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        p.height = d.getHeight() / 2; // 高度设置为屏幕的1/2
        dialog.getWindow().setAttributes(p); // 设置生效
        dialog.getWindow().setGravity(Gravity.BOTTOM); // 设置靠下
        lv_alert_dev.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking item n sets type n+1; tapping the second label gives "2". The type is
                // only sent on the next search.
                service_type.setText(data[position]);
                bussinessType = (position + 1) + "";
                dialog.dismiss();

            }
        });
        bt_alert_dev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


    }


    /**
     * Writes the label and the id together, so the shown developer and the one sent for checking
     * always match.
     */
    private void updateDevelopInfo(String channelName, String channelId, String developName, String developId) {
        develop_channel.setText(channelName);
        developChannelId = channelId;
        develop_person.setText(developName);
        developPersonId = developId;

    }


    /**
     * Checks the developer id on the server with op_type "12" and an empty service id before going
     * on.
     */
    public void checkDevelopPerson() {
        showProgress(getString(R.string.app_tips_loading));
        /*headerData*/
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.query.channel.convert.qry");
        baseCommonModel.setOrder_no(out_orderId);
        baseCommonModel.setService_id("");
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId",""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");
        ChannelQueryModel channelQueryModel = new ChannelQueryModel();
        channelQueryModel.setOp_type("12");
        channelQueryModel.setOp_value(developPersonId);
        BaseRequestModel<ChannelQueryModel> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(channelQueryModel);
        OkHttpUtils.getInstance(OldBroadbandAndWoTVEntranceActivity.this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            CheckDevelopBean developBean = gson.fromJson(msg.obj.toString(), CheckDevelopBean.class);
                            // Here the timeout check is given res_code, unlike the other
                            // callbacks, which pass getCode.
                            if (developBean != null && !isTimeout(developBean.getRes_code())) {
                                if (developBean.getResult().getCode().equals("00000")) {
                                    // Both zb_channel_id and zb_developer must be non-empty to go
                                    // on to checkBlackNameList; otherwise the user is asked to
                                    // check again.
                                    if (!developBean.getResult().getResp().getZb_channel_id().equals("")
                                            && !developBean.getResult().getResp().getZb_developer().equals("")) {

                                        checkBlackNameList();
                                    } else {
                                        ToastUtil.showToast(mContext, "发展人校验不通过，请重新校验！");

                                    }
                                } else if (developBean != null) {
                                    // A non-"00000" result code shows res_message when it has
                                    // text.
                                    String res_message = developBean.getRes_message();
                                    if (!TextUtils.isEmpty(res_message)) {
                                        ToastUtil.showToast(mContext, res_message);
                                    }

                                }
                            }
                        } catch (Exception e) {
                            // Any exception, such as a missing resp or zb field, shows a message
                            // chosen by developPersonId: "select a developer" when it is empty,
                            // otherwise the check-failed text.
                            if ("".equals(developPersonId)) {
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


    @Override
    protected int initLayoutId() {
        // Supplies the layout that holds every view bound above.
        return R.layout.activity_old_broadband_and_wotv_entrance;
    }
}
