/*
 * Stand-in for the chart library (MPAndroidChart, not served by Maven Central): only the members
 * that the app calls, under the names it calls them by. It draws bars for real, without zooming,
 * touch or highlighting.
 */
package c.e.a.a.e;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A set of bars: s its entries, a its colours, q its value text size, n whether values show. */
public class e_2 {

    public List<c_2> s;
    public String label;
    public List<Integer> a = Collections.singletonList(Color.GRAY);
    public float q;
    public boolean n = true;
    public float yMax;

    public e_2(List<c_2> entries, String label) {
        this.s = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        g();
    }

    /** Takes changed entries: recomputes the highest value. */
    public void g() {
        yMax = 0;
        for (c_2 entry : s) yMax = Math.max(yMax, entry.y);
    }
}
