/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
 * that the app calls. No ad network is reachable, so every load fails.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** The banner's view; it stays empty, as no banner loads. */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    /** No listener is given, so a failed load has no one to tell. */
    public void loadAd() {
    }
}
