/*
 * Drives the entry screen for a wireless broadband order. It reads an identity card through a
 * Bluetooth reader, collects contact and developer details, and lets the user choose BSS or CBSS.
 * It then runs a chain of server checks before opening WirelessInstallInfoActivity. The Check
 * button verifies the business number and sets isCheck. The Next button validates the form and
 * enters a chain of checkDevelopPerson, saveCustInfo, checkUser4G, blackListCheck and
 * userNumCheck, each started from the previous request's response handler. State is shared through
 * the activity's fields and the AssembleReqManager singleton, which carries values into the
 * requests it assembles.
 */
package com.neu.preaccept.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.senter.helper.ShareReferenceSaver;

import com.google.gson.Gson;
import com.brisara.client.IdCardItem;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.CbssUserRespBean;
import com.neu.preaccept.bean.ChannelQueryModel;
import com.neu.preaccept.bean.CheckDevelopBean;
import com.neu.preaccept.bean.CommonResultRes;
import com.neu.preaccept.bean.DealerBean;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.bean.OldUserChkRes;
import com.neu.preaccept.bean.PaymentNumQryRes;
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
import com.neu.preaccept.model.newnet.OrderSub;
import com.neu.preaccept.model.payment.NumQry;
import com.neu.preaccept.ui.adapter.BussinessTypeAdapter;
import com.neu.preaccept.ui.customview.DivisionEditText;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.ui.view.DrawableSwitch;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.IdcardShowUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：无线宽带主页
 */
public class WirelessBroadBandMainActivity extends BaseActivity {

