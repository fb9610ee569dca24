package cn.dalmerex.passguard;

import android.view.MotionEvent;
import android.view.View;

/**
 * This class listens for the releasing of the virtual key on
 * the secure keyboard. It needs to listen for all regular
 * keys to handle the repeated key pressing.
 *
 */
final class ReleaseTouchListener implements View.OnTouchListener {
    /**
     * The PassGuardKeyboard which created this
     * ReleaseTouchListener
     */
    private PassGuardKeyboard host;

    /**
     * Creates a new ReleaseTouchListener
     * @param host
     *  The PassGuardKeyboard which created this
     *  ReleaseTouchListener
     */
    ReleaseTouchListener(final PassGuardKeyboard host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent e) {
        switch (e.getAction()) {
            // Lifting the finger or a cancel stops the backspace repeat; a move does not.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.host.longPressing = false;
                break;
        }
        // Returning false lets the click and long-click listeners still see the event.
        return false;
    }
}
