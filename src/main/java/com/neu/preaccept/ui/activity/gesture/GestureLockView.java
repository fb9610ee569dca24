/*
 * Draws nine dots in a 3x3 grid and records which ones a finger passes over, in order and each at
 * most once. When the finger lifts, it joins their indices into a string, clears the stroke and
 * hands the string to the listener. onDraw colours the touched dots and links them with lines in
 * touch order.
 */
package com.neu.preaccept.ui.activity.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of points; a stroke through them gives the gesture, the points' numbers (0-8) in the
 * order they were touched, e.g. "03678".
 */
public class GestureLockView extends View {

    public interface OnGestureListener {
        void onGesture(String gesture);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by the touch handler and onDraw, and its order is the gesture's order.
     */
    private final List<Integer> touched = new ArrayList<>();
    private OnGestureListener listener;

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(8);
    }

    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    /** The centre of point i (0-8), x and y. */
    public float[] pointCenter(int i) {
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        // Each point sits in the middle of its cell: in a 300x300 view, point 5 is in column 2 and
        // row 1, which gives 250, 150.
        return new float[]{cellWidth * (i % 3 + 0.5f), cellHeight * (i / 3 + 0.5f)};
    }

    private int pointAt(float x, float y) {
        // The hit circle is larger than the drawn dot (min/8 against min/10, 37.5 against 30 in a
        // 300-wide view) but smaller than half a cell, so hit circles never overlap.
        float radius = Math.min(getWidth(), getHeight()) / 8f;
        for (int i = 0; i < 9; i++) {
            float[] c = pointCenter(i);
            if (Math.hypot(x - c[0], y - c[1]) <= radius) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched.clear();
                // fall through: the first point counts too
            case MotionEvent.ACTION_MOVE:
                int point = pointAt(event.getX(), event.getY());
                // Passing back over a dot adds nothing, so a gesture has at most nine digits.
                if (point >= 0 && !touched.contains(point)) {
                    touched.add(point);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                StringBuilder gesture = new StringBuilder();
                for (int i : touched) {
                    gesture.append(i);
                }
                // Cleared before the callback, so the finished stroke disappears from the screen
                // right away.
                touched.clear();
                invalidate();
                // A stroke that touched no dot produces no callback.
                if (listener != null && gesture.length() > 0) {
                    listener.onGesture(gesture.toString());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 10f;
        for (int i = 0; i < 9; i++) {
            float[] c = pointCenter(i);
            paint.setColor(touched.contains(i) ? Color.rgb(0x1E, 0x88, 0xE5) : Color.GRAY);
            canvas.drawCircle(c[0], c[1], radius, paint);
        }
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        for (int i = 1; i < touched.size(); i++) {
            float[] a = pointCenter(touched.get(i - 1));
            float[] b = pointCenter(touched.get(i));
            canvas.drawLine(a[0], a[1], b[0], b[1], paint);
        }
    }
}
