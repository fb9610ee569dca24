/*
 * Lets an operator fill the customer part of a pre-login order from an identity card read over
 * Bluetooth. Tapping the card panel or choosing the card radio button connects the card manager.
 * Its handler passes the read card to setIdcardInfo, which fills the display, prefills the contact
 * fields, records the certificate type and asks the server how many users the certificate holds.
 * The Next button validates the inputs, then saveCustInfo builds a CustInfo, verifies the
 * developer with the server when one is set, and onNext hands control to the host
 * PreLoginNumSearchActivity according to the button text.
 */
package com.neu.preaccept.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brisara.client.IdCardItem;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.ChannelQueryModel;
import com.neu.preaccept.bean.CheckDevelopBean;
import com.neu.preaccept.bean.DealerBean;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.bean.UserNumCheckRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.CustInfo;
import com.neu.preaccept.model.prelogin.PayContent;
import com.neu.preaccept.ui.activity.DevelopChannelActivity;
import com.neu.preaccept.ui.activity.PreLoginNumSearchActivity;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.IdcardShowUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.List;

public class PreLoginIdcardFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener{
    @BindView(R.id.rg_idcard_choose) RadioGroup chooseGroup;
    @BindView(R.id.rb_id_card) RadioButton idcardButton;
    @BindView(R.id.rb_guo) RadioButton guoButton;
    @BindView(R.id.id_card_info_layout) LinearLayout idcardLayout;
    @BindView(R.id.idcard_photo) ImageView idcardImage;
    @BindView(R.id.idcard_photo_text) TextView photoTxt;
    @BindView(R.id.name_text) TextView nameView;
    @BindView(R.id.nation_text) TextView nationView;
    @BindView(R.id.sex_text) TextView genderView;
    @BindView(R.id.tv_traffic_premit) TextView mtv_traffic_premit;
    @BindView(R.id.birthday_text) TextView birthdayView;
    @BindView(R.id.year_text) TextView yearView;
    @BindView(R.id.id_number_text) TextView numView;
    @BindView(R.id.address_text) TextView addressView;
    @BindView(R.id.issuing_agency_text) TextView agencyView;
    @BindView(R.id.valid_time_text) TextView timeView;
    @BindView(R.id.contact_person) EditText personEdit;
    @BindView(R.id.contact_phone) public EditText phoneEdit;
    @BindView(R.id.contact_address) EditText addressEdit;
    @BindView(R.id.btn_next) Button btnNext;
    @BindView(R.id.develop_channel) TextView developChannel;
    @BindView(R.id.develop_person) TextView developPerson;
    @BindView(R.id.tv_idcard_shouhu) TextView tv_idcard_shouhu;
    /**
     * Created lazily by prepareBlueToothDevice, so it stays null until a read is first attempted.
     */
    private ReadWriteCardManager mReadWriteCardManager;

    /**
     * Set in initData and used by every click and network callback, which therefore assume the
     * host is a PreLoginNumSearchActivity.
     */
    PreLoginNumSearchActivity mContext;
    /**
     * Holds the last card read. It stays null until a read succeeds, and saveCustInfo refuses to
     * continue while it is null.
     */
    IdCardItem idcardInfo;
    /**
     * Both ids are only written through updateDevelopInfo, from login defaults or from the picker
     * result.
     */
    String developPersonId, developChannelId;
    @Override
    protected int initLayoutId() {
        return R.layout.fragment_prelogin_idcard;
    }
    @Override
    protected void initView() {
        // Registering here makes onCheckedChanged start a card read whenever the identity card
        // option is selected.
        chooseGroup.setOnCheckedChangeListener(this);
        List<LoginBean.DeveloperBean> beans = DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
        String channelId = "";
        String channelName = "";
        String developerId = "";
        String developerName = "";
        // Scans every default developer and keeps the one whose if4G flag is "0". When several
        // match, the last one in the list wins.
        if(beans != null && beans.size() > 0){
            for(int i = 0;i < beans.size();i++){
                LoginBean.DeveloperBean bean = beans.get(i);
                if(TextUtils.equals("0",bean.getIf4G())){
                    channelId = bean.getDealerId();
                    channelName = bean.getDealerName();
                    developerId = bean.getDeveloperId();
                    developerName = bean.getDeveloperName();
                }
            }
        }
        // If no matching developer supplied a channel, the login's own channel is used and the
        // developer name and id stay empty. An empty developPersonId later skips the server
        // developer check.
        if(TextUtils.isEmpty(channelId)){
            channelName = DataManager.getInstance().getUserInfo().loginData.getChannelName();
            channelId = DataManager.getInstance().getUserInfo().loginData.getChannelId();
        }
        updateDevelopInfo(channelName,channelId,developerName,developerId);
    }

