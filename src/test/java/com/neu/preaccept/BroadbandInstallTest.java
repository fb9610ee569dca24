/*
 * Tests the broadband new-install flow and provides screen-by-screen helpers that the fixed-line
 * and fusion tests reuse. customer reads a card and reaches the install screen, and address picks
 * a standard address through the search and choice screens. goods and modem pick from their lists,
 * and toPay declines account inheritance and opens the fee screen. Each helper starts the next
 * screen from the Intent the current screen recorded and hands the result back with back(...), so
 * the helpers must be called in screen order. The tests check the order's fields, fee and the
 * agent's balance, an unknown address, a number taken mid-flow, and narrowing the goods list by
 * search.
 */
package com.neu.preaccept;

import android.content.Intent;
import android.support.v4.app.Fragment;

import android.content.DialogInterface;

import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.ui.activity.MainActivity;
import com.neu.preaccept.ui.activity.ModemListActivity;
import com.neu.preaccept.ui.activity.NetGoodsChoiceActivity;
import com.neu.preaccept.ui.activity.NewNetPayActivity;
import com.neu.preaccept.ui.activity.NewNetAddressActivity;
import com.neu.preaccept.ui.activity.NewNetAddressChoiceActivity;
import com.neu.preaccept.ui.activity.NewNetCustomerInfoActivity;
import com.neu.preaccept.ui.activity.NewNetInstallInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.backend.World;
import standin.reader.ReaderStandIn;

import static com.neu.preaccept.BroadbandSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** M4 宽带新装: customer, install info (address, number, goods, modem), fees, order, signing. */
@RunWith(RobolectricTestRunner.class)
public class BroadbandInstallTest {

    /** Opens 宽带新装, reads the card and passes the blacklist check: the install screen. */
    static NewNetInstallInfoActivity customer(String account, String label, String cardKey) {
        // The menu label decides which business the customer screen serves, for example 宽带新装,
        // 融合沃TV or 融合纳入.
        Intent intent = openMenu(account, label);
        NewNetCustomerInfoActivity customer = start(NewNetCustomerInfoActivity.class, intent);
        Fragment idcard = fragment(customer, "idcardFragment");
        ReaderStandIn.attach(customer);
        ReaderStandIn.insertCard(cardKey);
        idcard.getView().findViewById(R.id.id_card_info_layout).performClick();
        // Waits until the contact person has been filled from the card, which shows that the read
        // has completed.
        TestBackend.waitFor(() -> !((android.widget.TextView) idcard.getView().findViewById(R.id.contact_person)).getText().toString().isEmpty());
        type(idcard.getView(), R.id.contact_phone, "13957188888");
        idcard.getView().findViewById(R.id.btn_next).performClick();
        // The customer screen records the Intent for the install screen when Next succeeds.
        // next(customer) returns that Intent so the install screen can be started.
        return start(NewNetInstallInfoActivity.class, next(customer));
    }

    /** Picks the standard address found by keyword and its access type i. */
    static void address(NewNetInstallInfoActivity install, String keyword, int access) {
        click(install, R.id.rl_installation_address);
        Intent toAddress = next(install);
        NewNetAddressActivity address = start(NewNetAddressActivity.class, toAddress);
        type(address, R.id.et_keyword, keyword);
        click(address, R.id.btn_inquiry);
        Intent toChoice = next(address);
        NewNetAddressChoiceActivity choice = start(NewNetAddressChoiceActivity.class, toChoice);
        // Picks the first address found and the given access type, then confirms.
        chooseAddress(choice, access);
        // The screens are handed back innermost first: the choice screen to the address screen,
        // then the address screen to the install screen.
        back(address, toChoice, choice);
        back(install, toAddress, address);
        // The user type appears once the install screen has handled the address result. Returning
        // earlier would let callers read empty fields.
        TestBackend.waitFor(() -> !text(install, R.id.tv_user_type).isEmpty());
    }

