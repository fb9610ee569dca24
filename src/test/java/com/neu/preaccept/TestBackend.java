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
        waitFor(() -> !"".equals(sessionOf(login)));
        ((EditText) login.findViewById(R.id.sms)).setText(get().world().lastCode(agent.phone));
        login.findViewById(R.id.login_sign_in_button).performClick();
        waitFor(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    /** The session the login screen got with its SMS code ("" until the reply is handled). */
    private static String sessionOf(LoginActivity login) {
        try {
            java.lang.reflect.Field field = LoginActivity.class.getDeclaredField("sessionId");
            field.setAccessible(true);
            return (String) field.get(login);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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

    /**
     * Waits until the app has no request in flight and every reply has been handled (the main
     * looper is idle), so a screen that sends several requests has taken in all their answers.
     */
    public static void idle() {
        final okhttp3.Dispatcher dispatcher;
        try {
            java.lang.reflect.Field field = com.neu.preaccept.utils.OkHttpUtils.class.getDeclaredField("client");
            field.setAccessible(true);
            dispatcher = ((okhttp3.OkHttpClient) field.get(null)).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        final int[] quiet = {0};
        waitFor(() -> {
            quiet[0] = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0 ? quiet[0] + 1 : 0;
            return quiet[0] >= 3;
        });
    }

    /** The stand-in's orders, copied while no request changes them. */
    public static java.util.List<World.Order> orders() {
        World world = get().world();
        synchronized (world) {
            return new java.util.ArrayList<>(world.orders.values());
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
