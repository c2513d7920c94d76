// Stand-in for MPAndroidChart (com.github.mikephil.charting): text of the value over a bar.
package com.github.mikephil.charting.formatter;

public interface IValueFormatter {
    String getFormattedValue(float value);
}
