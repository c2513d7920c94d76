/*
 * Holds shared font asset paths and request settings, and applies a font across a view tree.
 */
package com.solnotor.asi.Utility;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class Utility {
    public static final int TIME_DURATION = 1200000;

    public static String mainFont = "fonts/NewtonBoldItalic.ttf";
    public static String textFont = "fonts/Candara.ttf";
    public static String WHATS_NEW_ADS = "http://203.0.113.10/Spirits/Spirits.svc/asiwhatsnew";
     public static String MyPrefs = "MyPrefs";

    /**
     * Walks the view tree depth first and sets the font on each TextView leaf, subclasses such as
     * Button included; a ViewGroup is only descended. An exception, such as a missing font asset,
     * is caught per call, so siblings are still processed, and a null view matches neither branch.
     */
    public static void overrideFonts(final Context context, final View v, String fontText) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child, fontText);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), fontText));
            }
        } catch (Exception e) {
        }
    }



    /**
     * Returns a new map on each call, holding only DeviceType.
     */
    public static Map<String, String> whatsnewparams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("DeviceType", "a");

        return params;
    }
}
