package cn.dalmerex.passguard;

import android.view.View;

/**
 * This class listens for clicks on the keys of the secure
 * keyboard dialog.
 *
 */
final class KeyClickListener implements View.OnClickListener {
    /**
     * Creates a new KeyClickListener
     * @param host
     *  The PassGuardKeyboard which created the KeyClickListener
     */
    KeyClickListener(final PassGuardKeyboard host) {
        this.host = host;
    }
    /**
     * The PassGuardKeyboard which created the KeyClickListener
     */
    PassGuardKeyboard host;

    @Override
    public void onClick(final View view) {
        // Every key view must carry a non-null String tag, because a null tag throws here.
        final String key = (String) view.getTag();
        if (key.equals("done")) {

            // If done button is pressed, just dismiss the
            // secure keyboard dialog
            this.host.hideKeyboard();
        } else if (key.equals("")) {

            // Keys with an empty tag do not input anything
        } else if (key.equals("backspace")) {
            // The edit always loses a character, but the text view loses one only when
            // IS_NEED_TEXTVIEW is set.
            PassGuardKeyboard.backspaceInput(this.host);
            this.host.editInput.deleteBeforeCursor();
            if ((boolean) this.host.getOption(
                    KeyboardOption.IS_NEED_TEXTVIEW)) {
                this.host.textViewInput.deleteBeforeCursor();
            }
            LTPassGuardEdit.synKeyboardInput(key);
        } else if (key.equals("shift")) {
            // Without caps lock, shift simply toggles. With caps lock, shiftOn toggles and then
            // toggles back if caps lock was on, leaving it unchanged; capsLockOn flips either way.
            if (!this.host.capsLockEnabled) {
                PassGuardKeyboard.toggleCase(this.host);
                this.host.shiftOn = !this.host.shiftOn;
            } else {
                this.host.shiftOn = !this.host.shiftOn;
                PassGuardKeyboard.redrawKeys(this.host);
                if (this.host.capsLockOn) {
                    PassGuardKeyboard.toggleCase(this.host);
                    this.host.shiftOn = !this.host.shiftOn;
                }
                this.host.capsLockOn = !this.host.capsLockOn;
            }
        } else if (key.equals("changeletter")) {
            PassGuardKeyboard.switchLayout(this.host, key);
        } else if (key.equals("changenumber")) {
            PassGuardKeyboard.switchLayout(this.host, key);
        } else if (key.equals("changespecial")) {
            PassGuardKeyboard.switchLayout(this.host, key);
        } else if (key.equals("left")) {
            this.host.textViewInput.moveCursorLeft();
        } else if (key.equals("right")) {
            this.host.textViewInput.moveCursorRight();
        } else {
            // If it is just a regular key, then input it into
            // our custom EditText
            if ((this.host.textViewInput.getText().length() <
                    ((int) this.host.getOption(
                        KeyboardOption.MAX_LENGTH))) &&
                    PassGuardKeyboard.canEnter(this.host,
                        key)) {
                // This is reached only when the text view is shorter than MAX_LENGTH and
                // canEnter accepts the key.
                PassGuardKeyboard.enterKey(this.host, key);
                if ((boolean) this.host.getOption(
                        KeyboardOption.IS_ENCRYPT)) {
                    // In encrypted mode with a text view, the edit only ever receives '*' and
                    // never the typed character.
                    if ((boolean) this.host.getOption(
                            KeyboardOption.IS_NEED_TEXTVIEW)	) {
                        if (!(boolean) this.host.getOption(
                                KeyboardOption.IS_PASSWORD_NEED_SHOW)) {
                            this.host.textViewInput.insertText("*");
                            this.host.editInput.insertText("*");
                            LTPassGuardEdit.synKeyboardInput("*");
                        } else {
                            // Show the typed character in the text
                            // view for a moment
                            this.host.maskPreviousInput();
                            this.host.textViewInput.insertText(key);

                            // Start a thread that waits 500 ms and
                            // then masks the text view
                            this.host.maskThread = new
                                PasswordMaskTimerThread(
                                    this);
                            this.host.maskThread.start();
                            this.host.editInput.insertText("*");
                        }
                    } else {
                        // In this branch the edit briefly holds the typed character, and
                        // PasswordMaskAltTimerThread masks the whole edit after 500 ms.
                        if ((boolean) this.host.getOption(
                                KeyboardOption.IS_PASSWORD_NEED_SHOW)) {
                            // Show the typed character for a moment,
                            // then mask it
                            this.host.maskPreviousInput();
                            this.host.editInput.insertText(key);
                            this.host.maskThread = new
                                PasswordMaskAltTimerThread(
                                    this);
                            this.host.maskThread.start();
                        } else {
                            this.host.editInput.insertText("*");
                        }
                    }
                } else {
                    // Plain output
                    if ((boolean) this.host.getOption(
                            KeyboardOption.IS_NEED_TEXTVIEW)) {
                        this.host.textViewInput.insertText(key);
                    }
                    this.host.editInput.insertText(key);
                    LTPassGuardEdit.synKeyboardInput(key);
                }
            }
            // Shift applies to one key only. It is cleared after any regular key, even one
            // rejected by the length check.
            if (this.host.shiftOn) {
                this.host.shiftOn = false;
                PassGuardKeyboard.toggleCase(
                    this.host);
            }
        }
        // IS_REORDER is used as a bit set. When the click flag is in it, the keys are reordered
        // after every click, including done and shift.
        if (((int) this.host.getOption(
                KeyboardOption.IS_REORDER) &
                PassGuardKeyboard.reorderOnClickFlag) != 0) {
            this.host.reorderKeys();
        }
    }
}
