/*
 * Shows sales-by-category rows in a RecyclerView, one row per map in the list. Each bind builds
 * the row's cells at run time. For every entry of keys, in order, a CardView with square corners
 * and a TextView inside it is added to the inflated row's LinearLayout. Columns named by keys[0],
 * "key1", "keyval" or "hits" show their text unchanged. Every other column is parsed as a number,
 * rounded to two places and passed through the supplied NumberFormat. The tablet flag, read at
 * construction, picks the text size and padding.
 */
package com.solnotor.spiritsgo.sales.byCatagory;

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

public class ByCatagoryAdapter extends RecyclerView.Adapter<ByCatagoryAdapter.MyViewHolder> {

    /**
     * Each map is one row, keyed by column name. In an amount column, a missing or non-numeric
     * value makes new BigDecimal throw.
     */
    private List<HashMap<String, String>> paymentsList;
    private int columnWidth = 0;
    private Context mContext;
    /**
     * Column names in display order. keys[0] is the left-aligned label column.
     */
    private String[] keys;
    private NumberFormat numberFormat;
    private boolean isTab;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linearLayout;
        public CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            // This is the row container that onBindViewHolder fills with cards, so the id must
            // exist in payment_child_view_spiritsgo.
            linearLayout = (LinearLayout) view.findViewById(R.id.payment_child_view_Linear);
        }
    }

    public ByCatagoryAdapter(List<HashMap<String, String>> paymentsList, int columnWidth, Context context, String[] keys, NumberFormat numberFormat) {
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
        // Replaces the inflated params so each row spans the list width and wraps to the card
        // height.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Cards are appended on every bind and never removed, so the holder is kept out of reuse.
        // A reused holder would show the earlier row's cards followed by the new ones.
        holder.setIsRecyclable(false);

        int temp = position % 2;

        HashMap<String, String> ordersData = paymentsList.get(position);
        // Every card has weight 1. With the weight sum equal to the map size, a map of three
        // entries gives each of three cards one third of the row.
        holder.linearLayout.setWeightSum(ordersData.size());

        // getDimension already gives the card height in pixels: 40dp at density 2 is 80 px.
        int childHeight = (int) mContext.getResources().getDimension(R.dimen.child_view_height);

        for (String key : keys) {
            LinearLayout.LayoutParams cardLayoutParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, childHeight);
            cardLayoutParam.weight = (float) 1;
            cardLayoutParam.gravity = Gravity.CENTER;
            CardView card = new CardView(mContext);
            // These margins are raw pixels, not dp.
            cardLayoutParam.setMargins(10, 10, 10, 10);
            card.setLayoutParams(cardLayoutParam);
            card.setRadius(0);

            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = (float) 1;
            params.gravity = Gravity.CENTER_VERTICAL;

            String value = ordersData.get(key);


            // The first key's column is left aligned, "hits" is centred, and all remaining columns
            // are right aligned as numbers.
            if (keys[0].equalsIgnoreCase(key)) {
                textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            } else if ((key.equalsIgnoreCase(keys[0])) || (key.equalsIgnoreCase("hits"))) {
                textView.setGravity(Gravity.CENTER);
            } else {
                textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            }

            textView.setLayoutParams(params);
            // The font is loaded from assets again for every cell of every bind.
            Typeface myTypeface = Typeface.createFromAsset(mContext.getAssets(), Utility.fontInsideActivity);
            textView.setTypeface(myTypeface);
            if (!isTab) {
                textView.setPadding(5, 0, 5, 0);
                textView.setTextSize(16);
            } else {
                textView.setPadding(5, 5, 5, 5);
                textView.setTextSize(24);


            }
            // label columns are shown as is, all others are formatted as amounts
            if (!key.equalsIgnoreCase(keys[0]) && !key.equalsIgnoreCase("key1") && !key.equalsIgnoreCase("keyval") && !key.equalsIgnoreCase("hits")) {
                // Example: "1234.565" rounds half-up to 1234.57 and becomes the string "1234.57".
                // That string goes through Utility.setTwoDecimalFormat, whose result must parse as
                // a double before numberFormat applies locale grouping and symbols.
                Double doubleAmt = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                String amtStr = String.valueOf(doubleAmt);
                value = Utility.setTwoDecimalFormat(Double.valueOf(amtStr));
                value = numberFormat.format(Double.parseDouble(value));
            }


            textView.setText(value);
            // Every cell gets the same fixed width from columnWidth.
            textView.setWidth(columnWidth);
            textView.setTextColor(Color.BLACK);
            card.addView(textView);
            holder.linearLayout.addView(card);

        }
    }

    @Override
    public int getItemCount() {
        return paymentsList.size();
    }
}
