/*
 * Robolectric tests of collaborative work orders and intent orders. `workOrders` goes from the
 * menu to the query screen, picks the work-order kind and submits. It opens the given customer's
 * row and waits for that customer's work-order list. `open` then clicks a row by kind, and
 * `untreated` gathers every text of every row. Tests answer a work order through its dialogs or
 * the screens those start, then list again to see whether the kind is gone. The real-name test
 * keeps its screen in a field so `@After` can release the reader. The intent-order tests go
 * through `OrderSteps.takeUpIntentOrder`. One of them swaps the agent's default developers under
 * the world's lock and restores them in `finally`.
 */
package com.neu.preaccept;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;
import android.widget.ListView;

import com.neu.preaccept.ui.activity.CollOrderListActivity;
import com.neu.preaccept.ui.activity.CollOrderListInfoActivity;
import com.neu.preaccept.ui.activity.CollWorkOrderListactivity;
import com.neu.preaccept.ui.activity.CollaborAtiveOrderActivity;
import com.neu.preaccept.ui.activity.NewNetCustomerInfoActivity;
import com.neu.preaccept.ui.activity.ShiMingActivity;
import com.neu.preaccept.ui.activity.DingDanDiaLogActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.World;
import standin.reader.ReaderStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M19a/M19b: collaborative work orders (协同工单) and picking up an intent order (意向单). */
@RunWith(RobolectricTestRunner.class)
public class OrderWorkOrderTest {

    /**
     * Set only by the real-name test, so the cleanup knows whether a reader screen was opened.
     */
    private ShiMingActivity shiMing;

    @After
    public void releaseTheReader() {
        // In the other tests no reader screen was opened, and cleanup does nothing.
        if (shiMing != null) {
            shiMing.finish();
            // Flushing the foreground scheduler runs the work the finish queued. Only then is the
            // card manager's `onDestory` called.
            Robolectric.flushForegroundThreadScheduler();
            com.neu.preaccept.manager.ReadWriteCardManager.getRWCardManager(RuntimeEnvironment.getApplication()).onDestory();
        }
    }

    /** Queries the agent's untreated work orders and lists the customer's. */
    private CollOrderListActivity workOrders(String customer) {
        CollaborAtiveOrderActivity query = OrderSteps.start(CollaborAtiveOrderActivity.class,
                OrderSteps.openMenu("zj_agent01", "协同工单"));
        query.findViewById(R.id.rl_search_type).performClick();
        OrderSteps.choose("协同工单");
        query.findViewById(R.id.submit).performClick();
        CollWorkOrderListactivity orders = OrderSteps.start(CollWorkOrderListactivity.class, OrderSteps.next(query));
        ListView rows = orders.findViewById(R.id.lv_modem);
        OrderSteps.waitForRows(rows, 1);
        // Picks the customer's row by a shown text, so the test does not depend on row order.
        OrderSteps.clickRow(rows, OrderSteps.row(rows, customer));
        CollOrderListActivity workOrders = OrderSteps.start(CollOrderListActivity.class, OrderSteps.next(orders));
        // The work-order list loads asynchronously, so the caller gets it only once a row is
        // there.
        OrderSteps.waitForRows(workOrders.findViewById(R.id.lv_modem), 1);
        return workOrders;
    }

    /** Queries the agent's untreated work orders and opens the one of the given kind of the customer. */
    private CollOrderListInfoActivity open(String customer, String kind) {
        CollOrderListActivity workOrders = workOrders(customer);
        ListView rows2 = workOrders.findViewById(R.id.lv_modem);
        // Clicks the first row that shows the requested kind.
        OrderSteps.clickRow(rows2, OrderSteps.row(rows2, kind));
        return OrderSteps.start(CollOrderListInfoActivity.class, OrderSteps.next(workOrders));
    }

    /** The kinds of untreated work orders a customer's order still has (none once all are closed). */
    private List<String> untreated(String customer) {
        CollOrderListActivity workOrders = workOrders(customer);
        ListView rows2 = workOrders.findViewById(R.id.lv_modem);
        // Every text of every row is collected, not only the kind column. A `contains` check is
        // therefore true if any row shows the kind.
        List<String> kinds = new java.util.ArrayList<>();
        for (int i = 0; i < rows2.getAdapter().getCount(); i++) {
            kinds.addAll(OrderSteps.rowTexts(rows2, i));
        }
        return kinds;
    }

