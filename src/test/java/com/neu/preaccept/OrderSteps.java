package com.neu.preaccept;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.neu.preaccept.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the order, work-order, invoice and photo-retake tests share: opening a menu entry, starting
 * the screen a screen started, clicking list rows and bottom-sheet choices.
 */
final class OrderSteps extends Screens {

    private OrderSteps() {
    }

    /** Logs in and shows the main screen. */
    static MainActivity main(String account) {
        Intent main = TestBackend.logIn(account);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TestBackend.waitFor(() -> true);
        return activity;
    }

    /** Logs in, shows the main screen and clicks the home menu entry with the given label. */
    static Intent openMenu(String account, String label) {
        MainActivity activity = main(account);
        RecyclerView grid = activity.findViewById(R.id.home_recyclerview);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        View item = withText(grid, label);
        assertNotNull("menu entry " + label, item);
        while (!item.hasOnClickListeners() && item.getParent() instanceof View && item != grid) {
            item = (View) item.getParent();
        }
        // Screens started earlier in the test are still queued; only the menu's own counts.
        shadowOf(activity).clearNextStartedActivities();
        item.performClick();
        return next(activity);
    }

    /** Waits for the activity to start the given screen for a result and returns that intent. */
    static Intent nextForResult(Activity activity, Class<?> type) {
        final Intent[] started = new Intent[1];
        TestBackend.waitFor(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next;
            while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent() != null && type.getName().equals(next.intent.getComponent().getClassName())) {
                    started[0] = next.intent;
                    return true;
                }
            }
            return false;
        });
        return started[0];
    }

    /** Waits until the list shows at least n rows. */
    static void waitForRows(ListView list, int n) {
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= n);
    }

    /** Clicks a list row as a user would (the row's view laid out by the list). */
    static void clickRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
    }

    /** The texts a list row shows. */
    static java.util.List<String> rowTexts(ListView list, int position) {
        return TestBackend.texts(list.getAdapter().getView(position, null, list));
    }

    /** Picks a row of the bottom-sheet choice dialog (alert_dev_channel) that is showing. */
    static void choose(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ListView list = dialog.findViewById(R.id.lv_alert_dev);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (withText(row, label) != null) {
                list.performItemClick(row, i, i);
                // Butter Knife lets the next click through only once the looper has run.
                TestBackend.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no choice " + label);
    }

    /** Clicks a button (positive, negative or neutral) of the alert dialog that is showing. */
    static void clickDialogButton(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(which).performClick();
        TestBackend.waitFor(() -> true);
    }

    /** Answers the camera the screen opened with a photo written where the screen asked for it. */
    static void takePhoto(Activity activity) {
        Intent camera = next(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 160; y++) {
                image.setRGB(x, y, (x * 2) << 16 | y << 8 | 0x60);
            }
        }
        try {
            File file = new File(out.getPath());
            file.getParentFile().mkdirs();
            ImageIO.write(image, "jpg", file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        TestBackend.waitFor(() -> true);
    }

    /**
     * The app targets SDK 28, so starting the camera with a file Uri has the platform ask the media
     * store to scan the file; Robolectric has none. This one answers with the same file Uri.
     */
    static void mediaStore() {
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    public static class MediaScanner extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
