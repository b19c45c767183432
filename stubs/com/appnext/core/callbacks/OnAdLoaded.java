/*
 * Stand-in for the Appnext ads SDK, which no registry here serves: only the members that the app
 * calls. No ad network is reachable, so every load fails.
 */
package com.appnext.core.callbacks;

public interface OnAdLoaded {
    void adLoaded(String placementID);
}
