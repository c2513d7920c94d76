package com.solnotor.spiritsgo.custom;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Labels a value axis in dollars, as the sales screens show amounts.
 */
public class MyAxisValueFormatter implements IAxisValueFormatter {

    private final NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format.format(value);
    }
}
