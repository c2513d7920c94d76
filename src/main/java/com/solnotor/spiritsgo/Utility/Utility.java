/*
 * Holds app-wide mutable static state (signed-in identity, selected stores, date range, fonts,
 * endpoint strings) and the helpers that read it. Each request builder copies CorpID, StoreID,
 * Stores, deviceUniqueID and EmailID into a fresh HashMap keyed by enum key strings, so those
 * fields must be set before a request is built or the map carries their empty defaults. The store
 * dialog writes the chosen store ID to SharedPreferences and to Stores, and later request maps
 * pick it up. The other helpers format numbers and dates, validate input, read assets, open URLs
 * and activities, and toggle an image on a one-second loop.
 */
package com.solnotor.spiritsgo.Utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.SpiritsMobility.AppConstant;
import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.home.MenuActivity;
import com.solnotor.spiritsgo.home.StoreListAdapter;
import com.solnotor.spiritsgo.inventory.InventoryValueFragment;
import com.solnotor.spiritsgo.login.LoginService;
import com.solnotor.spiritsgo.projo.LoginResponseProjo;
import com.solnotor.spiritsgo.projo.StoreDetail;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Utility {

    /**
     * Login result shared across screens; configSelectStoreDialog calls getStoreDetail() on it, so
     * it must be assigned before that dialog is built or a NullPointerException follows.
     */
    public static LoginResponseProjo LoginResponseProjo;
    public static boolean GO_TO_HOME = false;
    public static boolean GO_TO_LOGIN = false;
    public static boolean backPressed =  true;
    public static boolean IS_CORP = false;
    public static String EmailID = "";
    public static String deviceUniqueID = "";

    public static String SELECTED_DATE;
    public static final String EMPLOYEE_DATA = "EMPLOYEE_RESPONSE";

    /**
     * Relative path prefix; FEEDBACK_URL, Service_Loc and DeviceURL are concatenated from it once
     * at class initialisation, so reassigning loc later does not change them.
     */
    public static String loc = "Spirits.svc/";
    public static String FEATURE_AD_REQUEST = "http://203.0.113.10/Spirits/Spirits.svc/GetAds";
    public static String FEEDBACK_URL = loc + "Feedback";
    public static String LOGIN_URL = "https://203.0.113.10/Spirits/Spirits.svc/SpiritsGo";
    public static String Service_Loc = loc + "SpiritsGo";
    public static String DeviceURL = loc + "SetDeviceInfo";
    public static String WHATS_NEW_ADS = "http://203.0.113.10/Spirits/Spirits.svc/asiwhatsnew";
    public static String ADS_URL = "http://203.0.113.10/Spirits/Spirits.svc/Getads";
    public static String SALES_HISTORY = "http://203.0.113.10/Spirits/Spirits.svc/SpiritsGo";
    public static String PRODUCTS_LIST = "http://203.0.113.10/Spirits/Spirits.svc/getads";
    public static String NOTIFICATON = "http://notify-api.example/api/notify/set";
    public static boolean showAdd = true;

    /**
     * Replaced on every configSelectStoreDialog call; the click listeners dismiss whichever dialog
     * this field holds when they fire.
     */
    static Dialog selectStorePopup;
    /**
     * Set only by startLoginService and read by its Runnable and by giftCard, so giftCard needs
     * startLoginService to have run first.
     */
    static Context classContext;
    /**
     * Sixty seconds expressed in milliseconds (60 * 1000 = 60000).
     */
    public static final int TIME_DURATION = 60 * 1000;

    public static String BASE_URL = "";


    public static boolean ACTIVE;

    public static String MyPrefs = "SpiritsGoPrefs";
    public static String CorpID = "";
    public static String StoreID = "";
    public static int selectedFilter = 0;
    /**
     * Both calendars take the current time once, when this class first loads, not when a screen
     * opens.
     */
    public static Calendar calendarFromDate = Calendar.getInstance();
    public static Calendar calendarToDate = Calendar.getInstance();
    public static String fontInsideActivity = "fonts/Calibri.ttf";
    public static String mainFont = "fonts/Candara.ttf";
    public static float tableViewChildText = 7.5f;
    public static float tableViewChildTabText = 20f;
    /**
     * A single fragment instance is created at class load and shared by every caller of this
     * field.
     */
    public static InventoryValueFragment inventoryValueFragment = new InventoryValueFragment();

    public static boolean isActivityinBackground = false;


    /**
     * Store IDs the user picked; the store dialog clears it and adds exactly one ID per selection.
     */
    public static ArrayList<String> selectedAllStores=new ArrayList<>();
    /**
     * Store ID string sent under the Stores key by the report builders; written by the store
     * dialog on item tap and on Done.
     */
    public static String Stores="";
    public static ArrayList<String> selectedStores =new ArrayList<>();
    public static String constPrefs = "constprefs";
    public static String hourlyDate = "";

    /**
     * Maps each request field to its wire key; Email and UserEmailID both yield UserEmailID, and
     * NewPassword and UserEmailPwd both yield UserEmailPwd, so putting both members of a pair into
     * one map keeps only the later value.
     */
    public enum REPORTS_API_KEYS {

        FromDate("FromDate"),
        ToDate("ToDate"),
        RptType("RptType"),
        RptVar("RptVar"),
        Stores("Stores"),
        Search("Search"),
        UserEmailID("UserEmailID"),
        UserEmailPwd("UserEmailPwd"),
        CorpID("CorpID"),
        StoreID("StoreID"),
        UniqueID("UniqueID"),
        Email("UserEmailID"),
        OldPassword("OldPassword"),
        NewPassword("UserEmailPwd"),
        Feedback("Feedback"),
        DeviceType("DeviceType");

        private String key;

        REPORTS_API_KEYS(String s) {
            key = s;
        }

        public String getKey() {
            return key;
        }

    }

    public enum HISTORY_API_KEYS {

        FromDate("FromDate"),
        ToDate("ToDate"),
        SalesPeriod("SalesPeriod");

        private String key;

        HISTORY_API_KEYS(String s) {
            key = s;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Sends the same date as FromDate and ToDate, so the request covers a single day; the HISTORY
     * keys have the same strings as their REPORTS counterparts, and the whole map, identity fields
     * included, is written to the debug log.
     */
    public static Map<String, String> getHistoryParams( String date , String sales) {
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put(REPORTS_API_KEYS.RptType.getKey(), "BySalesAnalysis");
        reqParams.put(HISTORY_API_KEYS.FromDate.getKey(), date);
        reqParams.put(HISTORY_API_KEYS.ToDate.getKey(), date);
        reqParams.put(HISTORY_API_KEYS.SalesPeriod.getKey(), sales);
        reqParams.put(REPORTS_API_KEYS.CorpID.getKey(), CorpID);
        reqParams.put(REPORTS_API_KEYS.StoreID.getKey(), StoreID);
        reqParams.put(REPORTS_API_KEYS.Stores.getKey(), Stores);
        reqParams.put(REPORTS_API_KEYS.UniqueID.getKey(), deviceUniqueID);
        reqParams.put(REPORTS_API_KEYS.Email.getKey(), EmailID);
        Log.d("HistoryParams" , ""+reqParams);
        return reqParams;
    }

    /**
     * Search request scoped by the current corp, store, selected stores, device ID and email.
     */
    public static Map<String, String> getSearchParams(String search) {
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put(REPORTS_API_KEYS.RptType.getKey(), "BySearch");
        reqParams.put(REPORTS_API_KEYS.Search.getKey(), search);
        reqParams.put(REPORTS_API_KEYS.CorpID.getKey(), CorpID);
        reqParams.put(REPORTS_API_KEYS.StoreID.getKey(), StoreID);
        reqParams.put(REPORTS_API_KEYS.Stores.getKey(), Stores);
        reqParams.put(REPORTS_API_KEYS.UniqueID.getKey(), deviceUniqueID);
        reqParams.put(REPORTS_API_KEYS.Email.getKey(), EmailID);
        return reqParams;
    }

    /**
     * Builds the same keys and values as getSearchParams.
     */
    public static Map<String, String> getSearchhistoryParams(String search) {
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put(REPORTS_API_KEYS.RptType.getKey(), "BySearch");
        reqParams.put(REPORTS_API_KEYS.Search.getKey(), search);
        reqParams.put(REPORTS_API_KEYS.CorpID.getKey(), CorpID);
        reqParams.put(REPORTS_API_KEYS.StoreID.getKey(), StoreID);
        reqParams.put(REPORTS_API_KEYS.Stores.getKey(), Stores);
        reqParams.put(REPORTS_API_KEYS.UniqueID.getKey(), deviceUniqueID);
        reqParams.put(REPORTS_API_KEYS.Email.getKey(), EmailID);
        return reqParams;
    }

    /**
     * Carries only the report type and credentials, with no corp, store or device fields.
     */
    public static Map<String, String> getLoginParams(String UserEmail , String PWD) {
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put(REPORTS_API_KEYS.RptType.getKey(), "Login");
        reqParams.put(REPORTS_API_KEYS.UserEmailID.getKey(), UserEmail);
        reqParams.put(REPORTS_API_KEYS.UserEmailPwd.getKey(), PWD);
        return reqParams;

    }

    /**
     * The new password goes under NewPassword, whose key string is UserEmailPwd.
     */
    public static Map<String, String> getChangePasswordParams (String OLDPWD ,String NEWPWD) {
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put(REPORTS_API_KEYS.RptType.getKey(), "ChangePwd");
        reqParams.put(REPORTS_API_KEYS.Email.getKey(), EmailID);
        reqParams.put(REPORTS_API_KEYS.CorpID.getKey(), CorpID);
        reqParams.put(REPORTS_API_KEYS.StoreID.getKey(), StoreID);
        reqParams.put(REPORTS_API_KEYS.UniqueID.getKey(), deviceUniqueID);
        reqParams.put(REPORTS_API_KEYS.NewPassword.getKey(), NEWPWD);
        reqParams.put(REPORTS_API_KEYS.OldPassword.getKey(), OLDPWD);
        return reqParams;

    }

    /**
     * The map, feedback text included, is written to the debug log before it is returned.
     */
    public static Map<String, String> feedbackParams(String feedback){
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put(REPORTS_API_KEYS.RptType.getKey(), "Feedback");
        reqParams.put(REPORTS_API_KEYS.Email.getKey(), EmailID);
        reqParams.put(REPORTS_API_KEYS.CorpID.getKey(), CorpID);
        reqParams.put(REPORTS_API_KEYS.StoreID.getKey(), StoreID);
        reqParams.put(REPORTS_API_KEYS.UniqueID.getKey(), deviceUniqueID);
        reqParams.put(REPORTS_API_KEYS.Feedback.getKey(), feedback);
        Log.d("Feedback" , ""+reqParams);
        return reqParams;
    }

    /**
     * Ad type F with device type A; adsParams sends the same identity fields but ad type P.
     */
    public static Map<String, String> featureAdparams(){
        Map<String ,String> reqParams = new HashMap<>();
        reqParams.put(REPORTS_API_KEYS.Email.getKey(), EmailID);
        reqParams.put(REPORTS_API_KEYS.CorpID.getKey(), CorpID);
        reqParams.put(REPORTS_API_KEYS.StoreID.getKey(), StoreID);
        reqParams.put(REPORTS_API_KEYS.UniqueID.getKey(), deviceUniqueID);
        reqParams.put("AdsType","F");
        reqParams.put(REPORTS_API_KEYS.DeviceType.getKey(),"A");
        Log.d("Featureparams",""+reqParams);
        return reqParams;
    }


    /**
     * Sends only the device type, here as lowercase a, with no identity fields.
     */
    public static Map<String, String> whatsnewparams(){
          Map<String ,String> reqParams = new HashMap<>();
          reqParams.put(REPORTS_API_KEYS.DeviceType.getKey(),"a");
          return reqParams;
    }

    public static Map<String, String> adsParams(){
        Map<String ,String> reqParams = new HashMap<>();
        reqParams.put(REPORTS_API_KEYS.CorpID.getKey(), CorpID);
        reqParams.put(REPORTS_API_KEYS.StoreID.getKey(), StoreID);
        reqParams.put(REPORTS_API_KEYS.DeviceType.getKey(), "A");
        reqParams.put("AdsType", "P");
        reqParams.put(REPORTS_API_KEYS.Email.getKey(), EmailID);
        reqParams.put(REPORTS_API_KEYS.UniqueID.getKey(), deviceUniqueID);
        Log.d("productParams",""+reqParams);
        return reqParams;
    }

    /**
     * A new SimpleDateFormat in the default locale is built per call; for example, a pattern of
     * dd-MM-yyyy turns a calendar date into a day-month-year string, and an invalid pattern throws
     * IllegalArgumentException.
     */
    public static String getDateString(Calendar calendarFromDate, String format) {
        String convertedDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        convertedDate = sdf.format(calendarFromDate.getTime());
        return convertedDate;
    }

    /**
     * Comparing value == 0 unboxes the Double, so a null argument throws NullPointerException;
     * otherwise the pattern pads or rounds to two places, e.g. 2.5 gives 2.50 and 3.14159 gives
     * 3.14.
     */
    public static String setTwoDecimalFormat(Double value){
        DecimalFormat f = new DecimalFormat("0.00");

        if (value == 0)
            return "0.00";
        return f.format(value);

    }


    /**
     * Walks the view tree depth first, giving every TextView (Buttons and EditTexts included, as
     * TextView subclasses) a typeface loaded from assets; each recursive call has its own try, so
     * a failure on one child is swallowed there and its siblings are still processed.
     */
    public static void overrideFonts(final Context context, final View v, final String font) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child, font);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), font));
            }
        } catch (Exception e) {

        }
    }

    //this method returns true if string value matches with the Email pattern else false
    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }


    /**
     * String concatenation turns a null ANDROID_ID into the text null rather than returning null.
     */
    public static String getDeviceUniqueID(Context context){
        String unique_ID = "";
            unique_ID = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

        return ""+unique_ID;
    }
    /**
     * Fixed payment summary request: dates, report type and variant are literals, and only the
     * identity fields come from shared state.
     */
    public static Map<String, String> getServiceParams() {

            Map<String, String> reqParams = new HashMap<>();
            reqParams.put(REPORTS_API_KEYS.FromDate.getKey(), "01-01-2017");
            reqParams.put(REPORTS_API_KEYS.ToDate.getKey(), "01-01-2017");
            reqParams.put(REPORTS_API_KEYS.RptType.getKey(), "BYPAYMENT");
            reqParams.put(REPORTS_API_KEYS.RptVar.getKey(), "SUMMARY");
            reqParams.put(REPORTS_API_KEYS.CorpID.getKey(), CorpID);
            reqParams.put(REPORTS_API_KEYS.StoreID.getKey(), StoreID);
            reqParams.put(REPORTS_API_KEYS.Stores.getKey(), Stores);
            reqParams.put(REPORTS_API_KEYS.UniqueID.getKey(), deviceUniqueID);
            reqParams.put(REPORTS_API_KEYS.Email.getKey(), EmailID);
            return reqParams;

    }



       /**
        * Returns a single space, not an empty string, for a null context or an IOException, so
        * callers testing for empty content must check for that space; otherwise the bytes are read
        * with one read call into a buffer sized by available() and decoded as UTF-8.
        */
       public static String loadJSONFromAsset(String fileName, Context context) {
        String json = " ";
        if (context == null)
            return json;
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return " ";
        }
        return json;
    }


    /**
     * Strips everything except digits, commas, dots and minus signs, then parses with the locale's
     * number format; with Locale.US, a currency-prefixed 1,234.50 becomes 1,234.50 and parses to
     * 1234.50, while input with no digits left throws ParseException.
     */
    public static BigDecimal parse(final String amount, final Locale locale) throws ParseException {
        final NumberFormat format = NumberFormat.getNumberInstance(locale);
        if (format instanceof DecimalFormat) {
            ((DecimalFormat) format).setParseBigDecimal(true);
        }
        return (BigDecimal) format.parse(amount.replaceAll("[^\\d,.-]", ""));
    }

    /**
     * Accepts only four dot-separated integers in 0..255; a non-numeric part makes parseInt throw
     * and the catch returns false.
     */
    public static boolean validIP(String ip) {
        try {
            if ( ip == null || ip.isEmpty() ) {
                return false;
            }

            // split drops trailing empty strings, so 1.2.3.4. still yields four parts; the
            // endsWith check below rejects that case.
            String[] parts = ip.split( "\\." );
            if ( parts.length != 4 ) {
                return false;
            }

            for ( String s : parts ) {
                int i = Integer.parseInt( s );
                if ( (i < 0) || (i > 255) ) {
                    return false;
                }
            }
            return !ip.endsWith(".");
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    ////Select store dialog

    public static Dialog configSelectStoreDialog(final Context context, Dialog dialog) {
        // Every call builds a new dialog from the stored login result's store list and overwrites
        // selectStorePopup; the dialog argument does not take part in the result.
        selectStorePopup = new Dialog(context, R.style.NewDialog);
        selectStorePopup.setContentView(R.layout.store_list_dialog_spiritsgo);
        final  SharedPreferences shared = context.getSharedPreferences(MyPrefs, Context.MODE_PRIVATE);
        final StoreListAdapter adapter = new StoreListAdapter(context, Utility.LoginResponseProjo.getStoreDetail());
        RecyclerView sotreListtRecyclerView = (RecyclerView) selectStorePopup.findViewById(R.id.storelist_recyclerView);

        Button btnStoreDoneDialog = (Button) selectStorePopup.findViewById(R.id.btnStoreDoneDialog);

        btnStoreDoneDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done copies the saved SelectedStore preference into Stores, falling back to
                // StoreID when no store has been saved.
                Utility.Stores=shared.getString("SelectedStore", Utility.StoreID);
                selectStorePopup.dismiss();
            }
        });

        sotreListtRecyclerView.setHasFixedSize(false);
        sotreListtRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        sotreListtRecyclerView.setAdapter(adapter);
        // Taps are detected by a touch listener on the RecyclerView; long presses do nothing.
        sotreListtRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, sotreListtRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int totalStores = Utility.LoginResponseProjo.getStoreDetail().size();
                RelativeLayout rlSoteItem = (RelativeLayout) view;
                TextView storeName = (TextView) rlSoteItem.findViewById(R.id.storeNameID);
                ImageView imgStoreSelected = (ImageView) rlSoteItem.findViewById(R.id.imgStoreSelected);
                // Positions at or beyond the store count are ignored, so only rows backed by a
                // StoreDetail change the selection.
                if (position < totalStores) {
                    StoreDetail storeDetail = Utility.LoginResponseProjo.getStoreDetail().get(position);
                    // Persisting the ID lets the Done button and later dialogs read the same
                    // selection.
                    shared.edit().putString("SelectedStore", "" + storeDetail.getStoreID()).apply();
                    // Selection is single-store: the list is emptied before the tapped ID is
                    // added, and Stores is set to that ID alone.
                    Utility.selectedAllStores.clear();
                    Utility.selectedAllStores.add(""+storeDetail.getStoreID());
                    Utility.Stores=""+storeDetail.getStoreID();
                    // Refreshes the adapter with the full list after the preference changes so
                    // rows can redraw.
                    adapter.dataSetRefresh(context, Utility.LoginResponseProjo.getStoreDetail());
                    // Casts context to MenuActivity to update the action bar title, so this dialog
                    // needs a MenuActivity context or a ClassCastException is thrown.
                    selectStorePopup.dismiss();
                    ((MenuActivity)context).tv_Title_ActionBar.setText(storeDetail.getStorename());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        sotreListtRecyclerView.addItemDecoration(new RecyclerLinerDeviderDecorator(context));
        return selectStorePopup;
    }


    /**
     * Appends the separator after every element, last included: [1, 2] with a comma gives 1,2, and
     * an empty list gives an empty string.
     */
    public static String getStringDataFromList(List<Object> reorderList, String breakCharacter){
        StringBuffer stringBuffer = new StringBuffer();

        for(Object numbers : reorderList){
            stringBuffer.append(numbers);
            stringBuffer.append(breakCharacter);
        }

        return stringBuffer.toString();
    }

    /**
     * Stores the context statically and returns a Runnable without running it; each run starts
     * LoginService with whatever context classContext holds at that moment.
     */
    public static Runnable startLoginService(Context context){
        classContext = context;
        return new Runnable() {
            @Override
            public void run() {
                Intent serviceIntent = new Intent(classContext, LoginService.class);
                classContext.startService(serviceIntent);
            }
        };
    }


    /**
     * The Handler binds to the calling thread's Looper, so this must be called from a Looper
     * thread such as the UI thread; each cycle starts a new thread that sleeps one second, then
     * posts a visibility toggle.
     */
    public static void blink(final ImageView imageView) {
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000); //1 second
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(imageView.getVisibility() == View.VISIBLE)
                            imageView.setVisibility(View.INVISIBLE);
                        else
                            imageView.setVisibility(View.VISIBLE);
                        // Re-arming only while attached ends the loop once the view leaves the
                        // window.
                        if (imageView.isAttachedToWindow())
                            blink(imageView);
                    }
                });
            }
        }).start();
    }

    /**
     * Uses the context saved by startLoginService; it is null until that method has run.
     */
    public static void giftCard(){
        Intent giftCardIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://shop.example/product/addons/"));
        classContext.startActivity(giftCardIntent);
    }

    public static void addClick(Context context){
        try {
                String url = AppConstant.BannerAdUrl;
                if (!url.contains("http://") && !url.contains("https://")) {
                    url = "http://" + url;

                }
                Intent spiListsItemIntent = new Intent(Intent.ACTION_VIEW);
                spiListsItemIntent.setData(Uri.parse(url));
                context.startActivity(spiListsItemIntent);

            } catch (Exception e) {

            }
    }

    /**
     * ctx must be an Activity because of the cast; the start goes through the application context,
     * which is why FLAG_ACTIVITY_NEW_TASK is added.
     */
    public static void gotoActivity(Context ctx, Class clas, boolean clearHistory, Bundle b) {
        Activity a = (Activity) ctx;
        Intent i = new Intent(ctx, clas);
        i.putExtras(b);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // finishAffinity closes this activity and those below it in the task before the new one
        // starts.
        if (clearHistory) {
            a.finishAffinity();
        }
        ctx.getApplicationContext().startActivity(i);
    }

}
