package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MenuItem;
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
import com.neu.preaccept.bean.BottomChooseBean;
import com.neu.preaccept.bean.CbssUserRespBean;
import com.neu.preaccept.bean.ChannelQueryModel;
import com.neu.preaccept.bean.CheckDevelopBean;
import com.neu.preaccept.bean.CommonResultRes;
import com.neu.preaccept.bean.DealerBean;
import com.neu.preaccept.bean.EventNumCheckRespBean;
import com.neu.preaccept.bean.GoodsListRespBean;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.bean.SelectYiXiangDanBean;
import com.neu.preaccept.bean.UseRelationCBSSBean;
import com.neu.preaccept.bean.UserNumCheckRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.CustInfo;
import com.neu.preaccept.model.SelectNumInfo;
import com.neu.preaccept.model.payment.NumQry;
import com.neu.preaccept.ui.customview.DivisionEditText;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.ui.fragment.PhoneIdcardFragment;
import com.neu.preaccept.ui.fragment.PhoneOfficerFragment;
import com.neu.preaccept.ui.view.DrawableSwitch;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.IdcardShowUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 身份证信息录入
 */

public class PhoneIdcardActivity extends BaseActivity implements DrawableSwitch.OnStateChangedListener {
    /**
     * Shows the developer's channel (dealer) name. Tapping it, like tapping developPerson, opens
     * DevelopChannelActivity, and the picked dealer comes back through request code 1.
     */
    @BindView(R.id.develop_channel)
    TextView developChannel;
    /**
     * Shows the developer's name. On the non-intent CBSS path, checkDevelopPerson and its error
     * handler treat an empty text here as "no developer chosen".
     */
    @BindView(R.id.develop_person)
    TextView developPerson;
    /**
     * This view and the card views below it, up to idcardImage, are filled by setIdcardInfo. Each
     * text is built by an IdcardShowUtil formatter from the IdCardItem that was just read.
     */
    @BindView(R.id.name_text)
    TextView nameView;
    @BindView(R.id.id_number_text)
    TextView numView;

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
    @BindView(R.id.issuing_agency_text)
    TextView agencyView;
    @BindView(R.id.valid_time_text)
    TextView timeView;
    /**
     * Set to a fixed label for each card type in setIdcardInfo, or to the chosen entry's name in
     * the REQUEST_TYPE_CODE result.
     */
    @BindView(R.id.document_type)
    TextView typeView;
    /**
     * Placeholder text that is hidden once a card has been read.
     */
    @BindView(R.id.idcard_photo_text)
    TextView photoTxt;
    @BindView(R.id.idcard_photo)
    ImageView idcardImage;
    /**
     * Prefilled with the trimmed card address after a read. The next button requires it to pass
     * CommonUtil.checkCommAddressVal, and saveCustInfo stores it as the customer address.
     */
    @BindView(R.id.contact_address)//联系地址
            EditText addressEdit;
    /**
     * Checked with CommonUtil.checkContactPhoneVal right after the contact name. saveCustInfo
     * stores the trimmed text as the contact phone.
     */
    @BindView(R.id.contact_phone)//联系电话
    public EditText phoneEdit;
    /**
     * Prefilled with the trimmed card name after a read. It is the first field the next button
     * validates.
     */
    @BindView(R.id.contact_person)//联系人
            EditText personEdit;
    /**
     * Filled from the chosen intent order's ship name and cleared when the intent-order switch
     * goes off. tv_ship_number below works the same way with the ship phone.
     */
    @BindView(R.id.tv_ship_name)
    TextView tv_ship_name;//姓名
    @BindView(R.id.tv_ship_number)
    TextView tv_ship_number;//电话
    @BindView(R.id.llayout)
    LinearLayout llayout;
    //集客信息
    @BindView(R.id.group_layout)
    RelativeLayout group_layout;
    @BindView(R.id.my_title_bar)
    MyTitleBar my_title_bar;
    /**
     * Toggles intent-order mode. Its changes go to onStateChanged, which is registered at the end
     * of initView.
     */
    @BindView(R.id.drawableswitvh)
    DrawableSwitch drawableswitvh;
    /**
     * Hidden unconditionally in initView.
     */
    @BindView(R.id.ll_yixiangdan)
    LinearLayout ll_yixiangdan;
    /**
     * Visible only while intent-order mode is on.
     */
    @BindView(R.id.rl_yixiangdan)
    RelativeLayout rl_yixiangdan;
    /**
     * Row for the main business number. It is hidden when the title is 手机开户 or 携号入网 and shown for
     * every other title.
     */
    @BindView(R.id.ll_inpout_number)
    LinearLayout ll_inpout_number;
    /**
     * Main number entry. Its text may hold spaces, which are removed before it is queried or sent
     * on, so "123 4567" is used as "1234567".
     */
    @BindView(R.id.pre_login_busness_number_phone)
    DivisionEditText pre_login_busness_number_phone;
    /**
     * Tapping this area starts a card read through prepareBlueToothDevice.
     */
    @BindView(R.id.id_card_info_layout)
    LinearLayout idcardLayout;
    /**
     * Set to "CBSS" in initData, which compares this text when deciding whether to fetch offers.
     * The later BSS and CBSS branches read AssembleReqManager's business type instead.
     */
    @BindView(R.id.service_type)
    TextView service_type;

    @BindView(R.id.document_type_layout)
    RelativeLayout document_type_layout;

    /**
     * Starts amountQry for the entered main number.
     */
    @BindView(R.id.btn_check)
    Button btn_check;
    @BindView(R.id.btn_next)
    Button btn_next;
    /**
     * Shown only for cards whose type is "J", and carries the formatted pass number.
     */
    @BindView(R.id.tv_traffic_premit)
    TextView mtv_traffic_premit;
    //发展人信息
    String developChannelId="";
    /**
     * developChannelId and this developer id are empty until initView's default, a locked intent
     * order or the picker sets them. This id is sent as op_value by checkDevelopPerson and stored
     * as the develop code by saveCustInfo; when it is empty, the intent-order branch of that check
     * stops before the CBSS step.
     */
    String developPersonId ="";
    /**
     * The only use shown is in the REQUEST_TYPE_CODE result, which hides this fragment when
     * position is 1 and shows it otherwise.
     */
    private PhoneIdcardFragment idcardFragment;
    private PhoneOfficerFragment officerFragment;

    /**
     * Screen title taken from the launching intent's "title" extra. It is compared with fixed
     * strings to choose the layout, the intent-order categories and the extras the next screen
     * receives.
     */
    String title = "";
    /**
     * Selection list whose check flags are reset in the REQUEST_TYPE_CODE result, so only the
     * returned position stays checked.
     */
    private ArrayList<BottomChooseBean> chooseBeanList;
    /**
     * Reader manager obtained on each tap of the card area. It is released after the photo result
     * and again in onDestroy.
     */
    private ReadWriteCardManager mReadWriteCardManager;
    /**
     * Holds the photo request intent built by takePhoto.
     */
    private Intent intent;

