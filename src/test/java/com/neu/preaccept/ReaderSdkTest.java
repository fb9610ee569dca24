/*
 * Types three keys on the keyboard that `LTPassGuardEdit` opens in a popup, then holds backspace
 * until the field is empty.
 */
package com.neu.preaccept;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.dalmerex.passguard.LTPassGuardEdit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device SDKs' own classes, driven as the app's screens drive them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderSdkTest {

    @Test
    public void heldBackspaceOfThePasswordKeyboardDeletesUntilTheFingerLifts() throws InterruptedException {
        // `setup()` takes the activity to resumed, so its window exists when `setContentView`
        // attaches the edit.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LTPassGuardEdit edit = new LTPassGuardEdit(activity);
        activity.setContentView(edit);
        edit.StartPassGuardKeyBoard();
        // The keyboard's keys are found by tag in the content of the latest popup window the
        // application showed.
        View keys = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        for (String key : new String[] {"a", "b", "c"}) {
            keys.findViewWithTag(key).performClick();
        }
        // Each click adds one character, so three keys give length 3.
        assertEquals(3, edit.getLength());

        View backspace = keys.findViewWithTag("backspace");
        backspace.performLongClick();
        // the finger jitters on the held key
        backspace.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0));
        // Holding 600 ms of real time and then idling the main looper lets deletions posted during
        // the hold run before the key is released. Reaching 0 from 3 needs more than one deletion.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        backspace.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(0, edit.getLength());
    }
}
