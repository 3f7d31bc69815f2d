/*
 * Stand-in for the chart library (MPAndroidChart, not served by Maven Central): only the members
 * that the app calls. It draws bars for real, without zooming, touch or highlighting.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer {

    public final BarChart chart;
    public final ChartAnimator animator;
    public final ViewPortHandler viewPortHandler;
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.chart = chart;
        this.animator = animator;
        this.viewPortHandler = viewPortHandler;
    }

    /** One bar per entry, centred in its slot along x and scaled to the data's highest value. */
    public void drawData(Canvas canvas) {
        BarData data = chart.getData();
        RectF content = viewPortHandler.contentRect;
        float slot = content.width() / Math.max(1, data.entryCount());
        // Bars are scaled to the highest value and grow from the bottom, with no axis range or top
        // spacing, and negative entries get no height; the library draws those below its axis.
        float top = Math.max(data.yMax, 1e-6f);
        for (BarDataSet set : data.dataSets) {
            for (int i = 0; i < set.values.size(); i++) {
                BarEntry entry = set.values.get(i);
                barPaint.setColor(set.colors.get(i % set.colors.size()));
                float centre = content.left + (entry.x + 0.5f) * slot;
                float half = data.barWidth * slot / 2;
                float height = content.height() * Math.max(0, entry.y) / top * animator.phaseY;
                drawBar(canvas, new RectF(centre - half, content.bottom - height, centre + half, content.bottom), barPaint);
            }
        }
    }

    public void drawBar(Canvas canvas, RectF bar, Paint paint) {
        canvas.drawRect(bar, paint);
    }
}
