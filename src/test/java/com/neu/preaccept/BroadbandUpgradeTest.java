/*
 * Tests two flows on an existing broadband line. 光改 looks up a copper line, reads the holder's
 * card, picks a modem and signs the fibre order. 老宽带加装沃TV looks up a line, reads the card, filters
 * and picks WoTV goods and a gift, and pays. lightChange and oldBroadband open the menu entry,
 * search the number and wait for the lookup before returning the screen. The refusal tests check
 * the toast for a wrong business type, a temporary address, an unknown line and a missing or
 * mismatched card, and check that no next screen is started. A second search on the same screen
 * must replace the first line's standard address.
 */
package com.neu.preaccept;

import android.content.Intent;
import android.view.View;

import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.ui.activity.LightChangeActivity;
import com.neu.preaccept.ui.activity.LightListActivity;
import com.neu.preaccept.ui.activity.MainActivity;
import com.neu.preaccept.ui.activity.ModemListActivity;
import com.neu.preaccept.ui.activity.OldBroadbandAndWoTVEntranceActivity;
import com.neu.preaccept.ui.activity.OldBroadbandAndWoTVPayActivity;
import com.neu.preaccept.ui.activity.OldBroadbandAndWoTVSelectCommodityActivity;
import com.neu.preaccept.ui.activity.OldBroadbandAndWoTVSelectGiftActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.World;

import static com.neu.preaccept.BroadbandSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M11 光改 and M12 老宽带加装沃TV: work on an existing broadband line, from the menu to the signed order. */
@RunWith(RobolectricTestRunner.class)
public class BroadbandUpgradeTest {

    /** Opens 光改 and looks up the line: the order form shows once the line passed the checks. */
    static LightChangeActivity lightChange(String number) {
        LightChangeActivity change = start(LightChangeActivity.class, openMenu("zj_agent01", "光改"));
        type(change, R.id.pre_login_busness_number, number);
        click(change, R.id.btn_search);
        // settle waits until the lookup's progress dialog is gone, so the returned screen already
        // shows the line or the refusal.
        settle();
        return change;
    }

    @Test
    public void aCopperLineIsUpgradedToFibreAndSigned() {
        World world = TestBackend.get().world();
        double balance = funded("zj_agent01");
        LightChangeActivity change = lightChange("057186702468");
        // The Next button is visible only after the line has passed the checks. The
        // temporary-address case below leaves it INVISIBLE.
        assertEquals(View.VISIBLE, change.findViewById(R.id.btn_next).getVisibility());
        assertEquals("zjhz86702468", text(change, R.id.braoad_account));
        assertEquals("ADSL宽带", text(change, R.id.old_busi));
        assertEquals("浙江省杭州市西湖区古墩路588号西城时代家园3幢", text(change, R.id.stand_addr));

        // The card with key "guanggai" is read through the card layout. Its holder name is checked
        // later as the order's custName.
        readCard(change, R.id.id_card_info_layout, "guanggai");
        type(change, R.id.contact_phone, "13957172468");
        pickDeveloper(change, change.findViewById(R.id.develop_person), "3301001");
        click(change, R.id.btn_next);
        Intent toModem = next(change);
        ModemListActivity modem = start(ModemListActivity.class, toModem);
        // Row 1 is the second modem, which the order must record as ZX-F650.
        clickRow(modem, R.id.lv_modem, 1);
        clickTitleRight(modem, R.id.title_bar);
        back(change, toModem, modem);

        // After the modem is handed back, the 光改 screen goes on to the fee list screen.
        LightListActivity list = start(LightListActivity.class, next(change));
        submitFees(list);
        sign(list, "057186702468");
        assertEquals(MainActivity.class.getName(), next(list).getComponent().getClassName());

        World.Order order = orderOf("057186702468");
        assertEquals("光改", order.busiType);
        assertEquals("A33010200201", order.fields.get("stdAddress"));
        assertEquals("ZX-F650", order.fields.get("modem"));
        assertEquals("6003", order.fields.get("oldServiceType"));
        assertEquals("GG100", order.fields.get("goodsCode"));
        // feeList is stored as a Double in the order fields, so it is cast before the comparison.
        assertEquals(100.0, (Double) order.fields.get("feeList"), 0.001);
        assertEquals(100.0, order.fee, 0.001);
        assertEquals("孙丽", order.custName);
        assertEquals("paid", order.status);
        assertTrue(order.fields.containsKey("signature"));
        assertEquals(balance - order.fee, world.agents.get("zj_agent01").balance, 0.001);
    }

