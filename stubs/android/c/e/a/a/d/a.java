/*
 * Stand-in for the chart library (MPAndroidChart, not served by Maven Central): only the members
 * that the app calls, under the names it calls them by. It draws bars for real, without zooming,
 * touch or highlighting.
 */
package c.e.a.a.d;

import android.graphics.Color;

/** An axis: t draws its grid lines, j_2 is its label colour, b(..) switches its labels. */
public class a extends c {

    public boolean t = true;
    public int j_2 = Color.BLACK;
    public boolean labelsEnabled = true;

    public void b(boolean enabled) {
        labelsEnabled = enabled;
    }
}
