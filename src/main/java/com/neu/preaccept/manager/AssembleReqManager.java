/*
 * Builds the request objects this app sends to its back end for broadband, TV, mobile and
 * fixed-line order flows. Each builder returns a BaseRequestModel that pairs a BaseCommonModel
 * header with a body specific to one back-end method. One shared instance holds the order in
 * progress: numbers, flow ids, customer info, sales settings and a partly built
 * OrderSub.OrderSubmitReqBean. Screens fill these through setters before asking for a request.
 * Operator, channel, city and county data come from DataManager's logged-in user, and the session
 * id comes from SharePrefUtil. setOrderSubmitReq and then setGoodsInfo or setGoodsInfoBroadband
 * must run before the order-creation builders and getBaseCommFeeReq, because they read goods_info
 * entry 0.
 */
package com.neu.preaccept.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.neu.preaccept.bean.FeeInfo;
import com.neu.preaccept.bean.OrderGoOnBean;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.CustInfo;
import com.neu.preaccept.model.InvoiceReq;
import com.neu.preaccept.model.UserInfo;
import com.neu.preaccept.model.cbss.CbssOrderSub;
import com.neu.preaccept.model.fixedPhone.SerialNumQry;
import com.neu.preaccept.model.newnet.AddressQry;
import com.neu.preaccept.model.newnet.BusNum;
import com.neu.preaccept.model.newnet.FeeInfoQry;
import com.neu.preaccept.model.newnet.ModemReq;
import com.neu.preaccept.model.newnet.NumUniqueChk;
import com.neu.preaccept.model.newnet.OrderInfoQry;
import com.neu.preaccept.model.newnet.OrderStateUpdate;
import com.neu.preaccept.model.newnet.OrderSub;
import com.neu.preaccept.model.newnet.PreSub;
import com.neu.preaccept.model.newnet.TelNumPreSub;
import com.neu.preaccept.model.newnet.TelPreChk;
import com.neu.preaccept.model.newnet.UserKind;
import com.neu.preaccept.model.newnet.wotv.GroupOrderSub;
import com.neu.preaccept.model.prelogin.BlackListCheck;
import com.neu.preaccept.model.prelogin.PayContent;
import com.neu.preaccept.model.prelogin.UserNumCheck;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.DateUtil;
import com.neu.preaccept.utils.SharePrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps order state across screens instead of passing it from one screen to the next. Many methods
 * read values back through getInstance() rather than through this. Those reads see this object's
 * own fields only when the method is called on the instance that getInstance() returns.
 */
public class AssembleReqManager {
    /**
     * Created lazily by getInstance(). No other code shown here assigns it.
     */
    private static AssembleReqManager   instance;
    /**
     * Main service number of the current order. Most builders copy it into the header's
     * service_id, and it is also used as bb_num, SERIAL_NUMBER or serial_num inside several
     * bodies.
     */
    private String                      serialNumber       = "";
    /**
     * Second number, read only by getGroupOrderSubReq. When that method adds the TV broad entry,
     * this value fills the entry's bb_account, bb_num and wotv_num.
     */
    private String                      serialNumber2      = "";
    /**
     * Request flow number. It is copied into req_swift_num of the pre-submit body, of each broad
     * info bean built by setGoodsInfo and setGoodsInfoBroadband, and of both group broad entries.
     */
    private String                      swiftNumber        = "";
    /**
     * Becomes bb_account in every broad info bean built here: the OrderSub, CBSS and group
     * variants.
     */
    private String                      bb_num_req         = "";
    private String                      bussiness_type     = "";
    private String                      userFiles          = "";
    private String                      user_num           = "";
    private String                      entrance           = "";
    private String                      develop_code       = "";
    private String                      develop_name       = "";
    private String                      business_flag      = "";
    private String                      service_kind       = "";
    private String                      apply_event        = "";
    private String                      is36               = "";
    private String                      fazhanren_name     = "";
    /**
     * Public and without an initializer, so it stays null until setOrderId or a direct assignment.
     * Most headers copy it into order_no as it is, so a null value reaches the header unchanged.
     */
    public String                       orderId;
    private String                      rel_order_id       = "";
    /**
     * Fee builders replace an empty sale_mode with "01" before formatting param_value. Order
     * builders copy it raw into broad info. It must not be null, because equals is called on it.
     */
    private String                      sale_mode          = "";
    /**
     * Fee builders replace an empty value with "00", while order builders copy it raw into broad
     * info. Like sale_mode, it must stay non-null for the equals checks.
     */
    private String                      devic_gear         = "";
    private String                      is_done_active     = "";
    private String                      fazhanqudao        = "";
    private String                      group_card_type    = "";
    private String                      idCardType         = "";
    private String                      cert_num2          = "";
    /**
     * The only string field here with a non-empty default, "0". The others start as "", or as null
     * for orderId.
     */
    private String                      is_order_master    = "0";
    private String                      termianlMainNumber = "";
    private String                      accessTypeNew      = "";
    /**
     * lowCostPro, timeDurPro and prePay are only held and returned by their accessors. No builder
     * here reads them.
     */
    private String                      lowCostPro         = "";
    private String                      timeDurPro         = "";
    private String                      prePay             = "";
    private String                      custId             = "";
    private String                      userId             = "";
    private Bitmap                      bitmap;
    /**
     * Stays null until the first getOrderGoOnBean call, which creates it.
     */
    private OrderGoOnBean               orderGoOnBean      = null;
    private String                      dealerId           = "";

    public String getBusiness_flag() {
        return business_flag;
    }

