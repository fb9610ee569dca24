/*
 * Drives the fixed-line new-install flow end to end under Robolectric. It reads an ID card on the
 * customer screen, takes and uploads a photo, and picks a standard address by keyword. It then
 * lets the install screen fill in the exchange and number, chooses goods and a modem, submits fees
 * and signs. Each screen is started by hand from the Intent the previous screen recorded, and each
 * finished screen is handed back with back(...) so that its caller receives the result. The test
 * ends by checking the order held in the shared World and that the agent's balance fell by exactly
 * the order fee.
 */
package com.neu.preaccept;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.ui.activity.FixedPhoneAddressActivity;
import com.neu.preaccept.ui.activity.FixedPhoneCustInfoActivity;
import com.neu.preaccept.ui.activity.FixedPhoneInstallInfoActivity;
import com.neu.preaccept.ui.activity.MainActivity;
import com.neu.preaccept.ui.activity.NewNetAddressChoiceActivity;
import com.neu.preaccept.ui.activity.NewNetPayActivity;
import com.neu.preaccept.ui.activity.PhotoUploadActivity;
import com.neu.preaccept.ui.fragment.FPStandardAddressFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.World;
import standin.reader.ReaderStandIn;

import static com.neu.preaccept.BroadbandSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** M10 固话新装: customer and photo, standard address, number exchange and number, goods, fees, order. */
@RunWith(RobolectricTestRunner.class)
public class BroadbandFixedLineTest {

    @Test
    public void newFixedLineEndsWithTheOrderAndTheMainScreen() {
        World world = TestBackend.get().world();
        // funded tops the balance up when it is below 3000 and returns it. That value is the
        // baseline for the final balance check, so it must be read before any fee is paid.
        double balance = funded("zj_agent01");
        FixedPhoneCustInfoActivity customer = start(FixedPhoneCustInfoActivity.class, openMenu("zj_agent01", "固话新装"));
        Fragment idcard = fragment(customer, "idcardFragment");
        // The reader has to be attached to this screen before the card is inserted. The key
        // "kaihu" selects which card is read.
        ReaderStandIn.attach(customer);
        ReaderStandIn.insertCard("kaihu");
        idcard.getView().findViewById(R.id.id_card_info_layout).performClick();
        // Clicking the card layout starts the read. The contact person is filled from the card
        // only when the read completes, so typing or picking before this wait would race the read.
        TestBackend.waitFor(() -> !((TextView) idcard.getView().findViewById(R.id.contact_person)).getText().toString().isEmpty());
        type(idcard.getView(), R.id.contact_phone, "13957188888");
        // A developer picked in the picker (吴磊 of dealer 3301002) is checked by the developer's id.
        pickDeveloper(customer, idcard.getView().findViewById(R.id.develop_person), "3301002");
        assertEquals("吴磊", ((TextView) idcard.getView().findViewById(R.id.develop_person)).getText().toString());
        TextView nextButton = idcard.getView().findViewById(R.id.btn_next);
        nextButton.performClick();
        // The same button is clicked twice. The first click confirms the customer data and changes
        // its label to the take-photo string. Waiting for that label ensures the second click
        // opens the photo screen rather than repeating the first step.
        TestBackend.waitFor(() -> customer.getString(R.string.app_take_photo).equals(nextButton.getText().toString()));
        nextButton.performClick();
        Intent photoIntent = next(customer);
        PhotoUploadActivity photo = start(PhotoUploadActivity.class, photoIntent);
        // The camera must be ready before the photo slot is clicked, because the click goes
        // straight to taking the photo.
        MobileOpenSteps.cameraReady();
        photo.findViewById(R.id.photo1).performClick();
        MobileOpenSteps.takePhoto(photo);
        photo.findViewById(R.id.btn_commit).performClick();
        // The photo screen finishes itself after commit. Handing it back before then would pass no
        // result to the customer screen.
        TestBackend.waitFor(photo::isFinishing);
        back(customer, photoIntent, photo);
        FixedPhoneInstallInfoActivity install = start(FixedPhoneInstallInfoActivity.class, next(customer));

        click(install, R.id.rl_installation_address);
        Intent toAddress = next(install);
        FixedPhoneAddressActivity address = start(FixedPhoneAddressActivity.class, toAddress);
        Fragment standard = null;
        // The loop keeps the last FPStandardAddressFragment it finds. If there is none, standard
        // stays null and the next line fails with a NullPointerException.
        for (Fragment f : address.getSupportFragmentManager().getFragments()) {
            if (f instanceof FPStandardAddressFragment) {
                standard = f;
            }
        }
        type(standard.getView(), R.id.et_keyword, "创业大厦");
        standard.getView().findViewById(R.id.btn_inquiry).performClick();
        Intent toChoice = next(address);
        NewNetAddressChoiceActivity choice = start(NewNetAddressChoiceActivity.class, toChoice);
        // Reuses the broadband helper: it takes the first address row and access type 0, then
        // confirms.
        BroadbandInstallTest.chooseAddress(choice, 0);
        back(address, toChoice, choice);
        // After the choice result arrives, the address screen closes itself. Waiting for that
        // closing lets back(...) pass the address on to the install screen.
        TestBackend.waitFor(address::isFinishing);
        back(install, toAddress, address);
        assertEquals("浙江省杭州市西湖区文三路199号创业大厦2单元", text(install, R.id.tv_installation_address));
        // The number and the user type arrive asynchronously after the address is set, so both
        // must be present before the exchange and number are read.
        TestBackend.waitFor(() -> !text(install, R.id.tv_broadband_account).isEmpty() && !text(install, R.id.tv_user_type).isEmpty());
        assertEquals("文三路端局一号局向", text(install, R.id.tv_num_exch));
        String number = text(install, R.id.tv_broadband_account);
        // The number is passed as the assertion message so that a failure shows the actual value.
        assertTrue(number, number.startsWith("0571861"));

        BroadbandInstallTest.goods(install, "固话20元月租");
        BroadbandInstallTest.modem(install, 0);
        click(install, R.id.btn_next);
        NewNetPayActivity pay = start(NewNetPayActivity.class, next(install));
        submitFees(pay);
        sign(pay, number);
        Intent home = next(pay);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        World.Order order = orderOf(number);
        assertEquals("固话新装", order.busiType);
        assertEquals("A33010200102", order.fields.get("stdAddress"));
        assertEquals("GH20", order.fields.get("goodsCode"));
        // Only a lower bound on the fee is checked. The message carries the fee and all order
        // fields to help diagnose a failure.
        assertTrue("fee " + order.fee + " " + order.fields, order.fee >= 30.0);
        assertEquals("paid", order.status);
        assertEquals(balance - order.fee, world.agents.get("zj_agent01").balance, 0.001);
    }

    @After
    public void releaseReader() {
        // Releases the card reader manager after each test so that the next test does not start
        // with the reader still held.
        ReadWriteCardManager.getRWCardManager(RuntimeEnvironment.getApplication()).onDestory();
    }
}
