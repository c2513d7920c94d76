/*
 * Shows a list of stores in a RecyclerView, one row per StoreDetail, labelling each row with its
 * store name or, when the name is blank, its numeric ID. A check image on each row is shown when
 * the store's ID, as text, is found in the shared Utility.selectedAllStores collection, so
 * selection state lives outside the adapter and is read again on every bind. dataSetRefresh swaps
 * in a new list and redraws all rows.
 */
package com.solnotor.spiritsgo.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.projo.StoreDetail;

import java.util.List;

public class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.StoreListViewHolder> {
    Context mContext;
    /**
     * Set by the constructor and replaced wholesale by dataSetRefresh; the row count always
     * follows its size.
     */
    List<StoreDetail> storeDetails;

    public class StoreListViewHolder extends RecyclerView.ViewHolder {
        public TextView storeNameID;
        public LinearLayout linearLayout;
        public ImageView selectedImage;

        public StoreListViewHolder(View view) {
            super(view);
            this.storeNameID = (TextView) view.findViewById(R.id.storeNameID);
            this.selectedImage = (ImageView) view.findViewById(R.id.imgStoreSelected);
        }
    }

    public StoreListAdapter(Context context, List<StoreDetail> storeDetails) {
        this.mContext = context;
        this.storeDetails = storeDetails;
    }

    public StoreListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates without attaching, so the RecyclerView adds the row itself; the layout params
        // then force full width and wrap-content height.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.storelist_child_spiritsgo, viewGroup, false);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new StoreListViewHolder(itemView);
    }

    public void onBindViewHolder(StoreListViewHolder storeListViewHolder, int position) {
        // Starts empty so that appending the store ID below gives its plain decimal text.
        String label = "";
        if (position >= this.storeDetails.size()) {
            storeListViewHolder.storeNameID.setBackgroundColor(Color.RED);
            storeListViewHolder.storeNameID.setTextColor(Color.WHITE);
            label = "Select All";
        } else {
            StoreDetail storeDetail = this.storeDetails.get(position);
            // Looks up the ID's text form in the shared selection collection; the check image is
            // set both ways because row views are reused for other positions.
            if (Utility.selectedAllStores.contains(storeDetail.getStoreID() + label)) {
                storeListViewHolder.selectedImage.setVisibility(View.VISIBLE);
            } else {
                storeListViewHolder.selectedImage.setVisibility(View.INVISIBLE);
            }
            // Reset to visible first, since a reused row may have been hidden by the GONE branch
            // below.
            storeListViewHolder.storeNameID.setVisibility(View.VISIBLE);
            // Label order: a non-blank name wins, otherwise a positive ID is shown, otherwise the
            // text view is hidden and the label stays empty. For example a name of two spaces with
            // ID 42 gives the label 42, and a null name with ID 0 hides the text.
            if (storeDetail.getStorename() != null && storeDetail.getStorename().trim().length() > 0) {
                label = storeDetail.getStorename();
            } else if (storeDetail.getStoreID() == null || storeDetail.getStoreID().intValue() <= 0) {
                storeListViewHolder.storeNameID.setVisibility(View.GONE);
            } else {
                label = label + storeDetail.getStoreID();
            }
        }
        storeListViewHolder.storeNameID.setText(label);
    }

    public int getItemCount() {
        return this.storeDetails.size();
    }

    public void dataSetRefresh(Context context, List<StoreDetail> list) {
        this.storeDetails = list;
        // Asks the RecyclerView to rebind every row, since no finer change notice is sent for the
        // new list.
        notifyDataSetChanged();
    }
}
