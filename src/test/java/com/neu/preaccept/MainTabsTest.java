/*
 * Checks the service tab of MainActivity: for the first two vertical tabs, the grid must show
 * exactly those labels of the tab's string array that the agent's menu allows, in array order.
 * allowed builds the expected list and shown lays out the grid and reads its texts.
 */
package com.neu.preaccept;

import android.support.v7.widget.RecyclerView;

import com.neu.preaccept.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import standin.backend.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private static List<String> shown(RecyclerView grid) {
        // Measuring and laying out first makes the grid create its rows, so texts finds them.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        return TestBackend.texts(grid);
    }

    /** The labels of a service tab's array that the agent's server menu allows, in array order. */
    private static List<String> allowed(MainActivity main, int array, World.Agent agent) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and retainAll
        // removes items. For example, an array [A, B, C] with menus [C, A] gives [A, C].
        List<String> labels = new ArrayList<>(Arrays.asList(main.getResources().getStringArray(array)));
        labels.retainAll(agent.menus);
        return labels;
    }

    @Test
    public void theServiceTabShowsEachTabsAllowedEntries() {
        World.Agent clerk = TestBackend.get().world().agents.get("zj_clerk01");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestBackend.logIn(clerk.account)).setup().get();
        main.findViewById(R.id.home_server).performClick();
        // The tab layout exists only after the service tab is built.
        TestBackend.waitFor(() -> main.findViewById(R.id.tab) != null);
        RecyclerView grid = main.findViewById(R.id.server_recyclerview);
        assertEquals(allowed(main, R.array.yiwang, clerk), shown(grid));

        VerticalTabLayout tabs = main.findViewById(R.id.tab);
        tabs.getTabAt(1).performClick();
        TestBackend.waitFor(() -> true);
        List<String> broadband = allowed(main, R.array.kuandao, clerk);
        // A non-empty list keeps the equality from passing trivially on an empty grid.
        assertFalse(broadband.isEmpty());
        assertEquals(broadband, shown(grid));
    }
}
