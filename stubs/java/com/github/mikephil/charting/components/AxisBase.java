/*
 * Stand-in for library MPAndroidChart (com.github.mikephil.charting): an axis: its label formatter, bounds and what is drawn.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Holds an axis's label formatter, colours, granularity, label count and bounds. calculate takes
 * the bounds from the data unless they were set by hand.
 */
public abstract class AxisBase extends ComponentBase {

    protected IAxisValueFormatter mAxisValueFormatter;
    protected int mGridColor = Color.GRAY;
    protected int mAxisLineColor = Color.GRAY;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled = false;
    protected int mLabelCount = 6;
    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;

    public void setValueFormatter(IAxisValueFormatter f) {
        mAxisValueFormatter = f;
    }

    /** The label of a value: through the formatter when one is set. */
    public String getFormattedLabel(float value) {
        if (mAxisValueFormatter != null) {
            return mAxisValueFormatter.getFormattedValue(value, this);
        }
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    public int getGridColor() {
        return mGridColor;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** Sets the bounds from the data unless they were set by hand. */
    public void calculate(float dataMin, float dataMax) {
        if (!mCustomAxisMin) {
            mAxisMinimum = dataMin;
        }
        if (!mCustomAxisMax) {
            mAxisMaximum = dataMax;
        }
        // Here an empty or reversed range becomes min + 1 wide. The library instead widens a zero
        // range by 1 on each side and adds its spacing.
        if (mAxisMaximum <= mAxisMinimum) {
            mAxisMaximum = mAxisMinimum + 1f;
        }
    }
}
