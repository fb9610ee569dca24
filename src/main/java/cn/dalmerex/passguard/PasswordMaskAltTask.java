package cn.dalmerex.passguard;

/**
 * This class replaces every character of the edit with a
 * '*' character.
 *
 */
final class PasswordMaskAltTask implements Runnable {
    /**
     * The Thread which started this PasswordMaskAltTask
     */
    private PasswordMaskAltTimerThread thread;

    /**
     * Creates a new PasswordMaskAltTask
     * @param timer
     *  The Thread which started this PasswordMaskAltTask
     */
    PasswordMaskAltTask(final PasswordMaskAltTimerThread timer) {
        this.thread = timer;
    }

    @Override
    public void run() {
        // The whole edit is masked, so the character shown by KeyClickListener also becomes '*'.
        this.thread.owner.host.editInput.maskText();
    }
}
