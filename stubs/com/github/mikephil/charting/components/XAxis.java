// Stand-in for MPAndroidChart (com.github.mikephil.charting): the axis of the bars' labels.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP }

    public void setPosition(XAxisPosition position) {
    }

    public void setGranularity(float granularity) {
    }

    public void setLabelCount(int count) {
    }

    public void setCenterAxisLabels(boolean enabled) {
    }

    public void setSpaceMin(float space) {
    }
}
