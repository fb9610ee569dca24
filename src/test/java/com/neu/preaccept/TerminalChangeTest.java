/*
 * Robolectric tests of the terminal change job, run against the test back end. `openChange` goes
 * from the menu through the number check, a card read, the contact phone and the line query, and
 * returns `TerminalChangeActivity` only once its `chooseTerminalList` field is set. The first test
 * picks a new modem and a sales model by answering the pickers the screen starts. It then checks
 * the order the back end recorded and pays it from the agent's balance. The second test checks
 * that a missing or stale step stops the job with a toast and starts no screen.
 */
package com.neu.preaccept;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.neu.preaccept.ui.activity.BottomChooseActivity;
import com.neu.preaccept.ui.activity.MainActivity;
import com.neu.preaccept.ui.activity.terminalChange.TerminalChangeActivity;
import com.neu.preaccept.ui.activity.terminalChange.TerminalPayActivity;
import com.neu.preaccept.ui.activity.terminalChange.UserInfoSelectActivity;
import com.neu.preaccept.ui.activity.terminalChange.terminalChangeMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.World;

import static com.neu.preaccept.Screens.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M23 终端变更: number and card checks, the line's modem, a new modem, the order and its payment. */
@RunWith(RobolectricTestRunner.class)
public class TerminalChangeTest {

    @Test
    public void theModemOfALineIsChangedAndPaidFromTheAgentBalance() {
        // The query for this line fills in its current terminal, which the brand text shows.
        TerminalChangeActivity change = openChange("zj_agent01", "057188001234");
        assertEquals("057188001234", ((TextView) change.findViewById(R.id.service_num_text)).getText().toString());
        assertEquals("中兴", ((TextView) change.findViewById(R.id.brand_text)).getText().toString());

        change.findViewById(R.id.new_brand_text).performClick();
        // Clicking the new brand starts a picker, checked on the next line to be
        // `BottomChooseActivity`. It is answered with `RESULT_OK` and position 0, the first
        // choice.
        Intent picker = WirelessScreens.answer(change, Activity.RESULT_OK, new Intent().putExtra("position", 0));
        assertEquals(BottomChooseActivity.class.getName(), picker.getComponent().getClassName());
        change.findViewById(R.id.sales_model_text).performClick();
        // Position 1 of the sales model picker is the choice the screen shows as 用户自购.
        WirelessScreens.answer(change, Activity.RESULT_OK, new Intent().putExtra("position", 1));
        assertEquals("用户自购", ((TextView) change.findViewById(R.id.sales_model_text)).getText().toString());
        change.findViewById(R.id.next_step).performClick();
        // The next step starts the pay screen and hands it the order's id under `out_order_id`.
        // The test uses that id to look the order up directly in the back end's world.
        Intent payIntent = WirelessScreens.started(change, TerminalPayActivity.class);
        String orderId = payIntent.getStringExtra("out_order_id");
        World.Order order = TestBackend.get().world().orders.get(orderId);
        assertNotNull(order);
        assertEquals("ONU-HW-HG8145", order.fields.get("object_id"));
        // The order carries the chosen modem's object id and a fee of 150.0. The 0.001 tolerance
        // covers the double comparison.
        assertEquals(150.0, order.fee, 0.001);

        World.Agent agent = TestBackend.get().world().agents.get("zj_agent01");
        // The balance is read before paying, so the assertion at the end checks the change rather
        // than a fixed amount.
        double before = agent.balance;
        TerminalPayActivity pay = Robolectric.buildActivity(TerminalPayActivity.class, payIntent).setup().get();
        // The pay button is only tapped once it is enabled, which the screen does after handling
        // its reply.
        TestBackend.waitFor(() -> pay.findViewById(R.id.btn_pay).isEnabled());
        // The fee is shown with two decimals, so 150.0 appears as 150.00.
        assertEquals("150.00", ((TextView) pay.findViewById(R.id.tv_pay_fee)).getText().toString());
        pay.findViewById(R.id.btn_pay).performClick();
        TestBackend.waitFor(pay::isFinishing);
        Intent home = WirelessScreens.started(pay, MainActivity.class);
        // Home is started with `FLAG_ACTIVITY_CLEAR_TOP`, so the screens above the main screen are
        // cleared.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(!"created".equals(order.status));
        // A paid order takes exactly its fee from the agent, for example 1000 before gives 850
        // after.
        assertEquals(before - 150, agent.balance, 0.001);
    }

