/*
 * Drives the order write-card flow end to end under Robolectric against the shared backend world.
 * Each test seeds an order still waiting for its card with openOrder and reaches the write-card
 * screen through the order tab, the query list and the details page with goOn. It then reads a SIM
 * through the attached reader, pays, writes and signs. goOn keeps the built controller in screen
 * so a test can tear that activity down and open the order again. signAndWrite only works after
 * the write button has been clicked, since it follows the acceptance screen the write screen
 * started.
 */
package com.neu.preaccept;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.ui.activity.AcceptOrderActivity;
import com.neu.preaccept.ui.activity.MainActivity;
import com.neu.preaccept.ui.activity.OrderInquiryActivity;
import com.neu.preaccept.ui.activity.OrderInquiryDetailsActivity;
import com.neu.preaccept.ui.activity.OrderWriteCardActivity;
import com.neu.preaccept.ui.activity.PayActivity;
import com.neu.preaccept.ui.activity.WriteNameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.SegmentActions;
import standin.backend.World;
import standin.reader.ReaderStandIn;
import standin.reader.Sim;

import static com.neu.preaccept.MobileOpenSteps.back;
import static com.neu.preaccept.MobileOpenSteps.clickSlow;
import static com.neu.preaccept.MobileOpenSteps.drawStroke;
import static com.neu.preaccept.MobileOpenSteps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** N7: an open order's card is written from the order query (order details → 继续办理). */
@RunWith(RobolectricTestRunner.class)
public class OrderWriteCardTest {

    /**
     * One world taken from the shared backend; the tests both seed orders in it and read back
     * balances, statuses, subscribers and held numbers after the screens act.
     */
    private final World world = TestBackend.get().world();
    /** The write-card screen last opened. */
    private ActivityController<OrderWriteCardActivity> screen;

    /**
     * Runs after every test, passing or failing, so the reader manager obtained for the
     * application is torn down before the next test obtains it again.
     */
    @After
    public void releaseReader() {
        ReadWriteCardManager.getRWCardManager(RuntimeEnvironment.getApplication()).onDestory();
    }

    /** An opened mobile line another flow made up, whose card is still to be written. */
    private World.Order openOrder(String account, String number, String name, String certNum, double fee) {
        // The order is made for the given account, and the fields below supply what the details
        // and write-card screens show; curr_rule is wait_card on every order this method seeds.
        World.Order order = world.newOrder("手机开户", account);
        order.number = number;
        order.custName = name;
        order.certNum = certNum;
        order.fee = fee;
        order.fields.put("goods_name", "4G大王卡19元套餐");
        order.fields.put("prod_offer_name", "4G大王卡19元套餐");
        order.fields.put("curr_rule", "wait_card");
        order.fields.put("cert_addr", "浙江省杭州市西湖区文三路90号");
        order.fields.put("cert_end_date", "20150101-20350101");
        order.fields.put("contact_phone", "13957188888");
        // Holding the number against the order id lets the first test check afterwards that
        // finishing the order released it.
        world.heldNumbers.put(number, order.orderId);
        return order;
    }

    /** Finds the order from the order tab, opens its details and goes on to write its card. */
    private OrderWriteCardActivity goOn(String account, World.Order order) {
        // Each call logs in afresh and walks the whole query path, so calling it twice for one
        // order opens a second write-card screen, as the resume test does.
        MainActivity main = OrderSteps.main(account);
        main.findViewById(R.id.home_order).performClick();
        // The order id field is filled only once waitFor sees it present after the tab click.
        TestBackend.waitFor(() -> main.findViewById(R.id.orderid) != null);
        ((EditText) main.findViewById(R.id.orderid)).setText(order.orderId);
        main.findViewById(R.id.submit).performClick();
        // OrderSteps.next gives the intent the previous screen started, and starting it by hand is
        // how each screen in the chain is followed.
        OrderInquiryActivity list = OrderSteps.start(OrderInquiryActivity.class, OrderSteps.next(main));
        ListView rows = list.findViewById(R.id.lv_modem);
        // The list is filled from the backend, so the click waits for a first row; row 0 is taken
        // as the seeded order because the query used its id.
        OrderSteps.waitForRows(rows, 1);
        OrderSteps.clickRow(rows, 0);
        OrderInquiryDetailsActivity details = OrderSteps.start(OrderInquiryDetailsActivity.class, OrderSteps.next(list));
        // Waiting for the service number confirms the details were loaded for this order before
        // the go-on button is pressed.
        TestBackend.waitFor(() -> order.number.equals(text(details, R.id.tv_order_service_number)));
        details.findViewById(R.id.tv_goon_order).performClick();
        Intent goOn = OrderSteps.next(details);
        // The go-on button must lead to the write-card screen; any other target fails here before
        // an activity is built.
        assertEquals(OrderWriteCardActivity.class.getName(), goOn.getComponent().getClassName());
        // Built through a controller kept in screen rather than OrderSteps.start, so a test can
        // later pause, stop and destroy this exact instance.
        screen = Robolectric.buildActivity(OrderWriteCardActivity.class, goOn).setup();
        OrderWriteCardActivity write = screen.get();
        TestBackend.waitFor(() -> true);
        // The screen must show the seeded number, which shows the order reached it through the
        // intent.
        assertEquals(order.number, text(write, R.id.service_number));
        return write;
    }