    /**
     * Request code for the type choice. The other codes in use are 1 (developer picker), 100
     * (photo) and 999 (intent-order choice).
     */
    private final int REQUEST_TYPE_CODE = 101;
    /**
     * Index returned with REQUEST_TYPE_CODE; it falls back to 0 when the extra is absent.
     */
    private int position = 0;
    /**
     * Sent as the "productid" extra to the product screen for 主副卡 with BSS outside intent-order
     * mode. The intent-order path sends bssCode under that key instead.
     */
    String productid="";
    /**
     * Forwarded as the "sub_product_list" extra on both BSS paths to the next screen.
     */
    String sub_product_list="";//副卡产品编码
    /**
     * Becomes true when useRelationCheckCBSS accepts the main number. For the 主副卡 title, the next
     * button refuses to continue while it is false.
     */
    boolean isCheck = false;
    /**
     * Offer list that is replaced by each getGoodsList call and searched for prod_offer_code.
     */
    List<GoodsListRespBean.GoodsOfferListBean> dataSource;
    /**
     * Random id from CommonUtil, used as order_no in each request this screen builds and as the
     * bean's out-order. It is separate from the id given to AssembleReqManager.setOrderId.
     */
    String orderId = "";
    /**
     * userId, custId and accId come from a successful useRelationCheckCBSS. They are passed to the
     * next screen on the CBSS main/sub card paths.
     */
    String userId = "";
    String custId = "";
    String accId = "";
    String certId = "";
    /**
     * Card data from the last successful read, or null until then. The next button refuses to go
     * on while it is null, because every later step reads its name and number.
     */
    IdCardItem idcardInfo;
    /**
     * Intent order taken from the launching intent's "data" extra or from the SelectYiXiangDan
     * result. It is set to null when the intent-order switch goes off.
     */
    SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean intentbean;
    //是否是意向单状态
    private boolean yixiangdanstatus = false;
    /**
     * Shown when checkNewUser reports a user count of "0", and hidden otherwise.
     */
    @BindView(R.id.tv_idcard_shouhu)
    TextView tv_idcard_shouhu;
    String idCardType = "";//身份证类型
    /**
     * Set true only when an intent order locks both developer codes. initView then keeps that
     * developer instead of the login default.
     */
    boolean develop_code =false;//判断发展人是否需要修改
    boolean developCheck = false;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_phone_idcard;
    }

    /**
     * Applies the title and decides whether the number row is visible. Unless an intent order has
     * locked the developer, it also fills the default developer from login data, and it then
     * registers this activity for intent-order switch changes.
     */
    @Override
    protected void initView() {
        my_title_bar.setTitle(title);
        ll_yixiangdan.setVisibility(View.GONE);
        // Only these two titles hide the main-number row. Every other title, including 主副卡, needs
        // a main number for amountQry.
        if(title.equals("手机开户")||title.equals("携号入网")){
            ll_inpout_number.setVisibility(View.GONE);
        }else{
            ll_inpout_number.setVisibility(View.VISIBLE);
        }
        if(!develop_code){
            //发展人信息设置默认
            List<LoginBean.DeveloperBean> developerBeanList = DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
            // Every default developer whose getIf4G is "1" updates the views and
            // AssembleReqManager, so the last match wins: with entries flagged "0", "1", "1", the
            // third is kept. A non-empty list with no "1" leaves everything unset.
            if (developerBeanList!=null&&developerBeanList.size()>0){
                for (int i = 0; i <developerBeanList.size() ; i++) {
                    LoginBean.DeveloperBean developerBean = developerBeanList.get(i);
                    if (TextUtils.equals("1",developerBean.getIf4G())){
                        updateDevelopInfo(developerBean.getDealerName(),developerBean.getDealerId(),developerBean.getDeveloperName(),developerBean.getDeveloperId());
                        AssembleReqManager.getInstance().setDevelop_code(developerBean.getDeveloperId());
                        AssembleReqManager.getInstance().setDevelop_name(developerBean.getDeveloperName());
                        AssembleReqManager.getInstance().setDealerId(developerBean.getDealerId());
                    }
                }
            }else {
                // Fallback when login data has no default developers: only the channel is filled,
                // so developPersonId stays empty.
                developChannel.setText(DataManager.getInstance().getUserInfo().loginData.getChannelName());
                developChannelId=DataManager.getInstance().getUserInfo().loginData.getChannelId();
            }
        }

        drawableswitvh.setOnStateChangedListener(this);
    }
    /**
     * Sets the channel and person views together with their ids, so the displayed text and the
     * stored ids stay paired.
     */
    private void updateDevelopInfo(String dealerName, String dealerId, String developerName, String developerId) {
        developChannel.setText(dealerName);
        developChannelId = dealerId;
        developPerson.setText(developerName);
        developPersonId=developerId;

    }

    /**
     * Reads the title, clears earlier intent-order state in AssembleReqManager, and starts with
     * CBSS and two fresh random ids. When the screen is launched with an intent order, it enters
     * intent-order mode and copies the order's main number and offer code, plus its developer if
     * that developer is locked.
     */
    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        //清空意向单信息
        AssembleReqManager.getInstance().setOrderGoOnBean(null);
        AssembleReqManager.getInstance().setEntrance("");
        //服务类型初始值为CBSS
        service_type.setText("CBSS");
        // Used as order_no in every request this screen builds itself, and as the bean's out-order
        // after a card read.
        orderId = CommonUtil.getRandomOrdersId(this);
        // Every visit starts as CBSS. The caller's "busType" extra or a chosen intent order's
        // cat_id may change it later.
        AssembleReqManager.getInstance().setBussiness_type("CBSS");
        SelectNumInfo selectNumInfo = new SelectNumInfo();
        // Stores a fresh SelectNumInfo in DataManager with apply event "301", trade type "01" and
        // an empty number id, for later screens to read.
        selectNumInfo.setApplyEvent("301");
        selectNumInfo.setTradeTypeCode("01");
        selectNumInfo.setNumId("");
        DataManager.getInstance().memorySelectNumInfo(selectNumInfo);

        //原始流水号
        String out_order = CommonUtil.getRandomOrdersId(this);
        // A second random id, kept apart from orderId, becomes AssembleReqManager's order id.
        AssembleReqManager.getInstance().setOrderId(out_order);
        // Intent-order data handed over by the caller. When it is present, the caller's "busType"
        // extra replaces the CBSS business type set above.
        intentbean = (SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean)getIntent().getSerializableExtra("data");
        if(intentbean!=null){
            //填充意向单内容
            AssembleReqManager.getInstance().setBussiness_type(getIntent().getStringExtra("busType"));
            //默认只填写主卡号码
            pre_login_busness_number_phone.setText(intentbean.getPhone_info().getMainNumber());
            yixiangdanstatus = true;
            prod_offer_code = intentbean.getGoods_info().getProd_offer_code();
            // The developer is locked only when is_no_modify mentions "develop_code" and both the
            // developer code and the point code are non-empty. In that case both developer views
            // are disabled and the order's developer is copied into the fields and
            // AssembleReqManager.
            if(intentbean.getIs_no_modify().contains("develop_code")){
                //发展人厅局编码和发展人编码都不为空，发展人不可以再选择不可修改
                if(intentbean.getDeveloper_info().getDevelop_code()!=null&&!intentbean.getDeveloper_info().getDevelop_code().isEmpty()&&intentbean.getDeveloper_info().getDevelop_point_code()!=null&&!intentbean.getDeveloper_info().getDevelop_point_code().isEmpty()){
                    develop_code=true;
                    developPerson.setEnabled(false);
                    developChannel.setEnabled(false);
                    updateDevelopInfo(intentbean.getDeveloper_info().getDevelop_point_name(),intentbean.getDeveloper_info().getDevelop_point_code(),intentbean.getDeveloper_info().getDevelop_name(),intentbean.getDeveloper_info().getDevelop_code());
                    AssembleReqManager.getInstance().setDevelop_code(intentbean.getDeveloper_info().getDevelop_code());
                    AssembleReqManager.getInstance().setDevelop_name(intentbean.getDeveloper_info().getDevelop_name());
                    AssembleReqManager.getInstance().setDealerId(intentbean.getDeveloper_info().getDevelop_point_code());
                }
            }
            //获取副卡销售品
            if(title.equals("主副卡")&&service_type.getText().toString().equals("BSS")){
                getGoodsList();
            }
        }
    }


    /**
     * The toolbar home button finishes the screen, and the event still reaches the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the soft keyboard first, then dispatches by view id.
     */
    @OnClick({R.id.btn_check, R.id.btn_next, R.id.develop_channel, R.id.develop_person,R.id.group_layout,R.id.id_card_info_layout})
    void onClick(View v) {
        KeyboardUtils.hideSoftInput(this);
        switch (v.getId()) {
            case R.id.btn_check:
                    // An empty entry only shows a prompt. Otherwise spaces are stripped before
                    // amountQry runs.
                    String busCodeStr = pre_login_busness_number_phone.getText().toString();
                    if (!busCodeStr.equals("")) {
                        amountQry(busCodeStr.replace(" ", ""));
                    } else {
                        ToastUtil.showToast(mContext, "请输入业务号码");
                    }
                break;
            case R.id.btn_next:
                // The checks run in order and stop at the first failure: contact name, phone and
                // address; then, for 主副卡, a passed main-number check; then a card read; then a
                // chosen intent order when that mode is on.
                if (!CommonUtil.checkContactNameVal(personEdit.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_contact_person_check);
                } else if (!CommonUtil.checkContactPhoneVal(phoneEdit.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_contact_phone_check);
                } else if (!CommonUtil.checkCommAddressVal(addressEdit.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_contact_address_check);
                } else if(title.equals("主副卡")&&!isCheck){
                    //判断是否符合查询条件
                    ToastUtil.showToast(this,"查询失败,查询业务类型错误或主卡用户信息不完善");
                }else if(idcardInfo==null){
                    ToastUtil.showToast(this,"请读取身份证信息");
                }else if(yixiangdanstatus&&intentbean==null){
                    ToastUtil.showToast(this,"请选择意向单");
                }else{
                    //检验意向单证件号
                    if(yixiangdanstatus){
                        if(intentbean.getIs_no_modify().contains("cert_num")){
                            if(!intentbean.getCust_info().getCert_num().equals(idcardInfo.id_num)){
                                //若不一致则提示“意向单身份证号与录入身份证号不符！”
                                ToastUtil.showToast(mContext,"意向单身份证号与录入身份证号不符！");
                            }else{
                                // The intent order id is attached before saving, and checkUser4G
                                // then starts the rest of the chain, which ends in the photo
                                // screen.
                                AssembleReqManager.getInstance().setRel_order_id(intentbean.getIntent_order_id());
                                saveCustInfo();
                                checkUser4G();
                            }
                        }else{
                            AssembleReqManager.getInstance().setRel_order_id(intentbean.getIntent_order_id());
                            saveCustInfo();
                            checkUser4G();
                        }
                    }else{
                        //校验发展人
                        checkDevelopPerson();
                    }
                }
                break;
            case R.id.develop_channel:
            case R.id.develop_person:
                // Both developer views open the same picker with flag 3. Its result is applied
                // only when it returns with result code 11.
                startActivityForResult(new Intent(mContext, DevelopChannelActivity.class).putExtra("flag",3), 1);
                break;
            case R.id.group_layout:
                //集客信息跳转
                startActivity(new Intent(this, GroupCustomerQryActivity.class));
                break;
            case R.id.id_card_info_layout:
                prepareBlueToothDevice();
                break;
        }
    }

    /**
     * 余额查询
     */
    private void amountQry(String service_id) {
        // Looks up the entered number with apply event "22". When the reply's is_4g is not "1" it
        // continues to useRelationCheckCBSS; when it is "1" it shows the please_input_cb prompt
        // instead.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseRequest = new BaseCommonModel(mContext);
        baseRequest.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseRequest.setAccept_time();
        baseRequest.setApply_event("22");
        baseRequest.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        // Service kind "9", step flag "0" and the session id from shared preferences are the same
        // in every request this screen builds through BaseCommonModel.
        baseRequest.setMethod("ecaop.trades.subscription.comm.account.query");
        baseRequest.setOrder_no(orderId);
        baseRequest.setService_id(service_id);
        baseRequest.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseRequest.setStep_flag("0");
        baseRequest.setService_kind("9");
        NumQry mNumQry = new NumQry();
        mNumQry.setService_num(service_id);
        BaseRequestModel model = new BaseRequestModel<>();
        model.setCommon(baseRequest);
        model.setContent(mNumQry);
        // Replies arrive on this Handler, which hides the progress dialog first whatever the
        // outcome.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, model, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PhoneIdcardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            EventNumCheckRespBean eventNumCheckRespBean = gson.fromJson(msg.obj.toString(), EventNumCheckRespBean.class);
                            if (eventNumCheckRespBean != null) {
                                // A timeout code stops handling here. isTimeout belongs to the
                                // base activity.
                                if (isTimeout(eventNumCheckRespBean.getCode())) {
                                    break;
                                }
                                // Both the outer res_code and the inner result code must report
                                // success before is_4g is read. Any parse or access error is only
                                // printed.
                                if (CommonUtil.isReqSuccess(eventNumCheckRespBean.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(eventNumCheckRespBean.getResult().getCode())) {
                                        String is_4g = eventNumCheckRespBean.getResult().getResp().getIs_4g();
                                        // A value of "1" stops with a prompt. Any other value goes
                                        // on to the relation check, which is what sets isCheck.
                                        if( is_4g.equals("1")){
                                            ToastUtil.showToast(mContext,getResources().getString(R.string.please_input_cb));
                                        }else{
                                            useRelationCheckCBSS();
                                        }
                                    } else {
                                        ToastUtil.showToast(PhoneIdcardActivity.this, eventNumCheckRespBean.getResult().getMsg());
                                    }
                                } else {
                                    String res_message = eventNumCheckRespBean.getRes_message();
                                    if (!TextUtils.isEmpty(res_message)) {
                                        ToastUtil.showToast(PhoneIdcardActivity.this, res_message);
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
     * Copies the read card and the contact fields into a new CustInfo and stores it, with the
     * developer ids, in AssembleReqManager and the order bean. It then sets flag "2" and writes
     * the bean through writeToFile; without a card read it only shows a prompt.
     */
    public void saveCustInfo() {
        if (idcardInfo == null) {
            ToastUtil.showToast(this, R.string.pre_login_tips_enter_customer_info);
        } else {
            String name = idcardInfo.name.trim();
            String passNumber1 = idcardInfo.id_num;
            CustInfo custInfoBean = new CustInfo();
            custInfoBean.setCustomerName(idcardInfo.name.trim());
            custInfoBean.setCertNum(idcardInfo.id_num);
            custInfoBean.setCertSex(idcardInfo.getSexStr(idcardInfo.sex_code));
            custInfoBean.setCertType("");
            custInfoBean.setCertPhoto("");
            custInfoBean.setCertAddr(idcardInfo.address.trim());
            // A start date longer than 10 characters is used for both fields. Otherwise start and
            // end are joined with "-", so an 8-character start s and end e give the 17-character
            // "s-e" in both fields.
            if (idcardInfo.useful_s_date.length() > 10) {
                custInfoBean.setCertExpireDate(idcardInfo.useful_s_date);
                custInfoBean.setCertEffectedDate(idcardInfo.useful_s_date);
            } else {
                custInfoBean.setCertExpireDate(idcardInfo.useful_s_date + "-" + idcardInfo.useful_e_date);
                custInfoBean.setCertEffectedDate(idcardInfo.useful_s_date + "-" + idcardInfo.useful_e_date);
            }
            custInfoBean.setCertIssuedat(idcardInfo.sign_office);
            // Only card types other than "J" carry a nation; a "J" type or a null type yields an
            // empty nation.
            if(idcardInfo.idCardType!=null&&!idcardInfo.idCardType.equals("J")){
                custInfoBean.setCertNation(IdCardItem.getNationStr(idcardInfo.nation_code));
            }else{
                custInfoBean.setCertNation("");
            }
            custInfoBean.setCertVerified("");
            // The birthday is a plain concatenation: a 4-character year, a 2-character month and a
            // 2-character day give an 8-character string.
            custInfoBean.setCustBirthday(idcardInfo.birth_year + idcardInfo.birth_month + idcardInfo.birth_day);
            custInfoBean.setContactName(personEdit.getText().toString().trim());
            custInfoBean.setContactPhone(phoneEdit.getText().toString().trim());
            custInfoBean.setCustomerAdder(addressEdit.getText().toString().trim());
            custInfoBean.setDevelopPersonId(developPersonId);
            custInfoBean.setDevelopChannelId(developChannelId);
            AssembleReqManager.getInstance().setDevelop_code(developPersonId);
            AssembleReqManager.getInstance().setDevelop_name(developChannelId);
            AssembleReqManager.getInstance().setFazhanren_name(developPerson.getText().toString());
            AssembleReqManager.getInstance().setmCustInfo(custInfoBean);
            // The order bean gets the same developer snapshot as in setIdcardInfo, but taken now,
            // so a developer picked after the card read is the one recorded.
            AssembleReqManager.getInstance().getOrderGoOnBean().setDevelopChannelName(developChannel.getText().toString());
            AssembleReqManager.getInstance().getOrderGoOnBean().setDevelopChannelId(developChannelId);
            AssembleReqManager.getInstance().getOrderGoOnBean().setDevelopPersonName(developPerson.getText().toString());
            AssembleReqManager.getInstance().getOrderGoOnBean().setDevelopPersonId(developPersonId);
            AssembleReqManager.getInstance().getOrderGoOnBean().setBusinType(AssembleReqManager.getInstance().getBussiness_type());
            // Flag "2" marks that the customer info is saved. setIdcardInfo writes "1" and the
            // photo result writes "4".
            AssembleReqManager.getInstance().getOrderGoOnBean().setFlag("2");
            AssembleReqManager.getInstance().getOrderGoOnBean().setCustInfoBean(custInfoBean);
            // A write failure is printed and otherwise ignored, so the flow continues.
            try {
                writeToFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens PhotoUploadActivity with request code 100, passing the card name, number and photo
     * bitmap and the fixed menu id "XX_001". The flow resumes in the request code 100 branch of
     * onActivityResult.
     */
    public void takePhoto() {
        intent = new Intent(this, PhotoUploadActivity.class);
        intent.putExtra("certName", idcardInfo.name);
        intent.putExtra("certNum", idcardInfo.id_num);
        intent.putExtra("busi_menu_id", "XX_001");
        intent.putExtra("bitmap", idcardInfo.picBitmap);
        startActivityForResult(intent, 100);
    }

    /**
     * 根据蓝牙设备地址初始化蓝牙设备
     */
    private void prepareBlueToothDevice() {
        // Needs a reader address saved under "bluetooth"; when none is stored, only a prompt
        // appears. Each call obtains a manager, routes its state messages to deviceState and
        // connects.
        String address = SharePrefUtil.getString(this, "bluetooth", "");
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast(this, R.string.app_tips_device);
            return;
        }
        mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(this);
        mReadWriteCardManager.setDeviceStateHandler(deviceState);
        mReadWriteCardManager.connect();
    }
    /**
     * Handles reader messages. Only READIDCARD with arg1 equal to 0 and a non-null IdCardItem
     * counts as a finished read; every other message is ignored.
     */
    Handler deviceState = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //读卡完成
                case ReadWriteCardManager.READIDCARD:
                    if(msg.arg1 == 0){
                        IdCardItem idcard = (IdCardItem)msg.obj;
                        if(idcard!=null){
                            setIdcardInfo(idcard);
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Starts order state afresh for every read, recording the title, orderId, card item, flag "1"
     * and the current developer. It then chooses the card type code and writes the bean, and only
     * after that keeps the card, fills the views and calls checkNewUser.
     */
    private void setIdcardInfo(IdCardItem idcard) {
        // The bean is cleared first, and every field below is written again for the new card.
        AssembleReqManager.getInstance().setOrderGoOnBean(null);
        AssembleReqManager.getInstance().getOrderGoOnBean().setTitle(title);
        AssembleReqManager.getInstance().getOrderGoOnBean().setOutOrder(orderId);
        AssembleReqManager.getInstance().getOrderGoOnBean().setIdCardItem(idcard);
        AssembleReqManager.getInstance().getOrderGoOnBean().setFlag("1");
        AssembleReqManager.getInstance().getOrderGoOnBean().setDevelopChannelName(developChannel.getText().toString());
        AssembleReqManager.getInstance().getOrderGoOnBean().setDevelopChannelId(developChannelId);
        AssembleReqManager.getInstance().getOrderGoOnBean().setDevelopPersonName(developPerson.getText().toString());
        AssembleReqManager.getInstance().getOrderGoOnBean().setDevelopPersonId(developPersonId);
        AssembleReqManager.getInstance().getOrderGoOnBean().setBusinType(AssembleReqManager.getInstance().getBussiness_type());
        // Types other than "J" map to "SFZ18". A "J" type or a null type maps to "GAT" and also
        // stores passNumber as the second certificate number.
        if(idcard.idCardType!=null&&!idcard.idCardType.equals("J")){
            AssembleReqManager.getInstance().setIdCardType("SFZ18");
            AssembleReqManager.getInstance().getOrderGoOnBean().setIdCardType("SFZ18");
        }else{
            AssembleReqManager.getInstance().setIdCardType("GAT");
            AssembleReqManager.getInstance().getOrderGoOnBean().setIdCardType("GAT");
            AssembleReqManager.getInstance().setCert_num2(idcard.passNumber);
        }

        try {
            writeToFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // idcardInfo is assigned only after the bean is written; from here on, saveCustInfo and
        // the next button see the new card.
        idcardInfo = idcard;
        photoTxt.setVisibility(View.GONE);
        IdcardShowUtil util = new IdcardShowUtil(this);
        nameView.setText(util.setNameText(idcard.name.trim()));
        // Non-"J" cards show gender and nation only when their codes are present. "J" cards hide
        // the nation and show the pass number instead.
        if(idcard.idCardType!=null&&!idcard.idCardType.equals("J")){
            if(idcard.sex_code!=null&&!idcard.sex_code.isEmpty()){
                genderView.setText(util.setGenderText(idcard.getSexStr(idcard.sex_code)));
            }
            if(idcard.nation_code!=null&&!idcard.nation_code.isEmpty()){
                nationView.setText(util.setNationText(IdCardItem.getNationStr(idcard.nation_code)));
            }
            nationView.setVisibility(View.VISIBLE);
            typeView.setText("18位身份证");
            mtv_traffic_premit.setVisibility(View.GONE);
        }else{
            genderView.setText(util.setGenderText(idcard.getSexStr(idcard.sex_code)));
            nationView.setVisibility(View.GONE);
            typeView.setText("港澳台身份证");
            mtv_traffic_premit.setVisibility(View.VISIBLE);
            mtv_traffic_premit.setText(util.setTrafficText(idcard.passNumber));
        }
        birthdayView.setText(util.setBirthdayText(idcard.birth_year));
        yearView.setText(util.setMonthText(idcard.birth_month, idcard.birth_day));
        addressView.setText(util.setAddressText(idcard.address.trim()));
        numView.setText(util.setIdcardNumText(idcard.id_num));
        agencyView.setText(util.setAgencyText(idcard.sign_office));
        timeView.setText(util.setTimeText(idcard.useful_s_date));
        idcardImage.setImageBitmap(idcard.picBitmap);
        personEdit.setText(idcard.name.trim());
        addressEdit.setText(idcard.address.trim());
        // Fires the new-user query immediately; its reply only toggles tv_idcard_shouhu.
        checkNewUser(idcard.name.trim(),idcard.id_num);
    }

    /**
     * Intent-order list from the last successful selectYiXiangDan reply.
     */
    ArrayList<SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean> work_order_list;
    /**
     * Offer code from the intent order. getGoodsList looks it up to set bssCode.
     */
    String prod_offer_code ="";
    /**
     * BSS code of the offer that matches prod_offer_code. It is sent as "productid" on the
     * intent-order BSS path.
     */
    String bssCode="";
    /**
     * Results without data are ignored entirely, including a photo screen that returns nothing.
     * Otherwise the request code selects the branch: type choice, photo (100), developer picker (1
     * with result 11) or intent-order choice (999).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only the returned position stays checked. Position 1 hides idcardFragment, any other
        // position shows it, and the type label takes the chosen entry's name.
        if (REQUEST_TYPE_CODE == requestCode) {
            position = data.getIntExtra("position", 0);
            for (int i = 0; i < chooseBeanList.size(); i++) {
                chooseBeanList.get(i).setCheck(position == i);
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (position == 1) {
                ft.hide(idcardFragment);
            } else {
                ft.show(idcardFragment);
            }
            ft.commit();
            typeView.setText(chooseBeanList.get(position).getName());
        }else if(requestCode==100){//拍摄
            String swiftNum = data.getStringExtra("swiftNum");
            if(mReadWriteCardManager!=null){
                mReadWriteCardManager.onDestory();
            }
            if(yixiangdanstatus){
                Intent intentyx = new Intent(this, PhoneChoiceComboActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", intentbean);
                //把bundle对象assign给Intent
                intentyx.putExtras(bundle);
                intentyx.putExtra("title",title);
                // Titles other than 手机开户 and 携号入网 also get the main number. With it go either
                // bssCode and the sub products (BSS) or the three CBSS ids.
                if(!title.equals("手机开户")&&!title.equals("携号入网")) {//主副卡意向单
                    //主号号码
                    intentyx.putExtra("mainNumber", pre_login_busness_number_phone.getText().toString().replace(" ", ""));
                    //BSS cbss
                    if (AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                        intentyx.putExtra("productid", bssCode);
                        intentyx.putExtra("sub_product_list", sub_product_list);

                    } else {
                        //userId,custId,accId
                        intentyx.putExtra("userId", userId);
                        intentyx.putExtra("custId", custId);
                        intentyx.putExtra("accId", accId);
                    }
                }
                startActivity(intentyx);
            }else{
                try {
                    // Flag "4" and the photo's serial number are recorded before the product
                    // screen opens. A write failure is only printed.
                    AssembleReqManager.getInstance().getOrderGoOnBean().setFlag("4");
                    AssembleReqManager.getInstance().getOrderGoOnBean().setSwiftNum(swiftNum);
                    writeToFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(this, PhoneChooseProductActivity.class);
                intent.putExtra("entrance","normal");
                intent.putExtra("title", title);
                // For 主副卡, the main number goes along, plus either productid and the sub products
                // (BSS) or the user, customer and account ids (CBSS). The intent order is attached
                // when that mode is on.
                if(title.equals("主副卡")){
                    if(yixiangdanstatus){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", intentbean);
                        //把bundle对象assign给Intent
                        intent.putExtras(bundle);
                    }
                    //主号号码
                    intent.putExtra("mainNumber",pre_login_busness_number_phone.getText().toString().replace(" ",""));
                    //BSS cbss
                    if(AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                       intent.putExtra("productid",productid);
                        intent.putExtra("sub_product_list",sub_product_list);
                    }else{
                        //userId,custId,accId
                        intent.putExtra("userId",userId);
                        intent.putExtra("custId",custId);
                        intent.putExtra("accId",accId);
                    }
                    }
                startActivity(intent);
            }
        }else if(requestCode == 1&&resultCode==11){
            if(data!=null){
                DealerBean dealerBean = (DealerBean) data.getSerializableExtra("bean");
                if (dealerBean!=null){
                    updateDevelopInfo(dealerBean.getDealerName(),dealerBean.getDealerId(),dealerBean.getEmployeeName(),dealerBean.getEmployeeId());
                    AssembleReqManager.getInstance().setDevelop_code(dealerBean.getEmployeeId());
                    AssembleReqManager.getInstance().setDevelop_name(dealerBean.getEmployeeName());
                    AssembleReqManager.getInstance().setDealerId(dealerBean.getDealerId());
                }

            }
        }else if(requestCode == 999){
            intentbean = (SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean) data.getSerializableExtra("bean");
            if(intentbean!=null){
                tv_ship_name.setText(intentbean.getShip_name());
                tv_ship_number.setText(intentbean.getShip_tel());
                pre_login_busness_number_phone.setText(intentbean.getPhone_info().getMainNumber());
                String cat_id = intentbean.getGoods_info().getCat_id();
                prod_offer_code = intentbean.getGoods_info().getProd_offer_code();
//                    cat_id == 170151439562000274||cat_id == 181251437482000193——意向单cbss
//                    cat_id == 170251112292000068||cat_id == 181051432062000223——意向单bss
                if (!cat_id.equals("170151439562000274") && !cat_id.equals("181251437482000193")){
                    // For the BSS categories, the 主副卡 title also fetches offers so that bssCode
                    // can be found before the photo step.
                    if(cat_id.equals("170251112292000068")||cat_id.equals("181051432062000223")){
                        AssembleReqManager.getInstance().setBussiness_type("BSS");
                        //获取副卡销售品
                        if(title.equals("主副卡")){
                            getGoodsList();
                        }
                    }
                } else {
                    AssembleReqManager.getInstance().setBussiness_type("CBSS");
                }
            }
        }
    }
    /**
     * Releases the reader manager when one was created.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        if(mReadWriteCardManager!=null){
            mReadWriteCardManager.onDestory();
        }
    }
    /**
     * 用户拍照点击下一步之前需要调用此接口
     */
    public void blackListCheck() {
        // Sends the card number, with type "11", through AssembleReqManager's blacklist request.
        // Only an inner result code of exactly "00000" continues to userNumCheck; other codes show
        // the server message.
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel model = AssembleReqManager.getInstance().getBlackListCheckReq(this, idcardInfo.id_num, "11");
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, model, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PhoneIdcardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            CommonResultRes commonResultRes = gson.fromJson(msg.obj.toString(), CommonResultRes.class);
                            if (commonResultRes != null) {
                                if (isTimeout(commonResultRes.getCode())) {
                                    break;
                                }
                                if (CommonUtil.isReqSuccess(commonResultRes.getRes_code())) {
                                    if (TextUtils.equals("00000", commonResultRes.getResult().getCode())) {
                                        userNumCheck(idcardInfo.name.trim(), idcardInfo.id_num);
                                    } else {
                                        ToastUtil.showToast(PhoneIdcardActivity.this, commonResultRes.getResult().getMsg());
                                    }
                                } else {
                                    ToastUtil.showToast(PhoneIdcardActivity.this, commonResultRes.getRes_message());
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
     * Counts the holder's numbers. A check_result of "1" stores user_num and the is36 flag in
     * AssembleReqManager and the bean, writes the bean and opens the photo screen; any other
     * result shows the amount error prompt.
     */
    public void userNumCheck(String name, String certNum) {
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel model = AssembleReqManager.getInstance().getUserNumCheckReq(this, name, certNum, "11");
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, model, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PhoneIdcardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            UserNumCheckRes userNumCheckRes = gson.fromJson(msg.obj.toString(), UserNumCheckRes.class);
                            if (userNumCheckRes != null) {
                                if (isTimeout(userNumCheckRes.getCode())) {
                                    break;
                                }
                                if (CommonUtil.isReqSuccess(userNumCheckRes.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(userNumCheckRes.getResult().getCode())) {
                                        String checkResult = userNumCheckRes.getResult().getResp().getCheck_result();
                                        if (TextUtils.equals("1", checkResult)) {
                                            String userNum = userNumCheckRes.getResult().getResp().getUser_num();
                                            AssembleReqManager.getInstance().setUser_num(userNum);
                                            AssembleReqManager.getInstance().getOrderGoOnBean().setUser_num(userNum);
                                            // is36 becomes "36" only when numberinfo_list contains
                                            // the quoted text "36" and user_num is not "0";
                                            // otherwise it is "0".
                                            if(userNumCheckRes.getResult().getResp().getNumberinfo_list().contains("\"36\"")&&!userNumCheckRes.getResult().getResp().getUser_num().equals("0")){
                                                AssembleReqManager.getInstance().setIs36("36");
                                                AssembleReqManager.getInstance().getOrderGoOnBean().setIs36("36");
                                            }else{
                                                AssembleReqManager.getInstance().setIs36("0");
                                                AssembleReqManager.getInstance().getOrderGoOnBean().setIs36("0");
                                            }
                                            // An IOException from writeToFile lands in the
                                            // surrounding catch, which also skips takePhoto.
                                            writeToFile();
                                            takePhoto();
                                        } else {
                                            ToastUtil.showToast(PhoneIdcardActivity.this, R.string.pre_login_tips_user_amount_error);
                                        }
                                    } else {
                                        ToastUtil.showToast(PhoneIdcardActivity.this, userNumCheckRes.getResult().getMsg());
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
     * 三户信息
     */
    public void checkUser4G() {
            // Queries the holder by certificate (type "02"), using the login operator, city,
            // district, channel and area. A res_code of "00000" or "0001" continues to
            // blackListCheck; anything else shows the server message.
            showProgress(getString(R.string.app_tips_loading));
            BaseCommonModel baseRequest = new BaseCommonModel(mContext);
            baseRequest.setAccept_person(DataManager.getInstance().getUserInfo().userName);
            baseRequest.setAccept_time();
            baseRequest.setApply_event("302");
            baseRequest.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
            baseRequest.setMethod("ecaop.trades.query.comm.cust.mcheck_aop");
            baseRequest.setOrder_no(orderId);
            baseRequest.setService_id("");
            baseRequest.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
            baseRequest.setStep_flag("0");
            baseRequest.setService_kind("9");
            Map<String, String> input_MobileQry = new HashMap<String, String>();
            input_MobileQry.put("bizkey", "CS-024");
            input_MobileQry.put("operatorId", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
            input_MobileQry.put("province", "36");
            input_MobileQry.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
            input_MobileQry.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());
            input_MobileQry.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());
            input_MobileQry.put("channelType", DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());
            input_MobileQry.put("checkType", "0");
            input_MobileQry.put("opeSysType", "2");
            input_MobileQry.put("serviceClassCode", "0000");
            input_MobileQry.put("areaCode", DataManager.getInstance().getUserInfo().loginData.getAreaCode());
            input_MobileQry.put("serialNumber", "");
            input_MobileQry.put("certType", "02");
            // idcardInfo is non-null here, because the next button checks it before any path
            // reaches this request.
            input_MobileQry.put("certNum", idcardInfo.id_num.trim());
            input_MobileQry.put("certName", idcardInfo.name.trim());
            input_MobileQry.put("serType", "2");
            BaseRequestModel model = new BaseRequestModel<>();
            model.setCommon(baseRequest);
            model.setContent(input_MobileQry);
            OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, model, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    hideProgress();
                    switch (msg.what) {
                        case Const.REQUEST_SERVER_FAUILUE:
                            ToastUtil.showToast(PhoneIdcardActivity.this, R.string.app_connnect_failure);
                            break;
                        case Const.REQUEST_SERVER_SUCCESS:
                            try {
                                Gson gson = new Gson();
                                CbssUserRespBean cbssRespBean = gson.fromJson(msg.obj.toString(), CbssUserRespBean.class);
                                if (cbssRespBean != null) {
                                    if (isTimeout(cbssRespBean.getCode())) {
                                        break;
                                    }
                                    String res_code = cbssRespBean.getRes_code();
                                    // Both "00000" and "0001" count as success here, unlike the
                                    // other replies, which use CommonUtil.isReqSuccess or a single
                                    // code.
                                    if (res_code.equals("00000")||res_code.equals("0001")) {
                                        blackListCheck();
                                    } else {
                                        String res_message = cbssRespBean.getRes_message();
                                        if (!TextUtils.isEmpty(res_message)) {
                                            ToastUtil.showToast(PhoneIdcardActivity.this, res_message);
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
     * 查询用户是否为新用户
     */
    public void checkNewUser(String name, String certNum) {
        // Sends the same request as userNumCheck, but only to show tv_idcard_shouhu when user_num
        // is "0".
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel model = AssembleReqManager.getInstance().getUserNumCheckReq(this, name, certNum, "11");
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, model, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PhoneIdcardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            UserNumCheckRes userNumCheckRes = gson.fromJson(msg.obj.toString(), UserNumCheckRes.class);
                            if (userNumCheckRes != null) {
                                if (isTimeout(userNumCheckRes.getCode())) {
                                    break;
                                }
                                if (CommonUtil.isReqSuccess(userNumCheckRes.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(userNumCheckRes.getResult().getCode())) {
                                        String checkResult = userNumCheckRes.getResult().getResp().getCheck_result();
                                        if (userNumCheckRes.getResult().getResp().getUser_num().equals("0")) {
                                            tv_idcard_shouhu.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_idcard_shouhu.setVisibility(View.GONE);
                                        }
                                    } else {
                                        ToastUtil.showToast(PhoneIdcardActivity.this, userNumCheckRes.getResult().getMsg());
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
     * Turning the switch on shows the order row and queries intent orders at once. Turning it off
     * drops the chosen order and its ship contact.
     */
    @Override
    public void onStateChanged(boolean on) {
        yixiangdanstatus = on;
        if(yixiangdanstatus){
            rl_yixiangdan.setVisibility(View.VISIBLE);
            //获取意向单
            selectYiXiangDan();
        }else{
            // With intentbean cleared, the next button's intent-order prompt applies again if the
            // switch is turned back on before a new order is chosen.
            intentbean = null;
            tv_ship_name.setText("");
            tv_ship_number.setText("");
            rl_yixiangdan.setVisibility(View.GONE);
        }

    }
    /**
     * 查询意向单
     */
    public void selectYiXiangDan() {
        // Lists intent orders of type "02" with status "0" for the login phone, between one month
        // before and one month after today, restricted to two cat ids chosen by title. A resp_code
        // of "0" opens SelectYiXiangDan with the list under request code 999.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseRequest = new BaseCommonModel(mContext);
        baseRequest.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseRequest.setAccept_time();
        baseRequest.setApply_event("302");
        baseRequest.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseRequest.setMethod("wssmall.intent.order.qry");
        baseRequest.setOrder_no(orderId);
        baseRequest.setService_id("");
        baseRequest.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseRequest.setStep_flag("0");
        baseRequest.setService_kind("9");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date start_date = new Date();
        Calendar ca = Calendar.getInstance();
        //得到当前日期
        ca.setTime(start_date);
        //一个月后
        ca.add(Calendar.MONTH, 1);
        // Both bounds are formatted as yyyy-MM-dd, stripped of dashes and given "0000", so each
        // becomes 12 digits. Calendar.add clamps a day past the target month's end to that month's
        // last day.
        String end_time = sdf.format(ca.getTime());
        end_time = end_time.replace("-","")+"0000";
        Date start_time = new Date();
        Calendar ca1 = Calendar.getInstance();
        //得到当前日期
        ca1.setTime(start_time);
        //一个月前
        ca1.add(Calendar.MONTH, -1);
        String begin_time = sdf.format(ca1.getTime());
        begin_time = begin_time.replace("-","")+"0000";
        Map<String, String> intent_order_req = new HashMap<String, String>();
        intent_order_req.put("start_time",begin_time);
        intent_order_req.put("end_time",end_time);
        intent_order_req.put("intent_type","02");
        intent_order_req.put("work_order_status","0");
        // Single-number titles ask for the first CBSS and the first BSS cat id named in the
        // request code 999 handler; other titles ask for the second of each.
        if(title.equals("手机开户")||title.equals("携号入网")){
            intent_order_req.put("cat_id","170151439562000274,170251112292000068");
        }else{
            intent_order_req.put("cat_id", "181251437482000193,181051432062000223");
        }
        intent_order_req.put("operator_num", DataManager.getInstance().getUserInfo().loginData.getMobilePhone());
        Map<String, Map<String, String>> input_intent_order_updateQry = new HashMap<String, Map<String, String>>();
        input_intent_order_updateQry.put("intent_order_req",intent_order_req);
        BaseRequestModel model = new BaseRequestModel<>();
        model.setCommon(baseRequest);
        model.setContent(input_intent_order_updateQry);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, model, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PhoneIdcardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                           SelectYiXiangDanBean cbssRespBean = gson.fromJson(msg.obj.toString(), SelectYiXiangDanBean.class);
                            if (cbssRespBean != null) {
                                if (isTimeout(cbssRespBean.getCode())) {
                                    break;
                                }
                                // Any other resp_code shows its message, and an empty message
                                // shows nothing.
                                if(cbssRespBean.getResult().getIntent_order_resp().getResp_code().equals("0")){
                                    Intent intent = new Intent(mContext, SelectYiXiangDan.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("data", cbssRespBean.getResult().getIntent_order_resp().getIntent_order_info());
                                    //把bundle对象assign给Intent
                                    intent.putExtras(bundle);
                                    // Kept so that the listed orders remain available after the
                                    // chooser returns.
                                    work_order_list = cbssRespBean.getResult().getIntent_order_resp().getIntent_order_info();
                                    startActivityForResult(intent, 999);
                                }else {
                                    String res_message = cbssRespBean.getResult().getIntent_order_resp().getResp_msg();
                                    if (!TextUtils.isEmpty(res_message)) {
                                        ToastUtil.showToast(PhoneIdcardActivity.this, res_message);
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
     * 用户关系校验查询cbss
     */
    public void useRelationCheckCBSS() {
        // Checks the main number's user, customer and account with infoList "USER". A result code
        // of "0000" can fill userId, custId, accId and certId and set isCheck; any parse or access
        // error shows a retry toast.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseRequest = new BaseCommonModel(mContext);
        baseRequest.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseRequest.setAccept_time();
        baseRequest.setApply_event("302");
        baseRequest.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseRequest.setMethod("ecaop.trades.query.comm.user.spthreepart.check_aop");
        baseRequest.setOrder_no(orderId);
        baseRequest.setService_id("");
        baseRequest.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        baseRequest.setStep_flag("0");
        baseRequest.setService_kind("9");
        Map<String, String> input_MobileQry = new HashMap<String, String>();
        input_MobileQry.put("bizkey", "CS-017");
        input_MobileQry.put("operatorId", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        input_MobileQry.put("province", "36");
        input_MobileQry.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());
        input_MobileQry.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        input_MobileQry.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());
        input_MobileQry.put("channelType", DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());
        input_MobileQry.put("tradeTypeCode", "9999");
        input_MobileQry.put("serviceClassCode", "0000");
        input_MobileQry.put("areaCode", DataManager.getInstance().getUserInfo().loginData.getAreaCode());
        // Spaces are stripped from the main number, as in onClick.
        input_MobileQry.put("serialNumber", pre_login_busness_number_phone.getText().toString().replace(" ", ""));
        input_MobileQry.put("infoList", "USER");
        BaseRequestModel model = new BaseRequestModel<>();
        model.setCommon(baseRequest);
        model.setContent(input_MobileQry);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, model, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PhoneIdcardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            UseRelationCBSSBean useRelationCBSSBean = gson.fromJson(msg.obj.toString(), UseRelationCBSSBean.class);
                            if (useRelationCBSSBean != null) {
                                if (isTimeout(useRelationCBSSBean.getRes_code())) {
                                    break;
                                }
                                String resultCode = useRelationCBSSBean.getResult().getCode();
                                if (resultCode.equals("0000")) {
                                    // No zfInfo marks the number as order master "1", and a
                                    // non-empty zfInfo list gives "0". An empty non-null list sets
                                    // nothing, so isCheck keeps its old value.
                                    if(useRelationCBSSBean.getResult().getUserInfo().getZfInfo()==null){
                                        AssembleReqManager.getInstance().setIs_order_master("1");
                                        userId = useRelationCBSSBean.getResult().getUserInfo().getUserId();
                                        custId = useRelationCBSSBean.getResult().getCustInfo().getCustId();
                                        accId = useRelationCBSSBean.getResult().getAcctInfo().getAcctId();
                                        certId = useRelationCBSSBean.getResult().getCustInfo().getCertCode();
                                        isCheck=true;
                                    }else{
                                        if (useRelationCBSSBean.getResult().getUserInfo().getZfInfo().size()>0){
                                        userId = useRelationCBSSBean.getResult().getUserInfo().getUserId();
                                        custId = useRelationCBSSBean.getResult().getCustInfo().getCustId();
                                        accId = useRelationCBSSBean.getResult().getAcctInfo().getAcctId();
                                        certId = useRelationCBSSBean.getResult().getCustInfo().getCertCode();
                                        isCheck=true;
                                        AssembleReqManager.getInstance().setIs_order_master("0");
                                        }
                                    }
                                } else {
                                    // A failure shows the result's detail, or "请重试" when the
                                    // detail is empty.
                                    String detail = useRelationCBSSBean.getResult().getDetail();
                                    if (!TextUtils.isEmpty(detail)) {
                                        ToastUtil.showToast(PhoneIdcardActivity.this, detail);
                                    }else{
                                        ToastUtil.showToast(PhoneIdcardActivity.this, "请重试");
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(PhoneIdcardActivity.this,"号码查询错误,请稍后重试!");
                        }
                        break;
                }
            }
        });
    }
    /**
     * Fetches offers from the commodity center with a form post to WEB_HOST, adding a serviceType
     * only for BSS. On code "0000" it scans the offers and keeps the bssCode of the last one whose
     * code equals prod_offer_code.
     */
    public void getGoodsList() {
            String bussiness_type = AssembleReqManager.getInstance().getBussiness_type();
            //查询之前先清空
            dataSource = new ArrayList<GoodsListRespBean.GoodsOfferListBean>();
            showProgress(getString(R.string.app_tips_loading));
            Map<String,String> input_SubmitAddSub = new HashMap<String,String>();
            input_SubmitAddSub.put("method","commodityCenter/getGoodsOfferInfo");
            input_SubmitAddSub.put("sessionID",SharePrefUtil.getString(this,"sessionId",""));
            input_SubmitAddSub.put("accessType",  "");
          if(bussiness_type.equals("BSS")){
              input_SubmitAddSub.put("serviceType",  "170801435262003016");
          }
            input_SubmitAddSub.put("workNo",  DataManager.getInstance().getUserInfo().userName);
            input_SubmitAddSub.put("proName",  "");
            input_SubmitAddSub.put("is_other_network ",  "1");
            OkHttpUtils.getInstance(this);
            OkHttpUtils.post(Const.WEB_HOST+"commodityCenter/getGoodsOfferInfo",input_SubmitAddSub,new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    hideProgress();
                    switch (msg.what) {
                        case Const.REQUEST_SERVER_FAUILUE:
                            ToastUtil.showToast(PhoneIdcardActivity.this,getString(R.string.app_connnect_failure));
                            break;
                        case Const.REQUEST_SERVER_SUCCESS:
                            Gson gson = new Gson();
                            GoodsListRespBean goodsListRespBean;
                            try {
                                goodsListRespBean= gson.fromJson(msg.obj.toString(), GoodsListRespBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // An unparsable reply ends handling silently, leaving dataSource
                                // as the empty list set above.
                                return;
                            }
                            if(goodsListRespBean.getCode().equals("0000")){
                                dataSource = goodsListRespBean.getGoodsOfferList();
                                for (int i = 0; i < dataSource.size(); i++) {
                                    // If no offer matches, bssCode keeps its previous value.
                                    if(dataSource.get(i).getProdOfferCode().equals(prod_offer_code)){
                                        bssCode = dataSource.get(i).getBssCode();
                                    }
                                }
                            }else{
                                ToastUtil.showToast(PhoneIdcardActivity.this,goodsListRespBean.getDetail());
                            }
                            break;
                    }
                }
            });

    }
    /**
     * 校验发展人
     */
    public void checkDevelopPerson() {
        // Converts developPersonId through the channel query (op_type "21"). The developer passes
        // only when the reply's sf_developer and sf_channel_id are both non-empty; saveCustInfo
        // then runs, and BSS goes to blackListCheck while CBSS goes to checkUser4G once a
        // developer is chosen.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseRequest = new BaseCommonModel(mContext);
        baseRequest.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseRequest.setAccept_time();
        baseRequest.setApply_event("302");
        baseRequest.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseRequest.setMethod("ecaop.trades.query.channel.convert.qry");
        baseRequest.setOrder_no(orderId);
        baseRequest.setService_id("");
        baseRequest.setSessionID(SharePrefUtil.getString(PhoneIdcardActivity.this, "sessionId", ""));
        baseRequest.setStep_flag("0");
        baseRequest.setService_kind("9");
        ChannelQueryModel channelQueryModel = new ChannelQueryModel();
        channelQueryModel.setOp_type("21");
        channelQueryModel.setOp_value(developPersonId);


        BaseRequestModel model = new BaseRequestModel<>();
        model.setCommon(baseRequest);
        model.setContent(channelQueryModel);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, model, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(PhoneIdcardActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            CheckDevelopBean checkDevelopBean = gson.fromJson(msg.obj.toString(), CheckDevelopBean.class);
                            if (checkDevelopBean != null) {
                                if (isTimeout(checkDevelopBean.getRes_code())) {
                                    break;
                                }
                                String code = checkDevelopBean.getResult().getCode();
                                if (code.equals("00000")) {
                                    // An empty sf_developer or sf_channel_id shows the
                                    // "verification failed" toast instead of continuing.
                                    if(!checkDevelopBean.getResult().getResp().getSf_developer().equals("")&&!checkDevelopBean.getResult().getResp().getSf_channel_id().equals("")){
                                        //发展人校验通过
                                        // 判断是否是意向单状态
                                        if(!yixiangdanstatus){
                                            // Outside intent-order mode, the CBSS path judges a
                                            // missing developer by the view text. The intent-order
                                            // branches below judge it by developPersonId.
                                            saveCustInfo();
                                            if(AssembleReqManager.getInstance().getBussiness_type().equals("BSS")){
                                                blackListCheck();
                                            }else{
                                                if(developPerson.getText().toString().isEmpty()){
                                                    ToastUtil.showToast(mContext,"请选择发展人");
                                                }else{
                                                    checkUser4G();
                                                }
                                            }
                                        }else {//选择意向单状态
                                            // onClick calls this method only outside intent-order
                                            // mode, so this branch runs only if the switch turns
                                            // on while the request is pending. It repeats
                                            // onClick's certificate match and order id attachment.
                                            if(intentbean.getIs_no_modify().contains("cert_num")){
                                                if(!intentbean.getCust_info().getCert_num().equals(idcardInfo.id_num)){
                                                    //若不一致则提示“意向单身份证号与录入身份证号不符！”
                                                    ToastUtil.showToast(mContext,"意向单身份证号与录入身份证号不符！");
                                                }else{
                                                    AssembleReqManager.getInstance().setRel_order_id(intentbean.getIntent_order_id());
                                                    saveCustInfo();
                                                    if(AssembleReqManager.getInstance().getBussiness_type().equals("BSS")){
                                                        blackListCheck();
                                                    }else{
                                                        if(developPersonId.isEmpty()){
                                                            ToastUtil.showToast(mContext,"请选择发展人");
                                                        }else{
                                                            checkUser4G();
                                                        }
                                                    }
                                                }
                                            }else{
                                                AssembleReqManager.getInstance().setRel_order_id(intentbean.getIntent_order_id());
                                                saveCustInfo();
                                                if(AssembleReqManager.getInstance().getBussiness_type().equals("BSS")){
                                                    blackListCheck();
                                                }else{
                                                    if(developPersonId.isEmpty()){
                                                        ToastUtil.showToast(mContext,"请选择发展人");
                                                    }else{
                                                        checkUser4G();
                                                    }

                                                }
                                            }
                                        }
                                    }else{
                                        ToastUtil.showToast(mContext,"发展人校验不通过，请重新校验！");
                                    }
                                } else {
                                    // A non-success code shows res_message when it is present.
                                    String res_message = checkDevelopBean.getRes_message();
                                    if (!TextUtils.isEmpty(res_message)) {
                                        ToastUtil.showToast(PhoneIdcardActivity.this, res_message);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // The "choose a developer" prompt appears only when the name view is
                            // empty. Failures with a developer already chosen fail the check.
                            if(developPerson.getText().toString().isEmpty())
                            ToastUtil.showToast(mContext,"请选择发展人");
                            else
                            ToastUtil.showToast(mContext,"发展人校验不通过，请重新校验！");
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }
}
