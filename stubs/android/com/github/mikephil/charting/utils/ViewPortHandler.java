/*
 * Stand-in for the chart library (MPAndroidChart, not served by Maven Central): only the members
 * that the app calls. It draws bars for real, without zooming, touch or highlighting.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    public final RectF contentRect = new RectF();

    public void setChartDimens(float width, float height) {
        // No offsets are kept, so the content fills the whole chart, unlike the library's inset
        // content area.
        contentRect.set(0, 0, width, height);
    }
}
