// Stand-in for MPAndroidChart (com.github.mikephil.charting): a value axis (not drawn).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART }

    public void setPosition(YAxisLabelPosition position) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setSpaceTop(float percent) {
    }
}
