/*
 * Shows purchase orders grouped by vendor for a chosen date range, with each vendor's order lines
 * in a pop-up. onCreateView reads the shared date range from Utility, builds two chained date
 * pickers, registers with PurchaseObserver and sends the first request through APIManager. The
 * reply comes back asynchronously to update, which hands it to parseResponse; that method stores
 * the Summary and Details arrays and calls setTableView to build the header row and vendor list.
 * Tapping a row filters Details by that row's vendor id in showDetailsList. Finishing the "to"
 * picker writes the range back to Utility, tells the host and requests the data again.
 */
package com.solnotor.spiritsgo.purchases;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.Utility.NetworkUtil;
import com.solnotor.spiritsgo.Utility.RecyclerItemClickListener;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.observers.PurchaseObserver;
import com.solnotor.spiritsgo.webservicesmgr.APIManager;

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
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link PurchasesFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link PurchasesFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PurchasesFragment extends Fragment implements View.OnClickListener, Observer {

    int selectedFilter = 0;
    /**
     * Range bounds in MM-dd-yyyy form, sent as FromDate and ToDate by getParams. They stay empty
     * until onCreateView fills them from Utility's shared calendars, and the "to" picker's
     * callback overwrites them.
     */
    String selectedFromDate = "";
    String selectedToDate = "";

    /**
     * Full-screen, non-cancelable overlay shown while a request is in flight. Only update
     * dismisses it, because setCancelable(false) stops the back key from closing it.
     */
    AlertDialog progressDialog;

    TextView totTextTag;
    DisplayMetrics display;
    PurchasesActivity purchasesActivity;
    private OnFragmentInteractionListener mListener;
    private Typeface fontFamily;
    String response;
    String[] mat_colors;
    /**
     * One map per Summary object, holding every field except keyval and key1. PurchasesAdapter and
     * the row click listener both read it by list position.
     */
    List<HashMap<String, String>> hashMapList = new ArrayList<>();
    /**
     * Header column keys. setTableView overwrites element 0 with each Summary object's key1 value,
     * so the first heading comes from the data; when rows differ, the last row's key1 wins.
     */
    String[] keys = new String[]{"vendorname", "ordcount"};
    /**
     * Columns shown in the details pop-up. showDetailsList replaces them by splitting a Details
     * object's comma-separated displayval, e.g. "order,orddate" gives two columns.
     */
    String[] detailsKeys = new String[]{"order", "orddate"};
    PurchasesAdapter purchasesAdapter;
    PurchasesDetailsAdapter purchasesDetailsAdapter;
    RecyclerView purchasesRecycler;
    RecyclerView recyclerViewDetails;
    RelativeLayout listRecycleLayout;
    private LinearLayout purchasesRecyclerFooter;
    /**
     * Arrays from the last non-empty reply. DetailsArray starts empty, so a row tap before any
     * data arrives opens nothing.
     */
    private JSONArray SummaryArray = new JSONArray();
    private boolean isTab;
    private View parentView;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    /**
     * onCreateView replaces this with the same Calendar object held in Utility.calendarFromDate.
     * The "from" picker then replaces it with a new Calendar for the picked day.
     */
    private Calendar fromDateCalender = Calendar.getInstance();
    private JSONArray DetailsArray = new JSONArray();
    TextView fromDatePickerTitle, toDatePickerTitle;
    Dialog dialog;
    /**
     * Holds a column width in pixels. setTableView sets it to the screen width divided by the
     * column count.
     */
    int columnWidth=0;
    NumberFormat format;
    List<HashMap<String, String>> detailsList = new ArrayList<>();
    LinearLayout purchasesRecyclerHeader;
    ProgressBar progressBar;

    public PurchasesFragment() {
        // Required empty public constructor
        Log.d("Fragment Called","true");
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment PurchasesFragment.
     */
    public static PurchasesFragment newInstance(String param1, String param2) {
        PurchasesFragment fragment = new PurchasesFragment();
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

            // Filled from the default display, so widthPixels is the full screen width in pixels
            // that column widths are cut from.
            display=new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(display);

        // Currency formatter fixed to US dollars and passed to PurchasesAdapter.
        format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(Locale.US));
        fontFamily = Typeface.createFromAsset(getActivity().getAssets(), Utility.fontInsideActivity);
        selectedFilter = Utility.selectedFilter;
        // Starting width assumes six columns. setTableView recomputes it from the field count of
        // the first row.
        columnWidth = display.widthPixels / 6;

        isTab =getResources().getBoolean(R.bool.isTab);

        parentView = inflater.inflate(R.layout.fragment_purchases_spiritsgo, container, false);

        // The cast throws ClassCastException unless the host activity is a PurchasesActivity.
        purchasesActivity = (PurchasesActivity) getActivity();

        progressBar = (ProgressBar) parentView.findViewById(R.id.progressBar);

        purchasesRecyclerHeader = (LinearLayout) parentView.findViewById(R.id.purchasesRecyclerHeader);
        totTextTag = (TextView) parentView.findViewById(R.id.totTextTag);
        purchasesRecyclerFooter = (LinearLayout) parentView.findViewById(R.id.purchasesRecyclerFooter);
        // Anonymous AlertDialog whose onCreate swaps in the fill_dialog layout and stretches the
        // window to match the parent in both directions.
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

        listRecycleLayout = (RelativeLayout) parentView.findViewById(R.id.purchases_list_layout);

        // These are the Calendar objects stored in Utility, so the range carries over to later
        // instances of this fragment.
        fromDateCalender = Utility.calendarFromDate;
        Calendar toDateCalender = Utility.calendarToDate;
        Calendar today = Calendar.getInstance();

        selectedFromDate = Utility.getDateString(fromDateCalender, "MM-dd-yyyy");
        selectedToDate = Utility.getDateString(toDateCalender, "MM-dd-yyyy");

        // The "from" callback sends no request. It keeps the picked day and opens the "to" picker,
        // whose earliest allowed date is then the start date.
        fromDatePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // getInstance returns the current moment and set only replaces year, month and
                // day, so the calendar keeps the current time of day.
                calendar.set(view.getYear(), view.getMonth(), view.getDayOfMonth());
                fromDateCalender = calendar;
                toDatePickerTitle.setText("To Date");

                // The limit is placed one second before the chosen start instant, so the start day
                // itself can still be picked as the end.
                toDatePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis() - 1000);
                toDatePickerDialog.show();
            }
        }, fromDateCalender.get(Calendar.YEAR), fromDateCalender.get(Calendar.MONTH),
                fromDateCalender.get(Calendar.DAY_OF_MONTH));
        long maxDate = today.getTimeInMillis();

        // On API 22 and lower the limit is moved one day later: 24*60*60*1000 = 86,400,000 ms,
        // which still fits in an int. Both pickers share this limit.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            maxDate += 24*60*60*1000;   //Adding one day 24hr * 60 minute * 60 second * 1000
        }

        fromDatePickerDialog.getDatePicker().setMaxDate(maxDate);

        // The "to" callback commits the range. It stores both calendars in Utility, reformats both
        // strings, reports them to the host as "from - to" and requests fresh data.
        toDatePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(view.getYear(), view.getMonth(), view.getDayOfMonth());

                Utility.calendarFromDate = fromDateCalender;
                Utility.calendarToDate = calendar;

                selectedToDate = Utility.getDateString(calendar, "MM-dd-yyyy");
                selectedFromDate = Utility.getDateString(fromDateCalender, "MM-dd-yyyy");
                // Needs mListener to be set, so the fragment must still be attached when the
                // picker closes.
                mListener.onDateSelected(selectedFromDate + " - " + selectedToDate);
                makeCallToGetPurchaseOrderDetails();
            }
        }, toDateCalender.get(Calendar.YEAR), toDateCalender.get(Calendar.MONTH),
                toDateCalender.get(Calendar.DAY_OF_MONTH));
        toDatePickerDialog.getDatePicker().setMaxDate(maxDate);

        // Each picker gets its own inflated title view, so showDatePickerDialog and the "from"
        // callback can reset the heading text.
        View fromDatePickerTitleView = LayoutInflater.from(getContext()).inflate(R.layout.custom_title_datepicker_spiritsgo, null);
        fromDatePickerDialog.setCustomTitle(fromDatePickerTitleView);
        fromDatePickerTitle = (TextView) fromDatePickerTitleView.findViewById(R.id.title_date_picker);
        fromDatePickerTitle.setText("From Date");

        View toDatePickerTitleView = LayoutInflater.from(getContext()).inflate(R.layout.custom_title_datepicker_spiritsgo, null);
        toDatePickerDialog.setCustomTitle(toDatePickerTitleView);
        toDatePickerTitle = (TextView) toDatePickerTitleView.findViewById(R.id.title_date_picker);
        toDatePickerTitle.setText("To Date");

        // The host shows the current range before data arrives. The fragment is registered as an
        // observer before the request so the reply reaches update, and the details dialog exists
        // before any row can be tapped.
        mListener.onDateSelected(selectedFromDate + " - " + selectedToDate);
        addObserver();
        intitDetailsDialog();
        makeCallToGetPurchaseOrderDetails();
        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void addObserver() {
        PurchaseObserver.getSharedInstance().addObserver(this);
    }

    private void deleteObserver() {
        // deleteObservers removes every observer of the shared PurchaseObserver, not only this
        // fragment.
        PurchaseObserver.getSharedInstance().deleteObservers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        deleteObserver();
    }

    /**
     * When connectivity status is above zero, shows the blocking overlay and sends the request,
     * and the result arrives later in update. Otherwise only a toast is shown and the overlay
     * never appears.
     */
    private void makeCallToGetPurchaseOrderDetails() {
        if (NetworkUtil.getConnectivityStatus(getContext()) > 0) {
            progressDialog.show();

            Map<String, String> params = getParams();
            // Both the report type and the vendor parameter carry the same BYPURCHASEORD value.
            params.put(Utility.REPORTS_API_KEYS.RptType.getKey(), "BYPURCHASEORD");
            params.put("vendor","BYPURCHASEORD");
            Log.d("Purchaseparams",""+params);

            APIManager.getSharedInstance().makePurchaseRequset(getContext(), params);
        } else {

            Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();

        }
    }

    private Map<String, String> getParams() {
        // Starts from the map that Utility.getServiceParams returns, then adds the two date
        // strings under their report keys.
        Map<String, String> params = Utility.getServiceParams();

        String fromDate = selectedFromDate;
        String toDate = selectedToDate;

        System.out.println(" --- From Date" + fromDate + " --- To Date" + toDate);

        params.put(Utility.REPORTS_API_KEYS.FromDate.getKey(), fromDate);
        params.put(Utility.REPORTS_API_KEYS.ToDate.getKey(), toDate);

        return params;
    }

    /**
     * The overlay is dismissed before anything else, so a null or unparsable reply does not leave
     * the screen blocked. Only PurchaseObserver notifications are handled, and a null payload
     * counts as a failure and shows a toast.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (observable instanceof PurchaseObserver) {
            if (o == null) {
                Toast.makeText(getContext(), "Something went wrong please try again later!!", Toast.LENGTH_SHORT).show();
            }else {
                Log.d("Response",o.toString());
                parseResponse(o.toString());
            }
        }
    }

    /**
     * A non-empty Summary makes the view visible, stores both arrays and rebuilds the table. An
     * empty Summary hides the whole fragment view and shows an alert whose OK button only closes
     * it. A missing Summary key raises JSONException, which is logged, and the earlier table stays
     * on screen.
     */
    private void parseResponse(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);

            if (responseObject.getJSONArray("Summary").length() > 0) {
                parentView.setVisibility(View.VISIBLE);
                SummaryArray = responseObject.getJSONArray("Summary");
                // Details is only read when Summary has rows. If it is missing, SummaryArray has
                // already been replaced but the table is not rebuilt.
                DetailsArray =responseObject.getJSONArray("Details");
                setTableView();
            } else {
                parentView.setVisibility(View.GONE);
                new AlertDialog.Builder(getContext())
                        .setMessage("No Purchases available!!")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the host to start choosing a range. The title is reset first because the same
     * picker instance is reused.
     */
    public void showDatePickerDialog() {
        fromDatePickerTitle.setText("From Date");
        fromDatePickerDialog.show();
    }

    /**
     * Flattens each Summary object into a map and builds a header of TextViews, one per entry in
     * keys. For example,
     * {"key1":"vendorname","keyval":..,"vendor":"12","vendorname":"X","ordcount":"4"} becomes the
     * map {vendor, vendorname, ordcount}, and keys becomes [vendorname, ordcount].
     */
    private void setTableView() {

        // Cleared on each reply so rows from an earlier range do not linger.
        hashMapList.clear();

        try {
            JSONArray summaryArray = SummaryArray;
            Double orderTotal = 0.0;
            Double prevDayTotal = 0.0;
            Double purchasesOverTime = 0.0;
            Double summaryTotal = 0.0;
            Double transactionCount = 0.0;
            Double activeOrderTotal = 0.0;
            Double lastWeekTillDayTotal = 0.0;
            Double[] summaryTotalValues = new Double[]{summaryTotal, orderTotal,
                    prevDayTotal, purchasesOverTime, transactionCount, activeOrderTotal, lastWeekTillDayTotal};

            for (int summaryTotalCounter = 0; summaryTotalCounter < summaryArray.length(); summaryTotalCounter++) {
                JSONObject summaryObject = summaryArray.getJSONObject(summaryTotalCounter);

                Iterator<String> iter = summaryObject.keys();

                HashMap<String, String> hashMapSummary = new HashMap<>();
                keys[0] = summaryObject.getString("key1");

                while (iter.hasNext()) {
                    String key = iter.next();

                    if (!(key.equalsIgnoreCase("keyval") || key.equalsIgnoreCase("key1"))) {
                        hashMapSummary.put(key, summaryObject.get(key).toString());
                    }
                }

                hashMapList.add(hashMapSummary);
            }

            // The first row decides the header layout. parseResponse only calls this when Summary
            // is non-empty, so index 0 exists.
            HashMap<String, String> titleHash = hashMapList.get(0);

            purchasesRecyclerHeader.removeAllViews();
            purchasesRecyclerHeader.setWeightSum(keys.length);

            for (String key : keys) {


                LinearLayout.LayoutParams lparams;
                // Width is the screen width divided by the first row's field count. For 1080 px
                // and three fields (vendor, vendorname, ordcount) that gives 360 px, even though
                // only two headings are drawn.
                columnWidth = display.widthPixels / titleHash.size();
                TextView text = new TextView(getContext());
                lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lparams.weight = 1;
                lparams.gravity = Gravity.CENTER_VERTICAL;

                // The first key is left-aligned. Other headings are right-aligned when the first
                // row's value for that key starts with "$", and centered otherwise.
                if (!keys[0].equalsIgnoreCase(key)) {
                    if (titleHash.get(key).startsWith("$")) {
                        text.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    } else {
                        text.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    }
                } else {
                    text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }

                text.setLayoutParams(lparams);
                text.setTypeface(fontFamily);
                // Phones get more side padding and 18sp text. Tablets, where the isTab resource is
                // true, get even 5px padding and 20sp text.
                if (!isTab) {
                    text.setPadding(15, 0, 15, 0);
                    text.setTextSize(18);
                } else {
                    text.setPadding(5, 5, 5, 5);
                    text.setTextSize(20);
                }
                text.setText(key.toUpperCase());

                try
                {
                    // Known keys get readable labels; any other key stays as its upper-cased name
                    // set just above.
                    if(key.equalsIgnoreCase("ORDCOUNT"))
                    {
                        text.setText("ORDER COUNT");
                    }
                    if(key.equalsIgnoreCase("VENDORNAME"))
                    {
                        text.setText("VENDOR NAME");
                    }
                }
                catch (Exception e)
                {
                    text.setText(key.toUpperCase());
                }

                text.setWidth(columnWidth);
                text.setTextColor((Color.WHITE));
                purchasesRecyclerHeader.addView(text);
            }

            purchasesRecyclerFooter.setVisibility(View.GONE);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A new adapter is built on every reply from the current hashMapList, columnWidth, keys
        // and US currency format.
        purchasesAdapter = new PurchasesAdapter(hashMapList, columnWidth, getContext(), keys,format);
        purchasesRecycler = (RecyclerView) parentView.findViewById(R.id.purchasesRecyclerView);
        purchasesRecycler = (RecyclerView) parentView.findViewById(R.id.purchasesRecyclerView);
        purchasesRecycler.setHasFixedSize(false);
        purchasesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        purchasesRecycler.setAdapter(purchasesAdapter);
        purchasesAdapter.notifyDataSetChanged();
        // A tap reads that row's "vendor" string as an int and opens its details, but only when
        // the reply carried Details. A non-numeric vendor makes parseInt throw
        // NumberFormatException.
        purchasesRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), purchasesRecycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.d("DetailsArr",""+String.valueOf(DetailsArray));
                if(DetailsArray.length()>0) {
                    showDetailsList(position, Integer.parseInt(hashMapList.get(position).get("vendor")));
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Scans every Details object and keeps those whose "vendor" parses to the tapped vendor id,
     * copying all fields except keyval and key1. With vendor 12, only objects whose vendor is "12"
     * end up in detailsList.
     */
    private void showDetailsList(int position,int vendor) {
        detailsList.clear();

        try
        {
            JSONArray detailsArray=DetailsArray;

            for(int summaryDetailsCounter=0;summaryDetailsCounter<detailsArray.length();summaryDetailsCounter++)
            {
                JSONObject summaryDetailsObject=detailsArray.getJSONObject(summaryDetailsCounter);
                // detailsKeys is replaced for every object scanned, matching or not, so the last
                // Details object's displayval decides the columns.
                detailsKeys=detailsArray.getJSONObject(summaryDetailsCounter).getString("displayval").split(",");
                Iterator<String> iter=summaryDetailsObject.keys();
                int vendorQuery=Integer.parseInt(detailsArray.getJSONObject(summaryDetailsCounter).getString("vendor"));


                if(vendor==vendorQuery)
                {

                    HashMap<String,String> detailsHash=new HashMap<>();
                    while(iter.hasNext())
                    {
                        String key=iter.next();

                        if (!(key.equalsIgnoreCase("keyval") || key.equalsIgnoreCase("key1"))) {
                            detailsHash.put(key,summaryDetailsObject.get(key).toString());
                            Log.d("vendordetails","vendor  "+vendor+" ven "+vendorQuery);

                        }
                    }
                    detailsList.add((detailsHash));
                }
            }
            Log.d("DATA",detailsList.toString());

            // A new details adapter is bound to the reused pop-up list each time. The dialog opens
            // even when no Details object matches, showing an empty list.
            purchasesDetailsAdapter=new PurchasesDetailsAdapter(getContext(),detailsList,detailsKeys);
            recyclerViewDetails.setHasFixedSize(false);
            recyclerViewDetails.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerViewDetails.setAdapter(purchasesDetailsAdapter);
            purchasesDetailsAdapter.notifyDataSetChanged();


            // A JSONException in the scan skips this line, so the pop-up stays closed and nothing
            // is logged.
            dialog.show();
        }
        catch (JSONException e)
        {

        }

    }

    /**
     * Forwards to the host only while attached, because onDetach sets mListener to null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Built once in onCreateView from the inventory_details layout. showDetailsList reuses its
     * RecyclerView and shows it on each row tap.
     */
    private void intitDetailsDialog() {
        dialog=new Dialog(getContext());
        View view =getActivity().getLayoutInflater().inflate(R.layout.inventory_details_spiritsgo,null);
        recyclerViewDetails=(RecyclerView)view.findViewById(R.id.inventory_details_recycler_view);
        dialog.setContentView(view);
    }

    /**
     * The host must implement OnFragmentInteractionListener or attaching throws RuntimeException.
     * onCreateView and the "to" picker call mListener without a null check, so this guard has to
     * pass first.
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

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Host callbacks: onDateSelected receives the range label in the form "MM-dd-yyyy -
     * MM-dd-yyyy".
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
        void onDateSelected(String date);
    }
}