    @Test
    public void onlyACopperLineOnAStandardAddressOfTheCardHolderIsUpgraded() {
        // Each lookup opens a fresh screen. The toast tells which rule refused the line.
        lightChange("057186701234");
        toast("该业务类型不能光改！");
        LightChangeActivity temporary = lightChange("057186702469");
        toast("临时地址暂不能光改");
        // A temporary address leaves Next INVISIBLE and hides the contact fields.
        assertEquals(View.INVISIBLE, temporary.findViewById(R.id.btn_next).getVisibility());
        assertFalse(temporary.findViewById(R.id.contact_phone).isShown());
        lightChange("057100000000");
        toast("未查询到宽带用户信息");

        LightChangeActivity change = lightChange("057186702468");
        // Contact details typed by hand, without a card read, are still refused with the read-card
        // toast.
        type(change, R.id.contact_person, "张伟");
        type(change, R.id.contact_phone, "13957172468");
        type(change, R.id.contact_address, "浙江省杭州市西湖区文三路398号");
        click(change, R.id.btn_next);
        toast("请读取身份证！");
        // Card "kaihu" belongs to someone other than the line's holder, so Next gives the mismatch
        // toast.
        readCard(change, R.id.id_card_info_layout, "kaihu");
        type(change, R.id.contact_phone, "13957172468");
        pickDeveloper(change, change.findViewById(R.id.develop_person), "3301001");
        click(change, R.id.btn_next);
        toast("读取身份证信息与原信息不一致！");
        // No activity was started, so the refusal kept the flow on this screen.
        assertNull(shadowOf(change).getNextStartedActivity());
    }

    /** Opens 老宽带加装沃TV and looks up the line. */
    static OldBroadbandAndWoTVEntranceActivity oldBroadband(String number) {
        OldBroadbandAndWoTVEntranceActivity entrance = start(OldBroadbandAndWoTVEntranceActivity.class,
                openMenu("zj_agent01", "老宽带加装沃TV"));
        type(entrance, R.id.old_broadband_number, number);
        click(entrance, R.id.btn_search);
        settle();
        return entrance;
    }

