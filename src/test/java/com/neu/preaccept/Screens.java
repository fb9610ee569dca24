package com.neu.preaccept;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.brisara.client.IdCardItem;
import com.neu.preaccept.ui.activity.DevelopChannelActivity;
import com.neu.preaccept.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.reader.Card;
import standin.reader.ReaderStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests do on the screens as a user would: open a menu entry, follow the screen a
 * tap starts, type, tap, read, and hand a finished screen's result back to its caller.
 */
class Screens {

    Screens() {
    }

    /** Logs in, shows the main screen, clicks the menu entry and returns the screen it opened. */
    static Intent openMenu(String account, String label) {
        Intent main = TestBackend.logIn(account);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TestBackend.waitFor(() -> true);
        clickMenu(activity, label);
        return next(activity);
    }

    static void clickMenu(MainActivity activity, String label) {
        RecyclerView grid = activity.findViewById(R.id.home_recyclerview);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        View item = withText(grid, label);
        assertNotNull("menu entry " + label, item);
        while (!item.hasOnClickListeners() && item.getParent() instanceof View && item != grid) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    /** The main screen with the user tab shown. */
    static MainActivity userTab(String account) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestBackend.logIn(account)).setup().get();
        UserTabPasswordTest.tap(main.findViewById(R.id.home_user));
        TestBackend.waitFor(() -> main.findViewById(R.id.my_people_manager) != null);
        return main;
    }

    /** The first view under root whose text is the given text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the activity to start another one and returns that intent. */
    static Intent next(Activity activity) {
        final Intent[] started = new Intent[1];
        try {
            TestBackend.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        } catch (AssertionError e) {
            throw new AssertionError(activity.getClass().getSimpleName() + " started nothing; last toast: "
                    + ShadowToast.getTextOfLatestToast(), e);
        }
        return started[0];
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestBackend.waitFor(() -> true);
        return activity;
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void back(Activity caller, Intent started, Activity callee) {
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        TestBackend.waitFor(() -> true);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Taps a view once the screen has taken in the replies it waits for. */
    static void click(Activity activity, int id) {
        TestBackend.idle();
        activity.findViewById(id).performClick();
        TestBackend.waitFor(() -> true);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** All the texts the screen shows. */
    static String shown(Activity activity) {
        return TestBackend.texts(activity.getWindow().getDecorView()).toString();
    }

    static void waitToast(String text) {
        try {
            TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("no toast " + text + "; last toast: " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /** Clicks the text action at the right of a screen's title bar. */
    static void clickTitleRight(Activity activity, int titleBarId) {
        try {
            Field f = com.neu.preaccept.ui.customview.MyTitleBar.class.getDeclaredField("mRightTextView");
            f.setAccessible(true);
            ((View) f.get(activity.findViewById(titleBarId))).performClick();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        TestBackend.waitFor(() -> true);
    }

    /** Opens the developer picker with the view, picks the dealer's first developer and hands it back. */
    static void pickDeveloper(Activity screen, View opener, String dealer) {
        TestBackend.idle();
        opener.performClick();
        Intent pick = next(screen);
        DevelopChannelActivity picker = start(DevelopChannelActivity.class, pick);
        type(picker, R.id.input_develop_channel, dealer);
        click(picker, R.id.develop_channel_search);
        clickRow(picker, R.id.develop_channel_list, 0);
        clickTitleRight(picker, R.id.my_title_bar);
        TestBackend.waitFor(picker::isFinishing);
        back(screen, pick, picker);
    }

    /** Taps row i of a list once it has that many rows. */
    static void clickRow(Activity activity, int listId, int i) {
        ListView list = activity.findViewById(listId);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > i);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        View row = list.getAdapter().getView(i, null, list);
        list.performItemClick(row, i, list.getAdapter().getItemId(i));
        TestBackend.waitFor(() -> true);
    }

    /**
     * 选择套餐: opens the drawer, picks the category of this label or submits these search words in
     * it, and confirms with 确定, which closes it.
     */
    static void filterGoods(Activity list, String category, String search) {
        DrawerLayout drawer = list.findViewById(R.id.drawerlayout);
        click(list, R.id.select_combo);
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        if (category != null) {
            withText(drawer, category).performClick();
        }
        if (search != null) {
            ((SearchView) list.findViewById(R.id.search_text)).setQuery(search, true);
        }
        click(list, R.id.complete_btn);
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
    }

    /** Runs the drawer's slide to its end: nothing draws the screen here, so the test runs its last frame. */
    static void slide(DrawerLayout drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        TestBackend.waitFor(() -> true);
    }

    /** Lays the card of cards.properties on the reader and reads it with the screen's reader view. */
    static Card readCard(Activity screen, int readerView, String cardKey) {
        ReaderStandIn.attach(screen);
        Card card = ReaderStandIn.insertCard(cardKey);
        click(screen, readerView);
        TestBackend.waitFor(() -> text(screen, R.id.id_number_text).contains(card.id));
        return card;
    }

    /** A second-generation ID card as the reader hands it over. */
    static IdCardItem card(String name, String idNum, String address) {
        IdCardItem card = new IdCardItem(0);
        card.name = name;
        card.id_num = idNum;
        card.address = address;
        card.sex_code = "1";
        card.nation_code = "01";
        card.birth_year = idNum.substring(6, 10);
        card.birth_month = idNum.substring(10, 12);
        card.birth_day = idNum.substring(12, 14);
        card.sign_office = "杭州市公安局西湖分局";
        card.useful_s_date = "20200101";
        card.useful_e_date = "20400101";
        card.idCardType = "";
        card.isValid = true;
        return card;
    }

    /** Taps the grid item showing this text, on whichever page of a pager it is. */
    static void tapGridItem(Activity activity, int pagerId, String text) {
        android.support.v4.view.ViewPager pager = activity.findViewById(pagerId);
        TestBackend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            TestBackend.waitFor(() -> true);
            android.widget.GridView grid = null;
            for (int c = 0; c < pager.getChildCount(); c++) {
                if (pager.getChildAt(c) instanceof android.widget.GridView) {
                    grid = (android.widget.GridView) pager.getChildAt(c);
                }
            }
            if (grid == null) {
                grid = (android.widget.GridView) pager.getAdapter().instantiateItem(pager, page);
            }
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                View item = grid.getAdapter().getView(i, null, grid);
                if (withText(item, text) != null) {
                    item.performClick();
                    TestBackend.waitFor(() -> true);
                    return;
                }
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** A screen's own field that nothing on the screen shows (e.g. a flag set by a reply). */
    static Object field(Object screen, String name) {
        try {
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
