/*
 * Robolectric tests of the real-name pre-login flow on an agent account. open() resolves the menu
 * entry to its intent and builds the screen, and scan() returns an ICCID as the scanner's result,
 * after which the backend fills in the number bound to that card. The happy path fills the
 * certificate form, picks the expiry date and a developer, then presses the same Next button three
 * times as its label moves from next step to take photo to submit, and finally checks the order
 * recorded in the world. The refusal path covers an unknown ICCID and a card whose number triggers
 * please_input_cb, where no order may appear.
 */
package com.neu.preaccept;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.ui.activity.PhotoUploadActivity;
import com.neu.preaccept.ui.activity.PreLoginNumSearchActivity;
import com.neu.preaccept.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** M2 实名认证 (预登陆): scan a logistics card's ICCID, fill the certificate, check, photo, submit. */
@RunWith(RobolectricTestRunner.class)
public class PreLoginTest {

    @Test
    public void aScannedCardIsRegisteredToTheCustomer() {
        PreLoginNumSearchActivity screen = open();
        scan(screen, "89860118800000000101");
        // The scan starts a lookup of the card, so the test waits until the number field shows the
        // number the backend binds to this ICCID.
        TestBackend.waitFor(() -> "18657190101".equals(screen.bNumber.getTextStr()));

        ((EditText) screen.findViewById(R.id.name_edit)).setText("孙丽华");
        ((EditText) screen.findViewById(R.id.certificate_number_edit)).setText("G12345678");
        ((TextView) screen.findViewById(R.id.birthday_tv)).setText("19910305");
        ((EditText) screen.findViewById(R.id.id_address_edit)).setText("浙江省杭州市西湖区文三路200号");
        // 有效期 picked with the screen's own date picker: the order gets it as the end date.
        Screens.click(screen, R.id.valid_time_tv);
        // Clicking the validity field opens a DatePickerDialog, taken here as the latest dialog
        // Robolectric has seen.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 11 is December; the order later carries the date as
        // 20311231.
        picker.updateDate(2031, 11, 31);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The developer is picked by code 3301001, and the assertion below expects the saved id
        // 3301001001.
        Screens.pickDeveloper(screen, screen.findViewById(R.id.develop_person), "3301001");
        Button next = screen.findViewById(R.id.btn_next);
        next.performClick();
        // The first Next runs the check, and the button is relabelled to take photo only if the
        // check passes.
        TestBackend.waitFor(() -> screen.getString(R.string.app_take_photo).equals(next.getText().toString()));
        assertEquals("3301001001", AssembleReqManager.getInstance().getmCustInfo().getDevelopPersonId());

        next.performClick();
        // The second Next starts the photo step. answer replies RESULT_OK with a swiftNum extra
        // and returns the intent that was started, which must target PhotoUploadActivity and carry
        // the typed certificate number.
        Intent photo = WirelessScreens.answer(screen, Activity.RESULT_OK, new Intent().putExtra("swiftNum", "XXAPP2026000101"));
        assertEquals(PhotoUploadActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("G12345678", photo.getStringExtra("certNum"));
        assertEquals(screen.getString(R.string.submit), next.getText().toString());

        next.performClick();
        // The third Next submits the order, and the screen finishes once the submission is done.
        TestBackend.waitFor(screen::isFinishing);
        World.Order order = orderOf("18657190101");
        assertNotNull(order);
        assertEquals("孙丽华", order.custName);
        assertEquals("G12345678", order.certNum);
        // The date from the picker reaches the order as cert_expire_date in yyyyMMdd form.
        assertEquals("20311231", order.fields.get("cert_expire_date"));
    }

    @Test
    public void anUnknownIccidOrABssNumberIsRefused() {
        PreLoginNumSearchActivity screen = open();
        scan(screen, "89860118800000009999");
        WirelessScreens.waitToast("ICCID 89860118800000009999 不存在");
        // An unknown ICCID leaves the number field empty.
        assertEquals("", screen.bNumber.getTextStr());

        scan(screen, "89860118800000000104");
        // This card resolves to a number, yet the screen refuses it with please_input_cb as soon
        // as it is scanned.
        WirelessScreens.waitToast(screen.getString(R.string.please_input_cb));
        assertEquals("13058009104", screen.bNumber.getTextStr());
        ((EditText) screen.findViewById(R.id.name_edit)).setText("钱小东");
        ((EditText) screen.findViewById(R.id.certificate_number_edit)).setText("G22345678");
        ((TextView) screen.findViewById(R.id.birthday_tv)).setText("19850101");
        ((EditText) screen.findViewById(R.id.id_address_edit)).setText("浙江省杭州市西湖区文三路201号");
        // With the form filled, Next repeats the same refusal instead of moving on.
        screen.findViewById(R.id.btn_next).performClick();
        WirelessScreens.waitToast(screen.getString(R.string.please_input_cb));
        // The label still reads next step and the screen stays open, so the flow never reached the
        // photo step, and no order exists for that number.
        assertEquals(screen.getString(R.string.next_step), ((Button) screen.findViewById(R.id.btn_next)).getText().toString());
        assertFalse(screen.isFinishing());
        assertNull(orderOf("13058009104"));
    }

    private static PreLoginNumSearchActivity open() {
        Intent entry = WirelessScreens.openMenu("zj_agent01", "实名认证");
        assertEquals(PreLoginNumSearchActivity.class.getName(), entry.getComponent().getClassName());
        // setup() takes the screen through create, start and resume before the test uses it.
        return Robolectric.buildActivity(PreLoginNumSearchActivity.class, entry).setup().get();
    }

    /** Taps the scan button and lets the scanner return the ICCID. */
    private static void scan(PreLoginNumSearchActivity screen, String iccid) {
        screen.findViewById(R.id.bt_pre_login_scannumber).performClick();
        // The scanner's result carries the ICCID under the key "result", and the started intent
        // has to target CaptureActivity.
        Intent scanner = WirelessScreens.answer(screen, Activity.RESULT_OK, new Intent().putExtra("result", iccid));
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
    }

    private static World.Order orderOf(String number) {
        World world = TestBackend.get().world();
        // The orders are iterated while this thread holds the world's monitor, so no other code
        // that synchronizes on the world can change them during the loop.
        synchronized (world) {
            for (World.Order order : TestBackend.orders()) {
                if (number.equals(order.number)) {
                    return order;
                }
            }
        }
        // Returns null when no order has this number, which the refusal test relies on.
        return null;
    }
}
