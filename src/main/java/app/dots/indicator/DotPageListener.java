/*
 * Page-scroll listener that drives the indicator's spring animation. Each scroll callback moves
 * the spring's target to the point that matches the pager's fractional position. Page selection
 * and scroll-state changes are ignored.
 */
package app.dots.indicator;

import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public class DotPageListener implements ViewPager.OnPageChangeListener {
    public final SpringDotsIndicator indicator;

    public DotPageListener(SpringDotsIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The distance from one dot to the next is the dot size plus spacing on both sides. For
        // example, size 16 and spacing 4 give 24, so at position 1 with offset 0.5 the offset
        // becomes 36.
        int dotStep = SpringDotsIndicator.getDotsSize(indicator) + 2 * SpringDotsIndicator.getDotsSpacing(indicator);
        float offset = position * dotStep;
        offset += dotStep * positionOffset;
        float endPosition = offset + SpringDotsIndicator.getFirstDotLeft(indicator) + SpringDotsIndicator.getDotCentreOffset(indicator) - (SpringDotsIndicator.getIndicatorSize(indicator) / 2);

        SpringAnimation animation = SpringDotsIndicator.getDotIndicatorSpring(indicator);
        // start the spring animation towards the new end position
        animation.getSpring().setFinalPosition(endPosition);
        // The spring is started only when it is idle, so a running spring retargets smoothly
        // instead of restarting.
        if (!animation.isRunning()) animation.start();
    }

    @Override
    public void onPageSelected(int position) {
        //no-op
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //no-op
    }
}
