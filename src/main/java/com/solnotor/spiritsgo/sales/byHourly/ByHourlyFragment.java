/*
 * Shows hourly sales for one day, either as a bar chart or as a table, with the day chosen in a
 * date dialog. Before each request it registers itself on the shared ByHourlyObserver and then
 * sends the request through APIManager. The reply arrives in update, which dismisses the blocking
 * progress dialog and passes the JSON to parseResponse. parseResponse keeps the "Summary" rows in
 * SummaryArray, which both setBarChartView and setTableView read, so switchGraphType can rebuild
 * either view without a new request. The chosen date is shared with other screens through static
 * fields on Utility and reported to the host through OnFragmentInteractionListener.onDateSelected.
 */
package com.solnotor.spiritsgo.sales.byHourly;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.Utility.NetworkUtil;
import com.solnotor.spiritsgo.Utility.RecyclerItemClickListener;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.custom.MyAxisValueFormatter;
import com.solnotor.spiritsgo.custom.MyValueFormatter;
import com.solnotor.spiritsgo.observers.ByHourlyObserver;
import com.solnotor.spiritsgo.webservicesmgr.APIManager;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Use the {@link ByHourlyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ByHourlyFragment extends Fragment implements
        View.OnClickListener, Observer,
        OnChartValueSelectedListener {
    /**
     * US-dollar currency formatter built in onCreateView. It is used for the chart total and the
     * table footer, and is also handed to ByHourlyAdapter.
     */
    NumberFormat format;
    Typeface fontFamily;
    private OnFragmentInteractionListener mListener;
    private View parentView;
    DatePickerDialog fromDatePickerDialog;
    DatePickerDialog toDatePickerDialog;
    private TextView fromDatePickerTitle;
    int selectedFilter = 0;
    /**
     * Sent as the report's FromDate and ToDate in MM-dd-yyyy form. Every path that sets one of
     * these also sets the other to the same day, so each request covers a single day.
     */
    String selectedFromDate = "";
    String selectedToDate = "";
    /**
     * Full-window dialog shown while a request is in flight. It stays up until update runs.
     */
    AlertDialog progressDialog;
    boolean isTab = false;
    /**
     * A value of 1 means the table is showing; only switchGraphType changes it.
     */
    int viewType = 0;//bar chart initial state
    private BarChart mChart;
    String[] mat_colors;
    /**
     * Colors parsed from the mat_colors string array. The bar data set picks them by bar index,
     * wrapping around when there are more bars than colors.
     */
    int[] mat_colors_int;
    ImageView changeDataViewType;
    /**
     * Holds one map of display strings per summary row, keyed by the entries of keys. setTableView
     * clears and refills it, and the same list is passed to the adapter.
     */
    List<HashMap<String, String>> hashMapList = new ArrayList<HashMap<String, String>>();
    /**
     * Sets the column order for the header, the rows and the footer. Index 0 is the hour column
     * and index 1 the hit count. The remaining key is summed into the footer's amount total.
     */
    String[] keys = new String[]{"hour", "hits", "Net Amount"};
    RecyclerView byPaymentRecycler;
    ByHourlyAdapter byHourlyAdapter;
    private LinearLayout paymentRecyclerFooter;
    LinearLayout paymentRecyclerHeader;
    CardView voidItemsContainer, chartLegendView;
    TextView totTextTag;
    RelativeLayout pieChartLayout, listRecycleLayout;
    DisplayMetrics display;
    XAxis xAxis;
    YAxis leftAxis, rightAxis;
    WebView chartWebView;
    ProgressBar progressBar;
    /**
     * Holds the last non-empty "Summary" array received. It starts empty, which keeps
     * switchGraphType from toggling before any data has arrived.
     */
    private JSONArray SummaryArray = new JSONArray();
    LinearLayout dateFilterCustomDateLayout;

    /**
     * Starts as a sixth of the screen width. Once the table is built, it is replaced by the screen
     * width divided by the row-map size, which is three with the current keys.
     */
    int columnWidth = 0;
    /**
     * Holds the "code" of each summary row, in row order, for use as x-axis labels.
     * setBarChartView clears and refills it before every chart build.
     */
    ArrayList<String> hourCodesList = new ArrayList<String>();

    public ByHourlyFragment() {
        // Required empty public constructor
        Log.d("Fragment Called", "true");
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment. The parameters are not used.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ByHourlyFragment.
     */
    public static ByHourlyFragment newInstance(String param1, String param2) {
        ByHourlyFragment fragment = new ByHourlyFragment();
        fragment.setArguments(new Bundle());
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
        // Inflate the layout for this fragment
        display = new DisplayMetrics();
        // The screen's pixel width is read here, before any layout, because the column widths and
        // the total label's width are derived from it.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(display);
        format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(Locale.US));
        // For example, a 1080 px wide screen gives 180 px columns until setTableView recomputes
        // the width.
        columnWidth = display.widthPixels / 6;
        fontFamily = Typeface.createFromAsset(getActivity().getAssets(),
                Utility.fontInsideActivity);
        // isTab selects tablet sizing for the chart offsets, the text sizes and the padding used
        // throughout.
        isTab = getResources().getBoolean(R.bool.isTab);

        parentView = inflater.inflate(R.layout.fragment_sales_spiritsgo, container, false);

        paymentRecyclerHeader = (LinearLayout) parentView.findViewById(R.id.byPaymentRecyclerHeader);
        voidItemsContainer = (CardView) parentView.findViewById(R.id.voidItemsContainer);
        voidItemsContainer.setVisibility(View.GONE);

        chartLegendView = (CardView) parentView.findViewById(R.id.cardViewLegend);
        chartLegendView.setVisibility(View.GONE);

        totTextTag = (TextView) parentView.findViewById(R.id.totTextTag);
        totTextTag.setTypeface(fontFamily);
        final Calendar newCalendar = Calendar.getInstance();
        // Picking a date sets both ends of the range to that day and sends a new report request at
        // once.
        fromDatePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                Calendar selectedCalandar = Calendar.getInstance();
                // The date is read from the picker's own getters; months are zero-based in both
                // DatePicker and Calendar, so they pass through unchanged.
                selectedCalandar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                Utility.calendarFromDate = selectedCalandar;
                Utility.calendarToDate = selectedCalandar;
                selectedFromDate = Utility.getDateString(selectedCalandar, "MM-dd-yyyy");
                selectedToDate = Utility.getDateString(selectedCalandar, "MM-dd-yyyy");
                // A single date kept by another tab would override this pick there, so it is
                // cleared and the other tabs read the calendars above.
                Utility.hourlyDate = "";
                makeCallToGetHourlyReports();
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DATE));
        final long now = newCalendar.getTimeInMillis();
        // on API 22 and below the max date is pushed one day ahead
        final long maxDate = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 ? now + 24 * 60 * 60 * 1000 : now;
        // Only today and earlier days can be picked.
        fromDatePickerDialog.getDatePicker().setMaxDate(maxDate);
       // A date left in Utility.hourlyDate by another screen takes the place of today's date for
       // the first request.
       if (Utility.hourlyDate != null && Utility.hourlyDate != "") {
            selectedFromDate = Utility.hourlyDate;
            selectedToDate = Utility.hourlyDate;
        } else {
            selectedFromDate = Utility.getDateString(newCalendar, "MM-dd-yyyy");
            selectedToDate = Utility.getDateString(newCalendar, "MM-dd-yyyy");
        }
        // Both shared calendars are set to the same Calendar instance, holding today, whichever
        // date string was chosen above.
        Utility.calendarToDate = newCalendar;
        Utility.calendarFromDate = newCalendar;
       LayoutInflater daterInflater = LayoutInflater.from(getContext());
        View v = daterInflater.inflate(R.layout.custom_title_datepicker_spiritsgo, null);
        fromDatePickerDialog.setCustomTitle(v);
        fromDatePickerTitle = (TextView) v.findViewById(R.id.title_date_picker);
        fromDatePickerTitle.setText("Select Date");
        paymentRecyclerFooter = (LinearLayout) parentView.findViewById(R.id.byPaymentRecyclerFooter);
        progressBar = (ProgressBar) parentView.findViewById(R.id.progressBar);
        // Anonymous AlertDialog subclass, so the content view and the full-window size are applied
        // in onCreate when the dialog is first shown.
        progressDialog = new AlertDialog(getActivity(), R.style.full_screen_dialog) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.fill_dialog_spiritsgo);
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            }
        };
        // Not cancelable, so a back press cannot close the dialog while a request is pending;
        // update is what dismisses it.
        progressDialog.setCancelable(false);
        ArrayList<Integer> colors = new ArrayList<Integer>();
        mat_colors = getResources().getStringArray(R.array.mat_colors);
        // Each entry must be a color string that Color.parseColor accepts, or building the view
        // throws.
        for (int i = 0; i < mat_colors.length; i++) {
            colors.add(Color.parseColor(mat_colors[i]));
        }
        mat_colors_int = new int[colors.size()];
        for (int i = 0; i < colors.size(); i++) {
            mat_colors_int[i] = colors.get(i);
        }
        chartWebView = (WebView) parentView.findViewById(R.id.webViewPieChart);
        changeDataViewType = (ImageView) parentView.findViewById(R.id.imgbChangeDataViewType);
        changeDataViewType.setOnClickListener(
                this);
        chartWebView.setVisibility(View.GONE);
        pieChartLayout = (RelativeLayout) parentView.findViewById(R.id.payment_pie_chart_layout);
        listRecycleLayout = (RelativeLayout) parentView.findViewById(R.id.payment_list_layout);
        // The chart is configured before the first request, so setData only has to attach entries.
        initBartChart();
        ViewGroup.LayoutParams chartParam = chartWebView.getLayoutParams();
        chartParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
        chartParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The first request is sent while the view is being built. Its reply can arrive after this
        // method has returned the view.
        makeCallToGetHourlyReports();
        return parentView;
    }

    /**
     * Applies the chart's fixed appearance once; entries are attached later by setData.
     */
    private void initBartChart() {
        mChart = (BarChart) parentView.findViewById(R.id.barChart);
        mChart.setOnChartValueSelectedListener(this);

        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);

        mChart.getDescription().setEnabled(false);
        if (isTab) {
            // Pixel margins around the plotting area, used only on tablets.
            mChart.setViewPortOffsets(120f, 80f, 120f, 10f);
        }

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        mChart.setMaxVisibleValueCount(60);

        // zooming and scaling are disabled
        mChart.setPinchZoom(false);
        mChart.setScaleEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setDrawGridBackground(true);

        // The x labels are drawn along the top, one per whole x value, starting at 0. Bars start
        // at x = 1, so slot 0 gets the blank label from the formatter installed in setData.
        xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        xAxis.setTypeface(fontFamily);
        xAxis.setDrawGridLines(true);
        xAxis.setGranularity(1f); // one label per bar
        xAxis.setLabelCount(7);
        xAxis.setCenterAxisLabels(false);
        xAxis.setAxisMinimum(0f);

        MyAxisValueFormatter custom = new MyAxisValueFormatter();

        // The left axis starts at zero and leaves 15 percent headroom above the tallest bar. The
        // right axis copies these settings but is disabled below.
        leftAxis = mChart.getAxisLeft();
        leftAxis.setTypeface(fontFamily);
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(custom);

        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(true);
        rightAxis.setTypeface(fontFamily);
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(custom);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        rightAxis.setEnabled(false);
        if (isTab) {
            xAxis.setSpaceMin(20);
            xAxis.setTextSize(18);
            leftAxis.setTextSize(18);
            rightAxis.setTextSize(18);
        }

        // The legend is off because the chart has a single data set.
        mChart.getLegend().setEnabled(false);
    }

    /**
     * Wraps the entries in one bar data set and sets the size, font and formatter of the value
     * labels. It then installs the x-axis label formatter over hourCodesList and attaches the data
     * with a two-second vertical animation.
     */
    private void setData(ArrayList<BarEntry> values) {
        BarDataSet set1 = new BarDataSet(values, "# of Calls");

        MyValueFormatter custom = new MyValueFormatter();

        set1.setDrawIcons(false);
        set1.setColors(mat_colors_int);
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);
        Log.d("HourlyData", "" + set1);
        BarData data = new BarData(dataSets);
        if (isTab) {
            data.setValueTextSize(18);
        } else {
            data.setValueTextSize(10);
        }
        data.setValueTypeface(fontFamily);

        data.setValueFormatter(custom);
        Log.d("HOUR CODES", hourCodesList.toString());
        // bar x positions start at 1, so label n maps to hourCodesList[n - 1]
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                Log.d("VALUE OF X AXIS", "" + value);
                // Returns a blank for position 0, for an empty list, or for a position past the
                // last code. For example, with three codes, 1 gives the first code, 3 the third,
                // and 4 a blank.
                if (value == 0 || hourCodesList.size() == 0 || hourCodesList.size() < value) {
                    return " ";
                } else {
                    // The float is truncated to an index; with granularity 1, the axis asks only
                    // for whole positions.
                    return hourCodesList.get((int) value - 1);
                }
            }
        });
        // set data
        mChart.setData(data);
        // The animation also redraws the chart with the new data.
        mChart.animateY(2000);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void update(Observable observable, Object data) {
        Log.d("Output", "" + data);
        // The dialog is dismissed before the type check, so any notification ends the wait, even
        // one that is not parsed.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (observable instanceof ByHourlyObserver) {
            // A null payload is treated as a failed request. Only a toast is shown, and the
            // current chart and table are kept.
            if (data == null) {
                Toast.makeText(getContext(), "Something went wrong please try again later!!", Toast.LENGTH_SHORT).show();
            } else {
                parseResponse(data.toString());
            }
        }


    }

    /**
     * When the device is online, sends one "ByHourly" report request for the current date range.
     * When it is offline, it only shows a toast and changes nothing else.
     */
    private void makeCallToGetHourlyReports() {
        if (NetworkUtil.getConnectivityStatus(getActivity()) > 0) {
            // The fragment registers before sending so that the reply reaches update.
            // java.util.Observable ignores an observer that is already present, so repeated
            // requests do not cause duplicate notifications.
            addObserver();
            progressDialog.show();
            Map<String, String> params = getParams();
            params.put(Utility.REPORTS_API_KEYS.RptType.getKey(), "ByHourly");
            Log.d("Hourlyparams", "" + params);
            APIManager.getSharedInstance().makeByHourlyRequset(getContext(), params);
            // The host is told the date as soon as the request is sent, without waiting for the
            // reply. The callers here run after onAttach has set mListener.
            mListener.onDateSelected(selectedFromDate);
        } else {
            Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts from the shared service parameters supplied by Utility and adds the date range; the
     * caller adds the report type.
     */
    private Map<String, String> getParams() {
        Map<String, String> params = Utility.getServiceParams();
        System.out.println(selectedFilter + " --- From Date" + selectedFromDate + " --- To Date" + selectedToDate);
        params.put(Utility.REPORTS_API_KEYS.FromDate.getKey(), selectedFromDate);
        params.put(Utility.REPORTS_API_KEYS.ToDate.getKey(), selectedToDate);
        return params;
    }

    private void addObserver() {
        ByHourlyObserver.getSharedInstance().addObserver(this);
    }

    private void deleteObserver() {
        ByHourlyObserver.getSharedInstance().deleteObserver(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering stops the shared observable from calling update on a destroyed fragment.
        deleteObserver();
        super.onDestroy();
    }

    /**
     * Expects a JSON object with a "Summary" array. Each row needs "keyval", "key1" and "code",
     * the fields those first two name, and the fields listed in keys.
     */
    private void parseResponse(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optJSONArray gives null when "Summary" is absent. The length call on that null then
            // throws, and the generic catch below swallows it, leaving the screen as it was.
            JSONArray tempArray = jsonObject.optJSONArray("Summary");
            // An empty array shows a "No Sales available" alert and hides the whole fragment view.
            // A later non-empty reply makes it visible again.
            if (tempArray.length() > 0) {
                parentView.setVisibility(View.VISIBLE);
                // SummaryArray is replaced only on a non-empty reply, so after an empty reply
                // switchGraphType keeps toggling over the previous data.
                SummaryArray = jsonObject.getJSONArray("Summary");
                // The chart is built first so hourCodesList is filled before the axis formatter
                // reads it; the table then overwrites columnWidth.
                setBarChartView();
                setTableView();
            } else {
                new AlertDialog.Builder(getActivity()).setMessage("No Sales available!!").
                        setPositiveButton("OK", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();

                parentView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Builds the table from SummaryArray. It fills hashMapList, sums the hits and the amount
     * column, rebuilds the header and footer cells, and attaches a fresh adapter. It needs at
     * least one row, because the first row's map sets the column width.
     */
    private void setTableView() {
        hashMapList.clear();
        try {
            JSONArray jsonArray = SummaryArray;

            // There are seven slots, but with the current keys only slot 0 is ever added to, since
            // counter reaches at most 1 per row.
            Double[] tot_values = new Double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};
            int tot_hits = 0;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                jsonObject.keys();
                HashMap<String, String> map = new HashMap<>();
                int counter = 0;
                for (int j = 0; j < keys.length; j++) {
                    String key = keys[j];
                    if (key.equalsIgnoreCase("keyval") || key.equalsIgnoreCase("key1")) {

                        continue;
                    }
                    if (j == 0) {
                        // The hour cell gets a suffix in brackets. "key1" holds the name of
                        // another field, and that field's value is what appears. For example, hour
                        // "10" and a value of "5" give "10 (5)".
                        map.put(keys[j], jsonObject.get(keys[j]).toString() + " (" + jsonObject.getString(jsonObject.getString("key1")) + ")");
                    } else {
                        map.put(keys[j], jsonObject.get(keys[j]).toString());
                    }

                }
                for (String key : keys
                        ) {

                    if (key.equalsIgnoreCase("hits")) {

                        // Hits are summed as integers into the footer count.
                        tot_hits += jsonObject.getInt(key);
                        continue;
                    }
                    // A column whose name matches this row's key1 is left out of the totals, and
                    // so is the hour column.
                    if (key.equalsIgnoreCase(jsonObject.getString("key1"))) {

                        continue;
                    }
                    if (keys[0].equalsIgnoreCase(key)) {

                        continue;
                    }
                    // For example, two rows with Net Amount 10.5 and 4.25 and hits 3 and 5 give
                    // tot_values[0] = 14.75 and tot_hits = 8.
                    tot_values[counter] += jsonObject.getDouble(key);
                    counter++;
                }
                hashMapList.add(map);
            }
            // The first row's map sets the column width. It holds one entry per key, three here,
            // so a 1080 px screen gives 360 px columns.
            HashMap<String, String> map1 = hashMapList.get(0);
            paymentRecyclerHeader.removeAllViews();
            // A weight sum of 3, with weight 1 per cell, splits the header equally among the three
            // keys.
            paymentRecyclerHeader.setWeightSum(3);
            for (String key : keys
                    ) {
                columnWidth = display.widthPixels / map1.size();
                System.out.println(key + " : " + map1.get(key));
                TextView textView = new TextView(getContext());

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                params.weight = 1.0f;
                params.gravity = Gravity.CENTER_VERTICAL;

                // Hours are aligned left, hits centered and amounts right, the same as in the
                // footer cells below.
                if (keys[0].equalsIgnoreCase(key) || keys[1].equalsIgnoreCase(key)) {
                    if (key.equalsIgnoreCase(keys[1])) {
                        textView.setGravity(Gravity.CENTER);
                    } else
                        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                } else {
                    textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                }
                textView.setLayoutParams(params);
                textView.setTypeface(fontFamily);
                if (!isTab) {
                    textView.setPadding(15, 0, 15, 0);
                    textView.setTextSize(18);
                } else {
                    textView.setPadding(5, 5, 5, 5);
                    textView.setTextSize(20);
                }
                // The header shows each key name in upper case, for example "NET AMOUNT".
                textView.setText(key.toUpperCase());
                textView.setWidth(columnWidth);
                textView.setTextColor(Color.WHITE);
                paymentRecyclerHeader.addView(textView);
            }
            paymentRecyclerFooter.removeAllViews();
            paymentRecyclerFooter.setWeightSum(3);
            for (String key : keys
                    ) {
                columnWidth = display.widthPixels / map1.size();

                TextView textView = new TextView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                params.weight = 1.0f;
                params.gravity = Gravity.CENTER_VERTICAL;
                // The footer labels the hour column "TOTAL" and the hits column with the summed
                // count.
                if (!keys[0].equalsIgnoreCase(key)) {
                    if (key.equalsIgnoreCase("hits")) {
                        textView.setText(tot_hits + "");
                        textView.setGravity(Gravity.CENTER);
                    } else {
                        // Every amount column shows tot_values[0], the only slot filled with the
                        // current keys. It is rounded half-up to two places and formatted as US
                        // currency, so 14.7483 becomes "$14.75".
                        BigDecimal bd00 = new BigDecimal((tot_values[0]));
                        bd00 = bd00.setScale(2, BigDecimal.ROUND_HALF_UP);
                        String amount = Utility.setTwoDecimalFormat(bd00.doubleValue());
                        textView.setText(format.format(Double.parseDouble(amount)));
                        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    }
                } else {

                    textView.setText("Total".toUpperCase());
                    textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }
                textView.setLayoutParams(params);
                textView.setTypeface(fontFamily);
                if (!isTab) {
                    textView.setPadding(10, 0, 10, 0);
                    textView.setTextSize(18);
                } else {
                    textView.setTextSize(20);
                    textView.setPadding(5, 5, 5, 5);
                }
                textView.setWidth(columnWidth);
                textView.setTextColor(Color.WHITE);
                paymentRecyclerFooter.addView(textView);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A new adapter is created on every call, using the columnWidth left by the footer loop.
        byHourlyAdapter = new ByHourlyAdapter(
                hashMapList, columnWidth, getContext(), keys, format);

        byPaymentRecycler = (RecyclerView) parentView.findViewById(R.id.byPaymentRecyclerView);
        byPaymentRecycler.setHasFixedSize(false);

        if (isTab) {
            byPaymentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            byPaymentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        byPaymentRecycler.setAdapter(byHourlyAdapter);
        byHourlyAdapter.notifyDataSetChanged();
        byPaymentRecycler.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), byPaymentRecycler, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                })
        );
    }

    /**
     * Turns each summary row into a bar at x = i + 1, with a height equal to the value of the
     * field named by that row's "keyval". It collects the "code" labels in the same order and
     * writes the grand total above the chart.
     */
    private void setBarChartView() {
        Double total_sales = 0.0;
        hourCodesList.clear();
        ArrayList<BarEntry> pieChartEntries = new ArrayList<BarEntry>();
        Log.d("Data", hourCodesList.toString());
        try {
            JSONArray jsonArray = SummaryArray;
            Log.d("hourly value", "" + SummaryArray);
            if (SummaryArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // keyval names the field to plot, so the measure shown comes from the data.
                    // Its value must parse as a double.
                    Double mostSaleHits = Double.parseDouble(jsonObject.get(jsonObject.getString("keyval")).toString());
                    total_sales += mostSaleHits;
                    pieChartEntries.add(
                            new BarEntry(
                                    i + 1,
                                    mostSaleHits.floatValue()));
                    hourCodesList.add(jsonObject.getString("code"));
                }
                // The total label uses the first row's keyval name. For example, keyval "Net
                // Amount" with values 10.5 and 4.25 gives "TOTAL NET AMOUNT $14.75".
                totTextTag.setText("TOTAL " + jsonArray.getJSONObject(0).getString("keyval").toUpperCase() + " " + format.format(total_sales));
                totTextTag.setWidth(display.widthPixels);
                totTextTag.setGravity(Gravity.CENTER);
                // Reached only with at least one entry; an empty array leaves the previous chart
                // in place.
                setData(pieChartEntries);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that lacks the listener fails here, at attach time, because
        // makeCallToGetHourlyReports calls mListener without a null check.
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
        // Cleared on detach, which is why onButtonPressed checks for null.
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        // Only the view-type image is handled; it toggles between the chart and the table.
        switch (view.getId()) {
            case R.id.imgbChangeDataViewType:
                switchGraphType();
                break;

        }
    }
    /**
     * <p>This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.</p>
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
        /**
         * Receives the date string of each request as it is sent: either MM-dd-yyyy text or the
         * value taken from Utility.hourlyDate.
         */
        void onDateSelected(String date);
    }

    public void showDatePickerDialog() {
        // Opens the dialog created in onCreateView, so the view must already exist. Picking a date
        // there sends a new request.
        fromDatePickerDialog.show();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * switch between the table view and the bar chart view
     */
    public void switchGraphType() {
        // Toggles between the chart (0) and the table (1), rebuilding the view being shown from
        // SummaryArray each time. Until data has arrived, nothing happens and viewType stays as it
        // is.
        switch (viewType) {
            // 0 if bar chart
            case 0: {
                if (SummaryArray.length() > 0) {
                    setTableView();
                    viewType = 1;
                    pieChartLayout.setVisibility(View.GONE);
                    listRecycleLayout.setVisibility(View.VISIBLE);
                    // The button's icon shows the other view: the bar chart icon while the table
                    // is up, and the list icon while the chart is up.
                    changeDataViewType.setImageDrawable(this.getResources().getDrawable(R.drawable.bar_chart_icon));
                }
                break;
            }
            case 1:
                if (SummaryArray.length() > 0) {
                    viewType = 0;
                    setBarChartView();
                    pieChartLayout.setVisibility(View.VISIBLE);
                    listRecycleLayout.setVisibility(View.GONE);
                    changeDataViewType.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.list_icon));
                }
                break;

        }
    }
}
