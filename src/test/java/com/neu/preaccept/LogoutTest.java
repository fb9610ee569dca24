/*
 * Logs in, opens the user tab of MainActivity and taps exit. The test then checks that
 * LoginActivity is started with FLAG_ACTIVITY_CLEAR_TASK, that DataManager's login data is null
 * and that lock_login is "0".
 */
package com.neu.preaccept;

import android.content.Intent;

import com.neu.preaccept.manager.DataManager;
import com.neu.preaccept.ui.activity.LoginActivity;
import com.neu.preaccept.ui.activity.MainActivity;
import com.neu.preaccept.utils.SharePrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutFromTheUserTabClearsTheLoginAndOpensTheLoginScreen() {
        Intent main = TestBackend.logIn("zj_clerk01");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        activity.findViewById(R.id.home_user).performClick();
        // The exit button exists only once the user tab has built its view, so the test waits
        // until findViewById returns it.
        TestBackend.waitFor(() -> activity.findViewById(R.id.exit_current_user) != null);

        activity.findViewById(R.id.exit_current_user).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The flag is tested by bit mask, so other flags on the Intent do not matter.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(DataManager.getInstance().getUserInfo().loginData);
        assertEquals("0", SharePrefUtil.getString(activity, "lock_login", ""));
    }
}
