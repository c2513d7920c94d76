package com.solnotor.spiritsgo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.spiritsgo.Utility.Utility;
import com.solnotor.spiritsgo.home.MenuActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Opens report screens from the menu as a user does, and reads what they show. */
public class ReportScreens {

    /**
     * Logs in (the one-store user has store 201, the corporate one 101 first), clicks the menu tile
     * and builds the activity it starts.
     */
    public static <T extends Activity> T open(String email, String password, int tile, Class<T> screen) {
        Utility.showAdd = false;
        Utility.Stores = "";
        Intent menu = shadowOf(StoreServer.logIn(email, password)).getNextStartedActivity();
        ActivityController<MenuActivity> home = Robolectric.buildActivity(MenuActivity.class, menu).setup();
        home.get().findViewById(tile).performClick();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        home.pause().stop().destroy(); // the tile finished the menu
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    public static <T extends Activity> T open(int tile, Class<T> screen) {
        return open("solo@store.example", "solo123", tile, screen);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The texts of every shown row, a row ending in "|". */
    public static String rows(RecyclerView list) {
        layOut(list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) out.append(texts(list.getChildAt(i))).append('|');
        return out.toString();
    }

    /** The texts of a view and its children, each followed by a space; runs of spaces count as one. */
    public static String texts(View v) {
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().replaceAll(" +", " ").trim();
            return t.isEmpty() ? "" : t + " ";
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /** A finger tap on the row at that position. */
    public static void tap(RecyclerView list, int position) {
        layOut(list);
        View row = list.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The date some days from today, as MM-dd-yyyy. */
    public static String mdy(int days) {
        return java.time.LocalDate.now().plusDays(days).format(java.time.format.DateTimeFormatter.ofPattern("MM-dd-yyyy"));
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
    }
}
