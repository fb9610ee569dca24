/*
 * Shows an enlarged preview of a single-character key while it is pressed and hides it on release,
 * through the host's showKeyPreview and hideKeyPreview. It always returns false, so the touch is
 * not consumed and the key's own click handling still runs.
 */
package cn.dalmerex.passguard;

import android.view.MotionEvent;
import android.view.View;

/**
 * This class shows a preview of a single-character key when it
 * is pressed and hides it again when the key is released.
 *
 */
final class KeyPreviewTouchListener implements View.OnTouchListener {
    /**
     * The PassGuardKeyboard which has created this
     * KeyPreviewTouchListener
     */
    private PassGuardKeyboard host;

    /**
     * Creates a new KeyPreviewTouchListener
     * @param host
     *  The PassGuardKeyboard which has created this
     *  KeyPreviewTouchListener
     */
    KeyPreviewTouchListener(final PassGuardKeyboard host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent e) {
        final String key = (String) v.getTag();
        // Keys whose tag ends in one of these five punctuation marks never get a preview.
        if (key.endsWith(".") ||
                key.endsWith(",") ||
                key.endsWith("/") ||
                key.endsWith("~") ||
                key.endsWith("'")) {
           return false;
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                final int[] location = new int[2];
                v.getLocationOnScreen(location);
                int w = v.getWidth();
                int h = v.getHeight();
                // The preview is twice the key's size: a 40x60 key at screen (100, 500) gives w =
                // 80 and h = 120, centred at x = 100 + 20 = 120 and placed at y = 500 - 80 / 2 =
                // 460, one key width above the key.
                int rad = w << 1;
                h <<= 1;
                w <<= 1;
                // Number pads, multi-character tags such as "shift" and the space key get no
                // preview; the same test guards the hide on release.
                if ((boolean) this.host.getOption(
                            KeyboardOption.IS_NUMPAD) ||
                        (boolean) this.host.getOption(
                            KeyboardOption.IS_MSNUMPAD) 
                        || key.length() != 1 ||
                        key.compareTo(" ") == 0) {
                    return false;
                }
                this.host.showKeyPreview(key,location[0] + (v.getWidth()/2),location[1] - (rad/2),w,h);
                break;
            case MotionEvent.ACTION_UP:
                if ((boolean) this.host.getOption(
                        KeyboardOption.IS_NUMPAD) ||
                        (boolean) this.host.getOption(
                            KeyboardOption.IS_MSNUMPAD) 
                        || key.length() != 1 ||
                        key.compareTo(" ") == 0) {
                    return false;
                }
                this.host.hideKeyPreview(key);
                break;
        }
        return false;
    }
}
