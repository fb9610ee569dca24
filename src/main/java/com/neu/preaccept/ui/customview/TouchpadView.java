/*
 * A drawing pad that follows a finger. Touch events extend a Path drawn with a round, black, 5 px
 * stroke, and the coordinates of each move event are also recorded into the TouchPathBean that
 * getPath returns. clear empties both the path and the recorded points.
 */
package com.neu.preaccept.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.neu.preaccept.bean.TouchPathBean;

public class TouchpadView extends View {

    /**
     * 0：初始化，不画笔迹
     * 1：开始画笔迹
     */
    int flag = 0;

    /**
     * The last point added to the path, used as the control point of the next curve segment.
     */
    float cur_x = 0.0f;
    float cur_y = 0.0f;

    Canvas m_canvas = null;
    Paint m_paint = new Paint();
    Path m_path = new Path();
    /**
     * 活动曲线
     */
    TouchPathBean touchPathBean;

    public TouchpadView(Context context) {
        super(context);
        m_canvas = new Canvas();
        // 设置画笔属性
        m_paint.setAntiAlias(true);
        m_paint.setDither(true);
        m_paint.setColor(Color.BLACK);
        m_paint.setStrokeWidth(5f);
        m_paint.setStyle(Paint.Style.STROKE);
        m_paint.setStrokeJoin(Paint.Join.ROUND);
        m_paint.setStrokeCap(Paint.Cap.ROUND);
        touchPathBean = new TouchPathBean();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        if (1 == flag) {
            draw(canvas);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(m_path, m_paint);
    }

    /**
     * 画笔按下，设置初始坐标
     *
     * @param x
     * @param y
     */
    public void touchdown(float x, float y) {
        m_path.moveTo(x, y);
        cur_x = x;
        cur_y = y;
    }

    /**
     * 画笔滑动，修改跟踪曲线
     *
     * @param x
     * @param y
     */
    public void touchmove(float x, float y) {
        float dx = Math.abs(x - cur_x);
        float dy = Math.abs(y - cur_y);

        // A move of less than 4 px on both axes leaves the path unchanged, although onTouchEvent
        // still records the point. Otherwise a quadratic curve runs to the midpoint. For example,
        // from (10,10) to (20,14) the control point is (10,10) and the end point is (15,12).
        if (dx >= 4 || dy >= 4) {
            m_path.quadTo(cur_x, cur_y, (x + cur_x) / 2, (y + cur_y) / 2);
            cur_x = x;
            cur_y = y;
        }
    }

    /**
     * 画笔放开，结束画笔跟踪
     *
     * @param x
     * @param y
     */
    public void touchup(float x, float y) {
        // The stroke ends with a straight line to the lift point. No invalidate follows, so that
        // line appears on the next redraw.
        m_path.lineTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        flag = 1;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.e("DOWN", "x=" + event.getX() + "y=" + event.getY());
                touchdown(event.getX(), event.getY());
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e("MOVE", "x=" + event.getX() + "y=" + event.getY());
                touchmove(event.getX(), event.getY());
                addPoint(event.getX(), event.getY());
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                Log.e("UP", "x=" + event.getX() + "y=" + event.getY());
                touchup(event.getX(), event.getY());
                break;
            default:
                break;
        }

        // Returning true claims the gesture, so the move and up events keep arriving.
        return true;

    }


    /**
     * The down point is not recorded, and each recorded point is given a z of 0.
     */
    private void addPoint(Float x, Float y) {
        if (touchPathBean != null) {
            touchPathBean.getX().add(x);
            touchPathBean.getY().add(y);
            touchPathBean.getZ().add(0f);
        }
    }

    public TouchPathBean getPath() {

        return touchPathBean;
    }

    public void clear() {
        if (m_canvas != null) {
            m_path.reset();
            m_canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            invalidate();
        }
        if (touchPathBean != null) {
            // A fresh bean replaces the old one, so a bean obtained earlier from getPath keeps its
            // points.
            touchPathBean = new TouchPathBean();
        }
    }
}
