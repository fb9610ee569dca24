/*
 * Drives three variants of mobile account opening through the real screens under Robolectric, then
 * checks the order and subscriber that the shared backend World recorded. Each screen is reached
 * by taking the intent the previous one started (next) and starting the following activity from
 * it. back hands a picked result to the screen that asked for it. Tests seed the World with free
 * numbers or subscribers before opening a screen, because the lookups and number lists read from
 * it. The refusal tests check the toasts and that no next activity was started.
 */
package com.neu.preaccept;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.ui.activity.GroupCustomerQryActivity;
import com.neu.preaccept.ui.activity.GroupPhoneIdCardActivity;
import com.neu.preaccept.ui.activity.PhoneChoiceComboActivity;
import com.neu.preaccept.ui.activity.PhoneChooseProductActivity;
import com.neu.preaccept.ui.activity.PhoneIdcardActivity;
import com.neu.preaccept.ui.activity.PhoneNumListActivity;
import com.neu.preaccept.ui.activity.WriteCardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.World;

import static com.neu.preaccept.MobileOpenSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The variants of mobile account opening: M20 主副卡, M29 携号入网, M17 集客手机开户. */
@RunWith(RobolectricTestRunner.class)
public class MobileOpenVariantsTest {

    /**
     * Runs after every test, passed or failed, so the card reader and the group entrance flag are
     * not held over into the next test in this JVM.
     */
    @After
    public void releaseReader() {
        // Releases the reader manager that the screens attached to, so the next test's screens can
        // attach again.
        ReadWriteCardManager.getRWCardManager(RuntimeEnvironment.getApplication()).onDestory();
        // The group screen marks the whole process's order as a group one (AssembleReqManager's
        // entrance); later flows in this JVM start from other screens.
        AssembleReqManager.getInstance().setEntrance("");
    }

    @Test
    public void aSubCardJoinsTheCustomersMainNumber() {
        World world = TestBackend.get().world();
        // The last argument "0" marks a line that the main-number lookup accepts. The refusal test
        // below seeds "1" to get the 4G refusal.
        World.Subscriber main = line("13058007001", "王强", "330105197903040031", "0");
        // The number list offers only numbers in freeNumbers, so chooseTheNumber can find this
        // one.
        world.freeNumbers.add("18657199301");

        PhoneIdcardActivity idcard = start(PhoneIdcardActivity.class, openMenu("zj_agent01", "主副卡"));
        type(idcard, R.id.pre_login_busness_number_phone, main.number);
        // The check must run and the backend settle (idle) before the card read. Without it the
        // screen has no main number, and next is refused as in the test below.
        idcard.findViewById(R.id.btn_check).performClick();
        TestBackend.idle();
        readCardAndPickDeveloper(idcard, "zhufuka", "王强");
        type(idcard, R.id.contact_phone, "13957187001");
        idcard.findViewById(R.id.btn_next).performClick();
        takeThePhoto(idcard);

        PhoneChooseProductActivity product = start(PhoneChooseProductActivity.class, next(idcard));
        // The looked-up main number travels to the product screen as the "mainNumber" intent
        // extra.
        assertEquals(main.number, product.getIntent().getStringExtra("mainNumber"));
        tapGridItem(product, R.id.combo_viewpager, "4G主副卡副卡10元");
        product.findViewById(R.id.order_btn).performClick();
        PhoneChoiceComboActivity combo = start(PhoneChoiceComboActivity.class, next(product));
        chooseTheNumber(combo, "18657199301");
        combo.findViewById(R.id.confirm_order_next).performClick();
        WriteCardActivity write = start(WriteCardActivity.class, next(combo));

        World.Order order = MobileOpenTest.orderOf(world, "18657199301");
        assertEquals("主副卡", order.busiType);
        // debutySn is checked against the main line's acctId, which line() builds as "A" plus the
        // number, here "A13058007001".
        assertEquals(main.number, order.fields.get("mainNumber"));
        assertEquals(main.acctId, order.fields.get("debutySn"));
        // 10.0 is the fee of the sub-card product tapped above.
        assertEquals(10.0, order.fee, 0.001);
        writeSimAndSign(write, "89860117851000093011", order);
        // The new line is registered under the chosen number, with the certificate number from the
        // card read.
        assertEquals("330105197903040031", world.subscribers.get("18657199301").certNum);
    }

