/*
 * Keeps progress clamped to 0..100 and draws one row: an orange reached bar, the percentage text,
 * then a grey unreached bar. setProgress clamps the value, reports the clamped value and redraws.
 * onMeasure takes the height from the text size.
 */
package com.selvizo.mvp.UI.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar with its percentage written at the end of the reached part.
 */
public class NumberProgressBar extends View {
    private int progress = 0;
    private final int max = 100;
    private OnProgressBarListener listener;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        reachedPaint.setColor(Color.parseColor("#F67500"));
        unreachedPaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint.setColor(Color.parseColor("#F67500"));
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        if (listener != null) {
            listener.onProgressChange(this.progress, max);
        }
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the text size plus 4 dp unless the parent fixes it; width is whatever the
        // parent offers.
        int height = resolveSize((int) (textPaint.getTextSize() + 4 * density), heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress * 100 / max + "%";
        float textWidth = textPaint.measureText(text), gap = 3 * density;
        // The bar length leaves out the text and a gap on each side so the whole row fits.
        // Example: width 300 px, no padding, density 2 and text 30 px wide give usable = 300 - 30
        // - 12 = 258, so at 50 the reached bar ends at 129.
        float usable = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - 2 * gap;
        float centerY = getHeight() / 2f, barHalf = 1.5f * density;
        float reachedEnd = getPaddingLeft() + usable * progress / max;
        canvas.drawRect(getPaddingLeft(), centerY - barHalf, reachedEnd, centerY + barHalf, reachedPaint);
        // Subtracting half of ascent plus descent centres the glyphs on centerY.
        canvas.drawText(text, reachedEnd + gap, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        // The grey bar starts after the text and both gaps, at 171 in the example above.
        float unreachedStart = reachedEnd + textWidth + 2 * gap;
        canvas.drawRect(unreachedStart, centerY - barHalf, getWidth() - getPaddingRight(), centerY + barHalf, unreachedPaint);
    }
}
