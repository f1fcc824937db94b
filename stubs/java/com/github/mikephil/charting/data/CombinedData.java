/*
 * Stand-in for library MPAndroidChart (com.github.mikephil.charting): the bar data and the line data of a CombinedChart.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the data set list, bar sets first and then line sets, whenever either part is set or
 * notifyDataChanged runs.
 */
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {

    private BarData mBarData;
    private LineData mLineData;

    public CombinedData() {
        super();
    }

    public void setData(BarData data) {
        mBarData = data;
        rebuild();
    }

    public void setData(LineData data) {
        mLineData = data;
        rebuild();
    }

    public BarData getBarData() {
        return mBarData;
    }

    public LineData getLineData() {
        return mLineData;
    }

    private void rebuild() {
        List<IDataSet<? extends Entry>> all = new ArrayList<>();
        if (mBarData != null) {
            all.addAll(mBarData.getDataSets());
        }
        if (mLineData != null) {
            all.addAll(mLineData.getDataSets());
        }
        mDataSets = all;
    }

    public void notifyDataChanged() {
        rebuild();
    }
}
