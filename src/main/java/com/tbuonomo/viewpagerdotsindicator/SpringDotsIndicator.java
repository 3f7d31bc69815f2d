/*
 * Draws page dots for a ViewPager: a strip of outlined dots built from the adapter's count, with a
 * filled indicator laid over it in the same FrameLayout. setViewPager must run once, after the
 * pager has an adapter. It registers a data observer and a page listener from app.dots.indicator,
 * then builds the dots. Those helpers reach the view's state through the static getters.
 * refreshDots is the one place that lays out the strip and moves the indicator by horizontal
 * translation.
 */
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.viewpager.widget.ViewPager;

import app.dots.indicator.DotClickListener;
import app.dots.indicator.DotDataObserver;
import app.dots.indicator.DotPageListener;

/**
 * One outlined dot per page of a ViewPager, and a filled dot that springs to the page shown. A
 * tap on a dot moves the pager to its page.
 */
public class SpringDotsIndicator extends FrameLayout {

    public boolean dotsClickable = true;
    /**
     * Null until setViewPager runs, and refreshDots uses it, so refreshDots cannot run any
     * earlier.
     */
    public ViewPager viewPager;
    public final int dotsSize;
    // The margin on each side of a dot.
    public final int dotsSpacing;
    public final int indicatorSize;
    public final LinearLayout dotsStrip;
    public final View dotIndicator;
    public final SpringAnimation dotIndicatorSpring;

    public SpringDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp and cut to whole pixels. At density 2 that is 24 px dots, 8 px
        // spacing and a 16 px indicator.
        dotsSize = (int) (12 * density);
        dotsSpacing = (int) (4 * density);
        indicatorSize = (int) (8 * density);

        dotsStrip = new LinearLayout(context);
        addView(dotsStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

        dotIndicator = new View(context);
        dotIndicator.setBackground(oval(true));
        // It is added after the strip, so the FrameLayout draws the filled dot on top of the
        // outlines. Its starting translation of 0 puts it at the left edge.
        addView(dotIndicator, new LayoutParams(indicatorSize, indicatorSize, Gravity.CENTER_VERTICAL));

        // The spring drives only translationX and starts with a final position of 0. Critical
        // damping settles it without overshoot, and low stiffness makes it glide slowly.
        dotIndicatorSpring = new SpringAnimation(dotIndicator, DynamicAnimation.TRANSLATION_X);
        SpringForce force = new SpringForce(0);
        force.setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY);
        force.setStiffness(SpringForce.STIFFNESS_LOW);
        dotIndicatorSpring.setSpring(force);
    }

    public GradientDrawable oval(boolean filled) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        if (filled) drawable.setColor(Color.WHITE);
        // The ring is a sixth of the dot size but at least 1 px, so 24 px dots get a 4 px ring.
        // The indicator uses the same ring plus a white fill.
        drawable.setStroke(Math.max(1, dotsSize / 6), Color.WHITE);
        return drawable;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // The pager must already have an adapter, because it is read here.
        pager.getAdapter().registerDataSetObserver(new DotDataObserver(this));
        pager.addOnPageChangeListener(new DotPageListener(this));
        // Dots are built right away instead of waiting for the first data change.
        refreshDots(this);
    }

    public static boolean isDotsClickable(SpringDotsIndicator indicator) {
        return indicator.dotsClickable;
    }

    public static ViewPager getViewPager(SpringDotsIndicator indicator) {
        return indicator.viewPager;
    }

    public static int getDotsSize(SpringDotsIndicator indicator) {
        return indicator.dotsSize;
    }

    public static int getDotsSpacing(SpringDotsIndicator indicator) {
        return indicator.dotsSpacing;
    }

    // The first dot's left edge.
    public static float getFirstDotLeft(SpringDotsIndicator indicator) {
        return indicator.dotsSpacing;
    }

    // From a dot's left edge to its centre.
    public static float getDotCentreOffset(SpringDotsIndicator indicator) {
        return indicator.dotsSize / 2f;
    }

    public static int getIndicatorSize(SpringDotsIndicator indicator) {
        return indicator.indicatorSize;
    }

    public static SpringAnimation getDotIndicatorSpring(SpringDotsIndicator indicator) {
        return indicator.dotIndicatorSpring;
    }

    // Rebuilds one dot per page and puts the filled dot on the current page.
    public static void refreshDots(SpringDotsIndicator indicator) {
        // Old dots are removed first, so a refresh after a data change does not pile up dots. Zero
        // pages leaves the strip empty.
        indicator.dotsStrip.removeAllViews();
        int pages = indicator.viewPager.getAdapter().getCount();
        for (int page = 0; page < pages; page++) {
            View dot = new View(indicator.getContext());
            dot.setBackground(indicator.oval(false));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicator.dotsSize, indicator.dotsSize);
            params.setMargins(indicator.dotsSpacing, 0, indicator.dotsSpacing, 0);
            // Each listener is bound to its own page index.
            dot.setOnClickListener(new DotClickListener(indicator, page));
            indicator.dotsStrip.addView(dot, params);
        }
        // The distance from one dot's left edge to the next is its width plus both margins, 24 + 2
        // × 8 = 40 at density 2.
        int step = indicator.dotsSize + 2 * indicator.dotsSpacing;
        // This centres the indicator on the current dot. On page 2 at density 2 that is 2 × 40 + 8
        // + 12 - 8 = 92 px.
        indicator.dotIndicator.setTranslationX(indicator.viewPager.getCurrentItem() * step + getFirstDotLeft(indicator) + getDotCentreOffset(indicator) - indicator.indicatorSize / 2);
    }
}
