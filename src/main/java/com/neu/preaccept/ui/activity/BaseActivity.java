package com.neu.preaccept.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

import com.google.gson.Gson;
import com.neu.preaccept.R;
import com.neu.preaccept.bean.OrderGoOnBean;
import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.utils.ToastUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout that {@link #initLayoutId()} names, binds its views
 * (the checked-in X_ViewBinding classes), then calls {@link #initData()} and {@link #initView()}.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The code the server answers with when a request's session is unknown or expired.
     */
    public static final String SESSION_TIMEOUT = "9998";

    protected Context mContext;
    protected BaseActivity mActivity;
    protected ProgressDialog progressDialog;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        setContentView(initLayoutId());
        unbinder = ButterKnife.bind(this);
        // The screens read their intent extras in initData and use them in initView.
        initData();
        initView();
    }

    protected abstract int initLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public void showProgress(String message) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void showProgress(int resId) {
        showProgress(getString(resId));
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Whether a reply's code says the login session has expired ({@link #SESSION_TIMEOUT}). If so,
     * the login is dropped and the login screen opens over a cleared task.
     */
    public boolean isTimeout(String code) {
        if (!SESSION_TIMEOUT.equals(code)) {
            return false;
        }
        hideProgress();
        ToastUtil.showToast(this, R.string.app_session_timeout);
        DataManager.getInstance().clearLoginData();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        return true;
    }

    /**
     * Saves the order in progress (AssembleReqManager's OrderGoOnBean) as a draft: a JSON file named
     * by its outer order number in the app's files folder, which the order query lists for resuming.
     */
    public void writeToFile() throws IOException {
        OrderGoOnBean draft = AssembleReqManager.getInstance().getOrderGoOnBean();
        if (draft.getOutOrder() == null) {
            return; // no resumable order in progress (only the mobile opening names one)
        }
        File file = new File(getExternalFilesDir(null), draft.getOutOrder());
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            out.write(new Gson().toJson(draft));
        }
    }

    /**
     * Reads back a draft saved by {@link #writeToFile()}; null when it can't be read.
     */
    public OrderGoOnBean getBaseFileData(String fileName) {
        File file = new File(getExternalFilesDir(null), fileName);
        try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            return new Gson().fromJson(in, OrderGoOnBean.class);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
