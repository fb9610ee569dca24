/*
 * Robolectric tests of the account query screen, opened from the clerk menu through PaymentSteps.
 * The first test types a known number, searches, waits until the result layout shows, and compares
 * each field with the subscriber record in the backend's world, including how the name and
 * certificate are masked. The second test checks the toasts for an empty number and for an unknown
 * number, and that the result layout stays hidden.
 */
package com.neu.preaccept;

import android.view.View;

import com.neu.preaccept.ui.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.World;

import static com.neu.preaccept.PaymentSteps.click;
import static com.neu.preaccept.PaymentSteps.text;
import static com.neu.preaccept.PaymentSteps.type;
import static com.neu.preaccept.PaymentSteps.waitToast;
import static org.junit.Assert.assertEquals;

/** M6 用户信息查询: the account query by number shows the stand-in's data of that subscriber. */
@RunWith(RobolectricTestRunner.class)
public class PaymentUserInfoTest {

    @Test
    public void showsTheSubscribersDataMasked() {
        // The expected values come from the backend's own subscriber record, so the test follows
        // whatever data that record holds.
        World.Subscriber s = TestBackend.get().world().subscribers.get("13058005678");
        UserInfoActivity screen = PaymentSteps.openMenu("zj_clerk01", "用户信息查询", UserInfoActivity.class);
        type(screen, R.id.info_phone, s.number);
        click(screen, R.id.btn_search);
        View info = screen.findViewById(R.id.info_layout);
        // The search answers asynchronously, so the test polls until the result layout is visible
        // before it reads any field.
        TestBackend.waitFor(() -> info.getVisibility() == View.VISIBLE);

        assertEquals(s.number, text(screen, R.id.info_phone_text));
        // Only the first character of the name is hidden, by a single asterisk: a three-character
        // name shows as an asterisk followed by its last two characters.
        assertEquals("*" + s.custName.substring(1), text(screen, R.id.info_name_text));
        assertEquals(s.balance + "元", text(screen, R.id.info_yu_text));
        assertEquals("身份证", text(screen, R.id.info_type_text));
        // The certificate keeps its first three characters and everything from index 14 on, with
        // eight asterisks between them. An 18-character number shows 3 + 8 + 4 characters, and
        // certNum must be at least 14 long.
        assertEquals(s.certNum.substring(0, 3) + "********" + s.certNum.substring(14), text(screen, R.id.info_num_text));
        assertEquals(s.productName, text(screen, R.id.info_product_text));
    }

    @Test
    public void anEmptyOrUnknownNumberShowsTheRefusal() {
        UserInfoActivity screen = PaymentSteps.openMenu("zj_clerk01", "用户信息查询", UserInfoActivity.class);
        click(screen, R.id.btn_search);
        waitToast("请输入业务号码");

        type(screen, R.id.info_phone, "13099990000");
        click(screen, R.id.btn_search);
        waitToast("号码13099990000不存在或非本网用户");
        // After a refusal the result layout is GONE, so no data from an earlier query stays on
        // screen.
        assertEquals(View.GONE, screen.findViewById(R.id.info_layout).getVisibility());
    }
}
