package com.neu.preaccept;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.EditText;

import com.neu.preaccept.ui.activity.AdanceOrderProductActivity;
import com.neu.preaccept.ui.activity.AdvancOrderMainActivity;
import com.neu.preaccept.ui.activity.PhotoUploadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

import standin.backend.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M27 政企预订单: card, contact, checks, photo, product → an intent order the 意向单 pickup lists. */
@RunWith(RobolectricTestRunner.class)
public class AdvanceOrderTest {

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
        Intent photo = WirelessScreens.answer(main, Activity.RESULT_OK, new Intent().putExtra("swiftNum", "XXAPP2026000001"));
        assertEquals(PhotoUploadActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(CERT, photo.getStringExtra("certNum"));

        Intent next = WirelessScreens.started(main, AdanceOrderProductActivity.class);
        AdanceOrderProductActivity product = Robolectric.buildActivity(AdanceOrderProductActivity.class, next).setup().visible().get();
        // No product chosen: the back end refuses the order and the screen stays.
        product.findViewById(R.id.order_btn).performClick();
        WirelessScreens.waitToast("请选择预约产品");
        assertTrue(!product.isFinishing());

        // 选择套餐 opens the drawer (its search sends nothing on this screen) and 确定 closes it.
        DrawerLayout drawer = product.findViewById(R.id.drawerlayout);
        product.findViewById(R.id.select_combo).performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        product.findViewById(R.id.complete_btn).performClick();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));

        WirelessScreens.clickText(product.getWindow().getDecorView(), "普通宽带");
        product.findViewById(R.id.order_btn).performClick();
        TestBackend.waitFor(product::isFinishing);

        Map<String, Object> order = intentOrderOf(CERT);
        assertNotNull(order);
        assertEquals("zj_agent01", order.get("agent"));
        assertEquals("13957112345", order.get("ship_tel"));
        Map<?, ?> goods = (Map<?, ?>) order.get("goods_info");
        assertEquals("90000000000032788", goods.get("prod_offer_code"));
        assertEquals("693302100", goods.get("cat_id"));
    }

    @Test
    public void withoutACardOrWithABadContactTheScreenStops() {
        Intent entry = WirelessScreens.openMenu("zj_agent01", "政企预订单");
        AdvancOrderMainActivity main = Robolectric.buildActivity(AdvancOrderMainActivity.class, entry).setup().get();
        ((EditText) main.findViewById(R.id.contact_person)).setText("吴敏");
        ((EditText) main.findViewById(R.id.contact_phone)).setText("13957112346");
        ((EditText) main.findViewById(R.id.contact_address)).setText("浙江省杭州市西湖区文一路101号");
        main.findViewById(R.id.btn_next).performClick();
        WirelessScreens.waitToast("请读取身份证信息");

        ((EditText) main.findViewById(R.id.contact_phone)).setText("12");
        main.findViewById(R.id.btn_next).performClick();
        WirelessScreens.waitToast(main.getString(R.string.prelogin_tips_contact_phone_check));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Plays a drawer's slide to its end: Robolectric draws no frame, so nothing calls computeScroll. */
    private static void slide(DrawerLayout drawer) {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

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
