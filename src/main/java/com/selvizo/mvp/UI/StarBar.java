/*
 * Draws five fixed-size stars in a row and maps touches to a fractional mark from 0 to 5. Touches
 * go through setStarMark, which rounds, clamps, notifies and redraws. onDraw then paints each star
 * grey and overlays orange, clipped to that star's share of the mark.
 */
package com.selvizo.mvp.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five-star rating bar. A touch sets the mark from the touch position (rounded up to whole stars
 * when setIntegerMark(true)); each change goes to the OnStarChangeListener.
 */
public class StarBar extends View {
    private static final int STAR_COUNT = 5;
    private float starMark = 0;
    private boolean integerMark = false;
    private OnStarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Star width and the gap between stars in px; at density 2 they are 56 and 20, a pitch of 76.
     */
    private final int starSize, starSpace;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = (int) (28 * density);
        starSpace = (int) (10 * density);
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setStarMark(float mark) {
        if (integerMark) {
            mark = (float) Math.ceil(mark);
        }
        // Clamping after rounding keeps the mark in 0..5, so a drag past the last star gives 5.
        // The listener runs on every set, even when the value is unchanged.
        starMark = Math.max(0, Math.min(STAR_COUNT, mark));
        if (listener != null) {
            listener.onStarChange(starMark);
        }
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 this is 5*56 + 4*20 = 360 by 56 px, whatever the measure specs say.
        setMeasuredDimension(STAR_COUNT * starSize + (STAR_COUNT - 1) * starSpace, starSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = Math.max(0, event.getX());
            // Example at density 2: x = 100 gives index 1 and inStar (100-76)/56 ≈ 0.43, so a mark
            // of 1.43, or 2 in integer mode. x = 70 falls in the gap after the first star, which
            // caps inStar at 1 and gives 1.0.
            int index = (int) (x / (starSize + starSpace));
            float inStar = Math.min(1f, (x - index * (starSize + starSpace)) / starSize);
            setStarMark(index + inStar);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = i * (starSize + starSpace);
            Path star = starPath(left);
            paint.setColor(Color.parseColor("#E0E0E0"));
            canvas.drawPath(star, paint);
            // Share of star i that the mark covers: for 2.5, stars 0 and 1 are full, star 2 is
            // half filled and the rest stay grey.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, 0, left + starSize * fill, starSize);
                paint.setColor(Color.parseColor("#F67500"));
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private Path starPath(float left) {
        Path path = new Path();
        float r = starSize / 2f, cx = left + r, cy = r;
        for (int k = 0; k < 10; k++) {
            // Ten points 36 degrees apart, starting at the top and alternating between the outer
            // radius and 0.4 of it for the inner corners.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float radius = k % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle)), y = cy + (float) (radius * Math.sin(angle));
            if (k == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        path.close();
        return path;
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}