    @Test
    public void aChargeWorkOrderOfAPaidOrderIsClosed() {
        CollOrderListInfoActivity info = open("冯涛", "收费单");
        info.findViewById(R.id.tv_feedback).performClick();
        // The first positive button answers that the work was done, and the second confirms the
        // payment step.
        OrderSteps.clickDialogButton(DialogInterface.BUTTON_POSITIVE);   // 成功
        OrderSteps.clickDialogButton(DialogInterface.BUTTON_POSITIVE);   // 确定 (pay)
        // The info screen closes only after the backend accepts, and the success toast follows.
        TestBackend.waitFor(info::isFinishing);
        OrderSteps.waitToast("更新成功");
        assertTrue(!untreated("冯涛").contains("收费单"));
    }

    @Test
    public void aChargeWorkOrderOfAnUnpaidOrderStaysOpen() {
        CollOrderListInfoActivity info = open("陈曦", "收费单");
        info.findViewById(R.id.tv_feedback).performClick();
        OrderSteps.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        OrderSteps.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // For an unpaid order the backend refuses, and the screen stays open with the kind still
        // listed.
        OrderSteps.waitToast("订单未支付，请先完成支付");
        assertTrue(!info.isFinishing());
        assertTrue(untreated("陈曦").contains("收费单"));
    }

    @Test
    public void aRealNameWorkOrderIsClosedWithTheCustomersCard() {
        CollOrderListInfoActivity info = open("冯涛", "实名单");
        info.findViewById(R.id.tv_feedback).performClick();
        OrderSteps.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        shiMing = OrderSteps.start(ShiMingActivity.class, OrderSteps.next(info));
        // Submitting before any card is read is refused with a prompt to verify the real name.
        shiMing.findViewById(R.id.tv_shimingup).performClick();
        OrderSteps.waitToast("请进行实名认证");

        // The reader is attached to this screen, and each `insertCard` key selects which card the
        // next read returns.
        ReaderStandIn.attach(shiMing);
        ReaderStandIn.insertCard("blacklisted");
        shiMing.findViewById(R.id.id_card_info_layout).performClick();
        // The read finishes when the card's certificate number appears anywhere in the screen's
        // texts.
        TestBackend.waitFor(() -> TestBackend.texts(shiMing.getWindow().getDecorView()).toString().contains("330102199107230048"));
        shiMing.findViewById(R.id.tv_shimingup).performClick();
        // A card whose holder differs from the work order's customer is refused.
        OrderSteps.waitToast("证件与工单客户不符");

        ReaderStandIn.insertCard("kaihu");
        shiMing.findViewById(R.id.id_card_info_layout).performClick();
        TestBackend.waitFor(() -> TestBackend.texts(shiMing.getWindow().getDecorView()).toString().contains("330106198805120015"));
        shiMing.findViewById(R.id.tv_shimingup).performClick();
        // With the matching card, the real-name screen finishes, and the info screen behind it
        // also closes.
        TestBackend.waitFor(shiMing::isFinishing);
        assertTrue(info.isFinishing());
        assertTrue(!untreated("冯涛").contains("实名单"));
    }

