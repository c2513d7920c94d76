package com.solnotor.spiritsgo.featuredad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.spiritsgo.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows one featured ad image per Table entry. Tapping an ad opens its target URL with
 * ACTION_VIEW.
 */
public class FeatureAdAdapter extends RecyclerView.Adapter<FeatureAdAdapter.MyViewHolder> {

    private List<Table> dataSet;
    Context context;


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView featuredAdImg;
        RelativeLayout featuredAdLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            featuredAdLayout = (RelativeLayout) itemView.findViewById(R.id.featuredAdLayout);
            featuredAdImg = (ImageView) itemView.findViewById(R.id.featuredAdImg);
        }
    }

    /**
     * The list is kept as given and must not be null. The context is used to start activities.
     */
    public FeatureAdAdapter(List<Table> data, Context contextf) {
        this.dataSet = data;
        context = contextf;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.featured_ad_row_spiritsgo, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        // The ad image is loaded from the entry's ad URL.
        Glide.with(context).load(dataSet.get(listPosition).getAdurl())
                .into(holder.featuredAdImg);

        holder.featuredAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null or empty targets are ignored.
                String target = dataSet.get(listPosition).getTargeturl();
                if (target != null && target.length() > 0) {
                    try {
                        String getURL;
                        // Prefix a scheme only when the target has none
                        if (target.contains("http://") || target.contains("https://")) {
                            getURL = target;
                        } else {
                            getURL = "http://" + target;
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
        return dataSet.size();
    }
}
