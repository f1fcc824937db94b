/*
 * Stand-in for library MPAndroidChart (com.github.mikephil.charting): formats an axis value as its label.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
