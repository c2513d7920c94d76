/*
 * Shows a by-payment sales report for a date range. The range is built from the shared Utility
 * calendars or from a stored single day, and a BYPAYMENT report request goes out through
 * APIManager; the answer comes back through update once this fragment is registered with
 * ByPaymentObserver. The Summary array fills a table (header row, RecyclerView rows, footer of
 * totals) and a pie chart drawn by JavaScript in a WebView, with a legend list; VoidItems fills a
 * slide-in panel. Two chained date pickers pick a new range, write it back to Utility and request
 * again, while a full-screen dialog blocks input during requests and page loads.
 */
package com.solnotor.spiritsgo.sales.bypayment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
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
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.solnotor.spiritsgo.Utility.ChartLegendAdapter;
import com.solnotor.spiritsgo.Utility.NetworkUtil;
import com.solnotor.spiritsgo.Utility.RecyclerItemClickListener;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.model.ChartLegendModel;
import com.solnotor.spiritsgo.model.NetAmountModel;
import com.solnotor.spiritsgo.observers.ByPaymentObserver;
import com.solnotor.spiritsgo.webservicesmgr.APIManager;
import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on the view-toggle icon and the void-panel arrow, and observes report
 * responses. The hosting activity must implement OnFragmentInteractionListener, or onAttach
 * throws.
 */
public class ByPaymentFragment extends Fragment implements View.OnClickListener, Observer {

    /**
     * Range bounds in MM-dd-yyyy form. getParams sends them to the server, and the listener
     * receives them joined as "from - to".
     */
    String selectedFromDate = "";
    String selectedToDate = "";

    ByPaymentAdapter byPaymentAdapter;
    RecyclerView byPaymentRecycler;
    LinearLayout paymentRecyclerHeader;
    LinearLayout paymentRecyclerFooter;

    private Typeface fontFamily;

    WebView chartWebView;
    ProgressBar progressBar;
    ImageView voidItmesSlider;
    LinearLayout voidItemsLayout;
    CardView voidItemsContainer;
    TextView totTextTag;
    BarChart barChart;
    /**
     * Full-screen, non-cancelable dialog shown while a request or the chart page load is pending.
     * update, setPieChartView and myWebClient dismiss it.
     */
    AlertDialog progressDialog;
    Animation animationVoidItemsExit, animationVoidItemsEnter;

    private View parentView;

    private OnFragmentInteractionListener mListener;

    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;

    private TextView fromDatePickerTitle;
    private TextView toDatePickerTitle;

    /**
     * Start of the range being chosen. The from picker replaces it before the to picker opens, and
     * the to picker's callback copies it back into Utility.calendarFromDate.
     */
    Calendar fromDateCalender;
    ImageView changeDataViewType;

    RelativeLayout pieChartLayout;
    RelativeLayout listRecycleLayout;

    /**
     * 0 while the pie chart is shown and 1 while the table is shown; switchGraphType flips it.
     */
    int viewType = 0;
    Animation animation1 = new TranslateAnimation(0, 200, 0, 0);

    /**
     * Colour strings indexed by Summary row position, so there must be at least as many entries as
     * Summary rows.
     */
    String[] mat_colors;

    RecyclerView pieChartLegendRecyclerView;
    ChartLegendAdapter chartLegendAdapter;

    List<ChartLegendModel> chartLegendModels = new ArrayList<>();
    /**
     * Read from the isTab boolean resource; when true, larger text sizes and different padding are
     * used.
     */
    private boolean isTab;

