/*
 * Builds ad views for a screen and adds them to containers in its layout: banners go into the
 * LinearLayout banner_container and native ads into the FrameLayout native_container. Unit ids are
 * read from SplashActivity's static fields when a method runs, not when the class loads. The
 * banner methods add their view before loading, so the container holds a view even if no ad
 * arrives. The native methods add a view only in their load callback, so a failed load leaves the
 * container empty.
 */
package com.example.hotstarguide5;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Loads the banner and native ads of a screen into its layout's ad container, with the unit ids
 * that SplashActivity keeps.
 */
public class AdsLoad {

    /**
     * The activity's layout must hold banner_container, or findViewById returns null and addView
     * throws.
     */
    public static void loadBannerAdsAdmob(Activity activity) {
        AdView adView = new AdView(activity);
        // The AdMob view needs its size and unit id before loadAd is called.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(SplashActivity.Google_Banner);
        LinearLayout container = activity.findViewById(R.id.banner_container);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The Facebook view takes its placement id and size in the constructor, so only loadAd is left
     * after adding it.
     */
    public static void loadBannerAdsFb(Activity activity) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, SplashActivity.FB_Banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        LinearLayout container = activity.findViewById(R.id.banner_container);
        container.addView(adView);
        adView.loadAd();
    }

    public static void loadNativeAdMob(final Activity activity) {
        AdLoader adLoader = new AdLoader.Builder(activity, SplashActivity.Google_native)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The view is built only once an ad has loaded, so a failed request adds
                        // nothing to native_container.
                        UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
                        adView.setNativeAd(unifiedNativeAd);
                        FrameLayout container = activity.findViewById(R.id.native_container);
                        container.addView(adView);
                    }
                })
                .build();
        // The loader built above sends one request, and its listener runs once for each ad that
        // loads.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public static void loadNativeAdFB(final Activity activity) {
        // The variable is final so the listener below can render this same ad once it loads.
        final NativeAd nativeAd = new NativeAd(activity, SplashActivity.FB_native);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            // Nothing is done on error, so native_container stays as it was.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                FrameLayout container = activity.findViewById(R.id.native_container);
                // NativeAdView.render builds a view for the loaded ad, and that view becomes the
                // container's new child.
                container.addView(NativeAdView.render(activity, nativeAd));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // The listener is attached through the load config, so it is in place before the request
        // goes out.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }
}
