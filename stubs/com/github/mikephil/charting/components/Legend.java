// Stand-in for MPAndroidChart (com.github.mikephil.charting): the chart's legend (not drawn).
package com.github.mikephil.charting.components;

public class Legend {
    public void setEnabled(boolean enabled) {
    }
}