    /**
     * The id must name a TextView present in the activity; otherwise the cast or a null view
     * throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Signs the acceptance form the screen opened; the card is then written and reported. */
    private void signAndWrite(OrderWriteCardActivity write, World.Order order) {
        // Order matters: the acceptance screen is the one the write screen started last, its mail
        // dialog must be confirmed before the form counts as generated, and only then is the
        // signature screen opened.
        Intent acceptIntent = OrderSteps.next(write);
        AcceptOrderActivity accept = OrderSteps.start(AcceptOrderActivity.class, acceptIntent);
        // Waiting on the support-library AlertDialog type keeps the test from taking an older
        // dialog of another kind.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog mail = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        mail.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The backend sets accept_form to generated once the dialog is confirmed; the signature
        // button is pressed only after that.
        TestBackend.waitFor(() -> "generated".equals(order.fields.get("accept_form")));
        TestBackend.waitFor(() -> true);
        accept.findViewById(R.id.btn_signature).performClick();
        Intent signIntent = OrderSteps.next(accept);
        WriteNameActivity sign = OrderSteps.start(WriteNameActivity.class, signIntent);
        // drawStroke leaves a touch trace on the pad, so the submit has a signature to send.
        drawStroke(sign.findViewById(R.id.touch_view));
        sign.findViewById(R.id.submit).performClick();
        TestBackend.waitFor(sign::isFinishing);
        // Results go back in reverse order: signature into acceptance, then acceptance into the
        // write screen, which then writes the card and reports it.
        back(accept, signIntent, sign);
        back(write, acceptIntent, accept);
    }

    @Test
    public void anAgentWritesTheCardOfAnOpenOrderFromItsDetails() {
        World.Order order = openOrder("zj_agent01", "18605719031", "李娜", "330106199001011225", 19.00);
        // The balance is read before the flow so the later check can expect exactly the 19.0 fee
        // taken off it.
        double balance = world.agents.get("zj_agent01").balance;
        OrderWriteCardActivity write = goOn("zj_agent01", order);
        // The fee 19.00 shows as 19.0, the plain text form of the double.
        assertEquals("19.0", text(write, R.id.fee));

        // The reader is attached to this activity before the SIM is inserted and read.
        ReaderStandIn.attach(write);
        Sim sim = ReaderStandIn.insertSim("89860117851000090031");
        clickSlow(write, R.id.iv_read_sim_imei);
        // Submit is enabled only after a successful card read; the ICCID is then both shown on
        // screen and stored on the order.
        TestBackend.waitFor(() -> write.findViewById(R.id.submit_button).isEnabled());
        assertEquals("89860117851000090031", text(write, R.id.whitecard_number));
        assertEquals("89860117851000090031", order.fields.get("iccid"));

        // An agent's order is paid from the agent's balance.
        clickSlow(write, R.id.submit_button);
        // For an agent no pay page opens: the write button becomes enabled once the balance has
        // been charged and the order is paid.
        TestBackend.waitFor(() -> write.findViewById(R.id.writecard_button).isEnabled());
        assertEquals("paid", order.status);
        // The tolerance of 0.001 absorbs double rounding in the balance minus 19.0.
        assertEquals(balance - 19.0, world.agents.get("zj_agent01").balance, 0.001);

        clickSlow(write, R.id.writecard_button);
        signAndWrite(write, order);

        // After signing, the write screen's next intent goes back to the main screen.
        Intent home = OrderSteps.next(write);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("finished", order.status);
        // The written SIM must carry the IMSI the order received, and its SMSC must be set as
        // well.
        assertEquals(order.fields.get("imsi"), sim.getImsi());
        assertEquals("+8613010360500", sim.getSmsc());
        // Finishing the order makes the number a subscriber and removes it from the held numbers.
        assertTrue(world.subscribers.containsKey(order.number));
        assertFalse(world.heldNumbers.containsKey(order.number));
    }

