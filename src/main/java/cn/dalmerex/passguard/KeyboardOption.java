package cn.dalmerex.passguard;

/**
 * The options of a PassGuardKeyboard, read through
 * PassGuardKeyboard.getOption. The comment of each names its value type.
 *
 */
enum KeyboardOption {
    /** Boolean: the edit only shows '*' for the typed characters */
    IS_ENCRYPT,
    /** Boolean: the keyboard is the digit-only "MS" number pad */
    IS_MSNUMPAD,
    /** Boolean: the keyboard shows its own text view above the keys */
    IS_NEED_TEXTVIEW,
    /** Boolean: the keyboard is a number pad */
    IS_NUMPAD,
    /** Boolean: a typed character is shown for 500 ms before it is masked */
    IS_PASSWORD_NEED_SHOW,
    /** Integer bit set of PassGuardKeyboard.reorderOnShowFlag / reorderOnClickFlag */
    IS_REORDER,
    /** Boolean: a touch outside of the keyboard hides it */
    IS_WATCH_OUTSIDE,
    /** Integer: the maximum number of characters */
    MAX_LENGTH
}
