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
        int l = SpringDotsIndicator.c(indicator) + 2 * SpringDotsIndicator.d(indicator);
        float f = position * l;
        f += l * positionOffset;
        float endPosition = f + SpringDotsIndicator.e(indicator) + SpringDotsIndicator.f(indicator) - (SpringDotsIndicator.g(indicator) / 2);

        SpringAnimation animation = SpringDotsIndicator.h(indicator);
        // start the spring animation towards the new end position
        animation.getSpring().setFinalPosition(endPosition);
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
