/*
 * Tests the forgot-password screen, the password manager and the change-password screen against
 * the World that TestBackend exposes, and also serves other test classes through the static
 * newAgent and tap helpers. Each test creates its own agent, so a password change never affects
 * another test's login. Server-side results are checked directly on World: agent.password must
 * stay "Zj#2026ok" after every rejected step and change only after the right SMS code. The SMS
 * code is read back through World.lastCode. Each flow also checks that the local checks run in a
 * fixed order before any server call.
 */
package com.neu.preaccept;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;

import com.neu.preaccept.cnst.Const;
import com.neu.preaccept.ui.activity.LoginActivity;
import com.neu.preaccept.ui.activity.LoginPasswordActivity;
import com.neu.preaccept.ui.activity.MainActivity;
import com.neu.preaccept.ui.activity.UserActivitys.ChangePasswordActivity;
import com.neu.preaccept.ui.activity.UserActivitys.PasswordManagerActivity;
import com.neu.preaccept.ui.activity.gesture.LockSetupActivity;
import com.neu.preaccept.utils.SharePrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** N3 forgot password and N18 password manager / change password. */
@RunWith(RobolectricTestRunner.class)
public class UserTabPasswordTest extends Screens {

    /**
     * The same World object that TestBackend returns; the tests read sentSms and lastCode from it.
     */
    private World world;

