/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
 * that the app calls. No ad network is reachable, so every load fails.
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