    public void setBusiness_flag(String business_flag) {
        this.business_flag = business_flag;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Never returns null. The first call creates an empty bean and keeps it, so later callers
     * share that same object until setOrderGoOnBean replaces it. After setOrderGoOnBean(null), the
     * next call creates a fresh bean.
     */
    public OrderGoOnBean getOrderGoOnBean() {
        if (orderGoOnBean == null) {
            orderGoOnBean = new OrderGoOnBean();
        }
        return orderGoOnBean;
    }

    public void setOrderGoOnBean(OrderGoOnBean orderGoOnBean) {
        this.orderGoOnBean = orderGoOnBean;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTimeDurPro() {
        return timeDurPro;
    }

    public void setTimeDurPro(String timeDurPro) {
        this.timeDurPro = timeDurPro;
    }

    public String getLowCostPro() {
        return lowCostPro;
    }

    public void setLowCostPro(String lowCostPro) {
        this.lowCostPro = lowCostPro;
    }

    public String getPrePay() {
        return prePay;
    }

    public void setPrePay(String prePay) {
        this.prePay = prePay;
    }

    public String getAccessTypeNew() {
        return accessTypeNew;
    }

    public void setAccessTypeNew(String accessTypeNew) {
        this.accessTypeNew = accessTypeNew;
    }

    public String getTermianlMainNumber() {
        return termianlMainNumber;
    }

    public void setTermianlMainNumber(String termianlMainNumber) {
        this.termianlMainNumber = termianlMainNumber;
    }

    public String getIs_order_master() {
        return is_order_master;
    }

    public void setIs_order_master(String is_order_master) {
        this.is_order_master = is_order_master;
    }

    public String getCert_num2() {
        return cert_num2;
    }

    public void setCert_num2(String cert_num2) {
        this.cert_num2 = cert_num2;
    }

    public String getIdCardType() {
        return idCardType;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public String getGroup_card_type() {
        return group_card_type;
    }

    public void setGroup_card_type(String group_card_type) {
        this.group_card_type = group_card_type;
    }

    public String getFazhanqudao() {
        return fazhanqudao;
    }

    public void setFazhanqudao(String fazhanqudao) {
        this.fazhanqudao = fazhanqudao;
    }

    public String getSale_mode() {
        return sale_mode;
    }

    public void setSale_mode(String sale_mode) {
        this.sale_mode = sale_mode;
    }

    public String getDevic_gear() {
        return devic_gear;
    }

    public void setDevic_gear(String devic_gear) {
        this.devic_gear = devic_gear;
    }

    public String getIs_done_active() {
        return is_done_active;
    }

    public void setIs_done_active(String is_done_active) {
        this.is_done_active = is_done_active;
    }

    public String getRel_order_id() {
        return rel_order_id;
    }

    public void setRel_order_id(String rel_order_id) {
        this.rel_order_id = rel_order_id;
    }

    public String getFazhanren_name() {
        return fazhanren_name;
    }

    public void setFazhanren_name(String fazhanren_name) {
        this.fazhanren_name = fazhanren_name;
    }

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getApply_event() {
        return apply_event;
    }

    public void setApply_event(String apply_event) {
        this.apply_event = apply_event;
    }

    public String getService_kind() {
        return service_kind;
    }

    public void setService_kind(String service_kind) {
        this.service_kind = service_kind;
    }

    public String getDevelop_code() {
        return develop_code;
    }

    public void setDevelop_code(String develop_code) {
        this.develop_code = develop_code;
    }

    public String getDevelop_name() {
        return develop_name;
    }

    public void setDevelop_name(String develop_name) {
        this.develop_name = develop_name;
    }

    public String getEntrance() {
        return entrance;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public String getUser_num() {
        return user_num;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }

    public String getIs36() {
        return is36;
    }

    public void setIs36(String is36) {
        this.is36 = is36;
    }

    public String getUserFiles() {
        return userFiles;
    }

    public void setUserFiles(String userFiles) {
        this.userFiles = userFiles;
    }


    public String getBussiness_type() {
        return bussiness_type;
    }

    public void setBussiness_type(String bussiness_type) {
        this.bussiness_type = bussiness_type;
    }

    public String getBb_num_req() {
        return bb_num_req;
    }

    public void setBb_num_req(String bb_num_req) {
        this.bb_num_req = bb_num_req;
    }


    /**
     * Lazy creation: the first call makes the instance, and every later call returns that same
     * object, so all screens share one order state.
     */
    public static AssembleReqManager getInstance() {
        if (instance == null) {
            instance = new AssembleReqManager();
        }
        return instance;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSerialNumber2() {
        return serialNumber2;
    }

    public void setSerialNumber2(String serialNumber2) {
        this.serialNumber2 = serialNumber2;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Customer data behind the identity, contact and developer fields. getCusPreSubReq, both
     * setGoodsInfo variants, the order builders and getCustVerifyReq dereference it without a null
     * check, so it must be set first.
     */
    private CustInfo mCustInfo;

    public CustInfo getmCustInfo() {
        return mCustInfo;
    }

    public void setmCustInfo(CustInfo mCustInfo) {
        this.mCustInfo = mCustInfo;
    }

    public String getSwiftNumber() {
        return swiftNumber;
    }

    public void setSwiftNumber(String swiftNumber) {
        this.swiftNumber = swiftNumber;
    }

    /**
     * 单个服务单个业务创单请求bean
     */
    private OrderSub.OrderSubmitReqBean orderSubmitReq;

    public OrderSub.OrderSubmitReqBean getOrderSubmitReq() {
        return orderSubmitReq;
    }

    /**
     * Stores the reference as given. setGoodsInfo and getNetOrderSubReq then change this bean in
     * place, so a caller holding the same reference sees those changes.
     */
    public void setOrderSubmitReq(OrderSub.OrderSubmitReqBean orderSubmitReq) {
        this.orderSubmitReq = orderSubmitReq;
    }

    /**
     * 一证五号校验请求
     * @param context
     * @return
     */
    public BaseRequestModel getUserNumCheckReq(Context context, String cust_name, String cert_num, String phoneNumber) {
        // Every builder starts with this header pattern: operator user name, accept time, an apply
        // event code, login city, back-end method name, order number, service id, session id, step
        // flag and service kind. The session id is the stored "sessionId", or an empty string when
        // none is saved. Only the codes and the method name change from builder to builder. The
        // body passed to setContent is what really differs.
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("320");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.query.cust.usernumr.qry");
        common.setOrder_no(orderId);
        common.setService_id(serialNumber);
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        // Office and operator come from the login data. add_num is the fixed value "1".
        UserNumCheck userNumCheck = new UserNumCheck();
        userNumCheck.setOffice_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        userNumCheck.setAdd_num("1");
        userNumCheck.setCert_num(cert_num);
        // The certificate type comes from the stored idCardType. Exactly "GAT" gives "35"; any
        // other value, including null or an empty string, gives "11". getBlackListCheckReq and
        // getCbssOrderSubReq apply the same rule. getNetOrderSubReq later turns a stored "11" into
        // "SFZ18" and a stored "35" into "GAT".
        if (AssembleReqManager.getInstance().getIdCardType() != null && AssembleReqManager.getInstance().getIdCardType().equals("GAT")){
            userNumCheck.setCert_type("35");
        } else {
            userNumCheck.setCert_type("11");
        }
        userNumCheck.setCust_name(cust_name);
        userNumCheck.setOperator_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(userNumCheck);
        return requestModel;
    }

    /**
     * 资料预提交
     * @param context
     * @return
     */
    public BaseRequestModel getCusPreSubReq(Context context, String officeid,String certType,String certVerified, String req_swift_num, String old_swift_legality) {
        // Unlike most builders, this header uses step flag "1". Apply event "303" is used only by
        // this builder.
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("303");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.serv.customerDataRe.subs");
        common.setOrder_no(orderId);
        common.setService_id(serialNumber);
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("1");
        common.setService_kind("9");
        // The body is filled from mCustInfo, which must already be set. The zip code is the fixed
        // "000000". The account name repeats the customer name, and the account address uses
        // getCustomerAdder, not the certificate address used for cust_addr.
        PayContent cusPreSubMb = new PayContent();
        cusPreSubMb.setCust_name(mCustInfo.getCustomerName());
        cusPreSubMb.setCert_num(mCustInfo.getCertNum());
        cusPreSubMb.setCustomer_birthday(mCustInfo.getCustBirthday());
        cusPreSubMb.setSex(mCustInfo.getCertSex());
        cusPreSubMb.setCert_verified(certVerified);//鉴权方式
        cusPreSubMb.setCert_type(certType);
        cusPreSubMb.setCust_zip("000000");//邮编
        cusPreSubMb.setCust_addr(mCustInfo.getCertAddr());
        cusPreSubMb.setAccout_name(mCustInfo.getCustomerName());
        cusPreSubMb.setAccount_addr(mCustInfo.getCustomerAdder());
        cusPreSubMb.setCustomer_type("100");
        cusPreSubMb.setCustomer_level("100");
        cusPreSubMb.setContact_phone(mCustInfo.getContactPhone());//联系电话
        // Reads the serial number back through getInstance(), which matches serialNumber when this
        // method is called on the shared instance.
        cusPreSubMb.setService_num(AssembleReqManager.getInstance().getSerialNumber());//用户号码
        cusPreSubMb.setOffice_id(officeid);
        // req_swift_num takes the stored swiftNumber. The req_swift_num argument goes to
        // CustReqSwiftNum further down instead.
        cusPreSubMb.setReq_swift_num(swiftNumber);
        cusPreSubMb.setChannel_id(mCustInfo.getDevelopChannelId());
        cusPreSubMb.setDevelop_id(mCustInfo.getDevelopPersonId());
        cusPreSubMb.setOperator_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        // Calling isEmpty on a null argument throws a NullPointerException, which the empty catch
        // swallows. So null and "" both leave the old flow number unset, and only a non-empty
        // value is sent.
        try {
            if (!old_swift_legality.isEmpty()) {
                cusPreSubMb.setOldCustReqSwiftNum(old_swift_legality);
            }
        }catch (Exception e){

        }
        // Same handling as the block above: a null or empty req_swift_num leaves CustReqSwiftNum
        // unset.
        try {
            if (!req_swift_num.isEmpty()) {
                cusPreSubMb.setCustReqSwiftNum(req_swift_num);
            }
        }catch (Exception e){

        }
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(cusPreSubMb);
        return requestModel;
    }

    /**
     * 黑名单校验
     * @param context
     * @return
     */
    public BaseRequestModel getBlackListCheckReq(Context context, String cert_num,String service_num) {
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("320");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.user.comm.check.blacklist");
        common.setOrder_no(orderId);
        common.setService_id(serialNumber);
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        BlackListCheck blackListCheck = new BlackListCheck();
        // Same certificate-type rule as getUserNumCheckReq: only "GAT" selects "35", anything else
        // selects "11".
        if (AssembleReqManager.getInstance().getIdCardType() != null && AssembleReqManager.getInstance().getIdCardType().equals("GAT")){
            blackListCheck.setCert_type("35");
        } else {
            blackListCheck.setCert_type("11");
        }
        blackListCheck.setCert_num(cert_num);
        // The service number in the body comes from the stored serialNumber, so callers must set
        // that field for the check to cover the intended number.
        blackListCheck.setService_num(serialNumber);
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(blackListCheck);
        return requestModel;
    }

    /**
     * 宽带号码查询(新装业务获取宽带号码)
     * @param context
     * @return
     */
    public BaseRequestModel getNewNetBusNum(Context context) {
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("301");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.query.resource.kdnumber.qry");
        common.setOrder_no(orderId);
        common.setService_id(serialNumber);
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        // Office and operator come from the login data, and the stored serial number goes into
        // serial_num. In the nested message, SERIAL_NUMBER is sent blank, with QRY_TYPE "2" and
        // SERVICE_CLASS_CODE "0040" as fixed codes.
        BusNum busNum = new BusNum();
        busNum.setOffice_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        busNum.setOperator_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        busNum.setSerial_num(serialNumber);
        BusNum.MsgBean msgBean = new BusNum.MsgBean();
        msgBean.setQRY_TYPE("2");
        msgBean.setSERVICE_CLASS_CODE("0040");
        msgBean.setSERIAL_NUMBER("");
        busNum.setMsg(msgBean);
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(busNum);
        return requestModel;
    }

    /**
     * 地址信息查询
     * @param context
     * @return
     */
    public BaseRequestModel getNetAddressListReq(Context context,String userAddress,String cityCode) {
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("301");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.query.adress.standard.qry");
        common.setOrder_no(orderId);
        common.setService_id(serialNumber);
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        // The cityCode argument goes only into the message's CITY_CODE; the header city still
        // comes from the login. userAddress is the search text in INSTALL_ADDRESS, and AREA_CODE
        // is the login area code.
        AddressQry addressQry = new AddressQry();
        addressQry.setOffice_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        addressQry.setOperator_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        addressQry.setSerial_num(serialNumber);
        addressQry.setIs_province("1");
        AddressQry.MsgBean msgBean = new AddressQry.MsgBean();
        msgBean.setQRY_TYPE("0");
        msgBean.setCITY_CODE(cityCode);
        msgBean.setINSTALL_ADDRESS(userAddress);
        msgBean.setAREA_CODE(DataManager.getInstance().getUserInfo().loginData.getAreaCode());
        addressQry.setMsg(msgBean);
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(addressQry);
        return requestModel;
    }

    /**
     * 宽带业务费用查询基本组装
     * @param userType
     * @param userKind
     * @param schemeId
     * @return
     */
    public FeeInfoQry getNetFeeReq(String userType, String userKind, String schemeId,String low_rate) {
        // Returns a bare FeeInfoQry, not a request, to be passed to getNetFeeInfo or
        // getWirNetFeeInfo. The county is the HqCountyId of the first county entry, so the login
        // county list must be non-empty or get(0) throws IndexOutOfBoundsException. The region
        // comes from getCityLocal.
        FeeInfoQry feeInfoQry = new FeeInfoQry();
        feeInfoQry.setCounty_id(DataManager.getInstance().getUserInfo().loginData.getCountyList().get(0).getHqCountyId());
        feeInfoQry.setDeal_office_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        feeInfoQry.setDeal_operator(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        feeInfoQry.setScheme_id(schemeId);
        feeInfoQry.setUser_kind(userKind);
        feeInfoQry.setService_type(userType);
        feeInfoQry.setRegion_id(DataManager.getInstance().getUserInfo().loginData.getCityLocal());
        feeInfoQry.setLow_rate(low_rate);
        return feeInfoQry;
    }
    /**
     * 宽带业务费用查询
     * @param context
     * @param feeInfoQry
     * @return
     */
    public BaseRequestModel getNetFeeInfo(Context context, FeeInfoQry feeInfoQry, String groupCardType) {
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("301");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.base.comm.fee.qry");
        common.setOrder_no(orderId);
        common.setService_id(serialNumber);
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        // Defaults for param_value. An empty sale_mode becomes "01" and an empty devic_gear
        // becomes "00"; set values pass through. For example, sale_mode "03" and an empty
        // devic_gear give "03" and "00".
        String busi_type;
        String devic_gear;
        if (AssembleReqManager.getInstance().getSale_mode().equals("")){
           busi_type = "01";
        }else{
            busi_type = AssembleReqManager.getInstance().getSale_mode();
        }
        if (AssembleReqManager.getInstance().getDevic_gear().equals("")){
            devic_gear = "00";
        }else{
            devic_gear = AssembleReqManager.getInstance().getDevic_gear();
        }
        // The body is a plain string map rather than a bean. busi_id is the fixed value "900001",
        // and service_type is copied from the prepared FeeInfoQry.
        Map<String,String> feeInfoMap = new HashMap<>();
        feeInfoMap.put("region_id", DataManager.getInstance().getUserInfo().loginData.getCityLocal());
        feeInfoMap.put("busi_id", "900001");
        feeInfoMap.put("service_type", feeInfoQry.getService_type());
        feeInfoQry.getScheme_id().equals("");
        // Seven slots, filled in order. groupCardType goes into scheme_id, user_knd is always "11"
        // and group_scheme_id is "*". Example: groupCardType "A1", county "3301", low rate "50",
        // empty sale_mode and devic_gear "02" give "{scheme_id A1} {county_id 3301} {user_knd 11}
        // {low_rate 50} {group_scheme_id *} {sale_mode 01} {devic_gear 02}".
        feeInfoMap.put("param_value", String.format(Locale.getDefault(), "{scheme_id %s} {county_id %s} {user_knd %s} {low_rate %s} {group_scheme_id %s} {sale_mode %s} {devic_gear %s}",
                groupCardType,
                feeInfoQry.getCounty_id(), "11",
                feeInfoQry.getLow_rate(),
                "*",
                busi_type,
                devic_gear));
        feeInfoMap.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        feeInfoMap.put("office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(feeInfoMap);
        return requestModel;
    }

    /**
     * 宽带业务费用查询无线宽带
     * @param context
     * @param feeInfoQry
     * @return
     */
    public BaseRequestModel getWirNetFeeInfo(Context context, FeeInfoQry feeInfoQry, String groupCardType) {
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("301");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.base.comm.fee.qry");
        common.setOrder_no(orderId);
        common.setService_id(serialNumber);
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        String busi_type;
        String devic_gear;
        // Same defaults as getNetFeeInfo: empty sale_mode gives "01" and empty devic_gear gives
        // "00".
        if (AssembleReqManager.getInstance().getSale_mode().equals("")){
            busi_type = "01";
        }else{
            busi_type = AssembleReqManager.getInstance().getSale_mode();
        }
        if (AssembleReqManager.getInstance().getDevic_gear().equals("")){
            devic_gear = "00";
        }else{
            devic_gear = AssembleReqManager.getInstance().getDevic_gear();
        }
        Map<String,String> feeInfoMap = new HashMap<>();
        feeInfoMap.put("region_id", DataManager.getInstance().getUserInfo().loginData.getCityLocal());
        feeInfoMap.put("busi_id", "900001");
        feeInfoMap.put("service_type", feeInfoQry.getService_type());
        feeInfoQry.getScheme_id().equals("");
        // Differs from getNetFeeInfo only in where groupCardType goes. Here scheme_id is "*" and
        // groupCardType fills group_scheme_id. With groupCardType "A1" and the other values as
        // before, the result is "{scheme_id *} {county_id 3301} {user_knd 11} {low_rate 50}
        // {group_scheme_id A1} {sale_mode 01} {devic_gear 02}".
        feeInfoMap.put("param_value", String.format(Locale.getDefault(), "{scheme_id %s} {county_id %s} {user_knd %s} {low_rate %s} {group_scheme_id %s} {sale_mode %s} {devic_gear %s}",
                        "*",
                        feeInfoQry.getCounty_id(), "11",
                        feeInfoQry.getLow_rate(),
                        groupCardType,
                        busi_type,
                        devic_gear));
        feeInfoMap.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        feeInfoMap.put("office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(feeInfoMap);
        return requestModel;
    }

    /**
     * 占机检验
     * @param context
     * @return
     */
    public BaseRequestModel getNetTelpreChkReq(Context context, String addressCode,String exchCode,String cityCode,String PROD_CAT_ID,String serviceClassCode) {
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("301");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.serv.resource.telpre.chk");
        common.setOrder_no(orderId);
        common.setService_id(serialNumber);
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        // The outer body carries login office, login operator and the stored serial number; the
        // check details go into the nested message.
        TelPreChk telPreChk = new TelPreChk();
        telPreChk.setOffice_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        telPreChk.setOperator_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        telPreChk.setSerial_num(serialNumber);
        TelPreChk.MsgBean msgBean = new TelPreChk.MsgBean();
        // Address, exchange, city, product category and service class come from the arguments. The
        // eparchy code is the login getCityLocal and the area code is the login area. ANTI_TYPE,
        // ANTI_MODE, TRADE_TYPE_CODE and SHARE_TYPE are fixed values.
        msgBean.setANTI_TYPE("0");
        msgBean.setANTI_MODE("0");
        msgBean.setEPARCHY_CODE(DataManager.getInstance().getUserInfo().loginData.getCityLocal());
        msgBean.setTRADE_TYPE_CODE("0010");
        msgBean.setSHARE_TYPE("N");
        msgBean.setCITY_CODE(cityCode);
        msgBean.setADDRESS_CODE(addressCode);
        msgBean.setEXCH_CODE(exchCode);
        msgBean.setAREA_CODE(DataManager.getInstance().getUserInfo().loginData.getAreaCode());
        msgBean.setPROD_CAT_ID(PROD_CAT_ID);
        msgBean.setSERVICE_CLASS_CODE(serviceClassCode);
        telPreChk.setMsg(msgBean);
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(telPreChk);
        return requestModel;
    }

    /**
     * 查询用户卡类型接口
     * @param context
     * @param svcType 业务类型
     * @return
     */
    public BaseRequestModel getUserKindReq(Context context, String svcType) {
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("301");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.query.user.knd.qry");
        common.setOrder_no(orderId);
        common.setService_id(serialNumber);
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        // The body sends only the svcType argument, with group_type fixed to "0".
        UserKind userKind = new UserKind();
        userKind.setSvc_type(svcType);
        userKind.setGroup_type("0");
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(userKind);
        return requestModel;
    }

    /**
     * 号码预受理
     * @param context
     * @return
     */
    public BaseRequestModel getNetNumPreSubReq(Context context, String service_class_code) {
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("301");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.serv.resource.telnumber.presub");
        common.setOrder_no(orderId);
        common.setService_id(serialNumber);
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        TelNumPreSub telNumPreSub = new TelNumPreSub();
        telNumPreSub.setOffice_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());//渠道id
        telNumPreSub.setOperator_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());//工号
        // The outer serial_num is left empty; the number being pre-submitted travels in the nested
        // NBR_INFO below.
        telNumPreSub.setSerial_num("");
        TelNumPreSub.MsgBean msgBean = new TelNumPreSub.MsgBean();
        msgBean.setSERVICE_CLASS_CODE(service_class_code);
        msgBean.setAREA_CODE(DataManager.getInstance().getUserInfo().loginData.getAreaCode());//区域代码
        // Nesting: MULTI_NUMBER holds one entry with OPER_TYPE "01". That entry holds one NBR_INFO
        // carrying the stored serialNumber, so exactly one number is sent per request.
        List<TelNumPreSub.MsgBean.MULTINUMBERBean> multinumberBeanList = new ArrayList<>();
        TelNumPreSub.MsgBean.MULTINUMBERBean multinumberBean = new TelNumPreSub.MsgBean.MULTINUMBERBean();
        List<TelNumPreSub.MsgBean.MULTINUMBERBean.NBRINFOBean> nbrinfoBeanList = new ArrayList<>();
        TelNumPreSub.MsgBean.MULTINUMBERBean.NBRINFOBean nbrinfoBean = new TelNumPreSub.MsgBean.MULTINUMBERBean.NBRINFOBean();
        nbrinfoBean.setSERIAL_NUMBER(serialNumber);
        nbrinfoBeanList.add(nbrinfoBean);
        multinumberBean.setNBR_INFO(nbrinfoBeanList);
        multinumberBean.setOPER_TYPE("01");
        multinumberBeanList.add(multinumberBean);
        msgBean.setMULTI_NUMBER(multinumberBeanList);
        telNumPreSub.setMsg(msgBean);
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(telNumPreSub);
        return requestModel;
    }

    /**
     * 组装客户资料
     * @return
     */
    public OrderSub.OrderSubmitReqBean.CustInfoBean getCustInfo(String certNum,String customerName,String certAddr,String certNation,
                                                                String certSex,String custBirthday,String certExpireDate,String certIssuedat,
                                                                String certEffectedDate) {
        // Returns a new CustInfoBean that is not attached to orderSubmitReq, so the caller must
        // attach it. The certificate type is always "11", the customer type "GRKH" and the user
        // type "NEW". getNetOrderSubReq later rewrites "11" to "SFZ18" and turns dates containing
        // "长期" into "20501231".
        OrderSub.OrderSubmitReqBean.CustInfoBean custInfoBean = new OrderSub.OrderSubmitReqBean.CustInfoBean();
        custInfoBean.setCert_num(certNum);
        custInfoBean.setCert_type("11");
        custInfoBean.setCustomer_name(customerName);
        custInfoBean.setCustomer_type("GRKH");
        custInfoBean.setUser_type("NEW");
        custInfoBean.setCert_addr(certAddr);
        custInfoBean.setCert_nation(certNation);
        custInfoBean.setCert_sex(certSex);
        custInfoBean.setCust_birthday(custBirthday);
        custInfoBean.setCert_expire_date(certExpireDate);
        custInfoBean.setCert_issuedat(certIssuedat);
        custInfoBean.setCert_effected_date(certEffectedDate);

        return custInfoBean;
    }

    /**
     * 组装商品信息
     * @return
     */
    public void setGoodsInfo(String prod_offer_code, String prod_offer_name, String prod_offer_desc,
                             String produce_type, String exch_code_temp, String user_address,
                             String moderm_id, String std_address, String user_kind,
                             String grid,String accessType, String objectStatus,String moderm_ids) {
        // Needs both orderSubmitReq and mCustInfo set, because the last line and the developer
        // fields dereference them. The appointment date is the current system time. bb_account
        // comes from bb_num_req and bb_num from serialNumber. The county is the CountyId (not the
        // HqCountyId) of the first county entry.
        OrderSub.OrderSubmitReqBean.GoodsInfoBean.BroadInfoBean broadInfoBean = new OrderSub.OrderSubmitReqBean.GoodsInfoBean.BroadInfoBean();
        broadInfoBean.setAppt_date(DateUtil.getSysTime());
        broadInfoBean.setBb_account(bb_num_req);
        broadInfoBean.setBb_num(serialNumber);
        broadInfoBean.setCounty_id(DataManager.getInstance().getUserInfo().loginData.getCountyList().get(0).getCountyId());
        broadInfoBean.setDeal_office_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        broadInfoBean.setDeal_operator(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        broadInfoBean.setDevelop_point_code(mCustInfo.getDevelopChannelId());
        broadInfoBean.setExch_code(exch_code_temp);
        broadInfoBean.setModerm_id(moderm_id);
        broadInfoBean.setObject_status(objectStatus);
        broadInfoBean.setService_type("0");
        broadInfoBean.setStd_address(std_address);
        broadInfoBean.setUser_address(user_address);
        broadInfoBean.setUser_kind(user_kind);
        broadInfoBean.setGrid(grid);
        // The access type is passed through unchanged, even when empty. setGoodsInfoBroadband
        // differs here by substituting a default.
        broadInfoBean.setAccess_type(accessType);
        broadInfoBean.setReq_swift_num(swiftNumber);//配置请求流水
        broadInfoBean.setProduct_type(produce_type);
        // Two different arguments: moderm_id fills modem id, while moderm_ids fills object_id.
        // getGroupOrderSubReq later reads object_id as the TV entry's modem id.
        broadInfoBean.setObject_id(moderm_ids);
        // One goods item. offer_price and real_offer_price are both the fixed "10", the discount
        // list is empty, act_flag is "0", ser_type is "PRE" and realname_type is "2". The
        // developer code comes from mCustInfo.
        OrderSub.OrderSubmitReqBean.GoodsInfoBean goodsInfoBean = new OrderSub.OrderSubmitReqBean.GoodsInfoBean();
        goodsInfoBean.setDevelop_code(mCustInfo.getDevelopPersonId());
        goodsInfoBean.setAct_flag("0");
        goodsInfoBean.setDiscount_info(new ArrayList<>());
        goodsInfoBean.setGoods_num("1");
        goodsInfoBean.setOffer_price("10");
        goodsInfoBean.setProd_offer_code(prod_offer_code);//办理的资费code
        goodsInfoBean.setProd_offer_name(prod_offer_name);//办理的资费名称
        goodsInfoBean.setProd_offer_desc(prod_offer_desc);//办理的资费desc
        goodsInfoBean.setReal_offer_price("10");
        goodsInfoBean.setRealname_type("2");
        goodsInfoBean.setSer_type("PRE");
        goodsInfoBean.setBroad_info(broadInfoBean);
        // Replaces any existing goods_info with a new one-item list, so calling this again
        // discards the earlier item. Later builders read entry 0 of this list.
        List<OrderSub.OrderSubmitReqBean.GoodsInfoBean> goodsInfoList = new ArrayList<>();
        goodsInfoList.add(goodsInfoBean);;
        orderSubmitReq.setGoods_info(goodsInfoList);
    }

    /**
     * 组装商品信息
     * @return
     */
    public void setGoodsInfoBroadband(String prod_offer_code, String prod_offer_name, String prod_offer_desc,
                             String produce_type, String exch_code_temp, String user_address,
                             String moderm_id, String std_address, String user_kind,
                             String grid, String accessType, String objectStatus, String moderm_ids, String extra_info) {
        OrderSub.OrderSubmitReqBean.GoodsInfoBean.BroadInfoBean broadInfoBean = new OrderSub.OrderSubmitReqBean.GoodsInfoBean.BroadInfoBean();
        // Same assembly as setGoodsInfo, plus extra_info on the broad info bean.
        broadInfoBean.setExtra_info(extra_info);
        broadInfoBean.setAppt_date(DateUtil.getSysTime());
        broadInfoBean.setBb_account(bb_num_req);
        broadInfoBean.setBb_num(serialNumber);
        broadInfoBean.setCounty_id(DataManager.getInstance().getUserInfo().loginData.getCountyList().get(0).getCountyId());
        broadInfoBean.setDeal_office_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        broadInfoBean.setDeal_operator(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        broadInfoBean.setDevelop_point_code(mCustInfo.getDevelopChannelId());
        broadInfoBean.setExch_code(exch_code_temp);
        broadInfoBean.setModerm_id(moderm_id);
        broadInfoBean.setObject_status(objectStatus);
        broadInfoBean.setService_type("0");
        broadInfoBean.setStd_address(std_address);
        broadInfoBean.setUser_address(user_address);
        broadInfoBean.setUser_kind(user_kind);
        broadInfoBean.setGrid(grid);
        // Null or empty accessType becomes "B7A", and any other value is kept. For example, ""
        // gives "B7A" and "FTTH" stays "FTTH".
        broadInfoBean.setAccess_type(TextUtils.isEmpty(accessType)? "B7A" : accessType);
        broadInfoBean.setReq_swift_num(swiftNumber);//配置请求流水
        broadInfoBean.setProduct_type(produce_type);
        broadInfoBean.setObject_id(moderm_ids);
        OrderSub.OrderSubmitReqBean.GoodsInfoBean goodsInfoBean = new OrderSub.OrderSubmitReqBean.GoodsInfoBean();
        goodsInfoBean.setDevelop_code(mCustInfo.getDevelopPersonId());
        goodsInfoBean.setAct_flag("0");
        goodsInfoBean.setDiscount_info(new ArrayList<>());
        goodsInfoBean.setGoods_num("1");
        goodsInfoBean.setOffer_price("10");
        goodsInfoBean.setProd_offer_code(prod_offer_code);//办理的资费code
        goodsInfoBean.setProd_offer_name(prod_offer_name);//办理的资费名称
        goodsInfoBean.setProd_offer_desc(prod_offer_desc);//办理的资费desc
        goodsInfoBean.setReal_offer_price("10");
        goodsInfoBean.setRealname_type("2");
        goodsInfoBean.setSer_type("PRE");
        goodsInfoBean.setBroad_info(broadInfoBean);
        List<OrderSub.OrderSubmitReqBean.GoodsInfoBean> goodsInfoList = new ArrayList<>();
        goodsInfoList.add(goodsInfoBean);
        orderSubmitReq.setGoods_info(goodsInfoList);
    }

    /**
     * 单个服务单个业务创单(新装)
     * @param context
     * @return
     */
    public BaseRequestModel getNetOrderSubReq(Context context, int orderAmount, List<FeeInfo> feeInfoList, String isPay, String busiType, String accessType, String isJudgeAddress, String old_swift_num, boolean isCreat) {
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("301");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("wssmall.user.orders.MSGMall");
        common.setOrder_no(orderId);
        common.setService_id(serialNumber);
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        // Fills the stored orderSubmitReq in place, so these values remain in the shared instance
        // and the next call overwrites them.
        orderSubmitReq.setBusi_type(busiType);
        orderSubmitReq.setChannel_mark("13");
        orderSubmitReq.setCreate_time(DateUtil.getSysTime());
        orderSubmitReq.setDiscount_amount("0");
        // The mall order id and serial_no come from two different CommonUtil generators.
        // orderAmount fills both order_amount and pay_amount as a decimal string; for example, 150
        // becomes "150".
        orderSubmitReq.setMall_order_id(CommonUtil.getOutOrdersId(context));
        orderSubmitReq.setOrder_amount(String.valueOf(orderAmount));
        orderSubmitReq.setOrder_city_code(DataManager.getInstance().getUserInfo().loginData.getCityHq());//cityHq
        orderSubmitReq.setOrder_prov_code("330000");
        orderSubmitReq.setPay_amount(String.valueOf(orderAmount));
        orderSubmitReq.setReceive_system("10011");
        orderSubmitReq.setSerial_no(CommonUtil.getRandomOrdersId(context));
        orderSubmitReq.setSource_system("10071");
        OrderSub.OrderSubmitReqBean.PayInfoBean payInfoBean = new OrderSub.OrderSubmitReqBean.PayInfoBean();
        String pay_type, pay_method;
        // The payment mode depends on the login's ifagent. Exactly "0" gives QTZF/WZF. Any other
        // value, including null because TextUtils.equals accepts nulls, gives ZJXXAPP/DLS. The
        // CBSS, group and wireless builders apply the same rule.
        pay_type = TextUtils.equals("0", DataManager.getInstance().getUserInfo().loginData.getIfagent()) ? "QTZF" : "ZJXXAPP";
        pay_method = TextUtils.equals("0", DataManager.getInstance().getUserInfo().loginData.getIfagent()) ? "WZF" : "DLS";
        payInfoBean.setPay_type(pay_type);
        payInfoBean.setPay_method(pay_method);
        orderSubmitReq.setPay_info(payInfoBean);
        orderSubmitReq.setIs_pay(isPay);
        // Delivery uses the certificate address, customer name and contact phone from mCustInfo,
        // with both post fees at "0".
        OrderSub.OrderSubmitReqBean.DeliveryInfoBean deliveryInfoBean = new OrderSub.OrderSubmitReqBean.DeliveryInfoBean();
        deliveryInfoBean.setDeli_mode("WX");
        deliveryInfoBean.setDeli_time_mode("NOLIMIT");
        deliveryInfoBean.setOrig_post_fee("0");
        deliveryInfoBean.setReal_post_fee("0");
        deliveryInfoBean.setShip_addr(mCustInfo.getCertAddr());
        deliveryInfoBean.setShip_city(DataManager.getInstance().getUserInfo().loginData.getCityHq());//cityHq
        deliveryInfoBean.setShip_name(mCustInfo.getCustomerName());
        deliveryInfoBean.setShip_province("330000");
        deliveryInfoBean.setShip_tel(mCustInfo.getContactPhone());
        orderSubmitReq.setDelivery_info(deliveryInfoBean);
        //订单级别费用组装
        List<OrderSub.OrderSubmitReqBean.FeeListBean> feeList = new ArrayList<>();
        // Only fees whose item type is "KD" and whose description is not exactly "商品费用" go into
        // the order-level list. An empty feeInfoList gives an empty fee_list. A null list throws
        // in the for-each.
        for (FeeInfo info : feeInfoList) {
            if (TextUtils.equals("KD", info.getFeeItemType()) && !TextUtils.equals("商品费用",info.getFee_desc())) {
                OrderSub.OrderSubmitReqBean.FeeListBean feeListBean = new OrderSub.OrderSubmitReqBean.FeeListBean();
                feeListBean.setFeeID(info.getSubject_id());
                feeListBean.setFee_rule_id(info.getFee_rule_id());
                // An entry with a null or empty subject id keeps only its fee id and rule id; its
                // description and the three amounts stay unset.
                if (!TextUtils.isEmpty(info.getSubject_id())){
                    feeListBean.setFeeDes(info.getFee_desc());
                    feeListBean.setOrigFee(String.valueOf(info.getNeed_amount()));//原始费用
                    feeListBean.setRealFee(String.valueOf(info.getReal_amount()));//实际费用
                    feeListBean.setReliefFee(String.valueOf(info.getDeration_amount()));//减免费用
                }

                feeList.add(feeListBean);
            }
        }
        orderSubmitReq.setFee_list(feeList);
        OrderSub orderSub=new OrderSub();
            //额外创单通用入参设置
            orderSubmitReq.getCust_info().setCert_num2(AssembleReqManager.getInstance().getCert_num2());
            // Any expire or effected date containing "长期" is replaced by "20501231", and other
            // values pass unchanged. For example, "长期" becomes "20501231", while "20300101" stays
            // the same.
            if (orderSubmitReq.getCust_info().getCert_expire_date().contains("长期")){
                orderSubmitReq.getCust_info().setCert_expire_date("20501231");
            }
            if (orderSubmitReq.getCust_info().getCert_effected_date().contains("长期")){
                orderSubmitReq.getCust_info().setCert_effected_date("20501231");
            }
            // "11" becomes "SFZ18" and "35" becomes "GAT"; other types are kept. A converted value
            // no longer matches either case, so calling this again leaves it alone.
            if (orderSubmitReq.getCust_info().getCert_type().equals("11")){
                orderSubmitReq.getCust_info().setCert_type("SFZ18");
            }else if (orderSubmitReq.getCust_info().getCert_type().equals("35")){
                orderSubmitReq.getCust_info().setCert_type("GAT");
            }
            // Copies the current sale_mode, devic_gear and is_done_active raw into goods entry 0's
            // broad info. No "01" or "00" defaults are applied here, unlike the fee queries.
            orderSubmitReq.getGoods_info().get(0).getBroad_info().setSale_mode(AssembleReqManager.getInstance().getSale_mode());
            orderSubmitReq.getGoods_info().get(0).getBroad_info().setDevic_gear(AssembleReqManager.getInstance().getDevic_gear());
            orderSubmitReq.getGoods_info().get(0).getBroad_info().setIs_done_active(AssembleReqManager.getInstance().getIs_done_active());
            // Without braces, this check covers only the next line. account_number receives the
            // accessType argument unless isJudgeAddress is exactly "CBSS". Because equals is
            // called on the literal, a null isJudgeAddress counts as not CBSS.
            if (!"CBSS".equals(isJudgeAddress))
            orderSubmitReq.getGoods_info().get(0).getBroad_info().setAccount_number(accessType);

            orderSubmitReq.setRel_order_id(old_swift_num);
        // District, channel id and channel type use the login's Hq values.
        orderSubmitReq.setDistrict(DataManager.getInstance().getUserInfo().loginData.getDistrict());
        orderSubmitReq.setChannel_id(DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());
        orderSubmitReq.setChannelType(DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());
        orderSub.setOrder_submit_req(orderSubmitReq);
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(orderSub);
        return requestModel;
    }

    /**
     * CBSS单个服务单个业务创单(新装)
     * @param context
     * @return
     */
    public BaseRequestModel getCbssOrderSubReq(Context context,String special_code,
                                               int orderAmount, CbssOrderSub.BssOrderPreSubmitReqBean.GoodsInfoBean goodsInfoBean,
                                               String reserved1, List<CbssOrderSub.BssOrderPreSubmitReqBean.ProductsBean> productsBeanList,
                                               String service_num, String energy_p, String external_product_id,
                                               String external_user_id) {
        // Reads the login user once into a local variable, where the other builders call
        // DataManager on every line.
        UserInfo users = DataManager.getInstance().getUserInfo();
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(users.userName);
        common.setAccept_time();
        common.setApply_event("301");
        common.setCity_code(users.loginData.getCity());
        common.setMethod("wssmall.order.groupBusi.create");
        common.setOrder_no(orderId);
        common.setService_id(serialNumber);
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        CbssOrderSub cbssOrderSub = new CbssOrderSub();
        CbssOrderSub.BssOrderPreSubmitReqBean bssOrderPreSubmitReqBean = new CbssOrderSub.BssOrderPreSubmitReqBean();
        // energy_p fills the first-month bill mode. The create time uses DateUtil.getCurrentTime,
        // while the OrderSub builders use getSysTime.
        bssOrderPreSubmitReqBean.setDistrict(users.loginData.getDistrict());
        bssOrderPreSubmitReqBean.setFirstMonBillMode(energy_p);
        bssOrderPreSubmitReqBean.setSerial_no(CommonUtil.getRandomOrdersId(context));
        bssOrderPreSubmitReqBean.setCreate_time(DateUtil.getCurrentTime());
        bssOrderPreSubmitReqBean.setSource_system("BD");
        bssOrderPreSubmitReqBean.setSource_system_type("10071");
        bssOrderPreSubmitReqBean.setMall_order_id(CommonUtil.getOutOrdersId(context));
        bssOrderPreSubmitReqBean.setOrder_city_code(users.loginData.getCityHq());//cityHq
        // The order county is the HqCountyId of the first county entry when the list is non-null
        // and non-empty; otherwise it is the login area code. The xcounty_id line further down
        // still reads get(0) directly, so this builder needs a non-empty county list.
        if (users.loginData.getCountyList() != null && users.loginData.getCountyList().size() != 0)
            bssOrderPreSubmitReqBean.setOrder_county_code(users.loginData.getCountyList().get(0).getHqCountyId());
        else
            bssOrderPreSubmitReqBean.setOrder_county_code(users.loginData.getAreaCode());
        bssOrderPreSubmitReqBean.setOrder_province_code("330000");
        bssOrderPreSubmitReqBean.setOrder_amount(String.valueOf(orderAmount));
        bssOrderPreSubmitReqBean.setPay_amount(String.valueOf(orderAmount));
        bssOrderPreSubmitReqBean.setDiscount_amount("0");
        // Developer info uses the Hq channel id and Hq channel type with the login operator.
        CbssOrderSub.BssOrderPreSubmitReqBean.DeveloperInfoBean developerInfoBean = new CbssOrderSub.BssOrderPreSubmitReqBean.DeveloperInfoBean();
        developerInfoBean.setDeal_office_id(users.loginData.getChannelIdHq());
        developerInfoBean.setDeal_operator(users.loginData.getOperatorId());
        developerInfoBean.setChannelType(users.loginData.getChannelTypeHq());
        bssOrderPreSubmitReqBean.setDeveloper_info(developerInfoBean);
        CbssOrderSub.BssOrderPreSubmitReqBean.PayInfoBean payInfoBean = new CbssOrderSub.BssOrderPreSubmitReqBean.PayInfoBean();
        String pay_type, pay_method;
        pay_type = TextUtils.equals("0", users.loginData.getIfagent()) ? "QTZF" : "ZJXXAPP";
        pay_method = TextUtils.equals("0", users.loginData.getIfagent()) ? "WZF" : "DLS";
        payInfoBean.setPay_type(pay_type);
        payInfoBean.setPay_method(pay_method);
        // Same agent-based pay type and method as getNetOrderSubReq, plus pay_status "0".
        payInfoBean.setPay_status("0");
        bssOrderPreSubmitReqBean.setPay_info(payInfoBean);
        CbssOrderSub.BssOrderPreSubmitReqBean.ContactInfoBean deliveryInfoBean = new CbssOrderSub.BssOrderPreSubmitReqBean.ContactInfoBean();
        deliveryInfoBean.setShip_addr(mCustInfo.getCertAddr());
        deliveryInfoBean.setShip_city(users.loginData.getCityHq());//cityHq
        deliveryInfoBean.setShip_name(mCustInfo.getCustomerName());
        deliveryInfoBean.setShip_province("330000");
        deliveryInfoBean.setShip_tel(mCustInfo.getContactPhone());
        bssOrderPreSubmitReqBean.setContact_info(deliveryInfoBean);
        // The goods bean is built by the caller and sent as the only entry.
        List<CbssOrderSub.BssOrderPreSubmitReqBean.GoodsInfoBean> goodsInfoList = new ArrayList<>();
        goodsInfoList.add(goodsInfoBean);
        bssOrderPreSubmitReqBean.setGoods_info(goodsInfoList);
        List<CbssOrderSub.BssOrderPreSubmitReqBean.BroadInfoBean> broadInfoBeanList = new ArrayList<>();
        // Reads the stored goods entry 0, so setGoodsInfo or setGoodsInfoBroadband must have run.
        // Its exchange code, both addresses and grid are copied into a single KD broad entry with
        // is_judge_address "0" and extra_info taken from reserved1.
        OrderSub.OrderSubmitReqBean.GoodsInfoBean.BroadInfoBean broadInfo = orderSubmitReq.getGoods_info().get(0).getBroad_info();
        CbssOrderSub.BssOrderPreSubmitReqBean.BroadInfoBean broadInfoBean = new CbssOrderSub.BssOrderPreSubmitReqBean.BroadInfoBean();
        broadInfoBean.setIs_judge_address("0");
        broadInfoBean.setExtra_info(reserved1);
        broadInfoBean.setExch_code(broadInfo.getExch_code());
        broadInfoBean.setAppo_date(DateUtil.getCurrentTime());
        broadInfoBean.setBb_num(serialNumber);
        broadInfoBean.setBb_account(bb_num_req);
        broadInfoBean.setXcounty_id(users.loginData.getCountyList().get(0).getCountyId());
        broadInfoBean.setStd_address(broadInfo.getStd_address());
        broadInfoBean.setUser_address(broadInfo.getUser_address());
        broadInfoBean.setGrid(broadInfo.getGrid());
        broadInfoBean.setProduct_type("KD");
        broadInfoBeanList.add(broadInfoBean);
        bssOrderPreSubmitReqBean.setBroad_info(broadInfoBeanList);
        // The customer block is rebuilt from the stored mCustInfo rather than from
        // orderSubmitReq's cust_info, with is_real_name "1". The certificate type follows the same
        // GAT rule as the check builders.
        CbssOrderSub.BssOrderPreSubmitReqBean.CustInfoBean custInfoBeanVO = new CbssOrderSub.BssOrderPreSubmitReqBean.CustInfoBean();
        custInfoBeanVO.setCustomer_type("GRKH");
        custInfoBeanVO.setIs_real_name("1");
        custInfoBeanVO.setCustomer_name(AssembleReqManager.getInstance().getmCustInfo().getCustomerName());
        if (AssembleReqManager.getInstance().getIdCardType() != null && AssembleReqManager.getInstance().getIdCardType().equals("GAT")) {
            custInfoBeanVO.setCert_type("35");
        } else {
            custInfoBeanVO.setCert_type("11");
        }
        custInfoBeanVO.setCert_num(AssembleReqManager.getInstance().getmCustInfo().getCertNum());
        custInfoBeanVO.setCert_addr(AssembleReqManager.getInstance().getmCustInfo().getCertAddr());
        custInfoBeanVO.setCert_nation(AssembleReqManager.getInstance().getmCustInfo().getCertAddr());
        custInfoBeanVO.setCert_nation(AssembleReqManager.getInstance().getmCustInfo().getCertNation());
        // Exactly "男" maps to "M"; any other value, including an empty string, maps to "F". A null
        // sex throws, because equals is called on it.
        if (AssembleReqManager.getInstance().getmCustInfo().getCertSex().equals("男")) {
            custInfoBeanVO.setCert_sex("M");
        } else {
            custInfoBeanVO.setCert_sex("F");
        }
        bssOrderPreSubmitReqBean.setCust_info(custInfoBeanVO);
        // A single phone entry: service_num is the account number, external_product_id fills
        // phoneImport and external_user_id fills phoneCustid.
        List<CbssOrderSub.BssOrderPreSubmitReqBean.PhoneInfoBean> infoBeans = new ArrayList<>();
        CbssOrderSub.BssOrderPreSubmitReqBean.PhoneInfoBean tv_Beans = new CbssOrderSub.BssOrderPreSubmitReqBean.PhoneInfoBean();
        tv_Beans.setAcc_nbr(service_num);
        tv_Beans.setPhoneImport(external_product_id);
        tv_Beans.setPhoneCustid(external_user_id);
        infoBeans.add(tv_Beans);
        bssOrderPreSubmitReqBean.setPhone_info(infoBeans);
        bssOrderPreSubmitReqBean.setProducts(productsBeanList);
        cbssOrderSub.setBss_order_pre_submit_req(bssOrderPreSubmitReqBean);
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(cbssOrderSub);
        return requestModel;
    }

    /**
     * WO TV单宽带补开
     * @param context
     * @param feeInfoList
     * @return
     */
    public BaseRequestModel getGroupOrderSubReq(Context context, int orderAmount, List<FeeInfo> feeInfoList, String isPay, String buisType, String serviceNumber_kd, String swiftNumber_old_kd, String ifCross, String bindType, String org_name, String systemType, String accountNumber, String org_id, String relOrderId, boolean isDiffCity) {
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("301");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("wssmall.user.order.getgrouporder");
        common.setOrder_no(orderId);
        common.setService_id(serialNumber);
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
         // Builds a new GroupOrderSub. The stored orderSubmitReq is only read here, never changed.
         GroupOrderSub groupOrderSub=new GroupOrderSub();
        GroupOrderSub.OrderSubmitReqBean orderSubmitReqBean=new GroupOrderSub.OrderSubmitReqBean();
        orderSubmitReqBean.setBusi_type(buisType);
        orderSubmitReqBean.setService_type("0");
        orderSubmitReqBean.setChannel_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        orderSubmitReqBean.setChannel_mark("13");
        orderSubmitReqBean.setCreate_time(DateUtil.getSysTime());
        orderSubmitReqBean.setDiscount_amount("0");
        orderSubmitReqBean.setMall_order_id(CommonUtil.getOutOrdersId(context));
        orderSubmitReqBean.setOrder_amount(String.valueOf(orderAmount));
        orderSubmitReqBean.setOrder_city_code(DataManager.getInstance().getUserInfo().loginData.getCityHq());
        orderSubmitReqBean.setOrder_province_code("330000");
        orderSubmitReqBean.setPay_amount(String.valueOf(orderAmount));
        orderSubmitReqBean.setReceive_system("10011");
        orderSubmitReqBean.setSerial_no(CommonUtil.getRandomOrdersId(context));
        orderSubmitReqBean.setSource_system("10071");
        // Only ifCross exactly "1" sets an empty cust id and bind type "H074"; any other value
        // leaves both unset. ifCross must be non-null.
        if (ifCross.equals("1")) {
            orderSubmitReqBean.setCust_id("");
            orderSubmitReqBean.setBind_rela_type("H074");
        }
        GroupOrderSub.OrderSubmitReqBean.PayInfoBean payInfoBean = new GroupOrderSub.OrderSubmitReqBean.PayInfoBean();
        String pay_type, pay_method;
        pay_type = TextUtils.equals("0", DataManager.getInstance().getUserInfo().loginData.getIfagent()) ? "QTZF" : "ZJXXAPP";
        pay_method = TextUtils.equals("0", DataManager.getInstance().getUserInfo().loginData.getIfagent()) ? "WZF" : "DLS";
        payInfoBean.setPay_type(pay_type);
        payInfoBean.setPay_method(pay_method);
        orderSubmitReqBean.setPay_info(payInfoBean);
        orderSubmitReqBean.setIs_pay(isPay);
        // Delivery fields are set directly on the order bean here, instead of in a separate
        // delivery bean as in getNetOrderSubReq.
        orderSubmitReqBean.setDeli_mode("WX");
        orderSubmitReqBean.setDeli_time_mode("NOLIMIT");
        orderSubmitReqBean.setOrig_post_fee("0");
        orderSubmitReqBean.setReal_post_fee("0");
        orderSubmitReqBean.setShip_addr(mCustInfo.getCertAddr());
        orderSubmitReqBean.setShip_city(DataManager.getInstance().getUserInfo().loginData.getCityHq());
        orderSubmitReqBean.setShip_district("");
        orderSubmitReqBean.setShip_name(mCustInfo.getCustomerName());
        orderSubmitReqBean.setShip_province("330000");
        orderSubmitReqBean.setShip_tel(mCustInfo.getContactPhone());
        orderSubmitReqBean.setUser_to_account("1");
        orderSubmitReqBean.setRealname_type("2");
        // Copies count, both prices, code and name from stored goods entry 0. setGoodsInfo or
        // setGoodsInfoBroadband must have run first.
        OrderSub.OrderSubmitReqBean.GoodsInfoBean originGoodsInfoBean = orderSubmitReq.getGoods_info().get(0);
        OrderSub.OrderSubmitReqBean.GoodsInfoBean.BroadInfoBean originBroadInfoBean = originGoodsInfoBean.getBroad_info();
        GroupOrderSub.OrderSubmitReqBean.GoodsInfoBean goodsInfoBean = new GroupOrderSub.OrderSubmitReqBean.GoodsInfoBean();
        List<GroupOrderSub.OrderSubmitReqBean.GoodsInfoBean> goodsInfoBeanList = new ArrayList<>();
        goodsInfoBeanList.add(goodsInfoBean);
        goodsInfoBean.setGoods_num(originGoodsInfoBean.getGoods_num());
        goodsInfoBean.setOffer_price(originGoodsInfoBean.getOffer_price());
        goodsInfoBean.setProd_offer_code(originGoodsInfoBean.getProd_offer_code());
        goodsInfoBean.setReal_offer_price(originGoodsInfoBean.getReal_offer_price());
        goodsInfoBean.setProd_offer_name(originGoodsInfoBean.getProd_offer_name());
        orderSubmitReqBean.setGoods_info(goodsInfoBeanList);
        List<GroupOrderSub.OrderSubmitReqBean.BroadInfoBean> broadInfoBeanList = new ArrayList<>();
        GroupOrderSub.OrderSubmitReqBean.BroadInfoBean broadInfoBean = new GroupOrderSub.OrderSubmitReqBean.BroadInfoBean();
        broadInfoBeanList.add(broadInfoBean);
        orderSubmitReqBean.setBroad_info(broadInfoBeanList);
        // The first broad entry is the KD entry. Most of its fields are copied from the stored
        // broad info, and the numbers come from bb_num_req and serialNumber.
        broadInfoBean.setBb_account(bb_num_req);
        broadInfoBean.setBb_num(serialNumber);
        String countyId = DataManager.getInstance().getUserInfo().loginData.getCountyList().get(0).getCountyId();
        broadInfoBean.setCounty_id(countyId);
        broadInfoBean.setDeal_office_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        broadInfoBean.setDeal_operator(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        broadInfoBean.setDevelop_point_code(mCustInfo.getDevelopChannelId());
        broadInfoBean.setExch_code(originBroadInfoBean.getExch_code());
        broadInfoBean.setModerm_id(originBroadInfoBean.getModerm_id());
        broadInfoBean.setObject_status(originBroadInfoBean.getObject_status());
        broadInfoBean.setStd_address(originBroadInfoBean.getStd_address());
        broadInfoBean.setUser_address(originBroadInfoBean.getUser_address());
        broadInfoBean.setUser_kind(originBroadInfoBean.getUser_kind());
        broadInfoBean.setGrid(originBroadInfoBean.getGrid());
        // Both branches take the access type from accessTypeNew. Only when systemType is not
        // "CBSS" is account_number also set. systemType must be non-null.
        if (!systemType.equals("CBSS")) {
            broadInfoBean.setAccess_type(AssembleReqManager.getInstance().getAccessTypeNew());
            broadInfoBean.setAccount_number(accountNumber);
        } else {
            broadInfoBean.setAccess_type(AssembleReqManager.getInstance().getAccessTypeNew());
        }
        broadInfoBean.setReq_swift_num(swiftNumber);
        broadInfoBean.setProduct_type("KD");
        broadInfoBean.setSale_mode(AssembleReqManager.getInstance().getSale_mode());
        broadInfoBean.setDevic_gear(AssembleReqManager.getInstance().getDevic_gear());
        broadInfoBean.setIs_done_active(AssembleReqManager.getInstance().getIs_done_active());
        broadInfoBean.setBind_rela_type(bindType);
        List<GroupOrderSub.OrderSubmitReqBean.BroadInfoBean.FeeListBean> broadInfoFeeList = new ArrayList<>();
        // KD fees take every entry with item type "KD" and no description filter, unlike
        // getNetOrderSubReq. All three amounts are always set.
        for (FeeInfo info : feeInfoList) {
            if (TextUtils.equals("KD", info.getFeeItemType())) {
                GroupOrderSub.OrderSubmitReqBean.BroadInfoBean.FeeListBean feeListBean = new GroupOrderSub.OrderSubmitReqBean.BroadInfoBean.FeeListBean();
                feeListBean.setFeeDes(info.getFee_desc());
                feeListBean.setFeeID(info.getSubject_id());
                feeListBean.setOrigFee(String.valueOf(info.getNeed_amount()));//原始费用
                feeListBean.setRealFee(String.valueOf(info.getReal_amount()));//实际费用
                feeListBean.setReliefFee(String.valueOf(info.getDeration_amount()));//减免费用
                feeListBean.setFee_rule_id(info.getFee_rule_id());
                broadInfoFeeList.add(feeListBean);
            }
        }
        broadInfoBean.setFee_list(broadInfoFeeList);
        // The TV entry is added only when serviceNumber_kd is non-null and non-empty. Its account,
        // number and wotv number all come from serialNumber2.
        if (!TextUtils.isEmpty(serviceNumber_kd)) {
            //组装TV的信息
            GroupOrderSub.OrderSubmitReqBean.BroadInfoBean broadInfoBean_kd = new GroupOrderSub.OrderSubmitReqBean.BroadInfoBean();
            broadInfoBeanList.add(broadInfoBean_kd);
            broadInfoBean_kd.setBb_account(serialNumber2);
            broadInfoBean_kd.setBb_num(serialNumber2);
            broadInfoBean_kd.setCounty_id(countyId);
            broadInfoBean_kd.setDeal_office_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
            broadInfoBean_kd.setDeal_operator(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
            broadInfoBean_kd.setDevelop_point_code(mCustInfo.getDevelopChannelId());
            broadInfoBean_kd.setExch_code(originBroadInfoBean.getExch_code());
            // The TV modem id is the stored broad info's object_id (the moderm_ids argument of
            // setGoodsInfo). user_kind is the fixed "11", and the access type is copied from
            // stored broad info, not from accessTypeNew.
            broadInfoBean_kd.setModerm_id(originBroadInfoBean.getObject_id());
            broadInfoBean_kd.setStd_address(originBroadInfoBean.getStd_address());
            broadInfoBean_kd.setUser_address(originBroadInfoBean.getUser_address());
            broadInfoBean_kd.setUser_kind("11");
            broadInfoBean_kd.setGrid(originBroadInfoBean.getGrid());
            broadInfoBean_kd.setAccess_type(originBroadInfoBean.getAccess_type());
            broadInfoBean_kd.setReq_swift_num(swiftNumber);
            broadInfoBean_kd.setProduct_type("TV");
            broadInfoBean_kd.setWotv_num(serialNumber2);
            List<GroupOrderSub.OrderSubmitReqBean.BroadInfoBean.FeeListBean> feeList_kd = new ArrayList<>();
            // TV fees take only entries with item type "TV", mapped the same way as the KD fees.
            for (FeeInfo info : feeInfoList) {
                if (TextUtils.equals("TV", info.getFeeItemType())) {
                    GroupOrderSub.OrderSubmitReqBean.BroadInfoBean.FeeListBean fl_kd = new GroupOrderSub.OrderSubmitReqBean.BroadInfoBean.FeeListBean();
                    fl_kd.setFeeDes(info.getFee_desc());
                    fl_kd.setFeeID(info.getSubject_id());
                    fl_kd.setOrigFee(String.valueOf(info.getNeed_amount()));//原始费用
                    fl_kd.setRealFee(String.valueOf(info.getReal_amount()));//实际费用
                    fl_kd.setReliefFee(String.valueOf(info.getDeration_amount()));//减免费用
                    fl_kd.setFee_rule_id(info.getFee_rule_id());
                    feeList_kd.add(fl_kd);
                }
            }
            broadInfoBean_kd.setFee_list(feeList_kd);
            broadInfoBean_kd.setSale_mode(AssembleReqManager.getInstance().getSale_mode());
            broadInfoBean_kd.setDevic_gear(AssembleReqManager.getInstance().getDevic_gear());
            broadInfoBean_kd.setIs_done_active(AssembleReqManager.getInstance().getIs_done_active());
        }

        GroupOrderSub.OrderSubmitReqBean.CustInfoBean custInfoBean = new GroupOrderSub.OrderSubmitReqBean.CustInfoBean();
        orderSubmitReqBean.setCust_info(custInfoBean);
        custInfoBean.setCert_num(mCustInfo.getCertNum());
        custInfoBean.setCert_type("SFZ18");
        custInfoBean.setCustomer_name(mCustInfo.getCustomerName());
        custInfoBean.setCustomer_type("GRKH");
        custInfoBean.setUser_type("NEW");
        custInfoBean.setCert_addr(mCustInfo.getCertAddr());
        // Defaults cust_id "OLD" and user_type "NEW"; the isDiffCity block below overwrites both.
        custInfoBean.setCust_id("OLD");
        custInfoBean.setCert_num2(AssembleReqManager.getInstance().getCert_num2());
        String cert_sex;
        // Exactly "男" gives "M"; anything else gives "F". A null sex throws.
        if (mCustInfo.getCertSex().equals("男")) {
            cert_sex = "M";
        } else {
            cert_sex = "F";
        }
        custInfoBean.setCert_nation(mCustInfo.getCertNation());
        custInfoBean.setCert_sex(cert_sex);
        custInfoBean.setCust_birthday(mCustInfo.getCustBirthday());
        // substring(9) keeps the text after the first nine characters. For example,
        // "20200101-20300101" gives "20300101", and "20200101-长期" gives "长期", which becomes
        // "20501231". A value shorter than nine characters throws StringIndexOutOfBoundsException.
        if (mCustInfo.getCertExpireDate().substring(9).contains("长期"))
            custInfoBean.setCert_expire_date("20501231");
        else
            custInfoBean.setCert_expire_date((mCustInfo.getCertExpireDate().substring(9)));
        if (custInfoBean.getCert_expire_date().equals("长期"))
            custInfoBean.setCert_expire_date("20501231");
        custInfoBean.setCert_issuedat(mCustInfo.getCertIssuedat());
        // Keeps the first eight characters; for example, "20200101-20300101" gives "20200101". A
        // value shorter than eight characters throws.
        custInfoBean.setCert_effected_date(mCustInfo.getCertEffectedDate().substring(0,8));
        // The subscription id and service number come from the stored cust_info, whoever set them
        // there.
        custInfoBean.setSubs_id(orderSubmitReq.getCust_info().getSubs_id());
        custInfoBean.setService_num(orderSubmitReq.getCust_info().getService_num());
        // For a different-city order, the stored custId and userId replace the cust id and
        // subscription id, and user_type becomes "OLD".
        if (isDiffCity) {
            custInfoBean.setCust_id(AssembleReqManager.getInstance().getCustId());
            custInfoBean.setUser_type("OLD");
            custInfoBean.setSubs_id(AssembleReqManager.getInstance().getUserId());
        }

        // For busi type "06", the first broad entry (KD) gets is_done_active "0", and both of its
        // addresses are replaced by the stored certificate address. buisType must be non-null.
        if (buisType.equals("06")) {
            orderSubmitReqBean.getBroad_info().get(0).setIs_done_active("0");
            orderSubmitReqBean.getBroad_info().get(0).setStd_address(orderSubmitReq.getCust_info().getCert_addr());
            orderSubmitReqBean.getBroad_info().get(0).setUser_address(orderSubmitReq.getCust_info().getCert_addr());
        }
        //发展人信息
        if (org_id.equals("15")) {
            orderSubmitReqBean.setDevelop_name(AssembleReqManager.getInstance().getFazhanren_name());
            orderSubmitReqBean.setDevelop_code(AssembleReqManager.getInstance().getDevelop_code());
            orderSubmitReqBean.setDevelop_point_name_new(AssembleReqManager.getInstance().getFazhanqudao());
            orderSubmitReqBean.setDevelop_point_code_new(AssembleReqManager.getInstance().getDevelop_name());
        }
        // rel_order_id comes from the relOrderId argument. The Hq channel type and id and the
        // district come from login data.
        orderSubmitReqBean.setRel_order_id(relOrderId);
        orderSubmitReqBean.setChannelType(DataManager.getInstance().getUserInfo().loginData.getChannelTypeHq());
        orderSubmitReqBean.setDistrict(DataManager.getInstance().getUserInfo().loginData.getDistrict());
        orderSubmitReqBean.setChannelId(DataManager.getInstance().getUserInfo().loginData.getChannelIdHq());
        groupOrderSub.setOrder_submit_req(orderSubmitReqBean);
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(groupOrderSub);
        return requestModel;
    }

    /**
     * 移动服务开户
     * @param context
     * @return
     */
    public BaseRequestModel getWirelessOrderSubReq(Context context, int orderAmount, List<FeeInfo> feeInfoList, String isPay, String wirelessBuisType, String swiftNumber_old, String broadAccount, String ifCross, String accessType, String brandId, String goodId, String serviceNumber, String evdoNum, String numberLevel, String userKind, String serviceNumber_wifi, String userId, String objectId, String resouceEsn, String relOrderId, String isBlankcard, String simNum) {
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("301");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("wssmall.user.order.getgrouporder");
        common.setOrder_no(orderId);
        common.setService_id(serialNumber);
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        GroupOrderSub groupOrderSub=new GroupOrderSub();
        // A new GroupOrderSub is built, as in getGroupOrderSubReq. Unlike that method,
        // rel_order_id is set near the top.
        GroupOrderSub.OrderSubmitReqBean orderSubmitReqBean=new GroupOrderSub.OrderSubmitReqBean();
        orderSubmitReqBean.setBusi_type(wirelessBuisType);
        orderSubmitReqBean.setService_type("0");
        orderSubmitReqBean.setChannel_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        orderSubmitReqBean.setChannel_mark("13");
        orderSubmitReqBean.setCreate_time(DateUtil.getSysTime());
        orderSubmitReqBean.setDiscount_amount("0");
        orderSubmitReqBean.setMall_order_id(CommonUtil.getOutOrdersId(context));
        orderSubmitReqBean.setOrder_amount(String.valueOf(orderAmount));
        orderSubmitReqBean.setOrder_city_code(DataManager.getInstance().getUserInfo().loginData.getCityHq());
        orderSubmitReqBean.setOrder_province_code("330000");
        orderSubmitReqBean.setPay_amount(String.valueOf(orderAmount));
        orderSubmitReqBean.setReceive_system("10011");
        orderSubmitReqBean.setSerial_no(CommonUtil.getRandomOrdersId(context));
        orderSubmitReqBean.setSource_system("10071");
        orderSubmitReqBean.setRel_order_id(relOrderId);
        // ifCross exactly "1" clears the cust id and sets bind type "H074". ifCross must be
        // non-null.
        if (ifCross.equals("1")) {
            orderSubmitReqBean.setCust_id("");
            orderSubmitReqBean.setBind_rela_type("H074");
        }
        GroupOrderSub.OrderSubmitReqBean.PayInfoBean payInfoBean = new GroupOrderSub.OrderSubmitReqBean.PayInfoBean();
        String pay_type, pay_method;
        pay_type = TextUtils.equals("0", DataManager.getInstance().getUserInfo().loginData.getIfagent()) ? "QTZF" : "ZJXXAPP";
        pay_method = TextUtils.equals("0", DataManager.getInstance().getUserInfo().loginData.getIfagent()) ? "WZF" : "DLS";
        payInfoBean.setPay_type(pay_type);
        payInfoBean.setPay_method(pay_method);
        orderSubmitReqBean.setPay_info(payInfoBean);
        orderSubmitReqBean.setIs_pay(isPay);
        orderSubmitReqBean.setDeli_mode("WX");
        orderSubmitReqBean.setDeli_time_mode("NOLIMIT");
        orderSubmitReqBean.setOrig_post_fee("0");
        orderSubmitReqBean.setReal_post_fee("0");
        orderSubmitReqBean.setShip_addr(mCustInfo.getCertAddr());
        orderSubmitReqBean.setShip_city(DataManager.getInstance().getUserInfo().loginData.getCityHq());
        orderSubmitReqBean.setShip_district("");
        orderSubmitReqBean.setShip_name(mCustInfo.getCustomerName());
        orderSubmitReqBean.setShip_province("330000");
        orderSubmitReqBean.setShip_tel(mCustInfo.getContactPhone());
        orderSubmitReqBean.setUser_to_account("1");
        orderSubmitReqBean.setRealname_type("2");
        // Reads stored goods entry 0 for count, prices, code and name, so setGoodsInfo or
        // setGoodsInfoBroadband must have run.
        OrderSub.OrderSubmitReqBean.GoodsInfoBean originGoodsInfoBean = orderSubmitReq.getGoods_info().get(0);
        originGoodsInfoBean.getBroad_info();
        GroupOrderSub.OrderSubmitReqBean.GoodsInfoBean goodsInfoBean = new GroupOrderSub.OrderSubmitReqBean.GoodsInfoBean();
        List<GroupOrderSub.OrderSubmitReqBean.GoodsInfoBean> goodsInfoBeanList = new ArrayList<>();
        goodsInfoBeanList.add(goodsInfoBean);
        goodsInfoBean.setGoods_num(originGoodsInfoBean.getGoods_num());
        goodsInfoBean.setOffer_price(originGoodsInfoBean.getOffer_price());
        goodsInfoBean.setProd_offer_code(originGoodsInfoBean.getProd_offer_code());
        goodsInfoBean.setReal_offer_price(originGoodsInfoBean.getReal_offer_price());
        goodsInfoBean.setProd_offer_name(originGoodsInfoBean.getProd_offer_name());
        orderSubmitReqBean.setGoods_info(goodsInfoBeanList);

        // Phone entries are appended in order: the main card first, then the secondary card.
        List<GroupOrderSub.OrderSubmitReqBean.PhoneInfoBean> phoneInfoBeans = new ArrayList<>();
        GroupOrderSub.OrderSubmitReqBean.PhoneInfoBean phoneInfoBean = new GroupOrderSub.OrderSubmitReqBean.PhoneInfoBean();
        phoneInfoBeans.add(phoneInfoBean);
        orderSubmitReqBean.setPhone_info(phoneInfoBeans);
        //手机主卡信息
        phoneInfoBean.setService_num(serviceNumber);
        phoneInfoBean.setSource_flag("0");
        phoneInfoBean.setNumber_level(numberLevel);
        phoneInfoBean.setEvdo_num(evdoNum);
        phoneInfoBean.setIs_new("1");
        phoneInfoBean.setSim(simNum);
        phoneInfoBean.setUser_kind(userKind);
        phoneInfoBean.setIs_blankcard(isBlankcard);
        phoneInfoBean.setIs_main_number("1");
        phoneInfoBean.setObject_id(objectId);
        phoneInfoBean.setObject_esn(resouceEsn);
        phoneInfoBean.setSale_mode("04");
        List<GroupOrderSub.OrderSubmitReqBean.PhoneInfoBean.FeeListBean> fee_Info_mobile = new ArrayList<>();
        // Takes every fee regardless of item type. A null subject id or rule id becomes "0.0". An
        // entry is dropped when its real fee string is exactly "0.0"; for example, a real amount
        // rendered "0.0" is dropped and "30.0" is kept.
        for (FeeInfo info : feeInfoList) {
            GroupOrderSub.OrderSubmitReqBean.PhoneInfoBean.FeeListBean feeListBean = new GroupOrderSub.OrderSubmitReqBean.PhoneInfoBean.FeeListBean();
            feeListBean.setFeeDes(info.getFee_desc());
            feeListBean.setFeeID(info.getSubject_id()==null?"0.0":info.getSubject_id());
            feeListBean.setOrigFee(String.valueOf(info.getNeed_amount()));//原始费用
            feeListBean.setRealFee(String.valueOf(info.getReal_amount()));//实际费用
            feeListBean.setReliefFee(String.valueOf(info.getDeration_amount()));//减免费用
            feeListBean.setFee_rule_id(info.getFee_rule_id()==null?"0.0":info.getFee_rule_id());
            if (!feeListBean.getRealFee().equals("0.0")){
                fee_Info_mobile.add(feeListBean);
            }
        }
        // fee_list is set only when at least one fee survives; otherwise the bean's field is left
        // as it was.
        if (fee_Info_mobile.size() > 0)
            phoneInfoBean.setFee_list(fee_Info_mobile);
        //附属卡(副卡)信息
        GroupOrderSub.OrderSubmitReqBean.PhoneInfoBean phoneInfoBean_sub = new GroupOrderSub.OrderSubmitReqBean.PhoneInfoBean();
        phoneInfoBeans.add(phoneInfoBean_sub);
        phoneInfoBean_sub.setService_num(serviceNumber_wifi);
        phoneInfoBean_sub.setIs_new("0");
        phoneInfoBean_sub.setSource_flag("0");
        phoneInfoBean_sub.setNumber_level(numberLevel);
        phoneInfoBean_sub.setUser_kind(userKind);
        phoneInfoBean_sub.setIs_blankcard("1");
        phoneInfoBean_sub.setIs_main_number("0");
        List<GroupOrderSub.OrderSubmitReqBean.PhoneInfoBean.FeeListBean> fee_Info_mobile_sub = new ArrayList<>();
        for (FeeInfo info : feeInfoList) {
            GroupOrderSub.OrderSubmitReqBean.PhoneInfoBean.FeeListBean feeListBean = new GroupOrderSub.OrderSubmitReqBean.PhoneInfoBean.FeeListBean();
            feeListBean.setFeeDes(info.getFee_desc());
            feeListBean.setFeeID(info.getSubject_id()==null?"0.0":info.getSubject_id());
            feeListBean.setOrigFee(String.valueOf(info.getNeed_amount()));//原始费用
            feeListBean.setRealFee(String.valueOf(info.getReal_amount()));//实际费用
            feeListBean.setReliefFee(String.valueOf(info.getDeration_amount()));//减免费用
            feeListBean.setFee_rule_id(info.getFee_rule_id()==null?"0.0":info.getFee_rule_id());
            if (!feeListBean.getRealFee().equals("0.0")){
                fee_Info_mobile_sub.add(feeListBean);
            }
        }
        if (fee_Info_mobile_sub.size() > 0)
            phoneInfoBean_sub.setFee_list(fee_Info_mobile_sub);

        //发展人信息
        orderSubmitReqBean.setDeal_office_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        orderSubmitReqBean.setDeal_operator(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        orderSubmitReqBean.setDevelop_code("");
        orderSubmitReqBean.setDevelop_name(AssembleReqManager.getInstance().getFazhanren_name());
        orderSubmitReqBean.setDevelop_point_name_new(AssembleReqManager.getInstance().getFazhanqudao());
        orderSubmitReqBean.setDevelop_point_code_new(AssembleReqManager.getInstance().getDevelop_name());
        //客户信息
        GroupOrderSub.OrderSubmitReqBean.CustInfoBean custInfoBean = new GroupOrderSub.OrderSubmitReqBean.CustInfoBean();
        orderSubmitReqBean.setCust_info(custInfoBean);
        custInfoBean.setCert_num(mCustInfo.getCertNum());
        custInfoBean.setCert_type("SFZ18");
        custInfoBean.setCustomer_name(mCustInfo.getCustomerName());
        custInfoBean.setCustomer_type("GRKH");
        custInfoBean.setUser_type("NEW");
        custInfoBean.setCert_addr(mCustInfo.getCertAddr());
        custInfoBean.setCust_id("OLD");
        custInfoBean.setCert_num2(AssembleReqManager.getInstance().getCert_num2());
        String cert_sex;
        if (mCustInfo.getCertSex().equals("男")) {
            cert_sex = "M";
        } else {
            cert_sex = "F";
        }
        custInfoBean.setCert_nation(mCustInfo.getCertNation());
        custInfoBean.setCert_sex(cert_sex);
        // userId here is the method argument, which hides the field of the same name.
        custInfoBean.setSubs_id(userId);
        custInfoBean.setCust_birthday(mCustInfo.getCustBirthday());
        // Same date handling as getGroupOrderSubReq: the text after nine characters, with "长期"
        // turned into "20501231". Dates shorter than nine characters throw.
        if (mCustInfo.getCertExpireDate().substring(9).contains("长期"))
            custInfoBean.setCert_expire_date("20501231");
        else
            custInfoBean.setCert_expire_date((mCustInfo.getCertExpireDate().substring(9)));
        if (custInfoBean.getCert_expire_date().equals("长期"))
            custInfoBean.setCert_expire_date("20501231");
        custInfoBean.setCert_issuedat(mCustInfo.getCertIssuedat());
        custInfoBean.setCert_effected_date(mCustInfo.getCertEffectedDate().substring(0,8));
        // The customer's service number is the secondary-card number serviceNumber_wifi, not
        // serviceNumber.
        custInfoBean.setService_num(serviceNumber_wifi);
        groupOrderSub.setOrder_submit_req(orderSubmitReqBean);
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(groupOrderSub);
        return requestModel;
    }

    /**
     * 通用费用查询
     * @param context
     * @return
     */
    public BaseRequestModel getBaseCommFeeReq(Context context, String userType, String svcType, String schemeId, String lowCost) {
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("301");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.base.comm.fee.qry");
        // order_no is a fresh outer id from CommonUtil rather than the stored orderId.
        common.setOrder_no(CommonUtil.getOutOrdersId(context));
        common.setService_id(serialNumber);
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        String busi_type;
        String devic_gear;
        // Same defaults as the other fee queries: empty sale_mode gives "01" and empty devic_gear
        // gives "00".
        if (AssembleReqManager.getInstance().getSale_mode().equals("")){
            busi_type = "01";
        }else{
            busi_type = AssembleReqManager.getInstance().getSale_mode();
        }
        if (AssembleReqManager.getInstance().getDevic_gear().equals("")){
            devic_gear = "00";
        }else{
            devic_gear = AssembleReqManager.getInstance().getDevic_gear();
        }
        // The county is the CountyId of the first entry, not the HqCountyId used by getNetFeeReq.
        // user_knd comes from stored goods entry 0, so setGoodsInfo or setGoodsInfoBroadband must
        // run first.
        String county_id = DataManager.getInstance().getUserInfo().loginData.getCountyList().get(0).getCountyId();
        String user_knd = orderSubmitReq.getGoods_info().get(0).getBroad_info().getUser_kind();
        // An empty schemeId becomes "*". A null schemeId throws on equals.
        if (schemeId.equals(""))
            schemeId = "*";
        Map<String,String> feeInfoMap = new HashMap<>();
        feeInfoMap.put("region_id", DataManager.getInstance().getUserInfo().loginData.getCityLocal());
        feeInfoMap.put("busi_id", svcType);
        feeInfoMap.put("service_type", userType);
        // scheme_id is always "*", and schemeId fills group_scheme_id. Example: county "3301",
        // user kind "11", lowCost "50", schemeId "" and defaults give "{scheme_id *} {county_id
        // 3301} {user_knd 11} {low_rate 50} {group_scheme_id *} {sale_mode 01} {devic_gear 00}".
        feeInfoMap.put("param_value", String.format(Locale.getDefault(), "{scheme_id %s} {county_id %s} {user_knd %s} {low_rate %s} {group_scheme_id %s} {sale_mode %s} {devic_gear %s}",
                "*",
                county_id,
                user_knd,
                lowCost,
                schemeId,
                busi_type,
                devic_gear));
        feeInfoMap.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        feeInfoMap.put("office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(feeInfoMap);
        return requestModel;
    }

    /**
     * 预提交接口
     * @param context
     * @return
     */
    public BaseRequestModel getNetPreSubReq(Context context, String orderId, String busi_type) {
        // The orderId parameter hides the field, so both the header order_no and the body order_id
        // use the argument, not the stored orderId.
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("301");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("wssmall.user.orders.presub");
        common.setOrder_no(orderId);
        common.setService_id(serialNumber);
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        // The body sends busi type, order id, fixed source and receive systems, a fresh serial
        // number and the current time.
        PreSub preSub = new PreSub();
        PreSub.BssOrderPreSubmitReqBean bssOrderPreSubmitReqBean = new PreSub.BssOrderPreSubmitReqBean();
        bssOrderPreSubmitReqBean.setBusi_type(busi_type);
        bssOrderPreSubmitReqBean.setOrder_id(orderId);
        bssOrderPreSubmitReqBean.setSource_system("10071");
        bssOrderPreSubmitReqBean.setReceive_system("10011");
        bssOrderPreSubmitReqBean.setSerial_no(CommonUtil.getRandomOrdersId(context));
        bssOrderPreSubmitReqBean.setTime(DateUtil.getCurrentTime());
        preSub.setBss_order_pre_submit_req(bssOrderPreSubmitReqBean);
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(preSub);
        return requestModel;
    }

    /**
     * 新装订单稽核
     * @param context
     * @param orderNo 外部订单号
     * @return
     */
    public BaseRequestModel getOrderInfoQryReq(Context context, String orderNo,String busiType) {
        // orderNo fills both the header order_no and the query's out_order_id. templet_id is the
        // fixed "01".
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("301");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("wssmall.people.data.check");
        common.setOrder_no(orderNo);
        common.setService_id(serialNumber);
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        OrderInfoQry orderInfoQry = new OrderInfoQry();
        OrderInfoQry.OrderInfoQryReqBean orderInfoQryReqBean = new OrderInfoQry.OrderInfoQryReqBean();
        orderInfoQryReqBean.setTemplet_id("01");
        orderInfoQryReqBean.setTime(DateUtil.getCurrentTime());
        orderInfoQryReqBean.setSource_system("10071");
        orderInfoQryReqBean.setReceive_system("10011");
        orderInfoQryReqBean.setSerial_no(CommonUtil.getRandomOrdersId(context));
        OrderInfoQry.OrderInfoQryReqBean.QueryInfoBean queryInfoBean = new OrderInfoQry.OrderInfoQryReqBean.QueryInfoBean();
        queryInfoBean.setOut_order_id(orderNo);
        orderInfoQryReqBean.setQuery_info(queryInfoBean);
        orderInfoQry.setOrder_info_qry_req(orderInfoQryReqBean);
        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(orderInfoQry);
        return requestModel;
    }
    /**
     * 支付完成后调用订单状态更新接口
     * @param context
     * @param outOrderId    外部订单号
     * @param busiType      业务类型
     * @param orderId       订单号
     * @param paymentChannel    支付渠道
     * @param paymentMethod     支付方式
     * @param isPay             是否支付
     * @param cbss_order_id     cbss订单号
     * @param bss_order_id      bss订单号
     * @param isBss             是否bss
     * @param payment           支付金额
     * @param payBackSequ       支付回退流水
     * @return
     */
    public BaseRequestModel getOrderUpdateSubReq(Context context, String outOrderId, String busiType, String orderId, String paymentChannel, String paymentMethod, String isPay, String cbss_order_id, String bss_order_id, String isBss, String payment, String payBackSequ) {
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        // apply_event and service_kind are read from the fields, so setApply_event and
        // setService_kind must run first; otherwise they go out empty. The role id is read from
        // the first login role, which requires a non-empty role list.
        common.setApply_event(apply_event);
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("wssmall.user.status.update");
        // The header order number is a fresh random id. The orderId argument goes to
        // order_center_no and bss_order_id to order_bsCbs_no.
        common.setOrder_no(CommonUtil.getRandomOrdersId(context));
        common.setService_id(serialNumber);
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("1");
        common.setService_kind(service_kind);
        common.setSystem_id("1");
        common.setDealer_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        common.setRole_id(DataManager.getInstance().getUserInfo().loginData.getRoleList().get(0).getRoleId());
        common.setOrder_center_no(orderId);
        common.setOrder_bsCbs_no(bss_order_id);
        // 较长的支付渠道只取末8位
        if (paymentChannel.length() > 14) {
            common.setPayment_method(paymentChannel.substring(paymentChannel.length()-8, paymentChannel.length()));
        } else {
            common.setPayment_method(paymentChannel);
        }
        common.setOrder_amount(payment);
        OrderStateUpdate orderStateUpdate = new OrderStateUpdate();
        OrderStateUpdate.OrderStatusUpdateReqBean orderStatusUpdateReqBean = new OrderStateUpdate.OrderStatusUpdateReqBean();
        orderStatusUpdateReqBean.setBusi_type(busiType);
        orderStatusUpdateReqBean.setTime(DateUtil.getCurrentTime());
        orderStatusUpdateReqBean.setOrder_id(orderId);
        orderStatusUpdateReqBean.setOut_order_id(outOrderId);
        orderStatusUpdateReqBean.setSource_system("10071");
        orderStatusUpdateReqBean.setReceive_system("10011");
        orderStatusUpdateReqBean.setSerial_no(CommonUtil.getRandomOrdersId(context));
        // pay_type is always "QTZF" here, whatever the agent flag. pay_method gets the full
        // paymentChannel, while the header got the possibly shortened one. paymentMethod fills
        // pay_sequ.
        orderStatusUpdateReqBean.setPay_type("QTZF");
        orderStatusUpdateReqBean.setPay_method(paymentChannel);//支付渠道
        orderStatusUpdateReqBean.setPay_result("0");
        orderStatusUpdateReqBean.setIs_pay(isPay);//是否支付
        // The bean is attached before its remaining fields are set. This works because the setters
        // below fill the same attached object.
        orderStateUpdate.setOrder_status_update_req(orderStatusUpdateReqBean);
        orderStatusUpdateReqBean.setPay_back_sequ(payBackSequ);
        orderStatusUpdateReqBean.setPay_sequ(paymentMethod);
        orderStatusUpdateReqBean.setBss_order_id(bss_order_id);
        orderStatusUpdateReqBean.setCbss_order_id(cbss_order_id);
        orderStatusUpdateReqBean.setIs_bss(isBss);
        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(orderStateUpdate);
        return requestModel;
    }

    /**
     * 电子发票开票接口
     * @param context
     * @param trade_id	电商平台订单编号
     * @param buyer_add	寄送地址
     * @param buyer_bank_account	开户行及账号
     * @param receive_message_num	接收消息号码
     * @param fee	金额
     * @param invoice_header	发票抬头
     * @param buyer_taxpayer_id	购方纳税人识别号
     * @param buyer_mail	收件人
     * @param invoice_info	发票项目明细
     * @param org_id	号码
     * @param invoice_type	发票类型
     * @return
     */
    public BaseRequestModel getInvoiceSubReq(Context context, String trade_id, String buyer_add, String buyer_bank_account,
                                             String receive_message_num, String fee, String invoice_header, String buyer_taxpayer_id,
                                             String buyer_mail, String invoice_info, String org_id,String invoice_type) {
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("301");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.query.elec.invoice.make");
        common.setOrder_no(CommonUtil.getRandomOrdersId(context));
        // org_id fills both the header service_id and the invoice serial_number. The header order
        // number is a fresh random id.
        common.setService_id(org_id);
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        InvoiceReq invoiceReq = new InvoiceReq();
        InvoiceReq.MakeInvoiceInfoBean makeInvoiceInfoBean = new InvoiceReq.MakeInvoiceInfoBean();
        invoiceReq.setMake_invoice_info(makeInvoiceInfoBean);
        makeInvoiceInfoBean.setFee(fee);
        // The area code is the fixed "0571", and the print time is the current time.
        makeInvoiceInfoBean.setArea_code("0571");
        makeInvoiceInfoBean.setInvoice_header(invoice_header);
        makeInvoiceInfoBean.setInvoice_item(invoice_info);
        makeInvoiceInfoBean.setInvoice_type(invoice_type);
        makeInvoiceInfoBean.setPrint_time(DateUtil.getCurrentTime());
        makeInvoiceInfoBean.setReceive_message_num(receive_message_num);
        makeInvoiceInfoBean.setSerial_number(org_id);
        makeInvoiceInfoBean.setTrade_id(trade_id);
        invoiceReq.setBuyer_add(buyer_add);
        invoiceReq.setBuyer_bank_account(buyer_bank_account);
        invoiceReq.setBuyer_mail(buyer_mail);
        invoiceReq.setBuyer_taxpayer_id(buyer_taxpayer_id);
        invoiceReq.setOffice_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        invoiceReq.setOperator_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        invoiceReq.setProvince_code(DataManager.getInstance().getUserInfo().loginData.getProvince());
        // rece_fee_manager and check_manager are sent empty. write_manager is the login operator
        // id.
        invoiceReq.setRece_fee_manager("");
        invoiceReq.setWrite_manager(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        invoiceReq.setCheck_manager("");
        // The request id is "4" followed by a fresh random id; for example, a generated "123456"
        // gives "4123456".
        invoiceReq.setInvoice_req_id("4" + CommonUtil.getRandomOrdersId(context));
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(invoiceReq);
        return requestModel;
    }
    /***
     * 调制解调器状态查询 接口编码：ecaop.trades.query.ftth.objectid.qry
     * @param context
     * @param svcType
     * @param orgId
     * @return
     */
    public BaseRequestModel getModemList(Context context, String svcType, String orgId) {
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("301");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.query.ftth.objectid.qry");
        common.setOrder_no(CommonUtil.getRandomOrdersId(context));
        common.setService_id(serialNumber);
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        // orgId is sent as extra_info, and the region is the login getCityLocal. voiceorline is
        // the fixed "2".
        ModemReq modemReq = new ModemReq();
        modemReq.setExtra_info(orgId);
        modemReq.setRegion_id(DataManager.getInstance().getUserInfo().loginData.getCityLocal());
        modemReq.setSvc_type(svcType);
        modemReq.setVoiceorline("2");
        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(modemReq);
        return requestModel;
    }
    //宽带号码唯一校验
    public BaseRequestModel netNumUniqueChk(Context context, String serialNum) {
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("301");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.serv.resource.kdnumber.chk");
        common.setOrder_no(orderId);
        common.setService_id(serialNumber);
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        // Service kind "55", where the other builders use "9".
        common.setService_kind("55");
        NumUniqueChk numUniqueChk = new NumUniqueChk();
        NumUniqueChk.MsgBean msgBean = new NumUniqueChk.MsgBean();
        numUniqueChk.setOperator_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        numUniqueChk.setOffice_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        // serial_num is a fresh random id on each call. msgBean is attached before it is filled;
        // the setters below still reach the attached object through the same reference.
        numUniqueChk.setSerial_num(CommonUtil.getRandomOrdersId(context));
        numUniqueChk.setMsg(msgBean);
        // serialNum fills both AUTH_ACCT fields, while SERIAL_NUMBER takes the stored
        // serialNumber. PARA_LIST is set to null explicitly.
        msgBean.setAUTH_ACCT_ALIAS_ID(serialNum);
        msgBean.setAUTH_ACCT_ID(serialNum);
        msgBean.setSERVICE_CLASS_CODE("0040");
        msgBean.setPARA_LIST(null);
        msgBean.setSERIAL_NUMBER(serialNumber);
        BaseRequestModel requestModel = new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(numUniqueChk);
        return requestModel;
    }

    /**
     * 查询套餐对应办理费用
     * @param context
     * @return
     */
    public BaseRequestModel getSchemeFeeReq(Context context, String schemeId, String wifiOrTv, String type){
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.query.scheme.fee.qry");
        common.setOrder_no(orderId);
        // service_id is sent empty.
        common.setService_id("");
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        Map<String, String> msgMap = new HashMap<>();
        msgMap.put("scheme_id", schemeId);
        msgMap.put("is_lhscheme", "0");
        // service_type depends on type. "10" sends wifiOrTv as is, and "12" appends ",6130". "13"
        // or "14" also append the stored cust_info's svc_type. "15" sends "9217". Any other type
        // leaves the key out. Example: type "12" with wifiOrTv "A" gives "A,6130". type must be
        // non-null.
        if (type.equals("10")){
            msgMap.put("service_type", wifiOrTv);
        }
        if (type.equals("12")){
            msgMap.put("service_type", wifiOrTv + "," + "6130");
        }
        if (type.equals("13")||type.equals("14")){
            // Reads the stored orderSubmitReq's cust_info, so both must be set for types "13" and
            // "14".
            msgMap.put("service_type", wifiOrTv + "," + "6130" + "," + AssembleReqManager.getInstance().getOrderSubmitReq().getCust_info().getSvc_type());
        }
        if (type.equals("15")){
            msgMap.put("service_type", "9217");
        }
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(msgMap);
        return requestModel;
    }

    /**
     * 签约状态查询接口
     * @param context
     * @return
     */
    public BaseRequestModel getSignResultReq(Context context){
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.serv.epay.signResult.qry");
        common.setOrder_no(CommonUtil.getRandomOrdersId(context));
        common.setService_id("");
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        Map<String, String> msgMap = new HashMap<>();
        // The only body field is the logged-in user name, sent as staff_no.
        msgMap.put("staff_no", DataManager.getInstance().getUserInfo().userName);
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(msgMap);
        return requestModel;
    }

    /**
     * 赠送对象查询
     * @param context
     * @return
     */
    public BaseRequestModel getPresentObjectQryReq(Context context, String wifiOrTv){
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.query.present.object.qry");
        common.setOrder_no(CommonUtil.getRandomOrdersId(context));
        common.setService_id("");
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        // The body sends the login operator id and the wifiOrTv argument as service_type.
        Map<String, String> msgMap = new HashMap<>();
        msgMap.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        msgMap.put("service_type", wifiOrTv);
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(msgMap);
        return requestModel;
    }

    /**
     * 台账信息同步
     * @param context
     * @param orderId
     * @return
     */
    public BaseRequestModel getWhzInfoReq(Context context, String orderId){
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.serv.whz.info.syn");
        common.setOrder_no(CommonUtil.getRandomOrdersId(context));
        common.setService_id("");
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        Map<String, String> msgMap = new HashMap<>();
        // Sends the region, the orderId argument, the current time and order_status "0". The
        // header order number is a separate fresh random id.
        msgMap.put("region_id", DataManager.getInstance().getUserInfo().loginData.getCityLocal());
        msgMap.put("order_id", orderId);
        msgMap.put("deal_time", DateUtil.getCurrentTime());
        msgMap.put("order_status", "0");
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(msgMap);
        return requestModel;
    }

    /**
     * 固定电话选号查询
     * @param context
     * @param exchCode
     * @return
     */
    public BaseRequestModel getFixedPhoneNumReq(Context context, String exchCode){
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.query.resource.telfreenumber.qry");
        common.setOrder_no(CommonUtil.getRandomOrdersId(context));
        common.setService_id("");
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        // serial_num is a fresh random id. The message sends exchCode with an empty NUM_KEY,
        // QRY_TYPE "2" and SERVICE_CLASS_CODE "0030".
        SerialNumQry serialNumQry = new SerialNumQry();
        serialNumQry.setOffice_id(DataManager.getInstance().getUserInfo().loginData.getChannelId());
        serialNumQry.setOperator_id(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        serialNumQry.setSerial_num(CommonUtil.getRandomOrdersId(context));
        SerialNumQry.MsgBean msgBean = new SerialNumQry.MsgBean();
        msgBean.setEXCH_CODE(exchCode);
        msgBean.setNUM_KEY("");
        msgBean.setQRY_TYPE("2");
        msgBean.setSERVICE_CLASS_CODE("0030");
        serialNumQry.setMsg(msgBean);
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(serialNumQry);
        return requestModel;
    }

    /**
     * 根据局向编码查询交换机
     * @param context
     * @param exchCode
     * @return
     */
    public BaseRequestModel getNumExchReq(Context context, String exchCode){
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.query.exch.id.qry");
        common.setOrder_no(CommonUtil.getRandomOrdersId(context));
        common.setService_id("");
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        // The body carries only exch_code; the header service_id is empty.
        Map<String, String> msgMap = new HashMap<>();
        msgMap.put("exch_code", exchCode);
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(msgMap);
        return requestModel;
    }

    /**
     * 新老用户验证
     * @param context
     * @param serialNum
     * @param type
     * @return
     */
    public BaseRequestModel getOldUerChkReq(Context context, String serialNum,String type){
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.serv.olduser.group.chk");
        common.setOrder_no(CommonUtil.getRandomOrdersId(context));
        common.setService_id("");
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        // The single serialNum fills both serial_num and serial_num_list, so one number is
        // checked. type is sent as busi_code.
        Map<String, String> msgMap = new HashMap<>();
        msgMap.put("serial_num",serialNum);
        msgMap.put("serial_num_list",serialNum);
        msgMap.put("busi_code",type);
        msgMap.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        msgMap.put("office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(msgMap);
        return requestModel;
    }

    /**
     * 客户信息校验
     * @param context
     * @param serialNum
     * @return
     */
    public BaseRequestModel getCustVerifyReq(Context context, String serialNum){
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("302");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.subs.comm.cust.verify");
        common.setOrder_no(CommonUtil.getRandomOrdersId(context));
        common.setService_id("");
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("9");
        // check_info joins certificate type, number and customer name with semicolons. For
        // example, "11", "1234" and "Test" give "11;1234;Test". A null part appears as "null"
        // through string concatenation. mCustInfo must be set.
        String certType = mCustInfo.getCertType();
        String certNum = mCustInfo.getCertNum();
        String custoName = mCustInfo.getCustomerName();
        String checkInfo = certType + ";" + certNum + ";" + custoName;
        Map<String, String> msgMap = new HashMap<>();
        msgMap.put("service_num",serialNum);
        msgMap.put("check_type","1");//固定值
        msgMap.put("check_info",checkInfo);
        msgMap.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        msgMap.put("office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(msgMap);
        return requestModel;
    }

    /**
     * 代理商余额查询
     * @param context
     * @return
     */
    public BaseRequestModel getAgentBalanceReq(Context context){
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        // Apply event and service kind are both "0" here. The agent id is the login channel id.
        common.setApply_event("0");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.ass.account.comm.qry.agentBalance");
        common.setOrder_no(CommonUtil.getRandomOrdersId(context));
        common.setService_id("");
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("0");
        Map<String, String> msgMap = new HashMap<>();
        msgMap.put("agentId",DataManager.getInstance().getUserInfo().loginData.getChannelId());
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(msgMap);
        return requestModel;
    }

    /**
     * Builds an operator-rights query with the same header pattern, using apply event and service
     * kind "0". operator_id takes the logged-in user name, not the login data's operator id.
     * data_type_code "177755" and op_type "1" are fixed values.
     */
    public BaseRequestModel getOpRightsReq(Context context){
        BaseCommonModel common = new BaseCommonModel(context);
        common.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        common.setAccept_time();
        common.setApply_event("0");
        common.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        common.setMethod("ecaop.trades.query.info.opRights.qry");
        common.setOrder_no(CommonUtil.getRandomOrdersId(context));
        common.setService_id("");
        common.setSessionID(SharePrefUtil.getString(context, "sessionId", ""));
        common.setStep_flag("0");
        common.setService_kind("0");
        Map<String, String> msgMap = new HashMap<>();
        msgMap.put("operator_id",DataManager.getInstance().getUserInfo().userName);
        msgMap.put("data_type_code","177755");
        msgMap.put("op_type","1");
        BaseRequestModel requestModel=new BaseRequestModel();
        requestModel.setCommon(common);
        requestModel.setContent(msgMap);
        return requestModel;
    }
}
