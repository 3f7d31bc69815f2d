/*
 * Stand-in for the chart library (MPAndroidChart, not served by Maven Central): only the members
 * that the app calls, under the names it calls them by. It draws bars for real, without zooming,
 * touch or highlighting.
 */
package c.e.a.a.e;

import java.util.List;

/** A set of bars. */
public class b_2 extends e_2 {

    public b_2(List<c_2> entries, String label) {
        super(entries, label);
    }
}
