/*
 * Drives the mobile account-opening screens into three refusals: no card read, a blacklisted card,
 * and confirming an offer with no number chosen. Each test waits for the toast the screen shows
 * and checks that no next screen was started. The last test also checks that the backend's order
 * count is unchanged.
 */
package com.neu.preaccept;


import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.ui.activity.PhoneChoiceComboActivity;
import com.neu.preaccept.ui.activity.PhoneIdcardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.World;

import static com.neu.preaccept.MobileOpenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The checks of the mobile account-opening screens that stop an order. */
@RunWith(RobolectricTestRunner.class)
public class MobileOpenErrorsTest {

    @Test
    public void nextWithoutACardReadAsksForTheCard() {
        PhoneIdcardActivity idcard = start(PhoneIdcardActivity.class, openMenu("zj_agent01", "手机开户"));
        type(idcard, R.id.contact_person, "王芳");
        type(idcard, R.id.contact_phone, "13957188881");
        type(idcard, R.id.contact_address, "浙江省杭州市西湖区文一路1号");
        // Every contact field is filled but no card has been read, so the card check alone stops
        // the order.
        idcard.findViewById(R.id.btn_next).performClick();
        waitToast("请读取身份证信息");
        assertNull(shadowOf(idcard).getNextStartedActivity());
    }

    @Test
    public void aBlacklistedCustomerIsStoppedBeforeThePhoto() {
        PhoneIdcardActivity idcard = idcardFilled("zj_agent01", "blacklisted", "13957188882");
        idcard.findViewById(R.id.btn_next).performClick();
        waitToast("该客户在黑名单中（欠费未缴），不能办理业务");
        assertNull(shadowOf(idcard).getNextStartedActivity());
        // idcardFilled read a card through the manager, so the manager is released here.
        ReadWriteCardManager.getRWCardManager(idcard).onDestory();
    }

    @Test
    public void confirmWithoutANumberAsksForOne() {
        World world = TestBackend.get().world();
        // The count before the attempt is what proves that no order was created.
        int orders = world.orders.size();
        TestBackend.logIn("zj_agent01");
        // comboScreen opens the offer screen directly, skipping the product list.
        PhoneChoiceComboActivity combo = MobileOpenSteps.comboScreen("手机开户");
        combo.findViewById(R.id.confirm_order_next).performClick();
        waitToast("请先选择号码");
        assertNull(shadowOf(combo).getNextStartedActivity());
        assertEquals(orders, world.orders.size());
    }
}
