/*
 * Shows a generated acceptance-form PDF for an order and leads on to the signature screen.
 * initData reads the order from the intent and prepares a fixed PDF path, then getOrderInfo may
 * query the server to replace the order's second-level heading and body with product details.
 * After a successful query, or with no BSS order id, an email dialog appears, and its OK button
 * calls createOrder. createOrder builds the form request, posts it, and turns the Base64 gzip
 * reply into the PDF file that display shows. The signature button opens WriteNameActivity, and an
 * OK result from it closes this screen with RESULT_OK.
 */
package com.neu.preaccept.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.ElecAcceptOrderRes;
import com.neu.preaccept.bean.PagerlessOrderInfoRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.CustInfo;
import com.neu.preaccept.model.OrderBusinessInfo;
import com.neu.preaccept.model.paperless.AcceptOrderReq;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.DateUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

/**
 * State is shared through fields. file is written by the createOrder response handler and read by
 * display. orderBusinessInfo is changed by initData and getOrderInfo before createOrder copies
 * busiHead2 and busiBody2 into the request, so its order of calls matters.
 */
public class AcceptOrderActivity extends BaseActivity {

    @BindView(R.id.pdfView)
    PDFView pdfView;

    /**
     * orderId starts empty and is set in initData and again in createOrder. It is forwarded to
     * WriteNameActivity, so a click before initData runs would send the empty string. pdfName
     * holds the directory path, not a file name.
     */
    String orderId = "",pdfName;

    /**
     * Target of every PDF download. It has one fixed name in the PDF directory, so each new
     * response replaces the previous document.
     */
    File file;

