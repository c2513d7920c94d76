/*
 * Shows a two-column grid of per-employee summary cards for a date range and, on a tap, a dialog
 * listing that employee's detail records. onCreateView builds the date pickers, grid and detail
 * dialog and registers with EmpDetailsObserver, then either parses the JSON cached in shared
 * preferences or requests fresh data through APIManager. Responses come back through update(),
 * which caches the text, fills the summary list from its "Summary" array and keeps its "Detail"
 * array for the dialog. Picking a date refetches, and the hosting activity gets every new grid
 * adapter and date text through OnFragmentInteractionListener, which onAttach requires it to
 * implement.
 */
package com.solnotor.spiritsgo.employee;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.Utility.NetworkUtil;
import com.solnotor.spiritsgo.Utility.RecyclerItemClickListener;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.observers.EmpDetailsObserver;
import com.solnotor.spiritsgo.webservicesmgr.APIManager;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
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

public class EmployeeFragment extends Fragment implements View.OnClickListener, Observer {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    /**
     * Replaced in onCreateView by the shared Utility.calendarFromDate object; the from-date picker
     * later swaps in a new Calendar rather than changing that one.
     */
    private Calendar fromDateCalender = Calendar.getInstance();
    /**
     * Replaced in showDetailsList by a detail entry's "displayval" keys before it reaches
     * EmployeeDetailsAdapter.
     */
    String[] detailsKeys={"empid","date","saleamt","discount"};

    private TextView fromDatePickerTitle,toDatePickerTitle;
    private DatePickerDialog fromDatePickerDialog,toDatePickerDialog;
    Dialog dialog;
    PopupWindow mPopupWindow;
    List<HashMap<String, String>> hashMapList=new ArrayList<>();
    private AlertDialog progressDialog;
    private RecyclerView empRecyclerView;
    RecyclerView recyclerViewDetails;
    private List<HashMap<String, String>> empList;
    private EmployeesAdapter empAdapter;
    /**
     * Initial card keys; parseJson overwrites them with the last summary entry's "displayval"
     * keys.
     */
    String[] keys = {"empid", "empname"};
    NumberFormat format;
    /**
     * Both hold MM-dd-yyyy text and feed the request parameters and the date text sent to the
     * host.
     */
    String selectedFromDate = "", selectedToDate = "";
    /**
     * Reused for every dialog: cleared and refilled on each showDetailsList call.
     */
    List<HashMap<String,String>> detailsList=new ArrayList<>();
    SharedPreferences sharedPreferences;
    /**
     * Set by parseJson from the "Summary" and "Detail" arrays; the tap handler and showDetailsList
     * read them, so taps need an earlier successful parse.
     */
    JSONArray SummaryArray,DetailsArray;
    EmployeeDetailsAdapter employeeDetailsAdapter;




    LinearLayout employeeRecyclerHeader;

    RelativeLayout ipParentLayout;
    View parentView;

    public EmployeeFragment() {
    }

