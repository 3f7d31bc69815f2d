/*
 * Stand-in for the chart library (MPAndroidChart, not served by Maven Central): only the members
 * that the app calls, under the names it calls them by. It draws bars for real, without zooming,
 * touch or highlighting.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import c.e.a.a.d.a;
import c.e.a.a.d.c;
import c.e.a.a.d.h;
import c.e.a.a.e.a_2;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChart extends View {

    public final ChartAnimator animator = new ChartAnimator(this);
    public final ViewPortHandler viewPortHandler = new ViewPortHandler();
    public BarChartRenderer renderer = new BarChartRenderer(this, animator, viewPortHandler);
    public final a axisLeft = new a();
    public final a axisRight = new a();
    public final h xAxis = new h();
    public final c legend = new c();
    public final c description = new c();
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public a_2 data;
    public boolean scaleEnabled = true, drawBarShadow, drawGridBackground, fitBars;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public ChartAnimator getAnimator() { return animator; }

    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }

    public void setRenderer(BarChartRenderer renderer) { this.renderer = renderer; }

    public a getAxisLeft() { return axisLeft; }

    public a getAxisRight() { return axisRight; }

    public h getXAxis() { return xAxis; }

    public c getLegend() { return legend; }

    public c getDescription() { return description; }

    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }

    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }

    public void setFitBars(boolean enabled) { fitBars = enabled; }

    public a_2 getData() { return data; }

    public void setData(a_2 data) {
        this.data = data;
        k();
    }

    /** Grows the bars from the axis over the given milliseconds. */
    public void a(int durationMillis) { animator.animateY(durationMillis); }

    /** Takes changed data: recomputes its range and redraws. */
    public void k() {
        if (data != null) data.d();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        float labelSpace = xAxis.labelsEnabled ? labelPaint.getTextSize() * 1.5f : 0;
        viewPortHandler.setChartDimens(getWidth(), getHeight() - labelSpace);
        renderer.drawData(canvas);
        if (labelSpace == 0 || xAxis.g == null) return;
        labelPaint.setColor(xAxis.j_2);
        int slots = data.entryCount();
        float slot = viewPortHandler.contentRect.width() / Math.max(1, slots);
        for (int i = 0; i < slots; i++) {
            canvas.drawText(xAxis.g.a(i), viewPortHandler.contentRect.left + (i + 0.5f) * slot, getHeight() - labelPaint.getTextSize() / 3, labelPaint);
        }
    }
}
