/*
 * Binds a list of ad rows to a RecyclerView, one image per row. Each bound row loads its adurl
 * image with Glide and, when tapped, opens its targeturl through an ACTION_VIEW intent started
 * from the stored context.
 */
package com.solnotor.spiritsgo.whatsnew;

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

public class AdsRecyclerAdapter extends RecyclerView.Adapter<AdsRecyclerAdapter.MyViewHolder>
{
    private List<Table> list = new ArrayList<>();
    private Context context;
    public AdsRecyclerAdapter(List<Table> list ,Context ctx) {
        // The caller's list is stored by reference, not copied, so getItemCount and binding read
        // it directly; the empty list from the field initializer is always replaced here.
        this.list = list;
        this.context = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.whatsnew_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Table lbList = list.get(position);
        if(lbList.getAdurl()!= null) {
            String temp = (lbList.getAdurl().toString().contains("http://") || lbList.getAdurl().toString().contains("https://")) ? lbList.getAdurl().toString() : "http://" + lbList.getAdurl().toString();
            Glide.with(context).load(temp).into(holder.adImage);
        } else {
            // Holders are recycled, so clearing the image stops a row with no adurl from showing
            // the previous row's picture.
            Glide.with(context).clear(holder.adImage);
        }
        holder.adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty targeturl makes the tap do nothing; otherwise the same scheme
                // rule as the image address applies.
                if(lbList.getTargeturl()!=null && lbList.getTargeturl().toString().length()>0) {
                    // Any exception, such as no app able to handle the intent, is caught and
                    // ignored, so a bad target never crashes the list.
                    try {
                        String tempTargetUrl = (lbList.getTargeturl().toString().contains("http://") || lbList.getTargeturl().toString().contains("https://")) ? lbList.getTargeturl().toString() : "http://" + lbList.getTargeturl().toString();
                        Log.d("URLPARAM", "" + tempTargetUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(tempTargetUrl));
                        context.startActivity(intent);
                    }catch (Exception e){}
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //View Holder Class
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView adImage;
        public MyViewHolder(View itemView) {
            super(itemView);
            // The ImageView is looked up once per inflated row and reused on every later bind.
            adImage = (ImageView) itemView.findViewById(R.id.add);
        }
    }
}
