/*
 * Drives wireless broadband opening and the home WIFI line through their screens, from the service
 * entry to signing, together with two rejection cases for the terminal screen and the line check.
 * Data passes from the main screen (line check, ID card, contact) to the install screen (user
 * kind, number, broadband account, card, terminal, goods). From there it goes to a card screen,
 * where the order is pre-committed, paid from the agent's balance, written and signed. The tests
 * share the World from TestBackend, and some steps change its state for a while, such as a taken
 * broadband number or a lowered balance, then put it back. Waits often read private activity flags
 * through Screens.field. After each test the card reader manager is released.
 */
package com.neu.preaccept;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.neu.preaccept.bean.GoodsListRespBean;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.ui.activity.AcceptOrderActivity;
import com.neu.preaccept.ui.activity.MainActivity;
import com.neu.preaccept.ui.activity.NetGoodsChoiceActivity;
import com.neu.preaccept.ui.activity.TerminalInfoActivity;
import com.neu.preaccept.ui.activity.WirelessBroadBandMainActivity;
import com.neu.preaccept.ui.activity.WirelessInstallInfoActivity;
import com.neu.preaccept.ui.activity.WirelessWriteCardActivity;
import com.neu.preaccept.ui.activity.WriteCardActivity;
import com.neu.preaccept.ui.activity.WriteNameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.backend.World;
import standin.reader.ReaderStandIn;
import standin.reader.Sim;

import static com.neu.preaccept.Screens.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * M22/M24 无线宽带开户 / 随身沃家庭WIFI, from the service tab's 宽带融合 group and its business-kind
 * dialog: the line it joins, card and checks, user kind, a new number, the broadband number, the
 * card (a ready card checked by its ICCID, or a blank card written at the counter), the terminal
 * and the goods; then fees, the order, its pre-commit, payment from the agent's balance and
 * signing.
 */
@RunWith(RobolectricTestRunner.class)
public class WirelessBroadbandTest {

    /**
     * Runs after every test and releases the reader manager that getRWCardManager returns for the
     * application, so a SIM or reader state from one test does not carry into the next.
     */
    @After
    public void releaseReader() {
        ReadWriteCardManager.getRWCardManager(RuntimeEnvironment.getApplication()).onDestory();
    }

