/*
 * Form for submitting a 4G network maintenance record: an 11-digit business number, one or two
 * 15-digit IMEI codes, a channel type and an activity picked from a spinner. initView fills the
 * spinner by posting an activity query with the user's province, city and district, and each
 * selection stores that activity's id and posts the query again. Text edits recompute whether
 * submit is enabled and lock keyboard input on the second IMEI field until the first holds a valid
 * IMEI; QR scans returning to onActivityResult can fill either field. Submit shows progress,
 * disables the button and posts the record, and a success dialog finishes the host activity one
 * second later.
 */
package com.neu.preaccept.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.method.KeyListener;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.custom.ClearEditText;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.Activity4GInfo;
import com.neu.preaccept.model.BaseModel;
import com.neu.preaccept.model.BaseModelJson;
import com.neu.preaccept.model.Request4GActivity;
import com.neu.preaccept.model.RequestBaseModel;
import com.neu.preaccept.model.RequestMaintenanceAdd;
import com.neu.preaccept.model.ResponseActivity;
import com.neu.preaccept.ui.activity.Maintenance4GNewActivity;
import com.neu.preaccept.ui.adapter.ActivityInfo4GAdapter;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.ToastUtil;
import com.neu.preaccept.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class Maintenance_4g_add extends BaseFragment implements View.OnClickListener {



    @BindView(R.id.rb_type_one)
    RadioButton rbTypeOne;
    @BindView(R.id.rb_type_two)
    RadioButton rbTypeTwo;
    @BindView(R.id.txt_maintenance_phone)
    ClearEditText mTxtMaintenancePhone;
    @BindView(R.id.txt_maintenance_service_code_one)
    EditText mTxtMaintenanceServiceCodeOne;
    /**
     * The second IMEI field's own key listener, kept so it can be put back after the field is made
     * read-only to the keyboard by setting null.
     */
    KeyListener mTxtMaintenanceServiceCodeTwoListener;
    @BindView(R.id.txt_maintenance_service_code_two)
    EditText mTxtMaintenanceServiceCodeTwo;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.qr_code_btn_one)
    Button qrCodeBtnOne;
    @BindView(R.id.qr_code_btn_two)
    Button qrCodeBtnTwo;
    @BindView(R.id.sp_maintenance_activity)
    AppCompatSpinner sp_maintenance_activity;

    Maintenance4GNewActivity activity;
    ActivityInfo4GAdapter activityAdapter;
    /**
     * Id of the selected spinner item; null until a selection event fires, and sent as is by
     * submit.
     */
    String activityCode;
    /**
     * Channel type sent with submit: "1" while rb_type_one is checked, "2" after it is unchecked.
     */
    private String channelType4g = "1";

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_maintenance_4g_add;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Must be read before the next line may set null, or there would be nothing to restore
        // later.
        mTxtMaintenanceServiceCodeTwoListener = mTxtMaintenanceServiceCodeTwo.getKeyListener();
        // With an empty or invalid first IMEI the second field starts with no key listener, so
        // typing into it does nothing.
        mTxtMaintenanceServiceCodeTwo.setKeyListener(checkIMEI(mTxtMaintenanceServiceCodeOne) ? mTxtMaintenanceServiceCodeTwoListener : null);

        // The cast ties this fragment to Maintenance4GNewActivity; any other host throws
        // ClassCastException here.
        activity = (Maintenance4GNewActivity) getActivity();
        // Hidden when loadData gets any response.
        activity.showProgress("查询中...");

        activityAdapter = new ActivityInfo4GAdapter(getContext());
        sp_maintenance_activity.setAdapter(activityAdapter);
        //添加Item点击事件
        sp_maintenance_activity.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        Activity4GInfo activity_4GInfo = (Activity4GInfo) parent.getAdapter()
                                .getItem(position);
                        // The activity query does not include activityCode, so each selection
                        // posts the same request again and the adapter is refilled.
                        activityCode = activity_4GInfo.getActivityId();
                        loadData();
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
        loadData();


    }
    /**
     * Wraps the region fields in BaseModelJson.msg inside a RequestBaseModel carrying the action
     * name and session id, and posts it to WEB_HOST plus that action. The reply arrives through a
     * Handler bound to the calling thread's Looper, here the main thread.
     */
    private void loadData() {
        // 请求实体模型
        Request4GActivity requestActivity = new Request4GActivity();

        // 重本地获取获取登录实体
        LoginBean loginBean = DataManager.getInstance().getUserInfo().loginData;
        requestActivity.setProvince(loginBean.getProvince());
        requestActivity.setCity(loginBean.getCity());
        requestActivity.setDistrict(loginBean.getDistrict());

        // 请求对象
        RequestBaseModel<Request4GActivity> baseModel = new RequestBaseModel<Request4GActivity>();
        BaseModelJson<Request4GActivity> model = new BaseModelJson<Request4GActivity>();
        model.setMsg(requestActivity);
        baseModel.setAction(Const.QUERY_ACTIVITY);
        baseModel.setReq(model);
        baseModel.setSessionID(loginBean.getSessionID());

        OkHttpUtils.getInstance(mActivity).post(Const.WEB_HOST + Const.QUERY_ACTIVITY, baseModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The progress dialog is hidden for every message. Only what == 1 is parsed.
                activity.hideProgress();
                if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                    Gson gson = new Gson();
                    // msg.obj is parsed as JSON text; code "0000" means success and its list feeds
                    // the spinner, any other code shows a fixed error toast.
                    ResponseActivity responseBaseModel = gson.fromJson(msg.obj.toString(), new TypeToken<ResponseActivity>() {
                    }.getType());
                    if ("0000".equals(responseBaseModel.getCode())) {
                        //显示活动
                        showBrand(responseBaseModel);
                    } else {
                        ToastUtil.showToast(getActivity(), "网络链接错误");
                    }
                }
            }
        });
    }

    private void showBrand(ResponseActivity responseBaseModel) {
        // Guarantees the adapter always gets at least one item: a null or empty list becomes a
        // single placeholder with id "0".
        if (responseBaseModel.getMsg() == null || responseBaseModel.getMsg().size() == 0) {
            //当活动数据为空时，加入#请选择#一项
            List<Activity4GInfo> packageInfos = new ArrayList<>();
            Activity4GInfo packageInfo = new Activity4GInfo();
            packageInfo.setActivityId("0");
            packageInfo.setActivityName("请选择");
            packageInfos.add(packageInfo);
            responseBaseModel.setMsg(packageInfos);
        }
        activityAdapter.setData(responseBaseModel.getMsg());
    }


    /**
     * Bound to all three inputs, so any edit re-evaluates the submit button and the second IMEI
     * lock.
     */
    @OnTextChanged(value = {R.id.txt_maintenance_service_code_one, R.id.txt_maintenance_service_code_two, R.id.txt_maintenance_phone}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        changeStatue();
        // Example: a 14-digit first IMEI makes checkIMEI false and the listener null; at 15 digits
        // the saved listener returns. Text already in the second field stays either way.
        mTxtMaintenanceServiceCodeTwo.setKeyListener(checkIMEI(mTxtMaintenanceServiceCodeOne) ? mTxtMaintenanceServiceCodeTwoListener : null);
    }

    void changeStatue() {
        // Enabled only when the business number is exactly 11 digits, the IMEI pair passes
        // checkIMEI and the two texts differ. Example: IMEI1 valid and IMEI2 empty gives true,
        // true and differing texts, so enabled; both IMEIs empty fails checkIMEI.
        mBtnSubmit.setEnabled(getBusinessNumVal(mTxtMaintenancePhone.getText().toString()) &&
                checkIMEI(mTxtMaintenanceServiceCodeOne, mTxtMaintenanceServiceCodeTwo) &&
                !mTxtMaintenanceServiceCodeOne.getText().toString().equals(mTxtMaintenanceServiceCodeTwo.getText().toString()));
    }

    /* 检查EditText数组中的内容是否入IMEI格式  并且数组中必须有一个非空值
**/
    private boolean checkIMEI(EditText... editTexts) {
        if (null == editTexts) return false;
        int count = 0;
        // Each trimmed text that is non-empty must be 15 digits or the result is false at once;
        // empty texts are counted, and all empty also gives false. Example: ("123456789012345",
        // "") counts 1 of 2, so true.
        for (EditText editText : editTexts) {
            String text = editText.getText().toString().trim();
            if (!"".equals(text) && !getIMEIVal(text))
                return false;
            if ("".equals(text))
                count++;
        }

        if (editTexts.length == count)
            return false;
        else
            return true;
    }


    @OnFocusChange(R.id.txt_maintenance_phone)
    void onMaintenancePhoneFocusChange(boolean hasFocus) {
        // Runs only when the field loses focus and only warns; the submit button state comes from
        // changeStatue.
        if (!hasFocus) {
            if (!getBusinessNumVal(mTxtMaintenancePhone.getText().toString()))
                ToastUtil.showToast(this, "请输入11位业务号码");
        }
    }

    @OnFocusChange(R.id.txt_maintenance_service_code_one)
    void onMaintenanceServiceCodeFocusChange(boolean hasFocus) {
        // On leaving the field the 15-digit rule is checked first, so an empty field warns too,
        // and the sameness warning shows only for a valid IMEI.
        if (!hasFocus) {
            if (!getIMEIVal(mTxtMaintenanceServiceCodeOne.getText().toString()))
                ToastUtil.showToast(this, "IMEI编号必须是15位数字");
            else if (!hasFocus) {
                if (mTxtMaintenanceServiceCodeOne.getText().toString().equals(mTxtMaintenanceServiceCodeTwo.getText().toString()))
                    ToastUtil.showToast(this, "IMEI1和IMEI2编号不能相同");
            }
        }
    }

    @OnFocusChange(R.id.txt_maintenance_service_code_two)
    void onMaintenanceServiceTwoCodeFocusChange(boolean hasFocus) {
        if (!hasFocus) {
            if (!getIMEIVal(mTxtMaintenanceServiceCodeTwo.getText().toString())) {
                ToastUtil.showToast(this, "IMEI编号必须是15位数字");
            } else if (!hasFocus) {
                if (mTxtMaintenanceServiceCodeOne.getText().toString().equals(mTxtMaintenanceServiceCodeTwo.getText().toString()))
                    ToastUtil.showToast(this, "IMEI1和IMEI2编号不能相同");
            }
        }
    }

    /* 验证业务号码是否合法
     */
    private boolean getBusinessNumVal(String businessNum) {

        // Matches exactly 11 ASCII digits; the caller passes untrimmed text, so a leading or
        // trailing space fails.
        Pattern pattern = Pattern.compile("^[0-9]{11}$");
        return pattern.matcher(businessNum).matches();

    }

    /* 验证IMEI编号是否合法
     */
    private boolean getIMEIVal(String IMEICode) {
        // Only length and digits are checked: exactly 15 ASCII digits.
        Pattern pattern = Pattern.compile("^[0-9]{15}$");
        return pattern.matcher(IMEICode).matches();
    }

    @Override
    @OnClick({R.id.qr_code_btn_one, R.id.btn_submit, R.id.qr_code_btn_two,})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qr_code_btn_one:
                // Request codes 1000 and 1001 tell onActivityResult which IMEI field the scan
                // fills.
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 1000);
                break;
            case R.id.btn_submit:
                activity.showProgress("提交中...");
                // Disabled before posting so a second tap cannot send the record again; submit or
                // its reply handler re-enables it.
                mBtnSubmit.setEnabled(false);
                submit();
                break;
            case R.id.qr_code_btn_two:
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 1001);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 is the only one handled; any other result leaves the fields unchanged.
        if (resultCode == 100) {
            String result = "";
            if (data != null) {
                result = data.getStringExtra("result");
            }
            // Longer scans are cut to their first 15 characters, so a 17-character code starting
            // with 15 digits is accepted; null data leaves the empty string, which fails the check
            // below.
            if (result.length() > 15) {
                result = result.substring(0, 15);
            }
            if (!getIMEIVal(result)) {
                ToastUtil.showToast(this, "IMEI格式不正确");
            } else {
                switch (requestCode) {
                    case 1000:
                        // For IMEI1 only sameness with IMEI2 is checked; setText fires
                        // afterTextChanged, which updates the submit button and the lock.
                        if (mTxtMaintenanceServiceCodeTwo.getText().toString().equals(result)) {
                            ToastUtil.showToast(this, "IMEI1和IMEI2编号不能相同");
                            mTxtMaintenanceServiceCodeOne.requestFocus();
                        } else {
                            mTxtMaintenanceServiceCodeOne.setText(result);
                        }
                        break;
                    case 1001:
                        // A scan into IMEI2 needs non-empty IMEI1, otherwise focus moves to IMEI1.
                        // setText is not blocked by a null key listener, so a scan can fill the
                        // locked field.
                        if (mTxtMaintenanceServiceCodeOne.getText().toString().trim().equals("")) {
                            ToastUtil.showToast(this, "IMEI1不能为空");
                            mTxtMaintenanceServiceCodeOne.requestFocus();
                        } else {
                            if (mTxtMaintenanceServiceCodeOne.getText().toString().equals(result)) {
                                ToastUtil.showToast(this, "IMEI1和IMEI2编号不能相同");
                                mTxtMaintenanceServiceCodeTwo.requestFocus();
                            } else {
                                mTxtMaintenanceServiceCodeTwo.setText(result);
                            }
                        }
                        break;
                    default:
                        break;
                }

            }
        }
    }

    /**
     * Only emptiness of IMEI1 is checked again here; the other rules rest on changeStatue having
     * enabled the button.
     */
    private void submit() {
        if ("".equals(mTxtMaintenanceServiceCodeOne.getText().toString().trim())) {
            ToastUtil.showToast(this, "IMEI1不能为空！");
            //隐藏进度条，按钮设置为可点击状态
            activity.hideProgress();
            mBtnSubmit.setEnabled(true);
        } else {
            RequestMaintenanceAdd emptyInfo = new RequestMaintenanceAdd();
            // 重本地获取获取登录实体
            LoginBean loginBean = DataManager.getInstance().getUserInfo().loginData;
            emptyInfo.setProvince(loginBean.getProvince());
            emptyInfo.setCity(loginBean.getCity());
            emptyInfo.setDistrict(loginBean.getDistrict());
            // Takes the channel type from the radio button state at the moment of submit.
            emptyInfo.setChannelType(channelType4g);
            // 业务号码
            emptyInfo.setSerialNumber(mTxtMaintenancePhone.getText().toString().trim());
            // IMEI1
            emptyInfo.setImei(mTxtMaintenanceServiceCodeOne.getText().toString().trim());
            // IMEI2
            emptyInfo.setIMEI2(mTxtMaintenanceServiceCodeTwo.getText().toString().trim());
            // 活动ID
            emptyInfo.setActivity_id(activityCode);
            // 请求对象
            RequestBaseModel<RequestMaintenanceAdd> baseModel = new RequestBaseModel<RequestMaintenanceAdd>();
            BaseModelJson<RequestMaintenanceAdd> model = new BaseModelJson<RequestMaintenanceAdd>();
            model.setMsg(emptyInfo);
            baseModel.setAction(Const.IMSI_ADD_NEW);
            baseModel.setReq(model);
            baseModel.setSessionID(loginBean.getSessionID());

            OkHttpUtils.getInstance(mActivity).post(Const.WEB_HOST + Const.IMSI_ADD_NEW, baseModel, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Progress and button are restored for every reply before the result is
                    // examined, so a failed request leaves the form usable.
                    activity.hideProgress();
                    mBtnSubmit.setEnabled(true);
                    if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                        Gson gson = new Gson();
                        BaseModel responseModel = gson.fromJson(msg.obj.toString(), BaseModel.class);
                        // On any other code the server's detail text becomes the toast; a network
                        // failure shows nothing.
                        if ("0000".equals(responseModel.getCode())) {
                            //成功提示框
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle("4G登网维护");
                            builder.setMessage("业务提交成功");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    close();
                                }
                            });
                            builder.create().show();
                        } else {
                            ToastUtil.showToast(getActivity(), responseModel.getDetail());
                        }
                    }
                }
            });
        }
    }

    private void close() {
        // Finishes the host activity one second later on the Timer's thread; the task cancels its
        // own timer, so that thread ends after this single run.
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                activity.finish();
            }
        };
        timer.schedule(timerTask, 1000);
    }
    @OnCheckedChanged(R.id.rb_type_one)
    void rb_type_one(boolean checked) {
        // Only rb_type_one is bound: checking it sends "1", unchecking it sends "2".
        this.channelType4g = checked ? "1" : "2";
    }
}