    @Test
    public void newBroadbandInstallEndsWithTheOrderAndTheMainScreen() {
        World world = TestBackend.get().world();
        // Baseline for the balance check at the end, which expects exactly 750 to be deducted.
        double balance = funded("zj_agent01");
        NewNetInstallInfoActivity install = customer("zj_agent01", "宽带新装", "kaihu");
        address(install, "东部软件园", 0);
        TestBackend.waitFor(() -> !text(install, R.id.tv_broadband_account).isEmpty());
        assertEquals("浙江省杭州市西湖区文三路90号东部软件园1幢", text(install, R.id.tv_installation_address));
        assertEquals("FTTH光纤到户", text(install, R.id.tv_service_type));
        assertEquals("普通用户", text(install, R.id.tv_user_type));
        String number = text(install, R.id.tv_broadband_account);
        // Once the number is shown on the install screen, it has already been taken out of the
        // free pool.
        assertFalse(world.freeBroadbandNumbers.contains(number));

        goods(install, "宽带100M包年(CBSS)");
        modem(install, 0);
        assertEquals("华为光猫HG8245H", text(install, R.id.tv_modem));

        NewNetPayActivity pay = toPay(install);
        submitFees(pay);
        sign(pay, number);
        Intent home = next(pay);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        World.Order order = orderOf(number);
        assertEquals("宽带新装", order.busiType);
        assertEquals("浙江省杭州市西湖区文三路90号东部软件园1幢", order.fields.get("address"));
        assertEquals("A33010200101", order.fields.get("stdAddress"));
        assertEquals("KD100C", order.fields.get("goodsCode"));
        assertEquals("ONU-HG8245", order.fields.get("modem"));
        assertEquals(750.0, order.fee, 0.001);
        assertEquals(balance - 750.0, world.agents.get("zj_agent01").balance, 0.001);
        assertEquals("paid", order.status);
        assertTrue(order.fields.containsKey("signature"));
    }

    @Test
    public void anUnknownAddressIsRefusedAndATakenNumberStopsTheInstall() {
        // No funded call is needed here, because this test never reaches the fee screen.
        NewNetInstallInfoActivity install = customer("zj_agent01", "宽带新装", "kaihu");
        click(install, R.id.rl_installation_address);
        NewNetAddressActivity address = start(NewNetAddressActivity.class, next(install));
        type(address, R.id.et_keyword, "不存在的路");
        click(address, R.id.btn_inquiry);
        NewNetAddressChoiceActivity choice = start(NewNetAddressChoiceActivity.class, next(address));
        // An unknown keyword gives a toast naming the keyword and leaves the address list empty.
        waitToast("未查询到标准地址：不存在的路");
        assertEquals(0, ((android.widget.ListView) choice.findViewById(R.id.lv_address)).getAdapter().getCount());

        // The install screen is still usable after the failed search. The address helper runs the
        // whole search again with a keyword that exists.
        address(install, "古墩路", 0);
        TestBackend.waitFor(() -> !text(install, R.id.tv_broadband_account).isEmpty());
        String number = text(install, R.id.tv_broadband_account);
        goods(install, "宽带100M包年(CBSS)");
        // Meanwhile another counter's order takes the number.
        World world = TestBackend.get().world();
        // Another clerk's order is given the same number, so the number check behind Next finds it
        // taken.
        synchronized (world) {
            world.newOrder("宽带新装", "zj_clerk01").number = number;
        }
        click(install, R.id.btn_next);
        // The inheritance question still comes before the number check and has to be answered with
        // 取消.
        inheritanceDialogCancel();
        waitToast("宽带账号" + number + "已被占用");
        // No activity was started, so the install screen did not go on to the fee screen.
        assertNull(shadowOf(install).getNextStartedActivity());
    }

