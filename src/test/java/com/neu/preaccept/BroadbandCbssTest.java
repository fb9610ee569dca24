/*
 * Robolectric tests for the fusion order that joins a new mobile line and a broadband line. The
 * customer screen reads a card and takes a contact. The goods screen needs an address before
 * goods. The member screen then gathers the mobile part, the broadband part and add-ons. The first
 * test runs through payment, SIM writing, the acceptance form and signature, and checks the back
 * end's order, balance, subscriber and number state. The static helpers build each screen from the
 * intent the previous one started, so their call order matters.
 */
package com.neu.preaccept;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.ui.activity.AcceptOrderActivity;
import com.neu.preaccept.ui.activity.AdditionalGoodsChoiceActivity;
import com.neu.preaccept.ui.activity.CBWriteCardActivity;
import com.neu.preaccept.ui.activity.MainActivity;
import com.neu.preaccept.ui.activity.MemberProductActivity;
import com.neu.preaccept.ui.activity.NetGoodsChoiceActivity;
import com.neu.preaccept.ui.activity.NewNetAddressActivity;
import com.neu.preaccept.ui.activity.NewNetAddressChoiceActivity;
import com.neu.preaccept.ui.activity.NewNetCustomerInfoActivity;
import com.neu.preaccept.ui.activity.NewNetInstallInfoActivity;
import com.neu.preaccept.ui.activity.PhoneChoiceComboActivity;
import com.neu.preaccept.ui.activity.PhoneChooseProductActivity;
import com.neu.preaccept.ui.activity.PhoneNumListActivity;
import com.neu.preaccept.ui.activity.PhotoUploadActivity;
import com.neu.preaccept.ui.activity.WriteNameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.backend.World;
import standin.reader.ReaderStandIn;
import standin.reader.Sim;

import static com.neu.preaccept.BroadbandSteps.back;
import static com.neu.preaccept.BroadbandSteps.click;
import static com.neu.preaccept.BroadbandSteps.fragment;
import static com.neu.preaccept.BroadbandSteps.funded;
import static com.neu.preaccept.BroadbandSteps.next;
import static com.neu.preaccept.BroadbandSteps.openMenu;
import static com.neu.preaccept.BroadbandSteps.orderOf;
import static com.neu.preaccept.BroadbandSteps.settle;
import static com.neu.preaccept.BroadbandSteps.start;
import static com.neu.preaccept.BroadbandSteps.tapGridItem;
import static com.neu.preaccept.BroadbandSteps.text;
import static com.neu.preaccept.BroadbandSteps.type;
import static com.neu.preaccept.BroadbandSteps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M32 cbss融合: one order for a new mobile line (with its SIM) and a broadband line. */
@RunWith(RobolectricTestRunner.class)
public class BroadbandCbssTest {

    /**
     * This name is matched against grid item text and also heads the member screen's price line.
     */
    static final String GOODS = "cbss融合169元套餐";

