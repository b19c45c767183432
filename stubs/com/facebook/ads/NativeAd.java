/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
 * that the app calls. No ad network is reachable, so every load fails.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
    public NativeAd(Context context, String placementId) {
    }

    /** Answers the config's listener, on the main thread, with a network error. */
    public void loadAd(NativeLoadAdConfig config) {
        final NativeAdListener listener = config.adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NativeAd.this, AdError.NETWORK_ERROR);
                }
            });
        }
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public static class NativeLoadAdConfig {
        private final NativeAdListener adListener;

        private NativeLoadAdConfig(NativeAdListener adListener) {
            this.adListener = adListener;
        }
    }

    public static class NativeAdLoadConfigBuilder {
        private NativeAdListener adListener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(adListener);
        }
    }
}