    @Test
    public void aFusionLineWithAReadyCardIsOrderedPaidFromTheAgentsBalanceAndSigned() {
        World world = TestBackend.get().world();
        // The agent is kept for its balance, which the order's payment lowers.
        World.Agent agent = world.agents.get("zj_agent01");
        // Opens the service menu entry with the fusion business kind, which is also passed on as
        // the screen title.
        Intent entry = WirelessScreens.openService("zj_agent01", "无线宽带开户", "融合业务");
        assertEquals("融合业务", entry.getStringExtra("title"));
        WirelessInstallInfoActivity install = openInstall(entry, "13058005678", "刘芳", "330102199002021225");

        // A ready card that the card centre doesn't know is refused.
        EditText iccid = install.findViewById(R.id.et_cardid);
        // The first ICCID check is stopped by the missing mobile number, so this unknown card is
        // not yet checked by the card centre.
        iccid.setText("89860118800000009999");
        install.findViewById(R.id.btn_cardid).performClick();
        WirelessScreens.waitToast("请选择移网号码");

        install.findViewById(R.id.rl_user_type).performClick();
        WirelessScreens.answer(install, Activity.RESULT_OK, new Intent().putExtra("position", 0));
        install.findViewById(R.id.bt_choose_number).performClick();
        // reserveNumber becomes true only when the number reservation has succeeded.
        TestBackend.waitFor(() -> Boolean.TRUE.equals(field(install, "reserveNumber")));
        String number = ((TextView) install.findViewById(R.id.tv_broadband_account)).getText().toString();
        assertFalse(number.isEmpty());
        // A broadband number that is already in use fails the uniqueness check and is not taken.
        String taken = world.freeBroadbandNumbers.get(0);
        world.subscribers.put(taken, new World.Subscriber());
        install.findViewById(R.id.bt_broadband_number_choose).performClick();
        WirelessScreens.waitToast("宽带账号" + taken + "已被占用");
        assertFalse((Boolean) field(install, "isBroadBand"));
        world.subscribers.remove(taken);
        install.findViewById(R.id.bt_broadband_number_choose).performClick();
        TestBackend.waitFor(() -> Boolean.TRUE.equals(field(install, "isBroadBand")));
        String account = ((TextView) install.findViewById(R.id.et_broadband_number_choose)).getText().toString();

        chooseTerminalAndGoods(install, "HW20260001");
        // The ready card must pass the card centre's check before the order.
        TestBackend.waitFor(() -> true);
        install.findViewById(R.id.btn_next).performClick();
        // The next step is refused until the ready card's ICCID has passed the check.
        WirelessScreens.waitToast("请校验成卡ICCID");

        install.findViewById(R.id.btn_cardid).performClick();
        // Now that a number is chosen, the card centre checks the card and reports that the ICCID
        // does not exist; iccidCheck stays false.
        WirelessScreens.waitToast("ICCID 89860118800000009999 不存在");
        assertFalse((Boolean) field(install, "iccidCheck"));
        iccid.setText("89860118800000000203");
        install.findViewById(R.id.btn_cardid).performClick();
        TestBackend.waitFor(() -> Boolean.TRUE.equals(field(install, "iccidCheck")));

        // Fees (install 100 + the offer's 59) → the group order → its query → the ready card's screen.
        TestBackend.waitFor(() -> true);
        // The order's fee is the install fee plus the offer price: 100 + 59 = 159.
        install.findViewById(R.id.btn_next).performClick();
        Intent next = WirelessScreens.started(install, WirelessWriteCardActivity.class);
        // The order is found by the reserved mobile number.
        World.Order order = orderOf(world, number);
        assertEquals("无线宽带", order.busiType);
        assertEquals(159.0, order.fee, 0.001);
        assertEquals(account, order.fields.get("account"));
        assertEquals("13058005678", order.fields.get("joined_number"));
        assertEquals("89860118800000000203", order.fields.get("iccid"));
        // object_id comes from the first terminal model, and object_esn from the serial number
        // typed on the terminal screen.
        assertEquals("WTE-HW-E5577", order.fields.get("object_id"));
        assertEquals("HW20260001", order.fields.get("object_esn"));
        // The card screen gets the order id through its Intent.
        assertEquals(order.orderId, next.getStringExtra("order_id"));

        WirelessWriteCardActivity card = MobileOpenSteps.start(WirelessWriteCardActivity.class, next);
        assertEquals("89860118800000000203", MobileOpenSteps.text(card, R.id.whitecard_number));
        assertEquals("159", MobileOpenSteps.text(card, R.id.fee));
        // An agent pays from its balance when the order is committed: too little is refused.
        double balance = agent.balance;
        agent.balance = 100;
        try {
            MobileOpenSteps.clickSlow(card, R.id.submit_button);
            WirelessScreens.waitToast("代理商余额不足（余额100.00元，应收159.00元）");
            assertFalse(card.isFinishing());
        } finally {
            agent.balance = balance;
        }
        // With the balance restored, the same submit pays the order.
        MobileOpenSteps.clickSlow(card, R.id.submit_button);
        // The paid order of the ready card is signed, as a written card's is.
        BroadbandSteps.sign(card, order);
        assertEquals(MainActivity.class.getName(), MobileOpenSteps.next(card).getComponent().getClassName());
        assertEquals("signed", order.fields.get("paperless"));
        assertEquals("paid", order.status);
        // Payment lowers the agent's balance by exactly the order fee of 159.
        assertEquals(balance - 159.0, agent.balance, 0.001);
    }