    @Test
    public void cbssFusionEndsWithTheWrittenSimTheOrderAndTheMainScreen() {
        World world = TestBackend.get().world();
        String number = "18657199321";
        String iccid = "89860117851000093211";
        // Adding the number to the free pool lets the number list offer it. Choosing it in
        // mobile() takes it out of the pool, as checked below.
        world.freeNumbers.add(number);
        // funded returns the balance before the order, so the charge can be checked as a
        // difference.
        double balance = funded("zj_agent01");

        NetGoodsChoiceActivity goods = goodsScreen("zj_agent01");
        // The address comes first because the goods screen refuses goods without one, as the
        // second test shows.
        address(goods, "东部软件园");
        assertEquals("浙江省杭州市西湖区文三路90号东部软件园1幢", text(goods, R.id.tv_installation_address));
        tapGridItem(goods, R.id.activity_viewpager, GOODS);
        settle();
        click(goods, R.id.btn_confirm);
        MemberProductActivity member = start(MemberProductActivity.class, next(goods));
        // The member screen shows the goods name, a full-width colon and the goods price.
        assertEquals(GOODS + "：169", text(member, R.id.tv_goods_price));

        mobile(member, number);
        assertFalse(world.freeNumbers.contains(number));
        // These goods offer no first-month choice, so none is passed on.
        assertEquals("", text(member, R.id.tv_net_mode));
        // The broadband account shown on the install screen must later appear unchanged in the
        // order's fields.
        String bbNumber = broadband(member, "融合宽带200M主产品");
        assertEquals("标准地址：浙江省杭州市西湖区文三路90号东部软件园1幢", text(member, R.id.tv_install_address));
        assertEquals("接入方式：FTTH光纤到户", text(member, R.id.tv_service_type));

        // Add-ons are optional. The add-on name row becomes visible only once one is confirmed and
        // the add-on screen has returned.
        click(member, R.id.lin_additional);
        Intent toAdd = next(member);
        AdditionalGoodsChoiceActivity add = start(AdditionalGoodsChoiceActivity.class, toAdd);
        tapGridItem(add, R.id.activity_viewpager, "来电显示");
        click(add, R.id.btn_confirm);
        back(member, toAdd, add);
        assertEquals(android.view.View.VISIBLE, member.findViewById(R.id.tv_add_name).getVisibility());

        // 169 goods + 100 broadband installation (CBSS fees) + 0 number pre-pay.
        TestBackend.waitFor(() -> text(member, R.id.tv_total).equals("应收:￥269.0")
                && text(member, R.id.tv_balance).startsWith("余额："));
        settle();
        // Submitting charges the agent and marks the order paid before any SIM is written; the
        // write screen opens next.
        click(member, R.id.btn_submit);
        CBWriteCardActivity write = start(CBWriteCardActivity.class, next(member));
        World.Order order = orderOf(number);
        assertEquals("cbss融合", order.busiType);
        assertEquals(269.0, order.fee, 0.001);
        assertEquals("paid", order.status);
        // Comparing against the balance returned by funded allows only this order's charge to have
        // left the account.
        assertEquals(balance - 269.0, world.agents.get("zj_agent01").balance, 0.001);
        assertEquals(bbNumber, order.fields.get("bbNumber"));
        assertEquals("浙江省杭州市西湖区文三路90号东部软件园1幢", order.fields.get("address"));
        assertEquals("CBRH169", order.fields.get("prod_offer_code"));
        // containsAll still passes if the order lists products beyond these three codes.
        assertTrue(((java.util.List<?>) order.fields.get("products")).containsAll(Arrays.asList("90063345", "90063346", "90063402")));

        // The SIM has to be in the test reader before the read button is pressed. The write button
        // is enabled only once that read finishes.
        Sim sim = ReaderStandIn.insertSim(iccid);
        MobileOpenSteps.clickSlow(write, R.id.iv_read_sim_imei);
        TestBackend.waitFor(() -> write.findViewById(R.id.writecard_button).isEnabled());
        MobileOpenSteps.clickSlow(write, R.id.writecard_button);
        // Writing the card starts the acceptance form, which sign() completes through to the
        // signature screen.
        WriteNameActivity signed = sign(write, order);
        Intent home = next(signed);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        assertEquals("finished", order.status);
        assertEquals(order.fields.get("imsi"), sim.getImsi());
        // The subscriber's certificate number comes from the card inserted in goodsScreen, not
        // from anything typed.
        assertEquals("330106199003080036", world.subscribers.get(number).certNum);
        assertFalse(world.heldNumbers.containsKey(number));
        assertTrue(order.fields.containsKey("signature"));
    }

    @Test
    public void goodsNeedTheAddressFirstAndATakenNumberStopsTheOrder() {
        World world = TestBackend.get().world();
        String number = "18657199432";
        world.freeNumbers.add(number);
        funded("zj_agent01");

        NetGoodsChoiceActivity goods = goodsScreen("zj_agent01");
        // Confirming before choosing goods gives the select-goods tip. Tapping goods before any
        // address gives the address tip.
        click(goods, R.id.btn_confirm);
        waitToast(goods.getString(R.string.new_net_tips_select_goods));
        tapGridItem(goods, R.id.activity_viewpager, GOODS);
        waitToast("请选择装机地址");

        MemberProductActivity member = orderReady(goods, number);
        // Meanwhile the number goes to another counter's order.
        synchronized (world) {
            // Holding the number under another key after it was chosen makes the submit-time check
            // see it as taken.
            world.heldNumbers.put(number, "ZJ-other");
        }
        click(member, R.id.btn_submit);
        waitToast("号码" + number + "已被占用");
        // A refused submission starts no screen and stores no order.
        assertNull(shadowOf(member).getNextStartedActivity());
        assertNull(orderOf(number));
    }

