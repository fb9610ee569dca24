package com.neu.preaccept;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisara.client.IdCardItem;
import com.neu.preaccept.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the wireless, terminal-change, pre-registration and pre-order tests share: opening a
 * menu entry from the home tab, a card read as the reader manager reports it, tapping a text.
 */
final class WirelessScreens extends Screens {

    private WirelessScreens() {
    }

    /** Logs in and taps the menu entry of the home tab; returns the intent it started. */
    static Intent openMenu(String account, String label) {
        Intent main = TestBackend.logIn(account);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().visible().get();
        TestBackend.waitFor(() -> activity.findViewById(R.id.home_recyclerview) != null);
        RecyclerView menu = activity.findViewById(R.id.home_recyclerview);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            menu.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = menu.findViewHolderForAdapterPosition(i);
            if (holder != null && TestBackend.texts(holder.itemView).contains(label)) {
                holder.itemView.performClick();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    /**
     * Logs in, opens the service tab's 宽带融合 group, taps the entry and picks the business kind in
     * the dialog it shows; returns the intent that started.
     */
    static Intent openService(String account, String entry, String kind) {
        Intent main = TestBackend.logIn(account);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().visible().get();
        activity.findViewById(R.id.home_server).performClick();
        TestBackend.waitFor(() -> activity.findViewById(R.id.server_recyclerview) != null);
        clickText(activity.findViewById(R.id.tab), "宽带融合");
        RecyclerView menu = activity.findViewById(R.id.server_recyclerview);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 1920);
        clickText(menu, entry);
        OrderSteps.choose(kind);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Hands a read card to the screen's reader handler (what 3, arg1 0), as the manager does. */
    static void readCard(Object screen, String handlerField, IdCardItem card) {
        try {
            Field field = screen.getClass().getDeclaredField(handlerField);
            field.setAccessible(true);
            Handler handler = (Handler) field.get(screen);
            Message msg = handler.obtainMessage(3, 0, 0, card);
            handler.handleMessage(msg);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the view showing the text (or its nearest clickable parent). */
    static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits until the screen has started the given activity (earlier starts, e.g. of pickers, are
     * passed over) and returns its intent.
     */
    static Intent started(Activity screen, Class<?> target) {
        final Intent[] found = new Intent[1];
        TestBackend.waitFor(() -> {
            Intent next;
            while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
                if (target.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Waits until the screen has started an activity for a result (plain starts, recorded with
     * request code -1, are passed over) and returns that result to it; returns the started intent.
     */
    static Intent answer(Activity screen, int resultCode, Intent data) {
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        TestBackend.waitFor(() -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(screen).getNextStartedActivityForResult()) != null) {
                if (next.requestCode >= 0) {
                    started[0] = next;
                    return true;
                }
            }
            return false;
        });
        shadowOf(screen).receiveResult(started[0].intent, resultCode, data);
        return started[0].intent;
    }
}
