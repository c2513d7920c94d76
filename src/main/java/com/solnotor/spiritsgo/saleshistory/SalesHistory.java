/*
 * Compares two sales totals for an earlier and a current period, fetched once when the screen
 * opens. onCreate builds a fullscreen landscape screen with a custom action bar and registers the
 * activity with the shared ByHistoryObserver. It then asks APIManager for history for today's
 * date, and the reply comes back through update, which hands non-null data to parseResponse.
 * parseResponse stores two amounts and their labels in fields, and showProgress reads those fields
 * to fill two animated progress bars, an arrow and the signed difference. The registration lasts
 * until onDestroy.
 */
package com.solnotor.spiritsgo.saleshistory;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.Utility.NetworkUtil;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.home.MenuActivity;
import com.solnotor.spiritsgo.observers.ByHistoryObserver;
import com.solnotor.spiritsgo.webservicesmgr.APIManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesHistory extends AppCompatActivity implements View.OnClickListener, Observer,
        Animation.AnimationListener {

    /**
     * Looked up once in onCreate; the action bar's widgets come from its custom view, not the
     * content layout.
     */
    TextView result_txt, display_text, pre_year_txt_value,
            cur_year_txt_value;
    private TextView tv_CustomBarTitle;
    ActionBar actionBar;
    Button pre_year_btn, cur_year_btn;
    ProgressBar pre_year_prog, cur_year_prog;
    ImageView arrow_view, addView;
    Typeface fontFamily;
    private AlertDialog progressDialog;

    RelativeLayout resultLayout;
    LinearLayout progressLayout;
    /**
     * Set by parseResponse for the current Summary entry and read by showProgress: firstValue
     * drives the earlier-period bar, secondValue the current one.
     */
    BigDecimal firstValue, secondValue;
    /**
     * Two field names from an entry's "displayval", used both as keys for the amounts and as
     * button labels.
     */
    String[] values;
    String display_str;
    int progValue2, progValue1;
    Spinner curr_spin, prev_spin;
    Animation slide_down, slide_up;
    boolean isTab = false;
    private JSONArray SummaryArray = new JSONArray();
    private ImageButton imgb_CustomBarIcon;
    private View customBarLayout;
    String sendDate = "";
    String salesPeriod = "";
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_history_search);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("SpiritsGoSalesHistory", bundle);
        customBarLayout = getSupportActionBar().getCustomView();
        fontFamily = Typeface.createFromAsset(getAssets(), Utility.fontInsideActivity);
        actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        // The title and home button are looked up only after this call, since getCustomView then
        // returns the installed custom view.
        actionBar.setCustomView(R .layout.custom_actionbar_spiritsgo);
        customBarLayout = getSupportActionBar().getCustomView();
        tv_CustomBarTitle = (TextView) customBarLayout.findViewById(R.id.action_bar_Title);
        tv_CustomBarTitle.setText("Sales History");
        Utility.overrideFonts(this, tv_CustomBarTitle, Utility.mainFont);
        tv_CustomBarTitle.setTextSize(22);
        imgb_CustomBarIcon = (ImageButton) customBarLayout.findViewById(R.id.action_bar_home);
        imgb_CustomBarIcon.setOnClickListener(this);
        pre_year_prog = (ProgressBar) findViewById(R.id.pre_year_prog);
        cur_year_prog = (ProgressBar) findViewById(R.id.cur_year_prog);
        progressLayout = (LinearLayout) findViewById(R.id.progressLayout);
        resultLayout = (RelativeLayout) findViewById(R.id.resultLayout);
        pre_year_txt_value = (TextView) findViewById(R.id.pre_year_txt_value);
        cur_year_txt_value = (TextView) findViewById(R.id.cur_year_txt_value);
        result_txt = (TextView) findViewById(R.id.result_txt);
        pre_year_btn = (Button) findViewById(R.id.pre_year_btn);
        cur_year_btn = (Button) findViewById(R.id.cur_year_btn);
        display_text = (TextView) findViewById(R.id.display_text);
        arrow_view = (ImageView)findViewById(R.id.arrow_view);
        addView = (ImageView) customBarLayout.findViewById(R.id.addView);
        addView.setOnClickListener(this);
        // Month-day-year with two-digit month and day, in the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
        sendDate = dateFormat.format(new Date());
        isTab = getResources().getBoolean(R.bool.isTab);
        // Registration comes before the request below so that a reply delivered through update
        // finds this activity listening.
        addObserver();
        slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);
        slide_down.setAnimationListener(this);

        slide_up = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);
        slide_up.setAnimationListener(this);

        // init must run before setCancelable, since progressDialog stays null until init creates
        // it.
        init();
        progressDialog.setCancelable(false);

        makeCallToGetHistory();
    }

    private void init() {
        // Once created, the dialog fills the whole window with the fill_dialog_spiritsgo layout.
        progressDialog = new AlertDialog(this, R.style.full_screen_dialog) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.fill_dialog_spiritsgo);
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        };
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.action_bar_home) {
            gotoHome();
        } else if (id == R.id.addView) {
            Utility.addClick(this);
        }
    }

    /**
     * The observer is a shared instance, so it keeps a reference to this activity until
     * deleteObserver runs.
     */
    private void addObserver() {
        ByHistoryObserver.getSharedInstance().addObserver(this);
    }

    private void deleteObserver() {
        ByHistoryObserver.getSharedInstance().deleteObserver(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the shared observer from delivering replies to, or holding on to, a
        // destroyed activity.
        deleteObserver();
        super.onDestroy();
    }

    private void makeCallToGetHistory() {
        // Any positive status counts as connected; otherwise no request is sent, only a toast is
        // shown, and the screen stays empty.
        if (NetworkUtil.getConnectivityStatus(getBaseContext()) > 0) {
            APIManager.getSharedInstance().makeCallByHistoryRequest(this, Utility.getHistoryParams(sendDate, salesPeriod));
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        gotoHome();
    }

    private void gotoHome() {
        startActivity(new Intent(this, MenuActivity.class));
        finish();
    }

    @Override
    public void update(Observable observable, Object data) {
        Log.d("HistoryResponse", "" + data);
        if (observable instanceof ByHistoryObserver) {
            if (data == null) {
                Toast.makeText(SalesHistory.this, "Something went wrong please try again later!!", Toast.LENGTH_SHORT).show();
            } else {
                parseResponse(data.toString());
            }
        }
    }

    /**
     * Each "Summary" entry needs "displayval" (two field names joined by a comma), those two
     * fields holding amounts, and "key1" holding the caption. Example: displayval
     * "prevTotal,curTotal" with values "150" and "200" gives firstValue 150 and secondValue 200.
     */
    private void parseResponse(String dataStr) {
        Log.d("OutPut Json", "" + dataStr.toString());
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(dataStr);
            // An empty object shows the "No History available" dialog; a non-empty object without
            // "Summary" throws a JSONException caught at the bottom, and nothing is shown.
            if (jsonObject.length() > 0) {
                SummaryArray = jsonObject.getJSONArray("Summary");
                try {
                    JSONArray actualJsonArray = SummaryArray;
                    Log.d("jsonArray", "" + actualJsonArray.toString());
                    // showProgress runs once per entry and overwrites the same views, so the last
                    // entry is what stays on screen.
                    if (SummaryArray.length() > 0) {
                        for (int i = 0; i < actualJsonArray.length(); i++) {
                            Log.d("jsonArray3", "" + actualJsonArray.length());

                            JSONObject object = actualJsonArray.getJSONObject(i);
                            Log.d("displayval", "" + object.get("displayval").toString());
                            values = object.get("displayval").toString().split(",");
                            // Fewer than two names, a missing field or a non-numeric amount throws
                            // here and ends the loop; a JSONException is logged by the inner
                            // catch, other exceptions by the outer one.
                            firstValue = new BigDecimal(object.get(values[0]).toString());
                            secondValue = new BigDecimal(object.get(values[1]).toString());
                            display_str = object.get("key1").toString();
                            Log.d("firstValue", "" + firstValue);
                            Log.d("secondValue", "" + secondValue);
                            showProgress();
                        }
                    }
                } catch (JSONException e) {
                    Log.d("Catch", "");
                    e.printStackTrace();
                }
            } else {
                new AlertDialog.Builder(this)
                        .setMessage("No History available!!")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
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
     * The bar for the larger amount fills to 100 and the other to its share of it. The arrow and
     * sign show the direction from firstValue to secondValue, and result_txt is placed below or
     * above the arrow to match.
     */
    private void showProgress() {
        // Fresh params on each call replace result_txt's old ones, so BELOW and ABOVE rules from
        // an earlier entry don't pile up.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        MathContext m = new MathContext(2);
        progressLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.VISIBLE);
        pre_year_btn.setText(values[0]);
        cur_year_btn.setText(values[1]);
        pre_year_txt_value.setText("$ " + firstValue);
        cur_year_txt_value.setText("$ " + secondValue);
        display_text.setText(display_str);
        BigDecimal bdPercentageConst = new BigDecimal(100);
        if (firstValue.compareTo(secondValue)>0) {
            Log.d("Here", "1");
            startAnimation(pre_year_prog, 100);
            // Example: 200 and 150 give 150/200 = 0.75 at scale 2, times 100 = 75.00, so the
            // current bar animates to 75. A two-place ratio times 100 has no fractional part, so
            // intValueExact doesn't throw.
            BigDecimal bdPercentage = secondValue.divide(firstValue,2,BigDecimal.ROUND_HALF_UP).multiply(bdPercentageConst);
            Log.d("Status",firstValue+"  "+bdPercentage.intValueExact());
            progValue2 = bdPercentage.intValueExact();
            arrow_view.setRotation(0);
            startAnimation(cur_year_prog, progValue2);
            arrow_view.setColorFilter(ContextCompat.getColor(this, R.color.red));
            arrow_view.startAnimation(slide_down);
            // A drop shows the red arrow and the positive difference after "- $", e.g. "- $50.00"
            // for 200 and 150.
            result_txt.setText("- $" + firstValue.subtract(secondValue).setScale(2,BigDecimal.ROUND_HALF_EVEN));
            layoutParams.addRule(RelativeLayout.BELOW, R.id.arrow_view);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.setMargins(0, 20, 0, 0);
            result_txt.setLayoutParams(layoutParams);
        } else if (firstValue.compareTo(secondValue)<0) {
            Log.d("Here", "2");
            startAnimation(cur_year_prog, 100);
            // Mirror of the case above with the earlier bar as the fraction: 150 and 200 give 75
            // on pre_year_prog.
            BigDecimal bdPercentage = firstValue.divide(secondValue,2,BigDecimal.ROUND_HALF_UP).multiply(bdPercentageConst);
            progValue1 = bdPercentage.intValueExact();
            Log.d("Status", "" + progValue1);
            startAnimation(pre_year_prog, progValue1);
            arrow_view.setRotation(180);
            arrow_view.setColorFilter(ContextCompat.getColor(this, R.color.green));
            arrow_view.startAnimation(slide_up);
            result_txt.setText("+ $" + secondValue.subtract(firstValue).setScale(2,BigDecimal.ROUND_HALF_EVEN));
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.arrow_view);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.setMargins(0, 0, 0, 20);
            result_txt.setLayoutParams(layoutParams);
        } else if (firstValue.compareTo(secondValue)==0) {
            Log.d("Here", "3");
            startAnimation(cur_year_prog, 100);
            startAnimation(pre_year_prog, 100);
            arrow_view.setRotation(180);
            arrow_view.setColorFilter(ContextCompat.getColor(this, R.color.green));
            arrow_view.startAnimation(slide_up);
            result_txt.setText("+ $" + firstValue.subtract(secondValue).setScale(2,BigDecimal.ROUND_HALF_EVEN));
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.arrow_view);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.setMargins(0, 0, 0, 20);
            result_txt.setLayoutParams(layoutParams);
        }
    }

    /**
     * With one target value, ObjectAnimator starts from the bar's current progress, so the bar
     * moves from where it stands to value over five seconds, slowing near the end.
     */
    private void startAnimation(ProgressBar pb, int value) {
        ObjectAnimator animator = ObjectAnimator.ofInt(pb, "progress", value);
        animator.setDuration(5000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * The activity listens to both slide animations but takes no action on any callback.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
