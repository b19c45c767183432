/*
 * Stand-in for the Appnext ads SDK, which no registry here serves: only the members that the app
 * calls. No ad network is reachable, so every load fails.
 */
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public class Interstitial {
    private final String placementID;
    private OnAdError onAdError;

    public Interstitial(Context context, String placementID) {
        this.placementID = placementID;
    }

    public String getPlacementID() {
        return placementID;
    }

    public void setOnAdLoadedCallback(OnAdLoaded onAdLoaded) {
    }

    public void setOnAdOpenedCallback(OnAdOpened onAdOpened) {
    }

    public void setOnAdClickedCallback(OnAdClicked onAdClicked) {
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
    }

    public void setOnAdErrorCallback(OnAdError onAdError) {
        this.onAdError = onAdError;
    }

    /** Answers the error callback, on the main thread, as no ad network is reachable. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onAdError != null) {
                    onAdError.adError("Connection Error");
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Nothing is loaded, so nothing shows. */
    public void showAd() {
    }
}
