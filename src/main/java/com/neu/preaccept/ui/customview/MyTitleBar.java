/*
 * Builds a title bar in code. The constructor adds four children to the RelativeLayout in a fixed
 * order: the back arrow, the title, the right text and the right icon. When the bar is inflated
 * from XML, the constructor then scans the attribute set to fill the title and show the right-hand
 * controls. The right text and the right icon are both aligned to the parent's right edge and
 * vertically centred, so when both are visible they share the same spot. Every size goes through
 * the dp helper, and the back arrow is a drawable painted in code.
 */
package com.neu.preaccept.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.neu.preaccept.R;

/**
 * 标题栏：左侧返回键，中间标题，右侧文字按钮和图标按钮。
 * The layout may set the texts with attributes read by name in any namespace: title (the title),
 * rightText (the right text button, hidden when empty) and rightButton (a drawable for the right
 * icon button, hidden when absent). Each may be a literal or a resource reference.
 * Until setNavigationOnClickListener is called, the back key finishes the hosting activity.
 */
public class MyTitleBar extends RelativeLayout {

    private ImageView mBackView;
    private TextView mTitleView;
    private TextView mRightTextView;
    private ImageButton mRightButton;

    public MyTitleBar(Context context) {
        this(context, null);
    }

    public MyTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // Attributes are read only after initView, because readAttrs writes into the views that
        // initView creates. A bar built in code (attrs null) starts with an empty title and hidden
        // right controls.
        if (attrs != null) {
            readAttrs(attrs);
        }
    }

    private void initView(Context context) {
        // A background already set from XML by the super constructor is kept; only a bar without
        // one gets the primary colour.
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        setMinimumHeight(dp(48));

        // 返回键
        mBackView = new ImageView(context);
        // A 2dp stroke gives the arrow an intrinsic size of ten strokes, about 20dp. With CENTER
        // scaling it is drawn at that size, which fills the 48dp box minus 14dp of padding on each
        // side exactly.
        mBackView.setImageDrawable(new BackArrowDrawable(dp(2)));
        mBackView.setScaleType(ImageView.ScaleType.CENTER);
        mBackView.setPadding(dp(14), dp(14), dp(14), dp(14));
        LayoutParams backParams = new LayoutParams(dp(48), dp(48));
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        mBackView.setClickable(true);
        mBackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default action finishes only when the context is an Activity itself; with
                // any other context the tap does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        addView(mBackView, backParams);

        // 标题
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setGravity(Gravity.CENTER);
        // The 56dp side padding keeps the full-width centred title clear of the 48dp controls on
        // both edges, and a long title is cut with an ellipsis at the end.
        mTitleView.setPadding(dp(56), 0, dp(56), 0);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitleView, titleParams);

        // 右侧文字按钮
        mRightTextView = new TextView(context);
        mRightTextView.setTextColor(Color.WHITE);
        mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mRightTextView.setGravity(Gravity.CENTER);
        mRightTextView.setPadding(dp(12), 0, dp(12), 0);
        // Starts GONE; the rightText attribute or showRightTextView makes it visible.
        mRightTextView.setVisibility(GONE);
        LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightTextParams.addRule(ALIGN_PARENT_RIGHT);
        rightTextParams.addRule(CENTER_VERTICAL);
        addView(mRightTextView, rightTextParams);

        // 右侧图标按钮
        mRightButton = new ImageButton(context);
        mRightButton.setBackgroundColor(Color.TRANSPARENT);
        mRightButton.setVisibility(GONE);
        LayoutParams rightButtonParams = new LayoutParams(dp(48), dp(48));
        rightButtonParams.addRule(ALIGN_PARENT_RIGHT);
        rightButtonParams.addRule(CENTER_VERTICAL);
        addView(mRightButton, rightButtonParams);
    }

    private void readAttrs(AttributeSet attrs) {
        // If an attribute name appears twice, the later one wins, because each match overwrites
        // the view.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("title".equals(name)) {
                setTitle(attrText(attrs, i));
            } else if ("rightText".equals(name)) {
                CharSequence text = attrText(attrs, i);
                mRightTextView.setText(text);
                mRightTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
            } else if ("rightButton".equals(name)) {
                // A literal value has no resource id, so this returns the default 0 and the button
                // stays hidden. Only a drawable reference shows it.
                int resId = attrs.getAttributeResourceValue(i, 0);
                if (resId != 0) {
                    mRightButton.setImageResource(resId);
                    mRightButton.setVisibility(VISIBLE);
                }
            }
        }
    }

    private CharSequence attrText(AttributeSet attrs, int index) {
        // For a reference such as @string/x the id is non-zero and the text is loaded from
        // resources; otherwise the raw attribute string is returned as written.
        int resId = attrs.getAttributeResourceValue(index, 0);
        if (resId != 0) {
            return getResources().getText(resId);
        }
        return attrs.getAttributeValue(index);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel. At density 1.5, dp(2) = (int)(3.0 + 0.5) = 3 and dp(48) =
        // (int)(72.5) = 72.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setTitle(int resId) {
        mTitleView.setText(resId);
    }

    /**
     * 替换返回键的点击事件（默认关闭当前 Activity）
     */
    public void setNavigationOnClickListener(OnClickListener listener) {
        // The new listener replaces the finish-on-tap default. Passing null leaves the arrow with
        // no action.
        mBackView.setOnClickListener(listener);
    }

    public void setRightTextOnClickListener(OnClickListener listener) {
        mRightTextView.setOnClickListener(listener);
    }

    public void setRightButtonOnClickListener(OnClickListener listener) {
        mRightButton.setOnClickListener(listener);
    }

    /**
     * Only changes visibility; the text itself comes from the rightText attribute.
     */
    public void showRightTextView() {
        mRightTextView.setVisibility(VISIBLE);
    }

    public void hideRightTextView() {
        mRightTextView.setVisibility(GONE);
    }

    /**
     * 白色返回箭头 "<"
     */
    private static class BackArrowDrawable extends Drawable {
        /**
         * The paint and the path are reused on every draw. draw resets the path first so segments
         * don't build up between frames.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        BackArrowDrawable(int strokeWidth) {
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float w = b.width();
            float h = b.height();
            path.reset();
            // Points are fractions of the bounds: the tip sits at 30% of the width and half the
            // height, and the arms end at 65% of the width, at 15% and 85% of the height. For
            // 20x20 bounds the path is (13,3) to (6,10) to (13,17).
            path.moveTo(b.left + w * 0.65f, b.top + h * 0.15f);
            path.lineTo(b.left + w * 0.3f, b.top + h * 0.5f);
            path.lineTo(b.left + w * 0.65f, b.top + h * 0.85f);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            // Ten times the stroke width, so the line thickness keeps the same proportion to the
            // arrow's size at any density.
            return (int) (paint.getStrokeWidth() * 10);
        }

        @Override
        public int getIntrinsicHeight() {
            return (int) (paint.getStrokeWidth() * 10);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Only the stroke pixels are painted and the rest of the bounds stays transparent,
            // hence TRANSLUCENT.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
