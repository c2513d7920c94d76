/*
 * Looks up yearly sales history for a product SKU and shows it in a list. Pressing Done in the
 * numeric search box calls makeRequestCall, which registers this activity with the shared
 * SalesObserver when a connection is present and passes the query to APIManager. The reply comes
 * back through update, which parses the JSON with Gson, sorts the years and attaches an adapter to
 * the RecyclerView. The observer link lasts until onDestroy, and both back and the action bar home
 * icon go to MenuActivity.
 */
package com.solnotor.spiritsgo;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnotor.spiritsgo.Utility.NetworkUtil;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.home.MenuActivity;
import com.solnotor.spiritsgo.inventory.history.Sales_historyadapter;
import com.solnotor.spiritsgo.model.SalesHistorymodel;
import com.solnotor.spiritsgo.model.SearchInventoryModel;
import com.solnotor.spiritsgo.model.Summary;
import com.solnotor.spiritsgo.observers.SalesObserver;
import com.solnotor.spiritsgo.webservicesmgr.APIManager;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class Sales_history extends AppCompatActivity implements Observer
{
    @BindView(R.id.LLR_child)
    LinearLayout LLR_child;
    @BindView(R.id.tvmay)
    TextView tvmay;
    @BindView(R.id.tvstore)
    TextView tvstore;
    @BindView(R.id.tvyear)
    TextView tvyear;
    @BindView(R.id.tvjan)
    TextView tvjan;

    @BindView(R.id.tvmar)
    TextView tvmar;
    @BindView(R.id.tvapr)
    TextView tvapr;
    @BindView(R.id.tvjun)
    TextView tvjun;
    @BindView(R.id.tvjuly)
    TextView tvjuly;
    @BindView(R.id.tvaug)
    TextView tvaug;
    @BindView(R.id.tvsep)
    TextView tvsep;
    @BindView(R.id.tvoct)
    TextView tvoct;
    @BindView(R.id.tvnov)
    TextView tvnov;
    @BindView(R.id.tvdec)
    TextView tvdec;
    @BindView(R.id.tvtotal)
    TextView tvtotal;
    @BindView(R.id.layout_main)
    RelativeLayout layout_main;
    @BindView(R.id.Recylerview_sh)
    RecyclerView Recyclerview_sh;
    @BindView(R.id.searchBox)
    EditText searchBox;
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.RL_child)
    RelativeLayout RL_child;
    @BindView(R.id.rightbutton)
    LinearLayout rightbutton;

    Sales_historyadapter sales_historyadapter;

    ArrayList<SearchInventoryModel> list = new ArrayList<>();
    @BindView(R.id.barButton)
    Button barButton;

    @BindView(R.id.tvfeb)
    TextView tvfeb;


    TextView tv_CustomBarTitle;

    View customBarLayout;
    ActionBar actionBar;
    ImageButton imgb_CustomBarIcon;
    AlertDialog progressDialog;
    /**
     * This holds the last parsed reply, and each new search replaces it.
     */
    SalesHistorymodel salesHistorymodel;

    private Barcode barcodeResult;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_history);
        // ButterKnife.bind must follow setContentView, because the bindings look the views up in
        // the content just set; a missing id fails here.
        ButterKnife.bind(this);

        initializeProgressDialog();

        actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.custom_actionbar_spiritsgo);
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(Sales_history.this, R.color.colorPrimary)));
        customBarLayout = getSupportActionBar().getCustomView();
        customBarLayout.setBackgroundColor(ContextCompat.getColor(Sales_history.this, R.color.colorPrimary));

        tv_CustomBarTitle = (TextView) customBarLayout.findViewById(R.id.action_bar_Title);
        // This wires the custom bar's home button to the same exit the back key uses.
        imgb_CustomBarIcon = (ImageButton) customBarLayout.findViewById(R.id.action_bar_home);
        tv_CustomBarTitle.setTextSize(22);
        tv_CustomBarTitle.setText("Sales : History");

        imgb_CustomBarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToHome();
            }
        });

        if(this.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA))
        {

            // this device has a camera

        }
        else
        {
            // no camera on this device
        }

        searchBox.setHint("Search product by SKU");
        searchBox.setHintTextColor(getResources().getColor(R.color.colorGrey));

        // A number input type brings up a numeric keyboard, which matches the SKU-only hint.
        searchBox.setInputType(InputType.TYPE_CLASS_NUMBER);
        searchBox.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The text needs at least three characters: "12" shows the toast, while "123"
                    // hides the keyboard and sends the search.
                    if(searchBox.getText().length()>2)
                    {
                        hideSoftKeyboard();
                        makeRequestCall();
                    }
                    else
                    {
                        Toast.makeText(Sales_history.this,"Please enter text to be searched.", Toast.LENGTH_SHORT).show();
                    }
                    // Done is consumed whether or not a search starts, so the editor never runs
                    // its own Done handling.
                    handled = true;
                }
                return handled;
            }
        });

    }

    public void makeRequestCall()
    {
        // A status above zero counts as connected; zero only shows the toast and sends nothing.
        if(NetworkUtil.getConnectivityStatus(this) > 0)
        {
            // Registering before the request means the reply cannot be missed.
            // java.util.Observable ignores a second addObserver of the same object, so repeated
            // searches do not pile up registrations.
            addObserver();
            // The trimmed text gets the "HSTSUM:" prefix, so " 12345 " becomes the query
            // "HSTSUM:12345".
            Map<String, String> SQ = Utility.getSearchhistoryParams("HSTSUM:"+searchBox.getText().toString().trim());
            APIManager.getSharedInstance().makehistoryRequest(this, SQ);
        }
        else
        {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This detaches from the shared SalesObserver, which would otherwise keep holding this
        // destroyed activity and keep delivering replies to it.
        deleteObserver();
    }

    private void addObserver() {
        SalesObserver.getSharedInstance().addObserver(this);
    }

    private void deleteObserver() {
        SalesObserver.getSharedInstance().deleteObserver(this);
    }

    public void hideSoftKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
    }

    public void initializeProgressDialog(){
        progressDialog = new AlertDialog(this, R.style.full_screen_dialog) {
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.fill_dialog_spiritsgo);
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        };
        progressDialog.setCancelable(false);
    }

    private void parseResponse(String str)
    {
        // The whole reply must be a JSON object that matches SalesHistorymodel; malformed JSON
        // makes Gson throw a JsonSyntaxException.
        salesHistorymodel =new Gson().fromJson(str, SalesHistorymodel.class);

        // The adapter gets the summary list before the sort below, but the RecyclerView receives
        // the adapter only after the sort.
        sales_historyadapter=new Sales_historyadapter(this,salesHistorymodel.getSummary());


        // newest year first

        Collections.sort(salesHistorymodel.getSummary(), new Comparator<Summary>() {
            // The sort works in place on the numeric value of each year string. For "2019" and
            // "2021", compare returns 2021 - 2019 = 2, which puts 2021 ahead; a non-numeric year
            // throws a NumberFormatException.
            public int compare(Summary obj1, Summary obj2) {
                // ## Descending order
                return Integer.parseInt(obj2.getYear()) - Integer.parseInt(obj1.getYear());

            }

        });
        Recyclerview_sh.setLayoutManager(new LinearLayoutManager(this));
        // This tells the RecyclerView that item changes never change its own size, so it can skip
        // laying itself out again.
        Recyclerview_sh.setHasFixedSize(true);
        Recyclerview_sh.setAdapter(sales_historyadapter);
        // The result area becomes visible only once data has been attached.
        LLR_child.setVisibility(View.VISIBLE);
        Recyclerview_sh.setVisibility(View.VISIBLE);
    }


    @Override
    public void onBackPressed() {
        // super is not called, so back never returns to the previous screen and always goes to the
        // menu.
        goToHome();
    }

    /**
     * Returns to the menu screen.
     */
    private void goToHome() {
        Intent intent = new Intent(Sales_history.this, MenuActivity.class);
        // If a MenuActivity already exists in the task, CLEAR_TOP removes the activities above it
        // and brings it to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only answers from SalesObserver are handled here; a null argument means no record, so a
        // toast is shown instead of parsing.
        if(o instanceof SalesObserver)
        {
            if(arg != null)
            {
                parseResponse(arg.toString());
            }else {
                Toast.makeText(Sales_history.this, "No record found", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