    @Test
    public void woTVIsAddedToAnOldBroadbandLine() {
        World world = TestBackend.get().world();
        double balance = funded("zj_agent01");
        OldBroadbandAndWoTVEntranceActivity entrance = oldBroadband("057186703579");
        // The contact person and the WoTV account are both filled asynchronously after the lookup,
        // so the test waits for both.
        TestBackend.waitFor(() -> !text(entrance, R.id.contact_person).isEmpty() && !text(entrance, R.id.wotv_account).isEmpty());
        assertEquals("zjhz86703579", text(entrance, R.id.braoad_account));
        assertEquals("郑浩", text(entrance, R.id.contact_person));
        String wotvNumber = text(entrance, R.id.wotv_account);
        // The WoTV number shown for the line has already been taken out of the free pool.
        assertFalse(world.freeBroadbandNumbers.contains(wotvNumber));

        readCard(entrance, R.id.idcard_scan_include, "wotv");
        pickDeveloper(entrance, entrance.findViewById(R.id.develop_person_layout), "3301001");
        click(entrance, R.id.btn_next);
        Intent toGoods = next(entrance);
        OldBroadbandAndWoTVSelectCommodityActivity goods = start(OldBroadbandAndWoTVSelectCommodityActivity.class, toGoods);
        // Two goods load first. The filter with "15元" must leave only the 15-per-month item.
        TestBackend.waitFor(() -> ProductOrderTest.goodsNames(goods).size() == 2);
        filterGoods(goods, null, "15元");
        assertEquals(java.util.Arrays.asList("沃TV加装15元/月"), ProductOrderTest.goodsNames(goods));
        tapGridItem(goods, R.id.combo_viewpager, "沃TV加装15元/月");
        click(goods, R.id.order_btn);
        Intent toGift = next(goods);
        OldBroadbandAndWoTVSelectGiftActivity gift = start(OldBroadbandAndWoTVSelectGiftActivity.class, toGift);
        clickRow(gift, R.id.lv_modem, 0);
        clickTitleRight(gift, R.id.title_bar);
        Intent toPay = next(gift);
        OldBroadbandAndWoTVPayActivity pay = start(OldBroadbandAndWoTVPayActivity.class, toPay);
        submitFees(pay);
        sign(pay, "057186703579");
        // After signing, the pay screen is finishing. The screens are then handed back innermost
        // first, and the entrance screen finishes itself as well.
        assertTrue(pay.isFinishing());
        back(gift, toPay, pay);
        back(goods, toGift, gift);
        back(entrance, toGoods, goods);
        assertTrue(entrance.isFinishing());

        World.Order order = orderOf("057186703579");
        assertEquals("加装沃TV", order.busiType);
        assertEquals(wotvNumber, order.fields.get("wotvNumber"));
        assertEquals("TV-EC6108", order.fields.get("wotvBox"));
        assertEquals("A33010200101", order.fields.get("stdAddress"));
        assertEquals("WTV15", order.fields.get("goodsCode"));
        // The full fee of 330 is expected to be deducted from the balance captured at the start.
        assertEquals(330.0, order.fee, 0.001);
        assertEquals("paid", order.status);
        assertEquals(balance - 330.0, world.agents.get("zj_agent01").balance, 0.001);
    }

    @Test
    public void anUnknownLineIsRefusedAndTheCardMustBeRead() {
        oldBroadband("057199999999");
        toast("未查询到宽带用户信息");
        OldBroadbandAndWoTVEntranceActivity entrance = oldBroadband("057186703579");
        TestBackend.waitFor(() -> !text(entrance, R.id.contact_person).isEmpty());
        click(entrance, R.id.btn_next);
        // Next without a card read shows the my_sign_id_error string and opens nothing.
        toast(entrance.getString(R.string.my_sign_id_error));
        assertNull(shadowOf(entrance).getNextStartedActivity());
    }

    /** A line on a temporary address, then one on a standard address: the second goes on with its own address. */
    @Test
    public void theLineSearchedLastGoesOnWithItsOwnStandardAddress() {
        // The first search finds a line on a temporary address. The second search, on the same
        // screen, finds a line on a standard address.
        OldBroadbandAndWoTVEntranceActivity entrance = oldBroadband("057186702469");
        TestBackend.waitFor(() -> "zjhz86702469".equals(text(entrance, R.id.braoad_account)));
        type(entrance, R.id.old_broadband_number, "057186703579");
        click(entrance, R.id.btn_search);
        settle();
        TestBackend.waitFor(() -> "郑浩".equals(text(entrance, R.id.contact_person)));
        readCard(entrance, R.id.idcard_scan_include, "wotv");
        pickDeveloper(entrance, entrance.findViewById(R.id.develop_person_layout), "3301001");
        click(entrance, R.id.btn_next);
        // The extra passed to the next screen must be the second line's standard address id, not
        // one left over from the first search.
        assertEquals("A33010200101", next(entrance).getStringExtra("standard_addr_id"));
    }

    /** Waits for the toast, naming the last one shown when it does not come. */
    static void toast(String text) {
        // Wraps waitToast so that a missing toast reports the text of the last toast that was
        // shown.
        try {
            waitToast(text);
        } catch (AssertionError e) {
            throw new AssertionError("no toast " + text + "; last: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), e);
        }
    }

    @After
    public void releaseReader() {
        ReadWriteCardManager.getRWCardManager(RuntimeEnvironment.getApplication()).onDestory();
    }
}
