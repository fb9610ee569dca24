package com.neu.preaccept;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.neu.preaccept.model.PayInfoModel;
import com.neu.preaccept.ui.activity.PayActivity;
import com.neu.preaccept.ui.activity.PaymentActivity;
import com.neu.preaccept.ui.activity.PaymentNumSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.World;

import static com.neu.preaccept.PaymentSteps.click;
import static com.neu.preaccept.PaymentSteps.next;
import static com.neu.preaccept.PaymentSteps.start;
import static com.neu.preaccept.PaymentSteps.text;
import static com.neu.preaccept.PaymentSteps.type;
import static com.neu.preaccept.PaymentSteps.waitToast;
import static com.neu.preaccept.PaymentSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** M1 缴费: number query, amount, order, payment, order state, signing; the balance grows by the amount. */
@RunWith(RobolectricTestRunner.class)
public class PaymentCashTest {

    @Test
    public void anAgentsCashPaymentRaisesTheBalanceShownOnReQuery() {
        World world = TestBackend.get().world();
        World.Subscriber s = PaymentSteps.subscriber("13058007101", "赵磊", "330106197905051218", 12.30);
        World.Agent agent = world.agents.get("zj_agent01");
        PaymentActivity pay = payScreen(agent.account, s.number);
        assertEquals("￥12.3", text(pay, R.id.txt_balance));
        assertEquals("赵*", text(pay, R.id.custName).substring(0, 2));

        double agentBefore = agent.balance;
        withText(pay.findViewById(R.id.payment_segment), "50元").performClick();
        assertEquals("合计：￥50.00", text(pay, R.id.txt_money));
        click(pay, R.id.txt_submit);
        PaymentSteps.sign(pay);

        assertEquals(62.30, s.balance, 0.001);
        assertEquals(agentBefore - 50, agent.balance, 0.001);
        PaymentSteps.dialogButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> text(pay, R.id.txt_balance).equals("￥62.3"));

        // A custom 66.6 is charged to the fen (6660), not one fen less.
        customAmount(pay, "66.6");
        click(pay, R.id.txt_submit);
        PaymentSteps.sign(pay);
        assertEquals(128.90, s.balance, 0.001);
        assertEquals(agentBefore - 116.60, agent.balance, 0.001);
    }

    /**
     * A clerk's payment goes through the pay page (its result handed back as PayActivity returns
     * it) and the 4G settlement (fee.sub_aop), which credits the line.
     */
    @Test
    public void aClerksPaymentIsSettledAfterThePayPage() {
        World.Subscriber s = PaymentSteps.subscriber("13058007102", "钱芳", "330106198112121629", 5.00);
        PaymentActivity pay = payScreen("zj_clerk01", s.number);
        customAmount(pay, "66.6");
        click(pay, R.id.txt_submit);
        Intent payPage = next(pay);
        assertEquals(PayActivity.class.getName(), payPage.getComponent().getClassName());
        assertEquals(6660, ((PayInfoModel) payPage.getSerializableExtra("payInfoModel")).getActualAmount());
        Intent paid = new Intent().putExtra("success", true).putExtra("paySerailNo", "PS0001")
                .putExtra("payTypeId", "cash").putExtra("outTradeNo", "OT0001");
        shadowOf(pay).receiveResult(payPage, Activity.RESULT_OK, paid);
        PaymentSteps.sign(pay);
        assertEquals(71.60, s.balance, 0.001);
    }

    /** Looks the number up from 缴费 as the given account and opens the payment screen it leads to. */
    private static PaymentActivity payScreen(String account, String number) {
        PaymentNumSearchActivity search = PaymentSteps.openMenu(account, "缴费", PaymentNumSearchActivity.class);
        type(search, R.id.payment_busness_number, number);
        click(search, R.id.btn_commit);
        return start(PaymentActivity.class, next(search));
    }

    /** Types the amount into the segment's 自定义 box (its one field with no text). */
    private static void customAmount(PaymentActivity pay, String yuan) {
        ((EditText) withText(pay.findViewById(R.id.payment_segment), "")).setText(yuan);
    }

    @Test
    public void aNumberIsNeededAndA4GOrUnknownNumberIsRefused() {
        PaymentNumSearchActivity search = PaymentSteps.openMenu("zj_agent01", "缴费", PaymentNumSearchActivity.class);
        assertFalse(search.findViewById(R.id.btn_commit).isEnabled());

        type(search, R.id.payment_busness_number, "13058001234");
        click(search, R.id.btn_commit);
        waitToast(search.getString(R.string.please_input_cb));

        type(search, R.id.payment_busness_number, "13099990001");
        click(search, R.id.btn_commit);
        waitToast("号码13099990001不存在或非本网用户");
        type(search, R.id.payment_busness_number, "");
        assertFalse(search.findViewById(R.id.btn_commit).isEnabled());
    }

    /**
     * The owner's name and certificate number are masked to their own length. The account query
     * codes an ID card as "12", which this screen masks as another certificate (first 3 kept).
     */
    @Test
    public void theOwnersNameAndCertificateAreMaskedToTheirOwnLength() {
        World.Subscriber s = PaymentSteps.subscriber("13058007103", "欧阳明月", "330106198203031527", 1.00);
        PaymentActivity pay = payScreen("zj_agent01", s.number);
        assertEquals("欧阳**", text(pay, R.id.custName));
        assertEquals("330***************", text(pay, R.id.certCode));
    }
}
