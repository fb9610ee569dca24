/*
 * Robolectric tests of the main screen's order tab. `query` opens the tab, waits for its form
 * views, types an order number and starts the inquiry list it submits to. Tests either create an
 * order in `World` or find a seeded one with `seeded`. They check list rows and detail fields,
 * then check what cancelling does to the order's status and to the free-number pool. `pickDate`
 * touches a date field and confirms its picker, to check the rule that the start may not fall
 * after the end.
 */
package com.neu.preaccept;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.neu.preaccept.ui.activity.MainActivity;
import com.neu.preaccept.ui.activity.OrderInquiryActivity;
import com.neu.preaccept.ui.activity.OrderInquiryDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import standin.backend.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** N7: the order tab's query, an order's details and cancelling it. */
@RunWith(RobolectricTestRunner.class)
public class OrderQueryTest {

    /**
     * Backend state. Orders are created through it, and cancellation results are read back from
     * `status` and `freeNumbers`.
     */
    private final World world = TestBackend.get().world();

    /** Fills the order tab's form with an order number and submits it. */
    private OrderInquiryActivity query(String account, String orderNumber) {
        MainActivity main = OrderSteps.main(account);
        main.findViewById(R.id.home_order).performClick();
        // The tab's form views exist only after the looper has run the tab switch, so `orderid` is
        // null until then.
        TestBackend.waitFor(() -> main.findViewById(R.id.orderid) != null);
        ((EditText) main.findViewById(R.id.orderid)).setText(orderNumber);
        main.findViewById(R.id.submit).performClick();
        // `next(main)` returns the intent the submit click started, which is the inquiry list.
        return OrderSteps.start(OrderInquiryActivity.class, OrderSteps.next(main));
    }

    private World.Order seeded(String account, String number) {
        // Returns the first seeded order of this agent with this number, and fails the test if
        // there is none.
        for (World.Order o : TestBackend.orders()) {
            if (account.equals(o.agent) && number.equals(o.number)) {
                return o;
            }
        }
        throw new AssertionError("no seeded order " + number);
    }

    @Test
    public void findsAnOrderByItsNumberShowsItsDetailsAndCancelsIt() {
        // An order another flow made up and left unpaid.
        World.Order order = world.newOrder("手机开户", "zj_agent01");
        order.number = "18605719021";
        order.custName = "韩梅";
        order.certNum = "330106199505051224";
        order.fee = 58.00;
        order.fields.put("goods_name", "4G畅爽冰激凌58元套餐");
        // Holding the number under the new order's id gives cancellation something to release. The
        // last check expects the number back in `freeNumbers`.
        world.heldNumbers.put(order.number, order.orderId);

        // The query is by order id, so exactly one row is expected.
        OrderInquiryActivity list = query("zj_agent01", order.orderId);
        ListView rows = list.findViewById(R.id.lv_modem);
        OrderSteps.waitForRows(rows, 1);
        assertEquals(1, rows.getAdapter().getCount());
        // A new, unpaid order is listed as in progress, together with its number and package name.
        assertTrue(OrderSteps.rowTexts(rows, 0).containsAll(java.util.Arrays.asList("18605719021", "处理中", "4G畅爽冰激凌58元套餐")));

        OrderSteps.clickRow(rows, 0);
        OrderInquiryDetailsActivity details = OrderSteps.start(OrderInquiryDetailsActivity.class, OrderSteps.next(list));
        TextView number = details.findViewById(R.id.tv_order_service_number);
        // Details load asynchronously. Waiting for the number field ensures the other fields are
        // filled before they are read.
        TestBackend.waitFor(() -> "18605719021".equals(number.getText().toString()));
        assertEquals(order.orderId, ((TextView) details.findViewById(R.id.tv_order_stat_num)).getText().toString());
        assertEquals("韩梅", ((TextView) details.findViewById(R.id.tv_order_stat_customer_name)).getText().toString());
        // The fee 58.00 is a double and is shown as "58.0".
        assertEquals("58.0", ((TextView) details.findViewById(R.id.tv_order_commodity_price)).getText().toString());

        details.findViewById(R.id.tv_cancel_order).performClick();
        OrderSteps.waitToast("订单撤销成功");
        // Cancelling changes the order in the backend itself, not only the screen.
        assertEquals("cancelled", order.status);
        assertTrue(world.freeNumbers.contains("18605719021"));
    }

