/*
 * Binds a list of maps to a RecyclerView as detail cards. Each item inflates
 * employee_child_view_spiritsgo with its image hidden and fills empDetailsContainer with one
 * label/value line per displayed field. The fields and their order come from each map's own
 * displayval entry, a comma-separated key list that replaces keys on every bind; keys naming an
 * image are skipped. Each line is a horizontal LinearLayout with weight sum 3, holding a blank
 * spacer, the uppercased key, and the value after a colon, with widths and text sizes chosen by
 * the R.bool.isTab resource.
 */
package com.solnotor.spiritsgo.purchases;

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

public class PurchasesDetailsAdapter extends RecyclerView.Adapter<PurchasesDetailsAdapter.MyViewHolder>
{
    private List<HashMap<String, String>> deatilsList;
    private Context mContext;
    private String[] keys;
    private NumberFormat numberFormat;
    boolean isTab;

    List<String> keysCurrencyType = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public ImageView empImage;
        public LinearLayout purchasesDetailsContainer;

        public MyViewHolder(View view)
        {
            super(view);

            empImage = (ImageView)view.findViewById(R.id.empImage);
            // The image slot is hidden for every item, so only text fields are shown.
            empImage.setVisibility(View.GONE);
            purchasesDetailsContainer = (LinearLayout)view.findViewById(R.id.empDetailsContainer);
        }
    }

    /*
    * Constructor of this class
    * @params mContext, deatilsList, keys
    * */
    public PurchasesDetailsAdapter(Context mContext, List<HashMap<String, String>> deatilsList, String[] keys) {
        this.mContext = mContext;
        this.deatilsList = deatilsList;
        this.keys = keys;
        isTab = mContext.getResources().getBoolean(R.bool.isTab);

        keysCurrencyType.add ("amt");
        keysCurrencyType.add ("amount");
        keysCurrencyType.add ("sale");
        keysCurrencyType.add ("price");
        keysCurrencyType.add ("cost");
    }

    /*
    * Method to inflate employee_child_view_spiritsgo
    * */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.employee_child_view_spiritsgo, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Lines are appended to the container and never cleared, so a rebound holder would repeat
        // them; non-recyclable holders avoid that.
        holder.setIsRecyclable(false);//make it non recyclable so that fresh view is always in layout while scrolling through list view

        HashMap<String, String> hashMap = deatilsList.get(position);
        // Splits on commas without trimming: displayval name,qty,image1 gives three keys and
        // image1 is then skipped, but "name, qty" would look up " qty" with its leading space.
        // Each map must contain displayval, and this overwrites the keys passed to the
        // constructor.
        keys = hashMap.get("displayval").split(",");
        Log.d("keysvalue",keys+"");
        // Converts the pixel dimension back to dp: 28 px at density 2 gives 14.
        int fontSize = (int) (mContext.getResources().getDimension(R.dimen.adpter_child_text_size)/ mContext.getResources().getDisplayMetrics().density);

        for (String key : keys) // dynamically adding a row of text views per displayed key
        {
            // A case-insensitive substring test, so keys such as Image or productImage are skipped
            // too.
            if(!key.toLowerCase().contains("image"))
            {
            // A key absent from the map yields null, which string concatenation shows as the text
            // null after the colon.
            String value = hashMap.get(key);

            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setWeightSum(3.0f);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            final TextView textView = new TextView(mContext);
            final TextView textView1 = new TextView(mContext);

            // The weights share the row's sum of 3. On phones, spacer 0.2, label 1 and value 1.8
            // fill it exactly; on tablets, 0.55, 0.7 and 1.4 total 2.65, leaving 0.35 of the width
            // empty at the right.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
           
            if(isTab)
                layoutParams.weight = 0.7f;
            else
                layoutParams.weight = 1f;
            textView1.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            if(isTab)
                layoutParams1.weight = 1.4f;
            else
                layoutParams1.weight = 1.8f;

            textView.setLayoutParams(layoutParams1);
            Typeface typefaceMenu = Typeface.createFromAsset(mContext.getAssets(), Utility.fontInsideActivity);
            textView1.setTypeface(typefaceMenu);
            textView.setTypeface(typefaceMenu);
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);//left align
            textView1.setText(key.toUpperCase());
            if (keysCurrencyType.toString().contains(key.toLowerCase()))
                textView.setText(" :   " + value);
            else
                textView.setText(" :   " + value);


            Log.d("DP SIZE", "" + fontSize);

            // Sizes are in sp, 20 on tablets and 14 on phones; only tablets pad the value 10 px to
            // the left.
            if(isTab) {
                textView1.setTextSize(20);
                textView.setTextSize(20);
                textView.setPadding(10, 0, 0, 0);
            }
            else
            {
                textView1.setTextSize(14);
                textView.setTextSize(14);
            }

            textView1.setTextColor(Color.BLACK);
            textView.setTextColor(Color.BLACK);

            TextView newTextView = new TextView(mContext);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);

            if(isTab)
                layoutParams2.weight = 0.55f;
            else
                layoutParams2.weight = 0.2f;
            newTextView.setLayoutParams(layoutParams2);

            // The add order sets the left-to-right order: spacer, then label, then value.
            linearLayout.addView(newTextView);
            linearLayout.addView(textView1);
            linearLayout.addView(textView);
            holder.purchasesDetailsContainer.addView(linearLayout);
        }
        }
    }

    @Override
    public int getItemCount() {
        return deatilsList.size();
    }
}
