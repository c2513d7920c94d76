/*
 * Shows an inventory-value-by-category report as a table and a pie chart, for a date range the
 * user picks. onCreateView builds the views and a chain of two date dialogs, registers with the
 * shared ByCategoryObserver and sends the report request. The reply comes back through update(),
 * and parseResponse stores the "Summary" array. setTableView and setPieChartView then both read
 * that array. The chart is drawn by JavaScript in a local HTML page, so the page-load callback
 * draws it again once the page is ready. switchGraphType swaps between the chart and the list.
 */
package com.solnotor.spiritsgo.inventory;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.Utility.ChartLegendAdapter;
import com.solnotor.spiritsgo.Utility.NetworkUtil;
import com.solnotor.spiritsgo.Utility.RecyclerItemClickListener;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.model.ChartLegendModel;
import com.solnotor.spiritsgo.model.NetAmountModel;
import com.solnotor.spiritsgo.observers.ByCategoryObserver;
import com.solnotor.spiritsgo.webservicesmgr.APIManager;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as a java.util.Observer, so the report reply arrives through update() rather than as a
 * return value from the request call.
 */
public class InventoryValueFragment extends Fragment implements View.OnClickListener,Observer {

    /**
     * Chart colours loaded from resources. Each is passed to Color.parseColor and to the chart,
     * one per summary entry, by position.
     */
    String[] mat_colors;
    AlertDialog progressDialog;
    /**
     * Copied from Utility.selectedFilter in onCreateView and not read again in this class.
     */
    int selectedFilter=0;
    String selectedFromDate="";
    String selectedToDate="";
    public int graphType = 1;
    TextView totTextTag;
    String response;

    private OnFragmentInteractionListener mListener;
    RelativeLayout pieChartLayout,listRecycleLayout;
    DisplayMetrics display;
    NumberFormat format;
    WebView chartWebView;
    private boolean isTab;
    SharedPreferences sharedPreferences;
    public static String MyPrefs = "SpiritsGoPrefs";

    RecyclerView inventoryRecycler;
    LinearLayout inventoryRecyclerHeader;
    private LinearLayout inventoryRecyclerFooter;
    InventoryAdapter inventoryAdapter;
    private String lineChartString;
    private View parentView;
    private Typeface fontFamily;
    TextView fromDatePickerTitle;
    TextView toDatePickerTitle;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    ProgressBar progressBar;



    /**
     * 0 means the pie chart is showing and 1 means the list is showing. switchGraphType flips it.
     */
    int viewType = 0;

    List<ChartLegendModel> chartLegendModels = new ArrayList<>();
    List<HashMap<String, String>> hashMapList = new ArrayList<>();
    /**
     * Column order for the table. The first key's column is left-aligned and titled "CATEGORY",
     * and every later column is right-aligned.
     */
    String[] keys = {"category", "value"};
    /**
     * Starts as an empty array, not null, so switchGraphType and onPageFinished do nothing until a
     * non-empty reply has been parsed.
     */
    public JSONArray SummaryArray = new JSONArray();
    private Calendar fromDateCalender = Calendar.getInstance();
    RecyclerView pieChartLegendRecyclerView;
    ChartLegendAdapter chartLegendAdapter;
    List<NetAmountModel> netAmountModels = new ArrayList<>();
    /**
     * Starts as a sixth of the screen width, but setTableView overwrites it with the screen width
     * divided by the row map size before the adapter is built.
     */
    int columnWidth = 0;
    InventoryActivity inventoryActivity;

    public InventoryValueFragment() {
        // Required empty public constructor
        Log.d("Fragment Called", "true");
    }

