package com.nx.viewlibrary.RoundProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring: a background circle in the circle colour, the progress arc in the progress colour
 * drawn clockwise from the top, and the percentage in the middle.
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private int roundColor = Color.LTGRAY;
    private int roundProgressColor = Color.GREEN;
    private int textColor = Color.GREEN;
    private float textSize = 15;
    private float roundWidth = 5;
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centreX = getWidth() / 2f;
        float centreY = getHeight() / 2f;
        // The ring's stroke is centred on the radius, so half its width is kept inside the view.
        float radius = Math.min(centreX, centreY) - roundWidth / 2f;
        if (radius <= 0) {
            return;
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundColor);
        canvas.drawCircle(centreX, centreY, radius, paint);

        oval.set(centreX - radius, centreY - radius, centreX + radius, centreY + radius);
        paint.setColor(roundProgressColor);
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);

        int percent = (int) (progress * 100f / max);
        String text = percent + "%";
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        float textWidth = paint.measureText(text);
        // Baseline moved down by half the text size so the text sits in the vertical middle.
        canvas.drawText(text, centreX - textWidth / 2f, centreY + textSize / 2f - paint.descent() / 2f, paint);
    }

    /**
     * Progress out of 100; values outside 0..100 are clamped. May be called from any thread.
     */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setCricleColor(int cricleColor) {
        this.roundColor = cricleColor;
        invalidate();
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.roundProgressColor = cricleProgressColor;
        invalidate();
    }

    public void setRoundWidth(int roundWidth) {
        this.roundWidth = roundWidth;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        invalidate();
    }
}
