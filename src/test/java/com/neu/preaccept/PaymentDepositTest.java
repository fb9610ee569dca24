/*
 * Covers the deposit flow under Robolectric. openWithCard attaches the reader to the application
 * and inserts a card before the menu opens the main screen. That screen checks the number and
 * reads the card, the info screen lists existing deposits, and the pay screen offers fee levels.
 * An agent's deposit is charged to its balance and recorded as a paid order of busiType 押金, which
 * a fresh info screen then lists.
 */
package com.neu.preaccept;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.ui.activity.DepositFee.DepositFeeInfoActivity;
import com.neu.preaccept.ui.activity.DepositFee.DepositFeeMainActivity;
import com.neu.preaccept.ui.activity.DepositFee.DepositFeePayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.World;
import standin.reader.ReaderStandIn;

import static com.neu.preaccept.PaymentSteps.click;
import static com.neu.preaccept.Screens.field;
import static com.neu.preaccept.PaymentSteps.next;
import static com.neu.preaccept.PaymentSteps.start;
import static com.neu.preaccept.PaymentSteps.text;
import static com.neu.preaccept.PaymentSteps.type;
import static com.neu.preaccept.PaymentSteps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** M26 押金: number check, ID card, deposit list, fee levels, deposit order, presubmit, state update. */
@RunWith(RobolectricTestRunner.class)
public class PaymentDepositTest {

    /**
     * Runs after each test, so the reader manager is destroyed before the next test attaches
     * again.
     */
    @After
    public void releaseTheReader() {
        ReadWriteCardManager.getRWCardManager(RuntimeEnvironment.getApplication()).onDestory();
    }

    private static DepositFeeMainActivity openWithCard() {
        // Attaching to the application rather than an activity puts the reader in place before the
        // deposit screen exists.
        ReaderStandIn.attach(RuntimeEnvironment.getApplication());
        // The inserted card is what the ID-card tap later reads; both tests wait for the contact
        // name it fills in.
        ReaderStandIn.insertCard("kaihu");
        return PaymentSteps.openMenu("zj_agent01", "押金", DepositFeeMainActivity.class);
    }

    /**
     * RecyclerView creates no child rows until it is measured and laid out; a 1080 by 4000 layout
     * leaves room for the few rows these tests expect, returned in display order.
     */
    private static View[] rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        View[] rows = new View[list.getChildCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = list.getChildAt(i);
        }
        return rows;
    }

    @Test
    public void anAgentTakesADepositPaidFromItsBalanceAndItIsListed() {
        World world = TestBackend.get().world();
        World.Subscriber s = PaymentSteps.subscriber("13058007401", "周敏", "330102198402024427", 30);
        World.Agent agent = world.agents.get("zj_agent01");
        DepositFeeMainActivity main = openWithCard();
        type(main, R.id.pre_login_busness_number_phone, s.number);
        click(main, R.id.btn_check);
        // The screen's isCheck field is read through field(), and the flow goes on only after the
        // number check has set it true.
        TestBackend.waitFor(() -> (Boolean) field(main, "isCheck"));
        click(main, R.id.id_card_info_layout);
        // Tapping the card area reads the inserted card, and the contact person it fills in shows
        // the read succeeded.
        TestBackend.waitFor(() -> "张伟".equals(text(main, R.id.contact_person)));
        type(main, R.id.contact_phone, "13957108888");
        click(main, R.id.btn_next);
        Intent infoIntent = next(main);
        // The checked number is handed on in the serviceNumber extra.
        assertEquals(s.number, infoIntent.getStringExtra("serviceNumber"));

        DepositFeeInfoActivity info = start(DepositFeeInfoActivity.class, infoIntent);
        RecyclerView deposits = info.findViewById(R.id.rv_depositfeeinfo_recyclerview);
        TestBackend.waitFor(() -> deposits.getAdapter() != null);
        // A freshly added subscriber has no deposits, so the list starts empty.
        assertEquals(0, deposits.getAdapter().getItemCount());
        click(info, R.id.btn_goon);

        double before = agent.balance;
        DepositFeePayActivity pay = start(DepositFeePayActivity.class, next(info));
        // The pay screen shows the balance as String.valueOf of the double, so the match uses that
        // exact form.
        TestBackend.waitFor(() -> String.valueOf(before).equals(text(pay, R.id.tv_depositfee_money)));
        RecyclerView fees = pay.findViewById(R.id.rv_depositfeepay_recyclerview);
        TestBackend.waitFor(() -> fees.getAdapter() != null);
        View[] levels = rows(fees);
        // There are three fee levels, with the first preselected at 50.00; clicking the second
        // changes the total to 100.00.
        assertEquals(3, levels.length);
        assertEquals("50.00", text(pay, R.id.tv_depositfee_allmoney));
        levels[1].performClick();
        assertEquals("100.00", text(pay, R.id.tv_depositfee_allmoney));
        click(pay, R.id.bt_depositfee_up);
        waitToast("受理成功");
        assertTrue(pay.isFinishing());

        World.Order order = null;
        // If several orders match, the loop keeps the last; the checks below need one carrying the
        // 100 fee.
        for (World.Order o : TestBackend.orders()) {
            if ("押金".equals(o.busiType) && s.number.equals(o.number)) {
                order = o;
            }
        }
        assertNotNull(order);
        assertEquals(100.0, order.fee, 0.001);
        assertEquals("paid", order.status);
        assertEquals(before - 100, agent.balance, 0.001);

        // The deposit list (the screen the number check opens) now holds it.
        Intent again = new Intent(RuntimeEnvironment.getApplication(), DepositFeeInfoActivity.class).putExtra("serviceNumber", s.number);
        // A hand-built info screen with the same extra shows the list as the number check would
        // open it.
        DepositFeeInfoActivity listed = start(DepositFeeInfoActivity.class, again);
        RecyclerView now = listed.findViewById(R.id.rv_depositfeeinfo_recyclerview);
        TestBackend.waitFor(() -> now.getAdapter() != null);
        // Row 0 must be the new deposit, since the list was empty before.
        View row = rows(now)[0];
        assertEquals("话费押金100元", ((android.widget.TextView) row.findViewById(R.id.item_depositfee_item_name)).getText().toString());
        assertEquals("100.00", ((android.widget.TextView) row.findViewById(R.id.item_depositfee_item_money)).getText().toString());
    }

    @Test
    public void theNumberMustBeCheckedAndKnownBeforeGoingOn() {
        DepositFeeMainActivity main = openWithCard();
        // Checking with no number gives the input prompt.
        click(main, R.id.btn_check);
        waitToast("请输入业务号码");
        type(main, R.id.pre_login_busness_number_phone, "13099990003");
        click(main, R.id.btn_check);
        waitToast("号码13099990003不存在或非本网用户");
        click(main, R.id.id_card_info_layout);
        TestBackend.waitFor(() -> "张伟".equals(text(main, R.id.contact_person)));
        type(main, R.id.contact_phone, "13957108888");
        // Even with the card read and a contact phone typed, next is refused because the number
        // check failed.
        click(main, R.id.btn_next);
        waitToast("请校验正确业务号码");
    }
}