    @Test
    public void anOrderWhoseCardIsStillToBeWrittenOffersToGoOn() {
        // A clerk's seeded order whose card has not been written yet.
        World.Order open = seeded("zj_clerk01", "18605719001");
        OrderInquiryActivity list = query("zj_clerk01", open.orderId);
        ListView rows = list.findViewById(R.id.lv_modem);
        OrderSteps.waitForRows(rows, 1);
        OrderSteps.clickRow(rows, 0);
        OrderInquiryDetailsActivity details = OrderSteps.start(OrderInquiryDetailsActivity.class, OrderSteps.next(list));
        TestBackend.waitFor(() -> "18605719001".equals(((TextView) details.findViewById(R.id.tv_order_service_number)).getText().toString()));
        // The go-on action is shown for an order that can still be continued.
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_goon_order).getVisibility());
        // The clerk (not an agent) sees whether it is paid.
        assertEquals("未支付", ((TextView) details.findViewById(R.id.tv_order_payment_status)).getText().toString());
    }

    @Test
    public void refusesWhatTheOrderCentreRefuses() {
        // An unknown order number finds nothing.
        OrderInquiryActivity none = query("zj_agent01", "ZJ999999");
        // An unknown id gives a toast and leaves the list empty, so no row can be clicked.
        OrderSteps.waitToast("未查询到符合条件的订单");
        assertEquals(0, ((ListView) none.findViewById(R.id.lv_modem)).getAdapter().getCount());

        // A finished order can't be cancelled.
        World.Order done = seeded("zj_agent01", "057188001001");
        OrderInquiryActivity list = query("zj_agent01", done.orderId);
        ListView rows = list.findViewById(R.id.lv_modem);
        OrderSteps.waitForRows(rows, 1);
        assertTrue(OrderSteps.rowTexts(rows, 0).contains("处理完成"));
        OrderSteps.clickRow(rows, 0);
        OrderInquiryDetailsActivity details = OrderSteps.start(OrderInquiryDetailsActivity.class, OrderSteps.next(list));
        // Waiting on the order id field ensures the details belong to this order before
        // cancelling.
        TestBackend.waitFor(() -> done.orderId.equals(((TextView) details.findViewById(R.id.tv_order_stat_num)).getText().toString()));
        details.findViewById(R.id.tv_cancel_order).performClick();
        OrderSteps.waitToast("订单已竣工，不能撤销");
        // The refused cancel leaves the backend status unchanged.
        assertEquals("finished", done.status);
    }

    /** Touches a date field of the order tab and sets the date its picker opens with. */
    private static void pickDate(MainActivity main, int field, Calendar day) {
        // A down event at (0,0), with the same down and event time, is dispatched as a real touch
        // would be, instead of calling `performClick`.
        long now = SystemClock.uptimeMillis();
        main.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Whatever dialog opened last is cast to a date picker. The touch above must have opened
        // it.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // `Calendar.MONTH` is zero-based, as the picker expects, so the values pass through
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Letting the looper run applies the confirmed date to the tab before the caller reads the
        // text.
        TestBackend.waitFor(() -> true);
    }

    @Test
    public void aRefusedStartDateDoesNotHoldBackTheEndDate() {
        MainActivity main = OrderSteps.main("zj_agent01");
        main.findViewById(R.id.home_order).performClick();
        TestBackend.waitFor(() -> main.findViewById(R.id.start_time) != null);
        // The start field opens showing today, which is kept for comparison.
        String today = OrderSteps.text(main, R.id.start_time_text);

        // A start after the end (today) is refused and the start stays today.
        Calendar day = Calendar.getInstance();
        // Two days after today is after the end field, which starts as today, so it must be
        // refused.
        day.add(Calendar.DAY_OF_MONTH, 2);
        pickDate(main, R.id.start_time, day);
        // The refusal toasts and leaves the start text as it was.
        OrderSteps.waitToast("选择的结束日期小于开始日期");
        assertEquals(today, OrderSteps.text(main, R.id.start_time_text));

        // So an end after today is taken.
        day.add(Calendar.DAY_OF_MONTH, -1);
        // Moving the day back one gives today + 1. That is after the unchanged start, so the end
        // field takes it, written as yyyy-MM-dd.
        pickDate(main, R.id.end_time, day);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), OrderSteps.text(main, R.id.end_time_text));
    }
}