    @Override
    protected void initData() {
        mContext = (PreLoginNumSearchActivity) getActivity();
    }
    private void testIdCard(){
        IdCardItem card = new IdCardItem(1);
        card.address = "大连市";
        card.name = "李四";
        card.id_num = "110101199101290000";
        card.birth_year = "1991";
        card.birth_month = "01";
        card.birth_day = "29";
        card.useful_s_date = "2019.05.06";
        card.useful_e_date = "2029.05.05";
        card.sign_office = "大连市公安局";
        card.sex_code = "1";
        card.nation = "汉";
        card.idCardType = "J";
        setIdcardInfo(card);
    }

    private void updateDevelopInfo(String channelName,String channelId,String developerName,String developerId){
        developChannel.setText(channelName);
        developChannelId = channelId;
        developPerson.setText(developerName);
        developPersonId = developerId;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Only the identity card button triggers a read. Selecting the other option, or the -1
        // reported when the group is cleared, does nothing.
        if(idcardButton.getId() == checkedId){
            prepareBlueToothDevice();
        }
    }
    @OnClick({R.id.id_card_info_layout,R.id.btn_next,R.id.develop_channel,R.id.develop_person})
    void onClick(View v){
        // The soft keyboard is hidden before any of the actions below.
        KeyboardUtils.hideSoftInput(mContext);
        switch (v.getId()){
            case R.id.id_card_info_layout:
                mContext.initAll();
                prepareBlueToothDevice();
                break;
            case R.id.btn_next:
                // The serial number is recorded before validation, so it is stored even when one
                // of the checks below stops the flow.
                AssembleReqManager.getInstance().setSerialNumber(mContext.bNumber.getTextStr());
                Button button = (Button)v;
                // The button's current text decides, in onNext, whether to take a photo, submit,
                // or start a new order. updateBtnNextState is what changes it.
                String btnState = button.getText().toString();
                // Checks run in order and only the first failure is shown: business number
                // present, isBss not set, then contact name, phone and address formats.
                if (TextUtils.isEmpty(mContext.bNumber.getTextStr())) {
                    ToastUtil.showToast(this,R.string.pre_login_input_bus_number);
                }else if (mContext.isBss){
                    ToastUtil.showToast(this, getResources().getString(R.string.please_input_cb));
                }else if(!CommonUtil.checkContactNameVal(personEdit.getText().toString().trim())){
                    ToastUtil.showToast(this,R.string.prelogin_tips_contact_person_check);
                }else if(!CommonUtil.checkContactPhoneVal(phoneEdit.getText().toString().trim())){
                    ToastUtil.showToast(this,R.string.prelogin_tips_contact_phone_check);
                }else if(!CommonUtil.checkCommAddressVal(addressEdit.getText().toString().trim())){
                    ToastUtil.showToast(this,R.string.prelogin_tips_contact_address_check);
                }else{
                    saveCustInfo(btnState);
                }
                break;
            case R.id.develop_channel:
            case R.id.develop_person:
                // The picker's reply arrives in onActivityResult, and only result code 11 with a
                // DealerBean extra is applied.
                startActivityForResult(new Intent(mContext,DevelopChannelActivity.class).putExtra("flag",3),1);
                break;
        }
    }
    private void prepareBlueToothDevice(){
        // A saved device address is required. Without one the user is told to set up a device and
        // no connection is attempted.
        String address = SharePrefUtil.getString(getActivity(),"bluetooth","");
        if(TextUtils.isEmpty(address)){
            ToastUtil.showToast(this,R.string.app_tips_device);
            return;
        }
        mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(getActivity());
        // The handler is attached before connect so that read results posted during the connection
        // reach this fragment.
        mReadWriteCardManager.setDeviceStateHandler(deviceState);
        mReadWriteCardManager.connect();
    }
    Handler deviceState = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            // The radio selection is cleared on every message, so choosing the card option again
            // fires onCheckedChanged and starts a new read.
            chooseGroup.clearCheck();
            // 3: card read, arg1 0: no error
            switch (msg.what) {
                case ReadWriteCardManager.READIDCARD:
                    // A card is used only when arg1 is 0 and a non-null card object was delivered.
                    // Other message types are ignored.
                    if(msg.arg1 == 0){
                        IdCardItem target = (IdCardItem)msg.obj;
                        if(target != null){
                            setIdcardInfo(target);
                        }
                    }
                    break;
            }
        }
    };
    private void setIdcardInfo(IdCardItem target){
        // Keeping the card here is what saveCustInfo and onNext later read, including the photo
        // bitmap.
        idcardInfo = target;
        photoTxt.setVisibility(View.GONE);
        IdcardShowUtil idcardShowUtil = new IdcardShowUtil(getActivity());
        // name and address are trimmed without a null check, so a card without them makes this
        // method throw.
        nameView.setText(idcardShowUtil.setNameText(target.name.trim()));

        // A missing idCardType is handled like "J": the gender and pass number are shown and the
        // nation row is hidden.
        if(target.idCardType==null || target.idCardType.equals("J")){
            //港澳台居民居住证
            genderView.setText(idcardShowUtil.setGenderText(target.getSexStr(target.sex_code)));
            nationView.setVisibility(View.GONE);
            mtv_traffic_premit.setVisibility(View.VISIBLE);
            mtv_traffic_premit.setText(idcardShowUtil.setTrafficText(target.passNumber));

        }else {
            //居民身份证
            if(target.sex_code !=null && !target.sex_code.isEmpty()){
                String sex = target.getSexStr(target.sex_code);
                genderView.setText(idcardShowUtil.setGenderText(sex));
            }

            if(target.nation_code !=null && !target.nation_code.isEmpty()){
                String nation_code = IdCardItem.getNationStr(target.nation_code);
                nationView.setText(idcardShowUtil.setNationText(nation_code));
            }

            nationView.setVisibility(View.VISIBLE);
            mtv_traffic_premit.setVisibility(View.GONE);
        }

        birthdayView.setText(idcardShowUtil.setBirthdayText(target.birth_year));
        yearView.setText(idcardShowUtil.setMonthText(target.birth_month,target.birth_day));
        addressView.setText(idcardShowUtil.setAddressText(target.address.trim()));
        numView.setText(idcardShowUtil.setIdcardNumText(target.id_num));
        agencyView.setText(idcardShowUtil.setAgencyText(target.sign_office));
        // Only the start date of validity is shown here. saveCustInfo combines start and end
        // dates.
        timeView.setText(idcardShowUtil.setTimeText(target.useful_s_date));
        idcardImage.setImageBitmap(target.picBitmap);
        // The contact person and contact address are prefilled from the card, but stay editable
        // and are what validation and CustInfo later read.
        personEdit.setText(target.name.trim());
        addressEdit.setText(target.address.trim());

        // The user-count check is sent on every successful read, before the operator presses Next.
        checkNewUser(target.name.trim(),target.id_num);
        //设置证件类型
        if(target.idCardType==null || target.idCardType.equals("J")){
            AssembleReqManager.getInstance().setIdCardType("GAT");
            AssembleReqManager.getInstance().setCert_num2(target.passNumber);
        }else {
            AssembleReqManager.getInstance().setIdCardType("SFZ18");
        }
    }

    /**
     * 获取信息进行校验
     * 并封装数据,组装用户信息
     */
    public void saveCustInfo(final String btnState) {
        // Without a card read no customer data exists, so the user is asked to enter customer info
        // and nothing is stored.
        if(idcardInfo == null){
            ToastUtil.showToast(this,R.string.pre_login_tips_enter_customer_info);
            return;
        }
        PayContent payContent = new PayContent();
        final String strCustName = idcardInfo.name.trim();
        // Despite its name, this holds the certificate number and is passed on as certNum.
        final String strIDType = idcardInfo.id_num;

        CustInfo mCustInfo = new CustInfo();
        mCustInfo.setCustomerName(idcardInfo.name.trim());
        mCustInfo.setCertNum(idcardInfo.id_num);
        mCustInfo.setCertSex("");
        mCustInfo.setCertPhoto("");
        mCustInfo.setCertAddr(idcardInfo.address.trim());

        // A start date longer than 10 characters is used as is for both dates. Otherwise start and
        // end are joined, e.g. "2020.01.01" and "2030.01.01" give "2020.01.01-2030.01.01".
        if (idcardInfo.useful_s_date.length() > 10) {
            mCustInfo.setCertExpireDate(idcardInfo.useful_s_date);
            mCustInfo.setCertEffectedDate(idcardInfo.useful_s_date);
        } else {
            mCustInfo.setCertExpireDate(idcardInfo.useful_s_date + "-" + idcardInfo.useful_e_date);
            mCustInfo.setCertEffectedDate(idcardInfo.useful_s_date + "-" + idcardInfo.useful_e_date);
        }
        mCustInfo.setCertIssuedat(idcardInfo.sign_office);
        mCustInfo.setCertNation("");
        mCustInfo.setCertVerified("Y");
        // Parts are concatenated without separators, e.g. "1990", "03", "07" give "19900307".
        mCustInfo.setCustBirthday(idcardInfo.birth_year + idcardInfo.birth_month + idcardInfo.birth_day);
        mCustInfo.setContactName(personEdit.getText().toString().trim());
        mCustInfo.setContactPhone(phoneEdit.getText().toString().trim());
        mCustInfo.setCustomerAdder(addressEdit.getText().toString().trim());//通信地址

        mCustInfo.setDevelopPersonId(developPersonId);
        mCustInfo.setDevelopChannelId(developChannelId);

        // Stored before the developer check, so the request manager already has it when onNext
        // continues the flow.
        AssembleReqManager.getInstance().setmCustInfo(mCustInfo);
        //发展人校验
        if("".equals(developPersonId)){//没有发展人信息
            onNext(strCustName,strIDType,btnState);
        }else {
            checkDevelopPerson(strCustName,strIDType,btnState);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The card manager exists only if a read was attempted, hence the null check.
        if(mReadWriteCardManager!=null){
            mReadWriteCardManager.onDestory();
        }

    }

    /**
     * 更新BtnNext的文本
     * @param state 文本内容
     */
    public void updateBtnNextState(String state){
        btnNext.setText(state);
    }

    public void onNext(String certName,String certNum,String btnState){
        // The certificate name and number are handed to the host activity before any of the three
        // next steps runs.
        mContext.certName = certName;
        mContext.certNum = certNum;
        // Button texts are compared with the app's own string resources, so the text must exactly
        // match app_take_photo or submit to take those branches.
        if (TextUtils.equals(getString(R.string.app_take_photo), btnState)){
            mContext.takePhoto(idcardInfo.picBitmap);
        }else if (TextUtils.equals(getString(R.string.submit),btnState)){
            mContext.submit();
        }else {
            /**
             * 生成订单号
             */
            String orderId;
            // Any other button text starts a new order: a fresh order id is stored before the host
            // runs its blacklist check.
            orderId = CommonUtil.getRandomOrdersId(mContext);
            AssembleReqManager.getInstance().setOrderId(orderId);
            //选择卡后进行黑名单校验
            mContext.blackListCheck();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 11 with non-null data and a DealerBean extra updates both channel and
        // developer. Any other reply leaves them unchanged.
        if(resultCode == 11 && data != null){
            DealerBean bean = (DealerBean)data.getSerializableExtra("bean");
            if(bean != null){
                updateDevelopInfo(bean.getDealerName(),bean.getDealerId(),bean.getEmployeeName(),bean.getEmployeeId());
            }
        }
    }

    /**
     * 校验证件名下的用户数
     */
    public void checkNewUser(String certName, String certNum){
        // The progress shown here is hidden first thing in the response handler, whatever the
        // outcome.
        mContext.showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel  baseRequestModel = AssembleReqManager.getInstance().getUserNumCheckReq(mContext,certName, certNum,"11");

        // The response arrives on this handler, which is created on the calling thread, so the
        // view updates below run there.
        OkHttpUtils.getInstance(mContext).post(Const.URL_BUSINESS, baseRequestModel, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                mContext.hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            String responseStr = msg.obj.toString();
                            Gson gson = new Gson();
                            UserNumCheckRes userNumCheckRes = gson.fromJson(responseStr, UserNumCheckRes.class);
                            if(userNumCheckRes != null){
                                // A timed-out session code stops processing silently, as does a
                                // failed outer res_code. Only an inner failure shows its message.
                                if(!mContext.isTimeout(userNumCheckRes.getCode())){//未过期
                                    if( CommonUtil.isReqSuccess(userNumCheckRes.getRes_code())){
                                        if(CommonUtil.isReqSuccess(userNumCheckRes.getResult().getCode())){
                                            String userNumd = userNumCheckRes.getResult().getResp().getUser_num();
                                            // The hint view is shown only when the server reports
                                            // "0" users for the certificate and is hidden for any
                                            // other count.
                                            if (userNumd.equals("0")) {
                                                tv_idcard_shouhu.setVisibility(View.VISIBLE);
                                            }else {
                                                tv_idcard_shouhu.setVisibility(View.GONE);
                                            }

                                        }else {
                                            ToastUtil.showToast(mContext, userNumCheckRes.getResult().getMsg());
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                        break;
                    default:
                        break;
                }

            }
        });
    }
    /**
     * 用户发展人校验
     */
    public void checkDevelopPerson(final String certName, final String certNum, final String btnState){
        mContext.showProgress(getString(R.string.app_tips_loading));
        // Builds the common request header by hand, with the current user, city and session,
        // instead of using AssembleReqManager.
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.query.channel.convert.qry");
        // This order number belongs to the query only. The order id used for the order is
        // generated separately in onNext.
        common.setOrder_no(CommonUtil.getRandomOrdersId(mContext));
        common.setService_id("");
        common.setSessionID(SharePrefUtil.getString(mContext,"sessionId",""));
        common.setStep_flag("0");
        common.setService_kind("9");
        ChannelQueryModel channelQueryModel = new ChannelQueryModel();
        channelQueryModel.setOp_type("21");
        // The query is keyed by the selected developer id.
        channelQueryModel.setOp_value(developPersonId);
        BaseRequestModel<ChannelQueryModel> requestModel = new BaseRequestModel<ChannelQueryModel>();
        requestModel.setCommon(common);
        requestModel.setContent(channelQueryModel);

        OkHttpUtils.getInstance(mContext).post(Const.URL_BUSINESS, requestModel, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                mContext.hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            String responseStr = msg.obj.toString();
                            Gson gson = new Gson();
                            CheckDevelopBean checkDevelopBean = gson.fromJson(responseStr, CheckDevelopBean.class);
                            if(checkDevelopBean != null){
                                // A timed-out res_code drops the response without any message.
                                if(!mContext.isTimeout(checkDevelopBean.getRes_code())){//未过期
                                    // The check passes only on result code "00000" with both the
                                    // returned channel and developer non-empty. Only then does the
                                    // flow continue to onNext.
                                    if(checkDevelopBean.getResult().getCode().equals("00000")){//验证成功
                                        if(!checkDevelopBean.getResult().getResp().getZb_channel_id().equals("")&&!checkDevelopBean.getResult().getResp().getZb_developer().equals("")){
                                            onNext(certName,certNum,btnState);
                                        }else {
                                            ToastUtil.showToast(mContext,"发展人校验不通过，请重新校验！");
                                        }
                                    } else{
                                        // On a non-success result code, the server's res_message
                                        // is shown if there is one, and the flow stops.
                                        String resMessage = checkDevelopBean.getRes_message();
                                        if(!TextUtils.isEmpty(resMessage))
                                            ToastUtil.showToast(mContext,resMessage);

                                    }
                                }

                            }
                        } catch (Exception e) {
                            // After an exception, the user is asked to choose a developer when
                            // the id is empty; otherwise the check is shown as failed.
                            if("".equals(developPersonId)){
                                ToastUtil.showToast(mContext,"请选择发展人");
                            }else {
                                ToastUtil.showToast(mContext,"发展人校验不通过，请重新校验！");
                            }
                            e.printStackTrace();
                        }
                        break;

                    // A connection failure only shows a toast. The user must press Next again to
                    // retry.
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                        break;
                    default:
                        break;
                }

            }
        });
    }
}
