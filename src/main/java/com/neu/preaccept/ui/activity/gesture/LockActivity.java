package com.neu.preaccept.ui.activity.gesture;

import android.view.View;
import android.widget.TextView;

import com.neu.preaccept.R;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.utils.SharePrefUtil;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Unlocks with the gesture set in {@link LockSetupActivity}: the right gesture returns RESULT_OK
 * (the login screen then logs in with the saved account); "use the password" returns without it.
 */
public class LockActivity extends BaseActivity {

    @BindView(R.id.lock_tip)
    TextView lockTip;
    @BindView(R.id.lock_view)
    GestureLockView lockView;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_lock;
    }

    @Override
    protected void initView() {
        lockTip.setText(R.string.gesture_unlock);
        lockView.setOnGestureListener(new GestureLockView.OnGestureListener() {
            @Override
            public void onGesture(String gesture) {
                if (gesture.equals(SharePrefUtil.getString(LockActivity.this, Const.LOCK_KEY, null))) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    lockTip.setText(R.string.gesture_wrong);
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.lock_use_password)
    void onClick(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }
}
