package com.neu.preaccept;

import android.widget.ListView;
import android.widget.TextView;

import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.ui.activity.GoOnPhoneIdcardActivity;
import com.neu.preaccept.ui.activity.MainActivity;
import com.neu.preaccept.ui.activity.OrderInquiryActivity;
import com.neu.preaccept.ui.activity.PhoneIdcardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.reader.ReaderStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** N8: a flow's saved draft is listed with the order query and resumes where it was left. */
@RunWith(RobolectricTestRunner.class)
public class OrderDraftTest {

    @After
    public void releaseTheReader() {
        ReadWriteCardManager.getRWCardManager(RuntimeEnvironment.getApplication()).onDestory();
    }

    @Test
    public void aMobileOpeningLeftAfterTheCardReadResumesWithTheCard() {
        PhoneIdcardActivity opening = OrderSteps.start(PhoneIdcardActivity.class,
                OrderSteps.openMenu("zj_agent01", "手机开户"));
        ReaderStandIn.attach(opening);
        ReaderStandIn.insertCard("kaihu");
        opening.findViewById(R.id.id_card_info_layout).performClick();
        TestBackend.waitFor(() -> TestBackend.texts(opening.getWindow().getDecorView()).toString().contains("330106198805120015"));
        File[] drafts = opening.getExternalFilesDir(null).listFiles();
        assertEquals(1, drafts.length);
        String outOrder = drafts[0].getName();
        opening.finish();
        ReadWriteCardManager.getRWCardManager(opening).onDestory();

        MainActivity main = OrderSteps.main("zj_agent01");
        main.findViewById(R.id.home_order).performClick();
        TestBackend.waitFor(() -> main.findViewById(R.id.submit) != null);
        main.findViewById(R.id.submit).performClick();
        OrderInquiryActivity list = OrderSteps.start(OrderInquiryActivity.class, OrderSteps.next(main));
        ListView drafted = list.findViewById(R.id.lv_goonorder);
        assertEquals(1, drafted.getAdapter().getCount());
        assertTrue(OrderSteps.rowTexts(drafted, 0).containsAll(java.util.Arrays.asList("手机开户", outOrder)));

        OrderSteps.clickRow(drafted, 0);
        GoOnPhoneIdcardActivity resumed = OrderSteps.start(GoOnPhoneIdcardActivity.class, OrderSteps.next(list));
        assertEquals(outOrder, resumed.getIntent().getStringExtra("fileName"));
        assertTrue(((TextView) resumed.findViewById(R.id.name_text)).getText().toString().contains("张伟"));
        assertTrue(TestBackend.texts(resumed.getWindow().getDecorView()).toString().contains("330106198805120015"));
    }
}