    @Test
    public void aWifiLineWithABlankCardIsWrittenPaidAndSigned() {
        World world = TestBackend.get().world();
        // The balance before the order, used to check the deduction after payment.
        double balance = world.agents.get("zj_agent01").balance;
        Intent entry = WirelessScreens.openService("zj_agent01", "随身沃家庭WIFI", "单卡开户");
        assertEquals("随身沃家庭WIFI", entry.getStringExtra("title"));
        // The business-kind argument for the WIFI line is "单卡开户".
        WirelessBroadBandMainActivity main = MobileOpenSteps.start(WirelessBroadBandMainActivity.class, entry);
        // A WIFI line joins no line: no number to check, and it is always a CBSS order.
        assertEquals(View.GONE, main.findViewById(R.id.ll_inpout_number).getVisibility());
        assertFalse(main.findViewById(R.id.pre_login_busness_number_phone).isShown());
        assertEquals("CBSS", MobileOpenSteps.text(main, R.id.service_type));
        // Reads the ID card identified as "kaihu"; its holder's ID number ends up on the new
        // subscriber.
        Screens.readCard(main, R.id.id_card_info_layout, "kaihu");
        // A CBSS order needs a 4G developer.
        Screens.pickDeveloper(main, main.findViewById(R.id.develop_person), "3301003");
        MobileOpenSteps.type(main, R.id.contact_phone, "13957166001");
        main.findViewById(R.id.btn_next).performClick();
        TestBackend.waitFor(main::isFinishing);
        WirelessInstallInfoActivity install = MobileOpenSteps.start(WirelessInstallInfoActivity.class,
                WirelessScreens.started(main, WirelessInstallInfoActivity.class));
        // The user kind is chosen by position 0 of userKindList, so the list must be loaded first.
        TestBackend.waitFor(() -> !((List<?>) field(install, "userKindList")).isEmpty());

        install.findViewById(R.id.rl_user_type).performClick();
        WirelessScreens.answer(install, Activity.RESULT_OK, new Intent().putExtra("position", 0));
        install.findViewById(R.id.bt_choose_number).performClick();
        TestBackend.waitFor(() -> Boolean.TRUE.equals(field(install, "reserveNumber")));
        String number = ((TextView) install.findViewById(R.id.tv_broadband_account)).getText().toString();
        // Choosing the blank card hides the ICCID row, so this line needs no ICCID check, unlike
        // the ready card.
        install.findViewById(R.id.ka_type_layout).performClick();
        OrderSteps.choose("白卡");
        assertEquals(View.GONE, install.findViewById(R.id.rl_cardid).getVisibility());
        // This sets the 59 offer, and the goods-screen pick below replaces it, so WF39 is the code
        // that ends up on the order.
        chooseTerminalAndGoods(install, "HW20260011");
        // The goods screen lists the WIFI offers; the one picked there goes on the order.
        MobileOpenSteps.click(install, R.id.rl_goods);
        Intent toGoods = MobileOpenSteps.next(install);
        NetGoodsChoiceActivity goods = MobileOpenSteps.start(NetGoodsChoiceActivity.class, toGoods);
        MobileOpenSteps.tapGridItem(goods, R.id.activity_viewpager, "随身沃家庭WIFI39元套餐");
        MobileOpenSteps.click(goods, R.id.btn_confirm);
        // Returns the goods screen's result to the install screen.
        MobileOpenSteps.back(install, toGoods, goods);

        install.findViewById(R.id.btn_next).performClick();
        Intent next = WirelessScreens.started(install, WriteCardActivity.class);
        // The chosen card kind goes to the card screen in the kaType extra.
        assertEquals("白卡", next.getStringExtra("kaType"));
        World.Order order = orderOf(world, number);
        assertEquals("WTE-HW-E5577", order.fields.get("object_id"));
        assertEquals("HW20260011", order.fields.get("object_esn"));
        assertEquals("WF39", order.fields.get("prod_offer_code"));

        // The blank SIM: its ICCID read, the order pre-committed and paid, the card written, signed.
        WriteCardActivity write = MobileOpenSteps.start(WriteCardActivity.class, next);
        // Puts a SIM with this ICCID in the reader, where the card screen reads it.
        Sim sim = ReaderStandIn.insertSim("89860117851000091011");
        MobileOpenSteps.clickSlow(write, R.id.iv_read_sim_imei);
        // Submit is enabled once the SIM has been read. Pre-commit and payment then enable the
        // write button, and the balance is checked before the card is written.
        TestBackend.waitFor(() -> write.findViewById(R.id.submit_button).isEnabled());
        MobileOpenSteps.clickSlow(write, R.id.submit_button);
        TestBackend.waitFor(() -> write.findViewById(R.id.writecard_button).isEnabled());
        assertEquals(balance - order.fee, world.agents.get("zj_agent01").balance, 0.001);
        MobileOpenSteps.clickSlow(write, R.id.writecard_button);
        Intent acceptIntent = MobileOpenSteps.next(write);
        AcceptOrderActivity accept = MobileOpenSteps.start(AcceptOrderActivity.class, acceptIntent);
        // The accept screen first shows a support-library AlertDialog; its positive button leads
        // to generating the accept form.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> "generated".equals(order.fields.get("accept_form")));
        // Lets ButterKnife's click guard reset before the signature button is tapped.
        TestBackend.waitFor(() -> true);
        accept.findViewById(R.id.btn_signature).performClick();
        Intent signIntent = MobileOpenSteps.next(accept);
        WriteNameActivity sign = MobileOpenSteps.start(WriteNameActivity.class, signIntent);
        MobileOpenSteps.drawStroke(sign.findViewById(R.id.touch_view));
        sign.findViewById(R.id.submit).performClick();
        TestBackend.waitFor(sign::isFinishing);
        // Passes each finished screen's result back to the one below it, first signature to accept
        // and then accept to card.
        MobileOpenSteps.back(accept, signIntent, sign);
        MobileOpenSteps.back(write, acceptIntent, accept);

        Intent home = MobileOpenSteps.next(write);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The written-card order ends as "finished", while the ready-card order above was checked
        // as "paid".
        assertEquals("finished", order.status);
        // The IMSI stored on the order is the one written to the SIM.
        assertEquals(order.fields.get("imsi"), sim.getImsi());
        // The new subscriber carries the ID number from the "kaihu" card.
        assertEquals("330106198805120015", world.subscribers.get(number).certNum);
    }

