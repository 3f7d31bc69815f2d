/*
 * Stand-in for the chart library (MPAndroidChart, not served by Maven Central): only the members
 * that the app calls. It draws bars for real, without zooming, touch or highlighting.
 */
package com.github.mikephil.charting.data;

/** One bar: its position along x and its value. */
public class BarEntry {

    public final float x;
    public final float y;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
