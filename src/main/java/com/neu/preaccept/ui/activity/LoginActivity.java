/*
 * Runs the sign-in screen: it collects account, password and SMS code, asks the server for an SMS
 * code, then posts the login and routes the reply. Before login is allowed, an update check must
 * have written "10000" to the "buildVersion" preference; any other value makes the sign-in button
 * rerun the update check instead. Location found at start-up is saved to preferences, then sent
 * with the login and checked against the account's location rule in the reply. Server replies
 * arrive on Handlers that hide the progress dialog, parse JSON with Gson and treat code "0000" as
 * success. A gesture-lock screen can be launched after the update check, and its OK result
 * triggers a login with saved credentials.
 */
package com.neu.preaccept.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.neu.preaccept.MainApp;
import com.neu.preaccept.R;
import com.neu.preaccept.appinfo.AppInfo;
import com.neu.preaccept.bean.LocationEntity;
import com.neu.preaccept.bean.LoginBean;
import com.neu.preaccept.bean.LoginSmsBean;
import com.neu.preaccept.bean.TestVersionBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.ui.activity.gesture.LockActivity;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.LocateUtil;
import com.neu.preaccept.utils.NetworkUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.SnackBarUtil;
import com.orhanobut.logger.Logger;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    /**
     * Session id from a successful SMS-code reply; attemptLogin sends it with the login, so it
     * stays empty until an SMS request succeeds.
     */
    String sessionId = "";
    /**
     * Only checkUpdate and its handlers use this shared dialog; checkUpdatePgy uses its own local
     * one.
     */
    ProgressDialog progressDialog = null;
    @BindView(R.id.login_sms_btn)
    Button mSmsButton;
    @BindView(R.id.login_sign_in_button)
    Button mLoginView;
    @BindView(R.id.account)
    EditText mAccountView;
    @BindView(R.id.password)
    EditText mPasswordView;
    @BindView(R.id.sms)
    EditText mSmsView;
    @BindView(R.id.login_form)
    View mLoginFormView;
    /**
     * When non-empty, attemptLogin uses this instead of the typed SMS code; while empty, the
     * field's text is used.
     */
    String reqSmsCode = "";
    /**
     * Sixty-second countdown ticking once a second; it drives the SMS button's label and
     * clickability through MyCountDownTimer.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);
    private String locationCity;
    private String locationProvince;

    /**
     * Request code for LockActivity; onActivityResult only acts on a result that carries this
     * code.
     */
    private final static int REQUESTCODE = 99;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Each watcher checks all three fields, so typing in any one of them can enable or disable
        // the sign-in button.
        setTextWrap(mAccountView);
        setTextWrap(mPasswordView);
        setTextWrap(mSmsView);
        checkLocationPermission();
    }
    private void checkLocationPermission() {
        int hasLoacationPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Coarse location is asked for only when not already granted; both branches make the same
        // request with code 100.
        if (hasLoacationPermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                        100);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                        100);
            }
        }
    }


    @Override
    protected void initData() {
        // Location starts first so coordinates and province may be saved before the user submits a
        // login.
        getLocation();
        // Saved credentials are the ones handler writes after a successful login; they prefill the
        // form when present.
        String userName = SharePrefUtil.getString(this,"account","");
        String pwdName = SharePrefUtil.getString(this,"password","");
        if(!TextUtils.isEmpty(userName)) {
            mAccountView.setText(userName);
        }
        if(!TextUtils.isEmpty(pwdName)) {
            mPasswordView.setText(pwdName);
        }
        // The update check sets "buildVersion", which decides whether the sign-in button logs in,
        // and may open the gesture lock.
        checkUpdatePgy();
    }

    private void getLocation() {
        // LocateUtil reports through this Handler; only message 1001, whose obj is a
        // LocationEntity, is handled.
        LocateUtil.getInstance(mContext, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if(message.what == 1001){
                    LocationEntity entity = (LocationEntity) message.obj;
                    locationCity = entity.getCity();
                    locationProvince = entity.getProvince();
                    Log.e("loc","000000000000000");
                    // These preferences are read later: login() sends latitude and longitude,
                    // while handler and locationAlert read province and city.
                    SharePrefUtil.saveString(mContext,"latitude",entity.getLatitude());
                    SharePrefUtil.saveString(mContext,"longitude",entity.getLongitude());
                    SharePrefUtil.saveString(mContext,"province",entity.getProvince());
                    SharePrefUtil.saveString(mContext,"city",entity.getCity());
                }
                // Returning false lets the Handler's own handleMessage run as well.
                return false;
            }
        })).startLocate();
    }

    @OnClick({R.id.login_sms_btn, R.id.login_sign_in_button})
    void onClick(View view) {
        // Without a connection neither button sends anything; a snackbar is shown instead.
        KeyboardUtils.hideSoftInput(this);
        if (!NetworkUtils.isConnected(this)) {
            SnackBarUtil.show(mAccountView, R.string.app_connecting_network_no_connect);
            return;
        }

        switch (view.getId()) {
            case R.id.login_sms_btn:
                attemptSms();
                break;
            case R.id.login_sign_in_button:
                // "10000" is the default and is also what onNoUpdateAvailable saves when the
                // network is up, so any other stored value blocks login until a new check passes.
                if(SharePrefUtil.getString(mContext,"buildVersion","10000").equals("10000")) {
                    attemptLogin();
                }else {
                    checkUpdatePgy();
                }
                break;
            default:

                break;
        }
    }

    public void getPwd(View v) {
        startActivity(new Intent(this,LoginPasswordActivity.class));
    }

    private void setTextWrap(EditText textWrap) {
        textWrap.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enabled only when account, password and SMS code are all non-empty; clearing any
                // one disables the button again.
                if (!TextUtils.isEmpty(mAccountView.getText().toString()) && !TextUtils.isEmpty(mPasswordView.getText().toString()) && !TextUtils.isEmpty(mSmsView.getText().toString())) {
                    mLoginView.setBackgroundResource(R.drawable.login_btn_enable_bg);
                    mLoginView.setEnabled(true);
                } else {
                    mLoginView.setBackgroundResource(R.drawable.login_btn_bg);
                    mLoginView.setEnabled(false);
                }
            }
        });
    }

    private void attemptSms() {


        // Reset errors.
        mAccountView.setError(null);
        mPasswordView.setError(null);

        // Store values at the time of the login attempt.
        String account = mAccountView.getText().toString();
        String password = mPasswordView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a valid password
        if (TextUtils.isEmpty(password)) {
            mPasswordView.setError(getString(R.string.login_pwd_fail));
            focusView = mPasswordView;
            cancel = true;
        } else if (!isPasswordValid(password)) {
            mPasswordView.setError(getString(R.string.login_pwd_short));
            focusView = mPasswordView;
            cancel = true;
        } else if (!CommonUtil.isPassword(password)) {
            mPasswordView.setError(getString(R.string.login_pwd_fail));
            focusView = mPasswordView;
            cancel = true;
        }

        // Check for a valid account
        if (TextUtils.isEmpty(account)) {
            mAccountView.setError(getString(R.string.login_user_fail));
            focusView = mAccountView;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            // The timer starts before the request is sent, so the SMS button is disabled for the
            // countdown even while the request is in flight.
            myCountDownTimer.start();
            showProgress(getString(R.string.app_tips_loading));
            loadSms(account, password);
        }
    }

    /**
     * Created with the activity, so replies to loadSms are handled on the main thread and may
     * touch views.
     */
    Handler smsHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The progress dialog is hidden first, whatever the outcome.
            hideProgress();
            if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                Gson gson = new Gson();
                try {
                    LoginSmsBean loginSmsBean = gson.fromJson(msg.obj.toString(),LoginSmsBean.class);
                    if("0000".equals(loginSmsBean.getCode())) {
                        String phone = loginSmsBean.getUserTel();
                        String phoneNum = phone.substring(0,3);
                        // Saved so a later attemptLogin sends this session with the code the user
                        // types.
                        sessionId = loginSmsBean.getSessionID();
                        SnackBarUtil.show(mLoginView, R.string.login_sms_tip);
                    } else {
                        SnackBarUtil.show(mLoginView,loginSmsBean.getDetail());
                        mAccountView.requestFocus();
                        // On a server refusal the countdown is stopped and the button is made
                        // usable at once, instead of waiting sixty seconds.
                        myCountDownTimer.cancel();
                        mSmsButton.setText("重新获取验证码");
                        mSmsButton.setClickable(true);
                    }
                }catch (NullPointerException npe) {
                    SnackBarUtil.show(mLoginView,"请重试");
                    myCountDownTimer.cancel();
                    mSmsButton.setText("重新获取验证码");
                    mSmsButton.setClickable(true);
                }
            }else {
                // On a transport failure the countdown keeps running, so the button stays disabled
                // until it finishes.
                SnackBarUtil.show(mLoginView, R.string.app_connnect_failure);

            }
        }
    };

    private void attemptLogin() {
        // Reset errors.
        mAccountView.setError(null);
        mPasswordView.setError(null);
        mSmsView.setError(null);
        // Store values at the time of the login attempt.
        String account = mAccountView.getText().toString();
        String password = mPasswordView.getText().toString();
        // Copies the field set by smsHandler; it may still be empty if no SMS request succeeded.
        String sessionId = LoginActivity.this.sessionId;
        String checkCode = "";
        if (reqSmsCode.equals("")) {
            checkCode = mSmsView.getText().toString();
        } else {
            checkCode = reqSmsCode;
        }

        boolean cancel = false;
        View focusView = null;

        // Check for a valid sms, if the user entered one.
        if (TextUtils.isEmpty(checkCode)) {
            mSmsView.setError(getString(R.string.login_sms_fail));
            focusView = mSmsView;
            cancel = true;
        } else if (isSmsValid(checkCode)) {
            mSmsView.setError(getString(R.string.login_sms_fail));
            focusView = mSmsView;
            cancel = true;
        }

        // Check for a valid password
        if (TextUtils.isEmpty(password)) {
            mPasswordView.setError(getString(R.string.login_pwd_fail));
            focusView = mPasswordView;
            cancel = true;
        } else if (!isPasswordValid(password)) {
            mPasswordView.setError(getString(R.string.login_pwd_short));
            focusView = mPasswordView;
            cancel = true;
        } else if (!CommonUtil.isPassword(password)) {
            mPasswordView.setError(getString(R.string.login_pwd_fail));
            focusView = mPasswordView;
            cancel = true;
        }
        // Check for a valid account
        if (TextUtils.isEmpty(account)) {
            mAccountView.setError(getString(R.string.login_user_fail));
            focusView = mAccountView;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            showProgress(getString(R.string.app_tips_loading));
            // Stopping the countdown here leaves the SMS button label where it was.
            myCountDownTimer.cancel();
            login(account, password, sessionId, checkCode);
        }
    }

    private boolean isPasswordValid(String password) {
        // Any password of two or more characters passes this length test; CommonUtil.isPassword
        // applies the remaining rule.
        return password.length() > 1;
    }

    private boolean isSmsValid(String sms) {
        return sms.length() > 6;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LockActivity returned OK: log in with the stored account and password, a fixed session
        // value and an empty check code, but only if the update gate still holds "10000".
        if (requestCode == REQUESTCODE && resultCode == Activity.RESULT_OK) {
            if(SharePrefUtil.getString(mContext,"buildVersion","10000").equals("10000")) {
                login(SharePrefUtil.getString(this,"account",""), SharePrefUtil.getString(this,"password",""), "C8F7C591FFBFC201", "");
            }else {
                checkUpdatePgy();
            }

        }
    }

    private void loadSms(String account, String password) {
        // The "method" value is also appended to the host to form the URL; the reply goes to
        // smsHandler.
        Map<String, String> params = new HashMap<>();
        params.put("method", Const.IDENTIFY_ACTION);
        params.put("username", account);
        params.put("password", password);
        OkHttpUtils.getInstance(this);
        OkHttpUtils.post(Const.WEB_HOST + Const.IDENTIFY_ACTION, params, smsHandler);
    }

    /**
     * Scans every network the ConnectivityManager reports and returns true at the first one in
     * CONNECTED state; a null manager, a null array or no connected entry gives false.
     */
    public static boolean isNetworkAvalible(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos != null) {
                for (int i = 0; i < networkInfos.length; i++) {
                    if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * The sessType argument goes out as "sessionID"; attemptLogin passes the SMS session, while
     * onActivityResult passes a fixed value.
     */
    private void login(final String account, final String password, final String sessType, final String validCode) {
        Map<String, String> params = new HashMap<>();
        params.put("method", Const.LOGIN_ACTION);
        params.put("username", account);
        params.put("password", password);
        params.put("sessionID", sessType);
        params.put("checkCode", validCode);
        // The version sent here is a literal string, not read from the installed package.
        params.put("versionCode", "3.8.11");
        params.put("type", "android");
        // Coordinates come from getLocation's saved preferences; if location never arrived they go
        // out as empty strings.
        params.put("longitude", SharePrefUtil.getString(mContext,"longitude",""));
        params.put("latitude", SharePrefUtil.getString(mContext,"latitude",""));
        OkHttpUtils.getInstance(this);
        OkHttpUtils.post(Const.WEB_HOST + Const.LOGIN_ACTION, params, handler);
    }

    /**
     * Handles the login reply on the main thread; a successful code still has to pass the
     * permission and province checks before the user is let in.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgress();
            if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                Gson gson = new Gson();
                try {
                    LoginBean loginBean = gson.fromJson(msg.obj.toString(), LoginBean.class);
                    if ("0000".equals(loginBean.getCode())) {

                        // 检测定位权限
                        if (lacksPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            locationAlert(1);
                            return;
                        }
                       String province =  SharePrefUtil.getString(mContext,"province","");

                        // A location authority of "0" requires the saved province to match the
                        // fixed province; an empty province, such as when location never arrived,
                        // also fails and shows alert reason 2.
                        if (TextUtils.equals(loginBean.getLocAuthority(), "0") && ( TextUtils.isEmpty(province) || !TextUtils.equals(province,  "浙江省"))) {
                            locationAlert(2);
                            return;
                        }
                        // Credentials are trimmed before saving, so initData later prefills them
                        // without surrounding spaces.
                        SharePrefUtil.saveString(LoginActivity.this, "account", mAccountView.getText().toString().trim());
                        SharePrefUtil.saveString(LoginActivity.this, "password", mPasswordView.getText().toString().trim());
                        // Setting "lock_login" to "1" lets the update check open the gesture lock
                        // on later launches when "is_lock" is also "1".
                        SharePrefUtil.saveString(LoginActivity.this,"lock_login","1");
                        SharePrefUtil.saveString(LoginActivity.this,"sessionId",loginBean.getSessionID());
                        DataManager.getInstance().memoryLoginRes(loginBean);

                        DataManager.getInstance().memoryLoginData(mAccountView.getText().toString(), "");
                        // When the launching intent carries flag=true, no MainActivity is started
                        // and finishing returns to the caller.
                        if(!getIntent().getBooleanExtra("flag", false)) {
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        }
                        finish();
                    } else {
                        SnackBarUtil.show(mLoginView, loginBean.getDetail());
                        mAccountView.requestFocus();
                    }
                } catch (NullPointerException npe) {
                    SnackBarUtil.show(mLoginView,"请重试");
                } catch (JsonSyntaxException jse) {
                    SnackBarUtil.show(mLoginView,"请重试");
                }

            } else {
                SnackBarUtil.show(mLoginView, R.string.app_connnect_failure);

            }
        }
    };

    // 判断号段是否属于联通
    public boolean isLianTong(String mobile) {
        // Compares the whole argument with each three-digit prefix, so it must be passed just the
        // prefix, e.g. "186" gives true while "18612345678" gives false.
        if (mobile.equals("145") || mobile.equals("186") || mobile.equals("175") || mobile.equals("185") || mobile.equals("155") || mobile.equals("131")
                || mobile.equals("132") || mobile.equals("156") || mobile.equals("130") || mobile.equals("176") || mobile.equals("166"))
            return true;
        return false;
    }

    /**
     * Maps a numeric city code to a city name; any code not listed, e.g. 361, returns an empty
     * string.
     */
    private String getLoginCityName(int cityCode) {
        String cityName = "";
        switch (cityCode) {
            case 360:
                cityName = "杭州市";
                break;
            case 362 :
                cityName = "湖州市";
                break;
            case 363:
                cityName = "嘉兴市";
                break;
            case 364:
                cityName = "舟山市";
                break;
            case 365:
                cityName = "绍兴市";
                break;
            case 367:
                cityName = "金华市";
                break;
            case 370:
                cityName = "宁波市";
                break;
            case 468:
                cityName = "衢州市";
                break;
            case 469:
                cityName = "丽水市";
                break;
            case 470:
                cityName = "温州市";
                break;
            case 476:
                cityName = "台州市";
                break;
            default:
                cityName = "";
                break;
        }
        return cityName;
    }

    private boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    /**
     * Reason 1 shows the location-failure message and any other value shows the province-mismatch
     * message; the title shows the saved province followed by city.
     */
    private void locationAlert(int reason) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setTitle("提示:当前定位城市:"  + SharePrefUtil.getString(mContext,"province","") + SharePrefUtil.getString(mContext,"city",""))
                .setPositiveButton("确定", null);
        if (reason == 1) {
            dialog.setMessage("获取位置信息失败,请确认设备已连接到网络且已开启定位权限!");
        } else {
            dialog.setMessage("当前登录地址与工号所属省份不符,禁止登陆!");
        }

        // Not cancelable, so it can only be closed with the button.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Inner class so its callbacks can reach mSmsButton directly; it only changes the button,
     * never the request state.
     */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {#start()} until the countdown is done and {#onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {#onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mSmsButton.setClickable(false);
            // Integer division drops the remainder, e.g. 45300 ms left shows as "45s".
            mSmsButton.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the retry label and makes the button usable again after the full sixty
            // seconds.
            mSmsButton.setText("重新获取验证码");
            mSmsButton.setClickable(true);
        }
    }

    private void checkUpdatePgy() {
        // A local dialog, distinct from the progressDialog field, which the update listener closes
        // in every branch.
        final ProgressDialog progressDialog = new ProgressDialog(LoginActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.app_update_loading));
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back and search keys are consumed so the dialog can't be dismissed while the
                // check runs.
                if (keyCode == KeyEvent.KEYCODE_BACK || KeyEvent.KEYCODE_SEARCH == keyCode) {
                    return true;
                }
                return false;
            }
        });
        progressDialog.show();
        PgyUpdateManager.register(this, "", new UpdateManagerListener() {
            @Override
            public void onNoUpdateAvailable() {
                // "No update" alone is not enough: with a connection the gate is set to "10000"
                // and login is allowed, without one it is set to "0" so the sign-in button reruns
                // this check.
                if(isNetworkAvalible(mContext)) {
                    SharePrefUtil.saveString(mContext,"buildVersion","10000");
                    Log.e("","onNoUpdateAvailable--------");
                    progressDialog.dismiss();
                    Toast.makeText(LoginActivity.this, R.string.app_version, Toast.LENGTH_SHORT).show();

                    String isLock = SharePrefUtil.getString(mContext,"is_lock","");

                    String lockLogin = SharePrefUtil.getString(mContext,"lock_login","");

                    // Opens the gesture lock when the lock is enabled and lock_login is anything
                    // but "0"; an empty lock_login also qualifies, e.g. "1" and "" opens it.
                    if(("1".equals(isLock)) && !"0".equals(lockLogin)) {
                        Intent intent = new Intent(LoginActivity.this,LockActivity.class);
                        intent.putExtra("type","gesture");
                        startActivityForResult(intent,REQUESTCODE);
                    }
                }else {
                    SharePrefUtil.saveString(mContext,"buildVersion","0");
                    progressDialog.dismiss();
                    Toast.makeText(LoginActivity.this, "请链接网络", Toast.LENGTH_SHORT).show();
                    String isLock = SharePrefUtil.getString(mContext,"is_lock","");

                    String lockLogin = SharePrefUtil.getString(mContext,"lock_login","");

                    if(("1".equals(isLock)) && !"0".equals(lockLogin)) {
                        Intent intent = new Intent(LoginActivity.this,LockActivity.class);
                        intent.putExtra("type","gesture");
                        startActivityForResult(intent,REQUESTCODE);
                    }
                }

            }

            @Override
            public void onUpdateAvailable(final String result) {
                progressDialog.dismiss();

                // The listener's parsed AppBean supplies the release note, version code and
                // download URL used below.
                final AppBean appBean = getAppBeanFromString(result);

                final AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                builder.setTitle(R.string.app_update_dialog_tips_title);
                builder.setMessage(appBean.getReleaseNote());

                builder.setNegativeButton(R.string.app_alert_button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.e("build--->",appBean.getVersionCode());
                        // Storing the new version code replaces "10000", so login stays blocked
                        // until a later check reports no update.
                        SharePrefUtil.saveString(mContext,"buildVersion",appBean.getVersionCode()+"");
                        // 更新本地版本号
                        UpdateManagerListener.updateLocalBuildNumber(result);
                        Uri uri = Uri.parse(appBean.getDownloadURL());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        // The activity finishes after handing the download URL to a viewer,
                        // leaving the user to install the update.
                        finish();
                    }
                });
                builder.setCancelable(false);
                builder.show();
            }
        });
    }

    /**
     * An update check using the shared progressDialog field: it issues a GET with the package name
     * as the URL and hands the reply to sHandler.
     */
    private void checkUpdate() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK || KeyEvent.KEYCODE_SEARCH == keyCode) {
                    return true;
                }
                return false;
            }
        });
        progressDialog.setMessage(getString(R.string.app_update_loading));
        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("api_token", "YOUR_API_TOKEN");
        params.put("type", "android");
        OkHttpUtils.get(getPackageName(), params, sHandler);
    }

    /**
     * Parses the version reply; if compareBig says the server version is newer the package is
     * fetched through uHandler, otherwise the dialog is dismissed.
     */
    Handler sHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                Gson gson = new Gson();
                // If what is not the success code, nothing runs here and the dialog stays open.
                TestVersionBean bean = gson.fromJson(msg.obj.toString(), TestVersionBean.class);
                if (bean != null) {
                    boolean needUpdate = checkUpdate(bean);
                    if (needUpdate) {
                        updateStartApp(bean.getInstallUrl());
                    } else {
                        progressDialog.dismiss();
                    }
                }
            }
        }
    };

    /**
     * Expects msg.obj to be the path of the fetched package and opens it with the package-archive
     * MIME type so the system installer handles it.
     */
    Handler uHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                progressDialog.dismiss();
                String path = msg.obj.toString();
                File file = new File(path);
                Log.e("=============", file.getPath());
                Intent localIntent = new Intent(Intent.ACTION_VIEW);
                localIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                startActivity(localIntent);
            }
        }
    };

    /**
     * Compares the server's short version with the installed verName from MainApp's config.
     */
    private boolean checkUpdate(TestVersionBean bean) {
        Logger.v("response---" + bean.toString());
        AppInfo info = MainApp.getAppConfig();
        return compareBig(bean.getVersionShort(), info.verName);
    }

    /**
     * Walks the first three dot-separated parts in order and stops at the first difference, e.g.
     * "3.8.11" against "3.8.9" gives true at the third part since 11 > 9. Both strings need at
     * least three numeric parts, or indexing or Integer.parseInt throws.
     */
    private boolean compareBig(String web, String local) {
        boolean result = false;
        String[] webParts = web.split("\\.");
        String[] localParts = local.split("\\.");
        // Equal versions run through all three parts without a break and return false.
        for (int i = 0; i < 3; i++) {
            if (Integer.parseInt(webParts[i]) > Integer.parseInt(localParts[i])) {
                result = true;
                break;
            }
            // a lower higher-order part means the web version is older
            if (Integer.parseInt(webParts[i]) < Integer.parseInt(localParts[i])) {
                break;
            }
        }
        return result;
    }

    private void updateStartApp(String url) {
        // Posts to the install URL; uHandler receives the result and opens the installer.
        OkHttpUtils.post(url, uHandler);
    }



}
