/*
 * Stand-in for the chart library (MPAndroidChart, not served by Maven Central): only the members
 * that the app calls. It draws bars for real, without zooming, touch or highlighting.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/** The chart's data: its sets, and the bar width as a share of a slot. */
public class BarData {

    public final List<BarDataSet> dataSets;
    public float barWidth = 0.85f;
    public float yMax;

    public BarData(List<BarDataSet> dataSets) {
        this.dataSets = dataSets;
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public BarDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /** Takes changed sets: recomputes the highest value. */
    public void notifyDataChanged() {
        // Because it starts at zero, yMax is never negative here; the library tracks the true
        // maximum.
        yMax = 0;
        for (BarDataSet set : dataSets) {
            set.notifyDataSetChanged();
            yMax = Math.max(yMax, set.yMax);
        }
    }

    /** The number of slots along x: one past the furthest entry. */
    public int entryCount() {
        float last = -1;
        for (BarDataSet set : dataSets) for (BarEntry entry : set.values) last = Math.max(last, entry.x);
        return (int) last + 1;
    }
}
