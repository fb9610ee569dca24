/*
 * Carries out the KeyboardInputTarget editing calls on the host keyboard's displayEditText. Each
 * edit reads the current text, clears the field with setText("") and appends the rebuilt text,
 * then places the cursor explicitly. Selection bounds are ordered as min and max, so a selection
 * whose start lies after its end is handled the same way.
 */
package cn.dalmerex.passguard;

/**
 * An implementation of the interface KeyboardInputTarget for
 *  the EditText of a PassGuardKeyboard
 *
 */
final class EditTextAdapter implements KeyboardInputTarget {
    /**
     * The keyboard whose EditText this is adapting for
     */
    private PassGuardKeyboard host;

    /**
     * Creates a new EditTextAdapter
     * @param host
     *  The keyboard whose EditText to adapt
     */
    EditTextAdapter(final PassGuardKeyboard host) {
        this.host = host;
    }

    @Override
    public String getText() {
        return this.host.displayEditText.getText().toString();
    }

    @Override
    public void setSelectionRange(final int start, final int end) {
        this.host.displayEditText.setSelection(start, end);

    }

    @Override
    public void insertText(final String text) {
        // Null text is ignored, and a null current text (checked below) also leaves the field
        // unchanged.
        if (text == null) {
            return;
        }
        final CharSequence old = this.host.displayEditText.getText();
        if (old != null) {
            if (old.length() > 0) {
                // The selection is replaced by the text: with "ab" and start = end = 1, inserting
                // "x" gives "axb" and the cursor moves to start + 1 = 2.
                final int start =
                    this.host.displayEditText.getSelectionStart() <
                        this.host.displayEditText.getSelectionEnd() ?
                        this.host.displayEditText.getSelectionStart() :
                            this.host.displayEditText.getSelectionEnd();
                final int end =
                    this.host.displayEditText.getSelectionStart() <
                    this.host.displayEditText.getSelectionEnd() ?
                    this.host.displayEditText.getSelectionEnd() :
                        this.host.displayEditText.getSelectionStart();
                this.host.displayEditText.setText("");
                this.host.displayEditText.append(
                    old.subSequence(0, start) + text +
                    old.subSequence(end, old.length()));
                this.host.displayEditText.setSelection(start + 1);
            } else {
                // An empty field just takes the text, with no selection to replace.
                this.host.displayEditText.append(text);
            }
        }
    }

    @Override
    public void deleteBeforeCursor() {
        final int start =
            this.host.displayEditText.getSelectionStart() <
            this.host.displayEditText.getSelectionEnd() ?
            this.host.displayEditText.getSelectionStart() :
                this.host.displayEditText.getSelectionEnd();
        final int end =
            this.host.displayEditText.getSelectionStart() <
            this.host.displayEditText.getSelectionEnd() ?
            this.host.displayEditText.getSelectionEnd() :
                this.host.displayEditText.getSelectionStart();
        // Only a collapsed cursor at 0 stops here, since nothing lies before it; a selection
        // starting at 0 is still removed.
        if ((start == 0) && (start == end)) {
            return;
        }
        final CharSequence old = this.host.displayEditText.getText();
        if ((old != null) && (old.length() > 0)) {
            this.host.displayEditText.setText("");
            // A non-empty selection is removed and the cursor left at its start: "abcd" with 1..3
            // selected becomes "ad" with the cursor at 1.
            if (start != end) {
                this.host.displayEditText.append(old.subSequence(0, start));
                this.host.displayEditText.append(old.subSequence(end, old.length()));
                this.host.displayEditText.setSelection(start);
            } else {
                // Otherwise the one character before the cursor goes: "abc" with the cursor at 2
                // becomes "ac" with the cursor at 1.
                this.host.displayEditText.append(old.subSequence(0, start - 1));
                this.host.displayEditText.append(old.subSequence(end, old.length()));
                this.host.displayEditText.setSelection(start - 1);
            }
        }
    }

    @Override
    public void moveCursorLeft() {
        // Moving left starts from the selection start and collapses any selection; nothing happens
        // at 0.
        final int start = this.host.displayEditText.getSelectionStart();
        if (start > 0) {
            this.host.displayEditText.setSelection(start - 1);
        }
    }

    @Override
    public void moveCursorRight() {
        // Moving right starts from the selection end and stops at the text length.
        final int end = this.host.displayEditText.getSelectionEnd();
        if (end < this.host.displayEditText.length()) {
            this.host.displayEditText.setSelection(end + 1);
        }
    }

    @Override
    public int getSelectionStartIndex() {
        // Returns the smaller bound, so a reversed selection still yields start <= end.
        return this.host.displayEditText.getSelectionStart() <
            this.host.displayEditText.getSelectionEnd() ?
            this.host.displayEditText.getSelectionStart() :
                this.host.displayEditText.getSelectionEnd();
    }

    @Override
    public int getSelectionEndIndex() {
        return this.host.displayEditText.getSelectionStart() <
            this.host.displayEditText.getSelectionEnd() ?
            this.host.displayEditText.getSelectionEnd() :
                this.host.displayEditText.getSelectionStart();
    }

    @Override
    public void clearText() {
        this.host.displayEditText.setText("");
    }

    @Override
    public void maskText() {
        // Every character becomes '*' and the length stays, so the saved selection still fits:
        // "ab3" with the cursor at 2 becomes "***" with the cursor at 2.
        final int len = this.host.displayEditText.length();
        final int start = this.host.displayEditText.getSelectionStart();
        final int end = this.host.displayEditText.getSelectionEnd();
        this.host.displayEditText.setText("");
        for (int i = 0; i != len; ++i) {
            this.host.displayEditText.append("*");
        }
        this.host.displayEditText.setSelection(start, end);
    }

    /**
     * This target has no scroll behaviour, so both scroll calls are empty.
     */
    @Override
    public void scrollIntoView() {
        // do nothing
    }

    @Override 
    public void restoreScroll() {
        // do nothing
    }
}
