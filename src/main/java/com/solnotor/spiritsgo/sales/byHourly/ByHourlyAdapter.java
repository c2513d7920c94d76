/*
 * Shows hourly sales rows in a RecyclerView, one row per map, with columns taken in the order of
 * the keys passed to the constructor. On each bind, every key becomes a CardView with a TextView
 * inside it, appended to the inflated row's LinearLayout. A column is formatted as an amount only
 * when its name contains "amount" or "amt", ignoring case. Alignment goes by position: keys[0]
 * left, keys[1] centred, the rest right. Cards share the row by equal weight, and text size and
 * padding depend on the tablet flag read once at construction.
 */
package com.solnotor.spiritsgo.sales.byHourly;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.Utility.Utility;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;

public class ByHourlyAdapter extends RecyclerView.Adapter<ByHourlyAdapter.MyViewHolder> {

    private List<HashMap<String, String>> paymentsList;
    private int columnWidth = 0;
    private Context mContext;
    /**
     * The constructor always assigns the caller's array over this default, so the caller's keys
     * decide the columns.
     */
    private String[] keys = {"hour", "hits", "net amount"};
    private boolean isTab;

    private NumberFormat numberFormat;

    /**
     * keys must hold at least two entries, because onBindViewHolder compares against keys[1].
     */
    public ByHourlyAdapter(List<HashMap<String, String>> paymentsList, int columnWidth, Context context, String[] keys, NumberFormat numberFormat) {
        this.paymentsList = paymentsList;
        this.columnWidth = columnWidth;
        this.mContext = context;
        this.keys = keys;
        this.numberFormat = numberFormat;
        isTab = context.getResources().getBoolean(R.bool.isTab);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_child_view_spiritsgo, parent, false);
        int childHeight = (int) ((mContext.getResources().getDimension(R.dimen.child_view_height)));
        float scalefactor = mContext.getResources().getDisplayMetrics().density;
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Each bind appends new cards without removing old ones, so the holder is not reused.
        // Otherwise a reused row would keep the previous row's cells.
        holder.setIsRecyclable(false);
        int temp = position % 2;

        HashMap<String, String> ordersData = paymentsList.get(position);
        // Each card has weight 1, so three map entries give three cards a third of the row each.
        holder.linearLayout.setWeightSum(ordersData.size());

        // getDimension already gives the card height in pixels: 40dp at density 2 is 80 px.
        int childHeight = (int) mContext.getResources().getDimension(R.dimen.child_view_height);

        for (String key : keys) {
            CardView card = new CardView(mContext);
            // A MATCH_PARENT width with weight 1 makes the cards split the row by weight. The 5
            // and 10 margins are raw pixels.
            LinearLayout.LayoutParams cardParamas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, childHeight);
            cardParamas.weight = 1;
            cardParamas.gravity = Gravity.CENTER;
            cardParamas.setMargins(5, 10, 5, 10);
            card.setLayoutParams(cardParamas);
            card.setRadius(0);
            TextView textView = new TextView(mContext);
            // The text view fills the whole card, so its own gravity decides where the text sits.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            textView.setLayoutParams(params);

            String value = ordersData.get(key);

            // The match is by substring, ignoring case. "net amount" and "totalAmt" are formatted,
            // while "hour" and "hits" are not. For a matched column, "99.995" rounds half-up to
            // 100.00 before formatting, and a null or non-numeric value makes new BigDecimal
            // throw.
            if (key.toLowerCase().contains("amount") || key.toLowerCase().contains("amt")) {
                Double doubleAmt = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                String amtStr = String.valueOf(doubleAmt);
                value = Utility.setTwoDecimalFormat(Double.valueOf(amtStr));
                value = numberFormat.format(Double.parseDouble(value));

            }

            // The match is by position, not name. The first column is left aligned, the second
            // centred, and every later column right aligned.
            if (keys[0].equalsIgnoreCase(key) || keys[1].equalsIgnoreCase(key)) {
                if (key.equalsIgnoreCase(keys[1])) {
                    textView.setGravity(Gravity.CENTER);

                } else {
                    textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                }
            } else {
                textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            }

            Typeface myTypeface = Typeface.createFromAsset(mContext.getAssets(), Utility.fontInsideActivity);
            textView.setTypeface(myTypeface);
            textView.setTextColor(Color.BLACK);
            if (!isTab) {
                textView.setPadding(5, 0, 5, 0);
                textView.setTextSize(16);
            } else {
                // On tablets, the text gets wider horizontal padding and vertical padding as well.
                textView.setPadding(10, 5, 10, 5);
                textView.setTextSize(24);


            }
            textView.setText(value);
            // Every cell gets the same fixed width from columnWidth.
            textView.setWidth(columnWidth);
            card.addView(textView);
            holder.linearLayout.addView(card);
            // Centres the cards within the row. It runs once per column but always sets the same
            // value.
            holder.linearLayout.setGravity(Gravity.CENTER);

        }
    }

    @Override
    public int getItemCount() {
        return paymentsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linearLayout;
        public CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            // The row container that onBindViewHolder fills, so the id must exist in
            // payment_child_view_spiritsgo.
            linearLayout = (LinearLayout) view.findViewById(R.id.payment_child_view_Linear);

        }
    }
}
