/*
 * Shows an inventory value summary as a colored legend with a running total and as a Google Charts
 * line chart rendered in a WebView. onCreateView looks up the views first, then takes SummaryArray
 * from the InventoryValueFragment held in Utility, and then builds both charts. setPieChartView
 * fills the legend rows and the total. setLineChartView turns each summary entry into one
 * category's chart points, and setSelectedLine draws one category at a time. Tapping a legend row
 * calls setSelectedLine with that row's position, which works because legend rows, orderCategory
 * and mat_colors are all indexed in SummaryArray order.
 */
package com.solnotor.spiritsgo.inventory.history;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.Utility.ChartLegendAdapter;
import com.solnotor.spiritsgo.Utility.RecyclerItemClickListener;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.inventory.InventoryActivity;
import com.solnotor.spiritsgo.inventory.InventoryAdapter;
import com.solnotor.spiritsgo.inventory.InventoryValueFragment;
import com.solnotor.spiritsgo.model.ChartLegendModel;
import com.solnotor.spiritsgo.model.NetAmountModel;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InventoryHistoryFragment extends Fragment implements View.OnClickListener {


    /**
     * Copied from Utility.selectedFilter each time the view is created.
     */
    int selectedFilter = 0;
    RecyclerView inventoryRecycler;
    InventoryAdapter inventoryAdapter;
    private View parentView;
    InventoryActivity inventoryActivity;
    WebView chartWebView;
    RecyclerView pieChartLegendRecyclerView;
    RelativeLayout pieChartLayout;
    AlertDialog progressDialog;
    ProgressBar progressBar;
    DisplayMetrics display;
    NumberFormat format;
    TextView totTextTag;

    private Typeface fontFamily;

    /**
     * Hex color strings from the mat_colors resource array, indexed by summary position, so legend
     * row i and chart line i share a color.
     */
    String[] mat_colors;

    /**
     * Data field names to plot, split from the comma-separated "key2" value of the first summary
     * entry, so every category uses that entry's field list and order.
     */
    String[] orderOfKeys;

    int columnWidth = 0;

    private InventoryValueFragment inventoryValueFragment;

    private OnFragmentInteractionListener mListener;

    String selectedFromDate = "";
    String selectedToDate = "";

    List<ChartLegendModel> chartLegendModels = new ArrayList<>();

    ChartLegendAdapter chartLegendAdapter;


    /**
     * keys[0] names the JSON field that setLineChartView reads as the category of each summary
     * entry.
     */
    String[] keys = {"category", "value"};
    /**
     * Summary entries shared with InventoryValueFragment and replaced in onCreateView before
     * either chart is built.
     */
    private JSONArray SummaryArray = new JSONArray();

    List<NetAmountModel> netAmountModels = new ArrayList<>();

    ArrayList<String> catColumns = new ArrayList<>();
    String yAxisColumns = "['Day'";
    String dataRows = "";

    /**
     * Maps a category name, with apostrophes removed, to its concatenated chart point literals,
     * such as "['x ABC',5],['y DEF',7],".
     */
    HashMap<String, String> chartRowsData = new HashMap<String, String>();

    ArrayList<String> DaysKeys = new ArrayList<String>();

    String colorsArray = "";

    private String lineChartString;

    /**
     * Category names in SummaryArray order with apostrophes removed; a legend position indexes
     * into this list to choose the line to draw.
     */
    ArrayList<String> orderCategory = new ArrayList<>();

    public InventoryHistoryFragment() {
        // Required empty public constructor
        Log.d("Fragment Called", "true");
    }

    public static InventoryHistoryFragment newInstance(String param1, String param2) {
        InventoryHistoryFragment fragment = new InventoryHistoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        display = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(display);

        format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(Locale.US));

        fontFamily = Typeface.createFromAsset(getActivity().getAssets(), Utility.fontInsideActivity);

        selectedFilter = Utility.selectedFilter;

        // For example, a 1080-pixel-wide screen gives a column width of 180.
        columnWidth = display.widthPixels / 6;

        parentView = inflater.inflate(R.layout.fragment_inventory_spiritsgo, container, false);

        inventoryActivity = (InventoryActivity) getActivity();

        progressBar = (ProgressBar) parentView.findViewById(R.id.progressBar);
        inventoryRecyclerHeader = (LinearLayout) parentView.findViewById(R.id.inventoryRecyclerHeader);
        totTextTag = (TextView) parentView.findViewById(R.id.totTextTag);

        // Full-screen dialog that cannot be cancelled; setPieChartView dismisses it if it is
        // showing when parsing fails.
        progressDialog = new AlertDialog(getActivity(), R.style.full_screen_dialog) {
            @Override
            protected void onCreate(Bundle bundle) {
                super.onCreate(bundle);
                setContentView(R.layout.fill_dialog_spiritsgo);

                getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        };

        progressDialog.setCancelable(false);

        mat_colors = getResources().getStringArray(R.array.mat_colors);

        chartWebView = (WebView) parentView.findViewById(R.id.webViewPieChart);
        pieChartLayout = (RelativeLayout) parentView.findViewById(R.id.inventory_pie_chart_layout);

        // The chart page is a script, so it cannot render without JavaScript.
        chartWebView.getSettings().setJavaScriptEnabled(true);
        chartWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        chartWebView.setVerticalScrollBarEnabled(false);
        chartWebView.setHorizontalScrollBarEnabled(false);
        chartWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        chartWebView.setVisibility(View.VISIBLE);
        chartWebView.setLongClickable(true);

        // Returning true marks the long press as handled, so the WebView's own long-press handling
        // does not run.
        chartWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // InventoryValueFragment must already be stored in Utility with its SummaryArray filled,
        // because both chart builders read only this array.
        inventoryValueFragment = Utility.inventoryValueFragment;
        SummaryArray = inventoryValueFragment.SummaryArray;

        setPieChartView();
        setLineChartView();

        return parentView;
    }

    LinearLayout inventoryRecyclerHeader;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rebuilds orderCategory and chartRowsData from SummaryArray, then draws the first category. A
     * JSONException is logged and stops the rebuild, leaving whatever was filled before it.
     */
    protected void setLineChartView(){
        try {
            orderCategory.clear();

            chartRowsData = new HashMap<String, String>();

            for(int i=0; i< SummaryArray.length(); i++){

                JSONObject jsonObject = SummaryArray.getJSONObject(i);

                orderOfKeys = SummaryArray.getJSONObject(0).getString("key2").split(",");

                jsonObject.keys();

                String category = jsonObject.getString(keys[0]);

                Log.d("here", category);

                orderCategory.add(category.replaceAll("\\'",""));

                String rowData = chartRowsData.get(category);

                // Each key becomes one point: the label is the key without its first three
                // characters, then a space, then those three characters in upper case, so "abcxyz"
                // becomes "xyz ABC"; the value is the entry's field under that key, inserted as
                // raw text.
                for(int j=0; j< orderOfKeys.length; j++) {

                    String key = orderOfKeys[j];

                    String lblText = key.substring(3, key.length()) + " " + key.substring(0, 3).toUpperCase();

                    // When a category's name has no apostrophes and it appears more than once, its
                    // new points are appended after those already stored for it.
                    if(rowData != null){
                        rowData += "['" + lblText + "'," +jsonObject.getString(key)+ "],";
                    }else {
                        rowData = "['" + lblText + "'," +jsonObject.getString(key)+ "],";
                    }

                }

                Log.d("ROW DATA", rowData);
                chartRowsData.put(category.replaceAll("\\'",""), rowData);

            }


            setSelectedLine(0);

        }catch (JSONException jsone){
            jsone.printStackTrace();
        }
    }


    /**
     * Loads the lineChart.html template again on each call so the placeholders are still present,
     * then fills them in for the category at position. If orderCategory is empty, nothing is
     * loaded.
     */
    private void setSelectedLine(int position){
        lineChartString = Utility.loadJSONFromAsset("lineChart.html", getContext());

        if(orderCategory.size() > 0) {
            yAxisColumns = "['Day','"+orderCategory.get(position)+"']";

            Log.d("Column String ", yAxisColumns);

            // For category "Wine" with points "['x ABC',5],", this builds "var data =
            // google.visualization.arrayToDataTable([['Day','Wine'],['x ABC',5],]);", which
            // replaces the template's data placeholder.
            String completeColumns = "var data = google.visualization.arrayToDataTable(["+yAxisColumns + ",";

            completeColumns += chartRowsData.get(orderCategory.get(position));

            for(Map.Entry<String, String> entry : chartRowsData.entrySet()) {
                System.out.println(entry.getKey() + "\t" + entry.getValue());
            }
            completeColumns += "]);";

            lineChartString = lineChartString.replace("<!-- '@@@'-->", completeColumns);
            // The chart line takes the same color as the legend row at this position.
            lineChartString = lineChartString.replace("@colors", "['" + mat_colors[position] + "']");

            Log.d("Chart String", lineChartString);

            // Loading the page as a string with a null base URL means the filled template is the
            // only page content.
            chartWebView.loadDataWithBaseURL(null, lineChartString, "text/html", "UTF-8", null);
        }

    }

    /**
     * Builds one legend row per summary entry and shows the rounded grand total.
     */
    private void setPieChartView() {

        try {
            Double chartTotal = 0.00;
            netAmountModels.clear();
            chartLegendModels.clear();

            JSONArray purchaseSummaryArray = SummaryArray;

            for (int i = 0; i < purchaseSummaryArray.length(); i++) {

                JSONObject jsonObject = purchaseSummaryArray.getJSONObject(i);

                NetAmountModel amountModel = new NetAmountModel();

                ChartLegendModel model = new ChartLegendModel();

                // The value comes from the field whose name is the entry's "keyval" in lower case,
                // and the label text comes from the field named by the entry's "key1", followed by
                // the value in US currency.
                Double netAmount = Double.parseDouble(jsonObject.get(jsonObject.getString("keyval").toLowerCase()).toString());
                String netAmountText = jsonObject.getString(jsonObject.getString("key1")) + " - " + format.format(Double.parseDouble(Utility.setTwoDecimalFormat(netAmount)));

                // The sum is rounded half-up to two places after each addition, so values 12.5 and
                // 7.25 give a total of 19.75, shown as "$19.75".
                chartTotal = new BigDecimal(chartTotal + netAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                model.setLabelColor(Color.parseColor(mat_colors[i]));

                model.setLabelText(netAmountText);

                chartLegendModels.add(model);

                // Adds ",'color'" for this entry to colorsArray; the string is not cleared at the
                // start of this method.
                colorsArray += ",'" + mat_colors[i] + "'";

                amountModel.setColor(mat_colors[i]);

                amountModel.setNetAmount(netAmount);

                amountModel.setDiscSlice(netAmountText);

                netAmountModels.add(amountModel);


            }

            totTextTag.setText("TOTAL VALUE " + format.format(chartTotal));
            totTextTag.setTypeface(fontFamily);


            Log.d("Chart Legend Adapter", chartLegendModels.size() + "-----" + SummaryArray.length());

            setChartLegendView(chartLegendModels);


        } catch (JSONException jsone) {
            jsone.printStackTrace();
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }

    }


    /**
     * Attaches a fresh adapter and tap listener to the legend list each time it is called.
     */
    private void setChartLegendView(List<ChartLegendModel> chartLegendModels) {
        pieChartLegendRecyclerView = (RecyclerView) parentView.findViewById(R.id.inventoryLegendRecyclerView);
        pieChartLegendRecyclerView.setVisibility(View.VISIBLE);

        chartLegendAdapter = new ChartLegendAdapter(chartLegendModels);
        pieChartLegendRecyclerView.setHasFixedSize(false);
        pieChartLegendRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        pieChartLegendRecyclerView.setAdapter(chartLegendAdapter);
        chartLegendAdapter.notifyDataSetChanged();

        pieChartLegendRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), inventoryRecycler, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The position of a legend row matches its index in orderCategory, so a
                        // tap redraws the line chart for that row's category.
                        setSelectedLine(position);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                })
        );
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * The host activity must implement OnFragmentInteractionListener, otherwise attaching throws a
     * RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so onButtonPressed does nothing once the fragment is detached.
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        // No view ids are handled, so every click falls through.
        switch (view.getId()) {

            default:
                break;
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        void onDateSelected(String selectedDate);
    }

}