    @Test
    public void aTerminalMustBeChosenAndTheLineMustExist() {
        Intent terminalIntent = new Intent(RuntimeEnvironment.getApplication(), TerminalInfoActivity.class);
        // Logs in before the screen is built, so its terminal list load has a session.
        TestBackend.logIn("zj_agent01");
        TerminalInfoActivity terminal = Robolectric.buildActivity(TerminalInfoActivity.class, terminalIntent).setup().get();
        TestBackend.waitFor(() -> field(terminal, "terminalList") != null);
        ((EditText) terminal.findViewById(R.id.de_edit_number)).setText("HW20260002");
        terminal.findViewById(R.id.btn_ok).performClick();
        // A serial number alone is refused until a terminal model is chosen, and the screen stays
        // open.
        WirelessScreens.waitToast("请选择终端型号");
        assertFalse(terminal.isFinishing());

        Intent entry = WirelessScreens.openMenu("zj_agent01", "无线宽带开户");
        WirelessBroadBandMainActivity main = Robolectric.buildActivity(WirelessBroadBandMainActivity.class, entry).setup().get();
        ((EditText) main.findViewById(R.id.pre_login_busness_number_phone)).setText("13000000000");
        main.findViewById(R.id.btn_check).performClick();
        // A number that is not an active subscriber fails the line check, and isCheck stays false.
        WirelessScreens.waitToast("号码 13000000000 不是本网在用号码");
        assertFalse((Boolean) field(main, "isCheck"));
    }

