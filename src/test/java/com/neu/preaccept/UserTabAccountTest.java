/*
 * Robolectric tests of the user tab's rows, run against the test back end. The class extends
 * `Screens` so that `userTab` and `text` can be called unqualified. A test logs in, often as an
 * agent it has just created with `UserTabPasswordTest.newAgent`, and shows the tab. It opens a row
 * with `open`, builds the screen that row started and checks the views. Where it matters, a test
 * also checks the back end's world or the app's saved preferences. Some tests change the world's
 * agent objects directly, between screens, to make the back end answer differently.
 */
package com.neu.preaccept;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.ui.activity.InvitationQRCodeActivity;
import com.neu.preaccept.ui.activity.MainActivity;
import com.neu.preaccept.ui.activity.ManagerBindingActivity;
import com.neu.preaccept.ui.activity.MyProblmToTalActivity;
import com.neu.preaccept.ui.activity.SignActivity;
import com.neu.preaccept.ui.activity.UserActivitys.AboutUsAcivity;
import com.neu.preaccept.ui.activity.UserActivitys.MessageCenterActivity;
import com.neu.preaccept.ui.activity.UserActivitys.MessageDetailActivity;
import com.neu.preaccept.ui.activity.UserActivitys.ProblemFeedBack;
import com.neu.preaccept.model.message.Mess;
import com.neu.preaccept.utils.SharePrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import cn.com.senter.helper.ShareReferenceSaver;
import standin.backend.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user tab's other jobs: N10-N17, N19 and the account screens. */
@RunWith(RobolectricTestRunner.class)
public class UserTabAccountTest extends Screens {

    /** Taps a row of the user tab and returns the intent it started. */
    private static Intent open(MainActivity main, int row, Class<?> screen) {
        // The started intent is read straight after the click with no wait, so the row must start
        // its screen at once. A row that starts nothing leaves `next` null and fails on the line
        // after.
        main.findViewById(row).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Comparing class names checks that the row opened the screen the caller expects.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void anAgentSeesItsBalanceAndTheUpdateCheckFindsNoUpdate() {
        // The third argument "1" gives the tab the money row and hides the sign row; "0" at the
        // clerk test gives the reverse, as the assertions there show.
        World.Agent agent = UserTabPasswordTest.newAgent("zj_user_bal01", "13957130021", "1");
        // The balance is set on the world's agent before logging in, so the tab's balance request
        // returns it.
        agent.balance = 1234.5;
        MainActivity main = userTab(agent.account);
        // The tab shows the balance as the double prints, so 1234.5 is shown as 1234.5 and not
        // 1234.50.
        TestBackend.waitFor(() -> "1234.5".equals(text(main, R.id.tv_user_money)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_user_money).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.my_sign).getVisibility());
        assertEquals(agent.operatorId, text(main, R.id.operater_id));

        UserTabPasswordTest.tap(main.findViewById(R.id.my_app_update));
        // With no newer build on the server, the update check toasts the `app_version` string.
        TestBackend.waitFor(() -> main.getString(R.string.app_version).equals(ShadowToast.getTextOfLatestToast()));
        // The update check stores the build version it compared, `10000`, in preferences under
        // `buildVersion`.
        assertEquals("10000", SharePrefUtil.getString(main, "buildVersion", ""));

        AboutUsAcivity about = Robolectric.buildActivity(AboutUsAcivity.class, open(main, R.id.my_about_us, AboutUsAcivity.class)).setup().get();
        // The about screen's version text starts with the `version_update` prefix string.
        assertTrue(text(about, R.id.version_number).startsWith(about.getString(R.string.version_update)));
        assertNotNull(((ImageView) about.findViewById(R.id.about_us_image)).getDrawable());
    }

    @Test
    public void aClerkSeesItsSignStateOnTheTabAndTheSignScreen() {
        World.Agent clerk = UserTabPasswordTest.newAgent("zj_user_sign01", "13957130031", "0");
        MainActivity main = userTab(clerk.account);
        assertEquals(View.GONE, main.findViewById(R.id.rl_user_money).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_sign).getVisibility());
        // A new clerk is unsigned, and the tab fills in its sign state from a reply.
        TestBackend.waitFor(() -> "未签约".equals(text(main, R.id.sign_state)));

