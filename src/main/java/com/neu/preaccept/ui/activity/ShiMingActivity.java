/*
 * Reads an identity card over a paired Bluetooth reader, shows its fields, and uploads them as the
 * real-name result for a work order. The work order id and remark arrive as Intent extras in
 * initData; tapping the card area connects ReadWriteCardManager, whose handler passes the read
 * card to setIdcardInfo, which fills the views, stores the card and sets the certificate type on
 * AssembleReqManager. The upload button works only once a card has been stored, and upLoadShiMing
 * then builds the request from that card, the login data and the certificate type. A successful
 * reply closes this screen along with four other order screens through their static instances.
 */
package com.neu.preaccept.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brisara.client.IdCardItem;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.ShiMingWKBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.IdcardShowUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ShiMingActivity extends BaseActivity {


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
    @BindView(R.id.idcard_photo_text)
    TextView photoTxt;
    @BindView(R.id.id_card_info_layout)
    LinearLayout idcardLayout;
    @BindView(R.id.tv_traffic_premit)
    TextView mtv_traffic_premit;
    @BindView(R.id.tv_shimingup)
    TextView tv_shimingup;
    /**
     * Set only by setIdcardInfo after a successful read; null means no card yet, which blocks the
     * upload.
     */
    IdCardItem idcardInfo;
    private ReadWriteCardManager mReadWriteCardManager;

    /**
     * The empty defaults are replaced in initData and become null if an extra is missing.
     */
    String id="";
    String remark="";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_shiming;
    }

    @Override
    protected void initData() {
        id= getIntent().getStringExtra("id");
        // The remark is read under the key "remak", so the sender must put it under that spelling.
        remark= getIntent().getStringExtra("remak");
    }

    @Override
    protected void initView() {

    }
    @OnClick({R.id.id_card_info_layout,R.id.tv_shimingup})
    void onClick(View view) {
        KeyboardUtils.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.id_card_info_layout:

                prepareBlueToothDevice();
                break;
            case R.id.tv_shimingup:
                if(idcardInfo!=null){
                    upLoadShiMing();
                }else {
                    ToastUtil.showToast(this,"请进行实名认证");
                }

                break;
        }
    }

    private void prepareBlueToothDevice() {
        // An empty "bluetooth" preference means no reader has been chosen, so the user is told and
        // no connection is attempted.
        if (TextUtils.isEmpty(SharePrefUtil.getString(this, "bluetooth", ""))) {
            ToastUtil.showToast(ShiMingActivity.this, R.string.app_tips_device);
            return;
        } else {
            mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(this);
            // The handler is registered before connect() so that read results are routed to
            // deviceState.
            mReadWriteCardManager.setDeviceStateHandler(deviceState);
            mReadWriteCardManager.connect();
        }
    }

    /**
     * Only a READIDCARD message with arg1 0 and a non-null IdCardItem updates the screen; every
     * other result is ignored without feedback.
     */
    Handler deviceState = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ReadWriteCardManager.READIDCARD:   //读取身份证
                    switch (msg.arg1) {
                        case 0:
                            IdCardItem idCardItem = (IdCardItem) msg.obj;
                            if (idCardItem != null) {
                                setIdcardInfo(idCardItem);
                            }
                            break;
                        default:
                            break;
                    }
                default:
                    break;
            }

        }
    };

    private void setIdcardInfo(IdCardItem idcardInfo) {
        this.idcardInfo = idcardInfo;
        photoTxt.setVisibility(View.GONE);
        IdcardShowUtil idcardShowUtil = new IdcardShowUtil(this);
        // The name here and the address below are trimmed without a null check, so the reader must
        // supply both.
        nameView.setText(idcardShowUtil.setNameText(idcardInfo.name.trim()));
        // A null idCardType or type "J" takes the second layout: gender is set without the empty
        // check, the nation row is hidden and the pass number is shown instead.
        if (idcardInfo.idCardType != null && !idcardInfo.idCardType.equals("J")) {
            if (idcardInfo.sex_code != null && !idcardInfo.sex_code.isEmpty()) {
                genderView.setText(idcardShowUtil.setGenderText(idcardInfo.getSexStr(idcardInfo.sex_code)));
            }
            if (idcardInfo.nation_code != null && !idcardInfo.nation_code.isEmpty()) {
                nationView.setText(idcardShowUtil.setNationText(IdCardItem.getNationStr(idcardInfo.nation_code)));
            }
            nationView.setVisibility(View.VISIBLE);
            mtv_traffic_premit.setVisibility(View.GONE);
        } else {
            genderView.setText(idcardShowUtil.setGenderText(idcardInfo.getSexStr(idcardInfo.sex_code)));
            nationView.setVisibility(View.GONE);
            mtv_traffic_premit.setVisibility(View.VISIBLE);
            mtv_traffic_premit.setText(idcardShowUtil.setTrafficText(idcardInfo.passNumber));
        }
        birthdayView.setText(idcardShowUtil.setBirthdayText(idcardInfo.birth_year));
        yearView.setText(idcardShowUtil.setMonthText(idcardInfo.birth_month, idcardInfo.birth_day));
        addressView.setText(idcardShowUtil.setAddressText(idcardInfo.address.trim()));
        numView.setText(idcardShowUtil.setIdcardNumText(idcardInfo.id_num));
        agencyView.setText(idcardShowUtil.setAgencyText(idcardInfo.sign_office));
        timeView.setText(idcardShowUtil.setTimeText(idcardInfo.useful_s_date));
        idcardImage.setImageBitmap(idcardInfo.picBitmap);

        // The certificate type chosen here is what upLoadShiMing later sends as cert_type: SFZ18
        // for any type other than "J" or null, otherwise GAT, with the pass number stored as the
        // second certificate number.
        if (idcardInfo.idCardType != null && !idcardInfo.idCardType.equals("J")) {
            AssembleReqManager.getInstance().setIdCardType("SFZ18");
        } else {
            AssembleReqManager.getInstance().setIdCardType("GAT");
            AssembleReqManager.getInstance().setCert_num2(idcardInfo.passNumber);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    public void  upLoadShiMing(){
        // The progress shown here is hidden as the first step of the response handler, for every
        // message it receives.
        showProgress(getString(R.string.app_tips_loading));

        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);

        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("0");

        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("wssmall.workOrderRealname.result.update");
        baseCommonModel.setOrder_no(CommonUtil.getOutOrdersId(this));//订单流水号
        baseCommonModel.setService_id(DataManager.getInstance().getUserInfo().loginData.getMobilePhone());//手机号码
        baseCommonModel.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));//会话ID
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("0");

        /*=========================开发人员信息=================================*/
        Map<String, String> map = new HashMap<>();
        map.put("deal_operator", DataManager.getInstance().getUserInfo().loginData.getOperatorId());//受理工号
        map.put("deal_office_id", DataManager.getInstance().getUserInfo().loginData.getChannelId());//受理渠道id

        /*=========================证件信息=================================*/
        Map<String, String> groupMap = new HashMap<>();
        //=========================实名认证修改信息=================================
        groupMap.put("is_real_name", "1");//是否实名
        groupMap.put("customer_name", idcardInfo.name);
        // Falls back to SFZ18 if no certificate type has been set on the shared
        // AssembleReqManager.
        if (AssembleReqManager.getInstance().getIdCardType() != null) {
            groupMap.put("cert_type", AssembleReqManager.getInstance().getIdCardType());//证件类型
        } else {
            groupMap.put("cert_type", "SFZ18");//证件类型
        }
        groupMap.put("cert_num", idcardInfo.id_num);
        groupMap.put("cert_addr", idcardInfo.address);
        groupMap.put("cert_nation", IdCardItem.getNationStr(idcardInfo.nation_code));
        // Any sex string other than 男 is sent as F, including one from an unknown code.
        if (idcardInfo.getSexStr(idcardInfo.sex_code).equals("男")) {
            groupMap.put("cert_sex", "M");
        } else {
            groupMap.put("cert_sex", "F");
        }
        // The birthday is the plain concatenation of the year, month and day strings with no
        // separator.
        groupMap.put("cust_birthday", idcardInfo.birth_year + idcardInfo.birth_month + idcardInfo.birth_day);
        groupMap.put("cert_issuedat", idcardInfo.sign_office);
        // A start-date string longer than ten characters is taken to hold both dates: the first
        // eight characters are the effective date and everything from index 9 on is the expiry, so
        // "AAAAAAAA-BBBBBBBB" gives AAAAAAAA and BBBBBBBB. Shorter strings are sent as the start
        // field together with the separate end field.
        if (idcardInfo.useful_s_date.length() > 10) {
            groupMap.put("cert_expire_date", idcardInfo.useful_s_date.substring(9));
            groupMap.put("cert_effected_date", idcardInfo.useful_s_date.substring(0, 8));
        } else {
            groupMap.put("cert_expire_date", idcardInfo.useful_e_date);
            groupMap.put("cert_effected_date", idcardInfo.useful_s_date);
        }

        /*===============================参数======================*/
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("work_order_id", id);//工单id
        parameter.put("field_survey_result", "1");//现场勘查工单结果
        parameter.put("remark", remark);// remark 描述信息
        parameter.put("developer_info", map);// developer_info 开发人员信息
        parameter.put("cust_info", groupMap);//cust_info 证件信息
        /*=========================content======================*/
        Map<String, Object> contentMap = new HashMap<>();
        // The parameter map is nested under work_order_update_requ in the request content, next to
        // the common header built above.
        contentMap.put("work_order_update_requ",parameter);
        BaseRequestModel baseRequestModel = new BaseRequestModel();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(contentMap);

        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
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
                            ShiMingWKBean data = gson.fromJson(msg.obj.toString(), ShiMingWKBean.class);
                            if (data != null) {
                                // Success needs three checks in order: isTimeout reports no
                                // timeout, res_code is "00000", then resp_code inside
                                // work_order_update_resp is "0"; a failing inner code shows the
                                // outer res_message.
                                if (!isTimeout(data.getRes_code())) {
                                    if (data.getRes_code().equals("00000")) {
                                        if(data.getResult().getWork_order_update_resp().getResp_code().equals("0")){
                                            // Each of the four order screens is finished if its
                                            // static instance is still set, and this screen
                                            // finishes after them.
                                            if(CollaborAtiveOrderActivity.mInstance!=null) {
                                                CollaborAtiveOrderActivity.mInstance.finish();
                                            }
                                            if(CollWorkOrderListactivity.mInstance!=null) {
                                                CollWorkOrderListactivity.mInstance.finish();
                                            }
                                            if(CollOrderListActivity.mInstance!=null) {
                                                CollOrderListActivity.mInstance.finish();
                                            }

                                            if(CollOrderListInfoActivity.mInstance!=null) {
                                                CollOrderListInfoActivity.mInstance.finish();
                                            }
                                            ToastUtil.showToast(mContext, "更新成功");
                                            finish();
                                        }else{
                                            ToastUtil.showToast(mContext,data.getRes_message());
                                        }

                                    } else {
                                        String res_message = data.getRes_message();
                                        if (!TextUtils.isEmpty(res_message)) {
                                            ToastUtil.showToast(mContext, res_message);
                                        }
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        break;
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The card manager exists only after a connection attempt, so it is released only in that
        // case.
        if (mReadWriteCardManager != null) {
            mReadWriteCardManager.onDestory();
        }
    }
}
