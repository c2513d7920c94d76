package com.solnotor.spiritsgo.employee;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.Utility.Utility;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;

/**
 * One card per employee in the grid: a "KEY : value" line for each of keys, in key order, with
 * money fields shown through the currency formatter. Taps are handled by the fragment's
 * RecyclerItemClickListener, which opens the details dialog.
 */
public class EmployeesAdapter extends RecyclerView.Adapter<EmployeesAdapter.MyViewHolder> {
    private Context mContext;
    private List<HashMap<String, String>> empList;
    private String[] keys;
    private NumberFormat numberFormat;
    private boolean isTab;
    private Typeface fontFamily;
    private static final String[] KEYS_CURRENCY_TYPE = {"amt", "amount", "sale", "price", "cost"};

    public EmployeesAdapter(Context mContext, List<HashMap<String, String>> empList, String[] keys,
                            NumberFormat numberFormat, EmployeeFragment employeeFragment) {
        this.mContext = mContext;
        this.empList = empList;
        this.keys = keys;
        this.numberFormat = numberFormat;
        isTab = mContext.getResources().getBoolean(R.bool.isTab);
        fontFamily = Typeface.createFromAsset(mContext.getAssets(), Utility.fontInsideActivity);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout empGridContainer;

        public MyViewHolder(View view) {
            super(view);
            empGridContainer = (LinearLayout) view.findViewById(R.id.empGridContainer);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.employee_grid_row_spiritsgo, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HashMap<String, String> employee = empList.get(position);
        // A recycled card is emptied first, so only this employee's lines show.
        holder.empGridContainer.removeAllViews();
        for (String key : keys) {
            TextView textView = new TextView(mContext);
            textView.setTypeface(fontFamily);
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(isTab ? 20 : 14);
            textView.setText(key.toUpperCase() + " :   " + formatValue(key, employee.get(key)));
            holder.empGridContainer.addView(textView);
        }
    }

    /**
     * Money fields (a key naming an amount, sale, price or cost) go through the formatter; any
     * other value, or one that is not a number, shows as received.
     */
    private String formatValue(String key, String value) {
        for (String type : KEYS_CURRENCY_TYPE) {
            if (value != null && key.toLowerCase().contains(type)) {
                try {
                    return numberFormat.format(Double.parseDouble(value));
                } catch (NumberFormatException e) {
                    return value;
                }
            }
        }
        return value;
    }

    @Override
    public int getItemCount() {
        return empList.size();
    }
}
