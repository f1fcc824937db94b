package com.selvizo.mvp.Utils.chart;

import android.graphics.Color;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a combined chart: one bar per x label (bar values, left axis) and a line over them (line
 * values, right axis), with the x labels as axis text.
 */
public class MPChartHelper {

    public static void setCombineChart(CombinedChart chart, List<String> xAxisValues, List<Float> lineValues, List<Float> barValues, String lineLabel, String barLabel) {
        chart.getDescription().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(xAxisValues.size() - 0.5f);
        xAxis.setValueFormatter(new StringAxisValueFormatter(xAxisValues));

        List<BarEntry> barEntries = new ArrayList<>();
        for (int i = 0; i < barValues.size(); i++) {
            barEntries.add(new BarEntry(i, barValues.get(i)));
        }
        BarDataSet barSet = new BarDataSet(barEntries, barLabel);
        barSet.setColor(Color.parseColor("#F67500"));
        barSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        List<Entry> lineEntries = new ArrayList<>();
        for (int i = 0; i < lineValues.size(); i++) {
            lineEntries.add(new Entry(i, lineValues.get(i)));
        }
        LineDataSet lineSet = new LineDataSet(lineEntries, lineLabel);
        lineSet.setColor(Color.parseColor("#1565C0"));
        lineSet.setAxisDependency(YAxis.AxisDependency.RIGHT);

        CombinedData data = new CombinedData();
        data.setData(new BarData(barSet));
        data.setData(new LineData(lineSet));
        chart.setData(data);
        chart.invalidate();
    }
}
