/*
 * Tests the number-port query. portIn seeds a subscriber and a port-in order for zj_agent01 with
 * an auth code, and the query screen lists that number's orders. Picking one returns to the query
 * screen, which shows the order's port state, and a re-request with the matching auth code sends a
 * port command. A wrong code is refused with a toast, as are empty, 4G and unknown numbers before
 * any list opens.
 */
package com.neu.preaccept;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.neu.preaccept.ui.activity.XieZhuanChaxunListActivity;
import com.neu.preaccept.ui.activity.XiezhuanChauxnActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import standin.backend.World;

import static com.neu.preaccept.PaymentSteps.back;
import static com.neu.preaccept.PaymentSteps.click;
import static com.neu.preaccept.PaymentSteps.next;
import static com.neu.preaccept.PaymentSteps.start;
import static com.neu.preaccept.PaymentSteps.text;
import static com.neu.preaccept.PaymentSteps.type;
import static com.neu.preaccept.PaymentSteps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** M30 携转查询: the number's orders, the chosen order's port state, and the auth code sent again. */
@RunWith(RobolectricTestRunner.class)
public class PaymentPortQueryTest {

    /** A number ported in by zj_agent01 (its port-in order made up, waiting for the port to take effect). */
    private static World.Order portIn(String number, String certNum, String authCode) {
        World world = TestBackend.get().world();
        // The subscriber has to exist so the number passes the query's check; the balance plays no
        // part.
        World.Subscriber s = PaymentSteps.subscriber(number, "孙悦", certNum, 0);
        World.Order order = world.newOrder("携号入网", "zj_agent01");
        order.number = number;
        order.custName = s.custName;
        order.certNum = certNum;
        // numport and authcode are the order fields the query reads; the code given here is the
        // one the re-request must match.
        order.fields.put("numport", "0");
        order.fields.put("authcode", authCode);
        return order;
    }

    @Test
    public void showsThePortStateOfTheChosenOrderAndSendsTheAuthCode() {
        World.Order order = portIn("13058007301", "330105199107071622", "XZ7301");
        XiezhuanChauxnActivity query = PaymentSteps.openMenu("zj_agent01", "携转查询", XiezhuanChauxnActivity.class);
        type(query, R.id.payment_busness_number, order.number);
        click(query, R.id.btn_commit);
        Intent listIntent = next(query);
        XieZhuanChaxunListActivity list = start(XieZhuanChaxunListActivity.class, listIntent);
        ListView rows = list.findViewById(R.id.lv_goonorder);
        // Exactly one order is expected for this number.
        assertEquals(1, rows.getAdapter().getCount());
        // The row view is built straight from the adapter, so the ListView does not need to be
        // laid out.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(order.number, ((android.widget.TextView) row.findViewById(R.id.tv_bus_num)).getText().toString());
        // Picking a row finishes the list, and back hands its result to the query screen.
        rows.performItemClick(row, 0, 0);
        assertTrue(list.isFinishing());
        back(query, listIntent, list);

        // The state panel becomes visible only once the port-state query has answered.
        TestBackend.waitFor(() -> query.findViewById(R.id.layout_state).getVisibility() == View.VISIBLE);
        assertEquals("成功", text(query, R.id.text_status));
        assertEquals("携入-生效响应", text(query, R.id.text_message));
        assertEquals(View.VISIBLE, query.findViewById(R.id.btn_requery).getVisibility());

        type(query, R.id.et_auth_code, "XZ0000");
        click(query, R.id.btn_requery);
        // A code other than the order's is refused and the screen stays open.
        waitToast("授权码错误");
        type(query, R.id.et_auth_code, "XZ7301");
        click(query, R.id.btn_requery);
        // The matching code sends the request and closes the screen.
        waitToast("申请已发送!");
        assertTrue(query.isFinishing());
        // The backend records sent commands in port_commands, and the first one must have state
        // E1.
        List<?> commands = (List<?>) order.fields.get("port_commands");
        assertEquals("E1", ((Map<?, ?>) commands.get(0)).get("command_state"));
    }

    @Test
    public void anEmptyA4GOrUnknownNumberIsRefused() {
        XiezhuanChauxnActivity query = PaymentSteps.openMenu("zj_agent01", "携转查询", XiezhuanChauxnActivity.class);
        // The checks run in order: empty input first, then the 4G tip, then the unknown-number
        // toast.
        click(query, R.id.btn_commit);
        waitToast("请输入业务号码");
        type(query, R.id.payment_busness_number, "13058001234");
        click(query, R.id.btn_commit);
        waitToast(query.getString(R.string.please_input_cb));
        type(query, R.id.payment_busness_number, "13099990002");
        click(query, R.id.btn_commit);
        waitToast("号码13099990002不存在或非本网用户");
    }
}
