package com.solnotor.spiritsgo.custom;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Shows the amount over each bar in dollars, as the sales screens show amounts.
 */
public class MyValueFormatter implements IValueFormatter {

    private final NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);

    @Override
    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
