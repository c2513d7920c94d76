/*
 * RecyclerView adapter that shows one row per Summary: store, year, twelve monthly quantities and
 * their sum. Each ViewHolder binds its views through Butter Knife when it is created.
 * onBindViewHolder fills them from the Summary at that position, and dataSetRefresh swaps in a new
 * list and redraws all rows.
 */
package com.solnotor.spiritsgo.inventory.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.model.Summary;

import java.text.DecimalFormat;
import java.util.List;

public class Sales_historyadapter extends RecyclerView.Adapter<Sales_historyadapter.ViewHolder> {

    Context mContext;
    /**
     * Backing list read by position; it must not be null because getItemCount calls size on it.
     */
    List<Summary> summaryList;

    public Sales_historyadapter(Context context, List<Summary> summaries) {
        this.mContext = context;
        this.summaryList = summaries;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.LLR_child)
        LinearLayout LLR_child;
        @BindView(R.id.tvstore)
        TextView tvstore;
        @BindView(R.id.tvyear)
        TextView tvyear;
        @BindView(R.id.tvjan)
        TextView tvjan;
        @BindView(R.id.tvfeb)
        TextView tvfeb;
        @BindView(R.id.tvmar)
        TextView tvmar;
        @BindView(R.id.tvapr)
        TextView tvapr;
        @BindView(R.id.tvmay)
        TextView tvmay;
        @BindView(R.id.tvjun)
        TextView tvjun;
        @BindView(R.id.tvjuly)
        TextView tvjuly;
        @BindView(R.id.tvaug)
        TextView tvaug;
        @BindView(R.id.tvsep)
        TextView tvsep;
        @BindView(R.id.tvoct)
        TextView tvoct;
        @BindView(R.id.tvnov)
        TextView tvnov;
        @BindView(R.id.tvdec)
        TextView tvdec;
        @BindView(R.id.layout_main)
        RelativeLayout layout_main;
        @BindView(R.id.tvtotal)
        TextView tvtotal;

        public ViewHolder(final View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }




    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent without attaching lets the row use the parent's layout
        // parameters while RecyclerView adds it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.saleshistory_row, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {



        final Summary summary = summaryList.get(position);

        // Prefixing an empty string turns each value into text; TextView.setText with a bare int
        // would read it as a string resource id.
        holder.tvstore.setText("" + summary.getStore());
        holder.tvyear.setText("" + summary.getYear());

        holder.tvjan.setText("" + summary.getJanqty());
        holder.tvfeb.setText("" + summary.getFebqty());

        holder.tvmar.setText("" + summary.getMarqty());

        holder.tvapr.setText("" + summary.getAprqty());

        holder.tvmay.setText(""+summary.getMayqty());

        holder.tvjun.setText("" +summary.getJunqty());

        holder.tvjuly.setText(""+summary.getJulqty());

        holder.tvaug.setText(""+summary.getAugqty());
        holder.tvsep.setText(""+summary.getSepqty());
        holder.tvoct.setText(""+summary.getOctqty());
        holder.tvnov.setText(""+summary.getNovqty());
        holder.tvdec.setText(""+summary.getDecqty());
        // yearly total of the monthly quantities
        int  sum = summary.getJanqty()+summary.getFebqty()+summary.getMarqty()+summary.getAprqty()+summary.getMayqty()+summary.getJunqty()+summary.getJulqty()+summary.getAugqty()+summary.getSepqty()+summary.getOctqty()+summary.getNovqty()+summary.getDecqty();
        holder.tvtotal.setText(""+sum);



    }

    /**
     * Rounds to at most two decimals by formatting and parsing again, so 1.006 gives 1.01 and 1.5
     * stays 1.5; the pattern uses the default locale and rounds half-even.
     */
    double roundTwoDecimals(double d) {
        DecimalFormat twoDForm = new DecimalFormat("#.##");
        return Double.valueOf(twoDForm.format(d));
    }

    /**
     * Replaces the list reference, not its contents, and redraws every row, since no change range
     * is given.
     */
    public void dataSetRefresh(Context context, List<Summary> summary) {
        this.summaryList = summary;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return summaryList.size();
    }
}
