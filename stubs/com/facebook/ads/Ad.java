/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
 * that the app calls. No ad network is reachable, so every load fails.
 */
package com.facebook.ads;

public interface Ad {
}