    /**
     * Returns a fragment with an empty argument bundle; neither parameter is stored.
     */
    public static InventoryValueFragment newInstance(String param1, String param2) {
        InventoryValueFragment fragment = new InventoryValueFragment();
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
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        this.display = new DisplayMetrics();

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(this.display);
        // Currency formatting is fixed to US conventions, so 1234.5 is shown as "$1,234.50"
        // whatever the device locale.
        format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(Locale.US));
        fontFamily = Typeface.createFromAsset(getActivity().getAssets(),Utility.fontInsideActivity);
        selectedFilter = Utility.selectedFilter;
        // Placeholder width. For a 1080 px wide screen this gives 180, until setTableView
        // recomputes it.
        columnWidth = display.widthPixels/6;
        isTab = getResources().getBoolean(R.bool.isTab);
        sharedPreferences = getContext().getSharedPreferences(MyPrefs, Context.MODE_PRIVATE);
        parentView = inflater.inflate(R.layout.fragment_inventory_spiritsgo, container, false);
        inventoryActivity = (InventoryActivity) getActivity();
        progressBar = parentView.findViewById(R.id.progressBar);
        inventoryRecyclerHeader = parentView.findViewById(R.id.inventoryRecyclerHeader);
        totTextTag= parentView.findViewById(R.id.totTextTag);
        inventoryRecyclerFooter= parentView.findViewById(R.id.inventoryRecyclerFooter);
        // One full-screen, non-cancellable dialog serves as the busy indicator for both the
        // network request and the chart page load. Either path may show or dismiss it.
        progressDialog = new AlertDialog(getActivity(), R.style.full_screen_dialog) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.fill_dialog_spiritsgo);
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        };
        progressDialog.setCancelable(false);

        mat_colors = getResources().getStringArray(R.array.mat_colors);
        chartWebView = parentView.findViewById(R.id.webViewPieChart);
        pieChartLayout = parentView.findViewById(R.id.inventory_pie_chart_layout);
        listRecycleLayout = parentView.findViewById(R.id.inventory_list_layout);
        chartWebView.getSettings().setJavaScriptEnabled(true);
        // Cached resources are used when present, even if expired, and the network is used only
        // otherwise.
        chartWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        chartWebView.setVerticalScrollBarEnabled(false);
        chartWebView.setHorizontalScrollBarEnabled(false);
        chartWebView.setWebViewClient(new myWebClient());
        chartWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Loads the local chart page. drawChart can only be called after this page finishes
        // loading, which is why myWebClient redraws in onPageFinished.
        chartWebView.loadUrl("file:///android_asset/chart.html");
        chartWebView.setVisibility(View.VISIBLE);
        chartWebView.setLongClickable(true);
        // Returning true consumes every long press, so the WebView's default long-press handling
        // never runs.
        chartWebView.setOnLongClickListener(new View.OnLongClickListener(){
            public boolean onLongClick(View arg0){return true;}});


        /*DatePickerDialog Code starts  */

        fromDateCalender = Utility.calendarFromDate;
        // Both pickers start from the range stored in Utility's static calendars, so the chosen
        // range carries over to other screens that read those fields.
        Calendar toDateCalender = Utility.calendarToDate;
        Calendar curDate = Calendar.getInstance();

        selectedFromDate = Utility.getDateString(fromDateCalender, "MM-dd-yyyy");
        selectedToDate = Utility.getDateString(toDateCalender, "MM-dd-yyyy");

        // First step of a two-step pick. Choosing a from-date only updates the local calendar and
        // then opens the to-date dialog. Nothing is saved or requested until a to-date is also
        // set.
        fromDatePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {


            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                Calendar newDate = Calendar.getInstance();
                newDate.set(view.getYear(), view.getMonth(), view.getDayOfMonth());
                fromDateCalender = newDate;
                toDatePickerTitle.setText("To Date");
                // Keeps the to-date from falling before the from-date. The bound is one second
                // below the from-date's timestamp, which carries the current time of day.
                toDatePickerDialog.getDatePicker().setMinDate(newDate.getTimeInMillis()-1000);
                toDatePickerDialog.show();

            }

        }, fromDateCalender.get(Calendar.YEAR), fromDateCalender.get(Calendar.MONTH), fromDateCalender.get(Calendar.DAY_OF_MONTH));
        // Neither picker allows a date after the moment the dialogs were built.
        fromDatePickerDialog.getDatePicker().setMaxDate(curDate.getTimeInMillis());

        toDatePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {


            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                Calendar newDate = Calendar.getInstance();
                newDate.set(view.getYear(), view.getMonth(), view.getDayOfMonth());
                // The range is written to Utility only here. Cancelling the to-date dialog leaves
                // Utility, and the text shown to the host, at the previous range.
                Utility.calendarFromDate = fromDateCalender;
                Utility.calendarToDate = newDate;
                selectedToDate = Utility.getDateString(newDate,"MM-dd-yyyy");
                selectedFromDate = Utility.getDateString(fromDateCalender,"MM-dd-yyyy");
                // Needs mListener, which onAttach sets and onDetach clears, so this must run while
                // the fragment is attached.
                mListener.onDateSelected(selectedFromDate + " - " + selectedToDate);
                // Sends the report request again after the date range changes.
                makeCallToGetInventoryDetails();

            }

        }, toDateCalender.get(Calendar.YEAR), toDateCalender.get(Calendar.MONTH), toDateCalender.get(Calendar.DAY_OF_MONTH));
        toDatePickerDialog.getDatePicker().setMaxDate(curDate.getTimeInMillis());

        View headerDFrom = LayoutInflater.from(getContext()).inflate(R.layout.custom_title_datepicker_spiritsgo, null);
        fromDatePickerDialog.setCustomTitle(headerDFrom);
        fromDatePickerTitle = headerDFrom.findViewById(R.id.title_date_picker);
        fromDatePickerTitle.setText("From Date");

        View headerDTo = LayoutInflater.from(getContext()).inflate(R.layout.custom_title_datepicker_spiritsgo, null);
        toDatePickerDialog.setCustomTitle(headerDTo);
        toDatePickerTitle = headerDTo.findViewById(R.id.title_date_picker);
        toDatePickerTitle.setText("To Date");

        // Shows the starting range to the host. Like onDateSet, this needs onAttach to have stored
        // the listener first.
        mListener.onDateSelected(selectedFromDate + " - " + selectedToDate);
        // Registers before the request is sent, so the reply cannot arrive before this fragment is
        // listening.
        addObserver();
        makeCallToGetInventoryDetails();
        return parentView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void addObserver() {
        ByCategoryObserver.getSharedInstance().addObserver(this);
    }

    private void deleteObserver() {
        // java.util.Observable.deleteObservers removes every observer of the shared instance, not
        // only this fragment.
        ByCategoryObserver.getSharedInstance().deleteObservers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters when the fragment is destroyed, so later replies no longer reach this
        // fragment's update().
        deleteObserver();
    }

    /**
     * Sends the request only when NetworkUtil reports a status above zero; otherwise it shows a
     * toast and leaves the dialog closed. The busy dialog shown here is closed in update() when
     * the reply arrives.
     */
    private void makeCallToGetInventoryDetails() {
        if (NetworkUtil.getConnectivityStatus(getContext()) > 0) {
            progressDialog.show();
            Map<String, String> params = Utility.getServiceParams();
            // The report type sent is "BYCATEGORYINV". The shared service parameters come from
            // Utility.getServiceParams and do not include the date keys that getParams adds.
            params.put(Utility.REPORTS_API_KEYS.RptType.getKey(), "BYCATEGORYINV");
            Log.d("CategoryParams" , ""+params);
            // Returns without waiting. The result is delivered later through ByCategoryObserver to
            // update().
            APIManager.getSharedInstance().makeByCategoryRequset(getContext(), params);
        } else {
            Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds the selected range, in MM-dd-yyyy form, to the shared service parameters.
     */
    private Map<String, String> getParams() {
        Map<String, String> params = Utility.getServiceParams();
        String fromDate = selectedFromDate;
        String toDate = selectedToDate;
        System.out.println(" --- From Date" + fromDate + " --- To Date" + toDate);
        params.put(Utility.REPORTS_API_KEYS.FromDate.getKey(), fromDate);
        params.put(Utility.REPORTS_API_KEYS.ToDate.getKey(), toDate);

        return params;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Closes the busy dialog first, whichever Observable sent the notification.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (observable instanceof ByCategoryObserver) {
            // A null payload is treated as a failed request: the user gets a toast and the views
            // stay as they were.
            if (data == null) {
                Toast.makeText(getContext(), "Something went wrong please try again later!!", Toast.LENGTH_SHORT).show();
            } else {
                Log.d("Response" , data.toString());
                parseResponse(data.toString());
            }
        }
    }

    /**
     * Needs a JSON object with a "Summary" array. If the key is missing, a JSONException is thrown
     * and only logged, and the views are left unchanged.
     */
    private void parseResponse(String response) {

        Log.e("morgan", "json:" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Both renderers run only for a non-empty summary. This is also what lets setTableView
            // read the first row without a size check.
            if (jsonObject.getJSONArray("Summary").length() > 0) {
                parentView.setVisibility(View.VISIBLE);
                SummaryArray = jsonObject.getJSONArray("Summary");
                setTableView();
                setPieChartView();
            }else {
                // An empty summary hides the whole fragment layout and shows a "No records
                // found!!" alert. The OK button has no action beyond closing the alert.
                parentView.setVisibility(View.GONE);
                showNoRecordView();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showNoRecordView() {
        new AlertDialog.Builder(getContext())
                .setMessage("No records found!!")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();
    }


    /**
     * Public entry point for the host to start the two-step range pick. It resets the title text
     * before showing the from-date dialog.
     */
    public void showDatePickerDialog() {
        fromDatePickerTitle.setText("From Date");
        fromDatePickerDialog.show();
    }

    /**
     * Rebuilds the table rows, header and footer from SummaryArray. Each row map holds a
     * "category" and a US-currency "value" string, and the footer shows the total of all values.
     */
    private void setTableView() {
        hashMapList.clear();
        Double totVal = 0.00;
        try {
            JSONArray summaryArray = SummaryArray;
            Double totalValue[] = {0.00 ,0.00  ,0.00  ,0.00  ,0.00  ,0.00  ,0.00  ,0.00  ,0.00 ,0.00};
            for (int k = 0; k < summaryArray.length(); k++) {
                JSONObject jsonOBj = summaryArray.getJSONObject(k);
                jsonOBj.keys();

                HashMap<String, String> resultMap = new HashMap<>();

                resultMap.put("category", jsonOBj.getString("category"));
                // Each entry names its own value field: "keyval" holds the key to read. For
                // example, with keyval "amt" and amt 12.5, the row value becomes "$12.50".
                double flval = jsonOBj.getDouble(jsonOBj.getString("keyval"));
                String valueStr = DecimalFormat.getCurrencyInstance(Locale.US).format(flval);
                resultMap.put("value", ""+valueStr);
                // The running total adds the raw doubles, not the formatted strings. It is rounded
                // only when the footer text is built.
                totVal = totVal + jsonOBj.getDouble(jsonOBj.getString("keyval"));

                hashMapList.add(resultMap);
            }

            //Header
            HashMap<String, String> mapData = hashMapList.get(0);
            // Views are removed first, so repeated replies replace the header instead of appending
            // to it.
            inventoryRecyclerHeader.removeAllViews();
            inventoryRecyclerHeader.setWeightSum(mapData.size());
            for (String key : keys) {
                // Each row map has two entries, so every column is half the screen width, for
                // example 540 px on a 1080 px screen.
                columnWidth = display.widthPixels / mapData.size();
                TextView textView = new TextView(getContext());
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lParams.weight = 1;
                lParams.gravity = Gravity.CENTER_VERTICAL;
                // Matches the alignment of the rows below it: text on the left for the category
                // and on the right for amounts.
                if (!keys[0].equalsIgnoreCase(key)) {
                    textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                } else {
                    textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                }
                textView.setLayoutParams(lParams);
                textView.setTypeface(fontFamily);
                // Phones get 15 px side padding and 14 sp text, and tablets get 5 px padding all
                // round and 20 sp text. The header and footer use the same values so the columns
                // line up.
                if (!isTab) {
                    textView.setPadding(15, 0, 15, 0);
                    textView.setTextSize(14);
                } else {
                    textView.setPadding(5, 5, 5, 5);
                    textView.setTextSize(20);
                }
                textView.setText(key.toUpperCase());
                textView.setWidth(columnWidth);
                textView.setTextColor(Color.WHITE);

                inventoryRecyclerHeader.addView(textView);
            }
            //Footer
            inventoryRecyclerFooter.removeAllViews();
            inventoryRecyclerFooter.setWeightSum(mapData.size());
            for (String key : keys) {
                columnWidth = display.widthPixels / mapData.size();
                TextView textView = new TextView(getContext());
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lParams.weight = 1;
                lParams.gravity = Gravity.CENTER_VERTICAL;
                if (!keys[0].equalsIgnoreCase(key)) {
                    // Rounds the total half-up to two places with BigDecimal and passes it through
                    // Utility.setTwoDecimalFormat. It is then parsed back to a double and
                    // formatted as US currency, so a total of 30.456 is shown as "$30.46".
                    textView.setText(format.format(Double.parseDouble(Utility.setTwoDecimalFormat(Double.valueOf(new BigDecimal(totVal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue())))));
                    textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                } else {
                    // The first footer column is the "TOTAL" label, which sits under the category
                    // column.
                    textView.setText("Total".toUpperCase());
                    textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                }
                textView.setLayoutParams(lParams);
                textView.setTypeface(fontFamily);
                if (!isTab) {
                    textView.setPadding(15, 0, 15, 0);
                    textView.setTextSize(14);
                } else {
                    textView.setPadding(5, 5, 5, 5);
                    textView.setTextSize(20);
                }
                textView.setWidth(columnWidth);
                textView.setTextColor(Color.WHITE);
                inventoryRecyclerFooter.addView(textView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // columnWidth now holds the width computed above. The adapter uses it so rows line up with
        // the header and footer.
        inventoryAdapter = new InventoryAdapter(hashMapList, columnWidth, getContext(), keys, format);
        // A new adapter is built on every reply and replaces the previous one on the same
        // RecyclerView.
        inventoryRecycler = parentView.findViewById(R.id.inventoryRecyclerView);
        inventoryRecycler.setHasFixedSize(false);
        inventoryRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        inventoryRecycler.setAdapter(inventoryAdapter);
        inventoryAdapter.notifyDataSetChanged();
        // Both click handlers are empty, so touches on rows have no effect.
        inventoryRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), inventoryRecycler, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Builds the chart slices and legend rows from SummaryArray, shows the total, and passes the
     * slices to the page's drawChart function. It is called from parseResponse, from
     * onPageFinished and from switchGraphType, so it rebuilds its lists from scratch each time.
     */
    private void setPieChartView() {
        try {
            Double total = 0.00;
            Double netVal = 0.00;

            netAmountModels.clear();
            chartLegendModels.clear();
            JSONArray summaryArray = SummaryArray;

            for (int i = 0; i < summaryArray.length(); i++) {
                JSONObject jsonOBj = summaryArray.getJSONObject(i);
                NetAmountModel netAmountModel = new NetAmountModel();
                ChartLegendModel chartLegendModel = new ChartLegendModel();

                Log.e("morgan", "jsonOj:" + jsonOBj.toString());
                // Unlike setTableView, this reads the value under the lowercased name from
                // "keyval". The value is read as text and then parsed as a double.
                netVal = Double.parseDouble(jsonOBj.get((jsonOBj.getString("keyval")).toLowerCase()).toString());
                // The label comes from the field named by the entry's "key1" value, for example
                // "Wine - $12.50".
                String customerName = jsonOBj.getString(jsonOBj.getString("key1"));
                String amount = format.format(Double.parseDouble(Utility.setTwoDecimalFormat(netVal)));
                String labelText = customerName + " - " + amount;
                // The total is rounded to two places after each addition. For example, 1.234 +
                // 2.345 gives 3.58, and adding 1.001 then gives 4.58.
                total = (new BigDecimal(total + netVal).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());

                // Colours are taken by position, so the mat_colors array must have at least as
                // many entries as the summary.
                chartLegendModel.setLabelColor(Color.parseColor(mat_colors[i]));
                chartLegendModel.setLabelText(labelText);
                chartLegendModels.add(chartLegendModel);

                netAmountModel.setColor(mat_colors[i]);
                // A slice cannot be negative: zero and negative values become 0.0. The legend
                // label and the shown total still use the original value.
                if (netVal > 0) {
                    netAmountModel.setNetAmount(netVal);
                } else {
                    netAmountModel.setNetAmount(0.0);
                }
                netAmountModel.setDiscSlice(labelText);
                netAmountModels.add(netAmountModel);
            }

            // Shows the rounded running total, in US currency format, above the chart.
            totTextTag.setText("TOTAL VALUE "+format.format(total));
            //Set Font Family For Total Text
            totTextTag.setTypeface(fontFamily);

            Gson gson = new Gson();
            // Gson turns the model list into a JSON array literal that is placed directly into the
            // JavaScript call.
            String jsonpiedata = gson.toJson(netAmountModels);
            // If the page has not finished loading, the call has no page function to reach.
            // onPageFinished repeats it once the page is ready.
            chartWebView.loadUrl("javascript:drawChart(" + jsonpiedata + ")");
            setChartLegendView(chartLegendModels);
        } catch (JSONException e) {
            e.printStackTrace();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Rebuilds the legend list, one coloured row per slice, in the same order as the chart data.
     */
    private void setChartLegendView(List<ChartLegendModel> chartLegendModels) {
        pieChartLegendRecyclerView = parentView.findViewById(R.id.inventoryLegendRecyclerView);
        pieChartLegendRecyclerView.setVisibility(View.VISIBLE);
        chartLegendAdapter = new ChartLegendAdapter(chartLegendModels);
        pieChartLegendRecyclerView.setHasFixedSize(false);
        pieChartLegendRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        pieChartLegendRecyclerView.setAdapter(chartLegendAdapter);
        chartLegendAdapter.notifyDataSetChanged();
        // The touch helper is given the table's RecyclerView rather than the legend's, and both
        // handlers are empty.
        pieChartLegendRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), inventoryRecycler, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener, or attaching throws a
        // RuntimeException. onCreateView and the to-date callback call it without a null check.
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
        // Cleared so the detached fragment no longer holds the host. onButtonPressed checks for
        // null, but the date callbacks do not.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    /**
     * Keeps chart page navigation inside the WebView and makes sure the chart is drawn once the
     * page is ready, even if the data arrived first.
     */
    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shows the shared busy dialog while the chart page loads.
            progressDialog.show();

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }
                // Covers the case where the reply was parsed before the page loaded, so the
                // earlier drawChart call had nothing to reach.
                if(SummaryArray != null && SummaryArray.length()>0) {
                    setPieChartView();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every requested URL in this same WebView. Returning true tells the WebView
            // that the app has handled it.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Toggles between the chart and the list. It does nothing while SummaryArray is empty. The
     * host's switch icon is set to show the view that would come next.
     */
    public void switchGraphType() {
        switch (viewType) {
            case 0:
                if(SummaryArray.length() > 0) {
                    viewType = 1;
                    pieChartLayout.setVisibility(View.GONE);
                    listRecycleLayout.setVisibility(View.VISIBLE);
                    // Shows the bar-chart icon while the list is visible. InventoryActivity must
                    // be the host, because onCreateView casts getActivity() to it.
                    inventoryActivity.img_swtchGraph.setImageDrawable(ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.drawable.bar_chart_icon));
                }
                break;
            case 1:
                if(SummaryArray.length() > 0) {
                    viewType = 0;
                    // Redraws the chart before showing it again, so the page gets the current
                    // data.
                    setPieChartView();
                    pieChartLayout.setVisibility(View.VISIBLE);
                    listRecycleLayout.setVisibility(View.GONE);
                    inventoryActivity.img_swtchGraph.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.list_icon));
                }
                break;

        }
    }

    /**
     * Hosts implement this to receive URI events and the "MM-dd-yyyy - MM-dd-yyyy" range text that
     * is sent whenever the range is set.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
        void onDateSelected(String selectedDate);
    }
}
