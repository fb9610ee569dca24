package com.neu.preaccept.ui.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 号码输入框：输入时按 3-4-4 分组并插入空格，如 "13812345678" 显示为 "138 1234 5678"。
 * Digits past the eleventh keep grouping by four. getTextStr returns the text without the spaces.
 */
public class DivisionEditText extends EditText {

    /**
     * 分隔符
     */
    private static final char DIVIDER = ' ';

    /**
     * Set while this view rewrites its own text, so the watcher doesn't run on its own change.
     */
    private boolean isFormatting = false;

    public DivisionEditText(Context context) {
        super(context);
        init();
    }

    public DivisionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DivisionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new DivisionWatcher());
    }

    /**
     * 去掉分隔符后的号码
     */
    public String getTextStr() {
        return getText().toString().replace(String.valueOf(DIVIDER), "");
    }

    /**
     * 按 3-4-4 分组，组间插入分隔符
     */
    private static String format(String plain) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            // Separators go before the 4th, 8th, 12th... characters.
            if (i == 3 || (i > 3 && (i - 3) % 4 == 0)) {
                sb.append(DIVIDER);
            }
            sb.append(plain.charAt(i));
        }
        return sb.toString();
    }

    private class DivisionWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isFormatting) {
                return;
            }
            String text = s.toString();
            String formatted = format(text.replace(String.valueOf(DIVIDER), ""));
            if (formatted.equals(text)) {
                return;
            }
            // The cursor keeps its place among the digits: count the digits before it and find
            // the same digit count in the new text.
            int cursor = getSelectionEnd();
            int digitsBefore = 0;
            for (int i = 0; i < cursor && i < text.length(); i++) {
                if (text.charAt(i) != DIVIDER) {
                    digitsBefore++;
                }
            }
            isFormatting = true;
            s.replace(0, s.length(), formatted);
            isFormatting = false;
            int newCursor = 0;
            int digits = 0;
            while (newCursor < formatted.length() && digits < digitsBefore) {
                if (formatted.charAt(newCursor) != DIVIDER) {
                    digits++;
                }
                newCursor++;
            }
            setSelection(Math.min(newCursor, getText().length()));
        }
    }
}
