/*
 * Resets a user's password in two steps: the SMS button sends the entered username to the
 * callbackpasswd/code endpoint, and the submit button validates four fields and posts username,
 * code and new password to login/uppwd. Both requests go through OkHttpUtils, and their replies
 * arrive as Messages on smsHandler and handler respectively; each handler first hides the progress
 * dialog shown before its request. A successful SMS reply stores the server's session id in shared
 * preferences under "sessionId", and commit reads it back, so the change request carries that
 * session only if a code request has succeeded first.
 */
package com.neu.preaccept.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.BaseBean;
import com.neu.preaccept.bean.LoginSmsBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.model.ChangePwdModel;
import com.neu.preaccept.model.ForgetPwdSmsModel;
import com.neu.preaccept.utils.CommonUtil;
import com.neu.preaccept.utils.KeyboardUtils;
import com.neu.preaccept.utils.NetworkUtils;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.SnackBarUtil;
import com.neu.preaccept.utils.ToastUtil;

public class LoginPasswordActivity extends BaseActivity {
    @BindView(R.id.pwd_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.pwd_name)
    EditText name;
    @BindView(R.id.pwd_sms)
    EditText sms;
    @BindView(R.id.pwd_pwd)
    EditText pwd;
    @BindView(R.id.pwd_confirm_pwd)
    EditText confirmPwd;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_login_password;
    }

    @Override
    protected void initView() {
        // An empty title keeps the toolbar from showing the activity label once it becomes the
        // action bar.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Selecting the home item finishes the activity; every item, home included, still goes on
        // to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.login_sms_btn, R.id.pwd_btn})
    void onClick(View view) {
        // The keyboard is hidden and connectivity checked before either button acts, so while
        // offline neither validation nor a request runs; every snackbar here is anchored to the
        // name field.
        KeyboardUtils.hideSoftInput(this);
        if (!NetworkUtils.isConnected(this)) {
            SnackBarUtil.show(name, R.string.app_connecting_network_no_connect);
            return;
        }
        switch (view.getId()) {
            case R.id.login_sms_btn:
                // Only the username is needed to ask for a code; the other three fields are not
                // read in this case.
                String u = name.getText().toString();
                if (TextUtils.isEmpty(u)) {
                    SnackBarUtil.show(name, R.string.login_user_fail);
                    return;
                }
                // The progress dialog shown here is hidden by smsHandler when the reply arrives,
                // whether or not it succeeded.
                LoginPasswordActivity.this.showProgress(R.string.app_tips_loading);
                loadSms(u);
                break;
            case R.id.pwd_btn:
                String user = name.getText().toString();
                String smsCode = sms.getText().toString();
                String password = pwd.getText().toString();
                String confirmPassword = confirmPwd.getText().toString();
                // The checks run in a fixed order and stop at the first failure, so one message
                // shows at a time: empty username, empty code, empty password, empty confirmation,
                // mismatch, then the format rule in CommonUtil.isPassword.
                if (TextUtils.isEmpty(user)) {
                    SnackBarUtil.show(name, R.string.login_user_fail);
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {
                    SnackBarUtil.show(name, R.string.login_sms_fail);
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    SnackBarUtil.show(name, R.string.login_pwd_fail);
                    return;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    SnackBarUtil.show(name, R.string.login_pwd_confirm_hint);
                    return;
                }
                if (!confirmPassword.equals(password)) {
                    SnackBarUtil.show(name, R.string.login_pwd_no_equal);
                    return;
                }
                // The format rule is checked only after the two entries match, so a mismatched
                // pair is reported as a mismatch first; this failure alone uses a long Toast
                // instead of a snackbar.
                if (!CommonUtil.isPassword(password)) {
                    Toast.makeText(this, R.string.login_pwd_error, Toast.LENGTH_LONG)
                            .show();
                    return;
                }
                LoginPasswordActivity.this.showProgress(R.string.app_tips_loading);
                commit(user, smsCode, password);
                break;
        }
    }

    /**
     * The method name is set in the model and also used as the URL path suffix; the reply goes to
     * smsHandler.
     */
    private void loadSms(String username) {
        ForgetPwdSmsModel model = new ForgetPwdSmsModel();
        model.setMethod("callbackpasswd/code");
        model.setUsername(username);
        OkHttpUtils.getInstance(this).post(Const.WEB_HOST + "callbackpasswd/code", model, smsHandler);
    }

    /**
     * Arguments are positional: str[0] username, str[1] SMS code, str[2] new password, so fewer
     * than three throws ArrayIndexOutOfBoundsException. The session id defaults to an empty string
     * when no code request has stored one.
     */
    private void commit(String... str) {
        ChangePwdModel m = new ChangePwdModel();
        m.setSessionID(SharePrefUtil.getString(this, "sessionId", ""));
        m.setWorkNo(str[0]);//用户名
        m.setCheckCode(str[1]);//验证码
        m.setWorkPwd(str[2]);//密码
        m.setMethod("login/uppwd");
        OkHttpUtils.getInstance(this).post(Const.WEB_HOST + "login/uppwd", m, handler);
    }

    /**
     * Handles the reply to the code request: msg.what tells whether the transport succeeded and
     * msg.obj is parsed as the JSON body.
     */
    Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgress();
            if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                Gson gson = new Gson();
                LoginSmsBean b = gson.fromJson(msg.obj.toString(), LoginSmsBean.class);
                // With code "0000" the session id is saved for commit to send; any other code
                // shows the server's detail text and returns focus to the username field.
                if ("0000".equals(b.getCode())) {
                    SharePrefUtil.saveString(LoginPasswordActivity.this, "sessionId", b.getSessionID());
                } else {
                    SnackBarUtil.show(name, b.getDetail());
                    name.requestFocus();
                }
            } else {
                // Any other msg.what is reported as a connection failure without reading msg.obj.
                SnackBarUtil.show(name, R.string.app_connnect_failure);
            }
        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgress();
            if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                Gson gson = new Gson();
                BaseBean basebean = gson.fromJson(msg.obj.toString(), BaseBean.class);
                // Both branches show the server's detail text; only the "0000" branch closes the
                // screen, while the other keeps the form and focuses the username.
                if ("0000".equals(basebean.getCode())) {
                    ToastUtil.showToast(LoginPasswordActivity.this, basebean.getDetail());
                    finish();
                } else {
                    ToastUtil.showToast(LoginPasswordActivity.this, basebean.getDetail());
                    name.requestFocus();
                }
            } else {
                SnackBarUtil.show(name, R.string.app_connnect_failure);
            }
        }
    };
}
