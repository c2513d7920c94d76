/*
 * Binds ChartLegendModel entries to chart_legend_row rows. Each row's colour view takes the
 * entry's colour as its background, and its text view takes the entry's label.
 */
package com.solnotor.spiritsgo.Utility;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.model.ChartLegendModel;

import java.util.List;

/**
 * The legend of a pie chart: one row per slice, a swatch in the slice's colour and its label.
 */
public class ChartLegendAdapter extends RecyclerView.Adapter<ChartLegendAdapter.LegendViewHolder> {

    /**
     * Held by reference and read on each bind, so the caller must notify the adapter after
     * changing the list.
     */
    private final List<ChartLegendModel> legendModels;

    public static class LegendViewHolder extends RecyclerView.ViewHolder {
        View legendColor;
        TextView legendText;

        public LegendViewHolder(View itemView) {
            super(itemView);
            legendColor = itemView.findViewById(R.id.legendColor);
            legendText = (TextView) itemView.findViewById(R.id.legendText);
        }
    }

    public ChartLegendAdapter(List<ChartLegendModel> legendModels) {
        this.legendModels = legendModels;
    }

    @Override
    public LegendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_legend_row, parent, false);
        return new LegendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LegendViewHolder holder, int position) {
        ChartLegendModel model = legendModels.get(position);
        // getLabelColor is used as a colour int rather than a resource id, because
        // setBackgroundColor takes the colour itself.
        holder.legendColor.setBackgroundColor(model.getLabelColor());
        holder.legendText.setText(model.getLabelText());
    }

    @Override
    public int getItemCount() {
        // The row count is the list's size at the moment RecyclerView asks.
        return legendModels.size();
    }
}
