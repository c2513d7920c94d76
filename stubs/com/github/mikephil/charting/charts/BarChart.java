// Stand-in for MPAndroidChart (com.github.mikephil.charting): a plain bar chart view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/** Draws one solid bar per entry, scaled to the largest, with its value over it and its x label under it. */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<BarEntry> bars = new ArrayList<>();
    private final List<Integer> barColors = new ArrayList<>();
    private BarData data;
    private OnChartValueSelectedListener selectedListener;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(BarData data) {
        this.data = data;
        bars.clear();
        barColors.clear();
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                bars.add(set.getEntryForIndex(i));
                barColors.add(set.getColor(i));
            }
        }
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectedListener = listener;
    }

    /** No animation: the bars are drawn at full height at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /**
     * This setter and the viewport, visible-count, zoom and grid-background setters below ignore
     * their arguments here, while the library applies them to drawing and gestures. Values are
     * always drawn above their bars.
     */
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
    }

    public void setMaxVisibleValueCount(int count) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bars.isEmpty()) {
            return;
        }
        float max = 0f;
        for (BarEntry bar : bars) {
            max = Math.max(max, bar.getY());
        }
        float text = paint.getTextSize();
        float top = text * 1.5f;
        float bottom = getHeight() - text * 1.5f;
        float slot = (float) getWidth() / bars.size();
        for (int i = 0; i < bars.size(); i++) {
            BarEntry bar = bars.get(i);
            float centre = slot * (i + 0.5f);
            float barTop = max > 0 ? bottom - (bottom - top) * Math.max(0f, bar.getY()) / max : bottom;
            paint.setColor(barColors.get(i));
            canvas.drawRect(centre - slot * 0.35f, barTop, centre + slot * 0.35f, bottom, paint);
            paint.setColor(Color.BLACK);
            String value = data.getValueFormatter() != null
                    ? data.getValueFormatter().getFormattedValue(bar.getY()) : String.valueOf(bar.getY());
            canvas.drawText(value, centre, barTop - text * 0.3f, paint);
            // Only bars, their values and x labels are drawn here. The y axes, grid, description
            // and legend that the library draws never appear, whatever their settings.
            if (xAxis.isEnabled()) {
                String label = xAxis.getValueFormatter() != null
                        ? xAxis.getValueFormatter().getFormattedValue(bar.getX(), xAxis) : String.valueOf(bar.getX());
                canvas.drawText(label, centre, bottom + text * 1.2f, paint);
            }
        }
    }

    /** A tap on a bar hands its entry to the listener; a tap elsewhere reports nothing selected. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || selectedListener == null) {
            return true;
        }
        int index = bars.isEmpty() ? -1 : (int) (event.getX() * bars.size() / getWidth());
        if (index >= 0 && index < bars.size()) {
            // An empty Highlight is passed here, whereas the library's Highlight names the
            // selected entry's x, y and data set.
            selectedListener.onValueSelected(bars.get(index), new Highlight());
        } else {
            selectedListener.onNothingSelected();
        }
        return true;
    }
}
