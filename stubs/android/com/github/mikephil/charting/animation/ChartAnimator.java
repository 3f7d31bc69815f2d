/*
 * Stand-in for the chart library (MPAndroidChart, not served by Maven Central): only the members
 * that the app calls. It draws bars for real, without zooming, touch or highlighting.
 */
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;
import android.view.View;

public class ChartAnimator {

    public final View chart;
    /**
     * The library's animator also keeps phaseX; this stub animates only phaseY.
     */
    public float phaseY = 1f;

    public ChartAnimator(View chart) {
        this.chart = chart;
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(update -> {
            phaseY = (float) update.getAnimatedValue();
            chart.invalidate();
        });
        animator.start();
    }
}
