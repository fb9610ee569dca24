/*
 * Checks that a mobile-opening flow left part way through is saved as a draft file in the app's
 * external files directory, listed on the order tab, and resumed in the matching GoOn screen. The
 * draft file's name is the order id that both the list row and the resumed screen's "fileName"
 * extra carry. One test leaves after the card read, the other after the photo. Each ends the first
 * screens and releases the reader before opening the list, so the resumed screens can attach the
 * reader again.
 */
package com.neu.preaccept;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.ui.activity.GoOnPhoneIdcardActivity;
import com.neu.preaccept.ui.activity.GoOnPhotoUploadActivity;
import com.neu.preaccept.ui.activity.GoonPhoneChooseProductActivity;
import com.neu.preaccept.ui.activity.MainActivity;
import com.neu.preaccept.ui.activity.OrderInquiryActivity;
import com.neu.preaccept.ui.activity.PhoneChoiceComboActivity;
import com.neu.preaccept.ui.activity.PhoneIdcardActivity;
import com.neu.preaccept.ui.activity.PhoneNumListActivity;
import com.neu.preaccept.ui.activity.PhotoUploadActivity;
import com.neu.preaccept.ui.activity.WriteCardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.backend.World;
import standin.reader.ReaderStandIn;

import static com.neu.preaccept.MobileOpenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** N8: a flow's saved draft is listed with the order query and resumes where it was left. */
@RunWith(RobolectricTestRunner.class)
public class OrderDraftTest {

    @After
    public void releaseTheReader() {
        // Releases the card reader after every test so that no attachment carries over.
        ReadWriteCardManager.getRWCardManager(RuntimeEnvironment.getApplication()).onDestory();
    }

    /** A 手机开户 left (finished) once the agent's card read has saved its draft. */
    private static PhoneIdcardActivity openingLeftAfterTheCardRead() {
        PhoneIdcardActivity opening = OrderSteps.start(PhoneIdcardActivity.class,
                OrderSteps.openMenu("zj_agent01", "手机开户"));
        // The card is inserted into the reader attached to this screen; clicking the card area
        // then reads it.
        ReaderStandIn.attach(opening);
        ReaderStandIn.insertCard("kaihu");
        opening.findViewById(R.id.id_card_info_layout).performClick();
        // The read is asynchronous; the certificate number appearing anywhere in the window shows
        // that it has finished.
        TestBackend.waitFor(() -> TestBackend.texts(opening.getWindow().getDecorView()).toString().contains("330106198805120015"));
        // Finishing the screen is what leaves the flow; releasing the reader lets a later screen
        // attach it again.
        opening.finish();
        ReadWriteCardManager.getRWCardManager(opening).onDestory();
        // The finished screen is returned so the caller can list the draft files in its external
        // files directory.
        return opening;
    }

    /** The order tab's list of the agent's drafts. */
    private static OrderInquiryActivity draftList() {
        MainActivity main = OrderSteps.main("zj_agent01");
        main.findViewById(R.id.home_order).performClick();
        // The order tab builds its views after the tap, so the submit button is awaited before it
        // is clicked.
        TestBackend.waitFor(() -> main.findViewById(R.id.submit) != null);
        main.findViewById(R.id.submit).performClick();
        return OrderSteps.start(OrderInquiryActivity.class, OrderSteps.next(main));
    }

    @Test
    public void aMobileOpeningLeftAfterTheCardReadResumesWithTheCard() {
        // Exactly one draft file is expected; its name is the order id that the list and the
        // resumed screen carry.
        File[] drafts = openingLeftAfterTheCardRead().getExternalFilesDir(null).listFiles();
        assertEquals(1, drafts.length);
        String outOrder = drafts[0].getName();

        OrderInquiryActivity list = draftList();
        ListView drafted = list.findViewById(R.id.lv_goonorder);
        assertEquals(1, drafted.getAdapter().getCount());
        // A draft row shows both the business name and the draft's file name.
        assertTrue(OrderSteps.rowTexts(drafted, 0).containsAll(java.util.Arrays.asList("手机开户", outOrder)));

        OrderSteps.clickRow(drafted, 0);
        GoOnPhoneIdcardActivity resumed = OrderSteps.start(GoOnPhoneIdcardActivity.class, OrderSteps.next(list));
        // The resumed screen receives the draft through the "fileName" extra and shows the card
        // data saved in it.
        assertEquals(outOrder, resumed.getIntent().getStringExtra("fileName"));
        assertTrue(((TextView) resumed.findViewById(R.id.name_text)).getText().toString().contains("张伟"));
        assertTrue(TestBackend.texts(resumed.getWindow().getDecorView()).toString().contains("330106198805120015"));
    }

