package com.example.hotstarguide5;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Ad settings shared by every screen. SplashActivity copies the ad types from the config reply;
 * until then they hold a value that names no network.
 */
public class Global_class {
    public static final String AdsGoogle = "google";
    public static final String AdsFaceBook = "facebook";
    public static final String AdsAppNext = "appnext";

    public static String AdsTypeNativeBanner = "";
    public static String AdsTypeBanner = "";
    public static String AdsTypeInterstial = "";
    public static String AdsTypeNative = "";

    /**
     * Rotation used when AdsTypeInterstial names no network: Facebook at clickcountFb, AdMob at
     * clickcountadmob, Appnext otherwise.
     */
    public static int count = 0;
    public static int clickcountadmob = 1;
    public static int clickcountFb = 0;

    public static String fullAppNext = "appnext-interstitial-placement";

    public static boolean CheckInternetConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
