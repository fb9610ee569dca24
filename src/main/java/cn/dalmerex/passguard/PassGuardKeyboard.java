package cn.dalmerex.passguard;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The secure keyboard popup of a LTPassGuardEdit. The keys are built in code; the
 * characters typed are kept here (the edit shows '*' in encrypt mode).
 *
 */
final class PassGuardKeyboard {
    /** IS_REORDER bit: shuffle the keys each time the keyboard is shown */
    static final int reorderOnShowFlag = 1;
    /** IS_REORDER bit: shuffle the keys after every key click */
    static final int reorderOnClickFlag = 2;

    private static final String[] LETTER_ROWS = {
        "qwertyuiop", "asdfghjkl", "zxcvbnm"
    };
    private static final String[] SPECIAL_ROWS = {
        "!@#$%^&*()", "-_=+[]{}\\|", ";:'\",.<>/?", "`~"
    };
    private static final String DIGITS = "1234567890";

    /** The edit this keyboard types into */
    final LTPassGuardEdit edit;
    /** The keyboard's own text view, shown when IS_NEED_TEXTVIEW is set */
    final EditText displayEditText;
    /** Input target for the edit */
    final KeyboardInputTarget editInput;
    /** Input target for displayEditText */
    final KeyboardInputTarget textViewInput;
    /** Handler of the UI thread */
    final Handler handler = new Handler(Looper.getMainLooper());

    boolean capsLockOn = false;
    boolean capsLockEnabled = false;
    boolean shiftOn = false;
    volatile boolean longPressing = false;
    /** The running password mask timer, if any */
    Thread maskThread;

    private final Context context;
    private final Map<KeyboardOption, Object> options =
        new EnumMap<KeyboardOption, Object>(KeyboardOption.class);
    /** The characters entered */
    private final StringBuilder input = new StringBuilder();
    /** Letters are shown upper case */
    private boolean upperCase = false;
    /** Current layout: "changeletter", "changenumber" or "changespecial" */
    private String layout = "changeletter";
    /** Digit order, shuffled by reorderKeys */
    private final List<String> digitOrder = new ArrayList<String>();

    private final LinearLayout root;
    private final LinearLayout keyArea;
    private PopupWindow window;
    private PopupWindow previewWindow;

