/*
 * Stand-in for library MPAndroidChart (com.github.mikephil.charting.charts.CombinedChart): a plain
 * View that keeps the CombinedData set on it (getData()) with its axes and description, and
 * draws it simply: bars and lines over the x positions, the x labels through the x axis formatter
 * (only at x positions that hold an entry), y labels on the left/right axis and the legend below.
 * No zooming, dragging, highlighting or animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.TreeSet;

public class CombinedChart extends View {

    private CombinedData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Description mDescription = new Description();
    private String mNoDataText = "No chart data available.";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    // ---- data and parts ----

    public void setData(CombinedData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public CombinedData getData() {
        return mData;
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public Description getDescription() {
        return mDescription;
    }

    // ---- drawing ----

    private float[] yRange(YAxis.AxisDependency dependency) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        if (mData != null) {
            for (IDataSet<? extends Entry> set : mData.getDataSets()) {
                if (set.getAxisDependency() != dependency || set.getEntryCount() == 0) {
                    continue;
                }
                min = Math.min(min, set.getYMin());
                max = Math.max(max, set.getYMax());
                if (set instanceof IBarDataSet) {
                    min = Math.min(min, 0f);
                    max = Math.max(max, 0f);
                }
            }
        }
        if (min == Float.MAX_VALUE) {
            return null;
        }
        return new float[]{min, max};
    }

    private void prepareAxes() {
        float xMin = mData.getXMin() - 0.5f;
        float xMax = mData.getXMax() + 0.5f;
        mXAxis.calculate(xMin, xMax);
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            float[] range = yRange(axis.getAxisDependency());
            if (range == null) {
                axis.calculate(0f, 1f);
                continue;
            }
            // Pads the top by getSpaceTop() percent of a span that is at least the top value's
            // size, and pads the bottom only when the minimum is negative. So bars from 0 to 50
            // give an axis from 0 to 50 + 50 × spaceTop / 100. MPAndroidChart instead pads both
            // ends by those percentages of the data span itself.
            float span = Math.max(range[1] - range[0], Math.abs(range[1]) > 0 ? Math.abs(range[1]) : 1f);
            float bottom = range[0] < 0 ? range[0] - span * axis.getSpaceBottom() / 100f : range[0];
            axis.calculate(bottom, range[1] + span * axis.getSpaceTop() / 100f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        if (isEmpty()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        prepareAxes();
        float left = getPaddingLeft() + 40 * density;
        float right = getWidth() - getPaddingRight() - 40 * density;
        float top = getPaddingTop() + 12 * density;
        float bottom = getHeight() - getPaddingBottom() - 44 * density;
        if (right <= left || bottom <= top) {
            return;
        }
        drawYAxis(canvas, mAxisLeft, left, top, bottom, true);
        drawYAxis(canvas, mAxisRight, right, top, bottom, false);
        if (mData.getBarData() != null) {
            drawBars(canvas, mData.getBarData(), left, right, top, bottom);
        }
        if (mData.getLineData() != null) {
            drawLines(canvas, mData.getLineData(), left, right, top, bottom);
        }
        drawXAxis(canvas, left, right, bottom);
        drawLegend(canvas, left);
        if (mDescription.isEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(mDescription.getTextColor());
            paint.setTextSize(mDescription.getTextSize() * density);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - 4 * density,
                    getHeight() - getPaddingBottom() - 4 * density, paint);
        }
    }

    private float xPx(float x, float left, float right) {
        float min = mXAxis.getAxisMinimum();
        float max = mXAxis.getAxisMaximum();
        return left + (x - min) / (max - min) * (right - left);
    }

    private float yPx(YAxis axis, float y, float top, float bottom) {
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        return bottom - (y - min) / (max - min) * (bottom - top);
    }

    private String valueText(float v) {
        return v == (long) v ? String.valueOf((long) v) : String.valueOf(v);
    }

    private void drawBars(Canvas canvas, BarData data, float left, float right, float top, float bottom) {
        float unit = (right - left) / (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum());
        float half = data.getBarWidth() * unit / 2f;
        for (IBarDataSet set : data.getDataSets()) {
            YAxis axis = getAxis(set.getAxisDependency());
            float zero = yPx(axis, Math.max(axis.getAxisMinimum(), 0f), top, bottom);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float cx = xPx(e.getX(), left, right);
                float y = yPx(axis, e.getY(), top, bottom);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawRect(cx - half, Math.min(y, zero), cx + half, Math.max(y, zero), paint);
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(set.getValueTextSize() * density);
                paint.setTextAlign(Paint.Align.CENTER);
                // Every entry gets its value drawn as a plain number, whereas the library draws
                // values only when value drawing is on and the entry count is under the chart's
                // maximum, and formats them through the set's value formatter.
                canvas.drawText(valueText(e.getY()), cx, Math.min(y, zero) - 3 * density, paint);
            }
        }
    }

    private void drawLines(Canvas canvas, LineData data, float left, float right, float top, float bottom) {
        for (ILineDataSet set : data.getDataSets()) {
            YAxis axis = getAxis(set.getAxisDependency());
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = xPx(e.getX(), left, right);
                float y = yPx(axis, e.getY(), top, bottom);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = xPx(e.getX(), left, right);
                float y = yPx(axis, e.getY(), top, bottom);
                // Circles are solid discs, whereas the library by default draws a hole in each
                // circle.
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius() * density, paint);
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(set.getValueTextSize() * density);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(valueText(e.getY()), x, y - 6 * density, paint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, float left, float right, float bottom) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(mXAxis.getAxisLineColor());
        canvas.drawLine(left, bottom, right, bottom, paint);
        // Labels only where entries are, so a category formatter is asked for its own indexes.
        TreeSet<Float> xs = new TreeSet<>();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                xs.add(set.getEntryForIndex(i).getX());
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mXAxis.getTextColor());
        paint.setTextSize(mXAxis.getTextSize() * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (Float x : xs) {
            if (x < mXAxis.getAxisMinimum() || x > mXAxis.getAxisMaximum()) {
                continue;
            }
            canvas.drawText(mXAxis.getFormattedLabel(x), xPx(x, left, right), bottom + 14 * density, paint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, float top, float bottom, boolean leftSide) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(axis.getAxisLineColor());
        canvas.drawLine(x, top, x, bottom, paint);
        // Both axes are drawn whatever their enabled state, and labels are spaced evenly from
        // minimum to maximum, whereas the library skips disabled axes and places labels at rounded
        // intervals.
        int count = Math.max(2, axis.getLabelCount());
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        for (int i = 0; i < count; i++) {
            float v = min + (max - min) * i / (count - 1);
            float y = yPx(axis, v, top, bottom);
            if (leftSide) {
                paint.setStyle(Paint.Style.STROKE);
                // Grid lines come only from the left axis's label positions, so the right axis
                // never adds any, whereas the library draws grid lines for each axis that has them
                // turned on.
                paint.setColor(axis.getGridColor());
                paint.setStrokeWidth(density / 2);
                canvas.drawLine(x, y, getWidth() - getPaddingRight() - 40 * density, y, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axis.getTextColor());
            paint.setTextSize(axis.getTextSize() * density);
            paint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
            // The label is the value rounded to one decimal, and no axis value formatter is asked,
            // unlike the library.
            String label = String.valueOf(Math.round(v * 10) / 10f);
            canvas.drawText(label, leftSide ? x - 4 * density : x + 4 * density, y + 4 * density, paint);
        }
    }

    private void drawLegend(Canvas canvas, float left) {
        float x = left;
        float y = getHeight() - getPaddingBottom() - 10 * density;
        float form = 8f * density;
        paint.setTextSize(10f * density);
        paint.setTextAlign(Paint.Align.LEFT);
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() == null) {
                continue;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            canvas.drawRect(x, y - form, x + form, y, paint);
            x += form + 4 * density;
            paint.setColor(Color.BLACK);
            canvas.drawText(set.getLabel(), x, y, paint);
            x += paint.measureText(set.getLabel()) + 12 * density;
        }
    }
}
