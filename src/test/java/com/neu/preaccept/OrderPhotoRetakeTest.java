/*
 * Robolectric tests of retaking a refused order photo. The first test finds the seeded order with
 * a blurred-portrait reason and checks the list shows it. It opens the upload screen for a result,
 * takes a photo and commits. The flow number returned must equal the one the backend stored on the
 * order. It then hands the result back to the list, which queries again and comes up empty. The
 * second test queries by a certificate number that has no refused photos.
 */
package com.neu.preaccept;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.neu.preaccept.ui.activity.PhotoRePhotoListActivity;
import com.neu.preaccept.ui.activity.RePhotoupLoadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M21: retaking (重补拍) the photo of an order whose photo was refused. */
@RunWith(RobolectricTestRunner.class)
public class OrderPhotoRetakeTest {

    private final World world = TestBackend.get().world();

    @Test
    public void theRetakenPhotoIsSyncedAndTheOrderLeavesTheList() {
        // The loop keeps the last matching order, not the first. If none matches, `order` stays
        // null and the row check below throws.
        World.Order order = null;
        for (World.Order o : TestBackend.orders()) {
            if ("zj_agent01".equals(o.agent) && "人像照片模糊".equals(o.fields.get("retake_reason"))) {
                order = o;
            }
        }
        PhotoRePhotoListActivity list = OrderSteps.start(PhotoRePhotoListActivity.class,
                OrderSteps.openMenu("zj_agent01", "重补拍"));
        ListView rows = list.findViewById(R.id.lv_order);
        OrderSteps.waitForRows(rows, 1);
        // The first row must name that order, its customer and the refusal reason.
        assertTrue(OrderSteps.rowTexts(rows, 0).containsAll(java.util.Arrays.asList(order.orderId, "周敏", "人像照片模糊")));

        OrderSteps.clickRow(rows, 0);
        // The list starts the upload screen for a result. The intent is kept so the same request
        // can be answered below with `receiveResult`.
        Intent upload = OrderSteps.nextForResult(list, RePhotoupLoadActivity.class);
        RePhotoupLoadActivity retake = OrderSteps.start(RePhotoupLoadActivity.class, upload);
        // Commit stays disabled until a photo has been taken. Checking before and after proves the
        // photo is what enables it.
        assertFalse(retake.findViewById(R.id.btn_commit).isEnabled());
        MobileOpenSteps.cameraReady();
        retake.findViewById(R.id.photo1).performClick();
        MobileOpenSteps.takePhoto(retake);
        assertTrue(retake.findViewById(R.id.btn_commit).isEnabled());
        retake.findViewById(R.id.btn_commit).performClick();
        // Commit finishes the screen only after the backend replies, so the test waits instead of
        // checking at once.
        TestBackend.waitFor(retake::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(retake).getResultCode());
        String swiftNum = shadowOf(retake).getResultIntent().getStringExtra("swiftNum");
        // The flow number in the result intent must equal the `retake_swift_num` the backend
        // stored on the order.
        assertEquals(swiftNum, order.fields.get("retake_swift_num"));

        // Back on the list, it asks again and the order no longer waits for a photo.
        shadowOf(list).receiveResult(upload, Activity.RESULT_OK, shadowOf(retake).getResultIntent());
        // Once the result is delivered by hand, the list queries again, finds no order waiting and
        // toasts. Its adapter is left with zero rows.
        OrderSteps.waitToast("没有需要重拍的订单");
        assertEquals(0, rows.getAdapter().getCount());
    }

    @Test
    public void aCertificateWithoutRefusedPhotosFindsNothing() {
        PhotoRePhotoListActivity list = OrderSteps.start(PhotoRePhotoListActivity.class,
                OrderSteps.openMenu("zj_agent01", "重补拍"));
        ListView rows = list.findViewById(R.id.lv_order);
        ((EditText) list.findViewById(R.id.et_cert_num)).setText("330106198501011234");
        // This query is driven by the certificate field, not by the list's own load.
        OrderSteps.click(list, R.id.btn_query);
        OrderSteps.waitToast("没有需要重拍的订单");
        assertEquals(0, rows.getAdapter().getCount());
    }
}
