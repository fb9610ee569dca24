package com.neu.preaccept;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.brisara.client.IdCardItem;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;


/**
 * Steps the broadband, fixed-line and TV install tests share: opening a menu entry, reading an ID
 * card, starting the screen a screen started, handing a picker's result back.
 */
final class BroadbandSteps extends Screens {

    private BroadbandSteps() {
    }

    /**
     * The agent's balance, topped up first when low: the agent pays from it and other tests spend
     * it too, so a test brings its own money.
     */
    static double funded(String account) {
        standin.backend.World world = TestBackend.get().world();
        synchronized (world) {
            standin.backend.World.Agent agent = world.agents.get(account);
            if (agent.balance < 3000) {
                agent.balance += 3000;
            }
            return agent.balance;
        }
    }

    /** Waits until the fee screen shows its total and the agent's balance, then submits. */
    static void submitFees(Activity pay) {
        android.widget.ListView fees = pay.findViewById(R.id.list_view);
        TestBackend.waitFor(() -> fees.getAdapter() != null && fees.getAdapter().getCount() > 0
                && !text(pay, R.id.tv_total).endsWith("￥0.0") && text(pay, R.id.tv_balance).startsWith("余额："));
        settle();
        click(pay, R.id.btn_submit);
    }

    /** Waits until no progress dialog is showing (the screen's requests have been answered). */
    static void settle() {
        TestBackend.idle();
        TestBackend.waitFor(() -> !(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)
                || !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** Signs the acceptance form the screen opened (e-mail dialog, signature) and hands the result back. */
    static void sign(Activity caller, String number) {
        try {
            TestBackend.waitFor(() -> orderOf(number) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no order of " + number + "; last toast: " + ShadowToast.getTextOfLatestToast(), e);
        }
        sign(caller, orderOf(number));
    }

    static void sign(Activity caller, standin.backend.World.Order order) {
        Intent acceptIntent = next(caller);
        com.neu.preaccept.ui.activity.AcceptOrderActivity accept = start(com.neu.preaccept.ui.activity.AcceptOrderActivity.class, acceptIntent);
        TestBackend.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog mail = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        mail.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> "generated".equals(order.fields.get("accept_form")));
        TestBackend.waitFor(() -> true);
        accept.findViewById(R.id.btn_signature).performClick();
        Intent signIntent = next(accept);
        com.neu.preaccept.ui.activity.WriteNameActivity write = start(com.neu.preaccept.ui.activity.WriteNameActivity.class, signIntent);
        drawStroke(write.findViewById(R.id.touch_view));
        write.findViewById(R.id.submit).performClick();
        TestBackend.waitFor(write::isFinishing);
        back(accept, signIntent, write);
        back(caller, acceptIntent, accept);
    }

    static void drawStroke(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 20, 40, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, 20 + i * 15, 40 + i * 4, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, 170, 80, 0));
    }

    /** The order of this number in the stand-in, or null. */
    static standin.backend.World.Order orderOf(String number) {
        standin.backend.World.Order found = null;
        for (standin.backend.World.Order o : TestBackend.orders()) {
            if (number.equals(o.number)) {
                found = o;
            }
        }
        return found;
    }

    /** Delivers a read card to a fragment's reader handler (field "deviceState"), as the card manager does. */
    static void readCard(Fragment fragment, IdCardItem card) {
        try {
            Field f = fragment.getClass().getDeclaredField("deviceState");
            f.setAccessible(true);
            android.os.Handler handler = (android.os.Handler) f.get(fragment);
            Message msg = handler.obtainMessage(3, 0, 0, card);
            handler.sendMessage(msg);
            TestBackend.waitFor(() -> true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Fragment fragment(FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
