/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that the
 * app calls. No ad network is reachable, so every load fails.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
