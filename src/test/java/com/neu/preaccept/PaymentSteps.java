package com.neu.preaccept;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import com.neu.preaccept.ui.activity.AcceptOrderActivity;
import com.neu.preaccept.ui.activity.WriteNameActivity;

import org.robolectric.shadows.ShadowDialog;

import standin.backend.World;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the payment and account-query tests share: opening a menu entry from the main screen,
 * typing, clicking, following the screen a screen started, waiting for a toast.
 */
final class PaymentSteps extends Screens {

    private PaymentSteps() {
    }

    /** Logs in, shows the main screen, clicks the menu entry with the given label and starts its screen. */
    static <T extends Activity> T openMenu(String account, String label, Class<T> type) {
        return start(type, openMenu(account, label));
    }

    static boolean shows(Activity activity, String text) {
        return TestBackend.texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** A subscriber of the test's own (a 3G line of Hangzhou unless changed), added to the stand-in once. */
    static World.Subscriber subscriber(String number, String name, String certNum, double balance) {
        World world = TestBackend.get().world();
        World.Subscriber s = world.subscribers.get(number);
        if (s == null) {
            s = new World.Subscriber();
            s.number = number;
            s.custName = name;
            s.certNum = certNum;
            s.balance = balance;
            s.address = "浙江省杭州市西湖区天目山路88号";
            s.userId = "U" + number;
            s.custId = "C" + certNum.substring(10);
            s.acctId = "A" + number;
            s.productName = "3G基本套餐";
            world.subscribers.put(number, s);
        }
        return s;
    }

    /** Signs the paperless acceptance form the screen opened (AcceptOrderActivity, WriteNameActivity). */
    static void sign(Activity caller) {
        Intent acceptIntent = next(caller);
        AcceptOrderActivity accept = start(AcceptOrderActivity.class, acceptIntent);
        dialogButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> true);
        accept.findViewById(R.id.btn_signature).performClick();
        Intent signIntent = next(accept);
        WriteNameActivity write = start(WriteNameActivity.class, signIntent);
        View pad = write.findViewById(R.id.touch_view);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 40, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20 + i * 15, 40 + i * 4, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 170, 80, 0));
        write.findViewById(R.id.submit).performClick();
        TestBackend.waitFor(write::isFinishing);
        back(accept, signIntent, write);
        assertEquals(Activity.RESULT_OK, shadowOf(accept).getResultCode());
        back(caller, acceptIntent, accept);
    }

    /** A button of the dialog shown last. */
    static View dialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(which);
    }
}
