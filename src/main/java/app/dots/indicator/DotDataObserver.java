/*
 * Adapter data observer for a SpringDotsIndicator that passes every data change on to the
 * indicator's refreshDots, so the dots follow the adapter's current contents.
 */
package app.dots.indicator;

import android.database.DataSetObserver;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public class DotDataObserver extends DataSetObserver {
    public final SpringDotsIndicator indicator;

    public DotDataObserver(SpringDotsIndicator indicator) {
        super();
        this.indicator = indicator;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        SpringDotsIndicator.refreshDots(indicator);
    }
}
