/*
 * Shows the signed-in operator's profile page. initView fills in the operator id, organisation,
 * app version and the last chosen card-reader name from DataManager and shared preferences, then
 * routes every row's clicks to onClick, which opens other screens, logs out, starts an update
 * check or opens the device picker. Agent users (ifagent not "0") also fetch their balance when
 * the view is built, while non-agents get the signing row instead, and onResume refreshes the
 * signing status each time. Network replies arrive as Messages on anonymous Handlers and are
 * parsed with Gson before views change. Both requests go through mContext, which initData sets, so
 * initData must have run first.
 */
package com.neu.preaccept.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.com.senter.helper.ShareReferenceSaver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.neu.preaccept.MainApp;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.AgentBalanceRes;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.bean.SignResultRes;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.deserializer.SignResultDeserializer;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.model.BaseCommonModel;
import com.neu.preaccept.model.BaseRequestModel;
import com.neu.preaccept.ui.activity.DevelopChannelActivity;
import com.neu.preaccept.ui.activity.DevelopChannelDetailActivity;
import com.neu.preaccept.ui.activity.InvitationQRCodeActivity;
import com.neu.preaccept.ui.activity.MainActivity;
import com.neu.preaccept.ui.activity.ManagerBindingActivity;
import com.neu.preaccept.ui.activity.MyProblmToTalActivity;
import com.neu.preaccept.ui.activity.SignActivity;
import com.neu.preaccept.ui.activity.UserActivitys.AboutUsAcivity;
import com.neu.preaccept.ui.activity.UserActivitys.MessageCenterActivity;
import com.neu.preaccept.ui.activity.UserActivitys.PasswordManagerActivity;
import com.neu.preaccept.ui.dialog.DialogMenuItem;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.ToastUtil;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.my_header)
    ImageView my_header;
    @BindView(R.id.operater_id)
    TextView operater_id;
    @BindView(R.id.department)
    TextView department;
    @BindView(R.id.my_password_manager)
    RelativeLayout my_password_manager;
    @BindView(R.id.my_message_center)
    RelativeLayout my_message_center;
    @BindView(R.id.my_app_update)
    RelativeLayout my_app_update;
    @BindView(R.id.my_about_us)
    RelativeLayout my_about_us;
    @BindView(R.id.my_people_manager)
    RelativeLayout developManager;
    @BindView(R.id.exit_current_user)
    RelativeLayout exit_current_user;
    @BindView(R.id.my_sign)
    RelativeLayout my_sign;
    @BindView(R.id.sign_state)
    TextView signState;
    @BindView(R.id.layout_manager_bind)
    RelativeLayout layout_manager_bind;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.my_device_layout)
    RelativeLayout deviceLayout;
    @BindView(R.id.my_device_name)
    TextView deviceName;

    private ProgressDialog progressDialog;
    int whichDevice = 0;
    @BindView(R.id.tv_user_money)
    TextView tv_user_money;
    @BindView(R.id.rl_user_money)
    RelativeLayout rl_user_money;//查询账户余额
    @BindView(R.id.rl_shimingrenzheng)
    RelativeLayout rl_shimingrenzheng;//实名认证体验入口
    @BindView(R.id.my_problem_total)
    RelativeLayout my_problem_total;
    @BindView(R.id.invitation_qr_code)
    RelativeLayout invitationQRCode;

    /**
     * Last parsed balance; it starts at 0.00 and changes only when a balance reply succeeds.
     */
    double balance = 0.00;
    private MainActivity mContext;

    /**
     * Set only when the device row is tapped, which is why onDestroyView checks it for null before
     * unregistering.
     */
    ReadWriteCardManager mReadWriteCardManager;
    /**
     * Receives the picker's result after onClick hands this handler to ReadWriteCardManager; any
     * code other than DEVICE_SELECTED is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 6: 设备已选择
            if (ReadWriteCardManager.DEVICE_SELECTED == msg.what) {
                // The cast requires msg.obj to be a DialogMenuItem and throws ClassCastException
                // otherwise.
                DialogMenuItem device = (DialogMenuItem) msg.obj;
                String deviceNamee = device.deviceName;
                // Only the label gets the type prefix; the raw name is what is saved, so setDevice
                // can rebuild the same label from it on the next initView.
                setDevice(deviceNamee);
                SharePrefUtil.saveString(mActivity, "bluetooth", device.deviceName);
                SharePrefUtil.saveString(mActivity, "bluetooth_mac", device.deviceAddress);
                /// 保存蓝牙mac到本地，为蓝牙连接方式提供mac参数
                ShareReferenceSaver.saveData(mActivity, "CN.COM.SENTER.BLUEADDRESS", device.deviceAddress);
                Log.e("============", "name:" + device.deviceName + ", mac:" + device.deviceAddress);
            }
        }
    };

    @Override
    protected void initView() {
        // ifagent "0" marks a non-agent here: those users see the signing row, and the same test
        // below hides the balance row for them.
        if (DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")) {
            my_sign.setVisibility(View.VISIBLE);
        } else {
            my_sign.setVisibility(View.GONE);
        }
        developManager.setOnClickListener(this);
        deviceLayout.setOnClickListener(this);
        my_password_manager.setOnClickListener(this);
        my_message_center.setOnClickListener(this);
        my_app_update.setOnClickListener(this);
        my_about_us.setOnClickListener(this);
        exit_current_user.setOnClickListener(this);
        my_sign.setOnClickListener(this);
        layout_manager_bind.setOnClickListener(this);
        rl_shimingrenzheng.setOnClickListener(this);
        my_problem_total.setOnClickListener(this);
        invitationQRCode.setOnClickListener(this);

        operater_id.setText(DataManager.getInstance().getUserInfo().loginData.getOperatorId());
        department.setText(DataManager.getInstance().getUserInfo().loginData.getOrganName());
        my_header.setImageResource(R.mipmap.my_header);
        version.setText("v" + MainApp.getAppConfig().verName);
        String[] devices = getResources().getStringArray(R.array.device_list);
        // An empty string means no device was ever chosen, so the label keeps its layout default.
        String lastDeviceName = SharePrefUtil.getString(mActivity, "bluetooth", "");
        if (!TextUtils.isEmpty(lastDeviceName)) {
            setDevice(lastDeviceName);
        }
        // Agents get the balance row plus an immediate query that keeps a progress indicator up
        // until the reply arrives.
        if (!DataManager.getInstance().getUserInfo().loginData.getIfagent().equals("0")) {
            rl_user_money.setVisibility(View.VISIBLE);
            qryAgentBalance();
        } else {
            rl_user_money.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queried on every resume, so coming back from another screen such as SignActivity
        // shows a fresh status.
        checkSignResult();
    }

    @Override
    protected void initData() {
        // The cast throws if the host is not a MainActivity; both requests rely on its
        // showProgress, hideProgress and isTimeout.
        mContext = (MainActivity) getActivity();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_user;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_current_user:
                // Logout clears the login data, stores "0" under lock_login, then restarts the
                // package's launch activity with FLAG_ACTIVITY_CLEAR_TASK added.
                DataManager.getInstance().clearLoginData();
                Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(mActivity.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                SharePrefUtil.saveString(getActivity(), "lock_login", "0");
                startActivity(intent);
                break;
            case R.id.my_sign:
                startActivity(new Intent(getActivity(), SignActivity.class));
                break;
            case R.id.my_people_manager:
                // A non-null, non-empty default developer list opens the detail screen; null or
                // empty opens the channel screen.
                List<LoginBean.DeveloperBean> defDeveloper = DataManager.getInstance().getUserInfo().loginData.getDefDeveloper();
                if (defDeveloper!=null && defDeveloper.size()>0) {
                    startActivity(new Intent(mActivity,DevelopChannelDetailActivity.class));
                } else {
                    startActivity(new Intent(mActivity,DevelopChannelActivity.class));
                }
                break;
            case R.id.my_password_manager:
                startActivity(new Intent(getActivity(), PasswordManagerActivity.class));
                break;
            case R.id.my_message_center:
                startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                break;
            case R.id.my_app_update:
                checkUpdatePgy();
                break;
            case R.id.my_about_us:
                startActivity(new Intent(getActivity(), AboutUsAcivity.class));
                break;
            case R.id.layout_manager_bind:
                startActivity(new Intent(getActivity(), ManagerBindingActivity.class));
                break;
            case R.id.my_device_layout:
                // The handler is attached before the dialog opens, so the chosen device reaches
                // handleMessage above.
                mReadWriteCardManager = ReadWriteCardManager.getRWCardManager(mActivity);
                mReadWriteCardManager.setDeviceStateHandler(handler);
                mReadWriteCardManager.ShowDeviceDialog();
                break;
            case R.id.my_problem_total:
                startActivity(new Intent(mActivity, MyProblmToTalActivity.class));
                break;
            case R.id.invitation_qr_code:
                startActivity(new Intent(mActivity, InvitationQRCodeActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only if the device row was tapped at some point, since the field is null
        // until then.
        if (mReadWriteCardManager != null) {
            mReadWriteCardManager.destoryRegister();
        }
    }

    /**
     * Labels the raw device name by its leading letters, using device_list (at least three entries
     * needed): "KT" takes entry 0, "SR" entry 1, "HOD" entry 2, checked in that order; any other
     * name is shown unchanged. For example "KT1234" becomes device_list[0] + "-KT1234".
     */
    private void setDevice(String deviceNamee) {
        if (isKTBluetooth(deviceNamee)) {//KT蓝牙
            deviceNamee = getResources().getStringArray(R.array.device_list)[0] + "-" + deviceNamee;
        } else if (isSRBluetooth(deviceNamee)) {//SR蓝牙
            deviceNamee = getResources().getStringArray(R.array.device_list)[1] + "-" + deviceNamee;
        } else if (isSYDBluetooth(deviceNamee)) {//SYD蓝牙
            deviceNamee = getResources().getStringArray(R.array.device_list)[2] + "-" + deviceNamee;
        }
        deviceName.setText(deviceNamee);
    }

    /**
     * 判断是不是KT蓝牙
     */
    private boolean isKTBluetooth(String blueMac) {
        return blueMac != null && blueMac.startsWith("KT");
    }

    /**
     * 判断是不是SR蓝牙
     */
    private boolean isSRBluetooth(String blueMac) {
        return blueMac != null && blueMac.startsWith("SR");
    }

    /**
     * 判断是不是SYD蓝牙
     */
    private boolean isSYDBluetooth(String blueMac) {
        return blueMac != null && blueMac.startsWith("HOD");
    }

    /**
     * Posts the signing-status request and changes signState only on success. The label reads
     * signed only when res_code and the inner result code both pass CommonUtil.isReqSuccess and
     * agreement_status equals "0". Failure messages, timeouts, a failing res_code and parse errors
     * leave the label as it was.
     */
    private void checkSignResult() {
        BaseRequestModel baseRequestModel = AssembleReqManager.getInstance().getSignResultReq(mContext);
        OkHttpUtils.getInstance(mContext).post(Const.URL_BUSINESS, baseRequestModel, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == Const.REQUEST_SERVER_SUCCESS) {//Success
                    try {
                        // Registering SignResultDeserializer makes Gson build SignResultRes
                        // through it rather than by plain field mapping.
                        Gson gson = new GsonBuilder().registerTypeAdapter(SignResultRes.class, new SignResultDeserializer()).create();
                        SignResultRes signResultRes = gson.fromJson(msg.obj.toString(), SignResultRes.class);
                        if (signResultRes != null) {
                            // When isTimeout reports true, nothing else happens in this handler.
                            if(mContext.isTimeout(signResultRes.getCode())){}else{
                                if (CommonUtil.isReqSuccess(signResultRes.getRes_code())) {
                                    if (CommonUtil.isReqSuccess(signResultRes.getResult().getCode())
                                            && TextUtils.equals("0",signResultRes.getResult().getResp().getAgreement_status())) {
                                        signState.setText("已签约");
                                    } else {
                                        signState.setText("未签约");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception, including a null result or resp inside the reply, is only
                        // printed, and the label keeps its text.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Shows the progress indicator, posts the agent-balance request and hides the indicator on the
     * first reply, whatever its code. A connection failure or a null parse shows a failure toast,
     * a server-side error shows the result's msg, and success writes the balance into
     * tv_user_money.
     */
    private void qryAgentBalance() {
        mContext.showProgress(getString(R.string.app_tips_loading));
        BaseRequestModel mQryAgentBalanceReq = AssembleReqManager.getInstance().getAgentBalanceReq(mContext);
        OkHttpUtils.getInstance(mContext).post(Const.URL_BUSINESS, mQryAgentBalanceReq, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mContext.hideProgress();
                // Codes other than failure and success only hide the progress.
                switch (msg.what) {
                    case Const.REQUEST_SERVER_FAUILUE:
                        ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                        break;
                    case Const.REQUEST_SERVER_SUCCESS:
                        try {
                            Log.e("QRY_AGENTBALANCE", msg.obj.toString());
                            Gson gson = new Gson();
                            AgentBalanceRes res = gson.fromJson(msg.obj.toString(), AgentBalanceRes.class);
                            if (res != null) {
                                if (mContext.isTimeout(res.getRes_code())) {
                                } else {
                                    if (CommonUtil.isReqSuccess(res.getRes_code())) {
                                        String account = res.getResult().getResp().getBalance();
                                        // Double.valueOf turns "12.5" into 12.5, and balance + ""
                                        // shows "12.5"; "100" shows as "100.0". A non-numeric
                                        // string throws NumberFormatException, which the catch
                                        // below logs.
                                        balance = Double.valueOf(account);
                                        tv_user_money.setText(balance + "");
                                    } else {
                                        ToastUtil.showToast(mContext, res.getResult().getMsg());
                                    }
                                }
                            } else {
                                ToastUtil.showToast(mContext, R.string.app_connnect_failure);
                            }

                        } catch (Exception e) {
                            Log.e("QRY_AGENTBALANCE", "catch Exception : " + e);
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Builds a request for the ecaop agentBalance method: a common header with the user name,
     * city, a random order number, the stored sessionId and fixed "0" flags, plus content holding
     * the login channel id under agentId.
     */
    public BaseRequestModel getAgentBalanceReq(Context context) {
        BaseCommonModel baseCommonModel = new BaseCommonModel(mContext);
        baseCommonModel.setAccept_person(DataManager.getInstance().getUserInfo().userName);
        baseCommonModel.setAccept_time();
        baseCommonModel.setApply_event("0");
        baseCommonModel.setCity_code(DataManager.getInstance().getUserInfo().loginData.getCity());
        baseCommonModel.setMethod("ecaop.trades.ass.account.comm.qry.agentBalance");
        baseCommonModel.setOrder_no(CommonUtil.getRandomOrdersId(context));
        baseCommonModel.setService_id("");
        baseCommonModel.setSessionID(SharePrefUtil.getString(context,"sessionId",""));
        baseCommonModel.setStep_flag("0");
        baseCommonModel.setService_kind("0");
        Map<String, Object> map = new HashMap<>();
        map.put("agentId", DataManager.getInstance().getUserInfo().loginData.getChannelId());
        BaseRequestModel baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setCommon(baseCommonModel);
        baseRequestModel.setContent(map);
        return baseRequestModel;
    }


    /**
     * 更新app
     */
    private void checkUpdatePgy() {
        // Shows a non-cancellable progress dialog, then registers with PgyUpdateManager; the
        // listener dismisses that dialog in both outcomes before showing anything else.
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        // true点屏幕或物理返回键，dialog消失
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.app_update_loading));
        // Consumes the back and search keys so neither closes the dialog; returning false lets
        // every other key be handled normally.
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                return false;

            }
        });
        progressDialog.show();
        PgyUpdateManager.register(mActivity, "", new UpdateManagerListener() {
            @Override
            public void onUpdateAvailable(final String result) {
                progressDialog.dismiss();
                // 将新版本信息封装到AppBean中
                final AppBean appBean = getAppBeanFromString(result);
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(R.string.app_update_dialog_tips_title);
                builder.setMessage(appBean.getReleaseNote());
                // The dialog is non-cancellable and this is its only button, so the user must
                // proceed: it saves the version code, records the local build number from result,
                // opens the download URL in a viewer and finishes the host activity.
                builder.setNegativeButton(R.string.app_alert_button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Log.e("build--->", appBean.getVersionCode());
                        SharePrefUtil.saveString(mContext, "buildVersion", appBean.getVersionCode() + "");
                        UpdateManagerListener.updateLocalBuildNumber(result);// 更新版本号
                        Uri uri = Uri.parse(appBean.getDownloadURL());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        mContext.finish();
                    }
                });

                builder.setCancelable(false);
                builder.show();
            }

            @Override
            public void onNoUpdateAvailable() {
                // With no update, buildVersion is overwritten either way: one value when a network
                // is connected, another when none is, each with its own toast.
                if (isNetworkAvalible(mContext)) {
                    SharePrefUtil.saveString(mContext, "buildVersion", "10000");
                    Log.e("", "onNoUpdateAvailable--------");
                    progressDialog.dismiss();
                    Toast.makeText(mContext, R.string.app_version, Toast.LENGTH_SHORT).show();
                } else {
                    SharePrefUtil.saveString(mContext, "buildVersion", "0");
                    progressDialog.dismiss();
                    Toast.makeText(mContext, "请链接网络", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    /**
     * 检查网络是否可用
     */
    public static boolean isNetworkAvalible(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
        } else {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
