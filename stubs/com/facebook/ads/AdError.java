/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
 * that the app calls. No ad network is reachable, so every load fails.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NETWORK_ERROR = new AdError(1000, "Network Error");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
