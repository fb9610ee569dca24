/*
 * Draws a pill-shaped on/off switch whose only state is isOn. performClick flips it and calls
 * invalidate, so onDraw repaints the track colour and thumb position from it. Any
 * OnStateChangedListener is told before the normal click handling runs.
 */
package com.neu.preaccept.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.neu.preaccept.R;

/**
 * 开关控件：圆角底座加圆形滑块，点击切换开/关并回调 OnStateChangedListener。
 * Starts off. The state flips in performClick, so an OnClickListener set on the view still runs.
 */
public class DrawableSwitch extends View {

    private boolean isOn = false;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    private OnStateChangedListener onStateChangedListener;

    public DrawableSwitch(Context context) {
        this(context, null);
    }

    public DrawableSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Lets taps reach performClick even when no OnClickListener has been set.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content gets the usual 51 x 31 dp switch size.
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (51 * density), widthMeasureSpec);
        int height = resolveSize((int) (31 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Half the content height, so the track ends are full semicircles and the thumb centre
        // sits one radius in from either end.
        float radius = height / 2;

        // 底座：开为主题色，关为灰色
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(isOn ? getResources().getColor(R.color.colorPrimary) : Color.parseColor("#DDDDDD"));
        mRect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // 滑块：开在右侧，关在左侧
        float gap = height / 15;
        // The thumb is inset by height/15; e.g. a 62 px tall switch gives radius 31, a gap of
        // about 4.13 and a thumb of radius about 26.87, leaving a ring of track colour around it.
        float thumbRadius = radius - gap;
        float cx = isOn ? left + width - radius : left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, thumbRadius, mPaint);
    }

    @Override
    public boolean performClick() {
        // The state flips before the listener and super.performClick run, so both see the new
        // value.
        isOn = !isOn;
        invalidate();
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(isOn);
        }
        return super.performClick();
    }

    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        this.onStateChangedListener = onStateChangedListener;
    }

    public interface OnStateChangedListener {
        void onStateChanged(boolean on);
    }
}
