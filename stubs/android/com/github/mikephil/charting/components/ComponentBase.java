/*
 * Stand-in for the chart library (MPAndroidChart, not served by Maven Central): only the members
 * that the app calls. It draws bars for real, without zooming, touch or highlighting.
 */
package com.github.mikephil.charting.components;

/** A part of the chart that can be switched off: legend, description, axes. */
public class ComponentBase {

    /**
     * Nothing reads this flag here; the library hides disabled components.
     */
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
