/*
 * Carries out the KeyboardInputTarget editing calls on an LTPassGuardEdit, and scrolls its
 * container so the field stays visible while the keyboard is up. Edits read the current text,
 * clear the field and append the rebuilt text before setting the cursor; selection bounds are
 * ordered as min and max. scrollIntoView stores the offset in the edit's scrollOffset and posts
 * ScrollUpRunnable; restoreScroll posts ScrollDownRunnable, which scrolls back by that same
 * offset, so calling it after scrollIntoView undoes the scroll.
 */
package cn.dalmerex.passguard;

import android.app.Activity;
import android.view.View;

/**
 * An implementation of the interface KeyboardInputTarget for a
 *  LTPassGuardEdit
 *
 */
final class PassGuardEditAdapter implements KeyboardInputTarget {
    /**
     * The reference to the edit the this is adapting for
     */
    final LTPassGuardEdit edit;

    /**
     * Creates a new PassGuardEditAdapter
     * @param edit
     *  The LTPassGuardEdit to adapt
     */
    PassGuardEditAdapter(final LTPassGuardEdit edit) {
        this.edit = edit;
    }

    @Override
    public String getText() {
        return this.edit.getText().toString();
    }

    @Override
    public void setSelectionRange(final int start, final int end) {
        this.edit.setSelection(start, end);

    }

    @Override
    public void insertText(final String text) {
        // Null text is ignored, as is a null current text below.
        if (text == null) {
            return;
        }
        final CharSequence old = this.edit.getText();
        if (old != null) {
            if (old.length() > 0) {
                // The selection is replaced by the text: "ab" with start = end = 1 plus "x" gives
                // "axb", with the cursor at start + 1 = 2.
                final int start =
                    this.edit.getSelectionStart() <
                        this.edit.getSelectionEnd() ?
                        this.edit.getSelectionStart() :
                            this.edit.getSelectionEnd();
                final int end =
                    this.edit.getSelectionStart() <
                    this.edit.getSelectionEnd() ?
                    this.edit.getSelectionEnd() :
                        this.edit.getSelectionStart();
                this.edit.setText("");
                this.edit.append(
                    old.subSequence(0, start) + text +
                    old.subSequence(end, old.length()));
                this.edit.setSelection(start + 1);
            } else {
                this.edit.append(text);
            }
        }
    }

    @Override
    public void deleteBeforeCursor() {
        final int start =
            this.edit.getSelectionStart() <
            this.edit.getSelectionEnd() ?
            this.edit.getSelectionStart() :
                this.edit.getSelectionEnd();
        final int end =
            this.edit.getSelectionStart() <
            this.edit.getSelectionEnd() ?
            this.edit.getSelectionEnd() :
                this.edit.getSelectionStart();
        // Only a collapsed cursor at 0 stops here; a selection starting at 0 is still removed.
        if ((start == 0) && (start == end)) {
            return;
        }
        final CharSequence old = this.edit.getText();
        if ((old != null) && (old.length() > 0)) {
            this.edit.setText("");
            // "abcd" with 1..3 selected becomes "ad" with the cursor at 1; with no selection,
            // "abc" and the cursor at 2 become "ac" with the cursor at 1.
            if (start != end) {
                this.edit.append(old.subSequence(0, start));
                this.edit.append(old.subSequence(end, old.length()));
                this.edit.setSelection(start);
            } else {
                this.edit.append(old.subSequence(0, start - 1));
                this.edit.append(old.subSequence(end, old.length()));
                this.edit.setSelection(start - 1);
            }
        }
    }

    @Override
    public void moveCursorLeft() {
        // Left starts from the selection start and right from its end; either collapses the
        // selection and stops at the text's ends.
        final int start = this.edit.getSelectionStart();
        if (start > 0) {
            this.edit.setSelection(start - 1);
        }
    }

    @Override
    public void moveCursorRight() {
        final int end = this.edit.getSelectionEnd();
        if (end < this.edit.length()) {
            this.edit.setSelection(end + 1);
        }
    }

    @Override
    public int getSelectionStartIndex() {
        // The smaller bound, so a reversed selection still gives start <= end.
        return this.edit.getSelectionStart() <
            this.edit.getSelectionEnd() ?
            this.edit.getSelectionStart() :
                this.edit.getSelectionEnd();
    }

    @Override
    public int getSelectionEndIndex() {
        return this.edit.getSelectionStart() <
            this.edit.getSelectionEnd() ?
            this.edit.getSelectionEnd() :
                this.edit.getSelectionStart();
    }

    @Override
    public void clearText() {
        this.edit.setText("");
    }

    @Override
    public void maskText() {
        // Length is kept, so the saved selection stays in range: "ab3" becomes "***".
        final int len = this.edit.getText().length();
        final int start = this.edit.getSelectionStart();
        final int end = this.edit.getSelectionEnd();
        this.edit.setText("");
        for (int i = 0; i != len; ++i) {
            this.edit.append("*");
        }
        this.edit.setSelection(start, end);
    }

    @Override final public void scrollIntoView() {
        // Scrolling needs autoScroll, no skipScroll, and a scrollView or a View parent to scroll;
        // the cast requires edit.context to be an Activity. On this path the keyboard listener is
        // not called.
        if (!this.edit.skipScroll && this.edit.autoScroll && (this.edit.scrollView != null || this.edit.getParent() instanceof View)) {
            this.edit.scrollOffset = LTPassGuardEdit.scrollOffsetFor(this.edit);
            ((Activity) this.edit.context).runOnUiThread(new ScrollUpRunnable(this));
            return;
        }
        // When there is no scroll, the listener gets true if scrolling is skipped or scrollOffsetFor
        // returns zero or more.
        this.edit.keyboardListener.onKeyboardShown(this.edit.skipScroll || LTPassGuardEdit.scrollOffsetFor(this.edit) >= 0);
    }

    @Override final public void restoreScroll() {
        // The offset is undone only when it is not negative, matching ScrollUpRunnable, which
        // scrolls only for an offset >= 0.
        if (this.edit.autoScroll && ((this.edit.scrollView != null || this.edit.getParent() instanceof View)) && this.edit.scrollOffset >= 0) {
            ((Activity) this.edit.context).runOnUiThread(new ScrollDownRunnable(this));
        }
    }
}
