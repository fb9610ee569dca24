package cn.dalmerex.passguard;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * The password field of PassGuard: an EditText that opens the secure keyboard
 * (PassGuardKeyboard) instead of the system input method. The characters typed
 * are kept by the keyboard; getOutput1 returns them encrypted with the cipher key.
 *
 */
public class LTPassGuardEdit extends EditText {

    /** Told when the keyboard is shown */
    public interface OnKeyboardListener {
        /**
         * @param shown
         *  true when the field needs no scroll or scrolling is skipped
         */
        void onKeyboardShown(boolean shown);
    }

    final Context context;
    /** The view scrolled to keep the field visible; the parent when null */
    View scrollView;
    /** The amount scrolled by the last scrollIntoView (negative: none) */
    int scrollOffset = -1;
    /** No scrolling at all */
    boolean skipScroll = false;
    /** Scroll the field into view above the keyboard */
    boolean autoScroll = true;
    OnKeyboardListener keyboardListener = new OnKeyboardListener() {
        @Override
        public void onKeyboardShown(final boolean shown) {
        }
    };

    private final PassGuardKeyboard keyboard;
    private String cipherKey;

    public LTPassGuardEdit(final Context context) {
        this(context, null);
    }

    public LTPassGuardEdit(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.keyboard = new PassGuardKeyboard(context, this);
        setShowSoftInputOnFocus(false);
        setLongClickable(false);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        final boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
            StartPassGuardKeyBoard();
        }
        return handled;
    }

    /**
     * Hook for the keyboard input: the key is only logged.
     */
    static void synKeyboardInput(final String key) {
        PassGuardUtil.log("synKeyboardInput");
    }

    /**
     * @return how far the field must scroll up so its bottom is above the keyboard;
     *  negative when it is visible already
     */
    static int scrollOffsetFor(final LTPassGuardEdit edit) {
        return edit.getScrollOffset();
    }

    private int getScrollOffset() {
        final Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        final int[] location = new int[2];
        getLocationOnScreen(location);
        final int bottom = location[1] + getHeight();
        return bottom - (visible.bottom - this.keyboard.getHeight());
    }

    public void setScrollView(final View scrollView) {
        this.scrollView = scrollView;
    }

    public void setAutoScroll(final boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    public void setSkipScroll(final boolean skipScroll) {
        this.skipScroll = skipScroll;
    }

    public void setKeyboardListener(final OnKeyboardListener listener) {
        if (listener != null) {
            this.keyboardListener = listener;
        }
    }

    public void useNumberPad(final boolean numberPad) {
        this.keyboard.setOption(KeyboardOption.IS_NUMPAD, numberPad);
    }

    public void setEncrypt(final boolean encrypt) {
        this.keyboard.setOption(KeyboardOption.IS_ENCRYPT, encrypt);
    }

    public void setWatchOutside(final boolean watch) {
        this.keyboard.setOption(KeyboardOption.IS_WATCH_OUTSIDE, watch);
    }

    /** Shows the keyboard's own text view above the keys */
    public void EditTextAlwaysShow(final boolean show) {
        this.keyboard.setOption(KeyboardOption.IS_NEED_TEXTVIEW, show);
    }

    public void setMaxLength(final int maxLength) {
        this.keyboard.setOption(KeyboardOption.MAX_LENGTH, maxLength);
    }

    public void setButtonPress(final boolean showPressed) {
        this.keyboard.setOption(KeyboardOption.IS_PASSWORD_NEED_SHOW, showPressed);
    }

    /** @param reorder bit set: 1 shuffle on show, 2 shuffle on every click */
    public void setReorder(final int reorder) {
        this.keyboard.setOption(KeyboardOption.IS_REORDER, reorder);
    }

    /** Applies the options; the keys are built when the keyboard opens */
    public void initPassGuardKeyBoard() {
        this.keyboard.hideKeyboard();
    }

    public void StartPassGuardKeyBoard() {
        requestFocus();
        this.keyboard.showKeyboard();
    }

    public void StopPassGuardKeyBoard() {
        this.keyboard.hideKeyboard();
    }

    public boolean isKeyBoardShowing() {
        return this.keyboard.isShowing();
    }

    public void clear() {
        this.keyboard.clearInput();
    }

    public int getLength() {
        return this.keyboard.getInput().length();
    }

    /**
     * @param key
     *  Base64 X.509 RSA public key used by getOutput1
     */
    public void setCipherKey(final String key) {
        this.cipherKey = key;
    }

    /**
     * @return the entered text encrypted with the cipher key (RSA/ECB/PKCS1Padding, Base64),
     *  or "" without a usable key
     */
    public String getOutput1() {
        if (TextUtils.isEmpty(this.cipherKey)) {
            return "";
        }
        try {
            final PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.decode(this.cipherKey, Base64.DEFAULT)));
            final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            final byte[] out = cipher.doFinal(
                this.keyboard.getInput().getBytes(Charset.forName("UTF-8")));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (final Exception e) {
            PassGuardUtil.log("getOutput1: " + e);
            return "";
        }
    }
}
