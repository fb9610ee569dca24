/*
 * Robolectric tests of the product-order flows: data packs, promotions, sub-products, low-spend
 * offers, broadband renewal and smart terminals, each followed from the menu to the signed order,
 * plus their error paths. Each test makes or reuses a subscriber through line(), looks up the
 * number, reads an ID card and goes to the goods list (toGoods). It then picks an offer in a
 * ViewPager whose pages are found by reflection, submits on the pay screen, and runs the signing
 * chain in sign(), which passes each activity result back by hand. Checks read the backend's
 * world: orders by number and offer code, and the agent's balance before and after. setUp fetches
 * the world before every test, and every test ends by releasing the card-reader manager.
 */
package com.neu.preaccept;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;

import com.neu.preaccept.manager.AssembleReqManager;
import com.neu.preaccept.manager.ReadWriteCardManager;
import com.neu.preaccept.model.PayInfoModel;
import com.neu.preaccept.ui.activity.AcceptOrderActivity;
import com.neu.preaccept.ui.activity.ActiveAcceptActivity;
import com.neu.preaccept.ui.activity.BroadBandFeeActivity;
import com.neu.preaccept.ui.activity.BroadBandListActivity;
import com.neu.preaccept.ui.activity.EventListActivity;
import com.neu.preaccept.ui.activity.EventPayCostActivity;
import com.neu.preaccept.ui.activity.MainActivity;
import com.neu.preaccept.ui.activity.VastITPackage.VastITListActivity;
import com.neu.preaccept.ui.activity.VastITPackage.VastITMainActivity;
import com.neu.preaccept.ui.activity.WriteNameActivity;
import com.neu.preaccept.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import standin.backend.World;
import standin.reader.Card;
import standin.reader.ReaderStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 流量包订购, 活动受理, 子产品订购 and 低消业务 (ActiveAcceptActivity → EventListActivity →
 * EventPayCostActivity), from the menu to the signed order, and their error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductOrderTest extends Screens {

    /**
     * Agent account: its orders are paid from the agent's balance in the world.
     */
    static final String AGENT = "zj_agent01";
    /**
     * Clerk account: its order is sent on to payment with a PayInfoModel.
     */
    static final String CLERK = "zj_clerk01";

    /**
     * The backend's world is fetched again before each test and shared with the helper methods.
     */
    World world;

    @Before
    public void setUp() {
        world = TestBackend.get().world();
    }

    @After
    public void releaseReader() {
        // Calls onDestory on the application's card-reader manager after each test, whichever
        // screens the test opened.
        ReadWriteCardManager.getRWCardManager(RuntimeEnvironment.getApplication()).onDestory();
    }

    /** A line of the operator for this test's own use. */
    static World.Subscriber line(World world, String number, String name, String certNum, String is4G) {
        // An existing record wins: a second call with the same number returns the first subscriber
        // and ignores the other arguments.
        World.Subscriber s = world.subscribers.get(number);
        if (s == null) {
            s = new World.Subscriber();
            s.number = number;
            s.custName = name;
            s.certNum = certNum;
            s.is4G = is4G;
            s.balance = 30;
            // The house number is the part of the number from index 9, so 13058106601 gives 01.
            s.address = "浙江省杭州市西湖区天目山路" + number.substring(9) + "号";
            s.userId = "U" + number;
            // certNum.substring(10) needs at least 10 characters; an 18-character certificate
            // gives an 8-character custId after C.
            s.custId = "C" + certNum.substring(10);
            s.acctId = "A" + number;
            // is4G "1" gives the 4G plan and any other value the 3G plan, and the low-spend test
            // relies on the 3G plan's ARPU level.
            s.productName = "1".equals(is4G) ? "4G畅爽冰激凌套餐" : "3G基本套餐";
            world.subscribers.put(number, s);
        }
        return s;
    }

    @Test
    public void eventAcceptOrdersThePromotionPaidFromTheAgentsBalanceAndSigned() {
        World.Subscriber owner = line(world, "13058106601", "赵磊", "330106199003036617", "0");
        World.Agent agent = world.agents.get(AGENT);
        EventListActivity list = toGoods(AGENT, "活动受理", owner, "huodong");
        // Before filtering, the promotion list for this line holds three offers.
        assertEquals(3, goodsNames(list).size());
        // Filters by keyword only (the second argument, null, is unused here), leaving a single
        // offer.
        filterGoods(list, "送流量", null);
        assertEquals(java.util.Arrays.asList("预存50元送1GB流量"), goodsNames(list));
        pickGoods(list, "预存50元送1GB流量");
        // The balance is read just before ordering, so the later comparison measures only this
        // order: 50 deducted for the 50-yuan offer.
        double balance = agent.balance;
        click(list, R.id.order_btn);

        EventPayCostActivity pay = start(EventPayCostActivity.class, next(list));
        assertTrue(text(pay, R.id.tv_total).contains("50"));
        click(pay, R.id.btn_submit);
        // sign runs the agreement and signature screens and returns the intent that reopens the
        // main screen.
        Intent main = sign(pay);

        World.Order order = orderOf(owner.number, "EA3G0003");
        assertEquals("paid", order.status);
        assertEquals("signed", order.fields.get("paperless"));
        assertNotNull(order.fields.get("bss_order_id"));
        assertEquals(balance - 50, agent.balance, 0.001);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void aClerkIsSentToPayThePriceToTheCent() {
        World.Subscriber owner = line(world, "13058106601", "赵磊", "330106199003036617", "0");
        java.util.List<java.util.Map<String, Object>> goods = world.goods.get("171261219032000253");
        // A copy of the third offer with a price of 19.99 is appended to the shared goods list of
        // this key; finally removes it again so other tests see the list unchanged.
        java.util.Map<String, Object> offer = new java.util.LinkedHashMap<>(goods.get(2));
        offer.put("prodOfferCode", "EA3G0009");
        offer.put("prodOfferName", "预存19.99元送流量");
        offer.put("prodOfferPrice", "19.99");
        offer.put("bssCode", "90011009");
        goods.add(offer);
        try {
            EventListActivity list = toGoods(CLERK, "活动受理", owner, "huodong");
            pickGoods(list, "预存19.99元送流量");
            click(list, R.id.order_btn);
            EventPayCostActivity pay = start(EventPayCostActivity.class, next(list));
            click(pay, R.id.btn_submit);
            PayInfoModel payInfo = (PayInfoModel) next(pay).getSerializableExtra("payInfoModel");
            // The clerk's payment carries the amount in cents: 19.99 yuan becomes 1999.
            assertEquals(1999, payInfo.getTotalAmount());
        } finally {
            goods.remove(offer);
        }
    }

    @Test
    public void dataPackOnA3gLineGoesToSigningOnceTheOrderIsProcessed() {
        World.Subscriber owner = line(world, "13058106602", "钱芳", "330102199205056629", "0");
        // On a 3G line the data pack is ordered as a clerk, then goes through the same signing
        // chain as the agent flows.
        EventListActivity list = toGoods(CLERK, "流量包订购", owner, "liuliangbao");
        pickGoods(list, "3G视频包3GB");
        click(list, R.id.order_btn);

        EventPayCostActivity pay = start(EventPayCostActivity.class, next(list));
        click(pay, R.id.btn_submit);
        Intent main = sign(pay);

        World.Order order = orderOf(owner.number, "DP3G0002");
        assertEquals("signed", order.fields.get("paperless"));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void subProductOrderCarriesTheSubProductAndIsPresubmitted() {
        World.Subscriber owner = line(world, "13058106603", "孙洁", "330103198811116646", "0");
        EventListActivity list = toGoods(AGENT, "子产品订购", owner, "zichanpin");
        pickGoods(list, "来电显示");
        click(list, R.id.order_btn);

        EventPayCostActivity pay = start(EventPayCostActivity.class, next(list));
        click(pay, R.id.btn_submit);
        sign(pay);

        World.Order order = orderOf(owner.number, "SP3G0001");
        // optType "00" and a bss_order_id show that the sub-product order was presubmitted.
        assertEquals("00", order.fields.get("optType"));
        assertNotNull(order.fields.get("bss_order_id"));
        assertEquals("signed", order.fields.get("paperless"));
    }

    @Test
    public void lowSpendShowsOnlyGoodsAboveTheLinesArpuLevel() {
        World.Subscriber owner = line(world, "13058106604", "李娜", "330104199107076629", "0");
        EventListActivity list = toGoods(AGENT, "低消业务", owner, "dixiao");
        // A 3G plan is ARPU level 1: the level-1 offer is not shown.
        assertEquals(java.util.Arrays.asList("低消58元送2GB流量", "低消88元送5GB流量"), goodsNames(list));
        // Only offers above the line's level are listed, and the order is paid as soon as it is
        // signed.
        pickGoods(list, "低消58元送2GB流量");
        click(list, R.id.order_btn);

        EventPayCostActivity pay = start(EventPayCostActivity.class, next(list));
        click(pay, R.id.btn_submit);
        sign(pay);

        World.Order order = orderOf(owner.number, "LS3G0002");
        assertEquals("paid", order.status);
        assertEquals("signed", order.fields.get("paperless"));
    }

    @Test
    public void theCardMustBeTheNumberOwnersAndThe4gLinesAreRefused() {
        World.Subscriber owner = line(world, "13058106605", "周杰", "330105198506066615", "0");
        // Attaches the card reader so a card can be inserted into it later in this test.
        ReaderStandIn.attach(RuntimeEnvironment.getApplication());
        ActiveAcceptActivity accept = start(ActiveAcceptActivity.class, openMenu(AGENT, "活动受理"));
        // An empty number is refused before any lookup.
        click(accept, R.id.btn_search);
        waitToast("请输入业务号码");

        type(accept, R.id.pre_login_busness_number, "13058106699");
        click(accept, R.id.btn_search);
        // A number missing from the world is refused with the not-found toast.
        waitToast("号码13058106699不存在或非本网用户");

        type(accept, R.id.pre_login_busness_number, "13058001234");
        click(accept, R.id.btn_search);
        // A number that exists can still be refused with please_input_cb, the same refusal the
        // pre-login flow shows.
        waitToast(accept.getString(R.string.please_input_cb));

        lookUp(accept, owner.number);
        // Someone else's card on the reader.
        Card other = ReaderStandIn.insertCard("kaihu");
        // Tapping the card area reads the inserted card, and its name fills the contact field once
        // the read is done.
        click(accept, R.id.id_card_info_layout);
        TestBackend.waitFor(() -> other.name.equals(text(accept, R.id.contact_person)));
        // Next compares the card read with the owner of the looked-up number, and since they
        // differ no screen is started.
        click(accept, R.id.btn_next);
        waitToast("读取身份证信息与原信息不一致！");
        assertEquals(null, shadowOf(accept).getNextStartedActivity());
    }

    @Test
    public void aFailedLookupOfAnotherNumberLeavesNoOwnerForTheCard() {
        World.Subscriber owner = line(world, "13058106601", "赵磊", "330106199003036617", "0");
        ActiveAcceptActivity accept = start(ActiveAcceptActivity.class, openMenu(AGENT, "活动受理"));
        lookUp(accept, owner.number);
        // The owner's card is read after a successful lookup, so the form is complete before the
        // second number is tried.
        readCard(accept, R.id.id_card_info_layout, "huodong");
        // Another number, whose lookup fails: the form stays, but nobody owns that number.
        type(accept, R.id.pre_login_busness_number, "13058106699");
        // The failed lookup still replaces the number on record, so the card read earlier no
        // longer matches any owner.
        click(accept, R.id.btn_search);
        waitToast("号码13058106699不存在或非本网用户");
        click(accept, R.id.btn_next);
        waitToast("读取身份证信息与原信息不一致！");
        assertEquals(null, shadowOf(accept).getNextStartedActivity());
    }

    @Test
    public void thePickedDeveloperIsSavedByItsId() {
        World.Subscriber owner = line(world, "13058106601", "赵磊", "330106199003036617", "0");
        ActiveAcceptActivity accept = start(ActiveAcceptActivity.class, openMenu(AGENT, "活动受理"));
        lookUp(accept, owner.number);
        readCard(accept, R.id.id_card_info_layout, "huodong");
        // The developer code 3301001 is saved as the id 3301001001.
        pickDeveloper(accept, accept.findViewById(R.id.develop_person), "3301001");
        click(accept, R.id.btn_next);
        // next consumes the intent Next started, so by then the developer id has been stored in
        // AssembleReqManager.
        next(accept);
        assertEquals("3301001001", AssembleReqManager.getInstance().getmCustInfo().getDevelopPersonId());
    }

    @Test
    public void broadbandRenewalOrdersTheRenewalForTheLinesAccount() {
        World.Agent agent = world.agents.get(AGENT);
        BroadBandFeeActivity fee = start(BroadBandFeeActivity.class, openMenu(AGENT, "宽带续费"));
        // A broadband account that is not found gets its own toast, not the phone-number one.
        type(fee, R.id.pre_login_busness_number, "zjhz00000000");
        click(fee, R.id.btn_search);
        waitToast("未查询到宽带用户信息");

        lookUp(fee, "057186705678");
        // The line's owner (the certificate of the blacklist check) is looked up right after.
        TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The lookup by line fills in the broadband account and the owner's name.
        assertEquals("zjhz86705678", text(fee, R.id.braoad_account));
        assertEquals("吴强", text(fee, R.id.broad_name));
        // The contact person and phone are typed by hand before Next moves on.
        type(fee, R.id.contact_person, "吴强");
        type(fee, R.id.contact_phone, "13958106706");
        click(fee, R.id.btn_next);

        BroadBandListActivity list = start(BroadBandListActivity.class, next(fee));
        // The renewal list loads asynchronously; its presence means the whole list has arrived.
        TestBackend.waitFor(() -> goodsNames(list).contains("宽带续费300M包年"));
        // Filters on the second argument only, so only the 100M offer is left.
        filterGoods(list, null, "100M");
        assertEquals(java.util.Arrays.asList("宽带续费100M包年"), goodsNames(list));
        pickGoods(list, "宽带续费100M包年");
        // The 100M yearly renewal costs 960, and that amount is deducted from the agent's balance.
        double balance = agent.balance;
        click(list, R.id.order_btn);

        EventPayCostActivity pay = start(EventPayCostActivity.class, next(list));
        click(pay, R.id.btn_submit);
        sign(pay);

        World.Order order = orderOf("057186705678", "KDXF0001");
        assertEquals("paid", order.status);
        assertEquals(balance - 960, agent.balance, 0.001);
        assertEquals("signed", order.fields.get("paperless"));
    }

    @Test
    public void vastItSellsTheScannedTerminalFromStock() {
        World.Subscriber owner = line(world, "18605716607", "郑宇", "330106198902026610", "1");
        // The terminal flow is tried on a line made with is4G "1".
        VastITMainActivity main = start(VastITMainActivity.class, openMenu(AGENT, "泛智能终端"));
        lookUp(main, owner.number);
        readCard(main, R.id.id_card_info_layout, "fanzhineng");
        click(main, R.id.btn_next);
        // Next is refused until a developer is picked.
        waitToast("发展人编码不能为空");
        pickDeveloper(main, main.findViewById(R.id.develop_person), "3301001");
        click(main, R.id.btn_next);

        VastITListActivity list = start(VastITListActivity.class, next(main));
        // Waits for a known offer, so the full list has loaded before it is filtered by "手表".
        TestBackend.waitFor(() -> goodsNames(list).contains("平板电脑合约"));
        filterGoods(list, null, "手表");
        assertEquals(java.util.Arrays.asList("智能手表合约"), goodsNames(list));
        pickGoods(list, "智能手表合约");
        // The terminal types of the goods come up to choose from.
        android.widget.ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.lv_alert_dev);
        // Position 1 selects the second terminal type in the dialog that opened when the goods
        // were picked.
        types.performItemClick(null, 1, 1);
        assertEquals("运动智能手表S3", text(list, R.id.tv_vast_firmoney_type));

        // A serial that is not in stock fails the check, and the order button then refuses with
        // the check-failed toast.
        scan(list, "86888803990001");
        waitToast("串码86888803990001不在库存中");
        click(list, R.id.order_btn);
        waitToast("串码校验未通过");

        // A serial in stock passes, and only then does ordering move on to payment.
        scan(list, "86888803010002");
        waitToast("串码校验通过");
        click(list, R.id.order_btn);

        EventPayCostActivity pay = start(EventPayCostActivity.class, next(list));
        // The pay screen's total includes the terminal price, 399.
        assertTrue(text(pay, R.id.tv_total).contains("399"));
        click(pay, R.id.btn_submit);
        sign(pay);

        World.Order order = orderOf(owner.number, "VT000001");
        // The order records the scanned serial as object_esn and the chosen terminal type as
        // element_id.
        assertEquals("86888803010002", order.fields.get("object_esn"));
        assertEquals("70000102", order.fields.get("element_id"));
        assertEquals("signed", order.fields.get("paperless"));
        // The terminal left the stock: its serial no longer passes the check.
        scan(list, "86888803010002");
        // The same serial fails now that the sale has taken it out of stock.
        waitToast("串码86888803010002不在库存中");
    }

    @Test
    public void vastItChecksATypedSerialAndAnEditedOneMustBeCheckedAgain() {
        World.Subscriber owner = line(world, "18605716607", "郑宇", "330106198902026610", "1");
        VastITMainActivity main = start(VastITMainActivity.class, openMenu(AGENT, "泛智能终端"));
        lookUp(main, owner.number);
        readCard(main, R.id.id_card_info_layout, "fanzhineng");
        pickDeveloper(main, main.findViewById(R.id.develop_person), "3301001");
        click(main, R.id.btn_next);

        VastITListActivity list = start(VastITListActivity.class, next(main));
        TestBackend.waitFor(() -> goodsNames(list).contains("智能手表合约"));
        pickGoods(list, "智能手表合约");
        ((android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_alert_dev)).performItemClick(null, 1, 1);
        // A serial typed by hand is checked with its own check button instead of the scanner.
        type(list, R.id.de_edit_number, "86888803010003");
        click(list, R.id.bt_scan_check);
        waitToast("串码校验通过");
        // Editing the serial after a passed check clears that pass, so ordering is refused until
        // the new serial is checked.
        type(list, R.id.de_edit_number, "86888803019999");
        click(list, R.id.order_btn);
        waitToast("串码校验未通过");
    }

    @Test
    public void menuEntryThreeOnlyShowsTheAppError() {
        Intent main = TestBackend.logIn(CLERK);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // An always-true condition makes waitFor return at its first check; here and below it
        // serves as one pass before the next step.
        TestBackend.waitFor(() -> true);
        clickMenu(activity, "缴费返销");
        // This menu entry only shows the app_error toast and starts no screen.
        assertEquals(activity.getString(R.string.app_error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    // ---- steps ----

    /**
     * From the menu through the number lookup, the owner's card (cardKey of cards.properties) and
     * the blacklist check to the goods list.
     */
    EventListActivity toGoods(String account, String label, World.Subscriber owner, String cardKey) {
        ActiveAcceptActivity accept = start(ActiveAcceptActivity.class, openMenu(account, label));
        lookUp(accept, owner.number);
        // A successful lookup copies the number into the contact phone field.
        assertEquals(owner.number, text(accept, R.id.contact_phone));
        // cardKey chooses which card the reader returns, and it must belong to the owner, or Next
        // refuses to continue.
        readCard(accept, R.id.id_card_info_layout, cardKey);
        click(accept, R.id.btn_next);
        EventListActivity list = start(EventListActivity.class, next(accept));
        // The goods arrive asynchronously, so the list is returned only once at least one offer
        // shows.
        TestBackend.waitFor(() -> !goodsNames(list).isEmpty());
        return list;
    }

    /** Types the number on a number screen and searches it, until its Next button shows. */
    static void lookUp(Activity activity, String number) {
        type(activity, R.id.pre_login_busness_number, number);
        click(activity, R.id.btn_search);
        // Next becomes visible only after a successful lookup, so a failed one leaves this
        // waiting.
        TestBackend.waitFor(() -> activity.findViewById(R.id.btn_next).getVisibility() == View.VISIBLE);
    }

    /** The goods the pager shows, page by page. */
    static java.util.List<String> goodsNames(Activity activity) {
        java.util.List<String> names = new java.util.ArrayList<>();
        ViewPager pager = activity.findViewById(R.id.combo_viewpager);
        // Before the goods load the pager has no adapter, and an empty list is returned so callers
        // can keep polling.
        if (pager.getAdapter() == null) {
            return names;
        }
        for (GridView page : pages(pager)) {
            Adapter adapter = page.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                // Each grid item is a GoodsOfferListBean, and its offer name is what the tests
                // match on.
                names.add(((com.neu.preaccept.bean.GoodsListRespBean.GoodsOfferListBean) adapter.getItem(i)).getProdOfferName());
            }
        }
        return names;
    }

    /** The pager's pages (the grids its adapter holds). */
    @SuppressWarnings("unchecked")
    static java.util.List<GridView> pages(ViewPager pager) {
        try {
            // The grids are held in the adapter's private field viewList; if that field is
            // missing, the helper fails with IllegalStateException.
            Field f = pager.getAdapter().getClass().getDeclaredField("viewList");
            f.setAccessible(true);
            // The cast passes through List<?> because the stored element type is not declared as
            // GridView.
            return (java.util.List<GridView>) (java.util.List<?>) f.get(pager.getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the goods of this name in the pager. */
    static void pickGoods(Activity activity, String name) {
        ViewPager pager = activity.findViewById(R.id.combo_viewpager);
        for (GridView page : pages(pager)) {
            Adapter adapter = page.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (name.equals(((com.neu.preaccept.bean.GoodsListRespBean.GoodsOfferListBean) adapter.getItem(i)).getProdOfferName())) {
                    // getView with a null convertView builds the item's view in its grid, and
                    // clicking it runs the screen's own selection.
                    adapter.getView(i, null, page).performClick();
                    TestBackend.waitFor(() -> true);
                    return;
                }
            }
        }
        // An offer name not found on any page fails the test at once.
        throw new AssertionError("no goods " + name);
    }

    /**
     * Paperless signing as the pay screen starts it: the agreement (e-mail dialog, PDF), the
     * customer's signature, back to the pay screen, which opens the main screen; returns that intent.
     */
    static Intent sign(Activity pay) {
        Intent acceptIntent = next(pay);
        AcceptOrderActivity accept = start(AcceptOrderActivity.class, acceptIntent);
        // The agreement screen opens an AlertDialog, and the test waits until it shows before
        // pressing its positive button.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The e-mail is optional.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> true);
        // After the dialog, the signature button starts the writing screen.
        click(accept, R.id.btn_signature);
        Intent writeIntent = next(accept);
        WriteNameActivity write = start(WriteNameActivity.class, writeIntent);
        View pad = write.findViewById(R.id.touch_view);
        // One stroke is drawn: down at (10,10), move to (60,40) and up at (90,60), at 0, 10 and 20
        // ms after t, so the pad has something to submit.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 60, 0));
        click(write, R.id.submit);
        TestBackend.waitFor(write::isFinishing);
        // Robolectric does not deliver results between activities here, so the writing screen's
        // result code and intent are passed to the agreement screen by hand.
        shadowOf(accept).receiveResult(writeIntent, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        TestBackend.waitFor(accept::isFinishing);
        // The agreement screen's result goes to the pay screen the same way, after which the pay
        // screen starts the main screen.
        shadowOf(pay).receiveResult(acceptIntent, shadowOf(accept).getResultCode(), shadowOf(accept).getResultIntent());
        Intent main = next(pay);
        // The main screen is started with FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        return main;
    }

    /**
     * Scans a serial number: the screen starts the scanner, which is handed the code as the
     * camera would read it, and its result goes back to the screen.
     */
    static void scan(Activity activity, String code) {
        click(activity, R.id.bt_scan_number);
        Intent scanIntent = next(activity);
        // The scanner is built with the code in EXTRA_CODE_TEXT, and its result is read right
        // after setup, so the capture screen has to finish with a result during that setup.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(scanIntent).putExtra(CaptureActivity.EXTRA_CODE_TEXT, code)).setup().get();
        // The scanner's result is passed back to the screen that started it.
        shadowOf(activity).receiveResult(scanIntent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        TestBackend.waitFor(() -> true);
    }

    /** The newest order of a number for these goods. */
    World.Order orderOf(String number, String goodsCode) {
        World.Order found = null;
        for (World.Order order : TestBackend.orders()) {
            if (number.equals(order.number) && goodsCode.equals(order.fields.get("prod_offer_code"))) {
                // Later matches overwrite earlier ones, so the last matching order in
                // TestBackend.orders() is returned.
                found = order;
            }
        }
        // If no order matches, the test fails with the number and the offer code in the message.
        assertNotNull("order of " + number + " for " + goodsCode, found);
        return found;
    }
}
