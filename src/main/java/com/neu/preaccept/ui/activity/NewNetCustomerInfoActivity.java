/*
 * Hosts the customer-information step of a new-service flow: two fragments share one container,
 * and the chosen certificate type decides whether the ID-card fragment covers the officer
 * fragment. initData reads busiType and adds the fragments, and initView builds the certificate
 * choices and sets the title from busiType, so busiType must already be set when the title switch
 * runs. takePhoto stores selection info in DataManager and starts PhotoUploadActivity; its result
 * returns a swift number that is copied into AssembleReqManager. userNumCheck and blackListCheck
 * post to Const.URL_BUSINESS and, on success, open NetGoodsChoiceActivity for busiType "cbss_NR"
 * and NewNetInstallInfoActivity for any other value.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.BottomChooseBean;
import com.neu.preaccept.bean.CommonResultRes;
import com.neu.preaccept.bean.SelectYiXiangDanBean;
import com.neu.preaccept.bean.UserNumCheckRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.SelectNumInfo;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.ui.fragment.NewNetIdcardFragment;
import com.neu.preaccept.ui.fragment.NewNetOfficerFragment;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 类说明 新增业务客户信息
 */

public class NewNetCustomerInfoActivity extends BaseActivity {
    String TAG = getClass().getSimpleName();
    private NewNetIdcardFragment idcardFragment;
    private NewNetOfficerFragment officerFragment;
    /**
     * Request code for PhotoUploadActivity; onActivityResult matches it to read back "swiftNum".
     */
    public static final int REQUEST_ACTIVITY_UPLOAD_PHOTO = 32;
    String swiftNum;
    /**
     * Index of the last certificate type returned for REQUEST_CERT_TYPE; starts at 0, and only the
     * value 1 hides the ID-card fragment.
     */
    private int position = 0;
    BottomChooseBean bottomChooseBean;
    /**
     * Five certificate choices whose check flags are kept in step with position by
     * onActivityResult.
     */
    private ArrayList<BottomChooseBean> chooseBeanList;
    private static final int REQUEST_CERT_TYPE = 100;
    /**
     * certName and certNum are public; takePhoto and blackListCheck read these fields and forward
     * them to the next screen.
     */
    public String certName;
    public String certNum;
    /**
     * Read from the "busiType" extra in initData; the title switch and both equals checks call
     * methods on it, so it must be non-null by then.
     */
    String busiType;
    /**
     * Taken from the "data" extra; blackListCheck forwards it unchanged to the install screen.
     */
    public SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean intentbean;
    /**
     * Fixed at "CBSS" here and sent as the "serviceType" extra by blackListCheck.
     */
    private String serviceType = "CBSS";

    @BindView(R.id.my_title_bar)
    MyTitleBar myTitleBar;
    private String[] data = {"BSS", "CBSS"};

    @Override
    protected int initLayoutId() {
        return R.layout.activity_new_net_custmer_info;
    }

