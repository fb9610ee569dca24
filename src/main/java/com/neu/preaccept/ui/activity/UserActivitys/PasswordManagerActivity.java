/*
 * Shows three rows: one opens ChangePasswordActivity, and the other two flip switches for the
 * gesture lock and fingerprint login. Each switch writes SharePrefUtil flags through its listener.
 * onResume re-reads those flags every time the screen returns, so after LockSetupActivity closes
 * the switches match the stored flags.
 */
package com.neu.preaccept.ui.activity.UserActivitys;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.neu.preaccept.R;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.ui.activity.gesture.LockSetupActivity;
import com.neu.preaccept.ui.customview.MyTitleBar;
import com.neu.preaccept.utils.SharePrefUtil;

/**
 * 密码管理：修改登录密码、手势密码开关、指纹登录开关
 * <p>
 * The gesture switch shows whether a gesture lock is set (is_lock "1"). Switching it on opens
 * LockSetupActivity to draw one; switching it off clears the lock. The fingerprint switch is kept
 * in is_fingerprint.
 */
public class PasswordManagerActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_LOCK_SETUP = 100;

    @BindView(R.id.handpassmanager)
    RelativeLayout handpassmanager;
    @BindView(R.id.password_manager)
    RelativeLayout password_manager;
    @BindView(R.id.rl_fingerprint)
    RelativeLayout rl_fingerprint;
    @BindView(R.id.fingerprint)
    SwitchCompat fingerprint;
    @BindView(R.id.handpass)
    SwitchCompat handpass;
    @BindView(R.id.title_bar)
    MyTitleBar title_bar;

    private CompoundButton.OnCheckedChangeListener gestureListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // The switch stays on only if a gesture is drawn; onResume reads the result back.
                Intent intent = new Intent(PasswordManagerActivity.this, LockSetupActivity.class);
                intent.putExtra("open_gesture", "1");
                startActivityForResult(intent, REQUEST_LOCK_SETUP);
            } else {
                // Turning the gesture lock off also clears the stored pattern, so the old gesture
                // no longer matches in LockActivity and turning the lock on again needs a new one.
                SharePrefUtil.saveString(mContext, Const.IS_LOCK, "0");
                SharePrefUtil.saveString(mContext, Const.LOCK_KEY, "");
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener fingerprintListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unlike the gesture switch, this one takes effect at once with no further step.
            SharePrefUtil.saveString(mContext, Const.IS_FINGERPRINT, isChecked ? "1" : "0");
        }
    };

    @Override
    protected int initLayoutId() {
        return R.layout.activity_password_manager;
    }

    @Override
    protected void initView() {
        title_bar.setTitle("密码管理");
        // Row taps are routed to onClick, while the switches get their listeners in onResume
        // instead.
        password_manager.setOnClickListener(this);
        handpassmanager.setOnClickListener(this);
        rl_fingerprint.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listeners are detached while the stored state is shown, so showing it changes
        // nothing.
        handpass.setOnCheckedChangeListener(null);
        // Any value other than "1", including an unset key read as "", shows the switch off.
        handpass.setChecked("1".equals(SharePrefUtil.getString(this, Const.IS_LOCK, "")));
        handpass.setOnCheckedChangeListener(gestureListener);
        fingerprint.setOnCheckedChangeListener(null);
        fingerprint.setChecked("1".equals(SharePrefUtil.getString(this, Const.IS_FINGERPRINT, "")));
        fingerprint.setOnCheckedChangeListener(fingerprintListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.password_manager:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.handpassmanager:
                // toggle fires the attached listener just as a direct tap on the switch does, so
                // tapping the row also starts gesture setup or clears the lock.
                handpass.toggle();
                break;
            case R.id.rl_fingerprint:
                fingerprint.toggle();
                break;
        }
    }
}
