/*
 * Robolectric tests of the Spirits Mobility flow: the home tile goes to a splash, then to an
 * address screen, then to a WebView app that opens the saved store address. The address lives in
 * shared preferences under "URL". The StoreServer rule serves the store pages. Tests call the
 * page's JavaScript bridge directly and read the WebView's last loaded URL to see which page or
 * callback ran. The "barcode.value" system property gives the code a scan returns.
 */
package com.solnotor.SpiritsMobility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.solnotor.asi.Home.HomeActivity;
import com.solnotor.spiritsgo.R;
import com.solnotor.spiritsgo.StoreServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SpiritsMobilityTest {

    @Rule
    public StoreServer store = new StoreServer();

    @After
    public void clearBarcode() {
        // System properties last for the whole JVM, so a code set by one test would otherwise
        // reach the scans of the next.
        System.clearProperty("barcode.value");
    }

    private static SharedPreferences prefs() {
        // Tests both seed the address here before an activity starts and read it back to check
        // what the address screens saved.
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppConstant.MyPrefs, Context.MODE_PRIVATE);
    }

    /** Types the four octets and the port into the address fields under root. */
    private static void type(View root, String... parts) {
        // The fields are filled in order, four octets then the port, so parts needs at least five
        // entries or the loop throws ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.edtIpAddress2, R.id.edtIpAddress3, R.id.edtIpAddress4, R.id.edtIpAddress5, R.id.edtIpAddress6};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) root.findViewById(ids[i])).setText(parts[i]);
        }
    }

    private String[] storeAddress() {
        URI uri = URI.create(store.server.url());
        return (uri.getHost() + "." + uri.getPort()).split("\\.");
    }

    /** Opens the web app with the address already saved and returns it, its page loaded. */
    private static SpiritsMobilityActivity webApp(String url) {
        // commit() writes before it returns, so the activity built next already sees the address
        // when it starts.
        prefs().edit().putString("URL", url).commit();
        SpiritsMobilityActivity app = Robolectric.buildActivity(SpiritsMobilityActivity.class).setup().get();
        // Work posted to the main looper during startup, such as loading the page, runs only when
        // the looper is idled, so loaded() would be read too early without this.
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    private static String loaded(Activity app) {
        // Both page loads and "javascript:" callbacks pass through loadUrl, so this one value
        // shows either the current page or the last callback the app ran.
        return shadowOf((WebView) app.findViewById(R.id.myWebView)).getLastLoadedUrl();
    }

    private static WebAppInterface bridge(Activity app) {
        // The cast fails if whatever is registered under "Android" is not a WebAppInterface.
        return (WebAppInterface) shadowOf((WebView) app.findViewById(R.id.myWebView)).getJavascriptInterface("Android");
    }

    @Test
    public void mobilityTileAsksTheAddressOnceThenOpensTheStoreWebApp() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.mobility_menu_logo).performClick();
        // The splash is built from the intent the tile started, so it gets the same extras the
        // home screen sent.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Advancing the clock one second lets the splash's delayed start of the next screen run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(InitIPAddressActivity.class.getName(), next.getComponent().getClassName());

        InitIPAddressActivity init = Robolectric.buildActivity(InitIPAddressActivity.class, next).setup().get();
        type(init.getWindow().getDecorView(), storeAddress());
        init.findViewById(R.id.btnIpAddressDone).performClick();
        // The typed parts become a URL with a trailing slash, which is what the web app later
        // loads.
        assertEquals(store.server.url() + "/", prefs().getString("URL", null));
        assertTrue(init.isFinishing());
        Intent web = shadowOf(init).getNextStartedActivity();
        assertEquals(SpiritsMobilityActivity.class.getName(), web.getComponent().getClassName());

        SpiritsMobilityActivity app = Robolectric.buildActivity(SpiritsMobilityActivity.class, web).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The web app opens exactly the saved address, so the round trip from typed fields to
        // loaded page is checked end to end.
        assertEquals(store.server.url() + "/", loaded(app));

        // the next start goes straight to the web app
        InitIPAddressActivity again = Robolectric.buildActivity(InitIPAddressActivity.class).setup().get();
        // With an address already saved, the address screen finishes at once and hands over to the
        // web app without showing its fields.
        assertTrue(again.isFinishing());
        assertEquals(SpiritsMobilityActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addressRuleMarksTheFieldAndKeepsTheScreen() {
        // Each row breaks one rule: an octet above 255, an empty octet, an empty port, port 0, and
        // a port above 65535.
        String[][] bad = {{"256", "0", "0", "1", "80"}, {"10", "", "0", "1", "80"}, {"10", "0", "0", "1", ""},
                {"10", "0", "0", "1", "0"}, {"10", "0", "0", "1", "70000"}};
        for (String[] parts : bad) {
            InitIPAddressActivity init = Robolectric.buildActivity(InitIPAddressActivity.class).setup().get();
            type(init.getWindow().getDecorView(), parts);
            init.findViewById(R.id.btnIpAddressDone).performClick();
            // The error is checked on the one edtIpAddress field whatever part is bad; the joined
            // parts name the failing row in the assertion message.
            assertNotNull(String.join(",", parts), ((EditText) init.findViewById(R.id.edtIpAddress)).getError());
            assertFalse(init.isFinishing());
            assertNull(shadowOf(init).getNextStartedActivity());
            // A rejected address saves nothing, and each new screen finds the preference still
            // empty.
            assertNull(prefs().getString("URL", null));
        }
        InitIPAddressActivity init = Robolectric.buildActivity(InitIPAddressActivity.class).setup().get();
        type(init.getWindow().getDecorView(), "255", "255", "255", "0", "65535");
        init.findViewById(R.id.btnIpAddressDone).performClick();
        assertEquals("http://255.255.255.0:65535/", prefs().getString("URL", null));
    }

    @Test
    public void pageScanGetsTheCodeBackInScanResultsAndShowText() {
        SpiritsMobilityActivity app = webApp(store.server.url() + "/");
        // A scan needs both the camera feature and the camera permission; the next test shows that
        // without the feature nothing runs.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        System.setProperty("barcode.value", "4006381333931");
        bridge(app).scanBarcode();
        shadowOf(Looper.getMainLooper()).idle();
        // A readable code comes back as status 1 through showText, with the code unchanged in the
        // data field.
        assertEquals("javascript:showText({\"status\":1,\"data\":\"4006381333931\"})", loaded(app));
    }

    @Test
    public void scanStatusIsZeroForAnEmptyCodeAndNothingRunsWithoutACamera() {
        SpiritsMobilityActivity app = webApp(store.server.url() + "/");
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        System.setProperty("barcode.value", "4006381333931");
        bridge(app).scanBarcode();
        shadowOf(Looper.getMainLooper()).idle();
        // With no camera the last loaded URL is still the start page, so no callback ran.
        assertEquals(store.server.url() + "/", loaded(app));

        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // Empty and blank codes both give status 0 and go to scanResults instead, with the code
        // passed back as it is, spaces included.
        for (String code : new String[]{"", "   "}) {
            System.setProperty("barcode.value", code);
            bridge(app).scanBarcode();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("javascript:scanResults({\"status\":0,\"data\":\"" + code + "\"})", loaded(app));
        }
    }

    @Test
    public void exitPromptReloadsOnNoClosesOnYesAndTheAddressChangesInside() {
        String start = store.server.url() + "/";
        SpiritsMobilityActivity app = webApp(start);
        WebView page = app.findViewById(R.id.myWebView);
        // Moving to another page first lets the test see the reload that answering No performs.
        page.loadUrl(start + "orders");

        // nextScreen from the page opens the exit prompt instead of navigating.
        bridge(app).nextScreen();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Exit the app?", shadowOf(prompt).getMessage().toString());
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No sends the WebView back to the saved start address and keeps the app open.
        assertEquals(start, loaded(app));
        assertFalse(app.isFinishing());

        bridge(app).nextScreen();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Yes finishes the web app.
        assertTrue(app.isFinishing());

        // the address dialog inside the web app: a bad address is marked, a good one is saved and reopens
        app = webApp("http://127.0.0.1:9/");
        // This image opens the same address fields as a dialog inside the running web app.
        app.findViewById(R.id.ipChangeImgView).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        type(root, "127", "0", "0", "1", "");
        root.findViewById(R.id.btnIpAddressDone).performClick();
        assertNotNull(((EditText) root.findViewById(R.id.edtIpAddress)).getError());
        // An empty port is marked and the previously saved address stays untouched.
        assertEquals("http://127.0.0.1:9/", prefs().getString("URL", null));
        type(root, storeAddress());
        root.findViewById(R.id.btnIpAddressDone).performClick();
        assertEquals(start, prefs().getString("URL", null));
        // A valid address is saved and the web app finishes and starts itself again, so it reopens
        // on the new address.
        assertTrue(app.isFinishing());
        assertEquals(SpiritsMobilityActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