    @Test
    public void theGoodsSearchNarrowsTheListAndTheOrderGoesOn() {
        NewNetInstallInfoActivity install = customer("zj_agent01", "宽带新装", "kaihu");
        address(install, "东部软件园", 0);
        TestBackend.waitFor(() -> !text(install, R.id.tv_broadband_account).isEmpty());
        String number = text(install, R.id.tv_broadband_account);
        click(install, R.id.rl_goods);
        Intent toGoods = next(install);
        NetGoodsChoiceActivity goods = start(NetGoodsChoiceActivity.class, toGoods);
        android.view.View screen = goods.getWindow().getDecorView();
        // Waits until the 100M item is on screen, so the list has loaded before the search filters
        // it.
        TestBackend.waitFor(() -> withText(screen, "宽带100M包年(CBSS)") != null);
        // The goods screen filters by the search over the list; no button opens its (locked) drawer.
        android.widget.SearchView search = goods.findViewById(R.id.search_text);
        assertTrue(search.isShown());
        // Submits the query. The wait that follows shows the filter has removed the 100M item
        // before a 300M item is tapped.
        search.setQuery("300M", true);
        TestBackend.waitFor(() -> withText(screen, "宽带100M包年(CBSS)") == null);
        tapGridItem(goods, R.id.activity_viewpager, "宽带300M包年(CBSS)");
        click(goods, R.id.btn_confirm);
        back(install, toGoods, goods);
        modem(install, 0);
        NewNetPayActivity pay = toPay(install);
        submitFees(pay);
        sign(pay, number);
        // KD300C confirms that the filtered choice, not the first item, reached the order.
        assertEquals("KD300C", orderOf(number).fields.get("goodsCode"));
    }

    /** On the address list: the first address found, its access type i (once its name has come), confirm. */
    static void chooseAddress(NewNetAddressChoiceActivity choice, int access) {
        // Always takes the first address row. Its access types then load into the second list.
        clickRow(choice, R.id.lv_address, 0);
        android.widget.ListView types = choice.findViewById(R.id.lv_type);
        // Waits until the type list has more than access entries and the chosen entry's
        // ACCESS_LEVEL is not empty. For access 0, at least one loaded entry is needed before its
        // row can be clicked.
        TestBackend.waitFor(() -> types.getAdapter().getCount() > access && !((com.neu.preaccept.bean.TelPreChkRes.BRANDLISTBean.ACCESSLISTBean)
                types.getAdapter().getItem(access)).getACCESS_LEVEL().isEmpty());
        clickRow(choice, R.id.lv_type, access);
        click(choice, R.id.btn_confirm);
    }

    /** Picks goods on the goods screen. */
    static void goods(android.app.Activity install, String name) {
        click(install, R.id.rl_goods);
        Intent toGoods = next(install);
        NetGoodsChoiceActivity goods = start(NetGoodsChoiceActivity.class, toGoods);
        // Finds the item by its text in the view pager's grid, so the goods position does not
        // matter.
        tapGridItem(goods, R.id.activity_viewpager, name);
        click(goods, R.id.btn_confirm);
        back(install, toGoods, goods);
        // Checks that the install screen shows the chosen goods name after the result is handed
        // back.
        assertEquals(name, text(install, R.id.tv_goods));
    }

    /** Picks modem i on the modem screen. */
    static void modem(android.app.Activity install, int i) {
        click(install, R.id.rl_modem);
        Intent toModem = next(install);
        ModemListActivity modem = start(ModemListActivity.class, toModem);
        clickRow(modem, R.id.lv_modem, i);
        // The title bar's right action confirms the modem choice and finishes the modem screen.
        clickTitleRight(modem, R.id.title_bar);
        back(install, toModem, modem);
    }

    /** Next on the install screen, no account inheritance: the number is checked, the fee screen opens. */
    static NewNetPayActivity toPay(android.app.Activity install) {
        click(install, R.id.btn_next);
        // Next first asks about account inheritance. Only after 取消 is the number checked and the
        // fee screen started.
        inheritanceDialogCancel();
        return start(NewNetPayActivity.class, next(install));
    }

    /** Answers the account-inheritance question with 取消 (no inheritance). */
    static void inheritanceDialogCancel() {
        // While a request runs, a progress dialog can be the latest alert. The wait therefore
        // skips ProgressDialog and requires a dialog that is showing.
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // BUTTON_NEGATIVE is the 取消 answer, meaning no inheritance.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    @After
    public void releaseReader() {
        ReadWriteCardManager.getRWCardManager(RuntimeEnvironment.getApplication()).onDestory();
    }
}
