/*
 * Binds a list of string maps into table rows: each row's LinearLayout gets one fixed-width card
 * per entry of keys, so the columns and their order come from keys, not from the map. The first
 * key's column is shown as given, and so is a "hits" column. Every other column is read as a
 * decimal amount, rounded and passed through the supplied NumberFormat. Cells are added while
 * binding, so the adapter keeps every holder out of recycling and gives each position its own view
 * type.
 */
package com.solnotor.spiritsgo.sales.bypayment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

public class ByPaymentAdapter extends RecyclerView.Adapter<ByPaymentAdapter.MyViewHolder> {

    /**
     * Each map is one row, keyed by column name.
     */
    private List<HashMap<String, String>> paymentsList;
    private Context mContext;
    /**
     * Pixel width set on every cell's TextView.
     */
    private int columnWidth = 0;
    private String[] keys;
    private boolean isTab;
    private NumberFormat numberFormat;

    public ByPaymentAdapter(List<HashMap<String, String>> paymentlist, int value, Context context,String[] key,NumberFormat numberFormat) {
        this.paymentsList = paymentlist;
        this.columnWidth = value;
        this.mContext = context;
        this.keys=key;
        this.numberFormat=numberFormat;
        isTab=mContext.getResources().getBoolean(R.bool.isTab);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_child_view_spiritsgo, parent, false);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(params);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Cards are appended to holder.linearLayout on every bind and it is never cleared, so a
        // reused holder would show cells of several rows; turning off recycling keeps one bind per
        // holder.
        holder.setIsRecyclable(false);
        int mod = position % 2;
        HashMap<String, String> paymentItem = paymentsList.get(position);
        // Each card has weight 1, so this sum splits the row evenly when the map holds exactly the
        // listed keys: four entries give each card a quarter of the row.
        holder.linearLayout.setWeightSum(paymentItem.size());
        float heights = mContext.getResources().getDimension(R.dimen.child_view_height);
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // getDimension already gives the card height in pixels: 40dp at density 2 is 80 px.
        int mHeight = (int) heights;

        for (String key : keys) {
            CardView customCardView=new CardView(mContext);
            LinearLayout.LayoutParams cardParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, mHeight);
            cardParams.weight =1;
            cardParams.gravity = Gravity.CENTER;
            cardParams.setMargins(25,10,5,15);
            customCardView.setLayoutParams(cardParams);
            customCardView.setRadius(0);

            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            String strValue = paymentItem.get(key);
            // A null or non-numeric value here makes the BigDecimal constructor throw. Example:
            // "1234.567" rounds half-up to 1234.57 before Utility.setTwoDecimalFormat, then is
            // parsed back to a double for numberFormat.
            if (!key.equalsIgnoreCase(keys[0]) && !key.equalsIgnoreCase("hits")) {
                String actual_val = Utility.setTwoDecimalFormat(Double.valueOf(new BigDecimal(strValue).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
                    double dis_val = Double.parseDouble(actual_val);
                    strValue = numberFormat.format(dis_val);
            }
            // The first column is left-aligned, "hits" is centered, and amounts are right-aligned
            // so their decimals line up.
            if (!keys[0].equalsIgnoreCase(key)) {
                if (key.equalsIgnoreCase(keys[0]) || key.equalsIgnoreCase("hits")) {
                    textView.setGravity(Gravity.CENTER);
                } else {
                    textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                }
            } else {
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }
            textView.setLayoutParams(params);
            Typeface fontFamily = Typeface.createFromAsset(mContext.getAssets(), Utility.fontInsideActivity);
            textView.setTypeface(fontFamily);
            float fontSize;
            // setTextSize takes sp by default; tablets get 24 instead of 16 and larger pixel
            // padding.
            if (!isTab) {
                fontSize = 16;
                textView.setPadding(5,0,5,0);
            }
            else {
                fontSize = 24;
                textView.setPadding(10,5,10,5);
            }
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setMaxLines(2);
            textView.setTextSize(fontSize);
            textView.setTextColor(Color.BLACK);
            textView.setText(strValue);
            textView.setWidth(columnWidth);
            customCardView.addView(textView);
            holder.linearLayout.addView(customCardView);
            holder.linearLayout.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public int getItemCount() {
        return paymentsList.size();
    }

    /**
     * Returning the position makes every row its own view type, so a holder made for one position
     * is never offered to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linearLayout;

        public MyViewHolder(View view) {
            super(view);
            linearLayout = (LinearLayout) view.findViewById(R.id.payment_child_view_Linear);
        }
    }
}
