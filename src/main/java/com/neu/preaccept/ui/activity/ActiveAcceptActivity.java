/*
 * Lets an operator look up a service number, read a customer's ID card through a Bluetooth reader,
 * fill in contact details, pass a blacklist check and then open EventListActivity. Pressing
 * btn_search runs amountQry, which reveals the contact form and records the certificate number on
 * file only when the lookup passes its checks. Tapping the ID card area connects the reader; a
 * read card arrives in deviceState and is shown by setIdcardInfo. btn_next validates the form,
 * requires the card to match the looked-up number and calls checkBlackNameList, which goes on
 * directly or through getLabel. Both routes store the customer in AssembleReqManager through
 * saveCustInfo before the next screen starts.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brisara.client.IdCardItem;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.CommonResultRes;
import com.neu.preaccept.bean.DealerBean;
import com.neu.preaccept.bean.EventNumCheckRespBean;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.payment.CustInfo;
import com.neu.preaccept.model.payment.NumQry;
import com.neu.preaccept.ui.customview.DivisionEditText;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.IdcardShowUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveAcceptActivity extends BaseActivity {

    @BindView(R.id.my_title_bar)
    MyTitleBar my_title_bar;
    @BindView(R.id.pre_login_busness_number)
    public DivisionEditText bNumber;
    @BindView(R.id.btn_next)
    public Button btn_next;
    @BindView(R.id.contact_person)
    EditText personEdit;
    @BindView(R.id.contact_phone)
    public
    EditText phoneEdit;
    @BindView(R.id.contact_address)
    EditText addressEdit;
    @BindView(R.id.develop_channel)
    TextView developChannel;
    @BindView(R.id.develop_person)
    TextView developPerson;
    @BindView(R.id.document_type)
    TextView typeView;
    @BindView(R.id.id_number_text)
    TextView numView;
    @BindView(R.id.name_text)
    TextView nameView;
    @BindView(R.id.sex_text)
    TextView genderView;
    @BindView(R.id.nation_text)
    TextView nationView;
    @BindView(R.id.year_text)
    TextView yearView;
    @BindView(R.id.birthday_text)
    TextView birthdayView;
    @BindView(R.id.address_text)
    TextView addressView;
    @BindView(R.id.issuing_agency_text)
    TextView agencyView;
    @BindView(R.id.valid_time_text)
    TextView timeView;
    @BindView(R.id.idcard_photo_text)
    TextView photoTxt;
    @BindView(R.id.idcard_photo)
    ImageView idcardImage;
    @BindView(R.id.id_card_info_layout)
    LinearLayout idcardLayout;
    @BindView(R.id.llayout)
    LinearLayout llayout;
    @BindView(R.id.btn_search)
    public TextView btn_search;
    @BindView(R.id.document_type_layout)
    RelativeLayout document_type_layout;
    @BindView(R.id.tv_traffic_premit)
    TextView mtv_traffic_premit;
    @BindView(R.id.tv_accept_shouhu)
    TextView tv_accept_shouhu;

    /**
     * Set once in initData and reused as the order number in the request headers of both amountQry
     * and getLabel.
     */
    String orderId;
    //身份证读写器
    private ReadWriteCardManager mReadWriteCardManager;
    /**
     * Stays null until the reader delivers a card; btn_next and saveCustInfo both refuse to
     * continue while it is null.
     */
    IdCardItem idcardInfo;
    /**
     * Certificate number returned by the latest successful amountQry; btn_next compares the read
     * card against it.
     */
    String respCertNum="";
    /**
     * Is_4g flag from the lookup response: "1" stops the flow, "0" triggers the permission check,
     * and the value is passed on to EventListActivity as the "is4G" extra.
     */
    String is4G="";
    /**
     * Read from the "title" intent extra; shown in the title bar, compared with "低消业务" to choose
     * the getLabel route, and forwarded as the "num" extra.
     */
    String title="";
    /**
     * Both ids come either from the default developer in initView or from the dealer picked in
     * DevelopChannelActivity; saveCustInfo copies them into the stored customer.
     */
    String developChannelId;
    String developPersonId;
    CustInfo custInfo;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_active_accept;
    }

    @Override
    protected void initView() {
        // Sets the bar title from the title field, so the intent extra must already have been read
        // by then.
        my_title_bar.setTitle(title);
        custInfo = new CustInfo();
        // Default developers come from the login data held by DataManager.
        List<LoginBean.DeveloperBean> listDeveloper = DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
        if(listDeveloper!=null && listDeveloper.size()>0){
            // Every entry whose If4G is "0" overwrites the display and ids, so the last such entry
            // in the list wins; if none matches, both stay unset.
            for (int i=0;i<listDeveloper.size();i++){
                LoginBean.DeveloperBean developerBean = listDeveloper.get(i);
                if(TextUtils.equals("0",developerBean.getIf4G())){
                    updateDevelopInfo(developerBean.getDealerName(),developerBean.getDealerId(),developerBean.getDeveloperName(),developerBean.getDeveloperId());
                }
            }
        }else {
            // Without a default developer list only the channel name and id from the login are
            // used; developPersonId stays null.
            developChannel.setText(DataManager.getInstance().getUserInfo().loginData.getChannelName());
            developChannelId= DataManager.getInstance().getUserInfo().loginData.getChannelId();
        }
    }
        /**
         *
         *调用申请事件效验接口
         */
        private void amountQry (){

            showProgress(getString(R.string.app_tips_loading));
            // Request header for the number lookup: apply event "22", the account query method,
            // the activity's orderId and the entered number as service id.
            BaseCommonModel member = new BaseCommonModel(mContext);
            member.setAccept_person(DataManager.getInstance().getUserInfo().userName);
            member.setAccept_time();
            member.setApply_event("22");
            member.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
            member.setMethod("ecaop.trades.subscription.comm.account.query");
            member.setOrder_no(orderId);
            member.setService_id(bNumber.getTextStr());
            member.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
            member.setStep_flag("0");
            member.setService_kind("9");

            // The body carries the same number as the header's service id.
            NumQry numQry = new NumQry();
            numQry.setService_num(bNumber.getTextStr());

            BaseRequestModel req = new BaseRequestModel();
            req.setCommon(member);
            req.setContent(numQry);

            // The Handler is created on the thread that handles the click, so the callback runs
            // there; progress is hidden before the result is checked, so every outcome clears the
            // spinner.
            OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, req, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    hideProgress();
                    // Only the failure and success codes are handled; any other message code just
                    // ends the spinner.
                    switch (msg.what) {
                        case Const.REQUEST_SERVER_FAUILUE:
                            ToastUtil.showToast(ActiveAcceptActivity.this, R.string.app_connnect_failure);
                            break;
                        case Const.REQUEST_SERVER_SUCCESS:
                            try {
                                // Any exception during parsing or navigation of the response, such
                                // as a missing nested result, is caught and printed with no toast
                                // shown.
                                EventNumCheckRespBean resp = new Gson()
                                        .fromJson(msg.obj.toString(), EventNumCheckRespBean.class);
                                if (resp != null) {
                                    //判断CRM OCS接口时间是否超时
                                    if (isTimeout(resp.getCode())) {
                                        return;
                                    }
                                    // Success needs two levels: res_code of the outer response,
                                    // then the code inside result.
                                    if (CommonUtil.isReqSuccess(resp.getRes_code())) {
                                        // 业务受理请求成功
                                        if (CommonUtil.isReqSuccess(resp.getResult()
                                                .getCode())) {
                                            is4G=resp.getResult().getResp().getIs_4g();
                                            // A 4G number is refused with a toast and the form
                                            // stays hidden.
                                            if(is4G.equals("1")){//4G返回 1费提示CB
                                                ToastUtil.showToast(mContext,getResources().getString(R.string.please_input_cb));
                                                return;
                                            }
                                            // If is_first_user is absent, equals throws, and the
                                            // catch hides the hint the same way a value other than
                                            // "1" does.
                                            try{
                                                //首月用户显示提示
                                                if (resp.getResult().getResp().getIs_first_user().equals("1")){
                                                     tv_accept_shouhu.setVisibility(View.VISIBLE);
                                                }else {
                                                    tv_accept_shouhu.setVisibility(View.GONE);
                                                }
                                            }catch (Exception e){
                                                tv_accept_shouhu.setVisibility(View.GONE);
                                            }


                                            //是非本地号码，提示不能办理此业务
                                            if(resp.getResult().getResp().getRegion_id().equals(DataManager.getInstance().getUserInfo().loginData.getCityLocal())){
                                                String cbSys=DataManager.getInstance().getUserInfo().loginData.getCbSystem();
                                                // A missing CB system flag is treated as "1", which
                                                // always passes the check below.
                                                if(cbSys==null){
                                                    cbSys="1";
                                                }
                                                //系统权限标识为0(cb)，并且是3g的话
                                                if(is4G.equals("0")&&!cbSys.equals("1")){
                                                    ToastUtil.showToast(mContext,"工号"+DataManager.getInstance().getUserInfo().loginData.getOperatorId()+"XXX没有CBSS受理权限,请联系管理员赋权!");
                                                    return;
                                                }
                                                // Only this branch stores the certificate number,
                                                // shows the form, document type and next button, and
                                                // fills the contact phone with the looked-up number.
                                                respCertNum=resp.getResult().getResp().getCert_num();
                                                llayout.setVisibility(View.VISIBLE);
                                                document_type_layout.setVisibility(View.VISIBLE);
                                                btn_next.setVisibility(View.VISIBLE);
                                                phoneEdit.setText(bNumber.getTextStr());

                                            }else {
                                                ToastUtil.showToast(ActiveAcceptActivity.this,"异地不能办理此业务！");
                                                return;
                                            }
                                        } else {
                                            // Inner failure: shows the message from result.
                                            ToastUtil.showToast(ActiveAcceptActivity.this, resp.getResult().getMsg());
                                        }
                                    } else {
                                        // Outer failure: shows res_message only when it is
                                        // non-empty, so an empty one gives no feedback.
                                        String msgStr = resp.getRes_message();
                                        if (!TextUtils.isEmpty(msgStr)) {
                                            ToastUtil.showToast(ActiveAcceptActivity.this, msgStr);
                                        }
                                    }
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            break;
                    }
                }
            });
        }

    @Override
    protected void initData() {
        // A new random order id for each launch of the activity.
        orderId= CommonUtil.getRandomOrdersId(this);
        title=getIntent().getStringExtra("title");
    }



    private void updateDevelopInfo(String developChannelStr, String developChannelId, String developPersonStr, String developPersonId) {
        // Display text and ids are always set together, so what is shown matches what saveCustInfo
        // stores.
        developChannel.setText(developChannelStr);
        this.developChannelId=developChannelId;
        developPerson.setText(developPersonStr);
        this.developPersonId = developPersonId;
    }

    @OnClick({R.id.btn_next,R.id.id_card_info_layout, R.id.develop_channel, R.id.develop_person,R.id.btn_search})
    void onClick(View view) {
        //关闭软键盘
        KeyboardUtils.hideSoftInput(this);
        // The soft keyboard is hidden first for every handled button.
        switch (view.getId()) {
            case R.id.btn_next:
                //业务号码、客户身份证信息、发展渠道信息、联系人信息、联系电话、联系地址
                AssembleReqManager.getInstance().setSerialNumber(bNumber.getTextStr());
                String strState = ((Button) view).getText().toString();

                // Checks run in a fixed order (contact name, phone, address, then a read card) and
                // only the first failure is reported.
                if (!CommonUtil.checkContactNameVal(personEdit.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_contact_person_check);
                } else if (!CommonUtil.checkContactPhoneVal(phoneEdit.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_contact_phone_check);
                } else if (!CommonUtil.checkCommAddressVal(addressEdit.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_contact_address_check);
                } else if (idcardInfo == null) {
                    // 尚未读取身份证
                    ToastUtil.showToast(this, R.string.pre_login_tips_enter_customer_info);
                } else {
                    // Ties the card that was read to the certificate number the lookup returned in
                    // respCertNum. The comparison is exact and untrimmed, while the blacklist
                    // request trims the same number. respCertNum is cleared whenever a new lookup
                    // starts.
                    if(respCertNum.equals(idcardInfo.id_num)){
                        checkBlackNameList();
                    }else {
                        ToastUtil.showToast(this,"读取身份证信息与原信息不一致！");
                    }
                }
                break;
            case R.id.btn_search:
                // Searching needs a non-empty number; nothing is cleared when it is empty.
                if(TextUtils.isEmpty(bNumber.getTextStr())){
                    ToastUtil.showToast(this,"请输入业务号码");
                    return;
                }
                respCertNum="";
                amountQry();
                break;
            case R.id.id_card_info_layout:
                // Each tap starts a new connection attempt to the bound reader.
                prepareBlueToothDevice();
                break;
            case R.id.develop_channel:
            case R.id.develop_person:
                // Opens the picker with flag 1; the result is handled in onActivityResult, which
                // tests only the result code.
                startActivityForResult(new Intent(mContext, DevelopChannelActivity.class).putExtra("flag",1),1);
                break;
        }
    }

    //身份证阅读器状态及状态回调
    private void prepareBlueToothDevice() {
        // A reader address must have been saved under "bluetooth" in preferences; without one the
        // user is told to bind a device.
        String blueTooth = SharePrefUtil.getString(this, "bluetooth", "");
        if (TextUtils.isEmpty(blueTooth)) {
            //需要先绑定一个蓝牙读卡器
            ToastUtil.showToast(this, R.string.app_tips_device);
            return;
        }
        // The state handler is registered before connect so that read results reach deviceState.
        mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(this);
        mReadWriteCardManager.setDeviceStateHandler(deviceState);
        mReadWriteCardManager.connect();
    }

    //获取读卡器状态及数据
    Handler deviceState = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only a READIDCARD message with arg1 0 and a non-null card updates the screen;
            // anything else is ignored, so a failed read keeps the previous card.
            if (msg.what == ReadWriteCardManager.READIDCARD) {
                if (msg.arg1 == 0) {
                    IdCardItem card = (IdCardItem) msg.obj;
                    if (card != null) {
                        setIdcardInfo(card);
                    }
                }
            }
        }
    };

    private void setIdcardInfo(IdCardItem card) {
        // Replaces any earlier card; btn_next always checks the most recent one.
        idcardInfo = card;
        photoTxt.setVisibility(View.GONE);
        IdcardShowUtil idCardUtil = new IdcardShowUtil(this);
        // 客户姓名
        nameView.setText(idCardUtil.setNameText(card.name.trim()));
        // Cards whose type is set and is not "J" get the 18-digit layout with gender and nation; a
        // null type or "J" gets the other layout with the pass number and no nation.
        if (card.idCardType != null && !card.idCardType.equals("J")) {
            // 性别
            if (card.sex_code != null && !card.sex_code.isEmpty()) {
                genderView.setText(idCardUtil.setGenderText(card
                        .getSexStr(card.sex_code)));
            }
            // 民族
            if (card.nation_code != null && !card.nation_code.isEmpty()) {
                nationView.setText(idCardUtil.setNationText(IdCardItem
                        .getNationStr(card.nation_code)));
            }
            nationView.setVisibility(View.VISIBLE);
            // 证件类型
            typeView.setText("18位身份证");
            mtv_traffic_premit.setVisibility(View.GONE);
        } else {
            // In this branch gender is set without checking sex_code first.
            genderView.setText(idCardUtil.setGenderText(card
                    .getSexStr(card.sex_code)));
            nationView.setVisibility(View.GONE);
            typeView.setText("港澳台身份证");
            mtv_traffic_premit.setVisibility(View.VISIBLE);
            // 通行证号码
            mtv_traffic_premit.setText(idCardUtil.setTrafficText(card.passNumber));
        }

        // 出生年份
        birthdayView.setText(idCardUtil.setBirthdayText(card.birth_year));
        // 出生年月日
        yearView.setText(idCardUtil.setMonthText(card.birth_month,
                card.birth_day));
        // 证件地址
        addressView.setText(idCardUtil.setAddressText(card.address.trim()));
        // 证件号码
        numView.setText(idCardUtil.setIdcardNumText(card.id_num));
        // 签发机关
        agencyView.setText(idCardUtil.setAgencyText(card.sign_office));
        // 有效时间
        timeView.setText(idCardUtil.setTimeText(card.useful_s_date));
        // 照片显示
        idcardImage.setImageBitmap(card.picBitmap);

        // Overwrites whatever the operator typed with the name and address on the card.
        personEdit.setText(card.name.trim());
        addressEdit.setText(card.address.trim());

        // Same type test as above; the non-"J" branch records "SFZ18", the other records "GAT"
        // plus the pass number as the second certificate number.
        if (card.idCardType != null && !card.idCardType.equals("J")) {
            AssembleReqManager.getInstance().setIdCardType("SFZ18");
        } else {
            AssembleReqManager.getInstance().setIdCardType("GAT");
            AssembleReqManager.getInstance().setCert_num2(card.passNumber);
        }
    }

    public void checkBlackNameList() {
        // Called only after btn_next has confirmed that idcardInfo is set and matches the
        // looked-up number.
        showProgress(getString(R.string.app_tips_loading));
        // A separate random order id for the blacklist request, held in AssembleReqManager rather
        // than in orderId.
        AssembleReqManager.getInstance().setOrderId(CommonUtil.getRandomOrdersId(this));

        // Sends the trimmed card number with the type code "11".
        BaseRequestModel req = AssembleReqManager.getInstance().getBlackListCheckReq(this, idcardInfo.id_num.trim(), "11");

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, req, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(ActiveAcceptActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            CommonResultRes blackListResp = new Gson()
                                    .fromJson(msg.obj.toString(), CommonResultRes.class);
                            if (blackListResp != null) {
                                //判断CRM OCS接口时间是否超时
                                if (isTimeout(blackListResp.getCode())) {
                                    return;
                                }
                                if (CommonUtil.isReqSuccess(blackListResp.getRes_code())) {
                                    // 业务受理请求成功
                                    if (TextUtils.equals("00000",blackListResp.getResult().getCode())) {
                                        // A title of "低消业务" goes through getLabel first; any other
                                        // title, null included, goes straight to
                                        // EventListActivity.
                                        if (TextUtils.equals(title, "低消业务")) {//走大数据获取标签功能
                                            getLabel();
                                        } else {
                                            Intent intent = new Intent(ActiveAcceptActivity.this, EventListActivity.class);
                                            intent.putExtra("serviceId", bNumber.getTextStr());
                                            intent.putExtra("ship_addr", addressEdit.getText().toString().trim());
                                            intent.putExtra("ship_phone", phoneEdit.getText().toString().trim());
                                            intent.putExtra("ship_name", personEdit.getText().toString().trim());
                                            intent.putExtra("is4G",is4G);
                                            intent.putExtra("num",title);
                                            // The customer is stored before the next screen
                                            // starts, so it can be read from AssembleReqManager.
                                            saveCustInfo();
                                            startActivity(intent);
                                        }
                                    } else {
                                        // A blacklist hit or any other inner failure shows the
                                        // server message and stays on this screen.
                                        ToastUtil.showToast(ActiveAcceptActivity.this, blackListResp.getResult().getMsg());
                                    }
                                } else {
                                    String msgStr = blackListResp.getRes_message();
                                    if (!TextUtils.isEmpty(msgStr)) {
                                        ToastUtil.showToast(ActiveAcceptActivity.this, msgStr);
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    private void getLabel() {
        showProgress(getString(R.string.app_tips_loading));
        // 请求报文头消息
        BaseCommonModel member = new BaseCommonModel(mContext);
        // Same header as amountQry except apply event "301", so both requests share the activity's
        // orderId.
        member.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        member.setAccept_time();
        member.setApply_event("301");
        member.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        member.setMethod("ecaop.trades.subscription.comm.account.query");
        member.setOrder_no(orderId);
        member.setService_id(bNumber.getTextStr());
        member.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        member.setStep_flag("0");
        member.setService_kind("9");

        // The body is a plain map asking for the "ARPU_LVL" label of the entered number.
        Map<String, String> map = new HashMap<>();
        map.put("label", "ARPU_LVL");
        map.put("phoneNum", bNumber.getTextStr());
        BaseRequestModel model = new BaseRequestModel<>();
        model.setCommon(member);
        model.setContent(map);

        OkHttpUtils.getInstance(this).post(Const.GET_LABELS, model, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(ActiveAcceptActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            // Read as raw JSON rather than a bean; success needs a "code" field
                            // equal to "0".
                            JSONObject json = new JSONObject((String) msg.obj);
                            if (json.has("code") && TextUtils.equals("0", json.getString("code"))) {
                                JSONObject result = json.getJSONObject("result");
                                // getInt throws JSONException when ARPU_LVL is missing or not
                                // numeric; the catch below then leaves the user on this screen
                                // with no message.
                                int arpuLvl = result.getInt("ARPU_LVL");
                                Intent intent = new Intent(ActiveAcceptActivity.this, EventListActivity.class);
                                intent.putExtra("serviceId", bNumber.getTextStr());
                                intent.putExtra("ship_addr", addressEdit.getText().toString().trim());
                                intent.putExtra("ship_phone", phoneEdit.getText().toString().trim());
                                intent.putExtra("ship_name", personEdit.getText().toString().trim());
                                intent.putExtra("is4G",is4G);
                                intent.putExtra("num",title);
                                // The only extra not sent by the direct route in
                                // checkBlackNameList.
                                intent.putExtra("arpu_lvl", arpuLvl);
                                saveCustInfo();
                                startActivity(intent);
                            } else {
                                // getString throws when "description" is absent, which is also
                                // caught silently.
                                String description = json.getString("description");
                                ToastUtil.showToast(mContext, description);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reader manager exists only after a read attempt, hence the null check before
        // releasing it.
        if (mReadWriteCardManager != null) {
            mReadWriteCardManager.onDestory();
        }
    }

    public void updateBtnNextState(String strState) {
        // Replaces the label on btn_next with the given text.
        btn_next.setText(strState);
    }

    public void onNext(String apply_event, String factory_model, String newICCID) {
        // Shows an error and returns when the entered number is not an exact mobile number.
        if (!CommonUtil.isMobileExact(bNumber.getTextStr())) {
            ToastUtil.showToast(this, getString(R.string.prelogin_tips_num_error));
            return;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 11 with data is handled; the request code is not checked.
        if (resultCode == 11 && data != null) {
            DealerBean bean = (DealerBean) data.getSerializableExtra("bean");
            if (bean != null) {
                // The dealer becomes the develop channel and the employee becomes the develop
                // person.
                updateDevelopInfo(bean.getDealerName(),bean.getDealerId(),bean.getEmployeeName(), bean.getEmployeeId());
            }
        }
    }
    public void saveCustInfo() {
        // Checked again here because this method is public and can be reached without btn_next.
        if (idcardInfo == null) {
            ToastUtil.showToast(ActiveAcceptActivity.this, R.string.pre_login_tips_enter_customer_info);
            return;
        }
        String custName = idcardInfo.name.trim();
        String cardId = idcardInfo.id_num;
        // 保存客户信息
        com.neu.preaccept.model.CustInfo entity = new com.neu.preaccept.model.CustInfo();
        entity.setCustomerName(idcardInfo.name.trim());//客户名称
        entity.setCertNum(idcardInfo.id_num);// 证件号
        entity.setCertSex(idcardInfo.getSexStr(idcardInfo.sex_code));
        entity.setCertType("");
        entity.setCertPhoto("");
        entity.setCertAddr(idcardInfo.address.trim());

        // A start date longer than 10 characters is stored unchanged in both fields; otherwise
        // start and end are joined with "-", so "20150101" and "20350101" give "20150101-20350101"
        // in both fields.
        if(idcardInfo.useful_s_date.length()>10){//为'长期'
            entity.setCertExpireDate(idcardInfo.useful_s_date);//证件有效期；格式为20120223-20420223 或20420223
            entity.setCertEffectedDate(idcardInfo.useful_s_date);//证件有效期；格式为20120223-20420223
        }else {
            entity.setCertExpireDate(idcardInfo.useful_s_date+"-"+idcardInfo.useful_e_date);//证件有效期；格式为20120223-20420223 或20420223
            entity.setCertEffectedDate(idcardInfo.useful_s_date+"-"+idcardInfo.useful_e_date);//证件有效期；格式为20120223-20420223
        }
        entity.setCertIssuedat(idcardInfo.sign_office);//签发机关
        // Nation is stored only for the non-"J" card types, matching what setIdcardInfo shows.
        if (idcardInfo.idCardType != null && !idcardInfo.idCardType.equals("J")) {
            entity.setCertNation(IdCardItem.getNationStr(idcardInfo.nation_code));
        } else {
            entity.setCertNation("");
        }
        entity.setCertVerified("");//认证
        // The birthday is year, month and day concatenated with no separator.
        entity.setCustBirthday(idcardInfo.birth_year
                + idcardInfo.birth_month
                + idcardInfo.birth_day);//客户生日

        // 联系信息
        entity.setContactName(personEdit.getText().toString().trim());
        entity.setContactPhone(phoneEdit.getText().toString().trim());
        entity.setCustomerAdder(addressEdit.getText().toString().trim());
        // 发展信息
        entity.setDevelopPersonId(developPersonId);
        entity.setDevelopChannelId(developChannelId);
        // Overwrites any customer stored earlier in the AssembleReqManager singleton.
        AssembleReqManager.getInstance().setmCustInfo(entity);
    }
}
