/*
 * Sets a gesture on LockSetupActivity, then unlocks LockActivity with it, feeding GestureLockView
 * synthetic touch strokes through the centers of its 3x3 grid points. Setup stays open after a
 * short stroke or a second drawing that differs. It finishes once the same pattern is drawn twice
 * in a row, storing IS_LOCK as "1". The lock screen shows gesture_wrong on a wrong pattern and
 * finishes with RESULT_OK on the stored one.
 */
package com.neu.preaccept;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.ui.activity.gesture.GestureLockView;
import com.neu.preaccept.ui.activity.gesture.LockActivity;
import com.neu.preaccept.ui.activity.gesture.LockSetupActivity;
import com.neu.preaccept.utils.SharePrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    /** Draws a stroke through the given points of the 3x3 grid. */
    private static void draw(GestureLockView view, int... points) {
        // Laid out at 900x900 so that pointCenter returns real coordinates; without a layout the
        // view has zero size.
        view.layout(0, 0, 900, 900);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float[] c = view.pointCenter(points[i]);
            // The first point is sent as DOWN and the rest as MOVE, all at one timestamp.
            view.onTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, c[0], c[1], 0));
        }
        float[] last = view.pointCenter(points[points.length - 1]);
        // An UP at the last point ends the stroke.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, last[0], last[1], 0));
    }

    @Test
    public void setupKeepsAGestureDrawnTwiceAndTheLockOpensOnlyWithIt() {
        LockSetupActivity setup = Robolectric.buildActivity(LockSetupActivity.class).setup().get();
        GestureLockView setupView = setup.findViewById(R.id.lock_view);
        // A three-point stroke does not finish setup.
        draw(setupView, 0, 1, 2);
        assertFalse(setup.isFinishing());
        draw(setupView, 0, 3, 6, 7, 8);
        draw(setupView, 0, 3, 6, 7, 5);
        assertFalse("different second drawing is refused", setup.isFinishing());
        // The same pattern drawn twice in a row is what completes setup.
        draw(setupView, 0, 3, 6, 7, 8);
        draw(setupView, 0, 3, 6, 7, 8);
        assertTrue(setup.isFinishing());
        assertEquals("1", SharePrefUtil.getString(setup, Const.IS_LOCK, ""));

        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        GestureLockView lockView = lock.findViewById(R.id.lock_view);
        // A pattern that differs from the stored one leaves the lock open.
        draw(lockView, 0, 1, 2, 5);
        assertFalse(lock.isFinishing());
        assertEquals(lock.getString(R.string.gesture_wrong), ((TextView) lock.findViewById(R.id.lock_tip)).getText().toString());
        draw(lockView, 0, 3, 6, 7, 8);
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }
}