    /**
     * Builds five unchecked choices that all have id "16"; entry 1 gets a different name from the
     * other four, so index 1 selects the officer fragment in onActivityResult.
     */
    @Override
    protected void initView() {
        chooseBeanList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            bottomChooseBean = new BottomChooseBean();
            bottomChooseBean.setCheck(false);
            if (i == 1){
                bottomChooseBean.setName("\u519b\u5b98\u8bc1");
            }else {
                bottomChooseBean.setName("\u8eab\u4efd\u8bc1");
            }
            bottomChooseBean.setId("16");

            chooseBeanList.add(bottomChooseBean);
        }
        // getSerializableExtra returns null when "data" is absent, so intentbean can be null when
        // it is forwarded.
        intentbean = (SelectYiXiangDanBean.ResultBean.IntentOrderRespBean.IntentOrderInfoBean) getIntent().getSerializableExtra("data");
            // Values other than the four listed leave the title as the layout set it.
            switch (busiType){
                case "cbss_NR":
                    myTitleBar.setTitle(R.string.cbss_group);
                    break;
                case "NR":
                    myTitleBar.setTitle(R.string.business_group);
                    break;
                case "KD":
                    myTitleBar.setTitle(R.string.broadband_new_equipment);
                    break;
                case "TV":
                    myTitleBar.setTitle(R.string.broadband_wo_tv);
                    break;
            }
    }

    /**
     * Both fragments receive the same Bundle, so they see the same busiType.
     */
    @Override
    protected void initData() {
        busiType = getIntent().getStringExtra("busiType");
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        idcardFragment = new NewNetIdcardFragment();
        officerFragment = new NewNetOfficerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("busiType",busiType);
        idcardFragment.setArguments(bundle);
        officerFragment.setArguments(bundle);
        // The ID-card fragment is added last and sits on top of the officer fragment in
        // frame_layout; hiding it later reveals the officer fragment underneath.
        transaction.add(R.id.frame_layout, officerFragment, "officerFragment");
        transaction.add(R.id.frame_layout, idcardFragment, "idcardFragment");
        transaction.commit();
        // Clears the serial number held by the shared AssembleReqManager so a value left from an
        // earlier flow is not reused.
        AssembleReqManager.getInstance().setSerialNumber("");
    }

    /**
     * Resets the local swiftNum and the ID-card fragment's button label; the swift number already
     * stored in AssembleReqManager is left as it was.
     */
    public void initAll() {
        swiftNum = "";
        idcardFragment.updateBtnNextState(getString(R.string.next_step));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hides the soft keyboard when the bound view is clicked.
     */
    @OnClick(2131296597)
    void onClick(View view) {
        KeyboardUtils.hideSoftInput(this);
        view.getId();
    }

    /**
     * Only RESULT_OK results are handled; cancelled results leave swiftNum and the fragment
     * visibility unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ACTIVITY_UPLOAD_PHOTO:
                    if (data != null) {
                        // Stored both locally and in AssembleReqManager so later requests built by
                        // the manager carry it.
                        swiftNum = data.getStringExtra("swiftNum");
                        AssembleReqManager.getInstance().setSwiftNumber(swiftNum);
                    }
                    break;
                case REQUEST_CERT_TYPE:
                    if (data != null) {
                        // A missing "position" extra defaults to 0, which selects the ID-card
                        // entry.
                        position = data.getIntExtra("position", 0);
                        // Exactly one entry is checked when position is 0 to 4; any value outside
                        // that range leaves all five unchecked.
                        for (int i = 0; i < chooseBeanList.size(); i++) {
                            BottomChooseBean chooseBean = chooseBeanList.get(i);
                            chooseBean.setCheck(position == i);
                        }
                        android.support.v4.app.FragmentTransaction officerTransaction = getSupportFragmentManager().beginTransaction();
                        // For example, position 1 hides the ID-card fragment and shows the officer
                        // fragment, while 0, 2, 3 or 4 show the ID-card fragment again.
                        if (position == 1) {
                            officerTransaction.hide(idcardFragment);
                        }else {
                            officerTransaction.show(idcardFragment);
                        }
                        officerTransaction.commit();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stores a SelectNumInfo with fixed codes and an empty num id in DataManager before
     * PhotoUploadActivity starts; the swift number comes back through
     * REQUEST_ACTIVITY_UPLOAD_PHOTO.
     */
    public void takePhoto() {
        SelectNumInfo selectNumInfo = new SelectNumInfo();
        selectNumInfo.setApplyEvent("320");
        selectNumInfo.setTradeTypeCode("01");
        selectNumInfo.setNumId("");
        DataManager.getInstance().memorySelectNumInfo(selectNumInfo);
        Intent intent = new Intent(NewNetCustomerInfoActivity.this, PhotoUploadActivity.class);
        intent.putExtra("certName",certName);
        intent.putExtra("certNum",certNum);
        intent.putExtra("busi_menu_id", "no");
        Log.e("certName---->",certName);
        Log.e("certNum--->",certNum);
        startActivityForResult(intent, REQUEST_ACTIVITY_UPLOAD_PHOTO);
    }

    /**
     * The parameters shadow the certName and certNum fields, so the values passed here, not the
     * fields, go into the request and the next screen. new Handler() binds to the calling thread's
     * looper, so this must be called from a thread that has one, such as the UI thread.
     */
    public void userNumCheck(String certName, String certNum) {
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel req = AssembleReqManager.getInstance().getUserNumCheckReq(this, certName, certNum,"11");
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, req, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Hidden before branching, so failures and parse errors never leave the
                // progress dialog up.
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(NewNetCustomerInfoActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            UserNumCheckRes res = gson.fromJson(msg.obj.toString(), UserNumCheckRes.class);
                            // A null response or one where isTimeout(code) is true shows no toast
                            // here, and neither does a failing res_code.
                            if (res != null && !isTimeout(res.getCode())) {
                                if(CommonUtil.isReqSuccess(res.getRes_code())){
                                    // A failing result code shows the server's message; only
                                    // check_result "1" continues, and any other value shows the
                                    // user-amount error.
                                    if (CommonUtil.isReqSuccess(res.getResult().getCode())) {
                                        if (TextUtils.equals("1", res.getResult().getResp().getCheck_result())) {
                                            if (busiType.equals("cbss_NR")){
                                                Intent intent = new Intent(mContext,NetGoodsChoiceActivity.class);
                                                intent.putExtra("busiType",busiType);
                                                intent.putExtra("certName",certName);
                                                intent.putExtra("certNum",certNum);
                                                startActivity(intent);
                                            }else {
                                                // This branch starts the install screen without
                                                // busiType, certificate or order extras, unlike
                                                // blackListCheck's branch.
                                                Intent intent = new Intent(NewNetCustomerInfoActivity.this, NewNetInstallInfoActivity.class);
                                                startActivity(intent);
                                            }
                                        } else {
                                            ToastUtil.showToast(NewNetCustomerInfoActivity.this, R.string.pre_login_tips_user_amount_error);
                                        }
                                    } else {
                                        ToastUtil.showToast(NewNetCustomerInfoActivity.this, res.getResult().getMsg());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception here, including a missing nested result or resp
                            // object, ends in the same connection-failure toast.
                            e.printStackTrace();
                            ToastUtil.showToast(NewNetCustomerInfoActivity.this, R.string.app_connnect_failure);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Uses the certNum field, so that field must be set before the call; success requires the
     * result code to equal "00000" exactly.
     */
    public void  blackListCheck(){
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel req = AssembleReqManager.getInstance().getBlackListCheckReq(this, certNum,"11");
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, req, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(NewNetCustomerInfoActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            CommonResultRes res = gson.fromJson(msg.obj.toString(), CommonResultRes.class);
                            if (res != null && !isTimeout(res.getCode())) {
                                // Holds the message to show; it stays empty on success, so the
                                // check below shows nothing after navigation.
                                String s ="";
                                if(CommonUtil.isReqSuccess(res.getRes_code())){
                                    if (TextUtils.equals("00000", res.getResult().getCode())) {
                                        if (busiType.equals("cbss_NR")){
                                            Intent intent = new Intent(mContext,NetGoodsChoiceActivity.class);
                                            intent.putExtra("busiType",busiType);
                                            intent.putExtra("certName",certName);
                                            intent.putExtra("certNum",certNum);
                                            startActivity(intent);
                                        }else {
                                            // Unlike the cbss path, this one forwards the order
                                            // bean, busiType and serviceType but not the
                                            // certificate name and number.
                                            Intent intent = new Intent(mContext,NewNetInstallInfoActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("data",intentbean);
                                            intent.putExtra("busiType",busiType);
                                            intent.putExtra("serviceType",serviceType);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    } else {
                                        s = res.getResult().getMsg();
                                    }
                                } else {
                                    // A failing res_code shows res_message, while a failing result
                                    // code shows the result's msg.
                                    s = res.getRes_message();
                                }
                                if (!TextUtils.isEmpty(s)) {
                                    ToastUtil.showToast(NewNetCustomerInfoActivity.this, s);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(NewNetCustomerInfoActivity.this, R.string.app_connnect_failure);
                        }
                        break;
                }
            }
        });
    }

}
