package cn.dalmerex.passguard;

/**
 * A text field the secure keyboard types into: the LTPassGuardEdit
 * (PassGuardEditAdapter) or the keyboard's own text view (EditTextAdapter).
 *
 */
interface KeyboardInputTarget {
    String getText();

    void setSelectionRange(int start, int end);

    void insertText(String text);

    void deleteBeforeCursor();

    void moveCursorLeft();

    void moveCursorRight();

    int getSelectionStartIndex();

    int getSelectionEndIndex();

    void clearText();

    void maskText();

    /** Scrolls the screen so the field stays visible above the keyboard */
    void scrollIntoView();

    /** Undoes the scroll of scrollIntoView */
    void restoreScroll();
}
