/*
 * Exercises cooperative acceptance orders by opening an order of a given kind from the menu list,
 * moving to its feedback screen and submitting a status. It then reads the same backend order's
 * fields to see the feedback code and status that were written. details finds the list row by kind
 * and waits until the details screen shows that kind. feedback takes the intent the details screen
 * started for a result. coop looks up the seeded order behind a kind, so assertions can run after
 * the UI has acted on it. Refusal cases check the toasts and that no feedback field was written.
 */
package com.neu.preaccept;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.neu.preaccept.model.PayInfoModel;
import com.neu.preaccept.ui.activity.CooperativeAcceptanceActivity;
import com.neu.preaccept.ui.activity.CooperativeAcceptanceDetailsActivity;
import com.neu.preaccept.ui.activity.CooperativeAcceptanceFeedbackActivity;
import com.neu.preaccept.ui.activity.CooperativeAcceptanceSelectActivity;
import com.neu.preaccept.ui.activity.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M15: the cooperative acceptance orders (合作业务受理单): details, feedback, accepting. */
@RunWith(RobolectricTestRunner.class)
public class OrderCooperativeTest {

    /**
     * The shared backend World. The failure test uses it to add a fresh order for an agent created
     * on the spot.
     */
    private final World world = TestBackend.get().world();

