/*
 * Exercises ReadWriteCardManager the way screens do: a Handler on the main looper records a copy
 * of each message the manager sends, and tests poll that list by its what code. ReaderStandIn sets
 * what the reader reports: a card, a SIM or nothing. Each test checks the arg1 results (0 success,
 * -1 failure), the decoded ID card fields, the toasts shown and the SIM state after writes. Two
 * further tests call the serial and NFC SDK clients directly, the NFC one through reflection with
 * a proxied tag service. Any manager a test opened is destroyed after that test.
 */
package com.neu.preaccept;

import android.content.Context;
import android.nfc.INfcTag;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.nfc.tech.NfcB;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brisara.client.IdCardItem;
import com.cyrelio.sdk.IDCardItem;
import com.cyrelio.sdk.nfc.NfcReadClient;
import com.cyrelio.sdk.serial.SerialReadClient;
import com.cyrelio.sdk.utils.CardCode;
import com.neu.preaccept.manager.ReadWriteCardManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.reader.Card;
import standin.reader.ReaderStandIn;
import standin.reader.Sim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The card reader and SIM writer as the screens drive them (ReadWriteCardManager, its handler
 * codes: 0 connected, 1 ICCID, 2 IMSI written, 3 ID card, 5 SMSC written), played by the
 * reader stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CardReaderTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * A copy-on-write list lets find iterate while handleMessage appends, without a
     * ConcurrentModificationException.
     */
    private final List<Message> messages = new CopyOnWriteArrayList<>();
    private final Handler deviceState = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Copied because the Looper recycles the original Message once dispatch returns, which
            // would reset its fields.
            messages.add(Message.obtain(msg));
        }
    };
    private ReadWriteCardManager manager;

    @After
    public void releaseTheReader() {
        // Null when the test never called open.
        if (manager != null) {
            manager.onDestory();
        }
    }

    /** Opens the manager as a screen does. */
    private ReadWriteCardManager open() {
        // Cleared so that messages from an earlier connection in the same test cannot satisfy a
        // later wait, for example a second BLUETOOTH after reopening.
        messages.clear();
        manager = ReadWriteCardManager.getRWCardManager(app);
        manager.setDeviceStateHandler(deviceState);
        return manager;
    }

    /**
     * Connects as a screen does, and waits until the device thread has shown its "connected"
     * toast. The read's own toast is shown on the main looper; Robolectric keeps toasts in a plain
     * list, so the main looper runs only once the device thread's toast is in.
     */
    private void connectToTheReader() throws InterruptedException {
        // The toast count before connecting is the baseline; the wait ends once any new toast is
        // counted.
        int shown = ShadowToast.shownToastCount();
        manager.connect();
        // The loop has a 15 second deadline and polls every 20 ms; the assertion fails once the
        // deadline has passed.
        long end = System.currentTimeMillis() + 15000;
        while (ShadowToast.shownToastCount() == shown) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    private Message waitFor(int what) {
        // Returns the earliest message with that code; later duplicates are ignored.
        TestBackend.waitFor(() -> find(what) != null);
        return find(what);
    }

    private Message find(int what) {
        for (Message m : messages) {
            if (m.what == what) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void connectReadsTheCardOnTheReader() throws InterruptedException {
        // The reader and the card are set up before the manager opens, so the first connect finds
        // both.
        ReaderStandIn.attach(app);
        Card card = ReaderStandIn.insertCard("kaihu");

        open();
        connectToTheReader();

        Message read = waitFor(ReadWriteCardManager.READIDCARD);
        // Code 0 (BLUETOOTH) with arg1 0 means the reader connected.
        assertEquals(0, find(ReadWriteCardManager.BLUETOOTH).arg1);
        assertEquals(0, read.arg1);
        IdCardItem item = (IdCardItem) read.obj;
        assertEquals(card.name, item.name);
        assertEquals(card.sex, item.sex_code);
        // The numeric nation_code is mapped to its name through getNationStr.
        assertEquals("汉", IdCardItem.getNationStr(item.nation_code));
        // The birth date is split across three fields that concatenate back to the card's birth
        // string.
        assertEquals(card.birth, item.birth_year + item.birth_month + item.birth_day);
        assertEquals(card.address, item.address);
        assertEquals(card.id, item.id_num);
        assertEquals(card.office, item.sign_office);
        // The start-date field carries both ends of the validity range joined by a hyphen, while
        // the end-date field carries only the end.
        assertEquals(card.from + "-" + card.to, item.useful_s_date);
        assertEquals(card.to, item.useful_e_date);
        assertEquals("", item.idCardType);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.result_id_card_success)));
    }

    @Test
    public void afterTheCardScreenTheWriteCardScreenReadsTheIccidAndWritesImsiAndSmsc() {
        ReaderStandIn.attach(app);
        ReaderStandIn.insertCard("kaihu");
        // No toast wait is needed here, since the READIDCARD message alone shows the read
        // finished.
        open().connect();
        assertEquals(0, waitFor(ReadWriteCardManager.READIDCARD).arg1);
        // The card connection is destroyed before reopening for the SIM, as the write-card screen
        // opens its own.
        manager.onDestory();

        Sim sim = ReaderStandIn.insertSim("89860117851000012345");
        // The SIM screen connects through connectBlue, and its success is again reported as
        // BLUETOOTH with arg1 0.
        open().connectBlue();
        assertEquals(0, waitFor(ReadWriteCardManager.BLUETOOTH).arg1);
        // readIccid returns the ICCID directly and also posts it as READSIMNUM, with the ICCID in
        // obj.
        assertEquals("89860117851000012345", manager.readIccid());
        Message iccid = waitFor(ReadWriteCardManager.READSIMNUM);
        assertEquals(0, iccid.arg1);
        assertEquals("89860117851000012345", iccid.obj);
        // The SIM must still be blank before any write.
        assertTrue(sim.isBlank());

        // writeIsmi takes the IMSI and the SMSC string, and reports on WRITECARD; WriteSMSC
        // reports separately on WRITE_SMSC.
        manager.writeIsmi("460019876543210", "07913108501705F0");
        assertEquals(0, waitFor(ReadWriteCardManager.WRITECARD).arg1);
        manager.WriteSMSC("07913108501705F0", (byte) 1);
        assertEquals(0, waitFor(ReadWriteCardManager.WRITE_SMSC).arg1);
        // Reads back from ReaderStandIn's SIM what the two writes left, with the SMSC in the form
        // simState returns.
        assertEquals("460019876543210", ReaderStandIn.simState().getImsi());
        assertEquals("+8613800571500", ReaderStandIn.simState().getSmsc());
    }

    @Test
    public void noBoundReaderNoCardAndNoSimAreReported() throws InterruptedException {
        // Nothing is attached yet, so the connect fails with -1, shows result_bt_no_link and never
        // posts a card read.
        open().connect();
        assertEquals(-1, waitFor(ReadWriteCardManager.BLUETOOTH).arg1);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.result_bt_no_link)));
        assertNull(find(ReadWriteCardManager.READIDCARD));

        // The reader is attached with no card inserted: the connect succeeds, but the read fails
        // with -1 and a null obj.
        ReaderStandIn.attach(app);
        open();
        connectToTheReader();
        Message read = waitFor(ReadWriteCardManager.READIDCARD);
        assertEquals(0, find(ReadWriteCardManager.BLUETOOTH).arg1);
        assertEquals(-1, read.arg1);
        assertNull(read.obj);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.result_data_err)));

        // With no SIM, readIccid returns an empty string, READSIMNUM carries -1, and the toast is
        // polled for because it can arrive later.
        assertEquals("", manager.readIccid());
        assertEquals(-1, waitFor(ReadWriteCardManager.READSIMNUM).arg1);
        TestBackend.waitFor(() -> ShadowToast.showedToast("sim卡未插入"));
    }

    /** The serial reader gets no answer while the card is looked for: the read ends as a timeout. */
    @Test
    public void aSerialReadWithoutAnAnswerEndsAsATimeout() {
        SerialReadClient serial = SerialReadClient.getInstance();
        serial.init(app, "127.0.0.1", 1, "reader", "reader");
        // With no data handed in, the client's result code ends as KT8000_Timeout.
        serial.handleDataWithCB(null, null);
        assertEquals(CardCode.KT8000_Timeout, serial.retIDCard.retCode);
    }

    /**
     * The card is taken off the phone's NFC as its read begins: the read ends at once as a lost
     * tag, not as a timeout. The tag's NFC service answers every exchange with "tag lost".
     */
    @Test
    public void anNfcCardTakenAwayAsItIsReadEndsAsALostTag() throws Exception {
        // The proxy answers every transceive with RESULT_TAGLOST and every other INfcTag call with
        // Boolean.TRUE.
        INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(),
                new Class<?>[]{INfcTag.class}, (proxy, method, args) -> method.getName().equals("transceive")
                        ? new TransceiveResult(TransceiveResult.RESULT_TAGLOST, null) : Boolean.TRUE);
        // The tag's only technology is NFC_B, with one empty extras bundle and the proxied
        // service, so every exchange goes through the proxy.
        Tag tag = new Tag(new byte[4], new int[]{TagTechnology.NFC_B}, new Bundle[]{new Bundle()}, 1, 0L,
                service);
        NfcB card = NfcB.get(tag);
        card.connect();
        tag.setConnectedTechnology(TagTechnology.NFC_B); // as connect() does on a phone, not under Robolectric

        NfcReadClient nfc = NfcReadClient.getInstance();
        // nfcTag is private, so it is set by reflection to make the client send to this NfcB.
        Field nfcTag = NfcReadClient.class.getDeclaredField("nfcTag");
        nfcTag.setAccessible(true);
        nfcTag.set(nfc, card);
        // The result is preset to a timeout so the assertion proves that doInBackground replaced
        // it with TagLost.
        nfc.retIDCard = new IDCardItem(CardCode.KT8000_Timeout);
        Method sendToTheCard = NfcReadClient.class.getDeclaredMethod("doInBackground", byte[].class);
        sendToTheCard.setAccessible(true);
        sendToTheCard.invoke(nfc, (Object) new byte[]{0x05, 0x00, 0x00});
        assertEquals(CardCode.KT8000_NFC_TagLost, nfc.retIDCard.retCode);
    }
}
