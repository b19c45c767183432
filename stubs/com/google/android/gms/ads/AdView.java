/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that the
 * app calls. No ad network is reachable, so every load fails.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** The banner's view; it stays empty, as no banner loads. */
public class AdView extends FrameLayout {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** No listener can be set, so a failed load has no one to tell. */
    public void loadAd(AdRequest adRequest) {
    }
}
