package cn.dalmerex.passguard;

import android.view.View;

/**
 * This class listens for the onLongPress event for the
 * delete(backspace) button in the secure keyboard dialog.
 *
 */
final class LongPressListener implements View.OnLongClickListener {
    /**
     * Creates a new LongPressListener
     * @param host
     *  The PassGuardKeyboard which created the LongPressListener
     */
    LongPressListener(final PassGuardKeyboard host) {
        this.host = host;
    }
    /**
     * The PassGuardKeyboard which created the LongPressListener
     */
    PassGuardKeyboard host;

    @Override
    public boolean onLongClick(final View v) {
        // longPressing stays true until ReleaseTouchListener clears it, and clearing it ends the
        // repeat thread.
        this.host.longPressing = true;
        new LongPressRepeatThread(this).start();
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