    /** A clerk's customer pays at the pay page (leaving it unpaid first, which keeps the card unwritten). */
    @Test
    public void aClerksCustomerPaysBeforeTheCardIsWritten() {
        // Same as the agent flow up to the card read, but a clerk's submit opens the pay page
        // instead of charging a balance.
        World.Order order = openOrder("zj_clerk01", "18605719032", "王芳", "330106199202021246", 19.00);
        OrderWriteCardActivity write = goOn("zj_clerk01", order);
        ReaderStandIn.attach(write);
        Sim sim = ReaderStandIn.insertSim("89860117851000090032");
        clickSlow(write, R.id.iv_read_sim_imei);
        TestBackend.waitFor(() -> write.findViewById(R.id.submit_button).isEnabled());

        // The customer leaves the pay page without paying.
        clickSlow(write, R.id.submit_button);
        // The first pass leaves without paying: a failure toast appears, the write button stays
        // disabled and the order stays precommitted.
        PayActivity pay = payPage(write, false);
        waitToast("支付失败");
        assertFalse(write.findViewById(R.id.writecard_button).isEnabled());
        assertEquals("precommitted", order.status);

        // Submitting again opens a second pay page, and this time the customer pays before it
        // returns.
        clickSlow(write, R.id.submit_button);
        pay = payPage(write, true);
        TestBackend.waitFor(() -> write.findViewById(R.id.writecard_button).isEnabled());
        assertEquals("paid", order.status);

        clickSlow(write, R.id.writecard_button);
        signAndWrite(write, order);
        assertEquals(MainActivity.class.getName(), OrderSteps.next(write).getComponent().getClassName());
        assertEquals("finished", order.status);
        assertEquals(order.fields.get("imsi"), sim.getImsi());
    }

    /** The pay page the screen opened: the customer pays there (or not) and it returns to the screen. */
    private PayActivity payPage(OrderWriteCardActivity write, boolean pays) {
        // The pay page is found by its class among the intents the write screen started for a
        // result.
        Intent payIntent = OrderSteps.nextForResult(write, PayActivity.class);
        PayActivity pay = OrderSteps.start(PayActivity.class, payIntent);
        WebView page = pay.findViewById(R.id.mWebview);
        // A redirect can only be simulated once the page has installed its WebViewClient.
        TestBackend.waitFor(() -> shadowOf(page).getWebViewClient() != null);
        if (pays) {
            // The payment is recorded in the backend before the return redirect, keyed by the
            // number the write screen shows.
            SegmentActions.customerPays(world, text(write, R.id.service_number));
        }
        // The pay centre's page sends the customer back to the app's return address.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.100.100.100/");
        // The client's handling of the return address finishes the pay page, and waiting for that
        // keeps back from running too soon.
        TestBackend.waitFor(pay::isFinishing);
        // back hands the finished pay page's result to the write screen, which then shows the
        // failure or enables writing.
        back(write, payIntent, pay);
        // The pay page was started for a result; only the screens after it count from here.
        shadowOf(write).clearNextStartedActivities();
        return pay;
    }

