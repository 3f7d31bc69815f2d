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
        if (SpringDotsIndicator.a(indicator) && SpringDotsIndicator.b(indicator) != null && SpringDotsIndicator.b(indicator).getAdapter() != null && position < SpringDotsIndicator.b(indicator).getAdapter().getCount()) {
            SpringDotsIndicator.b(indicator).setCurrentItem(position, true);
        }
    }
}