    public ByPaymentFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Screen metrics are read first because columnWidth and every table column width are
        // derived from widthPixels.
        display = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(display);
        // The US currency format is used for footer totals and chart labels, e.g. 1234.5 renders
        // as $1,234.50.
        format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(Locale.US));
        // Starting width is a sixth of the screen, e.g. 1080 px gives 180 px. setTableView later
        // replaces it with the width divided by the row's field count.
        columnWidth = display.widthPixels / 6;
        isTab = getResources().getBoolean(R.bool.isTab);
        fontFamily = Typeface.createFromAsset(getActivity().getAssets(), Utility.fontInsideActivity);
        parentView = inflater.inflate(R.layout.fragment_sales_spiritsgo, container, false);
        progressBar = parentView.findViewById(R.id.progressBar);
        paymentRecyclerHeader = parentView.findViewById(R.id.byPaymentRecyclerHeader);
        voidItmesSlider = parentView.findViewById(R.id.sliderArrow);
        voidItemsLayout = parentView.findViewById(R.id.voidItemsLayout);
        voidItemsContainer = parentView.findViewById(R.id.voidItemsContainer);
        totTextTag = parentView.findViewById(R.id.totTextTag);
        totTextTag.setTypeface(fontFamily);
        paymentRecyclerFooter = parentView.findViewById(R.id.byPaymentRecyclerFooter);
        barChart = parentView.findViewById(R.id.barChart);
        barChart.setVisibility(View.GONE);
        // Anonymous subclass, so the dialog's content view and full-screen size are applied when
        // it is first created.
        progressDialog = new AlertDialog(getActivity(), R.style.full_screen_dialog) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.fill_dialog_spiritsgo);
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        };
        animation1.setDuration(5000);
        progressDialog.setCancelable(false);
        mat_colors = getResources().getStringArray(R.array.mat_colors);
        chartWebView = parentView.findViewById(R.id.webViewPieChart);
        changeDataViewType = parentView.findViewById(R.id.imgbChangeDataViewType);
        pieChartLayout = parentView.findViewById(R.id.payment_pie_chart_layout);
        listRecycleLayout = parentView.findViewById(R.id.payment_list_layout);
        // JavaScript must be enabled because the chart is drawn by calling drawChart inside the
        // loaded page.
        chartWebView.getSettings().setJavaScriptEnabled(true);
        chartWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        chartWebView.setVerticalScrollBarEnabled(false);
        chartWebView.setHorizontalScrollBarEnabled(false);
        // The custom client shows the progress dialog while chart.html loads and draws any waiting
        // data once loading ends.
        chartWebView.setWebViewClient(new myWebClient());
        chartWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        chartWebView.loadUrl("file:///android_asset/chart.html");
        changeDataViewType.setOnClickListener(this);
        // The range starts from the calendars kept in Utility, so a new instance opens on the last
        // chosen range.
        fromDateCalender = Utility.calendarFromDate;
        Calendar toDateCalender = Utility.calendarToDate;
        Calendar c = Calendar.getInstance();

        // A stored single day takes priority over the shared calendars, and both bounds become
        // that day.
        if (Utility.hourlyDate != null && Utility.hourlyDate != "") {
            selectedFromDate = Utility.hourlyDate;
            selectedToDate = Utility.hourlyDate;
        }else {
        selectedFromDate = Utility.getDateString(fromDateCalender, "MM-dd-yyyy");
         selectedToDate = Utility.getDateString(toDateCalender, "MM-dd-yyyy");
        }

        // Start date picker
        fromDatePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Picking the start date only stores it and opens the to picker, with its minimum
                // set to the start so the end can't come before it. No request is sent until the
                // end date is picked. The time of day stays at the current moment.
                Calendar fromDate = Calendar.getInstance();
                fromDate.set(view.getYear(), view.getMonth(), view.getDayOfMonth());
                fromDateCalender = fromDate;
                toDatePickerDialog.getDatePicker().setMinDate(fromDate.getTimeInMillis());
                toDatePickerDialog.show();
            }
        }, fromDateCalender.get(Calendar.YEAR), fromDateCalender.get(Calendar.MONTH), fromDateCalender.get(Calendar.DAY_OF_MONTH));

        // Both pickers are capped at the current time. On API 22 and below, one day of 86,400,000
        // ms is added to the cap, e.g. 1,000,000,000,000 becomes 1,000,086,400,000.
        long dateMilesecond = c.getTimeInMillis();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // API 22
            long add24Hours = 24 * 60 * 60 * 1000;
            dateMilesecond = dateMilesecond + add24Hours;
        }
        fromDatePickerDialog.getDatePicker().setMaxDate(dateMilesecond);

        // End date picker
        toDatePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The date is read from the picker's own fields rather than the callback
                // arguments.
                Calendar toDate = Calendar.getInstance();
                toDate.set(view.getYear(), view.getMonth(), view.getDayOfMonth());

                // Writing the range back to Utility lets the next onCreateView start from it.
                Utility.calendarFromDate = fromDateCalender;
                Utility.calendarToDate = toDate;

                selectedToDate = Utility.getDateString(toDate, "MM-dd-yyyy");
                selectedFromDate = Utility.getDateString(fromDateCalender, "MM-dd-yyyy");

                // A one-day range is stored as hourlyDate, so the next onCreateView reuses that
                // single date; a longer range clears it so the shared calendars are used.
                if (selectedToDate.equals(selectedFromDate)){
                    Utility.hourlyDate = selectedToDate;
                } else {
                    Utility.hourlyDate = "";
                }

                // The host gets the new range label first, then the report is requested with the
                // new bounds.
                mListener.onDateSelected(selectedFromDate + " - " + selectedToDate);
                makeCallToGetPaymentsReports();
            }
        }, toDateCalender.get(Calendar.YEAR), toDateCalender.get(Calendar.MONTH), toDateCalender.get(Calendar.DAY_OF_MONTH));
        toDatePickerDialog.getDatePicker().setMaxDate(dateMilesecond);

        // Start Date
        final LayoutInflater fromDateInflater = LayoutInflater.from(getContext());
        // Each picker inflates its own copy of the title layout so the two titles can show
        // different text.
        final View fromDateView = fromDateInflater.inflate(R.layout.custom_title_datepicker_spiritsgo, null);
        fromDatePickerDialog.setCustomTitle(fromDateView);
        fromDatePickerTitle = fromDateView.findViewById(R.id.title_date_picker);
        fromDatePickerTitle.setText("From Date");


        // End Date
        final LayoutInflater toDateInflater = LayoutInflater.from(getContext());
        final View toDateView = toDateInflater.inflate(R.layout.custom_title_datepicker_spiritsgo, null);
        toDatePickerDialog.setCustomTitle(toDateView);
        toDatePickerTitle = toDateView.findViewById(R.id.title_date_picker);
        toDatePickerTitle.setText("To Date");

        // The first report is requested as soon as the view is built. mListener is already set
        // here because onAttach runs before onCreateView.
        mListener.onDateSelected(selectedFromDate + " - " + selectedToDate);
        makeCallToGetPaymentsReports();
        voidItmesSlider.setOnClickListener(this);
        // The two slide animations are built once and reused on every toggle of the void panel.
        animationVoidItemsEnter = inFromRightAnimation();
        animationVoidItemsExit = outToRightAnimation();
        return parentView;
    }


    /**
     * Must run before each request so that the response reaches update.
     */
    private void addObserver() {
        ByPaymentObserver.getSharedInstance().addObserver(this);
    }

    /**
     * Removes every observer of the shared ByPaymentObserver, not just this fragment. update calls
     * it after each response, so each request yields at most one callback here.
     */
    private void deleteObserver() {
        ByPaymentObserver.getSharedInstance().deleteObservers();
    }

    /**
     * Returns a fragment with an empty argument bundle; the range actually shown is taken from
     * Utility in onCreateView.
     */
    public static ByPaymentFragment newInstance(String fromDate, String toDate) {
        ByPaymentFragment fragment = new ByPaymentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends only when NetworkUtil reports a status above 0. Otherwise a toast appears and neither
     * the observer nor the dialog is set up. The answer arrives later in update.
     */
    private void makeCallToGetPaymentsReports() {
        if (NetworkUtil.getConnectivityStatus(getContext()) > 0) {
            addObserver();
            progressDialog.show();
            Map<String, String> params = getParams();
            // The report type is added on top of the common service params and the two range
            // bounds.
            params.put(Utility.REPORTS_API_KEYS.RptType.getKey(), "BYPAYMENT");
            Log.d("Paymentparams", "" + params);
            APIManager.getSharedInstance().makeRequestToServer(getContext(), params);
        } else {
            Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Starts from Utility's shared service params and adds the from and to bounds under the report
     * API keys.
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

    /**
     * A non-empty Summary shows the view and rebuilds both the table and the chart. An empty one
     * hides the whole fragment view and shows an alert. Any JSON or other error is only printed,
     * so the previous display stays.
     */
    private void parseResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.getJSONArray("Summary").length() > 0) {
                parentView.setVisibility(View.VISIBLE);
                // Both arrays are kept in fields because switchGraphType and the web client redraw
                // from them later.
                SummaryArray = object.getJSONArray("Summary");
                VoidItemsArray = object.getJSONArray("VoidItems");
                setTableView();
                setPieChartView();

            } else {
                parentView.setVisibility(View.GONE);
                new AlertDialog.Builder(getContext())
                        .setMessage("No Sales available!!")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }

            // An answer without voids must not keep the voids of an earlier period.
            voidItemsLayout.removeAllViews();
            if (object.getJSONArray("VoidItems").length() > 0) {
                VoidItemsArray = object.getJSONArray("VoidItems");
                setVoidItemsList();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one bold TextView per void item to the panel. Each item names its own fields: key1
     * holds the name of the label field and keyval the name of the amount field. For example,
     * {key1:"item", keyval:"amt", item:"Beer", amt:"3.456"} gives "BEER  3.46", because the amount
     * is rounded half-up to two places and printed as a double, so 5 shows as 5.0.
     */
    private void setVoidItemsList() {
        try {
            JSONArray rptArray = VoidItemsArray;
            // The panel is cleared first, so calling this again replaces the items instead of
            // appending to them.
            voidItemsLayout.removeAllViews();
            for (int i = 0; i < rptArray.length(); i++) {
                JSONObject jsnRpt = rptArray.getJSONObject(i);
                Double availableSales = Double.parseDouble(jsnRpt.get(jsnRpt.getString("keyval")).toString());

                String data = jsnRpt.getString(jsnRpt.getString("key1")) + "  " +
                        new BigDecimal(availableSales).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                TextView tvItemName = new TextView(getContext());
                LinearLayout.LayoutParams paramsItemName = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                paramsItemName.weight = 1;
                paramsItemName.gravity = Gravity.CENTER_VERTICAL;
                tvItemName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                tvItemName.setLayoutParams(paramsItemName);
                tvItemName.setTypeface(Typeface.DEFAULT_BOLD);
                // Phones use 10 sp text and tablets 20 sp.
                if (!isTab) {

                    tvItemName.setTextSize(10);
                } else {
                    tvItemName.setTextSize(20);
                }
                tvItemName.setText(data.toUpperCase());
                // By this point setTableView has set columnWidth to the table column width, or it
                // keeps its last value if the summary was empty.
                tvItemName.setWidth(columnWidth);
                // Items at indexes 0, 2, 4 and so on get the grey background, which stripes the
                // list.
                if (i % 2 == 0) {
                    tvItemName.setBackgroundColor(getResources().getColor(R.color.colorSpaceGrey));
                }
                tvItemName.setTextColor(Color.BLACK);
                voidItemsLayout.addView(tvItemName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Dismisses the dialog first, then parses a non-null answer. A null argument is treated as a
     * failed request and only shows a toast. Observers are removed afterwards in every case, so
     * the next request must call addObserver again.
     */
    @Override
    public void update(Observable o, Object arg) {

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (o instanceof ByPaymentObserver) {
            if (arg == null) {
                Toast.makeText(getContext(), "Something went wrong please try again later!!", Toast.LENGTH_SHORT).show();
            } else {
                Log.d("Response", arg.toString());
                parseResponse(arg.toString());
            }
        }
        deleteObserver();
    }


    /**
     * Lets the host change the range. Only the from picker is opened here, and its callback opens
     * the to picker.
     */
    public void showDatePickerDialog() {

        fromDatePickerDialog.setTitle("From Date");
        fromDatePickerDialog.show();

    }

    /**
     * Column keys in table order. Each Summary row overwrites the first entry with its key1 value,
     * so after the loop it holds the last row's label field name.
     */
    String[] keys = {"category", "hits", "expected", "pickups", "counted", "overshort"};
    /**
     * One map per Summary row, holding every field except key1 and keyval, passed to
     * ByPaymentAdapter.
     */
    List<HashMap<String, String>> hashMapList = new ArrayList<HashMap<String, String>>();

    JSONArray SummaryArray = new JSONArray();
    JSONArray VoidItemsArray = new JSONArray();

    NumberFormat format;
    /**
     * Column width in pixels, shared by the table, the adapter and the void items.
     */
    int columnWidth = 0;
    /**
     * Builds three parts from SummaryArray: per-row maps for the adapter, a header of upper-cased
     * column names, and a footer of totals. While reading rows, it adds each amount column into
     * sum in keys order and totals hits as an integer. Header and footer are cleared before views
     * are added, so repeated calls don't stack. The label column is left-aligned, hits centered,
     * and amounts right-aligned.
     */
    private void setTableView() {

        // The sum slots line up with the non-label, non-hits keys: slot 0 expected, 1 pickups, 2
        // counted, 3 overshort.
        double[] sum = new double[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        int totalHits = 0;

        hashMapList.clear();

        Map<String, String> summary_total = new HashMap<String, String>();
        summary_total.put("Total", "Total");

        try {
            JSONArray rptArray = SummaryArray;
            HashMap<String, String> productDataMap;

            for (int i = 0; i < rptArray.length(); i++) {
                JSONObject jsnRpt = rptArray.getJSONObject(i);
                keys[0] = jsnRpt.getString("key1");
                Iterator iterator = jsnRpt.keys();
                productDataMap = new HashMap<String, String>();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    if (!key.equalsIgnoreCase("keyval") && !key.equalsIgnoreCase("key1")) {
                        productDataMap.put(key, jsnRpt.get(key).toString());
                    }
                }

                int count = 0;
                for (String detail : keys) {
                    // keys[0] was just set to this row's key1, so the label column is skipped;
                    // every other key must hold a number or getDouble throws.
                    if (!detail.equalsIgnoreCase(jsnRpt.getString("key1")) && !detail.equalsIgnoreCase("hits")) {
                        sum[count] = sum[count] + new BigDecimal(jsnRpt.getDouble(detail)).doubleValue();
                        count++;
                    } else if (detail.equalsIgnoreCase("hits")) {
                        totalHits = totalHits + jsnRpt.getInt(detail);
                    }
                }
                hashMapList.add(productDataMap);
            }

            // Widths come from the first row's field count, e.g. 6 fields on a 1080 px screen
            // gives 180 px per column. parseResponse calls this only for a non-empty Summary, so
            // the first row exists.
            HashMap<String, String> hashMap_header = hashMapList.get(0);
            paymentRecyclerHeader.removeAllViews();
            paymentRecyclerHeader.setWeightSum(hashMap_header.size());

            for (String key : keys) {
                columnWidth = display.widthPixels / hashMap_header.size();
                System.out.println(key + " : " + hashMap_header.get(key));
                TextView tvItemName = new TextView(getContext());
                LinearLayout.LayoutParams paramsItemName = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                paramsItemName.weight = 1;
                paramsItemName.gravity = Gravity.CENTER_VERTICAL;
                if (keys[0].equalsIgnoreCase(key)) {
                    tvItemName.setGravity(Gravity.CENTER | Gravity.LEFT);
                } else {
                    if (key.equalsIgnoreCase("hits")) {
                        tvItemName.setGravity(Gravity.CENTER);
                    } else {
                        tvItemName.setGravity(Gravity.CENTER | Gravity.RIGHT);
                    }
                }
                tvItemName.setLayoutParams(paramsItemName);
                tvItemName.setTypeface(fontFamily);
                if (!isTab) {
                    tvItemName.setPadding(15, 0, 15, 0);
                    tvItemName.setTextSize(16);
                } else {
                    tvItemName.setPadding(5, 5, 5, 5);
                    tvItemName.setTextSize(20);
                }
                tvItemName.setWidth(columnWidth);
                tvItemName.setText(key.toUpperCase());
                tvItemName.setWidth(columnWidth);
                tvItemName.setTextColor(Color.WHITE);
                paymentRecyclerHeader.addView(tvItemName);
                paymentRecyclerHeader.setGravity(Gravity.CENTER);
            }


            paymentRecyclerFooter.removeAllViews();
            paymentRecyclerFooter.setWeightSum(hashMap_header.size());
            int count = 0;
            for (String key : keys) {
                columnWidth = display.widthPixels / hashMap_header.size();
                TextView tvItemName = new TextView(getContext());
                LinearLayout.LayoutParams paramsItemName = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                paramsItemName.weight = 1;
                paramsItemName.gravity = Gravity.CENTER_VERTICAL;
                if (keys[0].equalsIgnoreCase(key)) {
                    // The label column of the footer shows TOTAL rather than a sum.
                    tvItemName.setText("Total".toUpperCase());
                    tvItemName.setGravity(Gravity.CENTER | Gravity.LEFT);
                } else {
                    if (key.equalsIgnoreCase("hits")) {
                        tvItemName.setText("" + totalHits);
                        tvItemName.setGravity(Gravity.CENTER);
                    } else {
                        // Each total is rounded half-up to two places, passed through
                        // Utility.setTwoDecimalFormat, parsed back and formatted as US currency,
                        // e.g. a sum of 1234.5 shows $1,234.50. count advances only here, so it
                        // stays aligned with the sum slots.
                        tvItemName.setText(format.format(Double.parseDouble(Utility.setTwoDecimalFormat(new BigDecimal(sum[count]).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()))));
                        tvItemName.setGravity(Gravity.CENTER | Gravity.RIGHT);
                        count++;
                    }
                }
                tvItemName.setLayoutParams(paramsItemName);
                tvItemName.setTypeface(fontFamily);
                if (!isTab) {
                    tvItemName.setPadding(15, 0, 15, 0);
                    tvItemName.setTextSize(16);
                } else {
                    tvItemName.setPadding(5, 5, 5, 5);
                    tvItemName.setTextSize(20);
                }
                tvItemName.setWidth(columnWidth);
                tvItemName.setTextColor(Color.WHITE);
                paymentRecyclerFooter.addView(tvItemName);
                paymentRecyclerFooter.setGravity(Gravity.CENTER);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A new adapter is built on every call from the current rows, width, keys and format.
        byPaymentAdapter = new ByPaymentAdapter(hashMapList, columnWidth, getContext(), keys, format);
        byPaymentRecycler = (RecyclerView) parentView.findViewById(R.id.byPaymentRecyclerView);
        byPaymentRecycler.setHasFixedSize(false);
        byPaymentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        byPaymentRecycler.setAdapter(byPaymentAdapter);
        byPaymentAdapter.notifyDataSetChanged();

        byPaymentRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), byPaymentRecycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * One chart slice per Summary row, serialized to JSON for the chart page.
     */
    List<NetAmountModel> netAmountModels = new ArrayList<>();

    /**
     * Builds one legend entry and one chart slice per Summary row, then calls drawChart in the
     * WebView with the slices as JSON. Non-negative amounts are added to totalPPA, which is
     * rounded half-up to two places after each addition. A negative amount enters the chart as 0,
     * gets a bracketed label and is summed into negativeTot. For example, -12.5 for a row labelled
     * Cash gives "Cash - ( -$12.50)".
     */
    private void setPieChartView() {

        try {
            double totalPPA = 0, negativeTot = 0;
            netAmountModels.clear();
            chartLegendModels.clear();

            JSONArray rptArray = SummaryArray;
            for (int i = 0; i < rptArray.length(); i++) {
                JSONObject jsnRpt = rptArray.getJSONObject(i);
                NetAmountModel netAmountModel = new NetAmountModel();
                ChartLegendModel chartLegendModel = new ChartLegendModel();
                // Like the void items, key1 and keyval name the label and amount fields of this
                // row.
                Double keyval = Double.parseDouble(jsnRpt.get(jsnRpt.getString("keyval")).toString());
                String label = jsnRpt.getString(jsnRpt.getString("key1")) + " - ";

                if (keyval < 0) {
                    negativeTot = negativeTot + keyval;
                    if (keyval > 0) {
                        totalPPA = new BigDecimal(totalPPA + keyval).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        label += format.format(Double.parseDouble(Utility.setTwoDecimalFormat(Math.abs(keyval))));
                    } else {
                        label += "( -" + format.format(Double.parseDouble(Utility.setTwoDecimalFormat(Math.abs(keyval)))) + ")";
                    }
                } else if (keyval >= 0) {
                    totalPPA = new BigDecimal(totalPPA + keyval).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    label += format.format(Double.parseDouble(Utility.setTwoDecimalFormat(keyval)));
                }
                // The legend and the slice for row i share colour mat_colors[i], so legend and
                // chart colours match.
                chartLegendModel.setLabelColor(Color.parseColor(mat_colors[i]));
                chartLegendModel.setLabelText(label);
                chartLegendModels.add(chartLegendModel);

                netAmountModel.setColor(mat_colors[i]);
                if (keyval > 0) {
                    netAmountModel.setNetAmount(keyval);
                } else {
                    netAmountModel.setNetAmount(0.0);
                }
                netAmountModel.setDiscSlice(label);
                netAmountModels.add(netAmountModel);
            }
            // The total line uses the first row's keyval field name, upper-cased. For example,
            // amounts 100 and -20 with keyval "net" give "TOTAL NET $100.00" followed by the
            // formatted -20 in brackets.
            String label = "TOTAL " + rptArray.getJSONObject(0).getString("keyval").toUpperCase() + " " + format.format(totalPPA);
            if (negativeTot < 0) {
                label = label + "(" + format.format(negativeTot) + ")";
            }
            totTextTag.setText(label);

            String jsonNet = new Gson().toJson(netAmountModels);

            // A javascript: URL runs drawChart in the already loaded page. If data arrives before
            // chart.html finishes loading, myWebClient redraws from the stored Summary in
            // onPageFinished.
            chartWebView.loadUrl("javascript:drawChart(" + jsonNet + ")");

            setChartLegendView(chartLegendModels);

            // The dialog is closed here as well, because a redraw can happen without update having
            // run first.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }


    /**
     * Looks up the legend list, makes it visible and gives it a new adapter over the shared model
     * list.
     */
    private void setChartLegendView(List<ChartLegendModel> chartLegendModels) {
        pieChartLegendRecyclerView = (RecyclerView) parentView.findViewById(R.id.byPaymentLegendRecyclerView);
        pieChartLegendRecyclerView.setVisibility(View.VISIBLE);
        chartLegendAdapter = new ChartLegendAdapter(chartLegendModels);
        pieChartLegendRecyclerView.setHasFixedSize(false);
        pieChartLegendRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        pieChartLegendRecyclerView.setAdapter(chartLegendAdapter);
        chartLegendAdapter.notifyDataSetChanged();

    }




    /**
     * Forwards the Uri only while attached, since onDetach sets mListener to null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Attaching fails with a RuntimeException unless the host implements
     * OnFragmentInteractionListener.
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
        mListener = null;
    }

    /**
     * Dispatches by view id for the two views that register this fragment as their click listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbChangeDataViewType:
                switchGraphType();
                break;
            case R.id.sliderArrow:
                animateVoidItemsLayout();
                break;
        }

    }

    /**
     * 0 while the void panel is hidden and 1 while it is shown; it starts hidden.
     */
    int setAnimationType;

    /**
     * Showing makes the panel visible with the slide-in animation and a left arrow. Hiding makes
     * it gone with the slide-out animation and a right arrow.
     */
    private void animateVoidItemsLayout() {

        switch (setAnimationType) {
            case 0:
                setAnimationType = 1;
                voidItemsLayout.setVisibility(View.VISIBLE);
                voidItemsContainer.setAnimation(animationVoidItemsEnter);
                voidItmesSlider.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow));
                break;
            case 1:
                setAnimationType = 0;
                voidItemsLayout.setVisibility(View.GONE);
                voidItemsContainer.setAnimation(animationVoidItemsExit);
                voidItmesSlider.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.right_arrow));
                break;
        }
    }

    /**
     * Observers are dropped so that a response arriving after destruction does not reach this
     * fragment.
     */
    @Override
    public void onDestroy() {
        deleteObserver();
        super.onDestroy();
    }

    /**
     * Slides from one parent width to the right into place over 500 ms, speeding up as it moves.
     */
    private Animation inFromRightAnimation() {
        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
        inFromRight.setDuration(500);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    //Animate out to right side
    private Animation outToRightAnimation() {
        // Mirror of the slide-in: from place to one parent width to the right over 500 ms.
        Animation outToRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, +1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
        outToRight.setDuration(500);
        outToRight.setInterpolator(new AccelerateInterpolator());
        return outToRight;
    }

    /**
     * Does nothing until Summary data exists. Returning to the chart redraws it from the stored
     * arrays before showing it, and the icon then shows the type of the other view.
     */
    public void switchGraphType() {
        switch (viewType) {
            case 0:
                if (SummaryArray.length() > 0) {
                    viewType = 1;
                    pieChartLayout.setVisibility(View.GONE);
                    listRecycleLayout.setVisibility(View.VISIBLE);
                    changeDataViewType.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bar_chart_icon));
                }
                break;
            case 1:
                if (SummaryArray.length() > 0) {
                    viewType = 0;
                    setPieChartView();
                    pieChartLayout.setVisibility(View.VISIBLE);
                    listRecycleLayout.setVisibility(View.GONE);
                    changeDataViewType.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.list_icon));
                }
                break;
        }

    }

    /**
     * Filled in onCreateView before any column width is computed.
     */
    DisplayMetrics display;

    /**
     * Tracks chart.html loading with loadingFinished and redirect. The dialog is hidden and the
     * chart drawn only when a load ends with no redirect pending.
     */
    public class myWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A new URL requested before the current load finished counts as a redirect. The URL
            // is loaded in this same WebView, and returning true stops the default handling.
            if (!loadingFinished) {
                redirect = true;
            }
            loadingFinished = false;
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every page start marks loading as unfinished and shows the blocking dialog.
            loadingFinished = false;
            //SHOW LOADING
            progressDialog.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // After a real finish, the dialog closes and any Summary already received is drawn, so
            // data that arrived before the page was ready still appears. A finish during a
            // redirect only clears the redirect flag.
            if (!redirect) {
                loadingFinished = true;
            }

            if (loadingFinished && !redirect) {
                //HIDE LOADING IT HAS FINISHED
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (SummaryArray != null && SummaryArray.length() > 0) {
                    setPieChartView();
                }
            } else {
                redirect = false;
            }
        }

    }
    /**
     * Shared by the web client callbacks; true until a page starts loading.
     */
    boolean loadingFinished = true;
    boolean redirect = false;

    /**
     * Host callbacks. onDateSelected receives the range as "MM-dd-yyyy - MM-dd-yyyy" each time the
     * view is built and each time a new range is picked.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
        void onDateSelected(String selectedDate);
    }
}
