/*
 * Logs in against the backend from TestBackend and checks what the app keeps and shows afterwards.
 * The operator id must end up in DataManager, and the home grid's entries must equal the clerk's
 * server menu list, in order, drawn from the home string array. A second test types a wrong
 * password and waits for the server's error text anywhere on the login screen.
 */
package com.neu.preaccept;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.ui.activity.LoginActivity;
import com.neu.preaccept.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import standin.backend.BackendServer;
import standin.backend.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
        // The permission is granted to the application before any screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void logsInWithTheSmsCodeAndShowsTheAllowedMenu() {
        World.Agent clerk = backend.world().agents.get("zj_clerk01");
        // logIn returns the Intent that login started, which is then used to build MainActivity.
        Intent next = TestBackend.logIn(clerk.account);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(clerk.operatorId, DataManager.getInstance().getUserInfo().loginData.getOperatorId());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The condition is already true, so the call only lets waitFor run one pass before the
        // grid is read.
        TestBackend.waitFor(() -> true);
        RecyclerView grid = main.findViewById(R.id.home_recyclerview);
        assertNotNull(grid);
        // RecyclerView creates its rows only after measure and layout; the 4000-pixel height lets
        // every row bind.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        List<String> shown = TestBackend.texts(grid);
        List<String> home = Arrays.asList(main.getResources().getStringArray(R.array.home));
        // The list must match clerk.menus in order, not just as a set.
        assertEquals(clerk.menus, shown);
        assertTrue(home.containsAll(shown));
        assertTrue(!shown.contains(home.get(32)));
    }

    @Test
    public void wrongPasswordShowsTheServersDetail() {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.account)).setText("zj_clerk01");
        ((EditText) activity.findViewById(R.id.password)).setText("Zj#2026no");
        activity.findViewById(R.id.login_sms_btn).performClick();
        // The error text is searched across the whole decor view, so it may appear in a dialog or
        // a field.
        TestBackend.waitFor(() -> TestBackend.texts(activity.getWindow().getDecorView()).contains("工号或密码错误"));
    }
}
