/*
 * Bar-chart renderer whose only change is to replace the bar drawing with a rounded rectangle.
 */
package app.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each bar as a rectangle with corners rounded by radius pixels.
 */
public class RoundedBarRenderer extends BarChartRenderer {

    /**
     * Starts at 0, which draws square corners until a caller sets it. The value is in pixels and
     * is used for both corner radii.
     */
    public float radius;

    public RoundedBarRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawBar(Canvas canvas, RectF bar, Paint paint) {
        // The same radius on both axes gives circular corners.
        canvas.drawRoundRect(bar, radius, radius, paint);
    }
}
