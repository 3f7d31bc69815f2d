/*
 * Stand-in for the chart library (MPAndroidChart, not served by Maven Central): only the members
 * that the app calls, under the names it calls them by. It draws bars for real, without zooming,
 * touch or highlighting.
 */
package c.e.a.a.e;

import java.util.List;

/** The chart's data: its sets, and j the bar width as a share of a slot. */
public class a_2 {

    public final List<e_2> dataSets;
    public float j = 0.85f;
    public float yMax;

    public a_2(List<e_2> dataSets) {
        this.dataSets = dataSets;
        d();
    }

    /** The number of sets. */
    public int b() {
        return dataSets.size();
    }

    public e_2 a(int index) {
        return dataSets.get(index);
    }

    /** Takes changed sets: recomputes the highest value. */
    public void d() {
        yMax = 0;
        for (e_2 set : dataSets) {
            set.g();
            yMax = Math.max(yMax, set.yMax);
        }
    }

    /** The number of slots along x: one past the furthest entry. */
    public int entryCount() {
        float last = -1;
        for (e_2 set : dataSets) for (c_2 entry : set.s) last = Math.max(last, entry.x);
        return (int) last + 1;
    }
}
