package com.neu.preaccept;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.neu.preaccept.bean.GoodsListRespBean;
import com.neu.preaccept.ui.activity.TerminalInfoActivity;
import com.neu.preaccept.ui.activity.WirelessBroadBandMainActivity;
import com.neu.preaccept.ui.activity.WirelessInstallInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * M22 无线宽带开户: the line it joins, card and checks, user kind, a new number, the broadband
 * number, a ready card's ICCID, the terminal and the goods.
 */
@RunWith(RobolectricTestRunner.class)
public class WirelessBroadbandTest {

    @Test
    public void aWirelessLineIsFilledInWithAReadyCardAndATerminal() {
        WirelessInstallInfoActivity install = openInstall("13058005678", "刘芳", "330102199002021225");

        // A ready card that the card centre doesn't know is refused.
        EditText iccid = install.findViewById(R.id.et_cardid);
        iccid.setText("89860118800000009999");
        install.findViewById(R.id.btn_cardid).performClick();
        WirelessScreens.waitForToast("请选择移网号码");

        install.findViewById(R.id.rl_user_type).performClick();
        WirelessScreens.answer(install, Activity.RESULT_OK, new Intent().putExtra("position", 0));
        install.findViewById(R.id.bt_choose_number).performClick();
        TestBackend.waitFor(() -> Boolean.TRUE.equals(field(install, "reserveNumber")));
        assertFalse(((TextView) install.findViewById(R.id.tv_broadband_account)).getText().toString().isEmpty());
        install.findViewById(R.id.bt_broadband_number_choose).performClick();
        TestBackend.waitFor(() -> Boolean.TRUE.equals(field(install, "isBroadBand")));

        install.findViewById(R.id.btn_cardid).performClick();
        WirelessScreens.waitForToast("ICCID 89860118800000009999 不存在");
        assertFalse((Boolean) field(install, "iccidCheck"));
        iccid.setText("89860118800000000203");
        install.findViewById(R.id.btn_cardid).performClick();
        TestBackend.waitFor(() -> Boolean.TRUE.equals(field(install, "iccidCheck")));

        install.findViewById(R.id.rl_terminal_info).performClick();
        Intent terminalIntent = shadowOf(install).getNextStartedActivityForResult().intent;
        assertEquals(TerminalInfoActivity.class.getName(), terminalIntent.getComponent().getClassName());
        Intent terminal = chooseTerminal(terminalIntent, "HW20260001");
        shadowOf(install).receiveResult(terminalIntent, Activity.RESULT_OK, terminal);
        assertEquals("HW20260001", ((TextView) install.findViewById(R.id.tv_terminal_info)).getText().toString());

        TestBackend.waitFor(() -> true); // lets ButterKnife's one-click-per-frame guard reset
        install.findViewById(R.id.rl_goods).performClick();
        GoodsListRespBean.GoodsOfferListBean goods = new GoodsListRespBean.GoodsOfferListBean();
        goods.setProdOfferCode("WX59");
        goods.setProdOfferName("无线宽带59元融合套餐");
        goods.setBssCode("61160059");
        goods.setProdOfferPrice("59");
        goods.setLowRate("59");
        WirelessScreens.answer(install, Activity.RESULT_OK, new Intent().putExtra("goods", goods).putExtra("cb", "BSS"));

        assertEquals("无线宽带59元融合套餐", ((TextView) install.findViewById(R.id.tv_goods)).getText().toString());
        // Next (fees → wssmall.user.order.getgrouporder → order query → WirelessWriteCardActivity)
        // is not driven here: the group order submission's stand-in (BroadbandActions) reads the
        // broadband number from broad_info.bb_num, while the wireless order carries it in
        // phone_info.evdo_num, so it refuses the order ("宽带账号为空").
    }

    @Test
    public void aTerminalMustBeChosenAndTheLineMustExist() {
        Intent terminalIntent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TerminalInfoActivity.class);
        TestBackend.logIn("zj_agent01");
        TerminalInfoActivity terminal = Robolectric.buildActivity(TerminalInfoActivity.class, terminalIntent).setup().get();
        TestBackend.waitFor(() -> field(terminal, "terminalList") != null);
        ((EditText) terminal.findViewById(R.id.de_edit_number)).setText("HW20260002");
        terminal.findViewById(R.id.btn_ok).performClick();
        WirelessScreens.waitForToast("请选择终端型号");
        assertFalse(terminal.isFinishing());

        Intent entry = WirelessScreens.openMenu("zj_agent01", "无线宽带开户");
        WirelessBroadBandMainActivity main = Robolectric.buildActivity(WirelessBroadBandMainActivity.class, entry).setup().get();
        ((EditText) main.findViewById(R.id.pre_login_busness_number_phone)).setText("13000000000");
        main.findViewById(R.id.btn_check).performClick();
        WirelessScreens.waitForToast("号码 13000000000 不是本网在用号码");
        assertFalse((Boolean) field(main, "isCheck"));
    }

    /** From the menu: the number check, the card, contact and checks, to the install screen. */
    private static WirelessInstallInfoActivity openInstall(String line, String name, String cert) {
        Intent entry = WirelessScreens.openMenu("zj_agent01", "无线宽带开户");
        assertEquals(WirelessBroadBandMainActivity.class.getName(), entry.getComponent().getClassName());
        WirelessBroadBandMainActivity main = Robolectric.buildActivity(WirelessBroadBandMainActivity.class, entry).setup().get();
        ((EditText) main.findViewById(R.id.pre_login_busness_number_phone)).setText(line);
        main.findViewById(R.id.btn_check).performClick();
        TestBackend.waitFor(() -> Boolean.TRUE.equals(field(main, "isCheck")));
        WirelessScreens.readCard(main, "deviceState", WirelessScreens.card(name, cert, "浙江省杭州市西湖区文三路2号"));
        ((EditText) main.findViewById(R.id.contact_phone)).setText(line);
        main.findViewById(R.id.btn_next).performClick();
        TestBackend.waitFor(main::isFinishing);
        Intent next = WirelessScreens.started(main, WirelessInstallInfoActivity.class);
        WirelessInstallInfoActivity install = Robolectric.buildActivity(WirelessInstallInfoActivity.class, next).setup().get();
        TestBackend.waitFor(() -> !((List<?>) field(install, "userKindList")).isEmpty());
        return install;
    }

    /** The terminal screen as the user fills it: a model from the list and its serial number. */
    private static Intent chooseTerminal(Intent intent, String serial) {
        TerminalInfoActivity terminal = Robolectric.buildActivity(TerminalInfoActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> field(terminal, "terminalList") != null);
        terminal.findViewById(R.id.rl_terminal_type).performClick();
        WirelessScreens.answer(terminal, Activity.RESULT_OK, new Intent().putExtra("position", 0));
        ((EditText) terminal.findViewById(R.id.de_edit_number)).setText(serial);
        terminal.findViewById(R.id.btn_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(terminal).getResultCode());
        Intent result = shadowOf(terminal).getResultIntent();
        assertEquals("WTE-HW-E5577", result.getStringExtra("id"));
        return result;
    }

    private static Object field(Object target, String name) {
        try {
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
