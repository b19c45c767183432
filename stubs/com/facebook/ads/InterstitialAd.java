/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
 * that the app calls. No ad network is reachable, so every load fails.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    /** Answers the config's listener, on the main thread, with a network error. */
    public void loadAd(InterstitialLoadAdConfig config) {
        final InterstitialAdListener listener = config.adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(InterstitialAd.this, AdError.NETWORK_ERROR);
                }
            });
        }
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Nothing is loaded, so nothing shows. */
    public boolean show() {
        return false;
    }

    public static class InterstitialLoadAdConfig {
        private final InterstitialAdListener adListener;

        private InterstitialLoadAdConfig(InterstitialAdListener adListener) {
            this.adListener = adListener;
        }
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener adListener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(adListener);
        }
    }
}