    @Test
    public void theMainNumberLookupRefusesWhatItCannotJoin() {
        line("13058007002", "王强", "330105197903040031", "1");
        PhoneIdcardActivity idcard = start(PhoneIdcardActivity.class, openMenu("zj_agent01", "主副卡"));
        // Three refusals, in this order: an empty field, a number with no subscriber, and a
        // subscriber seeded as a 4G line.
        idcard.findViewById(R.id.btn_check).performClick();
        waitToast("请输入业务号码");
        type(idcard, R.id.pre_login_busness_number_phone, "13058007099");
        idcard.findViewById(R.id.btn_check).performClick();
        waitToast("号码13058007099不存在或非本网用户");
        type(idcard, R.id.pre_login_busness_number_phone, "13058007002");
        idcard.findViewById(R.id.btn_check).performClick();
        waitToast("该号码为4G号码，请使用CBSS办理");

        // Contact fields filled by hand do not stand in for a successful lookup: next still fails
        // with a toast and opens nothing.
        type(idcard, R.id.contact_person, "王强");
        type(idcard, R.id.contact_phone, "13957187002");
        type(idcard, R.id.contact_address, "浙江省杭州市拱墅区湖墅南路66号");
        idcard.findViewById(R.id.btn_next).performClick();
        waitToast("查询失败,查询业务类型错误或主卡用户信息不完善");
        assertNull(shadowOf(idcard).getNextStartedActivity());
    }

    @Test
    public void aNumberPortsInWithItsAuthCode() {
        World world = TestBackend.get().world();
        String port = "13905717301";

        // A port-in needs no free number, because the number comes from the port field rather than
        // the number list.
        PhoneIdcardActivity idcard = start(PhoneIdcardActivity.class, openMenu("zj_agent01", "携号入网"));
        readCardAndPickDeveloper(idcard, "xiezhuan", "周敏");
        type(idcard, R.id.contact_phone, "13957187301");
        idcard.findViewById(R.id.btn_next).performClick();
        takeThePhoto(idcard);

        PhoneChooseProductActivity product = start(PhoneChooseProductActivity.class, next(idcard));
        tapGridItem(product, R.id.combo_viewpager, "4G大王卡19元套餐");
        product.findViewById(R.id.order_btn).performClick();
        PhoneChoiceComboActivity combo = start(PhoneChoiceComboActivity.class, next(product));
        // On a port-in the combo screen takes the ported number and its authorisation code instead
        // of a chosen number.
        type(combo, R.id.et_xiezhuan_num, port);
        type(combo, R.id.et_auth_code, "731905");
        combo.findViewById(R.id.confirm_order_next).performClick();
        WriteCardActivity write = start(WriteCardActivity.class, next(combo));

        // The order and, after signing, the subscriber are both keyed by the ported number.
        World.Order order = MobileOpenTest.orderOf(world, port);
        assertEquals("携号入网", order.busiType);
        assertEquals("731905", order.fields.get("authcode"));
        assertEquals(19.0, order.fee, 0.001);
        writeSimAndSign(write, "89860117851000093012", order);
        assertEquals("330108199309170042", world.subscribers.get(port).certNum);
    }

    @Test
    public void aPortInNeedsAMobileNumberAndAnAuthCode() {
        World world = TestBackend.get().world();
        // The count taken here lets the end of the test prove that neither refused submit created
        // an order.
        int orders = world.orders.size();
        TestBackend.logIn("zj_agent01");
        // comboScreen goes straight to the combo screen for this business type, skipping the ID
        // and product screens.
        PhoneChoiceComboActivity combo = MobileOpenSteps.comboScreen("携号入网");
        // A short, non-mobile number is refused before the code is checked. The second submit
        // pairs a valid number with an empty code to reach the code check.
        type(combo, R.id.et_xiezhuan_num, "0571888");
        type(combo, R.id.et_auth_code, "731905");
        combo.findViewById(R.id.confirm_order_next).performClick();
        waitToast("请正确填写携转号码");
        type(combo, R.id.et_xiezhuan_num, "13905717302");
        type(combo, R.id.et_auth_code, "");
        combo.findViewById(R.id.confirm_order_next).performClick();
        waitToast("请填写授权码");
        assertNull(shadowOf(combo).getNextStartedActivity());
        assertEquals(orders, world.orders.size());
    }

