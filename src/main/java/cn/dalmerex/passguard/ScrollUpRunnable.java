package cn.dalmerex.passguard;

import android.view.View;

/**
 * This class handles scrolling the Activity's content view so
 * the user can see the
 * LTPassGuardEdit when the secure keyboard pops up.
 *
 */
final class ScrollUpRunnable implements Runnable {
    /**
     * The PassGuardEditAdapter this ScrollUpRunnable is created
     * for
     */
    private PassGuardEditAdapter adapter;

    /**
     * Creates a new ScrollUpRunnable
     * @param adapter
     *  The PassGuardEditAdapter this ScrollUpRunnable is created
     *  for
     */
    ScrollUpRunnable(final PassGuardEditAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // A negative offset means no scroll. The scrollView is preferred when set; otherwise the
        // parent is used, and scrollIntoView has already checked that it is a View.
        if (this.adapter.edit.scrollOffset >= 0) {
            if (this.adapter.edit.scrollView != null) {
                this.adapter.edit.scrollView.scrollBy(
                    0, this.adapter.edit.scrollOffset);
            } else {
                ((View) this.adapter.edit.getParent()).
                    scrollBy(0, this.adapter.edit.scrollOffset);
            }
        }
    }
}
