package cn.dalmerex.passguard;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dismisses the secure keyboard when a touch happens outside
 * of it and watching outside touches is enabled.
 *
 */
final class OutsideTouchListener implements View.OnTouchListener {
    /**
     * The PassGuardKeyboard which has created this
     * OutsideTouchListener
     */
    private PassGuardKeyboard host;

    /**
     * Creates a new OutsideTouchListener
     * @param host
     *  The PassGuardKeyboard which has created this
     *  OutsideTouchListener
     */
    OutsideTouchListener(final PassGuardKeyboard host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent e) {
        // ACTION_OUTSIDE only reaches windows that watch outside touches. Even then, the keyboard
        // hides only while IS_WATCH_OUTSIDE is on.
        if(e.getAction() == MotionEvent.ACTION_OUTSIDE &&
                (boolean) this.host.getOption(
                KeyboardOption.IS_WATCH_OUTSIDE)) {
            this.host.hideKeyboard();
        }
        // Returning false leaves the event unconsumed.
        return false;
    }
}
