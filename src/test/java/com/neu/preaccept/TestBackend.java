package com.neu.preaccept;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.neu.preaccept.ui.activity.LoginActivity;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;
import standin.backend.World;

import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' stand-in back end (one per test sandbox, on a free port of 127.0.0.1) and helpers
 * that wait for its replies to reach the screens.
 */
public final class TestBackend {

    public interface Condition {
        boolean holds();
    }

    private static BackendServer server;

    private TestBackend() {
    }

    /** Starts the server once and points the app at it (before Const is first read). */
    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                server = new BackendServer(0, World.seeded());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            server.start();
            System.setProperty("preaccept.server", server.address());
        }
        return server;
    }

    /**
     * Logs in on the login screen as a user would (account, password, the SMS code the stand-in
     * sent) and returns the intent the login screen started.
     */
    public static Intent logIn(String account) {
        World.Agent agent = get().world().agents.get(account);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> true);
        ((EditText) login.findViewById(R.id.account)).setText(agent.account);
        ((EditText) login.findViewById(R.id.password)).setText(agent.password);
        login.findViewById(R.id.login_sms_btn).performClick();
        waitFor(() -> texts(login.getWindow().getDecorView()).contains(login.getString(R.string.login_sms_tip)));
        ((EditText) login.findViewById(R.id.sms)).setText(get().world().lastCode(agent.phone));
        login.findViewById(R.id.login_sign_in_button).performClick();
        waitFor(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (the server's reply has been handled). */
    public static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            Assert.assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts of all TextViews under a view. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
