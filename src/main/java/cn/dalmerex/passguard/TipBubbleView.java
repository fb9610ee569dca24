package cn.dalmerex.passguard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

/**
 * Draws a rounded tip bubble, with the tip.9.png nine-patch behind a centered line of text.
 */
public final class TipBubbleView extends View {
	/**
	 * Path for drawing the bubble image
	 */
	private Path path = new Path();
	/**
	 * The tip text to be displayed to the user
	 */
	private String tipText = "";
	/**
	 * The Context used for accessing the assets
	 */
	private Context context = null;
	private int width = 0;
	private int height = 0;

	/**
	 * Constructs the TipBubbleView view
	 * @param c
	 *  The Context used for accessing the assets
	 * @param tipText
	 *  The text that is to be put in the tip bubble
	 * @param width
	 *  The width of the bubble, also used as the text size
	 * @param height
	 *  The height of the bubble
	 */
	public TipBubbleView(final Context c, final String tipText,final int width,final int height) {
		super(c);
		new Region();
        this.tipText = tipText;
		this.context = c;
		this.width = width;
		this.height = height;
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

        // onDraw runs repeatedly, so start from an empty path each time
        path.reset();
        // The bounds of this rounded rectangle become the area that the nine-patch is stretched
        // over.
        path.addRoundRect(new RectF(0, 0, width, this.height), 10,
                10, android.graphics.Path.Direction.CW);

        RectF rect = new RectF();
        path.computeBounds(rect, true);

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		canvas.drawPath(path, paint);

        // The bubble bitmap is loaded from the assets on every draw.
        final AssetLoader loader = new AssetLoader(this.context);
		final Bitmap tip = loader.loadBitmap(
				"tip.9.png");
		NinePatch npChunk = new NinePatch(tip, tip
				.getNinePatchChunk(), null);
		npChunk.draw(canvas, rect);

		paint.setTextSize(width);
		paint.setColor(Color.BLACK);
		// baseline that centers the text vertically
		Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
		int baseline = (height - (fontMetricsInt.bottom - fontMetricsInt.top))
				/ 2 - fontMetricsInt.top;
		// set up to have the text be centered
		paint.setTextAlign(Paint.Align.CENTER);
		// The width sets the text size, and the text is centered at x = width / 2 on the
		// vertically centered baseline.
		canvas.drawText(tipText, width / 2, baseline, paint);
		invalidate();
	}

    @Override
    protected void onMeasure (final int widthMeasureSpec, final int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        final int w = this.width;

        // An exact size from the parent is used as given. AT_MOST caps the bubble's own width, and
        // otherwise the own width is used. Example: width 120 under AT_MOST 100 measures 100.
        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) {
                widthSize = Math.min(w, widthSize);
            } else {
                widthSize = w;
            }
        }

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        
        final int h = this.height;

        // Height follows the same rules, using the bubble's own height.
        if (heightMode != MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.AT_MOST) {
                heightSize = Math.min(h, heightSize);
            } else {
                heightSize = h;
            }
        }
        
        this.setMeasuredDimension(widthSize, heightSize);
    }
	
}
