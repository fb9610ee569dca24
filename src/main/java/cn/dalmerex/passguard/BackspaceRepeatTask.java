package cn.dalmerex.passguard;

/**
 * This class deletes one character while the backspace key
 * is held down.
 *
 */
final class BackspaceRepeatTask implements Runnable {
    /**
     * The LongPressRepeatThread which has started this
     * BackspaceRepeatTask
     */
    private LongPressRepeatThread owner;

    /**
     * Creates a new BackspaceRepeatTask
     * @param listener
     *  The LongPressRepeatThread which has started this
     *  BackspaceRepeatTask
     */
    BackspaceRepeatTask(final LongPressRepeatThread listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        // This runs on the handler's thread and follows the same order as a backspace click:
        // backspaceInput first, then the text view if IS_NEED_TEXTVIEW is set, then the edit.
        PassGuardKeyboard.backspaceInput(
            this.owner.owner.host);
        if ((boolean)this.owner.owner.host.getOption(
                KeyboardOption.IS_NEED_TEXTVIEW)) {
            this.owner.owner.host.textViewInput.deleteBeforeCursor();
        }
        this.owner.owner.host.editInput.deleteBeforeCursor();
    }
}
