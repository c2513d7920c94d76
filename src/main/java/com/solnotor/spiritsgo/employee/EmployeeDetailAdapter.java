/*
 * Shows a table in a RecyclerView in which each row is a map from column key to display text. Each
 * bound row gets one card per key, in the order of the keys array, with equal weights so the
 * columns line up. Alignment depends on the column and on whether the value starts with "$", and
 * the isTab resource picks the text size and padding.
 */
package com.solnotor.spiritsgo.employee;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.spiritsgo.R;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;

import static com.solnotor.spiritsgo.Utility.Utility.fontInsideActivity;
import static com.solnotor.spiritsgo.Utility.Utility.tableViewChildTabText;
import static com.solnotor.spiritsgo.Utility.Utility.tableViewChildText;

public class EmployeeDetailAdapter extends RecyclerView.Adapter<EmployeeDetailAdapter.MyViewHolder> {

    /**
     * Row data; its size is the item count, and each map is read with the keys below.
     */
    private List<HashMap<String, String>> inventorysList;
    private int columnWidth = 0;
    private Context mContext;
    /**
     * Column keys in display order; the first key is the left-aligned label column.
     */
    private String[] keys;
    private NumberFormat numberFormat;
    private boolean isTab;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout linearLayout;
        public CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            linearLayout = (LinearLayout) view.findViewById(R.id.inventory_child_view_Linear);
        }
    }

    public EmployeeDetailAdapter(List<HashMap<String, String>> inventorysList, int columnWidth, Context context, String[] keys, NumberFormat numberFormat) {
        this.inventorysList = inventorysList;
        this.columnWidth = columnWidth;
        this.mContext = context;
        this.keys = keys;
        this.numberFormat = numberFormat;
        // Read once from resources so each bind can choose the tablet or phone text size.
        isTab = context.getResources().getBoolean(R.bool.isTab);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inventory_child_view_spiritsgo, parent, false);
        // Rows take the full RecyclerView width and only the height their cards need.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Bind adds new cards to the row layout without removing old ones, so keeping holders out
        // of the recycle pool stops a reused row from showing old cards beside new ones.
        holder.setIsRecyclable(false);
        final boolean isOdd = position % 2 == 1;
        HashMap<String, String> inventory_map = inventorysList.get(position);

        // With the weight sum equal to the key count and each card at weight 1, cards share the
        // row equally: four keys give each card a quarter.
        holder.linearLayout.setWeightSum(keys.length);
        // getDimension already gives pixels (40dp at density 1.5 is 60 px), the card height.
        int cardHeight = (int) mContext.getResources().getDimension(R.dimen.purchases_child_view_height);

        for (String key : keys) {
            CardView cardView = new CardView(mContext);
            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, cardHeight);
            cardParams.weight = 1.0f;
            cardParams.gravity = Gravity.CENTER;
            cardParams.setMargins(10, 10, 10, 10);

            cardView.setLayoutParams(cardParams);
            cardView.setRadius(0);

            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;
            params.gravity = Gravity.CENTER_VERTICAL;
            // For keys name, hits and sales with values "A", "12" and "$40.00", name is
            // left-aligned, hits centred and sales right-aligned.
            String value = inventory_map.get(key);

            // First column left, currency values right, everything else centred
           if(keys[0].equalsIgnoreCase(key))
               textView.setGravity(Gravity.LEFT | Gravity.CENTER);
            else if (key.equalsIgnoreCase(keys[0]) || key.equalsIgnoreCase("hits") || !value.startsWith("$"))
               textView.setGravity(Gravity.CENTER);
            else
               textView.setGravity(Gravity.RIGHT | Gravity.CENTER);

            textView.setLayoutParams(params);
            textView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), fontInsideActivity));
            float textSize;
            if (!isTab) {
                textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tableViewChildText, mContext.getResources().getDisplayMetrics());
                textView.setPadding(5, 0, 5, 0);
            } else {
                textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tableViewChildTabText, mContext.getResources().getDisplayMetrics());
                textView.setPadding(5, 5, 5, 5);
            }
            // applyDimension already turned the sp size into pixels, so the size is passed in px
            // units to avoid scaling it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setText(value);
            textView.setWidth(columnWidth);
            textView.setTextColor(Color.BLACK);
            cardView.addView(textView);

            holder.linearLayout.addView(cardView);
        }
    }

    @Override
    public int getItemCount() {
        return inventorysList.size();
    }
}
