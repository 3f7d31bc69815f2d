/*
 * Stand-in for the chart library (MPAndroidChart, not served by Maven Central): only the members
 * that the app calls, under the names it calls them by. It draws bars for real, without zooming,
 * touch or highlighting.
 */
package c.e.a.a.d;

import c.e.a.a.f.c_2;

/** The x axis: N is where its labels go, g gives the label of each position. */
public class h extends a {

    public enum a_2 {
        TOP, BOTTOM
    }

    public a_2 N = a_2.TOP;
    public c_2 g;
}