    @Before
    public void setUp() {
        world = TestBackend.get().world();
        // Granted on the shadow application before each test, so permission checks made during
        // these flows find it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** A new account of its own (a copy of the seeded agent, on a channel of its own) so what a test changes touches no other test. */
    static World.Agent newAgent(String account, String phone, String ifagent) {
        // Locks on the World so that the agent count used for channelId and the put that follows
        // happen together, at least against other code that locks on the same object. For example,
        // with 5 agents the new channelId is "33a1006".
        synchronized (TestBackend.get().world()) {
            // "1" copies zj_agent01; any other value copies zj_clerk01.
            World.Agent seed = TestBackend.get().world().agents.get("1".equals(ifagent) ? "zj_agent01" : "zj_clerk01");
            World.Agent a = new World.Agent();
            a.account = account;
            // Every new agent starts with this password, and the tests assert it to show that a
            // rejected change left it untouched.
            a.password = "Zj#2026ok";
            // The name ends with the account's last two characters, so "zj_user_fp01" gives
            // "测试01". The account must be at least two characters long, or substring throws.
            a.name = "测试" + account.substring(account.length() - 2);
            a.phone = phone;
            // The operator id is the account in upper case, for example "ZJ_USER_FP01".
            a.operatorId = account.toUpperCase();
            a.province = seed.province;
            a.city = seed.city;
            a.cityLocal = seed.cityLocal;
            a.district = seed.district;
            a.areaCode = seed.areaCode;
            a.channelId = "33a" + (TestBackend.get().world().agents.size() + 1001);
            a.channelName = seed.channelName;
            a.channelType = seed.channelType;
            a.organName = seed.organName;
            a.ifagent = ifagent;
            a.locAuthority = "1";
            a.cbSystem = "1";
            a.balance = seed.balance;
            // The seed's menus are copied, so the new agent sees the same tab entries.
            a.menus.addAll(seed.menus);
            TestBackend.get().world().agents.put(account, a);
            return a;
        }
    }

    /** Taps a view as a user would, after the previous tap's frame (ButterKnife drops a second tap within one frame). */
    static void tap(android.view.View view) {
        // Lets pending main-looper work run before the click, so the previous tap's frame is over
        // and the new tap is not dropped.
        TestBackend.idle();
        view.performClick();
    }

    @Test
    public void forgotPasswordSetsANewPasswordWithTheSmsCode() {
        World.Agent agent = newAgent("zj_user_fp01", "13957130001", "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An always-true condition only runs the pending work once, so the login screen's startup
        // tasks are done before getPwd is called.
        TestBackend.waitFor(() -> true);
        // Calls the click handler directly with a null view.
        login.getPwd(null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginPasswordActivity.class.getName(), next.getComponent().getClassName());
        LoginPasswordActivity reset = Robolectric.buildActivity(LoginPasswordActivity.class, next).setup().get();

        // No user name: nothing is sent.
        tap(reset.findViewById(R.id.login_sms_btn));
        // An empty user name is caught locally with the login_user_fail text, and no SMS is sent.
        TestBackend.waitFor(() -> shown(reset).contains(reset.getString(R.string.login_user_fail)));
        // Unknown user name: the server's detail.
        ((EditText) reset.findViewById(R.id.pwd_name)).setText("zj_nobody");
        tap(reset.findViewById(R.id.login_sms_btn));
        TestBackend.waitFor(() -> shown(reset).contains("工号不存在"));

        // The SMS count is taken first, so the wait below needs a new message and not one sent
        // earlier.
        int sent = world.sentSms.size();
        ((EditText) reset.findViewById(R.id.pwd_name)).setText(agent.account);
        tap(reset.findViewById(R.id.login_sms_btn));
        TestBackend.waitFor(() -> world.lastCode(agent.phone) != null && world.sentSms.size() > sent);
        // Waits until the session id is stored, so the submit steps run only after the send has
        // completed.
        TestBackend.waitFor(() -> !SharePrefUtil.getString(reset, "sessionId", "").isEmpty());
        String code = world.lastCode(agent.phone);

        ((EditText) reset.findViewById(R.id.pwd_pwd)).setText("Zj#2027new");
        ((EditText) reset.findViewById(R.id.pwd_confirm_pwd)).setText("Zj#2027neW");
        tap(reset.findViewById(R.id.pwd_btn));
        // With the code still empty and the passwords mismatched, the missing-code message
        // appears, so the code is checked before the two passwords are compared.
        TestBackend.waitFor(() -> shown(reset).contains(reset.getString(R.string.login_sms_fail)));
        ((EditText) reset.findViewById(R.id.pwd_sms)).setText(code.equals("000000") ? "111111" : "000000");
        tap(reset.findViewById(R.id.pwd_btn));
        // With a wrong code entered, the mismatch is still reported locally before the server sees
        // the code.
        TestBackend.waitFor(() -> shown(reset).contains(reset.getString(R.string.login_pwd_no_equal)));
        ((EditText) reset.findViewById(R.id.pwd_confirm_pwd)).setText("Zj#2027new");
        tap(reset.findViewById(R.id.pwd_btn));
        // With matching passwords, the wrong code reaches the server, which rejects it; the
        // password stays the same and the screen stays open.
        TestBackend.waitFor(() -> "验证码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("Zj#2026ok", agent.password);
        assertFalse(reset.isFinishing());

        ((EditText) reset.findViewById(R.id.pwd_sms)).setText(code);
        tap(reset.findViewById(R.id.pwd_btn));
        // The right code changes the password and closes the screen.
        TestBackend.waitFor(reset::isFinishing);
        assertEquals("Zj#2027new", agent.password);

        // The old password no longer gets a login code; the new one logs in.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestBackend.waitFor(() -> true);
        ((EditText) again.findViewById(R.id.account)).setText(agent.account);
        ((EditText) again.findViewById(R.id.password)).setText("Zj#2026ok");
        // The old password is rejected already when a login code is requested.
        tap(again.findViewById(R.id.login_sms_btn));
        TestBackend.waitFor(() -> shown(again).contains("工号或密码错误"));
        // TestBackend.logIn gives the Intent that starts the main screen.
        Intent main = TestBackend.logIn(agent.account);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void passwordManagerChangesThePasswordWithTheSmsCodeAndLogsOut() {
        World.Agent agent = newAgent("zj_user_cp01", "13957130002", "1");
        // The main screen is started with the Intent that TestBackend.logIn returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, TestBackend.logIn(agent.account)).setup().get();
        tap(main.findViewById(R.id.home_user));
        // Waits until the user tab's content exists before tapping its password-manager row.
        TestBackend.waitFor(() -> main.findViewById(R.id.my_password_manager) != null);
        tap(main.findViewById(R.id.my_password_manager));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PasswordManagerActivity.class.getName(), next.getComponent().getClassName());
        PasswordManagerActivity manager = Robolectric.buildActivity(PasswordManagerActivity.class, next).setup().get();

        // The gesture row opens the gesture setup; the fingerprint row keeps its switch.
        SwitchCompat handpass = manager.findViewById(R.id.handpass);
        // A new agent has no gesture lock, so the switch starts unchecked.
        assertFalse(handpass.isChecked());
        tap(manager.findViewById(R.id.handpassmanager));
        assertEquals(LockSetupActivity.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
        // Each tap on the fingerprint row toggles Const.IS_FINGERPRINT in preferences, first to
        // "1" and then back to "0".
        tap(manager.findViewById(R.id.rl_fingerprint));
        assertEquals("1", SharePrefUtil.getString(manager, Const.IS_FINGERPRINT, ""));
        tap(manager.findViewById(R.id.rl_fingerprint));
        assertEquals("0", SharePrefUtil.getString(manager, Const.IS_FINGERPRINT, ""));

        tap(manager.findViewById(R.id.password_manager));
        next = shadowOf(manager).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
        EditText old = change.findViewById(R.id.old_password);
        EditText password = change.findViewById(R.id.newPassword);
        EditText check = change.findViewById(R.id.check_password);

        tap(change.findViewById(R.id.login_sms_btn));
        // An empty old password is the first thing checked.
        TestBackend.waitFor(() -> shown(change).contains("原密码不得为空"));
        // The old password is wrong and the new ones differ, yet the mismatch message comes, so
        // the passwords are compared locally before the old password goes to the server.
        old.setText("Zj#2026no");
        password.setText("Zj#2028abc");
        check.setText("Zj#2028abd");
        tap(change.findViewById(R.id.login_sms_btn));
        TestBackend.waitFor(() -> shown(change).contains("两次输入密码不一致请重新输入"));
        // A wrong old password gets no code.
        password.setText("Zj#2028abc");
        check.setText("Zj#2028abc");
        tap(change.findViewById(R.id.login_sms_btn));
        // Once the two new passwords match, the server checks the old one and rejects it, so no
        // code is sent.
        TestBackend.waitFor(() -> "工号或密码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        old.setText(agent.password);
        tap(change.findViewById(R.id.login_sms_btn));
        // The submit button is enabled only after a code has been sent.
        TestBackend.waitFor(() -> change.findViewById(R.id.submit).isEnabled());
        EditText code = change.findViewById(R.id.input_code);
        String sms = world.lastCode(agent.phone);
        // Same trick as before: a code that surely differs from the real one.
        code.setText(sms.equals("000000") ? "111111" : "000000");
        tap(change.findViewById(R.id.submit));
        TestBackend.waitFor(() -> shown(change).contains("验证码错误"));
        assertEquals("Zj#2026ok", agent.password);

        code.setText(sms);
        tap(change.findViewById(R.id.submit));
        // A successful change starts a new activity with FLAG_ACTIVITY_CLEAR_TASK, which clears
        // the back stack and so ends the session on the device.
        TestBackend.waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
        Intent relaunch = shadowOf(change).getNextStartedActivity();
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("Zj#2028abc", agent.password);
        // The account can still log in after the change.
        assertNotEquals(null, TestBackend.logIn(agent.account));
    }

    @Test
    public void aNewPasswordEditedAfterTheCodeIsNotSent() {
        World.Agent agent = newAgent("zj_user_cp02", "13957130003", "1");
        TestBackend.logIn(agent.account);
        // Built without an Intent, after logIn has set up the session.
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        EditText password = change.findViewById(R.id.newPassword);
        ((EditText) change.findViewById(R.id.old_password)).setText(agent.password);
        password.setText("Zj#2028abc");
        ((EditText) change.findViewById(R.id.check_password)).setText("Zj#2028abc");
        tap(change.findViewById(R.id.login_sms_btn));
        // The code is sent only after the old password and the two matching new passwords pass the
        // checks.
        TestBackend.waitFor(() -> change.findViewById(R.id.submit).isEnabled());
        ((EditText) change.findViewById(R.id.input_code)).setText(world.lastCode(agent.phone));

        // Edited after the code was sent: neither the rules nor the confirmation hold any more.
        password.setText("abcdefgh");
        tap(change.findViewById(R.id.submit));
        // The expected message is the prompt to get a new code, so the check that the password was
        // edited after sending comes before the password rules and the match check.
        TestBackend.waitFor(() -> shown(change).contains("新密码已变更，请重新获取验证码"));
        assertEquals("Zj#2026ok", agent.password);
    }
}
