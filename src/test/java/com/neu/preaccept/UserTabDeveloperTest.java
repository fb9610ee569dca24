/*
 * Drives the default-developer settings end to end with Robolectric, from the user tab's
 * people-manager row to the channel picker, its search and its title-bar confirm, and then to the
 * detail screen. Both tests share the World that TestBackend returns. They check the screens and
 * also the agent's defDeveloper list that the server side keeps. The first test has a required
 * order: the first save must finish before the second visit is routed to the detail screen, and
 * the 4G save must finish before the new login shows both panels. The private helpers tap rows,
 * pick items in the latest AlertDialog and read list rows after a forced layout.
 */
package com.neu.preaccept;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.ui.activity.DevelopChannelActivity;
import com.neu.preaccept.ui.activity.DevelopChannelDetailActivity;
import com.neu.preaccept.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.backend.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** N9 default developer settings: the picker ([DEV]) and the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class UserTabDeveloperTest extends Screens {

    /**
     * Taps a row that opens an item dialog, then clicks the item at index item in whatever
     * AlertDialog ShadowAlertDialog recorded last. The tap must actually open that dialog, or the
     * click lands on an older one.
     */
    private static void choose(DevelopChannelActivity picker, int row, int item) {
        UserTabPasswordTest.tap(picker.findViewById(row));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
    }

    /**
     * Measures and lays the list out in fixed 1080 by 3000 bounds so that ListView creates its
     * child views; before a layout it has no children for TestBackend.texts to read.
     */
    private static List<String> rows(ListView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        return TestBackend.texts(list);
    }

    /** Selects the row showing the developer and taps the title bar's 确定 (check, then save). */
    private static void pickAndConfirm(DevelopChannelActivity picker, String developer) {
        // Only the rows currently laid out are searched, so callers run rows() on the list first.
        // Every row whose texts contain the name is clicked, with position and id both set to its
        // child index. If no row matches, nothing is selected and the confirm goes out empty, as
        // the first test's empty check shows.
        ListView list = picker.findViewById(R.id.develop_channel_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestBackend.texts(list.getChildAt(i)).contains(developer)) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        UserTabPasswordTest.tap(withText(picker.findViewById(R.id.my_title_bar), "确定"));
    }

    @Test
    public void theChosenDeveloperIsCheckedSavedAndShownOnTheNextVisit() {
        // A fresh account with ifagent "1" is copied from zj_agent01, so the developers saved here
        // appear on no other test's agent.
        World.Agent agent = UserTabPasswordTest.newAgent("zj_user_dev01", "13957130011", "1");
        MainActivity main = userTab(agent.account);
        // With no default developer saved yet, the people-manager row starts the picker rather
        // than the detail screen.
        UserTabPasswordTest.tap(main.findViewById(R.id.my_people_manager));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DevelopChannelActivity.class.getName(), next.getComponent().getClassName());
        DevelopChannelActivity picker = Robolectric.buildActivity(DevelopChannelActivity.class, next).setup().get();

        // An empty search field gives the input prompt as a toast instead of a search.
        UserTabPasswordTest.tap(picker.findViewById(R.id.develop_channel_search));
        assertEquals(picker.getString(R.string.input_develop_channel), ShadowToast.getTextOfLatestToast());

        ((EditText) picker.findViewById(R.id.input_develop_channel)).setText("3301001");
        UserTabPasswordTest.tap(picker.findViewById(R.id.develop_channel_search));
        ListView list = picker.findViewById(R.id.develop_channel_list);
        // The search by channel code 3301001 is expected to return exactly two developer rows; the
        // list text also shows the channel name.
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 2);
        List<String> shown = rows(list);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("孙建", "周敏", "杭州西湖区文三路合作厅")));

        // Nothing selected: the check has no developer code and the server says so.
        UserTabPasswordTest.tap(withText(picker.findViewById(R.id.my_title_bar), "确定"));
        // The server's rejection of an empty developer code saves nothing, so defDeveloper stays
        // empty.
        TestBackend.waitFor(() -> "发展人编码不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(agent.defDeveloper.isEmpty());

        // Picking 周敏 saves developer 3301001002 with if4G "0", and the picker finishes with result
        // code 22.
        pickAndConfirm(picker, "周敏");
        TestBackend.waitFor(picker::isFinishing);
        assertEquals(22, shadowOf(picker).getResultCode());
        assertEquals("3301001002", agent.defDeveloper.get(0).get("developerId"));
        assertEquals("0", agent.defDeveloper.get(0).get("if4G"));

        // The next visit opens the detail screen with the saved developer.
        UserTabPasswordTest.tap(main.findViewById(R.id.my_people_manager));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(DevelopChannelDetailActivity.class.getName(), next.getComponent().getClassName());
        DevelopChannelDetailActivity detail = Robolectric.buildActivity(DevelopChannelDetailActivity.class, next).setup().get();
        // Only one entry, with if4G "0", is saved, so only the BSS panel is visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_bss).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_cbss).getVisibility());
        assertEquals("周敏", ((TextView) detail.findViewById(R.id.b_dev_name)).getText().toString());
        assertEquals("3301001", ((TextView) detail.findViewById(R.id.b_channel_no)).getText().toString());

        // Change the 4G default there: search by developer name among the 4G dealers.
        UserTabPasswordTest.tap(detail.findViewById(R.id.dev_detail_btn));
        Intent pick = shadowOf(detail).getNextStartedActivity();
        DevelopChannelActivity picker4g = Robolectric.buildActivity(DevelopChannelActivity.class, pick).setup().get();
        // The indices are positions in each dialog's item list, so reordering those items changes
        // which dealers the name search covers.
        choose(picker4g, R.id.develop_4g, 1);
        choose(picker4g, R.id.develop_type, 3);
        ((EditText) picker4g.findViewById(R.id.input_develop_channel)).setText("郑");
        UserTabPasswordTest.tap(picker4g.findViewById(R.id.develop_channel_search));
        ListView list4g = picker4g.findViewById(R.id.develop_channel_list);
        // The name search for "郑" must narrow the list to exactly one row.
        TestBackend.waitFor(() -> list4g.getAdapter().getCount() == 1);
        assertTrue(rows(list4g).contains("郑洁"));
        pickAndConfirm(picker4g, "郑洁");
        TestBackend.waitFor(picker4g::isFinishing);
        assertEquals(22, shadowOf(picker4g).getResultCode());
        // The 4G save adds a second entry instead of replacing the BSS one.
        assertEquals(2, agent.defDeveloper.size());

        // The server keeps both: after a new login the detail screen shows both panels.
        MainActivity again = userTab(agent.account);
        // A new login gives the login data both saved entries, which is what the detail screen's
        // two panels are built from.
        assertEquals(2, DataManager.getInstance().getUserInfo().loginData.getDefDeveloper().size());
        UserTabPasswordTest.tap(again.findViewById(R.id.my_people_manager));
        DevelopChannelDetailActivity both = Robolectric.buildActivity(DevelopChannelDetailActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, both.findViewById(R.id.tv_cbss).getVisibility());
        assertEquals("郑洁", ((TextView) both.findViewById(R.id.cb_dev_name)).getText().toString());
        assertEquals("3301003", ((TextView) both.findViewById(R.id.cb_channel_no)).getText().toString());
        assertEquals("周敏", ((TextView) both.findViewById(R.id.b_dev_name)).getText().toString());
    }

    @Test
    public void aDeveloperNotFoundListsNothing() {
        // Uses the shared seeded agent, because this test saves nothing.
        MainActivity main = userTab("zj_agent01");
        // The picker is started directly with a plain Intent, without going through the user tab.
        DevelopChannelActivity picker = Robolectric.buildActivity(DevelopChannelActivity.class,
                new Intent(main, DevelopChannelActivity.class)).setup().get();
        choose(picker, R.id.develop_type, 1);
        ((EditText) picker.findViewById(R.id.input_develop_channel)).setText("宁波");
        UserTabPasswordTest.tap(picker.findViewById(R.id.develop_channel_search));
        // The Ningbo dealer belongs to another city: no rows.
        TestBackend.waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, picker.<ListView>findViewById(R.id.develop_channel_list).getAdapter().getCount());
    }
}
