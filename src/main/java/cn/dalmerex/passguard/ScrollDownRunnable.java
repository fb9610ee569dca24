package cn.dalmerex.passguard;

import android.view.View;

/**
 * This class scrolls the Activity's content view back by the
 * offset that was applied when the secure keyboard popped up.
 *
 */
final class ScrollDownRunnable implements Runnable {
    /**
     * The PassGuardEditAdapter this ScrollDownRunnable is created
     * for
     */
    private PassGuardEditAdapter adapter;

    /**
     * Creates a new ScrollDownRunnable
     * @param adapter
     *  The PassGuardEditAdapter this ScrollDownRunnable is created
     *  for
     */
    ScrollDownRunnable(final PassGuardEditAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * This scrolls the same target back by the negated offset, undoing ScrollUpRunnable.
     * restoreScroll posts it only when the offset is zero or more.
     */
    @Override
    public void run() {
        (this.adapter.edit.scrollView != null ?
            this.adapter.edit.scrollView :
            (View) this.adapter.edit.getParent()).scrollBy(0, -this.adapter.edit.scrollOffset);
    }
}
