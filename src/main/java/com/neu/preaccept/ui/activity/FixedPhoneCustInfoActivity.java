/*
 * Collects a customer's certificate details for a fixed-phone flow and drives the checks and the
 * photo upload that follow. Two fragments share one frame; a five-entry choice list stays in step
 * with the index returned from a certificate-type picker, and that index decides whether the
 * id-card fragment is shown. `userNumCheck` and `blackListCheck` post requests to the business URL
 * and parse the JSON replies with Gson. Depending on the reply, they relabel the id-card
 * fragment's button, open the install-info screen or show a toast. `takePhoto` opens the photo
 * upload screen for a result; the returned `swiftNum` goes into `AssembleReqManager` before the
 * install-info screen opens.
 */
package com.neu.preaccept.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.BottomChooseBean;
import com.neu.preaccept.bean.CommonResultRes;
import com.neu.preaccept.bean.UserNumCheckRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.model.SelectNumInfo;
import com.neu.preaccept.ui.fragment.FixedPhoneIdcardFragment;
import com.neu.preaccept.ui.fragment.FixedPhoneOfficerFragment;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;

import java.util.ArrayList;

public class FixedPhoneCustInfoActivity extends BaseActivity {

    String TAG = this.getClass().getSimpleName();

    /**
     * Index of the chosen certificate type. It starts at 0, so the id-card fragment stays visible
     * until the picker returns a different index.
     */
    private int position = 0;

    private FixedPhoneIdcardFragment idcardFragment;
    private FixedPhoneOfficerFragment officerFragment;

    /**
     * Holds only the last bean built in initView, because each loop pass overwrites it; the list
     * holds all five.
     */
    BottomChooseBean bottomChooseBean;
    private ArrayList<BottomChooseBean> chooseBeanList;

