/*
 * Checks the agent recharge screen against the backend world. The shown balance is the agent's
 * balance formatted to two decimals, and a recharge both toasts and stores the new total. The
 * amount box caps typed values at 500000, and the total line follows the text as it changes. An
 * empty box or a lone point counts as zero, and submitting zero is refused with the amount error
 * tip.
 */
package com.neu.preaccept;

import com.neu.preaccept.ui.activity.AgentRechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.World;

import static com.neu.preaccept.PaymentSteps.click;
import static com.neu.preaccept.PaymentSteps.text;
import static com.neu.preaccept.PaymentSteps.type;
import static com.neu.preaccept.PaymentSteps.waitToast;
import static org.junit.Assert.assertEquals;

/** M5 代理商充值: the balance query and the recharge, which adds the amount to the agent's balance. */
@RunWith(RobolectricTestRunner.class)
public class PaymentAgentRechargeTest {

    @Test
    public void rechargeAddsTheAmountToTheShownBalance() {
        // The agent object is live backend state, so its balance after the submit reflects the
        // recharge.
        World.Agent agent = TestBackend.get().world().agents.get("zj_agent01");
        AgentRechargeActivity screen = PaymentSteps.openMenu(agent.account, "代理商充值", AgentRechargeActivity.class);
        double before = agent.balance;
        // The balance arrives from a query, so the test waits until the formatted text matches
        // before using the screen.
        TestBackend.waitFor(() -> text(screen, R.id.txt_balance).equals(String.format("￥%.2f", before)));
        assertEquals(agent.channelId, text(screen, R.id.agent_chanel_id));

        type(screen, R.id.agent_recharge_amount, "120.5");
        // A typed 120.5 is echoed as 120.50 in the total line.
        assertEquals("充值总金额：120.50", text(screen, R.id.txt_money));
        click(screen, R.id.txt_submit);
        waitToast(String.format("充值成功，账户余额%.2f元", before + 120.5));
        // Both the backend balance and the screen text must rise by exactly the typed amount.
        assertEquals(before + 120.5, agent.balance, 0.001);
        TestBackend.waitFor(() -> text(screen, R.id.txt_balance).equals(String.format("￥%.2f", before + 120.5)));
    }

    @Test
    public void anAmountAboveTheCapIsCappedAndNoAmountIsRefused() {
        AgentRechargeActivity screen = PaymentSteps.openMenu("zj_agent01", "代理商充值", AgentRechargeActivity.class);
        type(screen, R.id.agent_recharge_amount, "600000");
        // A typed 600000 is replaced in the box by the cap 500000 itself.
        assertEquals("500000", text(screen, R.id.agent_recharge_amount));
        assertEquals("充值总金额：500000.00", text(screen, R.id.txt_money));

        // Clearing the box sets the total to 0.00, and submitting then gives the amount error tip.
        type(screen, R.id.agent_recharge_amount, "");
        assertEquals("充值总金额：0.00", text(screen, R.id.txt_money));
        click(screen, R.id.txt_submit);
        waitToast(screen.getString(R.string.agent_recharge_tips_amount_error));
    }

    /** Typing ".5" passes through a lone "." first, which counts as no amount. */
    @Test
    public void aLoneDecimalPointCountsAsNoAmount() {
        AgentRechargeActivity screen = PaymentSteps.openMenu("zj_agent01", "代理商充值", AgentRechargeActivity.class);
        // The total is recomputed on each text change, so the intermediate "." must not break it.
        type(screen, R.id.agent_recharge_amount, ".");
        assertEquals("充值总金额：0.00", text(screen, R.id.txt_money));
        type(screen, R.id.agent_recharge_amount, ".5");
        assertEquals("充值总金额：0.50", text(screen, R.id.txt_money));
    }
}
