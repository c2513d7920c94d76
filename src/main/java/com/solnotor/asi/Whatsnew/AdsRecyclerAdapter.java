package com.solnotor.asi.Whatsnew;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.spiritsgo.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class AdsRecyclerAdapter extends RecyclerView.Adapter<AdsRecyclerAdapter.MyViewHolder> {

    /**
     * Replaced by the constructor argument, which is kept by reference. Later changes to the
     * caller's list show up here after the caller notifies the adapter.
     */
    private List<Table> list =new ArrayList<>();
    /**
     * Used for Glide and to start the viewer activity. WhatsNewActivity passes itself here, so
     * startActivity runs from an activity.
     */
    private Context context;

    public AdsRecyclerAdapter(List<Table> list, Context context) {
        this.list = list;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.whatsnew_row,parent,false);
        MyViewHolder myViewHolder=new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Marked final so the click listener below can read the row this holder was bound to.
        final Table lbList= list.get(position);
        String adUrl;
        if ( lbList.getAdurl() != null ) {
            // Prefix a scheme when the URL has none
            if (lbList.getAdurl().contains("http://") || lbList.getAdurl().contains("https://")) {
                adUrl = lbList.getAdurl();
            } else {
                adUrl = "http://" + lbList.getAdurl();
            }
            Glide.with(context).load(adUrl).into(holder.adImage);
        } else {
            // Rows are recycled, so a row with no ad URL clears the image a previous row loaded
            // into this view.
            Glide.with(context).clear(holder.adImage);
        }
        holder.adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A null or zero-length target makes the tap do nothing. Unlike the image URL,
                    // the empty case is also checked here.
                    if (lbList.getTargeturl() != null && lbList.getTargeturl().length() > 0) {
                        String adUrl = null;
                        if (lbList.getTargeturl().contains("http://") || lbList.getTargeturl().contains("https://")) {
                            adUrl = lbList.getTargeturl();
                        } else {
                            adUrl = "http://" + lbList.getTargeturl();
                        }
                        Log.d("URLPARAM",""+adUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(adUrl));
                        context.startActivity(intent);
                    }
                }catch (Exception e){}
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the image view once per inflated row, so binding does not search the view tree
     * again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView adImage;
        public MyViewHolder(View itemView) {
            super(itemView);
            adImage=itemView.findViewById(R.id.add);
        }
    }
}
