/*
 * Collects a handwritten signature. onTouchEvent sends each down, move and up/cancel to touchdown,
 * touchmove and touchup, which extend m_path for display and record every raw touch point into the
 * current TouchPathBean held in pathList. On up the stroke is painted into m_bitmap through
 * m_canvas and m_path is emptied, so onDraw shows the bitmap plus only the stroke in progress.
 * getPath hands out pathList itself, and clear repaints the bitmap white and starts a new list.
 */
package com.neu.preaccept.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.neu.preaccept.bean.TouchPathBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 签名板：手指按下到抬起记为一笔，每一笔的坐标点存为一个 TouchPathBean（z 固定为 0）。
 * Finished strokes are drawn into an off-screen bitmap that keeps the signature; the stroke in
 * progress is drawn on top of it from m_path.
 */
public class WriteNameView extends View {

    /**
     * The last point the curve was extended to, not the last touch point; moves under 4 px leave
     * it unchanged.
     */
    float cur_x = 0.0f;
    float cur_y = 0.0f;

    /**
     * 保存签名的位图及其画布，在 onSizeChanged 中按控件大小创建
     */
    Bitmap m_bitmap = null;
    Canvas m_canvas = null;
    Paint m_paint = new Paint();
    Path m_path = new Path();

    /**
     * 所有笔画，每一笔一个 TouchPathBean
     */
    List<TouchPathBean> pathList = new ArrayList<>();
    /**
     * 当前笔画
     */
    TouchPathBean touchPathBean;

    public WriteNameView(Context context) {
        this(context, null);
    }

    public WriteNameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WriteNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 设置画笔属性
        m_paint.setAntiAlias(true);
        m_paint.setDither(true);
        m_paint.setColor(Color.BLACK);
        m_paint.setStrokeWidth(5f);
        m_paint.setStyle(Paint.Style.STROKE);
        m_paint.setStrokeJoin(Paint.Join.ROUND);
        m_paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        // A resize keeps what was drawn so far, copied into the top-left of the new bitmap.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new bitmap starts white so areas the old bitmap doesn't cover are not transparent.
        canvas.drawColor(Color.WHITE);
        if (m_bitmap != null) {
            canvas.drawBitmap(m_bitmap, 0, 0, null);
            m_bitmap.recycle();
        }
        m_bitmap = bitmap;
        m_canvas = canvas;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (m_bitmap != null) {
            canvas.drawBitmap(m_bitmap, 0, 0, null);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        canvas.drawPath(m_path, m_paint);
    }

    /**
     * 画笔按下：开始新的一笔
     */
    private void touchdown(float x, float y) {
        m_path.reset();
        m_path.moveTo(x, y);
        cur_x = x;
        cur_y = y;
        // The bean joins pathList at once, so getPath already includes a stroke still being drawn.
        touchPathBean = new TouchPathBean();
        pathList.add(touchPathBean);
        setPath(x, y);
    }

    /**
     * 画笔滑动：用二次曲线连接到两点的中点，抖动小于 4 像素的点不加入曲线
     */
    private void touchmove(float x, float y) {
        float dx = Math.abs(x - cur_x);
        float dy = Math.abs(y - cur_y);
        if (dx >= 4 || dy >= 4) {
            // The previous point becomes the control point and the midpoint the end; e.g. from
            // (10,10) a move to (20,10) adds quadTo(10,10,15,10) and sets the current point to
            // (20,10).
            m_path.quadTo(cur_x, cur_y, (x + cur_x) / 2, (y + cur_y) / 2);
            cur_x = x;
            cur_y = y;
        }
        // The point is recorded even when the curve skips it.
        setPath(x, y);
    }

    /**
     * 画笔抬起：这一笔画进位图，结束跟踪
     */
    private void touchup(float x, float y) {
        // Joins the last midpoint to the point where the finger lifted.
        m_path.lineTo(x, y);
        setPath(x, y);
        if (m_canvas != null) {
            m_canvas.drawPath(m_path, m_paint);
        }
        // Reset so onDraw doesn't paint the stroke a second time over the bitmap that now holds
        // it.
        m_path.reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 签名时不让父控件拦截滑动
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                touchdown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                touchmove(x, y);
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is kept as a finished stroke.
            case MotionEvent.ACTION_CANCEL:
                touchup(x, y);
                break;
            default:
                break;
        }
        invalidate();
        // Returning true for ACTION_DOWN is what makes the view receive the later move and up
        // events.
        return true;
    }

    private void setPath(float x, float y) {
        if (touchPathBean != null) {
            touchPathBean.getX().add(x);
            touchPathBean.getY().add(y);
            touchPathBean.getZ().add(0f);
        }
    }

    /**
     * 所有笔画，按书写顺序，每一笔一个 TouchPathBean
     */
    public List<TouchPathBean> getPath() {
        return pathList;
    }

    /**
     * 清除签名：位图涂回白色，笔画记录清空
     */
    public void clear() {
        m_path.reset();
        if (m_canvas != null) {
            m_canvas.drawColor(Color.WHITE);
        }
        // A fresh list, so a list obtained earlier from getPath keeps the old strokes.
        pathList = new ArrayList<>();
        touchPathBean = null;
        invalidate();
    }
}
