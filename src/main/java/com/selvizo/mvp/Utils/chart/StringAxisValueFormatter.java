/*
 * Turns chart axis positions into labels taken from a list of strings.
 */
package com.selvizo.mvp.Utils.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class StringAxisValueFormatter implements IAxisValueFormatter {

    /**
     * 一组字符串
     */
    private List<String> mStrs;

    public StringAxisValueFormatter(List<String> strs){
        mStrs = strs;
    }



    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Cuts the fraction off, so 2.7 shows the label at index 2. A value below 0 or past the
        // last index makes List.get throw.
        return mStrs.get((int)value);
    }
}
