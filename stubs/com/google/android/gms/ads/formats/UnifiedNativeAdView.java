/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that the
 * app calls. No ad network is reachable, so every load fails.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }
}
