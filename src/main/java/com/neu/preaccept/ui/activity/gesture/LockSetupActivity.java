package com.neu.preaccept.ui.activity.gesture;

import android.widget.TextView;

import com.neu.preaccept.R;
import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.ui.activity.BaseActivity;
import com.neu.preaccept.utils.SharePrefUtil;

import butterknife.BindView;

/**
 * Sets the gesture lock: the gesture is drawn twice; when both match it is kept (lock_key) and the
 * lock is switched on (is_lock = "1"), so the next start asks for it instead of the password.
 */
public class LockSetupActivity extends BaseActivity {

    /** A gesture must join at least this many points. */
    static final int MIN_POINTS = 4;

    @BindView(R.id.lock_tip)
    TextView lockTip;
    @BindView(R.id.lock_view)
    GestureLockView lockView;

    private String firstGesture;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_lock_setup;
    }

    @Override
    protected void initView() {
        lockTip.setText(R.string.gesture_draw);
        lockView.setOnGestureListener(new GestureLockView.OnGestureListener() {
            @Override
            public void onGesture(String gesture) {
                onDrawn(gesture);
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void onDrawn(String gesture) {
        if (gesture.length() < MIN_POINTS) {
            lockTip.setText(R.string.gesture_too_short);
        } else if (firstGesture == null) {
            firstGesture = gesture;
            lockTip.setText(R.string.gesture_draw_again);
        } else if (firstGesture.equals(gesture)) {
            SharePrefUtil.saveString(this, Const.LOCK_KEY, gesture);
            SharePrefUtil.saveString(this, Const.IS_LOCK, "1");
            lockTip.setText(R.string.gesture_set_done);
            setResult(RESULT_OK);
            finish();
        } else {
            firstGesture = null;
            lockTip.setText(R.string.gesture_not_same);
        }
    }
}
