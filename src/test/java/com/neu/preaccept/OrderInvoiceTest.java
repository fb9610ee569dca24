/*
 * Robolectric tests of the e-invoice flow for a number's payments and business fees. `form` opens
 * the menu entry, picks an invoice kind from the choice dialog, types the number and submits the
 * query. Each test then starts by hand every screen the previous one started. It picks a row and
 * calls `issue` to fill the buyer fields and submit. Checks cover what the screens show and toast,
 * and the shared backend `World`: its `orders` map, keyed by the trade id from a row's first text,
 * and its `sentSms` list.
 */
package com.neu.preaccept;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.neu.preaccept.ui.activity.ElectronicDetailActivity;
import com.neu.preaccept.ui.activity.ElectronicInvoiceActivity;
import com.neu.preaccept.ui.activity.ElectronicInvoiceDetailActivity;
import com.neu.preaccept.ui.activity.ElectronicInvoiceListActivity;
import com.neu.preaccept.ui.activity.ElectronicInvoicePrintActivity;
import com.neu.preaccept.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.backend.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** M16: e-invoices (电子发票) for a number's payments and business fees. */
@RunWith(RobolectricTestRunner.class)
public class OrderInvoiceTest {

    /**
     * Shared backend state the app talks to. Tests read it after the app acts, to see which orders
     * and messages it recorded.
     */
    private final World world = TestBackend.get().world();

    private ElectronicInvoiceActivity form(String account, String type, String number) {
        // `OrderSteps.next` returns the intent the previous screen started, and `start` builds
        // that activity. The tests repeat this for every hop, because Robolectric records started
        // intents instead of launching them.
        ElectronicInvoiceActivity form = OrderSteps.start(ElectronicInvoiceActivity.class,
                OrderSteps.openMenu(account, "电子发票"));
        // The service-type row opens the choice dialog. `choose` takes the latest dialog, so this
        // click must come first.
        form.findViewById(R.id.rl_service_type).performClick();
        OrderSteps.choose(type);
        ((EditText) form.findViewById(R.id.et_service_id)).setText(number);
        // Submitting either starts the result screen, which callers fetch with `OrderSteps.next`,
        // or only toasts when the number is refused.
        form.findViewById(R.id.query_button).performClick();
        return form;
    }

