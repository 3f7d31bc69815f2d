/*
 * Stand-in for the chart library (MPAndroidChart, not served by Maven Central): only the members
 * that the app calls, under the names it calls them by. It draws bars for real, without zooming,
 * touch or highlighting.
 */
package c.e.a.a.d;

/** A part of the chart that can be switched off: legend, description, axes. */
public class c {

    public boolean enabled = true;

    public void a(boolean enabled) {
        this.enabled = enabled;
    }
}
