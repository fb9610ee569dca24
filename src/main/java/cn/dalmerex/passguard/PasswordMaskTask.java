package cn.dalmerex.passguard;

/**
 * This class replaces every character of the keyboard's text
 * view with a '*' character.
 *
 */
final class PasswordMaskTask implements Runnable {
    /**
     * The Thread which started this PasswordMaskTask
     */
    private PasswordMaskTimerThread thread;

    /**
     * Creates a new PasswordMaskTask
     * @param timer
     *  The Thread which started this PasswordMaskTask
     */
    PasswordMaskTask(final PasswordMaskTimerThread timer) {
        this.thread = timer;
    }

    @Override
    public void run() {
        // The whole text view is masked, not only the newest character, and its selection is kept.
        this.thread.owner.host.textViewInput.maskText();
    }
}
