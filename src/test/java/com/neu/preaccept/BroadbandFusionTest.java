/*
 * Covers two broadband fusion flows built on the BroadbandInstallTest helpers. The first adds a
 * WoTV box and checks that the order carries the TV number and box code, and that the TV number
 * has left the free-number pool. The second adds a mobile subscriber owned by the card holder. It
 * shows that another customer's number is refused with a toast and blocks Next, then brings in the
 * holder's own number and completes the order. Both tests wait for fields the install screen fills
 * asynchronously before reading them, and both end at the main screen after fees and signing.
 */
package com.neu.preaccept;

import android.content.Intent;

import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.ui.activity.MainActivity;
import com.neu.preaccept.ui.activity.NewNetInstallInfoActivity;
import com.neu.preaccept.ui.activity.NewNetPayActivity;
import com.neu.preaccept.ui.activity.WoTVListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.World;
import standin.reader.Card;

import static com.neu.preaccept.BroadbandInstallTest.address;
import static com.neu.preaccept.BroadbandInstallTest.customer;
import static com.neu.preaccept.BroadbandInstallTest.goods;
import static com.neu.preaccept.BroadbandInstallTest.modem;
import static com.neu.preaccept.BroadbandSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** M13 融合沃TV and M14 融合纳入: broadband with a WoTV box, broadband joined to the customer's mobile line. */
@RunWith(RobolectricTestRunner.class)
public class BroadbandFusionTest {

    @Test
    public void broadbandWithWoTvEndsWithTheGroupOrderAndTheMainScreen() {
        World world = TestBackend.get().world();
        funded("zj_agent01");
        // Reads card "kaihu" on the customer screen and returns the install screen opened for the
        // 融合沃TV menu entry.
        NewNetInstallInfoActivity install = customer("zj_agent01", "融合沃TV", "kaihu");
        address(install, "东部软件园", 0);
        TestBackend.waitFor(() -> !text(install, R.id.tv_broadband_account).isEmpty());
        String number = text(install, R.id.tv_broadband_account);
        goods(install, "融合199元套餐(含沃TV)");
        // The WoTV account is filled only once goods that include TV have been chosen, so the wait
        // comes after goods and before the modem.
        TestBackend.waitFor(() -> !text(install, R.id.tv_wotv_account).isEmpty());
        modem(install, 0);

        click(install, R.id.rl_wo_tv);
        Intent toTv = next(install);
        WoTVListActivity tv = start(WoTVListActivity.class, toTv);
        // Row 1 is the second box in the list, which the assertion below expects to be the B860.
        clickRow(tv, R.id.lv_modem, 1);
        clickTitleRight(tv, R.id.title_bar);
        back(install, toTv, tv);
        assertEquals("沃TV 4K机顶盒B860", text(install, R.id.tv_wo_tv));

        NewNetPayActivity pay = BroadbandInstallTest.toPay(install);
        // The TV number is read after toPay, so it is the value the submitted order carries.
        String tvNumber = text(install, R.id.tv_wotv_account);
        submitFees(pay);
        sign(pay, number);
        assertEquals(MainActivity.class.getName(), next(pay).getComponent().getClassName());

        World.Order order = orderOf(number);
        assertEquals("融合沃TV", order.busiType);
        assertEquals("RH199TV", order.fields.get("goodsCode"));
        assertEquals(tvNumber, order.fields.get("wotvNumber"));
        assertEquals("TV-B860", order.fields.get("wotvBox"));
        assertEquals("paid", order.status);
        // Taking the order must remove the TV number from freeBroadbandNumbers.
        assertFalse(world.freeBroadbandNumbers.contains(tvNumber));
    }

    @Test
    public void theCustomersMobileLineJoinsTheFusionAndAStrangersIsRefused() {
        World world = TestBackend.get().world();
        Card card = Card.load("kaihu");
        // The subscriber copies the name and certificate number from card "kaihu". This makes the
        // card holder the owner of the line, which the ownership check requires.
        World.Subscriber own = new World.Subscriber();
        own.number = "18657100777";
        own.custName = card.name;
        own.certNum = card.id;
        own.is4G = "1";
        own.userId = "U" + own.number;
        // Changes to the shared World are made under its monitor, as funded does.
        synchronized (world) {
            world.subscribers.put(own.number, own);
        }

        funded("zj_agent01");
        NewNetInstallInfoActivity install = customer("zj_agent01", "融合纳入", "kaihu");
        address(install, "东部软件园", 0);
        TestBackend.waitFor(() -> !text(install, R.id.tv_broadband_account).isEmpty());
        String number = text(install, R.id.tv_broadband_account);
        goods(install, "融合129元套餐");
        modem(install, 0);

        // A line of another customer can't be brought in.
        type(install, R.id.et_old_user_num, "13058001234");
        click(install, R.id.btn_old_user_num);
        // A number whose owner does not match the card is refused with a toast that names the
        // number.
        waitToast("客户证件与号码13058001234的机主不符");
        click(install, R.id.btn_next);
        // Without a verified old number, Next only shows the check tip and opens nothing.
        waitToast(install.getString(R.string.new_net_tips_check_ouser_num));

        type(install, R.id.et_old_user_num, own.number);
        click(install, R.id.btn_old_user_num);
        // settle waits until the verification's progress dialog is gone. Pressing Next earlier
        // could hit the check before it is answered.
        settle();
        NewNetPayActivity pay = BroadbandInstallTest.toPay(install);
        submitFees(pay);
        sign(pay, number);
        assertEquals(MainActivity.class.getName(), next(pay).getComponent().getClassName());

        World.Order order = orderOf(number);
        assertEquals("融合纳入", order.busiType);
        // The verified mobile number is stored in the order as oldNumber.
        assertEquals(own.number, order.fields.get("oldNumber"));
        assertEquals("RH129", order.fields.get("goodsCode"));
        assertEquals("paid", order.status);
    }

    @After
    public void releaseReader() {
        ReadWriteCardManager.getRWCardManager(RuntimeEnvironment.getApplication()).onDestory();
    }
}
