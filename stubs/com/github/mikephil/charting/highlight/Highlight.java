// Stand-in for MPAndroidChart (com.github.mikephil.charting): a selected value's mark.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
