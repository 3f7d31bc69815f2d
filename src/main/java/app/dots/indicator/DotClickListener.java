/*
 * Click handler for one dot of a SpringDotsIndicator: it remembers the dot's page position and, on
 * click, smoothly moves the indicator's ViewPager to that page.
 */
package app.dots.indicator;

import android.view.View;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public class DotClickListener implements View.OnClickListener {
    public final SpringDotsIndicator indicator;
    public final int position;

    public DotClickListener(SpringDotsIndicator indicator, int position) {
        this.indicator = indicator;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The jump happens only if dots are clickable, a pager with an adapter exists, and the
        // position is in range; with 5 pages, position 5 is ignored.
        if (SpringDotsIndicator.isDotsClickable(indicator) && SpringDotsIndicator.getViewPager(indicator) != null && SpringDotsIndicator.getViewPager(indicator).getAdapter() != null && position < SpringDotsIndicator.getViewPager(indicator).getAdapter().getCount()) {
            SpringDotsIndicator.getViewPager(indicator).setCurrentItem(position, true);
        }
    }
}
