/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
 * that the app calls. No ad network is reachable, so every load fails.
 */
package com.facebook.ads;

/** The failure that a load reports; the app's listeners read nothing from it. */
public class AdError {
    public static final AdError NETWORK_ERROR = new AdError();
}