    @Test
    public void theOrderNamesTheCardHolderWhenSomeoneElseIsTheContact() {
        World world = TestBackend.get().world();
        String number = "18657199543";
        world.freeNumbers.add(number);
        funded("zj_agent01");

        // The typed contact must not replace the card holder as the order's customer.
        NetGoodsChoiceActivity goods = goodsScreen("zj_agent01", "王芳");
        MemberProductActivity member = orderReady(goods, number);
        click(member, R.id.btn_submit);
        next(member);
        // The expected name is taken from the same card fixture goodsScreen inserted, so it is not
        // repeated here.
        assertEquals(standin.reader.Card.load("cbssrh").name, orderOf(number).custName);
    }

    /** Opens cbss融合, reads the customer's card and passes the checks: the goods screen. */
    static NetGoodsChoiceActivity goodsScreen(String account) {
        return goodsScreen(account, null);
    }

    /** The same, with contact (when not null) typed over the card holder as the contact person. */
    static NetGoodsChoiceActivity goodsScreen(String account, String contact) {
        NewNetCustomerInfoActivity customer = start(NewNetCustomerInfoActivity.class, openMenu(account, "cbss融合"));
        Fragment idcard = fragment(customer, "idcardFragment");
        // The reader is attached to the customer screen and the card inserted before the tap, so
        // the read finds a card.
        ReaderStandIn.attach(customer);
        ReaderStandIn.insertCard("cbssrh");
        idcard.getView().findViewById(R.id.id_card_info_layout).performClick();
        // The read completes asynchronously. The contact person field filling from the card is the
        // sign that it has finished.
        TestBackend.waitFor(() -> !((android.widget.TextView) idcard.getView().findViewById(R.id.contact_person)).getText().toString().isEmpty());
        if (contact != null) {
            // Typing replaces the name filled in from the card, so the contact differs from the
            // card holder.
            type(idcard.getView(), R.id.contact_person, contact);
        }
        type(idcard.getView(), R.id.contact_phone, "13957166666");
        idcard.getView().findViewById(R.id.btn_next).performClick();
        // The phone is typed in every case, so the contact checks pass before the goods screen
        // opens.
        return start(NetGoodsChoiceActivity.class, next(customer));
    }

    /** The address, the goods, the mobile and the broadband part: the order ready to submit. */
    static MemberProductActivity orderReady(NetGoodsChoiceActivity goods, String number) {
        address(goods, "东部软件园");
        tapGridItem(goods, R.id.activity_viewpager, GOODS);
        settle();
        click(goods, R.id.btn_confirm);
        MemberProductActivity member = start(MemberProductActivity.class, next(goods));
        mobile(member, number);
        broadband(member, "融合宽带200M主产品");
        // The balance line appears once the fee query has answered; waiting for it keeps callers
        // from submitting before fees are known.
        TestBackend.waitFor(() -> text(member, R.id.tv_balance).startsWith("余额："));
        settle();
        return member;
    }

    /** Picks the first standard address found by keyword, with its first access type. */
    static void address(NetGoodsChoiceActivity goods, String keyword) {
        // Each sub-screen starts from the intent its caller started, and back() returns its result
        // to the caller, so the order next, start, back must hold.
        click(goods, R.id.rl_installation_address);
        Intent toAddress = next(goods);
        NewNetAddressActivity address = start(NewNetAddressActivity.class, toAddress);
        type(address, R.id.et_keyword, keyword);
        click(address, R.id.btn_inquiry);
        Intent toChoice = next(address);
        NewNetAddressChoiceActivity choice = start(NewNetAddressChoiceActivity.class, toChoice);
        BroadbandInstallTest.chooseAddress(choice, 0);
        back(address, toChoice, choice);
        back(goods, toAddress, address);
        // Lets the goods screen process the returned address before any goods are tapped.
        settle();
    }

