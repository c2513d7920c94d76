/*
 * Shows a sales report grouped by category for a chosen date range, both as a pie chart drawn in a
 * WebView and as a table with a totals footer. onCreateView builds the views and reads the range
 * from Utility's shared calendars or from Utility.hourlyDate. It then reports that range to the
 * host activity and requests the report; the from-date and to-date pickers are chained, so picking
 * an end date requests the report again. The request goes through APIManager, and the result comes
 * back through the shared ByCategoryObserver to update, which parses the JSON "Summary" array into
 * SummaryArray. setTableView and setPieChartView both read that array, and the chart is also drawn
 * when the chart page finishes loading, so whichever of the page load and the response finishes
 * last draws it.
 */
package com.solnotor.spiritsgo.sales.byCatagory;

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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.solnotor.spiritsgo.observers.ByCategoryObserver;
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
 * Listens for clicks on the view-type toggle and, as an Observer, for the report result posted by
 * ByCategoryObserver; the host activity must implement OnFragmentInteractionListener.
 */
public class ByCatagoryFragment extends Fragment implements View.OnClickListener, Observer {
    private Typeface fontFamily;
    private OnFragmentInteractionListener mListener;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    /**
     * US-dollar currency formatter set up in onCreateView and used for every money cell, legend
     * label and total; it is also passed to the row adapter.
     */
    NumberFormat format;
    RecyclerView byPaymentRecycler,pieChartLegendRecyclerView;
    BarChart barChart;

    ByCatagoryAdapter byCatagoryAdapter;
    ChartLegendAdapter chartLegendAdapter;

    /**
     * Copied from Utility.selectedFilter on each onCreateView; here it only appears in the debug
     * print in getParams.
     */
    int selectedFilter = 0;
    LinearLayout paymentRecyclerHeader;
    private LinearLayout paymentRecyclerFooter;
    /**
     * Range ends in MM-dd-yyyy form, sent as FromDate and ToDate; both are set in onCreateView and
     * replaced when the to-date picker fires.
     */
    String selectedFromDate = "";
    String selectedToDate = "";
    /**
     * Colour strings from R.array.mat_colors, indexed by Summary row and parsed with
     * Color.parseColor in setPieChartView.
     */
    String[] mat_colors;
    private View parentView;
    WebView chartWebView;
    ProgressBar progressBar;
    AlertDialog progressDialog;

    /*Pop up view*/
    PopupWindow mPopupWindow;
    TextView totTextTag;
    CardView voidItemsContainer;

    DisplayMetrics display;

    /*Layout*/
    RelativeLayout pieChartLayout;
    RelativeLayout listRecycleLayout;
    /**
     * 0 while the pie chart layout is shown, 1 while the table layout is shown; switchGraphType
     * flips it.
     */
    int viewType = 0;
    AlertDialog.Builder alert ;
    ImageView changeDataViewType;
    /**
     * Legend entries, rebuilt by setPieChartView with one per Summary row.
     */
    List<ChartLegendModel> chartLegendModels = new ArrayList<>();
    /**
     * One map per Summary row, holding every field except keyval and key1; filled by setTableView
     * and shown by ByCatagoryAdapter.
     */
    List<HashMap<String,String>>hashMapList = new ArrayList<>();

    private boolean isTab;

    private TextView fromDatePickerTitle;
    private TextView toDatePickerTitle;

    /**
     * Column order for the header, footer and rows. setTableView overwrites entry 0 with each
     * row's key1 value, so after parsing it holds the last row's value and the first header shows
     * that name in upper case; the other five entries stay fixed.
     */
    String keys[] = new String[]{"category","hits","net","cost","profit","discount"};

    /**
     * Pie slices, one per Summary row, serialised by Gson and passed to the chart page.
     */
    List<NetAmountModel> netAmountModels = new ArrayList<>();

    String response;

    /**
     * Last non-empty Summary array; it stays an empty array until one arrives, which is how
     * switchGraphType and onPageFinished tell whether data exists.
     */
    private JSONArray SummaryArray = new JSONArray();