    @Test
    public void anUnknownLineOrNoNewModemStopsTheChange() {
        Intent entry = WirelessScreens.openMenu("zj_agent01", "终端变更");
        terminalChangeMainActivity main = Robolectric.buildActivity(terminalChangeMainActivity.class, entry).setup().get();
        // Tapping next before anything is filled in stops at the contact person check toast.
        main.findViewById(R.id.btn_next).performClick();
        WirelessScreens.waitToast(main.getString(R.string.prelogin_tips_contact_person_check));
        // A number verified and then changed in the field must be verified again.
        EditText number = main.findViewById(R.id.pre_login_busness_number_phone);
        number.setText("13058001234");
        main.findViewById(R.id.btn_check).performClick();
        // `isCheck` is a private flag of the screen. It turns true once the number check reply has
        // been handled, so the test waits on it.
        TestBackend.waitFor(() -> Boolean.TRUE.equals(field(main, "isCheck")));
        WirelessScreens.readCard(main, "deviceState",
                WirelessScreens.card("张伟", "330106198501011234", "浙江省杭州市西湖区文三路1号"));
        ((EditText) main.findViewById(R.id.contact_phone)).setText("13058001234");
        // Changing the verified number after the card and contact are done must make next refuse
        // again.
        number.setText("13058005678");
        main.findViewById(R.id.btn_next).performClick();
        WirelessScreens.waitToast("请校验用户号码");
        // The refusal starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        // The line query screen is built without an intent, so it can be tested on its own.
        UserInfoSelectActivity select = Robolectric.buildActivity(UserInfoSelectActivity.class).setup().get();
        ((EditText) select.findViewById(R.id.input_num)).setText("057100000000");
        select.findViewById(R.id.userinfo_query).performClick();
        // A line the back end has no terminal for gets this toast and starts nothing.
        WirelessScreens.waitToast("未查询到号码 057100000000 的终端信息");
        assertNull(shadowOf(select).getNextStartedActivity());

        // This line passes every check, so only the missing new modem brand stops the change.
        TerminalChangeActivity change = openChange("zj_agent01", "057188005678");
        change.findViewById(R.id.next_step).performClick();
        WirelessScreens.waitToast("请选择新光猫品牌");
        assertNull(shadowOf(change).getNextStartedActivity());
    }

    /** From the menu: number check, card, contact, checks, then the line's modem query. */
    private static TerminalChangeActivity openChange(String account, String line) {
        // The menu entry is found by its label 终端变更 on the main screen's grid.
        Intent entry = WirelessScreens.openMenu(account, "终端变更");
        assertEquals(terminalChangeMainActivity.class.getName(), entry.getComponent().getClassName());
        terminalChangeMainActivity main = Robolectric.buildActivity(terminalChangeMainActivity.class, entry).setup().get();
        ((EditText) main.findViewById(R.id.pre_login_busness_number_phone)).setText("13058001234");
        main.findViewById(R.id.btn_check).performClick();
        // The card is only read after the number check reply has set `isCheck`.
        TestBackend.waitFor(() -> Boolean.TRUE.equals(field(main, "isCheck")));
        WirelessScreens.readCard(main, "deviceState",
                WirelessScreens.card("张伟", "330106198501011234", "浙江省杭州市西湖区文三路1号"));
        ((EditText) main.findViewById(R.id.contact_phone)).setText("13058001234");
        main.findViewById(R.id.btn_next).performClick();
        // The main screen starts the line query screen, whose intent is used to build that screen.
        Intent next = WirelessScreens.started(main, UserInfoSelectActivity.class);

        UserInfoSelectActivity select = Robolectric.buildActivity(UserInfoSelectActivity.class, next).setup().get();
        ((EditText) select.findViewById(R.id.input_num)).setText(line);
        select.findViewById(R.id.userinfo_query).performClick();
        Intent changeIntent = WirelessScreens.started(select, TerminalChangeActivity.class);
        TerminalChangeActivity change = Robolectric.buildActivity(TerminalChangeActivity.class, changeIntent).setup().get();
        // A non-null `chooseTerminalList` means the line's modem query has been handled, so
        // callers act on a loaded screen.
        TestBackend.waitFor(() -> field(change, "chooseTerminalList") != null);
        return change;
    }

}
