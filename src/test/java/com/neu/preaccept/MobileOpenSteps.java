package com.neu.preaccept;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SearchView;

import com.neu.preaccept.ui.activity.AcceptOrderActivity;
import com.neu.preaccept.ui.activity.MainActivity;
import com.neu.preaccept.ui.activity.PhoneChoiceComboActivity;
import com.neu.preaccept.ui.activity.PhoneIdcardActivity;
import com.neu.preaccept.ui.activity.PhotoUploadActivity;
import com.neu.preaccept.ui.activity.WriteCardActivity;
import com.neu.preaccept.ui.activity.WriteNameActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import standin.backend.World;
import standin.reader.ReaderStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps of the mobile account-opening screens (ID card, photo, product, number, SIM, signing)
 * that the MobileOpen tests share.
 */
final class MobileOpenSteps extends Screens {

    private MobileOpenSteps() {
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void back(Activity caller, Intent started, Activity callee) {
        assertTrue(callee.isFinishing());
        Screens.back(caller, started, callee);
    }

    /** Clicks a button that ignores a second click within a second (AndroidUtil.isFastClick). */
    static void clickSlow(Activity activity, int id) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        activity.findViewById(id).performClick();
    }

    /**
     * The media store's file scan, which the framework asks before handing a camera a file:// output
     * (apps targeting below R): it answers with the file's own Uri.
     */
    public static class MediaScan extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String s, String[] a) {
            return 0;
        }
    }

    /** Lets the screen open the camera (see MediaScan). */
    static void cameraReady() {
        Robolectric.buildContentProvider(MediaScan.class).create(MediaStore.AUTHORITY);
    }

    /** Answers the camera the screen opened with a photo written where the screen asked for it. */
    static void takePhoto(Activity activity) {
        Intent camera = next(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 160; y++) {
                image.setRGB(x, y, (x * 2) << 16 | (y) << 8 | 0x80);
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

    /** The photo screen the ID-card screen opened: one photo taken and committed, back on the ID-card screen. */
    static void takeThePhoto(Activity idcard) {
        Intent photoIntent = next(idcard);
        PhotoUploadActivity photo = start(PhotoUploadActivity.class, photoIntent);
        cameraReady();
        photo.findViewById(R.id.photo1).performClick();
        takePhoto(photo);
        photo.findViewById(R.id.btn_commit).performClick();
        TestBackend.waitFor(photo::isFinishing);
        back(idcard, photoIntent, photo);
    }

    /** Searches numbers by digits and taps the number shown. */
    static void chooseNumber(Activity numbers, String number) {
        SearchView search = numbers.findViewById(R.id.search_num);
        search.setQuery(number.substring(number.length() - 5), true);
        RecyclerView list = ((com.neu.preaccept.ui.customview.recycleviewrefresh.PullLoadMoreRecyclerView) numbers.findViewById(R.id.rv_number)).getRecyclerView();
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && rowWith(list, number) != null);
        rowWith(list, number).performClick();
        TestBackend.waitFor(numbers::isFinishing);
    }

    /** The clickable part of the list row showing this text (the row bound as the list binds it). */
    @SuppressWarnings("unchecked")
    static View rowWith(RecyclerView list, String text) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View found = withText(holder.itemView, text);
            if (found != null) {
                while (!found.hasOnClickListeners() && found != holder.itemView) {
                    found = (View) found.getParent();
                }
                return found.hasOnClickListeners() ? found : null;
            }
        }
        return null;
    }

    /** Draws a stroke on a view as a finger would. */
    static void drawStroke(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 40, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20 + i * 15, 40 + i * 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 170, 80, 0));
    }

    /** Picks the dealer's first developer on the picker and hands it back to the ID-card screen. */
    static void pickDeveloper(Activity idcard, String dealer, String developer) {
        pickDeveloper(idcard, idcard.findViewById(R.id.develop_person), dealer);
        assertEquals(developer, text(idcard, R.id.develop_person));
    }

    /** 手机开户 up to its 下一步: the card read, 郑洁 of dealer 3301003 picked and a contact phone typed. */
    static PhoneIdcardActivity idcardFilled(String agent, String cardKey, String phone) {
        PhoneIdcardActivity idcard = start(PhoneIdcardActivity.class, openMenu(agent, "手机开户"));
        readCard(idcard, R.id.id_card_info_layout, cardKey);
        pickDeveloper(idcard, "3301003", "郑洁");
        type(idcard, R.id.contact_phone, phone);
        return idcard;
    }

    /** Reads the blank SIM, submits and pays, writes the card, signs, and lands on the main screen. */
    static void writeSimAndSign(WriteCardActivity write, String iccid, World.Order order) {
        standin.reader.Sim sim = ReaderStandIn.insertSim(iccid);
        clickSlow(write, R.id.iv_read_sim_imei);
        TestBackend.waitFor(() -> write.findViewById(R.id.submit_button).isEnabled());
        clickSlow(write, R.id.submit_button);
        TestBackend.waitFor(() -> write.findViewById(R.id.writecard_button).isEnabled());
        clickSlow(write, R.id.writecard_button);
        Intent acceptIntent = next(write);
        AcceptOrderActivity accept = start(AcceptOrderActivity.class, acceptIntent);
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> "generated".equals(order.fields.get("accept_form")));
        accept.findViewById(R.id.btn_signature).performClick();
        Intent signIntent = next(accept);
        WriteNameActivity sign = start(WriteNameActivity.class, signIntent);
        drawStroke(sign.findViewById(R.id.touch_view));
        sign.findViewById(R.id.submit).performClick();
        TestBackend.waitFor(sign::isFinishing);
        back(accept, signIntent, sign);
        back(write, acceptIntent, accept);

        assertEquals(MainActivity.class.getName(), next(write).getComponent().getClassName());
        assertEquals("finished", order.status);
        assertEquals(order.fields.get("imsi"), sim.getImsi());
        assertEquals("+8613010360500", sim.getSmsc());
        assertTrue(TestBackend.get().world().subscribers.containsKey(order.number));
    }

    /** The offer screen of 4G大王卡19元套餐 opened straight, under the given menu title. */
    static PhoneChoiceComboActivity comboScreen(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneChoiceComboActivity.class)
                .putExtra("title", title).putExtra("code", "90000000000036002").putExtra("name", "4G大王卡19元套餐")
                .putExtra("prodOfferPrice", "19").putExtra("scheme_id", "89002155");
        return start(PhoneChoiceComboActivity.class, intent);
    }

    /** The goods list's drawer: the search 大王卡 leaves just 4G大王卡19元套餐, which is ordered. */
    static PhoneChoiceComboActivity orderTheSearchedOffer(Activity product) {
        TestBackend.waitFor(() -> shown(product).contains("4G畅爽冰激凌59元套餐"));
        filterGoods(product, null, "大王卡");
        TestBackend.waitFor(() -> shown(product).contains("4G大王卡19元套餐") && !shown(product).contains("4G畅爽冰激凌59元套餐"));
        tapGridItem(product, R.id.combo_viewpager, "4G大王卡19元套餐");
        product.findViewById(R.id.order_btn).performClick();
        return start(PhoneChoiceComboActivity.class, next(product));
    }
}
