/*
 * Shows a horizontally scrolling list of products fetched from a remote service, with a custom
 * action bar and an optional banner image. onCreate builds the bar, registers with the shared
 * ProductsObserver, starts the inactivity timeout and sends the request. The reply arrives through
 * update, which fills the list or moves on to WhatsNewActivity, and then unregisters.
 * Utility.backPressed is set before each in-app navigation so that onStop can tell leaving for
 * another screen apart from going to the background. onResume clears that flag and acts on the
 * global GO_TO_LOGIN and GO_TO_HOME flags.
 */
package com.solnotor.spiritsgo.products;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.SpiritsMobility.AppConstant;
import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.Utility.NetworkUtil;
import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.home.MenuActivity;
import com.solnotor.spiritsgo.login.LoginService;
import com.solnotor.spiritsgo.login.SpiritsGoLogin;
import com.solnotor.spiritsgo.login.SpiritsGoLoginClass;
import com.solnotor.spiritsgo.observers.ProductsObserver;
import com.solnotor.spiritsgo.webservicesmgr.APIManager;
import com.solnotor.spiritsgo.whatsnew.WhatsNewActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.Observable;
import java.util.Observer;

@SuppressWarnings("deprecation")
public class ProductsActivity extends AppCompatActivity implements View.OnClickListener, Observer {
	/**
	 * Full-screen blocking spinner shown while the request is in flight. initializeProgressDialog
	 * must create it before makeCallToProductsRequest, update or gotoWhatsNew touch it.
	 */
	AlertDialog progressDialog;
	ActionBar actionBar;
	
	private View customBarLayout;
	private ImageButton imgb_CustomBarIcon;
	ImageView addView;
	
	private TextView tv_CustomBarTitle;
	/**
	 * Built once per instance when the field initialiser runs, so the same Runnable object is
	 * posted and removed and removeCallbacks can find it.
	 */
	private Runnable DoOnTimeOut = Utility.startLoginService(this);
	Handler hl_timeout;

	private RecyclerView.Adapter adapter;
	private RecyclerView.LayoutManager layoutManager;
	RecyclerView recyclerView;
	Products products;