    OrderBusinessInfo orderBusinessInfo;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_accept_order;
    }

    @Override
    protected void initView() {
    }
    Calendar calendar = Calendar.getInstance();

    @Override
    protected void initData() {
        // The directory lives under the app's internal files directory. mkdir creates only the
        // last level, which is enough because getFilesDir already exists.
        pdfName = getFilesDir() + "/PDF";
        File file = new File(pdfName);
        if (!file.exists()) {
            file.mkdir();
        }
        this.file = new File(pdfName, "abc.pdf");
        // The caller must put an OrderBusinessInfo under "orderBusinessInfo". Without it the cast
        // yields null and the next line throws before any request is made.
        orderBusinessInfo = (OrderBusinessInfo) getIntent().getSerializableExtra("orderBusinessInfo");
        orderId = orderBusinessInfo.getOrderId();
        // Sets default second-level heading and body from product name and info. For example, name
        // A and info B give "1.商品名称：A；2.商品信息：B". getOrderInfo sets the same defaults again and may
        // then replace them with server data.
        orderBusinessInfo.setBusiHead2("商品信息");
        orderBusinessInfo.setBusiBody2(String.format("1.商品名称：%s；2.商品信息：%s",orderBusinessInfo.getProductName(),orderBusinessInfo.getProductInfo()));
        getOrderInfo();
    }

    @OnClick(R.id.btn_signature)
    void onClick(View view) {
        // Only the signature button is bound, so the switch has a single case.
        switch (view.getId()) {
        case R.id.btn_signature:
            // The "type" extra is passed through unchanged. Request code 1000 is the value
            // onActivityResult checks.
            String type = getIntent().getStringExtra("type");
            Intent intent = new Intent(this,WriteNameActivity.class);
            intent.putExtra("orderId",orderId);
            intent.putExtra("type",type);
            startActivityForResult(intent, 1000);
            break;
        }
    }

    private void display() {
        // Loads the downloaded file with vertical page scrolling, starting at the first page. It
        // is called only after the file has been fully written and closed.
        pdfView.fromFile(file).enableSwipe(true).swipeHorizontal(false).defaultPage(0).load();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1000 ends this screen. A cancelled signature leaves the
        // PDF visible so the user can press the button again.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void showEmailInputDialog() {
        // The EditText sits in a LinearLayout so the shared layout params can add a 20-pixel
        // margin on every side.
        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        final EditText edittext = new EditText(this);
        edittext.setBackgroundResource(R.drawable.button_border_gray);
        edittext.setHint("邮箱非必填");
        layoutParams.setMargins(20,20,20,20);
        edittext.setLayoutParams(layoutParams);
        linearLayout.addView(edittext);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("请输入邮箱").setView(linearLayout);
        // No listener is passed here. The real one is attached after show(), because AlertDialog's
        // getButton returns null until the dialog is shown. Replacing the button's click listener
        // also means the dialog only closes through the explicit dismiss below.
        alertDialogBuilder.setPositiveButton(R.string.app_alert_button_ok, null);
        // Not cancelable, so back or an outside touch cannot skip createOrder; OK is the only way
        // forward.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.create();
        final AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry is allowed, because the hint marks the email as optional, and the
                // empty string is sent as the customer email.
                String mail = edittext.getText().toString();
                dialog.dismiss();
                createOrder(mail);
            }
        });
    }

    private void createOrder(String mail) {
        // Returns without any message when the customer extra is missing, so no PDF is produced.
        CustInfo mCustInfo = (CustInfo) getIntent().getSerializableExtra("mCustInfo");
        if (mCustInfo == null || this.orderBusinessInfo == null)
            return;
        orderId = orderBusinessInfo.getOrderId();
        // Common header for the form-generation call. order_no is a fresh random id on each call,
        // so every OK press sends a new request.
        BaseCommonModel commonModel = new BaseCommonModel(mContext);
        commonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        commonModel.setAccept_time();
        commonModel.setApply_event("301");
        commonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        commonModel.setMethod("ecaop.trades.serv.whz.electronic.generateList");
        commonModel.setOrder_no(CommonUtil.getRandomOrdersId(this));
        commonModel.setService_id("");
        commonModel.setSessionID(SharePrefUtil.getString(this,"sessionId",""));
        commonModel.setStep_flag("0");
        commonModel.setService_kind("9");
        AcceptOrderReq req = new AcceptOrderReq();
        AcceptOrderReq.CustInfoBean custInfoBean = new AcceptOrderReq.CustInfoBean();
        custInfoBean.setCert_addr(mCustInfo.getCertAddr());
        custInfoBean.setCert_code(mCustInfo.getCertNum());
        // Only the last dash-separated piece is kept. For example "start-end" keeps "end", and a
        // value with no dash is used whole. If that piece is not yyyyMMdd, the catch sends the raw
        // expiry text instead of the formatted date.
        String[] validTimes = mCustInfo.getCertExpireDate().split("-");
        String validTime = validTimes[validTimes.length - 1];
        try {
            Date certTime = new SimpleDateFormat("yyyyMMdd").parse(validTime);
            // A parsed day is reformatted to midnight, as "yyyy-MM-dd 00:00:00".
            String endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(certTime);
            custInfoBean.setCert_end_date(endTime);
        } catch(ParseException e){
            e.printStackTrace();
            custInfoBean.setCert_end_date(mCustInfo.getCertExpireDate());
        }
        custInfoBean.setCert_type("01");
        custInfoBean.setContact(mCustInfo.getContactName());
        custInfoBean.setContact_phone(mCustInfo.getContactPhone());
        custInfoBean.setCust_name(mCustInfo.getCustomerName());
        custInfoBean.setCust_type("个人");
        custInfoBean.setEmail(mail);
        custInfoBean.setIs_new("0");
        custInfoBean.setPost_address(mCustInfo.getCertAddr());
        custInfoBean.setScore_pho_list(orderBusinessInfo.getScorePhoList());
        custInfoBean.setSex(mCustInfo.getCertSex());
        List<AcceptOrderReq.CustInfoBean> custInfoList = new ArrayList<>();
        custInfoList.add(custInfoBean);
        req.setCust_info(custInfoList);
        // The account, agent, assure and activity sections are sent with every field empty. Except
        // for agent info, each is wrapped in a one-element list as the request shape needs.
        AcceptOrderReq.BodyInfoBean bodyInfo = new AcceptOrderReq.BodyInfoBean();
        AcceptOrderReq.BodyInfoBean.AcctInfoBean acctInfo = new AcceptOrderReq.BodyInfoBean.AcctInfoBean();
        acctInfo.setIs_new("");
        acctInfo.setAcct_only("");
        acctInfo.setAgm_name("");
        acctInfo.setBank("");
        acctInfo.setBank_acct_no("");
        acctInfo.setBank_code("");
        acctInfo.setCard_id("");
        acctInfo.setDk_num("");
        acctInfo.setDk_type("");
        acctInfo.setParent_bank("");
        acctInfo.setPay_mode("");
        acctInfo.setPay_name("");
        acctInfo.setStart_time("");
        acctInfo.setAcct_only("");
        List<AcceptOrderReq.BodyInfoBean.AcctInfoBean> acctInfoList = new ArrayList<>();
        acctInfoList.add(acctInfo);
        bodyInfo.setAcct_info(acctInfoList);
        AcceptOrderReq.BodyInfoBean.AgentInfoBean agentInfo = new AcceptOrderReq.BodyInfoBean.AgentInfoBean();
        agentInfo.setAgent_card_id("");
        agentInfo.setAgent_card_type("");
        agentInfo.setAgent_name("");
        agentInfo.setAgent_phone("");
        bodyInfo.setAgent_info(agentInfo );
        AcceptOrderReq.BodyInfoBean.AssureInfoBean assure_info = new AcceptOrderReq.BodyInfoBean.AssureInfoBean();
        assure_info.setAssure_card_id("");
        assure_info.setAssure_card_type("");
        assure_info.setAssure_name("");
        assure_info.setAssure_phone("");
        List<AcceptOrderReq.BodyInfoBean.AssureInfoBean> assureInfos = new ArrayList<>();
        assureInfos.add(assure_info);
        bodyInfo.setAssure_info(assureInfos);
        AcceptOrderReq.BodyInfoBean.BusiListBean.BusiLv1Bean.ActivityInfoBean activityInfo = new AcceptOrderReq.BodyInfoBean.BusiListBean.BusiLv1Bean.ActivityInfoBean();
        activityInfo.setActivity_business_amount("");
        activityInfo.setActivity_code("");
        activityInfo.setActivity_effect_date("");
        activityInfo.setActivity_invalid_date("");
        activityInfo.setActivity_minimum("");
        activityInfo.setActivity_serial_number("");
        activityInfo.setActivity_name("");
        List<AcceptOrderReq.BodyInfoBean.BusiListBean.BusiLv1Bean.ActivityInfoBean> activityInfoList = new ArrayList<>();
        activityInfoList.add(activityInfo);
        AcceptOrderReq.BodyInfoBean.BusiListBean.BusiLv1Bean.BusiLv2Bean lv2Bean = new AcceptOrderReq.BodyInfoBean.BusiListBean.BusiLv1Bean.BusiLv2Bean();
        // Copies the heading and body that initData or getOrderInfo left on orderBusinessInfo into
        // the single second-level entry.
        lv2Bean.setBusi_body2(orderBusinessInfo.getBusiBody2());
        lv2Bean.setBusi_head2(orderBusinessInfo.getBusiHead2());
        List<AcceptOrderReq.BodyInfoBean.BusiListBean.BusiLv1Bean.BusiLv2Bean> lv2Beans = new ArrayList<>();
        lv2Beans.add(lv2Bean);
        AcceptOrderReq.BodyInfoBean.BusiListBean busiList = new AcceptOrderReq.BodyInfoBean.BusiListBean();
        List<AcceptOrderReq.BodyInfoBean.BusiListBean.BusiLv1Bean> busiLv1Beans = new ArrayList<>();
        AcceptOrderReq.BodyInfoBean.BusiListBean.BusiLv1Bean lv1Bean = new AcceptOrderReq.BodyInfoBean.BusiListBean.BusiLv1Bean();
        // The two branches differ only in the special_no fields. With "2285" in the protocol ids,
        // the effect date is today as yyyyMMdd in the device zone, exist is "1", and term, minimum
        // fee and prestore come from AssembleReqManager. Otherwise those fields are empty and
        // exist is "0".
        if (orderBusinessInfo.getProtocolIds().contains("2285")) {
            lv1Bean.setBusi_lv2(lv2Beans);
            lv1Bean.setBusi_cust_name(mCustInfo.getCustomerName());
            lv1Bean.setBusi_param4("");
            lv1Bean.setBroadband_account(orderBusinessInfo.getBroadbandAccount());
            lv1Bean.setBusi_cert_no(mCustInfo.getCertNum());
            lv1Bean.setBusi_cert_type("01");
            lv1Bean.setBusi_head1(orderBusinessInfo.getBusiead1());
            lv1Bean.setBusi_param1("");
            lv1Bean.setBusi_param2("");
            lv1Bean.setBusi_param3("");
            lv1Bean.setBusi_param4("");
            lv1Bean.setBusi_type_code(orderBusinessInfo.getBusiTypeCode());
            lv1Bean.setBusi_type_name(orderBusinessInfo.getBusiTypeName());
            lv1Bean.setSpecial_no_business_amount("");
            lv1Bean.setSpecial_no_effect_date(new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis())));
            lv1Bean.setSpecial_no_exist("1");
            // The term value is sent exactly as AssembleReqManager returns it.
            lv1Bean.setSpecial_no_invalid_date(AssembleReqManager.getInstance().getTimeDurPro());  // 所选号码在网期
            lv1Bean.setSpecial_no_minimum(AssembleReqManager.getInstance().getLowCostPro());
            lv1Bean.setSpecial_no_prestore(AssembleReqManager.getInstance().getPrePay());
            lv1Bean.setUser_type(orderBusinessInfo.getUserType());
            lv1Bean.setProduct_name(orderBusinessInfo.getProductName());
            lv1Bean.setProduct_code(orderBusinessInfo.getProductId());
            lv1Bean.setNet_type(orderBusinessInfo.getNetType());
            lv1Bean.setPhone_no(mCustInfo.getContactPhone());
            lv1Bean.setOrder_id(orderBusinessInfo.getOrderId());
            lv1Bean.setActivity_info(activityInfoList);
        } else {
            lv1Bean.setBusi_lv2(lv2Beans);
            lv1Bean.setBusi_cust_name(mCustInfo.getCustomerName());
            lv1Bean.setBusi_param4("");
            lv1Bean.setBroadband_account(orderBusinessInfo.getBroadbandAccount());
            lv1Bean.setBusi_cert_no(mCustInfo.getCertNum());
            lv1Bean.setBusi_cert_type("01");
            lv1Bean.setBusi_head1(orderBusinessInfo.getBusiead1());
            lv1Bean.setBusi_param1("");
            lv1Bean.setBusi_param2("");
            lv1Bean.setBusi_param3("");
            lv1Bean.setBusi_param4("");
            lv1Bean.setBusi_type_code(orderBusinessInfo.getBusiTypeCode());
            lv1Bean.setBusi_type_name(orderBusinessInfo.getBusiTypeName());
            lv1Bean.setSpecial_no_business_amount("");
            lv1Bean.setSpecial_no_effect_date("");
            lv1Bean.setSpecial_no_exist("0");
            lv1Bean.setSpecial_no_invalid_date("");
            lv1Bean.setSpecial_no_minimum("");
            lv1Bean.setSpecial_no_prestore("");
            lv1Bean.setUser_type(orderBusinessInfo.getUserType());
            lv1Bean.setProduct_name(orderBusinessInfo.getProductName());
            lv1Bean.setProduct_code(orderBusinessInfo.getProductId());
            lv1Bean.setNet_type(orderBusinessInfo.getNetType());
            lv1Bean.setPhone_no(mCustInfo.getContactPhone());
            lv1Bean.setOrder_id(orderBusinessInfo.getOrderId());
            lv1Bean.setActivity_info(activityInfoList);
        }
        busiLv1Beans.add(lv1Bean);
        busiList.setBusi_lv1(busiLv1Beans);
        bodyInfo.setBusi_list(busiList);
        // These calendars use GMT+8 regardless of the device zone: now plus 1 month, plus 2 years,
        // and now. The date text in the notes depends on these offsets.
        Calendar plusMonthTime = Calendar.getInstance();
        // Each calendar is shifted separately with add, so the three instances do not affect one
        // another.
        plusMonthTime.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        plusMonthTime.add(Calendar.MONTH, 1);
        Calendar plusYearTime1 = Calendar.getInstance();
        plusYearTime1.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        plusYearTime1.add(Calendar.YEAR, 2);
        Calendar instance = Calendar.getInstance();
        instance.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // The business note is chosen four ways. The two product ids get a fixed-term note with an
        // end date. Otherwise, user type "实名返档" with protocol "2832" gets the full
        // number-agreement note plus a closing line, and without it only the closing line. Any
        // other user type with "2832" gets the full note, and without it an empty note.
        if (orderBusinessInfo.getProductId().equals("90000000000034686") || orderBusinessInfo.getProductId().equals("90000000000034689")) {
            // The printed month is the month before the current one, two years on, in 1-based
            // form. Ordered in April, it reads year+2, month 3, matching the 24-month term that
            // starts in the current month. The day is the last day of that month.
            plusYearTime1.add(Calendar.MONTH, -1);
            // Parts are concatenated without zero padding, so the third month prints as "3" and
            // the text reads like "Y-3-31". getActualMaximum reads the shifted calendar, so the
            // day matches that month, including February in leap years.
            String endTime = plusYearTime1.get(Calendar.YEAR)+"-"+(plusYearTime1.get(Calendar.MONTH)+1)+"-"+plusYearTime1.getActualMaximum(Calendar.DAY_OF_MONTH);
            // The start date comes from DateUtil.getCurrentDateFormat, not from the GMT+8
            // calendars above.
            String busi_note = "（1）浙江-安心免骚扰权益升级版，生效日期："+DateUtil.getCurrentDateFormat()+"，失效日期："+endTime+"。#$（2） 联通用户特享权益，新老用户均可参加，无月费享免骚扰功能24个月；#$（3）办理当月生效，有效期24个月，到期不转收费；#$（4）免骚扰功能通过微信公众号“联通来电管家”正式开通并进行个性化管理；#$（5）用户权益领取期间约定在网，可改套，可提前解约，解约需退订安心免骚扰权益产品，无需缴纳违约金，退订立即生效。#$（6） 该业务与虚拟网、一号多终端、一号多卡、esim、沃小号、VOLTE、企业名片、开机提醒、智能网业务互斥";
            bodyInfo.setBusi_note(busi_note);
        } else {
            if (orderBusinessInfo.getUserType().equals("实名返档")){
                if (orderBusinessInfo.getProtocolIds().contains("2832")) {
                    // The end is term-1 months after the current month, printed in 1-based form.
                    // Example: in April with a 12-month term, it prints month 3 of next year, and
                    // getLastDay gives the last day of March, so the period ends after 12 months,
                    // counting the current month. The term from getTimeDurPro must be a decimal
                    // integer string, or Integer.valueOf throws and the note is not built.
                    String startTime = instance.get(Calendar.YEAR)+"年"+String.valueOf(instance.get(Calendar.MONTH)+1)+"月"+String.valueOf(instance.get(Calendar.DAY_OF_MONTH))+"日";
                    // startTime was built on the line before because this add shifts instance in
                    // place. Swapping the two lines would print the end month as the start.
                    instance.add(Calendar.MONTH, Integer.valueOf(AssembleReqManager.getInstance().getTimeDurPro())-1);  //结束时间
                    // The start date is today in 1-based form, e.g. in April (MONTH 3) it prints
                    // month 4.
                    String note1 = "一、《业务受理单》业务须知：#$（1）靓号预存款"+AssembleReqManager.getInstance().getPrePay()+"元，当日一次性返还，不得提现，仅在过户、销户、携号转网时可转、可退。#$（2）靓号协议期，客户承诺自"+startTime+"至"+instance.get(Calendar.YEAR)+"年"+String.valueOf(instance.get(Calendar.MONTH)+1)+"月"+getLastDay(instance.get(Calendar.YEAR),instance.get(Calendar.MONTH)+1)+"日，在网"+AssembleReqManager.getInstance().getTimeDurPro()+"个月。#$（3）靓号协议期内月承诺通信费"+AssembleReqManager.getInstance().getLowCostPro()+"元, 协议期内，不可变更。#$（4）协议期内不允许申请停机保号、销户、携号转网等业务。协议期内销户或携号转网的，须交纳损失赔偿金，损失赔偿金为次月至协议期满期间对应标准月承诺通信费总额的百分之九十五。#$（5）过户时，新客户需重新签订靓号入网协议且重新匹配标准预存款、标准月承诺通信费、标准协议期。#$（6）开户当月不允许办理过户、销户、停机保号业务。#$狮爱幸福卡系列套餐入网需出示本人身份证及残疾证，不允许过户。";
                    bodyInfo.setBusi_note(note1);
                } else {
                    // Without protocol "2832", only the closing disability-card sentence of the
                    // full note is sent.
                    String note1 = "狮爱幸福卡系列套餐入网需出示本人身份证及残疾证，不允许过户。";
                    bodyInfo.setBusi_note(note1);
                }
            } else {
                if (orderBusinessInfo.getProtocolIds().contains("2832")) {
                    // Same date arithmetic as the "实名返档" branch. It needs the same integer term
                    // string and the same order of calls.
                    String startTime = instance.get(Calendar.YEAR)+"年"+String.valueOf(instance.get(Calendar.MONTH)+1)+"月"+String.valueOf(instance.get(Calendar.DAY_OF_MONTH))+"日";
                    instance.add(Calendar.MONTH, Integer.valueOf(AssembleReqManager.getInstance().getTimeDurPro())-1);  //结束时间
                    // Same agreement text without the closing disability-card sentence.
                    String note1 = "一、《业务受理单》业务须知：#$（1）靓号预存款"+AssembleReqManager.getInstance().getPrePay()+"元，当日一次性返还，不得提现，仅在过户、销户、携号转网时可转、可退。#$（2）靓号协议期，客户承诺自"+startTime+"至"+instance.get(Calendar.YEAR)+"年"+String.valueOf(instance.get(Calendar.MONTH)+1)+"月"+getLastDay(instance.get(Calendar.YEAR),instance.get(Calendar.MONTH)+1)+"日，在网"+AssembleReqManager.getInstance().getTimeDurPro()+"个月。#$（3）靓号协议期内月承诺通信费"+AssembleReqManager.getInstance().getLowCostPro()+"元, 协议期内，不可变更。#$（4）协议期内不允许申请停机保号、销户、携号转网等业务。协议期内销户或携号转网的，须交纳损失赔偿金，损失赔偿金为次月至协议期满期间对应标准月承诺通信费总额的百分之九十五。#$（5）过户时，新客户需重新签订靓号入网协议且重新匹配预标准存款、标准月承诺通信费、标准协议期。#$（6）开户当月不允许办理过户、销户、停机保号业务。";
                    bodyInfo.setBusi_note(note1);
                } else {
                    // An empty string is sent rather than leaving the note unset.
                    bodyInfo.setBusi_note("");
                }
            }
        }
        List<AcceptOrderReq.BodyInfoBean> infoBeen = new ArrayList<>();
        infoBeen.add(bodyInfo);
        req.setBody_info(infoBeen);
        req.setCust_info(custInfoList);
        // Region, office, operator and worker fields all come from the logged-in user's login
        // data. office_id and org_id get the same channel id.
        req.setEparchy_code(DataManager.getInstance().getUserInfo().loginData.getCityLocal()); //	地市
        req.setOffice_id(DataManager.getInstance().getUserInfo().loginData.getChannelIdHq()); //	营业厅编码
        req.setOp_time(DateUtil.getCurrentTime()); //		交易时间
        req.setOperator_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId()); //	工号
        req.setOrder_id(orderBusinessInfo.getOrderId()); //		办理编号
        req.setOrder_type("1"); //	办理类型 1新装
        req.setOrg_id(DataManager.getInstance().getUserInfo().loginData.getChannelIdHq()); //		营业厅编码
        req.setOrg_info(DataManager.getInstance().getUserInfo().loginData.getChannelName()); //		营业厅名称
        req.setTemplate_id("1104"); //		模板编号
        req.setProvince_code(DataManager.getInstance().getUserInfo().loginData.getProvince()); //		省份编码
        req.setProtocol_ids(orderBusinessInfo.getProtocolIds()); //		协议编号
        // The user files are taken from the AssembleReqManager singleton, like the term, minimum
        // fee and prestore above.
        req.setUser_files(AssembleReqManager.getInstance().getUserFiles());
        req.setWorker_name(DataManager.getInstance().getUserInfo().loginData.getEmployeeName());
        req.setWorker_no(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setCommon(commonModel);
        requestModel.setContent(req);
        // The progress indicator is hidden at the start of the handler for every message,
        // including codes that fall to default.
        showProgress(getString(R.string.app_tips_loading));
        // A Handler made with no looper uses the calling thread's looper, which is the UI thread
        // here because createOrder runs from a dialog click, so Toast and the PDF view can be used
        // inside it.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                case Const.REQUEST_SERVER_FAUILUE:
                    ToastUtil.showToast(AcceptOrderActivity.this,R.string.app_connnect_failure);
                    break;
                case Const.REQUEST_SERVER_SUCCESS:
                    try {
                        Gson gson = new Gson();
                        String result = msg.obj.toString();
                        ElecAcceptOrderRes res = gson.fromJson(result,ElecAcceptOrderRes.class);
                        // A null parse or a timeout code ends handling with no toast from this
                        // method.
                        if (res == null || isTimeout(res.getCode()))
                            return;
                        // A failing outer res_code is ignored silently. Only a failing inner
                        // result code shows the server message.
                        if (CommonUtil.isReqSuccess(res.getRes_code())) {
                            if (CommonUtil.isReqSuccess(res.getResult().getCode())) {
                                String pdfInfo = res.getResult().getResp().getPdf_info();
                                try {
                                    // pdf_info is Base64 text of gzip data. It is decoded, fully
                                    // gunzipped into memory in 256-byte reads, and only then
                                    // written, so a corrupt stream throws before the old file is
                                    // touched.
                                    byte[] bt = Base64.decode(pdfInfo, Base64.DEFAULT);
                                    //使用GZIPInputStream ZIP解压
                                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                                    ByteArrayInputStream in = new ByteArrayInputStream(bt);
                                    GZIPInputStream gunzip = new GZIPInputStream(in);
                                    byte[] buffer = new byte[256] ;
                                    int n;
                                    // read returns -1 at the end of the stream, and a zero-length
                                    // read just writes nothing, so the loop ends only at the end
                                    // of the data.
                                    while ((n = gunzip.read(buffer)) >= 0) {
                                        out.write(buffer, 0, n);
                                    }
                                    gunzip.close();
                                    // 写入pdf文件
                                    FileOutputStream fileOut = new FileOutputStream(file, false);
                                    fileOut.write(out.toByteArray());
                                    fileOut.flush();
                                    fileOut.close();
                                    // Called after close so the viewer sees the complete file.
                                    display();
                                } catch (IOException e) {
                                    // A gzip or write failure is only logged, and the previous
                                    // PDF, if any, stays on screen.
                                    e.printStackTrace();
                                }
                            } else
                                ToastUtil.showToast(AcceptOrderActivity.this,res.getResult().getMsg());
                        }
                    }catch (Exception e){
                        // Catches everything else from parsing, such as a missing result or resp
                        // object throwing NullPointerException, or invalid Base64 throwing
                        // IllegalArgumentException. These are only logged.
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
     * Takes a 1-based month and returns its number of days, e.g. (y, 2) gives 28 or 29. Only YEAR,
     * MONTH and the day of month are set; the other fields keep the current time.
     */
    public int getLastDay(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // The day is set to 1 before the month so a current day such as the 31st cannot make a
        // short month like February roll over into the next one.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        // DATE is the same field as DAY_OF_MONTH, so this is the length of the requested month.
        return cal.getActualMaximum(Calendar.DATE);
    }

    /**
     * The email dialog follows either directly or after the query. With no BSS order id, the query
     * is skipped and the defaults stay. Otherwise a param.qry call with the order id runs first
     * and may replace the second-level heading and body.
     */
    private void getOrderInfo() {
        String queryOrderId = orderBusinessInfo.getOrderId();
        String bssOrderId = orderBusinessInfo.getBssOrderId();
        // Repeats the initData defaults so the order still carries product-based text if the query
        // fails or its reply cannot be used.
        orderBusinessInfo.setBusiHead2("商品信息");
        orderBusinessInfo.setBusiBody2(String.format("1.商品名称：%s；2.商品信息：%s",orderBusinessInfo.getProductName(),orderBusinessInfo.getProductInfo()));
        if (TextUtils.isEmpty(bssOrderId)) {
            showEmailInputDialog();
        } else {
            showProgress(getString(R.string.app_tips_loading));
            BaseCommonModel model = new BaseCommonModel(mContext);
            model.setAccept_person(DataManager.getInstance().getUserInfo().userName);
            model.setAccept_time();
            model.setApply_event("0");
            model.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());   //	用户归属地州
            model.setMethod("ecaop.trades.serv.whz.param.qry");        //	报文类型编码
            model.setOrder_no(CommonUtil.getRandomOrdersId(this));         //	业务流水号
            model.setService_id("");
            model.setSessionID(SharePrefUtil.getString(this,"sessionId",""));
            model.setStep_flag("0");   //	业务阶段编码
            model.setService_kind("0");
            Map<String,String> content = new HashMap<String,String>();
            // The order id goes under "order_id"; bssOrderId only decides whether the query runs.
            content.put("order_id",queryOrderId);
            BaseRequestModel requestModel = new BaseRequestModel();
            requestModel.setCommon(model);
            requestModel.setContent(content);
            OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, requestModel, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    hideProgress();
                    switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(AcceptOrderActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            String result = msg.obj.toString();
                            PagerlessOrderInfoRes res = gson.fromJson(result,PagerlessOrderInfoRes.class);
                            // The details are replaced only when every status check passes. Any
                            // other reply keeps the defaults.
                            if (res != null && !isTimeout(res.getCode()) && CommonUtil.isReqSuccess(res.getRes_code()) && CommonUtil.isReqSuccess(res.getResult().getCode())) {
                                // Reads only the first body_info and first busi_lv1 entries. An
                                // empty list throws, the catch logs it, and the defaults remain.
                                List<PagerlessOrderInfoRes.ResultBean.RespBean.GenerateListReqBean.BodyInfoBean.BusiListBean.BusiLv1Bean.BusiLv2Bean> lv2Beans = res.getResult().getResp().getGenerate_list_req().getBody_info().get(0).getBusi_list().getBusi_lv1().get(0).getBusi_lv2();
                                String prodInfo = "";
                                String subProdInfo = "";
                                // Every "产品信息" detail is appended in order, but for "用户附加资料" only
                                // the last matching entry is kept.
                                for (PagerlessOrderInfoRes.ResultBean.RespBean.GenerateListReqBean.BodyInfoBean.BusiListBean.BusiLv1Bean.BusiLv2Bean lv2Bean : lv2Beans) {
                                    if (TextUtils.equals("产品信息",lv2Bean.getBms_accept_title())) {
                                        prodInfo += lv2Bean.getBms_accept_detail();
                                    }
                                    if (TextUtils.equals("用户附加资料",lv2Bean.getBms_accept_title())) {
                                        subProdInfo = lv2Bean.getBms_accept_detail();
                                    }
                                }
                                String s = prodInfo + subProdInfo;
                                // Cut to 5000 characters, so 5200 becomes 5000. Newlines and
                                // slashes are removed after the cut, so the final body can be
                                // shorter than 5000.
                                if (s.length() > 5000)
                                    s = s.substring(0,5000);
                                // Replaces the "商品信息" heading set earlier, so the form shows the
                                // queried details under the new heading.
                                orderBusinessInfo.setBusiHead2("办理信息");
                                orderBusinessInfo.setBusiBody2(s.replaceAll("\n","").replaceAll("/",""));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs whether or not the reply parsed, but only for a success message. On
                        // a connection failure only the toast appears, and createOrder is never
                        // reached from this screen.
                        showEmailInputDialog();
                        break;
                    default:
                        break;
                    }
                }
            });
        }
    }

}
