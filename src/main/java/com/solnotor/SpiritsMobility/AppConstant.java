/*
 * Mutable static strings shared across activities, plus MyPrefs, the name of the preferences file
 * every screen opens.
 */
package com.solnotor.SpiritsMobility;

public class AppConstant {
    public static  String BaseUrl = "";
    public static String  BannerAdUrl,BannerAdImg;
    public static String  SplashAdImg;
    public static String  SplashAdUrl;

    public static String MyPrefs = "SpriritsMobilityPrefs";

}
