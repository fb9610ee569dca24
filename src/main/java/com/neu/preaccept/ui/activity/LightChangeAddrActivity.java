/*
 * Runs a four-step chain of server requests for one standard address id passed in through the
 * intent. The steps are an address lookup, a resource pre-check, a fee query and an object-id
 * query. Each step posts a request to Const.URL_BUSINESS, and the next step starts only from the
 * previous step's callback when both the outer res_code and the inner result code equal "00000".
 * The steps share the intent values, an order id generated once in initView, and ehCode, which the
 * address lookup fills and the pre-check sends. Every request carries a common header built the
 * same way, with only the method name changing. A progress dialog is shown before each post and
 * hidden as the callback begins.
 */
package com.neu.preaccept.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.SourcePreJudeRespBean;
import com.neu.preaccept.bean.StandAddrRespBean;
import com.neu.preaccept.bean.TradeFeeRespBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.newnet.TelPreChk;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * These fields start as empty strings and are overwritten in initView. ehCode is overwritten by
 * the first response.
 */
public class LightChangeAddrActivity extends BaseActivity {
    String std_id = "";
    String ehCode = "";
    String orderId = "";
    String serviceId = "";
    String service_type = "";
    /**
     * Shows the standard address name returned by getAddr.
     */
    @BindView(R.id.stand_addr)
    TextView stand_addr;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_light_change_addr;
    }

    @Override
    protected void initView() {
        // getStringExtra returns null when the extra is missing, so these fields can become null
        // and are then sent as null in the request bodies.
        std_id = getIntent().getStringExtra("std");
        serviceId = getIntent().getStringExtra("serviceId");
        service_type = getIntent().getStringExtra("service_type");
        // Generated once per screen and sent as order_no in all four requests, so the whole chain
        // shares one order number.
        orderId = CommonUtil.getRandomOrdersId(this);
        // Starts the request chain as soon as the views are set up. Nothing else triggers it.
        getAddr();
    }

    @Override
    protected void initData() {

    }

    /**
     * Step one: queries the standard address for std_id. On success it fills stand_addr, saves the
     * post code into ehCode and calls preSearchSource.
     */
    public void getAddr() {
        // The dialog is hidden at the top of the callback, whatever the outcome.
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel params = new BaseCommonModel(mContext);
        params.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        params.setAccept_time();
        params.setApply_event("302");
        params.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        params.setMethod("ecaop.trades.serv.comm.standerAddr.qry");
        params.setOrder_no(orderId);
        params.setService_id(serviceId);
        // The session id comes from shared preferences, with "" when none has been saved.
        params.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        params.setStep_flag("0");
        params.setService_kind("9");
        // Only the first entry of addr_infos is read from the response, matching the single row
        // requested here.
        Map<String, String> content = new HashMap<>();
        content.put("region_id", DataManager.getInstance().getUserInfo().loginData.getCityLocal());
        content.put("row_num", "1");
        content.put("std_addr_id", std_id);
        content.put("key_word", "");

        BaseRequestModel m = new BaseRequestModel();
        m.setCommon(params);
        m.setContent(content);

        // The no-argument Handler binds to the looper of the calling UI thread, so handleMessage
        // can update views directly. msg.what carries the success or failure flag, and msg.obj
        // carries the response JSON.
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, m, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:// 连接失败
                        ToastUtil.showToast(LightChangeAddrActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:// 连接成功
                        try {
                            StandAddrRespBean result = new Gson().fromJson(msg.obj.toString(), StandAddrRespBean.class);
                            // When the result is null or isTimeout reports a timeout, nothing is
                            // shown besides the hidden progress dialog, and the chain stops.
                            if (result != null&&!isTimeout(result.getCode())) {
                                // Success needs two codes. The outer res_code covers the request
                                // as a whole, and result.code covers the business call; each
                                // failure level toasts its own message.
                                if (result.getRes_code().equals("00000")) {
                                    if (result.getResult().getCode().equals("00000")) {
                                        // An empty addr_infos list, a null nested object, or
                                        // malformed JSON throws inside this try. The chain then
                                        // ends with an error toast.
                                        stand_addr.setText(result.getResult().getResp().getAddr_infos().get(0).getStandard_addr_name());
                                        // ehCode must be set before preSearchSource runs, since
                                        // that method sends it as EXCH_CODE.
                                        ehCode = result.getResult().getResp().getAddr_infos().get(0).getPost_code();
                                        preSearchSource();
                                    } else {
                                        ToastUtil.showToast(LightChangeAddrActivity.this, result.getResult().getMsg());
                                    }
                                } else {
                                    ToastUtil.showToast(LightChangeAddrActivity.this, result.getRes_message());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(LightChangeAddrActivity.this, R.string.address_qry_err);
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Step two: the resource pre-check for the address. The content map is typed Object because
     * its msg entry is a nested bean and not a string. On success it calls getTradeFee.
     */
    public void preSearchSource() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel params = new BaseCommonModel(mContext);
        params.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        params.setAccept_time();
        params.setApply_event("302");
        params.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        params.setMethod("ecaop.trades.serv.resource.telpre.chk");
        params.setOrder_no(orderId);
        params.setService_id(serviceId);
        params.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        params.setStep_flag("0");
        params.setService_kind("9");
        Map<String, Object> content = new HashMap<>();
        TelPreChk.MsgBean msgBean = new TelPreChk.MsgBean();
        msgBean.setANTI_TYPE("0");
        msgBean.setANTI_MODE("0");
        msgBean.setEPARCHY_CODE(DataManager.getInstance().getUserInfo().loginData.getCity());
        msgBean.setTRADE_TYPE_CODE("0010");
        msgBean.setSHARE_TYPE("N");
        msgBean.setCITY_CODE(DataManager.getInstance().getUserInfo().loginData.getCity());
        // These two values come from step one: the intent's std_id and the ehCode parsed from the
        // address response.
        msgBean.setADDRESS_CODE(std_id);
        msgBean.setEXCH_CODE(ehCode);
        msgBean.setAREA_CODE(DataManager.getInstance().getUserInfo().loginData.getAreaCode());
        msgBean.setPROD_CAT_ID("P04");
        msgBean.setBRAND_SPEED("0");
        // serial_num is a fresh random id on each call, separate from the orderId that goes in the
        // header.
        content.put("serial_num", CommonUtil.getRandomOrdersId(this));
        content.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        content.put("office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        content.put("is_province", "1");
        content.put("msg", msgBean);


        BaseRequestModel m = new BaseRequestModel();
        m.setCommon(params);
        m.setContent(content);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, m, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:// 连接失败
                        ToastUtil.showToast(LightChangeAddrActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:// 连接成功
                        try {
                            SourcePreJudeRespBean result = new Gson().fromJson(msg.obj.toString(), SourcePreJudeRespBean.class);
                            if (result != null&&!isTimeout(result.getCode())) {
                                if (result.getRes_code().equals("00000")) {
                                    if (result.getResult().getCode().equals("00000")) {
                                        getTradeFee();
                                    } else {
                                        ToastUtil.showToast(LightChangeAddrActivity.this, result.getResult().getMsg());
                                    }
                                } else {
                                    ToastUtil.showToast(LightChangeAddrActivity.this, result.getRes_message());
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
     * Step three: the fee query for service_type. On success it calls searchCatId.
     */
    public void getTradeFee() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel params = new BaseCommonModel(mContext);
        params.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        params.setAccept_time();
        params.setApply_event("302");
        params.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        params.setMethod("ecaop.trades.base.comm.fee.qry");
        params.setOrder_no(orderId);
        params.setService_id(serviceId);
        params.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        params.setStep_flag("0");
        params.setService_kind("9");
        Map<String, String> content = new HashMap<>();
        content.put("region_id", DataManager.getInstance().getUserInfo().loginData.getCityLocal());
        content.put("busi_id", "900002");
        content.put("service_type", service_type);
        content.put("param_value", "");
        content.put("operator_id", DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        content.put("office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        // An empty value stored in AssembleReqManager falls back to a default. For example, a
        // stored "" sends sale_mode "01", while any other stored value is sent unchanged.
        // devic_gear follows the same rule with the default "00".
        if (AssembleReqManager.getInstance().getSale_mode().equals("")) {
            content.put("sale_mode", "01");
        } else {
            content.put("sale_mode", AssembleReqManager.getInstance().getSale_mode());
        }
        if (AssembleReqManager.getInstance().getDevic_gear().equals("")) {
            content.put("devic_gear", "00");
        } else {
            content.put("devic_gear", AssembleReqManager.getInstance().getDevic_gear());
        }

        BaseRequestModel m = new BaseRequestModel();
        m.setCommon(params);
        m.setContent(content);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, m, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:// 连接失败
                        ToastUtil.showToast(LightChangeAddrActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:// 连接成功
                        try {
                            // As in step two, an exception here is only printed and ends the chain
                            // without a message.
                            TradeFeeRespBean result = new Gson().fromJson(msg.obj.toString(), TradeFeeRespBean.class);
                            if (result != null&&!isTimeout(result.getCode())) {
                                if (result.getRes_code().equals("00000")) {
                                    if (result.getResult().getCode().equals("00000")) {
                                        searchCatId();
                                    } else {
                                        ToastUtil.showToast(LightChangeAddrActivity.this, result.getResult().getMsg());
                                    }
                                } else {
                                    ToastUtil.showToast(LightChangeAddrActivity.this, result.getRes_message());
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
     * Step four and the last in the chain: the object-id query, sent with the same service_type as
     * svc_type.
     */
    public void searchCatId() {
        showProgress(getString(R.string.app_tips_loading));
        BaseCommonModel params = new BaseCommonModel(mContext);
        params.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        params.setAccept_time();
        params.setApply_event("302");
        params.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        params.setMethod("ecaop.trades.query.ftth.objectid.qry");
        params.setOrder_no(orderId);
        params.setService_id(serviceId);
        params.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        params.setStep_flag("0");
        params.setService_kind("9");

        Map<String, String> content = new HashMap<>();
        content.put("region_id", DataManager.getInstance().getUserInfo().loginData.getCityLocal());
        content.put("extra_info", "1^24^Y");
        content.put("voiceorline", "2");
        content.put("svc_type", service_type);

        BaseRequestModel m = new BaseRequestModel();
        m.setCommon(params);
        m.setContent(content);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, m, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:// 连接失败
                        ToastUtil.showToast(LightChangeAddrActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:// 连接成功
                        try {
                            // The response is parsed into TradeFeeRespBean, and only its code
                            // fields and messages are read.
                            TradeFeeRespBean result = new Gson().fromJson(msg.obj.toString(), TradeFeeRespBean.class);
                            if (result != null&&!isTimeout(result.getCode())) {
                                if (result.getRes_code().equals("00000")) {
                                    if (result.getResult().getCode().equals("00000")) {
                                        // success: nothing further is done here
                                    } else {
                                        ToastUtil.showToast(LightChangeAddrActivity.this, result.getResult().getMsg());
                                    }
                                } else {
                                    ToastUtil.showToast(LightChangeAddrActivity.this, result.getRes_message());
                                }
                            }
                        } catch (Exception e) {
                            // Exceptions are only printed, so a malformed final response leaves
                            // the screen unchanged without a message.
                            e.printStackTrace();
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }
}
