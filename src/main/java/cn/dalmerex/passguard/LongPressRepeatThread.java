package cn.dalmerex.passguard;

/**
 * This class is a Thread used to repeat deleting character
 * from the passwordPad.
 *
 */
final class LongPressRepeatThread extends Thread {
    /**
     * The LongPressListener to which the
     * LongPressRepeatThread belongs
     */
    LongPressListener owner;

    /**
     * Creates a new LongPressRepeatThread
     * @param listener
     *  The owner of the thread
     */
    LongPressRepeatThread(final LongPressListener listener) {
        super();
        this.owner = listener;
    }

    @Override
    public void run() {
        try {
            // The first delete is posted at once, then one every 100 ms, which is about ten per
            // second, until longPressing is false.
            while (this.owner.host.longPressing) {
                this.owner.host.handler.post(
                    new BackspaceRepeatTask(this));
                sleep(100);
            }
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }
    }
}