    /**
     * Request codes that let onActivityResult tell the picker result from the photo upload result.
     */
    private static final int REQUEST_CERT_TYPE = 100;
    public static final int REQUEST_ACTIVITY_UPLOAD_PHOTO = 32;
    String swiftNum;
    /**
     * Nothing in this class assigns certName or certNum. takePhoto and blackListCheck read
     * whatever was last written to them, so they must be set before either call.
     */
    public String certName;
    public String certNum;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_fixed_phone_custmer_info;
    }

    @Override
    protected void initView() {
        // Builds five unchecked entries, all with id "16". Only index 1 gets a different name,
        // matching the position == 1 case that hides the id-card fragment in onActivityResult.
        chooseBeanList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            bottomChooseBean = new BottomChooseBean();
            bottomChooseBean.setCheck(false);
            if (i == 1) {
                bottomChooseBean.setName("军官证");
            } else {
                bottomChooseBean.setName("身份证");
            }
            bottomChooseBean.setId("16");
            chooseBeanList.add(bottomChooseBean);
        }
    }

    @Override
    protected void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Both fragments go into the same container. The id-card fragment is added second, so it
        // sits above the officer fragment, and hiding it exposes the officer fragment underneath.
        idcardFragment = new FixedPhoneIdcardFragment();
        officerFragment = new FixedPhoneOfficerFragment();
        transaction.add(R.id.frame_layout, officerFragment, "officerFragment");
        transaction.add(R.id.frame_layout, idcardFragment, "idcardFragment");
        transaction.commit();
        // Clears the serial number held by the shared request assembler when the screen starts.
        AssembleReqManager.getInstance().setSerialNumber("");
    }

    /**
     * Restores the state before a user-number check: empties swiftNum and puts back the next-step
     * label that a successful userNumCheck replaced with the take-photo label.
     */
    public void initAll() {
        swiftNum = "";
        idcardFragment.updateBtnNextState(getString(R.string.next_step));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_back})
    void onClick(View v) {
        KeyboardUtils.hideSoftInput(this);
        v.getId();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored for both request codes, so nothing changes and
        // no screen opens.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ACTIVITY_UPLOAD_PHOTO:
                if (data != null) {
                    // The upload screen's swiftNum is stored in the shared assembler before the
                    // install-info screen opens.
                    swiftNum = data.getStringExtra("swiftNum");
                    AssembleReqManager.getInstance().setSwiftNumber(swiftNum);
                    Intent intent1 = new Intent(FixedPhoneCustInfoActivity.this, FixedPhoneInstallInfoActivity.class);
                    startActivity(intent1);
                }
                break;
            //选择证件类型
            case REQUEST_CERT_TYPE:
                if (data != null) {
                    // Example: position 1 checks entry 1, unchecks the other four and hides the
                    // id-card fragment; position 3 checks entry 3 and shows it. A missing extra
                    // counts as 0.
                    position = data.getIntExtra("position", 0);
                    for (int i = 0; i < chooseBeanList.size(); i++) {
                        chooseBeanList.get(i).setCheck(position == i);
                    }
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    if (position == 1) {
                        transaction.hide(idcardFragment);
                    } else {
                        transaction.show(idcardFragment);
                    }
                    transaction.commit();
                }
                break;
        }
    }

    public void takePhoto(Bitmap bitmap) {
        // The select-number info is stored in DataManager with an empty num id before the upload
        // screen opens.
        SelectNumInfo selectNumInfo = new SelectNumInfo();
        selectNumInfo.setApplyEvent("320");
        selectNumInfo.setTradeTypeCode("01");
        selectNumInfo.setNumId("");

        DataManager.getInstance().memorySelectNumInfo(selectNumInfo);
        Intent intent = new Intent(FixedPhoneCustInfoActivity.this, PhotoUploadActivity.class);
        intent.putExtra("certName", certName);
        intent.putExtra("certNum", certNum);
        intent.putExtra("busi_menu_id", "XX_002");
        intent.putExtra("bitmap", bitmap);
        Log.e("certName---->", certName);
        Log.e("certNum--->", certNum);
        // The upload result returns through REQUEST_ACTIVITY_UPLOAD_PHOTO in onActivityResult.
        startActivityForResult(intent, REQUEST_ACTIVITY_UPLOAD_PHOTO);
    }

    /**
     * Uses its parameters, not the certName and certNum fields. The outcome is shown only through
     * the id-card fragment's button label or a toast.
     */
    public void userNumCheck(String certName, String certNum) {
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel baseRequestModel = AssembleReqManager.getInstance().getUserNumCheckReq(this, certName, certNum, "11");
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The progress indicator is hidden for every message, including any whose what
                // matches neither case.
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(FixedPhoneCustInfoActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            UserNumCheckRes res = gson.fromJson(msg.obj.toString(), UserNumCheckRes.class);
                            // A null reply or a timeout code does nothing further. If res_code
                            // fails, res_message is toasted. If the inner result code fails, its
                            // msg is toasted. When both pass, check_result "1" switches the button
                            // to the take-photo label; any other value shows the user-amount
                            // error.
                            if (res != null && !FixedPhoneCustInfoActivity.this.isTimeout(res.getCode())) {
                                if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(res.getResult().getCode())) {
                                        if (TextUtils.equals("1", res.getResult().getResp().getCheck_result())) {
                                            idcardFragment.updateBtnNextState(getString(R.string.app_take_photo));
                                        } else {
                                            ToastUtil.showToast(FixedPhoneCustInfoActivity.this, R.string.pre_login_tips_user_amount_error);
                                        }
                                    } else {
                                        ToastUtil.showToast(FixedPhoneCustInfoActivity.this, res.getResult().getMsg());
                                    }
                                } else {
                                    ToastUtil.showToast(FixedPhoneCustInfoActivity.this, res.getRes_message());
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
     * Reads the certNum field rather than taking a parameter. On success it opens the install-info
     * screen directly, without going through the upload result.
     */
    public void blackListCheck() {
        showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel baseRequestModel = AssembleReqManager.getInstance().getBlackListCheckReq(FixedPhoneCustInfoActivity.this, certNum, "11");
        OkHttpUtils.getInstance(this).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgress();
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(FixedPhoneCustInfoActivity.this, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Gson gson = new Gson();
                            CommonResultRes res = gson.fromJson(msg.obj.toString(), CommonResultRes.class);
                            // msgResult stays empty on success and on a null or timed-out reply,
                            // so the toast below shows only for the two failure branches.
                            String msgResult = "";
                            if (res != null && !FixedPhoneCustInfoActivity.this.isTimeout(res.getCode())) {
                                if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                    // Success here is decided by an exact match of the inner code
                                    // against "00000", not by CommonUtil.isReqSuccess as in the
                                    // outer check.
                                    if (TextUtils.equals("00000", res.getResult().getCode())) {

                                        Intent intent = new Intent(FixedPhoneCustInfoActivity.this, FixedPhoneInstallInfoActivity.class);
                                        startActivity(intent);
                                    } else {
                                        msgResult = res.getResult().getMsg();
                                    }
                                } else {
                                    msgResult = res.getRes_message();
                                }
                            }

                            if (!TextUtils.isEmpty(msgResult)) {
                                ToastUtil.showToast(FixedPhoneCustInfoActivity.this, msgResult);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }
            }
        });
    }
}