    @Test
    public void theCardIsNotReadWithoutAReaderOrASimAndAUsedCardIsRefused() {
        // This order already holds the ICCID that will be inserted later, so the read triggers the
        // used-card refusal.
        World.Order used = openOrder("zj_agent01", "18605719033", "刘洋", "330106198808081211", 19.00);
        used.fields.put("iccid", "89860117851000090033");
        // The order under test is a second one for the same agent.
        World.Order order = openOrder("zj_agent01", "18605719034", "陈静", "330106198909091228", 19.00);
        OrderWriteCardActivity write = goOn("zj_agent01", order);

        // No reader bound in the user tab.
        clickSlow(write, R.id.iv_read_sim_imei);
        // Reading with no reader attached gives the device tip from resources.
        waitToast(write.getString(R.string.app_tips_device));

        // A reader, but no SIM in it.
        ReaderStandIn.attach(write);
        clickSlow(write, R.id.iv_read_sim_imei);
        // A reader with nothing inserted gives its own toast, and submit stays off.
        waitToast("sim卡未插入");
        assertFalse(write.findViewById(R.id.submit_button).isEnabled());

        // A SIM another order has taken.
        ReaderStandIn.insertSim("89860117851000090033");
        clickSlow(write, R.id.iv_read_sim_imei);
        waitToast("白卡89860117851000090033已被使用");
        assertFalse(write.findViewById(R.id.submit_button).isEnabled());
        // The refusal comes before anything is stored: the order gets no iccid and the SIM gets no
        // IMSI.
        assertNull(order.fields.get("iccid"));
        assertNull(ReaderStandIn.simState().getImsi());
    }

    /** An order left after its payment resumes at the card write, which connects the reader itself. */
    @Test
    public void anOrderLeftAfterItsPaymentResumesAtTheCardWrite() {
        // This order is paid but not written, and the test then leaves and reopens it.
        World.Order order = openOrder("zj_agent01", "18605719035", "赵敏", "330106199303031220", 19.00);
        OrderWriteCardActivity write = goOn("zj_agent01", order);
        ReaderStandIn.attach(write);
        Sim sim = ReaderStandIn.insertSim("89860117851000090035");
        clickSlow(write, R.id.iv_read_sim_imei);
        TestBackend.waitFor(() -> write.findViewById(R.id.submit_button).isEnabled());
        clickSlow(write, R.id.submit_button);
        // An agent's submit pays from the balance, so waiting for the paid status is enough and no
        // pay page is involved.
        TestBackend.waitFor(() -> "paid".equals(order.status));
        // The agent leaves the screen before writing.
        screen.pause().stop().destroy();

        // Reopening reaches a fresh write-card screen through the same query path, and the screen
        // detects the stage by itself, as the toast shows.
        OrderWriteCardActivity again = goOn("zj_agent01", order);
        waitToast("检测到业务处在'写卡'阶段,请直接点击'写卡'按钮完成业务!");
        // The ICCID read before leaving is shown again without a new read; submit stays off and
        // write is on.
        assertEquals("89860117851000090035", text(again, R.id.whitecard_number));
        assertFalse(again.findViewById(R.id.submit_button).isEnabled());
        assertTrue(again.findViewById(R.id.writecard_button).isEnabled());
        // The SIM is still blank here, so paying wrote nothing to it.
        assertTrue(sim.isBlank());
        clickSlow(again, R.id.writecard_button);
        signAndWrite(again, order);
        assertEquals(MainActivity.class.getName(), OrderSteps.next(again).getComponent().getClassName());
        assertEquals("finished", order.status);
        assertEquals(order.fields.get("imsi"), sim.getImsi());
        assertEquals("+8613010360500", sim.getSmsc());
    }

    /** An order left after its card read resumes at the submit, where the read button reads the card and writes nothing. */
    @Test
    public void anOrderLeftAfterItsCardReadIsNotWrittenBeforeItsPayment() {
        // Putting the ICCID on the order beforehand makes the screen open at the presubmit stage,
        // which its toast reports.
        World.Order order = openOrder("zj_agent01", "18605719036", "孙丽", "330106199404041228", 19.00);
        order.fields.put("iccid", "89860117851000090036");
        OrderWriteCardActivity write = goOn("zj_agent01", order);
        waitToast("检测到业务处在'预提交'阶段,请直接点击'提交订单'按钮完成业务!");
        ReaderStandIn.attach(write);
        Sim sim = ReaderStandIn.insertSim("89860117851000090036");
        clickSlow(write, R.id.iv_read_sim_imei);
        // A read at this stage reports success but leaves the SIM blank, so no card is written
        // before payment.
        waitToast(write.getString(R.string.bt_readcard_succ));
        assertTrue(sim.isBlank());
    }
}
