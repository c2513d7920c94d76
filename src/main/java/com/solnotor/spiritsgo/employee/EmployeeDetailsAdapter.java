/*
 * Renders each detail record (a string map) as a vertical stack of text rows that are built in
 * code at bind time, one row per key to show. Each row has a blank spacer, the key in upper case
 * and " :   " followed by the value, with column weights and text sizes chosen by the isTab
 * resource flag. The keys come from the record's own comma-separated "displayval" entry, which
 * replaces the array given to the constructor.
 */
package com.solnotor.spiritsgo.employee;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.Utility.Utility;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmployeeDetailsAdapter extends RecyclerView.Adapter<EmployeeDetailsAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Held by reference from the caller; rows are read by position and its size is the item count.
     */
    private List<HashMap<String, String>> deatilsList;
    /**
     * Overwritten on every bind with the bound record's "displayval" split on commas, so it ends
     * up holding the last bound record's keys.
     */
    private String[] keys;
    private NumberFormat numberFormat;
    boolean isTab;
    /**
     * Only consulted through its toString() text "[amt, amount, sale, price, cost]", so a key
     * matches when it is a substring of that text.
     */
    List<String> keysCurrencyType=new ArrayList<>();
    public EmployeeDetailsAdapter(Context mContext, List<HashMap<String,String>> deatilsList,String[] keys) {
        this.mContext = mContext;
        this.deatilsList = deatilsList;
        this.keys = keys;
        // Read once per adapter; true selects the wider spacer, narrower key column and larger
        // text below.
        isTab = mContext.getResources().getBoolean(R.bool.isTab);
        keysCurrencyType.add("amt");
        keysCurrencyType.add("amount");
        keysCurrencyType.add("sale");
        keysCurrencyType.add("price");
        keysCurrencyType.add("cost");
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView empImage;
        public LinearLayout purchasesDetailsContainer;
        public MyViewHolder(View view) {
            super(view);
            empImage = (ImageView) view.findViewById(R.id.empImage);
            // The layout's image view stays hidden because these rows are text only.
            empImage.setVisibility(View.GONE);
            purchasesDetailsContainer=view.findViewById(R.id.empDetailsContainer);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.employee_child_view_spiritsgo_new, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Rows are appended to the container without clearing it, so the holder is kept out of the
        // recycle pool rather than coming back already filled with rows.
        holder.setIsRecyclable(false);
        HashMap<String,String> detailsItem=deatilsList.get(position);
        System.out.println(detailsItem);
        // The record must contain "displayval"; if it is absent, get() returns null and split
        // throws a NullPointerException.
        keys=detailsItem.get("displayval").split(",");
        // Converts the pixel dimension back to dp (for example 42 px at density 3 gives 14); the
        // result is only logged.
        int DP_SIZE = (int) (mContext.getResources().getDimension(R.dimen.adpter_child_text_size) / mContext.getResources().getDisplayMetrics().density);
        String value="";
        for (String key: keys) {
            // Case-insensitive substring test, so keys such as "empImage" or "IMAGEURL" get no
            // row.
            if(!key.toLowerCase().contains("image")) {
                // A key missing from the map yields null, which string concatenation below prints
                // as "null".
                value=detailsItem.get(key);
                LinearLayout layout = new LinearLayout(mContext);
                // On tablets the children weigh 0.55 + 0.70 + 1.40 = 2.65 of 3, leaving part of
                // the row empty at the right; on phones they weigh 0.22 + 1.00 + 1.80 = 3.02.
                layout.setWeightSum(3);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                TextView textViewValue = new TextView(mContext);

                TextView textViewKey = new TextView(mContext);
                View v = new View(mContext);

                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                if (isTab) {
                    ll.weight = 0.70f;
                } else {
                    ll.weight = 1.00f;
                }
                textViewKey.setLayoutParams(ll);

                LinearLayout.LayoutParams ll2 = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                if (isTab) {
                    ll2.weight = 1.40f;
                } else {
                    ll2.weight = 1.80f;
                }
                textViewValue.setLayoutParams(ll2);


                // Loaded from assets again for every row of every bind.
                Typeface myTypeface = Typeface.createFromAsset(mContext.getAssets(), Utility.fontInsideActivity);

                textViewKey.setTypeface(myTypeface);
                textViewValue.setTypeface(myTypeface);
                textViewValue.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                textViewKey.setText(key.toUpperCase());
                // Example: "Amount" lowercases to "amount" and matches, while "saleamt" is not a
                // substring of the list text and does not.
                if ((keysCurrencyType.toString().contains((key.toLowerCase())))) {
                    textViewValue.setText(" :   " +value);
                } else {
                    textViewValue.setText(" :   " + value);
                }
                Log.d("DP SIZE", "" + DP_SIZE);
                if (isTab) {
                    // The single-argument setTextSize is in sp, so rows are 20sp on tablets and
                    // 14sp on phones.
                    textViewKey.setTextSize(20);
                    textViewValue.setTextSize(20);
                    textViewValue.setPadding(10, 0, 0, 0);
                } else {
                    textViewKey.setTextSize(14);
                    textViewValue.setTextSize(14);
                }
                textViewKey.setTextColor(Color.BLACK);
                textViewValue.setTextColor(Color.BLACK);
                v.setBackgroundColor(Color.BLACK);
                // empty spacer column in front of the key
                TextView tv = new TextView(mContext);
                LinearLayout.LayoutParams llSpace = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                if (isTab) {
                    llSpace.weight = 0.55f;
                } else {
                    llSpace.weight = 0.22f;
                }
                tv.setLayoutParams(llSpace);



                // Adding order fixes the left-to-right order: spacer, key, value.
                layout.addView(tv);
                layout.addView(textViewKey);
                layout.addView(textViewValue);
                holder.purchasesDetailsContainer.addView(layout);
            }

        }


    }

    @Override
    public int getItemCount() {
        // One card per record in the list, whatever its number of rows.
        return deatilsList.size();
    }
}
