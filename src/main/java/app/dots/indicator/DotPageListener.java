package app.dots.indicator;

import a.j.a.m;
import a.j.a.n;

import android.os.Looper;
import android.util.AndroidRuntimeException;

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

        m animation = SpringDotsIndicator.h(indicator);
        animation.t.i = endPosition;

        if (!SpringDotsIndicator.h(indicator).m) {
            // start the spring animation towards the new end position
            n spring = animation.t;
            if (spring == null) {
                throw new UnsupportedOperationException("Incomplete SpringAnimation: Either final position or a spring force needs to be set.");
            }
            double finalPosition = (float) spring.i;
            if (finalPosition > animation.n) {
                throw new UnsupportedOperationException("Final position of the spring cannot be greater than the max value.");
            }
            if (finalPosition < animation.o) {
                throw new UnsupportedOperationException("Final position of the spring cannot be less than the min value.");
            }
            spring.a(animation.q * 0.75F);
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new AndroidRuntimeException("Animations may only be started on the main thread");
            }
            boolean running = animation.m;
            if (!running) {
                animation.m = true;
                if (!animation.j) {
                    animation.i = animation.l.a(animation.k);
                }
                float startValue = animation.i;
                if (startValue > animation.n || startValue < animation.o) {
                    throw new IllegalArgumentException("Starting value need to be in between min value and max value");
                }
                a.j.a.a_2 handler = a.j.a.a_2.a();
                if (handler.c.size() == 0) {
                    handler.b().a();
                }
                if (!handler.c.contains(animation)) {
                    handler.c.add(animation);
                }
            }
        }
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