    @Test
    public void aResumedOpeningReadsANewCard() {
        openingLeftAfterTheCardRead();
        OrderInquiryActivity list = draftList();
        OrderSteps.clickRow(list.findViewById(R.id.lv_goonorder), 0);
        GoOnPhoneIdcardActivity resumed = OrderSteps.start(GoOnPhoneIdcardActivity.class, OrderSteps.next(list));
        // The resumed screen attaches the reader itself, so a new card replaces the saved holder's
        // name.
        ReaderStandIn.attach(resumed);
        ReaderStandIn.insertCard("xiezhuan");
        resumed.findViewById(R.id.id_card_info_layout).performClick();
        TestBackend.waitFor(() -> ((TextView) resumed.findViewById(R.id.name_text)).getText().toString().contains("周敏"));
    }

    /**
     * A mobile opening left after its photo resumes on the photo screen, goes on to the goods list,
     * whose drawer narrows it, and ends in a written SIM and a signed order.
     */
    @Test
    public void aMobileOpeningLeftAfterItsPhotoResumesToAFinishedOrder() {
        World world = TestBackend.get().world();
        world.freeNumbers.add("18657199051");
        PhoneIdcardActivity idcard = idcardFilled("zj_agent01", "kaihu", "13957188888");
        idcard.findViewById(R.id.btn_next).performClick();
        PhotoUploadActivity photo = start(PhotoUploadActivity.class, next(idcard));
        // cameraReady must run before the photo tap so the capture has a camera to return from.
        cameraReady();
        photo.findViewById(R.id.photo1).performClick();
        takePhoto(photo);
        // Both screens end after the photo and the reader is released, so the draft is left at the
        // photo stage.
        photo.finish();
        idcard.finish();
        ReadWriteCardManager.getRWCardManager(idcard).onDestory();

        OrderInquiryActivity list = draftList();
        OrderSteps.clickRow(list.findViewById(R.id.lv_goonorder), 0);
        GoOnPhotoUploadActivity resumed = start(GoOnPhotoUploadActivity.class, next(list));
        // The commit button is enabled on entry because the saved photo is restored from the
        // draft.
        assertTrue(resumed.findViewById(R.id.btn_commit).isEnabled());
        resumed.findViewById(R.id.btn_commit).performClick();
        GoonPhoneChooseProductActivity product = start(GoonPhoneChooseProductActivity.class, next(resumed));
        PhoneChoiceComboActivity combo = orderTheSearchedOffer(product);
        combo.findViewById(R.id.choice_num_layout).performClick();
        Intent numIntent = next(combo);
        PhoneNumListActivity numbers = start(PhoneNumListActivity.class, numIntent);
        chooseNumber(numbers, "18657199051");
        back(combo, numIntent, numbers);
        combo.findViewById(R.id.confirm_order_next).performClick();
        WriteCardActivity write = start(WriteCardActivity.class, next(combo));
        World.Order order = MobileOpenTest.orderOf(world, "18657199051");
        writeSimAndSign(write, "89860117851000090051", order);
        assertEquals("手机开户", order.busiType);
        // 19.0 is the fee of the offer that orderTheSearchedOffer orders.
        assertEquals(19.0, order.fee, 0.001);
        assertEquals("330106198805120015", world.subscribers.get("18657199051").certNum);
        // The order carries the photo the resumed photo screen uploaded.
        assertEquals(world.photos.get("330106198805120015")[0], order.fields.get("photo_swift_num"));
    }
}
