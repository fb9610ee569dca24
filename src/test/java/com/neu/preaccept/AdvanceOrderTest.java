/*
 * Robolectric tests that drive the pre-order screens from the menu entry through card reading,
 * contact, photo and product choice. They then check the intent order recorded in the test back
 * end's world. A second test continues that order as a broadband install through fees and
 * signature. A third test checks the main screen's refusals. Shared helpers in WirelessScreens,
 * BroadbandSteps and OrderSteps drive the screens against one back end reached through
 * TestBackend.
 */
package com.neu.preaccept;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.neu.preaccept.ui.activity.AdanceOrderProductActivity;
import com.neu.preaccept.ui.activity.AdvancOrderMainActivity;
import com.neu.preaccept.ui.activity.CollaborAtiveOrderActivity;
import com.neu.preaccept.ui.activity.NewNetCustomerInfoActivity;
import com.neu.preaccept.ui.activity.NewNetInstallInfoActivity;
import com.neu.preaccept.ui.activity.NewNetPayActivity;
import com.neu.preaccept.ui.activity.PhotoUploadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import standin.backend.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M27 政企预订单: card, contact, checks, photo, product → an intent order the 意向单 pickup lists. */
@RunWith(RobolectricTestRunner.class)
public class AdvanceOrderTest {

    /**
     * One card number links the card read, the photo screen's extra, the stored intent order and
     * the later install, so every check on it must match what card() put on the card.
     */
    private static final String CERT = "330106199207157719";

