package com.example.hotstarguide5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared set-up: the ad settings start as an offline launch leaves them, and the device is online. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void resetAdSettings() {
        Global_class.AdsTypeNativeBanner = "";
        Global_class.AdsTypeBanner = "";
        Global_class.AdsTypeInterstial = "";
        Global_class.AdsTypeNative = "";
        Global_class.count = 0;
        SplashActivity.Google_Banner = null;
        SplashActivity.FB_Banner = null;
    }

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Taps the view and follows the ad path to the screen that it starts. */
    static Intent tap(Activity screen, int viewId) throws InterruptedException {
        screen.findViewById(viewId).performClick();
        return Launch.nextStarted(screen);
    }

    /** The messages of the ad paths' wait dialogs, in the order they opened. */
    static List<String> waitDialogs() {
        List<String> messages = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            CharSequence message = shadowOf((ProgressDialog) dialog).getMessage();
            if (message.toString().startsWith("Please wait")) {
                messages.add(message.toString());
            }
        }
        return messages;
    }
}
