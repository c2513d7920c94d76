/*
 * Draws a table in a RecyclerView where each row is a map from column key to text, and the keys
 * array fixes which columns appear and in what order. Binding a row builds one CardView holding a
 * TextView for each key and appends it to the row's LinearLayout, choosing alignment, text size
 * and number format per key. The isTab resource flag picks the larger tablet text size and
 * padding.
 */
package com.solnotor.spiritsgo.inventory;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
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

public class InventoryAdapter extends RecyclerView.Adapter<InventoryAdapter.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public LinearLayout linearLayout;

        public MyViewHolder(View view) {
            super(view);
            this.linearLayout = (LinearLayout) view.findViewById(R.id.inventory_child_view_Linear);
        }
    }

    private int columnWidth = 0;
    private List<HashMap<String, String>> inventorysList;
    private Context mContext;
    private String[] keys;
    private NumberFormat numberFormat;
    /**
     * Read once from the R.bool.isTab resource, whose value the resource system picks for the
     * device configuration.
     */
    private boolean isTab;
    public InventoryAdapter(List<HashMap<String, String>> inventorysList, int columnWidth, Context context, String[] keys, NumberFormat numberFormat) {
        this.inventorysList = inventorysList;
        this.columnWidth = columnWidth;
        this.mContext = context;
        this.keys = keys;
        this.numberFormat = numberFormat;
        isTab = context.getResources().getBoolean(R.bool.isTab);
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inventory_child_view_spiritsgo, viewGroup, false);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(itemView);
    }

    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // Cells are appended on each bind and never removed, so the holder is kept out of reuse; a
        // reused row would otherwise gain a second set of cells.
        myViewHolder.setIsRecyclable(false);
        TextView textView;
        boolean isEvenRow = position % 2 == 0;
        HashMap<String, String> hashMap = this.inventorysList.get(position);
        // Each card below has weight 1, so when the map has as many entries as there are keys each
        // card gets an equal share; with 4 entries, a quarter of the row.
        myViewHolder.linearLayout.setWeightSum((float) hashMap.size());
        // getDimension already gives pixels: 40dp at density 2.0 is 80 px, the card height.
        int itemHeight = (int) this.mContext.getResources().getDimension(R.dimen.child_view_height);
        Log.d("InventoryAdapter", "onBindViewHolder: item height ---> " + itemHeight);
        for (String key : this.keys) {
            String value = hashMap.get(key);
            CardView cardView = new CardView(this.mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight);
            layoutParams.weight = 1.0f;
            layoutParams.gravity = Gravity.CENTER;
            // Margins are raw pixels, 10 on each side, and are not scaled for screen density.
            layoutParams.setMargins(10, 10, 10, 10);
            cardView.setLayoutParams(layoutParams);
            cardView.setRadius(0.0f);
            textView = new TextView(this.mContext);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams2.weight = 1.0f;
            layoutParams2.gravity = Gravity.CENTER_VERTICAL;
            // First column is left-aligned, "hits" is centered, and every other column is
            // right-aligned.
            if (this.keys[0].equalsIgnoreCase(key)) {
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            } else if (!key.equalsIgnoreCase(this.keys[0]) && !key.equalsIgnoreCase("hits")) {
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            } else {
                textView.setGravity(Gravity.CENTER);
            }
            textView.setLayoutParams(layoutParams2);
            textView.setTypeface(Typeface.createFromAsset(this.mContext.getAssets(), Utility.fontInsideActivity));
            // setTextSize with a float uses sp units, so text follows the user's font scale; the
            // padding stays in pixels.
            if (!this.isTab) {
                textView.setTextSize(16.0f);
                textView.setPadding(5, 0, 5, 0);
            } else {
                textView.setTextSize(24.0f);
                textView.setPadding(10, 5, 10, 5);
            }
            // A key counts as an amount when its lowercase form contains amount, amt or _a
            // anywhere. Its value must be numeric text, since new BigDecimal throws
            // NumberFormatException otherwise. The rounded value passes through
            // Utility.setTwoDecimalFormat and back to a double before numberFormat produces the
            // final text.
            if (key.toLowerCase().contains("amount") || key.toLowerCase().contains("amt") || key.toLowerCase().contains("_a")) {
                // Rounded half-up, so 12.345 becomes 12.35.
                textView.setText(this.numberFormat.format(Double.parseDouble(Utility.setTwoDecimalFormat(Double.valueOf(new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue())))));
            } else {
                textView.setText(value);
            }
            // Every cell gets the same fixed pixel width, taken from columnWidth.
            textView.setWidth(this.columnWidth);
            textView.setTextColor(Color.BLACK);
            // The text view is nested inside the card, and the card, not the text view, is the
            // child added to the row.
            cardView.addView(textView);
            myViewHolder.linearLayout.addView(cardView);
        }
    }

    public int getItemCount() {
        // One table row per map in the list.
        return this.inventorysList.size();
    }
}