    /**
     * Start of the range being picked: onCreateView points it at Utility.calendarFromDate, the
     * from picker replaces it, and the to picker writes it back to Utility.
     */
    private Calendar fromDateCalender = Calendar.getInstance();

    /**
     * Column width in pixels; it starts as a sixth of the screen width and is recomputed in
     * setTableView as the screen width divided by the first row's field count.
     */
    int columnWidth = 0;
    public ByCatagoryFragment() {
        Log.d("Fragment Called", "true");
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored; the fragment gets an empty argument Bundle.
     */
    public static ByCatagoryFragment newInstance(String param1, String param2) {
        ByCatagoryFragment fragment = new ByCatagoryFragment();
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

        // Screen metrics are read first because every column width is derived from widthPixels.
        display   = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(display);

        format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(Locale.US));
        fontFamily = Typeface.createFromAsset(getActivity().getAssets(), Utility.fontInsideActivity);

        selectedFilter = Utility.selectedFilter;

        // For example, a 1080-pixel-wide screen gives 180-pixel columns until setTableView
        // recomputes them.
        columnWidth = display.widthPixels / 6;
        isTab = getResources().getBoolean(R.bool.isTab);

        parentView = inflater.inflate(R.layout.fragment_sales_spiritsgo, container, false);

        barChart = (BarChart) parentView.findViewById(R.id.barChart);
        barChart.setVisibility(View.GONE);
        progressBar = (ProgressBar) parentView.findViewById(R.id.progressBar);
        paymentRecyclerHeader = (LinearLayout) parentView.findViewById(R.id.byPaymentRecyclerHeader);
        voidItemsContainer = (CardView) parentView.findViewById(R.id.voidItemsContainer);
        voidItemsContainer.setVisibility(View.GONE);
        totTextTag = (TextView) parentView.findViewById(R.id.totTextTag);
        totTextTag.setTypeface(fontFamily);

        paymentRecyclerFooter = (LinearLayout) parentView.findViewById(R.id.byPaymentRecyclerFooter);
        // Full-screen, non-cancelable progress dialog with its own layout; it is shown during
        // report requests and chart page loads, and dismissed in update and onPageFinished.
        progressDialog = new AlertDialog(getActivity(),R.style.full_screen_dialog) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.fill_dialog_spiritsgo);
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        };
        progressDialog.setCancelable(false);
        mat_colors = getResources().getStringArray(R.array.mat_colors);
        chartWebView = (WebView) parentView.findViewById(R.id.webViewPieChart);
        changeDataViewType = (ImageView) parentView.findViewById(R.id.imgbChangeDataViewType);
        pieChartLayout = (RelativeLayout) parentView.findViewById(R.id.payment_pie_chart_layout);
        listRecycleLayout = (RelativeLayout) parentView.findViewById(R.id.payment_list_layout);

        // JavaScript must be on because the chart is drawn by calling drawChart in chart.html
        // through a javascript: URL.
        chartWebView.getSettings().setJavaScriptEnabled(true);
        chartWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        chartWebView.setVerticalScrollBarEnabled(false);
        chartWebView.setHorizontalScrollBarEnabled(false);
        chartWebView.setWebViewClient(new myWebClient());
        chartWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Loading the page triggers myWebClient, which shows the progress dialog and, once the
        // page has finished, draws the chart if data has already arrived.
        chartWebView.loadUrl("file:///android_asset/chart.html");

        changeDataViewType.setOnClickListener(this);

        // Returning true consumes the long press, so the WebView's default long-press handling
        // does not run.
        chartWebView.setOnLongClickListener(new WebView.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Disable the long click
                return true;
            }
        });

        // These are the same Calendar objects held in Utility, so the range carries over between
        // fragment instances.
        fromDateCalender   = Utility.calendarFromDate;
        Calendar toDateCalendar     = Utility.calendarToDate;
        Calendar calendar = Calendar.getInstance();

        // In the else branch both ends use Utility.hourlyDate; otherwise each end is formatted
        // from its Calendar as MM-dd-yyyy.
        if(!((Utility.hourlyDate != null) && (Utility.hourlyDate != ""))) {
            selectedFromDate = Utility.getDateString(fromDateCalender, "MM-dd-yyyy");
            selectedToDate = Utility.getDateString(toDateCalendar, "MM-dd-yyyy");
        } else {
            selectedFromDate = selectedToDate = Utility.hourlyDate;
        }

        // Picking a from date requests nothing. It stores the day and then opens the to picker
        // with that day as its minimum, so the end cannot come before the start; newFromDate keeps
        // the current time of day, and only year, month and day are replaced.
        fromDatePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newFromDate      = Calendar.getInstance();
                newFromDate.set(view.getYear(),view.getMonth(),view.getDayOfMonth());
                fromDateCalender              = newFromDate;
                toDatePickerDialog.setTitle("To Date");
                toDatePickerDialog.getDatePicker().setMinDate(newFromDate.getTimeInMillis());
                toDatePickerDialog.show();
            }

        }, fromDateCalender.get(Calendar.YEAR), fromDateCalender.get(Calendar.MONTH),
                fromDateCalender.get(Calendar.DAY_OF_MONTH));

        // Both pickers get today as their latest selectable date; on API 22 and lower the limit is
        // moved one day later, 24*60*60*1000 = 86,400,000 ms.
        long today = calendar.getTimeInMillis();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            today += 24 * 60 * 60 * 1000;
        }
        fromDatePickerDialog.getDatePicker().setMaxDate(today);
        fromDatePickerDialog.setTitle("From Date");

        // Picking the to date completes a range: both calendars are written to Utility, the
        // strings are rebuilt, the host is told the new range as "from - to", and the report is
        // requested again.
        toDatePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newToDate = Calendar.getInstance();
                newToDate.set(view.getYear(),view.getMonth(),view.getDayOfMonth());
                Utility.calendarFromDate    = fromDateCalender;
                Utility.calendarToDate      = newToDate;

                selectedToDate    = Utility.getDateString(newToDate,"MM-dd-yyyy");
                selectedFromDate  = Utility.getDateString(fromDateCalender,"MM-dd-yyyy");
                // A one-day range is also stored as Utility.hourlyDate, so the next onCreateView
                // reuses that date for both ends of the range; a longer range clears it.
                if(selectedToDate.equals(selectedFromDate)){
                    Utility.hourlyDate = selectedToDate;
                } else {
                    Utility.hourlyDate = "";
                }
                mListener.onDateSelected(selectedFromDate + " - " + selectedToDate);
                makeCallToGetCategoryReports();
            }

        }, toDateCalendar.get(Calendar.YEAR), toDateCalendar.get(Calendar.MONTH),
                toDateCalendar.get(Calendar.DAY_OF_MONTH));

        toDatePickerDialog.getDatePicker().setMaxDate(today);

        // Each picker gets its own inflated title view, so the two titles can differ.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_title_datepicker_spiritsgo, null);
        fromDatePickerDialog.setCustomTitle(view);
        fromDatePickerTitle = (TextView) view.findViewById(R.id.title_date_picker);
        fromDatePickerTitle.setText("From Date");

        View toDateTitle = LayoutInflater.from(getContext()).inflate(R.layout.custom_title_datepicker_spiritsgo, null);
        toDatePickerDialog.setCustomTitle(toDateTitle);
        toDatePickerTitle = (TextView) toDateTitle.findViewById(R.id.title_date_picker);
        toDatePickerTitle.setText("To Date");

        // mListener is set in onAttach, which runs before onCreateView, so the initial range can
        // be reported here; the first report request also starts here.
        mListener.onDateSelected( selectedFromDate + " - " + selectedToDate);
        makeCallToGetCategoryReports();

        return parentView;
    }

    @Override
    public void onResume() {
        // Registering again on resume lets the fragment receive a response after update has
        // cleared the observers.
        addObserver();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Only this fragment is removed here, unlike deleteObserver below.
        ByCategoryObserver.getSharedInstance().deleteObserver(this);
        super.onDestroy();
    }

    private void addObserver(){
        ByCategoryObserver.getSharedInstance().addObserver(this);
    }

    /**
     * Calls deleteObservers on the shared instance, which clears every registered observer, not
     * only this fragment; update calls it after each response.
     */
    private void deleteObserver(){
        ByCategoryObserver.getSharedInstance().deleteObservers();
    }

    /**
     * The observer is registered before the request so that update is reached when the result is
     * posted; with no connection only a toast is shown, and the current data stays on screen.
     */
    private void makeCallToGetCategoryReports(){
        if(NetworkUtil.getConnectivityStatus(getContext()) > 0){
            addObserver();
            progressDialog.show();
            Map<String, String> params = getParams();
            // RptType BYCATEGORY selects the by-category report; the other keys come from
            // Utility.getServiceParams and the range added in getParams.
            params.put(Utility.REPORTS_API_KEYS.RptType.getKey(), "BYCATEGORY");
            Log.d("Categoryparams", "" + params);
            APIManager.getSharedInstance().makeByCategoryRequset(getContext(), params);
        }else{
            Toast.makeText(getContext(),"No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private Map<String ,String> getParams(){
        // Starts from the shared service parameters and adds the selected range ends as FromDate
        // and ToDate.
        Map<String, String> params = Utility.getServiceParams();
        String startDate = selectedFromDate;
        String endDate = selectedToDate;
        System.out.println(selectedFilter + " --- From Date" + startDate + " --- To Date"+endDate);
        params.put(Utility.REPORTS_API_KEYS.FromDate.getKey(), startDate);
        params.put(Utility.REPORTS_API_KEYS.ToDate.getKey(), endDate);
        return params;
    }

    @Override
    public void update(Observable o, Object arg) {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        if(o instanceof ByCategoryObserver){
            if(arg == null){
                Toast.makeText(getContext(), "Something went wrong please try again later!!",Toast.LENGTH_SHORT).show();
            } else {
                Log.d("Response", arg.toString());
                parseResponse(arg.toString());
            }
        }
        deleteObserver();
    }

    /**
     * Expects a JSON object with a Summary array. A non-empty array replaces SummaryArray and
     * rebuilds the table and chart. An empty one hides the whole fragment view and shows an alert,
     * and the view stays hidden until a later non-empty response. Errors are only printed, leaving
     * the previous display.
     */
    private void parseResponse(String response){
        try {
            JSONObject responseObject = new JSONObject(response);
            if(responseObject.getJSONArray("Summary").length() > 0){
                parentView.setVisibility(View.VISIBLE);
                SummaryArray = responseObject.getJSONArray("Summary");
                setTableView();
                setPieChartView();
            }else{
                parentView.setVisibility(View.GONE);

                new AlertDialog.Builder(getContext())
                        .setMessage("No Sales available!!")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            // The OK button only closes the alert.
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Starts range selection; the to picker is opened from the from picker's callback.
     */
    public void showDatePickerDialog() {
        fromDatePickerDialog.setTitle("From Date");
        fromDatePickerDialog.show();
    }

    /**
     * Rebuilds the rows, header and footer from SummaryArray. It needs at least one row because
     * the header and footer are sized from the first row's map; parseResponse calls it only with a
     * non-empty array.
     */
    private void setTableView(){
        hashMapList.clear();
        // Only the first four slots are used: net, cost, profit and discount, in that order.
        Double total[] = new Double[]{Double.parseDouble("0.0"),Double.parseDouble("0.0"),Double.parseDouble("0.0"),Double.parseDouble("0.0"),Double.parseDouble("0.0"),Double.parseDouble("0.0"),Double.parseDouble("0.0")};
        int hits = 0;
        try {
            JSONArray ja = SummaryArray;
            for (int i = 0; i < ja.length(); i++) {
                JSONObject responceObject = ja.getJSONObject(i);
                Iterator<String> keyIterator = responceObject.keys();
                HashMap<String,String>hashMap = new HashMap<>();
                // The first column is named by the row's "key1" entry
                keys[0] = responceObject.getString("key1");
                // Every field except keyval and key1 goes into the row map as a string, so the map
                // can hold fields that are not in keys.
                while (keyIterator.hasNext()){
                    String keyStr = keyIterator.next();
                    if(!keyStr.equalsIgnoreCase("keyval") && !keyStr.equalsIgnoreCase("key1")){
                        hashMap.put(keyStr, responceObject.get(keyStr).toString());
                    }
                }
                // Walks keys in order, skipping the category column and adding hits as an integer.
                // Each remaining key takes the next total slot, and only positive values are
                // added; for example, rows with net 40.0 and -5.0 give a net total of 40.0 because
                // the negative row is skipped.
                int temp = 0;
                for(String key : keys){
                    if(key.equalsIgnoreCase(responceObject.getString("key1")) || key.equalsIgnoreCase("hits")){
                        if(key.equalsIgnoreCase("hits")){
                            hits += responceObject.getInt(key);
                        }
                        continue;
                    }
                    if(responceObject.getDouble(key) > 0)
                        total[temp] = total[temp] + responceObject.getDouble(key);
                    temp++;
                }
                hashMapList.add(hashMap);
            }
            // The first row's field count sets the weight sum and column width; for example, 6
            // fields on a 1080-pixel screen give 180 pixels per column.
            HashMap<String, String> hashMapTemp= hashMapList.get(0);
            paymentRecyclerHeader.removeAllViews();
            paymentRecyclerHeader.setWeightSum(hashMapTemp.size());
            // Header text is each key in upper case. The first column is left-aligned, hits is
            // centred and money columns are right-aligned, matching the footer.
            for (String key : keys) {
                columnWidth = display.widthPixels / hashMapTemp.size();
                TextView textView = new TextView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1;
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                if(!keys[0].equalsIgnoreCase(key)){
                    if(!key.equalsIgnoreCase(keys[0]) && !key.equalsIgnoreCase("hits"))
                        textView.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
                    else
                        textView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                }else{
                    textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }
                textView.setLayoutParams(layoutParams);
                textView.setTypeface(fontFamily);

                // Phones get 14sp text with 15-pixel side padding and tablets get 20sp with
                // 5-pixel padding; the footer repeats these values.
                if(!isTab){
                    textView.setPadding(15, 0, 15, 0);
                    textView.setTextSize(14);
                } else{
                    textView.setPadding(5, 5, 5, 5);
                    textView.setTextSize(20);
                }

                textView.setText(key.toUpperCase());
                textView.setWidth(columnWidth);
                textView.setTextColor(Color.WHITE);
                paymentRecyclerHeader.addView(textView);
            }

            paymentRecyclerFooter.removeAllViews();
            paymentRecyclerFooter.setWeightSum(hashMapTemp.size());
            // temp must advance in the same key order as the accumulation loop so that each money
            // column shows its own total.
            int temp = 0;
            for (String key : keys) {
                columnWidth = display.widthPixels / hashMapTemp.size();
                TextView textView = new TextView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1;
                layoutParams.gravity = Gravity.CENTER_VERTICAL;

                if(!keys[0].equalsIgnoreCase(key)){
                    if(key.equalsIgnoreCase("hits")){
                        textView.setText(""+hits);
                        textView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                    }else {
                        // The total is rounded half-up to two places with BigDecimal, passed
                        // through Utility.setTwoDecimalFormat, parsed back and formatted as US
                        // dollars; for example, 1234.567 rounds to 1234.57 before formatting.
                        textView.setText(format.format(Double.parseDouble(Utility.setTwoDecimalFormat(Double.valueOf(new BigDecimal(total[temp]).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue())))));
                        temp++;
                        textView.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
                    }
                }else{
                    textView.setText("Total".toUpperCase());
                    textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }

                textView.setLayoutParams(layoutParams);
                textView.setTypeface(fontFamily);
                // Logs the adapter text dimension converted to dp; the value does not affect the
                // layout.
                Log.d("DP SIZE",""+(int)(getResources().getDimension(R.dimen.adpter_child_text_size) / getResources().getDisplayMetrics().density));

                if(!isTab){
                    textView.setPadding(15, 0, 15, 0);
                    textView.setTextSize(14);
                } else{
                    textView.setPadding(5, 5, 5, 5);
                    textView.setTextSize(20);
                }
                textView.setWidth(columnWidth);
                textView.setTextColor(Color.WHITE);
                paymentRecyclerFooter.addView(textView);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The new adapter gets the rows, the last computed column width, the keys array with its
        // updated first entry, and the formatter, so rows line up with the header and footer.
        byCatagoryAdapter = new ByCatagoryAdapter(hashMapList, columnWidth, getContext(), keys,format );
        byPaymentRecycler = (RecyclerView) parentView.findViewById(R.id.byPaymentRecyclerView);
        byPaymentRecycler.setHasFixedSize(false);
        byPaymentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        byPaymentRecycler.setAdapter(byCatagoryAdapter);
        byCatagoryAdapter.notifyDataSetChanged();
        // Taps and long presses on rows trigger nothing in this fragment.
        byPaymentRecycler.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), byPaymentRecycler, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                })
        );

    }

    /**
     * Builds one legend entry and one pie slice per Summary row, then writes the total caption and
     * draws the chart. Each row names its own fields: keyval names the field that holds the
     * amount, and key1 names the field that holds the label.
     */
    private void setPieChartView(){
        try {
            // The positive total is kept rounded to two places at each step; the void total sums
            // the negative amounts unrounded.
            Double totalPosAmount = Double.parseDouble("0");
            Double totalVoideAmount = Double.parseDouble("0");
            netAmountModels.clear();
            chartLegendModels.clear();
            NetAmountModel netAmountModel;
            JSONArray ja = SummaryArray;
            for (int i = 0; i < ja.length(); i++) {
                JSONObject object = ja.getJSONObject(i);
                netAmountModel = new NetAmountModel();
                ChartLegendModel chartLegendModel = new ChartLegendModel();
                Double ammount = Double.parseDouble(object.get(object.getString("keyval")).toString());
                String discountLAbel = object.getString(object.getString("key1"))+" - ";
                // Negative amounts go only into the void total and show as "( -$x)". Positive
                // amounts go into the positive total, rounded to two places at each step. A zero
                // amount adds to neither total, and its label stays as just "name - ".
                if(ammount < 0) {
                    totalVoideAmount = totalVoideAmount + ammount;
                    if(ammount > 0){
                        totalPosAmount = new BigDecimal(totalPosAmount + Math.abs(ammount)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        Double totPosAmount = Double.parseDouble(Utility.setTwoDecimalFormat(Math.abs(ammount)));
                        discountLAbel = discountLAbel + '(' + format.format(totPosAmount) +')';
                    } else {
                        discountLAbel = discountLAbel + "( -" + format.format(Double.parseDouble(Utility.setTwoDecimalFormat(Math.abs(ammount)))) + ")";
                    }
                } else if(ammount > 0){
                    totalPosAmount = new BigDecimal(totalPosAmount + ammount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    Double posAmaunt = Double.parseDouble(Utility.setTwoDecimalFormat(ammount));
                    discountLAbel = discountLAbel  + format.format(posAmaunt);
                }
                // mat_colors[i] gives row i its colour, shared by its legend entry and its slice,
                // so the colour array needs at least as many entries as there are rows.
                chartLegendModel.setLabelColor(Color.parseColor(mat_colors[i]));
                chartLegendModel.setLabelText(discountLAbel);
                chartLegendModels.add(chartLegendModel);

                netAmountModel.setColor(mat_colors[i]);
                // Only positive amounts set a slice size; zero and negative rows are sent as 0.0
                // but still carry their label and colour.
                if(ammount > 0) {
                    netAmountModel.setNetAmount(ammount);
                }else {
                    netAmountModel.setNetAmount(0.0);
                }
                netAmountModel.setDiscSlice(discountLAbel);
                netAmountModels.add(netAmountModel);
            }

            // The caption is TOTAL, then the first row's keyval name in upper case, then the
            // positive total, followed by the void total in parentheses when any amount was
            // negative. For example, amounts 100.0, -20.0 and 0 with keyval net give TOTAL NET
            // $100.00 followed by -20.0 formatted in parentheses.
            String totalText = "TOTAL "+ ja.getJSONObject(0).getString("keyval").toUpperCase() + " " + format.format(totalPosAmount);
            if(totalVoideAmount < 0){
                totalText = totalText +"(" + format.format(totalVoideAmount) +")";
            }
            totTextTag.setText(totalText);
            Gson gson = new Gson();
            String json = gson.toJson(netAmountModels);
            // The list is serialised to a JSON array and passed as the argument to drawChart;
            // onPageFinished repeats this call once the page is loaded.
            chartWebView.loadUrl("javascript:drawChart("+json+")");
            setChartLegendView(chartLegendModels);
        } catch (JSONException e) {
            // A JSON error stops the drawing and closes the progress dialog.
            e.printStackTrace();
            if(progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    /**
     * Shows the legend list and gives it a new adapter over the given entries on each call.
     */
    private void setChartLegendView(List<ChartLegendModel> chartLegendModels){
        pieChartLegendRecyclerView = (RecyclerView)  parentView.findViewById(R.id.byPaymentLegendRecyclerView);
        pieChartLegendRecyclerView.setVisibility(View.VISIBLE);

        chartLegendAdapter = new ChartLegendAdapter(chartLegendModels);
        pieChartLegendRecyclerView.setHasFixedSize(false);
        pieChartLegendRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        pieChartLegendRecyclerView.setAdapter(chartLegendAdapter);
        chartLegendAdapter.notifyDataSetChanged();
        pieChartLegendRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), byPaymentRecycler, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                })
        );
    }

    /**
     * Forwards the uri to the host while attached; after onDetach it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null)
            mListener.onFragmentInteraction(uri);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; otherwise attaching fails with a RuntimeException.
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
        // Drops the reference to the host activity on detach.
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dateFilterSubmit:
                makeCallToGetCategoryReports();
                mPopupWindow.dismiss();
                break;
            case R.id.dataFilterCancel:
                mPopupWindow.dismiss();
                break;
            case R.id.floatingFilterButton:
                showDatePickerDialog();
                break;
            case R.id.imgbChangeDataViewType:
                switchGraphType();
                break;
        }
    }

    /**
     * Does nothing until data has arrived. From the chart it shows the table; from the table it
     * redraws the chart before showing it. The icon always shows the view that the next tap
     * switches to.
     */
    public void switchGraphType(){
        switch (viewType){
            case 0:
                if(SummaryArray.length() > 0){
                    viewType = 1;
                    pieChartLayout.setVisibility(View.GONE);
                    listRecycleLayout.setVisibility(View.VISIBLE);
                    changeDataViewType.setImageDrawable(getResources().getDrawable(R.drawable.bar_chart_icon));
                }
                break;

            case 1:
                if(SummaryArray.length() > 0){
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
     * onDateSelected receives the range as "from - to", both ends in MM-dd-yyyy form.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
        void onDateSelected(String selectedDate);
    }

    /**
     * Ties chart page loads to the progress dialog and draws the chart once the page is ready.
     */
    public class myWebClient extends WebViewClient
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressDialog.show();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if(progressDialog.isShowing())
                progressDialog.dismiss();

            // Drawing here covers a response that arrived while the page was still loading.
            if (SummaryArray != null && SummaryArray.length() > 0) {
                setPieChartView();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Every navigation is loaded inside this WebView, and returning true stops the system
            // from handling it elsewhere.
            view.loadUrl(url);
            return true;
        }
    }

}
