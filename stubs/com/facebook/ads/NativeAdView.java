/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
 * that the app calls. No ad network is reachable, so every load fails.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView {
    /** The view of a loaded native ad; as none loads, it is an empty frame. */
    public static View render(Context context, NativeAd nativeAd) {
        return new FrameLayout(context);
    }
}
