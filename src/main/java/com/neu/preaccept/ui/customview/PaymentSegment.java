/*
 * Lays out six cells in two rows of three, all created in code. The selection state is
 * selectedIndex for the fixed amounts plus the contents of the custom box. After every change,
 * refreshState repaints every cell's text colour and border from those two values. When
 * onAmountClick clears the custom box, isSettingText silences the box's watcher, so one tap gives
 * exactly one callback. Text set from outside, as setValue does, is not silenced and goes through
 * the watcher like typing.
 */
package com.neu.preaccept.ui.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neu.preaccept.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费金额选择：五个固定金额加一个自定义金额输入框，两行三列。
 * Tapping an amount selects it and reports (true, "50"); tapping it again clears it and reports
 * (false, "50"). Typing a custom amount clears the fixed ones and reports (true, text), and
 * emptying the box reports (false, "").
 */
public class PaymentSegment extends LinearLayout {

    /**
     * Amounts in yuan. The "元" suffix is added only for display; the listener receives the bare
     * string, such as "100".
     */
    private static final String[] AMOUNTS = {"30", "50", "100", "200", "300"};
    private static final int COLUMNS = 3;

    private List<TextView> amountViews = new ArrayList<>();
    private EditText customView;
    /**
     * -1 means no fixed amount is selected. Otherwise it is an index into both AMOUNTS and
     * amountViews, which are filled in the same order.
     */
    private int selectedIndex = -1;
    /**
     * Set while this view changes the custom box itself, so its watcher stays quiet.
     */
    private boolean isSettingText = false;
    private OnItemClickListener onItemClickListener;

    public PaymentSegment(Context context) {
        this(context, null);
    }

    public PaymentSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initView(context);
    }

    private void initView(Context context) {
        LinearLayout row = null;
        // Six cells with three columns. A new row starts at i = 0 and i = 3, so 30, 50 and 100
        // fill the first row, and 200, 300 and the custom box fill the second.
        int cells = AMOUNTS.length + 1;
        for (int i = 0; i < cells; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // Zero width with weight 1 makes the three cells in a row share its width equally.
            LayoutParams cellParams = new LayoutParams(0, dp(44), 1);
            cellParams.setMargins(dp(5), dp(5), dp(5), dp(5));
            if (i < AMOUNTS.length) {
                // Copied into a final local so each click listener keeps its own index.
                final int index = i;
                TextView amountView = new TextView(context);
                amountView.setGravity(Gravity.CENTER);
                amountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                amountView.setText(AMOUNTS[i] + "元");
                amountView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAmountClick(index);
                    }
                });
                amountViews.add(amountView);
                row.addView(amountView, cellParams);
            } else {
                customView = new EditText(context);
                customView.setGravity(Gravity.CENTER);
                customView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                customView.setHint("自定义");
                customView.setSingleLine(true);
                customView.setPadding(dp(4), 0, dp(4), 0);
                // Digits plus a decimal point, so a lone "." can be typed; the watcher treats that
                // as no amount.
                customView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                customView.addTextChangedListener(new CustomWatcher());
                row.addView(customView, cellParams);
            }
        }
        // Paints the starting state before any selection: every cell gets the grey border.
        refreshState();
    }

    private void onAmountClick(int index) {
        // Tapping the selected amount again turns it off. With 50 selected (index 1), a second tap
        // on it gives select false and selectedIndex -1.
        boolean select = selectedIndex != index;
        selectedIndex = select ? index : -1;
        // A fixed amount replaces any custom amount.
        if (select && customView.length() > 0) {
            // Without the flag, CustomWatcher would report the cleared box and reset selectedIndex
            // to -1, undoing the selection just made.
            isSettingText = true;
            customView.setText("");
            isSettingText = false;
        }
        customView.clearFocus();
        refreshState();
        if (onItemClickListener != null) {
            // Called after the repaint. On a deselect the value is still the tapped amount, not an
            // empty string.
            onItemClickListener.onItemClickListener(select, AMOUNTS[index]);
        }
    }

    /**
     * 设置自定义金额（如超过上限时回填上限值），同样会回调监听
     */
    public void setValue(String value) {
        // Goes through CustomWatcher like user typing, so the listener receives the new value and
        // any fixed selection is cleared. The cursor is then moved to the end.
        customView.setText(value);
        customView.setSelection(customView.length());
    }

    private void refreshState() {
        int selectedColor = getResources().getColor(R.color.colorPrimary);
        int normalColor = Color.parseColor("#999999");
        for (int i = 0; i < amountViews.size(); i++) {
            boolean selected = i == selectedIndex;
            TextView view = amountViews.get(i);
            view.setSelected(selected);
            view.setTextColor(selected ? selectedColor : Color.parseColor("#333333"));
            view.setBackground(border(selected ? selectedColor : normalColor));
        }
        // The box is highlighted whenever it has any text, so a lone "." still gets the selected
        // border even though the watcher reports it as not selected.
        boolean customSelected = customView.length() > 0;
        customView.setTextColor(customSelected ? selectedColor : Color.parseColor("#333333"));
        customView.setBackground(border(customSelected ? selectedColor : normalColor));
    }

    private GradientDrawable border(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(dp(4));
        drawable.setStroke(dp(1), color);
        return drawable;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel, as in the title bar: at density 1.5, dp(44) = 66.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * @param isSelected 是否有金额被选中
         * @param value      金额（元）
         */
        void onItemClickListener(boolean isSelected, String value);
    }

    private class CustomWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isSettingText) {
                return;
            }
            // Surrounding spaces are trimmed before the check, so blank text counts as empty.
            String value = s.toString().trim();
            // A lone "." is not an amount yet.
            boolean selected = !TextUtils.isEmpty(value) && !".".equals(value);
            // Every edit clears the fixed selection, including one that empties the box, so after
            // the custom text is deleted nothing is selected.
            selectedIndex = -1;
            refreshState();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClickListener(selected, selected ? value : "");
            }
        }
    }
}
