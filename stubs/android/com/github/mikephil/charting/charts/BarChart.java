/*
 * Stand-in for the chart library (MPAndroidChart, not served by Maven Central): only the members
 * that the app calls. It draws bars for real, without zooming, touch or highlighting.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChart extends View {

    public final ChartAnimator animator = new ChartAnimator(this);
    public final ViewPortHandler viewPortHandler = new ViewPortHandler();
    public BarChartRenderer renderer = new BarChartRenderer(this, animator, viewPortHandler);
    public final AxisBase axisLeft = new AxisBase();
    public final AxisBase axisRight = new AxisBase();
    public final XAxis xAxis = new XAxis();
    public final ComponentBase legend = new ComponentBase();
    public final ComponentBase description = new ComponentBase();
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public BarData data;
    /**
     * These flags are only stored and drawing never reads them, whereas the library does draw bar
     * shadows and the grid background and does fit bars to the axis.
     */
    public boolean scaleEnabled = true, drawBarShadow, drawGridBackground, fitBars;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public ChartAnimator getAnimator() { return animator; }

    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }

    public void setRenderer(BarChartRenderer renderer) { this.renderer = renderer; }

    public AxisBase getAxisLeft() { return axisLeft; }

    public AxisBase getAxisRight() { return axisRight; }

    public XAxis getXAxis() { return xAxis; }

    public ComponentBase getLegend() { return legend; }

    public ComponentBase getDescription() { return description; }

    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }

    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }

    public void setFitBars(boolean enabled) { fitBars = enabled; }

    public BarData getData() { return data; }

    public void setData(BarData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Grows the bars from the axis over the given milliseconds. */
    public void animateY(int durationMillis) { animator.animateY(durationMillis); }

    /** Takes changed data: recomputes its range and redraws. */
    public void notifyDataSetChanged() {
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        // Labels always go under the bars whatever xAxis.position says, and no axis lines, grid,
        // legend or description are drawn here, unlike the library.
        float labelSpace = xAxis.drawLabels ? labelPaint.getTextSize() * 1.5f : 0;
        viewPortHandler.setChartDimens(getWidth(), getHeight() - labelSpace);
        renderer.drawData(canvas);
        if (labelSpace == 0 || xAxis.valueFormatter == null) return;
        labelPaint.setColor(xAxis.textColor);
        int slots = data.entryCount();
        float slot = viewPortHandler.contentRect.width() / Math.max(1, slots);
        for (int i = 0; i < slots; i++) {
            canvas.drawText(xAxis.valueFormatter.getFormattedValue(i), viewPortHandler.contentRect.left + (i + 0.5f) * slot, getHeight() - labelPaint.getTextSize() / 3, labelPaint);
        }
    }
}
