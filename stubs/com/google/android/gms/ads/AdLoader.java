/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that the
 * app calls. No ad network is reachable, so every load fails.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Loads native ads; as no ad loads, its listener is never called. */
public class AdLoader {
    private AdLoader() {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public static class Builder {
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
