/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that the
 * app calls. No ad network is reachable, so every load fails.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
