// Stand-in for MPAndroidChart (com.github.mikephil.charting): a list of bars and their colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> entries;
    private int[] colors = {Color.DKGRAY};

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
    }

    public void setDrawIcons(boolean enabled) {
    }

    /** Bars take the colours in order, wrapping round when there are more bars than colours. */
    public void setColors(int[] colors) {
        this.colors = colors;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public int getColor(int index) {
        return colors[index % colors.length];
    }
}