    /** A tall screen, so the product grid under the product screen's fixed rows gets room. */
    @Test
    @Config(qualifiers = "w360dp-h1280dp")
    public void aPreOrderBecomesAnIntentOrderOfTheChosenProduct() {
        Intent entry = WirelessScreens.openMenu("zj_agent01", "政企预订单");
        assertEquals(AdvancOrderMainActivity.class.getName(), entry.getComponent().getClassName());
        AdvancOrderMainActivity main = Robolectric.buildActivity(AdvancOrderMainActivity.class, entry).setup().get();

        WirelessScreens.readCard(main, "deviceState", WirelessScreens.card("周建国", CERT, "浙江省杭州市西湖区文一路100号"));
        ((EditText) main.findViewById(R.id.contact_phone)).setText("13957112345");
        main.findViewById(R.id.btn_next).performClick();
        // Answering the main screen's pending request with a swift number is what moves it to the
        // photo screen, which must get the card number read earlier.
        Intent photo = WirelessScreens.answer(main, Activity.RESULT_OK, new Intent().putExtra("swiftNum", "XXAPP2026000001"));
        assertEquals(PhotoUploadActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(CERT, photo.getStringExtra("certNum"));

        // The product screen is made visible so its grid is laid out and can be clicked by text.
        Intent next = WirelessScreens.started(main, AdanceOrderProductActivity.class);
        AdanceOrderProductActivity product = Robolectric.buildActivity(AdanceOrderProductActivity.class, next).setup().visible().get();
        // No product chosen: the back end refuses the order and the screen stays.
        product.findViewById(R.id.order_btn).performClick();
        WirelessScreens.waitToast("请选择预约产品");
        assertTrue(!product.isFinishing());

        // 选择套餐 opens the drawer (its search sends nothing on this screen) and 确定 closes it.
        Screens.filterGoods(product, null, null);

        // Picking the product by its shown name and ordering again must now finish the screen once
        // the back end accepts the order.
        WirelessScreens.clickText(product.getWindow().getDecorView(), "普通宽带");
        product.findViewById(R.id.order_btn).performClick();
        TestBackend.waitFor(product::isFinishing);

        // The order is found by the card number in its customer info, so a missing order shows up
        // as null here before its fields are read.
        Map<String, Object> order = intentOrderOf(CERT);
        assertNotNull(order);
        assertEquals("zj_agent01", order.get("agent"));
        assertEquals("13957112345", order.get("ship_tel"));
        Map<?, ?> goods = (Map<?, ?>) order.get("goods_info");
        assertEquals("90000000000032788", goods.get("prod_offer_code"));
        assertEquals("693302100", goods.get("cat_id"));
    }

    /** The 普通宽带 pre-order, taken up under 协同工单 → 意向单, is installed as 宽带新装: paid and signed. */
    @Test
    @Config(qualifiers = "w360dp-h1280dp")
    public void aBroadbandPreOrderIsTakenUpAsABroadbandInstall() {
        // Runs the whole pre-order test first, so the intent order exists. The agent is then
        // funded so the install's fees can be paid.
        aPreOrderBecomesAnIntentOrderOfTheChosenProduct();
        BroadbandSteps.funded("zj_agent01");
        CollaborAtiveOrderActivity query = OrderSteps.takeUpIntentOrder("周建国");

        NewNetCustomerInfoActivity customer = BroadbandSteps.start(NewNetCustomerInfoActivity.class, OrderSteps.next(query));
        // Clears the starts queued on the query screen, so later lookups of started intents see
        // only the install flow.
        shadowOf(query).clearNextStartedActivities();
        Fragment idcard = BroadbandSteps.fragment(customer, "idcardFragment");
        BroadbandSteps.readCard(idcard, BroadbandSteps.card("周建国", CERT, "浙江省杭州市西湖区文一路100号"));
        BroadbandSteps.type(idcard.getView(), R.id.contact_phone, "13957112345");
        idcard.getView().findViewById(R.id.btn_next).performClick();
        NewNetInstallInfoActivity install = BroadbandSteps.start(NewNetInstallInfoActivity.class, BroadbandSteps.next(customer));
        BroadbandInstallTest.address(install, "东部软件园", 0);
        // The install screen fills its goods from the taken-up intent order; waiting for that name
        // shows the pre-order's product carried over.
        TestBackend.waitFor(() -> "普通宽带".equals(BroadbandSteps.text(install, R.id.tv_goods)));
        // This broadband account is the key for finding the order once it is signed.
        String number = BroadbandSteps.text(install, R.id.tv_broadband_account);
        BroadbandInstallTest.modem(install, 0);
        NewNetPayActivity pay = BroadbandInstallTest.toPay(install);
        BroadbandSteps.submitFees(pay);
        BroadbandSteps.sign(pay, number);

        World.Order order = BroadbandSteps.orderOf(number);
        assertEquals("宽带新装", order.busiType);
        assertEquals("90000000000032788", order.fields.get("goodsCode"));
        assertEquals("paid", order.status);
        assertTrue(order.fields.containsKey("signature"));
    }

    @Test
    public void withoutACardOrWithABadContactTheScreenStops() {
        Intent entry = WirelessScreens.openMenu("zj_agent01", "政企预订单");
        AdvancOrderMainActivity main = Robolectric.buildActivity(AdvancOrderMainActivity.class, entry).setup().get();
        ((EditText) main.findViewById(R.id.contact_person)).setText("吴敏");
        ((EditText) main.findViewById(R.id.contact_phone)).setText("13957112346");
        ((EditText) main.findViewById(R.id.contact_address)).setText("浙江省杭州市西湖区文一路101号");
        main.findViewById(R.id.btn_next).performClick();
        // With no card read, the card check fails first, even though all contact fields are
        // filled.
        WirelessScreens.waitToast("请读取身份证信息");

        ((EditText) main.findViewById(R.id.contact_phone)).setText("12");
        main.findViewById(R.id.btn_next).performClick();
        // A two-digit phone fails the contact phone check. The expected text comes from resources,
        // so the test follows the string's wording.
        WirelessScreens.waitToast(main.getString(R.string.prelogin_tips_contact_phone_check));
        // Neither refusal may start another screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Locks the world while scanning its intent orders and returns the first one whose customer
     * info holds this card number, or null when there is none.
     */
    private static Map<String, Object> intentOrderOf(String cert) {
        World world = TestBackend.get().world();
        synchronized (world) {
            for (Map<String, Object> order : world.intentOrders) {
                if (cert.equals(((Map<?, ?>) order.get("cust_info")).get("cert_num"))) {
                    return order;
                }
            }
        }
        return null;
    }
}
