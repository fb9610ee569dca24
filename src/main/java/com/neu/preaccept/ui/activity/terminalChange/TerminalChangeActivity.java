/*
 * Screen for replacing a customer's fixed-line terminal device (optical modem) using the customer
 * record passed in the Intent. On start it posts a query for available device objects, and
 * MyHandler turns the answer into the brand picker list. Gear, sales-mode and brand choices return
 * through onActivityResult into device_gear, sale_mode and moderm_id, which keep "0000" until a
 * choice is made. Next step posts an object-replace order. On success it stores out_order_id and
 * opens TerminalPayActivity. Every request shares one MyHandler class, which picks the response
 * type from the method name it was created with; a pre-submit response leads on to submit() with
 * the returned pre-order id.
 */
package com.neu.preaccept.ui.activity.terminalChange;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.BottomChooseBean;
import com.neu.preaccept.bean.GiveawayQueryBean;
import com.neu.preaccept.bean.LightChangePreRespBean;
import com.neu.preaccept.bean.LightChangeSubRespBean;
import com.neu.preaccept.bean.ObjectReplaceBean;
import com.neu.preaccept.bean.TerminalUserInfoBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.NetReplaceModel;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.ui.activity.BottomChooseActivity;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.DateUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the choices made in pickers between clicks and the ids returned by the server. Those ids
 * are read by later requests, so each request depends on the responses that came before it.
 */
public class TerminalChangeActivity extends BaseActivity {
    @BindView(R.id.my_title_bar)
    MyTitleBar myTitleBar;
    @BindView(R.id.service_num_text)
    TextView serviceNumText;
    @BindView(R.id.business_type_text)
    TextView businessTypeText;
    @BindView(R.id.brand_text)
    TextView brandText;
    @BindView(R.id.new_brand_text)
    TextView newBrandText;
    @BindView(R.id.work_type_text)
    TextView workTypeText;
    @BindView(R.id.port_type_text)
    TextView portTypeText;
    @BindView(R.id.modem_type_text)
    TextView modemTypeText;
    @BindView(R.id.equipment_gear_text)
    TextView equipmentGearText;
    @BindView(R.id.sales_model_text)
    TextView salesModelText;
    @BindView(R.id.operation_note)
    TextView operationNote;


    /**
     * Static, like out_order_id, so the value is kept on the class rather than the instance; the
     * replace, pre-submit and status-update requests all send it as order_no or serial_no.
     */
    @NonNull
    private static String orderId;
    /**
     * Deserialized from the "userInfo" extra; initData and replaceSubmit read user fields through
     * respBean, taken from its result.
     */
    private TerminalUserInfoBean userInfoBean;
    private TerminalUserInfoBean.ResultBean.RespBean respBean;

    private BottomChooseBean chooseBean;
    private Intent intent;
    /**
     * Reused by both the gear picker and the sales-mode picker; it is refilled before each launch
     * so onActivityResult indexes the list that was just shown.
     */
    private ArrayList<BottomChooseBean> chooseBeanList;
    /**
     * Stays null until the present-object query succeeds, and the brand click is refused while it
     * is null.
     */
    private ArrayList<BottomChooseBean> chooseTerminalList;
    /**
     * The three request codes tell onActivityResult which picker returned and so which field the
     * chosen id goes to.
     */
    private final int GUANG_MAO_REQUEST = 100;
    private final int GEAR_REQUEST = 101;
    private final int SALES_REQUEST = 102;
    /**
     * These "0000" defaults are what replaceSubmit sends when the user never opens the matching
     * picker.
     */
    private String device_gear = "0000";
    private String sale_mode = "0000";
    private String moderm_id = "0000";