    /** The number check, the card, contact and checks, to the install screen. */
    private static WirelessInstallInfoActivity openInstall(Intent entry, String line, String name, String cert) {
        // The entry must lead to the broadband main screen; any other target fails here.
        assertEquals(WirelessBroadBandMainActivity.class.getName(), entry.getComponent().getClassName());
        WirelessBroadBandMainActivity main = Robolectric.buildActivity(WirelessBroadBandMainActivity.class, entry).setup().get();
        ((EditText) main.findViewById(R.id.pre_login_busness_number_phone)).setText(line);
        main.findViewById(R.id.btn_check).performClick();
        // isCheck becomes true only after the line check succeeds, and the card read below comes
        // after it.
        TestBackend.waitFor(() -> Boolean.TRUE.equals(field(main, "isCheck")));
        // Reads a card with this name, ID number and address, with "deviceState" as the field the
        // read waits on.
        WirelessScreens.readCard(main, "deviceState", WirelessScreens.card(name, cert, "浙江省杭州市西湖区文三路2号"));
        ((EditText) main.findViewById(R.id.contact_phone)).setText(line);
        main.findViewById(R.id.btn_next).performClick();
        TestBackend.waitFor(main::isFinishing);
        Intent next = WirelessScreens.started(main, WirelessInstallInfoActivity.class);
        WirelessInstallInfoActivity install = Robolectric.buildActivity(WirelessInstallInfoActivity.class, next).setup().get();
        // Waits until the user kinds are loaded, because callers then choose position 0.
        TestBackend.waitFor(() -> !((List<?>) field(install, "userKindList")).isEmpty());
        return install;
    }

    /** The terminal (the first model, with its serial number) and the 59 offer, as the pickers return them. */
    private static void chooseTerminalAndGoods(WirelessInstallInfoActivity install, String serial) {
        TestBackend.waitFor(() -> true); // lets ButterKnife's one-click-per-frame guard reset
        install.findViewById(R.id.rl_terminal_info).performClick();
        // The terminal screen is started for a result, so its request Intent is taken from the
        // pending results and its answer is sent back with receiveResult.
        Intent terminalIntent = shadowOf(install).getNextStartedActivityForResult().intent;
        assertEquals(TerminalInfoActivity.class.getName(), terminalIntent.getComponent().getClassName());
        Intent terminal = chooseTerminal(terminalIntent, serial);
        shadowOf(install).receiveResult(terminalIntent, Activity.RESULT_OK, terminal);
        assertEquals(serial, ((TextView) install.findViewById(R.id.tv_terminal_info)).getText().toString());

        TestBackend.waitFor(() -> true);
        install.findViewById(R.id.rl_goods).performClick();
        // The offer is built in the test and returned as the goods picker's result with "cb" set
        // to "BSS", instead of going through the goods screen. Its price of 59 is part of the 159
        // fee.
        GoodsListRespBean.GoodsOfferListBean goods = new GoodsListRespBean.GoodsOfferListBean();
        goods.setProdOfferCode("WX59");
        goods.setProdOfferName("无线宽带59元融合套餐");
        goods.setProdOfferDesc("4G无线宽带+手机共享流量");
        goods.setBssCode("61160059");
        goods.setProdOfferPrice("59");
        goods.setLowRate("59");
        WirelessScreens.answer(install, Activity.RESULT_OK, new Intent().putExtra("goods", goods).putExtra("cb", "BSS"));
        assertEquals("无线宽带59元融合套餐", ((TextView) install.findViewById(R.id.tv_goods)).getText().toString());
    }

    /** The terminal screen as the user fills it: a model from the list and its serial number. */
    private static Intent chooseTerminal(Intent intent, String serial) {
        // Runs the real terminal screen, waiting for its model list before choosing position 0.
        TerminalInfoActivity terminal = Robolectric.buildActivity(TerminalInfoActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> field(terminal, "terminalList") != null);
        terminal.findViewById(R.id.rl_terminal_type).performClick();
        WirelessScreens.answer(terminal, Activity.RESULT_OK, new Intent().putExtra("position", 0));
        ((EditText) terminal.findViewById(R.id.de_edit_number)).setText(serial);
        terminal.findViewById(R.id.btn_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(terminal).getResultCode());
        Intent result = shadowOf(terminal).getResultIntent();
        // The first model's id comes back in the "id" extra.
        assertEquals("WTE-HW-E5577", result.getStringExtra("id"));
        return result;
    }

    /** The newest order of the number. */
    private static World.Order orderOf(World world, String number) {
        // Keeps the last matching order in the sequence TestBackend.orders() gives, and fails with
        // a message if no order has this number.
        World.Order found = null;
        for (World.Order o : TestBackend.orders()) {
            if (number.equals(o.number)) {
                found = o;
            }
        }
        assertTrue("an order of " + number, found != null);
        return found;
    }

}
