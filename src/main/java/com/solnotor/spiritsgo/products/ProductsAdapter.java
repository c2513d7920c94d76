/*
 * Binds a list of Table rows to product cards in a RecyclerView. Each card shows an image loaded
 * by Glide from the row's ad URL, the name and the price, and a tap opens the row's target URL in
 * an external viewer. ProductsActivity creates it only with a non-empty list and passes itself as
 * the context that starts that viewer.
 */
package com.solnotor.spiritsgo.products;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.Utility.Utility;
import com.bumptech.glide.Glide;

import java.util.List;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.MyViewHolder> {

    private List<Table> dataSet;
    Context context;


    /**
     * Looks up the row's views once and applies the main font to the three text views, so binding
     * does not repeat that work.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder  {
        TextView name;
        TextView quantity;
        TextView price;


        ImageView product_img;
        RelativeLayout productLayout;


        public MyViewHolder(View itemView) {
            super(itemView);
            productLayout = (RelativeLayout) itemView.findViewById(R.id.productLayout);
            product_img = (ImageView) itemView.findViewById(R.id.product_img);

            name = (TextView) itemView.findViewById(R.id.product_name);
            quantity = (TextView) itemView.findViewById(R.id.product_quantity);
            price = (TextView) itemView.findViewById(R.id.product_price);

            Utility.overrideFonts(itemView.getContext(), name,Utility.mainFont);
            Utility.overrideFonts(itemView.getContext(), quantity,Utility.mainFont);
            Utility.overrideFonts(itemView.getContext(), price,Utility.mainFont);


        }
    }

    public ProductsAdapter(List<Table> data, Context contextf) {
        this.dataSet = data;
        context = contextf;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.products_recycler_row_spiritsgo, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);


        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {


        Glide.with(context).load(dataSet.get(listPosition).getAdUrl())
                .into(holder.product_img);

        holder.name.setText(dataSet.get(listPosition).getName());
        // String.valueOf turns the price into text, so setText receives a String rather than an
        // int that would be read as a resource id.
        holder.price.setText(String.valueOf(dataSet.get(listPosition).getPrice()));

        // The listener reads the row at the position captured at bind time. A null or empty target
        // does nothing.
        holder.productLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dataSet.get(listPosition).getTargetUrl() != null && dataSet.get(listPosition).getTargetUrl().toString().length() >0) {
                    // Any exception from parsing the URI or starting the viewer, such as no app
                    // able to handle it, is caught and dropped, so a bad target leaves the screen
                    // as it was.
                    try {
                        String getURL = "";
                        // Prefix a scheme only when the target has none
                        if (dataSet.get(listPosition).getTargetUrl().toString().contains("http://")
                                || dataSet.get(listPosition).getTargetUrl().toString().contains("https://")) {
                            getURL = dataSet.get(listPosition).getTargetUrl().toString();
                        } else {
                            getURL = "http://" + dataSet.get(listPosition).getTargetUrl().toString();
                        }
                        Log.d("URLPARAM", "" + getURL);

                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(getURL));
                        context.startActivity(i);
                    } catch (Exception e) {

                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the list given to the constructor. ProductsActivity passes only a non-null,
        // non-empty table.
        return dataSet.size();
    }
}
