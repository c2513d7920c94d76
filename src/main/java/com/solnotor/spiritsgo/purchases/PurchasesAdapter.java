/*
 * Binds a list of row maps to a RecyclerView as a table. Each row is an inflated horizontal
 * LinearLayout, and onBindViewHolder builds one CardView holding one TextView per entry of keys,
 * in keys order. The row's weight sum equals the key count and each card weighs 1, so the columns
 * split the row evenly; with three keys, each card gets a third. Cell text comes from the row map,
 * alignment from the key's position and value, and text size and padding from whether the
 * R.bool.isTab resource is true.
 */
package com.solnotor.spiritsgo.purchases;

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

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;

public class PurchasesAdapter extends RecyclerView.Adapter<PurchasesAdapter.MyViewHolder>
{
    /**
     * One map per row, keyed by column name; the adapter only reads from it.
     */
    private List<HashMap<String, String>> inventorysList;
    private NumberFormat numberFormat;
    private int columnWidth = 0;
    private Context mContext;
    private String[] keys;
    private boolean isTab;

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public CardView cardView;
        public LinearLayout linearLayout;

        public MyViewHolder(View view)
        {
            super(view);
            this.linearLayout = (LinearLayout)view.findViewById(R.id.inventory_child_view_Linear);
        }
    }

    /*
    * Constructor of this class
    * @params inventorysList,columnWidth, mContext, keys, numberFormat
    * */
    public PurchasesAdapter(List<HashMap<String, String>> inventorysList, int columnWidth, Context mContext, String[] keys, NumberFormat numberFormat)
    {
        this.inventorysList = inventorysList;
        this.columnWidth = columnWidth;
        this.mContext = mContext;
        this.keys = keys;
        this.numberFormat = numberFormat;
        // Read once in the constructor, so phone or tablet sizing stays fixed for the adapter's
        // lifetime.
        isTab = mContext.getResources().getBoolean(R.bool.isTab);
    }

    /*
    * Method to inflate layout and inflate children in adaper
    * */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inventory_child_view_spiritsgo, parent, false);
        // Full width and wrap-content height, so the row spans the list and grows to fit the card
        // height.
        itemView.setLayoutParams(new RecyclerView.LayoutParams( RecyclerView.LayoutParams.MATCH_PARENT,  RecyclerView.LayoutParams.WRAP_CONTENT));

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position)
    {
        // Cells are appended with addView and never removed, so a holder bound twice would show
        // duplicate columns; keeping holders non-recyclable avoids that.
        holder.setIsRecyclable(false);//make it non recyclable so that fresh view is always in layout while scrolling through list view
        int mod = position%2;
        HashMap<String, String> itemMap = inventorysList.get(position);
        holder.linearLayout.setWeightSum(keys.length);
        // getDimension already gives the card height in pixels: 40dp at density 2 is 80 px.
        int cardHeight = (int) mContext.getResources().getDimension(R.dimen.purchases_child_view_height);
        for (String key : keys) { //dynamically inflating cardview and textview in linearlayout
            CardView cardView = new CardView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, cardHeight);

            params.weight = 1;

            params.gravity= Gravity.CENTER;
            params.setMargins(10, 10, 10, 10);//(left, top, right,bottom)
            cardView.setLayoutParams(params);
            cardView.setRadius(0f);
            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            textViewParams.weight = 1;
            textViewParams.gravity= Gravity.CENTER_VERTICAL;

            // value is dereferenced below for every key after the first, so each row map needs an
            // entry for those keys.
            String value = itemMap.get(key);

            // The first column is left aligned. A later column is centered when its key is hits or
            // its value lacks a leading $, and right aligned otherwise: $12.50 aligns right, 15 is
            // centered.
            if(keys[0].equalsIgnoreCase(key))
                textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

            else if(key.equalsIgnoreCase(keys[0]) || key.equalsIgnoreCase("hits") || !value.startsWith("$"))
                textView.setGravity(Gravity.CENTER);

            else
                textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            textView.setLayoutParams(textViewParams);

            // The font asset is loaded again for every cell on every bind.
            Typeface typefaceMenu = Typeface.createFromAsset(mContext.getAssets(), Utility.fontInsideActivity);
            textView.setTypeface(typefaceMenu);
            float textSize;

            // setTextSize(float) takes sp, so phones get 16 sp and tablets 24 sp; the padding
            // values are raw pixels.
            if(!isTab) {
                textSize = 16;
                textView.setPadding(5, 0, 5, 0);
            }
            else {
                textSize = 24;
                textView.setPadding(10, 5, 10, 5);
            }

            textView.setTextSize(textSize);

            textView.setText(value);
            // Each cell is given columnWidth pixels of width.
            textView.setWidth(columnWidth);

            if(mod==0)
                textView.setTextColor(Color.BLACK);
            else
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
