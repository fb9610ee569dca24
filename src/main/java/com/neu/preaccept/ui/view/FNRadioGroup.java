/*
 * Lays out its children left to right in wrapped rows and keeps single-choice state for
 * RadioButton children in mCheckedId. addView gives each RadioButton without an id a generated
 * one, attaches the group's CheckedStateTracker and adopts a button that arrives checked. From
 * then on a child's own check change reaches the tracker, which unchecks the previous button and
 * reports the new id through setCheckedId. Every change the group makes to a child itself goes
 * through setCheckedStateForView, which raises mProtectFromCheckedChange so the tracker ignores
 * the resulting callback. onMeasure and onLayout use the same row-breaking rule, so the positions
 * match the measured size.
 */
package com.neu.preaccept.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * 流式布局的单选组：子 RadioButton 按行排列，一行放不下时换行；同一时间最多一个被选中。
 * Checking a button unchecks the previous one and reports the new id. clearCheck reports -1.
 */
public class FNRadioGroup extends ViewGroup {

    /**
     * -1 means no button is checked; it is also the id the listener receives in that case.
     */
    private int mCheckedId = -1;
    /**
     * Set while this group itself changes a child's state, so the child listener ignores it.
     */
    private boolean mProtectFromCheckedChange = false;
    private CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener = new CheckedStateTracker();
    private OnCheckedChangeListener mOnCheckedChangeListener;

    // 子控件间距（像素）
    private int childMarginLeft = 0;
    private int childMarginTop = 0;
    private int childMarginRight = 0;
    private int childMarginBottom = 0;

    public FNRadioGroup(Context context) {
        super(context);
    }

    public FNRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FNRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置每个子控件的外边距，单位像素
     */
    public void setChildMargin(int left, int top, int right, int bottom) {
        childMarginLeft = left;
        childMarginTop = top;
        childMarginRight = right;
        childMarginBottom = bottom;
        requestLayout();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof RadioButton) {
            RadioButton button = (RadioButton) child;
            if (button.getId() == View.NO_ID) {
                // Without an id the button could not be found again by findViewById or told apart
                // in mCheckedId.
                button.setId(View.generateViewId());
            }
            // A button declared checked in the layout becomes the group's checked one.
            if (button.isChecked()) {
                mProtectFromCheckedChange = true;
                if (mCheckedId != -1) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                setCheckedId(button.getId());
            }
            // Every RadioButton shares this one tracker, which tells senders apart by their id.
            button.setOnCheckedChangeListener(mChildOnCheckedChangeListener);
        }
        super.addView(child, index, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an unspecified width the limit is never reached, so rows never wrap and everything
        // goes on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widestLine = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Each child's slot counts its measured size plus both the group-wide childMargin
            // values and its own layout margins.
            int childWidth = child.getMeasuredWidth() + childMarginLeft + childMarginRight + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + childMarginTop + childMarginBottom + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 keeps a child wider than the row from opening an empty row first; it
            // gets a row of its own. E.g. with 300 px of room and 120 px slots, the first two fit
            // (240) and the third (360) starts a second row.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                // 换行
                widestLine = Math.max(widestLine, lineWidth);
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Closes the last row, which the loop never flushes.
        widestLine = Math.max(widestLine, lineWidth);
        totalHeight += lineHeight;

        // An exact width is kept as given; otherwise the widest row plus padding is used, capped
        // by resolveSize under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(widestLine + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + childMarginLeft + childMarginRight + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + childMarginTop + childMarginBottom + lp.topMargin + lp.bottomMargin;
            // Same break rule as onMeasure, with x starting at the left padding instead of zero.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // The child sits inside its slot, offset by the left and top margins; the right and
            // bottom margins only widen the slot.
            int left = x + childMarginLeft + lp.leftMargin;
            int top = y + childMarginTop + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // MarginLayoutParams are required because measure and layout cast every child's params to
        // that type.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * 清除选中状态，回调的 checkedId 为 -1
     */
    public void clearCheck() {
        check(-1);
    }

    private void check(int id) {
        // 重复选中同一个不做处理
        if (id != -1 && id == mCheckedId) {
            return;
        }
        if (mCheckedId != -1) {
            setCheckedStateForView(mCheckedId, false);
        }
        if (id != -1) {
            setCheckedStateForView(id, true);
        }
        setCheckedId(id);
    }

    private void setCheckedId(int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    /**
     * findViewById also searches descendants; an id that isn't a RadioButton is ignored. The flag
     * is lowered right after setChecked because the tracker runs synchronously inside that call.
     */
    private void setCheckedStateForView(int viewId, boolean checked) {
        View checkedView = findViewById(viewId);
        if (checkedView instanceof RadioButton) {
            mProtectFromCheckedChange = true;
            ((RadioButton) checkedView).setChecked(checked);
            mProtectFromCheckedChange = false;
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(FNRadioGroup group, int checkedId);
    }

    private class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mProtectFromCheckedChange) {
                return;
            }
            // RadioButtons can't be unchecked by a tap, so only a newly checked one arrives here.
            if (isChecked) {
                mProtectFromCheckedChange = true;
                // The id comparison keeps the sender itself from being unchecked.
                if (mCheckedId != -1 && mCheckedId != buttonView.getId()) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                setCheckedId(buttonView.getId());
            } else if (buttonView.getId() == mCheckedId) {
                setCheckedId(-1);
            }
        }
    }
}