        SignActivity sign = Robolectric.buildActivity(SignActivity.class, open(main, R.id.my_sign, SignActivity.class)).setup().get();
        TestBackend.waitFor(() -> "未签约".equals(text(sign, R.id.tv_sign_state)));
        // The world is changed under its own lock, the same lock `TestBackend.orders` copies
        // under, because the server handles requests on other threads.
        synchronized (TestBackend.get().world()) {
            clerk.signed = true;
        }
        // The refresh button asks the server again, so the flag just set turns the state into 已签约.
        UserTabPasswordTest.tap(sign.findViewById(R.id.btn_sign_refresh));
        TestBackend.waitFor(() -> "已签约".equals(text(sign, R.id.tv_sign_state)));
    }

    @Test
    public void theMessageCentreListsTheBulletinsOfTheAgentsCity() {
        // The seeded clerk's city decides which bulletins the message centre lists.
        MainActivity main = userTab("zj_clerk01");
        MessageCenterActivity messages = Robolectric.buildActivity(MessageCenterActivity.class,
                open(main, R.id.my_message_center, MessageCenterActivity.class)).setup().get();
        android.support.v7.widget.RecyclerView list = messages.findViewById(R.id.message_recyclerview);
        TestBackend.waitFor(() -> list.getAdapter() != null);
        // The RecyclerView is measured and laid out by hand so that it creates its row views.
        // Without this, `texts` finds no rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> shown = TestBackend.texts(list);
        assertTrue(shown.toString(), shown.contains("五一期间营业安排"));
        assertTrue(shown.contains("系统升级公告"));
        // A bulletin of another city must not be listed.
        assertFalse("another city's bulletin", shown.contains("宁波分公司培训通知"));

        // The detail screen shows a message it is given.
        Mess mess = new Mess();
        mess.title = "系统升级公告";
        mess.content = "本周六凌晨系统升级";
        mess.sysdate = "2026-04-15 18:00:00";
        // The detail screen is given its `Mess` under the `messagedetail` extra and shows its
        // content.
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class,
                new Intent(messages, MessageDetailActivity.class).putExtra("messagedetail", mess)).setup().get();
        assertEquals("本周六凌晨系统升级", text(detail, R.id.mess_content));
        // The feedback screen is only checked to set up with a content view.
        assertNotNull(Robolectric.buildActivity(ProblemFeedBack.class).setup().get().findViewById(android.R.id.content));
    }

    @Test
    public void bindingAServiceManagerNeedsTheSmsCodeAndUnbindingUndoesIt() {
        World.Agent agent = UserTabPasswordTest.newAgent("zj_user_mgr01", "13957130041", "1");
        MainActivity main = userTab(agent.account);
        Intent next = open(main, R.id.layout_manager_bind, ManagerBindingActivity.class);
        ManagerBindingActivity bind = Robolectric.buildActivity(ManagerBindingActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, bind.findViewById(R.id.search_number).getVisibility());
        assertEquals(View.GONE, bind.findViewById(R.id.layout_content).getVisibility());

        // Searching with an empty number stops at a toast before any request.
        UserTabPasswordTest.tap(bind.findViewById(R.id.btn_search));
        TestBackend.waitFor(() -> "请输入查询号码".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) bind.findViewById(R.id.qry_number)).setText("KW57100101");
        UserTabPasswordTest.tap(bind.findViewById(R.id.btn_search));
        // The content layout turns visible once the search reply has been handled.
        TestBackend.waitFor(() -> bind.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        assertEquals("赵磊", text(bind, R.id.customer_number_name));
        assertEquals("绑定", text(bind, R.id.bind_button));

        UserTabPasswordTest.tap(bind.findViewById(R.id.bind_button));
        // Binding without fetching a code toasts at once, so no wait is needed.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        // The count of sent SMS is taken first, so the wait below sees the new code arrive.
        int sent = TestBackend.get().world().sentSms.size();
        UserTabPasswordTest.tap(bind.findViewById(R.id.btn_get_code));
        TestBackend.waitFor(() -> TestBackend.get().world().sentSms.size() > sent);
        String code = TestBackend.get().world().lastCode(agent.phone);
        ((EditText) bind.findViewById(R.id.et_sms_code)).setText(code.equals("000000") ? "111111" : "000000");
        // The code typed before this tap always differs from the real one: if the real code is
        // 000000, 111111 is typed; otherwise 000000 is typed.
        UserTabPasswordTest.tap(bind.findViewById(R.id.bind_button));
        TestBackend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the agent with no service manager.
        assertEquals("", agent.serviceManager);
        ((EditText) bind.findViewById(R.id.et_sms_code)).setText(code);
        UserTabPasswordTest.tap(bind.findViewById(R.id.bind_button));
        // A right code binds the manager and closes the screen.
        TestBackend.waitFor(bind::isFinishing);
        assertEquals("KW57100101", agent.serviceManager);

        // Opened again, the screen shows the bound manager and offers only unbinding.
        ManagerBindingActivity again = Robolectric.buildActivity(ManagerBindingActivity.class,
                open(main, R.id.layout_manager_bind, ManagerBindingActivity.class)).setup().get();
        // Reopened, the screen loads the bound manager, and its button turns to 解绑.
        TestBackend.waitFor(() -> "解绑".equals(text(again, R.id.bind_button)));
        assertEquals("KW57100101", text(again, R.id.customer_number));
        assertEquals(View.GONE, again.findViewById(R.id.search_number).getVisibility());
        UserTabPasswordTest.tap(again.findViewById(R.id.bind_button));
        TestBackend.waitFor(again::isFinishing);
        assertEquals("", agent.serviceManager);
        // Unbinding clears both the world's agent and the login data the app holds.
        assertEquals("", DataManager.getInstance().getUserInfo().loginData.getBindingCode());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theProblemPageComesFromTheServerAndTheInvitationCodeCarriesTheAgent() throws Exception {
        World.Agent agent = UserTabPasswordTest.newAgent("zj_user_qr01", "13957130051", "1");
        MainActivity main = userTab(agent.account);
        MyProblmToTalActivity problems = Robolectric.buildActivity(MyProblmToTalActivity.class,
                open(main, R.id.my_problem_total, MyProblmToTalActivity.class)).setup().get();
        // The problem page's WebView loads a URL on the server, read from the WebView's shadow.
        String url = shadowOf((WebView) problems.findViewById(R.id.wv_problem)).getLastLoadedUrl();
        assertEquals(TestBackend.get().address() + "/sale/sale.html", url);
        // The page is also fetched over a plain HTTP connection, to check that the server serves
        // HTML with the expected title.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertTrue(page.getContentType().startsWith("text/html"));
        // The `\A` delimiter makes the scanner return the whole stream as one token.
        try (InputStream in = page.getInputStream(); Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            assertTrue(all.next().contains("常见问题汇总"));
        }

        // The controller is kept so the screen can be paused, stopped and destroyed at the end.
        ActivityController<InvitationQRCodeActivity> qrScreen = Robolectric.buildActivity(InvitationQRCodeActivity.class,
                open(main, R.id.invitation_qr_code, InvitationQRCodeActivity.class)).setup();
        InvitationQRCodeActivity qr = qrScreen.get();
        assertEquals(agent.name + "-" + agent.operatorId, text(qr, R.id.text_work_name));
        // The QR bitmap's pixels are handed to ZXing: a luminance source, then a hybrid binarizer,
        // then a QR reader that returns the link text.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The part after `sign=` runs to the end of the link; adding 5 skips the five characters
        // of `sign=`.
        String sign = link.substring(link.indexOf("sign=") + 5);
        // That part is URL-safe Base64 of UTF-8 JSON that must carry the agent's `operatorId`.
        String json = new String(android.util.Base64.decode(sign, android.util.Base64.URL_SAFE), StandardCharsets.UTF_8);
        assertTrue(json, json.contains("\"operatorId\":\"" + agent.operatorId + "\""));

        // Long press: the sheet saves the code to the gallery.
        qr.findViewById(R.id.layout_qr).performLongClick();
        // The long press opens a sheet, taken as the latest dialog shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        UserTabPasswordTest.tap(sheet.findViewById(R.id.text_save));
        // A successful save toasts 保存成功 and dismisses the sheet.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
        // A save whose file can't be written says so.
        java.io.File saved = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "image/image.png");
        // The saved file is replaced by a directory of the same name, so the next save cannot
        // write it. The `delete` only succeeds if the first save created the file.
        assertTrue(saved.delete() && saved.mkdir());
        qr.findViewById(R.id.layout_qr).performLongClick();
        UserTabPasswordTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_save));
        // The failed write toasts 保存失败.
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        // Closed, the screen lets go of its WeChat refresh receiver.
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // The refresh receiver is registered while the screen is alive.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(refresh));
        qrScreen.pause().stop().destroy();
        // After destroy, no receiver is left for that intent.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(refresh));
    }

    @Test
    public void theChosenBluetoothReaderIsSavedAndShownOnTheTab() {
        // The reader is made bonded before the tab is shown, so the device list starts with it.
        BluetoothDevice reader = ShadowBluetoothDevice.newInstance("00:15:83:0A:1B:2C");
        shadowOf(reader).setName("KT8003");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(reader));
        MainActivity main = userTab("zj_clerk01");
        UserTabPasswordTest.tap(main.findViewById(R.id.my_device_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's list is found by searching its window's view tree.
        ListView devices = findList(dialog.getWindow().getDecorView());
        devices.measure(0, 0);
        // The list is laid out by hand so that its rows exist as children.
        devices.layout(0, 0, 1080, 2000);
        // A device row shows the name, a newline and the address.
        assertTrue(TestBackend.texts(devices).contains("KT8003\n00:15:83:0A:1B:2C"));
        // The reader's row is clicked as child and position 1, where the test expects it in this
        // list.
        devices.performItemClick(devices.getChildAt(1), 1, 1);
        // The chosen address is saved in the app's preferences under `bluetooth_mac`.
        TestBackend.waitFor(() -> "00:15:83:0A:1B:2C".equals(SharePrefUtil.getString(main, "bluetooth_mac", "")));
        // The chosen address is also saved where the reader helper reads it.
        assertEquals("00:15:83:0A:1B:2C", ShareReferenceSaver.getData(main, "CN.COM.SENTER.BLUEADDRESS"));
        // The tab shows the first `device_list` entry, a dash and the row text.
        assertEquals(main.getResources().getStringArray(R.array.device_list)[0] + "-KT8003\n00:15:83:0A:1B:2C",
                text(main, R.id.my_device_name));
    }

    @Test
    public void aReaderPairedWhileTheListIsOpenIsListedOnceAndChosen() {
        // This reader is not bonded when the list opens, so it can only arrive through broadcasts.
        BluetoothDevice reader = ShadowBluetoothDevice.newInstance("00:15:83:0A:1B:3D");
        shadowOf(reader).setName("KT8004");
        MainActivity main = userTab("zj_clerk01");
        UserTabPasswordTest.tap(main.findViewById(R.id.my_device_layout));
        ListView devices = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The list hears of the reader first as found while it is open.
        main.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, reader));
        TestBackend.idle();
        shadowOf(reader).setBondState(BluetoothDevice.BOND_BONDED);
        // The bond change is a second broadcast for the same reader.
        main.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, reader));
        TestBackend.idle();
        devices.measure(0, 0);
        devices.layout(0, 0, 1080, 2000);
        // Two broadcasts for one reader must still give exactly one row.
        assertEquals(1, Collections.frequency(TestBackend.texts(devices), "KT8004\n00:15:83:0A:1B:3D"));
        devices.performItemClick(devices.getChildAt(1), 1, 1);
        TestBackend.waitFor(() -> "00:15:83:0A:1B:3D".equals(SharePrefUtil.getString(main, "bluetooth_mac", "")));
    }

    /**
     * Depth first, returns the first `ListView` under `root`, or null if there is none.
     */
    private static ListView findList(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
