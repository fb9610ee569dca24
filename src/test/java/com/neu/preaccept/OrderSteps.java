package com.neu.preaccept;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.neu.preaccept.ui.activity.CollaborAtiveOrderActivity;
import com.neu.preaccept.ui.activity.MainActivity;
import com.neu.preaccept.ui.activity.SelectYiXiangDan;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;



import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the order, work-order, invoice and photo-retake tests share: opening a menu entry, starting
 * the screen a screen started, clicking list rows and bottom-sheet choices.
 */
final class OrderSteps extends Screens {

    private OrderSteps() {
    }

    /** Logs in and shows the main screen. */
    static MainActivity main(String account) {
        Intent main = TestBackend.logIn(account);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TestBackend.waitFor(() -> true);
        return activity;
    }

    /** Logs in, shows the main screen and clicks the home menu entry with the given label. */
    static Intent openMenu(String account, String label) {
        MainActivity activity = main(account);
        // Screens started earlier in the test are still queued; only the menu's own counts.
        shadowOf(activity).clearNextStartedActivities();
        clickMenu(activity, label);
        return next(activity);
    }

    /** Waits for the activity to start the given screen for a result and returns that intent. */
    static Intent nextForResult(Activity activity, Class<?> type) {
        final Intent[] started = new Intent[1];
        TestBackend.waitFor(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next;
            while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent() != null && type.getName().equals(next.intent.getComponent().getClassName())) {
                    started[0] = next.intent;
                    return true;
                }
            }
            return false;
        });
        return started[0];
    }

    /** Waits until the list shows at least n rows. */
    static void waitForRows(ListView list, int n) {
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= n);
    }

    /** Clicks a list row as a user would (the row's view laid out by the list). */
    static void clickRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
    }

    /** The texts a list row shows. */
    static java.util.List<String> rowTexts(ListView list, int position) {
        return TestBackend.texts(list.getAdapter().getView(position, null, list));
    }

    /** Picks a row of the bottom-sheet choice dialog (alert_dev_channel) that is showing. */
    static void choose(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ListView list = dialog.findViewById(R.id.lv_alert_dev);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (withText(row, label) != null) {
                list.performItemClick(row, i, i);
                // Butter Knife lets the next click through only once the looper has run.
                TestBackend.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no choice " + label);
    }

    /** Clicks a button (positive, negative or neutral) of the alert dialog that is showing. */
    static void clickDialogButton(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(which).performClick();
        TestBackend.waitFor(() -> true);
    }

    /** 协同工单 → 意向单: picks the agent's intent order of this customer and hands it back to the query screen. */
    static CollaborAtiveOrderActivity takeUpIntentOrder(String customer) {
        CollaborAtiveOrderActivity query = start(CollaborAtiveOrderActivity.class, openMenu("zj_agent01", "协同工单"));
        query.findViewById(R.id.rl_search_type).performClick();
        choose("意向单");
        query.findViewById(R.id.submit).performClick();
        Intent pick = nextForResult(query, SelectYiXiangDan.class);
        SelectYiXiangDan picker = start(SelectYiXiangDan.class, pick);
        ListView rows = picker.findViewById(R.id.lv_modem);
        waitForRows(rows, 1);
        clickRow(rows, row(rows, customer));
        shadowOf(query).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return query;
    }

    /** The first row of the list that shows this text. */
    static int row(ListView rows, String text) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (rowTexts(rows, i).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