    @Test
    public void aFusionWorkOrderTakesItsBusinessOrderNumber() {
        CollOrderListInfoActivity info = open("陈曦", "固移融合单");
        info.findViewById(R.id.tv_feedback).performClick();
        // Feedback on a fusion work order starts the order-number dialog for a result. The test
        // builds it directly from that intent.
        Intent dialog = OrderSteps.nextForResult(info, DingDanDiaLogActivity.class);
        DingDanDiaLogActivity form = Robolectric.buildActivity(DingDanDiaLogActivity.class, dialog).setup().get();
        form.findViewById(R.id.bt_ok_ok).performClick();
        // An empty number is refused inside the dialog itself.
        OrderSteps.waitToast("请输入单号");

        ((android.widget.EditText) form.findViewById(R.id.et_bssorcb_ordernumber)).setText("ZJ000000");
        // Letting the looper run after typing makes the new text visible before the button reads
        // it.
        TestBackend.waitFor(() -> true);
        form.findViewById(R.id.bt_ok_ok).performClick();
        // The dialog's result is handed back to the info screen by hand. The info screen checks
        // the number with the backend and toasts when it is unknown.
        shadowOf(info).receiveResult(dialog, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        OrderSteps.waitToast("业务单号不存在: ZJ000000");
        assertTrue(!info.isFinishing());

        // The customer's broadband order (the one the work orders belong to) exists.
        String orderId = null;
        // Takes the last order of this customer and agent, which the test treats as the broadband
        // order the work orders belong to.
        for (standin.backend.World.Order o : TestBackend.orders()) {
            if ("陈曦".equals(o.custName) && "zj_agent01".equals(o.agent)) {
                orderId = o.orderId;
            }
        }
        ((android.widget.EditText) form.findViewById(R.id.et_bssorcb_ordernumber)).setText(orderId);
        TestBackend.waitFor(() -> true);
        form.findViewById(R.id.bt_ok_ok).performClick();
        // With an existing order number, the info screen closes and the fusion kind leaves the
        // list.
        shadowOf(info).receiveResult(dialog, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        TestBackend.waitFor(info::isFinishing);
        assertTrue(!untreated("陈曦").contains("固移融合单"));
    }

    @Test
    public void anIntentOrderOpensTheFlowItsGoodsName() {
        Intent flow = OrderSteps.next(OrderSteps.takeUpIntentOrder("林峰"));
        // The intent order's goods lead to the new-network customer screen, with business type
        // "KD" passed as an extra.
        assertEquals(NewNetCustomerInfoActivity.class.getName(), flow.getComponent().getClassName());
        assertEquals("KD", flow.getStringExtra("busiType"));
    }

    private static Map<String, Object> developer(String dealerId, String dealerName, String developerId,
                                                 String developerName, String if4G) {
        // A `LinkedHashMap` keeps the keys in insertion order. The phone is left empty.
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("dealerId", dealerId);
        entry.put("dealerName", dealerName);
        entry.put("developerId", developerId);
        entry.put("developerName", developerName);
        entry.put("developerPhone", "");
        entry.put("if4G", if4G);
        return entry;
    }

    @Test
    public void anIntentOrderWithoutADeveloperShowsTheCbssDefault() {
        World world = TestBackend.get().world();
        World.Agent agent = world.agents.get("zj_agent01");
        List<Map<String, Object>> saved;
        // Both the swap and the restore hold the world's monitor, so code that locks `world` never
        // sees a half-changed list.
        synchronized (world) {
            // The original defaults are copied before clearing, so `finally` can put them back.
            saved = new ArrayList<>(agent.defDeveloper);
            agent.defDeveloper.clear();
            agent.defDeveloper.add(developer("3301001", "杭州西湖区文三路合作厅", "3301001002", "周敏", "0"));
            // The assertions below expect this second entry's names, the one whose `if4G` is "1".
            agent.defDeveloper.add(developer("3301003", "杭州滨江区4G体验店", "3301003001", "郑洁", "1"));
        }
        try {
            NewNetCustomerInfoActivity customer = OrderSteps.start(NewNetCustomerInfoActivity.class,
                    OrderSteps.next(OrderSteps.takeUpIntentOrder("林峰")));
            // The ID-card fragment is looked up by its tag to read the developer fields it shows.
            Fragment idcard = BroadbandSteps.fragment(customer, "idcardFragment");
            // The intent order locks no developer, so the CBSS default is shown.
            assertEquals("杭州滨江区4G体验店", ((TextView) idcard.getView().findViewById(R.id.develop_channel)).getText().toString());
            assertEquals("郑洁", ((TextView) idcard.getView().findViewById(R.id.develop_person)).getText().toString());
        } finally {
            // Restored even when an assertion fails, so later tests see the agent's original
            // defaults.
            synchronized (world) {
                agent.defDeveloper.clear();
                agent.defDeveloper.addAll(saved);
            }
        }
    }
}