    /** An authorisation time picked before 10 o'clock opens the time picker again. */
    @Test
    public void aMorningAuthTimeCanBePickedAgain() {
        TestBackend.logIn("zj_agent01");
        PhoneChoiceComboActivity combo = MobileOpenSteps.comboScreen("携号入网");
        combo.findViewById(R.id.text_auth_time).performClick();
        // Robolectric keeps the last dialog shown; the click above is expected to have opened a
        // TimePickerDialog.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(9, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picked time is written at the end of the field as " HH:mm", so 9:05 shows as "
        // 09:05".
        assertTrue(text(combo, R.id.text_auth_time).endsWith(" 09:05"));
        combo.findViewById(R.id.text_auth_time).performClick();
        // Reference inequality shows that a second click built a new picker rather than reusing
        // the first.
        assertTrue(ShadowDialog.getLatestDialog() != picker);
    }

    @Test
    public void aGroupEmployeeOpensALineOnTheGroup() {
        World world = TestBackend.get().world();
        world.freeNumbers.add("18657199171");

        GroupPhoneIdCardActivity idcard = start(GroupPhoneIdCardActivity.class, openMenu("zj_agent01", "集客手机开户"));
        // Tapping the group name opens the group query screen for a result; pick is kept so back
        // can deliver that result.
        idcard.findViewById(R.id.group_name_layout).performClick();
        Intent pick = next(idcard);
        GroupCustomerQryActivity groups = start(GroupCustomerQryActivity.class, pick);
        searchGroup(groups, "钱塘物流");
        clickRow(groups, R.id.list_view, 0);
        // The title bar's right button confirms the selected row; the query screen finishes only
        // after that confirmation.
        clickTitleRight(groups, R.id.my_title_bar);
        TestBackend.waitFor(groups::isFinishing);
        back(idcard, pick, groups);
        // The chosen group's number shows on the ID screen and later becomes the order's
        // group_code.
        assertEquals("330100000023456", text(idcard, R.id.group_num));

        // On this screen the helper picks the group-screen developer, because the activity is a
        // GroupPhoneIdCardActivity.
        readCardAndPickDeveloper(idcard, "jike", "刘洋");
        type(idcard, R.id.contact_phone, "13957187171");
        idcard.findViewById(R.id.btn_next).performClick();
        takeThePhoto(idcard);

        PhoneChooseProductActivity product = start(PhoneChooseProductActivity.class, next(idcard));
        tapGridItem(product, R.id.combo_viewpager, "集团3G通话卡39元");
        product.findViewById(R.id.order_btn).performClick();
        PhoneChoiceComboActivity combo = start(PhoneChoiceComboActivity.class, next(product));
        chooseTheNumber(combo, "18657199171");
        combo.findViewById(R.id.confirm_order_next).performClick();
        WriteCardActivity write = start(WriteCardActivity.class, next(combo));

        World.Order order = MobileOpenTest.orderOf(world, "18657199171");
        assertEquals("集客手机开户", order.busiType);
        assertEquals("330100000023456", order.fields.get("group_code"));
        assertEquals(39.0, order.fee, 0.001);
        writeSimAndSign(write, "89860117851000093013", order);
        assertEquals("330106198702260057", world.subscribers.get("18657199171").certNum);
    }