    /*views*/
    @BindView(R.id.my_title_bar)
    MyTitleBar my_title_bar;
    @BindView(R.id.service_type)
    TextView service_type;
    @BindView(R.id.service_type_layout)
    RelativeLayout service_type_layout;
    @BindView(R.id.develop_channel)
    TextView developChannel;
    @BindView(R.id.develop_person)
    TextView developPerson;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.btn_check)
    Button btn_check;
    @BindView(R.id.ll_inpout_number)
    LinearLayout ll_inpout_number;
    /**
     * Business number input. Every read strips spaces with replace(" ", "") before the number is
     * sent or forwarded, so text such as "123 4567 8901" goes out as "12345678901".
     */
    @BindView(R.id.pre_login_busness_number_phone)
    DivisionEditText pre_login_busness_number_phone;
    @BindView(R.id.document_type)
    TextView typeView;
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
    @BindView(R.id.idcard_photo)
    ImageView idcardImage;
    @BindView(R.id.id_card_info_layout)
    LinearLayout idcardLayout;
    @BindView(R.id.contact_person)
    EditText personEdit;
    @BindView(R.id.contact_phone)
    public EditText phoneEdit;
    @BindView(R.id.contact_address)
    EditText addressEdit;
    @BindView(R.id.idcard_photo_text)
    TextView photoTxt;
    @BindView(R.id.tv_traffic_premit)
    TextView mtv_traffic_premit;
    @BindView(R.id.drawableswitvh)
    DrawableSwitch drawableswitvh;
    @BindView(R.id.group_layout)
    RelativeLayout group_layout;
    @BindView(R.id.tv_ship_name)
    TextView tv_ship_name;
    @BindView(R.id.tv_ship_number)
    TextView tv_ship_number;
    @BindView(R.id.document_type_layout)
    RelativeLayout document_type_layout;
    /**
     * Shown by checkNewUser when the server reports a count of "0" for the card holder, and hidden
     * for any other count.
     */
    @BindView(R.id.tv_idcard_shouhu)
    TextView tv_idcard_shouhu;
    @BindView(R.id.rl_yixiangdan)
    RelativeLayout rl_yixiangdan;
    @BindView(R.id.ll_yixiangdan)
    LinearLayout ll_yixiangdan;
    @BindView(R.id.llayout)
    LinearLayout llayout;

    /*other definitions*/
    String developChannelId="";
    /**
     * Ids behind the two developer labels. developPersonId is written here only through
     * updateDevelopInfo, while developChannelId is also set directly from login data when no
     * default developer list exists. saveCustInfo copies both into CustInfo and the assembler, and
     * checkDevelopPerson sends developPersonId as the value to verify.
     */
    String developPersonId="";
    private Intent intent;
    /**
     * Fetched on each card-read tap and stays null until the first one. Every use checks for null
     * first. onDestory is called on it before leaving for the install screen and again in
     * onDestroy.
     */
    private ReadWriteCardManager mReadWriteCardManager;
    /**
     * Card data from the last successful read, and null before any read. Next refuses to continue
     * while it is null. saveCustInfo, checkUser4G, blackListCheck and the intent-order comparisons
     * all dereference it, so they depend on that guard.
     */
    IdCardItem idcardInfo;
    /**
     * Read from the launching intent's "title" extra in initData. When it equals the title-bar
     * text, initView hides the number input and forces CBSS, and Next drops the number-check
     * requirement.
     */
    String title="";
    String productid="";
    String sub_product_list="";
    /**
     * Becomes true once a business-number check succeeds in oldUserChk, useRelationCheckCBSS or
     * amountQry. A business-type switch in the dialog resets it. Next demands it unless the title
     * hides the number input.
     */
    boolean isCheck=false;
    private final int REQUEST_TYPE_CODE = 0x65;

    private int position = 0;
    /**
     * Choices listed by showBussinessDialog. The clicked position indexes this array directly, so
     * its order is the order shown on screen.
     */
    private String[] data = {"BSS", "CBSS",  };

    /**
     * Random order id made in initData and used as order_no by checkUser4G, useRelationCheckCBSS
     * and checkDevelopPerson. The assembler receives a separately generated id.
     */
    String orderId="";
    /**
     * Certificate number returned by oldUserChk or useRelationCheckCBSS after a successful number
     * check.
     */
    String certCode="";
    /**
     * Subscriber id taken from the first record oldUserChk returns, and passed as the subs_id
     * extra to WirelessInstallInfoActivity. It is cleared when the business type changes.
     * useRelationCheckCBSS does not set it, so on the CBSS check path it keeps whatever value it
     * already had.
     */
    String subsId="";
    //跳转意向单过来的
    SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean intentbean;
    /**
     * Set true in initData when the intent order forbids changing developer data and supplies both
     * codes; initView then skips loading default developers so the locked values remain. The
     * yixiangdanstatus flag below marks a screen started from an intent order. It selects the
     * intent-order branches in onClick, checkDevelopPerson and userNumCheck.
     */
    boolean develop_code = false;//开发渠道和发展人是否不可改
    //是否为意向单办理
    private boolean yixiangdanstatus = false;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_phone_idcard;
    }

    /**
     * Sets the title and hides the intent-order section. Unless developer data was locked, it
     * fills the default developer from login data. It reads title and develop_code, so it sees the
     * intent's values only if initData has already run.
     */
    @Override
    protected void initView() {
        my_title_bar.setTitle("随身沃家庭WIFI");

        //意向单状态
        ll_yixiangdan.setVisibility(View.GONE);
        ll_inpout_number.setVisibility(View.VISIBLE);
        if(!develop_code){
            //获取默认发展人发展渠道
            List<LoginBean.DeveloperBean> defDeveloper =
                    DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
            if(defDeveloper!=null && defDeveloper.size()>0){
                // Every default entry whose If4G is "0" is applied and the loop never breaks, so
                // the last match wins. For entries A("0"), B("1"), C("0") the labels end up
                // showing C. With a null or empty list, only the channel label and id come from
                // the login, and the person stays blank.
                for (int i = 0; i < defDeveloper.size(); i++) {
                    LoginBean.DeveloperBean developerBean = defDeveloper.get(i);
                    if(TextUtils.equals("0",developerBean.getIf4G())){
                        //赋值
                        updateDevelopInfo(developerBean.getDealerName(),developerBean.getDealerId(),developerBean.getDeveloperName(),developerBean.getDeveloperId());
                        AssembleReqManager.getInstance().setDevelop_code(developerBean.getDeveloperId());
                        AssembleReqManager.getInstance().setDevelop_name(developerBean.getDeveloperName());

                        AssembleReqManager.getInstance().setDealerId(developerBean.getDealerId());

                    }
                }
            }else{
                developChannel.setText(DataManager.getInstance().getUserInfo().loginData.getChannelName());
                developChannelId= DataManager.getInstance().getUserInfo().loginData.getChannelId();
            }

        }

        // This matches the same text set on the title bar. In that case the number input is hidden
        // and the type is fixed to CBSS with the selector disabled, which is why Next skips the
        // isCheck requirement for this title.
        if (title.equals("随身沃家庭WIFI")){
            ll_inpout_number.setVisibility(View.GONE);
            service_type.setText("CBSS");
            AssembleReqManager.getInstance().setBussiness_type("CBSS");
            service_type_layout.setEnabled(false);
        }
    }

    /**
     * Keeps each label and its id field in step. Callers update AssembleReqManager themselves, so
     * a call with four empty strings clears the screen but leaves the assembler's previous
     * developer values untouched.
     */
    private void updateDevelopInfo(String channelName, String channelId, String personName, String personId) {
            developChannel.setText(channelName);
            this.developChannelId=channelId;
            developPerson.setText(personName);
            this.developPersonId=personId;
    }

    /**
     * Defaults the business type to BSS. It registers a SelectNumInfo with fixed apply-event and
     * trade-type codes and an empty number id in DataManager, and gives the assembler an order id.
     * A non-null "data" extra switches to the intent-order path. That path takes the type from
     * "busType", disables the type selector and pre-fills the business number.
     */
    @Override
    protected void initData() {

        title=getIntent().getStringExtra("title");
        service_type.setText("BSS");
        AssembleReqManager.getInstance().setBussiness_type("BSS");

        orderId = CommonUtil.getRandomOrdersId(this);
        SelectNumInfo config = new SelectNumInfo();
        config.setApplyEvent("301");
        config.setTradeTypeCode("01");
        config.setNumId("");
        DataManager.getInstance().memorySelectNumInfo(config);

        // A second random id goes to the assembler, while orderId stays with this screen's
        // hand-built requests.
        String orderId1 = CommonUtil.getRandomOrdersId(this);
        AssembleReqManager.getInstance().setOrderId(orderId1);
        intentbean = (SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean) getIntent().getSerializableExtra("data");
        if(intentbean!=null){
            //是意向单跳转过来的
            service_type.setText(getIntent().getStringExtra("busType"));
            AssembleReqManager.getInstance().setBussiness_type(getIntent().getStringExtra("busType"));
            service_type_layout.setEnabled(false);
            pre_login_busness_number_phone.setText(intentbean.getPhone_info().getMainNumber());
            yixiangdanstatus = true;
            // Developer fields lock only when is_no_modify mentions develop_code and both the
            // developer code and the point code are non-empty; otherwise they stay editable. The
            // point code becomes both the channel id and the dealer id, and the developer code
            // becomes the person id.
            if(intentbean.getIs_no_modify().contains("develop_code")) {
                if(intentbean.getDeveloper_info().getDevelop_code()!=null && !intentbean.getDeveloper_info().getDevelop_code().equals("")
                        && intentbean.getDeveloper_info().getDevelop_point_code() !=null && !intentbean.getDeveloper_info().getDevelop_point_code().equals("")){
                    develop_code = true;
                    developPerson.setEnabled(false);
                    developChannel.setEnabled(false);
                    //赋值
                    updateDevelopInfo(intentbean.getDeveloper_info().getDevelop_point_name(),intentbean.getDeveloper_info().getDevelop_point_code(),intentbean.getDeveloper_info().getDevelop_name(),intentbean.getDeveloper_info().getDevelop_code());
                    AssembleReqManager.getInstance().setDevelop_code(intentbean.getDeveloper_info().getDevelop_code());
                    AssembleReqManager.getInstance().setDevelop_name(intentbean.getDeveloper_info().getDevelop_name());
                    AssembleReqManager.getInstance().setDealerId(intentbean.getDeveloper_info().getDevelop_point_code());
                }
            }
        }
    }


    /************************* 点击事件 ******************************/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes the screen, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The soft keyboard is hidden before any branch runs, including clicks that end in just a
     * toast.
     */
    @OnClick({R.id.id_card_info_layout, R.id.develop_person, R.id.develop_channel, R.id.btn_next, R.id.service_type_layout, R.id.group_layout, R.id.btn_check})
    void onClick(View view) {
        //隐藏虚拟键盘
        KeyboardUtils.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.btn_check: {
                //校验业务号码
                if (pre_login_busness_number_phone.getText().toString().equals("")) {
                    ToastUtil.showToast(mContext, "请输入业务号码");
                    return;
                }
                // The label text picks the check. Exactly "BSS" uses oldUserChk; any other value,
                // whether CBSS or a type passed in by an intent order, uses useRelationCheckCBSS.
                // Either one sets isCheck on success.
                if (service_type.getText().toString().equals("BSS")) {
                    oldUserChk();
                } else {
                    useRelationCheckCBSS();
                }
                break;
            }
            case R.id.btn_next: {
                // Checks run in a fixed order and stop at the first failure with a toast. The
                // order is contact name, phone, address, the number check and then card data.
                if (!CommonUtil.checkContactNameVal(personEdit.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_contact_person_check);
                    return;
                }
                if (!CommonUtil.checkContactPhoneVal(phoneEdit.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_contact_phone_check);
                    return;
                }
                if (!CommonUtil.checkCommAddressVal(addressEdit.getText().toString().trim())) {
                    ToastUtil.showToast(this, R.string.prelogin_tips_contact_address_check);
                    return;
                }
                // The number check is skipped only for the title whose layout hides the number
                // input.
                if (!isCheck && !title.equals("随身沃家庭WIFI")){
                    ToastUtil.showToast(this,"请校验业务号码");
                    return;
                }
                if (idcardInfo == null) {
                    ToastUtil.showToast(this, R.string.pre_login_tips_enter_customer_info);
                    return;
                }
                // BSS with no developer chosen skips the developer check and goes straight to
                // saveCustInfo and blackListCheck. On the intent-order path, when is_no_modify
                // lists cert_num, the card's id_num must equal the order's cert_num. For example,
                // order "A1" against card "A2" stops with a toast.
                if (service_type.getText().toString().equals("BSS") && developPerson.getText().toString().isEmpty()) {
                    //判断是否为意向单办理
                    if(yixiangdanstatus){
                        if(intentbean.getIs_no_modify().contains("cert_num")
                                && !intentbean.getCust_info().getCert_num().equals(idcardInfo.id_num)){
                            ToastUtil.showToast(mContext,"意向单身份证号与录入身份证号不符！");
                            return;
                        }
                        AssembleReqManager.getInstance().setRel_order_id(intentbean.getIntent_order_id());
                        saveCustInfo();
                        blackListCheck();
                    }else{
                        saveCustInfo();
                        blackListCheck();
                    }
                } else {
                    // Covers every other case. Intent orders skip checkDevelopPerson, save the
                    // customer, and branch on the assembler's business type: BSS goes to
                    // blackListCheck, and anything else runs checkUser4G first. Plain orders go
                    // through checkDevelopPerson, whose response handler continues the same chain.
                    if(yixiangdanstatus){
                        //是意向单办理,判断身份证号码是否相同
                        if(intentbean.getIs_no_modify().contains("cert_num")
                                && !intentbean.getCust_info().getCert_num().equals(idcardInfo.id_num)){
                            ToastUtil.showToast(mContext,"意向单身份证号与录入身份证号不符！");
                            return;
                        }
                        AssembleReqManager.getInstance().setRel_order_id(intentbean.getIntent_order_id());
                        saveCustInfo();
                        if (AssembleReqManager.getInstance().getBussiness_type().equals("BSS")) {
                            blackListCheck();
                        } else {
                            checkUser4G();
                        }

                    }else{
                        //不是意向单办理
                        checkDevelopPerson();

                    }

                }
                break;
            }
            // Both labels open the same picker with request code 1, using flag 1 when the
            // assembler's type is BSS and flag 3 otherwise. The pick comes back through
            // onActivityResult only with result code 11.
            case R.id.develop_channel:
            case R.id.develop_person: {
                //获取发展人
                if(AssembleReqManager.getInstance().getBussiness_type().equals("BSS")){
                    startActivityForResult(new Intent(mContext, DevelopChannelActivity.class).putExtra("flag", 1), 1);

                }else {
                    startActivityForResult(new Intent(mContext, DevelopChannelActivity.class).putExtra("flag", 3), 1);
                }

                break;
            }
            case R.id.id_card_info_layout:
                //点击识别二代证
                prepareBlueToothDevice();
                break;
            case R.id.group_layout:
                //开户客户信息查询
                startActivity(new Intent(this, GroupCustomerQryActivity.class));
                break;
            case R.id.service_type_layout:
                //切换业务类型
                showBussinessDialog(data);
                break;
            default:
                break;
        }
    }


    /*** 保存客户信息 */
    public void saveCustInfo() {

        // Copies the card and contact fields into a CustInfo and into an order-submit cust_info.
        // It stores both in AssembleReqManager along with the developer ids and label texts, and
        // sends no request itself. It returns without saving when no card has been read. Callers
        // run it before blackListCheck or checkUser4G so those steps find the customer in the
        // assembler.
        CustInfo mCustInfo;
        if (idcardInfo == null) {
            ToastUtil.showToast(this, R.string.pre_login_tips_enter_customer_info);
            return;
        }
        mCustInfo = new CustInfo();
        mCustInfo.setCustomerName(idcardInfo.name.trim());//名字
        mCustInfo.setCertNum(idcardInfo.id_num);//身份证号
        mCustInfo.setCertSex(idcardInfo.getSexStr(idcardInfo.sex_code));//性别
        mCustInfo.setCertType("");
        mCustInfo.setCertPhoto("");
        mCustInfo.setCertAddr(idcardInfo.address.trim());//身份证地址
        // A start date longer than 10 characters is treated as already holding the full validity
        // range and is stored as is. Otherwise start and end are joined, so "20200101" and
        // "20300101" give "20200101-20300101".
        if (idcardInfo.useful_s_date.length() > 10) {
            mCustInfo.setCertExpireDate(idcardInfo.useful_s_date);//有效期
            mCustInfo.setCertEffectedDate(idcardInfo.useful_s_date);//有效期
        } else {
            mCustInfo.setCertExpireDate(idcardInfo.useful_s_date + "-" + idcardInfo.useful_e_date);//有效期
            mCustInfo.setCertEffectedDate(idcardInfo.useful_s_date + "-" + idcardInfo.useful_e_date);//有效期
        }
        mCustInfo.setCertIssuedat(idcardInfo.sign_office);//发证机关
        // A null idCardType or type "J" gets an empty nation here, the same cases in which
        // setIdcardInfo hides the nation label.
        if (idcardInfo.idCardType !=null && !idcardInfo.idCardType.equals("J")) {
            mCustInfo.setCertNation(IdCardItem.getNationStr(idcardInfo.nation_code));//民族
        } else {
            mCustInfo.setCertNation("");//民族
        }
        mCustInfo.setCertVerified("");
        mCustInfo.setCustBirthday(idcardInfo.birth_year + idcardInfo.birth_month + idcardInfo.birth_day);//出生年月日
        mCustInfo.setContactName(personEdit.getText().toString().trim());//联系人
        mCustInfo.setContactPhone(phoneEdit.getText().toString().trim());
        mCustInfo.setCustomerAdder(addressEdit.getText().toString().trim());
        mCustInfo.setDevelopPersonId(developPersonId);
        mCustInfo.setDevelopChannelId(developChannelId);

        // These overwrite whatever the picker or the defaults stored in the assembler with the
        // current id fields and label texts, so the assembler ends up matching this screen.
        AssembleReqManager.getInstance().setDevelop_code(developPersonId);
        AssembleReqManager.getInstance().setDevelop_name(developChannelId);
        AssembleReqManager.getInstance().setFazhanren_name(developPerson.getText().toString());
        AssembleReqManager.getInstance().setFazhanqudao(developChannel.getText().toString());
        AssembleReqManager.getInstance().setmCustInfo(mCustInfo);

        OrderSub.OrderSubmitReqBean orderSubmitReqBean=new OrderSub.OrderSubmitReqBean();
        String custType;
        // Any sex text other than the male marker, including an empty one, maps to "F".
        if (idcardInfo.getSexStr(idcardInfo.sex_code).equals("男")){
            custType="M";
        }else{
            custType="F";
        }
        // The long-string case splits the combined range by position. For "20200101-20300101",
        // substring(0,8) gives the start "20200101" and substring(9) gives the end "20300101".
        // Shorter values pass the start and end fields separately.
        if (idcardInfo.useful_s_date.length() > 10) {
            orderSubmitReqBean.setCust_info(AssembleReqManager.getInstance().getCustInfo(
                    idcardInfo.id_num, idcardInfo.name.trim(), idcardInfo.address.trim(), IdCardItem.getNationStr(idcardInfo.nation_code), custType,
                    idcardInfo.birth_year + idcardInfo.birth_month + idcardInfo.birth_day,
                    idcardInfo.useful_s_date.substring(9), idcardInfo.sign_office, idcardInfo.useful_s_date.substring(0,8)
            ));
            AssembleReqManager.getInstance().setOrderSubmitReq(orderSubmitReqBean);
        }
        else{
            orderSubmitReqBean.setCust_info(AssembleReqManager.getInstance().getCustInfo(
                    idcardInfo.id_num, idcardInfo.name.trim(), idcardInfo.address.trim(), IdCardItem.getNationStr(idcardInfo.nation_code), custType,
                    idcardInfo.birth_year + idcardInfo.birth_month + idcardInfo.birth_day,
                    idcardInfo.useful_e_date, idcardInfo.sign_office, idcardInfo.useful_s_date
            ));
            AssembleReqManager.getInstance().setOrderSubmitReq(orderSubmitReqBean);
        }
    }

    /*** 拍照 */
    public void takePhoto() {
        // Opens PhotoUploadActivity with the holder's name, number and photo under request code
        // 100. onActivityResult treats a non-null result for that code as the signal to leave for
        // the install screen. It needs idcardInfo to be set.
        intent = new Intent(this, PhotoUploadActivity.class);
        intent.putExtra("certName", idcardInfo.name);
        intent.putExtra("certNum", idcardInfo.id_num);
        intent.putExtra("busi_menu_id", "XX_001");
        intent.putExtra("bitmap", idcardInfo.picBitmap);
        startActivityForResult(intent,100);
    }

    //===========================界面视图处理======================================
    private void prepareBlueToothDevice() {
        /*首先检查一下，是否有配置蓝牙地址*/
        if (TextUtils.isEmpty(SharePrefUtil.getString(this, "bluetooth", ""))) {
            ToastUtil.showToast(this, R.string.app_tips_device);
        } else {

            // Reached only when the "bluetooth" preference is non-empty; otherwise only the toast
            // above is shown. The reader address read here is only logged. The manager is then
            // given deviceState as its callback and told to connect, and the card data arrives
            // later through that handler.
            String blueToothAddr = ShareReferenceSaver.getData(this, "CN.COM.SENTER.BLUEADDRESS");
            Log.e("====", "====" + blueToothAddr);
            /*进行连接与读卡操作*/
            mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(this);
            mReadWriteCardManager.setDeviceStateHandler(deviceState);
            /*连接读写器*/
            mReadWriteCardManager.connect();
        }

    }

    //读卡结果：what为3且arg1为0时obj为读取到的身份证信息
    Handler deviceState = new Handler() {
        // deviceState is created during activity construction on the main thread, so these
        // messages are handled there and setIdcardInfo can update views directly.
        @Override
        public void handleMessage(Message msg) {
            // Any other message, including a failed read or a null item, is ignored and leaves the
            // previous card data in place.
            if (msg.what == ReadWriteCardManager.READIDCARD
                    && msg.arg1 == 0) {
                IdCardItem idItem = (IdCardItem) msg.obj;

                if (idItem != null) {
                    setIdcardInfo(idItem);
                }
            }

        }
    };

    /**
     * Stores the card, fills the card labels, and pre-fills contact name and address, overwriting
     * anything typed before the read. A non-null type other than "J" shows as an 18-digit card
     * with gender and nation, and the assembler type becomes SFZ18. A null type or "J" shows the
     * pass number, hides nation, and sets the assembler type to GAT with the pass number as the
     * second certificate number. checkNewUser then runs for the holder.
     */
    private void setIdcardInfo(IdCardItem idItem) {
        idcardInfo = idItem;
        photoTxt.setVisibility(View.GONE);
        IdcardShowUtil idcardShowUtil = new IdcardShowUtil(this);
        nameView.setText(idcardShowUtil.setNameText(idItem.name.trim()));
        if (idItem.idCardType !=null && !idItem.idCardType.equals("J")) {
            if (idItem.sex_code != null && !idItem.sex_code.isEmpty()) {
                genderView.setText(idcardShowUtil.setGenderText(idItem.getSexStr(idItem.sex_code)));
            }
            if (idItem.nation_code != null && !idItem.nation_code.isEmpty()) {
                nationView.setText(idcardShowUtil.setNationText(IdCardItem.getNationStr(idItem.nation_code)));
            }
            nationView.setVisibility(View.VISIBLE);
            typeView.setText("18位身份证");
            mtv_traffic_premit.setVisibility(View.GONE);
        } else {
            genderView.setText(idcardShowUtil.setGenderText(idItem.getSexStr(idItem.sex_code)));
            nationView.setVisibility(View.GONE);
            typeView.setText("港澳台身份证");
            mtv_traffic_premit.setVisibility(View.VISIBLE);
            mtv_traffic_premit.setText(idcardShowUtil.setTrafficText(idItem.passNumber));
        }
        birthdayView.setText(idcardShowUtil.setBirthdayText(idItem.birth_year));
        yearView.setText(idcardShowUtil.setMonthText(idItem.birth_month, idItem.birth_day));
        addressView.setText(idcardShowUtil.setAddressText(idItem.address.trim()));
        numView.setText(idcardShowUtil.setIdcardNumText(idItem.id_num));
        agencyView.setText(idcardShowUtil.setAgencyText(idItem.sign_office));
        timeView.setText(idcardShowUtil.setTimeText(idItem.useful_s_date));
        idcardImage.setImageBitmap(idItem.picBitmap);
        //个人身份证信息
        personEdit.setText(idItem.name.trim());//名字
        addressEdit.setText(idItem.address.trim());

        checkNewUser(idItem.name.trim(), idItem.id_num);
        if (idItem.idCardType !=null && !idItem.idCardType.equals("J")) {
            AssembleReqManager.getInstance().setIdCardType("SFZ18");
        }
        else {
            AssembleReqManager.getInstance().setIdCardType("GAT");
            AssembleReqManager.getInstance().setCert_num2(idItem.passNumber);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are dropped for both request codes, so a photo screen that finishes
        // without an Intent does not advance.
        if (data == null) {
            return;
        }
        // Request 100 follows takePhoto. The reader is released and the install screen opens with
        // the same three extras as userNumCheck's plain path; the intent-order bean is not
        // attached here.
        if(requestCode == 100){
            if (mReadWriteCardManager != null) {
                mReadWriteCardManager.onDestory();
            }

            Intent intent =new Intent(WirelessBroadBandMainActivity.this,WirelessInstallInfoActivity.class);
            intent.putExtra("busType",service_type.getText().toString());
            intent.putExtra("service_number",pre_login_busness_number_phone.getText().toString().replace(" ",""));
            intent.putExtra("subs_id",subsId);
            startActivity(intent);
            finish();
        }else if (requestCode == 1 && resultCode == 11 && data != null) {
            DealerBean bean = (DealerBean) data.getSerializableExtra("bean");
            if (bean != null) {
                updateDevelopInfo(bean.getDealerName(),bean.getDealerId(),bean.getEmployeeName(),bean.getEmployeeId());

                AssembleReqManager.getInstance().setDevelop_code(bean.getEmployeeId());
                AssembleReqManager.getInstance().setDevelop_name(bean.getEmployeeName());

                AssembleReqManager.getInstance().setDealerId(bean.getDealerId());

            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReadWriteCardManager != null) {
            mReadWriteCardManager.onDestory();
        }
    }

    /**
     * 客户黑名单校验
     */
    public void blackListCheck() {

        // Sends the card number to the blacklist request built by the assembler, and hides
        // progress first in every outcome. Success needs a passing res_code and an inner result
        // code of exactly "00000"; userNumCheck then runs with the holder's trimmed name and
        // number. Other codes toast the server message. Responses flagged by isTimeout get no
        // toast here, and parse or null errors are only printed.
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel requestModel = AssembleReqManager.getInstance().getBlackListCheckReq(this,
                idcardInfo.id_num, "11");

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WirelessBroadBandMainActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            CommonResultRes commonResultRes = new Gson().fromJson(msg.obj.toString(), CommonResultRes.class);
                            if (commonResultRes != null && !isTimeout(commonResultRes.getCode())) {
                                if (CommonUtil.isReqSuccess(commonResultRes.getRes_code())) {
                                    //黑名单校验成功，继续调用用户号码校验
                                    if (TextUtils.equals("00000", commonResultRes.getResult().getCode())) {
                                        //成功
                                        userNumCheck(idcardInfo.name.trim(), idcardInfo.id_num);
                                    } else {
                                        //失败
                                        ToastUtil.showToast(WirelessBroadBandMainActivity.this, commonResultRes.getResult().getMsg());
                                    }
                                } else {
                                    //接口调用失败
                                    ToastUtil.showToast(WirelessBroadBandMainActivity.this, commonResultRes.getRes_message());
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
     * 开户客户证件号码数量限制查询
     */
    public void userNumCheck(String userName, String userCertNo) {

        // Final gate before the install screen. The assembler's count request for the holder must
        // pass both codes and report check_result "1". It then records the user count, sets Is36,
        // releases the reader, starts WirelessInstallInfoActivity and finishes. A failing res_code
        // produces no toast, and any check_result other than "1" shows the amount error.
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel requestModel = AssembleReqManager.getInstance().getUserNumCheckReq(this, userName, userCertNo, "11");
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WirelessBroadBandMainActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            UserNumCheckRes userNumCheckRes = new Gson().fromJson(msg.obj.toString(), UserNumCheckRes.class);
                            if (userNumCheckRes != null && !isTimeout(userNumCheckRes.getCode())) {
                                if (CommonUtil.isReqSuccess(userNumCheckRes.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(userNumCheckRes.getResult().getCode())) {
                                        if (TextUtils.equals("1", userNumCheckRes.getResult().getResp().getCheck_result())) {
                                            //允许继续办理
                                            String user_num = userNumCheckRes.getResult().getResp().getUser_num();
                                            AssembleReqManager.getInstance().setUser_num(user_num);
                                            // Is36 becomes "36" only when the number info contains
                                            // the quoted token "36" and the count is not "0". A
                                            // count of "2" with the token gives "36"; a count of
                                            // "0" gives "0".
                                            if(userNumCheckRes.getResult().getResp().getNumberinfo_list().contains("\"36\"")
                                                    && !userNumCheckRes.getResult().getResp().getUser_num().equals("0")){
                                                AssembleReqManager.getInstance().setIs36("36");
                                            }else {
                                                AssembleReqManager.getInstance().setIs36("0");
                                            }

                                            if (mReadWriteCardManager != null) {
                                                mReadWriteCardManager.onDestory();
                                            }
                                            // Both branches pass the business type, the space-free
                                            // number and subs_id. Only the intent-order branch
                                            // also adds intentbean under "data" through a Bundle.
                                            if(!yixiangdanstatus){
                                                Intent intent = new Intent(WirelessBroadBandMainActivity.this, WirelessInstallInfoActivity.class);
                                                intent.putExtra("busType",service_type.getText().toString());
                                                intent.putExtra("service_number",pre_login_busness_number_phone.getText().toString().replace(" ",""));
                                                intent.putExtra("subs_id",subsId);
                                                startActivity(intent);
                                                finish();
                                            }else{
                                                //创建一个Intent对象，第一个参数为当前activity对象，第二个参数为class类型
                                                Intent intent = new Intent(WirelessBroadBandMainActivity.this, WirelessInstallInfoActivity.class);
                                                intent.putExtra("busType",service_type.getText().toString());
                                                intent.putExtra("service_number",pre_login_busness_number_phone.getText().toString().replace(" ",""));
                                                intent.putExtra("subs_id",subsId);
                                                //创建Bundle对象
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("data",intentbean);
                                                //为Intent传递Bundle参数
                                                intent.putExtras(bundle);

                                                startActivity(intent);
                                                finish();
                                            }


                                        } else {
                                            ToastUtil.showToast(WirelessBroadBandMainActivity.this, R.string.pre_login_tips_user_amount_error);
                                        }
                                    } else {
                                        ToastUtil.showToast(WirelessBroadBandMainActivity.this, userNumCheckRes.getResult().getMsg());
                                    }
                                }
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
     * 是否有4G号码且资料有效性校验
     */
    public void checkUser4G() {
        // Hand-builds a customer-check request with an empty serial number instead of using the
        // assembler. It combines the common header with a flat map of the login's location and
        // channel fields and the card's number and name. It depends on idcardInfo, so
        // saveCustInfo's guard and the Next checks must have passed first.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.query.comm.cust.mcheck_aop");
        common.setOrder_no(orderId);
        common.setService_id("");
        common.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");

        Map<String, String> map = new HashMap<>();
        map.put("bizkey", "CS-024");
        map.put("operatorId", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        map.put("province", "36");
        map.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());//city
        map.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        map.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());//channelId
        map.put("channelType", DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());//channelType
        map.put("checkType", "0");

        map.put("opeSysType", "2");
        map.put("serviceClassCode", "0000");
        map.put("areaCode", DataManager.getInstance().getUserInfo().loginData.getAreaCode());//areaCode
        map.put("serialNumber", "");
        map.put("certType", "02");
        map.put("certNum", idcardInfo.id_num.trim());//id_num
        map.put("certName", idcardInfo.name.trim());//name
        map.put("serType", "2");
        BaseRequestModel<Map<String, String>> model = new BaseRequestModel<>();
        model.setCommon(common);
        model.setContent(map);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, model, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WirelessBroadBandMainActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            CbssUserRespBean bean = new Gson().fromJson(msg.obj.toString(), CbssUserRespBean.class);
                            if (bean != null && !isTimeout(bean.getCode())) {

                                String resCode = bean.getRes_code();
                                // Both "00000" and "0001" count as passing and lead to
                                // blackListCheck, so the CBSS path runs checkUser4G, then
                                // blackListCheck, then userNumCheck. Other codes toast res_message
                                // only when it is non-empty, and a null res_code ends in the
                                // catch.
                                if (resCode.equals("00000") || resCode.equals("0001")){
                                    //校验通过，继续黑名单校验
                                    blackListCheck();
                                } else {
                                    String msgString = bean.getRes_message();
                                    if (!TextUtils.isEmpty(msgString)) {
                                        ToastUtil.showToast(WirelessBroadBandMainActivity.this, msgString);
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
     * Shows the type list as a bottom dialog as wide as the screen and half its height; the button
     * only closes it. Picking CBSS is refused with a toast and the dialog closes when the login's
     * cbSystem is "0".
     */
    public void showBussinessDialog( final String[] data) {
        final BussinessTypeAdapter adapter = new BussinessTypeAdapter(this);
        adapter.setData(data);
        View mView = LayoutInflater.from(this).inflate(R.layout.alert_dev_channel, null);
        ListView lv_dev = mView.findViewById(R.id.lv_alert_dev);
        lv_dev.setAdapter(adapter);

        Button button = mView.findViewById(R.id.bt_alert_dev);
        TextView tv_title = mView.findViewById(R.id.tv_title);
        tv_title.setText(getText(R.string.bussiness_type));
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(mView);
        Display d =
                getWindowManager().getDefaultDisplay();
        // 获取对话框当前的参数值
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth();
        // 高度设置为屏幕的一半
        p.height = d.getHeight() / 2;
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        lv_dev.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if(data[position].equals("CBSS")){
                        //判断cbss的权限
                        if(DataManager.getInstance().getUserInfo().loginData.getCbSystem().equals("0")){
                            //没有权限

                            ToastUtil.showToast(mContext,"工号"+DataManager.getInstance().getUserInfo().loginData.getOperatorId()+"没有CBSS受理权限,请联系管理员赋权!");
                            dialog.dismiss();
                            return;
                        }
                    }

                    // A successful pick clears isCheck, subsId and the number, so the number must
                    // be checked again under the new type. It then reloads the developer defaults
                    // for that type.
                    isCheck=false;
                    subsId="";
                    pre_login_busness_number_phone.setText("");
                    String text = data[position];
                    service_type.setText(text);
                    AssembleReqManager.getInstance().setBussiness_type(text);
                    // CBSS applies default entries with If4G "1", with later matches overwriting
                    // earlier ones. The developer labels and ids are cleared when no entry matches
                    // or no list exists.
                    if(text.equals("CBSS")){
                        List<LoginBean.DeveloperBean> defDeveloper =
                                DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
                        if(defDeveloper!=null && defDeveloper.size()>0){
                            boolean hasGot = false;
                            for (int i = 0; i < defDeveloper.size(); i++) {
                                LoginBean.DeveloperBean developerBean = defDeveloper.get(i);
                                if(TextUtils.equals("1",developerBean.getIf4G())){
                                    //赋值
                                    updateDevelopInfo(developerBean.getDealerName(),developerBean.getDealerId(),developerBean.getDeveloperName(),developerBean.getDeveloperId());
                                    AssembleReqManager.getInstance().setDevelop_code(developerBean.getDeveloperId());
                                    AssembleReqManager.getInstance().setDevelop_name(developerBean.getDeveloperName());

                                    AssembleReqManager.getInstance().setDealerId(developerBean.getDealerId());
                                    hasGot = true;
                                }
                            }
                            if(!hasGot){
                                //赋值为空
                                updateDevelopInfo("","","","");
                            }
                        }else{
                            //赋值为空
                            updateDevelopInfo("","","","");
                        }
                    }else{
                        //获取默认发展人发展渠道BSS
                        List<LoginBean.DeveloperBean> defDeveloper =
                                DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
                        // The BSS branch mirrors initView: entries with If4G "0" are applied.
                        // Without a list only the channel label and id come from login, and the
                        // person label and id keep their current values.
                        if(defDeveloper!=null && defDeveloper.size()>0){
                            for (int i = 0; i < defDeveloper.size(); i++) {
                                LoginBean.DeveloperBean developerBean = defDeveloper.get(i);
                                if(TextUtils.equals("0",developerBean.getIf4G())){
                                    //赋值
                                    updateDevelopInfo(developerBean.getDealerName(),developerBean.getDealerId(),developerBean.getDeveloperName(),developerBean.getDeveloperId());
                                    AssembleReqManager.getInstance().setDevelop_code(developerBean.getDeveloperId());
                                    AssembleReqManager.getInstance().setDevelop_name(developerBean.getDeveloperName());

                                    AssembleReqManager.getInstance().setDealerId(developerBean.getDealerId());
                                }
                            }
                        }else{
                            developChannel.setText(DataManager.getInstance().getUserInfo().loginData.getChannelName());
                            developChannelId= DataManager.getInstance().getUserInfo().loginData.getChannelId();

                        }
                    }

                    dialog.dismiss();
                } catch (NullPointerException n) {
                    // If a null is hit in the try, for example a null cbSystem, the chosen type is
                    // still applied here without the permission check. The reset of isCheck,
                    // subsId and the number holds only if it ran before the failure, and only the
                    // CBSS default lookup is repeated.
                    String text = data[position];
                    service_type.setText(text);
                    AssembleReqManager.getInstance().setBussiness_type(text);
                    if(text.equals("CBSS")){
                        List<LoginBean.DeveloperBean> defDeveloper =
                                DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
                        if(defDeveloper!=null && defDeveloper.size()>0){
                            boolean hasGot = false;
                            for (int i = 0; i < defDeveloper.size(); i++) {
                                LoginBean.DeveloperBean developerBean = defDeveloper.get(i);
                                if(TextUtils.equals("1",developerBean.getIf4G())){
                                    //赋值
                                    updateDevelopInfo(developerBean.getDealerName(),developerBean.getDealerId(),developerBean.getDeveloperName(),developerBean.getDeveloperId());
                                    AssembleReqManager.getInstance().setDevelop_code(developerBean.getDeveloperId());
                                    AssembleReqManager.getInstance().setDevelop_name(developerBean.getDeveloperName());

                                    AssembleReqManager.getInstance().setDealerId(developerBean.getDealerId());
                                    hasGot = true;
                                }
                            }
                            if(!hasGot){
                                //赋值为空
                                updateDevelopInfo("","","","");
                            }
                        }else{
                            //赋值为空
                            updateDevelopInfo("","","","");
                        }
                    }
                    dialog.dismiss();
                }

            }

        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }
    /**
     * Runs on every card read with the same count request userNumCheck uses, but only to toggle
     * tv_idcard_shouhu, and it starts no further step. A failing inner code toasts its message,
     * and a failing res_code does nothing.
     */
    public void checkNewUser(final String userName, final String userCertNo) {
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel requestModel = AssembleReqManager.getInstance().getUserNumCheckReq(this, userName, userCertNo, "11");
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WirelessBroadBandMainActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            UserNumCheckRes userNumCheckRes = new Gson().fromJson(msg.obj.toString(), UserNumCheckRes.class);
                            if (userNumCheckRes != null && !isTimeout(userNumCheckRes.getCode())) {
                                if (CommonUtil.isReqSuccess(userNumCheckRes.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(userNumCheckRes.getResult().getCode())) {
                                        userNumCheckRes.getResult().getResp().getCheck_result();
                                        // A count of "0" shows the label; any other non-null count
                                        // hides it, and a null count ends in the catch.
                                        if (userNumCheckRes.getResult().getResp().getUser_num().equals("0")) {
                                            //是新用户
                                            tv_idcard_shouhu.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_idcard_shouhu.setVisibility(View.GONE);
                                        }
                                    } else {
                                        ToastUtil.showToast(WirelessBroadBandMainActivity.this, userNumCheckRes.getResult().getMsg());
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
    //        校验是否开户
    private void amountQry(final String number) {
        // Account query for a number, sent as pre-serialized JSON through the static post after
        // getInstance. A passing inner code marks the number checked and picks the business type.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("0");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.subscription.comm.account.query");
        common.setOrder_no(CommonUtil.getRandomOrdersId(this));
        common.setService_id(number);
        common.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        NumQry numQry = new NumQry();
        numQry.setService_num(number);
        BaseRequestModel<NumQry> model = new BaseRequestModel<>();
        model.setCommon(common);
        model.setContent(numQry);
        String modelJson = new Gson().toJson(model);
        OkHttpUtils.getInstance(this);
        OkHttpUtils.post(Const.URL_BUSINESS, modelJson, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WirelessBroadBandMainActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            PaymentNumQryRes paymentNumQryRes
                                    = new Gson().fromJson(msg.obj.toString(), PaymentNumQryRes.class);
                            if (paymentNumQryRes != null && !isTimeout(paymentNumQryRes.getCode())) {
                                if (CommonUtil.isReqSuccess(paymentNumQryRes.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(paymentNumQryRes.getResult().getCode())) {
                                        //判断是否开户
                                        isCheck=true;
                                        // An is_4g of "1" selects BSS; any other value selects
                                        // CBSS. Both the label and the assembler are updated.
                                        if (paymentNumQryRes.getResult().getResp().getIs_4g().equals("1")) {
                                            service_type.setText("BSS");
                                            AssembleReqManager.getInstance().setBussiness_type("BSS");
                                        } else {
                                            service_type.setText("CBSS");
                                            AssembleReqManager.getInstance().setBussiness_type("CBSS");
                                        }
                                    } else {
                                        ToastUtil.showToast(WirelessBroadBandMainActivity.this, paymentNumQryRes.getResult().getMsg());
                                    }
                                }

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
     * 老用户校验
     */
    private void oldUserChk() {
        // BSS number check, sending the space-free number to the assembler's old-user request. A
        // failing inner code toasts its message or a retry prompt, and a failing res_code toasts
        // res_message when present.
        showProgress(getString(R.string.app_tips_loading));
        String s = pre_login_busness_number_phone.getText().toString().replace(" ", "");
        BaseRequestModel requestModel = AssembleReqManager.getInstance().getOldUerChkReq(this, s, "900015_1");

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WirelessBroadBandMainActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            OldUserChkRes loginRes = new Gson().fromJson(msg.obj.toString(), OldUserChkRes.class);
                            String errorMsg = "";
                            if (loginRes != null && !isTimeout(loginRes.getCode())) {
                                if (CommonUtil.isReqSuccess(loginRes.getRes_code())) {
                                    //接口调用成功
                                    if (CommonUtil.isReqSuccess(loginRes.getResult().getCode())) {
                                        //校验成功
                                        List<OldUserChkRes.ResultBean.RespBean.OldUserInfoBean> old_user_info =
                                                loginRes.getResult().getResp().getOld_user_info();
                                        // Only a passing result with at least one record sets
                                        // isCheck, and the first record supplies certCode and
                                        // subsId. A passing result with an empty list changes
                                        // nothing and shows no toast.
                                        if (old_user_info != null && old_user_info.size() > 0) {
                                            OldUserChkRes.ResultBean.RespBean.OldUserInfoBean oldUserInfoBean =
                                                    old_user_info.get(0);
                                            isCheck=true;

                                            certCode=oldUserInfoBean.getCert_num();
                                            subsId=oldUserInfoBean.getSubs_id();
                                            ToastUtil.showToast(WirelessBroadBandMainActivity.this, "校验成功");
                                        }
                                    } else {
                                        //校验失败
                                        String returnMsg = loginRes.getResult().getMsg();
                                        if (!TextUtils.isEmpty(returnMsg)) {
                                            ToastUtil.showToast(WirelessBroadBandMainActivity.this, returnMsg);
                                        } else {
                                            ToastUtil.showToast(WirelessBroadBandMainActivity.this, "请重试");
                                        }
                                    }
                                } else {
                                    //接口调用失败
                                    errorMsg = loginRes.getRes_message();
                                }

                            }
                            if (!TextUtils.isEmpty(errorMsg)) {
                                ToastUtil.showToast(WirelessBroadBandMainActivity.this, errorMsg);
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
     * 用户关联关系查询-CB端同三户校验接口
     */
    public void useRelationCheckCBSS() {
        // CBSS number check through a hand-built request that asks for USER information on the
        // space-free number.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.query.comm.user.spthreepart.check_aop");//接口
        common.setOrder_no(orderId);
        common.setService_id("");
        common.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");


        Map<String, String> map = new HashMap<>();
        map.put("bizkey", "CS-017");
        map.put("operatorId", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        map.put("province", "36");
        map.put("city", DataManager.getInstance().getUserInfo().loginData.getCity());//city
        map.put("district", DataManager.getInstance().getUserInfo().loginData.getDistrict());
        map.put("channelId", DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());//channelId
        map.put("channelType", DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());//channelType
        map.put("tradeTypeCode", "9999");
        map.put("serviceClassCode", "0000");
        map.put("areaCode", DataManager.getInstance().getUserInfo().loginData.getAreaCode());//areaCode
        map.put("serialNumber", pre_login_busness_number_phone.getText().toString().replace(" ", ""));
        map.put("infoList", "USER");

        BaseRequestModel<Map<String, String>> model = new BaseRequestModel<>();
        model.setCommon(common);
        model.setContent(map);
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, model, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(WirelessBroadBandMainActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            UseRelationCBSSBean loginRes = new Gson().fromJson(msg.obj.toString(), UseRelationCBSSBean.class);
                            if (loginRes != null && !isTimeout(loginRes.getRes_code())) {
                                // The inner code must be "0000", four zeros rather than the five
                                // used elsewhere. Success stores the customer's certCode and sets
                                // isCheck. Other codes toast the detail text or a retry prompt.
                                if (loginRes.getResult().getCode().equals("0000")) {
                                    certCode = loginRes.getResult().getCustInfo().getCertCode();
                                    isCheck=true;
                                    ToastUtil.showToast(WirelessBroadBandMainActivity.this, "校验成功");
                                } else {
                                    String returnMsg = loginRes.getResult().getDetail();
                                    if (!TextUtils.isEmpty(returnMsg)) {
                                        ToastUtil.showToast(WirelessBroadBandMainActivity.this, returnMsg);
                                    } else {
                                        ToastUtil.showToast(WirelessBroadBandMainActivity.this, "请重试");
                                    }
                                }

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
     * 发展人校验
     *
     */
    public void checkDevelopPerson() {
        // Verifies developPersonId through a channel conversion query. A passing result saves the
        // customer and continues by the assembler's business type: BSS goes to blackListCheck, and
        // anything else goes to checkUser4G. An empty developer id is still sent and usually ends
        // in the catch below.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel common = new BaseCommonModel(mContext);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.query.channel.convert.qry");
        common.setOrder_no(orderId);
        common.setService_id("");
        common.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        ChannelQueryModel model = new ChannelQueryModel();
        // The op_type is "21" when the label reads CBSS and "12" for any other type.
        if(service_type.getText().toString().equals("CBSS")){
            model.setOp_type("21");
        }else{
            model.setOp_type("12");
        }
        model.setOp_value(developPersonId);

        BaseRequestModel<ChannelQueryModel> reqModel = new BaseRequestModel<>();
        reqModel.setCommon(common);
        reqModel.setContent(model);


        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, reqModel, new Handler() {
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
                            if (bean != null && !isTimeout(bean.getRes_code())) {

                                // Only "00000" passes. Non-CBSS then needs non-empty zb_channel_id
                                // and zb_developer, and CBSS needs non-empty sf_developer and
                                // sf_channel_id; otherwise a retry toast is shown. Other codes
                                // show res_message when it is non-empty.
                                if (bean.getResult().getCode().equals("00000")){
                                    //通过发展人校验
                                    if(!service_type.getText().toString().equals("CBSS")){
                                        if(!bean.getResult().getResp().getZb_channel_id().equals("") && !bean.getResult().getResp().getZb_developer().equals("")){

                                            if(!yixiangdanstatus){
                                                saveCustInfo();
                                                if(AssembleReqManager.getInstance().getBussiness_type().equals("BSS")){
                                                    blackListCheck();
                                                }else {
                                                    // Before checkUser4G the developer label text, not
                                                    // developPersonId, must be non-empty.
                                                    if(developPerson.getText().toString().isEmpty()){
                                                        ToastUtil.showToast(mContext,"请选择发展人");
                                                    }else{
                                                        checkUser4G();
                                                    }

                                                }

                                            }else {
                                                // On this intent-order branch the step stops when
                                                // is_no_modify does not list cert_num and the
                                                // order's cert_num differs from the card's id_num.
                                                if(!intentbean.getIs_no_modify().contains("cert_num")
                                                        && !intentbean.getCust_info().getCert_num().equals(idcardInfo.id_num)){
                                                    ToastUtil.showToast(mContext,"意向单身份证号与录入身份证号不符！");
                                                    return;
                                                }
                                                AssembleReqManager.getInstance().setRel_order_id(intentbean.getIntent_order_id());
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
                                            }


                                        }else{
                                            //验证不通过
                                            ToastUtil.showToast(mContext, "发展人校验不通过，请重新校验！");
                                        }



                                    }else{
                                        //CBSS业务
                                        if(!bean.getResult().getResp().getSf_developer().equals("") && !bean.getResult().getResp().getSf_channel_id().equals("")){

                                            if(!yixiangdanstatus){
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

                                            }else {
                                                if(!intentbean.getIs_no_modify().contains("cert_num")
                                                        && !intentbean.getCust_info().getCert_num().equals(idcardInfo.id_num)){
                                                    ToastUtil.showToast(mContext,"意向单身份证号与录入身份证号不符！");
                                                    return;
                                                }
                                                AssembleReqManager.getInstance().setRel_order_id(intentbean.getIntent_order_id());
                                                saveCustInfo();

                                                if(AssembleReqManager.getInstance().getBussiness_type().equals("BSS")){
                                                    blackListCheck();
                                                }else {
                                                    if(developPerson.getText().toString().isEmpty()){
                                                        ToastUtil.showToast(mContext,"请选择发展人");
                                                    }else{
                                                        checkUser4G();
                                                    }

                                                }
                                            }


                                        }else{
                                            //验证不通过
                                            ToastUtil.showToast(mContext, "发展人校验不通过，请重新校验！");
                                        }
                                    }

                                } else {
                                    String msgString = bean.getRes_message();
                                    if (!TextUtils.isEmpty(msgString)) {
                                        ToastUtil.showToast(mContext, msgString);
                                    }
                                }


                            }
                        } catch (Exception e) {
                            // Any exception in parsing or reading the result, such as a missing
                            // resp, lands here. With no developer id both toasts are shown, first
                            // the prompt to choose a developer.
                            if(TextUtils.isEmpty(developPersonId)){
                                ToastUtil.showToast(mContext, "请选择发展人");
                            }
                            ToastUtil.showToast(mContext, "发展人校验未通过,请选择其他发展人");
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }
}