    /** The first row showing 未申请 (not invoiced yet). */
    private static int notInvoiced(ListView rows) {
        // Scans the rows in order and returns the first index whose texts include the status, so
        // the test never acts on a row already invoiced.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (OrderSteps.rowTexts(rows, i).contains("未申请")) {
                return i;
            }
        }
        // Failing here instead of returning an index like -1 keeps `clickRow` from getting a
        // position outside the list.
        throw new AssertionError("nothing to invoice");
    }

    /** Fills the buyer, phone and e-mail and issues the invoice; returns the screen it went to. */
    private static Intent issue(ElectronicInvoicePrintActivity print) {
        ((EditText) print.findViewById(R.id.invoice_server_number)).setText("13058001234");
        ((EditText) print.findViewById(R.id.buy_name)).setText("张伟");
        ((EditText) print.findViewById(R.id.email)).setText("zhangwei@example.com");
        // The screen started by the issue click is returned for the caller to check. In the
        // payment test it is the main screen.
        print.findViewById(R.id.invoice_print).performClick();
        return OrderSteps.next(print);
    }

    @Test
    public void aPaymentIsInvoicedAndThenShowsAsInvoiced() {
        // Same account, kind and number are used again below, so the second query must find the
        // same trade.
        ElectronicInvoiceActivity form = form("zj_agent01", "缴费发票", "13058001234");
        ElectronicInvoiceListActivity list = OrderSteps.start(ElectronicInvoiceListActivity.class, OrderSteps.next(form));
        ListView rows = list.findViewById(R.id.invoice_list);
        OrderSteps.waitForRows(rows, 1);
        int row = notInvoiced(rows);
        // A row's first text is the trade id, which keys `world.orders`.
        String tradeId = OrderSteps.rowTexts(rows, row).get(0);
        World.Order payment = world.orders.get(tradeId);
        assertEquals("缴费", payment.busiType);
        // The amount is shown as a double followed by 元, so 50 appears as "50.0元".
        assertTrue(OrderSteps.rowTexts(rows, row).contains("50.0元"));

        OrderSteps.clickRow(rows, row);
        ElectronicInvoicePrintActivity print = OrderSteps.start(ElectronicInvoicePrintActivity.class, OrderSteps.next(list));
        Intent home = issue(print);
        // After a successful issue the app returns to the main screen, not to the list.
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        OrderSteps.waitToast("开票成功");
        // The last message the backend recorded must carry the e-mail address `issue` typed, so
        // the newest entry is the one checked.
        assertTrue(world.sentSms.get(world.sentSms.size() - 1).text.contains("zhangwei@example.com"));

        // Queried again, the payment shows as invoiced and can't be invoiced twice.
        ElectronicInvoiceActivity again = form("zj_agent01", "缴费发票", "13058001234");
        // A fresh query builds a new list screen, so the status comes from the backend, not from
        // the old list.
        ElectronicInvoiceListActivity list2 = OrderSteps.start(ElectronicInvoiceListActivity.class, OrderSteps.next(again));
        ListView rows2 = list2.findViewById(R.id.invoice_list);
        OrderSteps.waitForRows(rows2, 1);
        for (int i = 0; i < rows2.getAdapter().getCount(); i++) {
            List<String> texts = OrderSteps.rowTexts(rows2, i);
            // Only the row of the invoiced trade is checked. Clicking it must toast instead of
            // opening the print screen again.
            if (texts.contains(tradeId)) {
                assertTrue(texts.contains("申请成功"));
                OrderSteps.clickRow(rows2, i);
                OrderSteps.waitToast("只有未申请状态的发票才能打印");
            }
        }
    }

    @Test
    public void aBusinessFeeIsInvoicedFromItsDetails() {
        // Business-fee invoices go through a per-trade detail screen instead of the payment list.
        ElectronicInvoiceActivity form = form("zj_clerk01", "营业发票", "13058001234");
        ElectronicInvoiceDetailActivity list = OrderSteps.start(ElectronicInvoiceDetailActivity.class, OrderSteps.next(form));
        ListView rows = list.findViewById(R.id.listview);
        OrderSteps.waitForRows(rows, 1);
        String tradeId = OrderSteps.rowTexts(rows, 0).get(0);
        OrderSteps.clickRow(rows, 0);
        ElectronicDetailActivity detail = OrderSteps.start(ElectronicDetailActivity.class, OrderSteps.next(list));
        ListView fees = detail.findViewById(R.id.listview);
        // The first fee row must show both the fee's name and its amount.
        assertTrue(OrderSteps.rowTexts(fees, 0).containsAll(java.util.Arrays.asList("存100送50", "120.0元")));
        detail.findViewById(R.id.query_button).performClick();
        ElectronicInvoicePrintActivity print = OrderSteps.start(ElectronicInvoicePrintActivity.class, OrderSteps.next(detail));
        issue(print);
        OrderSteps.waitToast("开票成功");
        // The invoiced trade is recorded as an activity business, which sets it apart from the
        // payment in the first test.
        assertEquals("活动受理", world.orders.get(tradeId).busiType);
    }

    @Test
    public void refusesAWrongNumberANumberWithoutPaymentsAndMissingBuyerDetails() {
        // A seven-digit number is refused on the form itself, so no screen is started and nothing
        // is fetched with `next`.
        ElectronicInvoiceActivity form = form("zj_clerk01", "缴费发票", "1305800");
        OrderSteps.waitToast("请输入正确的业务号码");

        // A well-formed number with no payments still opens the list screen, which then toasts
        // that nothing was found.
        form = form("zj_clerk01", "缴费发票", "18605710001");
        OrderSteps.start(ElectronicInvoiceListActivity.class, OrderSteps.next(form));
        OrderSteps.waitToast("该号码在所选时间内没有缴费记录");

        form = form("zj_clerk01", "缴费发票", "13058001234");
        ElectronicInvoiceListActivity list = OrderSteps.start(ElectronicInvoiceListActivity.class, OrderSteps.next(form));
        ListView rows = list.findViewById(R.id.invoice_list);
        OrderSteps.waitForRows(rows, 1);
        OrderSteps.clickRow(rows, notInvoiced(rows));
        ElectronicInvoicePrintActivity print = OrderSteps.start(ElectronicInvoicePrintActivity.class, OrderSteps.next(list));
        ((EditText) print.findViewById(R.id.invoice_server_number)).setText("13058001234");
        // Only the service number is filled. With the buyer name empty, the print screen answers
        // with its string-resource tip and issues nothing.
        print.findViewById(R.id.invoice_print).performClick();
        OrderSteps.waitToast(print.getString(R.string.invoice_tips_input_buy_name));
    }
}
