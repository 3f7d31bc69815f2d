/*
 * Stand-in for the chart library (MPAndroidChart, not served by Maven Central): only the members
 * that the app calls, under the names it calls them by. It draws bars for real, without zooming,
 * touch or highlighting.
 */
package c.e.a.a.f;

/** Labels x positions 0, 1, 2... with the given names. */
public class c_2 {

    public final String[] labels;

    public c_2(String[] labels) {
        this.labels = labels;
    }

    public String a(int index) {
        return index >= 0 && index < labels.length ? labels[index] : "";
    }
}