    /**
     * Arguments travel in the fragment's Bundle so that onCreate can read them back after the
     * fragment is recreated.
     */
    public static EmployeeFragment newInstance(String param1, String param2) {
        EmployeeFragment fragment = new EmployeeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both parameters stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        parentView =inflater.inflate(R.layout.fragment_employee_spiritsgo,container,false);
        // US-dollar currency format handed to EmployeesAdapter for the cards.
        format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(Locale.US));
        // Full-screen loading dialog: its layout is set when the dialog is first created and the
        // window is then stretched to match the screen.
        progressDialog = new AlertDialog(getActivity(), R.style.full_screen_dialog) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.fill_dialog_spiritsgo);
                getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            }
        };
        progressDialog.setCancelable(false);
        sharedPreferences = getActivity().getSharedPreferences(Utility.MyPrefs, Context.MODE_PRIVATE);
        ipParentLayout=(RelativeLayout) parentView.findViewById(R.id.fragment_employee);

        empRecyclerView = (RecyclerView) parentView.findViewById(R.id.employeeRecyclerView);
        empRecyclerView.setNestedScrollingEnabled(false);
        empList = new ArrayList<>();
        // Runs before any data arrives, so the grid starts from the empty list; it calls
        // mListener, which onAttach has already set by this point.
        setRecyclerView();
        // Paired with deleteObserver in onDestroy; java.util.Observable ignores an observer it
        // already holds, so a second onCreateView does not register twice.
        addObserver();

        // The range starts from the shared static calendars in Utility, so it carries over from
        // other screens that set them.
        fromDateCalender = Utility.calendarFromDate;
        Calendar toDateCalender = Utility.calendarToDate;
        final Calendar myCalendar = Calendar.getInstance();
        selectedFromDate=Utility.getDateString(fromDateCalender, "MM-dd-yyyy");
        selectedToDate=Utility.getDateString(toDateCalender, "MM-dd-yyyy");

        // From-date choice: builds a new Calendar from the picker, stores its text in
        // selectedFromDate and Utility.SELECTED_DATE, passes it to the host and refetches.
        fromDatePickerDialog=new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar newDate = Calendar.getInstance();
                // Only year, month and day are set, so the new Calendar keeps the current time of
                // day.
                newDate.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                fromDateCalender = newDate;
                selectedFromDate = Utility.getDateString(fromDateCalender, "MM-dd-yyyy");
                Utility.SELECTED_DATE= selectedFromDate;
                mListener.onDateChangedListener(selectedFromDate);
                makeCallToGetEmployeesList();
            }
        },fromDateCalender.get(Calendar.YEAR),fromDateCalender.get(Calendar.MONTH),fromDateCalender.get(Calendar.DAY_OF_MONTH));
        long maxDate = myCalendar.getTimeInMillis();
        // older pickers need one extra day so that today stays selectable
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            // Adds 86,400,000 ms (one day) to the limit on API 21 and below.
            maxDate += 24 * 60 * 60 * 1000;
        }
        fromDatePickerDialog.getDatePicker().setMaxDate(maxDate);

        // To-date choice: writes both calendars back to Utility so other screens share the range,
        // reformats both dates and sends the host the two MM-dd-yyyy strings joined by one space
        // before refetching.
        toDatePickerDialog=new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                Utility.calendarFromDate = fromDateCalender;
                Utility.calendarToDate = newDate;
                selectedToDate = Utility.getDateString(newDate, "MM-dd-yyyy");
                selectedFromDate=Utility.getDateString(fromDateCalender, "MM-dd-yyyy");
                mListener.onDateChangedListener(selectedFromDate + " " + selectedToDate);
                makeCallToGetEmployeesList();
            }
        },toDateCalender.get(Calendar.YEAR),toDateCalender.get(Calendar.MONTH),toDateCalender.get(Calendar.DAY_OF_MONTH));
        toDatePickerDialog.getDatePicker().setMaxDate(maxDate);

        // Both pickers get their own copy of the same custom title layout; the title TextViews are
        // kept in fields.
        View fromTitleView= LayoutInflater.from(getContext()).inflate(R.layout.custom_title_datepicker_spiritsgo,null);
        fromDatePickerDialog.setCustomTitle(fromTitleView);
        fromDatePickerTitle=(TextView)fromTitleView.findViewById(R.id.title_date_picker);

        View toTitleView= LayoutInflater.from(getContext()).inflate(R.layout.custom_title_datepicker_spiritsgo,null);
        toDatePickerDialog.setCustomTitle(toTitleView);
        toDatePickerTitle=(TextView)toTitleView.findViewById(R.id.title_date_picker);

        // Gives the host the starting from-date as soon as the view exists.
        mListener.onDateChangedListener(selectedFromDate);
        // Builds the detail dialog and its RecyclerView now, since showDetailsList uses them as
        // soon as a card is tapped.
        intitDetailsDialog();


        // An empty cached string means nothing was stored yet, so data is fetched; otherwise the
        // cached JSON is parsed, and parseJson writes it back unchanged.
        if (sharedPreferences.getString(Utility.EMPLOYEE_DATA, "").equals("")) {
            makeCallToGetEmployeesList();
        } else {
            parseJson(sharedPreferences.getString(Utility.EMPLOYEE_DATA, ""));
        }
        return parentView;

    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Fails fast when attached to a host that does not implement the listener, which the
            // date callbacks and setRecyclerView call.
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
        switch (v.getId()) {
            // The filter button opens the from-date picker; choosing a date triggers the refetch.
            case R.id.floatingFilterButton:
                fromDatePickerDialog.setTitle("From Date");
                fromDatePickerDialog.show();
                break;
            case R.id.dateFilterSubmit:
                mPopupWindow.dismiss();
                makeCallToGetEmployeesList();
                break;
            case R.id.dataFilterCancel:
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                break;
        }
    }

    /**
     * Entry point for the host to open the from-date picker.
     */
    public void showDatePickerDialog() {

        fromDatePickerDialog.show();
    }

    private void addObserver() {
        EmpDetailsObserver.getSharedInstance().addObserver(this);
    }
    private void deleteObserver() {
        EmpDetailsObserver.getSharedInstance().deleteObserver(this);
    }

    private void makeCallToGetEmployeesList() {
        // A positive connectivity status means some network is available; without one only a toast
        // is shown and the grid keeps its current data.
        if (NetworkUtil.getConnectivityStatus(getActivity()) > 0) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 512);

            Map<String, String> params = getParams();
            params.put(Utility.REPORTS_API_KEYS.RptType.getKey(), "ByEmployee");
            Log.d("Employeeparams", "" + params);
            // Returns nothing here; the response reaches this fragment later through update() via
            // EmpDetailsObserver.
            APIManager.getSharedInstance().makeCallToRequestEmployee(getActivity(), params);
        } else {
            Toast.makeText(getActivity(), "No Internet Connection!!", Toast.LENGTH_SHORT).show();
        }
    }

    private Map<String, String> getParams() {
        // Starts from Utility's common service parameters and adds the date entries as MM-dd-yyyy
        // text.
        Map<String, String> map = Utility.getServiceParams();
        String oDate = selectedFromDate;
        String tDate = selectedToDate;
        System.out.println(" --- From Date" + oDate + " --- To Date" + tDate);
        map.put(Utility.REPORTS_API_KEYS.FromDate.getKey(), oDate);
        map.put(Utility.REPORTS_API_KEYS.ToDate.getKey(), oDate);
        return map;
    }

    private void setRecyclerView() {
        // Builds a new adapter over the current empList each time it runs, which happens on view
        // creation and after every parse, and gives it to the host.
        EmployeeFragment tempObj=new EmployeeFragment();
        empAdapter = new EmployeesAdapter(getActivity(), empList, keys, format,tempObj);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        empRecyclerView.setLayoutManager(mGridLayoutManager);
        empRecyclerView.setItemAnimator(new DefaultItemAnimator());
        empRecyclerView.setAdapter(empAdapter);
        mListener.getEmployeeAdapterInstance(empAdapter);
        empRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), empRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {
                        // The grid position doubles as the index into SummaryArray, because
                        // empList is filled in the same order as that array.
                        if(DetailsArray.length()>0) {
                            showDetailsList(position);
                        }else{
                            Log.d("EmployeeFragment", "onItemClick: "+DetailsArray.toString());
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                })
        );
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel, for example 10dp at density 2.75 gives 27.5 and rounds to
        // 28.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        return Math.round(px);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only EmpDetailsObserver notices with a payload are handled; the payload's toString() is
        // the JSON response text.
        if (o instanceof EmpDetailsObserver) {
            if (arg != null) {
                parseJson((arg.toString()));

            }
        }
    }

    private void parseJson(String response) {
        try {
           empList = new ArrayList<>();
            // The response is cached before parsing, so the next onCreateView parses this text
            // instead of fetching again.
            sharedPreferences.edit().putString(Utility.EMPLOYEE_DATA, response).apply();
            JSONObject jsonObject1 = new JSONObject(response);
            // A missing "Summary" or "Detail" array, or a summary field named in "displayval" that
            // is absent, throws; the catch below only prints it and the grid keeps its previous
            // contents.
            if (jsonObject1.getJSONArray("Summary").length() > 0) {
                parentView.setVisibility(View.VISIBLE);
                SummaryArray=jsonObject1.getJSONArray("Summary");
                DetailsArray=jsonObject1.getJSONArray("Detail");
                for (int i = 0; i < SummaryArray.length(); i++) {
                    JSONObject json_data = SummaryArray.getJSONObject(i);
                    // Each summary entry names its own fields in "displayval"; only those fields
                    // are copied into that card's map, as strings.
                    keys = json_data.getString("displayval").split(",");
                    HashMap<String, String> map = new HashMap<String, String>();
                    for (String key : keys) {
                        map.put(key, json_data.get(key).toString());
                    }

                    empList.add(map);
                }
                // A new adapter is built because empList now refers to a new list that the old
                // adapter does not hold.
                setRecyclerView();
            }else {
                // An empty summary hides the whole screen and shows an alert; SummaryArray and
                // DetailsArray keep their previous values.
                parentView.setVisibility(View.GONE);
                new AlertDialog.Builder(getContext())
                        .setMessage("No records found!!")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }

             } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        deleteObserver();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void setEmployeeView(){
    }

    public void showDetailsList(int posVal){
        // Collects the detail entries whose empid equals the tapped summary's empid (ignoring
        // case), copies every field except "key1" into a map, and shows them in the dialog.
        if (DetailsArray.length()>0) {
            detailsList.clear();
            try {
                JSONArray jsonDetailsArray = DetailsArray;
                for (int i = 0; i < jsonDetailsArray.length(); i++) {
                    JSONObject json_data2 = jsonDetailsArray.getJSONObject(i);
                    // Reassigned for every entry, matching or not, so the adapter receives the
                    // last entry's keys; the adapter reads each row's own "displayval" again when
                    // it binds.
                    detailsKeys = jsonDetailsArray.getJSONObject(i).getString("displayval").split(",");
                    Log.d("map", "1" + Arrays.deepToString(detailsKeys));
                    // A detail or summary entry without "empid" throws JSONException, which ends
                    // the method before the dialog is shown.
                    if (json_data2.getString("empid").equalsIgnoreCase(SummaryArray.getJSONObject(posVal).getString("empid"))) {
                        Iterator<?> it = json_data2.keys();
                        HashMap<String, String> map = new HashMap<String, String>();
                        while (it.hasNext()) {
                            String key = (String) it.next();
                            // Every field except "key1", compared ignoring case, goes into the row
                            // map.
                            if(!key.equalsIgnoreCase("key1") && !key.equalsIgnoreCase("key1"))
                            map.put(key, json_data2.get(key).toString());

                        }
                        detailsList.add(map);
                    }

                }
                Log.d("DATA", detailsList.toString());
                employeeDetailsAdapter = new EmployeeDetailsAdapter(getContext(), detailsList, detailsKeys);
                for (String s : detailsKeys) {
                    Log.d("detailkeys", "" + s);
                }

                recyclerViewDetails.setHasFixedSize(false);
                // A fresh layout manager and adapter are set on each call, so the dialog shows
                // only this employee's records.
                recyclerViewDetails.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerViewDetails.setAdapter(employeeDetailsAdapter);
                employeeDetailsAdapter.notifyDataSetChanged();

                dialog.show();


            } catch (JSONException e) {
            }

        }

    }

    /**
     * Built once per view; later taps reuse the same Dialog and RecyclerView.
     */
    private void intitDetailsDialog() {
        dialog = new Dialog(getContext());
        LayoutInflater li = getActivity().getLayoutInflater();
        View view = li.inflate(R.layout.inventory_details_spiritsgo, null);

        recyclerViewDetails = (RecyclerView) view.findViewById(R.id.inventory_details_recycler_view);

        dialog.setContentView(view);

    }

    /**
     * Must be implemented by the activity that hosts this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        /**
         * Called with each grid adapter that setRecyclerView creates, so the host always holds the
         * current one.
         */
        void getEmployeeAdapterInstance(EmployeesAdapter employeesAdapter);

        /**
         * Receives a single MM-dd-yyyy date, or the from and to dates joined by a space after a
         * to-date is chosen.
         */
        void onDateChangedListener(String mSelectedDate);
    }
}
