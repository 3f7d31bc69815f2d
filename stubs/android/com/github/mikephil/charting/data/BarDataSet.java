/*
 * Stand-in for the chart library (MPAndroidChart, not served by Maven Central): only the members
 * that the app calls. It draws bars for real, without zooming, touch or highlighting.
 */
package com.github.mikephil.charting.data;

import android.content.res.Resources;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A set of bars: its entries, their colours and how their values are written. */
public class BarDataSet {

    public List<BarEntry> values;
    public String label;
    public List<Integer> colors = Collections.singletonList(Color.GRAY);
    public float valueTextSize;
    /**
     * No value text is drawn in this stub, though the library writes each value above its bar
     * while this is true.
     */
    public boolean drawValues = true;
    public float yMax;

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
        notifyDataSetChanged();
    }

    public void setValues(List<BarEntry> values) {
        this.values = values;
    }

    public void setColors(int... colors) {
        List<Integer> list = new ArrayList<>();
        for (int color : colors) list.add(color);
        this.colors = list;
    }

    /** The size in density-independent pixels. */
    public void setValueTextSize(float size) {
        valueTextSize = size * Resources.getSystem().getDisplayMetrics().density;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    /** Takes changed entries: recomputes the highest value. */
    public void notifyDataSetChanged() {
        yMax = 0;
        for (BarEntry entry : values) yMax = Math.max(yMax, entry.y);
    }
}