    /** The mobile part: the photo, then a number on the combo screen, which reports back by broadcast. */
    static void mobile(MemberProductActivity member, String number) {
        click(member, R.id.lin_yw);
        PhotoUploadActivity photo = start(PhotoUploadActivity.class, next(member));
        MobileOpenSteps.cameraReady();
        photo.findViewById(R.id.photo1).performClick();
        MobileOpenSteps.takePhoto(photo);
        // The commit button is enabled only once a photo has been taken.
        assertTrue(photo.findViewById(R.id.btn_commit).isEnabled());
        photo.findViewById(R.id.btn_commit).performClick();
        PhoneChoiceComboActivity combo = start(PhoneChoiceComboActivity.class, next(photo));
        assertEquals("cbss融合", combo.getIntent().getStringExtra("title"));
        click(combo, R.id.btnSubmit);
        // Submitting the combo before a number is chosen must be refused; the test checks this on
        // the way through.
        waitToast("请先选择号码");
        click(combo, R.id.combo_layout);
        Intent proIntent = next(combo);
        PhoneChooseProductActivity product = start(PhoneChooseProductActivity.class, proIntent);
        MobileOpenSteps.tapGridItem(product, R.id.combo_viewpager, "融合4G手机169元主产品");
        click(product, R.id.order_btn);
        back(combo, proIntent, product);
        // The product chosen on the product screen must come back as the combo's title before a
        // number is picked.
        assertEquals("融合4G手机169元主产品", text(combo, R.id.combo_title));
        click(combo, R.id.choice_num_layout);
        Intent numIntent = next(combo);
        PhoneNumListActivity numbers = start(PhoneNumListActivity.class, numIntent);
        MobileOpenSteps.chooseNumber(numbers, number);
        back(combo, numIntent, numbers);
        click(combo, R.id.btnSubmit);
        // The combo screen finishes on submit and reports by broadcast, so the member screen's
        // number is waited for rather than read at once.
        assertTrue(combo.isFinishing());
        TestBackend.waitFor(() -> text(member, R.id.tv_net_num).equals(number));
        assertEquals("融合4G手机169元主产品", text(member, R.id.tv_net_name));
    }

    /** The broadband part: its product on the install screen, whose fees come back. Returns the account. */
    static String broadband(MemberProductActivity member, String product) {
        click(member, R.id.lin_kd);
        Intent toInstall = next(member);
        NewNetInstallInfoActivity install = start(NewNetInstallInfoActivity.class, toInstall);
        // The broadband account is filled asynchronously; reading it earlier would give empty
        // text.
        TestBackend.waitFor(() -> !text(install, R.id.tv_broadband_account).isEmpty());
        String bbNumber = text(install, R.id.tv_broadband_account);
        BroadbandInstallTest.goods(install, product);
        settle();
        click(install, R.id.btn_next);
        // The install screen finishes only after its fees return, and back() then hands its result
        // to the member screen.
        TestBackend.waitFor(install::isFinishing);
        back(member, toInstall, install);
        assertEquals(product, text(member, R.id.tv_net_pro_name));
        return bbNumber;
    }

    /** Signs the acceptance form the write screen opened; returns the signature screen (which goes home). */
    static WriteNameActivity sign(Activity caller, World.Order order) {
        Intent acceptIntent = next(caller);
        AcceptOrderActivity accept = start(AcceptOrderActivity.class, acceptIntent);
        // The caller must just have started the acceptance form, and its type extra must mark this
        // fusion order.
        assertEquals("cbss_NR", acceptIntent.getStringExtra("type"));
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog mail = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The form screen raises an AlertDialog. Its positive button has to be pressed before the
        // back end records the form as generated.
        mail.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> "generated".equals(order.fields.get("accept_form")));
        TestBackend.waitFor(() -> true);
        accept.findViewById(R.id.btn_signature).performClick();
        WriteNameActivity write = start(WriteNameActivity.class, next(accept));
        // A drawn stroke on the touch view comes before the submit that finishes the signature
        // screen.
        BroadbandSteps.drawStroke(write.findViewById(R.id.touch_view));
        write.findViewById(R.id.submit).performClick();
        TestBackend.waitFor(write::isFinishing);
        return write;
    }

    @After
    public void releaseReader() {
        // Releases the card reader manager after each test, so the next test does not start with
        // it still held.
        ReadWriteCardManager.getRWCardManager(RuntimeEnvironment.getApplication()).onDestory();
    }
}
