package com.neu.preaccept;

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

import standin.backend.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** N7: the order tab's query, an order's details and cancelling it. */
@RunWith(RobolectricTestRunner.class)
public class OrderQueryTest {

    private final World world = TestBackend.get().world();

    /** Fills the order tab's form with an order number and submits it. */
    private OrderInquiryActivity query(String account, String orderNumber) {
        MainActivity main = OrderSteps.main(account);
        main.findViewById(R.id.home_order).performClick();
        TestBackend.waitFor(() -> main.findViewById(R.id.orderid) != null);
        ((EditText) main.findViewById(R.id.orderid)).setText(orderNumber);
        main.findViewById(R.id.submit).performClick();
        return OrderSteps.start(OrderInquiryActivity.class, OrderSteps.next(main));
    }

    private World.Order seeded(String account, String number) {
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
        world.heldNumbers.put(order.number, order.orderId);

        OrderInquiryActivity list = query("zj_agent01", order.orderId);
        ListView rows = list.findViewById(R.id.lv_modem);
        OrderSteps.waitForRows(rows, 1);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(OrderSteps.rowTexts(rows, 0).containsAll(java.util.Arrays.asList("18605719021", "处理中", "4G畅爽冰激凌58元套餐")));

        OrderSteps.clickRow(rows, 0);
        OrderInquiryDetailsActivity details = OrderSteps.start(OrderInquiryDetailsActivity.class, OrderSteps.next(list));
        TextView number = details.findViewById(R.id.tv_order_service_number);
        TestBackend.waitFor(() -> "18605719021".equals(number.getText().toString()));
        assertEquals(order.orderId, ((TextView) details.findViewById(R.id.tv_order_stat_num)).getText().toString());
        assertEquals("韩梅", ((TextView) details.findViewById(R.id.tv_order_stat_customer_name)).getText().toString());
        assertEquals("58.0", ((TextView) details.findViewById(R.id.tv_order_commodity_price)).getText().toString());

        details.findViewById(R.id.tv_cancel_order).performClick();
        OrderSteps.waitToast("订单撤销成功");
        assertEquals("cancelled", order.status);
        assertTrue(world.freeNumbers.contains("18605719021"));
    }

    @Test
    public void anOrderWhoseCardIsStillToBeWrittenOffersToGoOn() {
        World.Order open = seeded("zj_clerk01", "18605719001");
        OrderInquiryActivity list = query("zj_clerk01", open.orderId);
        ListView rows = list.findViewById(R.id.lv_modem);
        OrderSteps.waitForRows(rows, 1);
        OrderSteps.clickRow(rows, 0);
        OrderInquiryDetailsActivity details = OrderSteps.start(OrderInquiryDetailsActivity.class, OrderSteps.next(list));
        TestBackend.waitFor(() -> "18605719001".equals(((TextView) details.findViewById(R.id.tv_order_service_number)).getText().toString()));
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_goon_order).getVisibility());
        // The clerk (not an agent) sees whether it is paid.
        assertEquals("未支付", ((TextView) details.findViewById(R.id.tv_order_payment_status)).getText().toString());
    }

    @Test
    public void refusesWhatTheOrderCentreRefuses() {
        // An unknown order number finds nothing.
        OrderInquiryActivity none = query("zj_agent01", "ZJ999999");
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
        TestBackend.waitFor(() -> done.orderId.equals(((TextView) details.findViewById(R.id.tv_order_stat_num)).getText().toString()));
        details.findViewById(R.id.tv_cancel_order).performClick();
        OrderSteps.waitToast("订单已竣工，不能撤销");
        assertEquals("finished", done.status);
    }
}