    @Test
    public void theGroupScreenWantsAGroupQueryAndACard() {
        GroupPhoneIdCardActivity idcard = start(GroupPhoneIdCardActivity.class, openMenu("zj_agent01", "集客手机开户"));
        idcard.findViewById(R.id.group_name_layout).performClick();
        Intent pick = next(idcard);
        GroupCustomerQryActivity groups = start(GroupCustomerQryActivity.class, pick);
        // Checks on the query screen run in order: an empty search, a group that is not found, and
        // a confirm with no row selected. None of them closes the screen.
        groups.findViewById(R.id.btn_search).performClick();
        waitToast("请输入查询条件");
        searchGroup(groups, "不存在的集团");
        waitToast("未查询到集团客户");
        clickTitleRight(groups, R.id.my_title_bar);
        waitToast("请先选择");
        assertFalse(groups.isFinishing());

        // Back on the ID screen, with no group and no card read, filling the contact fields by
        // hand still leaves next refused.
        pickDeveloper(idcard);
        type(idcard, R.id.contact_person, "刘洋");
        type(idcard, R.id.contact_phone, "13957187172");
        type(idcard, R.id.contact_address, "浙江省杭州市西湖区天目山路176号");
        idcard.findViewById(R.id.btn_next).performClick();
        waitToast("请先录入客户信息");
        assertNull(shadowOf(idcard).getNextStartedActivity());
    }

    /** A line of the operator's, as the test needs it (is4G "1" a 4G line). */
    private static World.Subscriber line(String number, String name, String certNum, String is4G) {
        // Registers the line in the shared World under its number so the lookup and later
        // assertions find it.
        World.Subscriber s = new World.Subscriber();
        s.number = number;
        s.custName = name;
        s.certNum = certNum;
        s.is4G = is4G;
        // The ids are derived from the inputs. For the number 13058007001 and certificate
        // 330105197903040031 they are "U13058007001", "C03040031" (the last 8 characters) and
        // "A13058007001". A certNum shorter than 8 characters throws.
        s.userId = "U" + number;
        s.custId = "C" + certNum.substring(certNum.length() - 8);
        s.acctId = "A" + number;
        s.productName = "3G基本套餐";
        TestBackend.get().world().subscribers.put(number, s);
        return s;
    }

    /** Reads the card and picks the developer of a 4G dealer, or (the group screen) of a 3G one. */
    private static void readCardAndPickDeveloper(Activity idcard, String card, String name) {
        readCard(idcard, R.id.id_card_info_layout, card);
        // Checking the shown name makes a wrong card key fail here, before the developer pick.
        assertTrue(text(idcard, R.id.name_text).contains(name));
        pickDeveloper(idcard);
    }

    private static void pickDeveloper(Activity idcard) {
        // The developer code and name depend on the screen type, not on the business chosen from
        // the menu.
        if (idcard instanceof GroupPhoneIdCardActivity) {
            MobileOpenSteps.pickDeveloper(idcard, "3301002", "吴磊");
        } else {
            MobileOpenSteps.pickDeveloper(idcard, "3301003", "郑洁");
        }
    }

    private static void chooseTheNumber(PhoneChoiceComboActivity combo, String number) {
        // Opens the number list for a result; back hands the chosen number to the combo screen
        // through numIntent.
        combo.findViewById(R.id.choice_num_layout).performClick();
        Intent numIntent = next(combo);
        PhoneNumListActivity numbers = start(PhoneNumListActivity.class, numIntent);
        chooseNumber(numbers, number);
        back(combo, numIntent, numbers);
        assertEquals(number, text(combo, R.id.already_choice_num));
    }

    private static void searchGroup(GroupCustomerQryActivity groups, String name) {
        groups.findViewById(R.id.document_type_layout).performClick();
        // Waits until a dialog is actually showing, since right after the click the latest dialog
        // may be null or an older one.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.lv_alert_dev);
        // performItemClick needs a row view, a position and an id; all three are taken from the
        // adapter for position 1, which the next line proves is the group-name type.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, types.getAdapter().getItemId(1));
        assertEquals("集团客户名称", text(groups, R.id.document_type));
        type(groups, R.id.qry_number, name);
        groups.findViewById(R.id.btn_search).performClick();
        // Lets the search reply arrive so the caller's row click finds a filled list.
        TestBackend.idle();
    }
}