	Typeface fontFamily;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		//hide the notification bar at top

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_products_spiritsgo);
		customBarLayout = getSupportActionBar().getCustomView();

		fontFamily = Typeface.createFromAsset(getAssets(), Utility.fontInsideActivity);
		hl_timeout = new Handler();

		actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(R.layout.custom_actionbar_spiritsgo);
		// The custom view is read again after setCustomView because only then does it hold the
		// inflated custom_actionbar_spiritsgo layout with the title, home and banner views.
		customBarLayout = getSupportActionBar().getCustomView();


		tv_CustomBarTitle = (TextView) customBarLayout.findViewById(R.id.action_bar_Title);
		tv_CustomBarTitle.setText("Products");
		Utility.overrideFonts(this, tv_CustomBarTitle, Utility.mainFont);
		tv_CustomBarTitle.setTextSize(25f);

		imgb_CustomBarIcon = (ImageButton) customBarLayout.findViewById(R.id.action_bar_home);
		imgb_CustomBarIcon.setOnClickListener(this);


		addView = (ImageView)  customBarLayout.findViewById(R.id.addView);
		addView.setOnClickListener(this);
		addView.setVisibility(View.VISIBLE);

		// With no banner image the view is hidden, so it cannot be clicked; otherwise Glide loads
		// the image into the bar asynchronously.
		if(AppConstant.BannerAdImg != null ) {
			Glide.with(this)
					.load(AppConstant.BannerAdImg)
					.into(addView);
		}
		else{
			addView.setVisibility(View.GONE);
		}

		// Registering before the request is sent means a reply delivered during or right after the
		// call still reaches update.
		addObserver();
		recyclerView = (RecyclerView) findViewById(R.id.rvNumbers);

		// One minute of inactivity. onUserInteraction cancels and reposts this, and
		// onStop and onDestroy remove it.
		hl_timeout.postDelayed(DoOnTimeOut, Utility.TIME_DURATION);

		initializeProgressDialog();
		makeCallToProductsRequest();
	}

	/**
	 * The anonymous subclass sets its layout and stretches its window to the whole screen when
	 * first shown. setCancelable(false) keeps back presses from closing it, so it stays up until
	 * code dismisses it.
	 */
	public void initializeProgressDialog(){
		progressDialog = new AlertDialog(this,R.style.full_screen_dialog){
			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				this.setContentView(R.layout.fill_dialog_spiritsgo);
				this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			}
		};
		progressDialog.setCancelable(false);
	}
	private void makeCallToProductsRequest() {
		// A status above 0 counts as connected. Otherwise only a toast is shown, no request is
		// made, and the observer stays registered until onDestroy.
		if (NetworkUtil.getConnectivityStatus(this) > 0) {
			progressDialog.show();
			APIManager.getSharedInstance().makeCallToProductsRequest(ProductsActivity.this, Utility.adsParams());
		} else {
			Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
		}
	}

	private void addObserver() {
		ProductsObserver.getSharedInstance().addObserver(this);
	}


	private void deleteObserver() {
		ProductsObserver.getSharedInstance().deleteObserver(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.action_bar_home:
				// Setting backPressed before leaving keeps onStop from starting the background
				// transition timer.
				Utility.backPressed = true;
				gotoHome();
				break;
			case R.id.addView:
				// A banner target equal to the literal text "null" means there is nowhere to go,
				// so the click is ignored.
				if(AppConstant.BannerAdUrl.matches("null")){

				}
				else{
					Utility.addClick(ProductsActivity.this);
				}
				break;
			default:
				break;

		}
	}

	/**
	 * Called by ProductsObserver when a reply arrives. A null payload shows an error toast and
	 * keeps the screen. Any other payload is parsed as Products JSON: a non-empty table is shown
	 * in a horizontal list, and an absent or empty table sends the user to WhatsNewActivity.
	 * Updates from any other Observable also go to WhatsNewActivity.
	 */
	@Override
	public void update(Observable observable, Object data) {
		if (observable instanceof ProductsObserver) {

			Log.d("ProductsResult",""+data);
			if(String.valueOf(data) != null){

				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}

				if (data == null) {
					Toast.makeText(this, "Something went wrong please try again later!!", Toast.LENGTH_SHORT).show();
				} else {

					layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
					recyclerView.setLayoutManager(layoutManager);
					recyclerView.setItemAnimator(new DefaultItemAnimator());

					Gson gson = new Gson();
					// Gson throws JsonSyntaxException on malformed text, and this method does not
					// catch it.
					products = gson.fromJson(data.toString(), Products.class);
					if(products.getTable() != null && products.getTable().size() >0) {
						adapter = new ProductsAdapter(products.getTable(), this);
						recyclerView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
					else {
						gotoWhatsNew();
					}
				}
			}

		}else{

			gotoWhatsNew();

		}
		// Unregistering after the first reply stops a later notification from rebuilding the list
		// or navigating again.
		deleteObserver();
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Starts MenuActivity and finishes this activity so it leaves the back stack.
	 */
	private void gotoHome() {

		Intent mainIntent = new Intent(this, MenuActivity.class);
		startActivity(mainIntent);
		finish();
	}

	/**
	 * Reads the whole productslist.json asset into a UTF-8 string, or returns null if opening or
	 * reading throws. The buffer is sized from available() and filled by a single read().
	 */
	public String parseJSONData() {
		String json = null;
		try {

			InputStream is = getAssets().open("productslist.json");

			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			json = new String(buffer, "UTF-8");


		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;
	}

	/**
	 * Dismisses the spinner first so no dialog is left showing on the finished activity. It then
	 * marks the move as in-app and replaces this screen with WhatsNewActivity.
	 */
	public void gotoWhatsNew(){
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		Utility.backPressed = true;
		Intent mainIntent = new Intent(this,com.solnotor.spiritsgo.whatsnew.WhatsNewActivity.class);
		startActivity(mainIntent);
		finish();
	}

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		// Restart the inactivity timeout on every user interaction
		hl_timeout.removeCallbacks(DoOnTimeOut);
		hl_timeout.postDelayed(DoOnTimeOut, Utility.TIME_DURATION);
	}

	/**
	 * Unlike the home icon click, this also sets Utility.showAdd before returning to MenuActivity.
	 */
	@Override
	public void onBackPressed() {

		Utility.showAdd = true;
		Utility.backPressed = true;

		goHome();

	}

	private void goHome(){
		Intent mainIntent = new Intent(this, MenuActivity.class);
		startActivity(mainIntent);
		finish();
	}

	/**
	 * Clears backPressed so that the next onStop counts as backgrounding unless a navigation sets
	 * the flag again. If the application recorded a stay in the background, LoginService is
	 * restarted and the record is reset. The transition timer started in onStop is then stopped.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Utility.backPressed = false;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		SpiritsGoLoginClass application = (SpiritsGoLoginClass) getApplication();
		if (application.wasInBackground) {
			application.wasInBackground = false;
			startService(new Intent(this, com.solnotor.spiritsgo.login.LoginService.class));
		}

		application.stopActivityTransitionTimer();
		// Each flag is cleared before navigating so it fires only once.
		if(Utility.GO_TO_LOGIN){
			Utility.GO_TO_LOGIN = false;
			Utility.gotoActivity(this, SpiritsGoLogin.class,true, new Bundle());
		}
		if(Utility.GO_TO_HOME){
			Utility.GO_TO_HOME = false;
			Utility.gotoActivity(this, MenuActivity.class,true, new Bundle());
		}
	}

	/**
	 * Removing the observer and the pending timeout keeps a late reply or timer from acting on a
	 * destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		deleteObserver();
		hl_timeout.removeCallbacks(DoOnTimeOut);
	}

	/**
	 * Consumes the home, back and menu keys. Home calls onStop directly, back marks in-app
	 * navigation and goes to MenuActivity, and menu only sets backPressed. Other keys return false
	 * so default handling applies.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME) {

			Log.d("Status", "KEYCODE_HOME");
			onStop();

			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {

			Log.d("Status", "KEYCODE_BACK");

			Utility.backPressed = true;
			goHome();
			return true;

		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// if menu button is pressed
			Log.d("Status", "KEYCODE_MENU");
			Utility.backPressed = true;
			return true;
		}
		return false;
	}

	/**
	 * Runs only when leaving was not flagged as in-app navigation: the timeout is cancelled and
	 * the application's transition timer is started, which onResume stops if this activity comes
	 * back.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if(!Utility.backPressed){
			Utility.showAdd = true;
			hl_timeout.removeCallbacks(DoOnTimeOut);

			SpiritsGoLoginClass application = (SpiritsGoLoginClass) getApplication();
			application.startActivityTransitionTimer();
		}
	}
}
