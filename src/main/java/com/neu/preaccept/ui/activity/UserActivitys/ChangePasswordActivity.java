/*
 * Changes the user's password in two server steps. The SMS button checks the old, new and confirm
 * fields and, if they pass, asks for a check code; submit then sends the code with the new
 * password. initData copies the inputs into string fields that onClick checks. verifiedPassword
 * records which new password the code was fetched for, and the "sessionId" preference carries the
 * session from the code reply into the change request. On success, login data is cleared and the
 * app's launch activity is started with the task cleared.
 */
package com.neu.preaccept.ui.activity.UserActivitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.BaseBean;
import com.neu.preaccept.bean.LoginSmsBean;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.custom.ClearEditText;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.model.ChangePwdModel;
import com.neu.preaccept.model.LoadSmsModel;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.utils.OkHttpUtils;
import com.neu.preaccept.utils.SharePrefUtil;
import com.neu.preaccept.utils.SnackBarUtil;
import com.neu.preaccept.utils.ToastUtil;

import java.util.regex.Pattern;

/**
 * @desc  修改密码
 */


public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.input_code)
    EditText input_code;
    @BindView(R.id.login_sms_btn)
    Button sms_btn;

    @BindView(R.id.old_password)
    ClearEditText oldPassword;

    @BindView(R.id.newPassword)
    ClearEditText newPassword;

    @BindView(R.id.check_password)

    ClearEditText checkPassword;

    /**
     * Copies of the three password inputs taken by initData; onClick checks these, not the live
     * fields.
     */
    String oldpassword, newpassword, checkpassword;

    @BindView(R.id.submit)
    Button submit;

    String code;

    /**
     * The new password that passed every check when the check code was requested; submit is
     * refused unless the current new password still equals it.
     */
    String verifiedPassword;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        // The same watcher goes on all four inputs, so editing any one of them rechecks whether
        // submit may be enabled.
        setTextWrap(input_code);
        setTextWrap(oldPassword);
        setTextWrap(newPassword);
        setTextWrap(checkPassword);
        submit.setBackgroundResource(R.drawable.login_btn_bg);
        // Submit starts disabled and is enabled only by the watcher or by a successful code reply.
        submit.setEnabled(false);

        sms_btn.setOnClickListener(this);
        submit.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        oldpassword = oldPassword.getText().toString();
        newpassword = newPassword.getText().toString();
        checkpassword = checkPassword.getText().toString();
        code = input_code.getText().toString();
    }

    /**
     * After each edit the watcher enables submit only if the code and all three password fields
     * are non-empty; clearing any one disables it again.
     */
    private void setTextWrap(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(input_code.getText().toString()) &&
                        !TextUtils.isEmpty(oldPassword.getText().toString()) &&
                        !TextUtils.isEmpty(newPassword.getText().toString()) &&
                        !TextUtils.isEmpty(checkPassword.getText().toString())) {
                    submit.setBackgroundResource(R.drawable.login_btn_enable_bg);
                    submit.setEnabled(true);
                } else {
                    submit.setBackgroundResource(R.drawable.login_btn_bg);
                    submit.setEnabled(false);
                }

            }
        });
    }

    //验证码获取
    private void loadSms() {
        // Sends the user name, the old password and the stored session id to the identify action,
        // and the reply goes to smsHandler.
        showProgress(R.string.app_tips_loading);
        LoadSmsModel loadSmsModel = new LoadSmsModel();
        loadSmsModel.setSessionID(SharePrefUtil.getString(ChangePasswordActivity.this, "sessionId", ""));
        loadSmsModel.setMethod(Const.IDENTIFY_ACTION);
        loadSmsModel.setUsername(DataManager.getInstance().getUserInfo().userName);
        loadSmsModel.setPassword(oldPassword.getText().toString());
        OkHttpUtils.getInstance(this).post(Const.WEB_HOST + Const.IDENTIFY_ACTION, loadSmsModel, smsHandler);
    }

    Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgress();
            if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                LoginSmsBean bean = new Gson().fromJson(msg.obj.toString(), LoginSmsBean.class);
                if ("0000".equals(bean.getCode())) {
                    // The check code from the reply is put straight into the code field, and the
                    // reply's session id replaces the stored one, which reqChangePassword reads
                    // later.
                    input_code.setText(bean.getCheckCode());
                    SharePrefUtil.saveString(ChangePasswordActivity.this, "sessionId", bean.getSessionID());
                    submit.setBackgroundResource(R.drawable.login_btn_enable_bg);
                    submit.setEnabled(true);
                } else {
                    ToastUtil.showToast(ChangePasswordActivity.this, bean.getDetail());
                }
            } else {
                ToastUtil.showToast(ChangePasswordActivity.this, R.string.app_connnect_failure);
            }
        }
    };

    /**
     * Hides the soft keyboard using the window's decor view token before a field check shows its
     * message.
     */
    private void closeKey() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Refreshes the string copies so the checks below see the current text.
        initData();

        switch (id) {
            case R.id.login_sms_btn:
                closeKey();
                initData();

                // Checks run in order and only the first failure is reported: empty fields, then
                // length, equal old and new passwords, a confirm mismatch, and finally the
                // character rule.
                if (TextUtils.isEmpty(oldpassword)) {
                    SnackBarUtil.show(oldPassword, "原密码不得为空");
                    oldPassword.requestFocus();
                } else if (TextUtils.isEmpty(newpassword)) {
                    SnackBarUtil.show(newPassword, "新密码不得为空");
                    newPassword.requestFocus();
                } else if (TextUtils.isEmpty(checkpassword)) {
                    SnackBarUtil.show(checkPassword, "确认密码不得为空");
                    checkPassword.requestFocus();

                } else if (newPassword.length() < 8 || newPassword.length() > 16) {
                    // Reached when the new password has fewer than 8 or more than 16 characters,
                    // counted before trimming.
                    SnackBarUtil.show(oldPassword, "密码长度应在8到16位之间");
                    oldPassword.requestFocus();
                } else if (oldpassword.equals(newpassword)) {
                    // Clearing the new, confirm and code fields also fires the watcher, which
                    // turns submit off again.
                    SnackBarUtil.show(input_code, "新旧密码不得一致");
                    newpassword = "";
                    checkpassword = "";
                    newPassword.setText("");
                    checkPassword.setText("");
                    input_code.setText("");
                    newPassword.requestFocus();
                } else if (!newpassword.equals(checkpassword)) {
                    SnackBarUtil.show(input_code, "两次输入密码不一致请重新输入");
                    newpassword = "";
                    checkpassword = "";
                    newPassword.setText("");
                    checkPassword.setText("");
                    input_code.setText("");
                    newPassword.requestFocus();
                } else if (Pattern.compile("^(?!.*[\\u4e00-\\u9fa5])(?![0-9a-z]+$)(?![0-9A-Z]+$)(?![0-9\\W]+$)(?![a-z\\W]+$)(?![a-zA-Z]+$)(?![A-Z\\W]+$)[a-zA-Z0-9\\W_]+$").matcher
                        (newPassword.getText().toString().trim()).matches()) {
                    // The rule rejects any CJK ideograph and any password drawn from only two of
                    // digits, lower case, upper case and non-word characters. For example,
                    // "abcd1234" fails because it has only lower case and digits, while "Abcd1234"
                    // passes.
                    verifiedPassword = newpassword;
                    loadSms();
                } else {
                    newpassword = "";
                    checkpassword = "";
                    newPassword.setText("");
                    checkPassword.setText("");
                    input_code.setText("");
                    newPassword.requestFocus();


                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);


                    dialog.setTitle("规则校验")
                            .setMessage("密码不符合规则，至少要包含大写字母，小写字母，数字，特殊字符中的三种,但不应出现汉字!")
                            .setPositiveButton("好的", null);
                    dialog.create().show();

                }
                break;
            case R.id.submit:
                closeKey();
                initData();
                // The check code is required, and the new password must still match both the one
                // checked when the code was fetched and the confirm field; a change since then
                // means a new code is needed.
                if (TextUtils.isEmpty(code)) {
                    SnackBarUtil.show(input_code, "验证码不得为空");
                    input_code.requestFocus();
                } else if (!newpassword.equals(verifiedPassword) || !newpassword.equals(checkpassword)) {
                    SnackBarUtil.show(newPassword, "新密码已变更，请重新获取验证码");
                    newPassword.requestFocus();
                } else {
                    reqChangePassword();
                }
                break;
        }
    }

    /**
     * No progress dialog is shown here, and handler does not hide one.
     */
    private void reqChangePassword() {
        ChangePwdModel changePwdModel = new ChangePwdModel();
        changePwdModel.setCheckCode(input_code.getText().toString());
        changePwdModel.setWorkPwd(newPassword.getText().toString());
        changePwdModel.setWorkNo(DataManager.getInstance().getUserInfo().userName);
        changePwdModel.setSessionID(SharePrefUtil.getString(ChangePasswordActivity.this, "sessionId", ""));
        changePwdModel.setMethod("login/uppwd");
        OkHttpUtils.getInstance(ChangePasswordActivity.this).post(Const.WEB_HOST + "login/uppwd", changePwdModel, handler);
    }

    /**
     * Only code "0000" counts as success; any other code shows the reply's detail text.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Const.REQUEST_SERVER_SUCCESS == msg.what) {
                BaseBean baseBean = new Gson().fromJson(msg.obj.toString(), BaseBean.class);
                if ("0000".equals(baseBean.getCode())) {
                    DataManager.getInstance().clearLoginData();
                    // Shows the success toast, then starts the app's launch intent with
                    // FLAG_ACTIVITY_CLEAR_TASK added.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ChangePasswordActivity.this,"密码修改成功",Toast.LENGTH_LONG).show();
                            DataManager.getInstance().clearLoginData();
                            PackageManager pm = ChangePasswordActivity.this.getPackageManager();
                            Intent intent = pm.getLaunchIntentForPackage(ChangePasswordActivity.this.getApplication().getPackageName());
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
                }else {
                    SnackBarUtil.show(input_code,baseBean.getDetail());
                }
            } else {
                SnackBarUtil.show(input_code, "网络连接错误,或服务器错误，请稍后再试");
            }
        }
    };
}