    /** Opens the menu entry and the order of the given kind (收费单, 外勘单, 咨询单). */
    private CooperativeAcceptanceDetailsActivity details(String account, String kind) {
        CooperativeAcceptanceActivity list = OrderSteps.start(CooperativeAcceptanceActivity.class,
                OrderSteps.openMenu(account, "合作业务受理单"));
        // The list loads asynchronously, so rows are awaited before scanning.
        ListView rows = list.findViewById(R.id.lv_modem);
        OrderSteps.waitForRows(rows, 1);
        // The first row whose texts contain the kind is opened; later matches are ignored.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (OrderSteps.rowTexts(rows, i).contains(kind)) {
                OrderSteps.clickRow(rows, i);
                CooperativeAcceptanceDetailsActivity details = OrderSteps.start(CooperativeAcceptanceDetailsActivity.class,
                        OrderSteps.next(list));
                // The details screen fills its fields after a reply, so the returned screen is
                // ready only once the type field reads the kind.
                TestBackend.waitFor(() -> kind.equals(((TextView) details.findViewById(R.id.tv_order_ext_type)).getText().toString()));
                return details;
            }
        }
        // Reached when no row mentions the kind, for example when the account has no order of that
        // kind.
        throw new AssertionError("no " + kind);
    }

    private CooperativeAcceptanceFeedbackActivity feedback(CooperativeAcceptanceDetailsActivity details) {
        details.findViewById(R.id.tv_feedback).performClick();
        // nextForResult returns the intent the details screen started for a result, provided it
        // targets the feedback screen.
        Intent intent = OrderSteps.nextForResult(details, CooperativeAcceptanceFeedbackActivity.class);
        return OrderSteps.start(CooperativeAcceptanceFeedbackActivity.class, intent);
    }

    /**
     * Matches on business type, agent account and ORDER_EXT_TYPE. The tests pair "01" with the
     * charge kind and "02" with the survey kind. With no match it throws.
     */
    private World.Order coop(String account, String extType) {
        for (World.Order o : TestBackend.orders()) {
            if ("合作业务受理单".equals(o.busiType) && account.equals(o.agent) && extType.equals(o.fields.get("ORDER_EXT_TYPE"))) {
                return o;
            }
        }
        throw new AssertionError();
    }

    @Test
    public void aChargeOrderIsCheckedAgainstItsBssOrderAndFedBack() {
        // Fetched before the UI acts. The asserts at the end read this same object, so they rely
        // on the backend updating it in place.
        World.Order order = coop("zj_agent01", "01");
        CooperativeAcceptanceDetailsActivity details = details("zj_agent01", "收费单");
        assertEquals("钱程", ((TextView) details.findViewById(R.id.tv_cert_name)).getText().toString());
        assertEquals("宽带100M包年", ((TextView) details.findViewById(R.id.tv_product_name)).getText().toString());

        CooperativeAcceptanceFeedbackActivity feedback = feedback(details);
        // Checking fills in the BSS number of the order-centre order.
        feedback.findViewById(R.id.tv_check_orders).performClick();
        EditText bss = feedback.findViewById(R.id.et_check_orders);
        // The check fills the field asynchronously; submitting before the number arrives would hit
        // the empty-number toast.
        TestBackend.waitFor(() -> bss.getText().toString().startsWith("BSS"));
        feedback.findViewById(R.id.rl_dingdan_status).performClick();
        OrderSteps.choose("成功");
        feedback.findViewById(R.id.tv_submit).performClick();
        TestBackend.waitFor(feedback::isFinishing);
        // 99 is the result code the feedback screen returns to the details screen on a successful
        // submit.
        assertEquals(99, shadowOf(feedback).getResultCode());
        // A success writes feedback "05" and moves the order to "finished".
        assertEquals("05", order.fields.get("feedback"));
        assertEquals("finished", order.status);
    }

    /** A clerk's charge order of 50.00 yuan (ORDER_AMOUNT 50000) goes to the pay page as 5000 fen. */
    @Test
    public void aClerksChargeOrderSendsTheShownAmountToThePayPage() {
        CooperativeAcceptanceDetailsActivity details = details("zj_clerk01", "收费单");
        // Treating the order asks for confirmation first; only the positive button starts the pay
        // page.
        details.findViewById(R.id.tv_treat).performClick();
        OrderSteps.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        PayInfoModel pay = (PayInfoModel) OrderSteps.nextForResult(details, PayActivity.class).getSerializableExtra("payInfoModel");
        assertEquals(5000, pay.getTotalAmount());
        assertEquals(5000, pay.getActualAmount());
    }

    @Test
    public void aSurveyOrderPicksItsOrderFromTheAcceptedOrders() {
        World.Order order = coop("zj_clerk01", "02");
        CooperativeAcceptanceFeedbackActivity feedback = feedback(details("zj_clerk01", "外勘单"));
        // For a survey order the check opens a selection screen instead of filling the BSS number
        // directly.
        feedback.findViewById(R.id.tv_check_orders).performClick();
        Intent pick = OrderSteps.nextForResult(feedback, CooperativeAcceptanceSelectActivity.class);
        CooperativeAcceptanceSelectActivity select = OrderSteps.start(CooperativeAcceptanceSelectActivity.class, pick);
        ListView rows = select.findViewById(R.id.lv_modem);
        OrderSteps.waitForRows(rows, 1);
        // row stays -1 if no row holds the wanted order number. If several match, the last one is
        // clicked.
        int row = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (OrderSteps.rowTexts(rows, i).contains("057188001001")) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        OrderSteps.clickRow(rows, row);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // Robolectric does not route the result on its own; receiveResult hands the select
        // screen's result intent to the feedback screen, which then fills the BSS number.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        EditText bss = feedback.findViewById(R.id.et_check_orders);
        TestBackend.waitFor(() -> bss.getText().toString().startsWith("BSS"));
        feedback.findViewById(R.id.rl_dingdan_status).performClick();
        OrderSteps.choose("成功");
        feedback.findViewById(R.id.tv_submit).performClick();
        TestBackend.waitFor(feedback::isFinishing);
        assertEquals("05", order.fields.get("feedback"));
    }

    /** A failure with a reason, fed back after the check filled in the BSS number, is sent as a failure (09). */
    @Test
    public void aFailureFedBackAfterTheCheckIsNotSentAsSuccess() {
        // A new agent owns only the order made here, so the list for its account shows just this
        // one charge order.
        World.Agent agent = UserTabPasswordTest.newAgent("zj_user_coop01", "13957130061", "1");
        World.Order order = world.newOrder("合作业务受理单", agent.account);
        // The order copies a seeded charge order's fields. ORDER_ID and OPERATOR_ID are then
        // overwritten so that they point at this order and this agent, not the source ones.
        order.fields.putAll(coop("zj_clerk01", "01").fields);
        order.fields.put("ORDER_ID", order.orderId);
        order.fields.put("OPERATOR_ID", agent.phone);
        CooperativeAcceptanceFeedbackActivity feedback = feedback(details(agent.account, "收费单"));
        feedback.findViewById(R.id.tv_check_orders).performClick();
        EditText bss = feedback.findViewById(R.id.et_check_orders);
        TestBackend.waitFor(() -> bss.getText().toString().startsWith("BSS"));
        feedback.findViewById(R.id.rl_dingdan_status).performClick();
        // Switching to the failure status after the BSS number was filled must still send a
        // failure; the reason field is required for this status.
        OrderSteps.choose("其他(需写具体原因)");
        ((EditText) feedback.findViewById(R.id.et_failure_reason)).setText("客户已取消");
        feedback.findViewById(R.id.tv_submit).performClick();
        TestBackend.waitFor(feedback::isFinishing);
        // A failure writes feedback "09" and moves the order to "cancelled".
        assertEquals("09", order.fields.get("feedback"));
        assertEquals("cancelled", order.status);
    }

    @Test
    public void feedbackNeedsAMatchingBssNumberOrAReason() {
        World.Order order = coop("zj_clerk01", "01");
        CooperativeAcceptanceFeedbackActivity feedback = feedback(details("zj_clerk01", "收费单"));
        // Three submits, each refused with its own toast: success with no BSS number, success with
        // a number that does not match, and failure with no reason.
        feedback.findViewById(R.id.rl_dingdan_status).performClick();
        OrderSteps.choose("成功");
        feedback.findViewById(R.id.tv_submit).performClick();
        OrderSteps.waitToast("BSS单号不可为空！");

        ((EditText) feedback.findViewById(R.id.et_check_orders)).setText("BSS000000");
        feedback.findViewById(R.id.tv_submit).performClick();
        OrderSteps.waitToast("BSS单号与订单中心订单不符");

        feedback.findViewById(R.id.rl_dingdan_status).performClick();
        OrderSteps.choose("其他(需写具体原因)");
        ((EditText) feedback.findViewById(R.id.et_check_orders)).setText("");
        feedback.findViewById(R.id.tv_submit).performClick();
        OrderSteps.waitToast("失败原因不可为空！");
        // None of the refused submits may write a feedback field to the order.
        assertTrue(!order.fields.containsKey("feedback"));
    }
}
