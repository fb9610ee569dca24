/*
 * Drives the 智慧到家 flow screen by screen under Robolectric, starting each screen from the Intent
 * the one before it fired, so control follows the same path it takes in the app. The flow runs
 * from the card read, through the lines list, install info and product choice, to the fee screen.
 * The agent's balance is taken first. The test then polls the backend's World until an order for
 * the card exists that has no accept_form field yet, signs it and lands on MainActivity. The final
 * checks tie the order's goods code, address, fee and status to the card read, and confirm the
 * agent was charged exactly the order fee.
 */
package com.neu.preaccept;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.ui.activity.MainActivity;
import com.neu.preaccept.ui.activity.NewNetPayActivity;
import com.neu.preaccept.ui.activity.PhoneChooseProductActivity;
import com.neu.preaccept.ui.activity.Wisdom.WisdomHomwMainActivity;
import com.neu.preaccept.ui.activity.Wisdom.WisdomInfoActivity;
import com.neu.preaccept.ui.activity.Wisdom.WisdomListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.World;
import standin.reader.Card;
import standin.reader.ReaderStandIn;

import static com.neu.preaccept.BroadbandSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** M25 智慧到家: customer, the customer's lines, install info, product, fees, group order, signing. */
@RunWith(RobolectricTestRunner.class)
public class BroadbandWisdomTest {

    @Test
    public void smartHomeEndsWithTheOrderAndTheMainScreen() {
        World world = TestBackend.get().world();
        // The balance funded returns is the baseline that the last check subtracts the order fee
        // from.
        double balance = funded("zj_agent01");
        WisdomHomwMainActivity main = start(WisdomHomwMainActivity.class, openMenu("zj_agent01", "智慧到家"));
        // The reader is attached to the screen before the card goes in and before the read is
        // clicked.
        ReaderStandIn.attach(main);
        Card card = ReaderStandIn.insertCard("kaihu");
        click(main, R.id.id_card_info_layout);
        // contact_person is filled from the card read, so a non-empty value marks the read as done
        // before the phone is typed and next is pressed.
        TestBackend.waitFor(() -> !text(main, R.id.contact_person).isEmpty());
        type(main, R.id.contact_phone, "13957188888");
        click(main, R.id.btn_next);

        WisdomListActivity lines = start(WisdomListActivity.class, next(main));
        RecyclerView list = lines.findViewById(R.id.rv_wisdom);
        // Waits until the screen has bound its list adapter before bt_wisdom_add is clicked.
        TestBackend.waitFor(() -> list.getAdapter() != null);
        click(lines, R.id.bt_wisdom_add);
        WisdomInfoActivity info = start(WisdomInfoActivity.class, next(lines));
        // The install address starts out as the address read from the card.
        assertEquals(card.address, text(info, R.id.et_wisdominfo_address));
        click(info, R.id.bt_wisdom_info_next);

        PhoneChooseProductActivity product = start(PhoneChooseProductActivity.class, next(info));
        tapGridItem(product, R.id.combo_viewpager, "智慧到家安装服务99元");
        click(product, R.id.order_btn);
        NewNetPayActivity pay = start(NewNetPayActivity.class, next(product));
        submitFees(pay);
        // A timeout is rethrown with the latest toast attached, since the screens report a refused
        // order through a toast.
        try {
            // Each wisdomOrder call rescans the orders, so the second call sees the same or a
            // newer match.
            TestBackend.waitFor(() -> wisdomOrder(world, card.id) != null && !wisdomOrder(world, card.id).fields.containsKey("accept_form"));
        } catch (AssertionError e) {
            throw new AssertionError("no order; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), e);
        }
        World.Order order = wisdomOrder(world, card.id);
        BroadbandSteps.sign(pay, order);
        Intent home = next(pay);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        assertEquals("ZH99", order.fields.get("goodsCode"));
        assertEquals(card.address, order.fields.get("address"));
        assertTrue(order.fee >= 50.0);
        assertEquals("paid", order.status);
        // The 0.001 delta absorbs rounding in the double subtraction.
        assertEquals(balance - order.fee, world.agents.get("zj_agent01").balance, 0.001);
    }

    /**
     * Scans every order while holding the world's monitor and keeps the last one whose busiType is
     * 智慧到家 and whose certNum matches, so a later order for the same card wins; returns null when
     * none matches.
     */
    static World.Order wisdomOrder(World world, String cert) {
        synchronized (world) {
            World.Order found = null;
            for (World.Order o : TestBackend.orders()) {
                if ("智慧到家".equals(o.busiType) && cert.equals(o.certNum)) {
                    found = o;
                }
            }
            return found;
        }
    }

    @After
    public void releaseReader() {
        // Releases the manager obtained for the application context, so the next test connects
        // afresh.
        ReadWriteCardManager.getRWCardManager(RuntimeEnvironment.getApplication()).onDestory();
    }
}