    PassGuardKeyboard(final Context context, final LTPassGuardEdit edit) {
        this.context = context;
        this.edit = edit;
        this.options.put(KeyboardOption.IS_ENCRYPT, true);
        this.options.put(KeyboardOption.IS_MSNUMPAD, false);
        this.options.put(KeyboardOption.IS_NEED_TEXTVIEW, false);
        this.options.put(KeyboardOption.IS_NUMPAD, false);
        this.options.put(KeyboardOption.IS_PASSWORD_NEED_SHOW, false);
        this.options.put(KeyboardOption.IS_REORDER, 0);
        this.options.put(KeyboardOption.IS_WATCH_OUTSIDE, true);
        this.options.put(KeyboardOption.MAX_LENGTH, 20);
        for (int i = 0; i < DIGITS.length(); i++) {
            this.digitOrder.add(String.valueOf(DIGITS.charAt(i)));
        }

        this.displayEditText = new EditText(context);
        this.displayEditText.setInputType(InputType.TYPE_NULL);
        this.displayEditText.setFocusable(false);
        this.editInput = new PassGuardEditAdapter(edit);
        this.textViewInput = new EditTextAdapter(this);

        this.root = new LinearLayout(context);
        this.root.setOrientation(LinearLayout.VERTICAL);
        this.root.setBackgroundColor(Color.rgb(0xD1, 0xD5, 0xDB));
        this.root.addView(this.displayEditText, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.keyArea = new LinearLayout(context);
        this.keyArea.setOrientation(LinearLayout.VERTICAL);
        this.root.addView(this.keyArea, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    Object getOption(final KeyboardOption option) {
        return this.options.get(option);
    }

    void setOption(final KeyboardOption option, final Object value) {
        this.options.put(option, value);
    }

    /** @return the characters entered */
    String getInput() {
        return this.input.toString();
    }

    /** Clears the entered characters, the edit and the text view */
    void clearInput() {
        this.input.setLength(0);
        this.editInput.clearText();
        this.textViewInput.clearText();
    }

    boolean isShowing() {
        return this.window != null && this.window.isShowing();
    }

    /** Height of the keyboard in pixels, measured when not yet laid out */
    int getHeight() {
        if (this.root.getHeight() > 0) {
            return this.root.getHeight();
        }
        buildKeys();
        this.root.measure(View.MeasureSpec.makeMeasureSpec(
            this.context.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return this.root.getMeasuredHeight();
    }

    void showKeyboard() {
        if (isShowing()) {
            return;
        }
        if (((int) getOption(KeyboardOption.IS_REORDER) & reorderOnShowFlag) != 0) {
            shuffleDigits();
        }
        this.layout = "changeletter";
        this.displayEditText.setVisibility(
            (boolean) getOption(KeyboardOption.IS_NEED_TEXTVIEW) ? View.VISIBLE : View.GONE);
        buildKeys();
        this.window = new PopupWindow(this.root, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, false);
        this.window.setOutsideTouchable(true);
        this.window.setTouchInterceptor(new OutsideTouchListener(this));
        this.window.showAtLocation(this.edit.getRootView(), Gravity.BOTTOM, 0, 0);
        this.editInput.scrollIntoView();
    }

    void hideKeyboard() {
        if (this.window != null) {
            if (this.window.isShowing()) {
                this.window.dismiss();
                this.editInput.restoreScroll();
            }
            this.window = null;
        }
        this.longPressing = false;
        if (this.previewWindow != null) {
            this.previewWindow.dismiss();
            this.previewWindow = null;
        }
    }

    /**
     * Shows the pressed key enlarged in a bubble centered on x, with its bottom at y.
     */
    void showKeyPreview(final String key, final int x, final int y, final int w, final int h) {
        hideKeyPreview(key);
        if (new AssetLoader(this.context).loadBitmap("tip.9.png") == null) {
            // the bubble image is missing: no preview
            return;
        }
        this.previewWindow = new PopupWindow(new TipBubbleView(this.context, key, w, h), w, h, false);
        this.previewWindow.setTouchable(false);
        this.previewWindow.showAtLocation(this.edit.getRootView(), Gravity.NO_GRAVITY,
            x - w / 2, y - h);
    }

    void hideKeyPreview(final String key) {
        if (this.previewWindow != null) {
            this.previewWindow.dismiss();
            this.previewWindow = null;
        }
    }

    /**
     * Masks at once the character still shown from the previous key, and stops its timer.
     */
    void maskPreviousInput() {
        if (this.maskThread != null && this.maskThread.isAlive()) {
            this.maskThread.interrupt();
            if ((boolean) getOption(KeyboardOption.IS_NEED_TEXTVIEW)) {
                this.textViewInput.maskText();
            } else {
                this.editInput.maskText();
            }
        }
        this.maskThread = null;
    }

    /** Shuffles the digit keys and rebuilds the keys */
    void reorderKeys() {
        shuffleDigits();
        buildKeys();
    }

    private void shuffleDigits() {
        Collections.shuffle(this.digitOrder);
    }

    /** Removes the selected characters, or the one before the cursor, of the entered text */
    private void deleteInput() {
        final int end = Math.min(this.editInput.getSelectionEndIndex(), this.input.length());
        int start = Math.min(this.editInput.getSelectionStartIndex(), end);
        if (start == end) {
            start = end - 1;
        }
        if (start >= 0) {
            this.input.delete(start, end);
        }
    }

    /** Puts a character at the cursor of the entered text */
    private void appendInput(final String key) {
        final int end = Math.min(this.editInput.getSelectionEndIndex(), this.input.length());
        final int start = Math.max(0, Math.min(this.editInput.getSelectionStartIndex(), end));
        this.input.replace(start, end, key);
    }

    /** @return whether the key may be entered now */
    private boolean acceptKey(final String key) {
        if (this.input.length() >= (int) getOption(KeyboardOption.MAX_LENGTH)) {
            return false;
        }
        if ((boolean) getOption(KeyboardOption.IS_NUMPAD)
                || (boolean) getOption(KeyboardOption.IS_MSNUMPAD)) {
            return key.length() == 1 && Character.isDigit(key.charAt(0));
        }
        return true;
    }

    private void changeLayout(final String key) {
        this.layout = key;
        buildKeys();
    }

    /** Builds the key rows of the current layout */
    private void buildKeys() {
        this.keyArea.removeAllViews();
        if ((boolean) getOption(KeyboardOption.IS_NUMPAD)
                || (boolean) getOption(KeyboardOption.IS_MSNUMPAD)) {
            for (int r = 0; r < 3; r++) {
                addRow(this.digitOrder.subList(r * 3, r * 3 + 3).toArray(new String[0]));
            }
            addRow(new String[] {"done", this.digitOrder.get(9), "backspace"});
            return;
        }
        if ("changenumber".equals(this.layout)) {
            addRow(this.digitOrder.subList(0, 5).toArray(new String[0]));
            addRow(this.digitOrder.subList(5, 10).toArray(new String[0]));
            addRow(new String[] {"changeletter", "changespecial", "backspace", "done"});
        } else if ("changespecial".equals(this.layout)) {
            for (final String row : SPECIAL_ROWS) {
                addRow(split(row));
            }
            addRow(new String[] {"changeletter", "changenumber", "backspace", "done"});
        } else {
            for (final String row : LETTER_ROWS) {
                addRow(split(this.upperCase ? row.toUpperCase() : row));
            }
            addRow(new String[] {"shift", "changenumber", " ", "backspace", "done"});
        }
    }

    private static String[] split(final String row) {
        final String[] keys = new String[row.length()];
        for (int i = 0; i < row.length(); i++) {
            keys[i] = String.valueOf(row.charAt(i));
        }
        return keys;
    }

    private void addRow(final String[] keys) {
        final LinearLayout row = new LinearLayout(this.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (final String key : keys) {
            final Button button = new Button(this.context);
            button.setTag(key);
            button.setText(labelOf(key));
            button.setAllCaps(false);
            button.setOnClickListener(new KeyClickListener(this));
            if ("backspace".equals(key)) {
                button.setOnLongClickListener(new LongPressListener(this));
                button.setOnTouchListener(new ReleaseTouchListener(this));
            } else {
                button.setOnTouchListener(new KeyPreviewTouchListener(this));
            }
            row.addView(button, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, key.length() > 1 ? 1.5f : 1f));
        }
        this.keyArea.addView(row, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private String labelOf(final String key) {
        if ("done".equals(key)) {
            return "完成";
        } else if ("backspace".equals(key)) {
            return "⌫";
        } else if ("shift".equals(key)) {
            return this.capsLockOn ? "⇪" : "⇧";
        } else if ("changeletter".equals(key)) {
            return "ABC";
        } else if ("changenumber".equals(key)) {
            return "123";
        } else if ("changespecial".equals(key)) {
            return "#+=";
        } else if (" ".equals(key)) {
            return "空格";
        }
        return key;
    }

    /** Deletes from the entered text before a backspace reaches the edit */
    static void backspaceInput(final PassGuardKeyboard keyboard) {
        keyboard.deleteInput();
    }

    /** Switches to the letter, number or special layout */
    static void switchLayout(final PassGuardKeyboard keyboard, final String key) {
        keyboard.changeLayout(key);
    }

    /** Whether a regular key may be entered */
    static boolean canEnter(final PassGuardKeyboard keyboard, final String key) {
        return keyboard.acceptKey(key);
    }

    /** Adds a regular key to the entered text */
    static void enterKey(final PassGuardKeyboard keyboard, final String key) {
        keyboard.appendInput(key);
    }

    /** Flips the letter keys between lower and upper case */
    static void toggleCase(final PassGuardKeyboard keyboard) {
        keyboard.upperCase = !keyboard.upperCase;
        keyboard.buildKeys();
    }

    /** Redraws the shift key for the caps lock state */
    static void redrawKeys(final PassGuardKeyboard keyboard) {
        keyboard.buildKeys();
    }
}
