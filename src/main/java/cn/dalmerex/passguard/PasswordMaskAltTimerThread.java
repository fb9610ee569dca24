package cn.dalmerex.passguard;

/**
 * This class is a Thread used to start the PasswordMaskAltTask
 * if the KeyClickListener decides to use the password hiding
 * with Timer effect.
 *
 */
final class PasswordMaskAltTimerThread extends Thread {
    /**
     * The KeyClickListener to which this
     * PasswordMaskAltTimerThread belongs
     */
    KeyClickListener owner;

    /**
     * Creates a new PasswordMaskAltTimerThread
     * @param owner
     *  The KeyClickListener to which this
     *  PasswordMaskAltTimerThread belongs
     */
    PasswordMaskAltTimerThread(final KeyClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // After 500 ms the mask is posted to the host's handler, so the edit is not changed
            // from this thread. If the thread is interrupted, nothing is masked.
            sleep(500);
            this.owner.host.handler.post(
                new PasswordMaskAltTask(this));
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }
    }
}