    private NetReplaceModel netReplaceModel;
    /**
     * Set from the replace response's mall order id; preSubmit and submit send it as order_id and
     * order_center_no, so those requests need a successful replace first.
     */
    private static String out_order_id = "";
    /**
     * Empty until a pre-submit response for an operator whose ifagent is "0" sets it to "cash";
     * submit sends it as both payment_method and pay_method.
     */
    private String payTypeId = "";
    @BindView(R.id.et_order_remark)
    EditText et_order_remark;
    /**
     * Service number from the "number" extra, sent as service_num in the replace request.
     */
    String number = "";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_ftth_change;
    }

    @Override
    protected void initView() {
        // Starts the present-object query; its response fills chooseTerminalList for the brand
        // picker.
        getData();

    }

    @Override
    protected void initData() {
        // Expects the "userInfo" extra to be present and its user list to hold at least one entry,
        // because get(0) is read right away here and again in replaceSubmit.
        orderId = getIntent().getStringExtra("orderId");
        userInfoBean = (TerminalUserInfoBean) getIntent().getSerializableExtra("userInfo");
        number = getIntent().getStringExtra("number");
        respBean = userInfoBean.getResult().getResp();
        serviceNumText.setText(respBean.getUserList().get(0).getService_num());
        businessTypeText.setText(respBean.getUserList().get(0).getService_name());
        // Linear search of two parallel resource arrays: the index of the matching brand id
        // selects the display name from brand_array, so both arrays must keep the same order and
        // length. If no id matches, brandText keeps its layout text.
        for (int i = 0; i < getResources().getStringArray(R.array.brand_id_array).length; i++) {
            if (TextUtils.equals(respBean.getPm_brand_id(), getResources().getStringArray(R.array.brand_id_array)[i])) {
                brandText.setText(getResources().getStringArray(R.array.brand_array)[i]);
                break;
            }
        }
        // Any ONU mode other than "B" is shown as router type, and any port type other than "24"
        // is shown as EPON, including null values.
        workTypeText.setText(TextUtils.equals("B", respBean.getOnu_mode()) ? "桥接型" : "路由型");
        portTypeText.setText(TextUtils.equals("24", respBean.getPno_type()) ? "GPON端口" : "EPON端口");

    }

    /**
     * One click handler for the next-step button and the three picker fields; operation_note is
     * bound but does nothing.
     */
    @OnClick({R.id.next_step, R.id.new_brand_text, R.id.equipment_gear_text, R.id.sales_model_text, R.id.operation_note})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.next_step:
                replaceSubmit();
                break;
            case R.id.new_brand_text:
                // The brand list comes only from a successful query response, so a toast is shown
                // instead of an empty picker while it is missing.
                if (chooseTerminalList == null) {
                    ToastUtil.showToast(mContext, "未查询到光猫品牌");
                    return;
                }
                intent = new Intent(this, BottomChooseActivity.class);
                intent.putExtra("title", "光猫品牌");
                intent.putExtra("chooseList", chooseTerminalList);
                startActivityForResult(intent, GUANG_MAO_REQUEST);
                break;
            case R.id.equipment_gear_text:
                // Cleared rather than replaced, so the instance stays the same; the returned
                // position is looked up in it after the picker closes.
                if (chooseBeanList == null) {
                    chooseBeanList = new ArrayList<>();
                } else {
                    chooseBeanList.clear();
                }
                chooseBean = new BottomChooseBean();
                // Ids "00" and "01" become device_gear when chosen.
                chooseBean.setName("标准版");
                chooseBean.setId("00");
                chooseBeanList.add(chooseBean);
                chooseBean = new BottomChooseBean();
                chooseBean.setName("加强版");
                chooseBean.setId("01");
                chooseBeanList.add(chooseBean);
                intent = new Intent(this, BottomChooseActivity.class);
                intent.putExtra("title", "设备档位选择");
                intent.putExtra("chooseList", chooseBeanList);
                startActivityForResult(intent, GEAR_REQUEST);
                break;
            case R.id.sales_model_text:
                if (chooseBeanList == null) {
                    chooseBeanList = new ArrayList<>();
                } else {
                    chooseBeanList.clear();
                }
                chooseBean = new BottomChooseBean();
                // Ids "01", "06" and "07" become sale_mode when chosen.
                chooseBean.setName("免费租用");
                chooseBean.setId("01");
                chooseBeanList.add(chooseBean);
                chooseBean = new BottomChooseBean();
                chooseBean.setName("用户自购");
                chooseBean.setId("06");
                chooseBeanList.add(chooseBean);
                chooseBean = new BottomChooseBean();
                chooseBean.setName("用户自备");
                chooseBean.setId("07");
                chooseBeanList.add(chooseBean);
                intent = new Intent(this, BottomChooseActivity.class);
                intent.putExtra("title", "销售模式选择");
                intent.putExtra("chooseList", chooseBeanList);
                startActivityForResult(intent, SALES_REQUEST);
                break;

            case R.id.operation_note:

                break;
        }
    }

    /**
     * Builds the object-replace order from the intent's user record, the customer held by
     * AssembleReqManager, the logged-in operator and the picker choices. It wraps these with a
     * common header and posts to URL_BUSINESS. The response comes back to MyHandler's
     * objectreplace branch.
     */
    private void replaceSubmit() {
        showProgress("获取用户信息....");
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("301");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("wssmall.user.orders.objectreplace");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id("");
        baseCommonModel.setSessionID(SharePrefUtil.getString(TerminalChangeActivity.this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("15");
        // A new model is built on every tap, so a repeated submit sends fresh ids rather than
        // reusing the earlier body.
        netReplaceModel = new NetReplaceModel();
        NetReplaceModel.MallReqBean mindset = new NetReplaceModel.MallReqBean();

        //object_info
        NetReplaceModel.MallReqBean.ObjectInfoBean object_info = new NetReplaceModel.MallReqBean.ObjectInfoBean();
        // Device details: the old owner and ESN come from the queried user, and the new modem id,
        // gear and sale mode come from the pickers, or "0000" when untouched.
        object_info.setService_type(respBean.getUserList().get(0).getService_type());
        object_info.setUser_address(AssembleReqManager.getInstance().getmCustInfo().getCertAddr());
        object_info.setOld_obj_owner(respBean.getOwner());
        object_info.setDevic_gear(device_gear);
        object_info.setOld_obj_esn(respBean.getObj_esn());
        object_info.setModerm_status("");
        object_info.setSale_mode(sale_mode);
        object_info.setIs_done_active("");
        object_info.setXcounty_id("");
        object_info.setDeal_operator(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        object_info.setModerm_id(moderm_id);
        object_info.setDeal_office_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());


        //cust_info
        NetReplaceModel.MallReqBean.CustInfoBean cust_info = new NetReplaceModel.MallReqBean.CustInfoBean();
        // substring(9) keeps everything after the first nine characters, so "AAAAAAAA-BBBBBBBB"
        // gives "BBBBBBBB". A value shorter than nine characters throws
        // StringIndexOutOfBoundsException.
        cust_info.setCert_expire_date(AssembleReqManager.getInstance().getmCustInfo().getCertExpireDate().substring(9));
        cust_info.setCustomer_name(AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
        cust_info.setCert_num(AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        cust_info.setCheck_type("03");
        cust_info.setCustomer_type("GRKH");
        cust_info.setCust_tel(respBean.getUserList().get(0).getService_num());
        // Keeps only the first eight characters, so "AAAAAAAA-BBBBBBBB" gives "AAAAAAAA". A
        // shorter value throws.
        cust_info.setCert_effected_date(AssembleReqManager.getInstance().getmCustInfo().getCertEffectedDate().substring(0, 8));
        cust_info.setIs_real_name("1");
        cust_info.setCert_sex(AssembleReqManager.getInstance().getmCustInfo().getCertSex());
        cust_info.setCert_addr(AssembleReqManager.getInstance().getmCustInfo().getCertAddr());
        cust_info.setCust_birthday(AssembleReqManager.getInstance().getmCustInfo().getCustBirthday());
        cust_info.setCert_type("SFZ18");
        cust_info.setCert_nation(AssembleReqManager.getInstance().getmCustInfo().getCertNation());

        //goods_info
        NetReplaceModel.MallReqBean.GoodsInfoBean goodsinfo = new NetReplaceModel.MallReqBean.GoodsInfoBean();
        goodsinfo.setProd_code("90000000000031822");
        goodsinfo.setProd_offer_code("90000000000031822");
        goodsinfo.setProd_name("固网更换终端(机顶盒)");
        goodsinfo.setProd_offer_name("固网更换终端(机顶盒)");
        // The order carries exactly one fixed product line.
        List<NetReplaceModel.MallReqBean.GoodsInfoBean> goodList = new ArrayList<>();
        goodList.add(goodsinfo);

        //pay_info
        NetReplaceModel.MallReqBean.PayInfoBean pay_info = new NetReplaceModel.MallReqBean.PayInfoBean();
        pay_info.setPay_status("0");
        pay_info.setPay_type("ZXZF");


        //contact_info
        NetReplaceModel.MallReqBean.ContactInfoBean contactInfoBean = new NetReplaceModel.MallReqBean.ContactInfoBean();
        contactInfoBean.setShip_tel(respBean.getUserList().get(0).getService_num());
        contactInfoBean.setShip_addr(AssembleReqManager.getInstance().getmCustInfo().getCertAddr());
        contactInfoBean.setShip_name(AssembleReqManager.getInstance().getmCustInfo().getCustomerName());


        // Order header: all amounts are zero, and one city-HQ code fills city, county and
        // province.
        mindset.setOrder_remark(et_order_remark.getText().toString());
        mindset.setCreate_time(getTime());
        mindset.setOrder_city_code(DataManager.getInstance().getUserInfo().loginData.getCityHq());
        mindset.setDiscount_amount(0);
        mindset.setDiscount_reason("");
        // is_pay is "0" only when ifagent is exactly "0"; any other value, null included, gives
        // "1".
        if (!"0".equals(DataManager.getInstance().getUserInfo().loginData.getIfagent())) {
            mindset.setIs_pay("1");
        } else {
            mindset.setIs_pay("0");
        }
        mindset.setBuyer_message("");
        mindset.setSource_system_type("10071");
        // A new mall order id and serial number are generated on each submit.
        String mallOrderId = CommonUtil.getOutOrdersId(mContext);
        mindset.setMall_order_id(mallOrderId);
        mindset.setOrder_amount(0);
        mindset.setService_num(number);
        mindset.setPay_amount(0);
        mindset.setSerial_no(CommonUtil.getRandomOrdersId(mContext));
        mindset.setSource_system("AC");
        mindset.setOrder_county_code(DataManager.getInstance().getUserInfo().loginData.getCityHq());
        mindset.setOrder_prov_code(DataManager.getInstance().getUserInfo().loginData.getCityHq());
        mindset.setObject_info(object_info);
        mindset.setCust_info(cust_info);
        mindset.setGoods_info(goodList);
        mindset.setPay_info(pay_info);
        mindset.setContact_info(contactInfoBean);

        netReplaceModel.setMall_req(mindset);

        BaseRequestModel<NetReplaceModel> requestModel =
                new BaseRequestModel<NetReplaceModel>();
        requestModel.setCommon(baseCommonModel);
        requestModel.setContent(netReplaceModel);
        // The handler's tag matches the method name set in the header, so the response is parsed
        // as ObjectReplaceBean.
        OkHttpUtils.getInstance(TerminalChangeActivity.this)
                .post(Const.URL_BUSINESS, requestModel, new MyHandler(TerminalChangeActivity.this, "wssmall.user.orders.objectreplace"));
    }


    /**
     * Inner Handler shared by the query, replace and pre-submit requests. url holds the request's
     * method name and selects how msg.obj is parsed. msg.what 1 is treated as success and 0 as a
     * connection failure.
     */
    class MyHandler extends Handler {
        private String url;
        WeakReference<TerminalChangeActivity> mActivity;
        /**
         * Keeps the last parsed query result; only names and ids taken from it reach the picker
         * list.
         */
        private List<GiveawayQueryBean.ResultBean.RespBean> respBeanList;

        MyHandler(TerminalChangeActivity activity, String url) {
            this.url = url;
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TerminalChangeActivity activity = mActivity.get();
            // The progress dialog is hidden before any branch, so it closes on success, failure
            // and unknown codes alike.
            activity.hideProgress();
            switch (msg.what) {
                case 1:

                    // The picker list is rebuilt from scratch on success and skips entries with an
                    // empty object_name. Picker positions can therefore differ from positions in
                    // respBeanList. If res_code is not "00000", the list is left as it was.
                    if (TextUtils.equals(url, "ecaop.trades.query.present.object.qry")) {
                        GiveawayQueryBean giveawayQueryBean = new Gson().fromJson(msg.obj.toString(), GiveawayQueryBean.class);
                        if (TextUtils.equals("00000", giveawayQueryBean.getRes_code())) {
                            respBeanList = giveawayQueryBean.getResult().getResp();
                            chooseTerminalList = new ArrayList<>();
                            for (int i = 0; i < respBeanList.size(); i++) {
                                if (!TextUtils.isEmpty(respBeanList.get(i).getObject_name())) {
                                    // chooseBean here is the outer activity's field, reached
                                    // through the inner class.
                                    chooseBean = new BottomChooseBean();
                                    chooseBean.setName(respBeanList.get(i).getObject_name());
                                    chooseBean.setId(respBeanList.get(i).getObject_id());
                                    chooseTerminalList.add(chooseBean);
                                }
                            }
                        }
                    } else if (TextUtils.equals(url, "wssmall.user.orders.objectreplace")) {
                        // Success has two levels: the gateway res_code must be "00000" and the
                        // mall resp_code must be "0". A failure at either level shows that level's
                        // message.
                        ObjectReplaceBean replaceBean = new Gson().fromJson(msg.obj.toString(), ObjectReplaceBean.class);
                        if (TextUtils.equals("00000", replaceBean.getRes_code())) {
                            if (TextUtils.equals("0", replaceBean.getResult().getMall_resp().getResp_code())) {
                                // Stored in the static field before the payment screen opens, so
                                // later requests in this class can send it.
                                out_order_id = replaceBean.getResult().getMall_resp().getOrder_id();
                                Intent intent = new Intent(TerminalChangeActivity.this, TerminalPayActivity.class);
                                intent.putExtra("out_order_id", out_order_id);
                                intent.putExtra("orderId", orderId);

                                startActivity(intent);
                            } else {
                                ToastUtil.showToast(activity, replaceBean.getResult().getMall_resp().getResp_msg());
                            }
                        } else {
                            ToastUtil.showToast(activity, replaceBean.getRes_message());
                        }
                    } else if (TextUtils.equals(url, "wssmall.user.orders.presub")) {
                        // A successful pre-submit goes straight on to the status update with the
                        // returned pre-order id. For an ifagent of "0", payTypeId is set to "cash"
                        // first; otherwise it keeps its current value, which is empty unless set
                        // earlier.
                        LightChangePreRespBean preRespBean = new Gson().fromJson(msg.obj.toString(), LightChangePreRespBean.class);
                        if (TextUtils.equals("00000", preRespBean.getRes_code())) {
                            if (TextUtils.equals("0", preRespBean.getResult().getBss_order_pre_submit_rsq().getResp_code())) {
                                if (DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")) {
                                    payTypeId = "cash";
                                    submit(preRespBean.getResult().getBss_order_pre_submit_rsq().getBss_pre_order_id());
                                } else {
                                    submit(preRespBean.getResult().getBss_order_pre_submit_rsq().getBss_pre_order_id());
                                }
                            } else {
                                ToastUtil.showToast(activity, preRespBean.getResult().getBss_order_pre_submit_rsq().getResp_msg());
                            }

                        } else {
                            ToastUtil.showToast(activity, preRespBean.getRes_message());
                        }
                    }

                    break;
                // Code 0 shows a generic connection-failure toast; codes other than 0 and 1 only
                // dismiss the progress.
                case 0:
                    ToastUtil.showToast(activity, R.string.app_connnect_failure);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Asks for available device objects for the logged-in operator. The service type and
     * apply_event differ from the replace request, and MyHandler's query branch turns the answer
     * into chooseTerminalList.
     */
    private void getData() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        // The common header carries orderId, read from the intent, together with the session id
        // from shared preferences.
        baseCommonModel.setApply_event("0");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.query.present.object.qry");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id("");
        baseCommonModel.setSessionID(SharePrefUtil.getString(TerminalChangeActivity.this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("0");

        Map<String, String> map = new HashMap<>();
        map.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        map.put("service_type", "8115");

        BaseRequestModel<Map<String, String>> requestModel =
                new BaseRequestModel<Map<String, String>>();
        requestModel.setCommon(baseCommonModel);
        requestModel.setContent(map);
        OkHttpUtils.getInstance(TerminalChangeActivity.this)
                .post(Const.URL_BUSINESS, requestModel, new MyHandler(TerminalChangeActivity.this, "ecaop.trades.query.present.object.qry"));
    }

    /**
     * A new SimpleDateFormat is made per call, in the default locale and time zone, and gives a
     * 19-character "yyyy-MM-dd HH:mm:ss" string used as create_time.
     */
    public String getTime() {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any non-null result is applied. A missing "position" extra
        // defaults to 0, the first item.
        if (data != null) {
            int position = data.getIntExtra("position", 0);
            switch (requestCode) {
                case GUANG_MAO_REQUEST:
                    // The brand result indexes chooseTerminalList, the list handed to that picker,
                    // and the chosen object id becomes moderm_id.
                    newBrandText.setText(chooseTerminalList.get(position).getName());
                    moderm_id = chooseTerminalList.get(position).getId();
                    break;
                case GEAR_REQUEST:
                    // Gear and sales results both index the shared chooseBeanList, which holds
                    // whichever list was filled just before that picker opened.
                    equipmentGearText.setText(chooseBeanList.get(position).getName());
                    device_gear = chooseBeanList.get(position).getId();
                    break;
                case SALES_REQUEST:
                    salesModelText.setText(chooseBeanList.get(position).getName());
                    sale_mode = chooseBeanList.get(position).getId();
                    break;

            }
        }
    }

    /**
     * Builds the pre-submit request. serial_no is the intent's orderId and order_id is
     * out_order_id from the replace response, wrapped under the bss_order_pre_submit_req key. The
     * reply goes to MyHandler's presub branch, which calls submit().
     */
    public void preSubmit() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("302");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("wssmall.user.orders.presub");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id("");
        baseCommonModel.setSessionID(SharePrefUtil.getString(TerminalChangeActivity.this, "sessionId", ""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("9");


        Map<String, String> bss_pre_submit = new HashMap<>();
        bss_pre_submit.put("serial_no", orderId);
        bss_pre_submit.put("busi_type", "07");
        bss_pre_submit.put("source_system", "10071");
        bss_pre_submit.put("receive_system", "10011");
        bss_pre_submit.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        bss_pre_submit.put("order_id", out_order_id);
        bss_pre_submit.put("Time", DateUtil.getCurrentTime());
        bss_pre_submit.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        // Same rule as the replace order's is_pay, except that here the test reads ifagent through
        // equals, so a null value throws before the request is sent.
        if (DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")) {
            bss_pre_submit.put("is_pay", "0");
        } else {
            bss_pre_submit.put("is_pay", "1");
        }

        Map<String, Map<String, String>> bss_order_pre_submit_req = new HashMap<String, Map<String, String>>();
        bss_order_pre_submit_req.put("bss_order_pre_submit_req", bss_pre_submit);
        BaseRequestModel<Map<String, Map<String, String>>> requestModel =
                new BaseRequestModel<Map<String, Map<String, String>>>();
        requestModel.setCommon(baseCommonModel);
        requestModel.setContent(bss_order_pre_submit_req);
        OkHttpUtils.getInstance(TerminalChangeActivity.this)
                .post(Const.URL_BUSINESS, requestModel, new MyHandler(TerminalChangeActivity.this, "wssmall.user.orders.presub"));

    }

    /**
     * Sends the order status update with step_flag "1". Its header carries the mall order id as
     * order_center_no and the pre-order id passed in as order_bsCbs_no. The role is taken from the
     * first entry of the operator's role list, so that list must not be empty.
     */
    public void submit(String orderBsCbs) {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("303");
        baseCommonModel.setSystem_id("1");
        baseCommonModel.setDealer_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        baseCommonModel.setRole_id(DataManager.getInstance().getUserInfo().loginData.getRoleList().get(0).getRoleId());
        baseCommonModel.setOrder_center_no(out_order_id);
        baseCommonModel.setOrder_bsCbs_no(orderBsCbs);
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("wssmall.user.status.update");
        baseCommonModel.setOrder_no(orderId);
        baseCommonModel.setService_id("");
        baseCommonModel.setSessionID(SharePrefUtil.getString(TerminalChangeActivity.this, "sessionId", ""));
        baseCommonModel.setStep_flag("1");
        baseCommonModel.setService_kind("10");
        baseCommonModel.setPayment_method(payTypeId);
        baseCommonModel.setOrder_amount("0");


        // The body has the same serial, system and operator fields as the pre-submit, plus the
        // payment fields, with pay_method copied from payTypeId.
        Map<String, String> order_status_update_req = new HashMap<>();
        order_status_update_req.put("serial_no", orderId);
        order_status_update_req.put("busi_type", "07");
        order_status_update_req.put("source_system", "10071");
        order_status_update_req.put("receive_system", "10011");
        order_status_update_req.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        order_status_update_req.put("order_id", out_order_id);
        order_status_update_req.put("time", DateUtil.getCurrentTime());
        order_status_update_req.put("pay_result", "0");
        order_status_update_req.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        order_status_update_req.put("pay_sequ", "");
        order_status_update_req.put("pay_back_sequ", "");
        order_status_update_req.put("pay_type", "ZXZF");
        order_status_update_req.put("pay_method", payTypeId);

        Map<String, Map<String, String>> order_status_update_reqMap = new HashMap<String, Map<String, String>>();
        order_status_update_reqMap.put("order_status_update_req", order_status_update_req);
        BaseRequestModel<Map<String, Map<String, String>>> requestModel =
                new BaseRequestModel<Map<String, Map<String, String>>>();
        requestModel.setCommon(baseCommonModel);
        requestModel.setContent(order_status_update_reqMap);

        // This request uses its own anonymous Handler rather than MyHandler, so its reply never
        // reaches the presub or replace branches.
        OkHttpUtils.getInstance(TerminalChangeActivity.this).
                post(Const.URL_BUSINESS, requestModel, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        hideProgress();
                        // Only Const.REQUEST_SERVER_SUCCESS is parsed, and the progress is hidden
                        // for every message.
                        if (msg.what == Const.REQUEST_SERVER_SUCCESS) {
                            try {
                                LightChangeSubRespBean subRespBean = new Gson().fromJson(msg.obj.toString(), LightChangeSubRespBean.class);

                                if (subRespBean != null) {
                                    // Reading the nested response runs in stages: first the
                                    // timeout check on code, then res_code, then the update
                                    // response's resp_code. Parse errors, and null parts met along
                                    // the way, fall into the catch below.
                                    if (!isTimeout(subRespBean.getCode())) {
                                        if (subRespBean.getRes_code().equals("00000")) {
                                            if (subRespBean.getResult().getOrder_status_update_resp().getResp_code().equals("0")) {

                                            }
                                        }
                                    }

                                }

                            } catch (Exception e) {
                                // Exceptions are only printed, so the user sees no message when
                                // parsing fails.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
