package cn.dalmerex.passguard;

/**
 * This class is a Thread used to start the PasswordMaskTask
 * if the KeyClickListener decides to use the password hiding
 * with Timer effect.
 *
 */
final class PasswordMaskTimerThread extends Thread {
    /**
     * The KeyClickListener to which this
     * PasswordMaskTimerThread belongs
     */
    KeyClickListener owner;

    /**
     * Creates a new PasswordMaskTimerThread
     * @param owner
     *  The KeyClickListener to which this
     *  PasswordMaskTimerThread belongs
     */
    PasswordMaskTimerThread(final KeyClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // After 500 ms the mask is posted to the host's handler, so the view is not changed
            // from this thread. If the thread is interrupted, nothing is masked.
            sleep(500);
            this.owner.host.handler.post(
                new PasswordMaskTask(this));
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }
    }
}
