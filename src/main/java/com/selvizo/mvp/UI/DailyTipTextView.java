/*
 * Draws over the normal TextView a diagonal from the top-left to the bottom-right corner, up to
 * two column hints right-aligned in the top rows and a row hint at the bottom left, all grey 12sp;
 * setTipText stores the hints and redraws.
 */
package com.selvizo.mvp.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Top-left corner cell of a table header: a diagonal line, the column hint(s) above it on the
 * right and the row hint below it on the left.
 */
public class DailyTipTextView extends TextView {
    private String columnOneText, columnTwoText, rowText;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DailyTipTextView(Context context) {
        this(context, null);
    }

    public DailyTipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Multiplying by scaledDensity turns 12sp into pixels and follows the user's font-size
        // setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(Color.parseColor("#666666"));
    }

    public void setTipText(String columnOneText, String columnTwoText, String rowText) {
        this.columnOneText = columnOneText;
        this.columnTwoText = columnTwoText;
        this.rowText = rowText;
        // Only the first column hint and the row hint go into the description, a null one as
        // empty: ("A", "B", "C") gives "A/C".
        setContentDescription((columnOneText == null ? "" : columnOneText) + "/" + (rowText == null ? "" : rowText));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        float pad = 4 * getResources().getDisplayMetrics().density;
        canvas.drawLine(0, 0, w, h, paint);
        float lineHeight = paint.getTextSize();
        if (columnOneText != null) {
            // Right-aligned: x is the width minus the padding and the text width; the second hint
            // sits one text size lower.
            canvas.drawText(columnOneText, w - pad - paint.measureText(columnOneText), pad + lineHeight, paint);
        }
        if (columnTwoText != null) {
            canvas.drawText(columnTwoText, w - pad - paint.measureText(columnTwoText), pad + 2 * lineHeight, paint);
        }
        if (rowText != null) {
            canvas.drawText(rowText, pad, h - pad, paint);
        }
    }
}
